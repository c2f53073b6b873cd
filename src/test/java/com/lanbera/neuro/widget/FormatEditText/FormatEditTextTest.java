/*
 * Checks FormatEditText in Robolectric under the app theme. An inserted InsertData shows its
 * charSequence in the text, while getFormatContentSequence gives its formatData markup instead.
 * Edits around a tag or inside it decide whether the tag survives.
 */
package com.lanbera.neuro.widget.FormatEditText;

import android.view.ContextThemeWrapper;

import com.lanbera.neuro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FormatEditTextTest {

    private final FormatEditText editText = new FormatEditText(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * Each tag shows as "# name #" and formats as <tag>name</tag>; its color is fixed.
     */
    private static InsertData tag(String name) {
        return new InsertData() {
            @Override
            public int color() {
                return 0xFFC3F8FF;
            }

            @Override
            public CharSequence charSequence() {
                return "# " + name + " #";
            }

            @Override
            public FormatRange.FormatData formatData() {
                return () -> "<tag>" + name + "</tag>";
            }
        };
    }

    @Test
    public void tagsKeepTheirFormWhileTextAroundThemChanges() {
        editText.setText("ab cd");
        editText.setSelection(2);
        editText.insert(tag("x"));
        editText.setSelection(editText.length());
        editText.insert(tag("y"));
        // Trace: "ab cd" with the cursor at 2 gives "ab# x # cd", and with the cursor at the end
        // "# y #" is appended.
        assertEquals("ab# x # cd# y #", editText.getText().toString());
        assertEquals("ab<tag>x</tag> cd<tag>y</tag>", editText.getFormatContentSequence().toString());

        // Text deleted before the tags moves them; a character deleted inside a tag breaks it.
        editText.getText().delete(0, 1);
        // Removing "a" shifts tag x to characters 1 to 5. Index 2 is then the space inside it, so
        // x becomes plain text and only tag y stays in the range manager.
        editText.getText().delete(2, 3);
        assertEquals("b#x # cd# y #", editText.getText().toString());
        assertEquals("b#x # cd<tag>y</tag>", editText.getFormatContentSequence().toString());
        assertEquals(1, editText.getRangeManager().get().size());
    }

    @Test
    public void cursorCannotStopInsideATag() {
        editText.setText("ab");
        editText.setSelection(2);
        editText.insert(tag("topic"));
        // "# topic #" takes positions 2 to 11. A cursor set inside it moves to an edge of the tag:
        // here 3 gives 2 and 9 gives 11.
        editText.setSelection(3);
        assertEquals(2, editText.getSelectionStart());
        editText.setSelection(9);
        assertEquals(11, editText.getSelectionStart());
    }
}
