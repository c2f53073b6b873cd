package com.lanbera.neuro.data.http.response;

/**
 * A category of pro resources: its id and name.
 */
public class ProGroupTitle {
    private int ser_id;
    private String name;

    public int getSer_id() {
        return ser_id;
    }

    public String getName() {
        return name;
    }
}
