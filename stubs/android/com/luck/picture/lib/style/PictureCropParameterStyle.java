// Stand-in for PictureSelector's crop screen style (the five-argument form the app calls); the app's own
// crop screen does not read it, so nothing is kept.
package com.luck.picture.lib.style;

public class PictureCropParameterStyle {

    public PictureCropParameterStyle(int cropTitleBarBackgroundColor, int cropStatusBarColorPrimaryDark,
                                     int cropNavBarColor, int cropTitleColor, boolean isChangeStatusBarFontColor) {
    }
}
