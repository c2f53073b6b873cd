/*
 * Runs a settings screen that shows the app's cache size and version. It has rows to clear the
 * cache, check for a newer version, open about-us and show the boot animation. Row clicks arrive
 * as throttled RxBinding streams, and the boot-animation and about-us clicks are passed on to the
 * MyListener given to setListener. initData reads the installed version, quietly asks the server
 * for a newer one and computes the cache size. While the cache and version work runs, a
 * ValueAnimator spins the row's icon until the result arrives. The cache and version streams pass
 * through SchedulerTransformer.IO2MainThread and are handed to add with LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.setting.system_menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.AppVersionResponse;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.CleanUtils;
import com.lanbera.neuro.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class SystemMenuFragment extends BaseFragment {

    /**
     * Receives the boot-animation and about-us clicks. It stays null until setListener is called,
     * and each use checks for null first.
     */
    private MyListener myListener;
    /**
     * Set in initData. Only getNewVersion uses it, and only for logging; version comparisons use
     * currentVersionName.
     */
    private long currentVersionCode;
    /**
     * Name of the installed version. It is compared with the server's version_num and shown when
     * no newer version exists.
     */
    private String currentVersionName;

    @BindView(R.id.img_clear_cache)
    ImageView imgClearCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.img_version_info)
    ImageView imgVersionInfo;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.ll_version_info)
    LinearLayout llVersionInfo;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_boot_animation)
    LinearLayout llBootAnimation;

    /**
     * Spinner for the version icon. It is created on the first manual check and reused afterwards.
     */
    private ValueAnimator versionImageAnim;
    /**
     * Spinner for the cache icon, shared by getCacheSize and cleanCache and created on first use.
     * Whichever of the two finishes first cancels it for both.
     */
    private ValueAnimator cacheImageAnim;

    @Override
    public void initView(Bundle savedInstanceState) {
        // throttleFirst lets the first click through and drops further clicks within
        // Constant.BUTTON_THROTTLE_TIME, so a double tap starts only one action.
        RxView.clicks(llBootAnimation)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if(myListener!=null){
                            myListener.showBootAnimation();
                        }
                    }
                });
        RxView.clicks(llClearCache).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                cleanCache();
            }
        });

        RxView.clicks(llVersionInfo).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                getNewVersion();
            }
        });

        RxView.clicks(llAboutUs).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if(myListener!=null){
                    myListener.gotoAboutUs();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values come from PackageManager. If the lookup fails they fall back to 0 and an
        // empty string.
        currentVersionCode = getAppVersionCode(mContext);
        currentVersionName = getAppVersionName(mContext);
        tvVersionInfo.setText(getString(R.string.app_name) + " " + currentVersionName);

        // Returns at once when offline. Unlike getNewVersion, it shows no toast and no spinner.
        autoGetNewVersion();

        getCacheSize();
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_system_menu;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void getCacheSize() {
        // The icon is swapped to the refresh drawable and spun while the size is computed. The
        // trash icon is restored once the size arrives.
        imgClearCache.setImageResource(R.drawable.icon_refresh_small);
        if (cacheImageAnim == null) {
            cacheImageAnim = createAnimator(imgClearCache);
        }
        cacheImageAnim.start();
        add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Emits one value and never calls onComplete, so the stream ends only through an
                // error or disposal.
                String cacheSize = CleanUtils.getTotalCacheSize(mContext);
                Timber.i("cacheSize : %s", cacheSize);
                emitter.onNext(cacheSize);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .doOnDispose(() -> {
                    if (cacheImageAnim != null) {
                        cacheImageAnim.cancel();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String cacheSize) throws Exception {
                        // Cancelling makes the listener's onAnimationEnd run, which sets the
                        // icon's rotation back to 0.
                        if (cacheImageAnim != null) {
                            cacheImageAnim.cancel();
                        }
                        imgClearCache.setImageResource(R.drawable.icon_trash_white);
                        tvCacheSize.setText(cacheSize);
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
    }

    public void cleanCache() {
        imgClearCache.setImageResource(R.drawable.icon_refresh_small);
        if (cacheImageAnim == null) {
            cacheImageAnim = createAnimator(imgClearCache);
        }
        cacheImageAnim.start();
        add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Both caches are cleared before the size is measured again, so the value emitted
                // is the size after cleaning.
                CleanUtils.cleanInternalCache();
                CleanUtils.cleanExternalCache();
                String cacheSize = CleanUtils.getTotalCacheSize(mContext);
                Timber.i("cacheSize : %s", cacheSize);
                emitter.onNext(cacheSize);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .doOnDispose(() -> {
                    if (cacheImageAnim != null) {
                        cacheImageAnim.cancel();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String cacheSize) throws Exception {
                        if (cacheImageAnim != null) {
                            cacheImageAnim.cancel();
                        }
                        imgClearCache.setImageResource(R.drawable.icon_trash_white);
                        tvCacheSize.setText(cacheSize);
                        // The success toast appears only after the new size has been written to
                        // the text view.
                        showPositiveToast(R.string.cr_set_clearcacheyes, "");
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
    }

    public void autoGetNewVersion() {
        if (!AppDataManager.getInstance().isNetworkAvailable()) {
            return;
        }
        add(AppDataManager.getInstance().mApiHelper.getAppNewVersion()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<AppVersionResponse>() {
                    @Override
                    public void accept(AppVersionResponse appVersionList) throws Exception {

                        Timber.i(new Gson().toJson(appVersionList));

                        // Only the first list entry is used. A null response, a null list or an
                        // empty list leaves the views unchanged.
                        if (appVersionList != null && appVersionList.list != null && appVersionList.list.size() > 0) {
                            AppVersionResponse.AppVersionInfo info = appVersionList.list.get(0);
                            // The null check skips all view updates when the icon field is not
                            // set.
                            if (imgVersionInfo != null) {
                                // isHaveNewAppVision compares version names, not codes. When the
                                // server's version is newer, the warning icon and the server's
                                // version_num are shown.
                                if (AppUtils.isHaveNewAppVision(currentVersionName, info.version_num)) {
                                    imgVersionInfo.setImageResource(R.drawable.icon_waring);
                                    tvVersionInfo.setText(getString(R.string.app_name) + " " + info.version_num);
                                } else {
                                    tvVersionInfo.setText(getString(R.string.app_name) + " " + currentVersionName);
                                    imgVersionInfo.setImageResource(R.drawable.icon_refresh);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }), LIFECYCLE_DESTROY);
    }

    private void getNewVersion() {

        // A manual check while offline shows a toast and sends no request.
        if (!AppDataManager.getInstance().isNetworkAvailable()) {
            showNegativeToast(R.string.cr_no_internet, "");
            return;
        }

        //刷新动画
        imgVersionInfo.setImageResource(R.drawable.icon_refresh_small);
        if (versionImageAnim == null) {
            versionImageAnim = createAnimator(imgVersionInfo);
        }
        versionImageAnim.start();

        add(AppDataManager.getInstance().mApiHelper.getAppNewVersion()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<AppVersionResponse>() {
                    @Override
                    public void accept(AppVersionResponse appVersionList) throws Exception {

                        Timber.d("currentVersionCode = %d \n appVersion = %s", currentVersionCode, new Gson().toJson(appVersionList));

                        if (versionImageAnim != null) {
                            versionImageAnim.cancel();
                        }

                        // Uses the same first-entry rule as autoGetNewVersion. Here a newer
                        // version also opens the update dialog, and an up-to-date result shows a
                        // toast.
                        if (appVersionList != null && appVersionList.list != null && appVersionList.list.size() > 0) {
                            AppVersionResponse.AppVersionInfo info = appVersionList.list.get(0);
                            if (imgVersionInfo != null) {
                                if (AppUtils.isHaveNewAppVision(currentVersionName, info.version_num)) {
                                    imgVersionInfo.setImageResource(R.drawable.icon_waring);
                                    tvVersionInfo.setText(getString(R.string.new_version)+": " + getString(R.string.app_name) + " " + info.version_num);
                                    // Passes info.type == 0 as cancelAble. For example, type 1
                                    // gives false, so the dialog cannot be dismissed.
                                    showNewVersionDialog(info.type == 0, info);
                                } else {
                                    tvVersionInfo.setText(getString(R.string.app_name) + " " + currentVersionName);
                                    imgVersionInfo.setImageResource(R.drawable.icon_refresh);
                                    showPositiveToast(R.string.cr_set_latestversion, "");
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On failure the spinner stops and the icon goes back to the refresh drawable
                    // before the error toast appears.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (versionImageAnim != null) {
                            versionImageAnim.cancel();
                        }

                        if (imgVersionInfo != null) {
                            imgVersionInfo.setImageResource(R.drawable.icon_refresh);
                        }
                        showCommonExceptionToast(throwable);
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * The dialog is tagged new_app_version_dialog. Its confirm action hides that same tag and then
     * opens the download page.
     */
    private void showNewVersionDialog(boolean cancelAble, AppVersionResponse.AppVersionInfo appVersion) {
        showDialog(BaseDialogFactory.createNewAppVersionDialog(cancelAble, appVersion.app_desc,
                view -> {
                    hideDialog(null, "new_app_version_dialog", true);
                    downloadNewApk(appVersion);
                }), "new_app_version_dialog", true);
    }

    public void downloadNewApk(AppVersionResponse.AppVersionInfo appVersion) {

        // The flavor name picks the store. yingyongbao and xiaomi get their own pages, and any
        // other flavor gets the Google Play page built from the package name.
        String appFlavorName = AppUtils.getAppFlavorName(getContext());

        try {
            String marketUrl = "https://play.google.com/store/apps/details?id=" + Utils.getApp().getPackageName();
            if (TextUtils.equals("yingyongbao", appFlavorName)) {
                marketUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=" + Utils.getApp().getPackageName();
            } else if (TextUtils.equals("xiaomi", appFlavorName)) {
                // For xiaomi the market app is tried first. If toMarket reports success, the
                // method returns and no URL is opened.
                boolean isOpenFromMarket = AppUtils.toMarket(getContext(), Utils.getApp().getPackageName());
                if (isOpenFromMarket)
                    return;
                marketUrl = "https://app.mi.com/details?id=" + Utils.getApp().getPackageName();
            }

            Uri uri = Uri.parse(marketUrl);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            Log.e("componentName==", "componentName22==" + in.resolveActivity(getContext().getPackageManager()));

            // startActivity throws ActivityNotFoundException when no app can handle the URL, which
            // leads to the catch below.
            startActivity(in);

            Timber.d("版本更新弹窗 浏览器 ");
        } catch (android.content.ActivityNotFoundException anfe) {
            Timber.d("GoogleMarket Intent not found");
            // The fallback message names the same store chosen above, with Google Play for any
            // other flavor.
            String format = String.format("Please go to %s to download the latest version", "GooglePlay");
            if (TextUtils.equals("yingyongbao", appFlavorName)) {
                format = String.format("请去%s下载最新版本", "应用宝");
            } else if (TextUtils.equals("xiaomi", appFlavorName)) {
                format = String.format("请去%s下载最新版本", "小米应用商店");
            }


            showNegativeToast(format, "");
        }


    }

    /**
     * Builds a spinner whose value runs from 0 to 360 over 800 ms and repeats from the start. The
     * view therefore turns one full circle every 800 ms until it is cancelled.
     */
    public ValueAnimator createAnimator(ImageView view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
        // Integer.MAX_VALUE repeats keep it going for as long as the screen needs it, so callers
        // stop it with cancel.
        animator.setRepeatCount(Integer.MAX_VALUE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Rotation is applied only while the view is visible; a hidden view keeps its last
                // angle.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    view.setRotation((Float) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (view != null) {
                    view.setRotation(0);
                }
            }
        });
        return animator;
    }

    public long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists only from API 28 (P) on. Older devices read the int
            // versionCode field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }

    /**
     * 获取版本名称
     *
     * @param context 上下文
     */
    public static String getAppVersionName(Context context) {
        // Returns an empty string if the package lookup fails.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    /**
     * Stored as given. Passing null turns off the boot-animation and about-us callbacks.
     */
    public void setListener(MyListener listener){
        this.myListener = listener;
    }

    /**
     * Callbacks the host implements for the two rows this fragment does not handle itself.
     */
    public interface MyListener{
        void showBootAnimation();

        void gotoAboutUs();
    }


}
