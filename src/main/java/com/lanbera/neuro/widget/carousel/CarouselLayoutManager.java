/*
 * Lays out RecyclerView items as a horizontal carousel on an arc: one item sits at the centre, and
 * its neighbours are pushed outward and shrunk according to their angle on a circle. A single
 * integer scroll offset is moved by scrollHorizontallyBy and clamped to [0, mMaxOffset], and each
 * item takes mItemViewOffset pixels of it. onLayoutChildren measures one item to derive the item
 * size, angle step and radius. fill then turns the offset into a centre position plus an angle,
 * builds ItemViewInfo records for each side, and hands them to fillChild, which places and scales
 * each view. The smooth scroller and snap helper call calculateDistanceToPosition and
 * getFixedScrollPosition to move to a position or settle on one.
 */
package com.lanbera.neuro.widget.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    private final static String TAG = "CarouselLayoutManager";

    private RecyclerView mRecyclerView;

    /**
     * When the offset sits exactly on an item boundary, fill shows exactly this many items on each
     * side. It is also the divisor that splits half of mVisualAngle into steps.
     */
    private int mSideItemCount = 2;

    //默认item间隔
    private double mItemViewOffset;
    private int mItemCount;
    /**
     * Extra width weight added only for the outermost ring in getItemWidth; a larger value makes
     * every item narrower.
     */
    private float mScaleIncrement = 0;
    /**
     * Total arc in degrees; fillChild clamps each item's angle to half of it.
     */
    private float mVisualAngle = 100;
    /**
     * With the defaults, 100 / 2 / 2 = 25 degrees.
     */
    private float mAngleInterval; //角度间距
    private double mRadius; //圆的半径

    private double mItemScale; //显示的item大小与实际item大小的缩放比
    private double mItemViewWidth; //显示的item宽度
    private double mItemViewHeight; //显示的item高度
    /**
     * Decorated size of the measured template item; every child is measured and laid out at this
     * size.
     */
    private double mItemViewDecoratedWidth;
    private double mItemViewDecoratedHeight;
    private int mPendingPosition = 0;

    //滑动的最大偏移量
    private int mMaxOffset = 0;
    //记录当前偏移量
    private int mScrollOffset = 0;

    // 声明未初始化的中心点位置
    private int mCenterItemPosition = RecyclerView.NO_POSITION;

    private int mCenterX; //中心X坐标
    private int mCenterY; //中心Y坐标

    public CarouselLayoutManager() {
    }

    public CarouselLayoutManager(int sideItemCount, float scaleOffset) {
        mSideItemCount = sideItemCount;
        mScaleIncrement = scaleOffset;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Stored for smoothScrollToPosition(int), which builds its scroller from this view.
        mRecyclerView = view;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams(){
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // With no children left, the next onLayoutChildren re-measures item size and arc geometry
        // for the new adapter's views.
        removeAllViews();
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    /**
     * Geometry is derived only when no children are attached; later passes keep it and only
     * re-sync the offset to mCenterItemPosition, which is how scrollToPosition and
     * setPendingPosition take effect.
     */
    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, RecyclerView.State state) {
        mItemCount = getItemCount();
        if (mItemCount == 0) {
            mScrollOffset = 0;
            detachAndScrapAttachedViews(recycler);
            return;
        }

        if (getChildCount() == 0){
            try {
                if (state.getItemCount() <= 0) {
                    return;
                }

                // Position 0 is the template whose size every item is given.
                View scrap = recycler.getViewForPosition(0);
                addView(scrap);

                measureChildWithMargins(scrap, 0, 0);

                mItemViewDecoratedWidth = getDecoratedMeasuredWidth(scrap);
                mItemViewDecoratedHeight = getDecoratedMeasuredHeight(scrap);

                detachAndScrapView(scrap, recycler);

                mCenterX = getPaddingLeft() + getHorizontalSpace() / 2;
                mCenterY = getPaddingTop() + getVerticalSpace() / 2;

                mAngleInterval = mVisualAngle / 2 / mSideItemCount;
                // With the defaults and 1000 px of space, getItemWidth gives about 244 px, so
                // mItemViewWidth is 244, mItemViewOffset = 244 * 0.5 * (cos25 + 1) ≈ 232.5 px of
                // scroll per item, and mRadius = 232.5 / sin25 ≈ 550 px.
                mItemScale = getItemWidth() / mItemViewDecoratedWidth;
                mItemViewWidth = mItemViewDecoratedWidth * mItemScale;
                mItemViewHeight = (int) (mItemViewDecoratedHeight * mItemScale);
                mItemViewHeight = Math.min((int)mItemViewHeight, getHorizontalSpace());

                //因为每个item之间都有着间距，所以item不能单纯的以平铺的方式来放置
                mItemViewOffset = mItemViewWidth * 0.5 * (Math.cos(Math.toRadians(mVisualAngle / 2.0 / mSideItemCount)) + 1);

                //圆的半径
                mRadius = mItemViewOffset / Math.sin(Math.toRadians(mVisualAngle / 2.0 / mSideItemCount));

                // An unset or out-of-range centre falls back to 0; position 3 would give an offset
                // of 3 * 232.5 = 697 after truncation.
                if (mCenterItemPosition < 0 || mCenterItemPosition >= mItemCount){
                    mCenterItemPosition = 0;
                }
                mScrollOffset = (int) (mCenterItemPosition * mItemViewOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            if (mCenterItemPosition != RecyclerView.NO_POSITION && mCenterItemPosition < mItemCount){
                mScrollOffset = (int) (mCenterItemPosition * mItemViewOffset);
            }
        }

        if (mItemCount > 0){
            // The last item is centred at the maximum, e.g. 10 items give 9 * 232.5 = 2092.
            mMaxOffset = (int) (mItemViewOffset * (mItemCount - 1));
        }
        detachAndScrapAttachedViews(recycler);

        fill(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    /**
     * Turns mScrollOffset into a centre position and an angle in degrees, finds which items on
     * each side still fit inside the arc, recycles children outside that range, then re-adds the
     * rest and updates mCenterItemPosition.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Example: scroll 100 gives layoutCount 0, remainder 100 and offsetAngle = -asin(100/550)
        // ≈ -10.5 degrees.
        int layoutCount = (int) Math.floor(mScrollOffset / mItemViewOffset);
        //偏移量
        double offsetRemainder = mScrollOffset % mItemViewOffset;
        //判断是正向还是逆向
        double offsetAngle = Math.copySign(1.0, offsetRemainder) * -1 * Math.toDegrees(Math.asin(Math.abs(offsetRemainder) / mRadius));

        // Past the halfway point the next item becomes the centre: scroll 150 has remainder 150 >
        // 116.25, so layoutCount becomes 1 and offsetAngle = -15.8 + 25 ≈ 9.2.
        if (offsetRemainder > mItemViewOffset / 2) {
            layoutCount++;
            offsetAngle += mAngleInterval;
        }

        mCenterItemPosition = Math.min(layoutCount, mItemCount - 1);

        ArrayList<ItemViewInfo> rightItemViewList = new ArrayList<>();
        ArrayList<ItemViewInfo> leftItemViewList = new ArrayList<>();

        int addLayoutStart = layoutCount;

        //确定右边的item布局信息
        for (int i = 1; i <= mItemCount; i++) {
            int pos = layoutCount + i;
            if (pos >= mItemCount) {
                break;
            }

            // An item is kept while its angle is below half the arc plus one step. With
            // offsetAngle 0, i = 1 and 2 pass (25 and 50 are below 75) and i = 3 stops at 75. With
            // -10.5, a third item at 64.5 also fits.
            if (offsetAngle + mAngleInterval * i - (double) mVisualAngle / 2 < mAngleInterval) {
                ItemViewInfo viewInfo = new ItemViewInfo();
                viewInfo.setLayer(i);
                viewInfo.setPosition(pos);
                viewInfo.setSide(1);
                viewInfo.setAngleOffset(offsetAngle + mAngleInterval * i);
                rightItemViewList.add(viewInfo);
                addLayoutStart = pos;
            } else {
                break;
            }
        }

        int addLeftStart = layoutCount;

        //确定左边的item布局信息
        for (int i = 1; i <= mItemCount; i++) {
            int pos = layoutCount - i;
            if (pos < 0) {
                break;
            }

            // Mirror test for the left: with offsetAngle -10.5 the angles are 35.5 and 60.5, and
            // 85.5 stops the loop; the stored angle is negated.
            if (mAngleInterval * i - offsetAngle - (double) mVisualAngle / 2 < mAngleInterval) {
                ItemViewInfo viewInfo = new ItemViewInfo();
                viewInfo.setLayer(i);
                viewInfo.setPosition(pos);
                viewInfo.setSide(-1);
                viewInfo.setAngleOffset((mAngleInterval * i - offsetAngle) * -1);
                leftItemViewList.add(viewInfo);
                addLeftStart = pos;
            } else {
                break;
            }
        }

        //移除多余的item
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View childAt = getChildAt(i);
            int pos = getPosition(childAt);
            // Children outside [addLeftStart, addLayoutStart] are recycled; the ones inside go to
            // scrap below and are picked up again by getViewForPosition.
            if ((pos > addLayoutStart || pos < addLeftStart)) {
                //如果不在需要加载的position中
                removeAndRecycleView(childAt, recycler);
            }
        }

        detachAndScrapAttachedViews(recycler);

        //实际加载item
        int leftItemViewSize = leftItemViewList.size();
        // Left items go in from farthest to nearest, then right items the same way, then the
        // centre, so nearer views are added later and draw above farther ones in default child
        // order.
        for (int i = leftItemViewSize - 1; leftItemViewSize > 0 && i >= 0; i--) {
            int position = leftItemViewList.get(i).getPosition();

            try {
                fillChild(recycler.getViewForPosition(position), leftItemViewList.get(i));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        //实际加载item
        int rightItemViewSize = rightItemViewList.size();
        for (int i = rightItemViewSize - 1; rightItemViewSize > 0 && i >= 0; i--) {
            int position = rightItemViewList.get(i).getPosition();

            try {
                fillChild(recycler.getViewForPosition(position), rightItemViewList.get(i));
            } catch (Exception e){
                e.printStackTrace();
            }

        }

        // The centre item's side follows the sign of offsetAngle, so fillChild shifts it toward
        // the side it is tilting.
        if (layoutCount >= 0 && layoutCount < mItemCount){
            ItemViewInfo viewInfo = new ItemViewInfo();
            viewInfo.setLayer(0);
            viewInfo.setPosition(layoutCount);
            viewInfo.setSide((int) Math.copySign(1.0, offsetAngle));
            viewInfo.setAngleOffset(offsetAngle);

            try {
                fillChild(recycler.getViewForPosition(viewInfo.getPosition()), viewInfo);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves the view horizontally by side * (mRadius - half item width) * sin(angle), with the
     * angle clamped to half the arc; radius 550, width 244 and 25 degrees give 428 * 0.423 ≈ 181
     * px.
     */
    private void fillChild(View scrap, ItemViewInfo layoutInfo){

        addView(scrap);
        measureChildWithExactlySize(scrap);

        double realAngleOffset = layoutInfo.getAngleOffset();

        double alpha = Math.abs(Math.cos(Math.toRadians(Math.abs(realAngleOffset) > (double) mVisualAngle / 2 ? (double) mVisualAngle / 2: Math.abs(realAngleOffset))));
        // Maps |cos| into [0.4, 1]; with the clamp at 50 degrees the smallest scale is about 0.79,
        // and a centred item stays at 1.
        alpha = 0.6 * alpha + 0.4;

        double centerX = mCenterX + (layoutInfo.getSide() * (mRadius - (mItemViewDecoratedWidth / 2) * mItemScale)) * Math.sin(Math.toRadians(Math.abs(realAngleOffset) > (double) mVisualAngle / 2 ? (double) mVisualAngle / 2: Math.abs(realAngleOffset)));
        double centerY = mCenterY;

        // Bounds use the unscaled decorated size; the shrink comes afterwards through view scale,
        // which leaves layout bounds unchanged.
        layoutDecoratedWithMargins(scrap, (int) (centerX - mItemViewDecoratedWidth / 2),
                (int) (centerY - mItemViewDecoratedHeight / 2),
                (int) (centerX + mItemViewDecoratedWidth / 2),
                (int) (centerY + mItemViewDecoratedHeight / 2));

        scrap.setScaleX((float) alpha);
        scrap.setScaleY((float) alpha);

    }



    /**
     * 测量子控件的大小
     *
     * @param scrap
     */
    private void measureChildWithExactlySize(View scrap) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) scrap.getLayoutParams();

        // Exact specs give every child the template size minus its own margins, whatever its
        // content.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(
                 (int) (mItemViewDecoratedWidth - lp.leftMargin - lp.rightMargin),
                View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(
                (int) (mItemViewDecoratedHeight - lp.topMargin - lp.bottomMargin),
                View.MeasureSpec.EXACTLY);
        scrap.measure(widthSpec, heightSpec);
    }

    private int makeScrollOffsetWithinRange(int scrollOffset) {
        if (scrollOffset < 0) {
            return 0;
        } else if (scrollOffset > mMaxOffset) {
            return mMaxOffset;
        }
        return scrollOffset;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * The offset is clamped before fill, so scrolling past either end keeps the first or last item
     * centred.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //偏移滚动的位置
        int travel = dx;
        mScrollOffset += travel;

        //防止滑动越界
        mScrollOffset = makeScrollOffsetWithinRange(mScrollOffset);

        fill(recycler);

        return travel;
    }

    @Override
    public void scrollToPosition(int position) {
        // mItemCount is the count seen at the last layout; position 4 sets the offset to 4 * 232.5
        // = 930.
        if (position >= 0 && position < mItemCount){
            mScrollOffset = (int) (mItemViewOffset * position);
            mCenterItemPosition = position;
            requestLayout(); //刷新页面
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
        int position) {
        smoothScrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        // Long jumps are shortened: from centre 0 to target 10 it jumps to 7 and animates the last
        // three items.
        if (Math.abs(position - mCenterItemPosition) > 3){
            if (position > mCenterItemPosition){
                scrollToPosition(position - 3);
            }else if (position < mCenterItemPosition){
                scrollToPosition(position + 3);
            }
        }

        CarouselLayoutSmoothScroller smoothScroller = new CarouselLayoutSmoothScroller(mRecyclerView);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * On the next layout, an out-of-range value resets to 0 if no children exist; once children
     * exist, a value at or above the item count leaves the offset as it was.
     */
    public void setPendingPosition(int pendingPosition) {
        this.mCenterItemPosition = pendingPosition;
        requestLayout();
    }

    /**
     * 竖直方向的可见空间
     *
     * @return VERTICAL
     */
    public int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 水平方向的可见空间
     *
     * @return HORIZONTAL
     */
    public int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Counts widths in item units: 1 for the centre plus, for each ring i, two items foreshortened
     * by cos(i * step), with mScaleIncrement added only on the outermost ring. The defaults give 1
     * + 2cos25 + 2cos50 ≈ 4.10.
     */
    public double getItemWidth(){
        double sumWidth = 1;
        for(int i = 1; i<= mSideItemCount; ++i){
            sumWidth += (2 + ((i == mSideItemCount) ? mScaleIncrement: 0)) * Math.cos(Math.toRadians((mVisualAngle / 2) / mSideItemCount * i));
        }
        return getHorizontalSpace()/sumWidth;
    }

    public int getCenterItemPosition() {
        return mCenterItemPosition;
    }

    /**
     * Pixels left to scroll before the target sits at the centre; positive means forward, e.g.
     * target 3 at scroll 500 gives 697.5 - 500 = 197.
     */
    public int calculateDistanceToPosition(int targetPos){
        return (int) (mItemViewOffset * targetPos - mScrollOffset);
    }

    /**
     * Rounds the offset to the nearest item with fill's halfway rule, e.g. scroll 350 gives floor
     * 1 with remainder 117.5 > 116.25, so 2; returns NO_POSITION when there are no children.
     */
    public int getFixedScrollPosition(int direction, float currentDeltaJump){
        if (getChildCount() > 0){
            int currentPos = (int)Math.floor(mScrollOffset / mItemViewOffset);
            return mScrollOffset % mItemViewOffset > mItemViewOffset / 2 ? (currentPos + 1) : currentPos;
        }
        return RecyclerView.NO_POSITION;
    }

}
