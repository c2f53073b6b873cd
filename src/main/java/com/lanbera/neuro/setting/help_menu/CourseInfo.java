/*
 * Holds one course record as public mutable fields with no methods. Any code holding an instance
 * can change any field, and nothing here validates or derives values.
 */
package com.lanbera.neuro.setting.help_menu;

public class CourseInfo {
    public int location;

    public int course_id;
    public String title;

    public String content;

    public String video_path;

    public String video_time;

    public int category;
    public int category_son;

    public String pic_path;

    public int sort;

    public int status;

    public long create_time;
    public long update_time;
    public String create_ip;
    public String update_ip;

    public long record_time;
    public long last_time;

    public boolean is_finish;
}
