/*
 * Holds a single picture path string in the field pic_path.
 */
package com.lanbera.neuro.configuration.program.bean;

public class ScrawlJsData {

    public String pic_path;
}
