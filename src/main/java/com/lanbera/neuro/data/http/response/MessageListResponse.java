/*
 * Public-field holder for a message reply: a UserInfo, a list of SystemMessage under sysmess and a
 * list of MessageBean.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.community.bean.MessageBean;
import com.lanbera.neuro.community.bean.SystemMessage;
import com.lanbera.neuro.data.entity.UserInfo;

import java.util.List;

public class MessageListResponse {

    public UserInfo user_info;
    public List<SystemMessage> sysmess;
    public List<MessageBean> list;
}
