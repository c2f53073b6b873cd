/*
 * Previews the picked image and, when the user confirms, crops it, writes the crop as a JPEG into
 * the disk cache, and passes a one-item list describing it either to compression or straight to
 * the result. Both the preview and the crop read originalPath, so initArguments has to run before
 * initView or any click. crop also reads the shared config for the ratio, the output size, the
 * JPEG quality, the choose mode and whether to compress. A decode or write failure becomes an
 * error in the stream, which logs it, hides the loading view and shows a failure toast.
 */
package com.lanbera.neuro.module.media_selector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Crops the picked image (the intent's "originalPath") to the middle part of the aspect ratio
 * config.aspectRatioX:aspectRatioY, scaled to config.cropWidth x cropHeight when given, and ends
 * the pick with it.
 */
public class UCropFragment extends PictureBaseFragment {

    /**
     * Both fields come from the navigation intent's extras and stay null when no bundle arrives.
     * originalPath stays the media's path, while the cropped file goes into its cut path.
     */
    private String originalPath;
    private String mimeType;

    @Override
    public int setContentView() {
        return R.layout.fragment_ucrop;
    }

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            UCropFragmentArgs args = UCropFragmentArgs.fromBundle(bundle);
            originalPath = args.getIntent().getStringExtra("originalPath");
            mimeType = args.getIntent().getStringExtra("mimeType");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImageView ivCrop = mRootView.findViewById(R.id.iv_crop);
        // imageEngine is static and may be unset; the preview then stays empty, but cropping still
        // works.
        if (PictureSelectionConfig.imageEngine != null) {
            PictureSelectionConfig.imageEngine.loadImage(mContext, originalPath, ivCrop);
        }
        ViewClickUtils.setClick(mRootView.findViewById(R.id.picture_left_back), v -> onBackPressed());
        ViewClickUtils.setClick(mRootView.findViewById(R.id.picture_tv_ok), v -> crop());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void crop() {
        showLoading("");
        // The callable below reads this application context rather than mContext.
        Context context = mContext.getApplicationContext();
        // Decoding, cropping and writing all happen inside the callable, which is composed with
        // IO2MainThread before the subscriber gets the list.
        add(Observable.fromCallable(() -> {
            Bitmap source = decodeBitmap(context, originalPath, 2048);
            // Throwing here sends the stream to the error branch, so a null decode ends in the
            // crop_fail toast instead of a crash in cropBitmap.
            if (source == null) {
                throw new IllegalStateException("cannot decode " + originalPath);
            }
            Bitmap cropped = cropBitmap(source, config.aspectRatioX, config.aspectRatioY, config.cropWidth, config.cropHeight);
            // The nanoTime suffix gives each crop its own file name in the cache directory.
            File out = new File(PictureFileUtils.getDiskCacheDir(context), "crop_" + System.nanoTime() + ".jpg");
            if (!writeJpeg(cropped, out, config.cropCompressQuality)) {
                throw new IllegalStateException("cannot write " + out);
            }
            LocalMedia media = new LocalMedia();
            media.setId(System.currentTimeMillis());
            media.setPath(originalPath);
            media.setMimeType(mimeType);
            media.setCutPath(out.getAbsolutePath());
            media.setCut(true);
            // Width and height come from the cropped and possibly scaled bitmap, and the size
            // comes from the written file.
            media.setWidth(cropped.getWidth());
            media.setHeight(cropped.getHeight());
            media.setSize(out.length());
            media.setChooseModel(config.chooseMode);
            List<LocalMedia> result = new ArrayList<>();
            result.add(media);
            return result;
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(result -> {
                    // Loading is hidden before either branch, so compression runs without this
                    // fragment's loading view.
                    hideLoading();
                    if (config.isCompress) {
                        compressImage(result);
                    } else {
                        onResult(result);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    hideLoading();
                    showNegativeToast(R.string.crop_fail, "");
                }), LIFECYCLE_DESTROY);
    }

    /**
     * The middle of source in the ratio ratioX:ratioY (all of it when a ratio part is 0), scaled to
     * width x height when both are over 0.
     */
    static Bitmap cropBitmap(Bitmap source, int ratioX, int ratioY, int width, int height) {
        // Worked example: for a 4000x3000 source at ratio 1:1, 4000*1 > 3000*1, so cropWidth
        // becomes 3000 and the x offset is (4000-3000)/2 = 500. For 3000x4000 at 16:9, 27000 is
        // not greater than 64000, so cropHeight becomes 27000/16 = 1687 and the y offset is 1156.
        // The long casts keep the products from overflowing int.
        int cropWidth = source.getWidth();
        int cropHeight = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if ((long) cropWidth * ratioY > (long) cropHeight * ratioX) {
                cropWidth = (int) ((long) cropHeight * ratioX / ratioY);
            } else {
                cropHeight = (int) ((long) cropWidth * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        // Scaling is to exactly width x height, independent of the ratio used for the crop.
        if (width > 0 && height > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
        }
        return cropped;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled after the activity is closed.
        closeActivity();
        return true;
    }
}
