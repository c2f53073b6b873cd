/*
 * Runs the login screen's flow from sign-in through syncing saved configurations. login() checks
 * the network, calls the login API and saves the returned login info. It then works out which
 * locally stored tourist configurations (user id 0) still fit beside the user's own under a cap of
 * 80. If any fit, the view shows a dialog, and syncTouristData() moves them to the user, renaming
 * name clashes. Otherwise, and also after that move, sync() pushes the user's local configurations
 * through the data manager's sync and reports progress, while clearTouristData() deletes tourist
 * configurations with their local files.
 */
package com.lanbera.neuro.account.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ConfigurationSyncResult;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class LoginPresenter extends RxMvpPresenter<LoginView> {

    /**
     * Shared data manager instance from getInstance(); its API helper, database helper and saved
     * login state (read back through getUserId()) feed every flow in this presenter.
     */
    public AppDataManager mDataManager;

    /**
     * Running total of synced items, summed across every result that sync() emits. Each sync()
     * call starts it again from 0.
     */
    private int currentSyncCount = 0;

    public LoginPresenter() {
        mDataManager = AppDataManager.getInstance();
    }

    public void getUserInfo(){

        // Loads the stored user info with the IO2MainThread transformer and hands it to the view
        // only when it is non-null; errors are swallowed by the empty consumer.
        add(mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        Timber.i("userInfo : %s",new Gson().toJson(userInfo));
                        if(userInfo != null){
                            getView().setUserInfo(userInfo);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * 获取当前登录方式
     */
    public int getLoginMode() {
        return mDataManager.getLoginMode();
    }

    /**
     * 监听登录方式改变
     */
    public void monitorLoginModeChange() {
        // Forwards every login mode change event to the view while one is attached; no scheduler
        // is composed here, so the view is called on whichever thread the event arrives.
        add(AppDataManager.getUserLoginChangeEvent()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer login_mode) throws Exception {
                        if (getView() != null)
                            getView().onLoginModeChange(login_mode);
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * 登录
     */
    public void login(String password, String email, String phone) {
        Timber.i("login mDataManager = %d" , mDataManager.hashCode());

        // The network check comes before showLoading, so an offline attempt returns with only a
        // toast and no loading indicator left on screen.
        if (!mDataManager.isNetworkAvailable()) {
            Timber.d("NetworkUtils 没网了！！！！！！！");
            if (getView() != null) {
                getView().showNegativeToast(R.string.cr_no_internet, "");
            }
            return;
        }
        if (getView() != null) {
            getView().showLoading("");
        }

        // The flatMap sits before the IO2MainThread transformer, so the database reads inside it
        // run with the request work, not on the thread that delivers the result to the view. Any
        // error from the request, from handleResult or from those reads ends in the failure
        // consumer below.
        add(mDataManager.mApiHelper.login(password, email, phone)
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<LoginResponse, ObservableSource<List<UserConfiguration >>>() {
                    @Override
                    public ObservableSource<List<UserConfiguration >> apply(LoginResponse loginResponse) throws Exception {
                        Timber.i(new Gson().toJson(loginResponse));
                        //   登录成功保存登录信息
                        mDataManager.saveLoginInfo(loginResponse);

                        // Stays empty when the user is already at the cap or there is no tourist
                        // data, which makes the subscriber below go straight to sync().
                        List<UserConfiguration> list = new ArrayList<>();
                        //查询本地用户构型数据
                        List<UserConfiguration> userList = mDataManager.mDbHelper.getUserConfigurationsByUserId(loginResponse.user_info.user_id);
                        //处理构型数据 移除同步状态为 3 的数据
                        Iterator<UserConfiguration> configurationIterator = userList.iterator();
                        // Entries whose db_sync_state is 3 are dropped here so they do not count
                        // toward the cap of 80.
                        while (configurationIterator.hasNext()){
                            UserConfiguration result = configurationIterator.next();
                            if(result.db_sync_state == 3 ){
                                configurationIterator.remove();
                            }
                        }

                        if(userList != null && userList.size() >= 80){
                            return Observable.just(list);
                        }
                        List<UserConfiguration> touristList = mDataManager.mDbHelper.getUserConfigurationsByUserId(0);
                        if (touristList != null && touristList.size() > 0) {
                            if (userList != null){
                                int currentSize = userList.size();
                                // Takes only the last entries of the tourist list that fit the
                                // room left. Example: 70 user entries and 25 tourist entries give
                                // 25 - (80 - 70) = 15, so indices 15 to 24, ten entries, are
                                // offered; with 5 tourist entries the result is -5, clamped to 0,
                                // so all five are offered.
                                int startIndex = touristList.size() - (80 - currentSize);
                                if(startIndex <= 0){
                                    startIndex = 0;
                                }
                                // subList returns a view backed by touristList, not a copy.
                                list = touristList.subList(startIndex,touristList.size());
                                Timber.i("最大构型个数 = %d . 用户构型个数 = %d , 游客数据个数 = %d , 将要同步的数据个数 = %d",80,userList.size(),touristList.size(),list.size());
                            }
                            return Observable.just(list);
                        } else {
                            return Observable.just(list);
                        }
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<UserConfiguration >>() {
                               @Override
                               public void accept(List<UserConfiguration > touristList) throws Exception {
                                   // With no view attached nothing happens here, not even sync().
                                   if (getView() != null) {
                                       if (touristList != null && touristList.size() > 0) {
                                           //有游客数据
                                           getView().hideLoading();
                                           getView().showTouristDataSyncDialog(touristList);
                                       } else {
                                           //无游客数据 自动同步服务器构型
                                           sync();
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().onLoginFail(throwable);
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                Timber.i("onComplete");
                            }
                        }), LIFECYCLE_DESTROY
        );
    }

    /**
     * 同步游客数据
     *
     * @param touristList 游客构型数据
     */
    public void syncTouristData(List<UserConfiguration> touristList) {

        if (getView() != null) {
            getView().showLoading("");
        }
        // Emits one Boolean telling whether the update touched as many rows as there were tourist
        // entries; both that value and any error lead to sync(), so the outcome does not change
        // what happens next.
        add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                // Reads the id saved by login() so the moved entries take the signed-in user as
                // owner.
                int userId = mDataManager.getUserId();
                List<UserConfiguration > userList = mDataManager.mDbHelper.getUserConfigurationsByUserId(userId);

                Timber.d("touristList = %s \nuserList = %s",new Gson().toJson(touristList),new Gson().toJson(userList));

                // One timestamp taken before the loop is shared by every moved entry.
                long currentTimeMillis = System.currentTimeMillis();
                for (int i = 0; i < touristList.size(); i++) {
                    UserConfiguration configuration = touristList.get(i);
                    // The passed objects themselves are changed, so the caller's list sees the new
                    // owner, time and names.
                    configuration.user_id = userId;
                    configuration.update_time = currentTimeMillis;
                    /**处理重名情况 st**/
                    if (userList != null && userList.size() > 0) {
                        String name = configuration.model_name;
                        // When the name matches the copy pattern, everything from its last
                        // underscore is cut, so a name such as Car_2 would be compared as Car.
                        if(name.matches(Constant.CONFIGURATION_NAME_COPY_PATTERN)){
                            name = name.substring(0,name.lastIndexOf("_"));
                        }

                        // index ends above every clash found. Example for base name Car with user
                        // names Car and then Car_3, in that order: the exact match raises index to
                        // 1, then suffix 3 is at least 1 so index becomes 4 and the entry is
                        // renamed Car_4. Exact matches always add one, so the same names in the
                        // opposite order give 4 and then 5.
                        int index = 0;
                        for (int j = 0; j < userList.size(); j++) {

                            String userModelName = userList.get(j).model_name;

                            if (userModelName.trim().equals(name.trim())) {
                                Timber.d("equals ");
                                index++;
                            } else if (userModelName.contains(name +"_")) {
                                Timber.d("contains ");

                                try {
                                    int suffix = Integer.parseInt(userModelName.substring(name.length() + 1));
                                    if(suffix >= index){
                                        index = suffix+1;
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            Timber.d("name = %s ，userModelName = %s ， newIndex = %d",name,userModelName,index);
                        }

                        // An index of 0 means no clash, so the name is kept; a renamed entry is
                        // added to userList so later tourist entries with the same base name count
                        // it too.
                        if(index >  0 ){
                            String newName = name+"_"+index;

                            configuration.model_name = newName;
                            userList.add(configuration);
                        }
                        Timber.d("name = %s",configuration.model_name);
                    }
                    /**处理重名情况 end**/
                }
                Timber.i(new Gson().toJson(touristList));

                UserConfiguration[] configurations = new UserConfiguration[touristList.size()];
                touristList.toArray(configurations);
                // The whole array is written in one call, and the returned count is compared with
                // the list size for the emitted flag.
                int updatedCount = mDataManager.mDbHelper.updateUserConfigurations(configurations);
                Timber.i("同步游客数据 %d 个",updatedCount);

                if(updatedCount == touristList.size()){
                    emitter.onNext(true);
                }else{
                    emitter.onNext(false);
                }
            }
        })
                .compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) throws Exception {
                                   //游客数据同步结束开启同步服务器构型
                                   sync();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //游客数据同步结束开启同步服务器构型
                                sync();
                            }
                        }), LIFECYCLE_DESTROY
        );
    }

    /**
     * 同步用户构型数据
     */
    public void sync() {
        currentSyncCount = 0;
        if (getView() != null) {
            getView().showLoading("");
        }
        // Loads the signed-in user's local configurations, then flatMaps them into the data
        // manager's sync, which can emit several results before it completes.
        add(mDataManager.getLocalUserConfigurationsByUserId(mDataManager.getUserId())
                .flatMap(new Function<List<UserConfiguration>, ObservableSource<ConfigurationSyncResult>>() {
                    @Override
                    public ObservableSource<ConfigurationSyncResult> apply(List<UserConfiguration> localList) throws Exception {
                        return mDataManager.syncUserConfigurations(localList);
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<ConfigurationSyncResult>() {
                               @Override
                               public void accept(ConfigurationSyncResult syncResult) throws Exception {
                                   // Only results with a positive total add their syncNum to the
                                   // running count.
                                   if(syncResult.totalCount > 0){
                                       currentSyncCount += syncResult.syncNum;
                                   }
                                   Timber.tag("自定义同步").i("currentSyncCount = " + currentSyncCount + " totalCount = " + syncResult.totalCount +"\n" + syncResult.toString());
                                   if (getView() != null) {
                                       // The first result hides the plain loading indicator; from
                                       // then on progress goes through setDataSyncProgress.
                                       getView().hideLoading();
                                       if(syncResult.syncType != 0){
                                           // Percentage of the running count over this result's
                                           // total, truncated by the cast: 30 synced of 120 gives
                                           // 25.
                                           getView().setDataSyncProgress((int) (currentSyncCount*100.0f / syncResult.totalCount));
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An error ends the stream, so the dialog is hidden and
                                // onDataSyncFail is called here instead of the completion
                                // callbacks below.
                                Timber.tag("自定义同步").e("自定义构型同步异常 ：" + throwable.getMessage());
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().hideDataSyncDialog();
                                    getView().onDataSyncFail(throwable);
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                Timber.tag("自定义同步").e("自定义构型同步完成");
                                if (getView() != null) {
                                    // Completion always reports true to onDataSyncFinish.
                                    getView().hideLoading();
                                    getView().hideDataSyncDialog();
                                    getView().onDataSyncFinish(true);
                                }
                            }
                        }), LIFECYCLE_DESTROY
        );
    }

    /**
     * 清除游客数据
     */
    public void clearTouristData(List<UserConfiguration> touristList) {
        // A null or empty list does nothing.
        if(touristList != null && touristList.size()>0 ){
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                    // Stays true only if every local row deletion removed at least one row; the
                    // subscriber below ignores the value and clears the list either way.
                    boolean isDataClear = true;
                    for (int i = 0; i < touristList.size(); i++) {
                        UserConfiguration userConfiguration = touristList.get(i);
                        // Icon and XML files are removed only when the row deletion reported a
                        // deleted row.
                        int count = mDataManager.deleteUserConfigurationsOfLocal(userConfiguration);
                        if(count > 0 ){
                            //删除用户构型 以及 图标缓存 st
                            String usermodelPicLocalPath = userConfiguration.model_pic_local_path;
                            if (usermodelPicLocalPath != null && !TextUtils.isEmpty(usermodelPicLocalPath.trim())) {
                                //删除本地对应的 构型图标文件
                                File userModelPicLocalPathFile = new File(Constant.USER_MODEL_LOCAL_IMG_PATH + usermodelPicLocalPath);
                                if (userModelPicLocalPathFile.exists()) {
                                    userModelPicLocalPathFile.delete();
                                }
                            }

                            String modelXmlLocalPath = userConfiguration.model_xml_local_path;
                            if (modelXmlLocalPath != null && !TextUtils.isEmpty(modelXmlLocalPath.trim())) {
                                //删除本地关联的XML文件
                                File file = new File(Constant.USER_MODEL_LOCAL_XML_PATH + modelXmlLocalPath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            //删除用户构型 以及 图标缓存 end
                        }

                        // Graphical programs of the model are looked up and deleted whether or not
                        // the row deletion succeeded.
                        List<GraphicalProgram> graphicalProgramsOfModel = mDataManager.mDbHelper.getGraphicalProgramsOfModel(userConfiguration.model_id);
                        if (graphicalProgramsOfModel != null){
                            GraphicalProgram[] graphicalPrograms = graphicalProgramsOfModel.toArray(new GraphicalProgram[0]);
                            //删除图形化程序
                            mDataManager.deleteUserGraphicalProgramsOfLocal(graphicalPrograms);

                            for (int j = 0; j < graphicalProgramsOfModel.size(); j++) {
                                GraphicalProgram graphicalProgram = graphicalProgramsOfModel.get(j);
                                //删除本地 图形化程序源码
                                String sourcePath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + graphicalProgram.model_id + File.separator + graphicalProgram.model_gui_source_local_path;
                                String zipPatch = sourcePath +".zip";
                                Timber.i("sourcePath = %s \nzipPatch = %s",sourcePath,zipPatch);
                                if (!TextUtils.isEmpty(sourcePath.trim())) {
                                    //删除本地源码目录及其压缩包
                                    FileManager.delFolder(sourcePath);
                                    FileManager.delFile(zipPatch);
                                }
                            }
                        }
                        isDataClear &= count>0?true:false;
                    }
                    emitter.onNext(isDataClear);
                }
            })
                    .compose(SchedulerTransformer.<Boolean>IO2MainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            //清空列表
                            touristList.clear();
                        }
                    }, new DefaultErrorConsumer());
        }

    }
}
