/*
 * Wraps one public list of FAQInfo entries, null until assigned.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.setting.help_menu.FAQInfo;

import java.util.List;

public class FAQListResponse {
    public List<FAQInfo> list;
}
