/*
 * Wraps one public list of GraphicalProgram entries, null until assigned.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.data.entity.GraphicalProgram;

import java.util.List;

public class GraphicalProgramResponse {

    public List<GraphicalProgram> list;
}
