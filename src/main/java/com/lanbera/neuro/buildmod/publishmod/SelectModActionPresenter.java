/*
 * Loads the actions and graphical programs of a chosen user configuration off the main thread and
 * hands them to a SelectModActionView. initActionData shows loading, fetches the model's programs
 * and reads the configuration info, then builds mActionList. On success it runs getGraphicalList,
 * which fetches the programs again, filters them into mGraphicList and reports success. On a false
 * result or an error it hides loading and reports failure. Both subscriptions are registered with
 * LIFECYCLE_DESTROY, and both fields are shared state between the two steps.
 */
package com.lanbera.neuro.buildmod.publishmod;

import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class SelectModActionPresenter extends RxMvpPresenter<SelectModActionView> {
    private AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * The cast assumes index 0 yields a UserConfigurationOperateHelper; any other type would throw
     * ClassCastException when the presenter is constructed.
     */
    private UserConfigurationOperateHelper mOperateHelper
            = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);

    
    /**
     * Stays null until getCorrectActionList runs, and can still be null afterwards if
     * copyActionList returns null and there are no pro actions.
     */
    private List<ActionInfo> mActionList;
    /**
     * One list instance is reused: it is cleared and refilled on every getGraphicalList run and
     * then passed to the view.
     */
    private List<GraphicalProgram> mGraphicList = new ArrayList<>();

    
    public void initActionData(UserConfiguration userConfiguration) {
        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.getLocalGraphicalProgramsOfModel(userConfiguration.model_id)
                .flatMap(new Function<List<GraphicalProgram>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<GraphicalProgram> graphicalPrograms) throws Exception {
                        UserConfigurationInfo userConfigurationInfo = AppDataManager.getUserConfigurationInfoFromLocal(userConfiguration);
                        // A false result here makes the subscriber call swichModFailed instead of
                        // loading programs.
                        if(null==userConfiguration||null==userConfigurationInfo){
                            return Observable.just(false);
                        }
                        getCorrectActionList(userConfigurationInfo);
                        return Observable.just(true);
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(isSuccess -> {
                    if (null != getView()) {
                        getView().hideLoading();
                    }
                    Timber.tag("切换mod").i("切换mod结束");
                    // Success moves on to the second fetch, so the view hears about success only
                    // after the program list has been filtered.
                    if(isSuccess){
                        getGraphicalList(userConfiguration);
                    }else {
                        if (null != getView()) {
                            getView().swichModFailed();
                        }
                    }
                }, throwable -> {
                    Timber.tag("切换mod").i("切换mod异常");
                    if (null != getView()) {
                        getView().hideLoading();
                        getView().swichModFailed();
                    }
                }),LIFECYCLE_DESTROY);
    }

    private void getCorrectActionList(UserConfigurationInfo configurationInfo) {
        // When the info object is null, null is passed to both copy calls.
        mActionList = mOperateHelper.copyActionList(configurationInfo==null?null:configurationInfo.ACTIONS);
        List<ProActionInfo> proActionList = mOperateHelper.copyProActionList(configurationInfo!=null?configurationInfo.ACTIONSPRO:null);

        if (null != proActionList) {
            if (mActionList == null) {
                mActionList = new ArrayList<>();
            }
            // Pro actions are appended after the regular ones, so the result holds regular actions
            // first and then pro actions; addAll compiles only because ProActionInfo is assignable
            // to ActionInfo.
            mActionList.addAll(proActionList);
        }
    }


    private void getGraphicalList(UserConfiguration mConfiguration) {
        add(mDataManager.getLocalGraphicalProgramsOfModel(mConfiguration.model_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(lits -> {
                    // The helper receives lits before the loop below removes items from that same
                    // list.
                    mOperateHelper.setGraphicList(lits);
                    mGraphicList.clear();
                    if (null != lits && lits.size() > 0) {
                        Iterator<GraphicalProgram> iterator = lits.iterator();
                        while (iterator.hasNext()) {
                            GraphicalProgram item = iterator.next();
                            // Keep only programs whose sync state is neither 2 nor 3
                            if (item.db_sync_state != 2 && item.db_sync_state != 3) {
                                // The item is moved out of lits into mGraphicList. For example,
                                // with states [1, 2, 3, 0], mGraphicList ends up as [1, 0] and
                                // lits keeps [2, 3].
                                iterator.remove();
                                mGraphicList.add(item);
                            }
                        }
                    }

                    if(getView()!=null){
                        getView().swichModSuccess(mConfiguration,mActionList,mGraphicList);
                    }
                }),LIFECYCLE_DESTROY);
    }

}
