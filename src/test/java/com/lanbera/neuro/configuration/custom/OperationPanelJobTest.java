package com.lanbera.neuro.configuration.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.custom.operate.OperationPanelEditPresenter;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import brain.Robot;

/** The control panel of a robot built from stubs/brain (a class of its own: it builds the robot in a fresh app, which CustomConfigurationJobTest's earlier methods leave changed). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class OperationPanelJobTest {

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** A wheel rotation dragged onto a switch of the control panel; a tap turns the wheel, another stops it. */
    @Test
    public void anActionBoundToThePanelDrivesTheRobot() throws Exception {
        // A user who has seen the panel's guides.
        User_SP.setOperateGuideStep1Finished();
        User_SP.setOperateGuideStep2Finished();
        try (AppHost host = new AppHost()) {
            MainActivity activity = bindSpin(host,
                    a -> a.findViewById(R.id.v_switch_button1).findViewById(R.id.img_motion_border));

            View start = activity.findViewById(R.id.v_switch_button1).findViewById(R.id.img_background);
            assertTrue(AppHost.runUntil(() -> start.hasOnClickListeners(), 5000));
            assertTrue(AppHost.tap(start));
            assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) > 0, 5000));
            assertTrue(AppHost.tap(start));
            assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) == 0, 5000));
        }
    }

    /** An action on a key of the panel's cross runs while the key is held; when the system takes the touch away (a cancel), it stops as on release. */
    @Test
    public void aHeldCrossKeyStopsItsActionWhenTheTouchIsCancelled() throws Exception {
        User_SP.setOperateGuideStep1Finished();
        User_SP.setOperateGuideStep2Finished();
        try (AppHost host = new AppHost()) {
            MainActivity activity = bindSpin(host, a -> a.findViewById(R.id.img_top_border));
            AppHost.settle(500, 3000, t -> { });

            // The key held: past the long press the wheel turns; the touch cancelled: it stops.
            View key = activity.findViewById(R.id.img_top_border);
            assertTrue(AppHost.touch(key, MotionEvent.ACTION_DOWN, key.getWidth() / 2f, key.getHeight() / 2f));
            assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) != 0, 5000));
            AppHost.touch(key, MotionEvent.ACTION_CANCEL, key.getWidth() / 2f, key.getHeight() / 2f);
            assertTrue(AppHost.runUntil(() -> Robot.speed(host.brain, 3) == 0, 5000));
        }
    }

    /** The control panel's pages that lie off screen do not count as shown, nor after the app went to the background and came back. */
    @Test
    public void offScreenPanelPagesStayUnseenWhenTheAppReturns() throws Exception {
        User_SP.setOperateGuideStep1Finished();
        User_SP.setOperateGuideStep2Finished();
        try (AppHost host = new AppHost()) {
            MainActivity activity = openPanel(host);
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.vp_operation_panel_pager) != null
                    && ((ViewPager) activity.findViewById(R.id.vp_operation_panel_pager)).getChildCount() > 1, 10000));
            AppHost.settle(500, 3000, t -> { });
            assertOnlyTheOnScreenPageIsSeen(activity);

            // The running activity's controller, made without attaching the activity again.
            ActivityController<?> controller = ReflectionHelpers.callConstructor(ActivityController.class,
                    ReflectionHelpers.ClassParameter.from(Activity.class, activity),
                    ReflectionHelpers.ClassParameter.from(Intent.class, activity.getIntent()));
            controller.pause().resume();
            assertOnlyTheOnScreenPageIsSeen(activity);
        }
    }

    /** A batch upload whose reply was lost with the link times out; the next batch, once the brain is back, ends without a timeout. */
    @Test
    public void aBatchAfterOneWhoseReplyWasLostDoesNotTimeOut() throws Exception {
        User_SP.setOperateGuideStep1Finished();
        User_SP.setOperateGuideStep2Finished();
        try (AppHost host = new AppHost()) {
            MainActivity activity = openPanel(host);
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.vp_operation_panel_pager) != null, 10000));
            OperationPanelEditPresenter panel = ReflectionHelpers.getField(
                    activity.mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment(), "mPresenter");
            String timeout = RuntimeEnvironment.getApplication().getString(R.string.cr_custom_sr_action_timeout);

            // The link drops while the brain holds the upload unanswered; it is made again as home() makes it.
            synchronized (host.brain) {
                panel.sendServoSplineData(servoActions(5));
                Thread.sleep(500);
                host.brain.drop();
            }
            assertTrue(AppHost.runUntil(() -> !AppDataManager.getInstance().isBrainConnect(), 5000));
            AppDataManager.getInstance().mSocketManager.connect();
            assertTrue(AppHost.runUntil(() -> AppDataManager.getInstance().isBrainConnect(), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(timeout), 15000));
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains(timeout), 10000));

            panel.sendServoSplineData(servoActions(6));
            assertTrue(AppHost.runUntil(() -> Robot.action(host.brain, 6) != null, 5000));
            assertFalse(AppHost.runUntil(() -> AppHost.texts().contains(timeout), 12000));
        }
    }

    /** One servo action of two steps on module 1, as the action list holds it. */
    private static List<ActionInfo> servoActions(int index) {
        ActionInfo action = new ActionInfo();
        action.actIndex = index;
        action.STEP = new ArrayList<>();
        for (int angle = 0; angle <= 90; angle += 90) {
            ModelPostureInfo posture = new ModelPostureInfo();
            posture.moduleId = 1;
            posture.angle = angle;
            StepInfo step = new StepInfo();
            step.executeTime = 1;
            step.POSTURE = Collections.singletonList(posture);
            action.STEP.add(step);
        }
        return Collections.singletonList(action);
    }

    /** A crab built and its control panel opened from its menu. */
    private static MainActivity openPanel(AppHost host) throws Exception {
        MainActivity activity = CustomConfigurationJobTest.home(host);
        CustomConfigurationJobTest.create(activity, "Crab");
        assertTrue(AppHost.runUntil(() -> click(activity, R.id.control), 10000));
        return activity;
    }

    private static void assertOnlyTheOnScreenPageIsSeen(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_operation_panel_pager);
        Fragment panel = activity.mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        int offScreen = 0;
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            boolean onScreen = page.getView().getLeft() == pager.getScrollX();
            offScreen += onScreen ? 0 : 1;
            assertEquals(onScreen, ((BaseFragment<?>) page).isVisibleToUsers);
        }
        assertTrue(offScreen > 0);
    }

    /** A robot "Crab" with a rotation of the wheel (module 3), clockwise, named "Spin", bound in "Control" to the target; confirmed. */
    private static MainActivity bindSpin(AppHost host, Function<MainActivity, View> target) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity activity = CustomConfigurationJobTest.home(host);
        CustomConfigurationJobTest.create(activity, "Crab");
        assertTrue(AppHost.runUntil(() -> click(activity, R.id.motion_image), 10000));
        assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_action_rotate_mode), 10000));
        assertTrue(AppHost.runUntil(() -> click(activity, R.id.tv_next), 10000));
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.ll_forward) != null, 10000));
        activity.unitySelectModule(1, 3);
        assertTrue(AppHost.runUntil(() -> click(activity, R.id.ll_forward), 5000));
        assertTrue(AppHost.runUntil(() -> click(activity, R.id.img_save), 5000));
        assertTrue(AppHost.runUntil(() -> CustomConfigurationJobTest.type("Spin"), 5000));
        assertTrue(AppHost.tap(app.getString(R.string.cr_confirm)));
        assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.user_configuration_menu_fragment, 10000));

        // "Control", "bind": the action is dragged from the list onto the target.
        assertTrue(AppHost.runUntil(() -> click(activity, R.id.control), 10000));
        assertTrue(AppHost.runUntil(() -> click(activity, R.id.img_bind), 10000));
        RecyclerView actions = activity.findViewById(R.id.rv_motion_list);
        assertTrue(AppHost.runUntil(() -> actions.isShown() && actions.getChildCount() > 0, 10000));
        AppHost.settle(500, 3000, t -> { });
        // The finger goes down on the action, up out of the list, then over the target and lifts.
        View item = actions.getChildAt(0);
        float x = item.getWidth() / 2f;
        float y = item.getHeight() / 2f;
        int[] from = centre(item);
        int[] to = centre(target.apply(activity));
        assertTrue(AppHost.touch(item, MotionEvent.ACTION_DOWN, x, y));
        AppHost.touch(item, MotionEvent.ACTION_MOVE, x, y - 40);
        AppHost.touch(item, MotionEvent.ACTION_MOVE, x + to[0] - from[0], y + to[1] - from[1]);
        AppHost.touch(item, MotionEvent.ACTION_UP, x + to[0] - from[0], y + to[1] - from[1]);
        assertTrue(click(activity, R.id.img_bind_confirm));
        return activity;
    }

    private static boolean click(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && AppHost.tap(view);
    }
}
