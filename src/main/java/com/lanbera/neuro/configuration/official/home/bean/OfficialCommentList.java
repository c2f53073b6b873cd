/*
 * A wrapper that holds a single public list of OfficialComment entries.
 */
package com.lanbera.neuro.configuration.official.home.bean;

import java.util.List;

public class OfficialCommentList {

    public List<OfficialComment> list;
}
