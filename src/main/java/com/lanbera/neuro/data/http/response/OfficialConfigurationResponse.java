/*
 * Wraps one public list of OfficialConfiguration2 entries, null until assigned.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.data.entity.OfficialConfiguration2;

import java.util.List;

public class OfficialConfigurationResponse {

    public List<OfficialConfiguration2> list;

}
