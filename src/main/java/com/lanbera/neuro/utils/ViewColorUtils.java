/*
 * Recolours view backgrounds in one of two ways: it edits the background already set, or it
 * replaces it with a new GradientDrawable built from a fill, a stroke, a corner radius or a
 * vertical gradient. Colour resources are resolved against the application from Utils.getApp.
 * One-dp strokes and the 180-dp radius go through DensityUtils.dip2px with the view's context. The
 * setShape and gradient methods always replace the background, which drops any earlier stroke or
 * fill; setColor and setStrokeColor keep the existing drawable.
 */
package com.lanbera.neuro.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Colours view backgrounds, mostly by giving them a GradientDrawable shape.
 */
public final class ViewColorUtils {

    private ViewColorUtils() {
    }

    public static int getColor(int colorRes) {
        // The colour is resolved with the application's theme, not an activity's.
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    /** Fills the view's background with the colour, keeping its shape. */
    public static void setColor(View view, int color) {
        Drawable background = view.getBackground();
        // mutate gives this view its own drawable state, so other views that share the same
        // drawable from resources keep their colour.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else if (background != null) {
            // A drawable that is not a GradientDrawable, such as a bitmap, is tinted rather than
            // filled.
            background.mutate().setTint(color);
        } else {
            // With no background at all, a plain colour background is set.
            view.setBackgroundColor(color);
        }
    }

    /** Outlines the view's background, one dp wide. */
    public static void setStrokeColor(View view, int color) {
        setStrokeColor(view, color, DensityUtils.dip2px(view.getContext(), 1));
    }

    public static void setStrokeColor(View view, int color, int width) {
        Drawable background = view.getBackground();
        GradientDrawable shape;
        if (background instanceof GradientDrawable) {
            // The existing shape keeps its fill and corners; only the stroke changes.
            shape = (GradientDrawable) background.mutate();
        } else {
            // Any background that is not a GradientDrawable is discarded and replaced by an empty
            // shape that shows only the outline.
            shape = new GradientDrawable();
            view.setBackground(shape);
        }
        shape.setStroke(width, color);
    }

    public static void setShapeSolidBg(View view, int color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // radius is in pixels, not dp.
        shape.setCornerRadius(radius);
        view.setBackground(shape);
    }

    /** radii as GradientDrawable.setCornerRadii takes them: x and y for each corner from top left. */
    public static void setShapeSolidRadii(View view, int color, float[] radii) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadii(radii);
        view.setBackground(shape);
    }

    /** A filled shape with a one-dp outline. */
    public static void setShapeStoreBg(View view, int solidColor, int strokeColor, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColor);
        shape.setStroke(DensityUtils.dip2px(view.getContext(), 1), strokeColor);
        shape.setCornerRadius(radius);
        view.setBackground(shape);
    }

    /** setShapeStoreBg with fully rounded ends. */
    public static void setShapeStoreBg180(View view, int solidColor, int strokeColor) {
        // A radius beyond half the view's height draws both ends as full semicircles.
        setShapeStoreBg(view, solidColor, strokeColor, DensityUtils.dip2px(view.getContext(), 180));
    }

    public static void setGradientTopToBottom(View view, int[] colors, int radius) {
        // Colours run evenly from the first entry at the top to the last at the bottom.
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        shape.setCornerRadius(radius);
        view.setBackground(shape);
    }

    public static void setGradientTopToBottomr(View view, int[] colors, int radius) {
        setGradientTopToBottom(view, colors, radius);
    }

    public static void setGradientTopToBottomColor(View view, int[] colors) {
        // A radius of 0 gives square corners.
        setGradientTopToBottom(view, colors, 0);
    }
}
