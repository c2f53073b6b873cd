/*
 * Draws a circular connection screen over an inflated layout that holds an image, a name and a
 * button. The screen has a translucent disc and outline ring at the centre, and ripple rings that
 * grow outward. onSizeChanged computes the centre and the ascending list of ripple radii that
 * onDraw reads. Three ValueAnimators write the shared fields rippleRadiusOffset, rippleCount and
 * centerOffset and call invalidate. startConnectBrain hides the button if it is shown and then
 * runs the endless ripple. stopConnectBrain cancels that and slides the centre up so the button
 * reappears; onDraw needs mCenterPoint, so onSizeChanged must have run first.
 */
package com.lanbera.neuro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

import java.util.ArrayList;
import java.util.List;

public class BrainConnectLayout extends RelativeLayout {

    private static final String TAG = BrainConnectLayout.class.getSimpleName();

    private final Context mContext;

    private ViewHolder mHolder;

    private Point mCenterPoint;
    private int mRadius;
    private int mRippleWidth;
    private int minRippleRadius;
    private int maxRippleRadius;

    /**
     * Ring radii in pixels, ascending, rebuilt in onSizeChanged; onDraw reads entry i+1 for each
     * ripple i, so rippleCount must stay below the list size.
     */
    private List<Integer> rippleRadiusList = new ArrayList<>();

    /**
     * Fraction from 0 to 1 of the way from one stored radius to the next, set by rippleAnim on
     * every frame.
     */
    private float rippleRadiusOffset = 0;
    /**
     * Number of ripple rings onDraw paints; 0 paints none.
     */
    private int rippleCount = 0;

    private ValueAnimator rippleAnim;

    /**
     * Pixel distance the centre disc and brain block move up while the button is shown.
     */
    private int maxCenterOffset;
    /**
     * Current upward shift of the drawn centre disc, between 0 and maxCenterOffset, written by the
     * show and hide animators.
     */
    private int centerOffset = 0;

    private ValueAnimator showButtonAnim;

    private ValueAnimator hideButtonAnim;

    private BrainConnectLayoutCallback mCallback;

    private AnimatorSet startConnectAnimatorSet;

    public interface BrainConnectLayoutCallback {
        void onClick();
    }

    public BrainConnectLayout(Context context) {
        this(context, null);
    }

    public BrainConnectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrainConnectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        obtainAttrs(attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default; clearing this flag lets the circles be painted
        // behind the children.
        setWillNotDraw(false);
        // With this as root the layout's views are attached as children, and the returned view is
        // this layout itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_brain_connect, this);
        mHolder = new ViewHolder(view);
        mHolder.tvDisconnect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClick();
                }
            }
        });

        // Must be read before the two button animators are built, because they take
        // maxCenterOffset as their range when created.
        maxCenterOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        initRippleAnim();
        initShowButtonAnim();
        initHideButtonAnim();

    }

    private void obtainAttrs(AttributeSet attrs, int defStyleAttr) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        mCenterPoint = new Point(width / 2, height / 2);
        mRippleWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1);
        mRadius = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_73);
        minRippleRadius = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_100);
        // Half the diagonal, the distance from the centre to a corner, so the rings can spread
        // until they reach the corners.
        maxRippleRadius = (int) Math.sqrt(Math.pow(mCenterPoint.x, 2) + Math.pow(mCenterPoint.y, 2));

        int radius = minRippleRadius;

        rippleRadiusList.clear();
        rippleRadiusList.add(radius);
        // Each added gap is dp_120 minus dp_10 times the current list size, so gaps shrink as
        // rings are added. For example, with dp_100, dp_120 and dp_10 at 100, 120 and 10 px and a
        // maxRippleRadius of 400, the list is 100, 210, 310, 400. The loop stops when a radius
        // reaches the maximum or the gap is no longer positive. The first radius is added even
        // when it already exceeds maxRippleRadius.
        while (radius < maxRippleRadius) {
            int diff = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_120) - rippleRadiusList.size() * mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            if (diff <= 0) {
                break;
            }
            radius += diff;
            rippleRadiusList.add(radius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.white_translucent_33));

        //draw control center
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y - centerOffset, mRadius, paint);


        // Same colour, now as a stroke: the fixed ring at minRippleRadius around the raised
        // centre.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mRippleWidth);
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y - centerOffset, minRippleRadius, paint);

        //draw ripple
        for (int i = 0; i < rippleCount; i++) {
            // Each ripple moves between stored radii i and i+1 by rippleRadiusOffset; radii 100
            // and 210 at offset 0.5 give 155. Ripples stay on mCenterPoint without centerOffset,
            // unlike the two circles above.
            int radius = rippleRadiusList.get(i) + (int) (rippleRadiusOffset * (rippleRadiusList.get(i + 1) - rippleRadiusList.get(i)));
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, radius, paint);
        }


    }


    /**
     * ButterKnife fills these annotated fields through the generated ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.img_brain)
        ImageView imgBrain;
        @BindView(R.id.tv_brain_name)
        TextView tvBrainName;
        @BindView(R.id.tv_disconnect)
        TextView tvDisconnect;
        @BindView(R.id.ll_brain)
        LinearLayout llBrain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setBrainName(String brainName) {
        mHolder.tvBrainName.setText(brainName);
    }

    public void setButtonText(String text) {
        mHolder.tvDisconnect.setText(text);
    }

    /**
     * Returns at once while a previous connect set is running. Otherwise it cancels any show
     * animation and re-creates null animators. It then builds a fresh AnimatorSet that plays the
     * hide animation before the ripple if the button is visible, or the ripple alone. Because the
     * ripple repeats forever, the set runs until it is cancelled.
     */
    public void startConnectBrain() {

        if (startConnectAnimatorSet != null && startConnectAnimatorSet.isRunning()) {
            return;
        }
        // Stops an in-progress show so two animators do not write centerOffset and llBrain's
        // translation at the same time.
        if (showButtonAnim != null && showButtonAnim.isRunning()) {
            showButtonAnim.cancel();
        }

        if (rippleAnim == null) {
            initRippleAnim();
        }

        if (hideButtonAnim == null) {
            initHideButtonAnim();
        }
        startConnectAnimatorSet = new AnimatorSet();
        // The hide animation brings the centre back down and sets the button GONE when it ends,
        // and only then do ripples start.
        if (mHolder.tvDisconnect.getVisibility() == View.VISIBLE) {
            startConnectAnimatorSet.play(hideButtonAnim).before(rippleAnim);
        } else {
            startConnectAnimatorSet.play(rippleAnim);
        }

        startConnectAnimatorSet.start();
    }

    /**
     * Cancels a running connect set and clears the ripples, then starts the show animation unless
     * it is already running; the button turns visible when that animation ends.
     */
    public void stopConnectBrain() {
        if (startConnectAnimatorSet != null && startConnectAnimatorSet.isRunning()) {
            startConnectAnimatorSet.cancel();
            // With rippleCount at 0, the redraws triggered by the show animation paint no ripple
            // rings. This reset happens only when the set was running.
            rippleCount = 0;
        }
        if (showButtonAnim == null) {
            initShowButtonAnim();
        }
        if (showButtonAnim.isRunning()) {
            return;
        }
        showButtonAnim.start();
    }

    /**
     * Cancels whichever of the three animators are running; rippleCount and the AnimatorSet object
     * are left as they are.
     */
    public void stopAnim() {
        if (rippleAnim != null && rippleAnim.isRunning()) {
            rippleAnim.cancel();
        }
        if (hideButtonAnim != null && hideButtonAnim.isRunning()) {
            hideButtonAnim.cancel();
        }

        if (showButtonAnim != null && showButtonAnim.isRunning()) {
            showButtonAnim.cancel();
        }
    }

    /**
     * Counts 0 to 60 linearly every 1500 ms, forever, so a ring travels from one stored radius to
     * the next once per cycle. Start sets one ripple, and each repeat adds another until
     * rippleCount reaches size minus 1.
     */
    public void initRippleAnim() {

        rippleAnim = ValueAnimator.ofInt(0, 60);
        rippleAnim.setDuration(1500);
        rippleAnim.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnim.setRepeatMode(ValueAnimator.RESTART);
        rippleAnim.setInterpolator(new LinearInterpolator());


        rippleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                // A value of 30 gives 0.5, halfway between two stored radii.
                rippleRadiusOffset = offset / 60F;
                invalidate();
            }
        });

        rippleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                rippleCount = 1;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Capping at size minus 1 keeps rippleRadiusList.get(i + 1) in range in onDraw.
                if (rippleCount < (rippleRadiusList.size() - 1)) {
                    rippleCount++;
                }
            }
        });
    }

    /**
     * Over 500 ms centerOffset rises from 0 to maxCenterOffset. llBrain gets the same shift as a
     * negative translationY, and the drawn centre disc follows it; the button is made visible when
     * the animation ends.
     */
    public void initShowButtonAnim() {
        showButtonAnim = ValueAnimator.ofInt(0, maxCenterOffset);
        showButtonAnim.setDuration(500);
        showButtonAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                centerOffset = (int) animation.getAnimatedValue();
                mHolder.llBrain.setTranslationY(-centerOffset);
                invalidate();
            }
        });
        showButtonAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mHolder.tvDisconnect.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * The reverse of the show animation over 300 ms: the offset falls back to 0, then the button
     * is set GONE.
     */
    public void initHideButtonAnim() {
        hideButtonAnim = ValueAnimator.ofInt(maxCenterOffset, 0);
        hideButtonAnim.setDuration(300);
        hideButtonAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                mHolder.llBrain.setTranslationY(-offset);
                centerOffset = offset;
                invalidate();
            }
        });
        hideButtonAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mHolder.tvDisconnect.setVisibility(GONE);
            }
        });
    }

    /**
     * Receives clicks on tvDisconnect; a null callback turns clicks into no-ops because the
     * listener checks for it.
     */
    public void setCallback(BrainConnectLayoutCallback callback) {
        mCallback = callback;
    }
}
