package com.lanbera.neuro.configuration.official;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.google.gson.Gson;
import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ConfigurationSyncResult;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialButtonInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.configuration.official.match.OfficialConfigurationMatchFragmentArgs;
import com.lanbera.neuro.configuration.official.operate.OfficialCommonOperateFragment;
import com.lanbera.neuro.configuration.official.operate.OfficialCommonOperatePresenter;
import com.lanbera.neuro.configuration.official.operate.OfficialPanelBindAdapter;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.widget.StarBar;
import com.lanbera.neuro.widget.banner.BannerView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Sessions;
import brain.Robot;

/** The playground's jobs from Home: browse the official models, rate one, enter control through the match. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class OfficialJobTest {

    /** The banner's selected page (the pager is not scrolled here: nothing draws its animation). */
    private static View page(BannerView2 banner) {
        ViewPager pager = banner.getViewPager();
        int left = pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        View shown = pager.getChildAt(0);
        for (int i = 1; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (Math.abs(child.getLeft() - left) < Math.abs(shown.getLeft() - left)) {
                shown = child;
            }
        }
        return shown;
    }

    /**
     * The screen drawn frame by frame for ms, as a display does: the pager scrolls to its page only
     * when it is drawn, and Robolectric draws no frames by itself.
     */
    private static void frames(MainActivity activity, long ms) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        long end = System.currentTimeMillis() + ms;
        do {
            AppHost.runUntil(() -> false, 16);
            screen.draw(canvas);
        } while (System.currentTimeMillis() < end);
    }

    /** The next page until the model is shown, then a tap on it opens its panel. */
    private static void choose(MainActivity activity, String name) throws InterruptedException {
        BannerView2 banner = activity.findViewById(R.id.banner_view);
        // The model list, opened to see the models, is closed with its back button first.
        if (activity.findViewById(R.id.recyclerDialog).isShown()) {
            assertTrue(AppHost.tap(activity.findViewById(R.id.recyclerView_back)));
        }
        for (int i = 0; i < 5 && !((TextView) page(banner).findViewById(R.id.rover)).getText().toString().equals(name); i++) {
            assertTrue(AppHost.tap(activity.findViewById(R.id.step_next)));
            frames(activity, 700);
        }
        assertTrue(AppHost.tap(page(banner).findViewById(R.id.touch_view)));
        TextView shown = activity.findViewById(R.id.bottom_modleName);
        assertTrue(AppHost.runUntil(() -> shown.getText().toString().equals(name), 5000));
    }

    /** Taps the view until the app leaves the screen it is on: a touch that a passing message takes is tried again. */
    private static boolean tapToLeave(MainActivity activity, int id) throws InterruptedException {
        int from = AppHost.destination(activity);
        for (int i = 0; i < 5 && AppHost.destination(activity) == from; i++) {
            AppHost.tap(activity.findViewById(id));
            AppHost.runUntil(() -> AppHost.destination(activity) != from, 3000);
        }
        return AppHost.destination(activity) != from;
    }

    /** The current promotions come over Home at the start, one after another: each is closed with BACK. */
    public static boolean closePromotions() throws InterruptedException {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        long[] quiet = {System.currentTimeMillis()};
        return AppHost.runUntil(() -> {
            View promotion = windows.get(windows.size() - 1);
            if (windows.size() > 1 && promotion.isShown()) {
                promotion.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                promotion.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                quiet[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quiet[0] > 3000;
        }, 20000);
    }

    /** Starts the app logged in as uid (0: a guest) and waits for Home. */
    public static ActivityController<MainActivity> startAtHome(AppHost host, int uid) throws InterruptedException {
        User_SP.setPrivacyDisclosureConfirmed();
        User_SP.setFirstOpenApp();
        User_SP.setFirstOpenAppHome();
        if (uid > 0) {
            User_SP.setToken(Sessions.open(host.backend, uid));
            User_SP.setUserId(uid);
        }
        User_SP.setLoginMark(uid > 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_home, 30000));
        assertTrue(closePromotions());
        return main;
    }

    @Test
    public void browseTheModelsAndRateOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = startAtHome(host, 2);
            // Two comments on the Rover (model 1).
            ApiHelper.getInstance().postComment(2, 1, 0, 0, 0, "", "Great starter car", 0, "", "").blockingFirst();
            ApiHelper.getInstance().postComment(2, 1, 0, 0, 0, "", "Mine climbs ramps", 0, "", "").blockingFirst();
            assertTrue(AppHost.tap(main.get().findViewById(R.id.playound_linear)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_official_home, 10000));
            // The model list starts closed; the page count in the title bar opens it.
            assertTrue(AppHost.runUntil(() -> AppHost.tap(main.get().findViewById(R.id.catalogue)) && AppHost.texts().contains("Rover") && AppHost.texts().contains("Arm"), 10000));

            choose(main.get(), "Rover");
            // The details' heading counts the comments listed under it.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_gf_detail_cm) + "（2）"), 10000));

            // Five stars on the model shown: the score is sent and confirmed.
            StarBar stars = main.get().findViewById(R.id.bottom_starBar);
            assertTrue(AppHost.touch(stars, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1)
                    && AppHost.touch(stars, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_user_update_success)), 10000));

            // With the brain connected, "Play" opens the match of the model with the robot.
            AppDataManager data = AppDataManager.getInstance();
            data.mSocketManager.initSocketConnection("127.0.0.1", String.valueOf(host.brain.getTcpPort()));
            data.mSocketManager.connect();
            assertTrue(AppHost.runUntil(data::isBrainConnect, 10000));
            // The rating's message lies over the screen until it goes.
            assertTrue(AppHost.runUntil(() -> AppHost.tap(main.get().findViewById(R.id.enter_control)), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.official_configuration_match_fragment, 10000));
            // Before control the dialog says the robot returns to its starting pose.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_match_restoration_hint)), 20000));
            // The robot's structure matches the Rover's: the match goes on to the control panel.
            assertTrue(AppHost.runUntil(() -> {
                AppHost.tap(app.getString(R.string.cr_i_know));
                return AppHost.destination(main.get()) == R.id.official_common_operate_fragment;
            }, 20000));
            AppHost.settle(1000, 5000, t -> { });
            AppHost.png(new File("target/official-operate.png"));
        }
    }

    /** The match screen's arguments, from "Play"'s bundle or built, take match mode 0 when none is given. */
    @Test
    public void theMatchArgumentsTakeMatchModeZeroByDefault() {
        Bundle play = new Bundle();
        play.putInt("local_id", 1);
        assertEquals(0, OfficialConfigurationMatchFragmentArgs.fromBundle(play).getMatchMode());
        assertEquals(0, new OfficialConfigurationMatchFragmentArgs.Builder(1).build().getMatchMode());
    }

    /** A model the server marks deleted is dropped in the sync, which reports its step as a local delete. */
    @Test
    public void aModelDeletedOnTheServerIsSyncedAsALocalDelete() throws Exception {
        try (AppHost host = new AppHost()) {
            OfficialConfiguration2 deleted = new OfficialConfiguration2();
            deleted.model_id = 99;
            AppDataManager data = AppDataManager.getInstance();
            data.saveOfficialConfigurationsToLocal(deleted);
            assertEquals(Collections.singletonList(ConfigurationSyncResult.TYPE_DELETE_LOCAL),
                    data.syncOfficialConfigurations(new ArrayList<>(Collections.singletonList(deleted)))
                            .map(result -> result.syncType).distinct().toList().blockingGet());
        }
    }

    /** Holding a button of the Rover's panel turns the wheel as its action says; letting go stops it. */
    @Test
    public void theRoversPanelDrivesTheWheel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            ActivityController<MainActivity> main = startAtHome(host, 0);
            assertTrue(AppHost.tap(main.get().findViewById(R.id.playound_linear)));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(main.get().findViewById(R.id.catalogue)) && AppHost.texts().contains("Rover"), 10000));
            AppDataManager data = AppDataManager.getInstance();
            data.mSocketManager.initSocketConnection("127.0.0.1", String.valueOf(host.brain.getTcpPort()));
            data.mSocketManager.connect();
            assertTrue(AppHost.runUntil(data::isBrainConnect, 10000));
            choose(main.get(), "Rover");
            assertTrue(tapToLeave(main.get(), R.id.enter_control));
            assertTrue(AppHost.runUntil(() -> {
                AppHost.tap(app.getString(R.string.cr_i_know));
                return main.get().findViewById(R.id.btn_left_press) != null;
            }, 30000));

            // The left button holds the model's "back" button: wheel 3 backwards at speed 60.
            View back = main.get().findViewById(R.id.btn_left_press);
            assertTrue(AppHost.touch(back, MotionEvent.ACTION_DOWN, back.getWidth() / 2f, back.getHeight() / 2f));
            assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) == -60, 5000));
            AppHost.touch(back, MotionEvent.ACTION_UP, back.getWidth() / 2f, back.getHeight() / 2f);
            assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) == 0, 5000));
        }
    }

    /** Leaving a model's control switches off the sucker that the user switched on. */
    @Test
    public void leavingControlSwitchesTheSuckerOff() throws Exception {
        try (AppHost host = new AppHost()) {
            host.brain.assemble(new int[]{1, 7, 0, 0});
            AppDataManager data = AppDataManager.getInstance();
            data.mSocketManager.initSocketConnection("127.0.0.1", String.valueOf(host.brain.getTcpPort()));
            data.mSocketManager.connect();
            assertTrue(AppHost.runUntil(data::isBrainConnect, 10000));
            OfficialConfigurationInfo model = new OfficialConfigurationInfo();
            model.NAME = "sucker";
            ModelStructureInfo sucker = new ModelStructureInfo();
            sucker.mIndex = 1;
            sucker.type = 7;
            model.STRUCTURE = Collections.singletonList(sucker);
            OfficialCommonOperatePresenter presenter = new OfficialCommonOperatePresenter();
            presenter.mOperateHelper.setOfficialConfigurationInfo(model);
            presenter.initData();
            presenter.sendExecutorControlData(1, 7, (byte) 1);
            assertTrue(AppHost.runUntil(() -> Robot.control(host.brain, 1) == 1, 5000));
            presenter.releaseAllSensor();
            assertTrue(AppHost.runUntil(() -> Robot.control(host.brain, 1) == 0, 5000));
        }
    }

    /** Each model whose buttons are laid out in the four-way pads gets its control panel. */
    @Test
    public void theFourPadModelsGetTheirPanel() {
        for (String name : new String[]{"swan", "tiny_quadruped", "camel", "squirrel", "kingCrab"}) {
            OfficialConfigurationInfo model = new Gson().fromJson("{OFFICIALBUTTONS:[{btnIndex:1}]}", OfficialConfigurationInfo.class);
            model.NAME = name;
            OfficialPanelBindAdapter adapter = new OfficialPanelBindAdapter();
            adapter.setConfigurationInfo(model);
            assertNotNull(name, adapter.getPanelFragment(0));
        }
    }

    /** Holding a button with a trajectory action of no set duration sends it again after 0.6 s. */
    @Test
    public void aTrajectoryButtonHeldRepeatsAfterAFractionOfASecond() {
        OfficialCommonOperateFragment panel = new OfficialCommonOperateFragment();
        panel.mPresenter = new OfficialCommonOperatePresenter();
        panel.mPresenter.mOperateHelper.setOfficialConfigurationInfo(new Gson().fromJson(
                "{NAME:'rover',ACTIONS:[{actIndex:1,actType:1,STEP:[{POSTURE:[{moduleId:3,type:3,rotate:true,speed:60}]}]}]}", OfficialConfigurationInfo.class));
        panel.mPresenter.initData();
        OfficialButtonInfo back = new Gson().fromJson("{btnIndex:5,btnType:1,actArr:[{actIndex:1,repeatTimes:1}]}", OfficialButtonInfo.class);
        panel.createSettledButtonCommandList(back, back.actArr);
        assertEquals(0.6f, back.btnTime, 0.001f);
    }

    /** The model's module-count link records the modules the user owns, in the user's info on the server. */
    @Test
    public void theUserRecordsTheModulesTheyOwn() throws Exception {
        try (AppHost host = new AppHost()) {
            String owned = addJoints(host, 2);
            assertTrue(owned, owned.contains("\"joint\":2"));
        }
    }

    /** Modules recorded before stay recorded when the user adds one, even with some never recorded. */
    @Test
    public void theModulesRecordedBeforeStayWhenOneIsAdded() throws Exception {
        try (AppHost host = new AppHost()) {
            // The user has recorded one joint and four wheels, and no other module.
            User_SP.setToken(Sessions.open(host.backend, 2));
            ApiHelper.getInstance().modifyUserInfo("{\"model_number\":\"{\\\"joint\\\":1,\\\"wheel\\\":4}\"}").blockingFirst();
            String owned = addJoints(host, 1);
            assertTrue(owned, owned.contains("\"joint\":2") && owned.contains("\"wheel\":4"));
        }
    }

    /** Opens the Rover's module counts from the Playground, adds joints and confirms; returns what the server keeps. */
    private static String addJoints(AppHost host, int joints) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = startAtHome(host, 2);
        assertTrue(AppHost.tap(main.get().findViewById(R.id.playound_linear)));
        assertTrue(AppHost.runUntil(() -> AppHost.tap(main.get().findViewById(R.id.catalogue)) && AppHost.texts().contains("Rover"), 10000));
        choose(main.get(), "Rover");
        assertTrue(tapToLeave(main.get(), R.id.setModuleCount));
        assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_mymodule
                && AppHost.texts().contains(app.getString(R.string.cr_gf_joint)), 10000));
        RecyclerView modules = main.get().findViewById(R.id.recyclerView);
        View plus = modules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.plus);
        for (int i = 0; i < joints; i++) {
            assertTrue(AppHost.tap(plus));
        }
        // The confirm button lies below the grid.
        modules.scrollToPosition(modules.getAdapter().getItemCount() - 1);
        assertTrue(AppHost.runUntil(() -> AppHost.tap(app.getString(R.string.cr_confirm)), 5000));
        assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_official_home, 10000));
        return ApiHelper.getInstance().autoLogin().compose(ResponseTransformer.handleResult()).blockingFirst().user_info.model_number;
    }

    @Test
    public void aProModelRunsOnTheBrainUnderUnitysControlUntilLeft() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            // A brain new enough for pro programs, built as the arm: three joints in a chain.
            host.brain.version = "1.6.0";
            host.brain.assemble(new int[]{1, 1, 0, 0}, new int[]{2, 1, 1, 2}, new int[]{3, 1, 2, 2});
            ActivityController<MainActivity> main = startAtHome(host, 0);
            assertTrue(AppHost.tap(main.get().findViewById(R.id.playound_linear)));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(main.get().findViewById(R.id.catalogue)) && AppHost.texts().contains("Arm"), 10000));
            AppDataManager data = AppDataManager.getInstance();
            data.mSocketManager.initSocketConnection("127.0.0.1", String.valueOf(host.brain.getTcpPort()));
            data.mSocketManager.connect();
            assertTrue(AppHost.runUntil(data::isBrainConnect, 10000));
            choose(main.get(), "Arm");

            // "Play": the match, the arm's program sent to and started on the brain, then Unity's control screen.
            assertTrue(tapToLeave(main.get(), R.id.enter_control));
            assertTrue(AppHost.runUntil(() -> {
                AppHost.tap(app.getString(R.string.cr_i_know));
                return AppHost.destination(main.get()) == R.id.unity_lower_fragment;
            }, 30000));
            assertTrue(AppHost.runUntil(() -> host.brain.proState == 1 && host.brain.proId == 1, 5000));
            // A button of Unity's control UI goes to the program on the brain.
            main.get().unityExecuteActionCommand(2, 1);
            assertTrue(AppHost.runUntil(() -> host.brain.proButton == 2, 5000));

            // Unity's exit leaves the program on the brain and returns to the models.
            main.get().unityOfficialExit(0);
            assertTrue(AppHost.runUntil(() -> AppHost.destination(main.get()) == R.id.fragment_official_home && host.brain.proState == 0, 10000));
        }
    }
}
