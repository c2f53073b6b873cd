/*
 * Builds a dialog from one SystemMessageDialogInfo: a picture loaded from the base file URL plus
 * its path, a title, a text, a button, and one row per entry of its post list. The info comes
 * through the constructor and is also stored as JSON in the arguments. onCreate reads it back from
 * there when the field is empty, as on an instance made with the no-argument constructor. Every
 * click goes through onGoClick to the listener, with the dialog, the info and a position.
 */
package com.lanbera.neuro.spreaddialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.SystemMessageDialogResponse;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

/**
 * Promotion of a challenge: its picture, title and text above a row of the posts it lists. A tap
 * on a post reports that post's position; the button reports position 0.
 */
public class ChallengeDialog extends BaseDialogFragment {

    private static final String ARG_MESSAGE_DIALOG_INFO = "message_dialog_info";
    /**
     * Null on an instance made with the no-argument constructor until onCreate reads the
     * arguments.
     */
    private SystemMessageDialogResponse.SystemMessageDialogInfo mMessageDialogInfo;
    /**
     * Not stored in the arguments, so a rebuilt dialog has no listener until
     * setChallengeDialogClick runs again, and its clicks are ignored until then.
     */
    private OnClickListener mListener;

    public ChallengeDialog() {
    }

    public ChallengeDialog(SystemMessageDialogResponse.SystemMessageDialogInfo messageDialogInfo) {
        mMessageDialogInfo = messageDialogInfo;
        // As for the system message dialog, only a flag of 0 lets a touch outside close it.
        outsideCancelAble = messageDialogInfo.flag == 0;
        // Also kept in the arguments, for the instance the system rebuilds after a restore.
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MESSAGE_DIALOG_INFO, new Gson().toJson(messageDialogInfo));
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mMessageDialogInfo == null) {
            // The arguments must hold the JSON written by the info constructor; the Gson round
            // trip restores the same fields.
            mMessageDialogInfo = new Gson().fromJson(getArguments().getString(ARG_MESSAGE_DIALOG_INFO),
                    SystemMessageDialogResponse.SystemMessageDialogInfo.class);
            // Repeated here because on a rebuilt instance the constructor that set it did not run.
            outsideCancelAble = mMessageDialogInfo.flag == 0;
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_challenge, container, false);
        ImageView imgImage = view.findViewById(R.id.img_challenge_image);
        GlideApp.with(imgImage).load(AppDataManager.getInstance().getBaseFileUrl() + mMessageDialogInfo.pic_path)
                .placeholder(R.color.imagefailedbg).into(imgImage);
        ((TextView) view.findViewById(R.id.tv_challenge_title)).setText(mMessageDialogInfo.title);
        ((TextView) view.findViewById(R.id.tv_challenge_content)).setText(mMessageDialogInfo.content);
        TextView tvGo = view.findViewById(R.id.tv_challenge_go);
        tvGo.setText(mMessageDialogInfo.btn_title);
        // The button and the first post both report position 0, so a listener cannot tell them
        // apart by position.
        onGoClick(tvGo, 0);

        LinearLayout llBlogs = view.findViewById(R.id.ll_challenge_blogs);
        // The list must be non-null; an empty list leaves the post row empty.
        for (int i = 0; i < mMessageDialogInfo.list.size(); i++) {
            Blog blog = mMessageDialogInfo.list.get(i);
            View item = inflater.inflate(R.layout.item_challenge_blog, llBlogs, false);
            ((TextView) item.findViewById(R.id.tv_challenge_blog_title)).setText(blog.com_title);
            // An empty cover from getCover leaves just the base file URL.
            GlideUtils.setImageUrl(AppDataManager.getInstance().getBaseFileUrl() + getCover(blog),
                    item.findViewById(R.id.img_challenge_blog_cover));
            // The position is the index in the info's list, e.g. the third row reports 2.
            onGoClick(item, i);
            llBlogs.addView(item);
        }
        return view;
    }

    /**
     * The video cover for a video post or one without pictures, else the first picture of com_pic,
     * a JSON array of paths.
     */
    private static String getCover(Blog blog) {
        // Trace: a post with a video path takes video_pic even if it has pictures. With no video
        // and com_pic ["a.jpg","b.jpg"], the result is "a.jpg". With neither, it is video_pic, or
        // "" if that is empty too.
        if (!TextUtils.isEmpty(blog.com_video_path) || TextUtils.isEmpty(blog.com_pic)) {
            return TextUtils.isEmpty(blog.video_pic) ? "" : blog.video_pic;
        }
        String[] pictures = new Gson().fromJson(blog.com_pic, String[].class);
        // An empty array [] gives "". Gson throws if com_pic is not valid JSON.
        return pictures == null || pictures.length == 0 ? "" : pictures[0];
    }

    private void onGoClick(View view, int position) {
        // throttleFirst passes the first click and drops the rest within the window set in
        // Constant, so a double tap fires once.
        RxView.clicks(view).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> {
                    // The listener is read at click time, so one set after the view is built still
                    // gets clicks.
                    if (mListener != null) {
                        mListener.onGoClick(ChallengeDialog.this, mMessageDialogInfo, position);
                    }
                });
    }

    public void setChallengeDialogClick(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onGoClick(ChallengeDialog dialog, SystemMessageDialogResponse.SystemMessageDialogInfo clickedInfo, int positionClick);
    }
}
