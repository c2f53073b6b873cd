/*
 * Holds a voice file path and its length, both as strings.
 */
package com.lanbera.neuro.configuration.program.bean;

public class SoundJsData {

    public String voice_path;
    public String voice_length;
}
