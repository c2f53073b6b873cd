/*
 * Shows a dialog in which the user picks one of five pose tags, encoded as the strings "0" through
 * "4": the plain pose image and the green, red, blue and purple icons. Clicking an icon stores its
 * tag in selectTag and moves a marker image under that icon by changing the marker's left margin.
 * Confirming dismisses the dialog and hands selectTag to the registered TagConfirmListener. A
 * caller can preset the tag with setSelectTag before the view is built, because initView positions
 * the marker from selectTag after the first layout.
 */
package com.lanbera.neuro.configuration.custom.action.servo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class TagPoseDialogFragment extends BaseDialogFragment {
    @BindView(R.id.img_pose)
    ImageView imgPose;
    @BindView(R.id.icon_pose_green)
    ImageView iconPoseGreen;
    @BindView(R.id.icon_pose_red)
    ImageView iconPoseRed;
    @BindView(R.id.icon_pose_blue)
    ImageView iconPoseBlue;
    @BindView(R.id.icon_pose_purple)
    ImageView iconPosePurple;
    @BindView(R.id.img_tag_select_confirm)
    ImageView imgTagSelectConfirm;
    @BindView(R.id.tag_view_line)
    View tagViewLine;
    @BindView(R.id.tag_select_confirm)
    TextView tagSelectConfirm;


    /**
     * Optional; when it is null, confirming only dismisses the dialog.
     */
    TagConfirmListener tagConfirmListener;

    public TagPoseDialogFragment() {
        setCanceledOnTouchOutside(true);
    }


    /**
     * The current tag, "0" by default, which marks the plain pose image.
     */
    String selectTag = "0";
    /**
     * A reused buffer for the window coordinates of the icon being marked.
     */
    int[] location;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.tag_pose_dialog_fragment, container);
        ButterKnife.bind(this, parentView);
        location = new int[2];
        // Click handlers are attached after binding because they subscribe to the bound views.
        onViewClick();

        // Position the marker once the views have been laid out
        imgPose.post(() -> setImgTagSelectConfirmLeftMargin(selectTag));
        return parentView;
    }

    private void onViewClick() {
        // throttleFirst passes the first click and drops any others within the configured window,
        // so rapid taps run the handler once.
        RxView.clicks(imgPose).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe((Consumer<Unit>) o -> {
            selectTag = "0";
            setImgTagSelectConfirmLeftMargin(imgPose);
        });

        RxView.clicks(iconPoseGreen).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe((Consumer<Unit>) o -> {
            selectTag = "1";
            setImgTagSelectConfirmLeftMargin(iconPoseGreen);
        });

        RxView.clicks(iconPoseRed).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe((Consumer<Unit>) o -> {
            selectTag = "2";
            setImgTagSelectConfirmLeftMargin(iconPoseRed);
        });

        RxView.clicks(iconPoseBlue).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe((Consumer<Unit>) o -> {
            selectTag = "3";
            setImgTagSelectConfirmLeftMargin(iconPoseBlue);
        });

        RxView.clicks(iconPosePurple).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe((Consumer<Unit>) o -> {
            selectTag = "4";
            setImgTagSelectConfirmLeftMargin(iconPosePurple);
        });

        RxView.clicks(tagSelectConfirm).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe((Consumer<Unit>) o -> {
            dismiss();
            if (tagConfirmListener != null) {
                tagConfirmListener.onConfirmListener(selectTag);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only stores the tag; the marker moves when initView's posted call or a click reads it.
     */
    public void setSelectTag(String poseRGB) {
        selectTag = poseRGB;
    }


    public void setImgTagSelectConfirmLeftMargin(String poseRGB) {
        // Null or empty input falls back to "0". Any value outside "0" to "4" matches no case and
        // leaves the marker where it is.
        if (TextUtils.isEmpty(poseRGB)) {
            poseRGB = "0";
        }
        switch (poseRGB) {
            case "0":
                setImgTagSelectConfirmLeftMargin(imgPose);
                break;
            case "1":
                setImgTagSelectConfirmLeftMargin(iconPoseGreen);
                break;
            case "2":
                setImgTagSelectConfirmLeftMargin(iconPoseRed);
                break;
            case "3":
                setImgTagSelectConfirmLeftMargin(iconPoseBlue);
                break;
            case "4":
                setImgTagSelectConfirmLeftMargin(iconPosePurple);
                break;
        }
    }


    private void setImgTagSelectConfirmLeftMargin(ImageView imgPose) {
        if (location == null) {
            location = new int[2];
        }
        imgPose.getLocationInWindow(location);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgTagSelectConfirm.getLayoutParams();
        // Centres the marker under the icon. With the icon at window x 300 and 80 wide, and the
        // marker 20 wide, the margin is 300 + 40 - 10 = 330. The divisions are integer divisions,
        // so an icon 81 wide also gives 40.
        layoutParams.leftMargin = location[0] + Math.round(imgPose.getWidth() / 2) - Math.round(imgTagSelectConfirm.getWidth() / 2);
        imgTagSelectConfirm.setLayoutParams(layoutParams);
    }


    public interface TagConfirmListener {
        void onConfirmListener(String tag);
    }

    public void setTagConfirmListener(TagConfirmListener tagConfirmListener) {
        this.tagConfirmListener = tagConfirmListener;
    }
}
