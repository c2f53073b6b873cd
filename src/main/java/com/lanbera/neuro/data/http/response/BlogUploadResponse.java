/*
 * Holds a single public int, com_id, which stays 0 until set.
 */
package com.lanbera.neuro.data.http.response;

public class BlogUploadResponse {
    public int com_id;
}
