/*
 * A plain holder with three public fields, the type, picture path and video path of a header
 * entry.
 */
package com.lanbera.neuro.configuration.official.home.bean;

public class HeaderDataList {

    public int type;
    public String video_pic;
    public String video_path;
}
