/*
 * A Comment subclass that adds two integer fields, auth_id and status, with no logic of its own.
 */
package com.lanbera.neuro.configuration.official.home.bean;

import com.lanbera.neuro.community.bean.Comment;

public class OfficialComment extends Comment {

    public int auth_id;
    public int status;

}
