/*
 * Response holder that pairs a list of tickets with the user's info.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.mall.bean.Ticket;

import java.util.List;

public class TicketExchangeListResponse {
    public List<Ticket> list;
    public UserInfo user_info;
}
