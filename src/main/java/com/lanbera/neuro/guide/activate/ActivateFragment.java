/*
 * Runs the device activation guide screen: it keeps the display on, reacts to connection and guide
 * events, and routes the user to the next step. initView reads the "isShowBorn" argument and may
 * show the initialisation notice. onResume starts two RxJava subscriptions, one for socket state
 * and one for guide data, then branches on the AppDataManager flags. Both subscriptions hop to the
 * main thread and end in showBrainConnectDialog or dialogShow, which share the dialogLinear views
 * and the connectDialog field. Static helpers navigate to this destination, optionally popping a
 * back-stack entry and passing isShowBorn.
 */
package com.lanbera.neuro.guide.activate;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment2;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.guide.ActivateGuideData;
import com.lanbera.neuro.main.HomeFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * 激活引导
 */
public class ActivateFragment extends BaseFragment {

    /**
     * Shared singleton; onResume reads its guide flags and connection state from it.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();
    @BindView(R.id.center_image)
    ImageView centerImage;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.dialog_linear)
    LinearLayout dialogLinear;
    @BindView(R.id.dialog_linear_image)
    ImageView dialogLinearImage;
    @BindView(R.id.dialog_linear_text)
    TextView dialogLinearText;
    /**
     * Filled from the fragment arguments in initView; while true, the init notice stays visible
     * and dialogShow(2) will not hide it.
     */
    boolean isShowBorn;

    /**
     * Kept so that showBrainConnectDialog can skip building a second dialog while one is showing,
     * and so that the click handlers can hide this same instance.
     */
    BaseTitleDialogFragment2 connectDialog;
    /**
     * Checked in monitorBrainState so that each onResume subscribes again only after the earlier
     * subscription has been disposed.
     */
    Disposable socketStateDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The screen stays on for the whole guide; onDestroyView clears the same flag.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing key reads as false through Bundle.getBoolean's default, so navigating
            // without arguments leaves the notice hidden.
            isShowBorn = bundle.getBoolean("isShowBorn");
        }
        if (isShowBorn) {
            dialogLinear.setVisibility(View.VISIBLE);
            dialogLinearImage.setVisibility(View.VISIBLE);
            dialogLinearText.setText(R.string.cr_gd_brain_init);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both monitors register through add with LIFECYCLE_DESTROY and guard against live
        // subscriptions, so calling them on every resume never stacks duplicates.
        monitorBrainState();
        monitorBrainActivateGuideData();//连接成功监控设置是否提示用户

        Timber.i("mDataManager.guideOrActivate==" + mDataManager.guideOrActivate);
        // A value of 2 skips the guide: the rename step replaces this screen and pops
        // fragment_activate inclusively, so back does not return here.
        if (mDataManager.guideOrActivate == 2) {
            ActivateReNameFragment.startActivateReNameFinshCurrent(rootView, R.id.fragment_activate);
        } else {
            if (!mDataManager.isBrainConnect()) {
                showBrainConnectDialog();
            }
            // A value of 1 only shows a toast. Otherwise guideUpdataMaterial is fed to dialogShow,
            // using the same 0/1/2 codes as command 102.
            if (mDataManager.guideCheckFirmwareUpdata == 1) {
                showNegativeToast(R.string.cr_tcp_firmware_update2, "");
            } else {
                dialogShow(mDataManager.guideUpdataMaterial);//判断是否提示
            }
        }


    }

    @Override
    public int setContentView() {
        return R.layout.fragment_activate;
    }

    /**
     * Same role as socketStateDisposable, but for the guide data stream.
     */
    private Disposable disposableBrainActivateGuideData;

    private void monitorBrainState() {
        if (socketStateDisposable == null || socketStateDisposable.isDisposed()) {
            // Any state other than BRAIN_CONNECT_SUCCESS shows the connect dialog; repeated events
            // are absorbed by the isShowing check in showBrainConnectDialog.
            add(socketStateDisposable = SocketManager.getSocketStateChangeEvent().subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer state) throws Exception {
                    // Because just emits when it is subscribed, subscribeOn(mainThread) delivers
                    // the value on the main thread, where the dialog and views may be touched.
                    Observable.just(state).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer state) throws Exception {
                            Timber.i("monitorBrainState   连接状态==%d", state);
                            if (state != SocketManager.BRAIN_CONNECT_SUCCESS) {
                                showBrainConnectDialog();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.e(throwable);
                        }
                    });
                }
            }), LIFECYCLE_DESTROY);
        }
    }

    private void monitorBrainActivateGuideData() {
        if (disposableBrainActivateGuideData == null || disposableBrainActivateGuideData.isDisposed()) {
            add(disposableBrainActivateGuideData = AppDataManager.getBrainActivateGuideData().subscribe(new Consumer<ActivateGuideData>() {
                @Override
                public void accept(ActivateGuideData cmd) throws Exception {
                    Observable.just(cmd).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ActivateGuideData>() {
                        @Override
                        public void accept(ActivateGuideData cmd) throws Exception {
                            int command = cmd.getCommand();
                            int parameter = cmd.getParameter();
                            // Command 102 carries a dialogShow type code in its parameter. Command
                            // 0x01 with parameter 0 shows the init notice; the null checks cover
                            // events that arrive after the views were unbound.
                            if (command == 102) {
                                dialogShow(parameter);
                            } else if (command == 0x01 && parameter == 0) {
                                if (dialogLinear != null) dialogLinear.setVisibility(View.VISIBLE);
                                if (dialogLinearImage != null) dialogLinearImage.setVisibility(View.VISIBLE);
                                if (dialogLinearText != null) dialogLinearText.setText(R.string.cr_gd_brain_init);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.e(throwable);
                        }
                    });
                }
            }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Type 0 shows the updating notice without its image, type 1 leaves for the search-connect
     * screen, and type 2 hides the notice; any other value does nothing.
     */
    private void dialogShow(int type) {
        switch (type) {
            case 0:
                dialogLinearText.setText(R.string.cr_gd_source_updating);
                dialogLinearImage.setVisibility(View.GONE);
                dialogLinear.setVisibility(View.VISIBLE);
                break;
            case 1:
                // dialogLinear serves only as the anchor view for finding the NavController.
                BrainSearchConnectFragment.startBrainSearchConnectFragmentFinsh(dialogLinear);
                break;
            case 2:
                // With isShowBorn set, the init notice survives type 2.
                if (!isShowBorn)
                    dialogLinear.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Pushes this screen on top of the current back stack without removing anything.
     */
    public static void startActivateFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.fragment_activate);
    }

    /**
     * setPopUpTo(actionId, true) removes actionId's entry and everything above it before pushing
     * this screen; passing the caller's own destination id means back skips the caller.
     */
    public static void startActivateFragmentFinshCurrent(View view, @IdRes int actionId) {
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(actionId, true).build();
        Navigation.findNavController(view).navigate(R.id.fragment_activate, null, navOptions);
    }

    /**
     * Same as the two-argument overload, plus the isShowBorn flag that initView reads.
     */
    public static void startActivateFragmentFinshCurrent(View view, @IdRes int actionId, boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBorn", isShow);
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(actionId, true).build();
        Navigation.findNavController(view).navigate(R.id.fragment_activate, bundle, navOptions);
    }

    public void showBrainConnectDialog() {
        // The notice is hidden first so that it does not linger behind the dialog.
        dialogLinear.setVisibility(View.GONE);
        if (connectDialog != null && connectDialog.isShowing()) {
            return;
        }
        connectDialog = BaseDialogFactory.createBrainConnectDialog2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Go connect" opens the search-connect screen; the second button returns home and
                // pops fragment_activate.
                hideDialog(connectDialog, "brain_connect_dialog");
                BrainSearchConnectFragment.startBrainSearchConnectFragmentFinsh(rootView);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialog(connectDialog, "brain_connect_dialog");
                HomeFragment.startHomeFragment(rootView, R.id.fragment_activate);
            }
        }, R.string.cr_gd_disconnect_tip, R.string.cr_gd_disconnect,
                getString(R.string.cr_gd_go_connect), getString(R.string.cr_gd_end));
        showDialog(connectDialog, "brain_connect_dialog");
    }

    @Override
    public void onDestroyView() {
        // Undoes the keep-screen-on flag that initView added, before the base class tears the view
        // down.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Returns the inverse of the isBrainDebug flag, so back handling changes only in debug
        // mode.
        return !AppDataManager.getInstance().isBrainDebug;
    }
}
