/*
 * Loads the user configuration being edited, its stored info and its action list from the shared
 * UserConfigurationOperateHelper when data is initialised. The helper is fetched from
 * AppDataManager at construction, so the fragment sees whatever configuration that helper
 * currently holds. A missing configuration or info is reported through MyListener, but initData
 * goes on and still asks for the action list.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

import java.util.List;

public class ActionListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.mi_page_indicator)
    MagicIndicator miPageIndicator;
    @BindView(R.id.rl_list_container)
    ConstraintLayout rlListContainer;

    public UserConfiguration mConfiguration;
    private UserConfigurationInfo mConfigurationInfo;
    public AppDataManager mDataManager = AppDataManager.getInstance();
    public UserConfigurationOperateHelper mOperateHelper =
            (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
    private List<ActionInfo> mActionList;
    private int spanCount = 4;

    public static ActionListFragment newInstance(Bundle args) {
        ActionListFragment fragment = new ActionListFragment();
        // Arguments are attached only when given; null leaves none set.
        if (null != args)
            fragment.setArguments(args);
        ScreenUtils.getRealScreenWidth(Utils.getApp());
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_action_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initIndicator();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mConfiguration = mOperateHelper.getUserConfiguration();
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
        if (mConfiguration == null || mConfigurationInfo == null) {
            // The callback is optional; without one the failure goes unreported.
            if (null != myListener) {
                myListener.onDataInitFailed();
            }
        }
        mActionList = mOperateHelper.getCorrectActionList(
                mConfigurationInfo == null ? null : mConfigurationInfo.ACTIONS);
    }

    public void initIndicator() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Failure callback invoked from initData.
     */
    public interface MyListener {
        void onDataInitFailed();
    }

    private MyListener myListener;
}
