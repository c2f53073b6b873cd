package com.lanbera.neuro.device.guide;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

/**
 * 离线处理
 */
public class BrainSearchOfflineGuideFragment extends BaseFragment {

    /**
     * Stays 0 when the arguments carry no "nav_action_id".
     */
    int navActionId;

    @BindView(R.id.img_brain_wifi_set_step2)
    ImageView imgBrainWifiSetStep2;

    @BindView(R.id.tv_i_know)
    TextView tvIKnow;

    @Override
    public void initArguments(@NonNull Bundle arguments) {
        if (arguments.containsKey("nav_action_id")) {
            navActionId = arguments.getInt("nav_action_id", 0);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // throttleFirst passes the first tap and drops further taps inside the throttle window, so
        // a quick double tap fires once.
        RxView.clicks(tvIKnow)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Reuses the back-key handling, so this button and the system back key
                        // behave the same.
                        onBackPressed();
                    }
                });

        RxView.clicks(imgBrainWifiSetStep2)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The NavController is found from any view inside the fragment's
                        // hierarchy; tvIKnow serves that purpose here.
                        Navigation.findNavController(tvIKnow).navigate(R.id.action_guide_to_brain_network_set);
                    }
                });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_search_offline_guide;
    }

    @Override
    public boolean onBackPressed() {
        // Always redirects to the search-connect screen instead of popping, and returning true
        // marks the back event as consumed.
        BrainSearchConnectFragment.startBrainSearchConnectFragment(tvIKnow);
        return true;
    }
}
