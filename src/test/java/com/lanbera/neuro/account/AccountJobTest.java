/*
 * Drives the real MainActivity under Robolectric against the stub backend that AppHost starts,
 * working through the account screens by tapping views and typing into the right-hand form of the
 * card fragment. Everything written to System.out is teed into a buffer, and the verification
 * codes the backend prints are read back from it with regular expressions. Tests wait on
 * conditions through AppHost.runUntil rather than fixed sleeps, and clicks first wait for the
 * app's toast dialog to close. setUp marks first-run prompts as seen and clears any login;
 * tearDown stops the stubs, restores System.out and clears the preferences.
 */
package com.lanbera.neuro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseCardFragment;
import com.lanbera.neuro.community.newcommunity.CommunityJobTest;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.DeviceJobTest;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.luck.picture.lib.camera.CustomCameraView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account jobs from Home's avatar through the account card against stubs/backend: sign up with
 * the code the backend prints, then the profile; a stale session dropped at start, the password
 * reset by code, and the login whose session reaches the personal center; from the settings'
 * account tab: log out, change the password, delete the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class AccountJobTest {

    /**
     * Used to turn string resource ids into the exact texts that AppHost.texts and AppHost.tap
     * compare against.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Grows through the whole test and is never reset, so code and count search everything printed
     * so far.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The console stream from before setUp, which tearDown puts back.
     */
    private PrintStream out;
    private AppHost host;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        out = System.out;
        // The backend prints the codes, as a mail would bring them; the test reads them there.
        System.setOut(new PrintStream(new OutputStream() {
            // Each byte goes to both the console and the buffer, so the output stays visible while
            // the test can still read it.
            @Override
            public void write(int b) {
                out.write(b);
                printed.write(b);
            }
        }, true));
        // Created after the tee is installed, so anything the stubs print from here on lands in
        // printed.
        host = new AppHost();
        User_SP.setPrivacyDisclosureConfirmed();
        User_SP.setFirstOpenApp();
        // Home's guide and the day's pop-up are seen already: they lie over Home and take its touches.
        User_SP.setFirstOpenAppHome();
        // The value is in seconds and lies 60 s ahead of the current time.
        User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
        // Each test then begins as a guest; tests that need an account register or log in on their
        // own.
        AppDataManager.getInstance().clearLoginInfo();
    }

    @After
    public void tearDown() {
        // The stubs are stopped before System.out is restored, so anything they print while
        // stopping still goes through the tee.
        host.close();
        System.setOut(out);
        // The preferences outlive the test in this process: leave a fresh install behind.
        User_SP.clear();
    }

    /**
     * Returns the last matching six-digit code, not the first, because a single address can
     * receive several codes in one test, as in the reset test. It returns null until one has been
     * printed, and the runUntil conditions rely on that.
     */
    private String code(String to) {
        Matcher m = Pattern.compile("verification code for " + Pattern.quote(to) + ": (\\d{6})").matcher(printed.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * The primary navigation fragment of the nav host's child manager, i.e. the screen currently
     * on top of the main navigation.
     */
    private Fragment shown() {
        return activity.mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns 0 while the controller has no current destination yet.
     */
    private int destination() {
        NavDestination d = activity.mainNavFragment.getNavController().getCurrentDestination();
        return d == null ? 0 : d.getId();
    }

    /**
     * Requires the form to be resumed as well as of the right type, so the caller waits until any
     * card transition has finished before it types or taps.
     */
    private boolean form(Class<?> type) {
        return shown() instanceof BaseCardFragment && type.isInstance(((BaseCardFragment) shown()).getCurrentRightForm())
                && ((BaseCardFragment) shown()).getCurrentRightForm().isResumed();
    }

    /** Types into the edit text inside the current right form's view with this id. */
    private void type(int id, String text) {
        // The id can belong to a wrapper view around the input, so first looks for the edit text
        // inside it.
        View field = ((BaseCardFragment) shown()).getCurrentRightForm().getView().findViewById(id);
        EditText edit = field instanceof EditText ? (EditText) field : first(field);
        // Sets the text directly, without key events, which is enough for forms that read the
        // field when their button is pressed.
        edit.setText(text);
    }

    private void click(int id) throws InterruptedException {
        // A toast still showing would take the tap, so the tap waits until it has gone; the
        // assertion fails if the view is not shown or nothing takes the touch.
        noToast();
        assertTrue(AppHost.tap(((BaseCardFragment) shown()).getCurrentRightForm().getView().findViewById(id)));
    }

    /** The app's toast is a dialog over the whole screen that takes every touch until it goes. */
    private void noToast() throws InterruptedException {
        // Passes as soon as the toast is either absent or closed, and fails after 5 s.
        assertTrue(AppHost.runUntil(() -> activity.toastFragment == null || !activity.toastFragment.isShowing(), 5000));
    }

    /**
     * Counts occurrences by splitting: the -1 limit keeps trailing empty pieces, so a buffer that
     * mentions the address twice splits into 3 pieces and gives 2.
     */
    private int count(String to) {
        return printed.toString().split("verification code for " + Pattern.quote(to) + ":", -1).length - 1;
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the subtree
     * has none.
     */
    private static EditText first(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText e = first(((android.view.ViewGroup) view).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Searches the texts of every window, so a text shown in the toast's dialog also counts.
     */
    private boolean toast(int text) {
        // The app's toasts are a dialog over the screen.
        return AppHost.texts().contains(app.getString(text));
    }

    /**
     * Home may take a while to appear on a cold start, hence the 30 s wait; the avatar is tapped
     * only once its view exists.
     */
    private void openHomeAndTapAvatar() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                && destination() == R.id.fragment_home, 30000));
        assertTrue(AppHost.runUntil(() -> shown().getView().findViewById(R.id.image_heard_linear) != null, 5000));
        assertTrue(AppHost.tap(shown().getView().findViewById(R.id.image_heard_linear)));
    }

    @Test
    public void signUpWithTheMailedCodeThenCompleteTheProfile() throws Exception {
        openHomeAndTapAvatar();
        assertTrue(AppHost.runUntil(() -> form(com.lanbera.neuro.account.login.LoginFragment.class), 10000));
        assertTrue(AppHost.tap(app.getString(R.string.cr_user_register)));
        assertTrue(AppHost.runUntil(() -> form(com.lanbera.neuro.account.register.RegisterFragment.class), 10000));

        type(R.id.v_phone_edit, "ada@example.org");
        type(R.id.v_password_edit, "secret12");
        assertTrue(AppHost.tap(app.getString(R.string.cr_user_get_valiecode)));
        // Waits for both the printed code and the success toast, so the form has finished its
        // request before the code is typed in.
        assertTrue(AppHost.runUntil(() -> code("ada@example.org") != null && toast(R.string.cr_user_valitecode_sendsuccess), 10000));
        type(R.id.v_verification_code_edit, code("ada@example.org"));
        click(R.id.btn_register);

        assertTrue(AppHost.runUntil(() -> form(com.lanbera.neuro.account.info.UserInfoEditFragment.class), 10000));
        // Checked before the profile is saved: registering alone is expected to log the user in.
        assertTrue(User_SP.isLogin());
        type(R.id.v_nick_name, "Ada");
        click(R.id.btn_confirm);
        assertTrue(AppHost.runUntil(() -> toast(R.string.cr_user_update_success), 10000));

        // The session saved at sign-up carried the change: the server's profile has the new name.
        LoginResponse again = ApiHelper.getInstance().autoLogin().compose(ResponseTransformer.handleResult()).blockingFirst();
        assertEquals("Ada", again.user_info.nick_name);
        assertEquals("ada@example.org", again.user_info.email);
    }

    @Test
    public void aStaleSessionIsDroppedThenTheResetPasswordLogsInToThePersonalCenter() throws Exception {
        // The account is made through the API, outside the screens, and its login saved; only the
        // token is then overwritten, so the saved user remains but its session does not.
        ApiHelper api = ApiHelper.getInstance();
        api.sendRegisterVerifyCode("bo@example.org", "", "").blockingFirst();
        LoginResponse made = api.register("first12", "bo@example.org", "", "", 0, code("bo@example.org"))
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        AppDataManager.getInstance().saveLoginInfo(made);
        User_SP.setToken("stale");

        openHomeAndTapAvatar();
        // The start's auto-login refused the stale token, so the avatar asks for a login.
        assertTrue(AppHost.runUntil(() -> form(com.lanbera.neuro.account.login.LoginFragment.class), 10000));
        assertFalse(User_SP.isLogin());

        assertTrue(AppHost.tap(app.getString(R.string.cr_user_forgotpassword)));
        assertTrue(AppHost.runUntil(() -> form(com.lanbera.neuro.account.password_retrieve.ForgetPasswordFragment.class), 10000));
        type(R.id.v_phone_edit, "bo@example.org");
        type(R.id.v_password_edit, "second12");
        // The count is taken before the request because the registration code for this address is
        // already in printed. The wait below then knows a new code has arrived, and code returns
        // that newest one.
        int sent = count("bo@example.org");
        assertTrue(AppHost.tap(app.getString(R.string.cr_user_get_valiecode)));
        assertTrue(AppHost.runUntil(() -> count("bo@example.org") > sent && toast(R.string.cr_user_valitecode_sendsuccess), 10000));
        type(R.id.v_verification_code_edit, code("bo@example.org"));
        click(R.id.btn_confirm);
        assertTrue(AppHost.runUntil(() -> toast(R.string.cr_user_reset_password_success)
                && form(com.lanbera.neuro.account.login.LoginFragment.class), 10000));

        type(R.id.v_phone_edit, "bo@example.org");
        type(R.id.v_password_edit, "second12");
        click(R.id.btn_login);
        assertTrue(AppHost.runUntil(() -> toast(R.string.cr_user_login_success), 10000));
        assertTrue(User_SP.isLogin());
        // The reset kept the same account: the id saved at login matches the one made at
        // registration.
        assertEquals(made.user_info.user_id, User_SP.getUserId());
        assertNotNull(User_SP.getToken());

        // The new session reaches the next call: the avatar now opens the personal center.
        assertTrue(AppHost.runUntil(() -> destination() == R.id.fragment_home, 10000));
        // The login toast may still be covering Home, and it would take the tap on the avatar.
        noToast();
        assertTrue(AppHost.tap(shown().getView().findViewById(R.id.image_heard_linear)));
        assertTrue(AppHost.runUntil(() -> destination() != R.id.fragment_home
                && AppHost.texts().contains(made.user_info.nick_name), 10000));
    }

    /** Two guest robots named as one of the account's are moved in at login under names of their own. */
    @Test
    public void guestRobotsOfTheSameNameGetNamesApartAtLogin() throws Exception {
        ApiHelper api = ApiHelper.getInstance();
        api.sendRegisterVerifyCode("hal@example.org", "", "").blockingFirst();
        LoginResponse made = api.register("first12", "hal@example.org", "", "", 0, code("hal@example.org"))
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        // Three local robots, all named Rover, with model ids 9001 to 9003: the first belongs to
        // the account and the other two have user id 0, as guest rows do.
        int[] owners = {made.user_info.user_id, 0, 0};
        for (int i = 0; i < owners.length; i++) {
            UserConfiguration robot = new UserConfiguration();
            robot.model_id = 9001 + i;
            robot.user_id = owners[i];
            robot.model_name = "Rover";
            AppDataManager.getInstance().mDbHelper.insertUserConfigurations(robot);
        }

        openHomeAndTapAvatar();
        assertTrue(AppHost.runUntil(() -> form(com.lanbera.neuro.account.login.LoginFragment.class), 10000));
        type(R.id.v_phone_edit, "hal@example.org");
        type(R.id.v_password_edit, "first12");
        click(R.id.btn_login);
        // Login brings up the prompt about local robots; confirming it is what moves the guest
        // rows to the account.
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_custom_local_sync_upload_tip)), 10000));
        assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
        // The move is treated as finished once no rows with user id 0 remain.
        assertTrue(AppHost.runUntil(() -> AppDataManager.getInstance().mDbHelper.getUserConfigurationsByUserId(0).isEmpty(), 10000));

        Set<String> names = new HashSet<>();
        for (UserConfiguration robot : AppDataManager.getInstance().mDbHelper.getUserConfigurationsByUserId(made.user_info.user_id)) {
            names.add(robot.model_name);
        }
        // Compared as a set, so the test fixes which names come out but not which robot gets each
        // one.
        assertEquals(new HashSet<>(Arrays.asList("Rover", "Rover_1", "Rover_2")), names);
    }

    /** Logs in as email and opens the account tab of the settings. */
    private void openAccountSettings(String email) throws Exception {
        // The session exists before the activity starts. AppHost.logIn swaps System.out for its
        // own buffer while it registers, so that code never reaches printed, and later code and
        // count calls see only codes requested after this.
        AppHost.logIn(email);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                && destination() == R.id.fragment_home, 30000));
        // Navigates straight to the settings rather than through taps.
        activity.mainNavFragment.getNavController().navigate(NavGraphMainDirections.actionGlobalToSetting());
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.tv_personal) != null, 10000));
        assertTrue(AppHost.tap(activity.findViewById(R.id.tv_personal)));
        // The exit row appearing shows that the account tab has been built.
        assertTrue(AppHost.runUntil(() -> DeviceJobTest.find(R.id.ll_exit) != null, 10000));
    }

    @Test
    public void logOutFromTheSettingsReturnsHomeAsAGuest() throws Exception {
        openAccountSettings("cy@example.org");
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.ll_exit)));
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_set_logout_tip)), 5000));
        assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
        assertTrue(AppHost.runUntil(() -> toast(R.string.cr_user_logout_success) && destination() == R.id.fragment_home, 10000));
        assertFalse(User_SP.isLogin());
    }

    /** Two quick Backs on the profile card close it once: the settings stay. */
    @Test
    public void twoQuickBacksOnTheProfileCardReturnToTheSettings() throws Exception {
        openAccountSettings("gus@example.org");
        // The settings destination's id, recorded so the test can check that it is shown again
        // after both Backs.
        int settings = destination();
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.ll_user_info)));
        assertTrue(AppHost.runUntil(() -> form(com.lanbera.neuro.account.info.UserInfoEditFragment.class), 10000));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same event is sent twice with no looper run in between, so the second Back arrives
        // while the first close is still pending.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(AppHost.runUntil(() -> destination() == settings, 5000));
        // Runs the looper until the texts stay unchanged for 1 s, so a late second close would
        // have time to show before the final check.
        AppHost.settle(1000, 5000, t -> { });
        assertEquals(settings, destination());
    }

    @Test
    public void changeThePasswordWithTheMailedCode() throws Exception {
        openAccountSettings("dee@example.org");
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.ll_password_reset)));
        assertTrue(AppHost.runUntil(() -> form(com.lanbera.neuro.account.password_modify.ModifyPasswordFragment.class), 10000));
        // The account is filled in from the logged-in user.
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("dee@example.org"), 5000));
        type(R.id.v_password_edit, "third123");
        assertTrue(AppHost.tap(app.getString(R.string.cr_user_get_valiecode)));
        // Only this request's code can be in printed, because the code from logIn was kept out of
        // the buffer.
        assertTrue(AppHost.runUntil(() -> code("dee@example.org") != null && toast(R.string.cr_user_valitecode_sendsuccess), 10000));
        type(R.id.v_verification_code_edit, code("dee@example.org"));
        click(R.id.btn_confirm);
        assertTrue(AppHost.runUntil(() -> toast(R.string.cr_user_updatepassword_success), 10000));
        // Logging in again with the new password through the API confirms that the server accepted
        // the change.
        LoginResponse again = ApiHelper.getInstance().login("third123", "dee@example.org", "")
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        assertEquals("dee@example.org", again.user_info.email);
    }

    @Test
    public void aNewPortraitIsPickedCroppedAndUploaded() throws Exception {
        CommunityJobTest.pictureOnTheDevice();
        // The picker needs storage read permission granted in order to list pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DeviceJobTest.onWifi(app);
        openAccountSettings("fay@example.org");
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.ll_user_info)));
        assertTrue(AppHost.runUntil(() -> DeviceJobTest.find(R.id.img_user_portrait) != null, 10000));
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.img_user_portrait)));
        assertTrue(AppHost.runUntil(() -> destination() == R.id.picture_select_fragment, 10000));
        // The grid: the camera cell, then the picture; then the square crop.
        RecyclerView grid = activity.findViewById(R.id.picture_recycler);
        // Waits for both grid cells to be bound before tapping the second one.
        assertTrue(AppHost.runUntil(() -> grid.getChildCount() == 2, 10000));
        assertTrue(AppHost.tap(grid.getChildAt(1)));
        assertTrue(AppHost.tap(app.getString(R.string.ok)));
        assertTrue(AppHost.runUntil(() -> destination() == R.id.u_crop_fragment && DeviceJobTest.find(R.id.iv_crop) != null, 10000));
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.picture_tv_ok)));
        assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> toast(R.string.cr_user_update_success), 15000));
        // The server keeps the new portrait, cropped to 200 x 200, and serves it.
        LoginResponse again = ApiHelper.getInstance().autoLogin().compose(ResponseTransformer.handleResult()).blockingFirst();
        // The portrait is fetched from the stub's file URL and decoded, so the size is checked on
        // the server's copy rather than on the one shown in the app.
        Bitmap served = BitmapFactory.decodeStream(new URL(host.backend.fileUrl() + again.user_info.head_path).openStream());
        assertEquals(200, served.getWidth());
        assertEquals(200, served.getHeight());
    }

    @Test
    public void aPortraitIsTakenWithTheAppCameraThenCroppedAndUploaded() throws Exception {
        CommunityJobTest.pictureOnTheDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DeviceJobTest.onWifi(app);
        openAccountSettings("gus@example.org");
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.ll_user_info)));
        assertTrue(AppHost.runUntil(() -> DeviceJobTest.find(R.id.img_user_portrait) != null, 10000));
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.img_user_portrait)));
        // The picker's camera cell opens the app's own camera screen.
        assertTrue(AppHost.runUntil(() -> destination() == R.id.picture_select_fragment
                && ((RecyclerView) activity.findViewById(R.id.picture_recycler)).getChildCount() == 2, 10000));
        // Child 0 is the camera cell.
        assertTrue(AppHost.tap(((RecyclerView) activity.findViewById(R.id.picture_recycler)).getChildAt(0)));
        assertTrue(AppHost.runUntil(() -> destination() == R.id.picture_custom_camera_fragment
                && DeviceJobTest.find(R.id.m_camera_view) != null, 10000));
        // The shutter is taken as the first child of the camera view's capture layout.
        View shutter = ((CustomCameraView) DeviceJobTest.find(R.id.m_camera_view)).getCaptureLayout().getChildAt(0);
        assertTrue(AppHost.tap(shutter));
        // The shot is shown for confirmation; confirmed, it goes to the square crop.
        assertTrue(AppHost.runUntil(() -> AppHost.tap("\u2713"), 10000));
        assertTrue(AppHost.runUntil(() -> destination() == R.id.u_crop_fragment && DeviceJobTest.find(R.id.iv_crop) != null, 10000));
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.picture_tv_ok)));
        // The screen's texts serve as the failure message, to show what was on screen if the toast
        // never appears.
        assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> toast(R.string.cr_user_update_success), 15000));
        LoginResponse again = ApiHelper.getInstance().autoLogin().compose(ResponseTransformer.handleResult()).blockingFirst();
        Bitmap served = BitmapFactory.decodeStream(new URL(host.backend.fileUrl() + again.user_info.head_path).openStream());
        // Only the width is checked here.
        assertEquals(200, served.getWidth());
    }

    @Test
    public void deleteTheAccountWithTheMailedCode() throws Exception {
        openAccountSettings("eve@example.org");
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.ll_delete_account)));
        // The server's notice, then the code dialog.
        assertTrue(AppHost.runUntil(() -> destination() == R.id.fragment_log_out && AppHost.texts().contains("Cancel your account"), 10000));
        assertTrue(AppHost.tap(DeviceJobTest.find(R.id.logout)));
        assertTrue(AppHost.runUntil(() -> DeviceJobTest.find(R.id.et_text) != null, 5000));
        assertTrue(AppHost.tap(app.getString(R.string.cr_user_get_valiecode)));
        // The code is typed straight into the dialog's field, because this dialog is not a card
        // form.
        assertTrue(AppHost.runUntil(() -> code("eve@example.org") != null, 10000));
        ((EditText) DeviceJobTest.find(R.id.et_text)).setText(code("eve@example.org"));
        assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
        assertTrue(AppHost.runUntil(() -> destination() == R.id.fragment_home, 10000));
        assertFalse(User_SP.isLogin());
        // The account is gone from the server.
        assertEquals(1, count("eve@example.org"));
        // Asking for a registration code for the same address succeeds and prints a second code,
        // which shows the address is free to register again.
        ApiHelper.getInstance().sendRegisterVerifyCode("eve@example.org", "", "").compose(ResponseTransformer.handleResult()).blockingFirst();
        assertEquals(2, count("eve@example.org"));
    }
}
