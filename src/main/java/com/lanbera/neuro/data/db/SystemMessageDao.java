/*
 * Declares the insert, delete and bulk-read operations for stored SystemMessage records.
 */
package com.lanbera.neuro.data.db;

import com.lanbera.neuro.community.bean.SystemMessage;

import java.util.List;

/**
 * 系统消息 - Dao
 */
public interface SystemMessageDao {

    int deleteMessages(SystemMessage... messages);

    List<SystemMessage> getAllMessages();

    List<Long> insertMessages(SystemMessage... messages);
}
