/*
 * Holds an int multiple, an integer list and interaction type codes.
 */
package com.lanbera.neuro.configuration.program.bean;

import java.util.List;

public class ModelIndexJsData {

    public int multiple;
    public List<Integer> list;
    public List<Integer> interactType;
}
