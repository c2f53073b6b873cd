// Stand-in for CameraX (the old alpha API is not served; a camera is a device): unbinding releases every bound CameraView.
package androidx.camera.core;

import androidx.camera.view.CameraView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class CameraX {
    private static final Set<CameraView> BOUND = Collections.newSetFromMap(new WeakHashMap<>());

    /** Called by CameraView when it is bound to a lifecycle. */
    public static synchronized void bind(CameraView view) {
        BOUND.add(view);
    }

    public static void unbindAll() {
        List<CameraView> views;
        synchronized (CameraX.class) {
            views = new ArrayList<>(BOUND);
            BOUND.clear();
        }
        for (CameraView view : views) {
            view.unbind();
        }
    }
}
