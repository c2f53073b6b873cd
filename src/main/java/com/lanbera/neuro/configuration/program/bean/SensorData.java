/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.lanbera.neuro.configuration.program.bean;

public class SensorData {

}
