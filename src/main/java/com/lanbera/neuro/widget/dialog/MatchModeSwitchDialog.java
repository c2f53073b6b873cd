package com.lanbera.neuro.widget.dialog;

import com.lanbera.neuro.base.BaseTitleDialogFragment;

/**
 * The match-mode switch prompt; the match screens close it by its class name.
 */
public class MatchModeSwitchDialog extends BaseTitleDialogFragment {
}
