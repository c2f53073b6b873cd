package com.lanbera.neuro.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.navigation.NavDestination;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The brain jobs through the app against stubs/brain on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class DeviceJobTest {

    static int destination(MainActivity activity) {
        if (activity.mainNavFragment == null || activity.mainNavFragment.getView() == null) {
            return 0;
        }
        NavDestination destination = activity.mainNavFragment.getNavController().getCurrentDestination();
        return destination == null ? 0 : destination.getId();
    }

    /** The phone is on Wi-Fi (the brain's network). */
    static void onWifi(Context app) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void theWelcomeFindsAndConnectsTheBrain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            User_SP.SP_USER_INFO.edit().remove(User_SP.APP_ISFIRSTOPEN).commit();
            User_SP.setPrivacyDisclosureConfirmed();
            onWifi(app);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> destination(activity) == R.id.fragment_guidefirst, 30000));

            assertTrue(AppHost.tap(app.getString(R.string.cr_brain_connect_tip)));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.texts().contains("Brain-SIM0001"), 10000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_brain_to_connect)));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> destination(activity) == R.id.fragment_home, 15000));
            assertTrue(SocketManager.getInstance().isConnect());
            assertEquals("127.0.0.1", AppDataManager.getInstance().getDeviceInfo().getIp());
        }
    }
}
