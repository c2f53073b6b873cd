/*
 * Wraps a single public list of BlocklyVersionInfo entries, null until assigned.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.data.entity.BlocklyVersionInfo;

import java.util.List;

public class BlocklyVersionResponse {

    public List<BlocklyVersionInfo> list;
}
