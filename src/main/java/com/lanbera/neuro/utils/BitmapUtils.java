package com.lanbera.neuro.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Decodes the drawable no larger than needed for width x height and shows it. */
    public static void loadImage(ImageView imageView, Resources resources, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        int sample = 1;
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        imageView.setImageBitmap(BitmapFactory.decodeResource(resources, resId, options));
    }

    /** A copy of src with the mark drawn at its bottom right, the given padding away from the edges. */
    public static Bitmap createWaterMaskRightBottom(Bitmap src, Bitmap mark, int paddingRight, int paddingBottom) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(mark, src.getWidth() - mark.getWidth() - paddingRight,
                src.getHeight() - mark.getHeight() - paddingBottom, null);
        return result;
    }

    /** A copy of src with the text drawn at its bottom right; sizes are pixels. */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap src, String text, int textSize, int color,
                                               int paddingRight, int paddingBottom) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        new Canvas(result).drawText(text, src.getWidth() - bounds.width() - paddingRight,
                src.getHeight() - paddingBottom, paint);
        return result;
    }
}
