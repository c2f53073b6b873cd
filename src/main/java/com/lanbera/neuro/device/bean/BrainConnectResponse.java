/*
 * Plain holder of public fields mac, name, UType, Port and IP, with no behaviour.
 */
package com.lanbera.neuro.device.bean;

public class BrainConnectResponse {
    public String mac;
    public String name;
    public int UType;
    public int Port;
    public String IP;
}
