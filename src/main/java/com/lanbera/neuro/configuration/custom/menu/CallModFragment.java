/*
 * Lets the user pick actions, graphical programs and type-2 actions from the configurations of one
 * build, then hands the picks to the presenter to save locally. initView reads build_id and
 * localGraphicalCount from the arguments and builds two lists: a configuration list, and a grid
 * whose content follows the selected tab. initData asks the presenter for the configurations. The
 * first one is selected and its items are fetched; each later pick reuses items cached by position
 * or fetches them again. Picks are kept in mSelectActionList and mSelectGraphicList across
 * configurations, while counters on each UserConfiguration drive the three badges and the
 * select-all box.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.inter.OnItemClickListener;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.CommonNavigator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerTitleView;
import com.lanbera.neuro.widget.indicator.indicators.LinePagerIndicator;
import com.lanbera.neuro.widget.indicator.titles.ScaleTransitionPagerTitleView;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * View half of a presenter pair: requests go out through mPresenter, and results come back through
 * the CallModView callbacks further down.
 */
@RequiresPresenter(CallModPresenter.class)
public class CallModFragment extends BaseTitleFragment<CallModPresenter> implements CallModView {
    @BindView(R.id.rightSelectCount)
    TextView rightSelectCount;
    @BindView(R.id.centerSelectCount)
    TextView centerSelectCount;
    @BindView(R.id.leftSelectCount)
    TextView leftSelectCount;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.action_recycler)
    RecyclerView actionRecycler;
    @BindView(R.id.checkBox)
    TextView checkBox;
    @BindView(R.id.call)
    TextView call;

    /**
     * Three tab titles, filled in initTitleIndicator. Their order fixes the tab index used
     * everywhere: 0 shows mActionList, 1 shows mGraphicList and 2 shows mStreeActionList.
     */
    private String[] CHANNELS;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.viewBg)
    View viewBg;
    @BindView(R.id.title)
    TextView title;

    /**
     * Read from the arguments and passed to getBuildModList in initData.
     */
    int build_id;
    /**
     * Backs callModAdapter. A position in this list is also the key into actionInfoSparseArray and
     * programSparseArray.
     */
    List<UserConfiguration> configurationList;
    @BindView(R.id.modRecycler)
    RecyclerView modRecycler;
    CallModAdapter callModAdapter;

    /**
     * Configuration whose items are shown. Its counters and selectActionAll flag are what every
     * toggle and the select-all box update.
     */
    UserConfiguration selectModConfiguration;
    /**
     * Starts at 0, matching the first configuration that getBuildModListSuccess marks as selected.
     */
    int selectModPosition;

    CallModActionAdapter mActionAdapter;

    /**
     * Starts at 0, the tab initTitleIndicator selects, so onTabChanged(0) does nothing until
     * another tab has been chosen.
     */
    private int currentTab = 0;

    /**
     * Tab title views in the order the navigator adapter created them; initBadgeView uses them to
     * place the badges.
     */
    List<View> viewList;

    @Override
    public int setContentView() {
        return R.layout.fragment_call_mod;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Arguments are optional; a missing key leaves the int at 0, the Bundle default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            build_id = arguments.getInt("build_id");
            localGraphicalCount = arguments.getInt("localGraphicalCount");
        }
        viewList = new ArrayList<>();
        configurationList = new ArrayList<>();

        mSelectActionList = new ArrayList<>();
        mSelectGraphicList = new ArrayList<>();
        // Order matters: initActionRecyclerView sets emptyTextView, which actionChange needs, and
        // initBadgeView reads viewList, which the navigator adapter fills during
        // initTitleIndicator.
        initTitle();
        initActionRecyclerView();

        initModRecyclerView();

        initTitleIndicator();

        initBadgeView();
        initOnViewClick();

    }

    private void initOnViewClick() {
        ViewClickUtils.setClick(checkBox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is shown until a configuration is selected, so there is nothing to
                // toggle.
                if (selectModConfiguration == null) {
                    return;
                }
                // The box flips the stored flag. For example, with selectActionAll false,
                // selectState is true and every item becomes selected. setAllActionSelectState
                // leaves the flag alone, so the last step turns false into true and redraws the
                // box.
                boolean selectState = !selectModConfiguration.selectActionAll;
                setAllActionSelectState(selectState);
                if (callModAdapter != null) {
                    callModAdapter.notifyItemChanged(selectModPosition);
                }
                if (mActionAdapter != null) {
                    mActionAdapter.notifyDataSetChanged();
                }
                setCheckDrawableRight(!selectModConfiguration.selectActionAll);
            }
        });

        ViewClickUtils.setClick(call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one pick in either list is needed; otherwise only a toast is shown.
                if (mSelectActionList.isEmpty() && mSelectGraphicList.isEmpty()) {
                    showPositiveToast(R.string.cr_gc_select_empty, "");
                } else {
                    // Both lists can hold picks from several configurations, since they are never
                    // cleared when switching.
                    mPresenter.callModSaveLocal(mSelectActionList, mSelectGraphicList, localGraphicalCount);
                }
            }
        });
    }

    /**
     * Selecting adds each item of the three lists that is not yet in the shared selection, sets
     * isSelect and raises the matching counter: selectActionCount, selectStreeCount or
     * selectProgramCount. The contains check keeps an item from being counted twice. Deselecting
     * clears isSelect and lowers the counter for each item, then removes the three lists from the
     * shared selection after the loops.
     */
    private void setAllActionSelectState(boolean selectState) {
        if (mActionList != null && !mActionList.isEmpty()) {
            for (int i = 0; i < mActionList.size(); i++) {
                ActionInfo actionInfo = mActionList.get(i);
                if (actionInfo != null) {
                    if (selectState) {
                        if (!mSelectActionList.contains(actionInfo)) {
                            actionInfo.isSelect = true;
                            selectModConfiguration.selectActionCount++;
                            mSelectActionList.add(actionInfo);
                        }
                    } else {
                        selectModConfiguration.selectActionCount--;
                        actionInfo.isSelect = false;
                    }
                }
            }
        }
        if (mStreeActionList != null && !mStreeActionList.isEmpty()) {
            for (int i = 0; i < mStreeActionList.size(); i++) {
                ActionInfo actionInfo = mStreeActionList.get(i);
                if (actionInfo != null) {
                    if (selectState) {
                        if (!mSelectActionList.contains(actionInfo)) {
                            actionInfo.isSelect = true;
                            selectModConfiguration.selectStreeCount++;
                            mSelectActionList.add(actionInfo);
                        }
                    } else {
                        selectModConfiguration.selectStreeCount--;
                        actionInfo.isSelect = false;
                    }
                }
            }
        }
        if (mGraphicList != null && !mGraphicList.isEmpty()) {
            for (int i = 0; i < mGraphicList.size(); i++) {
                GraphicalProgram graphicalProgram = mGraphicList.get(i);
                if (graphicalProgram != null) {
                    if (selectState) {
                        if (!mSelectGraphicList.contains(graphicalProgram)) {
                            graphicalProgram.isSelect = true;
                            selectModConfiguration.selectProgramCount++;
                            mSelectGraphicList.add(graphicalProgram);
                        }
                    } else {
                        selectModConfiguration.selectProgramCount--;
                        graphicalProgram.isSelect = false;
                    }
                }
            }
        }
        // Left badge is actions, centre is graphical programs, right is type-2 actions.
        setLeftSelectCount(selectModConfiguration.selectActionCount);
        setCenterSelectCount(selectModConfiguration.selectProgramCount);
        setRightSelectCount(selectModConfiguration.selectStreeCount);
        // allActionCount becomes the total item count. For example, 3 actions, 2 type-2 actions
        // and 1 program give 6. It is only summed when mActionList exists.
        if (selectState) {
            int allActionCount = 0;
            if (mActionList != null) {
                allActionCount = mActionList.size() + (mStreeActionList == null ? 0 : mStreeActionList.size()) + (mGraphicList == null ? 0 : mGraphicList.size());
            }
            selectModConfiguration.allActionCount = allActionCount;
        } else {
            mSelectActionList.removeAll(mActionList);
            mSelectGraphicList.removeAll(mGraphicList);
            mSelectActionList.removeAll(mStreeActionList);
            selectModConfiguration.allActionCount = 0;
        }
    }

    /**
     * INVISIBLE rather than GONE, so the badge keeps its place while hidden at zero.
     */
    private void setLeftSelectCount(int count) {
        leftSelectCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        leftSelectCount.setText(count + "");
    }

    private void setRightSelectCount(int count) {
        rightSelectCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        rightSelectCount.setText(count + "");
    }

    private void setCenterSelectCount(int count) {
        centerSelectCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        centerSelectCount.setText(count + "");
    }

    /**
     * Each configuration row is one UserConfiguration; a click moves the selection and reloads the
     * grid.
     */
    private void initModRecyclerView() {
        modRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        callModAdapter = new CallModAdapter(configurationList);
        modRecycler.setAdapter(callModAdapter);
        callModAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClickListener(int position, View view) {
                // Tapping the row that is already selected changes nothing.
                if (position != selectModPosition) {
                    if (configurationList != null && configurationList.size() > position) {
                        UserConfiguration userConfiguration = configurationList.get(position);
                        if (userConfiguration != null) {
                            // The new row is marked selected, and the box shows the flag stored on
                            // that configuration.
                            userConfiguration.isSelect = true;
                            selectModConfiguration = userConfiguration;
                            setCheckDrawableRight(userConfiguration.selectActionAll);

                            // Lists cached by position skip the presenter. When both are null, the
                            // fetch result arrives later in swichModSuccess or swichModFailed.
                            List<ActionInfo> listActionInfo = actionInfoSparseArray.get(position);
                            List<GraphicalProgram> listProgram = programSparseArray.get(position);
                            if (listProgram == null && listActionInfo == null) {
                                mPresenter.swichModData(userConfiguration, position);
                            } else {
                                swichModSuccess(userConfiguration, listActionInfo, listProgram, position);
                            }
                            callModAdapter.notifyItemChanged(position);
                        }
                    }
                    // The previous row is unmarked here. That works because selectModPosition
                    // still holds the old index.
                    if (configurationList != null && configurationList.size() > selectModPosition) {
                        UserConfiguration userConfiguration = configurationList.get(selectModPosition);
                        if (userConfiguration != null) {
                            userConfiguration.isSelect = false;
                            callModAdapter.notifyItemChanged(selectModPosition);
                        }
                    }
                }
                // Updated last, for the reason given above.
                selectModPosition = position;
            }
        });
    }

    /**
     * Each badge is placed at the right edge of its tab title. The work is posted to tabLayout so
     * it runs after layout, when widths and lefts are known.
     */
    private void initBadgeView() {
        for (int i = 0; i < viewList.size(); i++) {
            View itemView = viewList.get(i);
            int finalI = i;
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (finalI == 0) {
                        if (leftSelectCount != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftSelectCount.getLayoutParams();
                            // The first badge uses only the tab width as its margin.
                            layoutParams.leftMargin = itemView.getWidth();
                            leftSelectCount.setLayoutParams(layoutParams);
                        }
                    } else if (finalI == 1) {
                        if (centerSelectCount != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) centerSelectCount.getLayoutParams();
                            // Right edge of the tab. For example, a tab at left 200 with width 150
                            // gives a margin of 350.
                            layoutParams.leftMargin = itemView.getLeft() + itemView.getWidth();
                            centerSelectCount.setLayoutParams(layoutParams);
                        }
                    } else if (finalI == 2) {
                        if (rightSelectCount != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rightSelectCount.getLayoutParams();
                            layoutParams.leftMargin = itemView.getLeft() + itemView.getWidth();
                            rightSelectCount.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }
    }

    private void initActionRecyclerView() {
        // Grid columns come from the width left after a fixed side area (220 + 20 plus both
        // paddings), divided by the item width. For example, if these resolve to 8, 220, 20 and
        // 100 px on a 1920 px screen, rvWidth is 1920 − 256 = 1664 and spanCount is 1664 / 100 =
        // 16 after integer division.
        int screenWidth = ScreenUtils.getRealScreenWidth(mContext);
        int padding = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_8);
        int leftWidth = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_220) + ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_20) + padding * 2;
        int rvWidth = screenWidth - leftWidth;
        int itemWidth = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_100);
        int spanCount = rvWidth / itemWidth;
        actionRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        actionRecycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        actionRecycler.setPadding(padding, 0, padding, 0);
        mActionAdapter = new CallModActionAdapter();
        // Wrapped in DecorAdapter so the empty view shows when the current tab has no items.
        DecorAdapter adapter = new DecorAdapter(mActionAdapter);
        actionRecycler.setAdapter(adapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_view, actionRecycler, false);
        // Kept so actionChange can reset the hint text whenever an empty tab is shown.
        emptyTextView = emptyView.findViewById(R.id.empty_text_hint);

        emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_cm_list_null));
        adapter.setEmptyView(emptyView);
        mActionAdapter.setOnItemClickListener(new CallModActionAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(int position, int tabChannel) {
                // The adapter reports the channel that actionChange gave it, so the position
                // indexes the list of that tab.
                if (tabChannel == 0) {
                    if (mActionList != null && mActionList.size() > position) {
                        ActionInfo actionInfo = mActionList.get(position);
                        if (actionInfo != null) {
                            actionSelectChange(actionInfo, tabChannel);
                        }
                    }
                } else if (tabChannel == 1) {
                    if (mGraphicList != null && mGraphicList.size() > position) {
                        GraphicalProgram graphicalProgram = mGraphicList.get(position);
                        if (graphicalProgram != null) {
                            // Same bookkeeping as actionSelectChange, but with selectProgramCount
                            // and mSelectGraphicList.
                            graphicalProgram.isSelect = !graphicalProgram.isSelect;
                            if (graphicalProgram.isSelect) {
                                mSelectGraphicList.add(graphicalProgram);
                                selectModConfiguration.allActionCount++;
                                // Runs before the counter is raised. If it triggers select-all,
                                // the item just added is already in mSelectGraphicList, so it is
                                // skipped there and counted once.
                                currentModIsSelectAll();
                                selectModConfiguration.selectProgramCount = selectModConfiguration.selectProgramCount + 1;
                            } else {
                                // Unticks the select-all box if it was ticked.
                                removeSelectAction();
                                selectModConfiguration.allActionCount--;
                                selectModConfiguration.selectProgramCount = selectModConfiguration.selectProgramCount - 1;
                                mSelectGraphicList.remove(graphicalProgram);
                            }
                        }
                    }
                } else {
                    if (mStreeActionList != null && mStreeActionList.size() > position) {
                        ActionInfo actionInfo = mStreeActionList.get(position);
                        actionSelectChange(actionInfo, tabChannel);
                    }
                }
                // After any toggle, refresh all three badges, the tapped cell and the
                // configuration row that shows the counts.
                setLeftSelectCount(selectModConfiguration.selectActionCount);
                setCenterSelectCount(selectModConfiguration.selectProgramCount);
                setRightSelectCount(selectModConfiguration.selectStreeCount);
                mActionAdapter.notifyItemChanged(position);
                if (callModAdapter != null) {
                    callModAdapter.notifyItemChanged(selectModPosition);
                }
            }
        });
    }

    /**
     * Flips one action and keeps the shared selection and counters in step. Channel 2 changes
     * selectStreeCount and any other channel changes selectActionCount; allActionCount moves by
     * one either way.
     */
    private void actionSelectChange(ActionInfo actionInfo, int tabChannel) {
        if (actionInfo != null) {
            actionInfo.isSelect = !actionInfo.isSelect;
            if (actionInfo.isSelect) {
                mSelectActionList.add(actionInfo);
                selectModConfiguration.allActionCount++;
                // Runs after the add and before the increment, so a select-all sweep sees the item
                // in mSelectActionList and does not count it again.
                currentModIsSelectAll();
                if (tabChannel == 2) {
                    selectModConfiguration.selectStreeCount = selectModConfiguration.selectStreeCount + 1;
                } else {
                    selectModConfiguration.selectActionCount = selectModConfiguration.selectActionCount + 1;
                }
            } else {
                removeSelectAction();
                selectModConfiguration.allActionCount--;
                if (tabChannel == 2) {
                    selectModConfiguration.selectStreeCount = selectModConfiguration.selectStreeCount - 1;
                } else {
                    selectModConfiguration.selectActionCount = selectModConfiguration.selectActionCount - 1;
                }
                mSelectActionList.remove(actionInfo);
            }
        }
    }

    /**
     * Ticks the box only when every non-null item in all three lists is selected; an empty or null
     * list counts as fully selected. A full match also runs the select-all sweep, and the box is
     * always set to the result.
     */
    private void currentModIsSelectAll() {
        boolean selectAll = true;

        if (mActionList != null && !mActionList.isEmpty()) {
            for (int i = 0; i < mActionList.size(); i++) {
                ActionInfo actionInfo = mActionList.get(i);
                if (actionInfo != null) {
                    if (!actionInfo.isSelect) {
                        selectAll = false;
                        break;
                    }
                }
            }
        }

        if (selectAll) {
            if (mStreeActionList != null && !mStreeActionList.isEmpty()) {
                for (int i = 0; i < mStreeActionList.size(); i++) {
                    ActionInfo actionInfo = mStreeActionList.get(i);
                    if (actionInfo != null) {
                        if (!actionInfo.isSelect) {
                            selectAll = false;
                            break;
                        }
                    }
                }
            }
        }

        if (selectAll) {
            if (mGraphicList != null && !mGraphicList.isEmpty()) {
                for (int i = 0; i < mGraphicList.size(); i++) {
                    GraphicalProgram graphicalProgram = mGraphicList.get(i);
                    if (graphicalProgram != null) {
                        if (!graphicalProgram.isSelect) {
                            selectAll = false;
                            break;
                        }
                    }
                }
            }
        }
        if (selectAll) {
            setAllActionSelect();
        }
        setCheckDrawableRight(selectAll);
    }

    /**
     * Called on every untick; it only changes the box if it was ticked.
     */
    private void removeSelectAction() {
        if (selectModConfiguration.selectActionAll) {
            setCheckDrawableRight(false);
        }
    }

    /**
     * The flag is stored on the configuration, so switching back to it restores the box.
     */
    private void setCheckDrawableRight(boolean selectActionAll) {
        selectModConfiguration.selectActionAll = selectActionAll;
        ViewLayoutUtils.setDrawableRight(checkBox, selectModConfiguration.selectActionAll ? R.drawable.call_action_checkbox_select : R.drawable.call_action_checkbox_nor);
    }

    private void setAllActionSelect() {
        setAllActionSelectState(true);
    }

    public void initTitleIndicator() {
        // Index order here must match the channels used in actionChange and the grid adapter.
        CHANNELS = new String[]{mContext.getResources().getString(R.string.cr_custom_motion_library), mContext.getResources().getString(R.string.cr_custom_graphic_library), mContext.getResources().getString(R.string.cr_gc_control)};

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // Left padding for every tab except the first spaces the titles apart.
            int padding = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_30);

            @Override
            public int getCount() {
                return CHANNELS == null ? 0 : CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Each title view is recorded so initBadgeView can place the badge next to it.
                viewList.add(simplePagerTitleView);
                if (index != 0) {
                    simplePagerTitleView.setPadding(padding, 0, 0, 0);
                }
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_3287FE));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_9ac4ff));
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_button));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved by hand to the tapped index with zero offset,
                        // then the grid is switched.
                        tabLayout.onPageSelected(index);
                        tabLayout.onPageScrolled(index, 0, 0);
                        onTabChanged(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.color_ff8225));
                return indicator;
            }

        });

        tabLayout.setNavigator(commonNavigator);
        // Starts on tab 0, matching currentTab.
        tabLayout.onPageSelected(0);
    }

    /**
     * Reselecting the current tab does not reload the grid.
     */
    public void onTabChanged(int index) {
        if (currentTab != index) {
            currentTab = index;
            actionChange(index);
        }
    }

    /**
     * Items of the configuration currently shown. swichModSuccess clears and refills them in
     * place.
     */
    private List<GraphicalProgram> mGraphicList;
    private List<ActionInfo> mActionList;
    private List<ActionInfo> mStreeActionList;
    int localGraphicalCount;
    /**
     * Raw presenter lists cached by configuration position, so revisiting a configuration needs no
     * fetch.
     */
    SparseArray<List<ActionInfo>> actionInfoSparseArray = new SparseArray<>();
    SparseArray<List<GraphicalProgram>> programSparseArray = new SparseArray<>();
    TextView emptyTextView;
    /**
     * Picks shared across all configurations; swichModSuccess matches against them to restore
     * isSelect.
     */
    private List<GraphicalProgram> mSelectGraphicList;
    private List<ActionInfo> mSelectActionList;

    /**
     * Index 0 shows actions with channel 0 and index 2 shows type-2 actions with channel 2. Any
     * other index shows graphical programs with channel 1.
     */
    private void actionChange(int currentTab) {
        if (currentTab == 0) {
            mActionAdapter.setActionList(mActionList, 0);
            if (mActionList == null || mActionList.isEmpty()) {
                emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_cm_list_null));
            }
        } else if (currentTab == 2) {
            mActionAdapter.setActionList(mStreeActionList, 2);
            if (mStreeActionList == null || mStreeActionList.isEmpty()) {
                emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_cm_list_null));
            }
        } else {
            mActionAdapter.setActionList(mGraphicList, 1);
            if (mGraphicList == null || mGraphicList.isEmpty()) {
                emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_cm_list_null));
            }
        }
        mActionAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    private void initTitle() {
        title.setText(LanguageUtils.getLanguageString(R.string.cr_gc_ref_mod));
        ViewColorUtils.setShapeSolidBg(viewBg, ContextCompat.getColor(mContext, R.color.white), ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_15));
        ViewLayoutUtils.setCommLeftMargen(cardView);
        ViewLayoutUtils.setCommRightMargen(viewBg);
        ViewColorUtils.setColor(leftSelectCount, ContextCompat.getColor(mContext, R.color.color_EA0023));
        ViewColorUtils.setColor(centerSelectCount, ContextCompat.getColor(mContext, R.color.color_EA0023));
        ViewColorUtils.setColor(rightSelectCount, ContextCompat.getColor(mContext, R.color.color_EA0023));
    }

    @BindPresenter
    CallModPresenter mPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Results come back in getBuildModListSuccess.
        mPresenter.getBuildModList(build_id);
    }

    @Override
    public void getBuildModListSuccess(List<UserConfiguration> userConfigurations) {
        // The first configuration is selected and its items fetched straight away;
        // selectModPosition is already 0.
        if (userConfigurations != null && !userConfigurations.isEmpty()) {
            UserConfiguration userConfiguration = userConfigurations.get(0);
            if (userConfiguration != null) {
                selectModConfiguration = userConfiguration;
                userConfiguration.isSelect = true;
                mPresenter.swichModData(userConfiguration, 0);
            }
        }
        configurationList.addAll(userConfigurations);
        callModAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the three shown lists for a configuration, from a fetch or from the cache. Each
     * item takes its isSelect from a matching pick, so selections survive switching away and back.
     */
    @Override
    public void swichModSuccess(UserConfiguration userConfiguration, List<ActionInfo> actionInfoList, List<GraphicalProgram> graphicalPrograms, int position) {
        if (mStreeActionList == null) {
            mStreeActionList = new ArrayList<>();
        } else {
            mStreeActionList.clear();
        }
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        } else {
            mActionList.clear();
        }

        if (mGraphicList == null) {
            mGraphicList = new ArrayList<>();
        } else {
            mGraphicList.clear();
        }
        if (graphicalPrograms != null && !graphicalPrograms.isEmpty() && mSelectGraphicList != null) {
            for (int i = 0; i < graphicalPrograms.size(); i++) {
                GraphicalProgram graphicalProgram = graphicalPrograms.get(i);
                mGraphicList.add(graphicalProgram);
                for (int j = 0; j < mSelectGraphicList.size(); j++) {
                    GraphicalProgram selectProgram = mSelectGraphicList.get(j);
                    // A program matches a pick when both model_id and gui_name are equal.
                    if (selectProgram.model_id == graphicalProgram.model_id && TextUtils.equals(selectProgram.gui_name, graphicalProgram.gui_name)) {
                        graphicalProgram.isSelect = selectProgram.isSelect;
                    }
                }
            }
        }
        if (actionInfoList != null && !actionInfoList.isEmpty()) {
            for (ActionInfo actionInfo : actionInfoList) {
                // model_id is copied from the configuration before matching, so actions with the
                // same actName in other configurations do not match.
                actionInfo.model_id = userConfiguration.model_id;
                if (mSelectActionList != null) {
                    for (int j = 0; j < mSelectActionList.size(); j++) {
                        ActionInfo selectAction = mSelectActionList.get(j);
                        if (selectAction.model_id == actionInfo.model_id && TextUtils.equals(selectAction.actName, actionInfo.actName)) {
                            actionInfo.isSelect = selectAction.isSelect;
                        }
                    }
                }

                // actType 2 goes to the right tab; every other type goes to the first tab.
                if (actionInfo.actType == 2) {
                    mStreeActionList.add(actionInfo);
                } else {
                    mActionList.add(actionInfo);
                }
            }
        }
        // Cached even when the lists are null or empty. A later click on this row only refetches
        // when both cached lists are null.
        actionInfoSparseArray.put(position, actionInfoList);
        programSparseArray.put(position, graphicalPrograms);
        setLeftSelectCount(userConfiguration.selectActionCount);
        setRightSelectCount(userConfiguration.selectStreeCount);
        setCenterSelectCount(userConfiguration.selectProgramCount);
        // Redisplays whichever tab is open, with the new configuration's items.
        actionChange(currentTab);
    }

    @Override
    public void swichModFailed() {
        // Shows empty lists and zero badges. Nothing is cached, so the next click on the row
        // fetches again.
        if (mGraphicList == null) {
            mGraphicList = new ArrayList<>();
        }
        mGraphicList.clear();
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }
        mActionList.clear();
        if (mStreeActionList == null) {
            mStreeActionList = new ArrayList<>();
        }
        mStreeActionList.clear();
        setLeftSelectCount(0);
        setCenterSelectCount(0);
        setRightSelectCount(0);
        actionChange(currentTab);
    }

    @Override
    public void callModToLocalSuccess() {
        // Leaves the screen once the presenter reports the picks were saved.
        finish();
    }

    private void finish() {
        // Any view in this fragment's hierarchy can locate the NavController; title is used for
        // that.
        NavController navController = Navigation.findNavController(title);
        navController.popBackStack();
    }


    /**
     * Entry point from another screen. The bundle should carry the build_id and
     * localGraphicalCount ints that initView reads.
     */
    public static void startCallModFragment(View v, Bundle bundle) {

        NavController navController = Navigation.findNavController(v);
        navController.navigate(R.id.fragment_callmod, bundle);
    }

}
