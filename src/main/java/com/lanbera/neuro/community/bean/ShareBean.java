/*
 * Share option holder; ShareDialogAdapter shows name as the label text and res as that label's top
 * drawable.
 */
package com.lanbera.neuro.community.bean;

public class ShareBean {
    public String name;
    public int res;
    public int type;

}
