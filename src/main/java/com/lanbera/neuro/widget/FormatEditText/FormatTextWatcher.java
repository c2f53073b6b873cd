/*
 * Keeps the format ranges aligned with the text by acting before each change. Spans in a deleted
 * or replaced region are dropped. Ranges that the changed region wraps are removed, and ranges
 * starting at or after its end are moved by the length difference. onTextChanged and
 * afterTextChanged do nothing.
 */
package com.lanbera.neuro.widget.FormatEditText;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.util.Iterator;

public class FormatTextWatcher implements TextWatcher {

    private static final String TAG = "FormatTextWatcher";
    private final FormatEditText mEditText;
    private RangeManager     mRangeManager;

    public FormatTextWatcher(FormatEditText editText) {
        this.mEditText = editText;
        if(editText.getRangeManager()!=null) {
            mRangeManager = editText.getRangeManager();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Log.d(TAG, " FormatEditText beforeTextChanged: ");
        Editable text = mEditText.getText();
        // Edits starting at or past the end of the text, such as appending, are skipped entirely.
        if (start < text.length()) {
            int end = start + count;
            // Net length change: replacing 2 characters with 5 gives 3, and deleting 3 characters
            // gives -3.
            int cursorOffset = after - count;
            // span deletion
            if (start != end) {
                if (mRangeManager != null && !mRangeManager.isEmpty()) {
                    ForegroundColorSpan[] spans = text.getSpans(start, end, ForegroundColorSpan.class);
                    for (ForegroundColorSpan span : spans) {
                        text.removeSpan(span);
                    }
                }
            }


            if (mRangeManager != null) {
                // shift position
                Iterator<? extends Range> it = mRangeManager.iterator();
                while (it.hasNext()) {
                    Range formatRange = it.next();
                    // Removal goes through the iterator so that the collection can change during
                    // the loop. Unwrapped ranges that begin before end keep their position.
                    if (formatRange.isWrapped(start, end)) {
                        it.remove();
                    } else if (formatRange.getFrom() >= end) {
                        formatRange.setOffset(cursorOffset);
                    }
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable v) {
    }
}
