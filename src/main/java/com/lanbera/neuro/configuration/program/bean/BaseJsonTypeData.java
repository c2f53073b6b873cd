/*
 * Carries a single integer field, jsonType, and nothing else.
 */
package com.lanbera.neuro.configuration.program.bean;

/**
 * 视觉编程-基础类型数据
 */
public class BaseJsonTypeData {
    public int jsonType;
}
