package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.setting.help_menu.CourseInfo;

import java.util.List;

/**
 * Wrapper for the "list" key of courses.
 */
public class CourseListResponse {
    public List<CourseInfo> list;
}
