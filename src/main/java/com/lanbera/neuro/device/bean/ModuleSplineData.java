/*
 * Holds three public float lists named angles, times and derivatives, with no behaviour.
 */
package com.lanbera.neuro.device.bean;

import java.util.List;

public class ModuleSplineData {
    public List<Float> angles;
    public List<Float> times;
    public List<Float> derivatives;
}
