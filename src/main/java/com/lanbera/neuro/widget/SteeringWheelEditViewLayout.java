/*
 * A ConstraintLayout that inflates the steering-wheel layout and wraps its four buttons, three
 * highlight backgrounds and hint text. The views are bound through ViewHolder, and each button
 * click is forwarded to a single listener with a type code: 1 up, 3 left, 4 right, 5 play. Public
 * setters take an int state. For the highlight backgrounds, 0 hides the view, 1 shows the light
 * image, 2 shows the select image and other values change nothing. For the hint text and play
 * button, 0 hides and any other value shows; for the three direction buttons, 0 picks the plain
 * icon and any other value picks the lit icon.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.ViewClickUtils;

public class SteeringWheelEditViewLayout extends ConstraintLayout {
    private static final String TAG = "SteeringWheelLayout";
    /**
     * Kept so that init can inflate with the same context the view was built with.
     */
    Context mContext;
    private ViewHolder viewHolder;
    private SteeronClickListener steeronClickListener;

    public void setSteeronClickListener(SteeronClickListener steeronClickListener) {
        this.steeronClickListener = steeronClickListener;
    }

    public SteeringWheelEditViewLayout(Context context) {
        this(context, null);
    }

    public SteeringWheelEditViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SteeringWheelEditViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // ViewGroups skip their own drawing by default; clearing this flag lets this layout draw
        // itself.
        setWillNotDraw(false);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_steering_wheel2, this, false);
        addView(inflate);
        // The holder must be bound after inflation and before onViewClick, which reads its button
        // fields.
        viewHolder = new ViewHolder(inflate);
        onViewClick();
    }

    private void onViewClick() {
        // The listener field is read when the click happens, so setSteeronClickListener can be
        // called after construction.
        ViewClickUtils.setClick(viewHolder.imgUpButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (steeronClickListener != null)
                    steeronClickListener.onClick(1, viewHolder.imgUpButton);
            }
        });

        ViewClickUtils.setClick(viewHolder.imgLeftButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (steeronClickListener != null)
                    steeronClickListener.onClick(3, viewHolder.imgLeftButton);
            }
        });

        ViewClickUtils.setClick(viewHolder.imgRightButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (steeronClickListener != null)
                    steeronClickListener.onClick(4, viewHolder.imgRightButton);
            }
        });

        ViewClickUtils.setClick(viewHolder.imgPlayButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, the play button passes along the view that was
                // clicked, not the holder field.
                if (steeronClickListener != null)
                    steeronClickListener.onClick(5, v);
            }
        });
    }

    /**
     * A view that is INVISIBLE is left invisible, because only GONE is switched back to VISIBLE
     * before the image is set.
     */
    public void setSteeringUpLightBg(int selectIs) {
        //1 默认  2 开启
        if (selectIs == 0) {//关闭
            viewHolder.bgSteerUpLight.setVisibility(GONE);
        } else if (selectIs == 2) {//开启
            if (viewHolder.bgSteerUpLight.getVisibility() == GONE) {
                viewHolder.bgSteerUpLight.setVisibility(VISIBLE);
            }
            viewHolder.bgSteerUpLight.setImageResource(R.drawable.bg_steer_up_select);
        } else if (selectIs == 1) {
            if (viewHolder.bgSteerUpLight.getVisibility() == GONE) {
                viewHolder.bgSteerUpLight.setVisibility(VISIBLE);
            }
            viewHolder.bgSteerUpLight.setImageResource(R.drawable.bg_steer_up_light);
        }
    }

    /**
     * Same states as the up highlight, using the left images.
     */
    public void setSteeringLeftLightBg(int selectIs) {
        //1 默认  2 开启
        if (selectIs == 0) {//关闭
            viewHolder.bgSteerLeftLight.setVisibility(GONE);
        } else if (selectIs == 2) {//开启
            if (viewHolder.bgSteerLeftLight.getVisibility() == GONE) {
                viewHolder.bgSteerLeftLight.setVisibility(VISIBLE);
            }
            viewHolder.bgSteerLeftLight.setImageResource(R.drawable.bg_steer_left_select);
        } else if (selectIs == 1) {
            if (viewHolder.bgSteerLeftLight.getVisibility() == GONE) {
                viewHolder.bgSteerLeftLight.setVisibility(VISIBLE);
            }
            viewHolder.bgSteerLeftLight.setImageResource(R.drawable.bg_steer_left_light);
        }
    }

    /**
     * Same states as the up highlight, using the right images.
     */
    public void setSteeringRightLightBg(int selectIs) {
        //1 默认  2 开启
        if (selectIs == 0) {//关闭
            viewHolder.bgSteerRightLight.setVisibility(GONE);
        } else if (selectIs == 2) {//开启
            if (viewHolder.bgSteerRightLight.getVisibility() == GONE) {
                viewHolder.bgSteerRightLight.setVisibility(VISIBLE);
            }
            viewHolder.bgSteerRightLight.setImageResource(R.drawable.bg_steer_right_select);
        } else if (selectIs == 1) {
            if (viewHolder.bgSteerRightLight.getVisibility() == GONE) {
                viewHolder.bgSteerRightLight.setVisibility(VISIBLE);
            }
            viewHolder.bgSteerRightLight.setImageResource(R.drawable.bg_steer_right_light);
        }
    }

    /**
     * Any value other than 0, including 1 and 2, shows the hint.
     */
    public void setHitTexVisibility(int selectIs) {
        //1 默认  2 开启
        if (selectIs == 0) {//关闭
            viewHolder.hitText.setVisibility(GONE);
        } else {
            viewHolder.hitText.setVisibility(VISIBLE);
        }

    }

    public void setImgPlayButtonVisibility(int selectIs) {
        //1 默认  2 开启
        if (selectIs == 0) {//关闭
            viewHolder.imgPlayButton.setVisibility(GONE);
        } else {
            viewHolder.imgPlayButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 0 selects the plain up icon; every other value selects the lit one.
     */
    public void setImgUpButton(int selectIs) {
        //1 默认  2 开启
        if (selectIs == 0) {//关闭
            viewHolder.imgUpButton.setImageResource(R.drawable.icon_up_steer_setting);
        } else {
            viewHolder.imgUpButton.setImageResource(R.drawable.icon_up_light_steer_setting);
        }
    }

    public void setImgLeftButton(int selectIs) {
        //1 默认  2 开启
        if (selectIs == 0) {//关闭
            viewHolder.imgLeftButton.setImageResource(R.drawable.icon_left_steer_setting);
        } else {
            viewHolder.imgLeftButton.setImageResource(R.drawable.icon_left_light_steer_setting);
        }
    }

    public void setImgRightButton(int selectIs) {
        //1 默认  2 开启
        if (selectIs == 0) {//关闭
            viewHolder.imgRightButton.setImageResource(R.drawable.icon_right_steer_setting);
        } else {
            viewHolder.imgRightButton.setImageResource(R.drawable.icon_right_light_steer_setting);
        }
    }

    /**
     * type is the button code described above, and view is the button that is reported.
     */
    public interface SteeronClickListener {
        void onClick(int type, View view);
    }

    /**
     * Its fields are filled by ButterKnife.bind using the binding class; the IDs and field names
     * must match on both sides.
     */
    class ViewHolder {
        @BindView(R.id.img_up_button)
        ImageView imgUpButton;
        @BindView(R.id.img_left_button)
        ImageView imgLeftButton;
        @BindView(R.id.img_right_button)
        ImageView imgRightButton;
        @BindView(R.id.img_play_button)
        ImageView imgPlayButton;
        @BindView(R.id.bg_steer_up_light)
        ImageView bgSteerUpLight;
        @BindView(R.id.bg_steer_left_light)
        ImageView bgSteerLeftLight;
        @BindView(R.id.bg_steer_right_light)
        ImageView bgSteerRightLight;
        @BindView(R.id.hit_text)
        TextView hitText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
