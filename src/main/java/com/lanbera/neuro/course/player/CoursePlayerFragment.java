/*
 * Takes the course list, the start course and a start second from the navigation arguments and
 * plays one course at a time in a full-screen player, with a drop-down list, a next button and two
 * ways out. courses and courseItems come from the same JSON and are used side by side by index:
 * courses for playback and saved progress, courseItems for the list's selection mark. Each switch
 * of course first saves the progress of the one playing, and leaving saves it, releases the player
 * and pops the back stack.
 */
package com.lanbera.neuro.course.player;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.course.adapter.CourseDetailAdapter;
import com.lanbera.neuro.course.adapter.CourseInfo2;
import com.lanbera.neuro.course.bean.CourseInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.inter.OnItemClickListener;
import com.lanbera.neuro.widget.player.CourseVideoPlayer;
import com.lanbera.neuro.widget.rclayout.RCRelativeLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Plays a list of courses (course_list, JSON) from the one whose course_id is current_index, at
 * seek_position seconds, and records how far each was watched so the course lists can show it.
 */
public class CoursePlayerFragment extends BaseFragment {

    @BindView(R.id.v_video_player)
    CourseVideoPlayer vVideoPlayer;
    @BindView(R.id.rl_course_list)
    RCRelativeLayout rlCourseList;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;

    List<CourseInfo> courses = new ArrayList<>();
    List<CourseInfo2> courseItems = new ArrayList<>();
    /**
     * Index into both lists of the course playing.
     */
    int coursePosition;
    /**
     * Seconds; the next playCourse starts from this point.
     */
    long seekPosition;
    private CourseDetailAdapter courseAdapter;

    public static void startCoursePlayerFragment(View view, Bundle bundle) {
        AppDataManager.getInstance().getNavigation(view).navigate(R.id.action_global_to_course_player, bundle);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_course_player;
    }

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        CoursePlayerFragmentArgs args = CoursePlayerFragmentArgs.fromBundle(bundle);
        // The same JSON is read twice, once per type, so the two lists have equal size and order.
        List<CourseInfo> list = new Gson().fromJson(args.getCourseList(), new TypeToken<List<CourseInfo>>() {
        }.getType());
        List<CourseInfo2> items = new Gson().fromJson(args.getCourseList(), new TypeToken<List<CourseInfo2>>() {
        }.getType());
        // If either parse gives null, both lists keep their previous contents, empty at first, and
        // nothing plays.
        if (list != null && items != null) {
            courses = list;
            courseItems = items;
        }
        // current_index carries the course_id of the course to start with; the first one plays
        // when none matches.
        coursePosition = 0;
        for (int i = 0; i < courses.size(); i++) {
            // Compares course_id, not the index: with ids 7, 9, 12 and current_index 9 the start
            // is position 1.
            if (courses.get(i) != null && courses.get(i).course_id == args.getCurrentIndex()) {
                coursePosition = i;
                break;
            }
        }
        seekPosition = args.getSeekPosition();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The course list starts hidden and is opened with the list button.
        rlCourseList.setVisibility(View.GONE);
        rvCourseList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        courseAdapter = new CourseDetailAdapter(courseItems);
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClickListener(int position, View view) {
                // Picking the course already playing only closes the list.
                if (position != coursePosition) {
                    saveProgress(false);
                    // A finished course restarts at 0; an unfinished one resumes at its stored
                    // last_time.
                    seekPosition = courses.get(position).is_finish ? 0 : courses.get(position).last_time;
                    playCourse(position);
                }
                rlCourseList.setVisibility(View.GONE);
            }
        });
        rvCourseList.setAdapter(courseAdapter);

        vVideoPlayer.setIfCurrentIsFullscreen(true);
        // This player has no subtitles and no comments.
        vVideoPlayer.getSwichSubtitle().setVisibility(View.GONE);
        vVideoPlayer.getTvCommentNum().setVisibility(View.GONE);
        vVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickBlank(String url, Object... objects) {
                rlCourseList.setVisibility(View.GONE);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Marks the course finished before moving on; at the last course the list opens
                // instead of anything playing.
                saveProgress(true);
                if (!playNext()) {
                    rlCourseList.setVisibility(View.VISIBLE);
                }
            }
        });
        ViewClickUtils.setClick(vVideoPlayer.getListButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCourseList.setVisibility(rlCourseList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Scrolls to the current course whether the list is being opened or closed.
                rvCourseList.scrollToPosition(coursePosition);
            }
        });
        ViewClickUtils.setClick(vVideoPlayer.getPlayNextButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProgress(false);
                playNext();
            }
        });
        ViewClickUtils.setClick(vVideoPlayer.getBackButton(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewClickUtils.setClick(vVideoPlayer.getCloseImage(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // playCourse needs at least one entry, so an empty list plays nothing.
        if (!courses.isEmpty()) {
            playCourse(coursePosition);
        }
    }

    /**
     * Plays the next course from its start; false at the last one.
     */
    boolean playNext() {
        // With three courses, positions 0 and 1 go on and position 2 returns false.
        if (coursePosition >= courses.size() - 1) {
            return false;
        }
        seekPosition = 0;
        playCourse(coursePosition + 1);
        return true;
    }

    void playCourse(int position) {
        // Clears the old mark before coursePosition changes; both lists must hold the same entries
        // in the same order.
        courseItems.get(coursePosition).isSelect = false;
        coursePosition = position;
        courseItems.get(position).isSelect = true;
        courseAdapter.notifyDataSetChanged();
        CourseInfo course = courses.get(position);
        String url = AppDataManager.getInstance().getBaseFileUrl() + course.video_path;
        Timber.i("playCourse %d %s at %d s", course.course_id, url, seekPosition);
        vVideoPlayer.setUp(url, true, course.title);
        // seekPosition is in seconds and setSeekOnStart takes milliseconds, so 90 becomes 90000.
        vVideoPlayer.setSeekOnStart(seekPosition * 1000);
        vVideoPlayer.startPlayLogic();
        // The next button shows only when a later course exists.
        vVideoPlayer.getPlayNextButton().setVisibility(position < courses.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the playing course with the seconds watched, as the last course of the course home.
     */
    void saveProgress(boolean finished) {
        if (courses.isEmpty() || vVideoPlayer == null) {
            return;
        }
        CourseInfo course = courses.get(coursePosition);
        // The player reports milliseconds; a positive value replaces video_time, so 125400 ms
        // gives 125 s, while 0 or less keeps the stored length.
        int duration = GSYVideoManager.instance().getDuration();
        if (duration > 0) {
            course.video_time = duration / 1000;
        }
        // A finished course counts as fully watched; otherwise the player's current millisecond
        // position is cut to whole seconds.
        course.last_time = finished ? course.video_time : vVideoPlayer.getCurrentPositionWhenPlaying() / 1000;
        // Once finished, a course stays finished even after a later partial save.
        course.is_finish = course.is_finish || finished;
        course.record_time = System.currentTimeMillis();
        AppDataManager dataManager = AppDataManager.getInstance();
        // Kept in memory at once, while the database write runs on an io thread and is tied to the
        // fragment's destroy through add.
        dataManager.lastCourse = course;
        add(Observable.fromCallable(() -> dataManager.mDbHelper.insertLastCourseInfo(course))
                .subscribeOn(Schedulers.io())
                .subscribe(id -> Timber.d("course %d saved", course.course_id), Timber::e), LIFECYCLE_DESTROY);
    }

    public void finish() {
        // Progress is saved first because it reads the position from the player that the next line
        // releases.
        saveProgress(false);
        GSYVideoManager.releaseAllVideos();
        AppDataManager.getInstance().getNavigation(vVideoPlayer).popBackStack();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing course updates seekPosition and saves; a paused or idle player leaves
        // both as they are.
        if (!courses.isEmpty() && vVideoPlayer != null && vVideoPlayer.isInPlayingState()) {
            seekPosition = vVideoPlayer.getCurrentPositionWhenPlaying() / 1000;
            saveProgress(false);
        }
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public boolean onBackPressed() {
        finish();
        // Returning true tells the caller the back press was handled here.
        return true;
    }
}
