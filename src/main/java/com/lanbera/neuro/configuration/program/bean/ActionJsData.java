/*
 * Holds one action's type and name, plus an outer integer type code.
 */
package com.lanbera.neuro.configuration.program.bean;

public class ActionJsData {

    public ActionData act;
    public int type;

    public static class ActionData {

        public int actType;
        public String actName;
    }
}
