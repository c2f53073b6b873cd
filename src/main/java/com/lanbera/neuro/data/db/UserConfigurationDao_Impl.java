/*
 * Maps rows of the user_configurations table to UserConfiguration objects and back through a Room
 * database handle. There are three write paths: insert-or-replace, delete and update. Each runs a
 * shared prepared statement held in its own adapter, and each batch call is wrapped in one
 * transaction, so a failure partway undoes the whole batch. The read paths each take a pooled
 * query, bind its arguments and look up every column index once. They then copy each cursor row
 * field by field into a new entity, turning stored integers into booleans where the field is
 * boolean. Every read closes its cursor and releases its query in a finally block, whether or not
 * mapping throws.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.data.entity.UserConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is the database handle and three adapters, each final and set once in the constructor,
 * so every method reads or writes only through __db and the adapters built on it.
 */
@SuppressWarnings("unchecked")
public final class UserConfigurationDao_Impl implements UserConfigurationDao {
  /**
   * Database that every query and transaction here runs against. The adapters are built on the
   * same handle, so their statements take part in the transactions opened by the batch methods.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT OR REPLACE statement. When a row already holds the same key, the stored row is
   * removed and replaced by the new values rather than the insert failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserConfiguration;

  /**
   * Runs the DELETE matched on model_id. Only the key is bound, so the other fields of the passed
   * entity have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserConfiguration;

  /**
   * Runs the UPDATE OR ABORT matched on model_id. An entity whose model_id matches no row changes
   * nothing and adds 0 to the returned count; it is not inserted.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserConfiguration;

  /**
   * Builds the three adapters over the given database. Each adapter supplies its SQL through
   * createQuery and binds values through bind; the adapter compiles the SQL on first use and
   * reuses the compiled statement across later calls.
   */
  public UserConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. Placeholders are matched by position only, so the column list in the SQL and
    // the bind indexes below must stay in exactly the same order.
    this.__insertionAdapterOfUserConfiguration = new EntityInsertionAdapter<UserConfiguration>(__db) {
      @Override
      public String createQuery() {
        // Thirty-one columns and thirty-one placeholders. Adding a column means adding it to this
        // list, adding a bind call at the matching index, and doing the same in the update adapter
        // so both writes stay aligned.
        return "INSERT OR REPLACE INTO `user_configurations`(`model_id`,`user_id`,`model_name`,`model_type`,`model_number`,`model_cell`,`model_wheel`,`model_vision`,`model_rod`,`model_title`,`create_time`,`create_ip`,`update_time`,`update_ip`,`model_status`,`model_xml_path`,`model_pic_path`,`model_xml_local_path`,`model_pic_local_path`,`is_sync`,`is_pic_sync`,`is_xml_sync`,`is_delete`,`db_sync_state`,`src_sync_state`,`x_number`,`build_id`,`com_id`,`com_from`,`error_type`,`is_collect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 31 from the entity's public fields. Primitive ints are widened to
      // long, nullable strings are bound as SQL NULL when null, and booleans are stored as 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserConfiguration value) {
        // model_id is bound exactly as given, so the caller chooses the key. A value equal to an
        // existing row's model_id triggers the replace instead of adding a second row.
        stmt.bindLong(1, value.model_id);
        stmt.bindLong(2, value.user_id);
        // Each string column needs this null check because bindString does not accept null; for
        // example, a null model_name puts NULL at index 3 and a non-null one binds the text there.
        if (value.model_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.model_name);
        }
        if (value.model_type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.model_type);
        }
        // The five integer model fields take indexes 5 to 9 in the same order as the SQL column
        // list.
        stmt.bindLong(5, value.model_number);
        stmt.bindLong(6, value.model_cell);
        stmt.bindLong(7, value.model_wheel);
        stmt.bindLong(8, value.model_vision);
        stmt.bindLong(9, value.model_rod);
        if (value.model_title == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.model_title);
        }
        // Both timestamps are bound as long values, and the read side uses getLong for these two
        // columns, so their full range survives a round trip.
        stmt.bindLong(11, value.create_time);
        if (value.create_ip == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.create_ip);
        }
        stmt.bindLong(13, value.update_time);
        if (value.update_ip == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.update_ip);
        }
        stmt.bindLong(15, value.model_status);
        if (value.model_xml_path == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.model_xml_path);
        }
        if (value.model_pic_path == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.model_pic_path);
        }
        if (value.model_xml_local_path == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.model_xml_local_path);
        }
        if (value.model_pic_local_path == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.model_pic_local_path);
        }
        // Booleans become 1 or 0: an entity with is_sync true stores 1 at index 20. Reads turn any
        // non-zero back into true, so the round trip keeps the value.
        final int _tmp;
        _tmp = value.is_sync ? 1 : 0;
        stmt.bindLong(20, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_pic_sync ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.is_xml_sync ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.is_delete ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        // The two sync state fields are stored as plain integers with no mapping, so whatever int
        // the entity holds is written unchanged.
        stmt.bindLong(24, value.db_sync_state);
        stmt.bindLong(25, value.src_sync_state);
        if (value.x_number == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.x_number);
        }
        stmt.bindLong(27, value.build_id);
        stmt.bindLong(28, value.com_id);
        stmt.bindLong(29, value.com_from);
        if (value.error_type == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.error_type);
        }
        // is_collect is an int field, not a boolean, so it is stored as is; this fills the last of
        // the 31 positions.
        stmt.bindLong(31, value.is_collect);
      }
    };
    // Delete adapter. Its single placeholder is bound from model_id.
    this.__deletionAdapterOfUserConfiguration = new EntityDeletionOrUpdateAdapter<UserConfiguration>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_configurations` WHERE `model_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserConfiguration value) {
        // Only model_id is read from the entity, so an entity with just this field set is enough
        // to delete its row.
        stmt.bindLong(1, value.model_id);
      }
    };
    // Update adapter. It has 31 SET placeholders in the same order as the insert, plus a 32nd for
    // the WHERE clause.
    this.__updateAdapterOfUserConfiguration = new EntityDeletionOrUpdateAdapter<UserConfiguration>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure raise an error for this statement. The batch methods
        // then skip setTransactionSuccessful, so the updates already done in the same call are
        // rolled back too.
        return "UPDATE OR ABORT `user_configurations` SET `model_id` = ?,`user_id` = ?,`model_name` = ?,`model_type` = ?,`model_number` = ?,`model_cell` = ?,`model_wheel` = ?,`model_vision` = ?,`model_rod` = ?,`model_title` = ?,`create_time` = ?,`create_ip` = ?,`update_time` = ?,`update_ip` = ?,`model_status` = ?,`model_xml_path` = ?,`model_pic_path` = ?,`model_xml_local_path` = ?,`model_pic_local_path` = ?,`is_sync` = ?,`is_pic_sync` = ?,`is_xml_sync` = ?,`is_delete` = ?,`db_sync_state` = ?,`src_sync_state` = ?,`x_number` = ?,`build_id` = ?,`com_id` = ?,`com_from` = ?,`error_type` = ?,`is_collect` = ? WHERE `model_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserConfiguration value) {
        // Indexes 1 to 31 mirror the insert bind exactly, so both bind methods must change
        // together when a column is added or reordered.
        stmt.bindLong(1, value.model_id);
        stmt.bindLong(2, value.user_id);
        if (value.model_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.model_name);
        }
        if (value.model_type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.model_type);
        }
        stmt.bindLong(5, value.model_number);
        stmt.bindLong(6, value.model_cell);
        stmt.bindLong(7, value.model_wheel);
        stmt.bindLong(8, value.model_vision);
        stmt.bindLong(9, value.model_rod);
        if (value.model_title == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.model_title);
        }
        stmt.bindLong(11, value.create_time);
        if (value.create_ip == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.create_ip);
        }
        stmt.bindLong(13, value.update_time);
        if (value.update_ip == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.update_ip);
        }
        stmt.bindLong(15, value.model_status);
        if (value.model_xml_path == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.model_xml_path);
        }
        if (value.model_pic_path == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.model_pic_path);
        }
        if (value.model_xml_local_path == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.model_xml_local_path);
        }
        if (value.model_pic_local_path == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.model_pic_local_path);
        }
        final int _tmp;
        _tmp = value.is_sync ? 1 : 0;
        stmt.bindLong(20, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_pic_sync ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.is_xml_sync ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.is_delete ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        stmt.bindLong(24, value.db_sync_state);
        stmt.bindLong(25, value.src_sync_state);
        if (value.x_number == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.x_number);
        }
        stmt.bindLong(27, value.build_id);
        stmt.bindLong(28, value.com_id);
        stmt.bindLong(29, value.com_from);
        if (value.error_type == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.error_type);
        }
        stmt.bindLong(31, value.is_collect);
        // Index 32 is the WHERE key. It is the same model_id written at index 1, so the key itself
        // is never changed: for an entity with model_id 5, every column of the row whose model_id
        // is 5 is rewritten.
        stmt.bindLong(32, value.model_id);
      }
    };
  }

  /**
   * Inserts all entities in one transaction and returns the SQLite row id of each, in argument
   * order. Two entities give a list of two ids, and an empty call gives an empty list.
   */
  @Override
  public List<Long> insertUserConfigurations(UserConfiguration... userConfigurations) {
    // Opening the transaction first makes the whole batch atomic. An exception before
    // setTransactionSuccessful leaves it unmarked, and endTransaction then rolls back every insert
    // of this call.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfUserConfiguration.insertAndReturnIdsList(userConfigurations);
      // Marks success only after every row was written; nothing is committed until endTransaction
      // runs in the finally block.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, committing if the transaction was marked successful and rolling back
      // otherwise. Without it the transaction would stay open on the connection.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row of each entity by model_id in one transaction and returns how many rows were
   * removed. Passing three entities of which two exist returns 2; an empty call returns 0.
   */
  @Override
  public int deleteUserConfigurations(UserConfiguration... userConfigurations) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the shared delete once per entity and sums the affected-row counts, so
      // adding to 0 yields that sum unchanged.
      _total += __deletionAdapterOfUserConfiguration.handleMultiple(userConfigurations);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // Commits if the success mark was set, otherwise rolls back every delete of this call.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row of each entity, matched by model_id, and returns the number of rows changed.
   * Entities with no matching row add 0 and are not inserted.
   */
  @Override
  public int updateUserConfigurations(UserConfiguration... userConfigurations) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Each entity runs the shared update once. If the third of five entities hits a constraint
      // failure, the exception skips the success mark and the first two updates are rolled back.
      _total += __updateAdapterOfUserConfiguration.handleMultiple(userConfigurations);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // Commits or rolls back the whole batch, as in the insert path.
      __db.endTransaction();
    }
  }

  /**
   * Returns every row as a new list. With no ORDER BY, the order is whatever SQLite yields; an
   * empty table gives an empty list, never null.
   */
  @Override
  public List<UserConfiguration> getAllUserConfiguration() {
    final String _sql = "SELECT * FROM user_configurations";
    // acquire takes a pooled query object sized for 0 arguments. It must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query without opening a transaction here. The rows are copied out of the cursor
    // before it is closed, so the returned list does not depend on the cursor.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent from the result, so a table lacking any of these 31 columns fails
      // here rather than returning partly filled entities.
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("model_name");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("model_type");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("model_number");
      final int _cursorIndexOfModelCell = _cursor.getColumnIndexOrThrow("model_cell");
      final int _cursorIndexOfModelWheel = _cursor.getColumnIndexOrThrow("model_wheel");
      final int _cursorIndexOfModelVision = _cursor.getColumnIndexOrThrow("model_vision");
      final int _cursorIndexOfModelRod = _cursor.getColumnIndexOrThrow("model_rod");
      final int _cursorIndexOfModelTitle = _cursor.getColumnIndexOrThrow("model_title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfCreateIp = _cursor.getColumnIndexOrThrow("create_ip");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUpdateIp = _cursor.getColumnIndexOrThrow("update_ip");
      final int _cursorIndexOfModelStatus = _cursor.getColumnIndexOrThrow("model_status");
      final int _cursorIndexOfModelXmlPath = _cursor.getColumnIndexOrThrow("model_xml_path");
      final int _cursorIndexOfModelPicPath = _cursor.getColumnIndexOrThrow("model_pic_path");
      final int _cursorIndexOfModelXmlLocalPath = _cursor.getColumnIndexOrThrow("model_xml_local_path");
      final int _cursorIndexOfModelPicLocalPath = _cursor.getColumnIndexOrThrow("model_pic_local_path");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("is_sync");
      final int _cursorIndexOfIsPicSync = _cursor.getColumnIndexOrThrow("is_pic_sync");
      final int _cursorIndexOfIsXmlSync = _cursor.getColumnIndexOrThrow("is_xml_sync");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfDbSyncState = _cursor.getColumnIndexOrThrow("db_sync_state");
      final int _cursorIndexOfSrcSyncState = _cursor.getColumnIndexOrThrow("src_sync_state");
      final int _cursorIndexOfXNumber = _cursor.getColumnIndexOrThrow("x_number");
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComId = _cursor.getColumnIndexOrThrow("com_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      final int _cursorIndexOfErrorType = _cursor.getColumnIndexOrThrow("error_type");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("is_collect");
      // Capacity is set to the cursor's row count, so the list does not need to grow while it is
      // filled.
      final List<UserConfiguration> _result = new ArrayList<UserConfiguration>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // body never runs for an empty result.
      while(_cursor.moveToNext()) {
        final UserConfiguration _item;
        _item = new UserConfiguration();
        // Integer columns are read with getInt and the two timestamps with getLong, matching the
        // field types the write side binds.
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
        // getString returns null for a NULL column, so a string field written as null reads back
        // as null.
        _item.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item.model_type = _cursor.getString(_cursorIndexOfModelType);
        _item.model_number = _cursor.getInt(_cursorIndexOfModelNumber);
        _item.model_cell = _cursor.getInt(_cursorIndexOfModelCell);
        _item.model_wheel = _cursor.getInt(_cursorIndexOfModelWheel);
        _item.model_vision = _cursor.getInt(_cursorIndexOfModelVision);
        _item.model_rod = _cursor.getInt(_cursorIndexOfModelRod);
        _item.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.create_ip = _cursor.getString(_cursorIndexOfCreateIp);
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.update_ip = _cursor.getString(_cursorIndexOfUpdateIp);
        _item.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _item.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _item.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _item.model_xml_local_path = _cursor.getString(_cursorIndexOfModelXmlLocalPath);
        _item.model_pic_local_path = _cursor.getString(_cursorIndexOfModelPicLocalPath);
        // A stored 0 becomes false and any other value true; for example, both 1 and 2 read as
        // true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _item.is_sync = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPicSync);
        _item.is_pic_sync = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsXmlSync);
        _item.is_xml_sync = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.is_delete = _tmp_3 != 0;
        _item.db_sync_state = _cursor.getInt(_cursorIndexOfDbSyncState);
        _item.src_sync_state = _cursor.getInt(_cursorIndexOfSrcSyncState);
        _item.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _item.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _item.com_id = _cursor.getInt(_cursorIndexOfComId);
        _item.com_from = _cursor.getInt(_cursorIndexOfComFrom);
        _item.error_type = _cursor.getString(_cursorIndexOfErrorType);
        _item.is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both steps run
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rows of the given user have a non-null model_id. COUNT always yields one row,
   * so a user with no rows gives 0 and one with four rows gives 4.
   */
  @Override
  public Integer getUserConfigurationCountByUserId(int user_id) {
    final String _sql = "SELECT COUNT (model_id) FROM user_configurations WHERE user_id = ?";
    // One argument slot; the user id is bound at position 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, user_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // The answer is the single value in column 0, read only when a first row exists; otherwise
      // the result is null.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // isNull is checked before getInt because getInt alone would turn a NULL into 0, while the
        // Integer return type can carry null.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the query object to the pool, even if reading the value
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the user's rows newest first by create_time. Rows with equal create_time come in no
   * set order, and a user with no rows gives an empty list.
   */
  @Override
  public List<UserConfiguration> getUserConfigurationsByUserId(int user_id) {
    // The sort is on the long timestamp column: a row with create_time 200 is listed before one
    // with 100.
    final String _sql = "SELECT * FROM user_configurations WHERE user_id = ? ORDER BY create_time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // user_id is widened from int to long for binding; the comparison in SQL is numeric.
    _statement.bindLong(_argIndex, user_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same name-to-index lookup as in getAllUserConfiguration. The row mapping that follows is
      // repeated in each query method, so a field change must be made in all of them.
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("model_name");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("model_type");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("model_number");
      final int _cursorIndexOfModelCell = _cursor.getColumnIndexOrThrow("model_cell");
      final int _cursorIndexOfModelWheel = _cursor.getColumnIndexOrThrow("model_wheel");
      final int _cursorIndexOfModelVision = _cursor.getColumnIndexOrThrow("model_vision");
      final int _cursorIndexOfModelRod = _cursor.getColumnIndexOrThrow("model_rod");
      final int _cursorIndexOfModelTitle = _cursor.getColumnIndexOrThrow("model_title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfCreateIp = _cursor.getColumnIndexOrThrow("create_ip");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUpdateIp = _cursor.getColumnIndexOrThrow("update_ip");
      final int _cursorIndexOfModelStatus = _cursor.getColumnIndexOrThrow("model_status");
      final int _cursorIndexOfModelXmlPath = _cursor.getColumnIndexOrThrow("model_xml_path");
      final int _cursorIndexOfModelPicPath = _cursor.getColumnIndexOrThrow("model_pic_path");
      final int _cursorIndexOfModelXmlLocalPath = _cursor.getColumnIndexOrThrow("model_xml_local_path");
      final int _cursorIndexOfModelPicLocalPath = _cursor.getColumnIndexOrThrow("model_pic_local_path");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("is_sync");
      final int _cursorIndexOfIsPicSync = _cursor.getColumnIndexOrThrow("is_pic_sync");
      final int _cursorIndexOfIsXmlSync = _cursor.getColumnIndexOrThrow("is_xml_sync");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfDbSyncState = _cursor.getColumnIndexOrThrow("db_sync_state");
      final int _cursorIndexOfSrcSyncState = _cursor.getColumnIndexOrThrow("src_sync_state");
      final int _cursorIndexOfXNumber = _cursor.getColumnIndexOrThrow("x_number");
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComId = _cursor.getColumnIndexOrThrow("com_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      final int _cursorIndexOfErrorType = _cursor.getColumnIndexOrThrow("error_type");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("is_collect");
      final List<UserConfiguration> _result = new ArrayList<UserConfiguration>(_cursor.getCount());
      // Each row becomes a fresh entity, so no object is shared between entries of the list.
      while(_cursor.moveToNext()) {
        final UserConfiguration _item;
        _item = new UserConfiguration();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _item.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item.model_type = _cursor.getString(_cursorIndexOfModelType);
        _item.model_number = _cursor.getInt(_cursorIndexOfModelNumber);
        _item.model_cell = _cursor.getInt(_cursorIndexOfModelCell);
        _item.model_wheel = _cursor.getInt(_cursorIndexOfModelWheel);
        _item.model_vision = _cursor.getInt(_cursorIndexOfModelVision);
        _item.model_rod = _cursor.getInt(_cursorIndexOfModelRod);
        _item.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.create_ip = _cursor.getString(_cursorIndexOfCreateIp);
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.update_ip = _cursor.getString(_cursorIndexOfUpdateIp);
        _item.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _item.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _item.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _item.model_xml_local_path = _cursor.getString(_cursorIndexOfModelXmlLocalPath);
        _item.model_pic_local_path = _cursor.getString(_cursorIndexOfModelPicLocalPath);
        // Boolean columns are decoded as non-zero means true, the inverse of the 1 or 0 written by
        // both adapters.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _item.is_sync = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPicSync);
        _item.is_pic_sync = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsXmlSync);
        _item.is_xml_sync = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.is_delete = _tmp_3 != 0;
        _item.db_sync_state = _cursor.getInt(_cursorIndexOfDbSyncState);
        _item.src_sync_state = _cursor.getInt(_cursorIndexOfSrcSyncState);
        _item.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _item.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _item.com_id = _cursor.getInt(_cursorIndexOfComId);
        _item.com_from = _cursor.getInt(_cursorIndexOfComFrom);
        _item.error_type = _cursor.getString(_cursorIndexOfErrorType);
        _item.is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and pooled query whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with the given build_id, in no set order; an unknown build_id gives an empty
   * list, not null.
   */
  @Override
  public List<UserConfiguration> getUserConfigurationsByBuildId(int build_id) {
    final String _sql = "SELECT * FROM user_configurations WHERE build_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // build_id is bound at position 1, the only placeholder in this query.
    _statement.bindLong(_argIndex, build_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column lookup and row mapping match the other list queries, so all of them must be kept in
      // step when fields change.
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("model_name");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("model_type");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("model_number");
      final int _cursorIndexOfModelCell = _cursor.getColumnIndexOrThrow("model_cell");
      final int _cursorIndexOfModelWheel = _cursor.getColumnIndexOrThrow("model_wheel");
      final int _cursorIndexOfModelVision = _cursor.getColumnIndexOrThrow("model_vision");
      final int _cursorIndexOfModelRod = _cursor.getColumnIndexOrThrow("model_rod");
      final int _cursorIndexOfModelTitle = _cursor.getColumnIndexOrThrow("model_title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfCreateIp = _cursor.getColumnIndexOrThrow("create_ip");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUpdateIp = _cursor.getColumnIndexOrThrow("update_ip");
      final int _cursorIndexOfModelStatus = _cursor.getColumnIndexOrThrow("model_status");
      final int _cursorIndexOfModelXmlPath = _cursor.getColumnIndexOrThrow("model_xml_path");
      final int _cursorIndexOfModelPicPath = _cursor.getColumnIndexOrThrow("model_pic_path");
      final int _cursorIndexOfModelXmlLocalPath = _cursor.getColumnIndexOrThrow("model_xml_local_path");
      final int _cursorIndexOfModelPicLocalPath = _cursor.getColumnIndexOrThrow("model_pic_local_path");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("is_sync");
      final int _cursorIndexOfIsPicSync = _cursor.getColumnIndexOrThrow("is_pic_sync");
      final int _cursorIndexOfIsXmlSync = _cursor.getColumnIndexOrThrow("is_xml_sync");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfDbSyncState = _cursor.getColumnIndexOrThrow("db_sync_state");
      final int _cursorIndexOfSrcSyncState = _cursor.getColumnIndexOrThrow("src_sync_state");
      final int _cursorIndexOfXNumber = _cursor.getColumnIndexOrThrow("x_number");
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComId = _cursor.getColumnIndexOrThrow("com_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      final int _cursorIndexOfErrorType = _cursor.getColumnIndexOrThrow("error_type");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("is_collect");
      final List<UserConfiguration> _result = new ArrayList<UserConfiguration>(_cursor.getCount());
      // Walks all matching rows; an empty result leaves the presized list empty.
      while(_cursor.moveToNext()) {
        final UserConfiguration _item;
        _item = new UserConfiguration();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _item.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item.model_type = _cursor.getString(_cursorIndexOfModelType);
        _item.model_number = _cursor.getInt(_cursorIndexOfModelNumber);
        _item.model_cell = _cursor.getInt(_cursorIndexOfModelCell);
        _item.model_wheel = _cursor.getInt(_cursorIndexOfModelWheel);
        _item.model_vision = _cursor.getInt(_cursorIndexOfModelVision);
        _item.model_rod = _cursor.getInt(_cursorIndexOfModelRod);
        _item.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.create_ip = _cursor.getString(_cursorIndexOfCreateIp);
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.update_ip = _cursor.getString(_cursorIndexOfUpdateIp);
        _item.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _item.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _item.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _item.model_xml_local_path = _cursor.getString(_cursorIndexOfModelXmlLocalPath);
        _item.model_pic_local_path = _cursor.getString(_cursorIndexOfModelPicLocalPath);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _item.is_sync = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPicSync);
        _item.is_pic_sync = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsXmlSync);
        _item.is_xml_sync = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.is_delete = _tmp_3 != 0;
        _item.db_sync_state = _cursor.getInt(_cursorIndexOfDbSyncState);
        _item.src_sync_state = _cursor.getInt(_cursorIndexOfSrcSyncState);
        _item.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _item.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _item.com_id = _cursor.getInt(_cursorIndexOfComId);
        _item.com_from = _cursor.getInt(_cursorIndexOfComFrom);
        _item.error_type = _cursor.getString(_cursorIndexOfErrorType);
        _item.is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query in that order, even on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row matching both build_id and com_from, or null if none matches. When several
   * rows match, only the first the cursor yields is returned, and with no ORDER BY which one that
   * is is not fixed.
   */
  @Override
  public UserConfiguration getUserConfigurationsByBuildId(int build_id, int com_from) {
    final String _sql = "SELECT * FROM user_configurations WHERE build_id = ? AND com_from=?";
    // Two argument slots, filled by position in the order the placeholders appear: build_id first,
    // then com_from.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, build_id);
    // Position 2 is com_from; swapping the two binds would match rows with the two values
    // reversed.
    _argIndex = 2;
    _statement.bindLong(_argIndex, com_from);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("model_name");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("model_type");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("model_number");
      final int _cursorIndexOfModelCell = _cursor.getColumnIndexOrThrow("model_cell");
      final int _cursorIndexOfModelWheel = _cursor.getColumnIndexOrThrow("model_wheel");
      final int _cursorIndexOfModelVision = _cursor.getColumnIndexOrThrow("model_vision");
      final int _cursorIndexOfModelRod = _cursor.getColumnIndexOrThrow("model_rod");
      final int _cursorIndexOfModelTitle = _cursor.getColumnIndexOrThrow("model_title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfCreateIp = _cursor.getColumnIndexOrThrow("create_ip");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUpdateIp = _cursor.getColumnIndexOrThrow("update_ip");
      final int _cursorIndexOfModelStatus = _cursor.getColumnIndexOrThrow("model_status");
      final int _cursorIndexOfModelXmlPath = _cursor.getColumnIndexOrThrow("model_xml_path");
      final int _cursorIndexOfModelPicPath = _cursor.getColumnIndexOrThrow("model_pic_path");
      final int _cursorIndexOfModelXmlLocalPath = _cursor.getColumnIndexOrThrow("model_xml_local_path");
      final int _cursorIndexOfModelPicLocalPath = _cursor.getColumnIndexOrThrow("model_pic_local_path");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("is_sync");
      final int _cursorIndexOfIsPicSync = _cursor.getColumnIndexOrThrow("is_pic_sync");
      final int _cursorIndexOfIsXmlSync = _cursor.getColumnIndexOrThrow("is_xml_sync");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfDbSyncState = _cursor.getColumnIndexOrThrow("db_sync_state");
      final int _cursorIndexOfSrcSyncState = _cursor.getColumnIndexOrThrow("src_sync_state");
      final int _cursorIndexOfXNumber = _cursor.getColumnIndexOrThrow("x_number");
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComId = _cursor.getColumnIndexOrThrow("com_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      final int _cursorIndexOfErrorType = _cursor.getColumnIndexOrThrow("error_type");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("is_collect");
      final UserConfiguration _result;
      // moveToFirst is false for an empty result, which leads to the null return, so callers must
      // check for null before using the entity.
      if(_cursor.moveToFirst()) {
        _result = new UserConfiguration();
        _result.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.model_type = _cursor.getString(_cursorIndexOfModelType);
        _result.model_number = _cursor.getInt(_cursorIndexOfModelNumber);
        _result.model_cell = _cursor.getInt(_cursorIndexOfModelCell);
        _result.model_wheel = _cursor.getInt(_cursorIndexOfModelWheel);
        _result.model_vision = _cursor.getInt(_cursorIndexOfModelVision);
        _result.model_rod = _cursor.getInt(_cursorIndexOfModelRod);
        _result.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.create_ip = _cursor.getString(_cursorIndexOfCreateIp);
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.update_ip = _cursor.getString(_cursorIndexOfUpdateIp);
        _result.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _result.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _result.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _result.model_xml_local_path = _cursor.getString(_cursorIndexOfModelXmlLocalPath);
        _result.model_pic_local_path = _cursor.getString(_cursorIndexOfModelPicLocalPath);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _result.is_sync = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPicSync);
        _result.is_pic_sync = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsXmlSync);
        _result.is_xml_sync = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.is_delete = _tmp_3 != 0;
        _result.db_sync_state = _cursor.getInt(_cursorIndexOfDbSyncState);
        _result.src_sync_state = _cursor.getInt(_cursorIndexOfSrcSyncState);
        _result.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _result.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _result.com_id = _cursor.getInt(_cursorIndexOfComId);
        _result.com_from = _cursor.getInt(_cursorIndexOfComFrom);
        _result.error_type = _cursor.getString(_cursorIndexOfErrorType);
        _result.is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
      } else {
        // No row matched both values, so the method returns null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the row whose model_id equals the argument. This is the same column the update and
   * delete adapters match on, so it returns the row those writes would touch, or null if there is
   * none.
   */
  @Override
  public UserConfiguration getUserConfigurationById(int model_id) {
    final String _sql = "SELECT * FROM user_configurations WHERE model_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // model_id is bound at position 1 as a long.
    _statement.bindLong(_argIndex, model_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("model_name");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("model_type");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("model_number");
      final int _cursorIndexOfModelCell = _cursor.getColumnIndexOrThrow("model_cell");
      final int _cursorIndexOfModelWheel = _cursor.getColumnIndexOrThrow("model_wheel");
      final int _cursorIndexOfModelVision = _cursor.getColumnIndexOrThrow("model_vision");
      final int _cursorIndexOfModelRod = _cursor.getColumnIndexOrThrow("model_rod");
      final int _cursorIndexOfModelTitle = _cursor.getColumnIndexOrThrow("model_title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfCreateIp = _cursor.getColumnIndexOrThrow("create_ip");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUpdateIp = _cursor.getColumnIndexOrThrow("update_ip");
      final int _cursorIndexOfModelStatus = _cursor.getColumnIndexOrThrow("model_status");
      final int _cursorIndexOfModelXmlPath = _cursor.getColumnIndexOrThrow("model_xml_path");
      final int _cursorIndexOfModelPicPath = _cursor.getColumnIndexOrThrow("model_pic_path");
      final int _cursorIndexOfModelXmlLocalPath = _cursor.getColumnIndexOrThrow("model_xml_local_path");
      final int _cursorIndexOfModelPicLocalPath = _cursor.getColumnIndexOrThrow("model_pic_local_path");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("is_sync");
      final int _cursorIndexOfIsPicSync = _cursor.getColumnIndexOrThrow("is_pic_sync");
      final int _cursorIndexOfIsXmlSync = _cursor.getColumnIndexOrThrow("is_xml_sync");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfDbSyncState = _cursor.getColumnIndexOrThrow("db_sync_state");
      final int _cursorIndexOfSrcSyncState = _cursor.getColumnIndexOrThrow("src_sync_state");
      final int _cursorIndexOfXNumber = _cursor.getColumnIndexOrThrow("x_number");
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComId = _cursor.getColumnIndexOrThrow("com_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      final int _cursorIndexOfErrorType = _cursor.getColumnIndexOrThrow("error_type");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("is_collect");
      final UserConfiguration _result;
      // Only the first row is mapped. If no row has this model_id, the else branch returns null.
      if(_cursor.moveToFirst()) {
        _result = new UserConfiguration();
        _result.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.model_type = _cursor.getString(_cursorIndexOfModelType);
        _result.model_number = _cursor.getInt(_cursorIndexOfModelNumber);
        _result.model_cell = _cursor.getInt(_cursorIndexOfModelCell);
        _result.model_wheel = _cursor.getInt(_cursorIndexOfModelWheel);
        _result.model_vision = _cursor.getInt(_cursorIndexOfModelVision);
        _result.model_rod = _cursor.getInt(_cursorIndexOfModelRod);
        _result.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.create_ip = _cursor.getString(_cursorIndexOfCreateIp);
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.update_ip = _cursor.getString(_cursorIndexOfUpdateIp);
        _result.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _result.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _result.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _result.model_xml_local_path = _cursor.getString(_cursorIndexOfModelXmlLocalPath);
        _result.model_pic_local_path = _cursor.getString(_cursorIndexOfModelPicLocalPath);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _result.is_sync = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPicSync);
        _result.is_pic_sync = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsXmlSync);
        _result.is_xml_sync = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.is_delete = _tmp_3 != 0;
        _result.db_sync_state = _cursor.getInt(_cursorIndexOfDbSyncState);
        _result.src_sync_state = _cursor.getInt(_cursorIndexOfSrcSyncState);
        _result.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _result.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _result.com_id = _cursor.getInt(_cursorIndexOfComId);
        _result.com_from = _cursor.getInt(_cursorIndexOfComFrom);
        _result.error_type = _cursor.getString(_cursorIndexOfErrorType);
        _result.is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
      } else {
        // No row has this model_id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the given com_id, or null. If more than one row carries this com_id, only
   * the first the cursor yields is returned.
   */
  @Override
  public UserConfiguration getUserConfigurationByComId(int com_id) {
    final String _sql = "SELECT * FROM user_configurations WHERE com_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // com_id is bound at position 1; it is compared numerically in SQL.
    _statement.bindLong(_argIndex, com_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("model_name");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("model_type");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("model_number");
      final int _cursorIndexOfModelCell = _cursor.getColumnIndexOrThrow("model_cell");
      final int _cursorIndexOfModelWheel = _cursor.getColumnIndexOrThrow("model_wheel");
      final int _cursorIndexOfModelVision = _cursor.getColumnIndexOrThrow("model_vision");
      final int _cursorIndexOfModelRod = _cursor.getColumnIndexOrThrow("model_rod");
      final int _cursorIndexOfModelTitle = _cursor.getColumnIndexOrThrow("model_title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfCreateIp = _cursor.getColumnIndexOrThrow("create_ip");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUpdateIp = _cursor.getColumnIndexOrThrow("update_ip");
      final int _cursorIndexOfModelStatus = _cursor.getColumnIndexOrThrow("model_status");
      final int _cursorIndexOfModelXmlPath = _cursor.getColumnIndexOrThrow("model_xml_path");
      final int _cursorIndexOfModelPicPath = _cursor.getColumnIndexOrThrow("model_pic_path");
      final int _cursorIndexOfModelXmlLocalPath = _cursor.getColumnIndexOrThrow("model_xml_local_path");
      final int _cursorIndexOfModelPicLocalPath = _cursor.getColumnIndexOrThrow("model_pic_local_path");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("is_sync");
      final int _cursorIndexOfIsPicSync = _cursor.getColumnIndexOrThrow("is_pic_sync");
      final int _cursorIndexOfIsXmlSync = _cursor.getColumnIndexOrThrow("is_xml_sync");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("is_delete");
      final int _cursorIndexOfDbSyncState = _cursor.getColumnIndexOrThrow("db_sync_state");
      final int _cursorIndexOfSrcSyncState = _cursor.getColumnIndexOrThrow("src_sync_state");
      final int _cursorIndexOfXNumber = _cursor.getColumnIndexOrThrow("x_number");
      final int _cursorIndexOfBuildId = _cursor.getColumnIndexOrThrow("build_id");
      final int _cursorIndexOfComId = _cursor.getColumnIndexOrThrow("com_id");
      final int _cursorIndexOfComFrom = _cursor.getColumnIndexOrThrow("com_from");
      final int _cursorIndexOfErrorType = _cursor.getColumnIndexOrThrow("error_type");
      final int _cursorIndexOfIsCollect = _cursor.getColumnIndexOrThrow("is_collect");
      final UserConfiguration _result;
      // Maps the first row only; any further rows with the same com_id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new UserConfiguration();
        _result.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.model_type = _cursor.getString(_cursorIndexOfModelType);
        _result.model_number = _cursor.getInt(_cursorIndexOfModelNumber);
        _result.model_cell = _cursor.getInt(_cursorIndexOfModelCell);
        _result.model_wheel = _cursor.getInt(_cursorIndexOfModelWheel);
        _result.model_vision = _cursor.getInt(_cursorIndexOfModelVision);
        _result.model_rod = _cursor.getInt(_cursorIndexOfModelRod);
        _result.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.create_ip = _cursor.getString(_cursorIndexOfCreateIp);
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.update_ip = _cursor.getString(_cursorIndexOfUpdateIp);
        _result.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _result.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _result.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _result.model_xml_local_path = _cursor.getString(_cursorIndexOfModelXmlLocalPath);
        _result.model_pic_local_path = _cursor.getString(_cursorIndexOfModelPicLocalPath);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _result.is_sync = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPicSync);
        _result.is_pic_sync = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsXmlSync);
        _result.is_xml_sync = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.is_delete = _tmp_3 != 0;
        _result.db_sync_state = _cursor.getInt(_cursorIndexOfDbSyncState);
        _result.src_sync_state = _cursor.getInt(_cursorIndexOfSrcSyncState);
        _result.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _result.build_id = _cursor.getInt(_cursorIndexOfBuildId);
        _result.com_id = _cursor.getInt(_cursorIndexOfComId);
        _result.com_from = _cursor.getInt(_cursorIndexOfComFrom);
        _result.error_type = _cursor.getString(_cursorIndexOfErrorType);
        _result.is_collect = _cursor.getInt(_cursorIndexOfIsCollect);
      } else {
        // No row has this com_id, so the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest model_id in the table, or null when the table is empty; rows with model_id
   * 3 and 7 give 7.
   */
  @Override
  public Integer getMaxModelId() {
    // MAX over no rows still yields one row holding NULL, so moveToFirst succeeds on an empty
    // table and the isNull branch produces the null result.
    final String _sql = "SELECT MAX (model_id) FROM user_configurations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // This aggregate query always produces one row, so the outer else branch is not reached by
      // an empty table.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // getInt reads the aggregate as an int, matching the int model_id field.
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to the pool, even if reading the value
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
