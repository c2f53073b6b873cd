/*
 * Shows a system message's image, title, body and button text in a dialog fragment and reports
 * button taps to a registered listener. The message arrives through the constructor and is also
 * stored as JSON in the arguments, which onCreate decodes when the field is still null. initView
 * inflates the layout, binds views through ViewHolder, hooks up the throttled click and fills the
 * views from the message.
 */
package com.lanbera.neuro.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.http.response.SystemMessageDialogResponse;
import com.lanbera.neuro.module.glide.GlideApp;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class SystemMessageDialog extends BaseDialogFragment {

    /**
     * Key for the message JSON in the arguments bundle.
     */
    private static final String ARG_MESSAGE_DIALOG_INFO = "message_dialog_info";
    public SystemMessageDialogResponse.SystemMessageDialogInfo mMessageDialogInfo;
    private OnClickListener mListener;

    public SystemMessageDialog() {
    }

    public SystemMessageDialog(SystemMessageDialogResponse.SystemMessageDialogInfo messageDialogInfo) {
        this.mMessageDialogInfo = messageDialogInfo;
        // Only flag 0 turns on outsideCancelAble; flag 1, for example, leaves it false.
        this.outsideCancelAble = messageDialogInfo.flag == 0;
        // Also kept in the arguments, for the instance the system rebuilds after a restore.
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MESSAGE_DIALOG_INFO, new Gson().toJson(messageDialogInfo));
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null here means the no-argument constructor ran, so the flag rule is applied again to
        // the decoded message.
        if (mMessageDialogInfo == null) {
            mMessageDialogInfo = new Gson().fromJson(getArguments().getString(ARG_MESSAGE_DIALOG_INFO),
                    SystemMessageDialogResponse.SystemMessageDialogInfo.class);
            this.outsideCancelAble = mMessageDialogInfo.flag == 0;
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_system_message, container, false);
        if (mMessageDialogInfo == null) {
            dismiss();
        }
        ViewHolder holder = new ViewHolder(view);
        onViewClick(holder);
        // The URL is the API base URL with pic_path appended; the same drawable is shown while
        // loading and, through a second request, when loading fails.
        GlideApp.with(holder.imgImage).load(ApiHelper.getInstance().mBaseUrl + mMessageDialogInfo.pic_path)
                .placeholder(R.drawable.icon_facebook).error(GlideApp.with(holder.imgImage)
                .load(R.drawable.icon_facebook)).into(holder.imgImage);
        holder.tvTitle.setText(mMessageDialogInfo.title);
        holder.tvContent.setText(mMessageDialogInfo.content);
        holder.tvGo.setText(mMessageDialogInfo.btn_title);
        return view;
    }


    private void onViewClick(ViewHolder holder) {
        // throttleFirst passes the first tap and drops the rest within the throttle window, so a
        // quick double tap calls the listener once.
        RxView.clicks(holder.tvGo).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).
                subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The listener is read at tap time, so it can be set before or after the
                        // view is built.
                        if (mListener != null) {
                            mListener.onGoClick(SystemMessageDialog.this, mMessageDialogInfo);
                        }
                    }
                });
    }


    static class ViewHolder {
        @BindView(R.id.img_image)
        ImageView imgImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_go)
        TextView tvGo;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onGoClick(SystemMessageDialog dialog, SystemMessageDialogResponse.SystemMessageDialogInfo messageInfo);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }
}
