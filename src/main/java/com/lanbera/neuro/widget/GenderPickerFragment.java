/*
 * A title-less dialog builds three rows in code and places its window at screen coordinates given
 * in its arguments. newInstance stores the arguments and a listener. onCreateView makes one row
 * per entry of the parallel GENDERS and NAMES arrays. onStart clears the window's background,
 * padding and dim, then moves and sizes it. Tapping a row hands the dialog and the gender code to
 * the listener.
 */
package com.lanbera.neuro.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.lanbera.neuro.R;

/**
 * A small list of genders laid over the field it was opened from (arguments "x", "y", "width",
 * "height"): 1 male, 2 female, 0 not told.
 */
public class GenderPickerFragment extends DialogFragment {

    /**
     * Parallel to NAMES: row i shows NAMES[i] and reports GENDERS[i], so both arrays must keep the
     * same length and order.
     */
    private static final int[] GENDERS = {1, 2, 0};
    private static final int[] NAMES = {R.string.cr_user_male, R.string.cr_user_female, R.string.cr_cm_report_Text4};

    private OnGenderSelectedListener mListener;

    public static GenderPickerFragment newInstance(Bundle args, OnGenderSelectedListener listener) {
        GenderPickerFragment fragment = new GenderPickerFragment();
        fragment.setArguments(args);
        // The listener is a plain field, not an argument, so a fragment the system recreates has
        // none, and its rows do nothing when tapped.
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.base_dialog_bg));
        // Each row takes the "height" argument, the height of the field the dialog was opened
        // from; with no arguments or no height, rows wrap their text.
        int rowHeight = getArguments() == null ? 0 : getArguments().getInt("height");
        for (int i = 0; i < GENDERS.length; i++) {
            final int gender = GENDERS[i];
            TextView row = new TextView(inflater.getContext());
            row.setText(NAMES[i]);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.base_dialog_text));
            row.setOnClickListener(v -> {
                if (mListener != null) {
                    // The dialog is not dismissed here; the listener receives it and must close
                    // it.
                    mListener.onGenderSelected(this, gender);
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    rowHeight > 0 ? rowHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        Bundle args = getArguments();
        if (window == null || args == null) {
            return;
        }
        // A transparent background removes the default dialog frame, and zero padding lets the
        // rows reach the window's edges.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        // With TOP|START gravity, lp.x and lp.y are offsets from the top-left corner, so x=40 and
        // y=300 put the dialog's corner at that point.
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = args.getInt("x");
        lp.y = args.getInt("y");
        lp.width = args.getInt("width");
        // The width matches the field, while the height wraps the three rows.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // No dimming, so the screen behind looks unchanged.
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(GenderPickerFragment dialog, int which);
    }
}
