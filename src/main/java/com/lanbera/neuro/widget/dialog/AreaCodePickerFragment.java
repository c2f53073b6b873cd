package com.lanbera.neuro.widget.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The area-code picker that the country screen keeps a field for.
 */
public class AreaCodePickerFragment extends DialogFragment {
}
