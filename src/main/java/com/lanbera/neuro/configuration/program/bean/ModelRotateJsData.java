/*
 * Like ModelIndexJsData, but list holds RotateInfo entries instead of integers.
 */
package com.lanbera.neuro.configuration.program.bean;

import java.util.List;

public class ModelRotateJsData {

    public int multiple;
    public List<Integer> interactType;
    public List<RotateInfo> list;
}
