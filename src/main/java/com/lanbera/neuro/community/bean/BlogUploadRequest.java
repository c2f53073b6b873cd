/*
 * Gathers the data for uploading a post: title, marks, video, pictures, position and build id,
 * plus the nested Robot and Gui holders. It has no logic, and callers fill the public fields
 * directly. Unlike Blog, com_pic here is a list of paths and not a single string.
 */
package com.lanbera.neuro.community.bean;

import java.util.List;

public class BlogUploadRequest {

    public String com_title;
    public String com_mark;
    public String video_pic;
    public String video_time;
    public int build_id;
    public List<Gui> gui_list;

    public String com_video;
    public List<String> com_pic;
    public String offical_mark;
    public int x;
    public int y;
    public Robot robot;

    public static class Robot {
        public String model_name;
        public String com_xml_path;
        public String com_xml_pic;
        public String x_number;
    }

    public static class Gui {
        public String gui_name;
        public String source_path;
    }
}
