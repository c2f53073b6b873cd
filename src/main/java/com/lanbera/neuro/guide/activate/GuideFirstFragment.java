/*
 * Shows the first-launch guide screen, which offers either to connect a brain device or to skip to
 * home; both choices record through User_SP that the app has been opened.
 */
package com.lanbera.neuro.guide.activate;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;
import com.lanbera.neuro.main.HomeFragment;
import com.lanbera.neuro.utils.ViewClickUtils;

public class GuideFirstFragment extends BaseFragment {

    @BindView(R.id.Skip)
    TextView Skip;
    @BindView(R.id.connect_button)
    TextView connectButton;

    @Override
    public void initView(Bundle savedInstanceState) {

        // setFlags replaces the whole flag set with underline alone, so anti-aliasing is switched
        // back on in the next line.
        Skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Skip.getPaint().setAntiAlias(true);

        ViewClickUtils.setClick(connectButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Tells the search-connect screen it was started from this guide.
                bundle.putBoolean("isStartHome",true);
                BrainSearchConnectFragment.startBrainSearchConnectFragment(connectButton,bundle);
                // The first-open flag is recorded only after the navigation has been requested.
                User_SP.setFirstOpenApp();
            }
        });

        ViewClickUtils.setClick(Skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before leaving, so skipping also counts as the first open.
                User_SP.setFirstOpenApp();
                HomeFragment.startHomeFinishAllFragment(Skip);
            }
        });
    }

    /**
     * 跳转到引导页界面
     * */
    public static void startGuideFirstFragent(View view) {
        Navigation.findNavController(view).navigate(R.id.fragment_guidefirst);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        // Always returns true; what that value means is decided by BaseFragment.
        return true;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_guide_first;
    }
}
