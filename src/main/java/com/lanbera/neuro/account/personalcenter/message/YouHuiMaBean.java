package com.lanbera.neuro.account.personalcenter.message;

/**
 * One coupon code of a coupon message: the code and the shop or item it is for.
 */
public class YouHuiMaBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
