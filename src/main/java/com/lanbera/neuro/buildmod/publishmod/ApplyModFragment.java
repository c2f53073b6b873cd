/*
 * Screen for publishing a new mod or updating an existing one: the user enters a title and
 * description, picks a cover image and, for a new mod, one of their saved configurations, then
 * posts through the presenter. The arguments decide the mode: a positive build_id locks the title
 * and hides the configuration picker, while otherwise every field is required. The cover image and
 * the chosen configuration come back from other screens through shared state, AppDataManager's
 * selected-media store and the static chooseConfiguration, which onResume reads back; finish,
 * onDestroyView and onDestroy clear that state. Posting a new mod first calls
 * applyBuildAuthisopen, and the view callback selectTitleSuccess then runs the upload;
 * applyBuildSuccess closes the screen.
 */
package com.lanbera.neuro.buildmod.publishmod;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.module.media_selector.GlideCacheEngine;
import com.lanbera.neuro.module.media_selector.GlideEngine;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@RequiresPresenter(ApplyModPresenter.class)
public class ApplyModFragment extends BaseTitleFragment<ApplyModPresenter> implements ApplyModView {

    @BindView(R.id.cover_add)
    ImageView coverAdd;
    @BindView(R.id.cover_hint)
    TextView coverHint;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_title_lenght)
    TextView editTitleLenght;
    @BindView(R.id.edit_mod_content)
    EditText editModContent;
    @BindView(R.id.edit_mod_lenght)
    TextView editModLenght;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.add_configuration)
    View addConfiguration;
    @BindView(R.id.configuration_delete)
    ImageView configurationDelete;
    @BindView(R.id.configuration_name)
    TextView configurationName;
    @BindView(R.id.configuration_add_image)
    ImageView configurationAddImage;
    @BindView(R.id.add_configuration_goup)
    Group addConfigurationGoup;
    @BindView(R.id.mod_cover)
    RCImageView modCover;
    @BindView(R.id.edit_cover)
    ImageView editCover;
    @BindView(R.id.add_mod_cover_bg)
    View addModCoverBg;
    @BindView(R.id.add_mod_cover_goup)
    Group addModCoverGoup;

    /**
     * Static, so a value set while another screen is showing survives navigation away and back; it
     * is read in onResume and by the post check, and cleared by the delete button, finish and
     * onDestroy.
     */
    public static UserConfiguration chooseConfiguration;         //用户模组
    /**
     * Sent to the presenter as the open-source flag on upload; set to true again in initView and
     * set to null in finish.
     */
    public static Boolean isShareGuiSource = true;            //选择是否开源
    /**
     * Zero, which is also the default when the argument is absent, selects publish mode; any
     * positive value selects update mode and is sent with the upload.
     */
    int build_id;                //修改模组用到
    String content;
    String oldTitle;
    String oldPicPath;

    @BindPresenter
    ApplyModPresenter mPresenter;
    /**
     * Holds the chosen cover, and only element 0 is ever shown; it must be non-empty to publish a
     * new mod, and onResume refills it from AppDataManager whenever it is empty.
     */
    private List<LocalMedia> selectMediaList = new ArrayList<>();
    /**
     * Passed to the picker as its selection limit, so one cover image.
     */
    private int maxSelectNum = 1;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Usable width from ViewLayoutUtils, cached in initView; setViewHeight sizes the inputs and
     * the cover from it.
     */
    int subtractMarginWidth;

    @Override
    public int setContentView() {
        return R.layout.fragment_apply_mod;
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Reset because the static field may still hold the null that a previous finish left.
        isShareGuiSource = true;
        isOnViewCreated = false;
        // Must come before setViewHeight below, which divides this value.
        subtractMarginWidth = ViewLayoutUtils.getSubtractMarginWidth();
        initTitle();
        setViewBg();
        onClick();
        setViewHeight();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            oldTitle = bundle.getString("oldTitle");
            content = bundle.getString("content");
            oldPicPath = bundle.getString("oldPicPath");
            build_id = bundle.getInt("build_id", 0);

            editModContent.setText(StringUtils.isEmpty(content));
            editTitle.setText(StringUtils.isEmpty(oldTitle));

            // Update mode: the title can't change and no configuration can be chosen, so the title
            // is disabled and given a gray fill and the configuration group is hidden; the post
            // button's checks also skip the cover and configuration requirements in this mode.
            if (build_id > 0) {
                //更新模组模式
                post.setText(LanguageUtils.getLanguageString(R.string.cr_gj_apply_update));
                editTitle.setEnabled(false);
                editTitle.setClickable(false);
                editTitleLenght.setVisibility(View.INVISIBLE);

                addConfigurationGoup.setVisibility(View.INVISIBLE);
                int solidColor = ContextCompat.getColor(mContext, R.color.color_cccccc);
                int cornerRadius = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_15);
                ViewColorUtils.setShapeSolidBg(editTitle, solidColor, cornerRadius);

            }

            // An existing cover is shown by joining baseImageUrl with the stored path and hiding
            // the add-cover prompt; selectMediaList stays empty until the user picks a new image.
            if (!TextUtils.isEmpty(oldPicPath)) {
                addModCoverGoup.setVisibility(View.GONE);
                GlideUtils.setImageUrl(baseImageUrl + oldPicPath, modCover);
            }

        }
    }

    @Override
    public void onResume() {
        // The static choice is applied only when its model_name differs from the label, so a new
        // choice is shown once and is not reapplied on every resume.
        super.onResume();
        // 选择了模组
        if (chooseConfiguration != null && !TextUtils.equals(configurationName.getText().toString(), chooseConfiguration.model_name))
            chooseConfigurationSuccess(chooseConfiguration);

        // When no cover is held locally, copy whatever the shared AppDataManager store holds and
        // show it; an empty store leaves the prompt visible, because setCoverPic does nothing for
        // an empty list.
        if (selectMediaList != null && selectMediaList.isEmpty()) {
            selectMediaList.addAll(AppDataManager.getInstance().getSelectedMedias());
            setCoverPic();
        }
    }

    /**
     * Registers every click and text listener; called once from initView.
     */
    private void onClick() {
        ViewClickUtils.setClick(addModCoverBg, v -> {
            //打开相册
            openAlbum();
        });

        ViewClickUtils.setClick(baseBack, v -> finish());

        // Replacing the cover clears both the stored and the local selection first, so onResume
        // sees an empty list and loads the new pick instead of keeping the old one.
        ViewClickUtils.setClick(editCover, v -> {
            AppDataManager.getInstance().saveSelectedMedias(null);
            selectMediaList.clear();
            openAlbum();
        });

        // Checks run in this order: network, title, content, then, in publish mode only, cover and
        // configuration. Each failure shows a toast and returns before showLoading, so loading is
        // shown only once a request has been started.
        ViewClickUtils.setClick(post, v -> {
            KeyboardUtils.hideSoftInput(editTitle);
            //网络判断
            if (!mPresenter.mDataManager.isNetworkAvailable()) {
                showNegativeToast(R.string.cr_no_internet, "");
                return;
            }

            String title = editTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                //请输入标题
                showNegativeToast(R.string.publish_title_empty, "");
                return;
            }

            String con = editModContent.getText().toString().trim();
            if (TextUtils.isEmpty(con)) {
                //请输入内容
                showNegativeToast(R.string.cr_empty_input, "");
                return;
            }

            // Publish mode asks the presenter to check the title first, and the upload happens
            // later in selectTitleSuccess. Update mode uploads at once with whatever configuration
            // and media are held, which may be null and empty.
            if (build_id == 0) {//发布模组模式

                if (selectMediaList == null || selectMediaList.size() <= 0) {
                    //请上传封面图
                    showNegativeToast(R.string.cr_gj_empty_pic, "");
                    return;
                }

                if (chooseConfiguration == null) {
                    //上传您的自定义机器人，其他用户可以获取身份标签哦
                    showNegativeToast(R.string.cr_custom_robot_upload_tip, "");
                    return;
                }
                //查看是否已提交待审模组
                mPresenter.applyBuildAuthisopen(title);

            } else {
                //更新模组
                applyBuildupLoad();
            }
            showLoading("");
        });

        ViewClickUtils.setClick(addConfiguration, v -> {
            // 选择模组
            chooseConfiguration();
        });

        // Clears the shared choice and restores the prompt label, the add icon and the hidden
        // delete button, undoing what chooseConfigurationSuccess set.
        ViewClickUtils.setClick(configurationDelete, v -> {
            // 删除选中模组
            chooseConfiguration = null;
            configurationName.setText(R.string.cr_cm_upload_robot_tip);
            configurationAddImage.setImageResource(R.drawable.icon_add_tag);
            configurationDelete.setVisibility(View.GONE);
        });

        //标题监听
        RxTextView.textChanges(editTitle).subscribe(charSequence -> {
            // Truncating to 100 characters fires this listener again with length 100, which takes
            // the else branch and writes 100/100. For example, pasting 120 characters keeps the
            // first 100, shows the too-long toast formatted with 1 and 100, and hides the
            // keyboard.
            int length = charSequence.length();
            if (length > 100) {
                editTitle.setText(charSequence.subSequence(0, 100));
                showNegativeToast(String.format(getResources().getString(R.string.cr_app_input_toolong), 1, 100), "");
                editTitleLenght.setText(String.format(LanguageUtils.getLanguageLocale(), "%d/100", 100));
                KeyboardUtils.hideSoftInput(mActivity);
            } else {
                editTitleLenght.setText(String.format(LanguageUtils.getLanguageLocale(), "%d/100", charSequence.length()));
            }
        });

        //模组描述监听
        RxTextView.textChanges(editModContent).subscribe(charSequence -> {
            // Same rule as the title with a limit of 500: 520 characters are cut to 500, and the
            // counter ends at 500/500.
            int length = charSequence.length();
            if (length > 500) {
                editModContent.setText(charSequence.subSequence(0, 500));
                showNegativeToast(String.format(getResources().getString(R.string.cr_app_input_toolong), 1, 500), "");
                editModLenght.setText(String.format(LanguageUtils.getLanguageLocale(), "%d/500", 500));
                KeyboardUtils.hideSoftInput(mActivity);
            } else {
                editModLenght.setText(String.format(LanguageUtils.getLanguageLocale(), "%d/500", charSequence.length()));
            }
        });
    }


    /**
     * Passes editTitle and null to SelectModFragment.startSelectMod; the choice is picked up from
     * chooseConfiguration in onResume.
     */
    public void chooseConfiguration() {
        SelectModFragment.startSelectMod(editTitle, null);
    }

    /**
     * Reads the raw, untrimmed title and description, since only the validation used trimmed
     * copies, and forwards them with the current shared configuration and media list.
     */
    private void applyBuildupLoad() {
        Timber.d("publishBlog");
        String com_title = editTitle.getText().toString();                                //标题
        String content = editModContent.getText().toString();                            //内容

        applyBuildupLoad(com_title, content, chooseConfiguration, selectMediaList);
    }

    /**
     * Adds the static open-source flag and build_id, which is 0 in publish mode and positive in
     * update mode.
     */
    private void applyBuildupLoad(final String com_title, final String content,
                                  final UserConfiguration configuration, final List<LocalMedia> selectMediaList) {
        mPresenter.applyBuildupLoad(com_title, content, configuration, selectMediaList, isShareGuiSource, build_id);
    }

    /**
     * Colors the post and configuration buttons and gives both inputs a white fill with a
     * light-blue stroke and 15dp corners; in update mode initData replaces the title's background
     * with a gray fill.
     */
    private void setViewBg() {
        ViewColorUtils.setColor(post, getResources().getColor(R.color.color_ff8225));
        ViewColorUtils.setColor(addConfiguration, getResources().getColor(R.color.color_2B84FE));

        int solidColor = ContextCompat.getColor(mContext, R.color.white);
        int strokeColor = ContextCompat.getColor(mContext, R.color.color_B2DDFC);
        int cornerRadius = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_15);

        ViewColorUtils.setShapeStoreBg(editTitle, solidColor, strokeColor, cornerRadius);
        ViewColorUtils.setShapeStoreBg(editModContent, solidColor, strokeColor, cornerRadius);
    }

    /**
     * Each first argument is the cached width divided by a constant, which gives a float because
     * an int is divided by a float. With a width of 700, the title and description get
     * 700/1.5909091 ≈ 440 and the cover gets 700/2.9166667 = 240; the second arguments go to
     * ViewLayoutUtils as given.
     */
    private void setViewHeight() {
        int subtractMarginWidth2 = subtractMarginWidth;
        ViewLayoutUtils.setLayoutParams(editTitle, subtractMarginWidth2/1.5909091f, 6.875f);
        ViewLayoutUtils.setLayoutParams(editModContent, subtractMarginWidth2/1.5909091f, 2.2335026f);

        ViewLayoutUtils.setLayoutParams(modCover,subtractMarginWidth2/2.9166667f, 1.6f);

    }

    /**
     * Applies the shared left margin to the title and the shared right margin to the cover, and
     * sets the delete icon's right margin to the common margin minus 10dp.
     */
    private void initTitle() {
        ViewLayoutUtils.setCommLeftMargen(editTitle);
        ViewLayoutUtils.setCommRightMargen(modCover);
        ViewLayoutUtils.setRightMargen(configurationDelete,
                ViewLayoutUtils.getMargin() - ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_10));
    }

    /**
     * Clears the stored media, the configuration and the flag before popping, so a later instance
     * of this screen starts empty; also used after a successful upload.
     */
    private void finish() {
        AppDataManager.getInstance().saveSelectedMedias(null);
        chooseConfiguration = null;
        isShareGuiSource = null;
        Navigation.findNavController(editTitle).popBackStack();
    }

    /**
     * Always returns true; leaving the screen goes through the back view's click, which runs
     * finish.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }


    /**
     * Called from onResume with the static choice, so storing it again changes nothing there;
     * switches the row to its selected look, showing the model name and the delete button.
     */
    public void chooseConfigurationSuccess(UserConfiguration configuration) {
        Timber.i("onItemClick %s", configuration.model_name);
        // 返回更新模组
        chooseConfiguration = configuration;
        configurationAddImage.setImageResource(R.drawable.icon_edit_mod_cover_blue);
        configurationName.setText(chooseConfiguration.model_name);
        configurationDelete.setVisibility(View.VISIBLE);
    }


    /**
     * Asks for storage, camera and audio together; requestEachCombined emits one combined
     * Permission and then completes.
     */
    private void openAlbum() {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(editTitle);

        RxPermissions rxPermission = new RxPermissions(this);
        //WRITE_EXTERNAL_STORAGE 同时申请了读和写(读)
        add(rxPermission.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> { // will emit 1 Permission object
                            // When granted, returning lets the stream complete, which runs the
                            // completion action below that sets up the picker.
                            if (permission.granted) {
                                // All permissions are granted !
                                return;
                            }
                            if (permission.shouldShowRequestPermissionRationale) {
                                // At least one denied permission without ask never again
                                Toast.makeText(mContext,
                                        "Denied permission without ask never again", Toast.LENGTH_SHORT).show();
                            } else {
                                // At least one denied permission with ask never again
                                // Need to go to the settings
                                // 权限被拒绝不再询问，（可跳转到设置页面进行操作）
                                Timber.d("Can't enable the permission :%s", permission);
                            }
                            // Throwing inside onNext sends the denial to the error consumer, which
                            // shows the failure toast and ends the stream, so the completion
                            // action never runs.
                            throw new Exception(permission.name);
                        }, throwable -> showNegativeToast("获取权限失败,无法继续操作!", ""),
                        () -> {

                            // 进入事件
                            int type = PictureMimeType.ofImage();
                            // Configures the picker for images only, with at most maxSelectNum
                            // items, then navigates to the select-portrait destination; the chosen
                            // media are read back from AppDataManager in onResume.
                            selectFromGallery(type, maxSelectNum);
                            Navigation.findNavController(editModContent).navigate(R.id.action_global_to_select_portrait);

                        }), LIFECYCLE_DESTROY);
    }

    /**
     * 设置封面
     */
    public void setCoverPic() {
        // Shows only the first selected item, by its local path, and hides the add prompt; an
        // empty list leaves the view unchanged.
        if (selectMediaList.size() > 0) {
            addModCoverGoup.setVisibility(View.GONE);
            GlideUtils.setImageUrl(selectMediaList.get(0).getPath(), modCover);
        }
    }

    /**
     * 从照片图库中选择图片
     */
    private void selectFromGallery(int type, int maxSelectNum) {

        /*
         *  两种模式可选
         *  1.类似微信选择风格 isWeChatStyle(true)
         *  2.默认样式 isWeChatStyle(false)
         */

        getDefaultStyle();


        // getDefaultStyle must run first, because the two style fields passed below are built
        // there. The settings keep to images only, with no video mixing, compression at quality
        // 80, and cropping turned off.
        PictureSelector.create(this)
                .openGallery(type)            // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())         //外部传入图片加载引擎，必传项
                .theme(R.style.picture_neuro_style)                     //主题
                .isWeChatStyle(false)                //是使用微信风格，模拟微信选择风格
                .isUseCustomCamera(true)             //是否使用自定义相机
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isWithVideoImage(false)            //是否显示视频和图片
                .maxSelectNum(maxSelectNum)         //最大图片选择数
                .maxVideoSelectNum(1)               //最大视频选择数（单选）适用isWithVideoImage=true时
                .imageSpanCount(4)                  // 每行显示个数
                .isReturnEmpty(true)                // 未选择图片时也可点击完成返回
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())  //缓存资源加载引擎
                .isOriginalImageControl(false)       //是否开启原图功能
                .selectionMode(2) //单选或者多选
                .isSingleDirectReturn(false)        //是否使用单选模式，不带选择框的单选模式。
                .previewImage(true)                 //是否可预览图片
                .previewVideo(false)               //是否可预览视频
                .enablePreviewAudio(false)          //是否可播放音频
                .isCamera(true)                     //是否显示拍照按钮
                .setButtonFeatures(259)   //设置拍照时可录音又可拍照
                .isZoomAnim(true)                   //图片列表点击 缩放效果
                .enableCrop(false)                   //是否裁剪
                .compress(true)                     //是否压缩
                .compressQuality(80)              //图片压缩后输出质量
                .synOrAsy(true)                     //同步true或异步false 压缩
                // 裁剪宽高比，设置如果大于图片本身宽高则无效
                .withAspectRatio(1, 1)              //裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)           // 是否隐藏底部控件
                .isGif(false)                       //是否显示gif图片
                .freeStyleCropEnabled(true)         // 裁剪框是否可拖拽
                .circleDimmedLayer(true)            // 是否圆形裁剪
                .showCropFrame(false)               // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)              // 是否开启点击声音
                .videoMaxSecond(60)                 //显示多少秒以内的视频
                .videoQuality(0)                    //视频录制质量 0 or 1
                .cutOutQuality(90)                  //裁剪输出质量
                .minimumCompressSize(100);       //小于多少kb的图片不压缩
    }


    /**
     * 获取自定义样式
     */
    private void getDefaultStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.bg_oval_gradual_purple_green;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.selector_media_check;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        // 图片已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.bg_oval_gradual_purple_green;
        // 预览按钮可用时文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.text_purple);
        // 预览按钮不可用时文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.text_gray);
        // 完成按钮可用时文字颜色
        mPictureParameterStyle.pictureCompleteTextColor =
                ContextCompat.getColor(getContext(), R.color.text_purple);
        // 完成按钮不可用时文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor =
                ContextCompat.getColor(getContext(), R.color.text_gray);
        // 预览界面底下背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        // 相册外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.white);
        // 外部预览界面是否隐藏删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        //设置系统导航栏颜色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");


        // The crop style reuses the status-bar font flag of the album style, so the two screens
        // switch the status-bar text the same way.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.purple),
                ContextCompat.getColor(getContext(), R.color.white),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

    }


    /**
     * Clears the shared media store when the view goes away, so a later view of this screen does
     * not pick up this selection in onResume.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppDataManager.getInstance().saveSelectedMedias(null);
    }

    /**
     * Only the configuration is cleared here; isShareGuiSource is set to true again by the next
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        chooseConfiguration = null;
    }

    /**
     * 通过NavOptions先弹出到指定的fragment再跳转
     */
    public static void startApplyModFragment(View view, Bundle bundle, int fragmentId) {
        // setPopUpTo(fragmentId, false) pops the back stack down to fragmentId, keeping that
        // destination, before navigating, so the screens above it are removed.
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(fragmentId, false)
                .build();
        Navigation.findNavController(view).navigate(R.id.fragment_applymod, bundle, navOptions);
    }

    /**
     * Navigation without arguments, so build_id stays 0 and the screen opens in publish mode.
     */
    public static void startApplyModFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.fragment_applymod);
    }

    /**
     * A bundle with a positive build_id opens update mode; oldTitle, content and oldPicPath
     * prefill the fields.
     */
    public static void startApplyModFragment(View view, Bundle bundle) {
        Navigation.findNavController(view).navigate(R.id.fragment_applymod, bundle);
    }

    /**
     * View callback after the title check in publish mode; performs the actual upload.
     */
    @Override
    public void selectTitleSuccess(){
        //提交模组
        applyBuildupLoad();
    }

    /**
     * View callback on a successful upload; finish clears the shared state and leaves the screen.
     */
    @Override
    public void applyBuildSuccess(){
        finish();
    }
}
