/*
 * Two-method contract through which an implementer adds or removes a given Fragment.
 */
package com.lanbera.neuro.main;

import androidx.fragment.app.Fragment;

public interface CameraFragmentManager {
    void addCameraFragment(Fragment fragment);

    void removeCameraFragment(Fragment fragment);
}
