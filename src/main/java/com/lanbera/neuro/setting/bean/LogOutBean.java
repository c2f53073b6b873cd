package com.lanbera.neuro.setting.bean;

/**
 * The account-deletion notice as the server sends it.
 */
public class LogOutBean {
    public LogOutText list;
}
