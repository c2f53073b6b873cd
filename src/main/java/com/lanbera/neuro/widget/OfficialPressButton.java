/*
 * A square press button view that draws an action image for its current state, switches its
 * background between pressed and normal, and reports press gestures to a listener with two button
 * indexes. bindAction loads those indexes, a per-state image map and the listener from
 * OfficialButtonMapInfo entries. onTouchEvent moves current_state between normal and pressed and
 * calls onStart, onStop or onCancel, and onDraw reads current_state to pick the image and
 * background. Sizes come from a 61-unit design box that onSizeChanged scales to the real view.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;
import com.lanbera.neuro.data.AppDataManager;

import java.util.List;

import timber.log.Timber;

public class OfficialPressButton extends View implements OfficialOperateViewInterface {
    private boolean isEnable = true;
    /**
     * Holds STATE_NORMAL (1) or STATE_PRESS (2); onDraw uses the same number as the key for
     * looking up an image in mActionDrawableList.
     */
    private int current_state = 1;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_PRESS = 2;

    private OnOperateListener mListener;
    Bitmap bitmap;

    /**
     * These indexes are passed unchanged to every listener callback; -1 means nothing is bound,
     * which is also what clearBindingAction sets.
     */
    private int mStartButtonIndex = -1;
    private int mStopButtonIndex = -1;

    /**
     * Images keyed by state value; only keys 1 and 2 are ever read. If the map is null or lacks
     * the key, onDraw falls back to the plain bitmap.
     */
    private SparseArray<Drawable> mActionDrawableList;

    public void setActionDrawableList(SparseArray<Drawable> actionDrawableList) {
        this.mActionDrawableList = actionDrawableList;
    }

    public interface OnOperateListener {
        void onStart(OfficialPressButton operateView, int startButtonIndex, int stopButtonIndex);

        void onStop(OfficialPressButton operateView, int startButtonIndex, int stopButtonIndex);

        void onCancel(OfficialPressButton operateView, int startButtonIndex, int stopButtonIndex);
    }

    private int mCenterX;
    private int mCenterY;

    public int mWidth;
    public int mHeight;

    private float defaultBackgroundHalfHeight;
    private float defaultBackgroundHalfWidth;

    private float defaultActionDrawableHalfHeight;
    private float defaultActionDrawableHalfWidth;

    private float defaultProgressRadius;

    private Paint mDrawablePaint;

    private int defaultHeight;
    private int defaultWidth;

    private final Context mContext;

    private float scaleFactor;

    private Drawable pressBg;
    private Drawable disableBg;
    private Drawable image;

    private Drawable deftPressBg;
    private Drawable deftDisableBg;

    private RectF mBackgroundDrawableRect;
    private RectF mActionDrawableRect;
    private RectF mProgressRect;

    private int paddingLeft, paddingRight, paddingTop, paddingBottom;

    private int actionDrawableRotation = 0;


    public OfficialPressButton(Context context) {
        this(context, null);
    }

    public OfficialPressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficialPressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initAttrs(attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr) {

        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.OfficialPressButton);

        pressBg = array.getDrawable(R.styleable.OfficialPressButton_pressBg);
        disableBg = array.getDrawable(R.styleable.OfficialPressButton_disableBg);
        image = array.getDrawable(R.styleable.OfficialPressButton_image);

        if (image != null) {

            // The image attribute must resolve to a BitmapDrawable, otherwise this cast throws
            // during construction.
            bitmap = ((BitmapDrawable) image).getBitmap();
        }

        array.recycle();
    }

    private void init(AttributeSet attrs, int defStyleAttr) {

        // Whatever background the view had when constructed becomes the fallback for both the
        // pressed and normal states when pressBg or disableBg is absent.
        deftPressBg = deftDisableBg = getBackground();

        // The sizes below are in units of this 61 by 61 design box, and onSizeChanged multiplies
        // them by scaleFactor. The action image fills the whole box (half size 30.5), the plain
        // bitmap a 41-unit square, and the progress rectangle a circle of radius 17.5.
        defaultWidth = defaultHeight = 61;

        defaultActionDrawableHalfWidth = defaultActionDrawableHalfHeight = 30.5f;
        defaultBackgroundHalfWidth = defaultBackgroundHalfHeight = 20.5f;
        defaultProgressRadius = 17.5f;


        mDrawablePaint = new Paint();
        mDrawablePaint.setAntiAlias(true);
        mDrawablePaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        // Example: with padding 4 on every side, the desired size is 61 + 8 = 69 in both
        // directions.
        int desiredWidth = defaultWidth + paddingLeft + paddingRight;
        int desiredHeight = defaultHeight + paddingTop + paddingBottom;

        // An AT_MOST side takes exactly the desired size, ignoring a larger limit. Any other side
        // takes the spec size but never less than the desired size, so an EXACTLY 40 width still
        // measures 69 in the example above.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(desiredWidth, desiredHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(desiredWidth, Math.max(heightSpecSize, desiredHeight));
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(Math.max(widthSpecSize, desiredWidth), desiredHeight);
        } else {
            setMeasuredDimension(Math.max(widthSpecSize, desiredWidth),
                    Math.max(heightSpecSize, desiredHeight));
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mCenterX = w / 2;
        mCenterY = h / 2;

        // This relies on the padding captured in onMeasure, which runs before the first size
        // change.
        mWidth = w - paddingLeft - paddingRight;
        mHeight = h - paddingTop - paddingBottom;

        float scaleFactorX = mWidth * 1.0f / defaultWidth;
        float scaleFactorY = mHeight * 1.0f / defaultHeight;

        // Using the smaller factor keeps the square drawing inside the content area. For a 122 by
        // 200 content area the factors are 2 and about 3.28, so 2 is used and the action rectangle
        // becomes 122 by 122.
        this.scaleFactor = Math.min(scaleFactorX, scaleFactorY);
        Timber.i("mWidth = %d , mHeight = %d ", mWidth, mHeight);

        float drawableHalfWidth = defaultActionDrawableHalfWidth * scaleFactor;
        float drawableHalfHeight = defaultActionDrawableHalfHeight * scaleFactor;

        // The rectangles are centred on the origin because onDraw translates the canvas to the
        // view centre before drawing into them.
        mActionDrawableRect = new RectF(-drawableHalfWidth, -drawableHalfHeight, drawableHalfWidth, drawableHalfHeight);

        float backgroundHalfWidth = defaultBackgroundHalfWidth * scaleFactor;
        float backgroundHalfHeight = defaultBackgroundHalfHeight * scaleFactor;

        mBackgroundDrawableRect = new RectF(-backgroundHalfWidth, -backgroundHalfHeight, backgroundHalfWidth, backgroundHalfHeight);

        float progressRadius = scaleFactor * defaultProgressRadius;

        mProgressRect = new RectF(-progressRadius, -progressRadius, progressRadius, progressRadius);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before bindAction loads images, or for a state the map lacks, only the bitmap from the
        // image attribute is drawn. It is scaled into the smaller background rectangle and is
        // never rotated.
        Drawable actionDrawable = mActionDrawableList != null ? mActionDrawableList.get(current_state) : null;

        if (actionDrawable == null) {
            if (bitmap != null) {
                int mCount = canvas.save();
                canvas.translate(mCenterX, mCenterY);
                canvas.drawBitmap(bitmap, null, mBackgroundDrawableRect, mDrawablePaint);
                canvas.restoreToCount(mCount);
            }

        } else {
            int mCount = canvas.save();
            canvas.translate(mCenterX, mCenterY);
            canvas.rotate(actionDrawableRotation);
            BitmapDrawable bitmapDrawable = (BitmapDrawable) actionDrawable;
            canvas.drawBitmap(bitmapDrawable.getBitmap(), null, mActionDrawableRect, mDrawablePaint);
            canvas.restoreToCount(mCount);
        }

        // The background is chosen on every draw: the pressed state uses pressBg or the default,
        // and every other state uses disableBg or the default.
        if (current_state == STATE_PRESS) {
            if (pressBg != null) {
                setBackground(pressBg);

            } else {
                setBackground(deftPressBg);
            }

        } else {

            if (disableBg != null) {
                setBackground(disableBg);

            } else {
                setBackground(deftDisableBg);
            }
        }

    }

    @Override
    public void setEnable(boolean isEnable) {
        Timber.d("isEnable = %b", isEnable);

        // Alpha is set on every call, even when the flag does not change; disabled buttons show at
        // 60 percent opacity.
        setAlpha(isEnable ? 1.0f : 0.6f);

        if (this.isEnable == isEnable) {
            return;
        }

        this.isEnable = isEnable;

        // Disabling mid-press resets the state and reports onCancel, because onTouchEvent ignores
        // the rest of the gesture once disabled and would never deliver onStop.
        if (current_state == STATE_PRESS && !isEnable) {
            current_state = STATE_NORMAL;
            invalidate();

            if (mListener != null) {
                mListener.onCancel(this, mStartButtonIndex, mStopButtonIndex);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false while disabled lets the touch pass to other views.
        if (!isEnable) {
            return false;
        }

        // Only down, up and cancel change state; moves and other actions fall through and still
        // return true, which keeps the gesture on this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without a listener, the pressed look is shown only when the debug flag in
                // AppDataManager is set; otherwise the touch is consumed with no visible change.
                if (mListener != null) {
                    current_state = STATE_PRESS;

                    mListener.onStart(this, mStartButtonIndex, mStopButtonIndex);
                    invalidate();
                } else {

                    if (AppDataManager.getInstance().isBrainDebug) {
                        current_state = STATE_PRESS;
                        invalidate();
                    }

                }

                break;
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    current_state = STATE_NORMAL;

                    mListener.onStop(this, mStartButtonIndex, mStopButtonIndex);
                    invalidate();

                } else {

                    if (AppDataManager.getInstance().isBrainDebug) {
                        current_state = STATE_NORMAL;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    current_state = STATE_NORMAL;

                    mListener.onCancel(this, mStartButtonIndex, mStopButtonIndex);
                    invalidate();
                } else {

                    if (AppDataManager.getInstance().isBrainDebug) {
                        current_state = STATE_NORMAL;
                        invalidate();

                    }
                }

                break;
        }

        return true;
    }


    public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, OnOperateListener listener) {

        Timber.d("bindAction : %s", new Gson().toJson(buttonIndexList));

        // A null list leaves the indexes, images and listener as they were.
        if (buttonIndexList == null) {
            return;
        }

        // Only the first two entries are read: entry 0 supplies the start index and the image map,
        // and entry 1 supplies the stop index. An empty list or missing fields keep the previous
        // values.
        if (buttonIndexList.size() > 0) {
            final OfficialButtonMapInfo officialButtonMapInfo = buttonIndexList.get(0);

            if (officialButtonMapInfo != null) {
                if (officialButtonMapInfo.buttonInfo != null) {
                    mStartButtonIndex = officialButtonMapInfo.buttonInfo.btnIndex;
                }

                if (officialButtonMapInfo.imageResList != null && officialButtonMapInfo.imageResList.size() > 0) {
                    // The keys of imageResList are copied unchanged, so they must be the state
                    // values 1 and 2 for onDraw to find them; each value is a resource id that is
                    // resolved here.
                    mActionDrawableList = new SparseArray<>(officialButtonMapInfo.imageResList.size());

                    for (int i = 0; i < officialButtonMapInfo.imageResList.size(); i++) {
                        mActionDrawableList.put(officialButtonMapInfo.imageResList.keyAt(i),
                                getResources().getDrawable(officialButtonMapInfo.imageResList.valueAt(i)));
                    }
                }
            }

        }

        if (buttonIndexList.size() > 1) {
            final OfficialButtonMapInfo officialButtonMapInfo2 = buttonIndexList.get(1);

            if (officialButtonMapInfo2 != null) {
                if (officialButtonMapInfo2.buttonInfo != null) {
                    mStopButtonIndex = officialButtonMapInfo2.buttonInfo.btnIndex;
                }
            }
        }

        // The listener is replaced even when the list was empty, including with null.
        mListener = listener;
    }


    public int getBindingStartAction() {
        return mStartButtonIndex;
    }

    public int getBindingStopAction() {
        return mStopButtonIndex;
    }

    /**
     * Only the indexes are reset; the listener and image map stay, so later touches still call
     * back, now with -1 for both indexes.
     */
    public void clearBindingAction() {
        mStartButtonIndex = -1;
        mStopButtonIndex = -1;

        invalidate();
    }

    public void setOperateListener(OnOperateListener listener) {
        this.mListener = listener;
    }

    /**
     * Takes degrees, applied clockwise about the view centre, and affects only the action image.
     */
    public void setActionDrawableRotation(int actionDrawableRotation) {
        this.actionDrawableRotation = actionDrawableRotation;

        invalidate();
    }

    @Override
    public void stopExecute() {

    }
}
