package com.lanbera.neuro.guide;

/**
 * A guide or activation step the brain reports: command and its parameter.
 */
public class ActivateGuideData {
    private final int command;
    private final int parameter;

    public ActivateGuideData(short command, short parameter) {
        this.command = command;
        this.parameter = parameter;
    }

    public int getCommand() {
        return command;
    }

    public int getParameter() {
        return parameter;
    }
}
