/*
 * Adds nothing to BaseView for the search tag screen.
 */
package com.lanbera.neuro.buildmod.search;

import com.lanbera.neuro.base.BaseView;

public interface JointDevelopmentSearchTagView extends BaseView {
}
