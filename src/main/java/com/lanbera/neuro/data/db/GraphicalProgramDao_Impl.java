/*
 * Maps GraphicalProgram objects to and from rows of the user_graphical_program table through
 * Room's RoomDatabase. The constructor builds three adapters that share the database handle: one
 * for insert-or-replace, one for delete by gui_id and one for update by gui_id. The write methods
 * run these adapters inside a transaction. The read methods run SQL directly and copy each row's
 * eighteen columns into a new GraphicalProgram. Every read closes its cursor and releases its
 * pooled query object in a finally block, so a failed read still frees both.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.data.entity.GraphicalProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GraphicalProgramDao. The adapter fields are built once and reused by every write
 * call. The rest of the state lives in the database behind __db.
 */
@SuppressWarnings("unchecked")
public final class GraphicalProgramDao_Impl implements GraphicalProgramDao {
  /**
   * Database handle behind every query, transaction and adapter in this class. It comes from the
   * caller and is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR REPLACE, so a row that clashes on a unique key is overwritten
   * instead of making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGraphicalProgram;

  /**
   * Delete adapter. It matches rows only by gui_id, so the other fields of the passed object play
   * no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGraphicalProgram;

  /**
   * Update adapter. It writes every column of the row whose gui_id matches the object's gui_id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGraphicalProgram;

  /**
   * Builds the three adapters against the same database. Each adapter pairs its SQL text with a
   * bind method whose parameter indexes must line up with the placeholders in that SQL.
   */
  public GraphicalProgramDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGraphicalProgram = new EntityInsertionAdapter<GraphicalProgram>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the meaning of placeholders 1 to 18. The bind method below
        // must use the same order, or values land in the wrong columns without any error.
        return "INSERT OR REPLACE INTO `user_graphical_program`(`gui_id`,`model_id`,`user_id`,`gui_name`,`source_path`,`gui_create_time`,`gui_create_ip`,`gui_update_time`,`gui_update_ip`,`code_path`,`db_sync_state`,`src_sync_state`,`del_list`,`add_list`,`model_gui_source_local_path`,`model_gui_source_old_list`,`build_id`,`com_from`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GraphicalProgram value) {
        // Primitive fields are bound directly as longs, and int fields widen without loss. Each
        // String field is checked first: a null string goes through bindNull so the column stores
        // SQL NULL, and a non-null one goes through bindString.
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
        // The create and update times are longs and are bound unchanged. The ids and states are
        // ints, so a value such as 42 is stored as the integer 42.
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
        // build_id and com_from are the last two placeholders, 17 and 18, matching the tail of the
        // column list.
        stmt.bindLong(17, value.build_id);
        stmt.bindLong(18, value.com_from);
      }
    };
    this.__deletionAdapterOfGraphicalProgram = new EntityDeletionOrUpdateAdapter<GraphicalProgram>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is bound. Deleting an object whose gui_id has no row removes nothing
        // and adds 0 to the count.
        return "DELETE FROM `user_graphical_program` WHERE `gui_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GraphicalProgram value) {
        // Placeholder 1 is the WHERE key, taken from the passed object.
        stmt.bindLong(1, value.gui_id);
      }
    };
    this.__updateAdapterOfGraphicalProgram = new EntityDeletionOrUpdateAdapter<GraphicalProgram>(__db) {
      @Override
      public String createQuery() {
        // There are 19 placeholders: 18 for the SET list and one for the WHERE clause. OR ABORT
        // means a constraint violation fails this statement instead of replacing a row.
        return "UPDATE OR ABORT `user_graphical_program` SET `gui_id` = ?,`model_id` = ?,`user_id` = ?,`gui_name` = ?,`source_path` = ?,`gui_create_time` = ?,`gui_create_ip` = ?,`gui_update_time` = ?,`gui_update_ip` = ?,`code_path` = ?,`db_sync_state` = ?,`src_sync_state` = ?,`del_list` = ?,`add_list` = ?,`model_gui_source_local_path` = ?,`model_gui_source_old_list` = ?,`build_id` = ?,`com_from` = ? WHERE `gui_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GraphicalProgram value) {
        // Placeholders 1 to 18 follow the SET order exactly, using the same null handling for
        // strings as the insert adapter.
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
        stmt.bindLong(17, value.build_id);
        stmt.bindLong(18, value.com_from);
        // Placeholder 19 is the WHERE key. It is the same gui_id as placeholder 1, so the matched
        // row keeps its key while every other column is overwritten.
        stmt.bindLong(19, value.gui_id);
      }
    };
  }

  /**
   * Inserts all given programs as one unit and returns one row id per object, in argument order.
   * With no arguments, the returned list is empty. Two programs yield a list of two ids.
   */
  @Override
  public List<Long> insertGraphicalPrograms(GraphicalProgram... graphicalPrograms) {
    // The transaction starts before any insert. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfGraphicalProgram.insertAndReturnIdsList(graphicalPrograms);
      // This marks the work for commit only after every insert has succeeded. The commit itself
      // happens in endTransaction.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction is always closed. It commits only if it
      // was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given program by gui_id inside one transaction. It returns the total number of
   * rows removed, so passing three objects where only two exist returns 2.
   */
  @Override
  public int deleteGraphicalPrograms(GraphicalProgram... graphicalPrograms) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per object and adds up the affected-row counts.
      int _total = __deletionAdapterOfGraphicalProgram.handleMultiple(graphicalPrograms);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given program by gui_id inside one transaction. It returns how many rows were
   * changed, and an object with no matching row adds 0.
   */
  @Override
  public int updateGraphicalPrograms(GraphicalProgram... graphicalPrograms) {
    __db.beginTransaction();
    try {
      // If one update aborts on a constraint, the exception skips setTransactionSuccessful, so
      // earlier updates in the same call are rolled back too.
      int _total = __updateAdapterOfGraphicalProgram.handleMultiple(graphicalPrograms);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row as a new GraphicalProgram. The query has no ORDER BY, so callers must not
   * rely on the order of the list. An empty table gives an empty list, not null.
   */
  @Override
  public List<GraphicalProgram> getAll() {
    final String _sql = "SELECT * FROM user_graphical_program";
    // Takes a query object with zero bind arguments from Room's pool. It must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, so a schema without any of these names fails here rather than
      // mid-row.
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
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      // The list is sized to the row count up front, so adding every row never grows it.
      final List<GraphicalProgram> _result = new ArrayList<GraphicalProgram>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row exactly once and
      // returns false at the end.
      while(_cursor.moveToNext()) {
        final GraphicalProgram _item;
        _item = new GraphicalProgram();
        _item.gui_id = _cursor.getInt(_cursorIndexOfGuiId);
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
        // getString returns null for a NULL column, which keeps absent names and paths as null in
        // the object.
        _item.gui_name = _cursor.getString(_cursorIndexOfGuiName);
        _item.source_path = _cursor.getString(_cursorIndexOfSourcePath);
        // Time columns are read as longs and ids as ints, matching the types they were bound with
        // on insert.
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
        _item.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _item.com_from = _cursor.getInt(_cursorIndexOfComFrom);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first, then returns the query object to the pool. Both run even when a
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllGuiId() {
    final String _sql = "SELECT gui_id FROM user_graphical_program";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // The query selects a single column, so index 0 is gui_id. A NULL there becomes a null
        // element instead of a number.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the programs whose model_id equals the argument, oldest first by gui_create_time. Rows
   * with times 300, 100 and 200 come back in the order 100, 200, 300. Rows with equal times have
   * no fixed order between them.
   */
  @Override
  public List<GraphicalProgram> getGraphicalProgramsByModelId(int modelId) {
    final String _sql = "SELECT * FROM user_graphical_program WHERE model_id = ? ORDER BY gui_create_time ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened and bound to the single placeholder at index 1. This is why the
    // query object was acquired with one argument.
    _statement.bindLong(_argIndex, modelId);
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
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      // With no matching model, the cursor is empty and the method returns an empty list.
      final List<GraphicalProgram> _result = new ArrayList<GraphicalProgram>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GraphicalProgram _item;
        _item = new GraphicalProgram();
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
        _item.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _item.com_from = _cursor.getInt(_cursorIndexOfComFrom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the model lookup, but filters on user_id and returns that user's programs in ascending
   * creation time.
   */
  @Override
  public List<GraphicalProgram> getGraphicalProgramsByUserId(int userId) {
    final String _sql = "SELECT * FROM user_graphical_program WHERE user_id = ? ORDER BY gui_create_time ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The user id fills placeholder 1, the only one in the query.
    _statement.bindLong(_argIndex, userId);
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
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      // An unknown user gives an empty list, not null.
      final List<GraphicalProgram> _result = new ArrayList<GraphicalProgram>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GraphicalProgram _item;
        _item = new GraphicalProgram();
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
        _item.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _item.com_from = _cursor.getInt(_cursorIndexOfComFrom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the program whose gui_id equals the argument, or null when no row matches. Only the
   * first row of the cursor is read, so any further matching rows would be ignored.
   */
  @Override
  public GraphicalProgram getGraphicalProgramByGuiId(int guiId) {
    final String _sql = "SELECT * FROM user_graphical_program WHERE gui_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guiId);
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
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      final GraphicalProgram _result;
      // moveToFirst returns false on an empty result, which is the no-match case handled by the
      // else branch.
      if(_cursor.moveToFirst()) {
        _result = new GraphicalProgram();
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
        _result.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _result.com_from = _cursor.getInt(_cursorIndexOfComFrom);
      } else {
        // Callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the highest gui_id in the table, or null when there is none. With rows holding ids 3
   * and 7 it returns 7. On an empty table, MAX still yields one row whose value is NULL, and that
   * NULL becomes null here.
   */
  @Override
  public Integer getMaxProgramId() {
    final String _sql = "SELECT MAX (gui_id) FROM user_graphical_program";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // The outer branch covers a cursor with no rows at all, and the inner branch covers the
      // single NULL row that MAX gives for an empty table. Both end as null.
      if (_cursor.moveToFirst()) {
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
      // The cursor and the pooled query object are freed even if reading the value throws.
      _cursor.close();
      _statement.release();
    }
  }
}
