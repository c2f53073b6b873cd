/*
 * Builder for the location picker: the dialog reads its tree from the raw resource set here,
 * starts every wheel at its first item, and passes the three picked texts to the listener set
 * here.
 */
package com.lanbera.neuro.widget.recyclerwheelpicker.parser;

import com.lanbera.neuro.widget.recyclerwheelpicker.dialog.WheelPickerDialogFragment;

/**
 * Builds the country / region / city picker from a raw JSON list of Data (id, data, items).
 */
public class LocationWheelPicker extends WheelPickerDialogFragment.Builder<LocationWheelPicker> {

    private int resource;
    private WheelPickerDialogFragment.OnPickerListener pickerListener;

    public static LocationWheelPicker instance() {
        return new LocationWheelPicker();
    }

    public LocationWheelPicker setResource(int rawResId) {
        resource = rawResId;
        return this;
    }

    public LocationWheelPicker setPickerListener(WheelPickerDialogFragment.OnPickerListener listener) {
        pickerListener = listener;
        return this;
    }

    public WheelPickerDialogFragment build() {
        // Null data makes the dialog parse the resource, and null positions start each wheel at 0.
        return create(null, resource, null, pickerListener);
    }
}
