/*
 * Lets the user write a comment or reply of at most 150 characters, optionally with one blog
 * attached from a separate picker screen, and posts it through CommentEditPresenter. The target
 * ids and reply nickname travel in the fragment arguments: getInstance and saveArguments write
 * them, and initArguments reads them back. The attached blog moves between screens through the
 * presenter's shared data manager. The add-blog button sets isAddBlog before navigating away, and
 * onResume then reads the selection back. Back, delete and send each clear that shared blog, and
 * the host learns the outcome through OnBackPressedListener, but only if one was given to
 * setListener.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

@RequiresPresenter(CommentEditPresenter.class)
public class CommentEditFragment extends BaseFragment<CommentEditPresenter> implements CommentEditView {
    @BindView(R.id.challenge_back)
    ImageView challengeBack;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.edit_text_lenght)
    TextView editTextLenght;
    @BindView(R.id.image_content)
    TextView imageContent;
    @BindView(R.id.et_comment_edit)
    EditText etCommentEdit;
    @BindView(R.id.add_blog)
    LinearLayout addBlog;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindPresenter
    CommentEditPresenter mPresenter;

    @BindView(R.id.blog_image)
    RCImageView blogImage;
    @BindView(R.id.delete_blog_image)
    ImageView deleteBlogImage;

    /**
     * Host callback, null until setListener is called; while it is null, back and publish events
     * are not forwarded to anyone.
     */
    private OnBackPressedListener mOnBackPressedListener;
    // 栏目id
    private int catagory;
    // 评论id
    private int parentId = -1;
    /**
     * Starts at -1 and is reset to -1 when the arguments lack the key; it is sent to postComment
     * unchanged.
     */
    private int com_id = -1;
    // 评论人id
    private int auth_id = -1;
    // 回复id
    private int level_id;
    private String par_nick_name;

    /**
     * Set just before navigating to the blog picker so the next onResume looks for a selection;
     * onResume clears it, so later resumes do nothing.
     */
    boolean isAddBlog;

    /**
     * Currently attached blog; when null, the comment is sent with reference id 0 and an empty
     * picture path and title.
     */
    Blog blog;

    /**
     * Picture path as returned by GlideUtils.getImageUrl, without the base file URL; this
     * unprefixed value is what postComment receives as com_pic_path.
     */
    String imageUrl = "";

    /**
     * Implemented by the host: onBackPressed fires when the editor is closed without sending, and
     * onPublishSuccess fires with the comment the server returned.
     */
    public interface OnBackPressedListener {
        public void onBackPressed();

        public void onPublishSuccess(Comment comment);
    }

    /**
     * Stores the arguments under the same keys that initArguments and saveArguments use, so
     * renaming a key means renaming it in all three places.
     */
    public static CommentEditFragment getInstance(int catagory, int com_id, int parentId, int level_id, int auth_id, String par_nick_name) {
        Bundle bundle = new Bundle();
        bundle.putInt("catagory", catagory);
        bundle.putInt("com_id", com_id);
        bundle.putInt("parentId", parentId);
        bundle.putInt("auth_id", auth_id);
        bundle.putInt("level_id", level_id);
        bundle.putString("par_nick_name", par_nick_name);
        CommentEditFragment commentEditFragment = new CommentEditFragment();
        commentEditFragment.setArguments(bundle);

        return commentEditFragment;
    }

    /**
     * Absent keys give -1 for com_id, 0 for parentId, auth_id and level_id, and "" for
     * par_nick_name, while catagory keeps its current value. Bundle.getString with a default also
     * returns "" when null was stored.
     */
    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            catagory = bundle.getInt("catagory", catagory);
            com_id = bundle.getInt("com_id", -1);
            parentId = bundle.getInt("parentId", 0);
            auth_id = bundle.getInt("auth_id", 0);
            level_id = bundle.getInt("level_id", 0);
            par_nick_name = bundle.getString("par_nick_name", "");
        }
    }

    /**
     * Writes the current values back under the argument keys, so a recreated fragment restores
     * them through initArguments.
     */
    @Override
    public void saveArguments(Bundle args) {
        args.putInt("catagory", catagory);
        args.putInt("com_id", com_id);
        args.putInt("parentId", parentId);
        args.putInt("auth_id", auth_id);
        args.putInt("level_id", level_id);
        args.putString("par_nick_name", par_nick_name);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isOnViewCreated = false;
        isRemoveAlreadyChild = true;

        setViewHeight();

        setViewBg();

        onViewClick();

        // The hint is replaced only for a non-blank nickname; a nickname of only spaces leaves
        // whatever hint the layout set.
        if (!TextUtils.isEmpty(par_nick_name.trim())) {
            etCommentEdit.setHint("@" + par_nick_name + ":");
        }
    }

    private void setViewBg() {
        ViewColorUtils.setColor(commit, getResources().getColor(R.color.color_ff8225));
    }

    /**
     * Pads the root by the shared side margin, then sizes the input and the picture from their own
     * widths.
     */
    private void setViewHeight() {
        int margin = ViewLayoutUtils.getMargin();
        rootView.setPadding(margin, 0, margin, 0);
        // Posted so it runs after layout, when getWidth returns the measured width instead of 0.
        etCommentEdit.post(new Runnable() {
            @Override
            public void run() {

                int width = etCommentEdit.getWidth();
                int imageWidth = blogImage.getWidth();

                // Height follows width, so a 690 px wide input gets 690 / 6.0526314 ≈ 114 px.
                ViewLayoutUtils.setLayoutHeight(etCommentEdit, (float) width / 6.0526314f);
                // The picture keeps a 55:31 shape, so 110 px wide gives 110 × 31 / 55 = 62 px
                // high.
                ViewLayoutUtils.setLayoutHeight(blogImage, (float) imageWidth / (55f / 31f));
            }
        });
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_comment_edit2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only after a trip to the blog picker, reading the selection from the shared data
        // manager; if that is still null, the add button stays and nothing changes.
        if (isAddBlog) {
            isAddBlog = false;
            if (mPresenter.mDataManager.getBlog() != null) {
                blog = mPresenter.mDataManager.getBlog();
                deleteBlogImage.setVisibility(View.VISIBLE);
                blogImage.setVisibility(View.VISIBLE);
                imageContent.setVisibility(View.VISIBLE);
                imageContent.setText(StringUtils.isEmpty(blog.com_title));
                imageUrl = GlideUtils.getImageUrl(blog);
                GlideUtils.setImageUrl(mPresenter.mDataManager.getBaseFileUrl() + imageUrl, blogImage);
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the rows
                // below do not shift.
                addBlog.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Hides the keyboard, stops soft-input listening on the activity, drops any attached blog and
     * then notifies the host; it returns true in every case.
     */
    @Override
    public boolean onBackPressed() {
        KeyboardUtils.hideSoftInput(etCommentEdit);
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity);
        setDataNull();
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressed();
        }
        return true;
    }


    /**
     * 评论成功
     */
    @Override
    public void onPublishSuccess(Comment comment) {
        KeyboardUtils.hideSoftInput(etCommentEdit);
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity);
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onPublishSuccess(comment);
        }
    }

    /**
     * Clears both the local field and the shared data manager copy, so the next send carries no
     * blog reference.
     */
    private void setDataNull() {
        blog = null;
        mPresenter.mDataManager.setBlog(blog);
    }

    /**
     * Wires the back, send, add-blog and delete-blog clicks and the length counter; it is called
     * once from initView.
     */
    public void onViewClick() {

        ViewClickUtils.setClick(challengeBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ViewClickUtils.setClick(commit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero-length text is rejected here; text made only of spaces passes and is
                // sent.
                String text = etCommentEdit.getText().toString();
                // 输入为空不可以评论和提交
                if (TextUtils.isEmpty(text)) {
                    showNegativeToast(R.string.comment_empty, "");
                } else {
                    // With a blog attached, its id, picture path and title go out as the
                    // reference; otherwise 0 and empty strings are sent.
                    if (blog != null) {
                        mPresenter.postComment(catagory, com_id, parentId, level_id, auth_id, par_nick_name, text, blog.com_id, imageUrl, blog.com_title);
                    } else {
                        mPresenter.postComment(catagory, com_id, parentId, level_id, auth_id, par_nick_name, text, 0, "", "");
                    }
                    // The shared blog is cleared as soon as the request starts, whatever its
                    // outcome.
                    mPresenter.mDataManager.setBlog(null);
                }
            }
        });

        ViewClickUtils.setClick(addBlog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before navigating so that onResume picks up the selection on
                // return.
                isAddBlog = true;
                Navigation.findNavController(addBlog).navigate(R.id.action_to_comment_select_blog);
            }
        });

        ViewClickUtils.setClick(deleteBlogImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBlogImage.setVisibility(View.INVISIBLE);
                blogImage.setVisibility(View.INVISIBLE);
                addBlog.setVisibility(View.VISIBLE);
                imageContent.setVisibility(View.INVISIBLE);
                // Hides the blog views and drops its data; imageUrl keeps its old value but is
                // sent only together with a non-null blog.
                setDataNull();
            }
        });

        // RxTextView emits the current text on subscribe, so the counter shows "0/150" at once and
        // then updates on each change.
        RxTextView.textChanges(etCommentEdit).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                final Integer inputLength = 150;
                // Over the limit the text is cut back to 150 characters, and that setText fires
                // this consumer again with length 150, which takes the else branch. For example,
                // pasting up to 160 characters keeps the first 150, shows the too-long toast
                // formatted with 1 and 150, and the counter reads 150/150.
                if (charSequence.length() > inputLength) {
                    etCommentEdit.setText(charSequence.subSequence(0, inputLength));
                    String formatString = getString(R.string.cr_app_input_toolong);
                    showNegativeToast(String.format(formatString, 1, inputLength), "");
                    editTextLenght.setText(String.format("%d/150", inputLength));

                    KeyboardUtils.hideSoftInput(mActivity);
                } else {
                    editTextLenght.setText(String.format("%d/150", charSequence.length()));
                }
            }
        });
    }


    /**
     * The host must call this for back and publish events to reach it.
     */
    public void setListener(OnBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    /**
     * The keyboard is hidden whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {

        KeyboardUtils.hideSoftInput(etCommentEdit);
        super.onPause();
    }
}
