/*
 * Wraps one integer guideType behind a getter and setter; it reads 0 until set.
 */
package com.lanbera.neuro.configuration.program.bean;

public class GuideTypeJsCode {
    private int guideType;

    public int getGuideType() {
        return guideType;
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }
}
