package com.lanbera.neuro.buildmod;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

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

    private static View find(View root, int id, String text) {
        if (root.getId() == id && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void openAProjectAndInstallAndUninstallAMod() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = OfficialJobTest.startAtHome(host, 2);
            View root = main.get().getWindow().getDecorView();
            assertTrue(main.get().findViewById(R.id.start_joint_linear).performClick());
            AppHost.settle(1500, 15000, t -> System.out.println("joint: " + t));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Line follower"), 15000));

            // The project's card opens its detail with its mods.
            View title = find(root, R.id.mod_title, "Line follower");
            ViewParent card = title.getParent();
            while (((View) card).getId() != R.id.moudle_card) {
                card = card.getParent();
            }
            assertTrue(((View) card).performClick());
            assertTrue(AppHost.runUntil(() -> OfficialJobTest.destination(main.get()) == R.id.fragment_jonitdevelopment_detail
                    && AppHost.texts().contains(app.getString(R.string.cr_gj_load_mod)), 15000));

            assertTrue(AppHost.tap(app.getString(R.string.cr_gj_load_mod)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_loaded)), 15000));

            assertTrue(AppHost.tap(app.getString(R.string.cr_gj_loaded)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_unload_mod_tip)), 5000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_gj_unload)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gj_load_mod)), 15000));
        }
    }
}
