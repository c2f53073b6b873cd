/*
 * Room entity for the courses table: one course's text, media paths, timestamps, categories and
 * playback position, keyed by course_id, which also has a unique index.
 */
package com.lanbera.neuro.course.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "courses", indices = {@Index(value = {"course_id"}, unique = true)})
public class CourseInfo {
    public boolean is_finish;
    public long last_time;
    public long video_time;
    public int status;
    public int sort;
    public long create_time;
    public String title;
    public String content;
    public String pic_path;
    public String video_path;
    public String create_ip;
    public long update_time;
    public String update_ip;
    public int category;
    public int category_son;
    // CourseHomeAdapter puts rows with value 1 in the banner pager and all other rows in the card
    // list.
    public int location;
    @NonNull
    @PrimaryKey
    public int course_id;
    public long record_time;

}
