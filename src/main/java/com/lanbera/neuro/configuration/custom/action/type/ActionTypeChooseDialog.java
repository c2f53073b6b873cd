/*
 * A dialog fragment that shows four action types as images and reports the tapped one to a
 * listener. initView inflates the layout, binds the view holder, and wires the clicks. A tap on
 * the root layout dismisses the dialog. A tap on one of the four images calls the matching
 * listener method and passes this dialog, so the receiver decides whether to close it. If no
 * listener is set, image taps do nothing. The text views are bound but get no click handling.
 */
package com.lanbera.neuro.configuration.custom.action.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.utils.ViewClickUtils;

public class ActionTypeChooseDialog extends BaseDialogFragment {
	/**
	 * Created in initView, and null before that.
	 */
	private ViewHolder mHolder;
	/**
	 * May stay null. It is read only when a click fires, so it can be set before or after the view
	 * exists.
	 */
	private OnSelectListener mListener;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.dialog_action_type_choose, container, false);
		mHolder = new ViewHolder(contentView);

		// Closes the dialog without telling the listener.
		ViewClickUtils.setClick(mHolder.clRoot, view->	dismiss());
		// Selection does not dismiss the dialog itself. The listener gets the dialog so it can
		// call dismiss when it is done.
		ViewClickUtils.setClick(mHolder.imgActionServoMode, view->	{
			if(mListener != null){
				mListener.onSelectServoAction(ActionTypeChooseDialog.this);
			}
		});
		ViewClickUtils.setClick(mHolder.imgActionRotateMode, view->	{
			if(mListener != null){
				mListener.onSelectRotateAction(ActionTypeChooseDialog.this);
			}
		});
		ViewClickUtils.setClick(mHolder.imgActionSteeringMode, view->	{
			if(mListener != null){
				mListener.onSelectSteeringAction(ActionTypeChooseDialog.this);
			}
		});
		ViewClickUtils.setClick(mHolder.imgActionProMode, view->	{
			if(mListener != null){
				mListener.onSelectProAction(ActionTypeChooseDialog.this);
			}
		});

		return contentView;
	}

	public void setOnSelectListener(OnSelectListener listener){
		mListener = listener;
	}

	/**
	 * Each method matches one image, and its argument is the dialog that fired it.
	 */
	public interface OnSelectListener{
		void onSelectServoAction(BaseDialogFragment fragment);
		void onSelectRotateAction(BaseDialogFragment fragment);
		void onSelectSteeringAction(BaseDialogFragment fragment);
		void onSelectProAction(BaseDialogFragment fragment);
	}

	static class ViewHolder {
		@BindView(R.id.cl_root)	ConstraintLayout clRoot;
		@BindView(R.id.img_action_servo_mode) ImageView imgActionServoMode;
		@BindView(R.id.tv_action_servo_mode)	TextView tvActionServoMode;
		@BindView(R.id.img_action_rotate_mode) ImageView imgActionRotateMode;
		@BindView(R.id.tv_action_rotate_mode)	TextView tvActionRotateMode;
		@BindView(R.id.img_action_steering_mode) ImageView imgActionSteeringMode;
		@BindView(R.id.tv_action_steering_mode)	TextView tvActionSteeringMode;
		@BindView(R.id.img_action_pro_mode) ImageView imgActionProMode;
		@BindView(R.id.tv_action_pro_mode)	TextView tvActionProMode;
		/**
		 * Fills the annotated fields from the inflated view by the ids in their annotations.
		 */
		ViewHolder(View view) {	ButterKnife.bind(this, view);	}
	}
}
