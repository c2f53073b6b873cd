/*
 * Data holder for one course entry: media paths, text, timing and ordering fields, caption
 * options, and an isSelect flag the list adapter highlights.
 */
package com.lanbera.neuro.course.adapter;

import java.util.List;

public class CourseInfo2 {
    public int cot_count;
    public int location;
    public String pic_path;
    public int category;
    public int status;
    public String content;
    public String title;
    public String video_path;
    public Object category_son;
    /**
     * Text holding seconds; CourseDetailAdapter parses it as a float.
     */
    public String video_time;
    public String course_type;
    public int sort;
    public int course_id;
    public List<CaptionsBean> captions;
    public boolean isSelect;

    /**
     * One caption choice; isSelect drives SubtitleAdapter's highlight.
     */
    public static class CaptionsBean {
        public String key;
        public String name;
        public String url;
        public boolean isSelect;
    }
}
