/*
 * Draws a rocker control whose slider and needle turn together about a pivot below the content,
 * and turns a drag of the slider into a value from 0 to 1. onSizeChanged scales every design size
 * by one factor and sets the pivot, radii and local rectangles that onDraw reads. A touch near the
 * slider's current spot starts a drag. Each move then turns the finger position into a clamped
 * angle, stores it in mCurrentAngle, maps it to a ratio and pushes that ratio into a subject.
 * bindAction subscribes to that subject and hands the debounced ratio, with the bound button
 * index, to the listener. setEnable can end a drag and report it as cancelled.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.DirectionRockerOperateListener;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MarsRoverDirectionRocker extends View implements OfficialOperateViewInterface {

	public int mWidth, mHeight;

	/**
	 * Radius of the arc the slider centre follows around the pivot: 90 design units times
	 * scaleFactor.
	 */
	private float mSliderRadius;

	/**
	 * Hit radius in pixels around the slider centre, used by isTouchInSlider.
	 */
	private float mSliderTouchRadius;

	/**
	 * Pivot of the slider and needle rotations, set in onSizeChanged.
	 */
	private int mCenterX;
	private int mCenterY;

	public Drawable mBackgroundDrawable;

	public Drawable mNeedleDrawable;

	public Drawable mSliderDrawable;

	private final Context mContext;

	/**
	 * 画笔
	 */
	private Paint mPaint;

	/**
	 * Degrees from straight up, positive to the right. calculateAngleByXY keeps it within
	 * mMinAngle..mMaxAngle, and it drives both drawing and the hit test.
	 */
	private float mCurrentAngle = 0;

	/**
	 * 0.5 matches angle 0, the middle of the range.
	 */
	private double mCurrentRatio = 0.5;

	private float mNeedleCenterX;

	private float mNeedleCenterY;

	private float mSliderCenterX;

	private float mSliderCenterY;

	private float mBackgroundCenterX;

	private float mBackgroundCenterY;

	/**
	 * Each rectangle is centred on its own local origin, so drawing only has to translate and
	 * rotate the canvas to the part's centre.
	 */
	private RectF mBackgroundRect;

	private RectF mNeedleRect;

	private RectF mSliderRect;

	/**
	 * 滑块角度范围（相对正上方）
	 */
	private double mMinAngle, mMaxAngle;

	// inflate configuration

	/**
	 * rocker drawable 设计稿的宽度
	 */
	private int defaultBackgroundWidth;

	/**
	 * rocker drawable 设计稿的高度
	 */
	private int defaultBackgroundHeight;

	private int defaultSliderWidth;

	private int defaultSliderHeight;

	private int defaultNeedleWidth;

	private int defaultNeedleHeight;

	/**
	 * 设计稿中滑动条触摸的半径
	 */
	private int defaultSliderTouchRadius;

	private int defaultWidth;

	private int defaultHeight;

	/**
	 * Pixels per design unit. It is the smaller of the width and height ratios, so the 200 by 65
	 * aspect fits inside the padded content.
	 */
	private float scaleFactor;

	// rx

	private PublishSubject<Double> onChangePublisher = PublishSubject.create();

	/**
	 * Made by bindAction and disposed before each new one, so only one subscription is ever
	 * active.
	 */
	private Disposable onChangeDisposable;

	// configuration

	private DirectionRockerOperateListener mListener;

	// operate status

	private boolean isOperate = false;
	private boolean isEnable = true;

	/**
	 * -1 means no action is bound.
	 */
	private int mButtonIndex = -1;

	public MarsRoverDirectionRocker(Context context) {
		this(context, null);
	}

	public MarsRoverDirectionRocker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The drawables loaded by initAttrs must be BitmapDrawable, because every draw method casts
	 * them to that type.
	 */
	public MarsRoverDirectionRocker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;

		this.initAttrs(attrs, defStyleAttr);
		this.init(attrs, defStyleAttr);
	}

	/**
	 * 加载图片资源
	 */
	private void initAttrs(AttributeSet attrs, int defStyleAttr) {
		mBackgroundDrawable = mContext.getResources().getDrawable(R.drawable.bg_mars_rover_direction_rocker);
		mSliderDrawable = mContext.getResources().getDrawable(R.drawable.icon_joystick2);
		mNeedleDrawable = mContext.getResources().getDrawable(R.drawable.icon_needle);
	}

	/**
	 * 初始化
	 */
	private void init(AttributeSet attrs, int defStyleAttr) {

		// constant

		this.defaultWidth = 200;
		this.defaultHeight = 65;

		this.defaultBackgroundWidth = 180;
		this.defaultBackgroundHeight = 57;

		this.defaultNeedleWidth = 3;
		this.defaultNeedleHeight = 33;

		this.defaultSliderWidth = 22;
		this.defaultSliderHeight = 22;

		this.defaultSliderTouchRadius = 15;

		// mMaxAngle is acos of the constant, about 62.2 degrees, and mMinAngle is its negative.
		// The range is therefore symmetric about straight up and about 124.4 degrees wide.
		mMinAngle = -(mMaxAngle = Math.toDegrees(Math.acos(0.46666666865348816)));

		// 实例化
		mPaint = new Paint();
		// 设置抗锯齿
		mPaint.setAntiAlias(true);
		// 设置抖动
		mPaint.setDither(true);
		// 设置摇杆底座颜色
		mPaint.setColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		paddingLeft = getPaddingLeft();
		paddingRight = getPaddingRight();
		paddingTop = getPaddingTop();
		paddingBottom = getPaddingBottom();

		float desiredWidth = (float) (defaultWidth + paddingLeft + paddingRight);
		float desiredHeight = (float) (defaultHeight + paddingTop + paddingBottom);
		// With AT_MOST the desired size is used without checking it against the limit. Otherwise
		// the given size is used, raised to the desired size if it is smaller.
		if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension((int) desiredWidth, (int) desiredHeight);
		} else if (widthMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension((int) desiredWidth, Math.max(heightSize, (int) desiredHeight));
		} else if (heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(Math.max(widthSize, (int) desiredWidth), (int) desiredHeight);
		} else {
			setMeasuredDimension(Math.max(widthSize, (int) desiredWidth),
					Math.max(heightSize, (int) desiredHeight));
		}
	}


	/**
	 * onMeasure sets these and onSizeChanged reads them; the layout pass measures before it calls
	 * onSizeChanged.
	 */
	private int paddingBottom;

	private int paddingLeft;

	private int paddingRight;

	private int paddingTop;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The pivot's Y is set below from the content bottom and the scale. At the design size of 200x65 the
		// pivot is (100, 100), below the view's bottom edge, so the slider arc's top just fits
		// inside the view.
		this.mCenterX = w / 2;

		// mCenterX above uses the whole view width, so the pivot sits at the view's middle even
		// when the side paddings differ.
		this.mWidth = w - this.paddingLeft - this.paddingRight;
		this.mHeight = h - this.paddingTop - this.paddingBottom;

		// Example: a 400 by 100 content area gives min(2.0, 1.538) = 1.538, so here the height
		// limits the scale.
		this.scaleFactor = Math.min((mWidth * 1.00f / this.defaultWidth),
				mHeight * 1.00f / this.defaultHeight);

		// (defaultWidth / 2 - defaultHeight) is the integer 35, so the pivot lies 35 scaled units
		// below the content bottom.
		this.mCenterY = (int) (paddingTop + mHeight + (defaultWidth / 2 - defaultHeight) * scaleFactor);

		// At the design size the radius is 90, so the top of the arc is at y = 100 - 90 = 10.
		mSliderRadius = (defaultBackgroundWidth * 1.0f / 2) * scaleFactor;
		mSliderTouchRadius = defaultSliderTouchRadius * scaleFactor;

		// background params

		mBackgroundCenterX = mCenterX;
		mBackgroundCenterY = paddingTop + mHeight;

		// The background spans 180 by 57 scaled units above its origin, which drawBackground
		// places at the content's bottom centre.
		mBackgroundRect = new RectF(-mSliderRadius, -(defaultBackgroundHeight * scaleFactor),
				mSliderRadius, 0f);

		// needle params

		mNeedleCenterX = 0;
		// The needle centre is 65 scaled units from the pivot along the rotated up direction; at
		// the design size and angle 0 that is y = 35.
		mNeedleCenterY = -(65 * scaleFactor);

		float needleWidth = (defaultNeedleWidth * scaleFactor) / 2;
		float needleHeight = (defaultNeedleHeight * scaleFactor) / 2;

		this.mNeedleRect = new RectF(-needleWidth, -needleHeight, needleWidth, needleHeight);

		// slider params

		mSliderCenterX = 0 - mSliderRadius;
		mSliderCenterY = 0;

		float sliderWidth = defaultSliderWidth * scaleFactor / 2;
		float sliderHeight = defaultSliderHeight * scaleFactor / 2;

		mSliderRect = new RectF(-sliderWidth, -sliderHeight, sliderWidth, sliderHeight);

		Timber.d(
				" paddingTop : " + paddingTop + " paddingLeft : " + paddingLeft + " paddingRight : " + paddingRight + " paddingBottom : " + paddingBottom + "\n"
				+ " mWidth : " + mWidth + " mHeight : " + mHeight + "\n"
				+ " mCenterX : " + mCenterX + " mCenterY : " + mCenterY + "\n"
				+ " scaleFactor : " + scaleFactor + "\n"
				+ " mSliderRadius : " + mSliderRadius + " mSliderTouchRadius : " + mSliderTouchRadius + "\n"
				+ " mBackgroundCenterX : " + mBackgroundCenterX + " mBackgroundCenterY : " + mBackgroundCenterY + "\n"
				+ " mBackgroundRect : " + mBackgroundRect.toString() + "\n"
				+ " mNeedleCenterX : " + mNeedleCenterX + " mNeedleCenterY : " + mNeedleCenterY + "\n"
				+ " mNeedleRect : " + mNeedleRect.toString() + "\n"
				+ " mSliderCenterX : " + mSliderCenterX + " mSliderCenterY : " + mSliderCenterY + "\n"
				+ " mSliderRect : " + mSliderRect.toString() + "\n"
				+ " mMaxAngle : " + mMaxAngle + " mMinAngle : " + mMinAngle + "\n"
		);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Parts are drawn back to front, so the needle lies over the slider and both lie over the
		// background.
		super.onDraw(canvas);

		// 绘制摇杆形状
		drawBackground(canvas);

		// 绘制滑块
		drawSlider(canvas);

		// 绘制指针
		drawNeedle(canvas);
	}


	private void drawBackground(Canvas canvas) {
		// 记录现在画笔的状态
		canvas.save();

		canvas.translate(mBackgroundCenterX, mBackgroundCenterY);

		Timber.d("mBackgroundCenterX = %f  mBackgroundCenterY = %f",mBackgroundCenterX,mBackgroundCenterY);

		// 绘摇杆
		canvas.drawBitmap(((BitmapDrawable) mBackgroundDrawable).getBitmap(), null, mBackgroundRect, mPaint);
		// 恢复画笔状态
		canvas.restore();
	}

	/**
	 * 绘制摇杆滑块
	 *
	 * @param canvas 画布
	 */
	private void drawSlider(Canvas canvas) {
		// 记录现在画笔的状态
		int saveCount = canvas.save();

		canvas.translate(mCenterX, mCenterY);

		// Canvas rotation turns clockwise on screen, so the extra 90 degrees points the slider's
		// (-R, 0) offset straight up at angle 0.
		canvas.rotate(mCurrentAngle + 90);

		canvas.translate(mSliderCenterX, mSliderCenterY);

		// 绘摇杆
		canvas.drawBitmap(((BitmapDrawable) mSliderDrawable).getBitmap(), null, mSliderRect, mPaint);

		// 恢复画笔状态
		canvas.restoreToCount(saveCount);
	}

	/**
	 * 绘制指针
	 *
	 * @param canvas 画布
	 */
	private void drawNeedle(Canvas canvas) {

		// 记录现在画笔的状态
		int saveCount = canvas.save();

		canvas.translate(mCenterX, mCenterY);

		// No extra 90 degrees is needed here, since the needle's offset already points up along
		// negative y.
		canvas.rotate(mCurrentAngle);

		canvas.translate(mNeedleCenterX, mNeedleCenterY);

		// 绘摇杆
		canvas.drawBitmap(((BitmapDrawable) mNeedleDrawable).getBitmap(), null, mNeedleRect, mPaint);

		// 恢复画笔状态
		canvas.restoreToCount(saveCount);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While disabled, returning false leaves the gesture unconsumed. While enabled, the method
		// returns true even when the down event misses the slider, so later events of that gesture
		// still arrive.
		if (!isEnable) {
			return false;
		}

		float x = event.getX();
		float y = event.getY();
		Timber.d("x = %f , y = %f", x, y);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isOperate = isTouchInSlider(event);
				Timber.d("isOperate : %b", isOperate);
				if (isOperate) {
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isOperate) {
					// The angle comes from the raw finger position, so the slider jumps to the
					// finger's bearing from the pivot.
					mCurrentAngle = (float) calculateAngleByXY(event.getX(), event.getY());
					mCurrentRatio = calculateRatioByAngle(mCurrentAngle);
					// The ratio is pushed on every move, and the debounce set up in bindAction
					// decides what reaches the listener.
					onChangePublisher.onNext(mCurrentRatio);
					invalidate();

					Timber.d("mMaxAngle = %f mMinAngle = %f mCurrentAngle = %f mCurrentRatio = %f ", mMaxAngle, mMinAngle, mCurrentAngle, mCurrentRatio);
				}
				break;
			case MotionEvent.ACTION_UP:
				isOperate = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				isOperate = false;
				break;
		}

		return true;
	}

	/**
	 * Both the current angle and the touch's clamped angle are mapped onto the slider arc; the
	 * touch counts when the two arc points are closer than mSliderTouchRadius. A touch's distance
	 * from the pivot is ignored, and a touch past either end of the range counts as that end.
	 */
	public boolean isTouchInSlider(MotionEvent event) {

		double newAngle = calculateAngleByXY(event.getX(), event.getY());

		float[] oldCoordinate = calculateXYByAndroid(mCurrentAngle);

		float[] newCoordinate = calculateXYByAndroid(newAngle);

		Timber.d(" newAngle : %f currentPoint x : %f y : %f  newPoint x : %f y : %f",
				newAngle,
				oldCoordinate[0],
				oldCoordinate[1],
				newCoordinate[0],
				newCoordinate[1]);

		return Math.pow(oldCoordinate[0] - newCoordinate[0], 2) + Math.pow(oldCoordinate[1] - newCoordinate[1], 2) < Math.pow(mSliderTouchRadius, 2);
	}

	/**
	 * Example at the design size: the touch (150, 50) gives atan(50 / 50) = 45. A touch level with
	 * the pivot gives an infinite quotient, so atan returns plus or minus 90 and clamping applies.
	 */
	public double calculateAngleByXY(float touchX, float touchY) {
		// tan = (x-centerX) / (centerY-y)
		double angle = Math.toDegrees(Math.atan((touchX - mCenterX) / (mCenterY - touchY)));
		// For example, 75 degrees becomes about 62.2.
		if (angle < mMinAngle) {
			angle = mMinAngle;
		} else if (angle > mMaxAngle) {
			angle = mMaxAngle;
		}
		return angle;
	}

	/**
	 * x is an offset from the pivot while y is a view coordinate. Because x carries no mCenterX,
	 * the result only serves to compare two such points, where that offset cancels.
	 */
	public float[] calculateXYByAndroid(double angle) {

		double sin = Math.sin(Math.toRadians(angle));
		double cos = Math.cos(Math.toRadians(angle));

		float x = (float) (mSliderRadius * sin);
		float y = (float) mCenterY - (float) (mSliderRadius * cos);

		Timber.d("angle = %f , sin = %f ,  cos = %f  , x = %f ,  y = %f ",angle,sin,cos,x,y);

		return new float[]{x, y};
	}

	public double calculateRatioByAngle(double angle) {
		if (angle <= mMinAngle)
			return 0;
		if (angle >= mMaxAngle)
			return 1;
		// Linear map onto 0..1; for example, 45 degrees gives (45 + 62.2) / 124.4, about 0.86.
		return (angle - mMinAngle) / (mMaxAngle - mMinAngle);
	}

	/**
	 * A null list returns early and keeps the old listener and subscription. An empty list keeps
	 * the previous button index but still installs the listener and a new subscription.
	 */
	public void bindAction(List<OfficialButtonMapInfo> buttonIndexList, DirectionRockerOperateListener listener) {

		Timber.d("bindAction : %s",new Gson().toJson(buttonIndexList));

		if (buttonIndexList == null) {
			return;
		}

		if (buttonIndexList.size() > 0) {
			mButtonIndex = buttonIndexList.get(0).buttonInfo.btnIndex;
		}

		mListener = listener;

		// Every call replaces the previous subscription to the same subject. The debounce forwards a ratio
		// only after 10 ms without a newer one, so fast moves reach the listener as their last
		// value.
		if (onChangeDisposable != null) {
			onChangeDisposable.dispose();
		}
		// Debounce with a time argument runs on RxJava's computation scheduler, so onChange is
		// called off the main thread. Errors are only printed, and after one the subscription ends
		// until bindAction runs again.
		onChangeDisposable = onChangePublisher.toFlowable(BackpressureStrategy.LATEST).debounce(10, TimeUnit.MILLISECONDS).subscribe(new Consumer<Double>() {
			@Override
			public void accept(Double ratio) throws Exception {
				if (mListener != null) {
					mListener.onChange(MarsRoverDirectionRocker.this, mButtonIndex, ratio.floatValue());
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				throwable.printStackTrace();
			}
		});
	}

	@Override
	public void stopExecute() {

	}

	/**
	 * Returns -1 when nothing is bound or after clearBindingAction.
	 */
	public int getBindingAction() {
		return mButtonIndex;
	}

	/**
	 * Puts the slider back in the middle without pushing a ratio; the listener and subscription
	 * stay in place.
	 */
	public void clearBindingAction() {
		mButtonIndex = -1;
		mCurrentAngle = 0;
		mCurrentRatio = 0.5;
		invalidate();
	}

	@Override
	public void setEnable(boolean bEnable) {
		Timber.d("isEnable = %b", bEnable);
		// The alpha is applied on every call, before the unchanged-state check.
		setAlpha(bEnable ? 1 : 0.6f);
		if (isEnable == bEnable) {
			return;
		}

		isEnable = bEnable;

		// Disabling during a drag ends it and reports the ratio of the last angle through onCancel
		// directly, not through the debounced path.
		if (isOperate && !bEnable) {
			this.isOperate = false;

			invalidate();

			if (mListener != null) {
				mCurrentRatio = calculateRatioByAngle(mCurrentAngle);
				mListener.onCancel(this, mButtonIndex, (float) mCurrentRatio);
			}

		}
	}
}
