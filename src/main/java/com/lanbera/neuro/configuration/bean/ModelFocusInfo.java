package com.lanbera.neuro.configuration.bean;

/**
 * Plain holder for a free-theme module's X, Y and current surround radius.
 */
public class ModelFocusInfo {

    //自由主题可配置模组的X坐标
    public float x;

    //自由主题可配置模组的Y坐标
    public float y;

    //自由主题可配置模组当前的环绕半径
    public float r;
}
