/*
 * Drives challenge screens through MainActivity against the stub backend, using CommunityJobTest
 * to reach Home, sign up, put a picture on the device and post it, and AppHost to wait, tap and
 * read texts. One test walks from the challenge hub to a challenge's details and toggles its rules
 * page. The other enters challenge 2 with a picture, then checks on screen that the entry is
 * listed and on the server that its marks hold no mark named null.
 */
package com.lanbera.neuro.challagen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.newcommunity.CommunityJobTest;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.transformer.ResponseTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Challenge jobs through MainActivity against stubs/backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class ChallengeJobTest {

    @Test
    public void hubShowsTheChallengesAndDetailsTheirEntries() throws Exception {
        try (AppHost host = new AppHost()) {
            MainActivity activity = CommunityJobTest.home();
            // The hub is opened from the main navigation fragment's view rather than by a tap.
            ChallengeFragment.startChallengeHomeFragment(activity.mainNavFragment.getView());
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.challenge_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Bridge challenge"), 10000));
            assertTrue(CommunityJobTest.press(activity, "Bridge challenge"));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.challenge_details_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Bridge challenge")
                    && AppHost.texts().contains(activity.getString(R.string.cr_clg_entries)), 10000));
            // The rules page is shown; its toggle hides it and brings it back.
            WebView rules = activity.findViewById(R.id.challenge_details_html);
            // (Robolectric's WebView keeps no frame of its own, so its measured height is what the layout gives it.)
            assertTrue(AppHost.runUntil(() -> rules.isShown() && rules.getMeasuredHeight() > 0, 5000));
            // The rules page is loaded for challenge 2, which is the id the second test opens
            // directly.
            assertTrue(shadowOf(rules).getLastLoadedUrl().contains("match_id=2"));
            // The toggle is tapped twice: the first tap must hide the rules and the second must
            // show them again.
            assertTrue(AppHost.tap(activity.findViewById(R.id.html_swich)));
            assertTrue(!rules.isShown());
            assertTrue(AppHost.tap(activity.findViewById(R.id.html_swich)));
            assertTrue(rules.isShown());
        }
    }

    @Test
    public void aSignedInUserJoinsAChallengeWithAPicture() throws Exception {
        try (AppHost host = new AppHost()) {
            // Sign-up and the picture come before Home opens, so the session and the file are
            // already there when the app starts.
            CommunityJobTest.signUp("entrant@example.com");
            CommunityJobTest.pictureOnTheDevice();
            MainActivity activity = CommunityJobTest.home();
            ChallengeDetailsFragment.startChallengeDetails(activity.mainNavFragment.getView(), 2);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Bridge challenge")
                    && AppHost.texts().contains(activity.getString(R.string.cr_clg_entries)), 10000));
            assertTrue(AppHost.tap(activity.findViewById(R.id.add_pulish)));
            // The entry carries the challenge's mark.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_publish_blog
                    && AppHost.texts().contains("Bridge challenge"), 10000));
            // Posting the picture hands control back to the challenge details.
            CommunityJobTest.postThePicture(activity, "Over the bridge");
            // Opened again, the challenge lists the entry.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.challenge_details_fragment, 10000));
            // The details are opened again so the list loads afresh with the new entry.
            ChallengeDetailsFragment.startChallengeDetails(activity.mainNavFragment.getView(), 2);
            assertTrue(AppHost.runUntil(() -> {
                RecyclerView entries = activity.findViewById(R.id.challenge_details_recyclerview);
                // Scrolling again on every check makes the list bind the row that holds the entry.
                entries.scrollToPosition(1);
                return AppHost.texts().contains("Over the bridge");
            }, 10000));
            // The entry is marked with the challenge only, with no stray tag.
            assertTrue(ApiHelper.getInstance().getCommunityTagAndSearchApi(1, 12, 4, 2, 0, 1, "").compose(ResponseTransformer.handleResult())
                    .blockingFirst().getMark_list().stream().noneMatch(mark -> "null".equals(mark.getMark_name())));
        }
    }
}
