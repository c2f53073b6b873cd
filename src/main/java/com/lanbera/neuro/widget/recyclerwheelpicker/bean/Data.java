package com.lanbera.neuro.widget.recyclerwheelpicker.bean;

import java.util.List;

/**
 * One wheel item: its id, the text shown, and the items of the next wheel when it is picked.
 */
public class Data {
    public String id;
    public String data;
    public List<Data> items;
}
