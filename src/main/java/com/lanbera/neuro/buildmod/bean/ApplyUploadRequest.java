/*
 * Carries the fields of an entry upload for one build: title, images, content, file paths,
 * build_id and Gui items reused from BlogUploadRequest.
 */
package com.lanbera.neuro.buildmod.bean;

import com.lanbera.neuro.community.bean.BlogUploadRequest;

import java.util.List;

public class ApplyUploadRequest {
    public String title;
    public String thumb_pic;
    public String content;
    public String json_path;
    public String model_img;
    public String entire_path;
    public int build_id;
    public List<BlogUploadRequest.Gui> gui_list;
}
