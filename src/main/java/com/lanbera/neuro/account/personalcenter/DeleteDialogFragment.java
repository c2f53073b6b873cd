/*
 * Shows a two-button confirmation dialog whose message text, button texts, click listeners and
 * backgrounds are supplied through setters before the view is built. When the dialog's view is
 * created, the layout is inflated and bound, then the stored text and backgrounds are applied, and
 * only then are the two listeners attached. The stored values are read only at that moment, so
 * setters called after the view exists do not change what is shown.
 */
package com.lanbera.neuro.account.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;

public class DeleteDialogFragment extends BaseDialogFragment {
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.rootConstraintLayout)
    ConstraintLayout constraintLayout;
    /**
     * Text and listener fields stay null until their setters run and are only read when the view
     * is created.
     */
    String contentText;
    String confirmText;
    String cancleText;
    View.OnClickListener cancleClickListener;
    View.OnClickListener confirmClickListener;
    /**
     * For these resource-id fields, zero means "not set", because an int field defaults to 0 when
     * no setter was called.
     */
    int cancleDrawableBg;
    int confirmDrawableBg;
    int constraintLayoutDrawableBg;
    int confirmBgColor;
    int cancleBgColor;
    int constraintLayoutBgcolor;

    public void setCancleDrawableBg(int cancleDrawableBg) {
        this.cancleDrawableBg = cancleDrawableBg;
    }

    public void setConfirmDrawableBg(int confirmDrawableBg) {
        this.confirmDrawableBg = confirmDrawableBg;
    }

    public void setConstraintLayoutDrawableBg(int constraintLayoutDrawableBg) {
        this.constraintLayoutDrawableBg = constraintLayoutDrawableBg;
    }

    public void setConfirmBgColor(int confirmBgColor) {
        this.confirmBgColor = confirmBgColor;
    }

    public void setCancleBgColor(int cancleBgColor) {
        this.cancleBgColor = cancleBgColor;
    }

    public void setCancleClickListener(View.OnClickListener cancleClickListener) {
        this.cancleClickListener = cancleClickListener;
    }

    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comm_dialog, container);
        // Binding must come before initData and initClick, since both use the bound message,
        // button and layout fields.
        ButterKnife.bind(this, view);
        initData();
        initClick();
        return view;
    }

    private void initClick() {
        ViewClickUtils.setClick(cancle, cancleClickListener);
        ViewClickUtils.setClick(confirm, confirmClickListener);
    }

    /**
     * Each of the three views picks one background in a fixed order: its drawable resource if
     * non-zero, else its colour resource if non-zero, else a fixed default colour (blue for
     * cancel, a pink-red for confirm, white for the root layout).
     */
    private void initData() {
        message.setText(StringUtils.isEmpty(contentText));
        cancle.setText(StringUtils.isEmpty(cancleText));
        confirm.setText(StringUtils.isEmpty(confirmText));
        // A drawable set with setCancleDrawableBg wins even when setCancleBgColor was also called,
        // because the colour is checked only in the else branch.
        if (cancleDrawableBg != 0) {
            cancle.setBackground(getResources().getDrawable(cancleDrawableBg));
        } else {
            if (cancleBgColor != 0) {
                ViewColorUtils.setColor(cancle, getResources().getColor(cancleBgColor));
            } else {
                ViewColorUtils.setColor(cancle, getResources().getColor(R.color.color_2B84FE));
            }
        }

        if (confirmDrawableBg != 0) {
            confirm.setBackground(getResources().getDrawable(confirmDrawableBg));
        } else {
            if (confirmBgColor != 0){
                ViewColorUtils.setColor(confirm, getResources().getColor(confirmBgColor));
            } else {
                ViewColorUtils.setColor(confirm, getResources().getColor(R.color.color_FC9D9E));
            }
        }
        // The root layout's colour comes from setConstraintLayoutBgcolor, the one colour setter
        // declared below the view code.
        if (constraintLayoutDrawableBg != 0) {
            constraintLayout.setBackground(getResources().getDrawable(constraintLayoutDrawableBg));
        } else {
            if (constraintLayoutBgcolor != 0) {
                ViewColorUtils.setColor(constraintLayout, getResources().getColor(constraintLayoutBgcolor));
            } else {
                ViewColorUtils.setColor(constraintLayout, getResources().getColor(R.color.white));
            }
        }
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancleText(String cancleText) {
        this.cancleText = cancleText;
    }

    public void setConstraintLayoutBgcolor(int constraintLayoutBgcolor) {
        this.constraintLayoutBgcolor = constraintLayoutBgcolor;
    }
}
