/*
 * A RecyclerView that works as a wheel: fixed 40dp rows, padding that lets the first and last row
 * reach the middle, and a LinearSnapHelper that settles a row on the centre line. Layout and
 * scrolling restyle rows by their distance from centre. setData and scrollTargetPositionToCenter
 * raise a flag so a selection report is posted after the next layout, while drag start and rest
 * report directly to the single listener.
 */
package com.lanbera.neuro.widget.recyclerwheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.widget.recyclerwheelpicker.bean.Data;

import java.util.List;

/**
 * A vertical wheel of texts that snaps an item to its centre line. The listener hears when the
 * wheel starts moving and, once it rests, which item is centred; an optional unit is written to
 * the right of that item.
 */
public class RecyclerWheelPicker extends RecyclerView {

    private static final int NORMAL_COLOR = Color.parseColor("#A0A8B8");
    private static final int SELECTED_COLOR = Color.parseColor("#333333");

    private final LinearLayoutManager mLayoutManager;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private final Paint mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels (40dp, so 80 px at density 2); padding, highlighting and the adapter's
     * rows all assume it.
     */
    private final int mItemHeight;
    private List<Data> mData;
    private String mUnit = "";
    private boolean mInitFinish;
    /**
     * Set when the data or position jumps, so a report still follows even though no scroll state
     * change occurs.
     */
    private boolean mReportAfterLayout;
    private OnWheelScrollListener mListener;

    public RecyclerWheelPicker(Context context) {
        this(context, null);
    }

    public RecyclerWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = (int) (40 * density);
        mUnitPaint.setTextSize(14 * density);
        mUnitPaint.setColor(SELECTED_COLOR);
        mLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mLayoutManager);
        setAdapter(new WheelAdapter());
        // Rows lying in the top and bottom padding are drawn only because clipping to padding is
        // off.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The snap helper settles a drag or fling so a row's centre lands on the view's centre,
        // and findSnapView uses the same rule to find the selected row.
        mSnapHelper.attachToRecyclerView(this);
    }

    public void setOnWheelScrollListener(OnWheelScrollListener listener) {
        mListener = listener;
    }

    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
        invalidate();
    }

    /**
     * Shows the items from the first one; after the next layout the listener hears which item is
     * centred.
     */
    public void setData(List<Data> data) {
        mData = data;
        getAdapter().notifyDataSetChanged();
        // Offset 0 is measured from the top padding, which onSizeChanged sizes so that a row
        // placed there sits on the centre line.
        mLayoutManager.scrollToPositionWithOffset(0, 0);
        mReportAfterLayout = true;
    }

    public void scrollTargetPositionToCenter(int position) {
        // An empty list or an out-of-range position is ignored, and no report is queued.
        if (mData != null && position >= 0 && position < mData.size()) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
            mReportAfterLayout = true;
        }
    }

    public boolean isInitFinish() {
        return mInitFinish;
    }

    public boolean isScrolling() {
        return getScrollState() != SCROLL_STATE_IDLE;
    }

    public void release() {
        mListener = null;
        mData = null;
    }

    /**
     * The centred position, or -1 when the wheel is empty.
     */
    public int getSelectedPosition() {
        // findSnapView picks the laid-out child nearest the centre; with no children it gives
        // null.
        View center = mSnapHelper.findSnapView(mLayoutManager);
        return center == null ? -1 : mLayoutManager.getPosition(center);
    }

    private void reportSelection() {
        if (mListener == null) {
            return;
        }
        int position = getSelectedPosition();
        // A position past the data yields a null item rather than an exception.
        Data item = position >= 0 && mData != null && position < mData.size() ? mData.get(position) : null;
        mListener.onWheelScrollChanged(this, isScrolling(), position, item);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 200 px wheel with 80 px rows gets 60 px top and bottom, so the first row spans 60 to
        // 140 and its centre is the middle, 100; max(0, …) covers a wheel shorter than one row.
        int padding = Math.max(0, (h - mItemHeight) / 2);
        setPadding(0, padding, 0, padding);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mInitFinish = true;
        highlightCenter();
        if (mReportAfterLayout) {
            mReportAfterLayout = false;
            // Posted so the report runs after this layout pass rather than inside it, since the
            // listener may set new data on wheels.
            post(this::reportSelection);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        highlightCenter();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // DRAGGING tells the listener the wheel started moving; IDLE reports the resting row;
        // SETTLING is not reported.
        if (state == SCROLL_STATE_IDLE || state == SCROLL_STATE_DRAGGING) {
            reportSelection();
        }
    }

    /**
     * Items fade and shrink with their distance from the centre line.
     */
    private void highlightCenter() {
        float center = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Distance is measured in rows from the centre line: a child 30 px off with 80 px rows
            // gives 0.375, so fraction is 0.625, it gets the selected colour and a scale of 0.925;
            // a row or more away gives 0.8 and the normal colour.
            float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - center) / mItemHeight;
            float fraction = Math.max(0f, 1f - distance);
            ((TextView) child).setTextColor(fraction > 0.5f ? SELECTED_COLOR : NORMAL_COLOR);
            float scale = 0.8f + 0.2f * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        if (!mUnit.isEmpty() && mData != null && !mData.isEmpty()) {
            // Ascent is negative, so this baseline centres the unit's glyphs vertically on the
            // centre line.
            float y = getHeight() / 2f - (mUnitPaint.descent() + mUnitPaint.ascent()) / 2;
            // Drawn at three-quarters of the width, to the right of the centred row text.
            c.drawText(mUnit, getWidth() * 0.75f, y, mUnitPaint);
        }
    }

    private class WheelAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            // The fixed height must match mItemHeight for the padding and highlight maths to land
            // rows on the centre.
            tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setSingleLine();
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mData.get(position).data);
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    }

    public interface OnWheelScrollListener {
        void onWheelScrollChanged(RecyclerWheelPicker wheelPicker, boolean isScrolling, int position, Data selectedItem);
    }
}
