/*
 * A plain holder for a picture string along with x and y values, all kept as strings.
 */
package com.lanbera.neuro.configuration.official.home.bean;

public class OfficalPic {

    public String offical_pic;
    public String x;
    public String y;
}
