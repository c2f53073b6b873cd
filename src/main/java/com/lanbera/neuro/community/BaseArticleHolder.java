/*
 * Holds the views of one article row in a RecyclerView list: the like, share, comment, download
 * and report controls with their counts, plus the author portrait, name, time and description.
 * ButterKnife fills the annotated fields while the holder is being constructed.
 */
package com.lanbera.neuro.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class BaseArticleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.img_report)
    ImageView imgReport;
    @BindView(R.id.img_file_download)
    ImageView imgFileDownload;
    @BindView(R.id.tv_file_download_num)
    TextView tvFileDownloadNum;
    @BindView(R.id.img_portrait)
    ImageView imgPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_report)
    LinearLayout llReport;

    public BaseArticleHolder(@NonNull View itemView) {
        super(itemView);

        // Binds every @BindView field from itemView at once, so the fields are usable as soon as
        // the constructor returns. If any listed id is missing from itemView, binding fails here
        // with an exception.
        ButterKnife.bind(this, itemView);
    }
}
