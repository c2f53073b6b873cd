/*
 * A dialog with three wheels side by side, built only through Builder.create, which sets its
 * fields directly. onCreateView fills the wheels down the path chosen by the default positions,
 * and onStart places and sizes the window from the arguments. As listener of every wheel, the
 * fragment refreshes the column to the right of a left wheel that has come to rest, then sends all
 * three texts if none is moving. mColumns mirrors each wheel's list so the texts are read from
 * what is shown.
 */
package com.lanbera.neuro.widget.recyclerwheelpicker.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.recyclerwheelpicker.RecyclerWheelPicker;
import com.lanbera.neuro.widget.recyclerwheelpicker.bean.Data;
import com.lanbera.neuro.widget.recyclerwheelpicker.parser.DataParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Three linked wheels in a popup placed by its arguments ("x", "y", "width", "height"): each wheel
 * lists the items of the one picked in the wheel to its left. Whenever all three rest, the
 * listener gets the three texts picked ("" for an empty wheel).
 */
public class WheelPickerDialogFragment extends DialogFragment implements RecyclerWheelPicker.OnWheelScrollListener {

    private static final int WHEELS = 3;
    /**
     * Five rows of the wheel's 40dp row height cap the popup's height.
     */
    private static final int ROWS_SHOWN = 5;

    private final RecyclerWheelPicker[] mWheels = new RecyclerWheelPicker[WHEELS];
    /**
     * Pre-filled with three nulls so set(index) works for each wheel; the lists are compared by
     * identity when a column might change.
     */
    private final List<List<Data>> mColumns = new ArrayList<>(Arrays.asList(null, null, null));
    private List<Data> mData;
    private int mResource;
    private int[] mDefPositions;
    private boolean mShowAll;
    private OnPickerListener mPickerListener;
    private DismissListener mDismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.base_dialog_bg));
        for (int i = 0; i < WHEELS; i++) {
            mWheels[i] = new RecyclerWheelPicker(inflater.getContext());
            root.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Uses the builder's data if present; otherwise it reads the raw resource as UTF-8 and
        // parses it, and a parse error yields null and empty wheels.
        List<Data> column = mData != null ? mData : parse(DataParser.getFromRawReadText(inflater.getContext(), mResource, "utf-8"));
        for (int i = 0; i < WHEELS; i++) {
            // Missing or short default positions start the wheel at 0.
            int position = mDefPositions != null && i < mDefPositions.length ? mDefPositions[i] : 0;
            setColumn(i, column);
            // This must come after setColumn, because setData scrolls the wheel back to the first
            // row.
            mWheels[i].scrollTargetPositionToCenter(position);
            // The next wheel shows the children of the default item; a position outside the column
            // leaves every wheel to its right empty.
            column = column != null && position >= 0 && position < column.size() ? column.get(position).items : null;
            // Set after the initial data, so the first reports come from the posted after-layout
            // reports.
            mWheels[i].setOnWheelScrollListener(this);
        }
        return root;
    }

    private static List<Data> parse(String json) {
        try {
            // The anonymous TypeToken subclass keeps the generic List<Data> type for Gson.
            return new Gson().fromJson(json, new TypeToken<List<Data>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void setColumn(int index, List<Data> items) {
        mColumns.set(index, items);
        mWheels[index].setData(items);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        Bundle args = getArguments();
        if (window == null || args == null) {
            return;
        }
        // Transparent background, zero padding and top-start gravity make x and y the offsets of
        // the wheels' top-left corner.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = args.getInt("x");
        lp.y = args.getInt("y");
        lp.width = args.getInt("width");
        // At density 3 this is 600 px, and the window is at most that tall unless showAll was set.
        int rows = (int) (ROWS_SHOWN * 40 * getResources().getDisplayMetrics().density);
        lp.height = mShowAll ? args.getInt("height") : Math.min(rows, args.getInt("height"));
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    @Override
    public void onWheelScrollChanged(RecyclerWheelPicker wheelPicker, boolean isScrolling, int position, Data selectedItem) {
        // Only the first two wheels have a right neighbour, and only once they rest; setData on
        // that neighbour queues its own report, so a change cascades on to the third wheel.
        for (int i = 0; i < WHEELS - 1; i++) {
            if (mWheels[i] == wheelPicker && !isScrolling) {
                List<Data> items = selectedItem == null ? null : selectedItem.items;
                // Identity comparison: in the date picker, moving from 2001 to 2002 keeps the
                // shared common-year month list, so the month wheel keeps its place, while moving
                // to 2004 swaps in the leap list and resets it to the first month.
                if (mColumns.get(i + 1) != items) {
                    setColumn(i + 1, items);
                }
            }
        }
        String[] values = new String[WHEELS];
        for (int i = 0; i < WHEELS; i++) {
            // Any moving wheel cancels this result; its report on coming to rest sends the texts.
            if (mWheels[i].isScrolling()) {
                return;
            }
            List<Data> column = mColumns.get(i);
            int selected = mWheels[i].getSelectedPosition();
            // A wheel with no list or no centred row contributes "".
            values[i] = column != null && selected >= 0 && selected < column.size() ? column.get(selected).data : "";
        }
        if (mPickerListener != null) {
            // The fragment's tag, given when it was shown, is passed as the picker tag.
            mPickerListener.onPickResult(getTag(), values);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    public interface OnPickerListener {
        void onPickResult(String mPickerTag, String... value);
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * What the pickers built on this dialog share: where it shows and whether it fills the height
     * it is given or only shows five rows.
     */
    public abstract static class Builder<B extends Builder<B>> {
        private boolean isAll;
        private Bundle location;

        @SuppressWarnings("unchecked")
        public B showAllItem(boolean isAll) {
            this.isAll = isAll;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setDialogLocation(Bundle location) {
            this.location = location;
            return (B) this;
        }

        /**
         * @param data         the first wheel's items, or null to read them from the raw JSON
         *                     resource
         * @param defPositions the item each wheel starts at
         */
        protected WheelPickerDialogFragment create(List<Data> data, int resource, int[] defPositions, OnPickerListener listener) {
            WheelPickerDialogFragment fragment = new WheelPickerDialogFragment();
            // Only the location travels in the arguments; the other settings are assigned as plain
            // fields.
            fragment.setArguments(location);
            fragment.mShowAll = isAll;
            fragment.mData = data;
            fragment.mResource = resource;
            fragment.mDefPositions = defPositions;
            fragment.mPickerListener = listener;
            return fragment;
        }
    }
}
