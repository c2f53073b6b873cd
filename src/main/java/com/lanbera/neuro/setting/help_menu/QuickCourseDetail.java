package com.lanbera.neuro.setting.help_menu;

import com.lanbera.neuro.course.bean.CourseInfo;

/**
 * Field list holds one CourseInfo, not a collection, and is null until assigned.
 */
public class QuickCourseDetail {
    public CourseInfo list;
}
