/*
 * Generic envelope holding an int result, a message string and a payload of type T.
 */
package com.lanbera.neuro.data.http.response;

public class BaseResponse<T> {
    public int result;
    public String msg;
    public T data;
}
