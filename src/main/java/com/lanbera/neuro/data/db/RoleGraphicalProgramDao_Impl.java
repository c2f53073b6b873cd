/*
 * Stores and reads RoleGraphicalProgram objects in the role_graphical_program table through a
 * RoomDatabase, implementing RoleGraphicalProgramDao. The constructor builds three reusable
 * statement adapters, for insert, delete and update, whose bind methods copy entity fields into
 * positional SQL parameters. The write methods wrap each adapter call in a transaction, so a batch
 * commits or rolls back as a whole. The read methods take a pooled RoomSQLiteQuery, run it, and
 * map each cursor row into a new RoleGraphicalProgram by looking up column indexes by name. They
 * close the cursor and release the query in finally blocks, and every method runs synchronously on
 * the calling thread.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.data.entity.RoleGraphicalProgram;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoleGraphicalProgramDao_Impl implements RoleGraphicalProgramDao {
  // Database shared by every method; it supplies the transactions and queries, and the adapters
  // compile their statements against it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement used by insertGraphicalPrograms.
  private final EntityInsertionAdapter __insertionAdapterOfRoleGraphicalProgram;

  // Holds the DELETE-by-gui_id statement used by deleteGraphicalPrograms.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRoleGraphicalProgram;

  // Holds the UPDATE OR ABORT statement used by updateGraphicalPrograms.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRoleGraphicalProgram;

  public RoleGraphicalProgramDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that conflicts with a stored row on a unique or primary-key
    // constraint replaces that row instead of failing the insert.
    this.__insertionAdapterOfRoleGraphicalProgram = new EntityInsertionAdapter<RoleGraphicalProgram>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `role_graphical_program`(`gui_id`,`model_id`,`user_id`,`gui_name`,`source_path`,`gui_create_time`,`gui_create_ip`,`gui_update_time`,`gui_update_ip`,`code_path`,`db_sync_state`,`src_sync_state`,`del_list`,`add_list`,`model_gui_source_local_path`,`model_gui_source_old_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoleGraphicalProgram value) {
        stmt.bindLong(1, value.gui_id);
        stmt.bindLong(2, value.model_id);
        stmt.bindLong(3, value.user_id);
        if (value.gui_name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.gui_name);
        }
        if (value.source_path == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.source_path);
        }
        stmt.bindLong(6, value.gui_create_time);
        if (value.gui_create_ip == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.gui_create_ip);
        }
        stmt.bindLong(8, value.gui_update_time);
        if (value.gui_update_ip == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.gui_update_ip);
        }
        if (value.code_path == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.code_path);
        }
        stmt.bindLong(11, value.db_sync_state);
        stmt.bindLong(12, value.src_sync_state);
        if (value.del_list == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.del_list);
        }
        if (value.add_list == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.add_list);
        }
        if (value.model_gui_source_local_path == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.model_gui_source_local_path);
        }
        if (value.model_gui_source_old_list == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.model_gui_source_old_list);
        }
      }
    };
    // Deletion matches on gui_id alone, so only each passed entity's gui_id is read and its other
    // fields are ignored.
    this.__deletionAdapterOfRoleGraphicalProgram = new EntityDeletionOrUpdateAdapter<RoleGraphicalProgram>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `role_graphical_program` WHERE `gui_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoleGraphicalProgram value) {
        stmt.bindLong(1, value.gui_id);
      }
    };
    // With UPDATE OR ABORT, a constraint conflict fails the statement with an exception. That
    // exception propagates out of updateGraphicalPrograms and rolls back its transaction.
    this.__updateAdapterOfRoleGraphicalProgram = new EntityDeletionOrUpdateAdapter<RoleGraphicalProgram>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `role_graphical_program` SET `gui_id` = ?,`model_id` = ?,`user_id` = ?,`gui_name` = ?,`source_path` = ?,`gui_create_time` = ?,`gui_create_ip` = ?,`gui_update_time` = ?,`gui_update_ip` = ?,`code_path` = ?,`db_sync_state` = ?,`src_sync_state` = ?,`del_list` = ?,`add_list` = ?,`model_gui_source_local_path` = ?,`model_gui_source_old_list` = ? WHERE `gui_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoleGraphicalProgram value) {
        stmt.bindLong(1, value.gui_id);
        stmt.bindLong(2, value.model_id);
        stmt.bindLong(3, value.user_id);
        if (value.gui_name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.gui_name);
        }
        if (value.source_path == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.source_path);
        }
        stmt.bindLong(6, value.gui_create_time);
        if (value.gui_create_ip == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.gui_create_ip);
        }
        stmt.bindLong(8, value.gui_update_time);
        if (value.gui_update_ip == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.gui_update_ip);
        }
        if (value.code_path == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.code_path);
        }
        stmt.bindLong(11, value.db_sync_state);
        stmt.bindLong(12, value.src_sync_state);
        if (value.del_list == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.del_list);
        }
        if (value.add_list == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.add_list);
        }
        if (value.model_gui_source_local_path == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.model_gui_source_local_path);
        }
        if (value.model_gui_source_old_list == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.model_gui_source_old_list);
        }
        stmt.bindLong(17, value.gui_id);
      }
    };
  }

  @Override
  public List<Long> insertGraphicalPrograms(RoleGraphicalProgram... graphics) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfRoleGraphicalProgram.insertAndReturnIdsList(graphics);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteGraphicalPrograms(RoleGraphicalProgram... graphics) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfRoleGraphicalProgram.handleMultiple(graphics);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateGraphicalPrograms(RoleGraphicalProgram... graphics) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRoleGraphicalProgram.handleMultiple(graphics);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RoleGraphicalProgram> getAll() {
    final String _sql = "SELECT * FROM role_graphical_program";
    // acquire takes a query object from Room's shared pool, sized here for zero arguments; the
    // release call in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent, so a schema mismatch fails at once instead
      // of reading wrong columns.
      final int _cursorIndexOfGuiId = _cursor.getColumnIndexOrThrow("gui_id");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfGuiName = _cursor.getColumnIndexOrThrow("gui_name");
      final int _cursorIndexOfSourcePath = _cursor.getColumnIndexOrThrow("source_path");
      final int _cursorIndexOfGuiCreateTime = _cursor.getColumnIndexOrThrow("gui_create_time");
      final int _cursorIndexOfGuiCreateIp = _cursor.getColumnIndexOrThrow("gui_create_ip");
      final int _cursorIndexOfGuiUpdateTime = _cursor.getColumnIndexOrThrow("gui_update_time");
      final int _cursorIndexOfGuiUpdateIp = _cursor.getColumnIndexOrThrow("gui_update_ip");
      final int _cursorIndexOfCodePath = _cursor.getColumnIndexOrThrow("code_path");
      final int _cursorIndexOfDbSyncState = _cursor.getColumnIndexOrThrow("db_sync_state");
      final int _cursorIndexOfSrcSyncState = _cursor.getColumnIndexOrThrow("src_sync_state");
      final int _cursorIndexOfDelList = _cursor.getColumnIndexOrThrow("del_list");
      final int _cursorIndexOfAddList = _cursor.getColumnIndexOrThrow("add_list");
      final int _cursorIndexOfModelGuiSourceLocalPath = _cursor.getColumnIndexOrThrow("model_gui_source_local_path");
      final int _cursorIndexOfModelGuiSourceOldList = _cursor.getColumnIndexOrThrow("model_gui_source_old_list");
      // The list is presized to the cursor's row count so it does not have to grow while filling.
      final List<RoleGraphicalProgram> _result = new ArrayList<RoleGraphicalProgram>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoleGraphicalProgram _item;
        _item = new RoleGraphicalProgram();
        _item.gui_id = _cursor.getInt(_cursorIndexOfGuiId);
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
        // getString returns null for a stored NULL, which mirrors the null-to-NULL binding used
        // when writing.
        _item.gui_name = _cursor.getString(_cursorIndexOfGuiName);
        _item.source_path = _cursor.getString(_cursorIndexOfSourcePath);
        _item.gui_create_time = _cursor.getLong(_cursorIndexOfGuiCreateTime);
        _item.gui_create_ip = _cursor.getString(_cursorIndexOfGuiCreateIp);
        _item.gui_update_time = _cursor.getLong(_cursorIndexOfGuiUpdateTime);
        _item.gui_update_ip = _cursor.getString(_cursorIndexOfGuiUpdateIp);
        _item.code_path = _cursor.getString(_cursorIndexOfCodePath);
        _item.db_sync_state = _cursor.getInt(_cursorIndexOfDbSyncState);
        _item.src_sync_state = _cursor.getInt(_cursorIndexOfSrcSyncState);
        _item.del_list = _cursor.getString(_cursorIndexOfDelList);
        _item.add_list = _cursor.getString(_cursorIndexOfAddList);
        _item.model_gui_source_local_path = _cursor.getString(_cursorIndexOfModelGuiSourceLocalPath);
        _item.model_gui_source_old_list = _cursor.getString(_cursorIndexOfModelGuiSourceOldList);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even if mapping
      // throws. The query object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllGuiId() {
    final String _sql = "SELECT gui_id FROM role_graphical_program";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result.add(_tmp);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoleGraphicalProgram> getGraphicalProgramsByModelId(int model_id) {
    final String _sql = "SELECT * FROM role_graphical_program WHERE model_id = ? ORDER BY gui_create_time ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The value is bound through the ? placeholder rather than concatenated into the SQL, and the
    // query was acquired with room for exactly one argument.
    _statement.bindLong(_argIndex, model_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGuiId = _cursor.getColumnIndexOrThrow("gui_id");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfGuiName = _cursor.getColumnIndexOrThrow("gui_name");
      final int _cursorIndexOfSourcePath = _cursor.getColumnIndexOrThrow("source_path");
      final int _cursorIndexOfGuiCreateTime = _cursor.getColumnIndexOrThrow("gui_create_time");
      final int _cursorIndexOfGuiCreateIp = _cursor.getColumnIndexOrThrow("gui_create_ip");
      final int _cursorIndexOfGuiUpdateTime = _cursor.getColumnIndexOrThrow("gui_update_time");
      final int _cursorIndexOfGuiUpdateIp = _cursor.getColumnIndexOrThrow("gui_update_ip");
      final int _cursorIndexOfCodePath = _cursor.getColumnIndexOrThrow("code_path");
      final int _cursorIndexOfDbSyncState = _cursor.getColumnIndexOrThrow("db_sync_state");
      final int _cursorIndexOfSrcSyncState = _cursor.getColumnIndexOrThrow("src_sync_state");
      final int _cursorIndexOfDelList = _cursor.getColumnIndexOrThrow("del_list");
      final int _cursorIndexOfAddList = _cursor.getColumnIndexOrThrow("add_list");
      final int _cursorIndexOfModelGuiSourceLocalPath = _cursor.getColumnIndexOrThrow("model_gui_source_local_path");
      final int _cursorIndexOfModelGuiSourceOldList = _cursor.getColumnIndexOrThrow("model_gui_source_old_list");
      final List<RoleGraphicalProgram> _result = new ArrayList<RoleGraphicalProgram>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoleGraphicalProgram _item;
        _item = new RoleGraphicalProgram();
        _item.gui_id = _cursor.getInt(_cursorIndexOfGuiId);
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _item.gui_name = _cursor.getString(_cursorIndexOfGuiName);
        _item.source_path = _cursor.getString(_cursorIndexOfSourcePath);
        _item.gui_create_time = _cursor.getLong(_cursorIndexOfGuiCreateTime);
        _item.gui_create_ip = _cursor.getString(_cursorIndexOfGuiCreateIp);
        _item.gui_update_time = _cursor.getLong(_cursorIndexOfGuiUpdateTime);
        _item.gui_update_ip = _cursor.getString(_cursorIndexOfGuiUpdateIp);
        _item.code_path = _cursor.getString(_cursorIndexOfCodePath);
        _item.db_sync_state = _cursor.getInt(_cursorIndexOfDbSyncState);
        _item.src_sync_state = _cursor.getInt(_cursorIndexOfSrcSyncState);
        _item.del_list = _cursor.getString(_cursorIndexOfDelList);
        _item.add_list = _cursor.getString(_cursorIndexOfAddList);
        _item.model_gui_source_local_path = _cursor.getString(_cursorIndexOfModelGuiSourceLocalPath);
        _item.model_gui_source_old_list = _cursor.getString(_cursorIndexOfModelGuiSourceOldList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RoleGraphicalProgram getGraphicalProgramByGuiId(int gui_id) {
    final String _sql = "SELECT * FROM role_graphical_program WHERE gui_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gui_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGuiId = _cursor.getColumnIndexOrThrow("gui_id");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfGuiName = _cursor.getColumnIndexOrThrow("gui_name");
      final int _cursorIndexOfSourcePath = _cursor.getColumnIndexOrThrow("source_path");
      final int _cursorIndexOfGuiCreateTime = _cursor.getColumnIndexOrThrow("gui_create_time");
      final int _cursorIndexOfGuiCreateIp = _cursor.getColumnIndexOrThrow("gui_create_ip");
      final int _cursorIndexOfGuiUpdateTime = _cursor.getColumnIndexOrThrow("gui_update_time");
      final int _cursorIndexOfGuiUpdateIp = _cursor.getColumnIndexOrThrow("gui_update_ip");
      final int _cursorIndexOfCodePath = _cursor.getColumnIndexOrThrow("code_path");
      final int _cursorIndexOfDbSyncState = _cursor.getColumnIndexOrThrow("db_sync_state");
      final int _cursorIndexOfSrcSyncState = _cursor.getColumnIndexOrThrow("src_sync_state");
      final int _cursorIndexOfDelList = _cursor.getColumnIndexOrThrow("del_list");
      final int _cursorIndexOfAddList = _cursor.getColumnIndexOrThrow("add_list");
      final int _cursorIndexOfModelGuiSourceLocalPath = _cursor.getColumnIndexOrThrow("model_gui_source_local_path");
      final int _cursorIndexOfModelGuiSourceOldList = _cursor.getColumnIndexOrThrow("model_gui_source_old_list");
      final RoleGraphicalProgram _result;
      if(_cursor.moveToFirst()) {
        _result = new RoleGraphicalProgram();
        _result.gui_id = _cursor.getInt(_cursorIndexOfGuiId);
        _result.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.gui_name = _cursor.getString(_cursorIndexOfGuiName);
        _result.source_path = _cursor.getString(_cursorIndexOfSourcePath);
        _result.gui_create_time = _cursor.getLong(_cursorIndexOfGuiCreateTime);
        _result.gui_create_ip = _cursor.getString(_cursorIndexOfGuiCreateIp);
        _result.gui_update_time = _cursor.getLong(_cursorIndexOfGuiUpdateTime);
        _result.gui_update_ip = _cursor.getString(_cursorIndexOfGuiUpdateIp);
        _result.code_path = _cursor.getString(_cursorIndexOfCodePath);
        _result.db_sync_state = _cursor.getInt(_cursorIndexOfDbSyncState);
        _result.src_sync_state = _cursor.getInt(_cursorIndexOfSrcSyncState);
        _result.del_list = _cursor.getString(_cursorIndexOfDelList);
        _result.add_list = _cursor.getString(_cursorIndexOfAddList);
        _result.model_gui_source_local_path = _cursor.getString(_cursorIndexOfModelGuiSourceLocalPath);
        _result.model_gui_source_old_list = _cursor.getString(_cursorIndexOfModelGuiSourceOldList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getMaxModelId() {
    final String _sql = "SELECT MAX (gui_id) FROM role_graphical_program";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
