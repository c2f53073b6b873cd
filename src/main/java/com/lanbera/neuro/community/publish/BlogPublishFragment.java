/*
 * Drives the screen for composing a blog post. The post has a text body capped at 50 characters
 * with inserted topic tags, up to six photos or one video, an optional user configuration and a
 * flag for sharing the GUI source. The fragment restores its draft from a BlogEditCache passed in
 * arguments, merges in media held by AppDataManager, and writes the draft back to the cache on
 * pause. Clicks and text changes are wired through RxBinding streams in onViewClick. The
 * configuration picker and the tag search overlays are fed by the presenter, which answers through
 * the BlogPublishView callbacks. isChoose and isSearch record which overlay is open, so a back
 * press closes overlays before it leaves the screen.
 */
package com.lanbera.neuro.community.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.BlogEditCache;
import com.lanbera.neuro.community.bean.BlogTag;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.module.media_selector.GlideCacheEngine;
import com.lanbera.neuro.module.media_selector.GlideEngine;
import com.lanbera.neuro.module.media_selector.MediaItemTouchHelperCallback;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.FormatEditText.FormatEditText;
import com.lanbera.neuro.widget.carousel.CarouselLayoutManager;
import com.lanbera.neuro.widget.carousel.CarouselSnapHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import timber.log.Timber;


/**
 * Pairs the fragment with BlogPublishPresenter, the same type held in mPresenter and used for
 * configurations, tags and publishing.
 */
@RequiresPresenter(BlogPublishPresenter.class)
public class BlogPublishFragment extends BaseFragment<BlogPublishPresenter> implements BlogPublishView {


    @BindView(R.id.v_container)
    View vContainer;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Tapping it hides the keyboard and runs publishBlog.
     */
    @BindView(R.id.img_publish)
    ImageView imgPublish;
    /**
     * Video preview container, shown instead of the photo grid when the first selected item is a
     * video.
     */
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.img_video_delete)
    ImageView imgVideoDelete;
    /**
     * Three-column grid of photo thumbnails whose items can be dragged through the attached
     * ItemTouchHelper.
     */
    @BindView(R.id.rv_photo_list)
    RecyclerView rvPhotoList;
    /**
     * Body editor; its range manager is consulted for the tag count, and its length is kept at 50
     * characters or fewer.
     */
    @BindView(R.id.et_content)
    FormatEditText etContent;
    /**
     * Shows the body length as "n/50".
     */
    @BindView(R.id.tv_size)
    TextView tvSize;
    /**
     * Shows the add icon while no configuration is chosen and the paper icon once one is; tapping
     * it also deletes the blog cache directories.
     */
    @BindView(R.id.img_configuration)
    ImageView imgConfiguration;
    @BindView(R.id.tv_configuration_name)
    TextView tvConfigurationName;
    @BindView(R.id.tv_delete_configuration)
    TextView tvDeleteConfiguration;
    /**
     * Configuration picker overlay, visible while isChoose is true.
     */
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.cl_publish)
    ConstraintLayout clPublish;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Tag search overlay, visible while isSearch is true; tapping its background closes it.
     */
    @BindView(R.id.rl_search_root)
    RelativeLayout rlSearchRoot;
    /**
     * Opens tag search unless the editor already holds five ranges.
     */
    @BindView(R.id.ll_add_tag)
    LinearLayout llAddTag;
    /**
     * Snapping carousel of user configurations, fed by the presenter.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindPresenter
    BlogPublishPresenter mPresenter;
    @BindView(R.id.img_cancel_choose)
    ImageView imgCancelChoose;

    /**
     * Shown in place of the carousel when the presenter reports an empty configuration list.
     */
    @BindView(R.id.ll_add_configuration)
    LinearLayout llAddConfiguration;

    /**
     * Mirrors isShareGuiSource, which publishBlog passes to the presenter.
     */
    @BindView(R.id.cb_gui_source)
    CheckBox cbGuiSource;

    /**
     * Upper bound on selected media; selectMedia subtracts the current count to get how many more
     * the picker may return.
     */
    private int maxSelectNum = 6;
    /**
     * -1 before any media is seen; setMediaView sets 1 when the first item is a video and 0
     * otherwise.
     */
    private int selectMediaType = -1;
    /**
     * Current media. It is passed to the thumbnail adapter and AppDataManager, and it shares one
     * list object with the draft, so initData may replace it with the draft's list.
     */
    private List<LocalMedia> selectMediaList = new ArrayList<>();
    private BlogThumbnailImageAdapter mBlogThumbnailImageAdapter;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * True while the configuration overlay is open.
     */
    private boolean isChoose;
    /**
     * True while the tag search overlay is open.
     */
    private boolean isSearch;
    public CarouselLayoutManager layoutManager;
    /**
     * Draft state. Null until initArguments finds one in the arguments; initData creates an empty
     * one otherwise.
     */
    private BlogEditCache mBlogEditCache;

    @Override
    public void initArguments(Bundle arguments) {
        mPresenter.getRecentUserModelId();
        if (arguments != null) {
            if (arguments.containsKey("blog_publish_cache")) {
                mBlogEditCache = arguments.getParcelable("blog_publish_cache");
            }
            Timber.i(" initArguments blog_publish_cache = %s", new Gson().toJson(mBlogEditCache));
            if (arguments.containsKey("blog_edit_cache")) {
                mBlogEditCache = arguments.getParcelable("blog_edit_cache");
            }
            Timber.i(" initArguments blog_edit_cache = %s", new Gson().toJson(mBlogEditCache));
        }
    }

    @Override
    public void saveArguments(Bundle outState) {
        Timber.i(" saveArguments mBlogEditCache = %s", new Gson().toJson(mBlogEditCache));
        outState.putParcelable("blog_edit_cache", mBlogEditCache);
    }

    @Override
    public void onPause() {
        Timber.i("%s", "onPause");
        if (mBlogEditCache != null) {
            mBlogEditCache.selectMediaList = selectMediaList;
            mBlogEditCache.configuration = chooseConfiguration;
            mBlogEditCache.content = etContent.getText().toString();
        }
        super.onPause();
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_publish;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
        Timber.i("%s", "initView");
        rvPhotoList.setLayoutManager(new GridLayoutManager(mContext, 3));
        MediaItemTouchHelperCallback callback = new MediaItemTouchHelperCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rvPhotoList);
        rvPhotoList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBlogThumbnailImageAdapter = new BlogThumbnailImageAdapter();
        mBlogThumbnailImageAdapter.setMaxSize(maxSelectNum);
        mBlogThumbnailImageAdapter.setImageList(selectMediaList);
        mBlogThumbnailImageAdapter.setItemTouchHelper(touchHelper);
        mBlogThumbnailImageAdapter.setThumbImageListener(new MyThumbImageListener());
        rvPhotoList.setAdapter(mBlogThumbnailImageAdapter);
        setMediaView();

        rvList.setHasFixedSize(true);
        rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new CarouselLayoutManager();
        rvList.setLayoutManager(layoutManager);
        CarouselSnapHelper mCarouselSnapHelper = new CarouselSnapHelper();
        mCarouselSnapHelper.attachToRecyclerView(rvList);
        mPresenter.bindConfigurationChooseView(rvList);

        rvSearch.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mPresenter.bindBlogTagView(rvSearch);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle saveInstanceState) {
        Timber.i("%s", "initData");
        if (mBlogEditCache != null) {
            if (!TextUtils.isEmpty(mBlogEditCache.content)) {
                etContent.setText(mBlogEditCache.content);
            }
            // When the draft already has a media list, the fragment adopts that list object;
            // otherwise the draft adopts the fragment's. Either way both refer to one list, so
            // later edits reach the draft without a copy.
            if (mBlogEditCache.selectMediaList == null) {
                mBlogEditCache.selectMediaList = selectMediaList;
            } else {
                selectMediaList = mBlogEditCache.selectMediaList;
            }
            // A restored configuration gets the same icon, name and delete button as a fresh pick
            // in onConfigurationItemClick.
            if (mBlogEditCache.configuration != null) {
                chooseConfiguration = mBlogEditCache.configuration;
                imgConfiguration.setImageResource(R.drawable.icon_paper);
                tvConfigurationName.setText(chooseConfiguration.model_name);
                tvDeleteConfiguration.setVisibility(View.VISIBLE);
            }
        } else {
            mBlogEditCache = new BlogEditCache();
        }
        // Media picked in the gallery is read back from AppDataManager and appended here, for
        // example two restored photos plus three new ones give five; saving the result keeps the
        // stored media in step with the list.
        selectMediaList.addAll(AppDataManager.getInstance().getSelectedMedias());
        Timber.d("selectMediaList : %s", new Gson().toJson(selectMediaList));
        AppDataManager.getInstance().saveSelectedMedias(selectMediaList);
        setMediaView();
    }

    @Override
    public boolean onBackPressed() {
        if (isChoose || isSearch) {
            if (isChoose) {
                isChoose = false;
                rlChoose.setVisibility(View.GONE);
            }

            if (isSearch) {
                isSearch = false;
                rlSearchRoot.setVisibility(View.GONE);
            }
        } else {
            // Resets the media kept in AppDataManager before leaving, as onDestroyView and the
            // video delete button also do.
            AppDataManager.getInstance().saveSelectedMedias(null);
            Navigation.findNavController(imgBack).popBackStack();
        }
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {

        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                KeyboardUtils.hideSoftInput(etContent);
                // Pops directly, without the overlay handling that onBackPressed does.
                Navigation.findNavController(imgBack).popBackStack();
            }
        });
        RxView.clicks(rlVideo).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        });
        RxView.clicks(imgVideoDelete).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Removing the video empties both the stored and the local media;
                        // setMediaView then hides the video view and shows the empty photo grid.
                        AppDataManager.getInstance().saveSelectedMedias(null);
                        selectMediaList.clear();
                        setMediaView();
                    }
                });
        RxView.clicks(imgPublish).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                KeyboardUtils.hideSoftInput(etContent);
                publishBlog();
            }
        });

        RxView.clicks(imgConfiguration).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only the icon clears both cache directories before opening the picker;
                        // tapping the name opens it without deleting anything.
                        FileManager.delAllFile(Constant.BLOG_CACHE_CONFIGURATION_PATH);
                        FileManager.delAllFile(Constant.BLOG_CACHE_GRAPHICAL_PATH);
                        chooseConfiguration();
                    }
                });
        RxView.clicks(tvConfigurationName).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        chooseConfiguration();
                    }
                });
        RxView.clicks(tvDeleteConfiguration).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Undoes a choice: it restores the add icon and hides this button, the
                        // reverse of onConfigurationItemClick.
                        chooseConfiguration = null;
                        tvConfigurationName.setText("");
                        imgConfiguration.setImageResource(R.drawable.icon_add);
                        tvDeleteConfiguration.setVisibility(View.GONE);
                    }
                });
        RxView.clicks(llAddTag).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The editor's range count must be below 5 for search to open; at 5 or more a
                // toast is shown instead.
                if (etContent.getRangeManager().get().size() < 5) {
                    searchTag();
                } else {
                    showNegativeToast(R.string.cr_cm_more_topic, "");
                }
            }
        });
        RxView.clicks(imgCancelChoose).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit o) throws Exception {
                        isChoose = false;
                        rlChoose.setVisibility(View.GONE);
                    }
                });

        // Clamps the body to 50 characters. A longer value, for example 53 characters from a
        // paste, is cut to its first 50. The setText then emits again with length 50 and takes the
        // else branch, which also writes 50/50.
        RxTextView.textChanges(etContent).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence s) throws Exception {
                if (s.length() > 50) {
                    etContent.setText(s.subSequence(0, 50));
                    showNegativeToast(R.string.cr_cm_upload_more_string, "");
                    tvSize.setText(String.format("%d/50", 50));
                    // Hides the keyboard so no further typing goes past the limit.
                    KeyboardUtils.hideSoftInput(mActivity);
                } else {
                    tvSize.setText(String.format("%d/50", s.length()));
                }

            }
        });

        // Tag search waits for 1200 ms without typing before it queries, so only the last value in
        // each quiet period reaches the presenter. An empty query asks for hot tags instead of
        // searching; errors are logged.
        RxTextView.textChanges(etSearch)
                .debounce(1200, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        Timber.i("map");
                        return charSequence.toString();
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Timber.i("doOnNext");
                    }
                })
                .compose(SchedulerTransformer.Main2IOThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Timber.i("subscribe");
                        if (TextUtils.isEmpty(s)) {
                            mPresenter.getHotTag();
                        } else {
                            mPresenter.searchBlogTag(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                });

        // A tap on the overlay background closes search, matching the search branch of
        // onBackPressed.
        RxView.clicks(rlSearchRoot).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                isSearch = false;
                rlSearchRoot.setVisibility(View.GONE);
            }
        });


        // The listener is attached before setChecked so the box starts in agreement with
        // isShareGuiSource, which defaults to true.
        cbGuiSource.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isShareGuiSource = isChecked;
                Timber.d("onCheckedChanged : %b", isShareGuiSource);
            }
        });
        cbGuiSource.setChecked(isShareGuiSource);
    }

    /**
     * Sent with the post in publishBlog; toggled only through cbGuiSource.
     */
    private boolean isShareGuiSource = true;
    /**
     * Null means no configuration; publishBlog still publishes with null.
     */
    private UserConfiguration chooseConfiguration = null;


    /**
     * Adapter callbacks for the photo grid: the add tile starts the permission and gallery flow,
     * preview only logs, and delete saves the list.
     */
    public class MyThumbImageListener implements BlogThumbnailImageAdapter.ThumbImageListener {

        @Override
        public void onAddImage() {
            selectMedia();
        }

        @Override
        public void onPreviewImage(int position) {
            Timber.i("onPreviewImage position = %d", position);
        }

        @Override
        public void onDeleteImage(int position) {
            // Nothing is removed here; selectMediaList is saved to AppDataManager as it stands
            // when the adapter reports the deletion.
            Timber.i("onDeleteImage = %d selectMediaList size = %d", position, selectMediaList.size());
            AppDataManager.getInstance().saveSelectedMedias(selectMediaList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppDataManager.getInstance().saveSelectedMedias(null);
    }

    @SuppressLint("SimpleDateFormat")
    private void publishBlog() {
        Timber.d("publishBlog");
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showNegativeToast(R.string.publish_title_empty, "");
            return;
        }
        if (selectMediaList != null && selectMediaList.size() > 0) {
            if (chooseConfiguration == null) {
                Timber.d("chooseConfiguration==null");
            }
            // The cast requires the host activity to be MainActivity; any other host throws
            // ClassCastException.
            mPresenter.publishBlog(etContent.getFormatContentSequence().toString(), etContent.getText().toString(),
                    chooseConfiguration, isShareGuiSource, selectMediaList, (MainActivity) mActivity);
            onBackPressed();
        } else {
            showNegativeToast(R.string.cr_cm_upload_null, "");
        }
    }


    /**
     * Picks the layout from the first item alone. A video shows the single video preview with a
     * Glide thumbnail and empties the grid adapter. Anything else, including no media, shows the
     * grid over selectMediaList. The adapter is used without a null check, so initView must
     * already have created it.
     */
    public void setMediaView() {
        if (selectMediaList.size() > 0) {
            LocalMedia media = selectMediaList.get(0);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            // 2: the first selected item is a video
            if (mimeType == 2) {
                selectMediaType = 1;
                if (rlVideo != null) {
                    rlVideo.setVisibility(View.VISIBLE);
                }
                if (rvPhotoList != null) {
                    rvPhotoList.setVisibility(View.GONE);
                }
                // The grid adapter gets a fresh empty list, so the hidden grid holds no thumbnails
                // while in video mode.
                mBlogThumbnailImageAdapter.setImageList(new ArrayList<>());
                mBlogThumbnailImageAdapter.notifyDataSetChanged();
                // Loads the first item's path center-cropped and falls back to the default
                // portrait drawable if loading fails.
                Glide.with(mContext).load(selectMediaList.get(0).getPath())
                        .centerCrop()
                        .error(GlideApp.with(imgVideo).load(R.drawable.icon_portrait_default).centerCrop())
                        .into(imgVideo);
            } else {
                selectMediaType = 0;
                // Drops the old preview image before the video container is hidden.
                if (imgVideo != null && imgVideo.getVisibility() == View.VISIBLE) {
                    imgVideo.setImageDrawable(null);
                }
                if (rlVideo != null) {
                    rlVideo.setVisibility(View.GONE);
                }
                if (rvPhotoList != null) {
                    rvPhotoList.setVisibility(View.VISIBLE);
                }
                mBlogThumbnailImageAdapter.setImageList(selectMediaList);
                mBlogThumbnailImageAdapter.notifyDataSetChanged();
            }
        } else {
            if (rlVideo != null) {
                rlVideo.setVisibility(View.GONE);
            }
            if (rvPhotoList != null) {
                rvPhotoList.setVisibility(View.VISIBLE);
            }
            mBlogThumbnailImageAdapter.setImageList(selectMediaList);
            mBlogThumbnailImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the configuration overlay before asking the presenter for the user's configurations,
     * because refreshViewOnListSizeChange acts only while that overlay is visible.
     */
    public void chooseConfiguration() {
        rlChoose.setVisibility(View.VISIBLE);
        mPresenter.getUserConfiguration();
        isChoose = true;
    }

    /**
     * Clearing etSearch fires a text change, which after the 1200 ms debounce loads hot tags for
     * the empty query.
     */
    public void searchTag() {
        isSearch = true;
        rlSearchRoot.setVisibility(View.VISIBLE);
        etSearch.setText("");
    }

    /**
     * Requests storage, camera and audio permissions as one combined result, registered through
     * add with LIFECYCLE_DESTROY. A grant returns early; any refusal throws, so the error consumer
     * shows a toast and the completion action does not run. Only completion after a grant computes
     * the picker's media filter and remaining slots, opens the gallery and navigates.
     */
    private void selectMedia() {
        @SuppressLint("CheckResult") RxPermissions rxPermissions = new RxPermissions(this);
        add(rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    return;
                }
                if (permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(mContext, "Denied permission without ask never again", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    Timber.d("Can't enable the permission :%s", permission);
                }
                throw new Exception(permission.name);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showNegativeToast("获取权限失败,无法继续操作!", "");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Keeps new picks the same kind as the existing ones: a first image limits the
                // picker to images, a first video to video, and an empty list allows all.
                int selectMimeType = PictureMimeType.ofAll();
                if (selectMediaList != null && selectMediaList.size() > 0) {
                    LocalMedia media = selectMediaList.get(0);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    // 1: image, 2: video
                    if (mimeType == 1) {
                        selectMimeType = PictureMimeType.ofImage();
                    } else if (mimeType == 2) {
                        selectMimeType = PictureMimeType.ofVideo();
                    }
                }
                // Remaining slots: for example, six allowed with four chosen gives 2. This number,
                // not the field, becomes the picker's limit.
                int num = maxSelectNum - (selectMediaList != null ? selectMediaList.size() : 0);
                selectFromGallery(selectMimeType, num);
                Navigation.findNavController(rvPhotoList).navigate(R.id.action_global_to_select_portrait);
            }
        }), LIFECYCLE_DESTROY);
    }

    /**
     * Rebuilds the picker styles and then configures PictureSelector with the given kind and
     * limit. The parameter shadows the field of the same name. Video is capped at one, videos and
     * images are not mixed, compression is on at quality 80, and cropping and GIFs are off.
     */
    private void selectFromGallery(int selectMimeType, int maxSelectNum) {
        Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.dp_74);
        getDefaultStyle();
        PictureSelector.create(this)
                .openGallery(selectMimeType)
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
                .selectionMode(2)
                .isSingleDirectReturn(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .setButtonFeatures(259)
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
     * Rebuilt on every picker launch. The crop style reads isChangeStatusBarFontColor from the
     * picture style, so it must be built after that style. getContext must be non-null for the
     * color lookups.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.bg_oval_gradual_purple_green;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor =
                ContextCompat.getColor(getContext(), R.color.text_purple);
        mPictureParameterStyle.pictureCancelTextColor =
                ContextCompat.getColor(getContext(), R.color.text_purple);

        mPictureParameterStyle.pictureCheckedStyle = R.drawable.selector_media_check;
        mPictureParameterStyle.pictureBottomBgColor =
                ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.bg_oval_gradual_purple_green;
        mPictureParameterStyle.picturePreviewTextColor =
                ContextCompat.getColor(getContext(), R.color.text_purple);
        mPictureParameterStyle.pictureUnPreviewTextColor =
                ContextCompat.getColor(getContext(), R.color.text_gray);
        mPictureParameterStyle.pictureCompleteTextColor =
                ContextCompat.getColor(getContext(), R.color.text_purple);
        mPictureParameterStyle.pictureUnCompleteTextColor =
                ContextCompat.getColor(getContext(), R.color.text_gray);
        mPictureParameterStyle.picturePreviewBottomBgColor =
                ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor =
                ContextCompat.getColor(getContext(), R.color.white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.purple),
                ContextCompat.getColor(getContext(), R.color.white),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor
        );
    }

    @Override
    public void refreshViewOnListSizeChange(int listSize) {
        if (rlChoose != null && rlChoose.getVisibility() == View.VISIBLE) {
            if (listSize <= 0) {
                rvList.setVisibility(View.GONE);
                llAddConfiguration.setVisibility(View.VISIBLE);
            } else {
                int recentPosition = mPresenter.getRecentConfigurationPosition();
                layoutManager.setPendingPosition(recentPosition);
                Timber.i("recentPosition = %d,isLayoutFrozen = %b", recentPosition, rvList.isLayoutFrozen());
                rvList.setVisibility(View.VISIBLE);
                llAddConfiguration.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationItemClick(UserConfiguration configuration) {
        Timber.i("onItemClick %s", configuration.model_name);
        isChoose = false;
        rlChoose.setVisibility(View.GONE);

        chooseConfiguration = configuration;
        imgConfiguration.setImageResource(R.drawable.icon_paper);
        tvConfigurationName.setText(chooseConfiguration.model_name);
        tvDeleteConfiguration.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBlogTagItemClick(BlogTag blogTag) {
        isSearch = false;
        rlSearchRoot.setVisibility(View.GONE);
        int blogContentLength = etContent.getText().length();
        int addCharSequenceLength = blogTag.charSequence().length();
        Timber.d("contentLength = %d tagLength = %d tag : %s", blogContentLength, addCharSequenceLength,
                new Gson().toJson(blogTag));
        if (blogContentLength + addCharSequenceLength > 50) {
            showNegativeToast(R.string.cr_cm_upload_more_string, "");
        } else {
            etContent.insert(blogTag);
        }
    }

    @Override
    public void onBlogTagCreateClick(BlogTag blogTag) {
        if (blogTag == null || blogTag.content.toString().isEmpty()) {
            return;
        }
        isSearch = false;
        rlSearchRoot.setVisibility(View.GONE);
        int blogContentLength = etContent.getText().length();
        int addCharSequenceLength = blogTag.charSequence().length();
        Timber.d("contentLength = %d tagLength = %d tag : %s", blogContentLength, addCharSequenceLength,
                new Gson().toJson(blogTag));
        if (blogContentLength + addCharSequenceLength > 50) {
            showNegativeToast(R.string.cr_cm_upload_more_string, "");
        } else {
            etContent.insert(blogTag);
        }
    }
}
