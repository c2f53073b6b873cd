/*
 * Loads a subtitle resource with SrtParser.parseSrt, then calls showSRT with playback times in
 * milliseconds. It checks that the text view shows the cue for each time and is hidden once the
 * time is past the last cue.
 */
package com.lanbera.neuro.guide.bac;

import android.view.View;
import android.widget.TextView;

import com.lanbera.neuro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SrtParserTest {

    @Test
    public void showsTheCueOfThePlaybackTimeAndHidesPastTheLast() {
        SrtParser.parseSrt(RuntimeEnvironment.getApplication(), R.raw.cr_gd_bac_1_1_en);
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // The view starts GONE, so the first check shows that showSRT itself makes it visible.
        text.setVisibility(View.GONE);

        SrtParser.showSRT(900, text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("1.1 Watch how it is done.", text.getText().toString());

        SrtParser.showSRT(1500, text);
        assertEquals("Now try it yourself.", text.getText().toString());

        // 2001 ms lies past the last cue, so the view goes back to GONE.
        SrtParser.showSRT(2001, text);
        assertEquals(View.GONE, text.getVisibility());
    }
}
