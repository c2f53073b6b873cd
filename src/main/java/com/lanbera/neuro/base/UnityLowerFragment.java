package com.lanbera.neuro.base;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.sizu.OfficialProFragment;

import timber.log.Timber;

/**
 * Lies under the Unity view while a pro official model is controlled from Unity: it hosts the
 * OfficialProFragment that carries Unity's commands to the brain and the camera, and leaves when
 * that fragment reports the exit.
 */
public class UnityLowerFragment extends BaseFragment {

    private int proNumber;
    private OfficialProFragment proFragment;

    public static void startUnityLowerFragment(View view, Bundle bundle) {
        Navigation.findNavController(view).navigate(R.id.unity_lower_fragment, bundle);
    }

    /**
     * Removes popUpTo, inclusive, from the back stack on the way.
     */
    public static void startUnityLowerFragment(View view, int popUpTo, Bundle bundle) {
        NavOptions options = new NavOptions.Builder().setPopUpTo(popUpTo, true).build();
        Navigation.findNavController(view).navigate(R.id.unity_lower_fragment, bundle, options);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_unity_lower;
    }

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            proNumber = bundle.getInt("proNumber");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        proFragment = new OfficialProFragment(proNumber);
        proFragment.setExitListener(new ChangeListener() {
            @Override
            public void exit(int exitCode) {
                Timber.i("exit %d", exitCode);
                if (mRootView != null) {
                    Navigation.findNavController(mRootView).popBackStack(R.id.fragment_official_home, false);
                }
            }

            @Override
            public void takePicture() {
                Timber.i("takePicture");
            }

            @Override
            public void pictureSuccess(String path) {
                showPositiveToast(R.string.cr_save_success, "");
            }

            @Override
            public void takePictureFailed() {
                Timber.i("takePictureFailed");
            }
        });
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_pro_container, proFragment, "OfficialProFragment")
                .commitNowAllowingStateLoss();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressed() {
        // Leaving takes the brain out of the program the same way Unity's exit does.
        if (proFragment != null && proFragment.isAdded()) {
            proFragment.officialExit(0);
        } else if (mRootView != null) {
            Navigation.findNavController(mRootView).popBackStack();
        }
        return true;
    }

    /**
     * What the pro screen reports: the exit and the course of a photo taken for Unity.
     */
    public interface ChangeListener {
        void exit(int exitCode);

        void takePicture();

        void pictureSuccess(String path);

        void takePictureFailed();
    }
}
