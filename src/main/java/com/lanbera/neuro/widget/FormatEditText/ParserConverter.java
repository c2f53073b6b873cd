/*
 * Contract for turning a plain character sequence into Spanned text.
 */
package com.lanbera.neuro.widget.FormatEditText;

import android.text.Spanned;

public interface ParserConverter {

    Spanned convert(CharSequence source);
}
