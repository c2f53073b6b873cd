package com.lanbera.neuro.setting;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings jobs, logged in, from Home through the personal center's gear: the system menu
 * (version check, cache, about us) against stubs/backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class SettingJobTest {

    private static int destination(MainActivity activity) {
        NavDestination destination = activity.mainNavFragment.getNavController().getCurrentDestination();
        return destination == null ? 0 : destination.getId();
    }

    static MainActivity startAtHome() throws InterruptedException {
        User_SP.setPrivacyDisclosureConfirmed();
        User_SP.setFirstOpenApp();
        User_SP.setFirstOpenAppHome();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                && destination(activity) == R.id.fragment_home, 30000));
        return activity;
    }

    private static boolean click(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() && view.performClick();
    }

    /** The preferences outlive a test in this process: each test starts and ends as a fresh install. */
    @Before
    @After
    public void freshInstall() {
        User_SP.SP_USER_INFO.edit().clear().commit();
    }

    @Test
    public void systemMenuChecksTheVersionClearsTheCacheAndShowsAboutUs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            AppHost.logIn("settings@example.com");
            MainActivity activity = startAtHome();
            NavController nav = activity.mainNavFragment.getNavController();
            nav.navigate(NavGraphMainDirections.actionGlobalToSetting());
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.ll_clear_cache) != null, 10000));

            assertTrue(click(activity, R.id.ll_version_info));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_set_latestversion)), 10000));

            assertTrue(click(activity, R.id.ll_clear_cache));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_set_clearcacheyes)), 10000));

            assertTrue(click(activity, R.id.ll_about_us));
            assertTrue(AppHost.runUntil(() -> destination(activity) == R.id.about_us_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_set_about_us)), 10000));
        }
    }
}
