/*
 * Builds the shared header that many fragments inherit: a headband-connect button, a create
 * shortcut, a message icon with an unread badge, a back arrow, and a connection indicator with a
 * battery bar. initView finds these views in mRootView and wires their clicks, then subscribes to
 * socket state and language-change streams; initData then fills the badge and battery from the
 * fields initView set. Battery packets from the socket and connection-state events update the
 * header views on the main thread, and the level is also stored in AppDataManager. Tapping connect
 * checks location services, Wi-Fi and permissions in turn before opening the connect or search
 * page. The stream subscriptions kept in fields are disposed in onDestroy.
 */
package com.lanbera.neuro.base;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.personalcenter.message.MessageListFragment;
import com.lanbera.neuro.community.newcommunity.comment.CommentFragment;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.newconnect.BrainConnectFragment;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.main.HomeFragment;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.PermissionUtil;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * 带有头部操作的基础类。
 */
public abstract class BaseConnectBrainFragment<P extends RxMvpPresenter> extends BaseFragment<P> {

    public LinearLayout batterLinear;
    public String baseImageUrl;
    /**
     * These view fields stay null when the layout lacks the id or the fragment is a
     * CommentFragment, so every use of them is guarded by a null check.
     */
    public LinearLayout connectBrain; public ImageView connectBrainType;
    public ImageView creat; public ImageView message;
    public ImageView challangeBack;
    View battery;
    TextView connectText;
    /**
     * Subscription handles kept so onDestroy can dispose them; brainBatteryLevelDisposable is also
     * nulled when monitoring stops so it can be restarted.
     */
    Disposable socketStateDisposable; TextView creatCount;
    Disposable disposable; TextView messageCount;
    Disposable languageChangeDisposable;
    Disposable brainBatteryLevelDisposable;
    /**
     * Holds at most one rationale dialog; showPermissionRationaleDialog dismisses and replaces it
     * on each call.
     */
    public BaseTitleDialogFragment permissionRationaleDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read before the CommentFragment early return, so every subclass gets the base file URL.
        baseImageUrl = AppDataManager.getInstance().getBaseFileUrl();
        //CommentFragment 只监听语言切换
        if (this instanceof CommentFragment){
            // A CommentFragment subscribes only to language changes; none of the header views
            // below are looked up for it, and it gets no connection-state or battery subscription.
            monitorLanguageChangeDisposable();
            return;
        }
        if (mRootView != null ){
            connectBrainType = mRootView.findViewById(R.id.connect_brain_type);
            creatCount = mRootView.findViewById(R.id.creat_count);
            connectText = mRootView.findViewById(R.id.connect_text);
            messageCount = mRootView.findViewById(R.id.message_count);
            batterLinear = mRootView.findViewById(R.id.batter_linear);
            connectBrain = mRootView.findViewById(R.id.connect_brain);
            if (connectBrain!=null) {
                ViewColorUtils.setColor(connectBrain, getResources().getColor(R.color.color_3959FF));
                //连接头环
                ViewClickUtils.setClick(connectBrain, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //先判断GPS是否开启
                        if (!isLocationEnabled()) {
                            // With location services off, the user is sent to the system location
                            // settings and the connect flow does not start; they must tap again
                            // after returning.
                            startAppSettings();
                        } else {
                            gotoConnectBrain();
                        }
                    }
                });
            }
            //进入挑战创建
            creat = mRootView.findViewById(R.id.creat);
            if (creat!=null) {
                ViewClickUtils.setClick(creat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfigurationFragment.startConfigurationFragment(creat);
                    }
                });
            }
            //进入消息列表
            message = mRootView.findViewById(R.id.message);
            if (message!=null) {
                // HomeFragment keeps the margin from its layout, and any other fragment gets the
                // common right margin on the message icon.
                if (!(this instanceof HomeFragment)) {
                    ViewLayoutUtils.setCommRightMargen(message);
                }
                ViewClickUtils.setClick(message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unread messages are only reachable when logged in; otherwise the same
                        // tap opens the login page.
                        if (User_SP.isLogin()){
                            MessageListFragment.startMessageListFragment(message);
                        }else {
                            LoginFragment.startLoginFragment(message);
                        }
                    }
                });
            }
            battery = mRootView.findViewById(R.id.battery);
            //返回
            challangeBack = mRootView.findViewById(R.id.challenge_back);
            if (challangeBack!=null){
                // The left margin is the standard page margin from ViewLayoutUtils minus the dp_5
                // dimension.
                ViewLayoutUtils.setLeftMargen(challangeBack,ViewLayoutUtils.getMargin(mActivity)-ViewLayoutUtils.getDimensionDp(mContext,R.dimen.dp_5));
                ViewClickUtils.setClick(challangeBack, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.findNavController(challangeBack).popBackStack();
                    }
                });
            }
        }
        // Sets the header from the stored connection flag right away, so it is correct before any
        // state event arrives; a true flag also starts battery monitoring.
        setBrainConnectView(AppDataManager.getInstance().isBrainConnect());
        monitorBrainConnectState();
        monitorLanguageChangeDisposable();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The badge and its change subscription exist only while the message icon is visible;
        // otherwise both count badges are hidden and no count subscription is made.
        if (message!=null && message.getVisibility() == View.VISIBLE){
            if (messageCount != null){
                setcount(messageCount,User_SP.getMessageChangeCount());
            }
            monitorMessageOrCreatCountChange();
        }else {
            if (creatCount != null){
                creatCount.setVisibility(View.GONE);
            }
            if (messageCount != null){
                messageCount.setVisibility(View.GONE);
            }
        }
        if (battery != null){
            // Shows the last cached level from AppDataManager. If the cached level is 0,
            // setBatteryLevel leaves the bar unchanged.
            setBatteryLevel(AppDataManager.getInstance().currentBatteryLevel,battery);
        }
    }
    /**
     * 监听脑波电量
     * @param monitor true 开始监听，false 取消监听
     */
    public void monitorBatteryLevelData(boolean monitor){
        if (monitor){
            // The null check keeps repeated start calls from stacking subscriptions.
            // setBrainConnectView(true) can run both from initView and from every success event.
            if (brainBatteryLevelDisposable == null) {
                brainBatteryLevelDisposable = SocketManager.getSocketReceiveDataEvent().subscribe(new Consumer<ReceiveDataBean>() {
                    @Override
                    public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                        int command = receiveDataBean.command;
                        //电量数据
                        if (command == 1031) {
                            byte[] body = receiveDataBean.body;
                            // An empty body is skipped, so the stored level keeps its previous
                            // value.
                            if (body.length >= 1) {
                                // The level is written to the shared AppDataManager field, so
                                // later initData or setBrainConnectView calls, in this or another
                                // fragment, start from it.
                                AppDataManager.getInstance().currentBatteryLevel = ByteUtils.byte2Int(body[0]);
                                // Emits the level on the Android main thread so the bar's layout
                                // params are changed on the UI thread; errors on this hop are
                                // swallowed.
                                Observable.just(AppDataManager.getInstance().currentBatteryLevel).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer level) throws Exception {
                                        setBatteryLevel(level,battery);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
            }
        }else {//取消监听
            // Disposing and then nulling lets a later monitorBatteryLevelData(true) subscribe
            // again.
            if (brainBatteryLevelDisposable != null && !brainBatteryLevelDisposable.isDisposed()) {
                brainBatteryLevelDisposable.dispose();
                brainBatteryLevelDisposable = null;
            }
        }
    }

    /**
     * 设置电量显示
     * @param level 0 没电 100满电
     */
    public void setBatteryLevel(int level,View view){
        // The bar's full height is the dp_12 dimension in pixels; the level scales it, so level
        // 100 gives the full height.
        int maxHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_12);
        // A level of 0 returns early and leaves the bar at its current height; it is not shrunk.
        if (level == 0){
            return;
        }
        float tail = level / 100F;
        // Levels below 1, including negative values, are raised to 1 percent.
        if (tail < 0.01f){//给个默认
            tail = 0.01f;
        }
        int height = (int) (maxHeight*tail);
        // Example: with a 36px maximum, level 50 gives 18px, but level 1 gives (int) 0.36, which
        // is 0, so the height is forced to 1px.
        if (height == 0){
            //计算的视图最小也得是1px ，如果算出来是0，那么代码控制不生效。
            height = 1;
        }
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }
    private void monitorLanguageChangeDisposable(){
        // On each language-change event the subclass redraws its own text through swichLanguage,
        // and the base class then resets the connect hint text.
        languageChangeDisposable = AppDataManager.setLanguageChange().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                swichLanguage();
                if (connectText != null){
                    connectText.setText(R.string.cr_brain_connect_tip);
                }
            }
        });
    }
    protected abstract void swichLanguage();
    private void monitorMessageOrCreatCountChange(){
        // Only type 1 (message) events update a badge here; type 0 (create) events are received
        // but change nothing. The badge is updated only while the message icon is still visible.
        disposable = AppDataManager.getMessageOrCreatCountChange().subscribe(new Consumer<MessagOrCreatCountChange>() {
            @Override
            public void accept(MessagOrCreatCountChange messagOrCreatCountChange) throws Exception {
                if (messagOrCreatCountChange == null){
                    return;
                }
                int count = messagOrCreatCountChange.count;
                int type = messagOrCreatCountChange.type;
                if (type == 1){//message
                    if (message != null && message.getVisibility() == View.VISIBLE && messageCount != null){
                        setcount(messageCount,count);
                    }
                }
            }
        });
    }
    /**
     * Zero or negative counts hide the badge. Counts above 99 show "99+" in a fixed 20dp square,
     * and for example 150 shows "99+", while 7 shows "7".
     */
    private void setcount(TextView count, int number){
        if (number > 0){
            count.setVisibility(View.VISIBLE);
            ViewColorUtils.setColor(count, getResources().getColor(R.color.color_EA0023));
            if (number > 99){
                int dip2px = DensityUtils.dip2px(count.getContext(), 20);
                ViewLayoutUtils.setLayoutWidhtAndHeight(count,dip2px,dip2px);
                count.setText("99+");
            }else{
                count.setText(number+"");
            }
        }else{
            count.setVisibility(View.GONE);
        }
    }
    /**
     * 位置服务是否开启
     *
     * @return 是否开启
     */
    public boolean isLocationEnabled() {
        // On KitKat and later, a missing LOCATION_MODE setting counts as disabled, and any mode
        // other than LOCATION_MODE_OFF counts as enabled. Older versions count location as enabled
        // when the allowed-providers string is non-empty.
        int locationMode = 0;
        String locationProviders;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            Timber.d("locationMode = %d", locationMode);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * 跳转到定位设置页面
     */
    private void startAppSettings() {
        // Opens the system location source settings. No result is awaited, so nothing resumes the
        // connect flow when the user returns.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getActivity().startActivity(intent);
    }
    /**
     * 前往连接头环页面前的筛查，一般在点击连接头部动作时，
     * 可以全部检查完之后再转到相应的页面。
     */
    private void gotoConnectBrain() {
        Timber.i("imgBrainState ");
        // Steps run in order: turn Wi-Fi on, request permissions, confirm Wi-Fi is enabled, then
        // navigate. A failure at any step stops the chain at that point.
        WifiUtils.withContext(Utils.getApp()).
                enableWifi(new WifiStateListener() {
                    @Override
                    public void isSuccess(boolean isSuccess) {//开启wifi
                        Timber.d("NetworkUtils checkWifiEnabled  isSuccess = %b",isSuccess);
                        // If Wi-Fi could not be turned on: Q and later open the Wi-Fi settings, M
                        // up to Q call NetworkUtils.setWifiEnabled(true), and older versions show
                        // a toast. In each case the permission step is skipped.
                        if (!isSuccess){
                            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                                Timber.d("NetworkUtils setWifiEnabled  29");
                                Intent panelIntent =
                                        new Intent(Settings.ACTION_WIFI_SETTINGS);
                                startActivity(panelIntent);
                            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Timber.d("NetworkUtils setWifiEnabled  < 29");
                                NetworkUtils.setWifiEnabled(true);
                            }else {
                                showNegativeToast(R.string.wifi_open_request,"");
                            }
                        }else {//继续处理逻辑
                            //获取权限
                            add(new RxPermissions(getActivity())
                                    .requestEach(Manifest.permission.ACCESS_WIFI_STATE,
                                            Manifest.permission.CHANGE_WIFI_STATE,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            Timber.d("permission = %s", permission.toString());
                                            if (permission.granted) {
                                                Timber.d("granted : %s", permission);
                                            } else {
                                                // A denied permission is turned into an error, which
                                                // ends the stream. The error consumer then shows the
                                                // rationale dialog, and the completion action, and
                                                // so navigation, never runs.
                                                throw new Exception(permission.name);

                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            Timber.e(throwable);
                                            showPermissionRationaleDialog(getString(R.string.permission_of_scan_message));
                                        }
                                    }, new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            //检测wifi是否是打开的。
                                            if (NetworkUtils.getWifiEnabled()){
                                                gotoBrainSearchConnect();
                                            } else {
                                                //打开系统wifi设置界面
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                    Timber.d(" Build.VERSION_CODES.Q 打开系统wifi设置界面");
                                                    Intent panelIntent =
                                                            new Intent(Settings.Panel.ACTION_WIFI);
                                                    startActivityForResult(panelIntent,1000);
                                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    Timber.d("NetworkUtils setWifiEnabled  < 29");
                                                    NetworkUtils.setWifiEnabled(true);
                                                }else {
                                                    showNegativeToast(R.string.wifi_open_request,"");
                                                }
                                            }
                                        }
                                    }), LIFECYCLE_DESTROY);
                        }
            }
        });
    }

    private void gotoBrainSearchConnect(){
        Timber.d("gotoBrainSearchConnect");
        try {
            if (connectBrain != null) {
                // A connected headband opens the connection page; otherwise the search page opens.
                // connectBrain is the view used to find the navigation controller, so nothing
                // happens when it is null, and any exception thrown while navigating is caught and
                // printed.
                if (AppDataManager.getInstance().isBrainConnect()) {
                    BrainConnectFragment.startBrainConnectFragment(connectBrain);
                } else {
                    BrainSearchConnectFragment.startBrainSearchConnectFragment(connectBrain);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 弹出权限说明对话框，提示用户去设置权限
     *
     * @param content 要显示给用户看的提示信息
     */
    public void showPermissionRationaleDialog(String content) {
        // Any earlier rationale dialog is dismissed if showing and dropped before a new one is
        // built with the new content.
        if (permissionRationaleDialog != null) {
            if (permissionRationaleDialog.isShowing()) {
                permissionRationaleDialog.dismiss();
            }
            permissionRationaleDialog = null;
        }
        // The first listener opens the app's permission settings through PermissionUtil and closes
        // the dialog; the second only closes it.
        permissionRationaleDialog = BaseDialogFactory.createPermissionRationaleDialog(content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去打开权限
                PermissionUtil.gotoPermission(getActivity());
                hideDialog(permissionRationaleDialog,"PermissionRationaleDialog");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(permissionRationaleDialog,"PermissionRationaleDialog");
            }
        });
        showDialog(permissionRationaleDialog, "PermissionRationaleDialog");
    }

    /**
     * 监听脑波状态
     */
    public void monitorBrainConnectState(){
        // Only BRAIN_CONNECT_SUCCESS shows the connected header; every other state value shows the
        // disconnected one and stops battery monitoring.
        socketStateDisposable = SocketManager.getSocketStateChangeEvent().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer state) throws Exception {
                Disposable subscribe = Observable.just(state).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer state) throws Exception {
                        setBrainConnectView(state == SocketManager.BRAIN_CONNECT_SUCCESS);
                    }
                });
                // The inner subscription is handed to the base class with add(subscribe, LIFECYCLE_DESTROY) rather
                // than kept in a field.
                add(subscribe,LIFECYCLE_DESTROY);
            }
        });
    }

    /**
     * 设置导航栏的状态 -》带脑波
     */
    public void setBrainConnectView(boolean isConnect){
        // Connected: battery monitoring starts, the hint hides, and the type icon shows a hotspot
        // or a Wi-Fi image. The battery bar is then redrawn from the cached level.
        if (isConnect){
            monitorBatteryLevelData(true);
            if (connectText != null){
                connectText.setVisibility(View.GONE);
            }
            if (connectBrainType != null){
                connectBrainType.setVisibility(View.VISIBLE);
                if (AppDataManager.getInstance().isHostSport()){
                    connectBrainType.setImageResource(R.drawable.icon_hotspot_18_nav);
                }else {
                    connectBrainType.setImageResource(R.drawable.icon_wifi_18_nav);
                }
            }
            if (batterLinear != null){
                batterLinear.setVisibility(View.VISIBLE);
                setBatteryLevel(AppDataManager.getInstance().currentBatteryLevel,battery);
            }
        }else {
            // Disconnected: battery monitoring stops, the hint returns, and the icon and battery
            // bar are hidden.
            monitorBatteryLevelData(false);
            if (connectText != null){
                connectText.setVisibility(View.VISIBLE);
            }
            if (connectBrainType != null){
                connectBrainType.setVisibility(View.GONE);
            }
            if (batterLinear != null){
                batterLinear.setVisibility(View.GONE);
            }

        }
    }
    /**
     * 处理跳转设置页面返回值，做出相应处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("requestCode = %d resultCode = %d", requestCode, resultCode);
        // Request code 1000 matches the Wi-Fi panel started in gotoConnectBrain. The result code
        // is ignored, and only the current Wi-Fi state decides whether to go on to the connect
        // page.
        if (requestCode == 1000){//wifi设置页面
            //检测wifi是否是打开的。
            if (NetworkUtils.getWifiEnabled()){
                gotoBrainSearchConnect();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the four subscriptions held in fields; each is null-checked because initView
        // and initData may not have created it.
        if (socketStateDisposable != null){
            socketStateDisposable.dispose();
        }
        if (disposable!=null){
            disposable.dispose();
        }
        if (languageChangeDisposable != null){
            languageChangeDisposable.dispose();
        }
        if (brainBatteryLevelDisposable != null){
            brainBatteryLevelDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Event carried by AppDataManager's count-change stream: count is the new total, and type
     * selects the badge, where 1 is messages and 0 is creation per the field notes.
     */
    public static class MessagOrCreatCountChange{
        /**
         * 数量
         */
        int count;

        /**
         * 0是创建 1是消息
         */
        int type;

        public MessagOrCreatCountChange(int count, int type) {
            this.count = count;
            this.type = type;
        }

    }
}
