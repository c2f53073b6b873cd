package com.lanbera.neuro.setting.help_menu;

/**
 * Field list holds one CourseInfo, not a collection, and is null until assigned.
 */
public class QuickCourseDetail {
    public CourseInfo list;
}
