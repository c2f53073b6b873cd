/*
 * Plain mutable holder pairing an AvNameBean with an int id. Fields start as null and 0, and the
 * accessors neither check nor convert values.
 */
package com.lanbera.neuro.configuration.custom.action.pro;

import com.lanbera.neuro.configuration.bean.AvNameBean;

public class AvGroupArray {
    private AvNameBean avGroup;
    private int avGroupId;

    public AvNameBean getAvGroup() {
        return avGroup;
    }

    public void setAvGroup(AvNameBean avGroup) {
        this.avGroup = avGroup;
    }

    public int getAvGroupId() {
        return avGroupId;
    }

    public void setAvGroupId(int avGroupId) {
        this.avGroupId = avGroupId;
    }
}
