package com.lanbera.neuro.challagen;

import static org.junit.Assert.assertTrue;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.newcommunity.CommunityJobTest;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Challenge jobs (E1, E2) through MainActivity against stubs/backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class ChallengeJobTest {

    @Test
    public void hubShowsTheChallengesAndDetailsTheirEntries() throws Exception {
        try (AppHost host = new AppHost()) {
            MainActivity activity = CommunityJobTest.home();
            ChallengeFragment.startChallengeHomeFragment(activity.mainNavFragment.getView());
            assertTrue(AppHost.runUntil(() -> CommunityJobTest.destination(activity) == R.id.challenge_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Bridge challenge"), 10000));
            assertTrue(CommunityJobTest.press(activity, "Bridge challenge"));
            assertTrue(AppHost.runUntil(() -> CommunityJobTest.destination(activity) == R.id.challenge_details_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Bridge challenge")
                    && AppHost.texts().contains(activity.getString(R.string.cr_clg_entries)), 10000));
        }
    }
}
