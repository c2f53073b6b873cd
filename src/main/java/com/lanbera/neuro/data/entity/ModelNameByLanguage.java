/*
 * Holds one model name for each of three languages: zh, en and ja.
 */
package com.lanbera.neuro.data.entity;

public class ModelNameByLanguage {
    public String model_name_zh;
    public String model_name_en;
    public String model_name_ja;
}
