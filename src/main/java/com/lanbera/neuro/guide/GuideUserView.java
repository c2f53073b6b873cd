/*
 * Builds the guide overlay and keeps it aligned with its targets. show creates the view, which
 * inflates one guide layout per target, and adds it at full size to the activity's decor view. On
 * every layout pass the holes are recomputed from the targets' screen positions, and layouts that
 * have a Direction are moved beside their holes. onDraw then paints the tint on an offscreen layer
 * and erases the holes from it. setMessage and setAnimationDrawable touch only the first target's
 * layout.
 */
package com.lanbera.neuro.guide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One step of a user guide, laid over the whole activity: the screen is darkened except for a hole
 * over each target, and each target's guide layout sits beside its hole as its Direction says (a
 * null Direction leaves the layout where its own layout params put it). A tap anywhere closes the
 * guide and then calls the listener.
 */
public class GuideUserView extends FrameLayout {

    /**
     * Gives where a guide layout goes relative to its hole, as computed in placeBeside. TOP_COVER
     * puts the layout's top on the hole's top edge, so it covers the hole.
     */
    public enum Direction {
        LEFT, LEFT_CENTER_TOP, LEFT_CENTER_BOTTOM, RIGHT, RIGHT_TOP, BOTTOM, TOP_COVER
    }

    /**
     * A target: a view, or a centre in screen pixels with the hole's full width and height ({0, 0}
     * for no hole), and the guide layout shown for it.
     */
    public static class ViewEntity {
        /**
         * When set, the hole tracks this view's on-screen bounds at each layout, and mCenter and
         * mSize are ignored.
         */
        private View mTargetView;
        private int[] mCenter;
        private int[] mSize;
        private final int mLayoutId;
        private final Direction mDirection;
        /**
         * Filled by the GuideUserView constructor, so it is null before the entity has been passed
         * to show.
         */
        private View mLayout;

        public ViewEntity(View targetView, int layoutId, Direction direction) {
            mTargetView = targetView;
            mLayoutId = layoutId;
            mDirection = direction;
        }

        /**
         * Both arrays are kept as given and need at least two values. A size of {200, 100} reaches
         * 100 px each side of the centre horizontally and 50 px vertically.
         */
        public ViewEntity(int[] center, int[] size, int layoutId, Direction direction) {
            mCenter = center;
            mSize = size;
            mLayoutId = layoutId;
            mDirection = direction;
        }
    }

    /**
     * An ARGB tint whose alpha is 0xE3 out of 0xFF, so the screen shows only faintly through it.
     */
    private static final int BACK_COLOR = 0xE3050B39;

    private final ViewEntity[] mEntities;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds one hole per entity, at the same index. Entries stay null until the first layout, and
     * onDraw skips null ones.
     */
    private final RectF[] mHoles;

    private GuideUserView(Context context, View.OnClickListener listener, ViewEntity... entities) {
        super(context);
        mEntities = entities;
        mHoles = new RectF[entities.length];
        // A FrameLayout normally skips onDraw, and without this call neither the tint nor the
        // holes would be painted.
        setWillNotDraw(false);
        // With CLEAR, drawing with this paint erases pixels to transparent, which is how the holes
        // are cut.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (ViewEntity entity : entities) {
            // Inflating with this view as parent gives the layout FrameLayout params without
            // attaching it. addView then attaches it.
            entity.mLayout = inflater.inflate(entity.mLayoutId, this, false);
            addView(entity.mLayout);
        }
        // Setting a click listener makes the whole overlay clickable, so it takes taps meant for
        // the views beneath. The overlay removes itself before calling the listener, so the
        // listener runs with the guide already gone.
        setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public static GuideUserView show(View.OnClickListener listener, Context context, ViewEntity... entities) {
        GuideUserView guideUserView = new GuideUserView(context, listener, entities);
        // The decor view is the window's root, so the overlay covers everything the activity's
        // window draws.
        ViewGroup decorView = (ViewGroup) findActivity(context).getWindow().getDecorView();
        decorView.addView(guideUserView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return guideUserView;
    }

    private static Activity findActivity(Context context) {
        // Unwraps layers of ContextWrapper, such as a themed wrapper, until an Activity appears.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** Shows the message in the first guide layout's text view, adding one if it has none. */
    public void setMessage(String message) {
        // This needs at least one entity. The search covers only the first entity's layout, depth
        // first.
        TextView textView = findFirst(mEntities[0].mLayout, TextView.class);
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setTextColor(Color.WHITE);
            addToLayout(textView);
        }
        textView.setText(message);
    }

    /** Plays the animation in the first guide layout's image view, adding one if it has none. */
    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        if (animationDrawable == null) {
            return;
        }
        ImageView imageView = findFirst(mEntities[0].mLayout, ImageView.class);
        if (imageView == null) {
            imageView = new ImageView(getContext());
            addToLayout(imageView);
        }
        imageView.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    private void addToLayout(View view) {
        View layout = mEntities[0].mLayout;
        if (layout instanceof ViewGroup) {
            ((ViewGroup) layout).addView(view);
        } else {
            // If the first layout is not a ViewGroup, the new view goes into the overlay itself,
            // at its top-left and wrapping its content.
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The search is pre-order: the view itself first, then each child's subtree in turn. A
     * TextView nested inside an earlier child therefore wins over a later sibling TextView.
     */
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places every child first. Only layouts with a Direction are moved
        // afterwards, and the rest keep that placement.
        super.onLayout(changed, left, top, right, bottom);
        int[] origin = new int[2];
        // Targets report screen positions, so this view's screen origin is subtracted. A target at
        // (100, 300) on screen, with the overlay at (0, 80), gives a hole starting at (100, 220).
        getLocationOnScreen(origin);
        for (int i = 0; i < mEntities.length; i++) {
            ViewEntity entity = mEntities[i];
            mHoles[i] = holeOf(entity, origin);
            if (entity.mDirection != null) {
                placeBeside(entity.mLayout, mHoles[i], entity.mDirection);
            }
        }
    }

    private static RectF holeOf(ViewEntity entity, int[] origin) {
        if (entity.mTargetView != null) {
            int[] location = new int[2];
            entity.mTargetView.getLocationOnScreen(location);
            float x = location[0] - origin[0];
            float y = location[1] - origin[1];
            // The target's current size is used. A target not yet laid out has zero size, which
            // makes an empty hole that onDraw skips.
            return new RectF(x, y, x + entity.mTargetView.getWidth(), y + entity.mTargetView.getHeight());
        }
        float x = entity.mCenter[0] - origin[0];
        float y = entity.mCenter[1] - origin[1];
        // Example: centre {540, 1000}, size {200, 100} and origin (0, 0) give the hole (440, 950,
        // 640, 1050).
        return new RectF(x - entity.mSize[0] / 2f, y - entity.mSize[1] / 2f,
                x + entity.mSize[0] / 2f, y + entity.mSize[1] / 2f);
    }

    /** Puts the layout next to the hole, kept inside this view. */
    private void placeBeside(View layout, RectF hole, Direction direction) {
        // The measured sizes are usable here because this runs inside onLayout, after the measure
        // pass.
        int w = layout.getMeasuredWidth();
        int h = layout.getMeasuredHeight();
        float x;
        float y;
        switch (direction) {
            case LEFT:
                x = hole.left - w;
                y = hole.centerY() - h / 2f;
                break;
            case LEFT_CENTER_TOP:
                x = hole.left - w;
                y = hole.centerY() - h;
                break;
            case LEFT_CENTER_BOTTOM:
                x = hole.left - w;
                y = hole.centerY();
                break;
            case RIGHT:
                x = hole.right;
                y = hole.centerY() - h / 2f;
                break;
            case RIGHT_TOP:
                x = hole.right;
                y = hole.top - h;
                break;
            case BOTTOM:
                x = hole.centerX() - w / 2f;
                y = hole.bottom;
                break;
            case TOP_COVER:
            default:
                x = hole.centerX() - w / 2f;
                y = hole.top;
                break;
        }
        // Clamping keeps the layout inside this view. With a view width of 1080, w of 400 and x of
        // 900, l becomes 680. A layout wider than the view is pinned at 0.
        int l = (int) Math.max(0, Math.min(x, getWidth() - w));
        int t = (int) Math.max(0, Math.min(y, getHeight() - h));
        layout.layout(l, t, l + w, t + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing into a separate layer confines CLEAR to erasing the tint, leaving what lies
        // beneath untouched. restoreToCount then composites the layer back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(BACK_COLOR);
        for (RectF hole : mHoles) {
            if (hole != null && !hole.isEmpty()) {
                // A radius of half the shorter side fully rounds the short ends. A 200×100 hole
                // becomes a pill with 50 px ends, and a square hole becomes a circle.
                float radius = Math.min(hole.width(), hole.height()) / 2f;
                canvas.drawRoundRect(hole, radius, radius, mClearPaint);
            }
        }
        canvas.restoreToCount(layer);
    }
}
