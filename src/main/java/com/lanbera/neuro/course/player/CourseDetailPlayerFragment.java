/*
 * Plays a list of course videos in a full-screen player and adds a course list panel, a subtitle
 * menu and child fragments for comments. The course list is handed over through a static field
 * before navigation; initArguments reads the chosen course id, initView sets up the player
 * options, listeners and player widgets, and initData starts the first video and asks the
 * presenter for fresh course details. Each switch of course goes through playVideo, which resets
 * subtitles, rebuilds the player from the shared option builder and starts it after a short delay.
 * Subtitle files are cached on disk, downloaded and parsed through the presenter, and the parsed
 * entries drive the two subtitle lines from the player's progress callback.
 */
package com.lanbera.neuro.course.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.community.newcommunity.comment.CommentEditFragment;
import com.lanbera.neuro.community.newcommunity.comment.CommentFragment;
import com.lanbera.neuro.course.adapter.CourseDetailAdapter;
import com.lanbera.neuro.course.adapter.CourseInfo2;
import com.lanbera.neuro.course.adapter.SubtitleAdapter;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.setting.help_menu.QuickCourseDetail;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.inter.OnItemClickListener;
import com.lanbera.neuro.widget.player.CourseDetailVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The fragment starts requests through mPresenter (course details, subtitle download and subtitle
 * parsing) and gets the results back through the overridden callbacks quickCourseDetailSuccess,
 * dowSubTitleSuccess and pullSubTitleSuccess, so most of its state lives in fields that these
 * callbacks and the click listeners share.
 */
@RequiresPresenter(CourseDetailPlayerPresenter.class)
public class CourseDetailPlayerFragment extends BaseFragment<CourseDetailPlayerPresenter>
        implements CourseDetailPlayerView {
    @BindPresenter
    CourseDetailPlayerPresenter mPresenter;
    /**
     * Most player controls (back, close, list, next, subtitle switch, end-of-video overlay,
     * subtitle lines) are not bound from the fragment layout but fetched from this player through
     * getters in initView.
     */
    @BindView(R.id.v_video_player)
    CourseDetailVideoPlayer vVideoPlayer;
    /**
     * One builder is kept for the whole fragment; playVideo only changes url, title and seek
     * position on it, so the options and callbacks set in initView carry over to every course
     * played.
     */
    public GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    @BindView(R.id.rv_course_list)
    RecyclerView recyclerView;
    /**
     * Static, so startCoursePlayerFragment can fill it before the fragment exists; finish sets it
     * back to null so a later opening does not see the old list.
     */
    public static List<CourseInfo2> courseList;
    private CourseDetailAdapter courseDetailAdapter;
    public String courseListJson;
    /**
     * Index in courseList of the course now playing; the list click listener, nextPlay and
     * restCourseList keep it in step with currentCourse and the isSelect flags.
     */
    public int coursePosition = 0;
    /**
     * Filled from the arguments and then used as a course id: restCourseList matches it against
     * course_id and it is sent to quickCourseDetail.
     */
    public int current_index = -1;
    public CourseInfo2 currentCourse;
    /**
     * Read from the arguments and only logged in this class.
     */
    String category;
    TextView englishLanguage;
    TextView currentLanguage;
    @BindView(R.id.course_count)
    TextView courseCount;
    @BindView(R.id.hint_rl_course_list)
    ImageView hintCourseList;
    /**
     * Comment count last shown on tvCommentNum; updatacommentCount keeps it in step, and
     * deleteCommentSuccess subtracts from it.
     */
    int cotCount;
    Group playFinish;
    LinearLayout restPlay, restNextPlay;
    /**
     * Target view of loadCoverImage.
     */
    @BindView(R.id.ceshi)
    ImageView ceshi;

    /**
     * The list must be stored before navigate, because the new fragment reads courseList in
     * initCourseRecyclerView and restCourseList instead of getting it from the bundle.
     */
    public static void startCoursePlayerFragment(View view, Bundle bundle, List<CourseInfo2> courseList) {
        CourseDetailPlayerFragment.courseList = courseList;
        AppDataManager.getInstance().getNavigation(view).navigate(R.id.course_player_fragment, bundle);
    }

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            setCommentCount();
            // Defaults to 0 when the key is missing, so restCourseList then looks for a course
            // with course_id 0 and falls back to the first course.
            current_index = bundle.getInt("current_index", 0);
            category = bundle.getString("category", "");
            Timber.i("current_index==%d  , courseListJson = %s   category==%s", current_index, courseListJson, category);
        }
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_course_detail_player;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isOnViewCreated = false;
        initCourse();
        // The display type is set globally first and then applied to this player's texture view,
        // so the video uses the default screen type.
        GSYVideoManager.instance();
        GSYVideoManager.tmpInstance(vVideoPlayer);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        vVideoPlayer.changeTextureViewShowType();

        // Touch gestures on, caching while playing, no auto rotation and no full-screen lock; the
        // callback set here handles taps on the video area and the end of playback for every
        // course.
        gsyVideoOptionBuilder.setIsTouchWiget(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag("CourseDetailAdapter")
                .setMapHeadData(null)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(0)
                .setShowPauseCover(true)
                .setHideKey(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        Debuger.printfLog("onClickBlank");
                        // A tap on the video closes the course list panel together with its hint
                        // image and the subtitle menu; if neither is open nothing changes.
                        if (rlCourseList.getVisibility() == View.VISIBLE) {
                            rlCourseList.setVisibility(View.GONE);
                            hintCourseList.setVisibility(View.GONE);
                        }
                        if (bgSubtitle.getVisibility() == View.VISIBLE) {
                            bgSubtitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {
                        super.onClickBlankFullscreen(url, objects);
                        // In full screen the tap either closes an open course list or, when the
                        // list is closed, brings back the player controls; the subtitle menu is
                        // closed in both cases.
                        if (rlCourseList != null && rlCourseList.getVisibility() == View.VISIBLE) {
                            rlCourseList.setVisibility(View.GONE);
                            hintCourseList.setVisibility(View.GONE);
                        } else {
                            vVideoPlayer.showControlView();
                        }
                        if (bgSubtitle.getVisibility() == View.VISIBLE) {
                            bgSubtitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfLog("onPrepared");
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // At the end of a video the finish overlay with replay and next is shown,
                        // and the subtitle menu, the other player widgets and both subtitle lines
                        // are hidden so only the overlay is left.
                        Timber.i("onAutoComplete  , coursePosition = " + coursePosition);
                        if (vVideoPlayer != null) {
                            playFinish.setVisibility(View.VISIBLE);
                            bgSubtitle.setVisibility(View.GONE);
                            vVideoPlayer.hideAllWidget();
                            if (currentLanguage.getVisibility() == View.VISIBLE) {
                                currentLanguage.setVisibility(View.GONE);
                            }
                            if (englishLanguage.getVisibility() == View.VISIBLE) {
                                englishLanguage.setVisibility(View.GONE);
                            }
                        }
                    }
                });


        vVideoPlayer.setIfCurrentIsFullscreen(true);

        // These callbacks read bgSubtitle, englishLanguage, currentLanguage and playFinish, which
        // are only assigned further down in initView, so they depend on playback starting after
        // initView has finished.
        vVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // srtBeanList is null while subtitles are off or the new course's subtitle file is
                // not yet parsed; playVideo and setSwichSubtitleRes clear it and
                // pullSubTitleSuccess fills it.
                if (srtBeanList == null) {
                    return;
                }
                // The entry for the current playback position is looked up on each progress tick;
                // when none is found both lines keep the text they already show.
                SRTBean intersectionSubTitle = SRTParserUtils.searchSubTitle(srtBeanList, currentPosition);
                if (intersectionSubTitle != null) {
                    // The English line and the margin of the line above it are changed only when
                    // its visibility has to flip, not on every tick: with the English line shown
                    // the other line sits dp_12 above the bottom, without it dp_40.
                    if (!TextUtils.isEmpty(intersectionSubTitle.getEnglishLanguage())) {
                        if (englishLanguage.getVisibility() == View.GONE) {
                            ViewLayoutUtils.setBottompMargen(currentLanguage, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_12));
                            englishLanguage.setVisibility(View.VISIBLE);
                        }
                        englishLanguage.setText(StringUtils.isEmpty(intersectionSubTitle.getEnglishLanguage()));
                    } else {
                        if (englishLanguage.getVisibility() == View.VISIBLE) {
                            ViewLayoutUtils.setBottompMargen(currentLanguage, ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_40));
                            englishLanguage.setVisibility(View.GONE);
                        }
                    }
                    // An empty language text leaves the line as it is; it is hidden only by
                    // playVideo, onAutoComplete or switching subtitles off.
                    if (!TextUtils.isEmpty(intersectionSubTitle.getLanguage())) {
                        if (currentLanguage.getVisibility() == View.GONE) {
                            currentLanguage.setVisibility(View.VISIBLE);
                        }

                        currentLanguage.setText(StringUtils.isEmpty(intersectionSubTitle.getLanguage()));
                    }
                }
            }
        });
        // swichSubtitle must be fetched before setSubTitileLanguage runs below, because that call
        // sets its icon.
        playNextButton = vVideoPlayer.getPlayNextButton();
        swichSubtitle = vVideoPlayer.getSwichSubtitle();
        tvCommentNum = vVideoPlayer.getTvCommentNum();
        String subTitileLanguage = User_SP.getSubTitileLanguage();
        systemLanguage = LanguageUtils.getLanguage();
        // With no saved subtitle language the system language is stored as the preference, so
        // initSubTitleRecycler tries that caption first.
        if (TextUtils.isEmpty(subTitileLanguage)) {
            setSubTitileLanguage(systemLanguage);
        }
        playFinish = vVideoPlayer.getPlayFinish();
        restNextPlay = vVideoPlayer.getRestNextPlay();
        restPlay = vVideoPlayer.getRestPlay();
        subtitleRecyclerView = vVideoPlayer.getSubtitleRecyclerView();
        bgSubtitle = vVideoPlayer.getBgSubtitle();
        englishLanguage = vVideoPlayer.getEnglishLanguage();
        currentLanguage = vVideoPlayer.getCurrentLanguage();
        // Listeners are attached last, once every widget field they use has been taken from the
        // player.
        onViewClick();
    }

    public void loadCoverImage(String url, long time) {
        // Glide's frame option takes a time in microseconds and loads that frame of the video at
        // url; the application context ties the request to the application and not to this
        // fragment.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(time)
                                .fitCenter())
                .load(url)
                .fitCenter()
                .into(ceshi);
    }

    private void initCourse() {
        // The course list panel starts hidden and is opened by the list button.
        rlCourseList.setVisibility(View.GONE);
        hintCourseList.setVisibility(View.GONE);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        initCourseRecyclerView();
    }

    private void initCourseRecyclerView() {
        // When the fragment was reached without startCoursePlayerFragment an empty list is made
        // here, so the adapter and quickCourseDetailSuccess always have a list to work on.
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        courseDetailAdapter = new CourseDetailAdapter(courseList);
        recyclerView.setAdapter(courseDetailAdapter);
        courseDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClickListener(int position, View view) {
                // Tapping the course already playing only refreshes the list. Example with 3
                // courses, playing 0, tap 2: course 2 is marked and 0 unmarked, coursePosition
                // becomes 2, and since 2 < 2 is false the next button is greyed out.
                if (position != coursePosition) {
                    currentCourse = courseList.get(position);
                    currentCourse.isSelect = true;
                    courseList.get(coursePosition).isSelect = false;
                    coursePosition = position;
                    setPlayNextButtonType(coursePosition < (courseList.size() - 1));
                    // Video paths in the course data are relative and are joined to the base file
                    // url.
                    String playUrl = AppDataManager.getInstance().getBaseFileUrl() + currentCourse.video_path;
                    playVideo(playUrl, currentCourse.title);
                    if (rlCourseList.getVisibility() == View.VISIBLE) {
                        rlCourseList.setVisibility(View.GONE);
                        hintCourseList.setVisibility(View.GONE);
                    }
                    if (playFinish.getVisibility() == View.VISIBLE) {
                        playFinish.setVisibility(View.GONE);
                    }
                }
                courseDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    private void onViewClick() {
        ViewClickUtils.setClick(vVideoPlayer.getBackButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and close both go through finish, which also releases the player and clears
                // the static list.
                finish();
            }
        });

        ViewClickUtils.setClick(vVideoPlayer.getCloseImage(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A tap on the finish overlay only closes the course list and the subtitle menu; the
        // overlay stays until replay or next is chosen.
        ViewClickUtils.setClick(playFinish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlCourseList.getVisibility() == View.VISIBLE) {
                    rlCourseList.setVisibility(View.GONE);
                    hintCourseList.setVisibility(View.GONE);
                }
                if (bgSubtitle.getVisibility() == View.VISIBLE) {
                    bgSubtitle.setVisibility(View.GONE);
                }
            }
        });

        ViewClickUtils.setClick(vVideoPlayer.getListButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCourseList.setVisibility(View.VISIBLE);
                hintCourseList.setVisibility(View.VISIBLE);
                if (bgSubtitle.getVisibility() == View.VISIBLE) {
                    bgSubtitle.setVisibility(View.GONE);
                }
                if (coursePosition != -1) {
                    // The offset of 0 puts the playing course at the top of the opened list.
                    recyclerView.scrollToPosition(coursePosition);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(coursePosition, 0);
                }
            }
        });

        ViewClickUtils.setClick(playNextButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subtitle menu is closed first so it does not stay open over the next course.
                if (bgSubtitle.getVisibility() == View.VISIBLE) {
                    bgSubtitle.setVisibility(View.GONE);
                }
                nextPlay();
            }
        });

        ViewClickUtils.setClick(swichSubtitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgSubtitle.setVisibility(View.VISIBLE);
            }
        });

        ViewClickUtils.setClick(restNextPlay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is hidden before nextPlay; at the last course nextPlay starts
                // nothing and the overlay stays hidden.
                playFinish.setVisibility(View.GONE);
                nextPlay();
            }
        });

        ViewClickUtils.setClick(restPlay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playFinish.setVisibility(View.GONE);
                // Replays the current url with the options already built into the player.
                vVideoPlayer.startPlayLogic();
            }
        });

        ViewClickUtils.setClick(tvCommentNum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentFragment();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        {
            // restCourseList plays the chosen course from the list passed in at once; the
            // presenter's reply later replaces the list through quickCourseDetailSuccess without
            // restarting playback.
            restCourseList();
            mPresenter.quickCourseDetail(current_index);
        }
    }

    /**
     * Advances by one course. Example with 3 courses: from position 1, course 1 is unmarked,
     * position becomes 2 and course 2 plays, and since 2 >= 2 the next button is disabled; from
     * position 2 nothing plays and the button stays disabled. An empty list only disables the
     * button.
     */
    private void nextPlay() {
        CourseInfo2 currentVideo = null;
        if (coursePosition < (courseList.size() - 1)) {
            courseList.get(coursePosition).isSelect = false;
            currentVideo = courseList.get(++coursePosition);
        }
        if (coursePosition >= (courseList.size() - 1)) {
            setPlayNextButtonType(false);
        }
        if (currentVideo != null) {
            currentCourse = currentVideo;
            currentVideo.isSelect = true;
            String playUrl = AppDataManager.getInstance().getBaseFileUrl() + currentVideo.video_path;
            playVideo(playUrl, currentVideo.title);
            courseDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置下一个视频按钮的image样式
     *
     * @param enable 是否可点击
     */
    private void setPlayNextButtonType(boolean enable) {
        if (enable) {
            playNextButton.setColorFilter(ContextCompat.getColor(mContext, R.color.white));
        } else {
            playNextButton.setColorFilter(ContextCompat.getColor(mContext, R.color.bar_grey));
        }
        playNextButton.setEnabled(enable);
    }

    private void playVideo(String playUrl, String title) {
        // playVideo reads the comment count and captions from currentCourse, not from its
        // arguments, so every caller sets currentCourse to the course being played before calling
        // it.
        updatacommentCount(currentCourse.cot_count);
        englishLanguage.setVisibility(View.GONE);
        currentLanguage.setVisibility(View.GONE);
        // Subtitles of the previous course stop at once; the new course's entries arrive later
        // through pullSubTitleSuccess.
        srtBeanList = null;
        initSubTitleRecycler(currentCourse.captions);
        // playUrl must be stored before setCover, which loads the cover from it; restCourseList
        // also checks it to know whether a video was already started.
        this.playUrl = playUrl;
        setCover(0);
        Timber.i("coursePosition = %d , title : %s" + " url : %s", coursePosition, title, playUrl);
        // The previous video is released before the builder sets up the new url, title and a start
        // position of 0.
        vVideoPlayer.release();
        gsyVideoOptionBuilder.setUrl(playUrl)
                .setVideoTitle(title)
                .setSeekOnStart(0)
                .build(vVideoPlayer);
        gsyVideoOptionBuilder.build(vVideoPlayer);
        // Playback starts 100 ms later, and only if the player view still exists by then.
        vVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (vVideoPlayer != null) {
                    vVideoPlayer.startPlayLogic();
                }

            }
        }, 100);
    }

    /**
     * subTitleListAll holds the course's captions plus a trailing "off" entry and is the list the
     * subtitle adapter shows; selectSubTitle and lastSubTitle, with their positions, are the
     * caption being switched to and the one switched from.
     */
    List<CourseInfo2.CaptionsBean> subTitleListAll;
    private SubtitleAdapter subtitleAdapter;
    RecyclerView subtitleRecyclerView;
    LinearLayout bgSubtitle;
    CourseInfo2.CaptionsBean lastSubTitle;
    CourseInfo2.CaptionsBean selectSubTitle;

    private void initSubTitleRecycler(List<CourseInfo2.CaptionsBean> captionsBeans) {
        // The same list object is cleared and refilled for every course because the subtitle
        // adapter is built once on it.
        if (subTitleListAll == null) {
            subTitleListAll = new ArrayList<>();
        }
        subTitleListAll.clear();
        // The "off" entry is appended after the course's captions, so it is always the last menu
        // row.
        CourseInfo2.CaptionsBean captionsBean = new CourseInfo2.CaptionsBean();
        captionsBean.name = LanguageUtils.getLanguageString(R.string.cr_cs_close_subtitle);
        captionsBean.key = "off";
        subTitleListAll.addAll(captionsBeans);
        subTitleListAll.add(captionsBean);

        // Flags are reset because caption objects can carry isSelect from an earlier selection.
        for (int i = 0; i < subTitleListAll.size(); i++) {
            CourseInfo2.CaptionsBean item = subTitleListAll.get(i);
            if (item != null) {
                item.isSelect = false;
            }
        }
        // One dp_36 row per entry plus dp_30; for 2 captions and "off" that is 3 × dp_36 + dp_30.
        int menuItemHeight = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_36) * subTitleListAll.size() + ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_30);
        ViewLayoutUtils.setLayoutHeight(bgSubtitle, menuItemHeight);
        String subTitileLanguage = User_SP.getSubTitileLanguage();
        boolean contLanguage = false;
        boolean contZh = false;

        boolean contEn = false;
        lastSubTitle = selectSubTitle = null;
        lastSubTitlePosition = -1;
        selectSubTitlePosition = -1;
        CourseInfo2.CaptionsBean captionsBeanZh = null;
        CourseInfo2.CaptionsBean captionsBeanEn = null;
        // Choice order: the saved preference (the loop stops at the first match), then the system
        // language, then "en", then "off". Example: captions en, zh with preference "ja" and
        // system "zh": en sets position 0, zh sets position 1, so zh at position 1 is chosen.
        for (int i = 0; i < subTitleListAll.size(); i++) {
            CourseInfo2.CaptionsBean item = subTitleListAll.get(i);
            if (item != null) {
                if (TextUtils.equals(item.key, subTitileLanguage)) {
                    selectSubTitlePosition = i;
                    selectSubTitle = item;
                    selectSubTitle.isSelect = true;
                    contLanguage = true;
                    break;
                }
                if (TextUtils.equals(item.key, systemLanguage)) {
                    selectSubTitlePosition = i;
                    captionsBeanZh = item;
                    contZh = true;
                }
                // "en" only takes the position when no system-language caption has been seen yet;
                // a system-language caption further down the list still overrides it.
                if (TextUtils.equals(item.key, "en")) {
                    if (!contZh) {
                        selectSubTitlePosition = i;
                    }
                    captionsBeanEn = item;
                    contEn = true;
                }
            }
        }
        // Later menu clicks compare against this position; it stays -1 when nothing matched and
        // the "off" entry is the fallback.
        lastSubTitlePosition = selectSubTitlePosition;
        if (!contLanguage) {
            if (contZh) {
                selectSubTitle = captionsBeanZh;
            } else {
                if (contEn) {
                    selectSubTitle = captionsBeanEn;
                } else {
                    selectSubTitle = captionsBean;
                }
            }
        }
        //设置默认语言的字幕
        if (selectSubTitle != null) {
            // For a real caption the file is pulled at once when cached; otherwise a download
            // starts and dowSubTitleSuccess pulls it when done. Its selection flag is only set in
            // pullSubTitleSuccess.
            if (!TextUtils.equals(selectSubTitle.key, "off")) {
                boolean isFileExists = downSubtTitleFile(selectSubTitle.url);
                if (isFileExists) {
                    pullSubTitle(selectSubTitle, lastSubTitle);
                }
            } else {
                // "off" is marked and its icon shown here without saving it as the preference.
                selectSubTitle.isSelect = true;
                setSwichSubtitleRes(selectSubTitle.key);
            }
        }
        // Made once; the click listener reads the fields, so it works on whichever course's
        // captions are loaded at click time.
        if (subtitleAdapter == null) {
            subtitleAdapter = new SubtitleAdapter(subTitleListAll);
            subtitleRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            subtitleRecyclerView.setAdapter(subtitleAdapter);
            subtitleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClickListener(int position, View view) {
                    // A tap on the row already in use only closes the menu. "off" takes effect at
                    // once and is saved; any other caption moves the marks and
                    // lastSubTitlePosition only when pullSubTitleSuccess runs.
                    if (lastSubTitlePosition != position) {
                        selectSubTitlePosition = position;
                        selectSubTitle = subTitleListAll.get(position);
                        // no previous selection when none of the subtitles matched
                        lastSubTitle = lastSubTitlePosition >= 0 ? subTitleListAll.get(lastSubTitlePosition) : null;
                        if (TextUtils.equals(selectSubTitle.key, "off")) {
                            if (lastSubTitle != null) {
                                lastSubTitle.isSelect = false;
                            }
                            selectSubTitle.isSelect = true;
                            setSubTitileLanguage(selectSubTitle.key);
                            subtitleAdapter.notifyDataSetChanged();
                            lastSubTitlePosition = position;
                        } else {
                            boolean isFileExists = downSubtTitleFile(selectSubTitle.url);
                            if (isFileExists) {
                                pullSubTitle(selectSubTitle, lastSubTitle);
                            }
                        }
                    }
                    bgSubtitle.setVisibility(View.GONE);
                }
            });
        } else {
            subtitleAdapter.notifyDataSetChanged();
        }
    }

    private void pullSubTitle(CourseInfo2.CaptionsBean selectSubTitle, CourseInfo2.CaptionsBean lastSubTitle) {
        // lastSubTitle is kept so pullSubTitleSuccess can clear its mark once the new file is
        // parsed.
        this.lastSubTitle = lastSubTitle;
        if (selectSubTitle != null) {
            mPresenter.pullSubTitle(selectSubTitle.url);
        }
    }

    String systemLanguage;
    String playUrl;

    private void setSubTitileLanguage(String key) {
        String subTitileLanguage = User_SP.getSubTitileLanguage();
        // The preference is written only when it changes; the icon is updated every time.
        if (!TextUtils.equals(subTitileLanguage, key)) {
            User_SP.setSubTitileLanguage(key);
        }
        setSwichSubtitleRes(key);
    }


    List<SRTBean> srtBeanList;
    private ImageView playNextButton, swichSubtitle;

    /**
     * Returns true only when the caption file is already on disk. The file name is the url without
     * slashes, so "caption/12/zh.srt" is saved as "caption12zh.srt" under the subtitle folder; a
     * missing file starts a download from the base file url plus url and returns false, and an
     * empty url returns false with no download.
     */
    private boolean downSubtTitleFile(String url) {
        if (!TextUtils.isEmpty(url)) {
            String fileName = url.replace("/", "");
            String saveSubFilePath = Constant.USER_MODEL_USER_SAVE_VIDEO_SUBTITLE_PATH + fileName;
            Timber.i("downSubtTitleFile   path==%s", saveSubFilePath);
            File saveSubFile = new File(saveSubFilePath);
            if (saveSubFile.exists()) {
                return true;

            } else {
                mPresenter.dowSubTitle(mPresenter.getDataManager().getBaseFileUrl() + url, saveSubFile);
                return false;
            }
        }
        return false;
    }

    private void setSwichSubtitleRes(String key) {
        if (TextUtils.equals(key, "off")) {
            // Clearing the entries makes the progress listener return early, so no subtitle is
            // shown until a caption is pulled again.
            srtBeanList = null;
            if (englishLanguage.getVisibility() == View.VISIBLE) {
                englishLanguage.setVisibility(View.GONE);
            }
            if (currentLanguage.getVisibility() == View.VISIBLE) {
                currentLanguage.setVisibility(View.GONE);
            }
            swichSubtitle.setImageResource(R.drawable.icon_subtitle_off);
        } else {
            swichSubtitle.setImageResource(R.drawable.icon_subtitle_on);
        }

    }

    private void setCover(long time) {
        vVideoPlayer.loadCoverImage(playUrl, time);
    }

    public void finish() {
        hideLoading();
        // All videos are released and the static list cleared before leaving; the back button view
        // is used to find the navigation controller.
        GSYVideoManager.releaseAllVideos();
        courseList = null;
        AppDataManager.getInstance().getNavigation(vVideoPlayer.getBackButton()).popBackStack();
    }

    private int playPosition;

    @Override
    public void onResume() {
        super.onResume();
        // Playback is resumed only when a position above 0 was saved in onPause and the replay
        // control is not visible; the restart waits 500 ms and checks the player still exists.
        if (playPosition > 0 && vVideoPlayer.getRestPlay().getVisibility() != View.VISIBLE) {
            vVideoPlayer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (vVideoPlayer != null) {
                        vVideoPlayer.setSeekOnStart(playPosition);
                        vVideoPlayer.startPlayLogic();
                    }
                }
            }, 500);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (vVideoPlayer != null) {
            // The position is saved while the player still exists, before GSYVideoManager pauses
            // playback.
            playPosition = vVideoPlayer.getCurrentPositionWhenPlaying();
        }
        GSYVideoManager.onPause();
    }

    @Override
    public void quickCourseDetailSuccess(QuickCourseDetail o) {
        // A null reply or list leaves the current list as it is. The list is emptied and refilled
        // in place, so courseList keeps the object that was handed to the adapter in
        // initCourseRecyclerView.
        if (o != null && o.all_list != null) {
            //刷新数据
            courseList.clear();
            courseList.addAll(o.all_list);
            restCourseList();
            setCommentCount();
        }
    }

    private void setCommentCount() {
        if (courseList != null) {
            // Shows the number of courses in the list, for example the label followed by "(5)" for
            // five courses, and "(0)" when there is no list.
            courseCount.setText(LanguageUtils.getLanguageString(R.string.cr_cs_select_list) + "(" + courseList.size() + ")");
        } else {
            courseCount.setText(LanguageUtils.getLanguageString(R.string.cr_cs_select_list) + "(0" + ")");
        }
    }

    private void restCourseList() {
        // The label starts at 0 so an empty list shows no old count.
        updatacommentCount(0);
        // The course whose course_id equals the current course's id, or current_index before any
        // course is set, is chosen. The first course is used if none matches or none was set.
        if (courseList != null && !courseList.isEmpty()) {
            int courseId = currentCourse != null ? currentCourse.course_id : current_index;
            currentCourse = null;
            coursePosition = 0;
            for (int i = 0; i < courseList.size(); i++) {
                CourseInfo2 course = courseList.get(i);
                if (course != null && course.course_id == courseId) {
                    currentCourse = course;
                    coursePosition = i;
                    break;
                }
            }
            if (currentCourse == null) {
                currentCourse = courseList.get(0);
            }
            if (currentCourse != null) {
                currentCourse.isSelect = true;
                // Only the first call starts a video; after a refresh the video keeps playing and
                // only the selection, position and count are brought up to date.
                if (TextUtils.isEmpty(playUrl)) {
                    String playUrl = AppDataManager.getInstance().getBaseFileUrl() + currentCourse.video_path;
                    playVideo(playUrl, currentCourse.title);
                }
                tvCommentNum.setVisibility(View.VISIBLE);
                updatacommentCount(currentCourse.cot_count);
            }
        }
        // The next button is enabled whenever there is more than one course, whatever position was
        // matched; nextPlay greys it out once it cannot advance.
        if (courseList != null && (courseList.size() > 1)) {
            setPlayNextButtonType(true);
        } else {
            setPlayNextButtonType(false);
        }
        courseDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void dowSubTitleSuccess() {
        // Pulls whichever caption is selected when the download finishes, so a selection changed
        // during the download is the one loaded.
        pullSubTitle(selectSubTitle, lastSubTitle);
    }

    //评论 fragment
    CommentFragment commentFragment;
    @BindView(R.id.fl_comment_layout)
    FrameLayout flCommentLayout;
    @BindView(R.id.rl_course_list)
    RelativeLayout rlCourseList;
    TextView tvCommentNum;
    /**
     * Both positions are -1 while no caption in subTitleListAll is marked as in use.
     */
    int selectSubTitlePosition = -1;
    int lastSubTitlePosition = -1;

    private void showCommentFragment() {
        int loginId = User_SP.getUserId();
        showCommentListFragment(loginId);
    }

    /**
     * Nothing opens without a current course. An earlier comment fragment is removed before the
     * new one is added, and cotCount is reset to the course's stored count.
     */
    public void showCommentListFragment(int user_id) {
        if (currentCourse == null) {
            return;
        }
        cotCount = currentCourse.cot_count;
        flCommentLayout.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getChildFragmentManager();
        commentFragment = CommentFragment
                .getInstance(3, currentCourse.course_id, currentCourse.cot_count, user_id);
        commentFragment.setListener(new CommentFragment.MyListener() {
            @Override
            public void onHideAnimEnd(int commentCount) {
                hideCommentListFragment();
            }

            @Override
            public void onAddComment() {
                showCommentEdit();
            }

            @Override
            public void deleteCommentSuccess(int commentCount) {
                // Example: with cotCount 10 and an argument of 2 the label shows 8, and cotCount
                // becomes 8.
                updatacommentCount(cotCount - commentCount);
            }

            @Override
            public void onReplyComment(Comment comment) {
                if (User_SP.isLogin()) {
                    // A reply passes the comment's cot_id as position and its level_id, so
                    // showCommentEditFragment can fall back to the cot_id when level_id is 0.
                    showCommentEditFragment(3, comment.course_id, comment.cot_id, comment.level_id, comment.user_id, comment.nick_name);
                } else {
                    gotoLogin();
                }
            }

            @Override
            public void gotoLoginFragment() {
                gotoLogin();
            }
        });
        hideCommentListFragment();
        hideCommentEditFragment();
        // Both comment fragments use this class's simple name as tag, which is what the two hide
        // methods search for; the commit runs at once and is allowed after the state is saved.
        fragmentManager.beginTransaction().add(R.id.fl_comment_layout, commentFragment, this.getClass().getSimpleName())
                .commitNowAllowingStateLoss();
    }


    private void showCommentEdit() {
        if (User_SP.isLogin()) {
            // A new comment on the course passes 0 for position, level and user and an empty nick
            // name; with level 0 the position 0 is used as level.
            showCommentEditFragment(3, currentCourse.course_id, 0, 0, 0, "");
        } else {
            gotoLogin();
        }
    }

    public void showCommentEditFragment(int checkRvId, int courseId, int position, int levelId, int userId, String nickName) {
        flCommentLayout.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getChildFragmentManager();
        CommentEditFragment fragment = CommentEditFragment.getInstance(checkRvId, courseId, position
                , levelId == 0 ? position : levelId, userId, nickName);
        fragment.setListener(new CommentEditFragment.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                hideCommentEditFragment();
            }

            @Override
            public void onPublishSuccess(Comment comment) {
                hideCommentEditFragment();
                //评论成功，修改列表
                if (commentFragment != null) {
                    // The new count is the list fragment's count plus one, for example 4 becomes
                    // 5, and is passed both to the list and to the label.
                    int commentCount = commentFragment.commentCount + 1;
                    commentFragment.publishCommentSuccess(commentCount, comment);
                    updatacommentCount(commentCount);
                }
            }
        });
        fragmentManager.beginTransaction().add(R.id.fl_comment_layout, fragment, this.getClass().getSimpleName())
                .commitNowAllowingStateLoss();
    }

    private void updatacommentCount(int commentCount) {
        // cotCount is updated together with the label, so a later deleteCommentSuccess subtracts
        // from the number on screen.
        cotCount = commentCount;
        tvCommentNum.setText(commentCount + "");
    }

    public void hideCommentListFragment() {
        // Removes the first fragment found under the shared tag, which can be the edit fragment as
        // well; errors while removing are printed, not thrown.
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment currentFragment = fragmentManager
                    .findFragmentByTag(this.getClass().getSimpleName());
            if (currentFragment != null) {
                fragmentManager
                        .beginTransaction()
                        .remove(currentFragment)
                        .commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideCommentEditFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Uses the same shared tag as the list fragment, so it removes whichever of the two is
        // found first.
        Fragment currentFragment = fragmentManager.findFragmentByTag(this.getClass().getSimpleName());
        if (currentFragment != null) {
            fragmentManager
                    .beginTransaction()
                    .remove(currentFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    public void gotoLogin() {
        LoginFragment.startLoginFragment(vVideoPlayer);
    }

    @Override
    public void pullSubTitleSuccess(List<SRTBean> srtBeans) {
        if (subtitleAdapter != null) {
            if (selectSubTitle != null) {
                selectSubTitle.isSelect = true;
                setSubTitileLanguage(selectSubTitle.key);
            }
            if (lastSubTitle != null) {
                lastSubTitle.isSelect = false;
            }
            lastSubTitlePosition = selectSubTitlePosition;
            subtitleAdapter.notifyDataSetChanged(); // 刷新列表
        }
        this.srtBeanList = srtBeans;
    }

}
