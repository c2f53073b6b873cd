package com.lanbera.neuro.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.course.bean.CourseInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The quick-start tutorials from Home's card against stubs/backend: the list, a course played
 * for its video's own length, and on leaving the player the course kept as the last one watched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class CourseJobTest {

    /** The preferences outlive a test in this process: each test starts and ends as a fresh install. */
    @Before
    @After
    public void freshInstall() {
        User_SP.SP_USER_INFO.edit().clear().commit();
    }

    @Test
    public void quickStartListsTheTutorialsPlaysOneAndKeepsItAsTheLastCourse() throws Exception {
        try (AppHost host = new AppHost()) {
            User_SP.setPrivacyDisclosureConfirmed();
            // The pop-ups of the server's start are seen already.
            User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
            User_SP.setFirstOpenApp();
            User_SP.setFirstOpenAppHome();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home
                    && activity.findViewById(R.id.cardview3) != null, 30000));

            assertTrue(AppHost.tap(activity.findViewById(R.id.cardview3)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.tutorial_list_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Meet your kit"), 10000));
            // Only the tutorial category's courses are listed.
            assertTrue(!AppHost.texts().contains("Sensors"));

            RecyclerView list = activity.findViewById(R.id.rv_list);
            assertTrue(AppHost.tap(list.findViewHolderForAdapterPosition(0).itemView));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.course_video_player_fragment, 10000));
            // It plays the course's video for the length its file gives: stubs/backend's intro.mp4 lasts one second.
            assertTrue(AppHost.runUntil(() -> GSYVideoManager.instance().getDuration() == 1000
                    && GSYVideoManager.instance().getCurrentPosition() > 0, 10000));

            // Back once the player shows the course it plays.
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.back) != null && AppHost.texts().contains("Meet your kit"), 10000));
            assertTrue(AppHost.tap(activity.findViewById(R.id.back)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.tutorial_list_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> AppDataManager.getInstance().mDbHelper.getLastCourseInfo() != null, 10000));
            CourseInfo last = AppDataManager.getInstance().mDbHelper.getLastCourseInfo();
            assertEquals(1, last.course_id);
        }
    }
}
