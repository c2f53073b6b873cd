/*
 * Wraps an input method connection so that backspace next to a format range first selects that
 * whole range and only deletes it on the following press. A one-character backward
 * deleteSurroundingText is turned into a delete key down/up pair, so soft keyboards follow the
 * same path as key events. The edit text's selected flag carries the state from one press to the
 * next.
 */
package com.lanbera.neuro.widget.FormatEditText;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.google.gson.Gson;

public class FormatInputConnection extends InputConnectionWrapper {

    private static final String TAG = "FormatInputConnection";
    /**
     * Taken from the edit text at construction; if the edit text has none, it stays null and
     * delete keys pass straight through.
     */
    private RangeManager     mRangeManager;
    private final FormatEditText mEditText;

    public FormatInputConnection(InputConnection target, boolean mutable,FormatEditText editText) {
        super(target, mutable);
        mEditText = editText;
        if (editText.getRangeManager() != null) {
            mRangeManager = editText.getRangeManager();
        }
    }

    /**
     * On a delete key press next to a format range, the first press selects the
     * whole range and the next press deletes it.
     * */
    @Override
    public boolean sendKeyEvent (KeyEvent event) {
        Log.d(TAG, "sendKeyEvent: ");
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if(mRangeManager!=null) {
                final int start = mEditText.getSelectionStart();
                final int end = mEditText.getSelectionEnd();
                Range closestRange = mRangeManager.getRangeOfClosestFormatString(start, end);
                Log.d(TAG, "sendKeyEvent: closestRange =" +
                        (closestRange == null ? null : new Gson().toJson(closestRange)));
                if (closestRange != null) {
                    // First press: when no range is selected yet and the cursor is not at the
                    // range start, the range is selected and recorded, and the event is consumed.
                    // On the next press the flag is already set, so the flag is cleared and the
                    // default delete removes the selected text.
                    if (!mEditText.isSelected() && start != closestRange.getFrom()) {
                        mEditText.setSelected(true);
                        mRangeManager.setLastSelectedRange(closestRange);
                        setSelection(closestRange.getTo(),closestRange.getFrom());
                        return true;
                    }else {
                        mEditText.setSelected(false);
                    }
                }else {
                    mEditText.setSelected(false);
                }
            }
        }
        // Key-up events, other keys, and the second delete press all reach the default handling
        // here.
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Log.d(TAG, "deleteSurroundingText: ");
        // Only a single-character backspace is rerouted; the result is true only if both events
        // are accepted, and the up event is not sent if the down event returns false.
        if (beforeLength == 1 && afterLength == 0) {
            // backspace
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
