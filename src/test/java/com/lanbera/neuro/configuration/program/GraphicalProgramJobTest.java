/*
 * Drives the graphical program editor end to end under Robolectric, playing the page's side of the
 * JavaScript bridge: it reads the app's messages from the web view's last evaluated script and
 * posts the page's messages by calling the bridge's native interface through reflection. The
 * package-level static helpers are shared with the run test, and robotMenu must run before
 * programs(), because programs() reads the robot it stores. The test saves a new program and
 * checks its files, then reopens and resaves it under a new name, keeping its id. Last, it deletes
 * the program and checks its sync state.
 */
package com.lanbera.neuro.configuration.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanbera.neuro.AppHost;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.custom.CustomConfigurationJobTest;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Graphical programs on a robot built from stubs/brain. Robolectric runs no JavaScript, so the
 * test plays the Blockly page's side of the bridge: it answers the app's runJsCallBack calls and
 * calls the app's runLocalCallBack handler, as the page would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class GraphicalProgramJobTest {
    /**
     * The app reaches the page by evaluating a call that starts with this text; lastMessage
     * accepts only scripts that begin with it.
     */
    private static final String FROM_NATIVE = "WebViewJavascriptBridge._handleMessageFromNative(";
    /**
     * Blockly XML sent as code_string on each save; the test expects the editor to hand back
     * exactly this string when the program is reopened.
     */
    private static final String CODE = "<xml xmlns=\"http://www.w3.org/1999/xhtml\"><block type=\"program_start\" x=\"2\" y=\"50\">"
            + "<next><block type=\"say\"><field name=\"text\">hi</field></block></next></block></xml>";
    /**
     * Checked against the saved graphical.py and against the graphical.py entry in the archive
     * sent to the brain.
     */
    static final String PYTHON = "say('hi')\n";
    /**
     * Set by robotMenu and read by programs() for its model_id, so a robot must be built before
     * any program lookup.
     */
    static UserConfiguration robot;

    /** The last message the app handed to the page through the bridge. */
    static JsonObject lastMessage(BridgeWebView web) {
        // Only the most recent script is kept, so an earlier message is lost once another is
        // evaluated; callers poll rather than read once.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        if (js == null || !js.startsWith(FROM_NATIVE)) {
            return null;
        }
        // Drops the prefix and the two characters that close the call, leaving a quoted JSON
        // string; the first parse unquotes it and the second reads the message object.
        String quoted = js.substring(FROM_NATIVE.length(), js.length() - 2);
        return JsonParser.parseString(JsonParser.parseString(quoted).getAsString()).getAsJsonObject();
    }

    /**
     * Bridge fields carry JSON as text, so the field's string value is parsed a second time; a
     * missing key fails with an exception.
     */
    static JsonObject data(JsonObject message, String key) {
        return JsonParser.parseString(message.get(key).getAsString()).getAsJsonObject();
    }

    /** Waits for the app to call the page's runJsCallBack with jsType; returns that message. */
    static JsonObject request(BridgeWebView web, int jsType) throws InterruptedException {
        // On timeout the assertion message shows the last message seen. A message matches only if
        // it is a runJsCallBack call whose inner data has the wanted jsType.
        assertTrue(String.valueOf(lastMessage(web)), AppHost.runUntil(() -> {
            JsonObject m = lastMessage(web);
            return m != null && m.has("handlerName") && "runJsCallBack".equals(m.get("handlerName").getAsString())
                    && data(m, "data").get("jsType").getAsInt() == jsType;
        }, 10000));
        return lastMessage(web);
    }

    /** Posts a message from the page to the app, through the bridge's native side. */
    static void post(BridgeWebView web, JsonObject message) throws Exception {
        // The page posts through the object registered under this interface name; its method is
        // found by reflection from the object's runtime class.
        Object nativeSide = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method send = nativeSide.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, message.toString());
    }

    /**
     * The bridge routes a response to the app's waiting callback by matching responseId to the
     * request's callbackId.
     */
    static void reply(BridgeWebView web, JsonObject request, String data) throws Exception {
        JsonObject response = new JsonObject();
        response.addProperty("responseId", request.get("callbackId").getAsString());
        response.addProperty("responseData", data);
        post(web, response);
    }

    /** The page's answer to "give me the program" (jsType 2). */
    static String program() {
        // Wrapped as a jsType 2 message and sent as responseData text, as the save, back and send
        // flows expect.
        JsonObject data = new JsonObject();
        data.addProperty("code_string", CODE);
        data.addProperty("python_code", PYTHON);
        data.addProperty("org_lan", "en");
        JsonObject message = new JsonObject();
        message.addProperty("jsType", 2);
        message.add("data", data);
        return message.toString();
    }

    /** Plays the page loading in the editor's web view and answering the app's first data. */
    static BridgeWebView load(JsonObject[] first) throws Exception {
        // Waits until the editor has created its web view and asked it to load a URL.
        assertTrue(AppHost.runUntil(() -> AppDataManager.getInstance().mWebView != null
                && shadowOf(AppDataManager.getInstance().mWebView).getLastLoadedUrl() != null, 10000));
        BridgeWebView web = AppDataManager.getInstance().mWebView;
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must point at the local graphical page, and that file must exist on disk.
        assertTrue(url, url.startsWith("file:" + Constant.PATH_GRAPHICAL_LOCAL) && new File(Constant.PATH_GRAPHICAL_LOCAL).isFile());
        // Firing start and finish by hand stands in for the page loading, after which the app
        // sends its jsType 1 request.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // first is an out parameter because the method returns the web view; callers read guiType
        // from it, which is 0 for a new program and 1 for a saved one here.
        first[0] = request(web, 1);
        reply(web, first[0], "{\"jsType\":1}");
        return web;
    }

    /** From Home, builds a robot from the brain as the user does; its menu is then shown. */
    static MainActivity robotMenu(AppHost host) throws Exception {
        // Storage permissions are granted before Home so that saving and loading program files are
        // not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = CustomConfigurationJobTest.home(host);
        robot = CustomConfigurationJobTest.create(activity, "Crab");
        return activity;
    }

    /** The editor's save: the page hands over the program, the user names it. */
    static void saveAs(BridgeWebView web, String name) throws Exception {
        // A condition that is never true just lets the app run for the whole wait; the result is
        // ignored.
        AppHost.runUntil(() -> false, 400);
        assertTrue(AppHost.runUntil(() -> AppHost.tap(AppDataManager.getInstance().getMainActivity()
                .findViewById(R.id.img_save)), 1000));
        // Tapping save makes the app ask the page for the program (jsType 2); the reply supplies
        // CODE and PYTHON.
        reply(web, request(web, 2), program());
        assertTrue(AppHost.runUntil(() -> CustomConfigurationJobTest.type(name), 10000));
        assertTrue(AppHost.tap(RuntimeEnvironment.getApplication().getString(R.string.cr_confirm)));
        // Waits for both the success text and a database row with the new name, so the save is
        // known to be stored.
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.cr_save_success))
                && programs().stream().anyMatch(program -> name.equals(program.gui_name)), 10000));
    }

    /** Back from the editor: the page is asked for the program, then the user leaves without saving again. */
    static void back(MainActivity activity, BridgeWebView web) throws Exception {
        // The save's toast takes touches until it goes.
        assertTrue(AppHost.runUntil(() -> AppHost.tap(activity.findViewById(R.id.img_back)), 5000));
        // Leaving also asks the page for the program; the app then shows the back prompt, and yes
        // leaves without another save.
        reply(web, request(web, 2), program());
        assertTrue(AppHost.runUntil(() -> AppHost.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.cr_gui_back)), 10000));
        assertTrue(AppHost.tap(RuntimeEnvironment.getApplication().getString(R.string.cr_yes)));
        assertTrue(AppHost.runUntil(() -> AppHost.destination(activity) == R.id.user_configuration_menu_fragment, 10000));
    }

    /** Scrolls the menu's list to the program shown as name, taps it, then a button of its edit view. */
    static void item(MainActivity activity, String name, int button) throws InterruptedException {
        // One-element array, since the lambda cannot assign a local variable.
        View[] row = new View[1];
        assertTrue(AppHost.texts().toString(), AppHost.runUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_list);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            // Scrolls to the last item so that the newest program row is laid out; only laid-out
            // children are searched.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // A later match overwrites an earlier one, so the last matching row on screen is
            // tapped.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (contains(list.getChildAt(i), name)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10000));
        assertTrue(AppHost.tap(row[0]));
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.graphical_edit_view) != null
                && activity.findViewById(R.id.graphical_edit_view).isShown(), 5000));
        assertTrue(AppHost.tap(activity.findViewById(R.id.graphical_edit_view).findViewById(button)));
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; contentEquals
     * compares it with the CharSequence from getText.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<GraphicalProgram> programs() {
        return AppDataManager.getInstance().mDbHelper.getGraphicalProgramsOfModel(robot.model_id);
    }

    @Test
    public void aProgramIsSavedWithItsFilesListedRenamedAndDeleted() throws Exception {
        try (AppHost host = new AppHost()) {
            MainActivity activity = robotMenu(host);
            assertTrue(AppHost.tap(activity.findViewById(R.id.programm_image)));
            JsonObject[] first = new JsonObject[1];
            BridgeWebView web = load(first);
            // A freshly opened editor reports guiType 0.
            assertEquals(0, data(first[0], "data").getAsJsonObject("data").get("guiType").getAsInt());

            saveAs(web, "Wave");
            List<GraphicalProgram> saved = programs();
            assertEquals(1, saved.size());
            GraphicalProgram program = saved.get(0);
            assertEquals("Wave", program.gui_name);
            // Files live in a folder under the model's directory, named by the program's local
            // path; the archive sits beside that folder with a .zip suffix.
            File folder = new File(Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + program.model_id, program.model_gui_source_local_path);
            assertEquals(PYTHON, FileManager.readFile(new File(folder, "graphical.py")));
            // The saved block JSON must hold the say block from CODE.
            assertTrue(FileManager.readFile(new File(folder, "graphical.json")).contains("say"));
            assertTrue(new File(folder.getPath() + ".zip").isFile());

            // Back in the menu's program list; editing it gives the page the saved blocks.
            back(activity, web);
            item(activity, "Wave", R.id.edit);
            web = load(first);
            JsonObject loaded = data(first[0], "data").getAsJsonObject("data");
            assertEquals(CODE, loaded.get("code_string").getAsString());
            // Opening a saved program reports guiType 1 together with its stored blocks.
            assertEquals(1, loaded.get("guiType").getAsInt());

            saveAs(web, "Walk");
            saved = programs();
            assertEquals(1, saved.size());
            assertEquals("Walk", saved.get(0).gui_name);
            // Saving under a new name updates the same row instead of adding one, so the count
            // stays at 1 and gui_id is unchanged.
            assertEquals(program.gui_id, saved.get(0).gui_id);

            back(activity, web);
            item(activity, "Walk", R.id.delet);
            assertTrue(AppHost.runUntil(() -> AppHost.tap(RuntimeEnvironment.getApplication().getString(R.string.cr_confirm)), 5000));
            // After deletion the row stays in the database with db_sync_state 2, while the list no
            // longer shows its name.
            assertTrue(AppHost.runUntil(() -> programs().get(0).db_sync_state == 2 && !AppHost.texts().contains("Walk"), 10000));
        }
    }
}
