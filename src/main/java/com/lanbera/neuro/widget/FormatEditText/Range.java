package com.lanbera.neuro.widget.FormatEditText;

/**
 * A stretch of text from one position (inclusive) to another (exclusive).
 */
public class Range {

    protected int from;
    protected int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    /**
     * Whether a change of the text between start and end (equal for an insertion) breaks this
     * range: it overlaps it, or inserts strictly inside it.
     */
    public boolean isWrapped(int start, int end) {
        return start < to && end > from;
    }

    /**
     * Moves the range by offset characters, as text before it grows or shrinks.
     */
    public void setOffset(int offset) {
        from += offset;
        to += offset;
    }
}
