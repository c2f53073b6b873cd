/*
 * A progress panel for an upload. It inflates a fixed layout into itself and turns clicks on two
 * child views into callbacks on a settable listener. updateProgress drives the bar until
 * showSuccess or showFail hides it and shows the result area.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbera.neuro.R;

public class BlogPublishProgressLayout extends RelativeLayout {
    private View mView;
    private ProgressBar mProgressBar;
    private FrameLayout flSuccess;
    private TextView tvGo;

    /**
     * onGoClick fires from the tv_go text and onOutClick from the fl_success frame; both are
     * ignored while no listener is set.
     */
    public interface MyListener {
        void onGoClick();

        void onOutClick();
    }

    private MyListener mListener;
    private Context mContext;


    public BlogPublishProgressLayout(Context context) {
        this(context, null);

    }

    public BlogPublishProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlogPublishProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        // Because this view is passed as the root, the layout's views are attached directly to
        // this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_publish_progress, this);
        mView = view.findViewById(R.id.v);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
        flSuccess = (FrameLayout) view.findViewById(R.id.fl_success);
        tvGo = (TextView) view.findViewById(R.id.tv_go);
        tvGo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGoClick();
                }
            }
        });
        flSuccess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOutClick();
                }
            }
        });
    }

    /**
     * The value is passed straight to the ProgressBar, so it is read against that bar's own max.
     */
    public void updateProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void showSuccess() {
        flSuccess.setVisibility(View.VISIBLE);
        tvGo.setText(R.string.cr_cm_upload_success_tip);
        // Only the success state leaves the go text clickable. showFail turns it off, so onGoClick
        // cannot fire after a failure while clicks on the frame still reach onOutClick.
        tvGo.setClickable(true);
        mView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    public void showFail() {
        flSuccess.setVisibility(View.VISIBLE);
        tvGo.setText(R.string.cr_cm_upload_fail_tip);
        tvGo.setClickable(false);
        mView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    public void setListener(MyListener listener) {
        mListener = listener;
    }

}
