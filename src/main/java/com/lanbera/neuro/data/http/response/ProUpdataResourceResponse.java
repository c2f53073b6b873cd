/*
 * Groups a time value with a list of resource records and a list of category titles that arrive
 * together.
 */
package com.lanbera.neuro.data.http.response;

import java.util.List;

public class ProUpdataResourceResponse {
    public int last_time;
    public List<ProResourceBean> list;
    public List<ProGroupTitle> category_list;
}
