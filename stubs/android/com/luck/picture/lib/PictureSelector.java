// Stand-in for PictureSelector's entry point: starts a selection whose builder fills PictureSelectionConfig.
package com.luck.picture.lib;

import androidx.fragment.app.Fragment;

public final class PictureSelector {

    private PictureSelector() {
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(chooseMode);
    }
}
