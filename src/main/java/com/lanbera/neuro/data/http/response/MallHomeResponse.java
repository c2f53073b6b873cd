/*
 * Response holder for the mall home data, with three ticket lists and the user's info.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.mall.bean.Ticket;

import java.util.List;

public class MallHomeResponse {
    public List<Ticket> left;
    public List<Ticket> right;
    public UserInfo user_info;
    public List<Ticket> list;
}
