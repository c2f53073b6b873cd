/*
 * Holds a title string and its content, both public and unset until assigned.
 */
package com.lanbera.neuro.setting.bean;

public class Protocol {
    public String title;
    public String content;
}
