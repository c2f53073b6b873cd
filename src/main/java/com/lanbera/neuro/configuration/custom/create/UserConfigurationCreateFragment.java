/*
 * Screen for creating a user robot configuration, driven by its presenter and by Unity calls.
 * initView optionally runs two official-brain commands, tells Unity to use match mode 2, registers
 * throttled click handlers and shows a loading indicator that onModelInitFinish later hides.
 * initData then pauses struct and angle monitoring on a MainActivity host and starts creation in
 * the presenter. Saving is gated on the structure list and begins with a Unity capture.
 * onConfigurationSaveSuccess turns monitoring back on, sets the connection and configuration flags
 * and moves to the configuration menu.
 */
package com.lanbera.neuro.configuration.custom.create;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.UnityInterface;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;

@RequiresPresenter(UserConfigurationCreatePresenter.class)
public class UserConfigurationCreateFragment extends BaseFragment<UserConfigurationCreatePresenter> implements UserConfigurationCreateView {

    @BindPresenter
    UserConfigurationCreatePresenter mPresenter;
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_test)
    TextView tvTest;

    @Override
    public void initView(Bundle savedInstanceState) {
        isOnViewCreated = false;
        // Runs only when isFree is exactly 1. Both calls read isOfficialPro before it is reset, so
        // the reset must stay after them.
        if (mPresenter.mDataManager.isFree == 1) {
            mPresenter.mDataManager.commExecuteOfficialBrain(1, mPresenter.mDataManager.isOfficialPro,3);
            mPresenter.mDataManager.commExecuteOfficialBrain(2, mPresenter.mDataManager.isOfficialPro,2);

            // Reset to 0 so that later readers of the shared data manager do not see the previous
            // value.
            mPresenter.mDataManager.isOfficialPro=0;
        }
        UnityInterface.tellUnityMatchMode(2);

        // The debug-only test view is the sole way to reach test(), which feeds the bundled
        // success.json to the presenter.
        if (mPresenter.mDataManager.isBrainDebug) {
            tvTest.setVisibility(View.VISIBLE);
        }

        titleBar.setVisibility(View.VISIBLE);

        onViewClick();

        // The indicator stays up until onModelInitFinish calls hideLoading or the 10000 timeout
        // argument ends it.
        showLoading("",10000);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Monitoring stays off through creation and is switched back on with (true, false) in
        // onConfigurationSaveSuccess. A host of any other type is left untouched.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(false,false);
            ((MainActivity) mActivity).monitorAngleChange(false,false);
        }

        mPresenter.initCreate();

    }

    /**
     * Returns true to mark the back event as handled. Presenter state is cleared before Unity
     * switches to the EmptyPage scene and the back stack is popped. imgBack serves only as an
     * anchor for finding the NavController.
     */
    @Override
    public boolean onBackPressed() {

        /**
         * 返回事件
         */
        mPresenter.clear();

        UnityInterface.tellUnityLoadScene("EmptyPage");
        Navigation.findNavController(imgBack).popBackStack();

        return true;
    }

    public void onViewClick() {
        // throttleFirst passes only the first click in each throttle window. The back button calls
        // onBackPressed, so it gets the same cleanup as the system back key.
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onBackPressed();
            }
        });
        RxView.clicks(imgSave).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                //拍照
                if (mPresenter.mConfigurationInfo.STRUCTURE != null && mPresenter.mConfigurationInfo.STRUCTURE.size() > 1) {
                    captureModelPicture(1);
                } else {
                    showNegativeToast(R.string.cr_custom_robot_null, "");
                }
            }
        });

        RxView.clicks(tvTest).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                test();
            }
        });
    }

    /**
     * 拍照截图
     */
    @Override
    public void captureModelPicture(int model) {
        // The title bar is hidden before Unity is asked to capture the picture.
        setTitleVisibility(View.GONE);
        UnityInterface.tellUnityCaptureModelPicture(model);
    }

    /**
     * 设置标题栏的可见性
     */
    @Override
    public void setTitleVisibility(int visibility) {
        // Ignored when titleBar is null.
        if (titleBar != null) {
            titleBar.setVisibility(visibility);
        }
    }

    @Override
    public void onConfigurationSaveSuccess() {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(true,false);
            ((MainActivity) mActivity).monitorAngleChange(true,false);
        }

        //设置主板连接状态
        mPresenter.mDataManager.setMachSucess(true);
        // Sets both the foreground and background connection flags before the configuration flag.
        mPresenter.mDataManager.setBackGroundMachsucess(true);

        mPresenter.mDataManager.setUserConfiguration(true);

        // Unity is told to build the 3D model and to end the camera match process with code 3, and
        // only then does navigation leave this screen.
        UnityInterface.tellUnityCreate3DModel(1);
        UnityInterface.modelCameraMatchProcessFinished(3);

        Navigation.findNavController(imgBack).navigate(R.id.action_global_to_user_configuration_menu);
    }

    @Override
    public void onModelInitFinish() {
        hideLoading();
    }

    public void test() {
        try {
            InputStream inputStream = mContext.getAssets().open("success.json");
            // new String(byte[]) decodes with the platform default charset.
            String jsonStr = new String(FileManager.inputStreamToByte(inputStream));

            mPresenter.test(jsonStr);

        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and the presenter is not called.
            e.printStackTrace();
        }
    }


    @Override
    public int setContentView() {
        // Layout resource inflated for this screen.
        return R.layout.fragment_configuration_create;
    }
}
