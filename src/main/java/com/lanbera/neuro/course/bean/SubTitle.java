/*
 * Plain holder pairing a subtitle name with a selected flag.
 */
package com.lanbera.neuro.course.bean;

public class SubTitle {
    public String name;
    public boolean isSelect;
}
