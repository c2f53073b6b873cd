package com.lanbera.neuro.widget.recyclerwheelpicker.parser;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Reads whole text files shipped with the app, from res/raw or from the assets.
 */
public final class DataParser {

    private DataParser() {
    }

    /**
     * @return the text, or "" when the resource cannot be read
     */
    public static String getFromRawReadText(Context context, int rawResId, String charsetName) {
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            return readText(in, charsetName);
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    /**
     * @return the UTF-8 text, or "" when the asset cannot be read
     */
    public static String getFromAssetsReadText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return readText(in, "utf-8");
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    private static String readText(InputStream in, String charsetName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(charsetName);
    }
}
