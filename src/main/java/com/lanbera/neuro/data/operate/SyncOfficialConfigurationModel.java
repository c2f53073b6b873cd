/*
 * Reconciles a server list of official configurations with the locally stored list, then turns the
 * result into RxJava streams that remove, refresh or add each configuration's database record and
 * its downloaded files. When subscribed, syncConfiguration sorts the two lists: entries the server
 * marks with model_status 0, and local entries the server no longer lists, are deleted; entries on
 * both sides are updated only when the server's update_time is larger; the rest of the server list
 * is saved. The per-item streams run one after another, deletes first, then updates, then saves,
 * and all of them write into one shared ConfigurationSyncResult before emitting it. Every file is
 * downloaded under, or removed from, the directory Constant.getOfficialPath("") gives, and each
 * path passes isInOfficialPath before anything is written or deleted.
 */
package com.lanbera.neuro.data.operate;

import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ConfigurationSyncResult;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.exception.DefaultErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import timber.log.Timber;

/**
 * Most members are static and take what they need as arguments, so an instance is not needed to
 * run a sync.
 */
public class SyncOfficialConfigurationModel {
    /**
     * Filled by the constructor. The static methods below call AppDataManager.getInstance() on
     * their own and never read this field.
     */
    public AppDataManager mDataManager;

    public SyncOfficialConfigurationModel() {
        mDataManager = AppDataManager.getInstance();
    }

    /**
     * Confines writes and deletes to the official directory. Both paths are made canonical first,
     * so "." and ".." segments are resolved before the prefix test. For example, a target of base
     * + "/../other/a.png" resolves outside the base and is rejected.
     */
    private static boolean isInOfficialPath(File file) {
        try {
            // The base directory is the value Constant.getOfficialPath gives for an empty
            // argument. The delete helpers build their paths on the same value.
            String base = new File(Constant.getOfficialPath("")).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is added so that only true children match. With a base of "/d/off" the
            // prefix is "/d/off/", so "/d/office/x" fails, while "/d/off/x" passes.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            // The base directory itself is accepted as well as anything below it.
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            // If either path cannot be resolved, the file counts as outside, so callers skip the
            // download or delete.
            return false;
        }
    }

    /**
     * Null, empty and whitespace-only paths all count as absent. This matches the non-empty test
     * the download and delete helpers use before acting on a path.
     */
    private static boolean isAbsent(String path) {
        return path == null || path.trim().isEmpty();
    }

    /**
     * Both lists are changed in place. Matched and deleted entries are removed from them, so the
     * caller should not reuse them afterwards. Example: server [A id1 status 0, B id2 time 5, C
     * id3 time 1, D id4] and local [A' id1, B' id2 time 3, C' id3 time 1, E' id5]. The result is
     * delete A' and E', update B, save D, so totalCount is 4 and C produces no stream.
     */
    public static Observable<ConfigurationSyncResult> syncConfiguration(List<OfficialConfiguration2> onlineOfficialConfigurationList, List<OfficialConfiguration2> localOfficialConfigurationList) {
        // Wrapping the work in just(...).flatMap delays sorting the lists until a subscriber
        // arrives. Nothing is read or changed when this method returns.
        return Observable.just("sync")
                .flatMap(new Function<String, ObservableSource<ConfigurationSyncResult>>() {
                    @Override
                    public ObservableSource<ConfigurationSyncResult> apply(String s) throws Exception {
                        //saveLocalList将进行保存
                        List<OfficialConfiguration2> saveLocalList = new ArrayList<>();
                        //updateLocalList将进行更新
                        List<OfficialConfiguration2> updateLocalList = new ArrayList<>();
                        //deleteLocalList将进行删除
                        List<OfficialConfiguration2> deleteLocalList = new ArrayList<>();

                        //==========删除服务器中异常的配置BEGIN=========================
                        ListIterator<OfficialConfiguration2> onlineIterator = onlineOfficialConfigurationList.listIterator();
                        // First pass: each server entry with model_status 0 leaves the server
                        // list. Its local match, if any, moves from the local list into
                        // deleteLocalList. The iterator's own remove is used so the list can
                        // shrink safely while it is walked.
                        while (onlineIterator.hasNext()) {
                            OfficialConfiguration2 onlineConfiguration = onlineIterator.next();
                            //onlineOfficialConfiguration.model_status == 0 代表当前的数据在服务器中是被删除的配置
                            if (onlineConfiguration.model_status == 0) {
                                // A fresh iterator is taken for each server entry, because earlier
                                // matches may already have removed local entries.
                                ListIterator<OfficialConfiguration2> localIterator = localOfficialConfigurationList.listIterator();
                                //需要进行删除的配置，要存放到删除临时集合中（此处是同步到本地删除），并且将其在本地查询结果集合中删除。此处的目的为：将获取到的待删除的配置，拷贝到临时的集合中，并且删除本地查询结果集中的对应数据，这样就可以将本地和服务器集合里的数据分开管理，以防止显示混乱
                                while (localIterator.hasNext()) {
                                    OfficialConfiguration2 localConfiguration = localIterator.next();
                                    // Entries are matched only by model_id, compared with ==. Only
                                    // the first local match is moved, because the loop breaks
                                    // right after it.
                                    if (localConfiguration.model_id == onlineConfiguration.model_id) {
                                        //从本地查询集合中删除此配置，并存放到删除集合中
                                        localIterator.remove();
                                        //将此配置添加到删除集合中，以在之后从本地删除此配置
                                        deleteLocalList.add(localConfiguration);

                                        //删除后在结束循环
                                        break;
                                    }
                                }

                                //从服务器集合中删除此配置，以防止在被删除的过程中出现显示混乱
                                onlineIterator.remove();

                            }


                        }
                        //=========删除服务器中异常的配置END==============================

                        //=========服务器与本地中相同的配置比较是否需要更新START================
                        ListIterator<OfficialConfiguration2> localIterator = localOfficialConfigurationList.listIterator();
                        // Second pass: every local entry is paired with server entries that have
                        // the same model_id. Both sides of a pair are then dropped, so whatever is
                        // left on each side after this loop has no partner.
                        while (localIterator.hasNext()) {
                            OfficialConfiguration2 localConfiguration = localIterator.next();
                            // A new server iterator is started for each local entry, because the
                            // server list shrinks as pairs are removed.
                            ListIterator<OfficialConfiguration2> currentIterator = onlineOfficialConfigurationList.listIterator();
                            while (currentIterator.hasNext()) {
                                OfficialConfiguration2 onlineConfiguration = currentIterator.next();
                                if (onlineConfiguration.model_id == localConfiguration.model_id) {
                                    //服务器中数据未处于已删除，并且此配置时间比本地较新，需要进行更新
                                    if (onlineConfiguration.update_time > localConfiguration.update_time) {
                                        // The server copy goes into the update list, since its
                                        // paths and fields are the ones to be written locally.
                                        updateLocalList.add(onlineConfiguration);
                                    }
                                    //执行同步后，将相关数据从容器中删除，以将待更新的数据分开管理，防止出现界面显示混乱，此处需要删除
                                    currentIterator.remove();
                                    localIterator.remove();
                                }
                            }

                        }

                        //=========服务器与本地中相同的配置比较是否需要更新END====================

                        //将需要进行本地添加的配置，同步到本地
                        if (onlineOfficialConfigurationList != null && onlineOfficialConfigurationList.size() > 0) {
                            // Server entries with no local partner are new and get saved with all
                            // their resources.
                            saveLocalList.addAll(onlineOfficialConfigurationList);
                        }
                        //将本地数据库中在服务器中不存在的配置全部删除
                        if (localOfficialConfigurationList != null && localOfficialConfigurationList.size() > 0) {
                            // Local entries with no server partner are deleted, together with
                            // their files.
                            deleteLocalList.addAll(localOfficialConfigurationList);
                        }
                        // This equals the number of item streams built below. It is stored on the
                        // shared result before any stream runs.
                        int totalCount = deleteLocalList.size() + saveLocalList.size() + updateLocalList.size();
                        Timber.i("totalCount = %d, deleteLocal = %d,  updateLocal =%d, saveLocal = %d ", totalCount, deleteLocalList.size(), updateLocalList.size(), saveLocalList.size());
                        // This single instance is handed to every item stream. Each one overwrites
                        // syncType, syncNum and isSynced before emitting, so a subscriber should
                        // read the fields inside onNext and not keep the reference for later.
                        ConfigurationSyncResult syncResult = new ConfigurationSyncResult();
                        syncResult.totalCount = totalCount;
                        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
                        // Adding deletes first, then updates, then saves fixes the order in which
                        // concatDelayError runs them.
                        syncList.addAll(deleteConfigurationListOfLocal(syncResult, deleteLocalList));
                        syncList.addAll(updateConfigurationListOfLocal(syncResult, updateLocalList));
                        syncList.addAll(saveConfigurationListToLocal(syncResult, saveLocalList));
                        // List.remove(Object) drops at most the first null element it finds.
                        syncList.remove(null);
                        Timber.i("syncList size = %d", syncList.size());
                        // Each stream is subscribed only after the previous one completes. An
                        // error from one stream does not stop the rest; it is delivered after all
                        // of them have finished. An empty list simply completes.
                        return Observable.concatDelayError(syncList);
                    }
                });
    }


    /**
     * Builds one lazy stream per configuration and deletes nothing until it is subscribed.
     * Each stream sets syncType 1 on the shared result when it emits.
     */
    public static List<Observable<ConfigurationSyncResult>> deleteConfigurationListOfLocal(ConfigurationSyncResult syncResult, List<OfficialConfiguration2> deleteList) {
        // One stream per entry, in list order. An empty list gives an empty result.
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        for (int i = 0; i < deleteList.size(); i++) {
            Observable<ConfigurationSyncResult> delete = deleteConfigurationOfLocal(syncResult, deleteList.get(i));
            syncList.add(delete);
        }
        return syncList;
    }

    /**
     * Nothing is deleted until the returned stream is subscribed. The file removals and the
     * database delete all happen inside subscribe.
     */
    public static Observable<ConfigurationSyncResult> deleteConfigurationOfLocal(ConfigurationSyncResult syncResult, OfficialConfiguration2 OfficialConfiguration) {

        return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {

                // All six resource files are removed before the database row, each through a
                // helper that does nothing if its path is absent. Their boolean results are not
                // read here, so a failed file removal does not affect isSynced.
                deleteConfigurationImage(OfficialConfiguration);
                deleteConfigurationXml(OfficialConfiguration);
                deleteConfigurationVideo(OfficialConfiguration);
                deleteConfigurationDirectoryThumbPic(OfficialConfiguration);
                deleteConfigurationBrainZip(OfficialConfiguration);
                deleteConfigurationAppZip(OfficialConfiguration);
                // The returned count is reported as syncNum, and 1 is taken as success. For
                // example, 0 rows deleted gives isSynced false.
                int syncNum = AppDataManager.getInstance().deleteOfficialConfigurationsOfDataBase(OfficialConfiguration);
                syncResult.syncType = 1;
                syncResult.syncNum = syncNum;
                syncResult.isSynced = syncNum == 1 ? true : false;
                emitter.onNext(syncResult);
                emitter.onComplete();
            }

        });
    }

    /**
     * Builds one lazy update stream per configuration. Each stream sets syncType 4 on the shared
     * result when it emits.
     */
    public static List<Observable<ConfigurationSyncResult>> updateConfigurationListOfLocal(ConfigurationSyncResult syncResult, List<OfficialConfiguration2> updateList) {
        // One lazy stream per entry, in list order. Nothing is fetched or written until each
        // stream is subscribed.
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        for (int i = 0; i < updateList.size(); i++) {
            Observable<ConfigurationSyncResult> update = updateConfigurationToLocal(syncResult, updateList.get(i));
            syncList.add(update);
        }
        return syncList;
    }

    /**
     * The stored record is looked up by model_id first, because the files to delete are the ones
     * it references, while the files to download come from the server record. The work runs once
     * for each record the lookup emits.
     */
    public static Observable<ConfigurationSyncResult> updateConfigurationToLocal(ConfigurationSyncResult syncResult, OfficialConfiguration2 onlineOfficialConfiguration) {

        return AppDataManager.getInstance()
                .getOfficialConfigurationById(onlineOfficialConfiguration.model_id)
                .flatMap(new Function<OfficialConfiguration2, ObservableSource<ConfigurationSyncResult>>() {
                    @Override
                    public ObservableSource<ConfigurationSyncResult> apply(OfficialConfiguration2 localOfficialConfiguration) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                            @Override
                            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                                // Unlike the save path, every flag here starts true. A resource
                                // with no server path, or whose callback has not run by the time
                                // the flags are read, counts as synced.
                                final boolean[] isSync = {true};
                                //首先将原有的数据进行删除，以减少空间的占用
                                //1.进行图像资源同步
                                if (onlineOfficialConfiguration.model_pic_path != null) {
                                    // The stored image is deleted before the new one is fetched,
                                    // so a file with the same name is replaced rather than kept.
                                    deleteConfigurationImage(localOfficialConfiguration);
                                    getConfigurationImage(onlineOfficialConfiguration, new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            isSync[0] = true;
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            isSync[0] = false;
                                        }
                                    });
                                } else {
                                    // If the server record has no image path, the stored image is
                                    // still removed.
                                    deleteConfigurationImage(localOfficialConfiguration);
                                }
                                //2.进行模型资源同步
                                final boolean[] isSync1 = {true};
                                // The XML is fetched whenever the online record has a path. If the
                                // online record has no path, the stored file is deleted and
                                // nothing is fetched.
                                if (onlineOfficialConfiguration.model_xml_path != null) {
                                    // The stored file is removed only when the stored record lists
                                    // it; the download that follows runs either way.
                                    if (localOfficialConfiguration.model_xml_path != null) {

                                        deleteConfigurationXml(localOfficialConfiguration);
                                    }
                                        getConfigurationXml(onlineOfficialConfiguration, new Consumer<String>() {
                                            @Override
                                            public void accept(String s) throws Exception {
                                                isSync1[0] = true;
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                isSync1[0] = false;
                                            }
                                        });
                                } else {
                                    deleteConfigurationXml(localOfficialConfiguration);
                                }
                                //3.进行视频资源同步
                                final boolean[] isSync2 = {true};
                                // Same rule as the XML: fetch when the online record has a
                                // path, and delete when the online record has none.
                                if (onlineOfficialConfiguration.model_video_path != null) {
                                    if (localOfficialConfiguration.model_video_path != null) {
                                        // The old video is removed before fetching so the new
                                        // download does not sit beside a stale file.
                                        deleteConfigurationVideo(localOfficialConfiguration);
                                    }
                                        getConfigurationVideo(onlineOfficialConfiguration, new Consumer<String>() {
                                            @Override
                                            public void accept(String s) throws Exception {
                                                isSync2[0] = true;
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                isSync2[0] = false;
                                            }
                                        });
                                } else {
                                    deleteConfigurationVideo(localOfficialConfiguration);
                                }
                                //4.进行缩略图资源同步
                                final boolean[] isSync3 = {true};
                                if (onlineOfficialConfiguration.directory_thumb_pic != null) {
                                    // Thumbnail handling follows the same rule as the XML and the
                                    // video: delete the stored file if the stored record lists
                                    // one, then fetch by the server path.
                                    if (localOfficialConfiguration.directory_thumb_pic != null) {
                                        deleteConfigurationDirectoryThumbPic(localOfficialConfiguration);
                                    }
                                        getConfigurationDirectoryThumbPic(onlineOfficialConfiguration, new Consumer<String>() {
                                            @Override
                                            public void accept(String s) throws Exception {
                                                isSync3[0] = true;
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                isSync3[0] = false;
                                            }
                                        });
                                } else {
                                    deleteConfigurationDirectoryThumbPic(localOfficialConfiguration);
                                }
                                //5.进行脑资源同步
                                final boolean[] isSync4 = {true};
                                if (onlineOfficialConfiguration.brain_zip != null) {
                                    // The brain archive follows the same delete-then-fetch rule.
                                    if (localOfficialConfiguration.brain_zip != null) {
                                        deleteConfigurationBrainZip(localOfficialConfiguration);
                                    }
                                        getConfigurationBrainZip(onlineOfficialConfiguration, new Consumer<String>() {
                                            @Override
                                            public void accept(String s) throws Exception {
                                                isSync4[0] = true;
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                isSync4[0] = false;
                                            }
                                        });
                                } else {
                                    deleteConfigurationBrainZip(localOfficialConfiguration);
                                }
                                //6.进行App资源同步
                                final boolean[] isSync5 = {true};
                                if (onlineOfficialConfiguration.app_zip != null) {
                                    // The app archive follows the same delete-then-fetch rule. It
                                    // is the last resource handled before the database write.
                                    if (localOfficialConfiguration.app_zip != null) {
                                        deleteConfigurationAppZip(localOfficialConfiguration);
                                    }
                                        getConfigurationAppZip(onlineOfficialConfiguration, new Consumer<String>() {
                                            @Override
                                            public void accept(String s) throws Exception {
                                                isSync5[0] = true;
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                isSync5[0] = false;
                                            }
                                        });
                                } else {
                                    deleteConfigurationAppZip(localOfficialConfiguration);
                                }
                                //7.更新本地存储
                                int result = AppDataManager.getInstance().updateOfficialConfigurationOfDataBase(onlineOfficialConfiguration);

                                // The database row is written after all six resource steps.
                                // isSynced then combines the row count with the six flags as they
                                // stand at this moment; a callback that runs later changes its
                                // flag but not this emitted result.
                                syncResult.syncType = 4;
                                syncResult.syncNum = result;
                                //数据库需同步一条，上面的各个资源都同步成功后才能说明此配置同步成功，由于数据库验证是否同步成功在此配置的资源同步之后，所以此处可直接给同步状态赋值
                                syncResult.isSynced = result == 1 && isSync1[0] && isSync[0] && isSync2[0] && isSync3[0] && isSync4[0] && isSync5[0];
                                // Exactly one item is emitted per update stream, followed by
                                // completion.
                                emitter.onNext(syncResult);
                                emitter.onComplete();
                            }
                        });
                    }
                });

    }

    /**
     * Builds one lazy save stream per configuration. Each stream sets syncType 6 on the shared
     * result when it emits.
     */
    public static List<Observable<ConfigurationSyncResult>> saveConfigurationListToLocal(ConfigurationSyncResult syncResult, List<OfficialConfiguration2> saveList) {
        List<Observable<ConfigurationSyncResult>> syncList = new ArrayList<>();
        for (int i = 0; i < saveList.size(); i++) {
            Observable<ConfigurationSyncResult> save = saveConfigurationToLocal(syncResult, saveList.get(i));
            syncList.add(save);
        }
        return syncList;
    }

    /**
     * The log line runs when the stream is built, but the downloads and the database insert wait
     * until subscription.
     */
    public static Observable<ConfigurationSyncResult> saveConfigurationToLocal(ConfigurationSyncResult syncResult, OfficialConfiguration2 configuration) {

        Timber.i("model_id = %d", configuration.model_id);
        // Downloads are started in a fixed order: image, XML, video, thumbnail, brain archive, app
        // archive. Each helper subscribes on its own, and its callbacks write the matching flag
        // slot.
        return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                // The flags start false, so a resource must report success through its onNext
                // callback to count toward isSynced; an absent video, thumbnail or archive path
                // counts as synced. Index order is: image, XML, video, thumbnail,
                // brain archive, app archive.
                final boolean[] boolIsSynced = {false, false, isAbsent(configuration.model_video_path), isAbsent(configuration.directory_thumb_pic), isAbsent(configuration.brain_zip), isAbsent(configuration.app_zip)};

                // If the image path is absent, getConfigurationImage calls neither callback, so
                // slot 0 stays false and isSynced cannot be true for this save.
                getConfigurationImage(configuration, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        boolIsSynced[0] = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        boolIsSynced[0] = false;
                    }
                });
                // The XML works the same way: no path means slot 1 is never set and stays false.
                getConfigurationXml(configuration, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        boolIsSynced[1] = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        boolIsSynced[1] = false;
                    }
                });

                // An absent video path already started slot 2 as true, and the helper then calls
                // neither callback, so the slot stays true.
                getConfigurationVideo(configuration, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        boolIsSynced[2] = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        boolIsSynced[2] = false;
                    }
                });
                // The thumbnail's success callback sets slot 3; slot 3 was already true if the
                // thumbnail path is absent.
                getConfigurationDirectoryThumbPic(configuration, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        boolIsSynced[3] = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        boolIsSynced[2] = false;

                    }
                });
                //5.进行脑资源同步
                getConfigurationBrainZip(configuration, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        boolIsSynced[4] = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        boolIsSynced[4] = false;
                    }
                });
                // The app archive writes slot 5, the last flag checked below.
                getConfigurationAppZip(configuration, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        boolIsSynced[5] = true;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        boolIsSynced[5] = false;
                    }
                });


                // The number of records returned by the save is used as syncNum. Exactly one is
                // needed for success; for example, an empty returned list gives 0 and isSynced
                // false.
                int result = AppDataManager.getInstance().saveOfficialConfigurationsToLocal(configuration).size();
                syncResult.syncType = 6;
                syncResult.syncNum = result;
                // Every flag is read right after the download calls return. A download that
                // reports later changes its slot but not this emitted result.
                syncResult.isSynced = result == 1 && boolIsSynced[0] && boolIsSynced[1] && boolIsSynced[2] && boolIsSynced[3] && boolIsSynced[4] && boolIsSynced[5];
                // One result per saved configuration, then completion, so concatDelayError moves
                // on to the next stream.
                emitter.onNext(syncResult);
                emitter.onComplete();
            }
        });
    }


    //TODO  待优化 ===========================================START===========================================================

    /**
     * 同步官方配置,将配置的资源信息同步到本地
     *
     * @param syncResult    同步结果
     * @param configuration 在服务器中的配置
     * @return 同步结果，配置没有图像路径时为null
     */
    public static Observable<ConfigurationSyncResult> getConfigurationImage(ConfigurationSyncResult syncResult, OfficialConfiguration2 configuration) {


        //////将在线模型数据的普通参数保存到本地数据中
        if (configuration.model_pic_path != null && !configuration.model_pic_path.trim().isEmpty()) {
            //3.1准备图像下载所需要的参数

            //2.3.1本地图像保存的文件名
            String baseFileUrl = AppDataManager.getInstance().getBaseFileUrl();
            // Only the last name segment becomes the local file name, while the parent segments
            // pick the folder. For "m/7/pic.png" that gives saveName "pic.png" and a folder from
            // Constant.getOfficialPath("m/7").
            File localModelImgFile = new File(configuration.model_pic_path);
            final String saveName = localModelImgFile.getName();
            //2.3.1本地图像文件保存的文件路径
            final String savePath = Constant.getOfficialPath(localModelImgFile.getParent());
            // The server URL is the base file URL with the stored relative path appended
            // unchanged, for example baseFileUrl + "m/7/pic.png".
            final String onlinePath = baseFileUrl + configuration.model_pic_path;
            Timber.i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);
            // A path whose resolved target leaves the official directory, such as one with enough
            // ".." segments, ends the stream with an error before any download starts.
            if (!isInOfficialPath(new File(savePath, saveName))) {
                return Observable.error(new IllegalArgumentException("Invalid path: " + configuration.model_pic_path));
            }

            // doOnError logs the failure through DefaultErrorConsumer but still passes the error
            // on to the subscriber.
            return AppDataManager.getInstance().mApiHelper
                    //3.2获取图像文件流，下载或保存图像，
                    .downloadFile(onlinePath, savePath, saveName, null)
                    .doOnError(new DefaultErrorConsumer<Throwable>())
                    .flatMap(new Function<String, ObservableSource<ConfigurationSyncResult>>() {
                        @Override
                        public ObservableSource<ConfigurationSyncResult> apply(String s) throws Exception {
                            Timber.i(s);
                            return Observable.create(new ObservableOnSubscribe<ConfigurationSyncResult>() {
                                @Override
                                public void subscribe(ObservableEmitter<ConfigurationSyncResult> emitter) throws Exception {
                                    // After a successful download the configuration's image path
                                    // is rewritten to the bare file name. This changes the
                                    // caller's object, not only the result.
                                    configuration.model_pic_path = saveName;
                                    // This writes into the shared result passed in, setting
                                    // syncNum to 1 and isSynced to true for this resource.
                                    syncResult.syncNum = 1;
                                    syncResult.isSynced = true;
                                    emitter.onNext(syncResult);
                                    emitter.onComplete();
                                }
                            });

                        }
                    });
        }
        // When the path is absent, no stream is returned at all, so callers must check for null
        // before subscribing.
        return null;
    }

    /**
     * Callback form of the image download. If the path is absent, neither callback is called. A
     * path outside the official directory reaches onError without any download. Otherwise the
     * download stream is subscribed directly with the two callbacks.
     */
    public static void getConfigurationImage(OfficialConfiguration2 configuration, Consumer<String> onNext, Consumer<Throwable> onError) {


        //////将在线模型数据的普通参数保存到本地数据中
        if (configuration.model_pic_path != null && !configuration.model_pic_path.trim().isEmpty()) {
            //3.1准备图像下载所需要的参数

            //2.3.1本地图像保存的文件名
            String baseFileUrl = AppDataManager.getInstance().getBaseFileUrl();
            File localModelImgFile = new File(configuration.model_pic_path);
            // The folder and name are derived exactly as in the stream form above, so both forms
            // write the same file for the same record.
            final String saveName = localModelImgFile.getName();
            //2.3.1本地图像文件保存的文件路径
            final String savePath = Constant.getOfficialPath(localModelImgFile.getParent());
            final String onlinePath = baseFileUrl + configuration.model_pic_path;
            Timber.i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);

            // The error is delivered by subscribing an error stream, so the rejected path arrives
            // through the same onError callback a failed download would use.
            if (!isInOfficialPath(new File(savePath, saveName))) {
                Observable.<String>error(new IllegalArgumentException("Invalid path: " + configuration.model_pic_path)).subscribe(onNext, onError);
                return;
            }
            // The subscription is started here and not returned, so callers cannot cancel it and
            // learn the outcome only through the callbacks.
            AppDataManager.getInstance().mApiHelper
                    //3.2获取图像文件流，下载或保存图像，
                    .downloadFile(onlinePath, savePath, saveName,null).subscribe(onNext, onError);
        }
    }

    /**
     * Video download following the same rules as the image: no callback for an absent path,
     * onError for a path outside the official directory, otherwise a direct subscription.
     */
    public static void getConfigurationVideo(OfficialConfiguration2 configuration, Consumer<String> onNext, Consumer<Throwable> onError) {
        if (configuration.model_video_path != null && !configuration.model_video_path.trim().isEmpty()) {
            //3.1准备文件下载所需要的参数
            //3.1.1文件保存的文件名
            String baseFileUrl = AppDataManager.getInstance().getBaseFileUrl();
            File file = new File(configuration.model_video_path);
            final String saveName = file.getName();
            //3.1.2文件保存的路径
             String savePath = Constant.getOfficialPath(file.getParent());
            // Example: "v/7/clip.mp4" downloads from baseFileUrl + "v/7/clip.mp4" into the folder
            // for "v/7" under the name "clip.mp4".
            final String onlinePath = baseFileUrl + configuration.model_video_path;
            Timber.i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);
            // The check runs on the final file, so a harmless-looking name under an escaping
            // parent is still refused.
            if (!isInOfficialPath(new File(savePath, saveName))) {
                Observable.<String>error(new IllegalArgumentException("Invalid path: " + configuration.model_video_path)).subscribe(onNext, onError);
                return;
            }

            AppDataManager.getInstance().mApiHelper
                    //3.2获取文件流，下载或保存文件，
                    .downloadFile(onlinePath, savePath, saveName,null)
                    .subscribe(onNext, onError);
        }
    }

    /**
     * XML download following the same pattern. The save stream relies on its onNext callback to
     * turn flag slot 1 true.
     */
    public static void getConfigurationXml(OfficialConfiguration2 configuration, Consumer<String> onNext, Consumer<Throwable> onError) {

        if (configuration.model_xml_path != null && !configuration.model_xml_path.trim().isEmpty()) {

            //3.1准备文件下载所需要的参数
            //3.1.1文件下载保存的文件名
            String baseFileUrl = AppDataManager.getInstance().getBaseFileUrl();
            // The stored path is relative. Its parent picks the folder under the official
            // directory and its last segment becomes the file name.
            File file = new File(configuration.model_xml_path);
            final String saveName = file.getName();
            //3.1.2文件下载保存的路径
             String savePath = Constant.getOfficialPath(file.getParent());
            final String onlinePath = baseFileUrl + configuration.model_xml_path;
            Timber.i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);
            if (!isInOfficialPath(new File(savePath, saveName))) {
                Observable.<String>error(new IllegalArgumentException("Invalid path: " + configuration.model_xml_path)).subscribe(onNext, onError);
                return;
            }

            AppDataManager.getInstance().mApiHelper
                    //3.2获取文件流，下载或保存文件，
                    .downloadFile(onlinePath, savePath, saveName,null)
                    .subscribe(onNext, onError);
        }
    }

    /**
     * Thumbnail download following the same pattern, keyed on directory_thumb_pic.
     */
    public static void getConfigurationDirectoryThumbPic(OfficialConfiguration2 configuration, Consumer<String> onNext, Consumer<Throwable> onError) {


        if (configuration.directory_thumb_pic != null && !configuration.directory_thumb_pic.trim().isEmpty()) {

            //3.1准备文件下载所需要的参数
            //3.1.1文件下载保存的文件名
            String baseFileUrl = AppDataManager.getInstance().getBaseFileUrl();
            File file = new File(configuration.directory_thumb_pic);
            final String saveName = file.getName();
            //3.1.2文件下载保存的路径
             String savePath = Constant.getOfficialPath(file.getParent());
            final String onlinePath = baseFileUrl + configuration.directory_thumb_pic;
            Timber.i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);
            // A rejected thumbnail path reaches onError the same way a failed download would.
            if (!isInOfficialPath(new File(savePath, saveName))) {
                Observable.<String>error(new IllegalArgumentException("Invalid path: " + configuration.directory_thumb_pic)).subscribe(onNext, onError);
                return;
            }

            AppDataManager.getInstance().mApiHelper
                    //3.2获取文件流，下载或保存文件，
                    .downloadFile(onlinePath, savePath, saveName,null)
                    .subscribe(onNext, onError);
        }
    }

    /**
     * Brain archive download following the same pattern, keyed on brain_zip. A blank value is
     * skipped just like null.
     */
    public static void getConfigurationBrainZip(OfficialConfiguration2 configuration, Consumer<String> onNext, Consumer<Throwable> onError) {

        if (configuration.brain_zip != null && !configuration.brain_zip.trim().isEmpty()) {

            //3.1准备文件下载所需要的参数
            //3.1.1文件下载保存的文件名
            String baseFileUrl = AppDataManager.getInstance().getBaseFileUrl();
            File file = new File(configuration.brain_zip);
            final String saveName = file.getName();
            //3.1.2文件下载保存的路径
            String savePath = Constant.getOfficialPath(file.getParent());
            final String onlinePath = baseFileUrl + configuration.brain_zip;
            Timber.i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);
            if (!isInOfficialPath(new File(savePath, saveName))) {
                Observable.<String>error(new IllegalArgumentException("Invalid path: " + configuration.brain_zip)).subscribe(onNext, onError);
                return;
            }

            AppDataManager.getInstance().mApiHelper
                    //3.2获取文件流，下载或保存文件，
                    .downloadFile(onlinePath, savePath, saveName,null)
                    .subscribe(onNext, onError);
        }
    }

    /**
     * App archive download following the same pattern, keyed on app_zip.
     */
    public static void getConfigurationAppZip(OfficialConfiguration2 configuration, Consumer<String> onNext, Consumer<Throwable> onError) {
        if (configuration.app_zip != null && !configuration.app_zip.trim().isEmpty()) {

            //3.1准备文件下载所需要的参数
            //3.1.1文件下载保存的文件名
            String baseFileUrl = AppDataManager.getInstance().getBaseFileUrl();
            File file = new File(configuration.app_zip);
            final String saveName = file.getName();
            //3.1.2文件下载保存的路径
            String savePath = Constant.getOfficialPath(file.getParent());
            final String onlinePath = baseFileUrl + configuration.app_zip;
            Timber.i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);
            // The folder check stops an archive path from writing outside the official directory.
            if (!isInOfficialPath(new File(savePath, saveName))) {
                Observable.<String>error(new IllegalArgumentException("Invalid path: " + configuration.app_zip)).subscribe(onNext, onError);
                return;
            }

            AppDataManager.getInstance().mApiHelper
                    //3.2获取文件流，下载或保存文件，
                    .downloadFile(onlinePath, savePath, saveName,null)
                    .subscribe(onNext, onError);
        }
    }


    /**
     * Returns true when there is nothing to delete (no path, or no such file) or the delete
     * succeeds. Returns false when the path resolves outside the official directory or the delete
     * fails.
     */
    public static boolean deleteConfigurationImage(OfficialConfiguration2 configuration) {
        String deleteFilePath = configuration.model_pic_path;
        if (deleteFilePath != null && !deleteFilePath.trim().isEmpty()) {
            // The stored relative path is appended as a string to the official directory value,
            // then checked. A path with ".." segments that resolves outside is refused rather than
            // deleted.
            File deleteFile = new File(Constant.getOfficialPath("") + deleteFilePath);
            if (!isInOfficialPath(deleteFile)) {
                return false;
            }
            // A file that is already missing counts as deleted, so repeating the call is harmless.
            return !deleteFile.exists() || deleteFile.delete();
        }
        // An absent path means there is no file to remove, which counts as success.
        return true;
    }

    /**
     * Video removal following the same rules: true when absent, missing or deleted, false when
     * outside the official directory or the delete fails.
     */
    public static boolean deleteConfigurationVideo(OfficialConfiguration2 configuration) {
        String deleteFilePath = configuration.model_video_path;
        if (deleteFilePath != null && !deleteFilePath.trim().isEmpty()) {
            File deleteFile = new File(Constant.getOfficialPath("") + deleteFilePath);
            if (!isInOfficialPath(deleteFile)) {
                return false;
            }
            return !deleteFile.exists() || deleteFile.delete();
        }
        return true;
    }

    /**
     * XML removal following the same rules, keyed on model_xml_path.
     */
    public static boolean deleteConfigurationXml(OfficialConfiguration2 configuration) {
        String deleteFilePath = configuration.model_xml_path;
        if (deleteFilePath != null && !deleteFilePath.trim().isEmpty()) {
            File deleteFile = new File(Constant.getOfficialPath("") + deleteFilePath);
            if (!isInOfficialPath(deleteFile)) {
                return false;
            }
            return !deleteFile.exists() || deleteFile.delete();
        }
        return true;
    }

    /**
     * Thumbnail removal following the same rules, keyed on directory_thumb_pic.
     */
    public static boolean deleteConfigurationDirectoryThumbPic(OfficialConfiguration2 configuration) {

        String deleteFilePath = configuration.directory_thumb_pic;
        if (deleteFilePath != null && !deleteFilePath.trim().isEmpty()) {
            File deleteFile = new File(Constant.getOfficialPath("") + deleteFilePath);
            if (!isInOfficialPath(deleteFile)) {
                return false;
            }
            return !deleteFile.exists() || deleteFile.delete();
        }
        return true;
    }

    /**
     * Brain archive removal following the same rules, keyed on brain_zip.
     */
    public static boolean deleteConfigurationBrainZip(OfficialConfiguration2 configuration) {
        String deleteFilePath = configuration.brain_zip;
        if (deleteFilePath != null && !deleteFilePath.trim().isEmpty()) {
            File deleteFile = new File(Constant.getOfficialPath("") + deleteFilePath);
            if (!isInOfficialPath(deleteFile)) {
                return false;
            }
            return !deleteFile.exists() || deleteFile.delete();
        }
        return true;
    }

    /**
     * App archive removal following the same rules, keyed on app_zip. It is the last of the six
     * removals run by deleteConfigurationOfLocal.
     */
    public static boolean deleteConfigurationAppZip(OfficialConfiguration2 configuration) {
        String deleteFilePath = configuration.app_zip;
        if (deleteFilePath != null && !deleteFilePath.trim().isEmpty()) {
            File deleteFile = new File(Constant.getOfficialPath("") + deleteFilePath);
            if (!isInOfficialPath(deleteFile)) {
                return false;
            }
            return !deleteFile.exists() || deleteFile.delete();
        }
        return true;
    }

    //TODO  待优化 ============================================END============================================================

}
