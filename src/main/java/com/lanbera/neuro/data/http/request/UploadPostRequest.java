/*
 * Holder for a post upload. The constructor maps title to com_title and content_type to com_type,
 * and stores model_id and video_time as given.
 */
package com.lanbera.neuro.data.http.request;

public class UploadPostRequest {
    String com_title;
    int com_type;
    int model_id;
    long video_time;

    public UploadPostRequest(String title, int content_type, int model_id,long video_time) {
        this.com_title = title;
        this.com_type = content_type;
        this.model_id = model_id;
        this.video_time = video_time;
    }


}
