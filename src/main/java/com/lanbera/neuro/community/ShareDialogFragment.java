/*
 * Shows a dialog with four tappable channel rows and reports which one was chosen to an optional
 * listener. initView inflates the layout and binds the rows through ViewHolder, then onViewClick
 * attaches one throttled click stream per row. Each stream first hands this dialog and the row's
 * channel string to the listener, if one is set, and then dismisses the dialog.
 */
package com.lanbera.neuro.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class ShareDialogFragment extends BaseDialogFragment {

    /**
     * Passed as the channel argument of onShareChannelSelect, one constant per row.
     */
    public static final String SHARE_CHANNEL_WECHAT = "wechat";
    public static final String SHARE_CHANNEL_MOMENTS = "moments";
    public static final String SHARE_CHANNEL_QQ = "qq";
    public static final String SHARE_CHANNEL_WEIBO = "weibo";


    /**
     * Read when a click arrives, not when the streams are built, so the listener may be set before
     * or after the view exists; while it is null, clicks only dismiss.
     */
    private OnShareChannelSelectListener mOnShareChannelSelectListener;

    public ShareDialogFragment(){
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned to the caller instead of being added to
        // container.
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        onViewClick(new ViewHolder(view));
        return view;
    }

    @SuppressLint("CheckResult")
    public void onViewClick(final ViewHolder holder) {
        // throttleFirst passes only the first click in each BUTTON_THROTTLE_TIME window, so a
        // double tap cannot report the channel twice or dismiss twice.
        RxView.clicks(holder.llWechat)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mOnShareChannelSelectListener != null){
                            mOnShareChannelSelectListener
                                    .onShareChannelSelect(ShareDialogFragment.this, SHARE_CHANNEL_WECHAT);
                        }

                        // Runs whether or not a listener is set, so every accepted click closes
                        // the dialog.
                        ShareDialogFragment.this.dismiss();
                    }
                });

        RxView.clicks(holder.llMoments)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mOnShareChannelSelectListener != null){
                            mOnShareChannelSelectListener
                                    .onShareChannelSelect(ShareDialogFragment.this, SHARE_CHANNEL_MOMENTS);
                        }
                        ShareDialogFragment.this.dismiss();
                    }
                });

        RxView.clicks(holder.llQq)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mOnShareChannelSelectListener != null){
                            mOnShareChannelSelectListener
                                    .onShareChannelSelect(ShareDialogFragment.this, SHARE_CHANNEL_QQ);
                        }
                        ShareDialogFragment.this.dismiss();
                    }
                });

        RxView.clicks(holder.llWeibo)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mOnShareChannelSelectListener != null){
                            mOnShareChannelSelectListener
                                    .onShareChannelSelect(ShareDialogFragment.this, SHARE_CHANNEL_WEIBO);
                        }
                        ShareDialogFragment.this.dismiss();
                    }
                });

    }


    public interface OnShareChannelSelectListener{
        /**
         * dialog is this fragment, typed as the base class; channel is one of the SHARE_CHANNEL_*
         * strings.
         */
        void onShareChannelSelect(BaseDialogFragment dialog, String channel);
    }

    public void setOnShareChannelSelectListener(OnShareChannelSelectListener listener){
        mOnShareChannelSelectListener = listener;
    }


    /**
     * Holds the four tappable rows; constructing it fills them from the given view and throws if
     * any id is absent.
     */
    static class ViewHolder {
        @BindView(R.id.ll_wechat)
        LinearLayout llWechat;
        @BindView(R.id.ll_moments)
        LinearLayout llMoments;
        @BindView(R.id.ll_qq)
        LinearLayout llQq;
        @BindView(R.id.ll_weibo)
        LinearLayout llWeibo;

        ViewHolder(View view) {
            // ButterKnife.bind locates ShareDialogFragment$ViewHolder_ViewBinding by this holder's
            // class name and runs its constructor, which fills the @BindView fields.
            ButterKnife.bind(this, view);
        }

    }
}
