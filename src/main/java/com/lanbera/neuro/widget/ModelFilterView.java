/*
 * A switch tile with a model counter. A switch button toggles between open and closed; when open,
 * it shows the count with add and minus buttons, and tapping the count marks the tile selected.
 * Every click passes through RxView with throttleFirst, and the add, minus and switch clicks act
 * only once a listener is set. The click handlers and the public setters share mCount,
 * mSwitchState and isSelected, and setViewOnSwitchChange / setViewOnSelectChange redraw the views
 * from them. Callers set the initial state through initCount.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class ModelFilterView extends RelativeLayout {

    private int mCount = 0;
    private boolean mSwitchState = false;
    private boolean isSelected = false;
    private Context mContext;
    /**
     * Left margin given to the switch button while closed (60dp), which shifts it sideways; open
     * sets the margin to 0.
     */
    private int offMargin = 0;

    private ModelFilterListener mListener;
    private ViewHolder mHolder;

    public ModelFilterView(Context context,
                           AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Must be read before obtainAttr, because setViewOnSwitchChange applies it when the view
        // is first drawn closed.
        offMargin = getResources().getDimensionPixelOffset(R.dimen.dp_60);
        obtainAttr(attrs, defStyleAttr);
        init();
    }


    public ModelFilterView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ModelFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void obtainAttr(AttributeSet attrs, int defStyleAttr) {

        // Inflating with this as root attaches the layout's children to this RelativeLayout, which
        // the margin cast in setViewOnSwitchChange depends on.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_model_filter, this);
        mHolder = new ViewHolder(view);
        setViewOnSwitchChange(mSwitchState);
    }

    private void init() {
        onViewClick(mHolder);
    }

    public void onViewClick(final ViewHolder holder) {
        // The count stops at 99: a click at 98 gives 99, and a click at 99 is ignored. A click
        // from 0 switches the minus icon to enabled before counting up.
        RxView.clicks(holder.vAdd).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mListener != null) {
                    if (mCount >= 99) {
                        return;
                    }
                    if (mCount <= 0) {
                        mCount = 0;
                        holder.vMinus.setImageResource(R.drawable.icon_model_filter_minus_enable);
                    }
                    mCount++;
                    setCount(mCount);
                    mListener.onAddClick(ModelFilterView.this, mCount);
                }
            }
        });
        RxView.clicks(holder.vMinus).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mListener != null) {
                    // The count never goes below 0: a minus click at 0 leaves 0 but still calls
                    // onMinusClick with 0.
                    mCount--;
                    if (mCount <= 0) {
                        mCount = 0;
                        holder.vMinus.setImageResource(R.drawable.icon_model_filter_minus_disable);
                    }
                    setCount(mCount);
                    mListener.onMinusClick(ModelFilterView.this, mCount);
                }
            }
        });

        // While the switch is closed, setViewOnSelectChange returns without setting isSelected, so
        // onSelected fires on every tap; once open and selected, further taps do nothing.
        RxView.clicks(holder.tvCount).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (!isSelected) {
                    setViewOnSelectChange(true);
                    if (mListener != null) {
                        mListener.onSelected(ModelFilterView.this, mCount);
                    }
                }
            }
        });

        RxView.clicks(holder.imgSwitchButton).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                Timber.d("imgSwitchButton");
                if (mListener != null) {
                    // isSelected is set before the toggle so the redraw in setSwitchState uses it,
                    // and the listener receives the new switch state.
                    isSelected = true;
                    setSwitchState(!mSwitchState);
                    mListener.onSwitchStateChange(ModelFilterView.this, mSwitchState, mCount);
                }
            }
        });

    }

    public boolean isOpen() {
        return mSwitchState;
    }

    /**
     * @param isOpen 设置开关状态
     */
    public void setSwitchState(boolean isOpen) {
        Timber.d("setSwitchState : isOpen = %b",isOpen);
        // A repeated value skips the redraw, so a same-state call leaves the views unchanged.
        if (mSwitchState == isOpen) {
            return;
        }
        mSwitchState = isOpen;
        setViewOnSwitchChange(isOpen);
    }

    private void setViewOnSwitchChange(boolean isOpen) {
        Timber.d("setViewOnSwitchChange : isOpen = %b",isOpen);
        mHolder.vAdd.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        mHolder.vMinus.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen) {
            // Opening refreshes the minus icon from the count, since minus clicks update it only
            // on reaching 0.
            mHolder.vMinus.setImageResource(mCount <= 0 ? R.drawable.icon_model_filter_minus_disable : R.drawable.icon_model_filter_minus_enable);
        }
        mHolder.tvCount.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        mHolder.tvCount.setTextColor(isSelected ? mContext.getResources().getColor(R.color.text_black) : mContext.getResources().getColor(R.color.text_black));
        mHolder.vBackground.setBackgroundResource(isOpen ? R.drawable.bg_model_filter_on : R.drawable.bg_model_filter_off);
        mHolder.imgSwitchButton.setBackgroundResource(isOpen ? R.drawable.bg_model_filter_switch_on : R.drawable.bg_model_filter_switch_off);
        // The cast requires the switch button's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mHolder.imgSwitchButton.getLayoutParams();
        layoutParams.leftMargin = isOpen ? 0 : offMargin;
        mHolder.imgSwitchButton.setLayoutParams(layoutParams);
    }

    public void setViewOnSelectChange(boolean isSelected) {
        Timber.d("setViewOnSelectChange : isSelected = %b",isSelected);
        // Selection can change only while the switch is open; calls made while it is closed are
        // ignored.
        if (!mSwitchState) {
            return;
        }
        this.isSelected = isSelected;
        mHolder.vAdd.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        mHolder.vMinus.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        mHolder.vBackground.setBackgroundResource(isSelected ? R.drawable.bg_model_filter_on : R.drawable.bg_model_filter_unselected);
        mHolder.tvCount.setTextColor(isSelected ? mContext.getResources().getColor(R.color.text_black) : mContext.getResources().getColor(R.color.text_black));

    }

    public void setModelImage(int res) {
        mHolder.imgSwitchButton.setImageResource(res);
    }

    public void setModelImage(Drawable drawable) {
        mHolder.imgSwitchButton.setImageDrawable(drawable);
    }


    /**
     * @return 模型数量
     */
    public int getCount() {
        return mCount;
    }

    /**
     * No clamping or icon update happens here; the text just shows the value, so initCount and the
     * click handlers keep the count in range.
     */
    public void setCount(int count) {
        mCount = count;
        mHolder.tvCount.setText("" + mCount);
    }

    /**
     * A negative count means the tile is closed: it shows 0 and the closed views, without changing
     * mSwitchState. Any other count opens the tile unselected. For example, initCount(3) shows 3
     * with add and minus hidden until the count is tapped.
     */
    public void initCount(int count) {
        if (count < 0) {
            setCount(0);
            setViewOnSwitchChange(false);
        } else {
            setCount(count);
            setSwitchState(true);
            setViewOnSelectChange(false);
        }
    }

    public void setModelFilterListener(ModelFilterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The five fields are filled by ModelFilterView$ViewHolder_ViewBinding when the constructor
     * calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.v_background)
        View vBackground;
        @BindView(R.id.v_add)
        ImageView vAdd;
        @BindView(R.id.img_switch_button)
        ImageView imgSwitchButton;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.v_minus)
        ImageView vMinus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the count after the click has changed it.
     */
    public interface ModelFilterListener {
        void onAddClick(ModelFilterView modelFilterView, int count);

        void onMinusClick(ModelFilterView modelFilterView, int count);

        void onSelected(ModelFilterView modelFilterView, int count);

        void onSwitchStateChange(ModelFilterView modelFilterView, boolean isOpen, int count);
    }
}
