package com.lanbera.neuro.widget.FormatEditText;

/**
 * A range of inserted text together with the form it takes in the content sent on.
 */
public class FormatRange extends Range {

    private final FormatData mConvert;

    public FormatRange(int from, int to, FormatData convert) {
        super(from, to);
        mConvert = convert;
    }

    public FormatData getConvert() {
        return mConvert;
    }

    /**
     * The form an inserted item takes in the content sent on.
     */
    public interface FormatData {
        CharSequence formatCharSequence();
    }
}
