package com.lanbera.neuro.module.media_selector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import timber.log.Timber;

/**
 * Base of the media picker's screens, which all read the selection settings the caller put into
 * PictureSelectionConfig. The picked media end the pick through onResult: they are stored as the
 * shared selection (AppDataManager) and every picker screen is left.
 */
public abstract class PictureBaseFragment extends BaseFragment {

    protected PictureSelectionConfig config;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        config = PictureSelectionConfig.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPictureSelectorStyle();
    }

    /**
     * Applies config.style_2 to the screen's views; runs after initView.
     */
    protected void initPictureSelectorStyle() {
    }

    /**
     * Tells why the screen cannot go on without a permission, and leaves it.
     */
    protected void showPermissionsDialog(boolean camera, String errorMsg) {
        showNegativeToast(errorMsg, "");
        closeActivity();
    }

    /**
     * Leaves this screen.
     */
    protected void closeActivity() {
        Navigation.findNavController(mRootView).popBackStack();
    }

    /**
     * Ends the pick with images as the selection.
     */
    protected void onResult(List<LocalMedia> images) {
        AppDataManager.getInstance().saveSelectedMedias(images);
        PictureSelectObservable.getInstance().clearSelectedLocalMedia();
        closePicker();
    }

    /**
     * Leaves every picker screen, back to the one that opened the picker.
     */
    protected void closePicker() {
        NavController navController = Navigation.findNavController(mRootView);
        String pickerPackage = PictureBaseFragment.class.getPackage().getName() + ".";
        NavDestination destination = navController.getCurrentDestination();
        while (destination instanceof FragmentNavigator.Destination
                && ((FragmentNavigator.Destination) destination).getClassName().startsWith(pickerPackage)
                && navController.popBackStack()) {
            destination = navController.getCurrentDestination();
        }
    }

    /**
     * Opens the crop screen on the image at originalPath.
     */
    protected void startCrop(String originalPath, String mimeType) {
        Intent intent = new Intent();
        intent.putExtra("originalPath", originalPath);
        intent.putExtra("mimeType", mimeType);
        Navigation.findNavController(mRootView).navigate(NavGraphMainDirections.actionGlobalToSingleUcrop(intent));
    }

    /**
     * Re-encodes the images larger than config.minimumCompressSize KB as JPEG at
     * config.compressQuality, then ends the pick with them.
     */
    protected void compressImage(List<LocalMedia> images) {
        showLoading("");
        Context context = mContext.getApplicationContext();
        add(Observable.fromCallable(() -> {
            for (LocalMedia media : images) {
                if (!PictureMimeType.eqImage(media.getMimeType())) {
                    continue;
                }
                String source = media.isCut() ? media.getCutPath() : media.getPath();
                if (sizeOf(context, source) <= config.minimumCompressSize * 1024L) {
                    continue;
                }
                Bitmap bitmap = decodeBitmap(context, source, 2048);
                if (bitmap == null) {
                    continue;
                }
                File out = new File(PictureFileUtils.getDiskCacheDir(context), "compress_" + System.nanoTime() + ".jpg");
                if (writeJpeg(bitmap, out, config.compressQuality)) {
                    media.setCompressPath(out.getAbsolutePath());
                    media.setCompressed(true);
                }
            }
            return images;
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(result -> {
                    hideLoading();
                    onResult(result);
                }, throwable -> {
                    Timber.e(throwable);
                    hideLoading();
                    onResult(images);
                }), LIFECYCLE_DESTROY);
    }

    /**
     * The path of the recording the intent's data points at, or "".
     */
    protected String getAudioPath(Intent data) {
        Uri uri = data == null ? null : data.getData();
        return uri == null ? "" : PictureFileUtils.getPath(mContext, uri);
    }

    static long sizeOf(Context context, String path) {
        if (PictureMimeType.isContent(path)) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return in == null ? 0 : in.available();
            } catch (Exception e) {
                return 0;
            }
        }
        return path == null ? 0 : new File(path).length();
    }

    /**
     * Decodes a file path or content:// uri, halving the size until no side is over maxSide.
     */
    static Bitmap decodeBitmap(Context context, String path, int maxSide) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decode(context, path, options);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    private static Bitmap decode(Context context, String path, BitmapFactory.Options options) throws Exception {
        if (PictureMimeType.isContent(path)) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
        return BitmapFactory.decodeFile(path, options);
    }

    static boolean writeJpeg(Bitmap bitmap, File out, int quality) {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }
}
