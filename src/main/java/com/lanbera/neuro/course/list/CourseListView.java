/*
 * Declares the one call this interface adds, used by the presenter to toggle the empty-list
 * placeholder.
 */
package com.lanbera.neuro.course.list;

import com.lanbera.neuro.base.BaseView;

public interface CourseListView extends BaseView {

    void showEmpty(boolean show);

}
