/*
 * Holds a color as a string in the single field rgb.
 */
package com.lanbera.neuro.configuration.program.bean;

public class ColorJsData {

    public String rgb;
}
