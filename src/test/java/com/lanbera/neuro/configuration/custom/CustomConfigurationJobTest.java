package com.lanbera.neuro.configuration.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ButtonInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.custom.match.UserConfigurationMatchFragmentArgs;
import com.lanbera.neuro.configuration.custom.match.UserConfigurationResetFragmentArgs;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.configuration.official.OfficialJobTest;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * My robots against stubs/brain: from Home to the list, "+" with the brain connected, the
 * brain's role mode left, the model captured and named; the robot is stored and its menu opens;
 * back in the list it is renamed, copied and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class CustomConfigurationJobTest {

    /** Starts at Home, past the first-open steps and the promotions, with the brain connected as the connect page does. */
    public static MainActivity home(AppHost host) throws InterruptedException {
        User_SP.setPrivacyDisclosureConfirmed();
        User_SP.setFirstOpenApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 30000));
        assertTrue(OfficialJobTest.closePromotions());
        AppDataManager.getInstance().mSocketManager.initSocketConnection("127.0.0.1", String.valueOf(host.brain.getTcpPort()));
        AppDataManager.getInstance().mSocketManager.connect();
        assertTrue(AppHost.runUntil(() -> AppDataManager.getInstance().isBrainConnect(), 10000));
        return activity;
    }

    /** Types into the topmost shown text field, as the keyboard would. */
    public static boolean type(String text) {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = roots.size() - 1; i >= 0; i--) {
            EditText field = field(roots.get(i));
            if (field != null) {
                field.setText(text);
                return true;
            }
        }
        return false;
    }

    private static EditText field(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText field = field(((ViewGroup) view).getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /** Builds a robot from the brain's structure and returns its menu. */
    public static UserConfiguration create(MainActivity activity, String name) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.add_configuration) != null, 10000));
        // A tap on "+" that lands before the brain's state has come in can be refused, so the user
        // taps again. A brain in role mode asks the user to leave it first.
        long[] tapped = {0};
        assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> {
            if (AppHost.destination(activity) == R.id.user_configuration_create_fragment) {
                return true;
            }
            if (AppHost.texts().contains(app.getString(R.string.cr_role_juese_back))) {
                AppHost.tap(app.getString(R.string.cr_confirm));
            } else if (System.currentTimeMillis() - tapped[0] > 2000 && activity.findViewById(R.id.add_configuration) != null) {
                tapped[0] = System.currentTimeMillis();
                AppHost.tap(activity.findViewById(R.id.add_configuration));
            }
            return false;
        }, 30000));
        // The brain's structure and Unity's model come in; then the picture is taken and named.
        // Until the structure is in, the camera button only says that there is no robot; once a
        // picture is being taken (the title bar hidden), it is not pressed again.
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.img_save) != null, 10000));
        long[] pressed = {0};
        assertTrue(AppHost.runUntil(() -> {
            if (type(name)) {
                return true;
            }
            View screen = activity.mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
            if (System.currentTimeMillis() - pressed[0] > 2000 && screen.findViewById(R.id.title_bar).isShown()) {
                pressed[0] = System.currentTimeMillis();
                AppHost.tap(activity.findViewById(R.id.img_save));
            }
            return false;
        }, 20000));
        assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
        assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.user_configuration_menu_fragment
                && AppHost.texts().contains(name), 20000));
        List<UserConfiguration> saved = AppDataManager.getInstance().mDbHelper
                .getUserConfigurationsByUserId(AppDataManager.getInstance().getUserId());
        for (UserConfiguration configuration : saved) {
            if (name.equals(configuration.model_name)) {
                return configuration;
            }
        }
        throw new AssertionError(name + " not stored");
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (UserConfiguration configuration : AppDataManager.getInstance().mDbHelper
                .getUserConfigurationsByUserId(AppDataManager.getInstance().getUserId())) {
            names.add(configuration.model_name);
        }
        return names;
    }

    /** Opens the first card's "more" in the My robots list and taps its control. */
    private static boolean card(MainActivity activity, int id) {
        RecyclerView cards = activity.findViewById(R.id.recyclerView);
        View card = cards == null ? null : cards.getChildAt(0);
        return card != null && AppHost.tap(card.findViewById(R.id.more)) && AppHost.tap(card.findViewById(id));
    }

    @Test
    public void aRobotBuiltFromTheBrainIsStoredAndIsRenamedCopiedAndDeletedInTheList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            MainActivity activity = home(host);
            UserConfiguration robot = create(activity, "Crab");
            assertTrue(robot.model_number > 1);
            assertTrue(new File(Constant.USER_MODEL_LOCAL_XML_PATH, robot.model_xml_local_path).isFile());
            assertTrue(new File(Constant.USER_MODEL_LOCAL_IMG_PATH, robot.model_pic_local_path).isFile());
            // Back from the menu is Home; the list opens again as Home's tile opens it.
            assertTrue(AppHost.tap(activity.findViewById(R.id.challenge_back)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 10000));
            activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().stream().anyMatch(text -> text.endsWith("Crab")) && activity.findViewById(R.id.rename) != null, 10000));

            assertTrue(card(activity, R.id.rename));
            assertTrue(AppHost.runUntil(() -> type("Crabby"), 5000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            assertTrue(AppHost.runUntil(() -> names().contains("Crabby") && !names().contains("Crab"), 10000));

            int count = names().size();
            AppHost.runUntil(() -> false, 400);
            assertTrue(card(activity, R.id.copy));
            assertTrue(AppHost.runUntil(() -> names().size() == count + 1, 10000));

            AppHost.runUntil(() -> false, 400);
            assertTrue(card(activity, R.id.delete));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_confirm)), 5000));
            assertTrue(AppHost.runUntil(() -> names().size() == count, 10000));
        }
    }

    /** A robot's configuration put into a bundle comes back whole: its pro actions, page and buttons. */
    @Test
    public void aRobotsConfigurationCrossesABundleWhole() {
        UserConfigurationInfo info = new UserConfigurationInfo();
        ProActionInfo wave = new ProActionInfo();
        wave.actType = 3;
        wave.actName = "Wave";
        info.ACTIONSPRO = new ArrayList<>(Collections.singletonList(wave));
        info.CurrentPage = 2;
        info.BUTTONS = new HashMap<>();
        info.BUTTONS.put("2", new ArrayList<>(Collections.singletonList(new ButtonInfo(4, 1, 0))));
        Bundle bundle = new Bundle();
        bundle.putParcelable("configuration", info);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UserConfigurationInfo read = parcel.readBundle(UserConfigurationInfo.class.getClassLoader()).getParcelable("configuration");
        parcel.recycle();
        assertEquals("Wave", read.ACTIONSPRO.get(0).actName);
        assertEquals(2, read.CurrentPage);
        assertEquals(4, read.BUTTONS.get("2").get(0).btnIndex);
    }

    /** The match and reset screens' arguments take their defaults where the bundle leaves a key out. */
    @Test
    public void theMatchAndResetArgumentsTakeTheirDefaults() {
        Bundle match = new Bundle();
        match.putInt("local_id", 5);
        UserConfigurationMatchFragmentArgs matchArgs = UserConfigurationMatchFragmentArgs.fromBundle(match);
        assertEquals(0, matchArgs.getMatchMode());
        assertEquals(-1, matchArgs.getGraphicalId());
        // "Optimise cover" sends the robot and match mode 0, and no program.
        Bundle reset = NavGraphMainDirections.actionGlobalToResetUserConfiguration(5).setMatchMode(0).getArguments();
        assertEquals(-1, UserConfigurationResetFragmentArgs.fromBundle(reset).getGraphicalId());
    }

    /** A card's "optimise cover" matches the robot with the brain again and keeps a new picture of it. */
    @Test
    public void aRobotMatchedAgainGetsANewPicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            MainActivity activity = home(host);
            UserConfiguration robot = create(activity, "Crab");
            assertTrue(AppHost.tap(activity.findViewById(R.id.challenge_back)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 10000));
            activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
            assertTrue(AppHost.runUntil(() -> card(activity, "Crab", R.id.edit_cover), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.findViewById(R.id.optimize_cover)), 5000));
            // The brain left in role mode is asked to leave it first.
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> {
                if (AppHost.texts().contains(app.getString(R.string.cr_role_juese_back))) {
                    AppHost.tap(app.getString(R.string.cr_confirm));
                }
                return AppHost.destination(activity) == R.id.user_configuration_reset_fragment;
            }, 15000));
            // The quick match is offered the full one; the brain's structure is the robot's: matched,
            // pictured, and back in the list.
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> {
                if (AppHost.texts().contains(app.getString(R.string.cr_custom_match_switch_tip))) {
                    AppHost.tap(app.getString(R.string.cr_confirm));
                }
                return AppHost.destination(activity) == R.id.fragment_new_configuration;
            }, 30000));
            UserConfiguration matched = AppDataManager.getInstance().mDbHelper.getUserConfigurationsByUserId(0).stream()
                    .filter(c -> c.model_id == robot.model_id).findFirst().get();
            assertTrue(!matched.model_pic_local_path.equals(robot.model_pic_local_path));
            assertTrue(new File(Constant.USER_MODEL_LOCAL_IMG_PATH, matched.model_pic_local_path).isFile());
        }
    }

    /** Opens "more" on the My robots card that shows the robot's name and taps its control. */
    private static boolean card(MainActivity activity, String name, int id) {
        RecyclerView cards = activity.findViewById(R.id.recyclerView);
        for (int i = 0; cards != null && i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            card.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && card.findViewById(id) != null) {
                return AppHost.tap(card.findViewById(R.id.more)) && AppHost.tap(card.findViewById(id));
            }
        }
        return false;
    }

    /** The robot names of the user's cloud library on stubs/backend. */
    private static List<String> cloudNames() {
        List<String> names = new ArrayList<>();
        for (UserConfiguration configuration : ApiHelper.getInstance().getUserConfigurationList().blockingFirst().data.model_list) {
            names.add(configuration.model_name);
        }
        return names;
    }

    private static long listed(String name) {
        return AppHost.texts().stream().filter(text -> text.endsWith(" " + name)).count();
    }

    @Test
    public void mySignedInRobotsSyncWithTheCloud() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            AppHost.logIn("maker@example.com");
            // Another phone of the same user downloads a shared robot and installs a mod (with its project's robot).
            ApiHelper.getInstance().collectBlogSync(3).blockingFirst();
            ApiHelper.getInstance().installMod("2", 4).blockingFirst();
            User_SP.setPrivacyDisclosureConfirmed();
            User_SP.setFirstOpenApp();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 30000));
            assertTrue(OfficialJobTest.closePromotions());

            // My robots fetches them with their files; the robot and the project are listed once each.
            activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
            assertTrue(AppHost.runUntil(() -> names().size() == 3 && listed("Dancing arm") == 1 && listed("Line follower") == 1, 15000));
            UserConfiguration robot = AppDataManager.getInstance().mDbHelper.getUserConfigurationsByUserId(AppDataManager.getInstance().getUserId())
                    .stream().filter(c -> c.model_name.equals("Dancing arm")).findFirst().get();
            assertTrue(AppHost.runUntil(() -> new File(Constant.USER_MODEL_LOCAL_XML_PATH, robot.model_xml_local_path).isFile(), 10000));

            // Renamed here, the next visit sends the new name up. The cards lie newest first, and the
            // two robots may have come to the cloud in the same second: rename the card that shows it.
            assertTrue(AppHost.runUntil(() -> card(activity, "Dancing arm", R.id.rename), 10000));
            assertTrue(AppHost.runUntil(() -> type("Dancer"), 5000));
            assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
            assertTrue(AppHost.runUntil(() -> names().contains("Dancer"), 10000));
            assertTrue(AppHost.tap(activity.findViewById(R.id.challenge_back)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 10000));
            activity.mainNavFragment.getNavController().navigate(R.id.fragment_new_configuration);
            assertTrue(AppHost.runUntil(() -> cloudNames().contains("Dancer") && !cloudNames().contains("Dancing arm"), 15000));
            assertTrue(AppHost.runUntil(() -> listed("Dancer") == 1 && names().size() == 3, 10000));
        }
    }
}
