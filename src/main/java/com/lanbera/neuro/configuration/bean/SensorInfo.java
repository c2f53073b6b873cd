package com.lanbera.neuro.configuration.bean;

public class SensorInfo {
    public int index;
    public int state;
    public int type;
}
