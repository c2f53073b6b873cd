package com.lanbera.neuro.base;

/**
 * BaseTitleDialogFragment without a title: a message or content view with its buttons.
 */
public class BaseNoTitleDialogFragment extends BaseTitleDialogFragment {
}
