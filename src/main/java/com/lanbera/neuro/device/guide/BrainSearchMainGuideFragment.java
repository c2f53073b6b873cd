/*
 * Lets the user choose between an online and an offline connection guide. The optional
 * nav_action_id read from the arguments is kept in navActionId and passed on to whichever guide is
 * chosen, through the typed action's setter. The header is reused with its help icon hidden and a
 * fixed title. Back does not pop this screen; it opens the search-connect screen through
 * BrainSearchConnectFragment's static starter.
 */
package com.lanbera.neuro.device.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;
import com.lanbera.neuro.widget.WrapContentTextView;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

/**
 * @Description: 搜索链接方式引导页面
 */
public class BrainSearchMainGuideFragment extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.tv_step_2)
    TextView tvStep2;
    @BindView(R.id.tv_brain_wifi_set_step1)
    TextView tvBrainWifiSetStep1;
    @BindView(R.id.img_brain_wifi_set_step1)
    ImageView imgBrainWifiSetStep1;
    @BindView(R.id.tv_brain_online)
    WrapContentTextView tvBrainOnline;
    @BindView(R.id.tv_brain_offline)
    WrapContentTextView tvBrainOffline;
    @BindView(R.id.img_brain_state)
    ImageView imgBrainState;
    @BindView(R.id.tv_brain_online_check)
    TextView tvBrainOnlineCheck;

    /**
     * Stays 0 when the arguments carry no nav_action_id.
     */
    int navActionId;

    @Override
    public void initArguments(Bundle args) {
        // The containsKey check keeps the default 0 when the key is absent. It does not guard
        // against args itself being null.
        if (args.containsKey("nav_action_id")) {
            navActionId = args.getInt("nav_action_id", 0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Hides the help icon from the reused header.
        imgHelp.setVisibility(View.GONE);
        tvTitle.setText(R.string.cr_tcp_nofind);

        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        // Each option is throttled like the back button, so a double tap cannot push the same
        // destination twice.
        RxView.clicks(tvBrainOnline)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        BrainSearchMainGuideFragmentDirections.ActionBrainSearchGuideMainToOnline action = BrainSearchMainGuideFragmentDirections.actionBrainSearchGuideMainToOnline();
                        // Forwards the id received here, so the next guide sees the same value; 0
                        // is passed when none was given.
                        action.setNavActionId(navActionId);
                        Navigation.findNavController(tvBrainOnline).navigate(action);
                    }
                });
        RxView.clicks(tvBrainOffline)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        BrainSearchMainGuideFragmentDirections.ActionBrainSearchGuideMainToOffline action = BrainSearchMainGuideFragmentDirections.actionBrainSearchGuideMainToOffline();
                        action.setNavActionId(navActionId);
                        Navigation.findNavController(tvBrainOnline).navigate(action);
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        // Returns true after starting the search-connect screen; no pop is done here.
        BrainSearchConnectFragment.startBrainSearchConnectFragment(imgBack);
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_search_main_guide;
    }
}
