/*
 * Holds a token string, a nullable Integer and a list of unspecified element type.
 */
package com.lanbera.neuro.buildmod.bean;

import java.util.List;

public class Empower {
    public String account_token;
    public Integer acctout_time;
    public List<?> list;
}
