/*
 * Holds a MarkBean list in the field mark_list.
 */
package com.lanbera.neuro.data.http.response;

import java.util.List;

public class CommunitySearchHotTagResponse {
    private List<CommunityHomeResponse.MarkBean> mark_list;

    /**
     * Named getList although the field is mark_list; setList likewise writes mark_list.
     */
    public List<CommunityHomeResponse.MarkBean> getList() {
        return mark_list;
    }

    public void setList(List<CommunityHomeResponse.MarkBean> mark_list) {
        this.mark_list = mark_list;
    }
}
