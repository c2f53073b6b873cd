package com.lanbera.neuro.buildmod;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.OfficialJobTest;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Joint development from Home: the project list, a project's mods, installing and uninstalling one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class JointDevelopmentJobTest {

    @Test
    public void openAProjectAndInstallAndUninstallAMod() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = OfficialJobTest.startAtHome(host, 2);
            assertTrue(main.get().findViewById(R.id.start_joint_linear).performClick());
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_bux_totaltip)), 15000));
            // The projects lie below the prize-pool header: scroll to the first.
            RecyclerView list = main.get().findViewById(R.id.recyclerview);
            list.scrollToPosition(1);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Line follower"), 5000));

            // The project's card opens its detail with its mods.
            assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.moudle_card).performClick());
            assertTrue(AppHost.runUntil(() -> OfficialJobTest.destination(main.get()) == R.id.fragment_jonitdevelopment_detail, 10000));
            AppHost.settle(1500, 10000, t -> { });
            ((RecyclerView) main.get().findViewById(R.id.recyclerView)).scrollToPosition(1);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_load_mod)), 10000));

            assertTrue(AppHost.tapUntil(app.getString(R.string.cr_gj_load_mod), () -> AppHost.texts().contains(app.getString(R.string.cr_gj_loaded)), 15000));

            assertTrue(AppHost.tapUntil(app.getString(R.string.cr_gj_loaded), () -> AppHost.texts().contains(app.getString(R.string.cr_gj_unload_mod_tip)), 10000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_gj_unload)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_load_mod)), 15000));
        }
    }
}
