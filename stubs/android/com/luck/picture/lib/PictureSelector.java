// Stand-in for PictureSelector's entry point: starts a selection whose builder fills PictureSelectionConfig.
package com.luck.picture.lib;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public final class PictureSelector {
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(chooseMode);
    }
}
