/*
 * Screen for building a steering action from three recorded steps: forward (1), left turn (3) and
 * right turn (4). initArguments reads the action id, initData loads the step list through the
 * presenter, and initUI splits it into per-step posture and rotate maps and shows the play button
 * once all three steps have data. Tapping an empty step opens the step editor directly. Tapping a
 * filled step first shows a bubble popup offering a posture or speed edit. Edits come back through
 * editStepDataSuccess, which writes them into the step list, derives step 2 from step 1 and
 * refreshes the UI. Saving needs all three steps, and leaving with unsaved edits prompts first.
 * The screen also holds a guide video overlay and a steering-wheel preview that streams drag data
 * through the presenter.
 */
package com.lanbera.neuro.configuration.custom.action.newsteering;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.widget.SteeringWheelEditViewLayout;
import com.lanbera.neuro.widget.SteeringWheelLayout;
import com.lanbera.neuro.widget.TextureVideoViewOutlineProvider;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

@RequiresPresenter(SteeringActionHomePresenter.class)
public class SteeringActionHomeFragment extends BaseTitleFragment<SteeringActionHomePresenter> implements SteeringActionHomeView {


    @BindView(R.id.base_back)
    ImageView baseBack;
    @BindView(R.id.hitText)
    TextView hitText;
    @BindView(R.id.right_icon)
    ImageView saveData;
    @BindView(R.id.steeringWheelEditLayout)
    SteeringWheelEditViewLayout steeringWheeEditlLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cl_guide)
    View clGuide;
    @BindView(R.id.rl_guide)
    Group rlGuide;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.vv_video)
    VideoView vvVideo;
    @BindView(R.id.iknow)
    TextView iknow;
    @BindView(R.id.close_video)
    ImageView closeVideo;
    @BindView(R.id.right_icon2)
    ImageView rightIcon2;
    @BindView(R.id.img_cancel_preview)
    ImageView imgCancelPreview;
    @BindView(R.id.v_steering_wheel)
    SteeringWheelLayout vSteeringWheel;
    @BindView(R.id.img_full_stop)
    ImageView imgFullStop;
    @BindView(R.id.cl_steering_wheel_preview)
    ConstraintLayout clSteeringWheelPreview;

    /**
     * -1 marks a new action. The save button uses it to choose between the new-name title and the
     * overwrite title, and initData passes it to getSteeringPoseList.
     */
    private int mActionId = -1;
    /**
     * Set from the is_from_graphical argument. finish then pops the back stack instead of
     * navigating to the configuration menu.
     */
    public boolean isFromGraphical = false;

    /**
     * One StepInfo per step index. editStepDataSuccess fills indices 1 to 4 when the list is empty
     * and keeps index 2 as a mirrored copy of index 1.
     */
    List<StepInfo> mSteeringStepList;
    /**
     * True after any edit result arrives and false again after saveAction. The back button uses it
     * to decide whether to prompt before leaving.
     */
    boolean isSave;
    /**
     * Set only through setStepView, for steps 1, 3 and 4. All three must be true to show the play
     * button, hide the hint and allow saving.
     */
    boolean stepUpHasData;
    boolean stepLeftHasData;
    boolean stepRightHasData;
    /**
     * The step last tapped or opened in the editor. editStepDataSuccess uses it to pick the
     * StepInfo that receives the result, and the bubble popup reuses it for its two edit entries.
     */
    int stepIndex;
    private BubbleViewHolder bubbleViewHolder;
    @BindPresenter
    SteeringActionHomePresenter mPresenter;
    /**
     * Keyed by step index and filled by the presenter's splitSteeringPose.
     * startSteeringActionEditFragment hands the entry for the chosen step to the editor.
     */
    private SparseArray<ArrayList<ModelPostureInfo>> mStepsPostureMap = new SparseArray<>();
    private SparseArray<ArrayList<ModelPostureInfo>> mStepsRotateMap = new SparseArray<>();
    /**
     * bubbleDialog is inflated once and then added to and removed from decorView each time it is
     * shown.
     */
    View bubbleDialog;
    ViewGroup decorView;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        title.setText(LanguageUtils.getLanguageString(R.string.cr_cu_wheel_set));
        saveData.setVisibility(View.VISIBLE);
        rightIcon2.setVisibility(View.VISIBLE);
        ViewLayoutUtils.setRightGravity(saveData);
        rightIcon2.setImageResource(R.drawable.icon_nav_help);
        onViewClick();
        sendUnityData();
        vvVideo.setOutlineProvider(new TextureVideoViewOutlineProvider(getContext().getResources().getDimensionPixelSize(R.dimen.dp_10)));
        vvVideo.setClipToOutline(true);
        if (User_SP.getSteeringVideoGuideNoTip()) {
            iknow.setVisibility(View.VISIBLE);
            closeVideo.setVisibility(View.GONE);
            ViewColorUtils.setShapeStoreBg(iknow, ContextCompat.getColor(mContext, R.color.translucent), ContextCompat.getColor(mContext, R.color.white), ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_180));
            showGuide();
        }
    }

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("steering_action_id")) {
                mActionId = bundle.getInt("steering_action_id");
            }
            if (bundle.containsKey("is_from_graphical")) {
                isFromGraphical = bundle.getBoolean("is_from_graphical");
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.monitorConfigurationStruct();
        // The step list has to be loaded before initUI, which passes it to the presenter for
        // splitting.
        mSteeringStepList = mPresenter.getSteeringPoseList(mActionId);
        mPresenter.mointorEditStep();
        initUI();
    }

    private void initUI() {
        // Reads the three has-data flags kept by setStepView. For example, with up and left filled
        // but right empty, the play button gets 0 and the hint stays visible.
        mPresenter.splitSteeringPose(mSteeringStepList, mStepsPostureMap, mStepsRotateMap);
        steeringWheeEditlLayout.setImgPlayButtonVisibility(stepUpHasData && stepLeftHasData && stepRightHasData ? 1 : 0);
        hitText.setVisibility(stepUpHasData && stepLeftHasData && stepRightHasData ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setStepView(int step, boolean isHasData) {
        if (step == 1) {
            stepUpHasData = isHasData;
            steeringWheeEditlLayout.setSteeringUpLightBg(isHasData ? 1 : 0);
            steeringWheeEditlLayout.setImgUpButton(isHasData ? 1 : 0);
        } else if (step == 3) {
            stepLeftHasData = isHasData;
            steeringWheeEditlLayout.setSteeringLeftLightBg(isHasData ? 1 : 0);
            steeringWheeEditlLayout.setImgLeftButton(isHasData ? 1 : 0);
        } else if (step == 4) {
            stepRightHasData = isHasData;
            steeringWheeEditlLayout.setSteeringRightLightBg(isHasData ? 1 : 0);
            steeringWheeEditlLayout.setImgRightButton(isHasData ? 1 : 0);
        }
    }

    private void onViewClick() {
        // pos 1, 3 and 4 are the steps and pos 5 is the preview. A filled step gets highlight
        // state 2 and the bubble, while an empty step opens the editor with modPattern 0 and
        // isEdit -1. The other two steps are reset to 1 or 0 by their data, so only the tapped
        // step can be in state 2.
        steeringWheeEditlLayout.setSteeronClickListener((pos, view) -> {
            if (pos == 1) {
                stepIndex = pos;
                if (stepUpHasData) {
                    steeringWheeEditlLayout.setSteeringUpLightBg(2);
                    showBubbleDialog(view);
                } else {
                    startSteeringActionEditFragment(pos, 0, -1);
                }
                steeringWheeEditlLayout.setSteeringLeftLightBg(stepLeftHasData ? 1 : 0);
                steeringWheeEditlLayout.setSteeringRightLightBg(stepRightHasData ? 1 : 0);
            } else if (pos == 3) {
                stepIndex = pos;
                if (stepLeftHasData) {
                    steeringWheeEditlLayout.setSteeringLeftLightBg(2);
                    showBubbleDialog(view);
                } else {
                    startSteeringActionEditFragment(pos, 0, -1);
                }
                steeringWheeEditlLayout.setSteeringRightLightBg(stepRightHasData ? 1 : 0);
                steeringWheeEditlLayout.setSteeringUpLightBg(stepUpHasData ? 1 : 0);
            } else if (pos == 4) {
                stepIndex = pos;
                if (stepRightHasData) {
                    steeringWheeEditlLayout.setSteeringRightLightBg(2);
                    showBubbleDialog(view);
                } else {
                    startSteeringActionEditFragment(pos, 0, -1);
                }
                steeringWheeEditlLayout.setSteeringUpLightBg(stepUpHasData ? 1 : 0);
                steeringWheeEditlLayout.setSteeringLeftLightBg(stepLeftHasData ? 1 : 0);
            } else if (pos == 5) {
                // The preview opens only if the brain-state check passes. Otherwise the click is
                // dropped.
                if (!MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                    return;
                }
                showSteeringWheel();
            }
        });

        ViewClickUtils.setClick(baseBack, v -> {
            // With unsaved edits and all three steps filled, the save dialog is built with isExit
            // true. With an incomplete set, the confirm dialog can leave without saving. With no
            // edits, the screen finishes at once.
            if (isSave) {
                if (stepLeftHasData && stepRightHasData && stepUpHasData) {
                    showActionNameEditDialog(R.string.cr_cu_save_update, R.string.cr_cu_save, R.string.cr_cu_no_save, true);
                } else {
                    showConfirmdialog();
                }
            } else {
                finish();
            }
        });

        ViewClickUtils.setClick(rightIcon2, v -> {
            iknow.setVisibility(View.GONE);
            rlGuide.setVisibility(View.VISIBLE);
            closeVideo.setVisibility(View.VISIBLE);
            showGuide();
        });
        ViewClickUtils.setClick(iknow, v -> {
            User_SP.setSteeringVideoGuideNoTip(false);
            hideGuide();
        });
        ViewClickUtils.setClick(closeVideo, v -> hideGuide());

        ViewClickUtils.setClick(saveData, v -> {
            // Steps are checked in the order left, forward, right, and only the first missing one
            // is reported. For example, with left filled and forward and right empty, only the
            // forward message appears. With all three empty, a single "no data" toast is shown
            // instead.
            if (stepLeftHasData && stepRightHasData && stepUpHasData) {
                // isExit false keeps the user on this screen after saving.
                showActionNameEditDialog(mActionId == -1 ? R.string.cr_cu_act_newname : R.string.cr_cu_recove_act, R.string.cr_save, R.string.cr_cancel, false);
            } else if (!stepLeftHasData && !stepRightHasData && !stepUpHasData) {
                showNegativeToast(R.string.cr_custom_data_null_nosave, "");
            } else {
                if (!stepLeftHasData) {
                    showNegativeToast(String.format(getStringByResId(R.string.steering_save_request_step), getStepString(3)).toLowerCase(), "");
                    return;
                }
                if (!stepUpHasData) {
                    showNegativeToast(String.format(getStringByResId(R.string.steering_save_request_step), getStepString(1)).toLowerCase(), "");
                    return;
                }
                if (!stepRightHasData) {
                    showNegativeToast(String.format(getStringByResId(R.string.steering_save_request_step), getStepString(4)).toLowerCase(), "");
                }
            }
        });

        ViewClickUtils.setClick(imgCancelPreview, v -> hideSteeringWheel());
        // Full stop is gated by the same brain-state check as the preview.
        ViewClickUtils.setClick(imgFullStop, view -> {
            if (!MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
                return;
            }
            mPresenter.sendFullStop();
        });
        setSteeringWheel();
    }

    private void showSteeringWheel() {
        // The null checks let hide run even if the preview views are not bound.
        if (clSteeringWheelPreview != null) {
            clSteeringWheelPreview.setVisibility(View.VISIBLE);
        }
        // The wheel's center key gets the presenter's preview action before the preview starts
        // sending.
        vSteeringWheel.bindMotion2CenterKey(mPresenter.getPreviewAction());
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

    /**
     * Falls back to the forward text for any step outside 1 to 4.
     */
    private String getStepString(int current_step) {
        String stringByResId = getStringByResId(R.string.cr_custom_ru_forward);
        switch (current_step) {
            case 1:
                stringByResId = getStringByResId(R.string.cr_custom_ru_forward);
                break;
            case 2:
                stringByResId = getStringByResId(R.string.cr_custom_ru_backward);
                break;
            case 3:
                stringByResId = getStringByResId(R.string.cr_custom_ru_left_turn);
                break;
            case 4:
                stringByResId = getStringByResId(R.string.cr_custom_ru_right_turn);
                break;
        }
        return stringByResId;
    }

    private void showConfirmdialog() {
        // The first click handler only closes the dialog. The second closes it and finishes,
        // discarding unsaved edits.
        BaseNoTitleDialogFragment2 dialog = BaseDialogFactory.createNoTitleCommontDialog(mContext, getString(R.string.cr_cu_continue), getString(R.string.cr_user_skipupdate),
                v -> hideDialog(null, "tag_admin_dialog"), v -> {
                    hideDialog(null, "tag_admin_dialog");
                    finish();
                }
                , LanguageUtils.getLanguageString(R.string.cr_cu_set_noall));
        int color = ContextCompat.getColor(mContext, R.color.color_3782ff);
        dialog.setCancleStoreBgColor(new int[]{color});
        dialog.setConfirmBgColor(new int[]{color});
        dialog.setCancleTextColor(color);
        dialog.setMessageColor(ContextCompat.getColor(mContext, R.color.black));
        showDialog(dialog, "tag_admin_dialog");

    }

    public String getStringByResId(int res) {
        return LanguageUtils.getLanguageString(res);
    }

    public void showActionNameEditDialog(int title, int ok, int cancle, boolean isExit) {
        Timber.i(JsonTricks.getSimpleString(mSteeringStepList));
        // The presenter builds the dialog from isSave and the given texts. When it returns null,
        // nothing is shown.
        BaseNoTitleDialogFragment2 dialog = mPresenter.createNameActionDialog(isSave, title, ok, cancle, isExit);
        if (dialog != null) {
            showDialog(dialog, "name_action_dialog", true);
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void editStepDataSuccess(StepEditData stepEditData) {
        if (stepEditData != null) {
            isSave = true;
            ArrayList<ModelPostureInfo> currentPostureTmp = stepEditData.currentStepTempPostureData;
            ArrayList<ModelPostureInfo> currentRotateTmp = stepEditData.currentStepTempRotateData;

            // mSteeringStepList must be non-null here. An empty list is seeded with fresh steps 1
            // to 4 so the lookup below always finds a target for those indices.
            if (mSteeringStepList.isEmpty()) {
                for (int index = 1; index < 5; index++) {
                    StepInfo forwardStep = createStepInfo(index);
                    mSteeringStepList.add(forwardStep);
                }
            }

            StepInfo currentStep = null;
            StepInfo forwardStep = null;
            StepInfo backForward = null;
            // When step 1 is being edited, the loop also captures steps 1 and 2, so the backward
            // step can be rebuilt from the forward one.
            for (StepInfo stepInfo : mSteeringStepList) {
                //前进和后退联动
                if (stepIndex == 1) {
                    if (stepInfo.stepIndex == 1) {
                        forwardStep = stepInfo;
                    }
                    if (stepInfo.stepIndex == 2) {
                        backForward = stepInfo;
                    }
                }
                if (stepInfo.stepIndex == stepIndex) {
                    currentStep = stepInfo;
                }
            }

            if (currentStep != null) {
                // Posture entries come first, then rotate entries. If both are null or empty, the
                // step ends up with an empty list.
                List<ModelPostureInfo> arrayList = new ArrayList<>();
                if (currentPostureTmp != null && !currentPostureTmp.isEmpty()) {
                    arrayList.addAll(currentPostureTmp);
                }
                if (currentRotateTmp != null && !currentRotateTmp.isEmpty()) {
                    arrayList.addAll(currentRotateTmp);
                }

                currentStep.stepIndex = stepIndex;
                currentStep.POSTURE = arrayList;
            }

            // Backward is rebuilt from forward on each forward edit. Rotate entries get their
            // forward flag inverted, so a forward rotate entry with forward=true is stored for
            // step 2 with forward=false, and non-rotate entries keep their values.
            if (stepIndex == 1 && backForward != null && forwardStep != null) {
                // An empty forward step leaves the backward step unchanged.
                if (forwardStep.POSTURE != null && forwardStep.POSTURE.size() > 0) {
                    List<ModelPostureInfo> copyList = ParcelHelper.copyList(forwardStep.POSTURE);

                    for (int i = 0; i < copyList.size(); i++) {
                        ModelPostureInfo info = copyList.get(i);
                        if (info != null && info.rotate) {
                            info.forward = !info.forward;
                        }
                    }
                    backForward.POSTURE = copyList;
                }
            }
            // Re-splits the updated list, so the editor maps and the has-data display reflect this
            // edit.
            initUI();
        }
    }

    @Override
    public void saveAction(boolean isExit) {
        isSave = false;
        hideDialog(null, "name_action_dialog");
        showPositiveToast(getStringByResId(R.string.cr_save_success), "");
        if (isExit) {
            finish();
        }
    }

    /**
     * Returns null for indices outside 0 to 4. A new step has steeringIndex -1 and an empty,
     * non-null POSTURE list.
     */
    public StepInfo createStepInfo(int stepIndex) {
        if (stepIndex < 0 || stepIndex > 4) {
            return null;
        }
        StepInfo stepInfo = new StepInfo();
        stepInfo.stepIndex = stepIndex;
        stepInfo.steeringIndex = -1;
        stepInfo.POSTURE = new ArrayList<>();
        return stepInfo;
    }

    /**
     * Unity state set when the screen opens. finish resets the model display, click permit and
     * lock on the way out.
     */
    private void sendUnityData() {
        UnityInterface.tellUnityActionType(2);
        tellUnityShow3DModel(0);
        UnityInterface.tellUnityModelClickPermit(false, false);
    }

    private void tellUnityShow3DModel(int modelState) {
        UnityInterface.tellUnityShow3DModel(modelState);
    }

    @Override
    public void finish() {
        mPresenter.clearData();
        UnityInterface.tellUnityClearModuleRotateData();
        tellUnityShow3DModel(1);
        UnityInterface.tellUnityModelClickPermit(false, false);
        tellUnityLockModel(0);
        // From the graphical editor, this simply pops back. Otherwise it navigates to the
        // configuration menu with tab id 2.
        if (isFromGraphical) {
            AppDataManager.getInstance().getNavigation(baseBack).popBackStack();
        } else {
            NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionHome = NavGraphMainDirections.actionGlobalPopUpToUserConfigurationMenu();
            actionHome.setTabId(2);
            AppDataManager.getInstance().getNavigation(baseBack).navigate(actionHome);
        }
        UnityInterface.tellUnityExitCustomEdit("");
    }

    @Override
    public void onConfigurationStructChanged() {
        if (vSteeringWheel != null && vSteeringWheel.getVisibility() == View.VISIBLE) {
            vSteeringWheel.stopSendData();
            vSteeringWheel.setState(1);
        }
    }

    private void setSteeringWheel() {
        // Starting a drag does nothing. Releasing sends a full stop after the brain-state check.
        // Dragging streams position, speed, distance and rotate map to the presenter without that
        // check.
        vSteeringWheel.setMode(0);
        vSteeringWheel.setState(1);
        vSteeringWheel.setOperationListener(new SteeringWheelLayout.OperationListener() {
            @Override
            public void onStartOperate(int pos, int speed, double center2CircleDistance, ActionInfo actionInfo, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> rotateMap) {
            }

            @Override
            public void onStopOperate(int pos, int speed, double center2CircleDistance, ActionInfo actionInfo) {
                if (!MatchUtils.checkBrainState(mPresenter.mDataManager, SteeringActionHomeFragment.this)) {
                    return;
                }
                mPresenter.sendFullStop();
            }

            @Override
            public void onBoundKeyDragging(int pos, int speed, double center2CircleDistance, ActionInfo actionInfo, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> map) {
                mPresenter.sendSteeringData(pos, speed, center2CircleDistance, map);
            }

        });
    }

    @Override
    public void onRematchSuccess() {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_steering_home;
    }

    private void tellUnityLockModel(int lock) {
        // Unity always receives the lock value. The brain receives it only when connected, with
        // lock 1 sent as true.
        UnityInterface.tellUnityLockModel(lock);
        if (mPresenter.isBrainConnect()) {
            mPresenter.sendLockAllModel(lock == 1);
        }
    }

    /**
     * Nothing opens if the brain-state check fails. Posture and rotate lists go into the bundle
     * only when the maps hold an entry for pos. The bubble passes modPattern 0 for posture and 1
     * for speed, with isEdit 1, while empty steps pass isEdit -1.
     */
    private void startSteeringActionEditFragment(int pos, int modPattern, int isEdit) {
        if (!MatchUtils.checkBrainState(mPresenter.mDataManager, this)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (mStepsPostureMap != null && mStepsPostureMap.indexOfKey(pos) >= 0) {
            bundle.putParcelableArrayList("step_info_posture", mStepsPostureMap.get(pos));
        }
        if (mStepsRotateMap != null && mStepsRotateMap.indexOfKey(pos) >= 0) {
            bundle.putParcelableArrayList("step_info_rotate", mStepsRotateMap.get(pos));
        }
        // Recording pos here makes the returned edit land on this step in editStepDataSuccess.
        stepIndex = pos;
        bundle.putInt("stepIndex", pos);
        bundle.putInt("modPattern", modPattern);
        bundle.putInt("isEdit", isEdit);
        SteeringActionEditFragment.startSteeringActionEditFragment(steeringWheeEditlLayout, bundle);
    }

    /**
     * The popup is inflated and wired once, then attached to the window's decor view each time. It
     * sits just right of the anchor, centered vertically on it. For example, with the anchor top
     * at 300 px, anchor height 40 px and bubble height 152 px, topMargin = 300 - (152 - 40) / 2 =
     * 244.
     */
    private void showBubbleDialog(View anchorView) {
        decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        if (bubbleDialog == null) {
            bubbleDialog = LayoutInflater.from(mContext).inflate(R.layout.steer_bubble_dialog, null);
            bubbleViewHolder = new BubbleViewHolder(bubbleDialog);
            ViewColorUtils.setShapeSolidBg(bubbleViewHolder.bubbleBg, ContextCompat.getColor(mContext, R.color.white), ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_15));
            ViewClickUtils.setClick(bubbleViewHolder.editPostureView, view -> {
                hitBubbleDialog();
                startSteeringActionEditFragment(stepIndex, 0, 1);
            });

            ViewClickUtils.setClick(bubbleViewHolder.editSpeedView, view -> {
                hitBubbleDialog();
                startSteeringActionEditFragment(stepIndex, 1, 1);

            });
            // A tap on the popup's root outside the two entries only dismisses it.
            ViewClickUtils.setClick(bubbleDialog, view -> hitBubbleDialog());
        }
        // Each show must be followed by hitBubbleDialog before the next one, because Android
        // rejects adding a view that already has a parent.
        decorView.addView(bubbleDialog);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bubbleViewHolder.bubbleBg.getLayoutParams();
        layoutParams.leftMargin = location[0] + anchorWidth;

        int bubbleDialogHeight = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_76);
        layoutParams.topMargin = location[1] - (bubbleDialogHeight - anchorHeight) / 2;
        bubbleViewHolder.bubbleBg.setLayoutParams(layoutParams);
    }

    private void hitBubbleDialog() {
        // Relies on decorView set by showBubbleDialog, so this runs only after a show.
        decorView.removeView(bubbleDialog);
    }

    /**
     * Fields are filled by the generated ButterKnife binding when the holder is constructed.
     */
    class BubbleViewHolder {
        @BindView(R.id.edit_speed_view)
        View editSpeedView;
        @BindView(R.id.edit_posture_view)
        View editPostureView;
        @BindView(R.id.bubble_bg)
        ConstraintLayout bubbleBg;

        BubbleViewHolder(View bubbleView) {
            ButterKnife.bind(this, bubbleView);
        }
    }


    public void showGuide() {
        // Scales and fades the guide from 0.6 to 1.0 over 100 ms. At animation start it shows the
        // group, sets the title and starts the video.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.6f, 1.0f);
        valueAnimator.setDuration(100).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (clGuide != null) {
                    clGuide.setScaleX(value);
                    clGuide.setScaleY(value);
                    clGuide.setAlpha(value);
                }
            }
        });

        // The language is applied to mContext before onAnimationStart reads the title from its
        // resources.
        LanguageUtils.applyLanguage(mContext);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rlGuide.setVisibility(View.VISIBLE);
                tvGuideTitle.setText(mContext.getResources().getString(R.string.cr_custom_action_roulette_type));
                startGuideVideo();
            }
        });
        valueAnimator.start();
    }

    private void startGuideVideo() {
        if (vvVideo != null) {
            String action = "action_steering_guide";
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Plays the raw resource by name through an android.resource URI built from the app's
            // package name.
            vvVideo.setVideoURI(Uri.parse("android.resource://" + Utils.getApp().getPackageName() + "/raw/" + action));
            vvVideo.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the guide group is visible when the screen resumes, its video is started again.
        if (rlGuide.getVisibility() == View.VISIBLE) {
            startGuideVideo();
        }
    }

    public void hideGuide() {
        // stopPlayback is called only while the video is playing. The overlay views are hidden
        // either way.
        if (vvVideo != null && vvVideo.isPlaying()) {
            vvVideo.stopPlayback();
        }
        rlGuide.setVisibility(View.GONE);
        iknow.setVisibility(View.GONE);
        closeVideo.setVisibility(View.GONE);
    }

    public static void startSteeringActionFragmet(View view) {
        // Opens the editor destination with no arguments, so initArguments leaves mActionId at -1.
        AppDataManager.getInstance().getNavigation(view).navigate(R.id.steering_action_edit_fragment);
    }

    public static void startSteeringActionFragmet(View view, int actionId) {
        Bundle bundle = new Bundle();
        // Uses the same key that initArguments reads into mActionId.
        bundle.putInt("steering_action_id", actionId);
        AppDataManager.getInstance().getNavigation(view).navigate(R.id.steering_action_edit_fragment, bundle);
    }
}
