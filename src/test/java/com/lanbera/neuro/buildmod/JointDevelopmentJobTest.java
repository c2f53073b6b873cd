/*
 * Runs joint-development user journeys end to end through MainActivity, driving taps, text entry
 * and navigation with AppHost against the stub backend, then checking each outcome on screen and
 * through ApiHelper or the local database. Each test opens an AppHost in try-with-resources, logs
 * in through openHome as a given user id and, where it needs a project, goes on with openDetail,
 * which leaves the first project's detail on screen. The order matters: openDetail looks for the
 * project list that openHome waits for. Every wait goes through AppHost with a limit in
 * milliseconds, and each result is asserted true, so a timeout fails the test at that step.
 */
package com.lanbera.neuro.buildmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.OfficialJobTest;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.DeviceJobTest;
import com.lanbera.neuro.main.MainActivity;

import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;

/** Joint development from Home against stubs/backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class JointDevelopmentJobTest {

    /**
     * Used only to resolve string resources, so the expected texts follow the app's resources
     * rather than being written out here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts logged in as uid and opens joint development from Home. */
    private ActivityController<MainActivity> openHome(AppHost host, int uid) throws InterruptedException {
        // Home's guide and the promotions were seen on an earlier start.
        User_SP.setFirstOpenAppHome();
        // The timestamp is stored in seconds: the current time in milliseconds divided by 1000.
        User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000L);
        // Only after both flags are set does the app start, so Home reads them on its first load.
        ActivityController<MainActivity> main = OfficialJobTest.startAtHome(host, uid);
        assertTrue(AppHost.tap(main.get().findViewById(R.id.start_joint_linear)));
        // The prize-pool total tip only appears once the joint-development home has loaded, so it
        // serves as the sign that the screen is ready.
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_bux_totaltip)), 15000));
        return main;
    }

    /** From the joint-development home, opens the first project's detail. */
    private void openDetail(ActivityController<MainActivity> main) throws InterruptedException {
        // The projects lie below the prize-pool header: scroll to the first.
        RecyclerView list = main.get().findViewById(R.id.recyclerview);
        // Position 0 is the header, so 1 is the first project; the scroll makes RecyclerView bind
        // that row.
        list.scrollToPosition(1);
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Line follower"), 5000));
        // The tap sits inside the condition so it is tried again until the row has been laid out
        // after the scroll and the card accepts it.
        assertTrue(AppHost.runUntil(() -> AppHost.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.moudle_card)), 5000));
        assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_jonitdevelopment_detail, 10000));
        // Lets the detail screen finish loading before the callers read or scroll it; the callback
        // does nothing.
        AppHost.settle(1500, 10000, t -> { });
    }

    @Test
    public void openAProjectAndInstallAndUninstallAMod() throws Exception {
        // Closing the host at the end of the block happens even when an assertion fails partway.
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = openHome(host, 2);
            openDetail(main);
            ((RecyclerView) main.get().findViewById(R.id.recyclerView)).scrollToPosition(1);
            // The detail's own list, scrolled to its second row, is where the load-mod button
            // lives.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_load_mod)), 10000));

            // Tapping the load label must end with the loaded label, which shows the mod is
            // installed.
            assertTrue(AppHost.tapUntil(app.getString(R.string.cr_gj_load_mod), () -> AppHost.texts().contains(app.getString(R.string.cr_gj_loaded)), 15000));

            // Tapping the loaded label asks for confirmation with the unload tip instead of
            // unloading at once.
            assertTrue(AppHost.tapUntil(app.getString(R.string.cr_gj_loaded), () -> AppHost.texts().contains(app.getString(R.string.cr_gj_unload_mod_tip)), 10000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_gj_unload)));
            // Once unloaded, the button goes back to the load label.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_load_mod)), 15000));

            // Unloaded, the mod stays out of the user's robots after Play, on the phone and on the server.
            ((RecyclerView) main.get().findViewById(R.id.recyclerView)).scrollToPosition(0);
            // Play counts as done once the screen is no longer the project detail.
            assertTrue(AppHost.tapUntil(app.getString(R.string.cr_gf_play),
                    () -> AppHost.destination(main.get()) != R.id.fragment_jonitdevelopment_detail, 15000));
            AppHost.settle(1500, 10000, t -> { });
            // The same rule is checked twice, first in the local database for user 2 and then, on
            // the next line, in the server's list taken with blockingFirst.
            assertTrue(AppDataManager.getInstance().mDbHelper.getUserConfigurationsByUserId(2).stream().noneMatch(c -> c.com_from == 3));
            assertTrue(ApiHelper.getInstance().getUserConfigurationList().blockingFirst().data.list.stream().noneMatch(c -> c.com_from == 3));
        }
    }

    /** Module counts that meet the project's needs, recorded from its detail, settle its module hint. */
    @Test
    public void theModulesRecordedMeetTheProjectsNeeds() throws Exception {
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = openHome(host, 2);
            openDetail(main);
            // The module-less hint is tapped to open the user's module list.
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_gf_module_less)), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_mymodule, 10000));
            RecyclerView modules = main.get().findViewById(R.id.recyclerView);
            // Wheel 2, distance sensor 1, skeleton 2: what the line follower needs.
            for (int position : new int[]{2, 2, 3, 6, 6}) {
                assertTrue(AppHost.tap(modules.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.plus)));
            }
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            // On failure the message lists the texts on screen; success means the detail is back
            // and shows the module-more hint in place of the module-less one.
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_jonitdevelopment_detail
                    && AppHost.texts().contains(app.getString(R.string.cr_gf_module_more)), 10000));
        }
    }

    /** Enter control puts the project's robot in the library and opens it; the mods run are reported (exeBux). */
    @Test
    public void enterControlOpensTheProjectRobotAndPaysForTheModsRun() throws Exception {
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = openHome(host, 1);
            openDetail(main);
            ((RecyclerView) main.get().findViewById(R.id.recyclerView)).scrollToPosition(1);
            // Here the project is opened as user 1.
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_gj_load_mod)), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_loaded)), 15000));

            ((RecyclerView) main.get().findViewById(R.id.recyclerView)).scrollToPosition(0);
            // The result is kept so that a failure reports the current destination and texts
            // alongside it.
            boolean shown = AppHost.tapUntil(app.getString(R.string.cr_gf_play),
                    () -> AppHost.destination(main.get()) == R.id.user_configuration_menu_fragment, 15000);
            assertTrue(AppHost.destination(main.get()) + " " + AppHost.texts(), shown);
            // The installed mod's author (Robo Fan) gets a bux from the pool.
            assertTrue(AppHost.runUntil(() -> ApiHelper.getInstance().getBuildModHome(1, 1, 10).blockingFirst()
                    .data.build_module.list.pre_bux_count == 1, 10000));
        }
    }

    /** The project robot's menu takes the programs of the project's mods into the robot. */
    @Test
    public void theModsProgramsAreTakenIntoTheProjectRobot() throws Exception {
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = openHome(host, 1);
            openDetail(main);
            ((RecyclerView) main.get().findViewById(R.id.recyclerView)).scrollToPosition(1);
            assertTrue(AppHost.tapUntil(app.getString(R.string.cr_gj_load_mod), () -> AppHost.texts().contains(app.getString(R.string.cr_gj_loaded)), 15000));
            ((RecyclerView) main.get().findViewById(R.id.recyclerView)).scrollToPosition(0);
            assertTrue(AppHost.tapUntil(app.getString(R.string.cr_gf_play),
                    () -> AppHost.destination(main.get()) == R.id.user_configuration_menu_fragment, 15000));
            // The program count is taken before calling the mod, as the baseline for the final
            // check.
            int programs = AppDataManager.getInstance().mDbHelper.getGraphicalProgramsOfUser(1).size();
            assertTrue(AppHost.runUntil(() -> main.get().findViewById(R.id.show_mod_dialog) != null
                    && AppHost.tap(main.get().findViewById(R.id.show_mod_dialog)), 5000));
            // The call-mod entry is looked up with DeviceJobTest.find rather than in the activity,
            // and is tapped once it exists.
            assertTrue(AppHost.runUntil(() -> DeviceJobTest.find(R.id.mod_call) != null && AppHost.tap(DeviceJobTest.find(R.id.mod_call)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_callmod
                    && AppHost.texts().contains(app.getString(R.string.cr_gc_ref_mod)), 5000));
            // All the mod's programs, taken into the robot.
            assertTrue(AppHost.tap(app.getString(R.string.cr_custom_graphic_library)));
            // The mod's library lists its program Follow.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Follow"), 5000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_all)));
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            // Taking all of the mod's programs must raise user 1's stored program count by exactly
            // one, and leave the robot's menu on screen.
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.user_configuration_menu_fragment
                    && AppDataManager.getInstance().mDbHelper.getGraphicalProgramsOfUser(1).size() == programs + 1, 10000));
        }
    }

    /** A user applies to start a project with a cover and one of their robots; the project is listed. */
    @Test
    public void applyToStartAProject() throws Exception {
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = openHome(host, 2);
            // A robot of the user's library, and the photo the picker hands back.
            Path model = Paths.get(Constant.USER_MODEL_LOCAL_XML_PATH, "maze.json");
            Path picture = Paths.get(Constant.USER_MODEL_LOCAL_IMG_PATH, "maze.png");
            Files.createDirectories(model.getParent());
            Files.createDirectories(picture.getParent());
            // The source paths are relative, so they resolve against the test's working directory.
            Files.copy(Paths.get("stubs/backend/data/files/builds/line.xml"), model, StandardCopyOption.REPLACE_EXISTING);
            Files.copy(Paths.get("stubs/backend/data/files/img/build.png"), picture, StandardCopyOption.REPLACE_EXISTING);
            UserConfiguration robot = new UserConfiguration();
            robot.user_id = 2;
            robot.model_name = "Maze bot";
            // Only file names are stored; they match the two files copied above.
            robot.model_xml_local_path = "maze.json";
            robot.model_pic_local_path = "maze.png";
            robot.x_number = "{}";
            AppDataManager.getInstance().mDbHelper.insertUserConfigurations(robot);
            LocalMedia cover = new LocalMedia();
            cover.setPath(picture.toString());
            cover.setMimeType("image/png");
            // The selected media must be saved before the apply form opens.
            AppDataManager.getInstance().saveSelectedMedias(new ArrayList<>(Collections.singletonList(cover)));

            assertTrue(AppHost.tap(main.get().findViewById(R.id.header_top_apply)));
            assertTrue(AppHost.runUntil(() -> main.get().findViewById(R.id.add_configuration) != null, 10000));
            ((EditText) main.get().findViewById(R.id.edit_title)).setText("Maze solver");
            ((EditText) main.get().findViewById(R.id.edit_mod_content)).setText("Robots that find their way out.");
            assertTrue(AppHost.tap(main.get().findViewById(R.id.add_configuration)));
            // The robot picker labels each row with a number prefix, so the new robot appears as
            // No.0 followed by its name.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_selectmod
                    && AppHost.texts().contains("No.0Maze bot"), 10000));
            RecyclerView robots = main.get().findViewById(R.id.recyclerView);
            // Tapping the first row picks the robot and returns to the apply form, which then
            // shows its name.
            assertTrue(AppHost.tap(robots.findViewHolderForAdapterPosition(0).itemView));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_applymod
                    && AppHost.texts().contains("Maze bot"), 10000));
            assertTrue(AppHost.tap(main.get().findViewById(R.id.post)));
            // After the success message, the app goes back to the joint-development home.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_send_success)), 15000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_jointdevelopmentHome, 5000));
            // Searching the server for Maze must find exactly one project, the one just sent.
            assertEquals(1, ApiHelper.getInstance().searchCommonBuildApi("Maze", 1, 1, 10).blockingFirst().data.count);
        }
    }

    @Test
    public void searchFindsAProject() throws Exception {
        try (AppHost host = new AppHost()) {
            // User id 0 is enough here, since searching needs no project of one's own.
            ActivityController<MainActivity> main = openHome(host, 0);
            assertTrue(AppHost.tap(main.get().findViewById(R.id.search)));
            assertTrue(AppHost.runUntil(() -> main.get().findViewById(R.id.et_search) != null, 5000));
            EditText search = main.get().findViewById(R.id.et_search);
            search.setText("follow");
            // The keyboard's action key: the one the field asks for.
            search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            // The result count reads as 1 followed by the count label.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_jonitdevelopmentsearchresult
                    && AppHost.texts().contains("Line follower")
                    && AppHost.texts().contains("1" + app.getString(R.string.cr_cm_count_acticle)), 10000));
        }
    }

    @Test
    public void theAdminUpdatesTheProjectAndHandsItToAContributor() throws Exception {
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = openHome(host, 1);
            openDetail(main);
            // The admin updates the project's description first.
            assertTrue(AppHost.tap(main.get().findViewById(R.id.rightText)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_applymod
                    && main.get().findViewById(R.id.edit_mod_content) != null, 10000));
            ((EditText) main.get().findViewById(R.id.edit_mod_content)).setText("Follow lines faster and share how.");
            assertTrue(AppHost.tap(main.get().findViewById(R.id.post)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_apply_update_ok))
                    && AppHost.destination(main.get()) == R.id.fragment_jonitdevelopment_detail, 10000));
            // The new description is read back from the server's project detail.
            assertEquals("Follow lines faster and share how.",
                    ApiHelper.getInstance().detailBuild(1, 1, 1, 12).blockingFirst().data.list.build_content);

            assertTrue(AppHost.runUntil(() -> AppHost.tap(main.get().findViewById(R.id.header_contributor_count)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_getaward
                    && AppHost.texts().contains("Robo Fan") && AppHost.texts().contains("Faster line following"), 10000));
            RecyclerView members = main.get().findViewById(R.id.recyclerView);
            // The row's more button opens the menu that holds the hand-over action.
            assertTrue(AppHost.tap(members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more)));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_gj_admin_move)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_admin_move_tip)), 5000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_admin_move_ok)), 10000));
            // After the hand-over, the project's auth_id on the server is 2.
            assertEquals(2, ApiHelper.getInstance().detailBuild(1, 1, 1, 12).blockingFirst().data.list.auth_id);

            // A member's avatar opens their personal center with their posts.
            assertTrue(AppHost.runUntil(() -> AppHost.tap(members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_header)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.other_personal_center_fragment
                    && AppHost.texts().contains("My dancing arm"), 10000));
        }
    }

    /** A hand-over that the server refuses, the project being handed over meanwhile elsewhere, is shown as refused. */
    @Test
    public void aHandOverTheServerRefusesIsShownAsRefused() throws Exception {
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = openHome(host, 1);
            openDetail(main);
            assertTrue(AppHost.runUntil(() -> AppHost.tap(main.get().findViewById(R.id.header_contributor_count)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_getaward
                    && AppHost.texts().contains("Robo Fan"), 10000));
            // The admin hands the project over on another device while this list is open.
            ApiHelper.getInstance().changerManageAuth(1, 2).blockingFirst();
            RecyclerView members = main.get().findViewById(R.id.recyclerView);
            assertTrue(AppHost.tap(members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more)));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_gj_admin_move)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_admin_move_tip)), 5000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            // The refusal text is the server's own message, as shown on screen.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Only the project's admin can hand it over"), 10000));
            // The success text must not appear as well.
            assertFalse(AppHost.texts().contains(app.getString(R.string.cr_gj_admin_move_ok)));
        }
    }

    /** The home's discussion wall takes a signed-in user's comment. */
    @Test
    public void aCommentOnTheWallIsPostedAndListed() throws Exception {
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = openHome(host, 2);
            assertTrue(AppHost.runUntil(() -> main.get().findViewById(R.id.comment_edit) != null
                    && AppHost.tap(main.get().findViewById(R.id.comment_edit)), 5000));
            assertTrue(AppHost.runUntil(() -> main.get().findViewById(R.id.et_comment_edit) != null, 10000));
            ((EditText) main.get().findViewById(R.id.et_comment_edit)).setText("Who builds the gripper?");
            assertTrue(AppHost.tap(main.get().findViewById(R.id.commit)));
            // The field shows the text at once, so the server's list is what says it was posted.
            assertTrue(AppHost.runUntil(() -> ApiHelper.getInstance().getNewCommentList(4, 0, 0).blockingFirst().data.list.stream()
                    .anyMatch(c -> "Who builds the gripper?".equals(c.content)), 10000));
        }
    }

    @Test
    public void myBuxOpensTheBuxPage() throws Exception {
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = openHome(host, 2);
            assertTrue(AppHost.tap(main.get().findViewById(R.id.header_my_bux)));
            // A one-element array lets the lambda store the intent it finds.
            Intent[] view = new Intent[1];
            // getNextStartedActivity takes the next intent the activity started, so each poll
            // consumes one.
            assertTrue(AppHost.runUntil(() -> (view[0] = Shadows.shadowOf(main.get()).getNextStartedActivity()) != null, 10000));
            assertEquals(Intent.ACTION_VIEW, view[0].getAction());
            // The page behind the intent's URL is fetched and read whole, and must name Robo Fan.
            try (InputStream in = new URL(view[0].getDataString()).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Robo Fan"));
            }
        }
    }
}
