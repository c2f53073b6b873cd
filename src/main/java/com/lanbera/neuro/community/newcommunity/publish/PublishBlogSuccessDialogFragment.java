/*
 * Shows a publish-success dialog. Its text, author line, image and close action are supplied
 * through setters before the view is created. initView inflates the layout, binds the views with
 * ButterKnife and then runs initData, which reads the stored fields once. Setter calls made after
 * that point do not change what is shown. Empty or null strings and a zero image id leave the
 * layout's own content in place.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;

/**
 * 发布博客成功对话框
 */
public class PublishBlogSuccessDialogFragment extends BaseDialogFragment {


    @BindView(R.id.publish_blog_success_dialog_delete)
    ImageView publishBlogSuccessDialogDelete;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content_author)
    TextView authorName;

    String contentText;
    String authorNameText;

    int sucessImage;

    View.OnClickListener finishClickListener;

    @BindView(R.id.rootConstraintLayout)
    ConstraintLayout rootConstraintLayout;
    @BindView(R.id.publish_blog_success_dialog_image)
    ImageView publishBlogSuccessDialogImage;

    public PublishBlogSuccessDialogFragment() {
    }


    public void setSucessImage(int imgId) {
        sucessImage = imgId;
    }

    public void setAuthorNameText(String authorNameText) {
        this.authorNameText = authorNameText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setFinishClickListener(View.OnClickListener clickListener) {
        this.finishClickListener = clickListener;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_blog_success_dialog, container, false);
        // Binding must happen before initData, because initData dereferences the bound fields.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {


        // The close icon runs whatever listener the caller supplied through
        // setFinishClickListener.
        ViewClickUtils.setClick(publishBlogSuccessDialogDelete, finishClickListener);

        ViewColorUtils.setColor(rootConstraintLayout, getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(contentText)) {
            content.setText(contentText);
        }
        if (!TextUtils.isEmpty(authorNameText)) {
            // The author line is made visible only when a name was supplied; otherwise it keeps
            // the visibility set in the layout.
            authorName.setVisibility(View.VISIBLE);
            authorName.setText(authorNameText);
        }

        // Only positive ids are applied, so the int default of 0 means no image was set and the
        // layout's image stays.
        if (sucessImage > 0) {
            publishBlogSuccessDialogImage.setImageResource(sucessImage);
        }
    }




}
