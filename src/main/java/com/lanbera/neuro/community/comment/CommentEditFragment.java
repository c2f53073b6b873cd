/*
 * Full-screen editor for posting a comment on a blog, or a reply to another comment. getInstance
 * packs the blog, comment, user ids and nickname into arguments, and initArguments and
 * saveArguments restore and persist them. On resume the keyboard is shown and the text box is
 * resized once to the space above it. The publish button sends the text through
 * CommentEditPresenter, and success or back closes the keyboard and notifies the host's
 * OnBackPressedListener.
 */
package com.lanbera.neuro.community.comment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.ScreenUtils;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

@RequiresPresenter(CommentEditPresenter.class)
public class CommentEditFragment extends BaseFragment<CommentEditPresenter> implements CommentEditView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_comment_edit)
    EditText etCommentEdit;
    @BindView(R.id.img_publish)
    ImageView imgPublish;

    @BindPresenter
    CommentEditPresenter mPresenter;


    private OnBackPressedListener mOnBackPressedListener;
    /**
     * The field defaults are overwritten by initArguments, where comment_id and user_id fall back
     * to 0 rather than -1.
     */
    private int commentId = -1;
    private int blogId = -1;
    private int userId = -1;
    private String commentNickName;
    int visibleHeight = 0;

    public static CommentEditFragment getInstance(int blogId, int commentId, int userId, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putInt("blog_id", blogId);
        bundle.putInt("comment_id", commentId);
        bundle.putInt("user_id", userId);
        bundle.putString("comment_nick_name", nickName);
        CommentEditFragment fragment = new CommentEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initArguments(Bundle arguments) {
        blogId = arguments.getInt("blog_id", -1);
        commentId = arguments.getInt("comment_id", 0);
        userId = arguments.getInt("user_id", 0);
        commentNickName = arguments.getString("comment_nick_name", "");
    }

    @Override
    public void saveArguments(Bundle out) {
        out.putInt("blog_id", blogId);
        out.putInt("comment_id", commentId);
        out.putInt("user_id", userId);
        out.putString("comment_nick_name", commentNickName);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();

        // A commentId of 0 means a top-level comment, so the "@nick:" hint appears only for
        // replies with a non-blank nickname.
        if (commentId != 0 && !TextUtils.isEmpty(commentNickName.trim())) {
            String hint = "@" + commentNickName + ":";
            etCommentEdit.setHint(hint);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        //注册监听
        KeyboardUtils.registerSoftInputChangedListener(mActivity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // The keyboard height reported by the callback is subtracted from the smaller
                // screen dimension to get the space left for the editor.
                int screenHeight = Math.min(ScreenUtils.getRealScreenHeight(mContext), ScreenUtils.getRealScreenWidth(mContext)); //获取屏幕的高度
                visibleHeight = screenHeight - height;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) etCommentEdit.getLayoutParams();
                // The margins are removed so the box plus its margins fill that space. For
                // example, with 1000 px visible and 16 px margins, the height becomes 968 px.
                layoutParams.height = visibleHeight - layoutParams.topMargin - layoutParams.bottomMargin;
                etCommentEdit.requestLayout();

                // The listener unregisters after its first callback, so the box is sized once per
                // resume, and onResume registers it again.
                KeyboardUtils.unregisterSoftInputChangedListener(mActivity);
            }
        });
        KeyboardUtils.showSoftInput(etCommentEdit);
    }

    @Override
    public boolean onBackPressed() {
        KeyboardUtils.hideSoftInput(etCommentEdit);
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity);
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressed();
        }
        // Always returns true so the host treats the back press as handled, and leaving is left to
        // the listener.
        return true;
    }

    @Override
    public void onPublishSuccess() {
        KeyboardUtils.hideSoftInput(etCommentEdit);
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity);
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onPublishSuccess();
        }
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        // throttleFirst drops repeated taps within the app's button throttle window.
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(imgPublish)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        String content = etCommentEdit.getText().toString();
                        // Only an empty string is rejected, so text made only of spaces is still
                        // sent.
                        if (TextUtils.isEmpty(content)) {
                            showNegativeToast(R.string.comment_empty, "");
                        } else {
                            mPresenter.publishComment(blogId, commentId, userId, commentNickName, content);
                        }
                    }
                });
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_comment_edit;
    }

    public void setListener(OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the fragment leaves the screen, so it does not stay open over
        // the next screen.
        KeyboardUtils.hideSoftInput(etCommentEdit);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Implemented by the host to close the editor, either on back or after a successful post.
     */
    public interface OnBackPressedListener {
        void onBackPressed();

        void onPublishSuccess();
    }

}
