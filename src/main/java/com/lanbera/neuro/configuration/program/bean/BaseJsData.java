/*
 * Generic wrapper pairing a payload of any type with a jsType code.
 */
package com.lanbera.neuro.configuration.program.bean;

public class BaseJsData<T> {
    public T data;
    public int jsType;
}
