/*
 * Shows a color wheel dialog whose red, green and blue labels and preview background follow the
 * picked color. initView inflates the layout and builds a ViewHolder. It then wires throttled
 * cancel and confirm clicks and the wheel's listener, and finally applies the stored color.
 * setColor may be called before or after that; if called before, it only stores the color for
 * initView to apply. Confirm passes the wheel's current color to the optional listener and then
 * dismisses.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.graphics.Color;
import android.os.Bundle;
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
import com.lanbera.neuro.widget.colorpickerwheel.ColorWheelView;
import com.lanbera.neuro.widget.rclayout.RCRelativeLayout;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

/**
 * 颜色选择器弹窗
 */
public class ColorPaletteDialog extends BaseDialogFragment {

    public interface OnColorSelectedListener {
        void onColorSelected(BaseDialogFragment dialog, int color);
    }

    /**
     * Starting color; white shows as R: 255, G: 255, B: 255 once the view is built.
     */
    private int mColor = Color.WHITE;

    private OnColorSelectedListener mOnColorSelectedListener;

    private ViewHolder mHolder;

    public ColorPaletteDialog() {
        // Sets the inherited outsideCancelAble flag to false before any view is created.
        outsideCancelAble = false;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_color_picker, container, false);
        mHolder = new ViewHolder(view);

        onViewClick(mHolder);
        return view;
    }

    private void onViewClick(final ViewHolder holder) {
        // throttleFirst passes the first tap and drops repeats within the throttle window, so a
        // double tap dismisses only once.
        RxView.clicks(holder.imgCancel).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        dismiss();
                    }
                });
        RxView.clicks(holder.imgConfirm).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The color is read from the wheel, not from mColor, so it reflects the
                        // user's last pick. Without a listener the dialog just closes.
                        if (mOnColorSelectedListener != null) {
                            mOnColorSelectedListener.onColorSelected(ColorPaletteDialog.this, mHolder.vColorPalette.getColor());
                        }
                        dismiss();
                    }
                });

        // Each wheel selection refreshes the labels and the preview but leaves mColor unchanged.
        holder.vColorPalette.setOnColorSelectedListener(new ColorWheelView.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                setRGBValue(color, holder);
            }
        });
        // Pushes the stored color to the wheel, then fills the labels directly rather than relying
        // on the wheel's callback.
        holder.vColorPalette.setColor(mColor, true);
        setRGBValue(mColor, holder);
    }

    /**
     * For 0xFF336699 the labels read R: 51, G: 102, B: 153, and the preview turns that color.
     */
    private void setRGBValue(int color, ViewHolder holder) {
        holder.tvRed.setText("R: " + Color.red(color));
        holder.tvGreen.setText("G: " + Color.green(color));
        holder.tvBlue.setText("B: " + Color.blue(color));
        holder.clContainer.setBackgroundColor(color);
    }

    public void setColor(int color) {
        mColor = color;
        // Before initView the holder is null, so only mColor changes; initView later applies it.
        if (mHolder == null) return;
        mHolder.vColorPalette.setColor(mColor, true);
        mHolder.tvRed.setText("R: " + Color.red(color));
        mHolder.tvGreen.setText("G: " + Color.green(color));
        mHolder.tvBlue.setText("B: " + Color.blue(color));
        mHolder.clContainer.setBackgroundColor(color);
    }

    /**
     * Requires initView to have run, since mHolder is null before that.
     */
    public int getColor() {
        return mHolder.vColorPalette.getColor();
    }

    static class ViewHolder {
        @BindView(R.id.rl_root)
        RCRelativeLayout rlRoot;
        @BindView(R.id.img_cancel)
        ImageView imgCancel;
        @BindView(R.id.img_confirm)
        ImageView imgConfirm;
        @BindView(R.id.v_color_palette)
        ColorWheelView vColorPalette;
        @BindView(R.id.tv_red)
        TextView tvRed;
        @BindView(R.id.tv_green)
        TextView tvGreen;
        @BindView(R.id.tv_blue)
        TextView tvBlue;
        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener l) {
        mOnColorSelectedListener = l;
    }
}
