/*
 * Holds one model title for each of three languages: zh, en and ja.
 */
package com.lanbera.neuro.data.entity;

public class ModelTitleByLanguage {
    public String model_title_zh;
    public String model_title_en;
    public String model_title_ja;
}
