/*
 * Robolectric tests that drive MainActivity through the personal center, the message list and
 * detail, the settings and the v1 home page, each after seeding the server with blocking ApiHelper
 * calls. Each test opens an AppHost in try-with-resources, marks the user as returning, logs in,
 * prepares posts, likes or messages, then builds the activity. It then moves on by asserting that
 * AppHost.runUntil conditions come true: a navigation destination, visible texts, or a tap that
 * has landed. The activity field is shared state: the test must build it before the helpers shown,
 * destination and click read it, and every test clears User_SP in its finally block.
 */
package com.lanbera.neuro.account.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.BlogCardAdapter;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.community.bean.BlogUploadRequest;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.transformer.ResponseTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The personal center and the messages, logged in against stubs/backend: the liked post under
 * "my likes", then the message list with the newest notice, which opens the notices; a post of
 * mine deleted; a like on my post among my messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class PersonalJobTest {

    /**
     * Set by each test, or by openMessagesWithALike, right after login; the helpers below
     * dereference it, so calling them before the activity is built throws a NullPointerException.
     */
    private MainActivity activity;

    /**
     * The primary navigation fragment of the nav host's child manager is the fragment at the
     * current destination; it can be null while navigation has not settled, which click checks
     * for.
     */
    private Fragment shown() {
        return activity.mainNavFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        NavDestination d = activity.mainNavFragment.getNavController().getCurrentDestination();
        // 0 matches no R.id, so a destination check stays false until the nav controller has a
        // destination.
        return d == null ? 0 : d.getId();
    }

    /** Home's guide and the day's pop-up are seen already: they lie over Home and take its touches. */
    private static void returningUser() {
        User_SP.setPrivacyDisclosureConfirmed();
        User_SP.setFirstOpenApp();
        User_SP.setFirstOpenAppHome();
        // The timestamp is in seconds, hence the division by 1000, and lies 60 seconds ahead: at
        // 1,000,000 s now it becomes 1,000,060.
        User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000 + 60);
    }

    private boolean click(int id) {
        // A missing fragment or a fragment without a view yields null here instead of throwing, so
        // click can sit inside a runUntil condition and be retried until the view exists.
        View v = shown() == null || shown().getView() == null ? null : shown().getView().findViewById(id);
        return v != null && AppHost.tap(v);
    }

    @Test
    public void myLikesShowTheLikedPostAndTheMessagesShowTheNotice() throws Exception {
        // try-with-resources closes the host before the finally block runs, so User_SP is cleared
        // after the host is closed.
        try (AppHost host = new AppHost()) {
            returningUser();
            ApiHelper api = ApiHelper.getInstance();
            // The returned login is kept so that its nick name can be looked for on the personal
            // center.
            LoginResponse me = AppHost.logIn("cy@example.org");
            // The like is stored on the server before the activity starts, so the "my likes" list
            // loads it on its first fetch.
            api.likeBlog(1).blockingFirst();

            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // click returns false until Home's view holds the head button, so the tap is retried
            // inside the condition until it lands.
            assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                    && destination() == R.id.fragment_home && click(R.id.image_heard_linear), 30000));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.personal_center_fragment
                    && AppHost.texts().contains(me.user_info.nick_name), 10000));
            // This is a plain click with no polling, because the previous wait already proved the
            // personal center is shown.
            assertTrue(click(R.id.mylike));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Meet the Rover"), 10000));

            // The message button lives on the same personal center view as mylike.
            assertTrue(click(R.id.message));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.message_list_fragment
                    && AppHost.texts().contains("Welcome to neuro"), 10000));
            // The newest notice leads to the notices.
            assertTrue(click(R.id.slide_itemView));
            // The notice text must be seen again after navigating, this time on the detail
            // destination.
            assertTrue(AppHost.runUntil(() -> destination() == R.id.fragment_message_detail
                    && AppHost.texts().contains("Welcome to neuro"), 10000));
        } finally {
            // Clearing here keeps this login and the returning-user flags from leaking into the
            // next test, even when an assertion fails.
            User_SP.clear();
        }
    }

    /** A post of mine is deleted from my works after the confirm: gone from the grid, the count and the server. */
    @Test
    public void aPostOfMineIsDeletedFromMyWorks() throws Exception {
        // The application context resolves the string resources used to find the dialog text and
        // the confirm button.
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            returningUser();
            AppHost.logIn("dw@example.org");
            BlogUploadRequest post = new BlogUploadRequest();
            post.com_title = "My walking arm";
            // The post is uploaded with no images and a no-op progress callback; blockingFirst
            // waits until the server has stored it, so the personal center's first load counts it
            // as "(1)".
            ApiHelper.getInstance().uploadBlog(post, new ArrayList<>(), (done, total) -> { }).blockingFirst();
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                    && destination() == R.id.fragment_home && click(R.id.image_heard_linear), 30000));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.personal_center_fragment
                    && AppHost.texts().contains("My walking arm") && AppHost.texts().contains("(1)"), 10000));

            // The grid is fetched once; the poll below reads its current children on each pass.
            RecyclerView grid = activity.findViewById(R.id.personalcenter_recyclerview);
            // A one-element array lets the lambda hand the found card back to the test, since a
            // lambda cannot assign a local variable.
            View[] card = new View[1];
            // The grid refreshes itself while laid out and waits for a next layout, which on a device
            // the cards' pictures bring: here they have none.
            grid.requestLayout();
            // The post's card once the grid is laid out: its more button opens the delete button.
            assertTrue(AppHost.runUntil(() -> {
                // The loop does not run while adapter updates are pending, so children from a
                // stale layout are never matched; the pass returns false and is retried.
                for (int i = 0; i < grid.getChildCount() && !grid.hasPendingAdapterUpdates(); i++) {
                    View content = grid.getChildAt(i).findViewById(R.id.content);
                    if (content instanceof TextView && "My walking arm".contentEquals(((TextView) content).getText())) {
                        card[0] = grid.getChildAt(i);
                        // The tap's result is returned, so the poll ends only once the card's more
                        // button has actually been tapped.
                        return AppHost.tap(card[0].findViewById(R.id.more));
                    }
                }
                return false;
            }, 5000));
            // The delete button is looked up inside the same card that the more button opened.
            assertTrue(AppHost.tap(card[0].findViewById(R.id.delete)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(app.getString(R.string.cr_cm_article_delete_tip)), 5000));
            // The confirm button is found by its text, not by its id.
            assertTrue(AppHost.tap(app.getString(R.string.cr_delete)));
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains("My walking arm") && AppHost.texts().contains("(0)"), 10000));
            // The server is asked again with the saved user id; handleResult unwraps the response,
            // and the community count must now be 0.
            assertEquals(0, ApiHelper.getInstance().getPersonalCenterHomeApi(1, 12, 1, User_SP.getUserId())
                    .compose(ResponseTransformer.handleResult()).blockingFirst().getCommunity_count());
        } finally {
            User_SP.clear();
        }
    }

    /** Another user likes my new post; from the app's start I open my messages. Returns the liker's name. */
    private String openMessagesWithALike(String fanMail, String makerMail, String title) throws Exception {
        returningUser();
        AppHost.logIn(fanMail);
        // The fan's token is saved before the second login replaces it in User_SP.
        String fan = User_SP.getToken();
        // The name is read while the fan is logged in, so it is the fan's own nick name that later
        // appears in the maker's messages.
        String fanName = AppDataManager.getInstance().getUserInfoById().blockingFirst().nick_name;
        AppHost.logIn(makerMail);
        BlogUploadRequest post = new BlogUploadRequest();
        post.com_title = title;
        // The maker owns the new post; its com_id is what the fan likes.
        int comId = ApiHelper.getInstance().uploadBlog(post, new ArrayList<>(), (done, total) -> { }).blockingFirst().data.com_id;
        String mine = User_SP.getToken();
        // The token is swapped only for the like request: the like is sent as the fan, and the
        // maker's token is then restored so that the activity starts as the maker.
        User_SP.setToken(fan);
        ApiHelper.getInstance().likeBlog(comId).blockingFirst();
        User_SP.setToken(mine);

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                && destination() == R.id.fragment_home && click(R.id.image_heard_linear), 30000));
        // The message button is clicked inside the condition, so it is retried until the personal
        // center's view holds it.
        assertTrue(AppHost.runUntil(() -> destination() == R.id.personal_center_fragment && click(R.id.message), 10000));
        assertTrue(AppHost.runUntil(() -> destination() == R.id.message_list_fragment, 10000));
        // The activity field now holds the running activity, which the caller uses to reach the
        // message list.
        return fanName;
    }

    /** Another user's like on my post is among my messages; the message opens the post. */
    @Test
    public void aLikeOnMyPostIsInMyMessagesAndOpensThePost() throws Exception {
        try (AppHost host = new AppHost()) {
            String fanName = openMessagesWithALike("fan@example.org", "maker@example.org", "My dancing claw");
            // The fan's name appearing shows that the like message has loaded.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(fanName), 10000));
            RecyclerView rows = activity.findViewById(R.id.message_recyclerview);
            assertTrue(AppHost.runUntil(() -> {
                // Rows are matched by their name view; the loop is skipped while adapter updates
                // are pending.
                for (int i = 0; i < rows.getChildCount() && !rows.hasPendingAdapterUpdates(); i++) {
                    TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
                    if (name != null && fanName.contentEquals(name.getText())) {
                        // The tap goes to the row's slide item, the same view that opens a message
                        // in the first test.
                        return AppHost.tap(rows.getChildAt(i).findViewById(R.id.slide_itemView));
                    }
                }
                return false;
            }, 5000));
            // Opening the like message lands on the community post detail, which shows the maker's
            // title.
            assertTrue(AppHost.runUntil(() -> destination() == R.id.community_home_details_fragment
                    && AppHost.texts().contains("My dancing claw"), 10000));
        } finally {
            User_SP.clear();
        }
    }

    /** A like on my post slid left by a finger shows its Delete, whose tap deletes the message here and on the server. */
    @Test
    public void aMessageSlidOpenIsDeletedByItsDelete() throws Exception {
        try (AppHost host = new AppHost()) {
            // The fan's name is not needed here; only the like message itself is.
            openMessagesWithALike("fan2@example.org", "maker2@example.org", "My rolling crane");
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("liked your post"), 10000));
            RecyclerView rows = activity.findViewById(R.id.message_recyclerview);
            View[] row = new View[1];
            assertTrue(AppHost.runUntil(() -> {
                // The loop does not stop at the first match, so if several rows say "liked your
                // post", the last one on screen is kept.
                for (int i = 0; i < rows.getChildCount() && !rows.hasPendingAdapterUpdates(); i++) {
                    TextView content = rows.getChildAt(i).findViewById(R.id.tv_content);
                    if (content != null && "liked your post".contentEquals(content.getText())) {
                        row[0] = rows.getChildAt(i);
                    }
                }
                return row[0] != null;
            }, 5000));
            // A finger slides the row left, then taps the Delete it shows.
            View slide = row[0].findViewById(R.id.slide_itemView);
            // The gesture starts at the centre of the row's slide item.
            float x = slide.getWidth() / 2f;
            float y = slide.getHeight() / 2f;
            // An off-screen canvas the size of the list receives the frames drawn during the
            // gesture.
            Canvas frame = new Canvas(Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888));
            assertTrue(AppHost.touch(slide, MotionEvent.ACTION_DOWN, x, y));
            // Ten moves of 20 px each, every one after 16 ms of main-looper time, carry the finger
            // 200 px left: at i = 10, x - 20 * 10 = x - 200, which is where the finger lifts.
            for (int i = 1; i <= 10; i++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                AppHost.touch(slide, MotionEvent.ACTION_MOVE, x - 20 * i, y);
                // A frame drawn, as the screen would: the list's swipe helper slides the row as it draws.
                rows.draw(frame);
            }
            // Lifting at the last move's position ends the swipe with the row slid open.
            AppHost.touch(slide, MotionEvent.ACTION_UP, x - 200, y);
            // The condition is never true, so this call only lets 800 ms of the app run so the
            // slide can settle; its result is ignored.
            AppHost.runUntil(() -> false, 800);
            // Delete is looked up inside the row that was slid open.
            assertTrue(AppHost.tap(row[0].findViewById(R.id.tv_delete)));
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains("liked your post"), 10000));
            // The server's message list must now be empty; handleResult unwraps the response
            // before usermess is read.
            assertTrue(ApiHelper.getInstance().getMessageList(0, 1, 1, 12)
                    .compose(ResponseTransformer.handleResult()).blockingFirst().usermess.isEmpty());
        } finally {
            User_SP.clear();
        }
    }

    /**
     * The personal center's gear opens the settings; the personal menu's user-info entry opens
     * the account card with the user's data (its other entries: AccountJobTest).
     */
    @Test
    public void theGearAndThePersonalMenuOpenMyAccount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            returningUser();
            AppHost.logIn("pm@example.org");
            // The user's nick name is read from the server; it must show on the personal menu and
            // again on the account card.
            String name = AppDataManager.getInstance().getUserInfoById().blockingFirst().nick_name;
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                    && destination() == R.id.fragment_home && click(R.id.image_heard_linear), 30000));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.personal_center_fragment && click(R.id.setting), 10000));
            // Each step clicks inside its condition, so the tap is retried until the new
            // destination's view exists.
            assertTrue(AppHost.runUntil(() -> destination() == R.id.setting_fragment && click(R.id.tv_personal), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(name) && click(R.id.ll_user_info), 10000));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.user_info_fragment
                    && AppHost.texts().contains(app.getString(R.string.cr_user_userinfo)) && AppHost.texts().contains(name), 10000));
        } finally {
            User_SP.clear();
        }
    }

    /** The v1 home page, as the v1 community opens it: the user's counts, the liked post under "like", the coins to the mall. */
    @Test
    public void myHomePageShowsMyCountsAndLikes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (AppHost host = new AppHost()) {
            returningUser();
            AppHost.logIn("hp@example.org");
            ApiHelper.getInstance().likeBlog(1).blockingFirst();
            // The coin count comes from the server's autoLogin reply, so the test expects whatever
            // score this account has, not a fixed number.
            int coins = ApiHelper.getInstance().autoLogin().compose(ResponseTransformer.handleResult()).blockingFirst().user_info.com_score;
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                    && destination() == R.id.fragment_home, 30000));
            // The v1 home page is reached through the global action, the way the v1 community
            // opens it, rather than through a tap.
            activity.mainNavFragment.getNavController().navigate(R.id.action_global_to_my_home_page);
            assertTrue(AppHost.runUntil(() -> destination() == R.id.my_home_page_fragment
                    && AppHost.texts().contains(app.getString(R.string.cr_cm_like))
                    && AppHost.texts().contains(String.valueOf(coins)), 10000));
            // The like tab is tapped by its label text.
            assertTrue(AppHost.tap(app.getString(R.string.cr_cm_like)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Meet the Rover"), 10000));
            // The coin view sits on the home page's own fragment view, so click finds it.
            assertTrue(click(R.id.tv_coin));
            assertTrue(AppHost.runUntil(() -> destination() == R.id.mall_home_fragment, 10000));
        } finally {
            User_SP.clear();
        }
    }

    /** The list of post cards that holds cards, within view. */
    private static RecyclerView cards(View view) {
        // The search is depth-first: a list counts only if its adapter is a BlogCardAdapter with
        // at least one item, so empty card lists are passed over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BlogCardAdapter
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        // The loop condition also checks for a ViewGroup, so leaf views end the search with no
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = cards(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // It returns null when no card list with items is anywhere below view.
        return null;
    }

    /** Two liked posts unliked one after the other while the network holds the first reply: both cards go. */
    @Test
    public void twoPostsUnlikedQuicklyBothLeaveMyLikes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With a single thread, the replaced io scheduler runs requests one at a time, in the
        // order they were submitted.
        ExecutorService network = Executors.newSingleThreadExecutor();
        // The latch stands for the first reply being held back; counting it down lets the queue
        // move.
        CountDownLatch held = new CountDownLatch(1);
        try (AppHost host = new AppHost()) {
            returningUser();
            AppHost.logIn("ul@example.org");
            ApiHelper.getInstance().likeBlog(1).blockingFirst();
            ApiHelper.getInstance().likeBlog(2).blockingFirst();
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(AppHost.runUntil(() -> activity.mainNavFragment != null && activity.mainNavFragment.getView() != null
                    && destination() == R.id.fragment_home, 30000));
            activity.mainNavFragment.getNavController().navigate(R.id.action_global_to_my_home_page);
            assertTrue(AppHost.runUntil(() -> destination() == R.id.my_home_page_fragment
                    && AppHost.tap(app.getString(R.string.cr_cm_like)), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Meet the Rover")
                    && AppHost.texts().contains("Your first graphical program"), 10000));
            // The list is searched from the window's decor view, because the cards sit inside the
            // home page's tab.
            RecyclerView list = cards(activity.getWindow().getDecorView());
            // The test waits until both cards have view holders, so positions 0 and 1 can be read
            // directly below.
            assertTrue(AppHost.runUntil(() -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(1) != null, 5000));
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            View second = list.findViewHolderForAdapterPosition(1).itemView;
            // A slow network: the requests wait, in order, until the first reply may come.
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(network));
            // This first task blocks the only network thread, so every request submitted after it,
            // including both unlikes, queues behind it.
            network.execute(() -> {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so that shutdown is not silently swallowed.
                    Thread.currentThread().interrupt();
                }
            });
            // Both cards are unliked before any reply has come, which is the case under test.
            assertTrue(AppHost.tap(first.findViewById(R.id.img_more)));
            assertTrue(AppHost.tap(first.findViewById(R.id.ll_like_cancel)));
            assertTrue(AppHost.tap(second.findViewById(R.id.img_more)));
            assertTrue(AppHost.tap(second.findViewById(R.id.ll_like_cancel)));
            // Releasing the latch lets the queued requests run in order.
            held.countDown();
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains("Meet the Rover")
                    && !AppHost.texts().contains("Your first graphical program"), 10000));
            // The server's liked list must be empty, so both unlikes reached it.
            assertEquals(0, ApiHelper.getInstance().getBlogListByLike(1, 12).compose(ResponseTransformer.handleResult())
                    .blockingFirst().list.size());
        } finally {
            // The latch is counted down again so that a failed assertion cannot leave the network
            // thread blocked; a second countDown has no effect.
            held.countDown();
            // Passing null removes the handler, so later tests get the default io scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
            network.shutdown();
            User_SP.clear();
        }
    }
}
