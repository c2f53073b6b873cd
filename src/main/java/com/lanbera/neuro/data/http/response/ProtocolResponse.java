/*
 * Wraps a list of Protocol entries under the single field list.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.setting.bean.Protocol;

import java.util.List;

public class ProtocolResponse {
    public List<Protocol> list;
}
