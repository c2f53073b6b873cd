/*
 * Shows progress for the brain activation guide as a three-step panel plus an overlay dialog,
 * driven by AppDataManager.getBrainActivateGuideData and the socket state stream. Both static
 * start methods set AppDataManager.bacBrainBorn and call UnityInterface.tellUnitySkillInit before
 * navigating here, and onDestroy clears that flag. Command 10 moves the panel through steps 0, 1
 * and 3, or shows the error overlay on 2. MyHandler timeouts and parameter 4 both end in
 * discernOver, which hides everything and calls commExecuteActivateBrain(11, 0). A positive
 * lottery argument skips the steps and finishes at once.
 */
package com.lanbera.neuro.guide.bac;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.guide.ActivateGuideData;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.CirleTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class BacBrainBornFragment extends BaseFragment {


    @BindView(R.id.bac_bron_con)
    ConstraintLayout bac_bron_con;
    @BindView(R.id.bron_linear)
    ConstraintLayout bron_linear;
    @BindView(R.id.bac_bron_step_1)
    CirleTextView bac_bron_step_1;
    @BindView(R.id.bac_bron_step_2)
    CirleTextView bac_bron_step_2;
    @BindView(R.id.bac_bron_step_3)
    CirleTextView bac_bron_step_3;
    @BindView(R.id.bac_bron_image_1)
    ImageView bac_bron_image_1;
    @BindView(R.id.bac_bron_image_2)
    ImageView bac_bron_image_2;
    @BindView(R.id.bac_bron_image_3)
    ImageView bac_bron_image_3;
    @BindView(R.id.bac_bron_step_success_1)
    ImageView bac_bron_step_success_1;
    @BindView(R.id.bac_bron_step_success_2)
    ImageView bac_bron_step_success_2;
    @BindView(R.id.bac_bron_step_success_3)
    ImageView bac_bron_step_success_3;
    @BindView(R.id.bac_bron_hint_1)
    TextView bac_bron_hint_1;
    @BindView(R.id.bac_bron_hint_2)
    TextView bac_bron_hint_2;
    @BindView(R.id.bac_bron_hint_3)
    TextView bac_bron_hint_3;
    @BindView(R.id.dialog_img_header)
    ImageView dialogImgHeader;
    @BindView(R.id.dialog_img)
    ImageView dialogImg;
    @BindView(R.id.dialog_hit_text)
    TextView dialogHitText;
    @BindView(R.id.dialog_linear)
    LinearLayout dialogLinear;

    AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Kept so monitorBrainActivateGuideData can see whether a live subscription already exists and
     * skip subscribing again on later onResume calls.
     */
    private Disposable disposableBrainActivateGuideData;
    Disposable socketStateDisposable;
    /**
     * Circle animation length in ms: 1000 * 3 = 3000, so each startAnimator call runs 3 s.
     */
    long duration = 1000 * 3;
    /**
     * Created in initView and nulled in onDestroyView and onDestroy. Its delayed messages use the
     * step parameter as their what value.
     */
    MyHandler handler;
    /**
     * Read from the "lottery" argument; it stays 0 when no bundle is given, which selects the
     * normal step flow.
     */
    int lottery;

    @Override
    public int setContentView() {
        return R.layout.fragment_bac_brain_born;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isOnViewCreated = false;
        // Keeps the screen on while the guide runs; onDestroyView clears the same flag.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getArguments();
        // handler must exist before showBacBornStep(0) below, which posts the two-minute timeout
        // through it.
        handler = new MyHandler(this);
        if (bundle != null) {
            lottery = bundle.getInt("lottery");
        }
        // Zero or negative starts the step display; any positive value goes straight to
        // discernOver.
        if (lottery <= 0) {
            showBacBornStep(0);
            // With isBrainDebug set, a simulated run plays on a 3 s chain: step 1 at 3 s, the
            // face-error overlay at 6 s and discernOver at 9 s. These runnables are posted on
            // bac_bron_hint_3 rather than through handler.
            if (AppDataManager.getInstance().isBrainDebug) {
                bac_bron_hint_3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBacBornStep(1);
                        bac_bron_hint_3.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBacBornDialog(R.drawable.cr_gd_bac_face_error, getString(R.string.cr_gd_bac_face_error), 2);
                                bac_bron_hint_3.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        discernOver();
                                    }
                                }, 1000 * 3);
                            }
                        }, 1000 * 3);

                    }
                }, 1000 * 3);
            }
        } else {
            discernOver();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both monitors check their Disposable first, so each resume leaves at most one live
        // subscription of each kind.
        monitorBrainActivateGuideData();
        monitorBrainState();

    }


    private void monitorBrainActivateGuideData() {
        if (disposableBrainActivateGuideData == null || disposableBrainActivateGuideData.isDisposed()) {
            // Each emitted value is re-emitted through Observable.just subscribed on the Android
            // main thread, so the view updates below run on the UI thread whatever thread the
            // source uses. Errors in the inner chain are only logged.
            add(disposableBrainActivateGuideData = AppDataManager.getBrainActivateGuideData()
                    .subscribe(activateGuideData -> {
                        Observable.just(activateGuideData)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(activateGuideData1 -> {
                                    int command = activateGuideData1.getCommand();
                                    int parameter = activateGuideData1.getParameter();
                                    // In command 10, parameters 0, 1 and 3 update the panel, 2
                                    // shows the error overlay without changing steps, and 4
                                    // finishes. Other parameters are ignored.
                                    if (command == 10) {
                                        switch (parameter) {
                                            case 0: //准备
                                                showBacBornStep(parameter);
                                                break;
                                            case 1://人脸检测
                                                showBacBornStep(parameter);
                                                break;
                                            case 2: //人脸不符合
                                                showBacBornDialog(R.drawable.cr_gd_bac_face_error, getString(R.string.cr_gd_bac_face_error), parameter);
                                                break;
                                            case 3:
                                            case 4://结束
                                                showBacBornStep(parameter);
                                                break;
                                            default:
                                                break;
                                        }
                                    } else if (command == 100) {
                                        // Command 100 with parameter 1 passes the tag
                                        // "name_notitle_sing_button_dialog" to hideDialog. Other
                                        // parameters do nothing.
                                        if (parameter == 1) {
                                            hideDialog(null, "name_notitle_sing_button_dialog");
                                        }
                                    }

                                }, throwable -> {
                                    Timber.e(throwable);
                                });
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Parameter 4 finishes at once. Otherwise the panel is revealed, and for 0, 1 or 3 the steps
     * already done get success icons and grey hints while the current circle animates. Any other
     * value only reveals the panel.
     */
    private void showBacBornStep(int parameter) {
        if (parameter == 4) {
            discernOver();
            return;
        }
        // Only the first call shows the panel and paints bac_bron_con white; later calls leave
        // both alone.
        if (bron_linear.getVisibility() == View.GONE) {
            bron_linear.setVisibility(View.VISIBLE);
            ViewColorUtils.setColor(bac_bron_con, ContextCompat.getColor(mContext, R.color.white));
        }
        if (parameter == 0) {
            // Starts a watchdog: after 1000 * 60 * 2 = 120000 ms MyHandler receives what 0 and
            // calls discernOver, unless discernOver has already cleared the queue.
            handler.sendEmptyMessageDelayed(parameter, 1000 * 60 * 2);
            bac_bron_step_1.startAnimator(duration);
            bac_bron_step_success_1.setVisibility(View.GONE);
            GlideUtils.setImageUrl(R.drawable.img_bac_bron_step1_act, bac_bron_image_1);
            bac_bron_hint_1.setText(LanguageUtils.getLanguageString(R.string.cr_gd_bac_init));
            bac_bron_step_success_2.setVisibility(View.GONE);
            GlideUtils.setImageUrl(R.drawable.img_bac_bron_step2_nor, bac_bron_image_2);
            bac_bron_hint_2.setVisibility(View.GONE);
            bac_bron_step_success_3.setVisibility(View.GONE);
            GlideUtils.setImageUrl(R.drawable.img_bac_bron_step3_nor, bac_bron_image_3);
            bac_bron_hint_3.setVisibility(View.GONE);
        } else if (parameter == 1) {
            // Stops and hides the first circle so its success icon shows, then animates step 2.
            // The step-0 watchdog is not removed here, so it still counts down.
            bac_bron_step_1.stopAnimator();
            bac_bron_step_1.setVisibility(View.INVISIBLE);
            bac_bron_step_success_1.setVisibility(View.VISIBLE);
            GlideUtils.setImageUrl(R.drawable.img_bac_bron_step1_act, bac_bron_image_1);
            bac_bron_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            bac_bron_step_2.startAnimator(duration);
            bac_bron_step_success_2.setVisibility(View.GONE);
            GlideUtils.setImageUrl(R.drawable.img_bac_bron_step2_act, bac_bron_image_2);
            bac_bron_hint_2.setVisibility(View.VISIBLE);
            bac_bron_hint_2.setText(LanguageUtils.getLanguageString(R.string.cr_gd_bac_face1));
            bac_bron_step_success_3.setVisibility(View.GONE);
            GlideUtils.setImageUrl(R.drawable.img_bac_bron_step3_nor, bac_bron_image_3);
            bac_bron_hint_3.setVisibility(View.GONE);
        } else if (parameter == 3) {
            bac_bron_step_1.stopAnimator();
            bac_bron_step_1.setVisibility(View.INVISIBLE);
            bac_bron_step_success_1.setVisibility(View.VISIBLE);
            GlideUtils.setImageUrl(R.drawable.img_bac_bron_step1_act, bac_bron_image_1);
            bac_bron_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            bac_bron_step_2.stopAnimator();
            bac_bron_step_2.setVisibility(View.INVISIBLE);
            bac_bron_step_success_2.setVisibility(View.VISIBLE);
            GlideUtils.setImageUrl(R.drawable.img_bac_bron_step2_act, bac_bron_image_2);
            bac_bron_hint_2.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            bac_bron_step_3.startAnimator(duration);
            bac_bron_step_success_3.setVisibility(View.GONE);
            GlideUtils.setImageUrl(R.drawable.img_bac_bron_step3_act, bac_bron_image_3);
            bac_bron_hint_3.setVisibility(View.VISIBLE);
            bac_bron_hint_1.setText(LanguageUtils.getLanguageString(R.string.cr_gd_bac_init_step3));


            // Holds step 3 for 3000 ms, after which MyHandler receives what 3 and calls
            // discernOver.
            handler.sendEmptyMessageDelayed(parameter, 1000 * 3);
        }


    }

    /**
     * Reveals the overlay if it is hidden, then sets its text and image. The overlay stays up
     * until hintBacBornDialog runs.
     */
    private void showBacBornDialog(int imgae, String text, int parameter) {
        if (dialogLinear.getVisibility() == View.GONE) {
            dialogLinear.setVisibility(View.VISIBLE);
        }
        dialogHitText.setText(text);
        GlideUtils.setBacBronImageU(imgae, dialogImg);
    }


    private void hintBacBornDialog() {
        if (dialogLinear.getVisibility() == View.VISIBLE) {
            dialogLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Drops every pending MyHandler message first, so a queued timeout cannot trigger a second
     * finish. It then hides the overlay and panel and reports to the device.
     */
    private void discernOver() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        hintBacBornDialog();
        if (bron_linear.getVisibility() == View.VISIBLE) {
            bron_linear.setVisibility(View.GONE);
        }
        mDataManager.commExecuteActivateBrain(11, 0);
    }

    private void monitorBrainState() {
        // Subscribes once per live Disposable, like the guide-data monitor, and moves each state
        // to the main thread before touching views.
        if (socketStateDisposable == null || socketStateDisposable.isDisposed()) {
            add(socketStateDisposable = SocketManager.getSocketStateChangeEvent().
                    subscribe(state -> {
                        Observable.just(state)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(state1 -> {
                                    // Any state other than BRAIN_CONNECT_SUCCESS hides only the
                                    // overlay; the step panel is left as it is.
                                    if (state1 != SocketManager.BRAIN_CONNECT_SUCCESS) {
                                        hintBacBornDialog();
                                    }
                                }, throwable -> {
                                    Timber.e(throwable);
                                });
                    }), LIFECYCLE_DESTROY);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false while isBrainDebug is set and true otherwise.
        if (AppDataManager.getInstance().isBrainDebug) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Matches the addFlags call in initView, so keep-screen-on does not outlive the view.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bacBrainBorn is true only from a start method's call until this fragment is destroyed.
        AppDataManager.getInstance().bacBrainBorn = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Navigates without arguments, so lottery stays 0 and the step flow runs; Unity receives "1".
     */
    public static void startBacBrainBornFragment(View view) {
        AppDataManager.getInstance().bacBrainBorn = true;
        UnityInterface.tellUnitySkillInit("1");
        Navigation.findNavController(view).navigate(R.id.fragment_bacbrainborn);
    }

    /**
     * Puts lottery in the bundle and sends it to Unity as its decimal string, then pops the back
     * stack up to and including currentId. For example, lottery 2 sends "2" and makes initView
     * call discernOver right away.
     */
    public static void startBacBrainBornFragmentFinshCurrent(View view, int lottery, int currentId) {
        AppDataManager.getInstance().bacBrainBorn = true;
        Bundle bundle = new Bundle();
        bundle.putInt("lottery", lottery);
        UnityInterface.tellUnitySkillInit(lottery + "");
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(currentId, true)
                .build();

        Navigation.findNavController(view).navigate(R.id.fragment_bacbrainborn, bundle, navOptions);
    }

    /**
     * Static and holding only a WeakReference, so queued delayed messages do not keep the fragment
     * itself reachable.
     */
    static class MyHandler extends Handler {
        WeakReference<BacBrainBornFragment> weakReference;

        public MyHandler(BacBrainBornFragment bacBrainBornFragment) {
            weakReference = new WeakReference<>(bacBrainBornFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BacBrainBornFragment fragment = weakReference.get();
            // what 0 comes from the step-0 watchdog and what 3 from the step-3 delay. Values 0, 3
            // and 4 all call discernOver, and any other value is ignored.
            switch (msg.what) {
                case 0:
                    fragment.discernOver();
                    break;
                case 3:
                case 4:
                    fragment.discernOver();
                    break;
            }
        }
    }
}
