/*
 * Simulates opening a JPush notification: open broadcasts the notification-opened action to this
 * app with the push's JSON as its extra. After Home is up, push_type 2 with push_id 1 must open
 * that post's details, which include "Meet the Rover". push_type 4 with push_id 0 must open the
 * tag feed.
 */
package com.lanbera.neuro.jpush;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;


import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A push message the user opens: JPush hands the app a "notification opened" broadcast with the
 * push's extra (sent here as JPush would), and the app shows its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class PushJobTest {

    private static void open(String extra) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's own receivers.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName());
        app.sendBroadcast(opened.putExtra("cn.jpush.android.EXTRA", extra));
    }

    @Test
    public void anOpenedPushShowsItsPostOrTheTagFeed() throws Exception {
        try (AppHost host = new AppHost()) {
            User_SP.setPrivacyDisclosureConfirmed();
            User_SP.setFirstOpenApp();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits for the nav host's view and Home first, so a push can only arrive once
            // navigation exists.
            assertTrue(AppHost.runUntil(() -> activity.mainNavFragment.getView() != null
                    && AppHost.destination(activity) == R.id.fragment_home, 30000));

            // The extra is a JSON string holding the push's type and id, here type 2 for post 1.
            open("{\"push_type\":2,\"push_id\":1}");
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_home_details_fragment
                    && AppHost.texts().contains("Meet the Rover"), 10000));

            // Sent while the post details are still open, so it also checks that a second push
            // navigates away from them.
            open("{\"push_type\":4,\"push_id\":0}");
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_tag_flow_fragment, 10000));
        }
    }
}
