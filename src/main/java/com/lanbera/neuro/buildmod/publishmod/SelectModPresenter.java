/*
 * Loads the current user's locally stored configurations, trims them to those that can be shown,
 * and delivers the result to the view on the main thread. getUserConfiguration queries by user id,
 * switches threads with SchedulerTransformer, and filters the returned list in place. The
 * subscription is registered through add with LIFECYCLE_DESTROY. Errors are only logged, so on
 * failure the view gets no callback and keeps its previous list.
 */
package com.lanbera.neuro.buildmod.publishmod;

import android.text.TextUtils;

import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class SelectModPresenter extends RxMvpPresenter<SelectModView> {
    public AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * Reused across loads: cleared and refilled each time, and the same instance is handed to the
     * view.
     */
    private List<UserConfiguration> configurationList = new ArrayList<>();

    public void getUserConfiguration(boolean isPublishBlog) {
        int uid = mDataManager.getUserId();
        add(mDataManager.getLocalUserConfigurationsByUserId(uid)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<UserConfiguration>>() {
                    @Override
                    public void accept(List<UserConfiguration> list) throws Exception {
                        /***
                         *  按 com_from 和 db_sync_state 过滤配置，
                         *  并跳过本地图片或模型文件缺失的配置
                         */
                        Timber.i("list size = %d", list.size());
                        // Removing through the iterator lets items be dropped while walking the
                        // list. Calling list.remove inside a for-each loop would throw
                        // ConcurrentModificationException.
                        Iterator<UserConfiguration> i = list.iterator();
                        while (i.hasNext()) {
                            UserConfiguration item = i.next();
                            // The filter depends on the mode. In apply mode, com_from 2 and 3 are
                            // both dropped. In publish mode, only 3 is dropped, so an item with
                            // com_from 2 survives only for publishing.
                            if (!isPublishBlog) {
                                if (item.com_from == 3 || item.com_from == 2) {
                                    i.remove();
                                    continue;
                                }
                            } else {
                                if (item.com_from == 3) {
                                    i.remove();
                                    continue;
                                }
                            }
                            if (item.db_sync_state == 3) {
                                i.remove();
                                continue;
                            }
                            // TextUtils.isEmpty treats null and "" alike. Checking here matters
                            // because an empty name would make the path just the directory prefix,
                            // which could exist and pass the check below.
                            if (TextUtils.isEmpty(item.model_pic_local_path) || TextUtils.isEmpty(item.model_xml_local_path)) {
                                i.remove();
                                continue;
                            }
                            String picName = Constant.USER_MODEL_LOCAL_IMG_PATH + item.model_pic_local_path;
                            String modelName = Constant.USER_MODEL_LOCAL_XML_PATH + item.model_xml_local_path;
                            File picFile = new File(picName);
                            File modelFile = new File(modelName);
                            // Both the picture and the model file must exist on disk. This is the
                            // last test, so no continue is needed after the removal.
                            if (!picFile.exists() || !modelFile.exists()) {
                                i.remove();
                            }
                        }
                        configurationList.clear();
                        configurationList.addAll(list);
                        // The view may be gone by the time the result arrives. The filtered list
                        // is still stored, but delivery is skipped.
                        if (getView() != null)
                            getView().successUserConfiguration(configurationList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                }), LIFECYCLE_DESTROY);
    }
}
