/*
 * Drives MainActivity end to end under Robolectric against the brain held by each test's AppHost,
 * as a user would: by tapping texts and views, then polling with AppHost.runUntil until a
 * destination, a text or a socket state shows up. Each test opens its AppHost in
 * try-with-resources so it is closed when the test ends, even on a failed assertion. User_SP flags
 * set before the activity is built pick the start path: first open with its guide, or straight to
 * Home. onWifi fakes a connected Wi-Fi network with location on and the needed permissions. find
 * looks through every window, so views in dialogs are found too. connectFromHome is the shared
 * setup for the reconnect, photo and firmware tests.
 */
package com.lanbera.neuro.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.lanbera.neuro.device.qr_code.activity.CaptureFragment;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.net.InetAddress;
import org.robolectric.shadows.ShadowWifiInfo;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;


import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.main.MainActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import timber.log.Timber;
import java.util.LinkedHashMap;
import java.util.Map;
import com.lanbera.neuro.base.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The brain jobs through the app against stubs/brain on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class DeviceJobTest {

    /** The phone is on Wi-Fi (the brain's network), location is on and the app may use it. */
    public static void onWifi(Context app) {
        // Location mode goes into secure settings at high accuracy; with the permissions below and
        // the Wi-Fi network info, this is the phone state the connect flows run in.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Robolectric denies permissions unless they are granted on the application's shadow, so
        // these four must be granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        // The arguments are the detailed state, the type Wi-Fi, subtype 0, available true and
        // state CONNECTED, so the connectivity manager reports a live Wi-Fi link as the active
        // network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The shown view with this id in any window (dialogs included). */
    public static View find(int id) {
        // Window roots are searched in the order WindowManagerGlobal returns them, and the first
        // view that matches and is shown wins, so a hidden view with the same id in another window
        // is skipped.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        // Null when nothing shown matches; callers wrap find in runUntil to wait until the view
        // appears.
        return null;
    }

    /**
     * The first-start path: welcome guide, search, connect, Home's guide, then rename and
     * disconnect from the brain's panel.
     */
    @Test
    public void theWelcomeFindsAndConnectsTheBrainWhosePanelRenamesAndDisconnectsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            // Removing the first-open key sends the app down its first-start path, which lands on
            // the fragment_guidefirst destination awaited below.
            User_SP.SP_USER_INFO.edit().remove(User_SP.APP_ISFIRSTOPEN).commit();
            User_SP.setPrivacyDisclosureConfirmed();
            // The pop-ups of the server's start are seen already.
            User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
            onWifi(app);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Up to 30000 ms to reach the welcome guide; runUntil's result is asserted so a
            // timeout fails the test.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_guidefirst, 30000));

            assertTrue(AppHost.tap(app.getString(R.string.cr_brain_connect_tip)));
            // The message argument dumps every text on screen, so a failure shows what was there
            // instead of the brain's name.
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.texts().contains("Brain-SIM0001"), 10000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_gd_go_connect)));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 15000));
            assertTrue(SocketManager.getInstance().isConnect());
            // The IP comes from the brain's discovery reply and is the one the socket connected
            // to.
            assertEquals("127.0.0.1", AppDataManager.getInstance().getDeviceInfo().getIp());
            // Home's first-open guide lies over it once its feed is in: the user taps through it.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Build together"), 10000));
            // The guide gets at most six taps; the loop ends early once it hides, and the
            // assertion after the loop fails if six were not enough.
            View guide = activity.findViewById(R.id.home_guide_dialog);
            for (int step = 0; step < 6 && guide.isShown(); step++) {
                assertTrue(AppHost.tap(guide));
                // The condition is never true, so this always runs out its 400 ms; the result is
                // ignored and the call only lets the guide's next page settle.
                AppHost.runUntil(() -> false, 400);
            }
            assertFalse(guide.isShown());

            // The header's brain button now opens the connected brain's panel: rename it there.
            assertTrue(AppHost.tap(activity.findViewById(R.id.connect_brain)));
            // The brain's panel shows the connected brain under its current name before the rename
            // starts.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_brainconnect, 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Brain-SIM0001"), 5000));
            // The row with id linear1 opens the rename dialog whose et_text field is awaited next.
            assertTrue(AppHost.tap(find(R.id.linear1)));
            assertTrue(AppHost.runUntil(() -> find(R.id.et_text) != null, 5000));
            ((EditText) find(R.id.et_text)).setText("Robo");
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            // The brain's own name field shows the rename reached the brain, not just the screen.
            assertTrue(AppHost.runUntil(() -> "Robo".equals(host.brain.name), 5000));
            assertTrue(AppHost.texts().contains("Robo"));
            // The renamed toast goes by itself before the next tap.
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains(app.getString(R.string.cr_brain_updatename_ok)), 5000));

            // Disconnecting asks first; then the search screen comes back.
            assertTrue(AppHost.tap(app.getString(R.string.cr_brain_disconnect)));
            // Disconnect first shows a confirmation text; only confirming it drops the link.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_brain_disconnect_tip)), 5000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_brain_search_connect, 5000));
            // The socket is closed once the search screen is back.
            assertFalse(SocketManager.getInstance().isConnect());
        }
    }

    /**
     * The phone draws a code with its Wi-Fi, password and address; the brain reads it and connects
     * back.
     */
    @Test
    public void theBrainJoinsThePhonesWifiByTheQrCodeItIsShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            User_SP.setPrivacyDisclosureConfirmed();
            // The pop-ups of the server's start are seen already.
            User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
            // Both first-open flags are set so the app goes straight to Home without the welcome
            // or Home guides.
            User_SP.setFirstOpenApp();
            User_SP.setFirstOpenAppHome();
            onWifi(app);
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            shadowOf(wifi).setSSID("home");
            shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
            shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 30000));

            assertTrue(AppHost.tap(activity.findViewById(R.id.connect_brain)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_brain_search_connect, 5000));
            // The tap itself is the condition, so it is retried until the text is on screen and
            // the tap lands.
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_set_brainwifi_title)), 5000));
            assertTrue(AppHost.runUntil(() -> find(R.id.password_edit) != null, 5000));
            ((EditText) find(R.id.password_edit)).setText("secret");
            assertTrue(AppHost.tap(app.getString(R.string.device_make_qr)));
            assertTrue(AppHost.runUntil(() -> find(R.id.img_wifi_qrcode) != null, 5000));

            // The brain's camera reads the code; the brain then calls the phone back.
            Bitmap qr = ((BitmapDrawable) ((ImageView) find(R.id.img_wifi_qrcode)).getDrawable()).getBitmap();
            // One int per pixel, copied row by row with the stride set to the width, is the layout
            // RGBLuminanceSource takes.
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                    // A drawn code, read whole: the finder search misses some codes with a 2-module margin.
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            assertTrue(text, text.startsWith("WIFI:T:WPA;P:secret;S:home;IP:127.0.0.1;Port:"));
            // The decoded text goes to the brain as if its camera had read it; the brain then
            // connects to the phone.
            host.brain.scan(text);
            assertTrue(AppHost.runUntil(() -> SocketManager.getInstance().isConnect(), 10000));
            // Waiting to leave the router screen shows the app moved on once the brain called
            // back.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) != R.id.brain_set_router_fragment, 10000));
        }
    }

    /**
     * The phone is already on the brain's hotspot; a scanned hotspot code makes the link.
     */
    @Test
    public void scanningTheBrainsHotspotCodeConnectsToIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            User_SP.setPrivacyDisclosureConfirmed();
            // The pop-ups of the server's start are seen already.
            User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
            User_SP.setFirstOpenApp();
            User_SP.setFirstOpenAppHome();
            onWifi(app);
            // The capture screen uses the camera, so its permission is granted on top of onWifi's.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            // The phone has joined the brain's hotspot.
            WifiInfo wifi = ShadowWifiInfo.newInstance();
            // The SSID matches the brain's name, as when the phone has joined that brain's
            // hotspot.
            shadowOf(wifi).setSSID("Brain-SIM0001");
            shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 30000));
            assertTrue(AppHost.tap(activity.findViewById(R.id.connect_brain)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_brain_search_connect, 5000));
            assertTrue(AppHost.runUntil(() -> find(R.id.direct_connect) != null, 5000));
            assertTrue(AppHost.tap(find(R.id.direct_connect)));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_brain_scan_start)), 5000));
            // Reaching brain_capture_fragment shows the scan button opened the camera screen.
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(activity) == R.id.brain_capture_fragment, 5000));

            // The camera reads the code printed on the brain.
            AppHost.runUntil(() -> false, 500);
            // The nav host's primary navigation fragment is the current destination, here the
            // capture screen, so it can be cast and fed a result.
            CaptureFragment capture = (CaptureFragment) activity.mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            // The camera is skipped: a Result with only text and no raw bytes, points or format
            // goes straight into handleDecode.
            capture.handleDecode(new Result("WIFI:T:WPA;P:12345678;S:Brain-SIM0001;", null, null, null));
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> SocketManager.getInstance().isConnect(), 10000));
            // The SSID stored for the device is the S field of the scanned code.
            assertEquals("Brain-SIM0001", AppDataManager.getInstance().getDeviceInfo().getSsid());
        }
    }

    /** Home (not the first start), then the header's brain button, the search list and the brain's connect button. */
    public static ActivityController<MainActivity> connectFromHome(Context app) throws Exception {
        User_SP.setPrivacyDisclosureConfirmed();
        // The pop-ups of the server's start are seen already.
        User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
        User_SP.setFirstOpenApp();
        User_SP.setFirstOpenAppHome();
        onWifi(app);
        // The controller is returned rather than the activity so callers can pause and resume it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Up to 30 s for Home; both first-open flags keep the guides out of the way.
        assertTrue(AppHost.runUntil(() -> AppHost.destination(controller.get()) == R.id.fragment_home, 30000));
        assertTrue(AppHost.tap(controller.get().findViewById(R.id.connect_brain)));
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Brain-SIM0001"), 10000));
        // Connects to the brain found in the list, as the first test does from the welcome guide.
        assertTrue(AppHost.tap(app.getString(R.string.cr_gd_go_connect)));
        // Connected, the search screen closes.
        assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> SocketManager.getInstance().isConnect() && find(R.id.direct_connect) == null, 15000));
        // On return the socket is connected and the search screen is gone.
        return controller;
    }

    /**
     * A link dropped while paused is remade on resume.
     */
    @Test
    public void aLinkThatDroppedWhileTheAppWasAwayIsMadeAgainOnReturn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> controller = connectFromHome(app);
            // The activity is paused before the brain drops the link, so the drop happens while
            // the app is away.
            controller.pause();
            host.brain.drop();
            assertTrue(AppHost.runUntil(() -> !SocketManager.getInstance().isConnect(), 5000));
            // The link-lost text shows the app noticed the drop while paused.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_tcp_disconnect_already)), 5000));
            controller.resume();
            // The brain's reconnects count must be exactly 1: one new connection made on resume.
            assertTrue(AppHost.runUntil(() -> SocketManager.getInstance().isConnect() && host.brain.reconnects == 1, 10000));
        }
    }

    /**
     * Photos the brain sends after a game land in BRAIN_PHOTO_PATH once the user saves them.
     */
    @Test
    public void gamePhotosTheBrainTookAreSavedToTheGallery() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            connectFromHome(app);
            // A LinkedHashMap keeps insertion order, so game1.jpg goes before game2.jpg.
            Map<String, byte[]> photos = new LinkedHashMap<>();
            photos.put("game1.jpg", new byte[]{1, 2, 3});
            photos.put("game2.jpg", new byte[]{4, 5});
            host.brain.sendGamePhotos(photos);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_tcp_game_photos)), 5000));
            // The prompt for the sent photos has a save button; saving is what writes the files.
            assertTrue(AppHost.tap(app.getString(R.string.cr_save)));
            File saved = new File(Constant.BRAIN_PHOTO_PATH, "game2.jpg");
            // A length of 2 matches game2.jpg's two bytes {4, 5}; the wait also needs the file
            // named BRAIN_PHOTO_ZIP to be absent from the photo folder.
            assertTrue(AppHost.runUntil(() -> saved.length() == 2 && !new File(Constant.BRAIN_PHOTO_PATH, Constant.BRAIN_PHOTO_ZIP).exists(), 5000));
            // The first photo is saved too, not just the last.
            assertTrue(new File(Constant.BRAIN_PHOTO_PATH, "game1.jpg").exists());
        }
    }

    /** The brain menu's network setting draws the Wi-Fi code that the brain's camera reads. */
    @Test
    public void theBrainMenuDrawsTheWifiCodeForTheBrainsCamera() throws Exception {
        try (AppHost host = new AppHost()) {
            // A logged-in user; no onWifi and no brain connection are needed to draw this code.
            AppHost.logIn("network@example.com");
            User_SP.setPrivacyDisclosureConfirmed();
            // The pop-ups of the server's start are seen already.
            User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
            User_SP.setFirstOpenApp();
            User_SP.setFirstOpenAppHome();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 30000));
            // The global action goes straight to settings instead of through taps.
            activity.mainNavFragment.getNavController().navigate(R.id.action_global_to_setting);
            assertTrue(AppHost.runUntil(() -> find(R.id.tv_brain) != null, 10000));
            assertTrue(AppHost.tap(find(R.id.tv_brain)));
            // Find and tap in one condition so the row is tapped as soon as it shows.
            assertTrue(AppHost.runUntil(() -> find(R.id.ll_network_setting) != null && AppHost.tap(find(R.id.ll_network_setting)), 5000));
            assertTrue(AppHost.runUntil(() -> find(R.id.et_wifi_name) != null, 5000));
            ((EditText) find(R.id.et_wifi_name)).setText("home");
            ((EditText) find(R.id.et_wifi_password)).setText("secret");
            assertTrue(AppHost.tap(find(R.id.tv_confirm)));
            // The view can show before its image; waiting for a BitmapDrawable makes sure the code
            // has been drawn.
            assertTrue(AppHost.runUntil(() -> find(R.id.img_wifi_code) != null
                    && ((ImageView) find(R.id.img_wifi_code)).getDrawable() instanceof BitmapDrawable, 5000));
            Bitmap qr = ((BitmapDrawable) ((ImageView) find(R.id.img_wifi_code)).getDrawable()).getBitmap();
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            // Unlike the search screen's code, this one carries only type, password and SSID: no
            // IP or port.
            assertEquals("WIFI:T:WPA;P:secret;S:home;", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        }
    }

    @Test
    public void theBrainMenuClearsTheBrainsCacheAndItsFirmwareCheckTellsTheSceneTheModulesVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Timber may log from other threads while the test streams the list, so the list is
        // copy-on-write.
        List<String> logged = new CopyOnWriteArrayList<>();
        // The tree keeps each logged message so the test can wait for the Unity scene's lines.
        Timber.Tree tree = new Timber.DebugTree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        // Planted before anything runs so no log line is missed; it is removed in finally so it
        // does not keep collecting in later tests.
        Timber.plant(tree);
        try (AppHost host = new AppHost()) {
            AppHost.logIn("firmware@example.com");
            MainActivity activity = connectFromHome(app).get();
            activity.mainNavFragment.getNavController().navigate(R.id.action_global_to_setting);
            assertTrue(AppHost.runUntil(() -> find(R.id.tv_brain) != null, 10000));
            assertTrue(AppHost.tap(find(R.id.tv_brain)));
            assertTrue(AppHost.runUntil(() -> find(R.id.ll_firmware_upgrade) != null, 5000));
            // The brain is told to clear its cache (state 50) and says it has.
            assertTrue(AppHost.tap(find(R.id.ll_clear_brain_cache)));
            // The brain's state field turns 50 when it gets the clear-cache command, and the app
            // shows the done text.
            assertTrue(AppHost.runUntil(() -> host.brain.state == 50
                    && AppHost.texts().contains(app.getString(R.string.cr_set_clearcacheyes)), 5000));
            // The done toast must be gone first, or its text could cover the next tap.
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains(app.getString(R.string.cr_set_clearcacheyes)), 5000));
            assertTrue(AppHost.tap(find(R.id.ll_firmware_upgrade)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.firmware_check_fragment, 5000));

            // The firmware scene asks for a module's firmware; the brain's answer goes back to it.
            assertTrue(AppHost.runUntil(() -> logged.stream().anyMatch(m -> m.contains("LoadMyScene : FirmwareScene")), 5000));
            // The call Unity makes to ask for module 1's firmware; the brain's version comes back
            // in the log line awaited next.
            activity.unityGetFirmware(1);
            assertTrue(AppHost.runUntil(() -> logged.stream().anyMatch(m -> m.contains("GetFirmwareVersion  1.0.0")), 5000));
        } finally {
            Timber.uproot(tree);
        }
    }
}
