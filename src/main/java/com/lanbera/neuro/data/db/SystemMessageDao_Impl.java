/*
 * Stores and reads SystemMessage objects in the system_message table, implementing
 * SystemMessageDao. The constructor prepares an insert adapter and a delete adapter whose bind
 * methods map entity fields to positional parameters. insertMessages and deleteMessages each run
 * their batch in a single transaction that commits only if every statement succeeds.
 * getAllMessages maps every row back into a new SystemMessage, newest update_time first, and frees
 * its cursor and pooled query in a finally block.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.community.bean.SystemMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemMessageDao_Impl implements SystemMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSystemMessage;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSystemMessage;

  public SystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a message that conflicts with a stored row on a unique or
    // primary-key constraint replaces that row instead of failing.
    this.__insertionAdapterOfSystemMessage = new EntityInsertionAdapter<SystemMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `system_message`(`mess_id`,`content`,`create_ip`,`create_time`,`pic_path`,`title`,`type`,`update_time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        stmt.bindLong(1, value.mess_id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        if (value.create_ip == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.create_ip);
        }
        stmt.bindLong(4, value.create_time);
        if (value.pic_path == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pic_path);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        stmt.bindLong(7, value.type);
        stmt.bindLong(8, value.update_time);
      }
    };
    // Deletes by mess_id only; the other fields of the passed messages are not read.
    this.__deletionAdapterOfSystemMessage = new EntityDeletionOrUpdateAdapter<SystemMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `system_message` WHERE `mess_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        stmt.bindLong(1, value.mess_id);
      }
    };
  }

  @Override
  public List<Long> insertMessages(SystemMessage... messages) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSystemMessage.insertAndReturnIdsList(messages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMessages(SystemMessage... messages) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSystemMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SystemMessage> getAllMessages() {
    final String _sql = "SELECT * FROM system_message ORDER BY update_time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfMessId = _cursor.getColumnIndexOrThrow("mess_id");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCreateIp = _cursor.getColumnIndexOrThrow("create_ip");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfPicPath = _cursor.getColumnIndexOrThrow("pic_path");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SystemMessage _item;
        _item = new SystemMessage();
        _item.mess_id = _cursor.getInt(_cursorIndexOfMessId);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.create_ip = _cursor.getString(_cursorIndexOfCreateIp);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.pic_path = _cursor.getString(_cursorIndexOfPicPath);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
