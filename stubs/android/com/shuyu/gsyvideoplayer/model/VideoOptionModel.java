// Stand-in for GSY's player option (an ijk option); the MediaPlayer stand-in needs none, so nothing is kept.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {

    public VideoOptionModel(int category, String name, int value) {
    }
}
