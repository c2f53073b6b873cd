/*
 * Implements RoleConfigurationDao directly against a RoomDatabase using hand-written SQL. The
 * constructor builds three statement adapters (insert-or-replace, delete by model_id, and update
 * by model_id). Each write method runs its adapter inside its own transaction. The read methods
 * acquire a pooled query, walk a cursor and copy the 18 columns into RoleConfiguration fields by
 * name, then close the cursor and release the query. The column lists in the adapters and the
 * cursor reads must all name the same 18 columns; the bind positions must follow that exact order.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.data.entity.RoleConfiguration;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoleConfigurationDao_Impl implements RoleConfigurationDao {
  // Single database handle shared by every adapter, query and transaction in this class.
  private final RoomDatabase __db;

  // Built once in the constructor; its SQL and bind order decide how every insert writes a row.
  private final EntityInsertionAdapter __insertionAdapterOfRoleConfiguration;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRoleConfiguration;

  // Separate from the deletion adapter because update binds all columns plus the key, while delete
  // binds only the key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRoleConfiguration;

  // Each adapter is bound to the same database, so its statements join whatever transaction the
  // calling method has opened.
  public RoleConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoleConfiguration = new EntityInsertionAdapter<RoleConfiguration>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any row that conflicts on a key before inserting, which is why
        // both insert methods overwrite instead of failing.
        return "INSERT OR REPLACE INTO `role_configurations`(`model_id`,`model_title`,`create_time`,`update_time`,`model_status`,`model_pic_path`,`model_order`,`model_xml_path`,`model_up`,`model_name`,`model_video_path`,`x_number`,`last_access_time`,`model_pic_local_path`,`model_video_local_path`,`model_xml_local_path`,`model_gui_local_path`,`model_gui_local_pic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoleConfiguration value) {
        // Positions are 1-based and must follow the column list above. For example, model_title is
        // the 2nd column, so it binds at 2.
        stmt.bindLong(1, value.model_id);
        // bindString does not take null, so every nullable String field goes through bindNull and
        // is stored as SQL NULL.
        if (value.model_title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.model_title);
        }
        // Numeric fields are bound straight through with no null branch.
        stmt.bindLong(3, value.create_time);
        stmt.bindLong(4, value.update_time);
        stmt.bindLong(5, value.model_status);
        if (value.model_pic_path == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.model_pic_path);
        }
        if (value.model_order == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.model_order);
        }
        if (value.model_xml_path == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.model_xml_path);
        }
        if (value.model_up == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.model_up);
        }
        if (value.model_name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.model_name);
        }
        if (value.model_video_path == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.model_video_path);
        }
        if (value.x_number == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.x_number);
        }
        // last_access_time sits between string columns, so its index 13 must stay aligned with the
        // column list.
        stmt.bindLong(13, value.last_access_time);
        if (value.model_pic_local_path == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.model_pic_local_path);
        }
        if (value.model_video_local_path == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.model_video_local_path);
        }
        if (value.model_xml_local_path == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.model_xml_local_path);
        }
        if (value.model_gui_local_path == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.model_gui_local_path);
        }
        if (value.model_gui_local_pic == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.model_gui_local_pic);
        }
      }
    };
    this.__deletionAdapterOfRoleConfiguration = new EntityDeletionOrUpdateAdapter<RoleConfiguration>(__db) {
      @Override
      public String createQuery() {
        // Only model_id is matched, so the other fields of the entity passed in have no effect on
        // which row is deleted.
        return "DELETE FROM `role_configurations` WHERE `model_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoleConfiguration value) {
        stmt.bindLong(1, value.model_id);
      }
    };
    this.__updateAdapterOfRoleConfiguration = new EntityDeletionOrUpdateAdapter<RoleConfiguration>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, so a field left null on the entity overwrites the stored value
        // with NULL. OR ABORT makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `role_configurations` SET `model_id` = ?,`model_title` = ?,`create_time` = ?,`update_time` = ?,`model_status` = ?,`model_pic_path` = ?,`model_order` = ?,`model_xml_path` = ?,`model_up` = ?,`model_name` = ?,`model_video_path` = ?,`x_number` = ?,`last_access_time` = ?,`model_pic_local_path` = ?,`model_video_local_path` = ?,`model_xml_local_path` = ?,`model_gui_local_path` = ?,`model_gui_local_pic` = ? WHERE `model_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoleConfiguration value) {
        // Slots 1 to 18 repeat the insert binding exactly; slot 19 is the WHERE key.
        stmt.bindLong(1, value.model_id);
        if (value.model_title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.model_title);
        }
        stmt.bindLong(3, value.create_time);
        stmt.bindLong(4, value.update_time);
        stmt.bindLong(5, value.model_status);
        if (value.model_pic_path == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.model_pic_path);
        }
        if (value.model_order == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.model_order);
        }
        if (value.model_xml_path == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.model_xml_path);
        }
        if (value.model_up == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.model_up);
        }
        if (value.model_name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.model_name);
        }
        if (value.model_video_path == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.model_video_path);
        }
        if (value.x_number == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.x_number);
        }
        stmt.bindLong(13, value.last_access_time);
        if (value.model_pic_local_path == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.model_pic_local_path);
        }
        if (value.model_video_local_path == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.model_video_local_path);
        }
        if (value.model_xml_local_path == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.model_xml_local_path);
        }
        if (value.model_gui_local_path == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.model_gui_local_path);
        }
        if (value.model_gui_local_pic == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.model_gui_local_pic);
        }
        // Binding the same model_id into both SET and WHERE leaves the key unchanged. If no row
        // has this model_id, nothing is updated and the count is 0.
        stmt.bindLong(19, value.model_id);
      }
    };
  }

  @Override
  public Long insertRoleConfiguration(RoleConfiguration roleConfiguration) {
    // Opening the transaction before the insert means a failure leaves no partial write behind.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row.
      long _result = __insertionAdapterOfRoleConfiguration.insertAndReturnId(roleConfiguration);
      // Must run before the return. If the insert throws, this line is skipped and endTransaction
      // in finally rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertRoleConfigurations(RoleConfiguration... roleConfigurations) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so either all of them are written or none are.
      // Passing three entities returns three ids in argument order.
      List<Long> _result = __insertionAdapterOfRoleConfiguration.insertAndReturnIdsList(roleConfigurations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRoleConfiguration(RoleConfiguration roleConfiguration) {
    // Starts at 0 and adds the adapter's affected-row count. Deleting a model_id with no row
    // returns 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      int _result = __deletionAdapterOfRoleConfiguration.handle(roleConfiguration);
      _total +=_result;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRoleConfigurations(RoleConfiguration... roleConfigurations) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows affected per entity. Passing two entities where only one
      // exists in the table returns 1.
      int _result = __deletionAdapterOfRoleConfiguration.handleMultiple(roleConfigurations);
      _total +=_result;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateRoleConfiguration(RoleConfiguration roleConfiguration) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 when a row with this model_id was rewritten, and 0 when none exists.
      int _result = __updateAdapterOfRoleConfiguration.handle(roleConfiguration);
      _total +=_result;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateRoleConfigurations(RoleConfiguration... roleConfigurations) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts are summed across entities. An entity missing from the table adds 0 without
      // aborting the others.
      int _result = __updateAdapterOfRoleConfiguration.handleMultiple(roleConfigurations);
      _total +=_result;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RoleConfiguration> getAllRoleConfiguration() {
    final String _sql = "SELECT * FROM role_configurations";
    // The second argument is the number of bind parameters, 0 here. The pooled query must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once, before the loop. getColumnIndexOrThrow fails fast if
      // the table lacks any of the 18 expected columns.
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfModelTitle = _cursor.getColumnIndexOrThrow("model_title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfModelStatus = _cursor.getColumnIndexOrThrow("model_status");
      final int _cursorIndexOfModelPicPath = _cursor.getColumnIndexOrThrow("model_pic_path");
      final int _cursorIndexOfModelOrder = _cursor.getColumnIndexOrThrow("model_order");
      final int _cursorIndexOfModelXmlPath = _cursor.getColumnIndexOrThrow("model_xml_path");
      final int _cursorIndexOfModelUp = _cursor.getColumnIndexOrThrow("model_up");
      final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("model_name");
      final int _cursorIndexOfModelVideoPath = _cursor.getColumnIndexOrThrow("model_video_path");
      final int _cursorIndexOfXNumber = _cursor.getColumnIndexOrThrow("x_number");
      final int _cursorIndexOfLastAccessTime = _cursor.getColumnIndexOrThrow("last_access_time");
      final int _cursorIndexOfModelPicLocalPath = _cursor.getColumnIndexOrThrow("model_pic_local_path");
      final int _cursorIndexOfModelVideoLocalPath = _cursor.getColumnIndexOrThrow("model_video_local_path");
      final int _cursorIndexOfModelXmlLocalPath = _cursor.getColumnIndexOrThrow("model_xml_local_path");
      final int _cursorIndexOfModelGuiLocalPath = _cursor.getColumnIndexOrThrow("model_gui_local_path");
      final int _cursorIndexOfModelGuiLocalPic = _cursor.getColumnIndexOrThrow("model_gui_local_pic");
      // Pre-sized to the cursor's row count, so filling it does not need to grow the list.
      final List<RoleConfiguration> _result = new ArrayList<RoleConfiguration>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty table skips the loop and returns an
      // empty list, not null.
      while(_cursor.moveToNext()) {
        final RoleConfiguration _item;
        _item = new RoleConfiguration();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        // getString returns null for a NULL column, so nulls stored by the insert adapter come
        // back as null fields.
        _item.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _item.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _item.model_order = _cursor.getString(_cursorIndexOfModelOrder);
        _item.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _item.model_up = _cursor.getString(_cursorIndexOfModelUp);
        _item.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item.model_video_path = _cursor.getString(_cursorIndexOfModelVideoPath);
        _item.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _item.last_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _item.model_pic_local_path = _cursor.getString(_cursorIndexOfModelPicLocalPath);
        _item.model_video_local_path = _cursor.getString(_cursorIndexOfModelVideoLocalPath);
        _item.model_xml_local_path = _cursor.getString(_cursorIndexOfModelXmlLocalPath);
        _item.model_gui_local_path = _cursor.getString(_cursorIndexOfModelGuiLocalPath);
        _item.model_gui_local_pic = _cursor.getString(_cursorIndexOfModelGuiLocalPic);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RoleConfiguration getRoleConfigurationById(int configuration_id) {
    final String _sql = "SELECT * FROM role_configurations WHERE model_id = ?";
    // One bind parameter, for the model_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind positions are 1-based, so the single placeholder is index 1.
    _statement.bindLong(_argIndex, configuration_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("model_id");
      final int _cursorIndexOfModelTitle = _cursor.getColumnIndexOrThrow("model_title");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfModelStatus = _cursor.getColumnIndexOrThrow("model_status");
      final int _cursorIndexOfModelPicPath = _cursor.getColumnIndexOrThrow("model_pic_path");
      final int _cursorIndexOfModelOrder = _cursor.getColumnIndexOrThrow("model_order");
      final int _cursorIndexOfModelXmlPath = _cursor.getColumnIndexOrThrow("model_xml_path");
      final int _cursorIndexOfModelUp = _cursor.getColumnIndexOrThrow("model_up");
      final int _cursorIndexOfModelName = _cursor.getColumnIndexOrThrow("model_name");
      final int _cursorIndexOfModelVideoPath = _cursor.getColumnIndexOrThrow("model_video_path");
      final int _cursorIndexOfXNumber = _cursor.getColumnIndexOrThrow("x_number");
      final int _cursorIndexOfLastAccessTime = _cursor.getColumnIndexOrThrow("last_access_time");
      final int _cursorIndexOfModelPicLocalPath = _cursor.getColumnIndexOrThrow("model_pic_local_path");
      final int _cursorIndexOfModelVideoLocalPath = _cursor.getColumnIndexOrThrow("model_video_local_path");
      final int _cursorIndexOfModelXmlLocalPath = _cursor.getColumnIndexOrThrow("model_xml_local_path");
      final int _cursorIndexOfModelGuiLocalPath = _cursor.getColumnIndexOrThrow("model_gui_local_path");
      final int _cursorIndexOfModelGuiLocalPic = _cursor.getColumnIndexOrThrow("model_gui_local_pic");
      final RoleConfiguration _result;
      // moveToFirst is false when no row matches, giving null. Otherwise only the first row is
      // read.
      if(_cursor.moveToFirst()) {
        _result = new RoleConfiguration();
        _result.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _result.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _result.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _result.model_order = _cursor.getString(_cursorIndexOfModelOrder);
        _result.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _result.model_up = _cursor.getString(_cursorIndexOfModelUp);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.model_video_path = _cursor.getString(_cursorIndexOfModelVideoPath);
        _result.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _result.last_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _result.model_pic_local_path = _cursor.getString(_cursorIndexOfModelPicLocalPath);
        _result.model_video_local_path = _cursor.getString(_cursorIndexOfModelVideoLocalPath);
        _result.model_xml_local_path = _cursor.getString(_cursorIndexOfModelXmlLocalPath);
        _result.model_gui_local_path = _cursor.getString(_cursorIndexOfModelGuiLocalPath);
        _result.model_gui_local_pic = _cursor.getString(_cursorIndexOfModelGuiLocalPic);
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
  public Long getMaxUpdateTime() {
    final String _sql = "SELECT MAX (update_time) FROM role_configurations";
    // No bind parameters are needed for the aggregate query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      // An aggregate without GROUP BY still returns one row on an empty table, holding NULL.
      if(_cursor.moveToFirst()) {
        // Checking for NULL first means an empty table yields null rather than a number read from
        // a NULL cell.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        // Reached only if the cursor has no row at all.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
