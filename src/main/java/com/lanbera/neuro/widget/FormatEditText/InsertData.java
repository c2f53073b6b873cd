/*
 * Describes text to insert, with its colour and attached format data.
 */
package com.lanbera.neuro.widget.FormatEditText;

public interface InsertData {

    int color();

    CharSequence charSequence();

    FormatRange.FormatData formatData();
}
