// Stand-in for PictureSelector's selection config: one process-wide instance, reset by each openGallery,
// filled by the builder and read and written by the app's picker and camera screens.
package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureParameterStyle;

public final class PictureSelectionConfig {
    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public static ImageEngine imageEngine;

    public int chooseMode = PictureMimeType.ofAll();
    public PictureParameterStyle style_2;
    public int imageSpanCount = 4;
    public boolean isUseCustomCamera;
    public boolean isCamera = true;
    public int buttonFeatures = 259;
    public boolean isWithVideoImage;
    public int maxSelectNum = 9;
    public int maxVideoSelectNum = 1;
    public boolean returnEmpty;
    public int selectionMode = PictureConfig.MULTIPLE;
    public boolean isOriginalControl;
    public boolean isCheckOriginalImage;
    public boolean enPreviewVideo = true;
    public boolean enableCrop;
    public int cropWidth;
    public int cropHeight;
    public int aspectRatioX;
    public int aspectRatioY;
    public int cropCompressQuality = 90;
    public boolean isCompress;
    public int compressQuality = 80;
    public int minimumCompressSize = 100;
    public int recordVideoSecond;
    public int recordVideoMinSecond;
    public boolean isCameraAroundState;
    public boolean isFallbackVersion3;
    public int cameraMimeType = -1;
    public String cameraPath;
    public String originalPath;

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    public static PictureSelectionConfig getCleanInstance() {
        // This swaps in a new object, where the library resets the shared one in place, so a
        // reference kept from getInstance still holds the old values.
        instance = new PictureSelectionConfig();
        return instance;
    }
}
