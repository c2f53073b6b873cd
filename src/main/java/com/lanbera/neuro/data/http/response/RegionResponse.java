/*
 * Holds one region string, which is the whole payload.
 */
package com.lanbera.neuro.data.http.response;

public class RegionResponse {
    public String region;//String 城市信息
}
