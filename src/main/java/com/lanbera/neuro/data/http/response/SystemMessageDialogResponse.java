/*
 * Holds a list of dialog entries. Each nested entry bundles its display text, an image path, a
 * link with its button title and parameter, and its own list of blogs.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.community.bean.Blog;

import java.util.List;

public class SystemMessageDialogResponse {
    public List<SystemMessageDialogInfo> list;

    public static class SystemMessageDialogInfo {
        public int type;
        public String title;
        public String content;
        public int flag;
        public String pic_path;
        public String link;
        public String btn_title;
        public String param;
        public List<Blog> list;
    }
}
