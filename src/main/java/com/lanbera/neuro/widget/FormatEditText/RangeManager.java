package com.lanbera.neuro.widget.FormatEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The inserted ranges of a FormatEditText, and the one the delete key last selected.
 */
public class RangeManager {

    private final List<FormatRange> mRanges = new ArrayList<>();
    private Range mLastSelectedRange;

    public List<FormatRange> get() {
        return mRanges;
    }

    public void add(FormatRange range) {
        mRanges.add(range);
    }

    public boolean isEmpty() {
        return mRanges.isEmpty();
    }

    public Iterator<FormatRange> iterator() {
        return mRanges.iterator();
    }

    /**
     * The range a backspace at this selection would reach into: the one the selection starts
     * inside or right after, or null.
     */
    public Range getRangeOfClosestFormatString(int selStart, int selEnd) {
        for (FormatRange range : mRanges) {
            if (range.getFrom() < selStart && selStart <= range.getTo()) {
                return range;
            }
        }
        return null;
    }

    public void setLastSelectedRange(Range range) {
        mLastSelectedRange = range;
    }

    /**
     * Whether the selection covers exactly the range the delete key last selected.
     */
    public boolean isLastSelectedRange(int selStart, int selEnd) {
        return mLastSelectedRange != null && mRanges.contains(mLastSelectedRange)
                && Math.min(selStart, selEnd) == mLastSelectedRange.getFrom()
                && Math.max(selStart, selEnd) == mLastSelectedRange.getTo();
    }
}
