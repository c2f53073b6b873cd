/*
 * Callbacks the course home presenter uses to end loading and to open a course list for a tapped
 * course.
 */
package com.lanbera.neuro.course.home;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.course.bean.CourseInfo;

public interface CourseHomeView extends BaseView {

    void onSearchFinished();

    void gotoCourseList(int type, CourseInfo info);
}
