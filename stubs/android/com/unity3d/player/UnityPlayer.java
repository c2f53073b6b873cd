// Stand-in for the Unity engine's player view (a host program, not rebuilt): it draws a plain dark backdrop where the scene would be and only answers the messages the app's flows wait on, through the activity's UnityInvokeInterface callbacks.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import com.lanbera.neuro.unity.UnityInvokeInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    /** Time the engine takes to load a scene or build a model before it reports back. */
    private static final long LOAD_MS = 300;
    /** Unity's scripts save the model capture here, under Application.persistentDataPath. */
    private static final String CAPTURE_NAME = "截图测试.png";

    private static final ScheduledExecutorService ENGINE = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "UnityMain");
        t.setDaemon(true);
        return t;
    });
    private static volatile UnityPlayer current;

    private boolean started;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        current = this;
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        UnityPlayer player = current;
        if (player != null) {
            ENGINE.schedule(() -> player.onMessage(gameObject, method, arg), LOAD_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** The engine starts on the first resume, loads the main scene and then reports home. */
    public void resume() {
        if (!started) {
            started = true;
            UnitySendMessage("GlobalManager", "LoadMyScene", "MainScene_1");
        }
    }

    public void pause() {
    }

    public void quit() {
        if (current == this) {
            current = null;
        }
    }

    public void lowMemory() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }

    private void onMessage(String gameObject, String method, String arg) {
        if (current != this || !(getContext() instanceof UnityInvokeInterface)) {
            return;
        }
        UnityInvokeInterface app = (UnityInvokeInterface) getContext();
        String key = gameObject + "." + method;
        switch (key) {
            case "GlobalManager.LoadMyScene":
                if ("MainScene_1".equals(arg)) {
                    app.unityEnterHome();
                } else if ("FirmwareScene".equals(arg)) {
                    app.unityCustomInitFinished();
                }
                break;
            case "GlobalManager.Custom_New_EidtRobot":
            case "GlobalManager.MatchEnter":
                app.unityCustomInitFinished();
                break;
            case "Camera_bg.StartCapture":
                // "1" captures for naming a new model, "2" after a match; "0" leaves capture mode.
                if ("0".equals(arg)) {
                    app.unityDismissDialog(0);
                } else if (saveCapture()) {
                    app.unityShowDialog("2".equals(arg) ? 4 : 0);
                }
                break;
            case "ProCanvasNav.ExitPro":
                app.unityStringData(11, "");
                break;
            default:
                break;
        }
    }

    /** Writes the model capture as a plain image, since nothing is rendered. */
    private boolean saveCapture() {
        File dir = getContext().getExternalFilesDir(null);
        if (dir == null) {
            return false;
        }
        int w = getWidth() > 0 ? getWidth() : 512;
        int h = getHeight() > 0 ? getHeight() : 512;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(new File(dir, CAPTURE_NAME))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "capture not saved", e);
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
