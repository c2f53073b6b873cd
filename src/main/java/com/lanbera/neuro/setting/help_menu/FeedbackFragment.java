/*
 * Runs a feedback screen where the user writes up to 400 characters, enters an email that must
 * pass validation, and attaches up to four images shown in four removable slots. initView wires
 * every click and text listener through onViewClicked. initData pulls any media already held by
 * AppDataManager into selectList, loads the user profile in the background and draws the slots
 * with setImage, which must run again after every change to selectList. Sending builds one text
 * line from the user ID, a display name, device data and the flattened content, then uploads it
 * with or without images. A delayed handler message acts as a 15-second timeout that the upload's
 * success and error paths cancel.
 */
package com.lanbera.neuro.setting.help_menu;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.module.media_selector.GlideCacheEngine;
import com.lanbera.neuro.module.media_selector.GlideEngine;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

import timber.log.Timber;

/**
 * 意见反馈界面
 */
public class FeedbackFragment extends BaseFragment {
    private static final String TAG = "FeedbackFragment";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.et_feedback_input)
    EditText etFeedbackInput;

    @BindView(R.id.img_picture_1)
    ImageView imgPicture1;
    @BindView(R.id.rl_picture_1)
    RelativeLayout rlPicture1;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.img_picture_2)
    ImageView imgPicture2;
    @BindView(R.id.rl_picture_2)
    RelativeLayout rlPicture2;
    @BindView(R.id.img_picture_3)
    ImageView imgPicture3;
    @BindView(R.id.rl_picture_3)
    RelativeLayout rlPicture3;
    @BindView(R.id.img_picture_4)
    ImageView imgPicture4;
    @BindView(R.id.rl_picture_4)
    RelativeLayout rlPicture4;
    @BindView(R.id.tv_num)
    TextView tvNum;


    /**
     * Filled asynchronously by the profile request in initData and stays null until it returns, in
     * which case uploadFeedback reports the sender as "guest".
     */
    private UserInfo mUserInfo;

    /**
     * Holds the request last built by uploadFeedback, with or without images depending on the
     * selection.
     */
    Observable<BaseResponse> uploadObservable;

    private int themeId = R.style.picture_default_style;
    /**
     * Ordered images where index i is shown in slot i+1; removing an entry shifts later ones down,
     * so slot positions always match list indexes after setImage runs.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cap used to compute how many more images the picker may add; setImage and the four slots
     * compare against the literal 4, so changing this value alone adds no slots.
     */
    private int maxSelectNum = 4;

    /**
     * Both style objects are rebuilt by getDefaultStyle on every gallery call and read by
     * selectFromGallery right afterwards.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that constructs
     * the fragment; message 1 is the upload timeout posted by uploadFeedback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Fires only if neither upload callback removed it within 15 seconds; the upload
                // subscription itself is not disposed, so a response arriving later still runs its
                // consumer and shows its toast.
                case 1:
                    hideLoading();
                    showNegativeToast(R.string.cr_app_aliyun_error, "");
                    break;
            }
        }
    };

    @Override
    public int setContentView() {
        return R.layout.fragment_feedback;
    }

    /**
     * Hides the help icon, shows the feedback title and must call onViewClicked after the bound
     * views exist, since every listener subscribes to them.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView(Bundle savedInstanceState) {
        imgHelp.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.cr_set_feedback);
        onViewClicked();
    }

    /**
     * Appends previously held media before drawing, so slots reflect images picked on another
     * screen.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 先添加之前选中的图片
        selectList.addAll(AppDataManager.getInstance().getSelectedMedias());
        // Clearing the stored selection prevents the same images from being appended a second time
        // the next time initData runs.
        AppDataManager.getInstance().saveSelectedMedias(null);

        // The profile arrives on the main thread at some later point; a send before then uses the
        // "guest" name.
        AppDataManager.getInstance().getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        mUserInfo = userInfo;
                    }
                });

        // Called even when nothing was restored, so the four slots start hidden and the add button
        // visible.
        setImage();
    }

    @Override
    public boolean onBackPressed() {
        // Pops the navigation back stack located from the back icon and returns true, which the
        // back-icon listener also reuses.
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    @Override
    public void onPause() {
        // Closes the soft keyboard opened by the text fields before the screen leaves the
        // foreground.
        KeyboardUtils.hideSoftInput(mActivity);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removing pending messages stops a late timeout from calling hideLoading or toasting on a
        // destroyed view; nulling the field makes the null checks in uploadFeedback and its
        // callbacks skip the handler afterwards.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    /**
     * Each subscription uses throttleFirst, so taps within the Constant throttle window after the
     * first are dropped; the subscriptions are not stored and live as long as their views emit.
     */
    @SuppressLint("CheckResult")
    public void onViewClicked() {
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(rlPicture1).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit1) throws Exception {
                        // A slot is only clickable while visible, so its index exists; with three
                        // images, tapping slot 1 leaves two that setImage shows in slots 1 and 2
                        // while hiding slot 3.
                        selectList.remove(0);
                        setImage();
                    }
                });

        RxView.clicks(rlPicture2).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit1) throws Exception {
                        selectList.remove(1);
                        setImage();
                    }
                });

        RxView.clicks(rlPicture3).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit1) throws Exception {
                        selectList.remove(2);
                        setImage();
                    }
                });

        RxView.clicks(rlPicture4).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit1) throws Exception {
                        selectList.remove(3);
                        setImage();
                    }
                });


        RxView.clicks(imgAdd).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit1) throws Exception {
                        // Remaining capacity, e.g. one image chosen gives 3; the add container is
                        // hidden at four images, so this is at least 1 when the tap can happen.
                        int selectMax = maxSelectNum - selectList.size();
                        // 1: images only
                        selectFromGallery(1, selectMax);
                        // The picker configuration above is followed by navigation to the
                        // selection destination; initData later appends whatever AppDataManager
                        // holds as selected media.
                        Navigation.findNavController(imgAdd).navigate(R.id.action_global_to_select_portrait);
                    }
                });

        RxView.clicks(tvSend).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit1) throws Exception {
                        // Empty or whitespace-only content is rejected with a toast before the
                        // email is looked at.
                        String content = etFeedbackInput.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            showNegativeToast(R.string.cr_empty_input, "");
                            return;
                        }

                        String emailStr = etEmail.getText().toString().trim();
                        // CheckInput receives this fragment and returns false for a rejected
                        // address, and the send stops silently here; the email is only validated
                        // and is not passed to uploadFeedback.
                        boolean checkEmail = CheckInput.inputCheckEmail(FeedbackFragment.this, emailStr);
                        if (!checkEmail) {
                            return;
                        }

                        uploadFeedback(content, selectList);

                    }
                });

        // textChanges emits the current text on subscribe, so the counter shows 0/400 immediately
        // for an empty field.
        RxTextView.textChanges(etFeedbackInput)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (charSequence.length() > 400) {
                            // Setting the truncated text emits again with length 400, which takes
                            // the else branch; e.g. pasting 450 characters leaves 400, shows the
                            // limit toast and sets the counter to 400/400.
                            etFeedbackInput.setText(charSequence.subSequence(0, 400));
                            showNegativeToast(R.string.cr_cm_upload_more_string, "");
                            tvNum.setText(String.format(LanguageUtils.getLanguageLocale(), "%d/400", 400));
                            KeyboardUtils.hideSoftInput(mActivity);
                        } else {
                            tvNum.setText(String.format(LanguageUtils.getLanguageLocale(), "%d/400", charSequence.length()));
                        }
                    }
                });
    }

    /**
     * Requires network first; only then are the loading view and the timeout started, so an
     * offline tap shows just the no-internet toast.
     */
    @SuppressLint("CheckResult")
    public void uploadFeedback(String content, List<LocalMedia> selectMediaList) {
        if (!AppDataManager.getInstance().isNetworkAvailable()) {
            showNegativeToast(R.string.cr_no_internet, "");
            return;
        }

        showLoading("");

        if (mHandler != null) {
            // Timeout message 1, handled by mHandler, hides loading and shows the upload error if
            // no callback removes it within 15000 ms.
            mHandler.sendEmptyMessageDelayed(1, 15000);
        }

        String feedbackText;
        String sdk = " SDK:" + Build.VERSION.SDK_INT + " 版本:" + Build.VERSION.RELEASE;
        String brand_model = Build.BRAND + " " + Build.MODEL;
        int userId = AppDataManager.getInstance().getUserId();
        String name;
        // Name falls back from nick name to email to mobile, and is empty when all three are
        // empty; a profile that has not loaded yet gives "guest".
        if (mUserInfo == null) {
            name = "guest";
        } else if (!TextUtils.isEmpty(mUserInfo.nick_name)) {
            name = mUserInfo.nick_name;
        } else if (!TextUtils.isEmpty(mUserInfo.email)) {
            name = mUserInfo.email;
        } else if (!TextUtils.isEmpty(mUserInfo.mobile)) {
            name = mUserInfo.mobile;
        } else {
            name = "";
        }
        // The regex turns each run of two or more whitespace characters, and each single tab, CR
        // or LF, into one space, so "a\r\nb" and "a\nb" both become "a b" while single spaces
        // stay.
        feedbackText = "用户ID: " + userId + " 用户名: " + name + " 手机厂商、手机型号: " + brand_model + sdk + " 内容: "
                + Pattern.compile("\\s{2,}|\t|\r|\n").matcher(content).replaceAll(" ");

        // The image overload is used only for a non-empty list; null and empty both send text
        // only.
        if (selectMediaList != null && selectMediaList.size() > 0) {
            uploadObservable = AppDataManager.getInstance().mApiHelper.uploadFeedback(feedbackText, selectMediaList);
        } else {
            uploadObservable = AppDataManager.getInstance().mApiHelper.uploadFeedback(feedbackText);
        }

        // Both callbacks run on the main thread and each removes the timeout before hiding
        // loading; the success path logs the response as JSON and does not clear the input or the
        // selected images.
        uploadObservable.compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        Timber.i(new Gson().toJson(baseResponse));

                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }

                        hideLoading();
                        showPositiveToast(R.string.cr_set_feedback_success, "");
                    }
                }, new DefaultErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The base DefaultErrorConsumer handling runs first, then the same timeout
                        // cleanup as the success path followed by the exception toast.
                        super.accept(throwable);

                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }

                        hideLoading();
                        showCommonExceptionToast(throwable);
                    }
                });
    }

    /**
     * Shows the add container while fewer than four images are chosen, then for each of the four
     * slots either loads its image path via Glide, center-cropped with 4 dp rounded corners, and
     * shows it, or hides the slot.
     */
    void setImage() {
        if (selectList.size() < 4) {
            ((View) imgAdd.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) imgAdd.getParent()).setVisibility(View.GONE);
        }
        if (selectList.size() >= 1) {
            String path = selectList.get(0).getPath();
            GlideApp.with(mContext)
                    .load(path)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(mContext, 4.0F))))
                    .into(imgPicture1);
            rlPicture1.setVisibility(View.VISIBLE);
        } else {
            rlPicture1.setVisibility(View.GONE);
        }

        if (selectList.size() >= 2) {
            String path = selectList.get(1).getPath();
            GlideApp.with(mContext)
                    .load(path)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(mContext, 4.0F))))
                    .into(imgPicture2);
            rlPicture2.setVisibility(View.VISIBLE);
        } else {
            rlPicture2.setVisibility(View.GONE);
        }

        if (selectList.size() >= 3) {
            String path = selectList.get(2).getPath();
            GlideApp.with(mContext)
                    .load(path)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(mContext, 4.0F))))
                    .into(imgPicture3);
            rlPicture3.setVisibility(View.VISIBLE);
        } else {
            rlPicture3.setVisibility(View.GONE);
        }

        if (selectList.size() >= 4) {
            String path = selectList.get(3).getPath();
            GlideApp.with(mContext)
                    .load(path)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px(mContext, 4.0F))))
                    .into(imgPicture4);
            rlPicture4.setVisibility(View.VISIBLE);
        } else {
            rlPicture4.setVisibility(View.GONE);
        }
    }


    /**
     * The maxSelectNum parameter shadows the field and carries the remaining count; the picker
     * allows multiple images only, with compression at quality 80 and the crop step disabled.
     */
    private void selectFromGallery(int mimeType, int maxSelectNum) {
        Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.dp_74);
        // Must run before the builder chain because setPictureStyle and setPictureCropStyle read
        // the fields it fills.
        getDefaultStyle();
        PictureSelector.create(this)
                .openGallery(mimeType)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_neuro_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(true)
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isWithVideoImage(false)
                .maxSelectNum(maxSelectNum)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isOriginalImageControl(false)
                // 2: multiple selection
                .selectionMode(2)
                .isSingleDirectReturn(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                // 257: camera button captures photos only
                .setButtonFeatures(257)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100);
    }

    /**
     * Fills the picker style with dark gray bars, purple text for active controls and gray text
     * for disabled ones; it calls getContext for colors, so it needs the fragment attached.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字色
        mPictureParameterStyle.isChangeStatusBarFontColor = true;

        mPictureParameterStyle.isOpenCompletedNumStyle = false;

        mPictureParameterStyle.isOpenCheckNumStyle = false;

        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");

        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");

        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;

        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;

        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.bg_oval_gradual_purple_green;

        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;

        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(),
                R.color.text_purple);

        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(),
                R.color.text_purple);

        mPictureParameterStyle.pictureCheckedStyle = R.drawable.selector_media_check;

        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(),
                R.color.picture_color_grey);

        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.bg_oval_gradual_purple_green;

        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(),
                R.color.text_purple);

        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(),
                R.color.text_gray);

        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(),
                R.color.text_purple);

        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(),
                R.color.text_gray);

        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(),
                R.color.picture_color_grey);

        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;

        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;

        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.white);

        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        //裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(ContextCompat.getColor(getContext(),
                R.color.purple),
                ContextCompat.getColor(getContext(), R.color.white),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
