/*
 * Holds a tab's display name together with an integer sort_type, through plain getters and
 * setters. The no-argument constructor leaves tabName null and sort_type zero until they are set.
 */
package com.lanbera.neuro.community.newcommunity;

public class TabBean {
    private String tabName;

    private int sort_type;

    public String getTabName() {
        return tabName;

    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public TabBean() {

    }

    public TabBean(String tabName, int sort_type) {
        this.tabName = tabName;
        this.sort_type = sort_type;
    }

}
