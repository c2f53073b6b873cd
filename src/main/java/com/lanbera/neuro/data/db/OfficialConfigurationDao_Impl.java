/*
 * Stores and reads OfficialConfiguration rows in the official_configurations table of a Room
 * database. The constructor builds three statement adapters over the shared database. The
 * insert-or-replace and update adapters map eighteen columns to numbered SQL parameters, and the
 * delete adapter binds only model_id. Every write method opens a transaction, hands the entity or
 * array to one adapter, marks success and ends the transaction, so an exception thrown before
 * success is marked rolls back that call's changes. Read methods run a fixed SELECT without
 * opening a transaction of their own, look up each column index by name, copy each row into a new
 * entity, and close the cursor and release the pooled query in a finally block.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.data.entity.OfficialConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OfficialConfigurationDao with fixed SQL strings. The column names in those strings
 * and the bind positions must stay in step with the table schema: a renamed column makes
 * getColumnIndexOrThrow throw at read time, and a shifted position writes a value into the wrong
 * column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfficialConfigurationDao_Impl implements OfficialConfigurationDao {
  // Database that every adapter and query runs against; its transactions wrap each write call in
  // this class.
  private final RoomDatabase __db;

  // INSERT OR REPLACE statement, shared by the single and the varargs insert methods.
  private final EntityInsertionAdapter __insertionAdapterOfOfficialConfiguration;

  // Delete-by-model_id statement, shared by both delete methods.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOfficialConfiguration;

  // Update-by-model_id statement, shared by both update methods.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOfficialConfiguration;

  // The adapters hold only SQL text and binding code, and no statement runs until a DAO method is
  // called.
  public OfficialConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfficialConfiguration = new EntityInsertionAdapter<OfficialConfiguration>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary-key
        // constraint makes SQLite delete the old row and then insert. The call overwrites instead
        // of failing.
        return "INSERT OR REPLACE INTO `official_configurations`(`model_id`,`model_title`,`create_time`,`update_time`,`model_status`,`model_pic_path`,`model_order`,`model_xml_path`,`model_up`,`model_name`,`model_video_path`,`x_number`,`last_access_time`,`model_pic_local_path`,`model_video_local_path`,`model_xml_local_path`,`model_gui_local_path`,`model_gui_local_pic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficialConfiguration value) {
        stmt.bindLong(1, value.model_id);
        if (value.model_title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.model_title);
        }
        // create_time, update_time and model_status, like model_id, go through bindLong with no
        // null check and are stored as 64-bit integers.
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
        // last_access_time sits at position 13, between x_number and model_pic_local_path,
        // matching its place in the column list. Moving it here without moving it in the SQL would
        // put its value in another column.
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
    this.__deletionAdapterOfOfficialConfiguration = new EntityDeletionOrUpdateAdapter<OfficialConfiguration>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on model_id. An object whose model_id matches no row deletes
        // nothing and adds 0 to the count.
        return "DELETE FROM `official_configurations` WHERE `model_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficialConfiguration value) {
        // Only model_id is bound, so a changed title or path on the passed object has no effect on
        // which row is removed.
        stmt.bindLong(1, value.model_id);
      }
    };
    this.__updateAdapterOfOfficialConfiguration = new EntityDeletionOrUpdateAdapter<OfficialConfiguration>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation during the update abort this statement and throw,
        // rather than replacing or ignoring. The row is chosen only by the WHERE model_id
        // parameter.
        return "UPDATE OR ABORT `official_configurations` SET `model_id` = ?,`model_title` = ?,`create_time` = ?,`update_time` = ?,`model_status` = ?,`model_pic_path` = ?,`model_order` = ?,`model_xml_path` = ?,`model_up` = ?,`model_name` = ?,`model_video_path` = ?,`x_number` = ?,`last_access_time` = ?,`model_pic_local_path` = ?,`model_video_local_path` = ?,`model_xml_local_path` = ?,`model_gui_local_path` = ?,`model_gui_local_pic` = ? WHERE `model_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficialConfiguration value) {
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
        // Position 19 reuses the model_id bound at position 1, so the row keeps its id. For an
        // object with model_id 7, every column of the row whose model_id is 7 is overwritten, and
        // any null string field is written as NULL. A row's model_id cannot be changed through
        // this statement.
        stmt.bindLong(19, value.model_id);
      }
    };
  }

  // Inserts one configuration and returns the row id that insertAndReturnId reports for it.
  @Override
  public Long insertOfficialConfiguration(final OfficialConfiguration configuration) {
    // Starts as null but is overwritten before the return; if the insert throws, the method exits
    // without returning.
    Long _result = null;
    __db.beginTransaction();
    try {
      _result = __insertionAdapterOfOfficialConfiguration.insertAndReturnId(configuration);
      // Success must be marked inside the try so that endTransaction commits. If insertAndReturnId
      // throws, this line is skipped and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given configurations in one transaction and returns their row ids in argument
  // order. If any insert throws, none of them is committed.
  @Override
  public List<Long> insertOfficialConfigurations(
      final OfficialConfiguration... configurations) {
    List<Long> _result = null;
    __db.beginTransaction();
    try {
      // The adapter runs the insert once per element and collects each row id into the list.
      _result = __insertionAdapterOfOfficialConfiguration.insertAndReturnIdsList(configurations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the rows whose model_id equals the object's and returns how many were removed, 0 when
  // none match.
  @Override
  public int deleteOfficialConfiguration(final OfficialConfiguration configuration) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the DELETE and returns the affected-row count. Because _total starts at 0, the
      // result is exactly that count.
      _total +=__deletionAdapterOfOfficialConfiguration.handle(configuration);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given configuration by model_id within one transaction and returns the summed
  // count. For example, three objects of which one has no stored row give 2. An exception on any
  // one of them rolls back every delete of this call.
  @Override
  public int deleteOfficialConfigurations(final OfficialConfiguration... configurations) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfOfficialConfiguration.handleMultiple(configurations);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row matching the object's model_id with all eighteen columns and returns the
  // number of rows changed. The result is 0 when no row has that id, and nothing is inserted in
  // that case.
  @Override
  public int updateOfficialConfiguration(final OfficialConfiguration configuration) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // A constraint failure throws from handle, so setTransactionSuccessful is skipped and
      // endTransaction rolls the transaction back.
      _total +=__updateAdapterOfOfficialConfiguration.handle(configuration);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each object in turn inside one transaction and adds up the rows each update changed.
  // For example, two matching objects and one unmatched give 2.
  @Override
  public int updateOfficialConfigurations(final OfficialConfiguration... configurations) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOfficialConfiguration.handleMultiple(configurations);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every stored configuration in whatever order SQLite yields them, since the query has
  // no ORDER BY. An empty table gives an empty list, not null.
  @Override
  public List<OfficialConfiguration> getAllOfficialConfiguration() {
    final String _sql = "SELECT * FROM official_configurations";
    // The 0 means the query has no parameters. The acquired object comes from a shared pool and
    // must be released once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * may return
      // columns in any order. A missing column throws IllegalArgumentException before any row is
      // read.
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
      // The cursor's row count sizes the list, so adding every row never has to grow it.
      final List<OfficialConfiguration> _result = new ArrayList<OfficialConfiguration>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop ends after the last row. An empty result skips the body.
      while(_cursor.moveToNext()) {
        final OfficialConfiguration _item;
        _item = new OfficialConfiguration();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        // A NULL text column comes back from getString as null, which is how a field written
        // through bindNull round-trips.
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
      // Runs whether the loop finishes or a read throws: the cursor is closed first, then the
      // pooled statement is returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every configuration sorted ascending by model_order. Rows with a NULL model_order come
  // first, because SQLite places NULL before all other values in ascending order.
  @Override
  public List<OfficialConfiguration> getOfficialConfigurationsByHot() {
    final String _sql = "SELECT * FROM official_configurations ORDER BY model_order ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Uses the same row mapping as getAllOfficialConfiguration, and only the ORDER BY differs. A
    // change to the column set must be repeated in every query method.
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
      final List<OfficialConfiguration> _result = new ArrayList<OfficialConfiguration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfficialConfiguration _item;
        _item = new OfficialConfiguration();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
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
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every configuration with the largest last_access_time first.
  @Override
  public List<OfficialConfiguration> getOfficialConfigurationsByAccessTime() {
    // Descending order: a row with last_access_time 200 comes before one with 100. Rows with equal
    // values have no defined order relative to each other.
    final String _sql = "SELECT * FROM official_configurations ORDER BY last_access_time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final List<OfficialConfiguration> _result = new ArrayList<OfficialConfiguration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfficialConfiguration _item;
        _item = new OfficialConfiguration();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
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
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every configuration ordered by update_time, largest first.
  @Override
  public List<OfficialConfiguration> getOfficialConfigurationsByUpdateTime() {
    // For stored update_time values 10, 30 and 20, the list comes back as 30, 20, 10.
    final String _sql = "SELECT * FROM official_configurations ORDER BY update_time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final List<OfficialConfiguration> _result = new ArrayList<OfficialConfiguration>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfficialConfiguration _item;
        _item = new OfficialConfiguration();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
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
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one configuration by model_id and returns it, or null when no row matches.
  @Override
  public OfficialConfiguration getOfficialConfigurationById(final int id) {
    final String _sql = "SELECT * FROM official_configurations WHERE model_id = ?";
    // One parameter slot is reserved, and _argIndex 1 binds the id to the single ? in the WHERE
    // clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
      final OfficialConfiguration _result;
      // Reads only the first row; any further rows with the same model_id are ignored. On an empty
      // cursor, moveToFirst returns false and the result is null.
      if(_cursor.moveToFirst()) {
        _result = new OfficialConfiguration();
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

  // Returns the largest update_time in the table, or null when the table is empty.
  @Override
  public Long getMaxUpdateTime() {
    // An aggregate without GROUP BY yields one row even on an empty table, with MAX giving NULL.
    // For rows with update_time 5 and 9, the single value is 9.
    final String _sql = "SELECT MAX (update_time) FROM official_configurations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // The explicit NULL check turns the empty-table result into a null Long. Callers can then
        // tell an empty table from a real maximum of 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        // Taken only when the cursor has no row at all, which the single-row MAX query does not
        // normally produce.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
