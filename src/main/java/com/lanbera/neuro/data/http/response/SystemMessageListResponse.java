/*
 * Wraps a list of SystemMessage records under the field list.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.community.bean.SystemMessage;

import java.util.List;

public class SystemMessageListResponse {
    public List<SystemMessage> list;
}
