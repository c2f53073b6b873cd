package com.lanbera.neuro.widget.FormatEditText;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An input into which items (such as topic tags) are inserted as coloured blocks. A block is
 * deleted whole (a first backspace selects it), the cursor cannot stop inside one, and
 * getFormatContentSequence gives the text with each block in its formatted form.
 */
public class FormatEditText extends AppCompatEditText {

    private final RangeManager mRangeManager = new RangeManager();

    public FormatEditText(Context context) {
        this(context, null);
    }

    public FormatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FormatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new FormatTextWatcher(this));
    }

    public RangeManager getRangeManager() {
        return mRangeManager;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new FormatInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    /**
     * Inserts the item's text at the cursor in the item's colour and keeps its range.
     */
    public void insert(InsertData data) {
        CharSequence charSequence = data.charSequence();
        Editable text = getText();
        int start = getSelectionStart() < 0 ? text.length() : Math.min(getSelectionStart(), getSelectionEnd());
        int end = start + charSequence.length();
        text.insert(start, charSequence);
        text.setSpan(new ForegroundColorSpan(data.color()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRangeManager.add(new FormatRange(start, end, data.formatData()));
        setSelection(end);
    }

    /**
     * The text with every inserted item replaced by its formatted form.
     */
    public CharSequence getFormatContentSequence() {
        String text = getText().toString();
        List<FormatRange> ranges = new ArrayList<>(mRangeManager.get());
        Collections.sort(ranges, (a, b) -> Integer.compare(a.getFrom(), b.getFrom()));
        StringBuilder builder = new StringBuilder();
        int last = 0;
        for (FormatRange range : ranges) {
            builder.append(text, last, range.getFrom());
            builder.append(range.getConvert().formatCharSequence());
            last = range.getTo();
        }
        builder.append(text, last, text.length());
        return builder;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the super constructor before the field is set.
        if (mRangeManager == null || mRangeManager.isLastSelectedRange(selStart, selEnd)) {
            return;
        }
        setSelected(false);
        if (selStart != selEnd) {
            return;
        }
        for (FormatRange range : mRangeManager.get()) {
            if (range.getFrom() < selStart && selStart < range.getTo()) {
                // Moves to the nearer end of the block.
                setSelection(selStart - range.getFrom() < range.getTo() - selStart ? range.getFrom() : range.getTo());
                return;
            }
        }
    }
}
