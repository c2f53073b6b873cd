/*
 * Groups an edit type, a list of RotateInfo entries and interaction type codes.
 */
package com.lanbera.neuro.configuration.program.bean;

import java.util.List;

public class GraphInfo {

    public int editType;
    public List<RotateInfo> info;
    public List<Integer> interactType;
}
