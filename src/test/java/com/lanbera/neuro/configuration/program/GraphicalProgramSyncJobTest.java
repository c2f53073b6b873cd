package com.lanbera.neuro.configuration.program;

import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.PYTHON;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.back;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.load;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.robotMenu;
import static com.lanbera.neuro.configuration.program.GraphicalProgramJobTest.saveAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/**
 * A signed-in user's graphical program goes up to stubs/backend with its robot when My robots
 * syncs, and comes down to a phone that lacks it. Its own class: the app's singletons outlive a test in this process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class GraphicalProgramSyncJobTest {

    private static List<GraphicalProgram> cloud() {
        return ApiHelper.getInstance().getUserConfigurationList().blockingFirst().data.gui_list;
    }

    private static List<GraphicalProgram> local() {
        return AppDataManager.getInstance().mDbHelper.getGraphicalProgramsOfUser(AppDataManager.getInstance().getUserId());
    }

    @Test
    public void aSignedInUsersProgramSyncsWithTheCloud() throws Exception {
        try (AppHost host = new AppHost()) {
            AppHost.logIn("coder@example.com");
            MainActivity activity = robotMenu(host);
            assertTrue(activity.findViewById(R.id.programm_image).performClick());
            BridgeWebView web = load(new JsonObject[1]);
            saveAs(web, "Wave");
            back(activity, web);

            // Back in My robots, the sync sends the robot and its program up.
            activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
            assertTrue(AppHost.runUntil(() -> cloud().size() == 1, 15000));
            GraphicalProgram up = cloud().get(0);
            assertEquals("Wave", up.gui_name);
            assertTrue(AppHost.runUntil(() -> local().size() == 1 && local().get(0).db_sync_state == 1
                    && local().get(0).gui_id == up.gui_id, 10000));

            // Another phone without it: the next sync brings the program and its files down.
            AppHost.settle(500, 5000, t -> { });
            GraphicalProgram program = local().get(0);
            File folder = new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + program.model_id, program.model_gui_source_local_path);
            AppDataManager.getInstance().mDbHelper.deleteGraphicalPrograms(program);
            for (File file : folder.listFiles()) {
                assertTrue(file.delete());
            }
            assertTrue(folder.delete());
            activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
            assertTrue(AppHost.runUntil(() -> local().size() == 1, 15000));
            GraphicalProgram down = local().get(0);
            assertEquals("Wave", down.gui_name);
            assertEquals(PYTHON, FileManager.readFile(new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + down.model_id,
                    down.model_gui_source_local_path + "/graphical.py")));
        }
    }
}
