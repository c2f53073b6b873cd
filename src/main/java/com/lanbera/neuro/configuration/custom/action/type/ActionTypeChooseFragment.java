/*
 * A screen for choosing which kind of custom action to create: servo, rotate, steering or pro. It
 * routes to the matching create screen through the Navigation component, sometimes after a video
 * guide overlay. initView sets the title, clips the video and wires the clicks. When the arguments
 * carry type 2, it hides the other choices and goes straight into the steering flow. initData
 * copies joint and wheel counts from the stored configuration, and the click handlers use these
 * counts and the current action list sizes to refuse a choice. selectActionType is shared state: a
 * click sets it, then showGuide, navToActionCreate and setVideoGuideNoTip read it to pick the
 * title and video, the destination, and the preference.
 */
package com.lanbera.neuro.configuration.custom.action.type;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.custom.action.pro.ProActionEditFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.widget.TextureVideoViewOutlineProvider;

public class ActionTypeChooseFragment extends BaseFragment {
	@BindView(R.id.title_bar)	RelativeLayout     titleBar;
	@BindView(R.id.img_back)	ImageView		   imgBack;
	@BindView(R.id.tv_title)	TextView           tvTitle;
	@BindView(R.id.img_help)	ImageView           imgHelp;
	@BindView(R.id.ll_action_rotate_mode)	LinearLayout       llActionRotateMode;
	@BindView(R.id.ll_action_servo_mode)	LinearLayout       llActionServoMode;
	@BindView(R.id.ll_action_pro_mode)	LinearLayout       llActionProMode;
	@BindView(R.id.rl_root)	RelativeLayout     rlRoot;
	@BindView(R.id.vv_video)	VideoView          vvVideo;
	@BindView(R.id.tv_guide_title)	TextView           tvGuideTitle;
	@BindView(R.id.cb_no_tip) CheckBox cbNoTip;
	@BindView(R.id.tv_next) ImageView         tvNext;
	@BindView(R.id.cl_guide) ConstraintLayout clGuide;
	@BindView(R.id.rl_guide) ConstraintLayout rlGuide;
	@BindView(R.id.rl_video_container) RelativeLayout rlVideoContainer;

	/**
	 * -1 means nothing is chosen. The values 0 servo, 1 rotate, 2 steering and 3 pro match the
	 * switch cases below.
	 */
	private int selectActionType = -1;
	/**
	 * Set in initData from the stored configuration. They stay 0 when there is none, which makes
	 * the servo and rotate choices refuse.
	 */
	private int skeletonNum = 0;
	private int wheelNum=0;
	private int jointNum=0;
	/**
	 * Read again on every tap rather than cached, so the action counts reflect the configuration
	 * as it stands then.
	 */
	private UserConfigurationOperateHelper mOperateHelper =
			(UserConfigurationOperateHelper) AppDataManager.getInstance().getOperateHelper(0);
	/**
	 * Set from the "type" argument. A value of 2 means steering-only entry, and the guide-tap
	 * handler also reads it to leave the screen.
	 */
	int type;

	@Override
	public int setContentView() {
		return R.layout.fragment_action_type_choose;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		UnityInterface.tellUnityShow3DModel(0);
		tvTitle.setText(R.string.cr_custom_motion_type);
		imgHelp.setVisibility(View.GONE);
		rlGuide.setVisibility(View.GONE);
		onViewClick();
		// Clips the video view to the outline the provider builds from the dp_10 dimension.
		vvVideo.setOutlineProvider(new TextureVideoViewOutlineProvider(getContext().getResources().getDimensionPixelSize(R.dimen.dp_10)));
		vvVideo.setClipToOutline(true);
		Bundle arguments = getArguments();
		// With no arguments, or any type other than 2, all choices stay visible.
		if (arguments != null) {
			type =	arguments.getInt("type");
			if(type == 2){
				llActionServoMode.setVisibility(View.GONE);
				llActionRotateMode.setVisibility(View.GONE);
				llActionProMode.setVisibility(View.GONE);
				// Preset so that showGuide picks the steering title and video, and Next goes to
				// steering creation.
				selectActionType = 2;

				if(User_SP.getSteeringVideoGuideNoTip()){
					Navigation.findNavController(imgBack).navigate(R.id.action_choose_to_create_steering);
				}else{
					showGuide();
				}
			}
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Uses the same helper slot 0 as mOperateHelper.
		BaseConfigurationInfo configurationInfo = AppDataManager.getInstance().getOperateHelper(0).getOldConfigurationInfo();
		if(configurationInfo!=null){
			skeletonNum =configurationInfo.getSkeletonNum();
			wheelNum =configurationInfo.getWheelNum();
			jointNum =configurationInfo.getJointNum();
		}
	}

	@Override
	public boolean onBackPressed() {
		// Pops one entry off the nav stack, and returning true reports the back press as handled.
		Navigation.findNavController(imgBack).popBackStack();
		return true;
	}
    public  void  onViewClick(){
		RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
				.subscribe(unit -> {
					onBackPressed();
				});
		// In steering-only mode no other choice is visible, so closing the guide also leaves the
		// screen.
		RxView.clicks(rlGuide).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
				.subscribe(unit -> {
					hideGuide();
					if(type == 2){
						onBackPressed();
					}

				});
		RxView.clicks(llActionServoMode).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
				.subscribe(unit -> {
					//判断动作数量小于20
					UserConfigurationInfo configurationInfo = mOperateHelper.getOldConfigurationInfo();
					int count = 1;
					if (configurationInfo != null) {
						// count is the total after adding one more action. For example, 19
						// existing actions give 20, which is allowed, while 20 existing give 21,
						// which is refused. A missing configuration or list gives 1.
						count = configurationInfo.ACTIONS == null ? 1 : configurationInfo.ACTIONS.size() + 1;
					}
					if (count > 20) {
						showNegativeToast(R.string.cr_custom_action_more_count,"");
						return;
					}
					// Servo needs at least one joint.
					if(jointNum>0){
						selectActionType = 0;
						if(User_SP.getServoVideoGuideNoTip()){
							Navigation.findNavController(llActionServoMode).navigate(R.id.action_choose_to_create_servo);
						}else{
							showGuide();
						}
					}else{
						showNegativeToast(R.string.cr_custom_ru_no_cell,"");
					}
				});
		RxView.clicks(llActionRotateMode).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
				.subscribe(unit -> {
					//判断动作数量小于20
					UserConfigurationInfo configurationInfo = mOperateHelper.getOldConfigurationInfo();
					int count = 1;
					if (configurationInfo != null) {
						count = configurationInfo.ACTIONS == null ? 1 : configurationInfo.ACTIONS.size() + 1;
					}
					if (count > 20) {
						showNegativeToast(R.string.cr_custom_action_more_count,"");
						return ;
					}

					// Rotate is refused only when there are neither wheels nor joints.
					if(wheelNum<=0&&jointNum<=0){
						showNegativeToast(R.string.cr_custom_ru_no_roration,"");

					}else{
						selectActionType = 1;
						if(User_SP.getRotateVideoGuideNoTip()){
							Navigation.findNavController(llActionRotateMode).navigate(R.id.action_choose_to_create_rotate);
						}else{
							showGuide();
						}
					}
				});
		// Pro uses ViewClickUtils instead of the throttled RxView clicks. It has no hardware check
		// and no guide.
		ViewClickUtils.setClick(llActionProMode, view -> {
			//判断动作数量小于10
			UserConfigurationInfo configurationInfo = mOperateHelper.getOldConfigurationInfo();
			int count = 1;
			if(configurationInfo!=null){
				// Limit of ten: 9 existing pro actions give 10, which is allowed, while 10
				// existing give 11, which is refused.
				count = configurationInfo.ACTIONSPRO == null ? 1 : configurationInfo.ACTIONSPRO.size()+1;
			}
			if (count>10) {
				showNegativeToast(R.string.cr_pro_more_count,"");
				return;
			}

			selectActionType = 3;
			// Hands off with this screen's destination id and the tapped view.
			ProActionEditFragment.startProEditFragment(R.id.action_type_choose_fragment,view);
		});
		RxView.clicks(tvNext).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
				.subscribe(unit -> {
							hideGuide();
							// Hiding first stops the video before navigating away.
							navToActionCreate();
						}
				);
		// Stores the preference at once for the current selectActionType. For -1 or 3, nothing is
		// stored.
		cbNoTip.setOnCheckedChangeListener((buttonView, isChecked) -> setVideoGuideNoTip(isChecked));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		// Pausing and destroying the view both stop the video and hide the overlay, so it does not
		// keep playing off screen.
		hideGuide();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		hideGuide();
		super.onDestroyView();
	}

	public void showGuide(){
		// Scale and alpha grow from 0.6 to 1 over 100 ms.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.6f, 1);
		valueAnimator.setDuration(100).addUpdateListener(animation -> {
			float currentValue = (float) animation.getAnimatedValue();
			if(clGuide != null){
				clGuide.setScaleX(currentValue);
				clGuide.setScaleY(currentValue);
				clGuide.setAlpha(currentValue);
			}
		});
		// Applied before the start listener reads the guide title strings from mContext.
		LanguageUtils.applyLanguage(mContext);
		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// The overlay becomes visible at animation start, so it appears at 0.6 scale and
				// grows.
				rlGuide.setVisibility(View.VISIBLE);
				String videoName = "";
				switch (selectActionType) {
					case 0:
						tvGuideTitle.setText(mContext.getResources().getString(R.string.cr_custom_action_servo_type));
						videoName = "action_servo_guide";
						break;
					case 1:
						tvGuideTitle.setText(mContext.getResources().getString(R.string.cr_custom_action_rotate_type));
						videoName = "action_rotate_guide";
						break;
					case 2:
						tvGuideTitle.setText(mContext.getResources().getString(R.string.cr_custom_action_roulette_type));
						videoName = "action_steering_guide";
						break;
				}
				// For -1 or 3 no case matches, so videoName stays empty, no video starts, and the
				// title keeps its previous text.
				if (vvVideo != null && !TextUtils.isEmpty(videoName)) {
					// Loads the named raw resource from the app's own package.
					vvVideo.setVideoURI(Uri.parse("android.resource://" + Utils.getApp().getPackageName() + "/raw/" + videoName));
					vvVideo.start();
				}
			}
		});
		valueAnimator.start();
	}

	public void hideGuide(){
		// stopPlayback is called only while a video is playing.
		if(vvVideo != null && vvVideo.isPlaying()){
			vvVideo.stopPlayback();
		}
		rlGuide.setVisibility(View.GONE);
	}

	public void navToActionCreate(){
		int navActionId;
		// Maps the chosen type to the navigation action of its create screen.
		switch (selectActionType) {
			case 0:
				navActionId = R.id.action_choose_to_create_servo;
				break;
			case 1:
				navActionId = R.id.action_choose_to_create_rotate;
				break;
			case 2:
				navActionId = R.id.action_choose_to_create_steering;
				break;
			case 3:
				navActionId = R.id.action_to_create_pro;
				break;
				default:
					navActionId = -1;
		}
		Navigation.findNavController(imgBack).navigate(navActionId);
	}

	public void setVideoGuideNoTip(boolean noTip){
		// Pro has no preference here, because its choice never shows the guide.
		switch (selectActionType) {
			case 0:
				User_SP.setServoVideoGuideNoTip(noTip);
				break;
			case 1:
				User_SP.setRotateVideoGuideNoTip(noTip);
				break;
			case 2:
				User_SP.setSteeringVideoGuideNoTip(noTip);
				break;
		}
	}

	/**
	 * Navigates from any view in the graph to this screen. initView reads the bundle's int "type".
	 */
	public static  void startActiontypeChooseFragment(View view, Bundle bundle){
		Navigation.findNavController(view).navigate(R.id.action_type_choose_fragment, bundle);
	}
}
