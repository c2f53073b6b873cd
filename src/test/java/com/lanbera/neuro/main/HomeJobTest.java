package com.lanbera.neuro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.SystemMessageDialogResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.aliya.view.banner.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Releases;

/**
 * Home against stubs/backend, logged in: the feed, the first-open guide stepped through, then the
 * version check and the system message pop-up; the unread-message badge; a tile opens its screen.
 * A newer version is offered first; the featured slides open by their category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class HomeJobTest {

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
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 30000));

            // The feed's header card from api/appmanager/index; the guide lies over Home.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Build together"), 10000));
            View guide = activity.findViewById(R.id.home_guide_dialog);
            assertEquals(View.VISIBLE, guide.getVisibility());
            for (int step = 0; step < 6 && guide.getVisibility() == View.VISIBLE; step++) {
                assertTrue(AppHost.tap(guide));
                AppHost.runUntil(() -> false, 400);
            }
            assertEquals(View.GONE, guide.getVisibility());

            // No newer app version, so the system message pop-up of api/appmanager/appalert follows.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Voting is open: like your favourite dancing robots."), 10000));

            // The welcome message counts as unread on the header's badge.
            TextView badge = activity.findViewById(R.id.message_count);
            assertTrue(AppHost.runUntil(() -> badge.isShown() && "1".contentEquals(badge.getText()), 10000));
            assertEquals(1, User_SP.getMessageChangeCount());

            // The pop-up lies over Home until the phone's back key closes it.
            back();
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains("Voting is open: like your favourite dancing robots."), 5000));
            assertTrue(AppHost.tap(activity.findViewById(R.id.playound_linear)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_official_home, 10000));
        }
    }

    @Test
    public void aNewerVersionIsOfferedInTheStoreThenThePromotionOpensTheChallenges() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            Releases.publish(host.backend, "1.1", "Faster sync");
            User_SP.setPrivacyDisclosureConfirmed();
            User_SP.setFirstOpenApp();
            User_SP.setFirstOpenAppHome();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            String offer = app.getString(R.string.base_version_message, "1.1", "Faster sync");
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(offer), 30000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_update)));
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

            // The offer closes; the promotion follows and its button opens the challenges.
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains(offer)
                    && AppHost.texts().contains("Voting is open: like your favourite dancing robots."), 10000));
            assertTrue(AppHost.tap("Go"));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.challenge_fragment, 10000));
        }
    }

    @Test
    public void theFeaturedSlidesOpenByTheirCategory() throws Exception {
        try (AppHost host = new AppHost()) {
            User_SP.setPrivacyDisclosureConfirmed();
            User_SP.setFirstOpenApp();
            User_SP.setFirstOpenAppHome();
            // The pop-ups of the server's start are seen already.
            User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home
                    && AppHost.texts().contains("Build together"), 30000));

            // The top card is a tag (category 5): the tag's feed.
            assertTrue(AppHost.tap(activity.findViewById(R.id.cardview2)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_tag_flow_fragment
                    && AppHost.texts().contains("academy"), 10000));
            assertTrue(AppHost.tap(activity.findViewById(R.id.challenge_back)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 10000));

            // The banner's second slide is a post (category 8): the post's details.
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.banner_view) != null
                    && ((BannerView) activity.findViewById(R.id.banner_view)).getAdapter() != null, 10000));
            BannerView banner = activity.findViewById(R.id.banner_view);
            int[] slide = {-1, 0};
            banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    slide[0] = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    slide[1] = state;
                }
            });
            assertTrue(AppHost.runUntil(() -> {
                // Robolectric draws no frames: the pager's slide moves on as a frame would move it.
                banner.getViewPager().computeScroll();
                return slide[0] == 1 && slide[1] == ViewPager.SCROLL_STATE_IDLE && tapShownPage(banner);
            }, 15000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_home_details_fragment
                    && AppHost.texts().contains("Meet the Rover"), 10000));
        }
    }

    /** The system rebuilds the app with a pop-up open (as after the process was ended in the background): it shows again. */
    @Test
    public void aPopUpOpenWhenTheAppIsRebuiltShowsAgain() throws Exception {
        try (AppHost host = new AppHost()) {
            User_SP.setPrivacyDisclosureConfirmed();
            User_SP.setFirstOpenApp();
            User_SP.setFirstOpenAppHome();
            User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(AppHost.runUntil(() -> AppHost.destination(controller.get()) == R.id.fragment_home, 30000));
            SystemMessageDialogResponse.SystemMessageDialogInfo info = new SystemMessageDialogResponse.SystemMessageDialogInfo();
            info.type = 2;
            info.content = "New lessons are in.";
            info.btn_title = "Go";
            ((HomeFragment) controller.get().mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment())
                    .showSystemMessageDialog(info);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("New lessons are in."), 5000));

            controller.recreate();
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("New lessons are in."), 10000));
            controller.pause().stop().destroy();
        }
    }

    /** The phone's back key on the top-most window. */
    private static void back() {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        View top = roots.get(roots.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Taps the banner's page that lies in view. */
    private static boolean tapShownPage(BannerView banner) {
        ViewPager pager = banner.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX() && page.hasOnClickListeners()) {
                return AppHost.tap(page);
            }
        }
        return false;
    }
}
