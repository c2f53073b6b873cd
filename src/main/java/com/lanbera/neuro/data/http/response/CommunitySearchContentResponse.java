/*
 * Holds a list of CommunityHomeResponse.MarkBean, reached through a getter and setter that store
 * and return the reference directly.
 */
package com.lanbera.neuro.data.http.response;

import java.util.List;

public class CommunitySearchContentResponse {
    private List<CommunityHomeResponse.MarkBean> list;

    public List<CommunityHomeResponse.MarkBean> getList() {
        return list;
    }

    public void setList(List<CommunityHomeResponse.MarkBean> list) {
        this.list = list;
    }


}
