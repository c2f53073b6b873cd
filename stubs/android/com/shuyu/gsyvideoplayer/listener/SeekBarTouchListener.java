// Stand-in for the GSY fork's seek bar listener: told when the user starts and stops dragging a player's seek bar.
package com.shuyu.gsyvideoplayer.listener;

import android.widget.SeekBar;

public interface SeekBarTouchListener {
    void onStartTrackingTouch(SeekBar seekBar);

    void onStopTrackingTouch(SeekBar seekBar);
}
