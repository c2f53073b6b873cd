/*
 * Implements AvLibraryDao on the CRAVInfo table through a RoomDatabase. The constructor builds
 * four reusable statement holders: insert-or-replace, delete by id, update by id, and delete-all.
 * Each write method runs its holder inside one transaction, so a batch of entities commits or
 * rolls back as a unit. The two reads bind their arguments, look up every column index by name
 * once, and copy each row into a new AvLibrary through its setters. They release the cursor and
 * query in finally blocks.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.data.entity.AvLibrary;

import java.util.ArrayList;
import java.util.List;

public final class AvLibraryDao_Impl implements AvLibraryDao {
  /**
   * Database shared by every statement holder below; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAvLibrary;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAvLibrary;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAvLibrary;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAvLibrary;

  public AvLibraryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvLibrary = new EntityInsertionAdapter<AvLibrary>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an unsaved entity does not write 0 as its id;
        // an id of 7 goes in as 7. OR REPLACE deletes any existing row that clashes on a unique
        // key before inserting.
        return "INSERT OR REPLACE INTO `CRAVInfo`(`id`,`avType`,`avGroupId`,`avPath`,`avGroup`,`avTime`,`avStartTime`,`name`,`location_list`,`avState`,`status`,`avCoverPath`,`avUpdate`,`updateTime`,`create_time`,`avId`,`avBgColor`,`videoPath`,`audioPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvLibrary value) {
        // Parameter indexes 1 to 19 follow the column order in the INSERT string above, so adding,
        // removing or moving a column means renumbering every bind after it.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getAvType());
        stmt.bindLong(3, value.getAvGroupId());
        // Nullable string columns get bindNull because bindString does not accept null; the reads
        // get null back from getString for these columns.
        if (value.getAvPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvPath());
        }
        if (value.getAvGroup() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvGroup());
        }
        // avTime and avStartTime are bound as doubles but read back with getFloat, so only float
        // precision survives a round trip.
        stmt.bindDouble(6, value.getAvTime());
        stmt.bindDouble(7, value.getAvStartTime());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getLocation_list() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation_list());
        }
        stmt.bindLong(10, value.getAvState());
        stmt.bindLong(11, value.getStatus());
        if (value.getAvCoverPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAvCoverPath());
        }
        stmt.bindLong(13, value.getAvUpdate());
        stmt.bindLong(14, value.getUpdateTime());
        stmt.bindLong(15, value.getCreate_time());
        stmt.bindLong(16, value.getAvId());
        stmt.bindLong(17, value.getAvBgColor());
        if (value.getVideoPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVideoPath());
        }
        if (value.getAudioPath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAudioPath());
        }
      }
    };
    // Delete binds only value.id, so the other fields of the entity are ignored, and an id that
    // matches no row deletes nothing.
    this.__deletionAdapterOfAvLibrary = new EntityDeletionOrUpdateAdapter<AvLibrary>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CRAVInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvLibrary value) {
        stmt.bindLong(1, value.id);
      }
    };
    // OR ABORT makes a constraint violation throw; inside updataAvLibrary's transaction that skips
    // setTransactionSuccessful, so the whole batch is rolled back.
    this.__updateAdapterOfAvLibrary = new EntityDeletionOrUpdateAdapter<AvLibrary>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CRAVInfo` SET `id` = ?,`avType` = ?,`avGroupId` = ?,`avPath` = ?,`avGroup` = ?,`avTime` = ?,`avStartTime` = ?,`name` = ?,`location_list` = ?,`avState` = ?,`status` = ?,`avCoverPath` = ?,`avUpdate` = ?,`updateTime` = ?,`create_time` = ?,`avId` = ?,`avBgColor` = ?,`videoPath` = ?,`audioPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvLibrary value) {
        // SET id and the WHERE clause (parameter 20) are both bound from value.id, so an update
        // rewrites every column of the matched row but never moves it to another id.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getAvType());
        stmt.bindLong(3, value.getAvGroupId());
        if (value.getAvPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvPath());
        }
        if (value.getAvGroup() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvGroup());
        }
        stmt.bindDouble(6, value.getAvTime());
        stmt.bindDouble(7, value.getAvStartTime());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getLocation_list() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation_list());
        }
        stmt.bindLong(10, value.getAvState());
        stmt.bindLong(11, value.getStatus());
        if (value.getAvCoverPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAvCoverPath());
        }
        stmt.bindLong(13, value.getAvUpdate());
        stmt.bindLong(14, value.getUpdateTime());
        stmt.bindLong(15, value.getCreate_time());
        stmt.bindLong(16, value.getAvId());
        stmt.bindLong(17, value.getAvBgColor());
        if (value.getVideoPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVideoPath());
        }
        if (value.getAudioPath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAudioPath());
        }
        // Parameter 20 selects the row to overwrite; it must stay the last bind to match the
        // trailing WHERE placeholder.
        stmt.bindLong(20, value.id);
      }
    };
    // One compiled DELETE statement is reused across calls; callers must acquire it and release it
    // afterwards.
    this.__preparedStmtOfDeleteAllAvLibrary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CRAVInfo";
        return _query;
      }
    };
  }

  @Override
  public void insterAvLibrary(AvLibrary... avLibrarys) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so no
    // entity from the varargs is kept. An empty varargs array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvLibrary.insert(avLibrarys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletAvLibrary(AvLibrary... avLibrarys) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; its count of removed rows is discarded
      // here.
      __deletionAdapterOfAvLibrary.handleMultiple(avLibrarys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updataAvLibrary(AvLibrary... avlibrarys) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total is the number of rows changed. For example, three entities of which two ids exist
      // give 2, because a missing id adds 0.
      _total += __updateAdapterOfAvLibrary.handleMultiple(avlibrarys);
      __db.setTransactionSuccessful();
      // The return value is computed before finally runs endTransaction, so the commit finishes
      // before the caller gets the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAvLibrary() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to its holder even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAvLibrary.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAvLibrary.release(_stmt);
    }
  }

  @Override
  public List<AvLibrary> getAllAvLibrary() {
    // Rows with equal create_time come back in no set order relative to each other.
    final String _sql = "SELECT * FROM CRAVInfo ORDER BY create_time ASC ";
    // The second argument is the number of bind parameters, 0 here because the query takes none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is absent, so a table whose columns differ from
      // the entity fails here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAvType = _cursor.getColumnIndexOrThrow("avType");
      final int _cursorIndexOfAvGroupId = _cursor.getColumnIndexOrThrow("avGroupId");
      final int _cursorIndexOfAvPath = _cursor.getColumnIndexOrThrow("avPath");
      final int _cursorIndexOfAvGroup = _cursor.getColumnIndexOrThrow("avGroup");
      final int _cursorIndexOfAvTime = _cursor.getColumnIndexOrThrow("avTime");
      final int _cursorIndexOfAvStartTime = _cursor.getColumnIndexOrThrow("avStartTime");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocationList = _cursor.getColumnIndexOrThrow("location_list");
      final int _cursorIndexOfAvState = _cursor.getColumnIndexOrThrow("avState");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAvCoverPath = _cursor.getColumnIndexOrThrow("avCoverPath");
      final int _cursorIndexOfAvUpdate = _cursor.getColumnIndexOrThrow("avUpdate");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfAvId = _cursor.getColumnIndexOrThrow("avId");
      final int _cursorIndexOfAvBgColor = _cursor.getColumnIndexOrThrow("avBgColor");
      final int _cursorIndexOfVideoPath = _cursor.getColumnIndexOrThrow("videoPath");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audioPath");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<AvLibrary> _result = new ArrayList<AvLibrary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AvLibrary _item;
        _item = new AvLibrary();
        // id is written to the field directly while every other column goes through a setter.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setAvType(_cursor.getInt(_cursorIndexOfAvType));
        _item.setAvGroupId(_cursor.getInt(_cursorIndexOfAvGroupId));
        _item.setAvPath(_cursor.getString(_cursorIndexOfAvPath));
        _item.setAvGroup(_cursor.getString(_cursorIndexOfAvGroup));
        _item.setAvTime(_cursor.getFloat(_cursorIndexOfAvTime));
        _item.setAvStartTime(_cursor.getFloat(_cursorIndexOfAvStartTime));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setLocation_list(_cursor.getString(_cursorIndexOfLocationList));
        _item.setAvState(_cursor.getInt(_cursorIndexOfAvState));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setAvCoverPath(_cursor.getString(_cursorIndexOfAvCoverPath));
        _item.setAvUpdate(_cursor.getInt(_cursorIndexOfAvUpdate));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        // create_time is read with getInt but updateTime with getLong, though both are bound with
        // bindLong.
        _item.setCreate_time(_cursor.getInt(_cursorIndexOfCreateTime));
        _item.setAvId(_cursor.getInt(_cursorIndexOfAvId));
        _item.setAvBgColor(_cursor.getInt(_cursorIndexOfAvBgColor));
        _item.setVideoPath(_cursor.getString(_cursorIndexOfVideoPath));
        _item.setAudioPath(_cursor.getString(_cursorIndexOfAudioPath));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released into Room's pool even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AvLibrary getAvLibrary(int id) {
    final String _sql = "SELECT * FROM CRAVInfo WHERE avId= ?";
    // One bind slot is reserved for the single avId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAvType = _cursor.getColumnIndexOrThrow("avType");
      final int _cursorIndexOfAvGroupId = _cursor.getColumnIndexOrThrow("avGroupId");
      final int _cursorIndexOfAvPath = _cursor.getColumnIndexOrThrow("avPath");
      final int _cursorIndexOfAvGroup = _cursor.getColumnIndexOrThrow("avGroup");
      final int _cursorIndexOfAvTime = _cursor.getColumnIndexOrThrow("avTime");
      final int _cursorIndexOfAvStartTime = _cursor.getColumnIndexOrThrow("avStartTime");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocationList = _cursor.getColumnIndexOrThrow("location_list");
      final int _cursorIndexOfAvState = _cursor.getColumnIndexOrThrow("avState");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfAvCoverPath = _cursor.getColumnIndexOrThrow("avCoverPath");
      final int _cursorIndexOfAvUpdate = _cursor.getColumnIndexOrThrow("avUpdate");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfAvId = _cursor.getColumnIndexOrThrow("avId");
      final int _cursorIndexOfAvBgColor = _cursor.getColumnIndexOrThrow("avBgColor");
      final int _cursorIndexOfVideoPath = _cursor.getColumnIndexOrThrow("videoPath");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audioPath");
      final AvLibrary _result;
      // moveToFirst takes only the first matching row; if several rows share the avId, which one
      // comes back is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new AvLibrary();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.setAvType(_cursor.getInt(_cursorIndexOfAvType));
        _result.setAvGroupId(_cursor.getInt(_cursorIndexOfAvGroupId));
        _result.setAvPath(_cursor.getString(_cursorIndexOfAvPath));
        _result.setAvGroup(_cursor.getString(_cursorIndexOfAvGroup));
        _result.setAvTime(_cursor.getFloat(_cursorIndexOfAvTime));
        _result.setAvStartTime(_cursor.getFloat(_cursorIndexOfAvStartTime));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setLocation_list(_cursor.getString(_cursorIndexOfLocationList));
        _result.setAvState(_cursor.getInt(_cursorIndexOfAvState));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setAvCoverPath(_cursor.getString(_cursorIndexOfAvCoverPath));
        _result.setAvUpdate(_cursor.getInt(_cursorIndexOfAvUpdate));
        _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setCreate_time(_cursor.getInt(_cursorIndexOfCreateTime));
        _result.setAvId(_cursor.getInt(_cursorIndexOfAvId));
        _result.setAvBgColor(_cursor.getInt(_cursorIndexOfAvBgColor));
        _result.setVideoPath(_cursor.getString(_cursorIndexOfVideoPath));
        _result.setAudioPath(_cursor.getString(_cursorIndexOfAudioPath));
      } else {
        // No row with that avId yields null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
