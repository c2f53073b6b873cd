/*
 * Shows a drawing board on which the user scrawls over an optional background bitmap. A hue bar, a
 * saturation/value bar and a stroke-width slider set the pen, and cancel, undo and confirm are
 * reported to a ScrawlListener. initView inflates the layout and binds the views into a
 * ViewHolder. init then sets a red 3 dp pen and wires every control to the board. A background
 * bitmap can be handed in before or after the view exists, because it is kept in backBitmap and
 * applied by whichever step comes second. The dialog never dismisses itself; the listener decides
 * what each button leads to.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.utils.DensityUtils;
import com.lanbera.neuro.widget.colorpicker.ColorPickerBar;
import com.lanbera.neuro.widget.colorpicker.PaintSeekBar;
import com.lanbera.neuro.widget.colorpicker.SVBar;
import com.lanbera.neuro.widget.drawing_board.BrainScrawlView;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class ScrawlDialog extends BaseDialogFragment {

    /**
     * Null until initView runs. setDrawBitmap checks it, so it can be called before the dialog is
     * shown.
     */
    private ViewHolder mViewHolder;
    private ScrawlListener mScrawlListener;
    private Context mContext;
    /**
     * Background kept here so init can apply it when setDrawBitmap ran before the views existed.
     */
    private Bitmap backBitmap;


    public ScrawlDialog() {
        outsideCancelAble = false;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.dialog_scrawl, container, false);
        // The holder must be bound before init, which reads every view through it.
        mViewHolder = new ViewHolder(view);
        init();
        return view;
    }

    private void init() {
        Timber.tag("ColorPickerBar").d("init");
        // Picker bar, SV bar and board all start on red, so the three agree before the user picks
        // anything. The width is 3 dp converted to pixels.
        mViewHolder.vColorPicker.setColor(Color.RED);
        mViewHolder.vColorSv.setColor(Color.RED);
        mViewHolder.vBrainBoard.setDrawColor(Color.RED);
        mViewHolder.vBrainBoard.setPaintWidth(DensityUtils.dip2px(mContext, 3f));
        if (backBitmap != null) {
            mViewHolder.vBrainBoard.setBackDrawBitmap(backBitmap);
        }
        // The first touch-down on the board makes the confirm button fully opaque and clickable.
        // Nothing in this class turns it back.
        mViewHolder.vBrainBoard.setOnDownAction(new BrainScrawlView.OnDownAction() {
            @Override
            public void dealDownAction() {
                mViewHolder.imgConfirm.setClickable(true);
                mViewHolder.imgConfirm.setAlpha(1f);
            }
        });
        onViewClick(mViewHolder);
    }

    /**
     * Every button stream passes through throttleFirst, so only the first click in each throttle
     * window gets through and a quick double tap fires once.
     */
    private void onViewClick(ViewHolder holder) {
        RxView.clicks(holder.imgCancel)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mScrawlListener != null) {
                            mScrawlListener.onCancelClick(ScrawlDialog.this);
                        }
                    }
                });
        RxView.clicks(holder.imgConfirm)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Bitmap drawBitmap = holder.vBrainBoard.getDrawBitmap();
                        Timber.tag("ScrawlDialog").i("bitmap width  = %d,height = %d ", drawBitmap.getWidth(), drawBitmap.getHeight());
                        // isModify is true when the board holds at least one saved path or its
                        // background was cleared. A board with only a background and no strokes
                        // gives false.
                        if (mScrawlListener != null) {
                            //true 表示有修改，false表示没有修改
                            boolean isValid = (holder.vBrainBoard.mSavePath != null && holder.vBrainBoard.mSavePath.size() > 0)
                                    || holder.vBrainBoard.isBackDrawBitmapCleared;
                            mScrawlListener.onConfirmClick(ScrawlDialog.this, drawBitmap, isValid);
                        }
                    }
                });
        RxView.clicks(holder.imgUndo)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // reCall undoes a step on the board, and the count it returns is passed
                        // unchanged to onUndoClick.
                        int step = holder.vBrainBoard.reCall();
                        if (mScrawlListener != null) {
                            mScrawlListener.onUndoClick(ScrawlDialog.this, step);
                        }
                    }
                });
        RxView.clicks(holder.imgDiscard)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Discard clears the board without telling the listener.
                        holder.vBrainBoard.clearScreen();
                    }
                });
        holder.vColorPicker.setOnColorSelectedListener(new ColorPickerBar.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                // A hue pick first resets the SV bar to that color. The board then takes the SV
                // bar's resulting color, not selectedColor itself, so the pen follows what the SV
                // bar derives.
                holder.vColorSv.resetColorAndPosition(selectedColor);
                holder.vBrainBoard.setDrawColor(holder.vColorSv.getColor());
            }
        });
        holder.vColorSv.setOnColorSelectedListener(new SVBar.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                holder.vBrainBoard.setDrawColor(selectedColor);
            }
        });
        holder.paintSeekBar.setPaintChangeListener(new PaintSeekBar.PaintChangeListener() {
            @Override
            public void paintChange(int paintSize) {
                // Sizes below 3 are raised to 3 before the dp-to-pixel step. For example, a slider
                // value of 1 draws at 3 dp, while 8 stays 8 dp.
                int seekSize = paintSize;
                if (paintSize < 3) {
                    seekSize = 3;
                }
                holder.vBrainBoard.setPaintWidth(DensityUtils.dip2px(mContext, seekSize));
            }
        });

    }

    /**
     * Stores the bitmap for init and, when the board already exists, applies it at once; the
     * latest call wins in both cases.
     */
    public void setDrawBitmap(Bitmap drawBitmap) {
        backBitmap = drawBitmap;
        if (mViewHolder != null && mViewHolder.vBrainBoard != null) {
            mViewHolder.vBrainBoard.setBackDrawBitmap(drawBitmap);
        }
    }

    public void setScrawlListener(ScrawlListener listener) {
        mScrawlListener = listener;
    }

    /**
     * Each callback receives the dialog itself so the handler can dismiss it. isModify follows the
     * rule computed on confirm.
     */
    public interface ScrawlListener {
        void onCancelClick(BaseDialogFragment dialogFragment);

        void onConfirmClick(BaseDialogFragment dialogFragment, Bitmap bitmap, boolean isModify);

        void onUndoClick(BaseDialogFragment dialogFragment, int step);
    }

    /**
     * Holds the views of dialog_scrawl. ButterKnife.bind fills them through the matching
     * ViewHolder_ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.v_brain_board)
        BrainScrawlView vBrainBoard;
        @BindView(R.id.img_cancel)
        ImageView imgCancel;
        @BindView(R.id.img_confirm)
        ImageView imgConfirm;
        @BindView(R.id.img_undo)
        ImageView imgUndo;
        @BindView(R.id.img_discard)
        ImageView imgDiscard;
        @BindView(R.id.v_color_picker)
        ColorPickerBar vColorPicker;
        @BindView(R.id.v_color_sv)
        SVBar vColorSv;
        @BindView(R.id.v_paint_seekbar)
        PaintSeekBar paintSeekBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
