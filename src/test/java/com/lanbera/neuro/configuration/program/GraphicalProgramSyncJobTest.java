/*
 * Drives the app end to end under Robolectric so that a signed-in user's graphical program makes a
 * round trip to the server. The user saves a program in the editor and opens My robots to start a
 * sync, and the test polls both the server list (cloud) and the local database (local) until they
 * agree. It then removes the local row and its source folder and syncs again, expecting the
 * program and its Python source to be restored. Finally it opens the program from the custom
 * graphic library tab, saves it under a new name and waits for the server copy to carry that name.
 * The editor work is done by helpers and the static robot field from GraphicalProgramJobTest. Each
 * step relies on state that the previous sync left in the app's singletons, so the order matters.
 */
package com.lanbera.neuro.configuration.program;

import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.PYTHON;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.back;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.item;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.load;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.robotMenu;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.saveAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.custom.CustomConfigurationJobTest;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/**
 * A signed-in user's graphical program goes up to stubs/backend with its robot when My robots
 * syncs, comes down to a phone that lacks it, and an edit there goes up again. Its own class: the app's singletons outlive a test in this process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class GraphicalProgramSyncJobTest {

    /**
     * Blocks for the first emission of the user's configuration list and returns its gui_list. It
     * is called afresh on every poll rather than cached, so each check sees the server's current
     * list.
     */
    private static List<GraphicalProgram> cloud() {
        return ApiHelper.getInstance().getUserConfigurationList().blockingFirst().data.gui_list;
    }

    private static List<GraphicalProgram> local() {
        // Only rows for the user id AppDataManager currently holds are returned, so this reflects
        // the signed-in user alone.
        return AppDataManager.getInstance().mDbHelper.getGraphicalProgramsOfUser(AppDataManager.getInstance().getUserId());
    }

    /** Taps the menu's tab titled label. */
    private static boolean tab(View view, String label) {
        // A depth-first search that accepts only a shown, clickable TextView whose text equals the
        // label exactly, and returns whatever the tap returns.
        if (view instanceof TextView && view.isShown() && view.hasOnClickListeners() && label.contentEquals(((TextView) view).getText())) {
            return AppHost.tap(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in order and the search stops at the first successful tap,
                // so at most one view is tapped per call.
                if (tab(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        // Returning false when nothing matched lets the runUntil at the caller keep polling until
        // the tab has been laid out.
        return false;
    }

    @Test
    public void aSignedInUsersProgramSyncsWithTheCloud() throws Exception {
        // Try-with-resources closes the host even when an assertion fails partway through.
        try (AppHost host = new AppHost()) {
            AppHost.logIn("coder@example.com");
            MainActivity activity = robotMenu(host);
            assertTrue(AppHost.tap(activity.findViewById(R.id.programm_image)));
            BridgeWebView web = load(new JsonObject[1]);
            saveAs(web, "Wave");
            back(activity, web);

            // Back in My robots, the sync sends the robot and its program up.
            activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
            // Exactly one program must reach the server; a second upload of the same program would
            // make the size 2 and fail here.
            assertTrue(AppHost.runUntil(() -> cloud().size() == 1, 15000));
            GraphicalProgram up = cloud().get(0);
            assertEquals("Wave", up.gui_name);
            // The local row must show sync state 1 and the server's gui_id. That ties the row
            // deleted below to the copy the server holds.
            assertTrue(AppHost.runUntil(() -> local().size() == 1 && local().get(0).db_sync_state == 1
                    && local().get(0).gui_id == up.gui_id, 10000));

            // Another phone without it: the next sync brings the program and its files down.
            AppHost.settle(500, 5000, t -> { });
            GraphicalProgram program = local().get(0);
            File folder = new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + program.model_id, program.model_gui_source_local_path);
            AppDataManager.getInstance().mDbHelper.deleteGraphicalPrograms(program);
            // listFiles returns null for a missing folder, which would throw here. A subfolder
            // inside would make its delete return false and fail the assertion.
            for (File file : folder.listFiles()) {
                assertTrue(file.delete());
            }
            // The folder can only be deleted after it has been emptied, because File.delete fails
            // on a non-empty directory.
            assertTrue(folder.delete());
            activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
            assertTrue(AppHost.runUntil(() -> local().size() == 1, 15000));
            GraphicalProgram down = local().get(0);
            assertEquals("Wave", down.gui_name);
            // The downloaded source must equal PYTHON, the text the editor saved at the start.
            assertEquals(PYTHON, FileManager.readFile(new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + down.model_id,
                    down.model_gui_source_local_path + "/graphical.py")));

            // Edited there and saved as another name, the next sync updates the cloud's copy.
            AppHost.settle(500, 5000, t -> { });
            // This is a one-element array so the lambda can update the last tap time, since a
            // lambda can only capture effectively final locals.
            long[] tapped = {0};
            assertTrue(AppHost.runUntil(() -> {
                // Polling ends as soon as the user configuration menu is showing, which means the
                // card tap has taken effect.
                if (AppHost.destination(activity) == R.id.user_configuration_menu_fragment) {
                    return true;
                }
                View card = activity.findViewById(R.id.rename);
                // Climbs from the rename view to the direct child of the RecyclerView, so the tap
                // lands on the whole card.
                while (card != null && !(card.getParent() instanceof RecyclerView)) {
                    card = (View) card.getParent();
                }
                // Taps at most once every 2000 ms, so a tap whose navigation is still pending is
                // not repeated on every poll.
                if (card != null && System.currentTimeMillis() - tapped[0] > 2000) {
                    tapped[0] = System.currentTimeMillis();
                    AppHost.tap(card);
                }
                return false;
            }, 15000));
            // The tab's title comes from the string resource, so the match follows the test's
            // configured locale.
            assertTrue(AppHost.runUntil(() -> tab(activity.getWindow().getDecorView(),
                    RuntimeEnvironment.getApplication().getString(R.string.cr_custom_graphic_library)), 5000));
            item(activity, "Wave", R.id.edit);
            web = load(new JsonObject[1]);
            // The robot now has the id the cloud gave it.
            GraphicalProgramJobTest.robot = AppDataManager.getInstance().mDbHelper.getUserConfigurationsByUserId(down.user_id).get(0);
            saveAs(web, "Walk");
            back(activity, web);
            activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
            // The server still holds a single program, now named Walk, which shows that the sync
            // replaced the copy rather than adding another.
            assertTrue(AppHost.runUntil(() -> cloud().size() == 1 && "Walk".equals(cloud().get(0).gui_name), 15000));
        }
    }
}
