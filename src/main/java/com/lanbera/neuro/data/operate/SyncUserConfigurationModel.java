/*
 * Reconciles a device's user configurations and their graphical programs against the server
 * copies, then turns the result into RxJava work. getSyncList groups programs by model_id,
 * compares local and remote configurations by model_id, update_time, db_sync_state and com_from,
 * and fills six action buckets per kind, with syncGui deciding each model's programs. Each bucket
 * goes to a builder that returns observables for file downloads or deletes, HTTP calls and
 * database writes; the list ends with a marker observable. Every observable from one getSyncList
 * call writes into the same ConfigurationSyncResult. The error helpers keep a JSON map with the
 * keys pic, json and gui in a configuration's error_type string.
 */
package com.lanbera.neuro.data.operate;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ConfigurationSyncResult;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.GraphicalProgramResponse;
import com.lanbera.neuro.data.http.response.UserConfigurationResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.ZipUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * @function :同步自定义构型及图形化程序的model类
 */
public class SyncUserConfigurationModel {
    /**
     * Tag for most Timber calls below; a few calls log untagged.
     */
    private static final String TAG = "自定义同步";

    /**
     * Every database, HTTP and file-download call in this class goes through this one static
     * instance, taken once when the class loads.
     */
    public static AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * Builds the ordered work list for one sync. It changes the caller's lists in place: local
     * configurations in state 3 are removed when there is no remote list, matched remote
     * configurations are removed from configurationListOfRemote, and syncGui removes programs from
     * the grouped lists. Returns an empty list when nothing needs doing; otherwise the last
     * element is a marker observable.
     */
    public static List<Observable<ConfigurationSyncResult>> getSyncList(List<UserConfiguration> configurationListOfRemote,
                                                                        List<UserConfiguration> configurationListOfLocal,
                                                                        List<GraphicalProgram> remoteGraphicalProgramList,
                                                                        List<GraphicalProgram> localGraphicalProgramList) {

        // Configuration buckets, one per direction and action. Each is later handed to the builder
        // of the same name, in the fixed order set near the end of this method.
        List<UserConfiguration> uploadConfigurationListToRemote = new ArrayList<>();
        List<UserConfiguration> updateConfigurationListOfRemote = new ArrayList<>();
        List<UserConfiguration> deleteConfigurationListOfRemote = new ArrayList<>();
        List<UserConfiguration> saveConfigurationListToLocal = new ArrayList<>();
        List<UserConfiguration> updateConfigurationListOfLocal = new ArrayList<>();
        List<UserConfiguration> deleteConfigurationListOfLocal = new ArrayList<>();

        List<Observable<ConfigurationSyncResult>> syncConfigurationList = new ArrayList<>();

        // Program buckets, filled here and by syncGui, then handed to the graphical builders
        // further down.
        List<GraphicalProgram> uploadGraphicalProgramListToRemote = new ArrayList<>();
        List<GraphicalProgram> updateGraphicalProgramListOfRemote = new ArrayList<>();
        List<GraphicalProgram> deleteGraphicalProgramListOfRemote = new ArrayList<>();
        List<GraphicalProgram> saveGraphicalProgramListToLocal = new ArrayList<>();
        List<GraphicalProgram> updateGraphicalProgramListOfLocal = new ArrayList<>();
        List<GraphicalProgram> deleteGraphicalProgramListOfLocal = new ArrayList<>();



        // Groups remote programs by model_id so each configuration finds its programs in one
        // lookup. Programs sharing a model_id are appended to the same list in input order; for
        // example, two programs with model_id 7 give one entry 7 holding both.
        SparseArray<List<GraphicalProgram>> remoteMap = new SparseArray<>();

        if (remoteGraphicalProgramList != null && remoteGraphicalProgramList.size() > 0) {
            for (int i = 0; i < remoteGraphicalProgramList.size(); i++) {
                GraphicalProgram graphicalProgram = remoteGraphicalProgramList.get(i);
                List<GraphicalProgram> remoteList = remoteMap.get(graphicalProgram.model_id);
                if (remoteList == null) {
                    List<GraphicalProgram> list = new ArrayList<>();
                    list.add(graphicalProgram);
                    remoteMap.put(graphicalProgram.model_id, list);
                } else {
                    remoteList.add(graphicalProgram);
                }
            }
        }

        Timber.tag(TAG).d("remoteGuiMap = %s", new Gson().toJson(remoteMap));

        // Same grouping for the local programs. These per-model lists are the ones syncGui later
        // changes by removing entries.
        SparseArray<List<GraphicalProgram>> localMap = new SparseArray<>();
        if (localGraphicalProgramList != null && localGraphicalProgramList.size() > 0) {
            for (int i = 0; i < localGraphicalProgramList.size(); i++) {
                GraphicalProgram graphicalProgram = localGraphicalProgramList.get(i);
                List<GraphicalProgram> localList = localMap.get(graphicalProgram.model_id);
                if (localList == null) {
                    List<GraphicalProgram> list = new ArrayList<>();
                    list.add(graphicalProgram);
                    localMap.put(graphicalProgram.model_id, list);
                } else {
                    localList.add(graphicalProgram);
                }
            }
        }

        Timber.tag(TAG).d("localGuiMap = %s", new Gson().toJson(localMap));


        // No remote configurations: either upload what is left locally, or, when there is nothing
        // local either, clear the local programs.
        if (configurationListOfRemote == null || configurationListOfRemote.size() <= 0) {
            if (configurationListOfLocal != null && configurationListOfLocal.size() > 0) {
                Timber.tag(TAG).i("syncConfiguration: 删除本地所有已经删除的自定义构型");

                // An Iterator is used so entries can be removed during the loop without a
                // ConcurrentModificationException. Removing state-3 entries here keeps them out of
                // the upload step below.
                Iterator<UserConfiguration> iterator = configurationListOfLocal.iterator();
                while (iterator.hasNext()) {
                    UserConfiguration next = iterator.next();
                    if (next.db_sync_state == 3) {
                        iterator.remove();
                        deleteConfigurationListOfLocal.add(next);
                        // A configuration queued for local deletion takes its local programs with
                        // it.
                        List<GraphicalProgram> localGraphicalProgramLists = localMap.get(next.model_id);
                        if (localGraphicalProgramLists != null && localGraphicalProgramLists.size() > 0) {
                            deleteGraphicalProgramListOfLocal.addAll(localGraphicalProgramLists);
                        }
                    }
                }

                Timber.tag(TAG).i("syncConfiguration: 上传本地所有自定义构型");

                List<UserConfiguration> localList = null;

                // When isOpenConfigurationLimited() is false, at most 80 are uploaded. subList is
                // a view of the first 80. For example, 100 remaining configurations upload only
                // the first 80, and the other 20 are neither uploaded nor deleted in this pass.
                if(!AppDataManager.getInstance().isOpenConfigurationLimited() && configurationListOfLocal.size() > 80) {
                    localList = configurationListOfLocal.subList(0, 80);
                }else {
                    localList = configurationListOfLocal;
                }

                // The check uses the list after removals. If every entry was in state 3, the list
                // is empty, localList is empty too, and nothing is uploaded.
                if (configurationListOfLocal.size() > 0) {
                    uploadConfigurationListToRemote.addAll(localList);
                }

            }else {
                /**本地自定义构型都没有了，那删除本地所有图形化程序*/
                if(localGraphicalProgramList != null && localGraphicalProgramList.size() > 0) {
                    deleteGraphicalProgramListOfLocal.addAll(localGraphicalProgramList);
                }
            }
        } else {
            // Remote present but nothing local: every remote configuration and every remote
            // program is saved locally, with no per-item comparison.
            if (configurationListOfLocal == null || configurationListOfLocal.size() <= 0) {
                Timber.tag(TAG).i("syncConfiguration: 全部保存到本地 ");
                saveConfigurationListToLocal.addAll(configurationListOfRemote);
                if (remoteGraphicalProgramList != null) {
                    saveGraphicalProgramListToLocal.addAll(remoteGraphicalProgramList);
                }
            } else {
                // Each local configuration is searched for in the remote list by model_id, and the
                // first match wins. Matched remote entries are removed, so whatever is left in
                // configurationListOfRemote after this loop exists only on the server.
                for (int i = 0; i < configurationListOfLocal.size(); i++) {
                    UserConfiguration localConfiguration = configurationListOfLocal.get(i);
                    boolean isHit = false;
                    for (UserConfiguration remoteConfiguration : configurationListOfRemote) {
                        if (localConfiguration.model_id == remoteConfiguration.model_id) {
                            isHit = true;

                            // Either list may be null when that side has no programs for this
                            // model; syncGui handles null on both sides.
                            List<GraphicalProgram> remoteProgramList = remoteMap.get(remoteConfiguration.model_id);
                            List<GraphicalProgram> localProgramList = localMap.get(localConfiguration.model_id);
                            Timber.tag(TAG).i("remote model id = %d : \n %s \nlocal model id = %d : \n %s \nremoteProgramList %s \nlocalProgramList %s",
                                    remoteConfiguration.model_id, new Gson().toJson(remoteConfiguration),
                                    localConfiguration.model_id, new Gson().toJson(localConfiguration),
                                    (remoteProgramList == null) ? "null" : (new Gson().toJson(remoteProgramList)),
                                    (localProgramList == null) ? "null" : (new Gson().toJson(localProgramList)));

                            // Local state 3 is checked before any timestamp. The configuration and
                            // its local programs are deleted locally, its remote copy is queued
                            // for remote deletion, and syncGui is not run for this model.
                            if (localConfiguration.db_sync_state == 3) {
                                deleteConfigurationListOfLocal.add(localConfiguration);

                                if (localProgramList != null && localProgramList.size() > 0) {
                                    deleteGraphicalProgramListOfLocal.addAll(localProgramList);
                                }

                                deleteConfigurationListOfRemote.add(remoteConfiguration);
                            } else if (localConfiguration.update_time == remoteConfiguration.update_time) {
                                // Equal timestamps: only remote entries whose com_from is not 3
                                // are handled; for the others neither the configuration nor its
                                // programs are queued.
                                if (remoteConfiguration.com_from != 3) {
                                    /**更新时间一样*/
                                    Map<String, Integer> errMap = getErrType(localConfiguration);
                                    boolean isPicErr = (errMap != null) && (errMap.get("pic") > 0 || errMap.get("json") > 0);
                                    // The remote copy is downloaded again when a pic or json error
                                    // was recorded, or when either local file name is empty or its
                                    // file is missing. For example, model_pic_local_path "a.png"
                                    // with no such file under USER_MODEL_LOCAL_IMG_PATH queues an
                                    // update even though the timestamps match.
                                    if (isPicErr ||
                                            TextUtils.isEmpty(localConfiguration.model_pic_local_path) ||
                                            !(new File(Constant.USER_MODEL_LOCAL_IMG_PATH + localConfiguration.model_pic_local_path)).exists() ||
                                            TextUtils.isEmpty(localConfiguration.model_xml_local_path) ||
                                            !(new File(Constant.USER_MODEL_LOCAL_XML_PATH + localConfiguration.model_xml_local_path)).exists()) {
                                        updateConfigurationListOfLocal.add(remoteConfiguration);
                                    }

                                    // Programs are reconciled whether or not the configuration
                                    // itself was queued.
                                    syncGui(uploadGraphicalProgramListToRemote,
                                            updateGraphicalProgramListOfRemote,
                                            deleteGraphicalProgramListOfRemote,
                                            saveGraphicalProgramListToLocal,
                                            updateGraphicalProgramListOfLocal,
                                            deleteGraphicalProgramListOfLocal,
                                            remoteProgramList,
                                            localProgramList);
                                }
                            } else if (localConfiguration.update_time < remoteConfiguration.update_time) {
                                // Remote is newer. This test reads com_from from the local entry,
                                // while the equal-time branch reads it from the remote one. When
                                // it passes, the remote copy always replaces the local one.
                                if(localConfiguration.com_from != 3) {
                                    /**云端构型比较新*/
                                    /**更新时间不一样="比本地的时间更新则云端覆盖本地"*/
                                    updateConfigurationListOfLocal.add(remoteConfiguration);

                                    syncGui(uploadGraphicalProgramListToRemote,
                                            updateGraphicalProgramListOfRemote,
                                            deleteGraphicalProgramListOfRemote,
                                            saveGraphicalProgramListToLocal,
                                            updateGraphicalProgramListOfLocal,
                                            deleteGraphicalProgramListOfLocal,
                                            remoteProgramList,
                                            localProgramList);
                                }

                            } else {
                                /**更新时间不一样="比本地的时间早不能覆盖本地的"*/
                                if (localConfiguration != null && localConfiguration.com_from != 3) {
                                    // Local is newer. A state-2 local configuration is pushed to
                                    // the server. Other states keep the local data but fetch the
                                    // remote copy again if files or error flags show the previous
                                    // download did not finish.
                                    if (localConfiguration.db_sync_state == 2) {
                                        updateConfigurationListOfRemote.add(localConfiguration);
                                    } else {
                                        /**
                                         如果原来的没下载成功，现在还下载失败的话，重复下载
                                         */
                                        if(localConfiguration.db_sync_state != 3) {
                                            Map<String, Integer> errMap = getErrType(localConfiguration);
                                            boolean isPicErr = (errMap != null) && (errMap.get("pic") > 0 || errMap.get("json") > 0);
                                            if (isPicErr ||
                                                    TextUtils.isEmpty(localConfiguration.model_pic_local_path) ||
                                                    !(new File(Constant.USER_MODEL_LOCAL_IMG_PATH + localConfiguration.model_pic_local_path)).exists() ||
                                                    TextUtils.isEmpty(localConfiguration.model_xml_local_path) ||
                                                    !(new File(Constant.USER_MODEL_LOCAL_XML_PATH + localConfiguration.model_xml_local_path)).exists()) {
                                                updateConfigurationListOfLocal.add(remoteConfiguration);
                                            }
                                        }
                                    }

                                    syncGui(uploadGraphicalProgramListToRemote,
                                            updateGraphicalProgramListOfRemote,
                                            deleteGraphicalProgramListOfRemote,
                                            saveGraphicalProgramListToLocal,
                                            updateGraphicalProgramListOfLocal,
                                            deleteGraphicalProgramListOfLocal,
                                            remoteProgramList,
                                            localProgramList);

                                }
                            }
                            // Removes the match from the caller's remote list while the enhanced
                            // for is still running over it. The break right after is required;
                            // continuing that loop after the remove would throw
                            // ConcurrentModificationException.
                            configurationListOfRemote.remove(remoteConfiguration);
                            break;
                        }
                    }

                    // No remote match. A local configuration in state 0 is uploaded. Any other
                    // state is deleted locally along with its programs; for example, a state-1
                    // configuration missing from the server is removed from the device.
                    if (!isHit) {
                        if (localConfiguration.db_sync_state != 0) {
                            /** 本地构型在云端已不存在且同步状态不为 0 时，删除本地构型及其图形化程序*/
                            deleteConfigurationListOfLocal.add(localConfiguration);

                            List<GraphicalProgram> localProgramList = localMap.get(localConfiguration.model_id);
                            if (localProgramList != null && localProgramList.size() > 0) {
                                deleteGraphicalProgramListOfLocal.addAll(localProgramList);
                            }

                        } else {
                            uploadConfigurationListToRemote.add(localConfiguration);
                        }
                    }
                }

                // Remote configurations left unmatched are new to this device, so they and their
                // grouped programs are saved locally.
                if (configurationListOfRemote.size() > 0) {
                    saveConfigurationListToLocal.addAll(configurationListOfRemote);
                    for(int i = 0; i < configurationListOfRemote.size(); i++) {
                        List<GraphicalProgram> remoteProgramList = remoteMap.get(configurationListOfRemote.get(i).model_id);
                        if(remoteProgramList != null && remoteProgramList.size() > 0) {
                            saveGraphicalProgramListToLocal.addAll(remoteProgramList);
                        }
                    }

                }
            }

        }

        // Counts queued items, not observables. One bucket entry can become several steps, and a
        // bucket can also yield no observable.
        int totalCount = uploadConfigurationListToRemote.size() +
                updateConfigurationListOfRemote.size() +
                updateConfigurationListOfLocal.size() +
                saveConfigurationListToLocal.size() +
                deleteConfigurationListOfLocal.size() +
                deleteConfigurationListOfRemote.size() +

                uploadGraphicalProgramListToRemote.size() +
                updateGraphicalProgramListOfRemote.size() +
                updateGraphicalProgramListOfLocal.size() +
                saveGraphicalProgramListToLocal.size() +
                deleteGraphicalProgramListOfLocal.size() +
                deleteGraphicalProgramListOfRemote.size();

        Timber.tag(TAG).d("totalCount = %d," +
                        "\ndeleteLocal = %d, deleteRemote = %d, updateRemote = %d, updateLocal =%d, uploadRemote = %d, saveLocal = %d " +
                        "\ndeleteGuiLocalList = %d, deleteGuiRemoteList = %d, updateGuiRemoteList = %d, uploadGuiRemoteList =%d, updateGuiLocalList = %d, saveGuiLocalList = %d ",
                totalCount,
                deleteConfigurationListOfLocal.size(), deleteConfigurationListOfRemote.size(), updateConfigurationListOfRemote.size(), updateConfigurationListOfLocal.size(), uploadConfigurationListToRemote.size(), saveConfigurationListToLocal.size(),

                deleteGraphicalProgramListOfLocal.size(), deleteGraphicalProgramListOfRemote.size(), updateGraphicalProgramListOfRemote.size(), uploadGraphicalProgramListToRemote.size(), updateGraphicalProgramListOfLocal.size(), saveGraphicalProgramListToLocal.size());

        // Nothing to do: an empty list is returned, without even the marker.
        if (totalCount == 0) {
            return syncConfigurationList;
        }

        // This single result object is handed to every builder and mutated by every observable
        // when it runs. Each builder sets syncType while the list is being built, not when its
        // work runs, so by the time anything is subscribed syncType holds the value set by the
        // last builder called.
        ConfigurationSyncResult syncResult = new ConfigurationSyncResult();
        syncResult.totalCount = totalCount;

        // The fixed order is: configuration deletes, updates, uploads and saves, then the same
        // four for programs, then the marker. Deletions on both sides therefore come before
        // anything is downloaded or uploaded.
        syncConfigurationList.addAll(deleteConfigurationListOfLocal(syncResult, deleteConfigurationListOfLocal));
        // This builder returns an observable even for an empty list; with no items it just emits
        // the shared result with syncNum 1.
        syncConfigurationList.add(deleteConfigurationListOfRemote(syncResult, deleteConfigurationListOfRemote));

        syncConfigurationList.addAll(updateConfigurationListOfRemote(syncResult, updateConfigurationListOfRemote));
        syncConfigurationList.addAll(updateConfigurationListOfLocal(syncResult, updateConfigurationListOfLocal));

        syncConfigurationList.addAll(uploadConfigurationListToRemote(syncResult, uploadConfigurationListToRemote));
        syncConfigurationList.addAll(saveConfigurationListToLocal(syncResult, saveConfigurationListToLocal));

        syncConfigurationList.addAll(deleteGraphicalListOfLocal(syncResult, deleteGraphicalProgramListOfLocal));
        // The remote program delete builder returns null for an empty list, so it is only called
        // when there is something to delete.
        if(deleteGraphicalProgramListOfRemote.size() > 0) {
            syncConfigurationList.add(deleteGraphicalListOfRemote(syncResult, deleteGraphicalProgramListOfRemote));
        }

        syncConfigurationList.addAll(updateGraphicalListOfRemote(syncResult, updateGraphicalProgramListOfRemote));
        syncConfigurationList.addAll(updateGraphicalListOfLocal(syncResult, updateGraphicalProgramListOfLocal));

        syncConfigurationList.addAll(uploadGraphicalListToRemote(syncResult, uploadGraphicalProgramListToRemote));
        syncConfigurationList.addAll(saveGraphicalListToLocal(syncResult, saveGraphicalProgramListToLocal));

        // Marker observable. It emits its own result object, not the shared one, with syncNum
        // equal to totalCount and syncType 0. It is added last so that, when the list is run in
        // order, it is the last emission.
        syncConfigurationList.add(Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                Timber.tag(TAG).e("同步最后一个结束时间，必须在最后执行！！！！！！！！");
                ConfigurationSyncResult syncResult1 = new ConfigurationSyncResult();
                // totalCount is an effectively final local captured here, so the later
                // reassignment of the shared result's totalCount does not change what the marker
                // reports.
                syncResult1.totalCount = totalCount;
                syncResult1.syncNum = totalCount;
                syncResult1.syncType = 0;
                /**发送最后一个构型同步完成的标志*/
                emitter.onNext(syncResult1);
                emitter.onComplete();
            }
        }));

        // A list holding only null; removeAll with it strips every null observable a builder may
        // have returned. RxJava concat and merge operators reject null sources.
        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);

        syncConfigurationList.removeAll(syncResultList);
        // Overwrites the shared totalCount with the number of observables, marker included. For
        // example, a single queued upload gives totalCount 1, but the list is the empty remote
        // delete, the upload and the marker, so the shared result reports 3 while the marker still
        // reports 1.
        syncResult.totalCount = syncConfigurationList.size();

        return syncConfigurationList;
    }

    /**
     * Decides every program of one model_id and appends it to the given buckets. It removes
     * entries from remoteProgramList and localProgramList as it goes; these are the lists stored
     * in the per-model maps, so the maps change too.
     */
    private static void syncGui(List<GraphicalProgram> uploadGraphicalProgramListToRemote,
                                List<GraphicalProgram> updateGraphicalProgramListOfRemote,
                                List<GraphicalProgram> deleteGraphicalProgramListOfRemote,
                                List<GraphicalProgram> saveGraphicalProgramListToLocal,
                                List<GraphicalProgram> updateGraphicalProgramListOfLocal,
                                List<GraphicalProgram> deleteGraphicalProgramListOfLocal,
                                List<GraphicalProgram> remoteProgramList,
                                List<GraphicalProgram> localProgramList) {
        if (remoteProgramList != null && remoteProgramList.size() > 0) {
            if (localProgramList != null && localProgramList.size() > 0) {

                // First pass: local programs in state 2 are removed and deleted locally before
                // matching, so they can neither match a remote program nor be uploaded.
                Iterator<GraphicalProgram> iterator2 = localProgramList.iterator();
                while (iterator2.hasNext()) {
                    GraphicalProgram localGraphicalProgram = iterator2.next();
                    if (localGraphicalProgram.db_sync_state == 2) {
                        deleteGraphicalProgramListOfLocal.add(localGraphicalProgram);
                        iterator2.remove();
                    }
                }

                // Matches local to remote by gui_id with nested iterators, so matched entries can
                // be removed from both lists while looping. Each gui_id is expected to occur at
                // most once in the remote list.
                Iterator<GraphicalProgram> iterator = localProgramList.iterator();
                while (iterator.hasNext()) {
                    GraphicalProgram localGraphicalProgram = iterator.next();
                    Iterator<GraphicalProgram> iterator1 = remoteProgramList.iterator();
                    while (iterator1.hasNext()) {
                        GraphicalProgram remoteGraphicalProgram = iterator1.next();
                        // The matched pair is decided by state first and time second. State 3
                        // deletes on both sides, state 5 takes the remote copy, a newer local time
                        // updates the server, and an older one updates the device. Equal times in
                        // any other state queue nothing.
                        if (localGraphicalProgram.gui_id == remoteGraphicalProgram.gui_id) {
                            /**gui_id 相同的说明是同一个图形化程序*/
                            if (localGraphicalProgram.db_sync_state == 3) {
                                deleteGraphicalProgramListOfLocal.add(localGraphicalProgram);
                                deleteGraphicalProgramListOfRemote.add(remoteGraphicalProgram);
                            } else if (localGraphicalProgram.db_sync_state == 5) {
                                // State 5 takes the remote copy whatever the timestamps say.
                                updateGraphicalProgramListOfLocal.add(remoteGraphicalProgram);
                            } else if (localGraphicalProgram.gui_update_time > remoteGraphicalProgram.gui_update_time) {
                                updateGraphicalProgramListOfRemote.add(localGraphicalProgram);
                            } else if (localGraphicalProgram.gui_update_time < remoteGraphicalProgram.gui_update_time) {
                                updateGraphicalProgramListOfLocal.add(remoteGraphicalProgram);
                            }
                            // Both entries are removed so that the passes below see only unmatched
                            // programs.
                            iterator1.remove();
                            iterator.remove();
                        }
                    }
                }

                // Unmatched local programs with a nonzero state are deleted locally rather than
                // uploaded.
                if (localProgramList.size() > 0) {
                    Timber.tag(TAG).d(" localProgramList = %s", new Gson().toJson(localProgramList));
                    Iterator<GraphicalProgram> iterator3 = localProgramList.iterator();
                    while (iterator3.hasNext()) {
                        GraphicalProgram next = iterator3.next();
                        if (next.db_sync_state != 0) {
                            deleteGraphicalProgramListOfLocal.add(next);
                            iterator3.remove();
                        }
                    }
                }

                // Only unmatched state-0 local programs are left at this point, and they are
                // uploaded.
                if (localProgramList.size() > 0) {
                    Timber.tag(TAG).d(" localProgramList = %s", new Gson().toJson(localProgramList));
                    uploadGraphicalProgramListToRemote.addAll(localProgramList);
                }

                // Unmatched remote programs are new to this device and are saved locally.
                if (remoteProgramList.size() > 0) {
                    Timber.tag(TAG).d(" remoteProgramList = %s", new Gson().toJson(remoteProgramList));
                    saveGraphicalProgramListToLocal.addAll(remoteProgramList);
                }

            } else {
                /** 本地没有则云端全部保存*/
                saveGraphicalProgramListToLocal.addAll(remoteProgramList);
            }
        } else {
            // No remote programs for this model: each local program is decided by its state alone.
            // States 1, 3 and 4 are deleted on both sides, 2 locally only, and 0 is uploaded. Any
            // other value, such as 5, is left untouched.
            if (localProgramList != null && localProgramList.size() > 0) {
                for (GraphicalProgram graphicalProgram : localProgramList) {
                    switch (graphicalProgram.db_sync_state) {
                        case 0:
                            uploadGraphicalProgramListToRemote.add(graphicalProgram);
                            break;
                        case 1:
                        case 3:
                        case 4:
                            deleteGraphicalProgramListOfLocal.add(graphicalProgram);
                            // With no remote counterpart, the local object itself is queued for
                            // the remote delete request.
                            deleteGraphicalProgramListOfRemote.add(graphicalProgram);
                            break;
                        case 2:
                            deleteGraphicalProgramListOfLocal.add(graphicalProgram);
                            break;
                    }
                }
            }
        }
    }

    /**
     * One observable per configuration; deleteConfigurationOfLocal never returns null, so no
     * filtering is needed. Sets syncType 1 on the shared result when called.
     */
    public static List<Observable<ConfigurationSyncResult>> deleteConfigurationListOfLocal(ConfigurationSyncResult overallResult,
                                                                                           List<UserConfiguration> configurationList) {
        Timber.tag(TAG).i("deleteConfigurationListOfLocal size = %d", configurationList.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 1;
        for (int i = 0; i < configurationList.size(); i++) {
            Observable<ConfigurationSyncResult> deleteConfigurationOfLocal = deleteConfigurationOfLocal(overallResult, configurationList.get(i));
            syncList.add(deleteConfigurationOfLocal);
        }

        return syncList;
    }

    /**
     * Runs the image delete, the XML delete and the database delete one after another.
     * concatDelayError holds back any error until all sources have run, so the row is still
     * deleted if a file step fails. The file steps complete without emitting, so only the database
     * step produces an item.
     */
    public static Observable<ConfigurationSyncResult> deleteConfigurationOfLocal(ConfigurationSyncResult overallResult, UserConfiguration configuration) {
        Timber.tag(TAG).i("deleteConfigurationOfLocal model_id = %d", configuration.model_id);
        List<Observable<ConfigurationSyncResult>> mergeList = new ArrayList<>();

        mergeList.add(deleteConfigurationImage(overallResult, configuration));
        mergeList.add(deleteConfigurationXml(overallResult, configuration));
        mergeList.add(Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                // The return value is used as a row count; isSynced is true only when exactly one
                // row was removed.
                int result = mDataManager.deleteUserConfigurationsOfLocal(configuration);
                overallResult.syncNum = result;
                overallResult.isSynced = (result == 1);
                emitter.onNext(overallResult);
                emitter.onComplete();
            }
        }));

        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);
        mergeList.removeAll(syncResultList);

        return Observable.concatDelayError(mergeList);
    }

    /**
     * Copies the list into an array of matching size, then sends all entries as one request.
     */
    public static Observable<ConfigurationSyncResult> deleteConfigurationListOfRemote(ConfigurationSyncResult overallResult, List<UserConfiguration> deleteConfigurationListOfRemote) {
        Timber.tag(TAG).i("deleteConfigurationListOfRemote size = %d", deleteConfigurationListOfRemote.size());
        UserConfiguration[] configurationList = new UserConfiguration[deleteConfigurationListOfRemote.size()];
        try {
            deleteConfigurationListOfRemote.toArray(configurationList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        overallResult.syncType = 2;
        return deleteConfigurationsOfRemote(overallResult, configurationList);
    }

    /**
     * Emits exactly one result with syncNum 1 on every path. An HTTP error is logged and turned
     * into isSynced false followed by onComplete, not onError. An empty array or a null request
     * observable emits without touching isSynced, which keeps whatever value an earlier step left
     * there.
     */
    public static Observable<ConfigurationSyncResult> deleteConfigurationsOfRemote(ConfigurationSyncResult overallResult, UserConfiguration... configurationList) {
        Timber.tag(TAG).i("deleteConfigurationsOfRemote size = %d", configurationList.length);
        return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                if (configurationList.length > 0) {
                    Observable<BaseResponse> observable = mDataManager.deleteUserConfigurationsOfRemote(configurationList);
                    if (observable != null) {
                        observable.subscribe(new Consumer<BaseResponse>() {
                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {
                                // Only a result code of 200 counts as success.
                                if (baseResponse.result == 200) {
                                    overallResult.isSynced = true;
                                } else {
                                    overallResult.isSynced = false;
                                }
                                overallResult.syncNum = 1;
                                emitter.onNext(overallResult);
                                emitter.onComplete();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                                overallResult.isSynced = false;
                                overallResult.syncNum = 1;
                                emitter.onNext(overallResult);
                                emitter.onComplete();
                            }
                        });
                        // Returning here keeps the fallback emission below from also running after
                        // the request is subscribed.
                        return;
                    }
                }

                overallResult.syncNum = 1;
                emitter.onNext(overallResult);
                emitter.onComplete();
            }
        });
    }

    /**
     * One observable per configuration pushed to the server; syncType 3 is set when this is
     * called.
     */
    public static List<Observable<ConfigurationSyncResult>> updateConfigurationListOfRemote(ConfigurationSyncResult overallResult, List<UserConfiguration> configurationList) {
        Timber.tag(TAG).i("updateConfigurationListOfRemote size = %d", configurationList.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 3;
        for (int i = 0; i < configurationList.size(); i++) {
            Observable<ConfigurationSyncResult> updateConfigurationToRemote = updateConfigurationOfRemote(overallResult, configurationList.get(i));
            syncList.add(updateConfigurationToRemote);
        }

        return syncList;
    }


    /**
     * Sends the local configuration to the server and stores the server's first returned entry as
     * the new local row. Local file names and sync flags are carried over only for files that
     * still exist.
     */
    public static Observable<ConfigurationSyncResult> updateConfigurationOfRemote(ConfigurationSyncResult overallResult, UserConfiguration configuration) {
        Timber.tag(TAG).i("updateConfigurationOfRemote model_id = %d", configuration.model_id);
        return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                mDataManager.updateUserConfigurationOfRemote(configuration)
                        .compose(ResponseTransformer.handleResult())
                        .subscribe(new Consumer<UserConfigurationResponse>() {
                            @Override
                            public void accept(UserConfigurationResponse userConfigurationResponse) throws Exception {
                                Timber.i("response : %s", new Gson().toJson(userConfigurationResponse));
                                // The response must hold at least one entry; the server's version
                                // becomes the row written below.
                                UserConfiguration newConfiguration = userConfigurationResponse.list.get(0);
                                // The negated OR means all three must hold: the server has a
                                // picture path, the local name is not empty, and the file exists
                                // under USER_MODEL_LOCAL_IMG_PATH. Otherwise the new row has no
                                // local picture and is_pic_sync stays unset.
                                if (!(TextUtils.isEmpty(newConfiguration.model_pic_path) ||
                                        TextUtils.isEmpty(configuration.model_pic_local_path) ||
                                        !(new File(Constant.USER_MODEL_LOCAL_IMG_PATH + configuration.model_pic_local_path)).exists())) {
                                    newConfiguration.model_pic_local_path = configuration.model_pic_local_path;
                                    newConfiguration.is_pic_sync = true;
                                }

                                if (!(TextUtils.isEmpty(newConfiguration.model_xml_path) ||
                                        TextUtils.isEmpty(configuration.model_xml_local_path) ||
                                        !(new File(Constant.USER_MODEL_LOCAL_XML_PATH + configuration.model_xml_local_path)).exists())) {
                                    newConfiguration.model_xml_local_path = configuration.model_xml_local_path;
                                    newConfiguration.is_xml_sync = true;
                                }
                                // State 1 is written on every configuration stored after a
                                // successful server round trip in this class.
                                newConfiguration.db_sync_state = 1;
                                Timber.i("newConfiguration : %s", new Gson().toJson(newConfiguration));
                                int result = mDataManager.updateUserConfigurationsOfLocal(newConfiguration);
                                overallResult.syncNum = result;
                                overallResult.isSynced = (result == 1);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Request failures are only logged; no result fields are changed.
                                Timber.e(throwable);
                            }
                        });

                emitter.onNext(overallResult);
                emitter.onComplete();
            }
        });
    }

    /**
     * One observable per remote configuration to be written locally; nulls are filtered for
     * safety. syncType 4 is set when this is called.
     */
    public static List<Observable<ConfigurationSyncResult>> updateConfigurationListOfLocal(ConfigurationSyncResult overallResult, List<UserConfiguration> remoteList) {
        Timber.tag(TAG).i("updateConfigurationListOfLocal size = %d", remoteList.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 4;
        for (int i = 0; i < remoteList.size(); i++) {
            Observable<ConfigurationSyncResult> updateConfigurationToLocal = updateConfigurationToLocal(overallResult, remoteList.get(i));
            syncList.add(updateConfigurationToLocal);
        }

        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);

        syncList.removeAll(syncResultList);
        return syncList;
    }

    /**
     * Loads the local row with the same model_id, then builds a sequence: picture handling, XML
     * handling, and a final database write of the remote configuration.
     */
    public static Observable<ConfigurationSyncResult> updateConfigurationToLocal(ConfigurationSyncResult overallResult, UserConfiguration remoteConfiguration) {
        Timber.tag(TAG).i("updateConfigurationToLocal model_id = %d", remoteConfiguration.model_id);
        return mDataManager.getLocalUserConfigurationById(remoteConfiguration.model_id)
                .flatMap(new Function<UserConfiguration, ObservableSource<ConfigurationSyncResult>>() {
                    @Override
                    public ObservableSource<ConfigurationSyncResult> apply(UserConfiguration localConfiguration) throws Exception {
                        List<Observable<ConfigurationSyncResult>> mergeList = new ArrayList<>();
                        Timber.tag(TAG).i("localConfiguration :%s \nremoteConfiguration : %s", new Gson().toJson(localConfiguration), new Gson().toJson(remoteConfiguration));

                        if (!TextUtils.isEmpty(remoteConfiguration.model_pic_path)) {
                            /**如果文件路径一样*/
                            if (!TextUtils.isEmpty(localConfiguration.model_pic_path) &&
                                    remoteConfiguration.model_pic_path.trim().equals(localConfiguration.model_pic_path.trim())) {
                                // Same server picture path as the local copy: the existing file is
                                // reused when present, and is downloaded again only if the file or
                                // its name is missing.
                                boolean isLocalPicExit = (!TextUtils.isEmpty(localConfiguration.model_pic_local_path) &&
                                        (new File(Constant.USER_MODEL_LOCAL_IMG_PATH + localConfiguration.model_pic_local_path)).exists());
                                Timber.e("isLocalPicExit = %b  model_pic_local_path = %s ", isLocalPicExit, localConfiguration.model_pic_local_path);
                                if (isLocalPicExit) {
                                    Timber.d("");
                                    remoteConfiguration.model_pic_local_path = localConfiguration.model_pic_local_path;
                                } else {
                                    mergeList.add(getConfigurationImage(overallResult, remoteConfiguration));
                                }

                            } else {
                                // The picture path changed: the old local file is deleted and the
                                // new one fetched. Either step may be null and is filtered out
                                // below.
                                mergeList.add(deleteConfigurationImage(overallResult, localConfiguration));
                                mergeList.add(getConfigurationImage(overallResult, remoteConfiguration));
                            }
                        } else {
                            // The server has no picture: a pic error is recorded and the local
                            // file is removed.
                            setPicErrType(remoteConfiguration, 1);
                            mergeList.add(deleteConfigurationImage(overallResult, localConfiguration));
                        }

                        // Unlike the picture, the XML is always downloaded again when the server
                        // has a path. The old local file is deleted first only if the local row
                        // has a model_xml_path.
                        if (!TextUtils.isEmpty(remoteConfiguration.model_xml_path)) {

                            if(localConfiguration.model_xml_path != null) {
                                mergeList.add(deleteConfigurationXml(overallResult, localConfiguration));
                            }
                            mergeList.add(getConfigurationXml(overallResult, remoteConfiguration));
                        }else {
                            // The server has no XML: a json error is recorded and the local XML
                            // file is removed.
                            setJsonErrType(remoteConfiguration, 1);
                            mergeList.add(deleteConfigurationXml(overallResult, localConfiguration));
                        }

                        // The database write comes last in the concat, so the downloads have
                        // already set model_pic_local_path, model_xml_local_path and the error
                        // flags on remoteConfiguration before it is stored.
                        mergeList.add(Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                            @Override
                            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                                remoteConfiguration.db_sync_state = 1;
                                int result = mDataManager.updateUserConfigurationsOfLocal(remoteConfiguration);
                                Timber.tag(TAG).i("%d", result);
                                overallResult.syncNum = result;
                                overallResult.isSynced = (result == 1);
                                emitter.onNext(overallResult);
                                emitter.onComplete();
                            }
                        }));
                        Timber.tag(TAG).i("mergeList size = %d", mergeList.size());
                        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
                        syncResultList.add(null);
                        // Removes the null steps, which concatDelayError would not accept.
                        mergeList.removeAll(syncResultList);
                        Timber.tag(TAG).i("mergeList size = %d", mergeList.size());
                        return Observable.concatDelayError(mergeList);
                    }
                });
    }

    /**
     * One observable per local configuration to upload; nulls are filtered. syncType 5 is set when
     * this is called.
     */
    public static List<Observable<ConfigurationSyncResult>> uploadConfigurationListToRemote(ConfigurationSyncResult overallResult, List<UserConfiguration> configurationList) {
        Timber.tag(TAG).i("uploadConfigurationListToRemote size = %d", configurationList.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 5;
        for (int i = 0; i < configurationList.size(); i++) {
            Observable<ConfigurationSyncResult> uploadConfigurationToRemote = uploadConfigurationToRemote(overallResult, configurationList.get(i));
            syncList.add(uploadConfigurationToRemote);
        }

        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);

        syncList.removeAll(syncResultList);
        return syncList;
    }

    /**
     * Uploads a configuration, then replaces its local row with the server's version. The server
     * may return a different model_id, so the program folder and program rows are moved to the new
     * id and each program is uploaded under it.
     */
    public static Observable<ConfigurationSyncResult> uploadConfigurationToRemote(ConfigurationSyncResult overallResult, UserConfiguration configuration) {
        Timber.tag(TAG).i("uploadConfigurationToRemote model_id = %d", configuration.model_id);
        Observable<ConfigurationSyncResult> observable = Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                // Sync flags are cleared before the upload, so they are true afterwards only if
                // set again from the response.
                configuration.is_pic_sync = false;
                configuration.is_xml_sync = false;
                mDataManager.uploadUserConfigurationToRemote(configuration)
                        .compose(ResponseTransformer.handleResult())
                        .subscribe(new Consumer<UserConfigurationResponse>() {
                            @Override
                            public void accept(UserConfigurationResponse userConfigurationResponse) throws Exception {
                                UserConfiguration newConfiguration = userConfigurationResponse.list.get(0);
                                // Here only non-null paths are required before local file names
                                // are copied; the file's existence is not checked.
                                if ((newConfiguration.model_pic_path != null) &&
                                        (configuration.model_pic_local_path) != null) {
                                    newConfiguration.model_pic_local_path = configuration.model_pic_local_path;
                                    newConfiguration.is_pic_sync = true;
                                }

                                if ((newConfiguration.model_xml_path != null) &&
                                        (configuration.model_xml_local_path) != null) {
                                    newConfiguration.model_xml_local_path = configuration.model_xml_local_path;
                                    newConfiguration.is_xml_sync = true;
                                }

                                // Program sources are stored in a folder named by model_id, so the
                                // folder is renamed from the old id to the new one.
                                File programDir = new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH, configuration.model_id + "");
                                Timber.tag(TAG).i("old model id = %d \nnew model id = %d \nprogramDir = %s", configuration.model_id, newConfiguration.model_id, new Gson().toJson(programDir));
                                if (programDir.exists()) {
                                    /**本地存在相关图形化程序则修改*/
                                    programDir.renameTo(new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH, "" + newConfiguration.model_id));
                                    // Rows are still read by the old id; each one then gets the
                                    // new model_id and is updated before its upload, so the upload
                                    // carries the new id.
                                    List<GraphicalProgram> programList = mDataManager.mDbHelper.getGraphicalProgramsOfModel(configuration.model_id);

                                    Timber.tag(TAG).i("programList : %s", (programList == null) ? "null" : (new Gson().toJson(programList)));
                                    if (programList != null && programList.size() > 0) {
                                        for (int i = 0; i < programList.size(); i++) {
                                            GraphicalProgram program = programList.get(i);
                                            program.model_id = newConfiguration.model_id;

                                            mDataManager.mDbHelper.updateGraphicalPrograms(program);

                                            mDataManager.uploadUserGraphicalProgramToRemote(program)
                                                    .compose(ResponseTransformer.handleResult())
                                                    .subscribe(new Consumer<GraphicalProgramResponse>() {
                                                        @Override
                                                        public void accept(GraphicalProgramResponse graphicalProgramResponse) throws Exception {
                                                            Timber.tag(TAG).i("graphicalProgramResponse = %s", new Gson().toJson(graphicalProgramResponse));

                                                            GraphicalProgram program1 = graphicalProgramResponse.list.get(0);
                                                            program1.model_gui_source_local_path = program.model_gui_source_local_path;
                                                            program1.source_path = program.model_gui_source_local_path;

                                                            // Built from program.model_id, which now holds the
                                                            // new id, so the listing reads the renamed folder.
                                                            File programFile = new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + program.model_id + File.separator + program.model_gui_source_local_path);
                                                            List<String> oldList = null;
                                                            try {
                                                                String[] children = programFile.list();
                                                                oldList = (children != null) ? new ArrayList<>(Arrays.asList(children)) : null;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                            // The folder's file names are stored as a JSON
                                                            // array, or an empty string when the folder is
                                                            // missing or empty. For example, two files give a
                                                            // two-element array.
                                                            program1.model_gui_source_old_list = ((oldList != null) && (oldList.size() > 0)) ? (new Gson().toJson(oldList)) : "";
                                                            program1.db_sync_state = 1;

                                                            Timber.tag(TAG).d("remoteProgram : %s", new Gson().toJson(program1));
                                                            // Replaces the row: the server copy is inserted only
                                                            // if deleting the old row removed at least one row.
                                                            boolean isSaved = (mDataManager.deleteUserGraphicalProgramsOfLocal(program) > 0);
                                                            if (isSaved) {
                                                                isSaved = (mDataManager.saveUserGraphicalProgramsToLocal(program1).size() > 0);
                                                            }

                                                            if (isSaved) {
                                                                overallResult.isSynced = true;
                                                            }
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            Timber.e(throwable);
                                                        }
                                                    });
                                        }
                                    }

                                }

                                newConfiguration.db_sync_state = 1;
                                // Same delete-then-insert for the configuration; the delete uses
                                // the old object, while the insert carries the server's model_id.
                                boolean isSaved = (mDataManager.deleteUserConfigurationsOfLocal(configuration) > 0);
                                if (isSaved) {
                                    isSaved = (mDataManager.saveUserConfigurationsToLocal(newConfiguration).size() > 0);
                                }

                                if (isSaved) {
                                    overallResult.isSynced = true;
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                            }
                        });
                emitter.onNext(overallResult);
                emitter.onComplete();
            }
        });

        if (observable == null) {
            Timber.tag(TAG).e("observable == null");
        }

        return observable;
    }

    /**
     * Skips null entries and returns one observable per remaining configuration; syncType 6 is set
     * when this is called.
     */
    public static List<Observable<ConfigurationSyncResult>> saveConfigurationListToLocal(ConfigurationSyncResult overallResult,
                                                                                         List<UserConfiguration> configurationList) {
        Timber.tag(TAG).i("saveConfigurationListToLocal size = %d", configurationList.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 6;
        for (int i = 0; i < configurationList.size(); i++) {
            UserConfiguration configuration = configurationList.get(i);
            if (configuration != null) {
                Observable<ConfigurationSyncResult> saveConfigurationToLocal = saveConfigurationToLocal(overallResult, configuration);
                syncList.add(saveConfigurationToLocal);
            }
        }

        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);

        syncList.removeAll(syncResultList);

        return syncList;
    }

    /**
     * Downloads the picture and XML before inserting the row, so the inserted row holds their
     * local names and error flags. When com_from is 3 nothing is downloaded: all three error flags
     * are set to 1 and only the row is inserted.
     */
    public static Observable<ConfigurationSyncResult> saveConfigurationToLocal(ConfigurationSyncResult overallResult,
                                                                          UserConfiguration configuration) {
        Timber.tag(TAG).i("saveConfigurationToLocal model_id = %d", configuration.model_id);
        List<Observable<ConfigurationSyncResult>> mergeList = new ArrayList<>();
        if(configuration.com_from != 3) {
            mergeList.add(getConfigurationImage(overallResult, configuration));
            mergeList.add(getConfigurationXml(overallResult, configuration));
        }else {
            setErrType(configuration, 1, 1, 1);
        }

        Observable<ConfigurationSyncResult> syncDB = Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                Timber.tag(TAG).i("save: 添加新增的构型 model_id = %d", configuration.model_id);
                // Saved rows are marked state 1 even when a download failed; failures show only in
                // error_type.
                configuration.db_sync_state = 1;
                List<Long> insertList = mDataManager.saveUserConfigurationsToLocal(configuration);
                overallResult.syncNum = insertList.size();
                // isSynced requires exactly one inserted id.
                overallResult.isSynced = (insertList.size() == 1);
                emitter.onNext(overallResult);
                emitter.onComplete();
            }
        });

        mergeList.add(syncDB);

        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);
        mergeList.removeAll(syncResultList);
        Timber.tag(TAG).i("syncDB == null ? %b , mergeList size = %d", syncDB == null, mergeList.size());
        return Observable.concatDelayError(mergeList);
    }

    /**
     * 获取自定义构型对应的图片
     */
    public static Observable<ConfigurationSyncResult> getConfigurationImage(ConfigurationSyncResult overallResult,
                                                                              UserConfiguration configuration) {

        // Needs a non-blank server path. The download URL is the base file URL plus that path, and
        // the saved name is whatever follows the last slash; for example "img/x/a.png" is saved as
        // "a.png", and a path without a slash is used whole.
        if (configuration.model_pic_path != null && !configuration.model_pic_path.trim().isEmpty()) {
            String onlinePath = AppDataManager.getInstance().getBaseFileUrl() + configuration.model_pic_path;
            final String saveName = configuration.model_pic_path.substring(configuration.model_pic_path.lastIndexOf("/") == -1 ? 0 : configuration.model_pic_path.lastIndexOf("/") + 1);
            String savePath = Constant.USER_MODEL_LOCAL_IMG_PATH;
            Timber.tag(TAG).i("getConfigurationImage : onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);

            // doOnError records a pic error but still passes the error downstream; inside a
            // concatDelayError sequence the later steps still run.
            return mDataManager.mApiHelper.downloadFile(onlinePath, savePath, saveName, null)
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            setPicErrType(configuration, 1);
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<ConfigurationSyncResult>>() {
                        @Override
                        public ObservableSource<ConfigurationSyncResult> apply(String s) throws Exception {
                            return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                                @Override
                                public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                                    // On success the local name is recorded, the sync flag set and
                                    // the pic error cleared. The step completes without onNext, so
                                    // it adds no item to the stream.
                                    configuration.model_pic_local_path = saveName;
                                    configuration.is_pic_sync = true;
                                    overallResult.syncNum = 0;
                                    overallResult.isSynced = true;
                                    setPicErrType(configuration, 0);
                                    Timber.tag(TAG).i(configuration.model_pic_local_path);
                                    emitter.onComplete();
                                }
                            });
                        }
                    });
        }

        // Blank server path: a pic error is recorded and null is returned; callers drop null
        // steps.
        setPicErrType(configuration, 1);
        return null;
    }

    /**
     * 修改错误类型，如果是整条数据用
     * @param configuration
     * @param picType
     * @param jsonType
     * @param guiType
     */
    public static void setErrType(UserConfiguration configuration, int picType, int jsonType, int guiType) {
        // Parses the stored error map, or starts an empty one, sets all three flags, and writes it
        // back as JSON. For example, (0, 0, 1) turns any earlier map into pic 0, json 0, gui 1. A
        // null configuration is ignored.
        if(configuration != null) {
            String error_type = configuration.error_type;
            Map<String, Integer> errType = null;
            if(!TextUtils.isEmpty(error_type)) {
                errType = JsonTricks.getSimpleObject(error_type, Map.class);
            }

            if(errType == null) {
                errType = new HashMap<>();
            }

            errType.put("pic",  picType);
            errType.put("json", jsonType);
            errType.put("gui", guiType);
            configuration.error_type =  JsonTricks.getSimpleString(errType);
        }
    }

    /**
     * 修改图形化的错误类型，如果是单个图形化修改则用
     * @param configuration
     * @param guiType
     */
    public static void setGuiErrType(UserConfiguration configuration, int guiType) {
        // Changes only the gui flag. A new map is seeded with pic and json at 0, so all three keys
        // are always present.
        if(configuration != null) {
            String error_type = configuration.error_type;
            Map<String, Integer> errType = null;
            if(!TextUtils.isEmpty(error_type)) {
                errType = JsonTricks.getSimpleObject(error_type, Map.class);
            }

            if(errType == null) {
                errType = new HashMap<>();
                errType.put("pic", 0);
                errType.put("json", 0);
            }

            errType.put("gui", guiType);
            configuration.error_type =  JsonTricks.getSimpleString(errType);
        }
    }

    /**
     * 修改构型的错误类型，如果是单个构型的图片错误修改则用
     * @param configuration
     * @param picType
     */
    public static void setPicErrType(UserConfiguration configuration, int picType) {
        // Changes only the pic flag; a new map is seeded with json and gui at 0.
        if(configuration != null) {
            String error_type = configuration.error_type;
            Map<String, Integer> errType = null;
            if(!TextUtils.isEmpty(error_type)) {
                errType = JsonTricks.getSimpleObject(error_type, Map.class);
            }

            if(errType == null) {
                errType = new HashMap<>();
                errType.put("json", 0);
                errType.put("gui", 0);
            }

            errType.put("pic", picType);
            configuration.error_type =  JsonTricks.getSimpleString(errType);
        }
    }

    /**
     * 修改构型的错误类型，如果是单个构型的json错误修改则用
     * @param configuration
     * @param jsonType
     */
    public static void setJsonErrType(UserConfiguration configuration, int jsonType) {
        // Changes only the json flag; a new map is seeded with pic and gui at 0.
        if(configuration != null) {
            String error_type = configuration.error_type;
            Map<String, Integer> errType = null;
            if(!TextUtils.isEmpty(error_type)) {
                errType = JsonTricks.getSimpleObject(error_type, Map.class);
            }

            if(errType == null) {
                errType = new HashMap<>();
                errType.put("pic", 0);
                errType.put("gui", 0);
            }

            errType.put("json", jsonType);
            configuration.error_type =  JsonTricks.getSimpleString(errType);
        }
    }

    /**
     * Returns null when the configuration is null or has no error_type; otherwise parses it with a
     * TypeToken for Map<String, Integer>.
     */
    public static Map<String, Integer> getErrType(UserConfiguration configuration) {
        if(configuration != null) {
            String error_type = configuration.error_type;
            if(!TextUtils.isEmpty(error_type)) {
                Type type = new TypeToken<Map<String, Integer>>(){}.getType();
                return (Map) JsonTricks.jsonToMap(error_type, type);
            }
        }

        return null;
    }

    /**
     * 获取自定义构型对应的XML文件
     */
    public static Observable<ConfigurationSyncResult> getConfigurationXml(ConfigurationSyncResult overallResult,
                                                                        UserConfiguration configuration) {
        Timber.tag(TAG).i("getConfigurationXml");
        // Same scheme as the image download: the base file URL plus the server path, saved under
        // the name after the last slash in USER_MODEL_LOCAL_XML_PATH.
        if (configuration.model_xml_path != null && !configuration.model_xml_path.trim().isEmpty()) {
            String onlinePath = AppDataManager.getInstance().getBaseFileUrl() + configuration.model_xml_path;
            final String saveName = configuration.model_xml_path.substring(configuration.model_xml_path.lastIndexOf("/") == -1 ? 0 : configuration.model_xml_path.lastIndexOf("/") + 1);
            String savePath = Constant.USER_MODEL_LOCAL_XML_PATH;
            Timber.tag(TAG).i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);
            return mDataManager.mApiHelper.downloadFile(onlinePath, savePath, saveName, null)
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            /**下载失败修改错误类型*/
                            setJsonErrType(configuration, 1);
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<ConfigurationSyncResult>>() {
                        @Override
                        public ObservableSource<ConfigurationSyncResult> apply(String s) throws Exception {
                            return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                                @Override
                                public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                                    /**下载成功清空之前的错误类型*/
                                    setJsonErrType(configuration, 0);
                                    Timber.tag(TAG).i(saveName);
                                    // Completes without emitting, like the picture download, so
                                    // only later steps in the sequence produce items.
                                    configuration.model_xml_local_path = saveName;
                                    configuration.is_xml_sync = true;
                                    overallResult.syncNum = 0;
                                    overallResult.isSynced = true;
                                    emitter.onComplete();
                                }
                            });
                        }
                    });
        }

        // Blank server path: a json error is recorded and null is returned, leaving nothing to
        // run.
        setJsonErrType(configuration, 1);
        return null;
    }

    /**
     * Returns an observable only when the local picture exists at build time, and checks again
     * when it runs. It always completes without emitting; isSynced on the shared result is set
     * false only when an existing file could not be deleted.
     */
    public static Observable<ConfigurationSyncResult> deleteConfigurationImage(ConfigurationSyncResult overallResult, UserConfiguration configuration) {
        Timber.tag(TAG).i("deleteConfigurationImage");
        if (configuration.model_pic_local_path != null && !configuration.model_pic_local_path.trim().isEmpty() &&
                (new File(Constant.USER_MODEL_LOCAL_IMG_PATH + configuration.model_pic_local_path.trim())).exists()) {
            return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                @Override
                public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                    String filePath = configuration.model_pic_local_path;
                    Timber.tag(TAG).i(filePath);
                    overallResult.syncNum = 0;
                    overallResult.isSynced = true;
                    if (filePath != null && !TextUtils.isEmpty(filePath.trim())) {
                        File file = new File(Constant.USER_MODEL_LOCAL_IMG_PATH + filePath);
                        if (file.exists() && !file.delete()) {
                            overallResult.syncNum = 0;
                            overallResult.isSynced = false;
                        }
                    }
                    emitter.onComplete();
                }
            });
        }
        return null;
    }

    /**
     * Synchronous variant: returns true when there is nothing to delete, otherwise the result of
     * File.delete().
     */
    public static boolean deleteConfigurationImageSync(UserConfiguration configuration) {
        String filePath = configuration.model_pic_local_path;
        if (filePath != null && !TextUtils.isEmpty(filePath.trim()) &&
                (new File(Constant.USER_MODEL_LOCAL_IMG_PATH + configuration.model_pic_local_path.trim())).exists()) {
            Timber.tag(TAG).i(filePath);
            return (new File(Constant.USER_MODEL_LOCAL_IMG_PATH + filePath.trim())).delete();
        }
        return true;
    }

    public static Observable<ConfigurationSyncResult> deleteConfigurationXml(ConfigurationSyncResult overallResult, UserConfiguration configuration) {
        Timber.tag(TAG).i("deleteConfigurationXml");
        // Unlike the picture variant, no file-existence check is made before returning the
        // observable; a missing file is simply reported as synced.
        if (configuration.model_xml_local_path != null && !configuration.model_xml_local_path.trim().isEmpty()) {
            return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                @Override
                public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                    String filePath = configuration.model_xml_local_path;
                    Timber.tag(TAG).i(filePath);
                    overallResult.syncNum = 0;
                    overallResult.isSynced = true;
                    if (filePath != null && !TextUtils.isEmpty(filePath.trim())) {
                        File file = new File(Constant.USER_MODEL_LOCAL_XML_PATH + filePath);
                        if (file.exists() && !file.delete()) {
                            overallResult.syncNum = 0;
                            overallResult.isSynced = false;
                        }
                    }
                    emitter.onComplete();
                }
            });
        }
        return null;
    }

    /**
     * Synchronous XML delete: true when there is no name or no file, otherwise the result of
     * File.delete().
     */
    public static boolean deleteConfigurationXmlSync(UserConfiguration configuration) {
        String filePath = configuration.model_xml_local_path;
        if (filePath != null && !filePath.trim().isEmpty() &&
                (new File(Constant.USER_MODEL_LOCAL_XML_PATH + filePath.trim())).exists()) {
            return (new File(Constant.USER_MODEL_LOCAL_XML_PATH + filePath.trim())).delete();
        }
        return true;
    }

    /**
     * 以下程序来进行自定义构型图形化的相关同步
     */

    /**
     * 从本地删除
     */
    private static List<Observable<ConfigurationSyncResult>> deleteGraphicalListOfLocal(ConfigurationSyncResult overallResult,
                                                                                  List<GraphicalProgram> deleteGraphicalProgramListOfLocal) {
        // One observable per program to delete locally; deleteGraphicalOfLocal never returns null.
        // syncType 1 is set when this is called.
        Timber.tag(TAG).i("size = %d", deleteGraphicalProgramListOfLocal.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 1;
        for (int i = 0; i < deleteGraphicalProgramListOfLocal.size(); i++) {
            Observable<ConfigurationSyncResult> observable = deleteGraphicalOfLocal(overallResult, deleteGraphicalProgramListOfLocal.get(i));
            syncList.add(observable);
        }

        return syncList;
    }

    /**
     * 从本地删除
     */
    private static Observable<ConfigurationSyncResult> deleteGraphicalOfLocal(ConfigurationSyncResult overallResult,
                                                                         GraphicalProgram program) {
        // Deletes the program's source folder first, if there is one, then its database row. Only
        // the row deletion emits, with isSynced true when exactly one row was removed.
        Timber.tag(TAG).i("gui_id = %d , model_id = %d", program.gui_id, program.model_id);
        List<Observable<ConfigurationSyncResult>> mergeList = new ArrayList<>();
        mergeList.add(deleteGraphicalProgramSource(overallResult, program));
        mergeList.add(Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                int result = mDataManager.deleteUserGraphicalProgramsOfLocal(program);
                overallResult.syncNum = result;
                overallResult.isSynced = (result == 1);
                emitter.onNext(overallResult);
                emitter.onComplete();
            }
        }));
        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);
        mergeList.removeAll(syncResultList);
        return Observable.concatDelayError(mergeList);
    }

    /**
     * 从云端删除
     */
    private static Observable<ConfigurationSyncResult> deleteGraphicalListOfRemote(ConfigurationSyncResult overallResult,
                                                                              List<GraphicalProgram> deleteGuiRemoteList) {
        // Returns null for a null or empty list; getSyncList only calls this with a non-empty one.
        if (deleteGuiRemoteList != null && deleteGuiRemoteList.size() > 0) {
            Timber.tag(TAG).i("size = %d", deleteGuiRemoteList.size());
            GraphicalProgram[] configurationList = new GraphicalProgram[deleteGuiRemoteList.size()];
            try {
                deleteGuiRemoteList.toArray(configurationList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            overallResult.syncType = 2;
            return deleteGraphicalOfRemote(overallResult, configurationList);
        }

        return null;
    }

    /**
     * 从云端删除
     */
    public static Observable<ConfigurationSyncResult> deleteGraphicalOfRemote(ConfigurationSyncResult overallResult, GraphicalProgram... deleteGuiRemoteList) {
        // Sends every program in one request and returns null when the data manager gives no
        // observable. Unlike the configuration variant, request errors are passed downstream as
        // onError.
        Timber.i("size = %d", deleteGuiRemoteList.length);
        Observable<BaseResponse> observable = mDataManager.deleteUserGraphicalProgramsOfRemote(deleteGuiRemoteList);
        if (observable == null) {
            return null;
        }

        return observable.flatMap(new Function<BaseResponse, ObservableSource<ConfigurationSyncResult>>() {
            @Override
            public ObservableSource<ConfigurationSyncResult> apply(BaseResponse baseResponse) throws Exception {
                if (baseResponse.result == 200) {
                    // syncNum counts the programs sent; a non-200 result leaves syncNum as it was.
                    overallResult.syncNum = deleteGuiRemoteList.length;
                    overallResult.isSynced = true;
                } else {
                    overallResult.isSynced = false;
                }
                return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                        emitter.onNext(overallResult);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * 保存到本地图形化的文件列表本地数据库
     */
    private static List<Observable<ConfigurationSyncResult>> saveGraphicalListToLocal(ConfigurationSyncResult overallResult,
                                                                                 List<GraphicalProgram> saveGuiLocalList) {
        // For com_from other than 3 the source is downloaded. When no download can be built, the
        // row is inserted directly in state 5. When com_from is 3 the row is always inserted in
        // state 5 with no download. syncType 6 is set when this is called.
        Timber.tag(TAG).i("size = %d", saveGuiLocalList.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 6;
        for (int i = 0; i < saveGuiLocalList.size(); i++) {
            GraphicalProgram program = saveGuiLocalList.get(i);
            if(program.com_from != 3) {
                Observable<ConfigurationSyncResult> observable = saveGraphicalProgramToLocal(overallResult, program);
                if(observable == null) {
                    program.db_sync_state = 5;
                    List<Long> insertList = mDataManager.insertGraphicalProgramsOfLocal(program);
                    Timber.tag(TAG).i("同步图形化下载资源失败 model_id = %d  gui_name==%s 插入结果 %d", program.model_id, program.gui_name, ((insertList) == null ? -100 : insertList.size()));
                }
                // A null here is added on purpose and removed below with the other nulls.
                syncList.add(observable);
            }else {
                program.db_sync_state = 5;

                List<Long> insertList = mDataManager.insertGraphicalProgramsOfLocal(program);
                Timber.tag(TAG).i("同步图形化只插入数据库，不下载资源 model_id = %d  gui_name==%s  插入结果 %d", program.model_id, program.gui_name, ((insertList) == null ? -100 : insertList.size()));

            }
        }

        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);
        syncList.removeAll(syncResultList);

        return syncList;
    }

    /**
     * 保存到本地图形化的文件列表本地数据库
     */
    private static Observable<ConfigurationSyncResult> saveGraphicalProgramToLocal(ConfigurationSyncResult overallResult,
                                                                              GraphicalProgram remoteProgram) {
        // Needs a non-blank source_path; getGraphicalProgramSource can still return null when its
        // stricter checks fail.
        Timber.tag(TAG).i("gui_id = %d model_id = %d", remoteProgram.gui_id, remoteProgram.model_id);

        if (remoteProgram.source_path != null && !TextUtils.isEmpty(remoteProgram.source_path.trim())) {
            return getGraphicalProgramSource(overallResult, remoteProgram, false);
        }

        return null;
    }

    /**
     * 上传本地图形化程序到云端
     */
    private static List<Observable<ConfigurationSyncResult>> uploadGraphicalListToRemote(ConfigurationSyncResult overallResult,
                                                                                   List<GraphicalProgram> uploadGuiRemoteList) {
        // One upload per program; syncType 5 is set when this is called.
        Timber.tag(TAG).i("size = %d", uploadGuiRemoteList.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 5;
        for (int i = 0; i < uploadGuiRemoteList.size(); i++) {
            syncList.add(uploadGraphicalProgramToRemote(overallResult, uploadGuiRemoteList.get(i)));
        }

        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);
        syncList.removeAll(syncResultList);
        return syncList;
    }

    /**
     * 上传本地图形化程序到云端
     */
    private static Observable<ConfigurationSyncResult> uploadGraphicalProgramToRemote(ConfigurationSyncResult overallResult,
                                                                                 GraphicalProgram program) {
        // Uploads the program, then replaces the local row with the server's version. The response
        // must hold at least one entry.
        Timber.tag(TAG).i("gui_id = %d model_id = %d", program.gui_id, program.model_id);
        return mDataManager.uploadUserGraphicalProgramToRemote(program)
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<GraphicalProgramResponse, ObservableSource<ConfigurationSyncResult>>() {
                    @Override
                    public ObservableSource<ConfigurationSyncResult> apply(GraphicalProgramResponse graphicalProgramResponse) throws Exception {
                        Timber.d("graphicalProgramResponse : %s", new Gson().toJson(graphicalProgramResponse));
                        GraphicalProgram remoteProgram = graphicalProgramResponse.list.get(0);
                        remoteProgram.model_gui_source_local_path = program.model_gui_source_local_path;
                        // source_path is set to the local folder name, the same value as
                        // model_gui_source_local_path.
                        remoteProgram.source_path = program.model_gui_source_local_path;

                        // The folder's contents are recorded as a JSON array in
                        // model_gui_source_old_list, or as an empty string when the folder cannot
                        // be listed or is empty.
                        File programFile = new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + program.model_id + File.separator + program.model_gui_source_local_path);
                        List<String> oldList = null;
                        try {
                            String[] children = programFile.list();
                            oldList = (children != null) ? new ArrayList<String>(Arrays.asList(children)) : null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        remoteProgram.model_gui_source_old_list = ((oldList != null) && (oldList.size() > 0)) ? (new Gson().toJson(oldList)) : "";

                        remoteProgram.db_sync_state = 1;

                        Timber.d("remoteProgram : %s", new Gson().toJson(remoteProgram));

                        // Insert only after the old row was deleted; syncNum and isSynced change
                        // only when both succeed.
                        boolean isSaved = (mDataManager.deleteUserGraphicalProgramsOfLocal(program) > 0);
                        if (isSaved) {
                            isSaved = (mDataManager.saveUserGraphicalProgramsToLocal(remoteProgram).size() > 0);
                        }

                        if (isSaved) {
                            overallResult.syncNum = 1;
                            overallResult.isSynced = true;
                        }

                        // Emits the shared result once, whether or not the local replace worked.
                        return  Observable.just(overallResult);
                    }
                });
    }

    /**
     * 更新到云端所有图形化相关的显示信息
     */
    private static List<Observable<ConfigurationSyncResult>> updateGraphicalListOfRemote(ConfigurationSyncResult overallResult,
                                                                                    List<GraphicalProgram> updateGraphicalProgramListOfRemote) {
        // One server update per program; syncType 3 is set when this is called.
        Timber.tag(TAG).i("size = %d", updateGraphicalProgramListOfRemote.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 3;
        for (int i = 0; i < updateGraphicalProgramListOfRemote.size(); i++) {
            syncList.add(updateGraphicalProgramOfRemote(overallResult, updateGraphicalProgramListOfRemote.get(i)));
        }

        return syncList;
    }

    /**
     * 更新到云端所有图形化相关的显示信息
     */
    private static Observable<ConfigurationSyncResult> updateGraphicalProgramOfRemote(ConfigurationSyncResult overallResult,
                                                                             GraphicalProgram program) {
        // Pushes the local program, then updates its local row: add_list and del_list are cleared,
        // the file listing refreshed, and state set to 1.
        Timber.tag(TAG).i("gui_id = %d model_id = %d", program.gui_id, program.model_id);

        return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                mDataManager.updateUserGraphicalProgramOfRemote(program)
                        .compose(ResponseTransformer.handleResult())
                        .subscribe(new Consumer<GraphicalProgramResponse>() {
                            @Override
                            public void accept(GraphicalProgramResponse graphicalProgramResponse) throws Exception {
                                Timber.i("response : %s", new Gson().toJson(graphicalProgramResponse));
                                GraphicalProgram remoteProgram = graphicalProgramResponse.list.get(0);
                                File programFile = new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + program.model_id + File.separator + program.model_gui_source_local_path);
                                List<String> oldList = null;
                                try {
                                    String[] children = programFile.list();
                                    oldList = (children != null) ? new ArrayList<String>(Arrays.asList(children)) : null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                program.add_list = "";
                                program.del_list = "";
                                // Taking the server's gui_update_time makes both sides equal, so
                                // the next syncGui pass queues nothing for this program unless its
                                // state is 3 or 5.
                                program.gui_update_time = remoteProgram.gui_update_time;
                                program.model_gui_source_old_list = ((oldList != null) && (oldList.size() > 0)) ? (new Gson().toJson(oldList)) : "";
                                program.db_sync_state = 1;

                                Timber.i("new program : %s", new Gson().toJson(program));

                                int result = mDataManager.updateUserGraphicalProgramsOfLocal(program);
                                overallResult.syncNum = result;
                                overallResult.isSynced = (result == 1);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                            }
                        });
                emitter.onNext(overallResult);
                emitter.onComplete();
            }
        });
    }

    /**
     * Moves any nonzero state to 2; state 0 is left as it is.
     */
    public static void setDBSycnState(UserConfiguration configuration) {
        if (configuration.db_sync_state != 0) {
            configuration.db_sync_state = 2;
        }
    }

    /**
     * 更新到本地所有图形化相关的文件显示信息
     */
    private static List<Observable<ConfigurationSyncResult>> updateGraphicalListOfLocal(ConfigurationSyncResult overallResult,
                                                                                   List<GraphicalProgram> updateGuiLocalList) {
        // Programs with com_from 3 are skipped entirely here, unlike the save path. When no
        // download can be built, the existing row is updated to state 5 instead. syncType 4 is set
        // when this is called.
        Timber.tag(TAG).i("size = %d", updateGuiLocalList.size());
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        overallResult.syncType = 4;
        for (int i = 0; i < updateGuiLocalList.size(); i++) {
            GraphicalProgram program = updateGuiLocalList.get(i);
            if(program.com_from != 3) {
                Observable<ConfigurationSyncResult> observable = updateGraphicalProgramToLocal(overallResult, program);
                if(observable == null) {
                    program.db_sync_state = 5;
                    int insertResult = mDataManager.updateGraphicalProgramsOfLocal(program);
                    Timber.tag(TAG).i("同步图形化更新资源失败 model_id = %d  gui_name==%s  插入结果 %d", program.model_id, program.gui_name, insertResult);
                }
                syncList.add(observable);
            }
        }

        List<ConfigurationSyncResult> syncResultList = new ArrayList<>();
        syncResultList.add(null);
        syncList.removeAll(syncResultList);
        return syncList;
    }

    /**
     * 更新到本地所有图形化相关的显示信息
     */
    private static Observable<ConfigurationSyncResult> updateGraphicalProgramToLocal(ConfigurationSyncResult overallResult,
                                                                               GraphicalProgram remoteProgram) {
        // Builds the download first and returns null when there is nothing to download. Otherwise
        // it looks up the local row by gui_id and, once it is found, returns the download, or an
        // empty stream if source_path is blank.
        Timber.tag(TAG).i("gui_id = %d model_id = %d", remoteProgram.gui_id, remoteProgram.model_id);
        final Observable<ConfigurationSyncResult> source = getGraphicalProgramSource(overallResult, remoteProgram, true);
        if (source == null) {
            return null;
        }
        return mDataManager.getLocalGraphicalProgramById(remoteProgram.gui_id)
                .flatMap(new Function<GraphicalProgram, ObservableSource<ConfigurationSyncResult>>() {
                    @Override
                    public ObservableSource<ConfigurationSyncResult> apply(GraphicalProgram localProgram) throws Exception {
                        Timber.i("localProgram :%s \nremoteProgram : %s", new Gson().toJson(localProgram), new Gson().toJson(remoteProgram));
                        if (remoteProgram.source_path != null && !TextUtils.isEmpty(remoteProgram.source_path.trim())) {
                            return source;
                        }
                        return Observable.empty();
                    }
                });
    }

    /**
     * 通过URL 获取到对应的图形化程序源码
     */
    public static Observable<ConfigurationSyncResult> getGraphicalProgramSource(ConfigurationSyncResult overallResult,
                                                                          GraphicalProgram graphic,
                                                                          boolean isUpdate) {
        Timber.tag(TAG).i("getConfigurationGuiSource");
        // A source is accepted only if it is non-blank, at least 26 characters after trimming, and
        // contains ".zip". For example, "files/gui/sources/program1.zip" (30 characters) is saved
        // as program1.zip under USER_MODEL_GUI_LOCAL_SOURCE_PATH + model_id + "/".
        if (graphic.source_path != null && !graphic.source_path.trim().isEmpty() &&
                graphic.source_path.trim().length() >= 26 && graphic.source_path.contains(".zip")) {

            String onlinePath = AppDataManager.getInstance().getBaseFileUrl() + graphic.source_path;
            // timePath is everything up to and including the last slash; removing it leaves the
            // zip file name.
            String timePath = graphic.source_path.substring(0, graphic.source_path.lastIndexOf("/") + 1);
            final String zipName = graphic.source_path.replace(timePath, "");
            final String savePath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + graphic.model_id + File.separator;

            Timber.tag(TAG).i("getConfigurationGuiSource: onlinePath = %s ,timePath = %s ,saveName = %s ,savePath = %s", onlinePath, timePath, zipName, savePath);

            return mDataManager.mApiHelper.downloadFile(onlinePath, savePath, zipName, null)
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On download failure the program is stored in state 5: an update of
                            // the existing row when isUpdate is true, an insert otherwise. The
                            // error still flows downstream.
                            graphic.db_sync_state = 5;
                            /**图形化程序资源下载失败同步未完成*/
                            if(isUpdate) {
                                int result = mDataManager.updateGraphicalProgramsOfLocal(graphic);
                                Timber.tag(TAG).i("同步图形化更新下载资源失败 model_id = %d  gui_name==%s  插入结果 %d", graphic.model_id, graphic.gui_name, result);
                            }else {
                                List<Long> result = mDataManager.insertGraphicalProgramsOfLocal(graphic);
                                Timber.tag(TAG).i("同步图形化下载资源失败 model_id = %d  gui_name==%s  插入结果 %d", graphic.model_id, graphic.gui_name, ((result) == null ? -100 : result.size()));
                            }
                        }
                    })
                    .flatMap(new Function<String, ObservableSource<ConfigurationSyncResult>>() {
                        @Override
                        public ObservableSource<ConfigurationSyncResult> apply(String s) throws Exception {
                            /**下载完成之后要删除源zip文件*/
                            String folderName = zipName.replace(".zip", "");
                            String distPath = savePath + folderName;

                            // Unzips into a folder named after the zip without ".zip", then
                            // deletes the zip so only the unpacked folder stays.
                            ZipUtils.unzipFile(savePath + zipName, savePath + folderName);

                            File zipFile = new File(savePath + zipName);
                            if (zipFile.exists()) {
                                zipFile.delete();
                            }

                            File programFile = new File(distPath);
                            String[] children = programFile.list();
                            List<String> oldList = (children != null) ? new ArrayList<String>(Arrays.asList(children)) : new ArrayList<String>();

                            graphic.model_gui_source_old_list = (oldList.size() > 0) ? (new Gson().toJson(oldList)) : "";
                            graphic.model_gui_source_local_path = folderName;
                            // State 1 when the unpacked folder can be listed, 5 when it cannot;
                            // src_sync_state is 1 either way. The row is inserted on both the save
                            // and the update path.
                            graphic.db_sync_state = (children != null) ? 1 : 5;
                            graphic.src_sync_state = 1;
                            List<Long> result = mDataManager.insertGraphicalProgramsOfLocal(graphic);
                            Timber.tag(TAG).d("graphic = %s", new Gson().toJson(graphic));
                            return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                                @Override
                                public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                                    overallResult.syncNum = 0;
                                    // isSynced is true when the insert returned at least one id.
                                    overallResult.isSynced = (result.size() > 0);
                                    emitter.onNext(overallResult);
                                    emitter.onComplete();
                                }
                            });
                        }
                    });
        }
        return null;
    }

    /**
     * 删除对应的图形化程序源码
     */
    public static Observable<ConfigurationSyncResult> deleteGraphicalProgramSource(ConfigurationSyncResult overallResult,
                                                                                   final GraphicalProgram graphic) {
        // Returns null when the program is null or has no local folder name. Otherwise it deletes
        // the folder and the matching .zip under the model's directory, marks the shared result as
        // synced, and completes without emitting.
        if (graphic != null && !TextUtils.isEmpty(graphic.model_gui_source_local_path)) {
            Timber.tag(TAG).i("deleteConfigurationGuiSource gui_id = %d model_id = %d model_gui_source_local_path = %s ", graphic.gui_id, graphic.model_id, graphic.model_gui_source_local_path);
            return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                @Override
                public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                    String sourcePath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + graphic.model_id + File.separator + graphic.model_gui_source_local_path;
                    String zipPatch = sourcePath + ".zip";

                    Timber.tag(TAG).i("sourcePath = %s \nzipPatch = %s", sourcePath, zipPatch);

                    overallResult.syncNum = 0;
                    overallResult.isSynced = true;

                    if (!TextUtils.isEmpty(sourcePath.trim())) {
                        FileManager.delFolder(sourcePath);
                        FileManager.delFile(zipPatch);
                        overallResult.syncNum = 0;
                        overallResult.isSynced = true;
                    }
                    emitter.onComplete();
                }
            });
        }

        Timber.tag(TAG).i("deleteConfigurationGuiSource  return null;");
        return null;
    }
}
