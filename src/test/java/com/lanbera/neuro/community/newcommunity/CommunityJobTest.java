package com.lanbera.neuro.community.newcommunity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogUploadRequest;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;

import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.DeviceJobTest;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowLooper;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Community v2 jobs through MainActivity against stubs/backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class CommunityJobTest {

    /** A later start (privacy answered, the guide and the promotions seen) up to Home. */
    public static MainActivity home() throws Exception {
        User_SP.setPrivacyDisclosureConfirmed();
        User_SP.SP_USER_INFO.edit().putBoolean(User_SP.APP_ISFIRSTOPEN, false).commit();
        User_SP.setSystemMessageDialogTimestamp(System.currentTimeMillis() / 1000L);
        // The preferences outlive a test: the start's Blockly update is left for the start's own test.
        String blockly = User_SP.getBlocklyVisionInfo();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_home, 30000));
        User_SP.setBlocklyVisionInfo(blockly);
        return activity;
    }

    /**
     * Signs a new user up and in through the app's ApiHelper and AppDataManager, reading the code that
     * the backend prints as a mail would bring it.
     */
    public static void signUp(String email) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ApiHelper.getInstance().sendRegisterVerifyCode(email, "", "1").blockingFirst();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("verification code for " + Pattern.quote(email) + ": (\\d{6})").matcher(printed.toString());
        assertTrue(code.find());
        LoginResponse login = ApiHelper.getInstance().register("secret1", email, "", "United States", 1, code.group(1))
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        AppDataManager.getInstance().saveLoginInfo(login);
    }

    /** Opens the community from Home and waits until its own feed (not Home's) shows the post titled title. */
    public static RecyclerView community(MainActivity activity, String title) throws Exception {
        CommunityHomeFragment.startCommunityHomeFragment(activity.mainNavFragment.getView());
        assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.newcommunity_community_home_fragment
                && activity.findViewById(R.id.community_recyclerview) != null
                && find(activity.findViewById(R.id.community_recyclerview), title) != null, 15000));
        return activity.findViewById(R.id.community_recyclerview);
    }

    /** A finger's tap on the last text label on screen in the activity's window. */
    public static boolean press(MainActivity activity, String label) {
        TextView text = find(activity.getWindow().getDecorView(), label);
        return text != null && AppHost.tap(text);
    }

    /** A finger held on the last text label on screen in the activity's window. */
    public static boolean longPress(MainActivity activity, String label) {
        TextView text = find(activity.getWindow().getDecorView(), label);
        return text != null && AppHost.longTap(text);
    }

    /** A finger dragged dy up or down the middle of the view, then lifted. */
    public static boolean swipe(View view, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        boolean taken = AppHost.touch(view, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            taken &= AppHost.touch(view, MotionEvent.ACTION_MOVE, x, y + dy * i / 10);
        }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        taken &= AppHost.touch(view, MotionEvent.ACTION_UP, x, y + dy);
        ShadowLooper.idleMainLooper();
        return taken;
    }

    private static TextView find(View view, String label) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.getGlobalVisibleRect(new Rect())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedFiltersByTagAndOpensAPost() throws Exception {
        try (AppHost host = new AppHost()) {
            MainActivity activity = home();
            community(activity, "Faster line following");
            assertTrue(AppHost.texts().contains("My dancing arm"));
            // Where the tags are folded to one row, More shows the rest.
            assertTrue(AppHost.runUntil(() -> press(activity, "dance")
                    || press(activity, activity.getString(R.string.cr_more)) && press(activity, "dance"), 5000));
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains("Faster line following"), 10000));
            assertTrue(AppHost.texts().contains("My dancing arm"));
            assertTrue(press(activity, "My dancing arm"));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_home_details_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(activity.getString(R.string.cr_cm_list_download)), 10000));
            assertTrue(AppHost.texts().contains("My dancing arm"));
        }
    }

    @Test
    public void aPostOpenedFromAUserTagPagesThroughThatTagOnly() throws Exception {
        try (AppHost host = new AppHost()) {
            // Twelve new dance posts come before the older one, so the tag's feed has two pages.
            signUp("dancer@example.com");
            for (int i = 1; i <= 12; i++) {
                BlogUploadRequest request = new BlogUploadRequest();
                request.com_title = "Dance " + i;
                request.com_mark = "dance";
                ApiHelper.getInstance().uploadBlog(request, null, null).compose(ResponseTransformer.handleResult()).blockingFirst();
            }
            ApiHelper.getInstance().likeBlog(1).blockingFirst();
            MainActivity activity = home();
            community(activity, "Meet the Rover");
            assertTrue(AppHost.runUntil(() -> press(activity, "dance")
                    || press(activity, activity.getString(R.string.cr_more)) && press(activity, "dance"), 5000));
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains("Meet the Rover")
                    && AppHost.texts().stream().anyMatch(t -> t.matches("Dance \\d+")), 10000));
            assertTrue(press(activity, AppHost.texts().stream().filter(t -> t.matches("Dance \\d+")).findFirst().get()));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_home_details_fragment, 10000));
            RecyclerView posts = activity.findViewById(R.id.community_home_details_recyclerview);
            assertTrue(AppHost.runUntil(() -> posts.getChildCount() > 0, 10000));
            int shown = posts.getAdapter().getItemCount();
            // At the end of the first page the tag's second page follows: the one older dance post.
            assertTrue(AppHost.runUntil(() -> {
                posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
                return posts.getAdapter().getItemCount() > shown;
            }, 10000));
            assertEquals(shown + 1, posts.getAdapter().getItemCount());
        }
    }

    @Test
    public void aSignedInUserLikesCommentsAndCollects() throws Exception {
        try (AppHost host = new AppHost()) {
            signUp("fan@example.com");
            MainActivity activity = home();
            community(activity, "Faster line following");
            assertTrue(press(activity, "Faster line following"));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_home_details_fragment, 10000));
            assertTrue(AppHost.runUntil(() -> press(activity, activity.getString(R.string.cr_cm_list_like)), 10000));
            // The count takes the label's place once the server has the like.
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains(activity.getString(R.string.cr_cm_list_like)), 10000));
            assertTrue(AppHost.runUntil(() -> press(activity, activity.getString(R.string.cr_cm_list_comment)), 5000));
            assertTrue(AppHost.runUntil(() -> press(activity, activity.getString(R.string.cr_cm_community_tip)), 10000));
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.et_comment_edit) != null, 10000));
            ((TextView) activity.findViewById(R.id.et_comment_edit)).setText("Smooth lines!");
            assertTrue(AppHost.tap(activity.findViewById(R.id.commit)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Smooth lines!"), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(activity.getString(R.string.comment_count, 1)), 5000));
            // The shared robot is stored as the user's own and opened among their robots, whose list
            // goes on into its menu once synced; where the details stay on screen, the user taps
            // Download again.
            BooleanSupplier listed = () -> (AppHost.destination(activity) == R.id.fragment_new_configuration
                    || AppHost.destination(activity) == R.id.user_configuration_menu_fragment)
                    && AppHost.texts().stream().anyMatch(t -> t.endsWith("Line follower"));
            // The comment panel closes with a tap beside it.
            assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.findViewById(R.id.rootView)), 5000));
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.comment_recyclerView) == null, 5000));
            assertTrue(AppHost.runUntil(() -> press(activity, activity.getString(R.string.cr_cm_list_download)), 5000));
            if (!AppHost.runUntil(listed, 20000) && AppHost.destination(activity) == R.id.community_home_details_fragment) {
                assertTrue(press(activity, activity.getString(R.string.cr_cm_list_download)));
            }
            assertTrue(AppHost.texts().toString(), AppHost.runUntil(listed, 20000));
        }
    }

    @Test
    public void aSignedInUserUnlikesAPostTheyLiked() throws Exception {
        try (AppHost host = new AppHost()) {
            signUp("fickle@example.com");
            ApiHelper.getInstance().likeBlog(4).blockingFirst();
            MainActivity activity = home();
            community(activity, "Faster line following");
            assertTrue(press(activity, "Faster line following"));
            // The post shows the user's like; a tap on it withdraws the like.
            assertTrue(AppHost.runUntil(() -> {
                TextView likes = activity.findViewById(R.id.tv_like_num);
                return likes != null && "1".contentEquals(likes.getText()) && AppHost.tap(likes);
            }, 10000));
            // The count gives way to the label once the server has dropped the like.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(activity.getString(R.string.cr_cm_list_like)), 10000));
            Blog post = ApiHelper.getInstance().getBlogDetailsById(4).compose(ResponseTransformer.handleResult())
                    .blockingFirst().list.get(0);
            assertEquals(0, post.thumb_flag);
            assertEquals(0, post.thumb_count);
        }
    }

    /** The search screen's hot-tag chip showing label, if shown. */
    private static View hotTag(String label) {
        ViewGroup hot = (ViewGroup) DeviceJobTest.find(R.id.flowLayout_hot_search);
        for (int i = 0; hot != null && i < hot.getChildCount(); i++) {
            if (label.contentEquals(((TextView) hot.getChildAt(i).findViewById(R.id.tag_text)).getText())) {
                return hot.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void searchShowsTheHotTagsAndOneOpensItsFeed() throws Exception {
        try (AppHost host = new AppHost()) {
            MainActivity activity = home();
            community(activity, "Faster line following");
            assertTrue(AppHost.tap(activity.findViewById(R.id.search)));
            // The search screen's hot tags; one opens its own feed, with its posts only.
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_search_tag_fragment
                    && hotTag("line") != null && hotTag("dance") != null, 10000));
            assertTrue(AppHost.tap(hotTag("dance")));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_tag_flow_fragment
                    && AppHost.texts().contains("My dancing arm"), 10000));
            assertTrue(!AppHost.texts().contains("Faster line following"));
            // Back on the search screen, a typed search finds a second tag.
            assertTrue(AppHost.tap(activity.findViewById(R.id.challenge_back)));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_search_tag_fragment, 10000));
            ((TextView) activity.findViewById(R.id.et_search)).setText("lin");
            assertTrue(AppHost.runUntil(() -> AppHost.tap("line"), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_tag_flow_fragment
                    && AppHost.texts().contains("Faster line following"), 10000));
            assertTrue(!AppHost.texts().contains("My dancing arm"));
        }
    }

    /**
     * Puts a picture into the device's media store, as a camera app leaves it, and lets the app
     * read it; returns its file.
     */
    public static File pictureOnTheDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "bridge.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri picture = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The type that a device's media store derives from the file; Robolectric's leaves it unset.
        values.clear();
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        resolver.update(picture, values, null, null);
        File file;
        try (Cursor row = resolver.query(picture, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            file = new File(row.getString(0));
        }
        file.getParentFile().mkdirs();
        Files.copy(new File("stubs/backend/data/files/img/post_arm.png").toPath(), file.toPath());
        return file;
    }

    /** On the publish screen: picks the device's picture in the app's media picker and posts it with title. */
    public static void postThePicture(MainActivity activity, String title) throws Exception {
        assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_publish_blog
                && activity.findViewById(R.id.open_guide_album) != null, 10000));
        assertTrue(AppHost.tap(activity.findViewById(R.id.open_guide_album)));
        assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.picture_select_fragment, 10000));
        // The grid: the camera cell, then the picture.
        RecyclerView grid = activity.findViewById(R.id.picture_recycler);
        assertTrue(AppHost.runUntil(() -> grid.getChildCount() == 2, 10000));
        assertTrue(AppHost.tap(grid.getChildAt(1)));
        assertTrue(AppHost.tap(activity.getString(R.string.ok)));
        assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.fragment_publish_blog, 10000));
        // Without a title the post is refused.
        assertTrue(AppHost.tap(activity.findViewById(R.id.post)));
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(activity.getString(R.string.publish_title_empty)), 5000));
        ((TextView) activity.findViewById(R.id.edit_text)).setText(title);
        assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.findViewById(R.id.post)), 5000));
        // Asked whether to attach a robot: post without one.
        assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.findViewById(R.id.direct_post)), 5000));
        assertTrue(AppHost.runUntil(() -> AppHost.texts().stream().anyMatch(t -> t.startsWith("Your post ")), 10000));
        assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.getString(R.string.ok)), 5000));
    }

    @Test
    public void aPictureFromTheDeviceIsPostedToTheFeed() throws Exception {
        try (AppHost host = new AppHost()) {
            signUp("poster@example.com");
            File picture = pictureOnTheDevice();
            MainActivity activity = home();
            community(activity, "Faster line following");
            assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.findViewById(R.id.add_pulish)), 5000));
            postThePicture(activity, "My bridge");
            assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.getString(R.string.cr_cm_new_publish)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("My bridge"), 10000));
            // The picture went to the file host, which serves it for the post.
            Blog post = ApiHelper.getInstance().getCommunityTagAndSearchApi(1, 1, 0, 0, 0, 1, "")
                    .compose(ResponseTransformer.handleResult()).blockingFirst().getList().get(0);
            Blog.getComPicList(post);
            try (InputStream in = new URL(host.backend.fileUrl() + post.com_picList.get(0)).openStream()) {
                assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void aSignedInUserReportsAPost() throws Exception {
        try (AppHost host = new AppHost()) {
            signUp("critic@example.com");
            MainActivity activity = home();
            community(activity, "Faster line following");
            assertTrue(press(activity, "Faster line following"));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_home_details_fragment, 10000));
            // A swipe up brings the next post.
            RecyclerView posts = activity.findViewById(R.id.community_home_details_recyclerview);
            assertTrue(AppHost.runUntil(() -> posts.getChildCount() > 0, 10000));
            assertTrue(swipe(posts, -posts.getHeight() * 0.6f));
            assertTrue(AppHost.runUntil(() -> ((LinearLayoutManager) posts.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 1, 5000));
            // A long press on the picture offers the report.
            assertTrue(AppHost.runUntil(() -> {
                ViewGroup pager = posts.getLayoutManager().findViewByPosition(1).findViewById(R.id.vp_image_view_pager);
                return pager.getChildCount() > 0 && AppHost.longTap(pager.getChildAt(0));
            }, 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.getString(R.string.cr_cm_report)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.getString(R.string.community_report_illegal)), 5000));
            assertTrue(AppHost.tap(activity.getString(R.string.cr_confirm)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(activity.getString(R.string.cr_cm_report_success)), 10000));
        }
    }

    @Test
    public void aSignedInUserSavesAPostsPictureToTheGallery() throws Exception {
        try (AppHost host = new AppHost()) {
            signUp("keeper@example.com");
            File folder = new File(Constant.USER_MODEL_USER_SAVE_IMAGE_PATH);
            int before = folder.list() == null ? 0 : folder.list().length;
            MainActivity activity = home();
            community(activity, "Faster line following");
            assertTrue(press(activity, "Faster line following"));
            assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.community_home_details_fragment, 10000));
            // A long press on the shown picture offers to save it.
            assertTrue(AppHost.runUntil(() -> {
                ViewGroup pager = activity.findViewById(R.id.vp_image_view_pager);
                return pager != null && pager.getChildCount() > 0 && AppHost.longTap(pager.getChildAt(0))
                        && AppHost.tap(activity.getString(R.string.cr_cm_save_pic));
            }, 10000));
            // The toast may be gone by the time the screen is read; the saved file stays.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(activity.getString(R.string.cr_save_success))
                    || folder.list() != null && folder.list().length > before, 15000));
            // The picture, marked with the author's name, lies in the app's picture folder.
            File[] saved = folder.listFiles();
            assertEquals(before + 1, saved.length);
            java.util.Arrays.sort(saved, java.util.Comparator.comparingLong(File::lastModified));
            assertTrue(android.graphics.BitmapFactory.decodeFile(saved[saved.length - 1].getPath()).getWidth() > 0);
        }
    }

    @Test
    public void aSignedInUserRepliesToACommentReadsTheRepliesAndDeletesTheirs() throws Exception {
        try (AppHost host = new AppHost()) {
            // Another user's comment on "Faster line following" (post 4) with two replies.
            signUp("alice@example.com");
            ApiHelper api = ApiHelper.getInstance();
            Comment top = api.postComment(1, 4, 0, 0, 0, "", "Which sensor?", 0, "", "")
                    .compose(ResponseTransformer.handleResult()).blockingFirst();
            for (String reply : new String[]{"The IR one.", "Thanks!"}) {
                api.postComment(1, 4, top.cot_id, top.cot_id, top.user_id, top.nick_name, reply, 0, "", "")
                        .compose(ResponseTransformer.handleResult()).blockingFirst();
            }
            signUp("bob@example.com");
            MainActivity activity = home();
            community(activity, "Faster line following");
            assertTrue(press(activity, "Faster line following"));
            // The comment button shows the post's three comments.
            assertTrue(AppHost.runUntil(() -> press(activity, "3"), 10000));
            // The thread shows its first reply; the rest come on request.
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Which sensor?"), 10000));
            assertTrue(AppHost.texts().contains("Reply " + top.nick_name + ": The IR one."));
            assertTrue(press(activity, activity.getString(R.string.show_replies, 1)));
            // The list is short: scroll down to the reply that came.
            RecyclerView comments = activity.findViewById(R.id.comment_recyclerView);
            assertTrue(AppHost.runUntil(() -> comments.getAdapter().getItemCount() == 4, 10000));
            comments.scrollToPosition(2);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Reply " + top.nick_name + ": Thanks!"), 10000));
            comments.scrollToPosition(0);
            // Reply to the comment.
            assertTrue(AppHost.runUntil(() -> press(activity, "Which sensor?"), 5000));
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.et_comment_edit) != null, 10000));
            ((TextView) activity.findViewById(R.id.et_comment_edit)).setText("Me too");
            assertTrue(AppHost.tap(activity.findViewById(R.id.commit)));
            String mine = "Reply " + top.nick_name + ": Me too";
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(mine), 10000));
            // A long press on one's own reply offers to delete it (once the "Sent" toast is gone).
            assertTrue(AppHost.runUntil(() -> longPress(activity, mine), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.getString(R.string.cr_delete)), 5000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(activity.getString(R.string.cr_cm_delete_success)), 10000));
            assertTrue(!AppHost.texts().contains(mine));
            assertEquals(3, api.getNewCommentList(1, 4, 0).compose(ResponseTransformer.handleResult()).blockingFirst().list.size()
                    + api.getChildCommentList(1, 4, top.cot_id).compose(ResponseTransformer.handleResult()).blockingFirst().list.size());
        }
    }

    @Test
    public void aSignedInUserCommentsFromTheFloatingComment() throws Exception {
        try (AppHost host = new AppHost()) {
            signUp("carol@example.com");
            ApiHelper.getInstance().postComment(1, 4, 0, 0, 0, "", "Nice turns", 0, "", "")
                    .compose(ResponseTransformer.handleResult()).blockingFirst();
            signUp("dave@example.com");
            MainActivity activity = home();
            community(activity, "Faster line following");
            assertTrue(press(activity, "Faster line following"));
            // After a while on the post, its comment floats up; a tap on it opens the comments.
            assertTrue(AppHost.runUntil(() -> press(activity, "Nice turns"), 20000));
            assertTrue(AppHost.runUntil(() -> press(activity, activity.getString(R.string.cr_cm_community_tip)), 10000));
            assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.et_comment_edit) != null, 10000));
            ((TextView) activity.findViewById(R.id.et_comment_edit)).setText("Agreed");
            assertTrue(AppHost.tap(activity.findViewById(R.id.commit)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Agreed"), 10000));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(activity.getString(R.string.comment_count, 2)), 5000));
        }
    }

    @Test
    public void theFeedLoadsMoreAndSorts() throws Exception {
        try (AppHost host = new AppHost()) {
            // Twelve new posts come before the four older ones; a like makes the oldest the hottest.
            signUp("prolific@example.com");
            for (int i = 1; i <= 12; i++) {
                BlogUploadRequest request = new BlogUploadRequest();
                request.com_title = "Post " + i;
                ApiHelper.getInstance().uploadBlog(request, null, null).compose(ResponseTransformer.handleResult()).blockingFirst();
            }
            ApiHelper.getInstance().likeBlog(1).blockingFirst();
            MainActivity activity = home();
            // Scrolled to its end, the feed loads the rest.
            RecyclerView feed = community(activity, "Meet the Rover");
            assertTrue(AppHost.runUntil(() -> {
                feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
                return AppHost.texts().contains(activity.getString(R.string.cr_mj_nomore));
            }, 10000));
            // The second page: the older posts that the like did not lift.
            assertTrue(AppHost.texts().contains("Faster line following"));
            assertEquals(1 + 16 + 1, feed.getAdapter().getItemCount());
            feed.scrollToPosition(0);
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Meet the Rover"), 5000));
            // Newest first: the liked post is the oldest.
            assertTrue(AppHost.tap(activity.getString(R.string.cr_cm_new_publish)));
            assertTrue(AppHost.runUntil(() -> !AppHost.texts().contains("Meet the Rover")
                    && AppHost.texts().stream().anyMatch(t -> t.matches("Post \\d+")), 10000));
            // Hot first: the liked post leads.
            assertTrue(AppHost.tap(activity.getString(R.string.cr_cm_hot)));
            assertTrue(AppHost.runUntil(() -> AppHost.texts().contains("Meet the Rover"), 10000));
        }
    }
}
