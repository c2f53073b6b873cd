/*
 * Shows one user configuration as a header plus a grid that lists, one at a time, its non-type-2
 * actions (tab 0), its graphical programs (tab 1) or its type-2 actions (tab 2). The presenter
 * delivers data through view callbacks. onInitSuccess and swichModSuccess feed
 * getRecyclerViewData, which splits the actions by actType and calls onTabChanged to fill the
 * shared adapter. Tapping an item floats an ActionEditView2 above it, whose menu leads to edit
 * screens, delete dialogs or a live preview on the device. When a build is linked (com_from 2 or
 * 3), a panel lists the workspace (position 0) and its mods. Actions asked for while a mod is
 * selected are parked in skipType or copyType, the panel switches back to position 0, and
 * swichModSuccess then runs them.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliya.adapter.DecorAdapter;
import com.google.android.exoplayer2.util.Log;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment2;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.buildmod.detail.JointDevelopmentDetailFragment;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.ConfigurationFragment;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.custom.action.pro.ProActionEditFragment;
import com.lanbera.neuro.configuration.custom.action.type.ActionTypeChooseFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.ActionEditView2;
import com.lanbera.neuro.widget.SteeringWheelLayout;
import com.lanbera.neuro.widget.dialog.MatchRecurrenceDialog;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.CommonNavigator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerIndicator;
import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerTitleView;
import com.lanbera.neuro.widget.indicator.indicators.LinePagerIndicator;
import com.lanbera.neuro.widget.indicator.titles.ScaleTransitionPagerTitleView;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Presenter-driven screen: it implements UserConfigurationMenuView, so the presenter pushes
 * results back through onInitSuccess, onRematchSuccess, swichModSuccess, uninstallModSuccess,
 * callActionToLocalSuccess and the restoration callbacks. It reads and writes shared flags through
 * mPresenter.mDataManager: pattern, isFree and isOfficialPro.
 */
@RequiresPresenter(UserConfigurationMenuPresenter.class)
public class UserConfigurationMenuFragment extends BaseConnectBrainFragment<UserConfigurationMenuPresenter> implements UserConfigurationMenuView {

    @BindPresenter
    UserConfigurationMenuPresenter mPresenter;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mode_name)
    TextView modeName;
    @BindView(R.id.build_mod_layout)
    View buildModLayout;
    @BindView(R.id.mod_call)
    TextView modCall;
    @BindView(R.id.mod_call_group)
    Group modCallGroup;
    @BindView(R.id.mod_dialog)
    CardView modDialog;
    @BindView(R.id.mod_name_recler)
    RecyclerView modNameRecler;
    @BindView(R.id.mod_setting)
    ImageView modSetting;
    /**
     * Mode of the mod panel. 0 is normal selection and 1 is the edit mode that modSetting switches
     * on. The value is handed to callModDialogAdapter.setType so the rows can render for that
     * mode.
     */
    int callModType;


    /**
     * Selected tab, which also indexes the indicator titles. 0 shows mActionList, 2 shows
     * mStreeActionList, and any other value falls to the graphical branch in onTabChanged. It
     * starts at 0 unless a "tab_id" argument overrides it.
     */
    private int currentTab = 0;

    @Override
    public void initArguments(Bundle arguments) {
        // With no bundle, both currentTab and isFromBuildDetail keep their defaults. With a bundle
        // but no "tab_id" key, currentTab stays 0, and a missing "isFromBuildDetail" reads as
        // false per Bundle.getBoolean.
        if (arguments != null) {
            if (arguments.containsKey("tab_id")) {
                currentTab = arguments.getInt("tab_id");
            }
            isFromBuildDetail = arguments.getBoolean("isFromBuildDetail");
            Timber.i("currentTab = %d", currentTab);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_configuration_menu;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // pattern is set to 1 while this screen is open. onDestroyView puts it back to 0, but only
        // if it is still 1 at that point.
        mPresenter.mDataManager.pattern = 1;
        // The two official-brain commands run only when isFree is 1, and both receive the current
        // isOfficialPro. It is then set to 0, so a later initView with isFree still 1 passes 0 to
        // both calls.
        if(mPresenter.mDataManager.isFree == 1) {
            mPresenter.mDataManager.commExecuteOfficialBrain(1,
                    mPresenter.mDataManager.isOfficialPro,3);
            mPresenter.mDataManager.commExecuteOfficialBrain(2,
                    mPresenter.mDataManager.isOfficialPro,2);
            mPresenter.mDataManager.isOfficialPro = 0;
        }
        UnityInterface.tellUnityShow3DModel(0);
        initRecyclerView();
        initTitle();
        swichLanguage();
        onViewClick();
        setSteeringWheel();
        // init runs last so that any view callback it triggers finds headerViewHolder,
        // mActionAdapter, the empty view and the indicator already built. onInitSuccess and
        // onTabChanged dereference all of them.
        mPresenter.init();
    }

    /**
     * Index into whichever action list was tapped, tab 0 or tab 2, since both share it. -1 means
     * nothing is selected. The hide-and-clear helpers reset it, and the delete dialog uses it to
     * pick the entry to remove.
     */
    private int selectedActionPosition = -1;
    private ActionInfo selectedAction;//当前选中的Action
    private int selectedGraphicalPosition = -1;
    private GraphicalProgram selectedGraphical;//当前选中的图形化程序
    /**
     * The three floating menus are created lazily on first use and attached to clRoot.
     * onDestroyView detaches them and nulls the fields, so a new view hierarchy gets fresh
     * instances.
     */
    private ActionEditView2 actionEditView;
    private ActionEditView2 graphicalEditView;
    private ActionEditView2 proActionEditView;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    TextView emptyTextView;
    ImageView emptyImageView;

    /**
     * One ActionListAdapter shows all three lists. onTabChanged swaps its list and passes a type
     * code (0, 1 or 2) that comes back as actionType in the click callbacks.
     */
    private ActionListAdapter mActionAdapter;
    private DecorAdapter mActionDecorAdapter;
    /**
     * mActionList holds every action whose actType is not 2, including pro actions with actType 3.
     * mStreeActionList holds only actType 2. Both objects are cleared and refilled in place rather
     * than replaced.
     */
    private List<ActionInfo> mActionList;
    private List<ActionInfo> mStreeActionList;
    private List<GraphicalProgram> mGraphicList;

    ViewHolder headerViewHolder;

    private List<String> mDataList;
    private String[] CHANNELS;
    /**
     * Placeholder grid column count. initRecyclerView recomputes it from the real screen width
     * before the GridLayoutManager is created.
     */
    private int spanCount = 4;

    private void initRecyclerView() {
        int margin = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_10);
        int paddingBottom = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_50);
        // The list gets dp_10 side padding and dp_50 bottom padding with no top padding. The
        // margin variable is then reused for the dp_52 value in the span calculation.
        rvList.setPadding(margin, 0, margin, paddingBottom);
        //根据屏幕宽度设计Recyclerview 的spanCount
        int mScreenWidth = ScreenUtils.getRealScreenWidth(mContext);
        margin = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_52);
        int item_width = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_90);
        // Integer division of the usable width by the item width. For example, a 1920 px screen
        // with margin 104 and item width 180 gives (1920 - 208) / 180 = 1712 / 180 = 9 columns.
        spanCount = (mScreenWidth - margin * 2) / item_width;
        Timber.i("mScreenWidth =  %d , margin =  %d \n item_width =  %d , spanCount =  %d",
                mScreenWidth, margin, item_width, spanCount);
        //设置 RecyclerView 滑动到顶部和底部不出现阴影
        rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvList.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        // 为 RecyclerView 添加头部，在 Adapter 加载 header
        View view = getLayoutInflater().inflate(R.layout.configuration_menu_header, rvList, false);
        headerViewHolder = new ViewHolder(view);
        // Rounded f7f7f7 card behind the header (radius dp_15), with the three shortcut
        // backgrounds tinted white. The mod button starts with the workspace label, which
        // onInitSuccess replaces for a mod configuration.
        ViewColorUtils.setShapeSolidBg(headerViewHolder.headerBg, ContextCompat.getColor(mContext, R.color.color_f7f7f7), ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_15));
        ViewColorUtils.setColor(headerViewHolder.viewLeftBg, ContextCompat.getColor(mContext, R.color.white));
        ViewColorUtils.setColor(headerViewHolder.viewCenterBg, ContextCompat.getColor(mContext, R.color.white));
        ViewColorUtils.setColor(headerViewHolder.viewRightBg, ContextCompat.getColor(mContext, R.color.white));
        headerViewHolder.showModDialog.setText(LanguageUtils.getLanguageString(R.string.cr_gc_workspace));
        mActionAdapter = new ActionListAdapter();
        // DecorAdapter wraps the real adapter to add the header and an empty view. Because of this
        // wrapping, startPreviewAction adds getHeaderCount() when it converts a list index into a
        // RecyclerView adapter position.
        mActionDecorAdapter = new DecorAdapter(mActionAdapter);
        mActionDecorAdapter.addHeaderView(view);
        //为 RecyclerView 设置空白页
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.action_list_empty, rvList, false);
        emptyTextView = (TextView) emptyView.findViewById(R.id.empty_text_hint);
        emptyImageView = (ImageView) emptyView.findViewById(R.id.image);
        emptyImageView.setImageResource(R.drawable.img_motion_empty);
        emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_custom_create_first_action));

        // Tapping the empty placeholder creates the first item of the current tab. Tab 1 opens the
        // program editor for a new program (gui_id -1, edit mode 0). Tabs 0 and 2 open the type
        // chooser with currentTab as the type.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 1) {
                    goToProgram(-1, 0);
                } else {
                    gotoSelectActionType(currentTab);
                }
            }
        });
        mActionDecorAdapter.setEmptyView(emptyView);

        // position indexes the list that matches actionType: 0 for mActionList, 1 for
        // mGraphicList, 2 for mStreeActionList. An out-of-range position or a null list leaves the
        // selection untouched.
        mActionAdapter.setOnItemClickListener(new ActionListAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(int position, ActionItemViewHolder holder, int actionType, int com_from) {
                //显示/隐藏EditView
                if (actionType == 0) {
                    if (mActionList != null && mActionList.size() > position) {
                        selectedActionPosition = position;
                        selectedAction = mActionList.get(position);
                        if (selectedAction != null) {
                            // The menu is placed 100 ms later through a Handler on the calling
                            // thread's looper. holder.imgAction's screen location is read only at
                            // that moment, and a null holder shows nothing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Timber.i("showActionEditViewm  ActionList  ActionItemViewHolder = null? %b", holder == null);
                                    if (holder != null) {
                                        // Pro actions (actType 3) use the pro/graphical style
                                        // menu. Other types use actionEditView and then ask for
                                        // the model's lock state.
                                        if (selectedAction.actType == 3) {
                                            showProActionOrGraphicalEditView(holder.imgAction, true);
                                        } else {
                                            showActionEditView(holder.imgAction, com_from);
                                            getModelLockState();
                                        }
                                    }
                                }
                            }, 100);
                        }
                    }
                } else if (actionType == 1) {
                    if (mGraphicList != null && mGraphicList.size() > position) {
                        selectedGraphicalPosition = position;
                        selectedGraphical = mGraphicList.get(position);
                        if (selectedGraphical != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder != null) {
                                        showProActionOrGraphicalEditView(holder.imgAction, false);
                                    }
                                }
                            }, 100);
                        }
                    }
                } else if (actionType == 2) {
                    // Type-2 actions reuse selectedActionPosition and selectedAction, so selecting
                    // here replaces any tab-0 selection. They always open the standard action
                    // menu.
                    if (mStreeActionList != null && mStreeActionList.size() > position) {
                        selectedActionPosition = position;
                        selectedAction = mStreeActionList.get(position);
                        if (selectedAction != null) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Timber.i("showActionEditView mStreeActionList ActionItemViewHolder = null? %b", holder == null);
                                    if (holder != null) {
                                        showActionEditView(holder.imgAction, com_from);
                                        getModelLockState();
                                    }
                                }
                            }, 100);
                        }
                    }
                }
            }

            @Override
            public void onAddClick(int actionType) {
                if (actionType == 0) {
                    gotoSelectActionType(actionType);
                } else if (actionType == 2) {
                    gotoSelectActionType(actionType);
                } else if (actionType == 1) {
                    selectedGraphical = null;
                    goToProgram(-1, 0);
                }
            }
        });
        rvList.setAdapter(mActionDecorAdapter);
        initTitleIndicator();
        onHeaderClick();

        // Wheel and joint counts come from operate helper 0's previous configuration info. If that
        // is null, both stay 0, and gotoSelectActionType(2) then stops with the no-wheel toast.
        BaseConfigurationInfo configurationInfo = AppDataManager.getInstance().getOperateHelper(0).getOldConfigurationInfo();
        if (configurationInfo != null) {
            wheelNum = configurationInfo.getWheelNum();
            jointNum = configurationInfo.getJointNum();
        }
    }

    private void initTitle() {

        // The message, message count, help and divider views are hidden on this screen. The help
        // icon is still assigned even though the view is hidden.
        message.setVisibility(View.GONE);
        messageCount.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        help.setVisibility(View.GONE);
        help.setImageResource(R.drawable.icon_nav_help);
        ViewLayoutUtils.setCommRightMargen(connectBrain, mActivity);
        challengeBack.setImageResource(R.drawable.icon_circle_back);
        ViewLayoutUtils.setCommRightMargen(clRoot, mActivity);
        ViewLayoutUtils.setCommLeftMargen(clRoot, mActivity);
        ViewColorUtils.setColor(clRoot, ContextCompat.getColor(mContext, R.color.white));
        // modCall gets a white fill with a 006AFF stroke via setShapeStoreBg180. clRoot is given
        // the common left and right margins and a white background.
        ViewColorUtils.setShapeStoreBg180(modCall, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.color_006AFF));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter monitors start here. On MainActivity, the angle, spline and struct
        // monitors are also switched on. cancleMonitor switches the same three activity monitors
        // off.
        super.initData(savedInstanceState);
        mPresenter.initHandler();
        mPresenter.monitorServoSplineData();
        mPresenter.monitorUnityAction();
        mPresenter.monitorConfigurationStruct();
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorAngleChange(true, false);
            ((MainActivity) mActivity).monitorServoSplineData(true);
            ((MainActivity) mActivity).monitorStructChange(true, false);
        }
    }

    /**
     * Decides what gotoBuild does. When true, the back stack is popped to
     * fragment_new_configuration. When false, the joint-development detail screen is opened
     * instead.
     */
    private boolean isFromBuildDetail;

    private void onHeaderClick() {
        ViewClickUtils.setClick(headerViewHolder.control, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All header shortcuts follow the same rule. If a mod is selected (position not
                // 0), skipType records the wanted target and the panel switches back to the
                // workspace, and swichModSuccess runs the target afterwards. skipType 3 means the
                // operation panel.
                if (selectModDialogPosition != 0) {
                    skipType = 3;
                    swichModSelect(0);
                } else {
                    startOperationPanel();
                }
            }
        });
        ViewClickUtils.setClick(headerViewHolder.programmImage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // skipType 1 is replayed in swichModSuccess as goToProgram(-1, 0), meaning a new
                // graphical program.
                if (selectModDialogPosition != 0) {
                    skipType = 1;
                    swichModSelect(0);
                } else {
                    goToProgram(-1, 0);
                }
            }
        });
        ViewClickUtils.setClick(headerViewHolder.streeImage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // skipType 2 is replayed as gotoSelectActionType(2), which is subject to the
                // 20-item and wheel/joint checks.
                if (selectModDialogPosition != 0) {
                    skipType = 2;
                    swichModSelect(0);
                } else {
                    gotoSelectActionType(2);
                }
            }
        });
        ViewClickUtils.setClick(headerViewHolder.motionImage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // skipType 0 is replayed as gotoSelectActionType(0). The same listener is set
                // again just below, and that later listener is the one that stays on motionImage.
                if (selectModDialogPosition != 0) {
                    skipType = 0;
                    swichModSelect(0);
                } else {
                    gotoSelectActionType(0);
                }
            }
        });
        ViewClickUtils.setClick(headerViewHolder.motionImage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectModDialogPosition != 0) {
                    skipType = 0;
                    swichModSelect(0);
                } else {
                    gotoSelectActionType(0);
                }
            }
        });
        ViewClickUtils.setClick(headerViewHolder.showModDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is made visible first so that modDialog is laid out. The posted
                // runnable can then read its measured width and height.
                modCallGroup.setVisibility(View.VISIBLE);

                int[] eventLocation = new int[2];
                headerViewHolder.showModDialog.getLocationOnScreen(eventLocation);
                int[] rootLocation = new int[2];
                clRoot.getLocationOnScreen(rootLocation);

                // Button coordinates are converted from screen space into clRoot space by
                // subtracting the root's screen origin, which yields the margin values used below.
                float eventX = eventLocation[0];
                float eventY = eventLocation[1];
                float rootX = rootLocation[0];
                float rootY = rootLocation[1];

                float locationX = eventX - rootX;
                float locationY = eventY - rootY;

                modDialog.post(new Runnable() {
                    @Override
                    public void run() {
                        int dialogWidth = modDialog.getWidth();
                        int dialogHeight = modDialog.getHeight();

                        int rootHeight = clRoot.getHeight();
                        int rightInset = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_24);
                        int buttonWidth = headerViewHolder.showModDialog.getWidth();

                        // Half the dialog height, computed with integer division before the float
                        // conversion. For example, a height of 301 gives 150.0.
                        float height = dialogHeight / 2;
                        int top = 0;
                        // The dialog is vertically centred on the button's top edge unless less
                        // than half its height remains below. For example, with rootHeight 800 and
                        // dialogHeight 300, locationY 700 leaves 100 < 150, so top = 500;
                        // locationY 300 leaves 500, so top = 150.
                        if (rootHeight - locationY < height) {
                            top = rootHeight - dialogHeight;
                        } else {
                            top = (int) (locationY - height);
                        }

                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) modDialog.getLayoutParams();
                        // The dialog's right edge is aligned to the button's right edge minus
                        // dp_24. For example, locationX 600, dialogWidth 400, buttonWidth 120 and
                        // inset 24 give 296, so the right edge sits at 696 = 600 + 120 - 24.
                        params.leftMargin = (int) locationX - dialogWidth + buttonWidth - rightInset;
                        params.topMargin = top;
                        modDialog.setLayoutParams(params);
                    }
                });
            }
        });
    }

    private void startOperationPanel() {
        // Navigation happens only when the presenter's gotoSelectActionType check returns true.
        // The same gate guards editing, playing and creating actions elsewhere in this class.
        if (mPresenter.gotoSelectActionType()) {
            Navigation.findNavController(headerViewHolder.control).
                    navigate(R.id.action_global_to_operation_panel);
        }
    }

    /**
     * 预览旋转动画
     */
    RotateAnimation actionRotateAnimation;

    @Override
    protected void swichLanguage() {
        // Only the title text is refreshed on a language switch. The list and empty-view texts are
        // set when the list is built or when the tab changes.
        title.setText(LanguageUtils.getLanguageString(R.string.cr_playground_custom_title));
    }

    private void startProActionEditFragment(int actionId) {
        if (!mPresenter.gotoSelectActionType()) {
            return;
        }
        // -1 means a new pro action, which uses the two-argument overload with 0. Any other value
        // opens that actIndex for editing.
        if (actionId != -1) {
            ProActionEditFragment.startProEditFragment(imageClose, actionId, false);
        } else {
            ProActionEditFragment.startProEditFragment(0, imageClose);
        }
    }

    public void initTitleIndicator() {
        // Title order matches the currentTab values: index 0 is the motion library, 1 the graphic
        // library and 2 the control list. CHANNELS keeps the same array.
        mDataList = Arrays.asList(CHANNELS = new String[]{
                mContext.getResources().getString(R.string.cr_custom_motion_library),
                mContext.getResources().getString(R.string.cr_custom_graphic_library),
                mContext.getResources().getString(R.string.cr_gc_control)
        });
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // dp_30 left padding for every title except the first, which separates the titles
            // without indenting the row.
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_30);

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                if (index != 0) {
                    simplePagerTitleView.setPadding(padding, 0, 0, 0);
                }
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_3287FE));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_9ac4ff));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_button));//改变文字大小
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Indicator state is moved by hand because no pager drives it. The scroll
                        // call with offset 0 snaps the underline to the tapped index before the
                        // list content changes.
                        headerViewHolder.miTitleIndicator.onPageSelected(index);
                        headerViewHolder.miTitleIndicator.onPageScrolled(index, 0f, 0);
                        changeTabTo(index);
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
        headerViewHolder.miTitleIndicator.setNavigator(commonNavigator);
        // The initial highlight follows currentTab, so a "tab_id" argument is reflected before any
        // click.
        headerViewHolder.miTitleIndicator.onPageSelected(currentTab);
    }

    private void cancleMonitor() {
        // Turns off the three activity monitors started in initData and then sends a full stop.
        // The back, close and build exits all go through this first.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(false, false);
            ((MainActivity) mActivity).monitorAngleChange(false, false);
            ((MainActivity) mActivity).monitorServoSplineData(false);
        }
        mPresenter.sendFullStop();
    }

    private void finish() {
        cancleMonitor();
        // The "EmptyPage" scene is loaded before the configuration screen opens with sync_mode 1.
        // onInitFailed reuses this path.
        UnityInterface.tellUnityLoadScene("EmptyPage");
        Bundle bundle = new Bundle();
        bundle.putInt("sync_mode", 1);
        ConfigurationFragment.startConfigurationFragment(imageClose, bundle);
    }

    public void onViewClick() {
        ViewClickUtils.setClick(challengeBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first stops the monitors and the device, resets the home state through the
                // presenter, and then pops everything up to and including
                // fragment_new_configuration.
                cancleMonitor();
                mPresenter.resetUserConfigurationHome();
                Navigation.findNavController(v).popBackStack(R.id.fragment_new_configuration, true);
            }
        });
        ViewClickUtils.setClick(imageClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewClickUtils.setClick(imgCancelPreview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPreviewAction();
                hideSteeringWheel();
            }
        });
        ViewClickUtils.setClick(imgFullStop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sendFullStop();
            }
        });
        // Passes buildId under the key "bulid_id" to the detail screen. The receiver must read
        // that exact key.
        ViewClickUtils.setClick(gotoBuild, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleMonitor();
                mPresenter.resetUserConfigurationHome();
                Bundle bundle = new Bundle();
                bundle.putInt("bulid_id", buildId);
                if (isFromBuildDetail) {
                    Navigation.findNavController(v).popBackStack(R.id.fragment_new_configuration, true);
                } else {
                    JointDevelopmentDetailFragment.startJointDevelopmentDetailFragment(v, R.id.fragment_new_configuration, bundle);
                }
            }
        });
        ViewClickUtils.setClick(buildModLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop closes the mod panel. In edit mode (callModType 1) the
                // backdrop is disabled, so the panel stays open.
                modCallGroup.setVisibility(View.GONE);
            }
        });
        ViewClickUtils.setClick(modCall, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // skipType 4 defers opening CallModFragment until the workspace has been
                // reselected.
                if (selectModDialogPosition != 0) {
                    skipType = 4;
                    swichModSelect(0);
                } else {
                    startCallModFragment();
                }
            }
        });
        ViewClickUtils.setClick(modSetting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until onInitSuccess has created the adapter, which happens only for
                // com_from 2 or 3.
                if (callModDialogAdapter != null) {
                    if (callModType == 0) {
                        buildModLayout.setEnabled(false);
                        callModType = 1;
                        modCall.setVisibility(View.INVISIBLE);
                        modSetting.setImageResource(R.drawable.icon_mod_dialog_done);
                    } else {
                        buildModLayout.setEnabled(true);
                        callModType = 0;
                        modCall.setVisibility(View.VISIBLE);
                        modSetting.setImageResource(R.drawable.icon_mode_setting);
                        // On leaving edit mode with the workspace selected, it is reloaded through
                        // swichModData if userConfiguration is not that same object, compared by
                        // reference. This happens, for example, after a mod was loaded.
                        if (selectModDialogPosition == 0 && !callModList.isEmpty()) {
                            UserConfiguration configuration = callModList.get(selectModDialogPosition);
                            if (userConfiguration != configuration) {
                                mPresenter.swichModData(configuration, selectModDialogPosition);
                            }
                        }
                    }
                    callModDialogAdapter.setType(callModType);
                    callModDialogAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A full stop on every resume clears any motion still running when the user comes back
        // from an editor.
        mPresenter.sendFullStop();
    }

    @Override
    public void onPause() {
        // Preview is stopped before super.onPause so that the presenter acts while the fragment is
        // still resumed.
        mPresenter.stopActionPreviewOnPause();
        super.onPause();
    }

    private void showSteeringWheel() {
        if (clSteeringWheelPreview != null) {
            clSteeringWheelPreview.setVisibility(View.VISIBLE);
        }
        // The center key is bound only when an action is selected. The presenter's steering
        // preview starts either way.
        if (vSteeringWheel != null && selectedAction != null) {
            vSteeringWheel.bindMotion2CenterKey(selectedAction);
        }
        mPresenter.startPreviewSteeringWheel();
    }

    private void hideSteeringWheel() {
        if (clSteeringWheelPreview != null) {
            clSteeringWheelPreview.setVisibility(View.GONE);
        }
        if (vSteeringWheel != null) {
            vSteeringWheel.clearMotionKeyView();
        }
        mPresenter.stopPreviewSteeringWheel();
    }

    private void setSteeringWheel() {
        // Wheel starts in mode 0, state 1. onConfigurationStructChanged stops sending and returns
        // it to state 1.
        vSteeringWheel.setMode(0);
        vSteeringWheel.setState(1);
        vSteeringWheel.setOperationListener(new SteeringWheelLayout.OperationListener() {
            @Override
            public void onStartOperate(int direction, int angle, double power, ActionInfo actionInfo, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> motionDatas) {

            }

            @Override
            public void onBoundKeyDragging(int direction, int angle, double power, ActionInfo actionInfo, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> motionDatas) {
                //动作连续数据传输
                mPresenter.sendSteeringData(direction, angle, power, motionDatas);
            }

            @Override
            public void onStopOperate(int direction, int angle, double power, ActionInfo actionInfo) {
                // If the brain-state check fails, the full stop is not sent.
                if (!MatchUtils.checkBrainState(mPresenter.mDataManager, UserConfigurationMenuFragment.this))
                    return;
                mPresenter.sendFullStop();
            }
        });
    }

    public void changeTabTo(int tab) {
        // Tapping the current tab again does nothing. A real change stops the device before the
        // list is swapped.
        if (currentTab != tab) {
            currentTab = tab;
            mPresenter.sendFullStop();
            onTabChanged(currentTab);
        }
    }

    public void onTabChanged(int tab) {
        // Every tab change drops all three selections and hides their menus, so no menu stays
        // pinned to an item of the previous list.
        hideActionEditViewAndClearSelectedAction();
        hideGraphicalEditViewAndClearSelectedGraphical();
        hideProActionEditViewAndClearSelectedAction();

        if (tab == 0) {
            // Reads userConfiguration.com_from, so this requires getRecyclerViewData to have
            // stored a configuration first. com_from 3 shows the generic empty message instead of
            // the create-first prompt.
            mActionAdapter.setActionList(mActionList, 0, userConfiguration.com_from);
            if (mActionList == null || mActionList.isEmpty()) {
                if (userConfiguration.com_from == 3) {
                    emptyImageView.setImageResource(R.drawable.common_list_empty);
                    emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_cm_list_null));
                } else {
                    emptyImageView.setImageResource(R.drawable.img_motion_empty);
                    emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_custom_create_first_action));
                }
            }
        } else if (tab == 2) {
            mActionAdapter.setActionList(mStreeActionList, 2, userConfiguration.com_from);
            if (mStreeActionList == null || mStreeActionList.isEmpty()) {
                if (userConfiguration.com_from == 3) {
                    emptyImageView.setImageResource(R.drawable.common_list_empty);
                    emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_cm_list_null));
                } else {
                    emptyImageView.setImageResource(R.drawable.img_streeaction_empty);
                    emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_gc_first_control));
                }
            }
        } else {
            // The fallback branch serves tab 1 and any other value, passing type 1 so clicks index
            // mGraphicList.
            mActionAdapter.setActionList(mGraphicList, 1, userConfiguration.com_from);
            if (mGraphicList == null || mGraphicList.isEmpty()) {
                if (userConfiguration.com_from == 3) {
                    emptyImageView.setImageResource(R.drawable.common_list_empty);
                    emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_cm_list_null));
                } else {
                    emptyImageView.setImageResource(R.drawable.img_graphical_empty);
                    emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_custom_create_first_graphic));
                }
            }
        }
        // The adapter is refreshed after the list and empty texts change, so the empty view shows
        // the texts chosen above.
        mActionAdapter.notifyDataSetChanged();

    }

    /**
     * init动作编辑view
     */
    public void initActionEditView() {
        Timber.i("initActionMenuView: ");
        // Added to clRoot at full size. The menu itself is then placed with setViewLocation. The
        // parent check finds no parent on a freshly constructed view.
        actionEditView = new ActionEditView2(mContext);
        actionEditView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionEditView.setId(R.id.action_edit_view);
        ViewGroup parent = (ViewGroup) actionEditView.getParent();
        if (parent != null) {
            parent.removeView(actionEditView);
        }
        if (clRoot != null) {
            clRoot.addView(actionEditView);
        }
        actionEditView.setOnMenuClickListener(new ActionEditView2.OnMenuClickListener() {

            @Override
            public void onEditClicked() {
                Timber.i("onEditClicked: %d", selectedActionPosition);
                if (selectedAction != null) {
                    actionEditView.setVisibility(View.GONE);
                    // actType 0, 1 and 2 map to the servo, rotate and steering editors, and any
                    // other actType does nothing here. For a mod (com_from 3), the action is first
                    // offered for copying into the workspace, with the actType becoming copyType.
                    switch (selectedAction.actType) {
                        case 0:
                            if (userConfiguration != null && userConfiguration.com_from == 3) {
                                copyAction = selectedAction;
                                showCallModConfirmDialog(copyAction.actType);
                            } else {
                                if (mPresenter.gotoSelectActionType()) {
                                    startToEditServo(selectedAction);
                                }
                            }
                            break;
                        case 1:
                            if (userConfiguration != null && userConfiguration.com_from == 3) {
                                copyAction = selectedAction;
                                showCallModConfirmDialog(copyAction.actType);
                            } else {
                                if (mPresenter.gotoSelectActionType()) {
                                    startToEditRotate(selectedAction);
                                }
                            }
                            break;
                        case 2:
                            if (userConfiguration != null && userConfiguration.com_from == 3) {
                                copyAction = selectedAction;
                                showCallModConfirmDialog(copyAction.actType);
                            } else {
                                if (mPresenter.gotoSelectActionType()) {
                                    startToEditSteering(selectedAction);
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onDeleteClicked() {
                if (selectedAction == null)
                    return;
                // Inside a mod, delete offers to uninstall the currently selected mod rather than
                // deleting the single action.
                if (userConfiguration != null && userConfiguration.com_from == 3) {
                    showDeletModConfirmDialog(userConfiguration, selectModDialogPosition);
                } else {
                    if (selectedAction.actType == 2) {
                        showDeleteDialog(2);
                    } else {
                        showDeleteDialog(0);
                    }
                }
            }

            @Override
            public void onPlayClicked() {
                if (!mPresenter.gotoSelectActionType()) {
                    return;
                }
                Timber.i("onPlayClicked: ");
                if (selectedAction == null)
                    return;
                // The menu stays unclickable until onStopClicked re-enables it. userConfiguration
                // is sent to the presenter before any preview starts.
                actionEditView.setViewClickable(false);
                mPresenter.updataUserConfiguration(userConfiguration);
                // Type-2 actions preview through the steering wheel. Other types go through the
                // presenter's beforePreviewAction.
                if (selectedAction.actType == 2) {
                    startPreviewAction();
                    showSteeringWheel();
                } else {
                    mPresenter.beforePreviewAction(selectedAction);
                }
            }

            @Override
            public void onStopClicked() {
                Timber.d("onStopClicked  selectedAction");
                actionEditView.setViewClickable(true);
                if (selectedAction != null) {
                    // Stopping differs by state. A steering preview ends the wheel. A running spin
                    // is cancelled, and for type 0 or 1 the device is locked to the first step's
                    // posture. Otherwise only the lock state is requested.
                    if (selectedAction.actType == 2) {
                        stopPreviewAction();
                        hideSteeringWheel();
                    } else if (actionRotateAnimation != null && !actionRotateAnimation.hasEnded()) {
                        actionRotateAnimation.cancel();
                        if ((selectedAction.actType == 1 || selectedAction.actType == 0)
                                && selectedAction.STEP != null && !selectedAction.STEP.isEmpty()) {
                            StepInfo stepInfo = selectedAction.STEP.get(0);
                            if (stepInfo != null) {
                                AppDataManager.getInstance().commStopAndLockPosture(true, stepInfo.POSTURE);
                            }
                        }
                    } else {
                        getModelLockState();
                    }
                }
                hideActionEditViewAndClearSelectedAction();
            }
        });
    }

    private void startToEditServo(ActionInfo selectedAction) {
        if (selectedAction != null) {
            // The editor receives only actIndex. The edit-type-specific navigation action comes
            // from the generated nav graph directions.
            NavGraphMainDirections.ActionGlobalToEditServo action = NavGraphMainDirections.actionGlobalToEditServo(selectedAction.actIndex);
            Navigation.findNavController(rvList).navigate(action);
        }
    }

    private void startToEditRotate(ActionInfo selectedAction) {
        if (selectedAction != null) {
            NavGraphMainDirections.ActionGlobalToEditRotate action = NavGraphMainDirections.actionGlobalToEditRotate(selectedAction.actIndex);
            Navigation.findNavController(rvList).navigate(action);
        }
    }

    private void startToEditSteering(ActionInfo selectedAction) {
        if (selectedAction != null) {
            NavGraphMainDirections.ActionGlobalToEditSteering action = NavGraphMainDirections.actionGlobalToEditSteering(selectedAction.actIndex);
            Navigation.findNavController(rvList).navigate(action);
        }
    }

    private void getModelLockState() {
        // Asks UnityInterface for the model's lock state. Callers use this after showing a menu or
        // ending a preview.
        UnityInterface.tellUnityGetModelLockState();
    }

    /**
     * init 图像化编辑view
     */
    public ActionEditView2 initGraphicalOrActionProEditView(boolean isProAction) {
        // Both kinds share ActionEditView2 and the id R.id.graphical_edit_view, and each is
        // added to clRoot on creation.
        ActionEditView2 proActionOrGrahicalEditView;
        // The created view is stored in the matching field so that setProActionOrGraphicalData
        // reuses it on the next tap.
        if (isProAction) {
            proActionEditView = new ActionEditView2(mContext);
            proActionOrGrahicalEditView = proActionEditView;
        } else {
            graphicalEditView = new ActionEditView2(mContext);
            proActionOrGrahicalEditView = graphicalEditView;
        }
        proActionOrGrahicalEditView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        proActionOrGrahicalEditView.setId(R.id.graphical_edit_view);
        ViewGroup parent = (ViewGroup) proActionOrGrahicalEditView.getParent();
        if (parent != null) {
            parent.removeView(proActionOrGrahicalEditView);
        }
        clRoot.addView(proActionOrGrahicalEditView);

        proActionOrGrahicalEditView.setOnMenuClickListener(new ActionEditView2.OnMenuClickListener() {

            @Override
            public void onEditClicked() {
                // The menu hides before routing. In a mod, the copy dialog gets type 3 for pro
                // actions or 4 for graphics. In the workspace, pro actions open the editor (new if
                // nothing is selected) and graphics open in edit mode 1.
                proActionOrGrahicalEditView.setVisibility(View.GONE);
                if (isProAction) {
                    if (userConfiguration != null && userConfiguration.com_from == 3) {
                        copyAction = selectedAction;
                        if (copyAction != null) {
                            showCallModConfirmDialog(3);
                        }
                    } else {
                        if (selectedAction != null) {
                            startProActionEditFragment(selectedAction.actIndex);
                        } else {
                            startProActionEditFragment(-1);
                        }
                    }
                } else {
                    if (userConfiguration != null && userConfiguration.com_from == 3) {
                        copyGraphical = selectedGraphical;
                        if (copyGraphical != null) {
                            showCallModConfirmDialog(4);
                        }
                    } else {
                        if (selectedGraphical != null) {
                            goToProgram(selectedGraphical.gui_id, 1);
                        } else {
                            showNegativeToast("未找到相关图形化!", "");
                        }
                    }
                }
            }

            @Override
            public void onDeleteClicked() {
                // Pro actions are deleted through type 0 because they live in mActionList.
                // Graphics use type 1, which deletes by selectedGraphicalPosition.
                if (userConfiguration != null && userConfiguration.com_from == 3) {
                    showDeletModConfirmDialog(userConfiguration, selectModDialogPosition);
                } else {
                    if (isProAction) {
                        showDeleteDialog(0);
                    } else {
                        showDeleteDialog(1);
                    }
                }
            }

            @Override
            public void onPlayClicked() {
            }

            @Override
            public void onStopClicked() {
                // Both clears run whichever view this is. The pro clear also resets the shared
                // selectedAction.
                hideGraphicalEditViewAndClearSelectedGraphical();
                hideProActionEditViewAndClearSelectedAction();
            }
        });
        return proActionOrGrahicalEditView;
    }

    @Override
    public void onDestroyView() {
        Timber.i("onDestroyView");
        // pattern is cleared only if it is still the value initView set, leaving any other value
        // in place.
        if (mPresenter.mDataManager.pattern == 1) {
            mPresenter.mDataManager.pattern = 0;
        }
        // Each floating menu is removed from its parent and the field nulled. The next view
        // creation then builds new menus against the new clRoot.
        if (actionEditView != null) {
            ViewGroup parent = (ViewGroup) actionEditView.getParent();
            if (parent != null) {
                parent.removeView(actionEditView);
            }
            actionEditView = null;
        }
        if (graphicalEditView != null) {
            ViewGroup parent = (ViewGroup) graphicalEditView.getParent();
            if (parent != null) {
                parent.removeView(graphicalEditView);
            }
            graphicalEditView = null;
        }
        if (proActionEditView != null) {
            ViewGroup parent = (ViewGroup) proActionEditView.getParent();
            if (parent != null) {
                parent.removeView(proActionEditView);
            }
            proActionEditView = null;
        }
        // The loading spinner is infinite, so it is cancelled here along with hiding the loading
        // UI before the view is torn down.
        if (animator != null) {
            animator.cancel();
        }
        hideLoading();
        super.onDestroyView();
    }

    /**
     * 显示动作编辑框
     */
    private void showActionEditView(View anchorView, int com_from) {
        // A null anchor leaves the menu unchanged, including its current visibility.
        if (anchorView == null) {
            return;
        }
        int[] eventLocation = new int[2];
        anchorView.getLocationOnScreen(eventLocation);
        float eventX = eventLocation[0];
        float eventY = eventLocation[1];
        int[] rootLocation = new int[2];
        // If clRoot is null, rootLocation stays 0,0 and the position remains in screen
        // coordinates.
        if (clRoot != null) {
            clRoot.getLocationOnScreen(rootLocation);
        }
        float rootX = rootLocation[0];
        float rootY = rootLocation[1];
        float locationX = eventX - rootX;
        float locationY = eventY - rootY;
        int imageWidth = anchorView.getWidth();
        if (actionEditView == null) {
            initActionEditView();
        } else {
            actionEditView.setVisibility(View.VISIBLE);
        }
        // Centred over the anchor with its bottom at the anchor's top. For example, locationX 200,
        // imageWidth 100 and view width 160 give x = 170; locationY 400 and view height 120 give y
        // = 280.
        actionEditView.setViewLocation(locationX + imageWidth / 2 - actionEditView.getViewWidth() / 2, locationY - actionEditView.getViewHeight());
    }

    /**
     * 隐藏动作编辑框
     */
    private void hideActionEditViewAndClearSelectedAction() {
        if (actionEditView != null) {
            if (actionEditView.getVisibility() == View.VISIBLE) {
                actionEditView.setVisibility(View.GONE);
            }
        }
        // The selection is cleared even when no menu exists yet, so the delete dialog and previews
        // see no selected action afterwards.
        selectedActionPosition = -1;
        selectedAction = null;
    }

    private void gotoSelectActionType(int actType) {
        if (actType == 2) {
            // For type 2 the cap is checked against mActionList's size, and 20 or more shows the
            // count toast. Below that, the presenter gate and then a wheel/joint count greater
            // than 0 are required.
            if (mActionList != null && mActionList.size() >= 20) {
                showNegativeToast(R.string.cr_custom_action_more_count, "");
            } else {
                if (mPresenter.gotoSelectActionType()) {
                    if (wheelNum <= 0 || jointNum <= 0) {
                        showNegativeToast(R.string.cr_custom_ru_no_wheel, "");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", actType);
                    ActionTypeChooseFragment.startActiontypeChooseFragment(imageClose, bundle);
                }
            }
        } else {
            // Types other than 2 need only the presenter gate before the chooser opens with the
            // type in "type".
            if (mPresenter.gotoSelectActionType()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", actType);
                ActionTypeChooseFragment.startActiontypeChooseFragment(imageClose, bundle);
            }
        }
    }

    /**
     * 显示pro动作/图形化编辑框
     */
    private void showProActionOrGraphicalEditView(View anchorView, boolean isProAction) {
        int[] eventLocation = new int[2];
        // The anchor is not null-checked here. Both callers pass holder.imgAction only after
        // checking holder for null.
        anchorView.getLocationOnScreen(eventLocation);
        float eventX = eventLocation[0];
        float eventY = eventLocation[1];
        int[] rootLocation = new int[2];
        clRoot.getLocationOnScreen(rootLocation);
        float rootX = rootLocation[0];
        float rootY = rootLocation[1];
        float locationX = eventX - rootX;
        float locationY = eventY - rootY;
        int imageWidth = anchorView.getWidth();
        int imageHeight = anchorView.getHeight();
        setProActionOrGraphicalData(isProAction, locationX, locationY, imageHeight, imageWidth);
    }

    private void setProActionOrGraphicalData(boolean isProAction, float locationX, float locationY, int imageHeight, int imageWidth) {
        ActionEditView2 editView2;
        if (isProAction) {
            editView2 = proActionEditView;
        } else {
            editView2 = graphicalEditView;
        }
        // The matching menu is built on first use, otherwise re-shown. It is then placed with the
        // same centre-over-anchor formula as showActionEditView.
        if (editView2 == null) {
            editView2 = initGraphicalOrActionProEditView(isProAction);
        } else {
            editView2.setVisibility(View.VISIBLE);
        }
        editView2.setViewLocation(locationX + imageWidth / 2 - editView2.getViewWidth() / 2, locationY - editView2.getViewHeight());
    }

    private void hideGraphicalEditViewAndClearSelectedGraphical() {
        if (graphicalEditView != null) {
            if (graphicalEditView.getVisibility() == View.VISIBLE) {
                graphicalEditView.setVisibility(View.GONE);
            }
        }
        // Resets the graphical selection to -1/null whether or not the menu existed.
        selectedGraphicalPosition = -1;
        selectedGraphical = null;
    }

    private void hideProActionEditViewAndClearSelectedAction() {
        if (proActionEditView != null) {
            if (proActionEditView.getVisibility() == View.VISIBLE) {
                proActionEditView.setVisibility(View.GONE);
            }
        }
        // Clears the same selectedActionPosition and selectedAction used by the standard action
        // menu.
        selectedActionPosition = -1;
        selectedAction = null;
    }

    public void goToProgram(int gui_id, int editMod) {
        // gui_id -1 means a new program and is refused once 5 or more exist. Editing an existing
        // gui_id skips the count check.
        if (gui_id == -1 && mGraphicList != null && mGraphicList.size() >= 5) {
            showNegativeToast(R.string.cr_gui_more_count, "");
            return;
        }
        // Nav arguments: the gui id, edit mode (0 new, 1 edit) and role type 0.
        UserConfigurationMenuFragmentDirections.ActionGotoGraphicalProgram action = UserConfigurationMenuFragmentDirections.actionGotoGraphicalProgram(gui_id);
        action.setEditModel(editMod);
        action.setRoleType(0);
        Navigation.findNavController(imageClose).navigate(action);
    }


    @Override
    public void onInitFailed() {
        // On a parse failure the user sees the error toast and is sent back through finish to the
        // configuration screen.
        showNegativeToast(R.string.parse_error, "");
        this.finish();
    }

    /**
     * Header values taken from the last configuration whose com_from is not 3. While a mod is
     * shown, the header keeps the workspace's name, cover and colours.
     */
    String initSuccessModName;
    String initSuccessUrl;
    int initSuccessCom_from = 0;

    @Override
    public void onInitSuccess(UserConfiguration userConfiguration) {
        if (userConfiguration.com_from != 3) {
            initSuccessCom_from = userConfiguration.com_from;
            initSuccessUrl = Constant.USER_MODEL_LOCAL_IMG_PATH + userConfiguration.model_pic_local_path;
            initSuccessModName = userConfiguration.model_name;
        }
        // The name, cover image path and colour scheme all come from the cached init values, not
        // directly from the argument.
        modeName.setText(StringUtils.isEmpty(initSuccessModName));
        GlideApp.with(mContext)
                .load(initSuccessUrl)
                .centerCrop()
                .into(headerViewHolder.coverImage);
        int radius = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_15);
        // The header colour scheme follows the cached com_from: 2 uses the FFD047 to FF8835
        // gradient, 1 uses 00C3DB to 00E3B8, and anything else uses 406BFA to 58B8FF.
        if (initSuccessCom_from == 2) {
            GlideUtils.setImageUrl(R.drawable.icon_img_bg_mod, headerViewHolder.bgRightTop);
            ViewColorUtils.setGradientTopToBottomr(headerViewHolder.gradientbg, new int[]{ContextCompat.getColor(mContext, R.color.color_FFD047), ContextCompat.getColor(mContext, R.color.color_FF8835)}, radius);
        } else if (initSuccessCom_from == 1) {
            GlideUtils.setImageUrl(R.drawable.icon_img_bg_community, headerViewHolder.bgRightTop);
            ViewColorUtils.setGradientTopToBottomr(headerViewHolder.gradientbg, new int[]{ContextCompat.getColor(mContext, R.color.color_00C3DB), ContextCompat.getColor(mContext, R.color.color_00E3B8)}, radius);
        } else {
            GlideUtils.setImageUrl(R.drawable.icon_img_bg_workshop, headerViewHolder.bgRightTop);
            ViewColorUtils.setGradientTopToBottomr(headerViewHolder.gradientbg, new int[]{ContextCompat.getColor(mContext, R.color.color_406BFA), ContextCompat.getColor(mContext, R.color.color_58B8FF)}, radius);
        }
        // With a linked build (com_from 2), a new callModList starts with this configuration at
        // index 0, marked selected as the workspace. The build's mods are requested and
        // getBuildModListSuccess appends them.
        if (userConfiguration.com_from == 2) {
            buildId = userConfiguration.build_id;
            gotoBuild.setVisibility(View.VISIBLE);
            headerViewHolder.showModDialog.setVisibility(View.VISIBLE);

            callModList = new ArrayList<>();
            modNameRecler.setLayoutManager(new LinearLayoutManager(mContext));
            userConfiguration.isSelect = true;
            callModList.add(userConfiguration);
            callModDialogAdapter = new UserConfigurationCallModDialogAdapter(callModList);
            modNameRecler.setAdapter(callModDialogAdapter);
            mPresenter.getBuildModList(userConfiguration.build_id);
            callModDialogAdapter.setOnItemClickListener(new UserConfigurationCallModDialogAdapter.OnItemClickListener() {
                @Override
                public void onClickListener(int postion, int type) {
                    // type 0 selects a different row. Any other type uninstalls that row, except
                    // index 0, which is never uninstalled from here.
                    if (type == 0) {
                        if (postion != selectModDialogPosition) {
                            swichModSelect(postion);
                        }
                    } else {
                        if (postion != 0 && callModList != null && callModList.size() > postion) {
                            UserConfiguration configuration = callModList.get(postion);
                            if (configuration != null) {
                                mPresenter.uninstallMod(configuration, postion);
                            }
                        }
                    }
                }
            });
        } else if (userConfiguration.com_from == 3) {
            buildId = userConfiguration.build_id;
            gotoBuild.setVisibility(View.VISIBLE);
            headerViewHolder.showModDialog.setVisibility(View.VISIBLE);
            headerViewHolder.showModDialog.setText(userConfiguration.model_name);
            modNameRecler.setLayoutManager(new LinearLayoutManager(mContext));
            callModDialogAdapter = new UserConfigurationCallModDialogAdapter(callModList);
            modNameRecler.setAdapter(callModDialogAdapter);
            callModDialogAdapter.setOnItemClickListener(new UserConfigurationCallModDialogAdapter.OnItemClickListener() {
                @Override
                public void onClickListener(int postion, int type) {
                    if (type == 0) {
                        if (postion != selectModDialogPosition) {
                            swichModSelect(postion);
                        }
                    } else {
                        if (postion != 0 && callModList != null && callModList.size() > postion) {
                            UserConfiguration configuration = callModList.get(postion);
                            if (configuration != null) {
                                mPresenter.uninstallMod(configuration, postion);
                            }
                        }
                    }
                }
            });
        }
        // Runs for every com_from value, so the lists and the current tab are refreshed even
        // without a build link.
        getRecyclerViewData(userConfiguration);
    }

    /**
     * Graphic count captured whenever a com_from 2 configuration is loaded. It travels to
     * callActionOrGuiSaveLocal and CallModFragment as the workspace's local program count.
     */
    int localGraphicalCount = 0;
    UserConfiguration userConfiguration;
    List<UserConfiguration> callModList;
    int buildId = 0;
    private int wheelNum = 0;
    private int jointNum = 0;

    private void swichModSelect(int position) {
        // The old row is unselected first. selectModDialogPosition still points at it, and it is
        // read before being overwritten at the end.
        if (callModList != null && callModList.size() > selectModDialogPosition) {
            UserConfiguration configuration = callModList.get(selectModDialogPosition);
            if (configuration != null) {
                configuration.isSelect = false;
                if (callModDialogAdapter != null) {
                    callModDialogAdapter.notifyItemChanged(selectModDialogPosition);
                }
            }
        }
        if (callModList != null && callModList.size() > position) {
            UserConfiguration configuration = callModList.get(position);
            if (configuration != null) {
                if (headerViewHolder != null) {
                    // Position 0 is labelled as the workspace string. Other rows use their model
                    // name.
                    if (position == 0) {
                        headerViewHolder.showModDialog.setText(LanguageUtils.getLanguageString(R.string.cr_gc_workspace));
                    } else {
                        headerViewHolder.showModDialog.setText(StringUtils.isEmpty(configuration.model_name));
                    }
                }
                configuration.isSelect = true;
                // The presenter loads the chosen configuration and reports back through
                // swichModSuccess or swichModFailed. The panel closes right away.
                mPresenter.swichModData(configuration, position);
                modCallGroup.setVisibility(View.GONE);
                if (callModDialogAdapter != null) {
                    callModDialogAdapter.notifyItemChanged(position);
                }
            }
        }
        // Updated even when position is out of range, in which case the selected row is unselected
        // and no new one is marked.
        selectModDialogPosition = position;
    }

    private void getRecyclerViewData(UserConfiguration userConfiguration) {
        Log.e("TAGGG", "getRecyclerViewDatagetRecyclerViewData");
        // Lists are cleared and refilled in place. For example, actions with actTypes 0, 2, 1, 3
        // put 0, 1 and 3 in mActionList and 2 in mStreeActionList.
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        } else {
            mActionList.clear();
        }
        List<ActionInfo> actionList = mPresenter.getActionList();
        if (mStreeActionList == null) {
            mStreeActionList = new ArrayList<>();
        } else {
            mStreeActionList.clear();
        }
        if (actionList != null && !actionList.isEmpty()) {
            for (ActionInfo actionInfo : actionList) {
                if (actionInfo.actType == 2) {
                    mStreeActionList.add(actionInfo);
                } else {
                    mActionList.add(actionInfo);
                }
            }
        }
        // Stored before onTabChanged, which reads its com_from.
        this.userConfiguration = userConfiguration;
        mGraphicList = mPresenter.getProgramList();
        // localGraphicalCount changes only while a com_from 2 configuration is shown. Loading a
        // mod keeps the workspace's count.
        if (userConfiguration.com_from == 2) {
            if (mGraphicList != null) {
                localGraphicalCount = mGraphicList.size();
            }
        }
        onTabChanged(currentTab);
    }

    /**
     * 删除模型
     */
    private void showDeletModConfirmDialog(UserConfiguration configuration, int item) {
        BaseTitleDialogFragment2 baseTitleDialogFragment2 = BaseDialogFactory.createTitleCommontDialog(mContext, R.string.cr_gj_unload_mod, R.string.cr_cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming uninstalls the given configuration at the given panel index.
                        // Callers pass userConfiguration and selectModDialogPosition.
                        mPresenter.uninstallMod(configuration, item);
                        hideDialog(null, "tag_uninstall_mod_dialog");
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog(null, "tag_uninstall_mod_dialog");
                    }
                },
                getString(R.string.cr_gc_unload_mod_tip),
                getString(R.string.cr_gc_unload_mod));
        int color = ContextCompat.getColor(mContext, R.color.color_3782ff);
        baseTitleDialogFragment2.setCancleStoreBgColor(new int[]{color});
        baseTitleDialogFragment2.setConfirmBgColor(new int[]{color});
        baseTitleDialogFragment2.setCancleTextColor(color);
        baseTitleDialogFragment2.setMessageColor(ContextCompat.getColor(mContext, R.color.black));
        // Shares the "tag_uninstall_mod_dialog" tag with the copy-to-workspace dialog, so
        // hideDialog with that tag closes whichever of the two is showing.
        showDialog(baseTitleDialogFragment2, "tag_uninstall_mod_dialog");
    }

    @Override
    public void startPreviewAction() {
        if (rvList == null)
            return;
        // The adapter position is headerCount plus the list index, plus 1 more when com_from is
        // not 3. For example, header 1, index 2 and com_from 0 give position 4.
        int position = selectedActionPosition;
        if (userConfiguration != null && userConfiguration.com_from != 3) {
            position += 1;
        }
        ActionItemViewHolder viewHolder = (ActionItemViewHolder) rvList.findViewHolderForAdapterPosition(mActionDecorAdapter.getHeaderCount() + position);
        // Without a bound holder or steps, nothing is sent to the device and no spin starts.
        if (viewHolder != null && selectedAction != null && selectedAction.STEP != null && !selectedAction.STEP.isEmpty()) {
            long duration = 0;
            StepInfo stepInfo = null;
            if (selectedAction.actType == 0) {
                //舵机动作
                duration = Math.max((long) (selectedAction.getDuration() * 1000), 20);
                stepInfo = selectedAction.STEP.get(0);
                // Servo length in ms, at least 20, plus 1100. For example, getDuration 2.5 gives
                // 2500 + 1100 = 3600 ms; the minimum is 1120 ms.
                duration += 1100;
                // A single step is sent as one posture. Several steps run as a spline by actIndex.
                if (selectedAction.STEP.size() == 1) {
                    AppDataManager.getInstance().commServoToPosture(stepInfo.POSTURE);
                } else {
                    AppDataManager.getInstance().commExecuteServoSplineActionById(selectedAction.actIndex);
                }
            } else if (selectedAction.actType == 1) {
                //旋转动作
                stepInfo = selectedAction.STEP.get(0);
                // Rotate previews use a fixed 2000 ms, which gives two full turns below.
                duration = 2000;
                AppDataManager.getInstance().commRotateToPosture(stepInfo.POSTURE);
            } else {
                return;
            }

            long durationSeconds = duration / 1000;
            // One turn per whole second, with truncation. For example, 3600 ms gives
            // durationSeconds 3, so 1080 degrees over 3.6 s; 2000 ms gives 720 degrees.
            actionRotateAnimation = new RotateAnimation(0, 360 * durationSeconds, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            actionRotateAnimation.setInterpolator(lin);
            actionRotateAnimation.setDuration(duration);
            viewHolder.imgActionAnimation.setAnimation(actionRotateAnimation);
            viewHolder.imgActionAnimation.setVisibility(View.VISIBLE);
            StepInfo finalStepInfo = stepInfo;
            actionRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewHolder.imgActionAnimation.setVisibility(View.INVISIBLE);
                    if (selectedAction != null && selectedAction.actType == 1) {
                        // At the end of a rotate preview, the device is locked at the first step's
                        // posture. Every type then requests the lock state.
                        AppDataManager.getInstance().commStopAndLockPosture(true, finalStepInfo.POSTURE);
                    }
                    getModelLockState();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            Timber.i("position==%d", position);
        }
    }

    @Override
    public void stopPreviewAction() {
        // The lock state is requested only while the standard action menu is visible.
        if (actionEditView != null && actionEditView.getVisibility() == View.VISIBLE) {
            getModelLockState();
        }
    }

    @Override
    public void onRematchSuccess(List<ActionInfo> actList) {
        Timber.d("currentTab = %d", currentTab);
        Log.e("TAGGG", "onRematchSuccess");
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        } else {
            mActionList.clear();
        }
        if (mStreeActionList == null) {
            mStreeActionList = new ArrayList<>();
        } else {
            mStreeActionList.clear();
        }
        if (actList != null && !actList.isEmpty()) {
            for (ActionInfo actionInfo : actList) {
                if (actionInfo.actType == 2) {
                    mStreeActionList.add(actionInfo);
                } else {
                    mActionList.add(actionInfo);
                }
            }
        }
        // Both lists are rebuilt, but the adapter is refreshed only on tab 0. Tab 2 shows the new
        // type-2 list on the next tab change.
        if (currentTab == 0) {
            mActionAdapter.setActionList(mActionList, 0, userConfiguration.com_from);
            mActionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBuildModListSuccess(List<UserConfiguration> configurations) {
        // Mods are appended after the workspace entry at index 0. The list exists only after a
        // com_from 2 init, so otherwise the result is dropped.
        if (callModList != null) {
            callModList.addAll(configurations);
            callModDialogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationStructChanged() {
        // A structure change while the wheel is visible stops streaming and returns the wheel to
        // state 1, the state setSteeringWheel starts with.
        if (vSteeringWheel != null && vSteeringWheel.getVisibility() == View.VISIBLE) {
            vSteeringWheel.stopSendData();
            vSteeringWheel.setState(1);
        }
    }

    /**
     * 复位弹框提示
     */
    @Override
    public void showRestorationDialog() {
        Timber.d("showRestorationDialog");
        // A second request while the dialog is showing is ignored, so only one restoration dialog
        // exists at a time.
        if (restorationDialog != null && restorationDialog.isShowing()) {
            return;
        }
        restorationDialog = new MatchRecurrenceDialog();
        restorationDialog.setListener(new MatchRecurrenceDialog.MatchRecurrenceListener() {
            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
                // Both choices mark background matching as successful. Cancel just resends the
                // spline data.
                mPresenter.mDataManager.setBackGroundMachsucess(true);
                mPresenter.sendServoSplineData();
            }

            @Override
            public void onRecurrenceClick(BaseDialogFragment dialog) {
                mPresenter.mDataManager.setBackGroundMachsucess(true);
                // Recurrence shows the blurred loading overlay and sends the restoration posture
                // before the delayed resend.
                showRestorationLoading();
                mPresenter.sendRestorationPostureData();
                // After 2 s on the main thread, the spline data is resent and the loading overlay
                // hidden. The subscription is registered with add(…, LIFECYCLE_DESTROY).
                Disposable disposable = Observable.just("").delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String id) throws Exception {
                        mPresenter.sendServoSplineData();
                        hideRestorationLoading();
                    }
                });
                add(disposable, LIFECYCLE_DESTROY);
            }
        });
        showDialog(restorationDialog, MatchRecurrenceDialog.class.getSimpleName());
    }

    @Override
    public void hideRestorationDialog() {
        Timber.i("hideRestorationDialog");
        if (restorationDialog != null && restorationDialog.isShowing()) {
            restorationDialog.dismiss();
        }
    }

    @Override
    public void uninstallModSuccess(int postion) {
        // Switching back to the workspace first makes selectModDialogPosition 0. The "selected"
        // branch below therefore runs only when index 0 itself was removed.
        swichModSelect(0);
        if (callModList != null && callModList.size() > postion) {
            callModList.remove(postion);
            if (postion == selectModDialogPosition) {
                if (!callModList.isEmpty()) {
                    callModList.get(0).isSelect = true;
                    selectModDialogPosition = 0;
                }
            } else {
                // For example, with a panel of workspace, A and B, uninstalling B (index 2)
                // removes it and notifies removal of row 2.
                callModDialogAdapter.notifyItemRemoved(postion);
            }
        }
    }

    private UserConfigurationCallModDialogAdapter callModDialogAdapter;
    /**
     * Index of the selected panel row. 0 is the workspace entry that header shortcuts and copies
     * return to.
     */
    int selectModDialogPosition = 0;

    @Override
    public void swichModSuccess(UserConfiguration configuration) {
        Timber.i("swichModSuccess");
        getRecyclerViewData(configuration);
        // The shortcut that was deferred before the switch to the workspace is run now, then
        // cleared: 0 or 2 opens the type chooser, 1 a new program, 3 the operation panel and 4
        // CallModFragment.
        if (skipType == 0 || skipType == 2) {
            gotoSelectActionType(skipType);
        } else if (skipType == 1) {
            goToProgram(-1, 0);
        } else if (skipType == 3) {
            startOperationPanel();
        } else if (skipType == 4) {
            startCallModFragment();
        }
        skipType = -1;

        // copyType 0 to 3 copies copyAction and 4 copies copyGraphical. copyType stays set until
        // callActionToLocalSuccess or callActionToLocalFailed clears it.
        if (copyType == 0 || copyType == 1 || copyType == 2 || copyType == 3) {
            mPresenter.callActionOrGuiSaveLocal(copyAction, null, localGraphicalCount);
        } else if (copyType == 4) {
            mPresenter.callActionOrGuiSaveLocal(null, copyGraphical, localGraphicalCount);
        }
    }

    private void startCallModFragment() {
        Bundle bundle = new Bundle();
        // Passes "build_id" and the workspace's program count. Only the modDialog card is hidden,
        // not the whole panel group.
        bundle.putInt("build_id", buildId);
        bundle.putInt("localGraphicalCount", localGraphicalCount);
        CallModFragment.startCallModFragment(modCall, bundle);
        modDialog.setVisibility(View.GONE);
    }

    @Override
    public void swichModFailed() {
        // A failed switch drops the pending shortcut and copy, and the empty view shows the
        // switch-failed image and text.
        skipType = -1;
        clearCopyData();
        if (emptyImageView != null) {
            emptyImageView.setImageResource(R.drawable.icon_action_swich_error);
        }
        if (emptyTextView != null) {
            emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_gc_mod_failed));
        }
    }

    @Override
    public void callActionToLocalSuccess(ActionInfo info, GraphicalProgram program) {
        // Opens the editor that matches the copied item's type, using the new local copy's
        // actIndex or gui_id.
        if (copyType == 0) {
            startToEditServo(info);
        } else if (copyType == 1) {
            startToEditRotate(info);
        } else if (copyType == 2) {
            startToEditSteering(info);
        } else if (copyType == 3) {
            if (info != null) {
                startProActionEditFragment(info.actIndex);
            }
        } else if (copyType == 4) {
            if (program != null) {
                goToProgram(program.gui_id, 1);
            }
        }
        clearCopyData();
    }

    @Override
    public void callActionToLocalFailed() {
        // A failed copy only drops the pending copy state, with no navigation.
        clearCopyData();
    }

    //取消、失败操作
    private void clearCopyData() {
        // Sets the pending copy back to none: type -1 and both items null.
        copyType = -1;
        copyAction = null;
        copyGraphical = null;
    }

    //=================针对Mod动作或者图形化拷贝到本地使用相同缓存==============
    private ActionInfo copyAction;
    /**
     * copyType -1 means no pending copy. 0 to 2 copy an action of that actType, 3 a pro action and
     * 4 a graphical program. skipType -1 means no deferred shortcut.
     */
    private GraphicalProgram copyGraphical;
    private int skipType = -1;
    private int copyType = -1;

    /**
     * Holds the header's views, bound by ButterKnife from the inflated configuration_menu_header
     * layout. It is built once in initRecyclerView.
     */
    static class ViewHolder {
        @BindView(R.id.header_bg)
        View headerBg;
        @BindView(R.id.cover_image)
        RCImageView coverImage;
        @BindView(R.id.gradientbg)
        ImageView gradientbg;
        @BindView(R.id.bg_right_top)
        ImageView bgRightTop;
        @BindView(R.id.show_mod_dialog)
        TextView showModDialog;
        @BindView(R.id.stree_image)
        ImageView streeImage;
        @BindView(R.id.stree_text)
        TextView streeText;
        @BindView(R.id.motion_image)
        ImageView motionImage;
        @BindView(R.id.motion_text)
        TextView motionText;
        @BindView(R.id.programm_image)
        ImageView programmImage;
        @BindView(R.id.programm_text)
        TextView programmText;
        @BindView(R.id.control)
        TextView control;
        @BindView(R.id.mi_title_indicator)
        MagicIndicator miTitleIndicator;
        @BindView(R.id.viewLeftBg)
        View viewLeftBg;
        @BindView(R.id.viewCenterBg)
        View viewCenterBg;
        @BindView(R.id.viewRightBg)
        View viewRightBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    //===============================复位=================================//
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.img_full_stop)
    ImageView imgFullStop;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.challenge_back)
    ImageView challengeBack;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.img_cancel_preview)
    ImageView imgCancelPreview;
    @BindView(R.id.goto_build)
    TextView gotoBuild;
    @BindView(R.id.cl_steering_wheel_preview)
    ConstraintLayout clSteeringWheelPreview;
    @BindView(R.id.v_steering_wheel)
    SteeringWheelLayout vSteeringWheel;
    @BindView(R.id.img_small_loading)
    ImageView imgSmallLoading;
    @BindView(R.id.img_big_loading)
    ImageView imgBigLoading;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.message_count)
    TextView messageCount;
    @BindView(R.id.creat)
    ImageView help;
    /**
     * Created on first use by showRestorationLoading and cancelled in hideRestorationLoading and
     * onDestroyView.
     */
    private ValueAnimator animator;
    /**
     * Kept so showRestorationDialog can skip duplicates and hideRestorationDialog can dismiss it.
     */
    public MatchRecurrenceDialog restorationDialog;

    public void showRestorationLoading() {
        // Blur is turned on before the overlay shows. hideRestorationLoading reverses both and
        // stops the animator.
        UnityInterface.tellUnityOpenBlur(1);
        if (rlLoading != null && rlLoading.getVisibility() == View.GONE) {
            rlLoading.setVisibility(View.VISIBLE);
        }
        if (animator == null) {
            createRestorationLoadingAnim();
        }
        animator.start();
    }

    public void hideRestorationLoading() {
        UnityInterface.tellUnityCloseBlur();
        if (rlLoading != null && rlLoading.getVisibility() == View.VISIBLE) {
            rlLoading.setVisibility(View.GONE);
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public void createRestorationLoadingAnim() {
        // Repeats 0 to 360 every 500 ms without end. The big ring turns clockwise and the small
        // one the other way: value 90 gives 90 and 270 degrees.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        if (imgBigLoading != null && imgBigLoading.getVisibility() == View.VISIBLE) {
                            imgBigLoading.setRotation(value);
                        }
                        if (imgSmallLoading != null && imgSmallLoading.getVisibility() == View.VISIBLE) {
                            imgSmallLoading.setRotation(360 - value);
                        }
                    }
                });
    }

    /**
     * 删除提示
     */
    public void showDeleteDialog(int actiontype) {
        BaseTitleDialogFragment deleteDialog = new BaseTitleDialogFragment();
        // Types 0 and 2 use the action title and message. Any other type uses the graphical ones.
        deleteDialog.setTitle((actiontype == 0 || actiontype == 2) ? R.string.cr_custom_robot_action_delete : R.string.cr_custom_robot_gui_delete);
        deleteDialog.setMessage(mContext.getResources().getString((actiontype == 2 | actiontype == 0) ? R.string.cr_custom_robot_action_delete_tip : R.string.cr_custom_robot_gui_delete_tip));
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setCancelClickListener(R.string.cr_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(deleteDialog, "tag_delete_dialog", true);
            }
        });
        deleteDialog.setConfirmClickListener(R.string.cr_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(deleteDialog, "tag_delete_dialog", true);
                // Type 0 covers standard and pro actions. After the presenter deletes the entry at
                // selectedActionPosition, it is removed locally and both action menus are cleared.
                if (actiontype == 0) {
                    if (mActionList != null && mActionList.size() > selectedActionPosition) {
                        mPresenter.deleteAction(mActionList.get(selectedActionPosition));
                        mActionList.remove(selectedActionPosition);
                        hideActionEditViewAndClearSelectedAction();
                        hideProActionEditViewAndClearSelectedAction();
                        if (mActionList == null || mActionList.isEmpty()) {
                            emptyImageView.setImageResource(R.drawable.img_motion_empty);
                            emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_custom_create_first_action));
                        }
                    }
                    Timber.i("onDeleteClicked: list size : " + mActionList.size() + " list item size : " +
                            mActionAdapter.getItemCount());
                } else if (actiontype == 2) {
                    // Type 2 deletes from the type-2 list at the shared selectedActionPosition and
                    // then clears the selection.
                    if (mStreeActionList != null && mStreeActionList.size() > selectedActionPosition) {
                        mPresenter.deleteStreeAction(mStreeActionList.get(selectedActionPosition));
                        mStreeActionList.remove(selectedActionPosition);
                    }
                    if (mStreeActionList == null || mStreeActionList.isEmpty()) {
                        emptyImageView.setImageResource(R.drawable.img_streeaction_empty);
                        emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_gc_first_control));
                    }
                    hideActionEditViewAndClearSelectedAction();
                } else {
                    // Graphics are deleted by index through the presenter. mGraphicList is not
                    // changed here, so the empty check reads it as the presenter leaves it.
                    mPresenter.deleteGraphical(selectedGraphicalPosition);
                    hideGraphicalEditViewAndClearSelectedGraphical();
                    if (mGraphicList == null || mGraphicList.isEmpty()) {
                        emptyImageView.setImageResource(R.drawable.img_graphical_empty);
                        emptyTextView.setText(LanguageUtils.getLanguageString(R.string.cr_custom_create_first_graphic));
                    }
                    Timber.i("onDeleteClicked:  list size : " + mGraphicList.size() + " list item size : " +
                            mActionAdapter.getItemCount() + " selectedGraphicalPosition : " + selectedGraphicalPosition);
                }
                // Refreshes the list once after any of the three delete branches.
                mActionAdapter.notifyDataSetChanged();
            }
        });
        showDialog(deleteDialog, "tag_delete_dialog", true);
    }

    private void showCallModConfirmDialog(int type) {
        BaseTitleDialogFragment2 baseTitleDialogFragment2 = BaseDialogFactory.createTitleCommontDialog(mContext, R.string.cr_gc_use_my_edite,
                R.string.cr_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming records copyType and switches to the workspace.
                        // swichModSuccess then saves copyAction or copyGraphical locally, and
                        // callActionToLocalSuccess opens the editor for the copy.
                        copyType = type;
                        swichModSelect(0);
                        hideDialog(null, "tag_uninstall_mod_dialog");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDialog(null, "tag_uninstall_mod_dialog");
                    }
                }, getString(R.string.cr_gc_use_my_tip), getString(R.string.cr_gc_use_my));
        baseTitleDialogFragment2.setMessageColor(ContextCompat.getColor(mContext, R.color.black));
        showDialog(baseTitleDialogFragment2, "tag_uninstall_mod_dialog");
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press. Leaving the screen goes through challengeBack,
        // imageClose or gotoBuild.
        return true;
    }
}
