/*
 * Shows a dialog where the user picks one of four report categories and confirms with an OK
 * button. initView inflates the layout, binds its views into a ViewHolder and wires a throttled
 * click stream to each view. A category click toggles selectedReportType and the selected state of
 * the four views. OK passes the chosen type to the listener, but only when a listener is set and a
 * type is chosen, and then always dismisses the dialog.
 */
package com.lanbera.neuro.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.widget.GradientTextView;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class ReportDialogFragment extends BaseDialogFragment {
    public ReportDialogFragment() {
        // A tap outside the dialog closes it without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    static class ViewHolder {
        @BindView(R.id.tv_content_mismatch)
        TextView tvContentMismatch;
        @BindView(R.id.tv_content_ad_sex)
        TextView tvContentAdSex;
        @BindView(R.id.tv_content_illegal)
        TextView tvContentIllegal;
        @BindView(R.id.tv_other)
        TextView tvOther;
        @BindView(R.id.tv_ok)
        GradientTextView tvOk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report, container, false);
        final ViewHolder holder = new ViewHolder(view);
        onViewClick(holder);
        return view;
    }

    /**
     * -1 means no category is chosen; otherwise it holds 1 to 4, as set by setViewOnSelected.
     */
    private int selectedReportType = -1;

    public void onViewClick(final ViewHolder holder) {
        // throttleFirst lets through only the first click in each window given by Constant, so a
        // quick double tap reports and dismisses once.
        RxView.clicks(holder.tvOk).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // With no category chosen, OK still closes the dialog but reports nothing.
                if(mOnReportSelectedListener != null && selectedReportType != -1) {
                    mOnReportSelectedListener.onReportSelected(ReportDialogFragment.this, selectedReportType);
                }

                ReportDialogFragment.this.dismiss();
            }
        });

        RxView.clicks(holder.tvContentMismatch).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                setViewOnSelected(1, holder);
            }
        });

        RxView.clicks(holder.tvContentAdSex).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                setViewOnSelected(2, holder);
            }
        });

        RxView.clicks(holder.tvContentIllegal).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                setViewOnSelected(3, holder);
            }
        });

        RxView.clicks(holder.tvOther).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                setViewOnSelected(4, holder);
            }
        });
    }

    //type:1=内容不符实 2=广告/色情 3=非法 4=其他
    public void setViewOnSelected(int type, ViewHolder holder) {
        // A view ends up selected only when it is the tapped one and was not already chosen, so
        // tapping the chosen category clears all four. Example: chosen 2, tap 2, and all four
        // become false; tap 3 instead, and only tvContentIllegal is selected. These lines must run
        // before selectedReportType changes below.
        holder.tvContentMismatch.setSelected(type == 1 && selectedReportType != type);
        holder.tvContentAdSex.setSelected(type == 2 && selectedReportType != type);
        holder.tvContentIllegal.setSelected(type == 3 && selectedReportType != type);
        holder.tvOther.setSelected(type == 4 && selectedReportType != type);


        // The same toggle as the views above: a new type is stored, and a repeated type returns to
        // -1.
        if(type != selectedReportType) {
            selectedReportType = type;
        } else  {
            selectedReportType = -1;
        }
    }


    /**
     * Called on OK with this dialog and the chosen type, 1 to 4.
     */
    public interface OnReportSelectedListener {
        void onReportSelected(BaseDialogFragment dialog, int type);
    }

    private OnReportSelectedListener mOnReportSelectedListener;

    public void setOnReportSelectedListener(OnReportSelectedListener mOnReportSelectedListener) {
        this.mOnReportSelectedListener = mOnReportSelectedListener;
    }

}
