/*
 * Wraps one public list of CourseInfo entries, null until assigned.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.course.bean.CourseInfo;

import java.util.List;

public class CourseListResponse {
    public List<CourseInfo> list;
}
