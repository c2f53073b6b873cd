package com.lanbera.neuro.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanbera.neuro.R;

/**
 * Dialog with a title, a message or a caller's content view, and a cancel and a confirm button.
 * Each part shows only when it was set. The buttons do not dismiss the dialog; their listeners
 * decide what happens to it.
 */
public class BaseTitleDialogFragment extends BaseDialogFragment {
    private CharSequence title;
    private int titleRes;
    private CharSequence message;
    private int messageRes;
    private View content;
    private CharSequence cancelText;
    private int cancelRes;
    private View.OnClickListener cancelListener;
    private CharSequence confirmText;
    private int confirmRes;
    private View.OnClickListener confirmListener;
    // Colours that the "2" dialogs let callers change; 0 or null keeps the default.
    protected int messageColor;
    protected int cancelTextColor;
    protected int[] cancelBgColors;
    protected int[] cancelStrokeColors;
    protected int[] confirmBgColors;

    public void setTitle(int titleRes) {
        this.titleRes = titleRes;
        this.title = null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(int messageRes) {
        this.messageRes = messageRes;
        this.message = null;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Shown below the message, in place of it when no message is set.
     */
    public void setContent(View content) {
        this.content = content;
    }

    public void setCancelClickListener(int textRes, View.OnClickListener listener) {
        cancelRes = textRes;
        cancelText = null;
        cancelListener = listener;
    }

    public void setCancelClickListener(String text, View.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
    }

    public void setConfirmClickListener(int textRes, View.OnClickListener listener) {
        confirmRes = textRes;
        confirmText = null;
        confirmListener = listener;
    }

    public void setConfirmClickListener(String text, View.OnClickListener listener) {
        confirmText = text;
        confirmListener = listener;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_base_title, container, false);
        bindText(root.findViewById(R.id.tv_base_dialog_title), title, titleRes);
        TextView tvMessage = root.findViewById(R.id.tv_base_dialog_message);
        bindText(tvMessage, message, messageRes);
        if (messageColor != 0) {
            tvMessage.setTextColor(messageColor);
        }
        if (content != null) {
            // A dialog shown again builds a new view, so the content leaves the old one first.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            FrameLayout flContent = root.findViewById(R.id.fl_base_dialog_content);
            flContent.addView(content);
            flContent.setVisibility(View.VISIBLE);
        }

        TextView tvCancel = root.findViewById(R.id.tv_base_dialog_cancel);
        TextView tvConfirm = root.findViewById(R.id.tv_base_dialog_confirm);
        boolean hasCancel = bindText(tvCancel, cancelText, cancelRes) | cancelListener != null;
        boolean hasConfirm = bindText(tvConfirm, confirmText, confirmRes) | confirmListener != null;
        tvCancel.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(hasConfirm ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.ll_base_dialog_buttons).setVisibility(hasCancel || hasConfirm ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(cancelListener);
        tvConfirm.setOnClickListener(confirmListener);

        int[] cancelFill = cancelBgColors;
        if (cancelFill == null) {
            // An outlined cancel button is white inside; a plain one is filled grey.
            cancelFill = new int[]{cancelStrokeColors != null ? Color.WHITE
                    : ContextCompat.getColor(root.getContext(), R.color.base_dialog_cancel)};
        }
        tvCancel.setBackground(buttonBackground(cancelFill, cancelStrokeColors));
        if (cancelTextColor != 0) {
            tvCancel.setTextColor(cancelTextColor);
        }
        tvConfirm.setBackground(buttonBackground(confirmBgColors != null ? confirmBgColors
                : new int[]{ContextCompat.getColor(root.getContext(), R.color.base_dialog_confirm)}, null));
        return root;
    }

    /**
     * Sets the text (or the resource) and shows the view when there is one; returns whether there
     * was.
     */
    private static boolean bindText(TextView view, CharSequence text, int textRes) {
        if (text != null) {
            view.setText(text);
        } else if (textRes != 0) {
            view.setText(textRes);
        } else {
            return false;
        }
        view.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * A rounded button: one colour fills it, several make a left-to-right gradient.
     */
    private GradientDrawable buttonBackground(int[] fill, int[] stroke) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable drawable = fill.length > 1
                ? new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, fill) : new GradientDrawable();
        if (fill.length == 1) {
            drawable.setColor(fill[0]);
        }
        drawable.setCornerRadius(20 * density);
        if (stroke != null && stroke.length > 0) {
            drawable.setStroke(Math.round(density), stroke[0]);
        }
        return drawable;
    }
}
