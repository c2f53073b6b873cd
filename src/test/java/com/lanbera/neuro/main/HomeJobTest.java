package com.lanbera.neuro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavDestination;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Home against stubs/backend, logged in: the feed, the first-open guide stepped through, then the
 * version check and the system message pop-up; the unread-message badge; a tile opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class HomeJobTest {

    private static int destination(MainActivity activity) {
        if (activity.mainNavFragment == null || activity.mainNavFragment.getView() == null) {
            return 0;
        }
        NavDestination destination = activity.mainNavFragment.getNavController().getCurrentDestination();
        return destination == null ? 0 : destination.getId();
    }

    /** The preferences outlive a test in this process: each test starts and ends as a fresh install. */
    @Before
    @After
    public void freshInstall() {
        User_SP.SP_USER_INFO.edit().clear().commit();
        // So does the app's singleton, which a new process would start afresh.
        AppDataManager.getInstance().isCheckedAppVision = false;
        AppDataManager.getInstance().isSystemMessageDialogChecked = false;
    }

    @Test
    public void homeShowsTheFeedGuidesThenPopsUpMessagesCountsUnreadAndOpensATile() throws Exception {
        try (AppHost host = new AppHost()) {
            AppHost.logIn("home@example.com");
            User_SP.setPrivacyDisclosureConfirmed();
            User_SP.setFirstOpenApp();
            User_SP.SP_USER_INFO.edit().remove("app_firstopenhome").commit();
            User_SP.setMessageChangeCount(0);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> destination(activity) == R.id.fragment_home, 30000));

            // The feed's header card from api/appmanager/index; the guide lies over Home.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Build together"), 10000));
            View guide = activity.findViewById(R.id.home_guide_dialog);
            assertEquals(View.VISIBLE, guide.getVisibility());
            for (int step = 0; step < 6 && guide.getVisibility() == View.VISIBLE; step++) {
                guide.performClick();
                AppHost.runUntil(() -> false, 400);
            }
            assertEquals(View.GONE, guide.getVisibility());

            // No newer app version, so the system message pop-up of api/appmanager/appalert follows.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Voting is open: like your favourite dancing robots."), 10000));

            // The welcome message counts as unread on the header's badge.
            TextView badge = activity.findViewById(R.id.message_count);
            assertTrue(AppHost.runUntil(() -> badge.isShown() && "1".contentEquals(badge.getText()), 10000));
            assertEquals(1, User_SP.getMessageChangeCount());

            activity.findViewById(R.id.playound_linear).performClick();
            assertTrue(AppHost.runUntil(() -> destination(activity) == R.id.fragment_official_home, 10000));
        }
    }
}
