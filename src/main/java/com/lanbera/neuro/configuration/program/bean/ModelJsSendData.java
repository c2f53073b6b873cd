/*
 * Same shape as ModelIndexJsData, except that list is a single String here.
 */
package com.lanbera.neuro.configuration.program.bean;

import java.util.List;

public class ModelJsSendData {

    public int multiple;
    public String list;
    public List<Integer> interactType;
}
