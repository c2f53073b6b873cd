package com.lanbera.neuro.setting.help_menu;

import com.lanbera.neuro.course.adapter.CourseInfo2;
import com.lanbera.neuro.course.bean.CourseInfo;

import java.util.List;

/**
 * Field list holds one CourseInfo, not a collection, and is null until assigned. all_list holds
 * the courses of the same category.
 */
public class QuickCourseDetail {
    public CourseInfo list;
    public List<CourseInfo2> all_list;
}
