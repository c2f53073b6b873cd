package com.lanbera.neuro.base;

/**
 * BaseTitleDialogFragment2 without a title.
 */
public class BaseNoTitleDialogFragment2 extends BaseTitleDialogFragment2 {
}
