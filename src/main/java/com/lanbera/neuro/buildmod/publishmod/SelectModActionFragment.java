/*
 * Lets the user choose which actions, graphical programs and evaluation actions of a configuration
 * to attach to a blog post. initView restores earlier choices from static fields on
 * PublishBlogFragment, builds a three-tab indicator and one grid, and initData asks the presenter
 * to load the configuration, whose lists arrive in swichModSuccess or swichModFailed. Tapping a
 * tab swaps which list the shared adapter shows, and tapping an item toggles its isSelect flag,
 * edits the matching selected list and counter on the configuration, and refreshes the count
 * badges. The done button writes the selected lists, the configuration and the share flag back to
 * PublishBlogFragment before going to or returning to it.
 */
package com.lanbera.neuro.buildmod.publishmod;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliya.adapter.DecorAdapter;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.community.newcommunity.publish.PublishBlogFragment;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.custom.menu.CallModActionAdapter;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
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
import java.util.Iterator;
import java.util.List;

/**
 * 发帖时选择配件
 */
@RequiresPresenter(SelectModActionPresenter.class)
public class SelectModActionFragment extends BaseTitleFragment<SelectModActionPresenter> implements SelectModActionView {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rightText)
    TextView rightText;

    @BindView(R.id.cb_gui_source)
    CheckBox cbGuiSource;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //动作库选中总数
    @BindView(R.id.leftSelectCount)
    TextView leftSelectCount;
    //GUI库选中总数
    @BindView(R.id.centerSelectCount)
    TextView centerSelectCount;
    //评价库选中总数
    @BindView(R.id.rightSelectCount)
    TextView rightSelectCount;

    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;

    @BindView(R.id.selectAllAction)
    TextView selectAllAction;

    /**
     * Presenter that loads the configuration's lists; bound through the annotation rather than
     * created here.
     */
    @BindPresenter
    SelectModActionPresenter mPresenter;

    /**
     * 是否是发帖
     */
    boolean isStarPublishblog = false;

    /**
     * Tab titles in tab-index order: 0 actions, 1 graphical library, 2 the evaluation list,
     * matching the page indexes used by actionChange and the item click listener.
     */
    private String[] CHANNELS;
    /**
     * Title views collected as getTitleView creates them, read by initBadgeView to place each
     * count badge beside its tab.
     */
    List<View> viewList;

    /**
     * Configuration passed in the arguments; it carries the three select counters and the
     * selectActionAll flag, so every toggle writes straight into it and it is handed back to
     * PublishBlogFragment on done.
     */
    UserConfiguration configuration;

    /**
     * Whether the GUI source is shared; true unless PublishBlogFragment already holds a value from
     * an earlier visit.
     */
    boolean isShareGuiSource = true;
    List<UserConfiguration> configurationList;

    /**
     * One adapter for all three tabs; actionChange swaps its list and page index.
     */
    CallModActionAdapter mActionAdapter;

    private List<GraphicalProgram> mGraphicList; // GUI库
    private List<ActionInfo> mActionList; // 动作库
    private List<ActionInfo> mStreeActionList; //评价库
    private List<ActionInfo> mSelectActionList; // 已选动作库
    private List<GraphicalProgram> mSelectGraphicList; // 已选 GUI库

    @Override
    public void initData(Bundle savedInstanceState) {
        // Depends on initView having already read configuration from the arguments; the loaded
        // lists are taken in by swichModSuccess or swichModFailed.
        mPresenter.initActionData(configuration);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The configuration must be present, since initTitle and every toggle dereference it
            // without a null check.
            configuration = bundle.getParcelable("configuration");
            isStarPublishblog = bundle.getBoolean("isStarPublishblog");
        }
        isOnViewCreated = false;
        viewList = new ArrayList<>();
        configurationList = new ArrayList<>();
        //提交时已选配件
        mSelectActionList = new ArrayList<>();
        mSelectGraphicList = new ArrayList<>();
        // Earlier selections are reused by reference, not copied, so adding to or removing from
        // mSelectActionList and mSelectGraphicList also edits the lists held by
        // PublishBlogFragment even before done is tapped.
        if (PublishBlogFragment.selectActionInfo != null) {
            mSelectActionList = PublishBlogFragment.selectActionInfo;
        }
        if (PublishBlogFragment.selectGraphic != null) {
            mSelectGraphicList = PublishBlogFragment.selectGraphic;
        }
        if (PublishBlogFragment.isShareGuiSource != null) {
            isShareGuiSource = PublishBlogFragment.isShareGuiSource;
        }
        // Order matters: the adapter is created before tabs can be clicked (actionChange uses it),
        // and initBadgeView runs after initTitleIndicator because it reads the title views that
        // indicator adds to viewList.
        initTitle();
        onViewClick();
        initActionRecyclerView();
        initTitleIndicator();
        initBadgeView();
    }

    /**
     * Places each count badge at the right edge of its tab title. The work is posted so the title
     * sizes are read later on the UI thread rather than immediately, and the null checks cover the
     * badge views no longer being bound when it runs.
     */
    private void initBadgeView() {
        for (int i = 0; i < viewList.size(); i++) {
            final View view = viewList.get(i);
            final int position = i;
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (position == 0) {
                        if (leftSelectCount != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftSelectCount.getLayoutParams();
                            // The first tab sits at the start, so its width alone is the right
                            // edge.
                            layoutParams.leftMargin = view.getWidth();
                            leftSelectCount.setLayoutParams(layoutParams);
                        }

                    } else if (position == 1) {
                        if (centerSelectCount != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) centerSelectCount.getLayoutParams();
                            // Right edge of a later tab, e.g. a title at left 300 with width 120
                            // puts the badge margin at 420.
                            layoutParams.leftMargin = view.getLeft() + view.getWidth();
                            centerSelectCount.setLayoutParams(layoutParams);
                        }

                    } else if (position == 2) {
                        if (rightSelectCount != null) {
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rightSelectCount.getLayoutParams();
                            layoutParams.leftMargin = view.getLeft() + view.getWidth();
                            rightSelectCount.setLayoutParams(layoutParams);
                        }

                    }
                }
            });
        }
    }

    /**
     * Builds the three-tab indicator; clicks on a title move the indicator and switch the grid's
     * list through onTabChanged.
     */
    public void initTitleIndicator() {
        CHANNELS = new String[]{mContext.getResources().getString(R.string.cr_custom_motion_library),
                mContext.getResources().getString(R.string.cr_custom_graphic_library), mContext.getResources().getString(R.string.cr_gc_control)};

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS == null ? 0 : CHANNELS.length;
            }

            // Spacing between tabs, applied as left padding to every title except the first.
            int padding = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_30);

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Recorded so initBadgeView can measure this title later.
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
                        // The indicator is moved by hand: select the tab and report a scroll with
                        // zero offset, then swap the grid content.
                        tabLayout.onPageSelected(index);
                        tabLayout.onPageScrolled(index, 0f, 0);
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
        // Marks the first tab as selected, matching currentTab's starting value of 0.
        tabLayout.onPageSelected(0);
    }

    /**
     * Sizes the grid to the space left beside the side panels and wires item taps to the selection
     * bookkeeping. Column count is the remaining width divided by the item width, e.g. a 1920 px
     * screen with dp_220, dp_52 and dp_90 resolving to 440, 104 and 180 gives 1920 - 440 - 208 =
     * 1272, and 1272 / 180 = 7 columns. The remaining width must fit at least one column, as
     * GridLayoutManager rejects a span count below 1.
     */
    private void initActionRecyclerView() {
        int screenWidth = ScreenUtils.getRealScreenWidth(mContext);
        int mainPanelWidth = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_52);
        int dimensionDp220 = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_220);
        int recyclerViewWidth = screenWidth - dimensionDp220 - mainPanelWidth * 2;
        int dimensionDp90 = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_90);
        int customizedSpanCount = recyclerViewWidth / dimensionDp90;

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, customizedSpanCount));
        mActionAdapter = new CallModActionAdapter();
        DecorAdapter mDecorAdapter = new DecorAdapter(mActionAdapter);
        recyclerView.setAdapter(mDecorAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_view, recyclerView, false);
        TextView emptyTextHint = emptyView.findViewById(R.id.empty_text_hint);
        emptyTextHint.setText(R.string.cr_cm_list_null);
        // Shown by the decorating adapter in place of the grid items; its hint text is set before
        // it is attached.
        mDecorAdapter.setEmptyView(emptyView);
        mActionAdapter.setOnItemClickListener(new CallModActionAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(int position, int actionType) {

                if (actionType == 0) {
                    if (mActionList != null && mActionList.size() > position) {
                        ActionInfo actionInfo = mActionList.get(position);
                        if (actionInfo != null) {
                            actionSelectChange(actionInfo, actionType);
                        }

                    }
                } else if (actionType == 1) {
                    if (mGraphicList != null && mGraphicList.size() > position) {
                        GraphicalProgram graphicalProgram = mGraphicList.get(position);
                        if (graphicalProgram != null) {
                            // Selecting adds the program, counts it and checks whether everything
                            // is now selected; deselecting first clears the select-all mark, then
                            // uncounts and removes the program.
                            graphicalProgram.isSelect = !graphicalProgram.isSelect;
                            if (graphicalProgram.isSelect) {
                                mSelectGraphicList.add(graphicalProgram);
                                configuration.selectProgramCount++;
                                currentModIsSelectAll();
                            } else {
                                removeSelectAction();
                                configuration.selectProgramCount--;
                                mSelectGraphicList.remove(graphicalProgram);
                            }
                        }
                    }
                } else {
                    if (mStreeActionList != null && mStreeActionList.size() > position) {
                        ActionInfo actionInfo = mStreeActionList.get(position);
                        actionSelectChange(actionInfo, actionType);
                    }
                }
                // All three badges are refreshed after every toggle, but only the tapped row is
                // redrawn.
                setLeftSelectCount(configuration.selectActionCount);
                setCenterSelectCount(configuration.selectProgramCount);
                setRightSelectCount(configuration.selectStreeCount);
                mActionAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Wires the share checkbox, the select-all toggle and the done button.
     */
    private void onViewClick() {
        cbGuiSource.setChecked(isShareGuiSource);
        cbGuiSource.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShareGuiSource = isChecked;
            }
        });
        ViewClickUtils.setClick(selectAllAction, v -> {
            // setAllActionSelectState does not change selectActionAll, so both negations here read
            // the same old value and the new state and the check icon agree.
            setAllActionSelectState(!configuration.selectActionAll);
            if (mActionAdapter != null) {
                mActionAdapter.notifyDataSetChanged();
            }
            setCheckDrawableRight(!configuration.selectActionAll);
        });

        ViewClickUtils.setClick(rightText, v -> {
            // Done needs at least one selected action, evaluation action or program; otherwise a
            // toast is shown and nothing is handed back.
            if (!mSelectActionList.isEmpty() || !mSelectGraphicList.isEmpty()) {
                PublishBlogFragment.isShareGuiSource = isShareGuiSource;
                PublishBlogFragment.chooseConfiguration = configuration;
                PublishBlogFragment.selectActionInfo = mSelectActionList;
                PublishBlogFragment.selectGraphic = mSelectGraphicList;
                // When opened to start a post, the publish screen is opened fresh with a flag
                // saying it comes from here; otherwise the back stack is popped to the existing
                // publish screen, which then reads the static fields set above.
                if (isStarPublishblog) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromSelectModAction", true);
                    PublishBlogFragment.startPublishBlogFragment(v, bundle, R.id.fragment_select_mod_action);
                } else {
                    NavController navController = Navigation.findNavController(v);
                    navController.popBackStack(R.id.fragment_publish_blog, false);
                }
            } else {
                showPositiveToast(R.string.cr_gc_select_empty, "");
            }
        });
    }

    private void initTitle() {

        title.setText(LanguageUtils.getLanguageString(R.string.cr_gc_select_mod));
        rightText.setText(LanguageUtils.getLanguageString(R.string.cr_done));
        rightText.setVisibility(View.VISIBLE);

        ViewLayoutUtils.setCommLeftMargen(tabLayout, mActivity);
        ViewLayoutUtils.setCommRightMargen(selectAllAction, mActivity);
        ViewLayoutUtils.setCommRightMargen(rightText, mActivity);
        ViewColorUtils.setColor(leftSelectCount, ContextCompat.getColor(mContext, R.color.color_EA0023));
        ViewColorUtils.setColor(centerSelectCount, ContextCompat.getColor(mContext, R.color.color_EA0023));
        ViewColorUtils.setColor(rightSelectCount, ContextCompat.getColor(mContext, R.color.color_EA0023));

        // The select-all icon starts from the flag the configuration carries, so it reflects a
        // select-all made on an earlier visit.
        ViewLayoutUtils.setDrawableRight(selectAllAction, configuration.selectActionAll ? R.drawable.call_action_checkbox_select : R.drawable.call_action_checkbox_nor);
    }

    /**
     * Page shown in the grid; starts at 0 to match the indicator's first tab.
     */
    private int currentTab = 0;

    /**
     * Reloads the grid only when a different tab is tapped; tapping the current tab does nothing.
     */
    public void onTabChanged(int index) {
        if (currentTab != index) {
            currentTab = index;
            actionChange(currentTab);
        }

    }

    /**
     * Page 0 shows actions, 2 the evaluation list, and any other index the graphical programs; the
     * full refresh is needed because the whole list changes.
     */
    private void actionChange(int pageIndex) {
        if (pageIndex == 0) {
            mActionAdapter.setActionList(mActionList, pageIndex);
        } else if (pageIndex == 2) {
            mActionAdapter.setActionList(mStreeActionList, pageIndex);
        } else {
            mActionAdapter.setActionList(mGraphicList, pageIndex);
        }
        mActionAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles one action or evaluation action. Both kinds share mSelectActionList, but type 2 is
     * counted in selectStreeCount and every other type in selectActionCount. Deselecting clears
     * the select-all mark before the item is removed.
     */
    private void actionSelectChange(ActionInfo actionInfo, int actionType) {
        if (actionInfo != null) {
            actionInfo.isSelect = !actionInfo.isSelect;
            if (actionInfo.isSelect) {
                mSelectActionList.add(actionInfo);
                if (actionType == 2) {
                    configuration.selectStreeCount++;
                } else {
                    configuration.selectActionCount++;
                }
                currentModIsSelectAll();
            } else {
                removeSelectAction();
                if (actionType == 2) {
                    configuration.selectStreeCount--;
                } else {
                    configuration.selectActionCount--;
                }
                mSelectActionList.remove(actionInfo);
            }
        }
    }

    /**
     * Checks the action, evaluation and graphic lists in turn and stops at the first unselected
     * item. Null entries are skipped and a null or empty list counts as fully selected, so with no
     * lists loaded the result is true. Example: three actions all selected and two evaluation
     * actions with one unselected gives false, and the select-all mark is cleared.
     */
    private void currentModIsSelectAll() {
        boolean isAllSelect = true;
        if (mActionList != null && !mActionList.isEmpty()) {
            for (int i = 0; i < mActionList.size(); i++) {
                ActionInfo actionInfo = mActionList.get(i);
                if (actionInfo != null) {
                    if (!actionInfo.isSelect) {
                        isAllSelect = false;
                        break;
                    }
                }
            }
        }
        if (isAllSelect) {
            if (mStreeActionList != null && !mStreeActionList.isEmpty()) {
                for (int i = 0; i < mStreeActionList.size(); i++) {
                    ActionInfo actionInfo = mStreeActionList.get(i);
                    if (actionInfo != null) {
                        if (!actionInfo.isSelect) {
                            isAllSelect = false;
                            break;
                        }
                    }
                }
            }
        }

        if (isAllSelect) {
            if (mGraphicList != null && !mGraphicList.isEmpty()) {
                for (int i = 0; i < mGraphicList.size(); i++) {
                    GraphicalProgram graphicalProgram = mGraphicList.get(i);
                    if (graphicalProgram != null) {
                        if (!graphicalProgram.isSelect) {
                            isAllSelect = false;
                            break;
                        }
                    }
                }
            }
        }

        if (isAllSelect) {
            // When everything is selected, counts and selected lists are rebuilt from the full
            // lists so they match what is shown.
            setAllActionSelect();
        }
        setCheckDrawableRight(isAllSelect);
    }

    private void setAllActionSelect() {
        setAllActionSelectState(true);
    }

    /**
     * When passed true, each count is set to its list's size and items not yet in the selected
     * lists are appended to them. Items already in a selected list keep their own flag. When passed false, all
     * flags, counts and selected lists are cleared.
     */
    private void setAllActionSelectState(boolean isAllSelect) {

        if (mActionList != null && !mActionList.isEmpty()) {
            for (int i = 0; i < mActionList.size(); i++) {
                ActionInfo actionInfo = mActionList.get(i);
                if (actionInfo != null) {
                    if (isAllSelect) {
                        if (!mSelectActionList.contains(actionInfo)) {
                            actionInfo.isSelect = true;
                        }
                    } else {
                        actionInfo.isSelect = false;
                    }
                }

            }
        }
        if (mStreeActionList != null && !mStreeActionList.isEmpty()) {
            for (int i = 0; i < mStreeActionList.size(); i++) {
                ActionInfo actionInfo = mStreeActionList.get(i);
                if (actionInfo != null) {
                    if (isAllSelect) {
                        if (!mSelectActionList.contains(actionInfo)) {
                            actionInfo.isSelect = true;
                        }
                    } else {
                        actionInfo.isSelect = false;
                    }
                }

            }
        }


        if (mGraphicList != null && !mGraphicList.isEmpty()) {
            for (int i = 0; i < mGraphicList.size(); i++) {
                GraphicalProgram graphicalProgram = mGraphicList.get(i);
                if (graphicalProgram != null) {
                    if (isAllSelect) {
                        if (!mSelectGraphicList.contains(graphicalProgram)) {
                            graphicalProgram.isSelect = true;
                        }
                    } else {
                        configuration.selectProgramCount--;
                        graphicalProgram.isSelect = false;
                    }
                }
            }
        }

        // Counts become the list sizes, e.g. 5 actions, 2 evaluation actions and 3 programs give
        // selectActionCount 5, selectStreeCount 2 and selectProgramCount 3. The contains checks
        // keep items from being added twice.
        if (isAllSelect) {
            configuration.selectStreeCount = mStreeActionList == null ? 0 : mStreeActionList.size();
            configuration.selectActionCount = mActionList == null ? 0 : mActionList.size();
            configuration.selectProgramCount = mGraphicList == null ? 0 : mGraphicList.size();
            if (mActionList != null) {
                for (ActionInfo actionInfo : mActionList) {
                    if (!mSelectActionList.contains(actionInfo)) {
                        mSelectActionList.add(actionInfo);
                    }
                }
            }
            if (mStreeActionList != null) {
                for (ActionInfo actionInfo : mStreeActionList) {
                    if (!mSelectActionList.contains(actionInfo)) {
                        mSelectActionList.add(actionInfo);
                    }
                }
            }
            if (mGraphicList != null) {
                for (GraphicalProgram graphicalProgram : mGraphicList) {
                    if (!mSelectGraphicList.contains(graphicalProgram)) {
                        mSelectGraphicList.add(graphicalProgram);
                    }
                }
            }
        } else {
            configuration.selectStreeCount = 0;
            configuration.selectActionCount = 0;
            configuration.selectProgramCount = 0;
            mSelectActionList.clear();
            mSelectGraphicList.clear();
        }
        // Badges are redrawn here; the caller refreshes the grid itself.
        setLeftSelectCount(configuration.selectActionCount);
        setCenterSelectCount(configuration.selectProgramCount);
        setRightSelectCount(configuration.selectStreeCount);
    }

    /**
     * Only clears the select-all mark when it was set; counts and lists are left to the caller.
     */
    private void removeSelectAction() {
        if (configuration.selectActionAll) {
            setCheckDrawableRight(false);
        }
    }

    /**
     * Stores the flag on the configuration as well as drawing the icon, so the state goes back to
     * the publish screen with the configuration.
     */
    private void setCheckDrawableRight(boolean isSelect) {
        configuration.selectActionAll = isSelect;
        ViewLayoutUtils.setDrawableRight(selectAllAction, configuration.selectActionAll ? R.drawable.call_action_checkbox_select : R.drawable.call_action_checkbox_nor);
    }

    /**
     * A count of 0 or less hides the badge; INVISIBLE keeps its space in the layout. The other two
     * badge setters follow the same rule.
     */
    private void setLeftSelectCount(int selectCount) {
        leftSelectCount.setVisibility(selectCount > 0 ? View.VISIBLE : View.INVISIBLE);
        leftSelectCount.setText(selectCount + "");
    }

    private void setRightSelectCount(int selectCount) {
        rightSelectCount.setVisibility(selectCount > 0 ? View.VISIBLE : View.INVISIBLE);
        rightSelectCount.setText(selectCount + "");
    }

    private void setCenterSelectCount(int selectCount) {
        centerSelectCount.setVisibility(selectCount > 0 ? View.VISIBLE : View.INVISIBLE);
        centerSelectCount.setText(selectCount + "");
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_select_mod_action;
    }

    @Override
    public void swichModSuccess(UserConfiguration configuration, List<ActionInfo> actionInfos, List<GraphicalProgram> graphicalPrograms) {

        mGraphicList = graphicalPrograms; // GUI库
        mActionList = actionInfos; // 动作库

        if (mGraphicList != null && !mGraphicList.isEmpty() && mSelectGraphicList != null) {
            for (int i = 0; i < mGraphicList.size(); i++) {
                GraphicalProgram graphicalProgram = mGraphicList.get(i);

                for (int j = 0; j < mSelectGraphicList.size(); j++) {
                    GraphicalProgram selectGraphic = mSelectGraphicList.get(j);
                    // A program matches a stored selection when both model_id and gui_name are
                    // equal; the fresh object takes the stored flag.
                    if (selectGraphic.model_id == graphicalProgram.model_id &&
                            TextUtils.equals(selectGraphic.gui_name, graphicalProgram.gui_name)) {
                        graphicalProgram.isSelect = selectGraphic.isSelect;
                        mSelectGraphicList.set(j, graphicalProgram);
                    }
                }
            }
        }
        // The evaluation list is rebuilt on every load, reusing the existing list object when
        // there is one.
        if (mStreeActionList == null) {
            mStreeActionList = new ArrayList<>();
        } else {
            mStreeActionList.clear();
        }
        //比较已选动作，以及取 评价库
        if (mActionList != null && !mActionList.isEmpty()) {
            Iterator<ActionInfo> listIterator = mActionList.iterator();
            while (listIterator.hasNext()) {
                ActionInfo actionInfo = listIterator.next();
                // Each action is stamped with the configuration's model_id before matching, so
                // stored selections must carry that same model_id and an equal actName to be
                // restored.
                actionInfo.model_id = configuration.model_id;
                if (mSelectActionList != null) {
                    for (int i = 0; i < mSelectActionList.size(); i++) {
                        ActionInfo selectAction = mSelectActionList.get(i);
                        if (selectAction.model_id == actionInfo.model_id &&
                                TextUtils.equals(selectAction.actName, actionInfo.actName)) {
                            actionInfo.isSelect = selectAction.isSelect;
                            mSelectActionList.set(i, actionInfo);
                        }
                    }
                }
                if (actionInfo.actType == 2) {//评价库
                    mStreeActionList.add(actionInfo);
                    // Removing through the iterator is what allows taking type 2 entries out of
                    // mActionList while looping over it; a plain list remove inside this loop
                    // would throw a ConcurrentModificationException. mActionList is the list
                    // passed in, so it is changed in place.
                    listIterator.remove();

                }
            }
        }
        setLeftSelectCount(configuration.selectActionCount);
        setRightSelectCount(configuration.selectStreeCount);
        setCenterSelectCount(configuration.selectProgramCount);
        // Redraws whichever tab is current with the new lists.
        actionChange(currentTab);

    }

    @Override
    public void swichModFailed() {
        if (mGraphicList == null) {
            mGraphicList = new ArrayList<>();
        }
        mGraphicList.clear(); // GUI库
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }
        mActionList.clear(); // 动作库

        if (mStreeActionList == null) {
            mStreeActionList = new ArrayList<>();
        }
        mStreeActionList.clear();
        setLeftSelectCount(0);
        setCenterSelectCount(0);
        setRightSelectCount(0);
        actionChange(currentTab);

    }

    /**
     * The bundle is read in initView: it should carry the configuration under "configuration" and
     * the start-post flag under "isStarPublishblog".
     */
    public static void startSelectModActionFragment(View v, Bundle bundle) {
        Navigation.findNavController(v).navigate(R.id.fragment_select_mod_action, bundle);
    }
}
