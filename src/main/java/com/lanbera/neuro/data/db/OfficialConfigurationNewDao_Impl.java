/*
 * Stores and reads OfficialConfiguration2 objects in the SQLite table new_official_configurations
 * through a Room database handle. The constructor builds three statement adapters once:
 * insert-or-replace, delete by model_id, and update by model_id. Every write method runs its
 * adapter inside a transaction that commits only if the adapter call returns normally. Every read
 * method acquires a pooled query, walks the cursor, and copies each row column by column into a
 * new entity, then closes the cursor and releases the query in a finally block. The bind positions
 * in each adapter must match the column order written in its SQL string.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.data.entity.OfficialConfiguration2;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calls on them are unchecked; the suppression
 * keeps those warnings quiet across the class.
 */
@SuppressWarnings("unchecked")
public final class OfficialConfigurationNewDao_Impl implements OfficialConfigurationNewDao {
  /**
   * The single database that every adapter is bound to and every query in this class runs against;
   * transactions are begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that clashes with an existing one on a unique
   * constraint is removed and the new row written instead of the insert failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOfficialConfiguration2;

  /**
   * Matches rows only by model_id, so the other fields of the entity passed in play no part in
   * choosing what is deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOfficialConfiguration2;

  /**
   * Rewrites every column of the row whose model_id equals the entity's; UPDATE OR ABORT makes a
   * constraint violation abort that statement rather than replace or skip rows.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOfficialConfiguration2;

  /**
   * Only creates the adapters; no SQL runs here, and statements are compiled lazily by the
   * adapters when first used.
   */
  public OfficialConfigurationNewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfficialConfiguration2 = new EntityInsertionAdapter<OfficialConfiguration2>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders in a fixed column order; bind below fills them by position, so
        // adding or moving a column means changing both this string and every bindX index
        // together.
        return "INSERT OR REPLACE INTO `new_official_configurations`(`model_id`,`model_title`,`create_time`,`update_time`,`model_status`,`model_pic_path`,`model_order`,`model_xml_path`,`model_up`,`model_name`,`model_video_path`,`x_number`,`last_access_time`,`app_zip`,`directory_thumb_pic`,`brain_zip`,`office_score`,`cot_count`,`pro_num`,`user_score`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficialConfiguration2 value) {
        // model_id goes to position 1, which the delete and update adapters also use as their
        // lookup key.
        stmt.bindLong(1, value.model_id);
        if (value.model_title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.model_title);
        }
        // The two timestamps are bound as longs at positions 3 and 4;
        // getOfficialConfigurationsByUpdateTime and getMaxUpdateTime both read position 4's
        // column.
        stmt.bindLong(3, value.create_time);
        stmt.bindLong(4, value.update_time);
        stmt.bindLong(5, value.model_status);
        if (value.model_pic_path == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.model_pic_path);
        }
        // model_order at position 7 is the column getOfficialConfigurationsByHot sorts on.
        stmt.bindLong(7, value.model_order);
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
        // last_access_time at position 13 is the sort key for
        // getOfficialConfigurationsByAccessTime.
        stmt.bindLong(13, value.last_access_time);
        if (value.app_zip == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.app_zip);
        }
        if (value.directory_thumb_pic == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.directory_thumb_pic);
        }
        if (value.brain_zip == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.brain_zip);
        }
        if (value.office_score == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.office_score);
        }
        stmt.bindLong(18, value.cot_count);
        // pro_num at position 19 is the column getOfficialConfigurationByProNumber filters on.
        stmt.bindLong(19, value.pro_num);
        // user_score is widened to double for binding and read back later with getFloat, so a
        // float value survives the round trip unchanged.
        stmt.bindDouble(20, value.user_score);
      }
    };
    this.__deletionAdapterOfOfficialConfiguration2 = new EntityDeletionOrUpdateAdapter<OfficialConfiguration2>(__db) {
      @Override
      public String createQuery() {
        // One placeholder, the key; a row count of zero from this statement means no row had that
        // model_id.
        return "DELETE FROM `new_official_configurations` WHERE `model_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficialConfiguration2 value) {
        // Only the key is bound; nothing else in the entity has to be filled in for a delete to
        // work.
        stmt.bindLong(1, value.model_id);
      }
    };
    this.__updateAdapterOfOfficialConfiguration2 = new EntityDeletionOrUpdateAdapter<OfficialConfiguration2>(__db) {
      @Override
      public String createQuery() {
        // Twenty-one placeholders: twenty in the SET list, in the same order as the insert, plus
        // the model_id in the WHERE clause.
        return "UPDATE OR ABORT `new_official_configurations` SET `model_id` = ?,`model_title` = ?,`create_time` = ?,`update_time` = ?,`model_status` = ?,`model_pic_path` = ?,`model_order` = ?,`model_xml_path` = ?,`model_up` = ?,`model_name` = ?,`model_video_path` = ?,`x_number` = ?,`last_access_time` = ?,`app_zip` = ?,`directory_thumb_pic` = ?,`brain_zip` = ?,`office_score` = ?,`cot_count` = ?,`pro_num` = ?,`user_score` = ? WHERE `model_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficialConfiguration2 value) {
        // Positions 1 to 20 are bound exactly as in the insertion adapter, including the null
        // checks on every String field.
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
        stmt.bindLong(7, value.model_order);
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
        if (value.app_zip == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.app_zip);
        }
        if (value.directory_thumb_pic == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.directory_thumb_pic);
        }
        if (value.brain_zip == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.brain_zip);
        }
        if (value.office_score == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.office_score);
        }
        stmt.bindLong(18, value.cot_count);
        stmt.bindLong(19, value.pro_num);
        // As in the insert, user_score is bound as a double and read back elsewhere as a float.
        stmt.bindDouble(20, value.user_score);
        // Position 21 is the WHERE key and takes the same model_id as position 1, so an update can
        // never move a row to a different key; it only rewrites the row already holding that id.
        stmt.bindLong(21, value.model_id);
      }
    };
  }

  /**
   * Returns the SQLite row id of the written row. The transaction commits only after the insert
   * returns; if it throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
   * back.
   */
  @Override
  public Long insertOfficialConfiguration(final OfficialConfiguration2 configuration) {
    __db.beginTransaction();
    try {
      // With INSERT OR REPLACE a clashing row is replaced, so the id returned belongs to the new
      // row even when one with the same key existed.
      Long _result = __insertionAdapterOfOfficialConfiguration2.insertAndReturnId(configuration);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given entities in one transaction, so an exception on any of them rolls back the
   * ones already written in this call.
   */
  @Override
  public List<Long> insertOfficialConfigurations(OfficialConfiguration2... configurations) {
    __db.beginTransaction();
    try {
      // The returned list holds one row id per entity, in the same order as the array; an empty
      // array yields an empty list and writes nothing.
      List<Long> _result = __insertionAdapterOfOfficialConfiguration2.insertAndReturnIdsList(configurations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were removed: 1 when a row with this model_id existed, 0 when none did.
   */
  @Override
  public int deleteOfficialConfiguration(OfficialConfiguration2 configuration) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle runs the compiled DELETE once and returns its affected-row count, which is added to
      // the zero starting total.
      _total +=__deletionAdapterOfOfficialConfiguration2.handle(configuration);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by its model_id inside one transaction and returns the sum of affected
   * rows; for example ids 3, 3 and 8 with only 3 present give 1 + 0 + 0 = 1.
   */
  @Override
  public int deleteOfficialConfigurations(OfficialConfiguration2... configurations) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple reuses the same compiled statement for each entity, rebinding it per item
      // and summing the counts.
      _total +=__deletionAdapterOfOfficialConfiguration2.handleMultiple(configurations);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 0 when no row has the entity's model_id, since an update
   * never inserts a missing row.
   */
  @Override
  public int updateOfficialConfiguration(OfficialConfiguration2 configuration) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // A constraint violation here throws, which skips the commit so the finally block rolls the
      // transaction back.
      _total +=__updateAdapterOfOfficialConfiguration2.handle(configuration);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity by its own model_id in one transaction and returns the total count; an
   * exception on any entity rolls back all of them.
   */
  @Override
  public int updateOfficialConfigurations(OfficialConfiguration2... configurations) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfOfficialConfiguration2.handleMultiple(configurations);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in the table; with no ORDER BY the list order is whatever SQLite yields and
   * must not be relied on.
   */
  @Override
  public List<OfficialConfiguration2> getAllOfficialConfiguration() {
    final String _sql = "SELECT * FROM new_official_configurations";
    // Takes a query object from Room's shared pool with zero arguments; it has to be released
    // afterwards, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs outside any transaction opened by this class; the cursor is owned here and must be
    // closed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent from the result.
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
      final int _cursorIndexOfAppZip = _cursor.getColumnIndexOrThrow("app_zip");
      final int _cursorIndexOfDirectoryThumbPic = _cursor.getColumnIndexOrThrow("directory_thumb_pic");
      final int _cursorIndexOfBrainZip = _cursor.getColumnIndexOrThrow("brain_zip");
      final int _cursorIndexOfOfficeScore = _cursor.getColumnIndexOrThrow("office_score");
      final int _cursorIndexOfCotCount = _cursor.getColumnIndexOrThrow("cot_count");
      final int _cursorIndexOfProNum = _cursor.getColumnIndexOrThrow("pro_num");
      final int _cursorIndexOfUserScore = _cursor.getColumnIndexOrThrow("user_score");
      // The list is presized to the cursor's row count so it does not grow while filling.
      final List<OfficialConfiguration2> _result = new ArrayList<OfficialConfiguration2>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; an empty table
      // leaves the loop unentered and returns an empty list, not null.
      while(_cursor.moveToNext()) {
        final OfficialConfiguration2 _item;
        _item = new OfficialConfiguration2();
        // model_id is read back as an int even though it was bound as a long.
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        // getString yields null for a SQL NULL, matching the bindNull used on write for null
        // String fields.
        _item.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _item.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _item.model_order = _cursor.getInt(_cursorIndexOfModelOrder);
        _item.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _item.model_up = _cursor.getString(_cursorIndexOfModelUp);
        _item.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item.model_video_path = _cursor.getString(_cursorIndexOfModelVideoPath);
        _item.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _item.last_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _item.app_zip = _cursor.getString(_cursorIndexOfAppZip);
        _item.directory_thumb_pic = _cursor.getString(_cursorIndexOfDirectoryThumbPic);
        _item.brain_zip = _cursor.getString(_cursorIndexOfBrainZip);
        _item.office_score = _cursor.getString(_cursorIndexOfOfficeScore);
        _item.cot_count = _cursor.getInt(_cursorIndexOfCotCount);
        _item.pro_num = _cursor.getInt(_cursorIndexOfProNum);
        // The value was stored as a double and is narrowed here back to float.
        _item.user_score = _cursor.getFloat(_cursorIndexOfUserScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query sit in finally so both happen even when
      // a column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows sorted by model_order, largest first; for example values 5, 9 and 2 come back
   * as 9, 5, 2, and rows with equal values have no defined relative order.
   */
  @Override
  public List<OfficialConfiguration2> getOfficialConfigurationsByHot() {
    // The trailing space in the SQL has no effect on the result.
    final String _sql = "SELECT * FROM new_official_configurations ORDER BY model_order DESC ";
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
      final int _cursorIndexOfAppZip = _cursor.getColumnIndexOrThrow("app_zip");
      final int _cursorIndexOfDirectoryThumbPic = _cursor.getColumnIndexOrThrow("directory_thumb_pic");
      final int _cursorIndexOfBrainZip = _cursor.getColumnIndexOrThrow("brain_zip");
      final int _cursorIndexOfOfficeScore = _cursor.getColumnIndexOrThrow("office_score");
      final int _cursorIndexOfCotCount = _cursor.getColumnIndexOrThrow("cot_count");
      final int _cursorIndexOfProNum = _cursor.getColumnIndexOrThrow("pro_num");
      final int _cursorIndexOfUserScore = _cursor.getColumnIndexOrThrow("user_score");
      final List<OfficialConfiguration2> _result = new ArrayList<OfficialConfiguration2>(_cursor.getCount());
      // Each row becomes a new entity object; no instance is reused between rows.
      while(_cursor.moveToNext()) {
        final OfficialConfiguration2 _item;
        _item = new OfficialConfiguration2();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _item.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _item.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _item.model_order = _cursor.getInt(_cursorIndexOfModelOrder);
        _item.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _item.model_up = _cursor.getString(_cursorIndexOfModelUp);
        _item.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item.model_video_path = _cursor.getString(_cursorIndexOfModelVideoPath);
        _item.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _item.last_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _item.app_zip = _cursor.getString(_cursorIndexOfAppZip);
        _item.directory_thumb_pic = _cursor.getString(_cursorIndexOfDirectoryThumbPic);
        _item.brain_zip = _cursor.getString(_cursorIndexOfBrainZip);
        _item.office_score = _cursor.getString(_cursorIndexOfOfficeScore);
        _item.cot_count = _cursor.getInt(_cursorIndexOfCotCount);
        _item.pro_num = _cursor.getInt(_cursorIndexOfProNum);
        _item.user_score = _cursor.getFloat(_cursorIndexOfUserScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows sorted by last_access_time, largest value first, using the same
   * column-by-column mapping as the other list queries.
   */
  @Override
  public List<OfficialConfiguration2> getOfficialConfigurationsByAccessTime() {
    final String _sql = "SELECT * FROM new_official_configurations ORDER BY last_access_time DESC ";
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
      // The sort column is read back as a long, the same type it was bound with.
      final int _cursorIndexOfLastAccessTime = _cursor.getColumnIndexOrThrow("last_access_time");
      final int _cursorIndexOfAppZip = _cursor.getColumnIndexOrThrow("app_zip");
      final int _cursorIndexOfDirectoryThumbPic = _cursor.getColumnIndexOrThrow("directory_thumb_pic");
      final int _cursorIndexOfBrainZip = _cursor.getColumnIndexOrThrow("brain_zip");
      final int _cursorIndexOfOfficeScore = _cursor.getColumnIndexOrThrow("office_score");
      final int _cursorIndexOfCotCount = _cursor.getColumnIndexOrThrow("cot_count");
      final int _cursorIndexOfProNum = _cursor.getColumnIndexOrThrow("pro_num");
      final int _cursorIndexOfUserScore = _cursor.getColumnIndexOrThrow("user_score");
      final List<OfficialConfiguration2> _result = new ArrayList<OfficialConfiguration2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfficialConfiguration2 _item;
        _item = new OfficialConfiguration2();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _item.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _item.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _item.model_order = _cursor.getInt(_cursorIndexOfModelOrder);
        _item.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _item.model_up = _cursor.getString(_cursorIndexOfModelUp);
        _item.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item.model_video_path = _cursor.getString(_cursorIndexOfModelVideoPath);
        _item.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _item.last_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _item.app_zip = _cursor.getString(_cursorIndexOfAppZip);
        _item.directory_thumb_pic = _cursor.getString(_cursorIndexOfDirectoryThumbPic);
        _item.brain_zip = _cursor.getString(_cursorIndexOfBrainZip);
        _item.office_score = _cursor.getString(_cursorIndexOfOfficeScore);
        _item.cot_count = _cursor.getInt(_cursorIndexOfCotCount);
        _item.pro_num = _cursor.getInt(_cursorIndexOfProNum);
        _item.user_score = _cursor.getFloat(_cursorIndexOfUserScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows sorted by update_time, largest value first; ties have no defined order.
   */
  @Override
  public List<OfficialConfiguration2> getOfficialConfigurationsByUpdateTime() {
    final String _sql = "SELECT * FROM new_official_configurations ORDER BY update_time DESC ";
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
      final int _cursorIndexOfAppZip = _cursor.getColumnIndexOrThrow("app_zip");
      final int _cursorIndexOfDirectoryThumbPic = _cursor.getColumnIndexOrThrow("directory_thumb_pic");
      final int _cursorIndexOfBrainZip = _cursor.getColumnIndexOrThrow("brain_zip");
      final int _cursorIndexOfOfficeScore = _cursor.getColumnIndexOrThrow("office_score");
      final int _cursorIndexOfCotCount = _cursor.getColumnIndexOrThrow("cot_count");
      final int _cursorIndexOfProNum = _cursor.getColumnIndexOrThrow("pro_num");
      final int _cursorIndexOfUserScore = _cursor.getColumnIndexOrThrow("user_score");
      // An empty table produces an empty list here as well, never null.
      final List<OfficialConfiguration2> _result = new ArrayList<OfficialConfiguration2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfficialConfiguration2 _item;
        _item = new OfficialConfiguration2();
        _item.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _item.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _item.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _item.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _item.model_order = _cursor.getInt(_cursorIndexOfModelOrder);
        _item.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _item.model_up = _cursor.getString(_cursorIndexOfModelUp);
        _item.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item.model_video_path = _cursor.getString(_cursorIndexOfModelVideoPath);
        _item.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _item.last_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _item.app_zip = _cursor.getString(_cursorIndexOfAppZip);
        _item.directory_thumb_pic = _cursor.getString(_cursorIndexOfDirectoryThumbPic);
        _item.brain_zip = _cursor.getString(_cursorIndexOfBrainZip);
        _item.office_score = _cursor.getString(_cursorIndexOfOfficeScore);
        _item.cot_count = _cursor.getInt(_cursorIndexOfCotCount);
        _item.pro_num = _cursor.getInt(_cursorIndexOfProNum);
        _item.user_score = _cursor.getFloat(_cursorIndexOfUserScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose model_id equals the argument, or null if there is none.
   */
  @Override
  public OfficialConfiguration2 getOfficialConfigurationById(int configuration_id) {
    final String _sql = "SELECT * FROM new_official_configurations WHERE model_id = ?";
    // One argument slot is reserved in the pooled query for the id bound next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding; argument slots are numbered from 1.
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
      final int _cursorIndexOfAppZip = _cursor.getColumnIndexOrThrow("app_zip");
      final int _cursorIndexOfDirectoryThumbPic = _cursor.getColumnIndexOrThrow("directory_thumb_pic");
      final int _cursorIndexOfBrainZip = _cursor.getColumnIndexOrThrow("brain_zip");
      final int _cursorIndexOfOfficeScore = _cursor.getColumnIndexOrThrow("office_score");
      final int _cursorIndexOfCotCount = _cursor.getColumnIndexOrThrow("cot_count");
      final int _cursorIndexOfProNum = _cursor.getColumnIndexOrThrow("pro_num");
      final int _cursorIndexOfUserScore = _cursor.getColumnIndexOrThrow("user_score");
      final OfficialConfiguration2 _result;
      // moveToFirst returns false when the query found no row, which selects the null result; only
      // the first row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new OfficialConfiguration2();
        _result.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _result.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _result.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _result.model_order = _cursor.getInt(_cursorIndexOfModelOrder);
        _result.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _result.model_up = _cursor.getString(_cursorIndexOfModelUp);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.model_video_path = _cursor.getString(_cursorIndexOfModelVideoPath);
        _result.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _result.last_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _result.app_zip = _cursor.getString(_cursorIndexOfAppZip);
        _result.directory_thumb_pic = _cursor.getString(_cursorIndexOfDirectoryThumbPic);
        _result.brain_zip = _cursor.getString(_cursorIndexOfBrainZip);
        _result.office_score = _cursor.getString(_cursorIndexOfOfficeScore);
        _result.cot_count = _cursor.getInt(_cursorIndexOfCotCount);
        _result.pro_num = _cursor.getInt(_cursorIndexOfProNum);
        _result.user_score = _cursor.getFloat(_cursorIndexOfUserScore);
      } else {
        // A null return is the only signal of a missing id, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row whose pro_num equals the argument, or null if none matches.
   */
  @Override
  public OfficialConfiguration2 getOfficialConfigurationByProNumber(int pro_num) {
    // The filter is on pro_num, which nothing in this class keeps unique; if several rows share a
    // value only the first is returned, and with no ORDER BY which row comes first is not defined.
    final String _sql = "SELECT * FROM new_official_configurations WHERE pro_num = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pro_num);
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
      final int _cursorIndexOfAppZip = _cursor.getColumnIndexOrThrow("app_zip");
      final int _cursorIndexOfDirectoryThumbPic = _cursor.getColumnIndexOrThrow("directory_thumb_pic");
      final int _cursorIndexOfBrainZip = _cursor.getColumnIndexOrThrow("brain_zip");
      final int _cursorIndexOfOfficeScore = _cursor.getColumnIndexOrThrow("office_score");
      final int _cursorIndexOfCotCount = _cursor.getColumnIndexOrThrow("cot_count");
      final int _cursorIndexOfProNum = _cursor.getColumnIndexOrThrow("pro_num");
      final int _cursorIndexOfUserScore = _cursor.getColumnIndexOrThrow("user_score");
      final OfficialConfiguration2 _result;
      // As with the id lookup, a false result from moveToFirst means no match and produces null.
      if(_cursor.moveToFirst()) {
        _result = new OfficialConfiguration2();
        _result.model_id = _cursor.getInt(_cursorIndexOfModelId);
        _result.model_title = _cursor.getString(_cursorIndexOfModelTitle);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.model_status = _cursor.getInt(_cursorIndexOfModelStatus);
        _result.model_pic_path = _cursor.getString(_cursorIndexOfModelPicPath);
        _result.model_order = _cursor.getInt(_cursorIndexOfModelOrder);
        _result.model_xml_path = _cursor.getString(_cursorIndexOfModelXmlPath);
        _result.model_up = _cursor.getString(_cursorIndexOfModelUp);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.model_video_path = _cursor.getString(_cursorIndexOfModelVideoPath);
        _result.x_number = _cursor.getString(_cursorIndexOfXNumber);
        _result.last_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _result.app_zip = _cursor.getString(_cursorIndexOfAppZip);
        _result.directory_thumb_pic = _cursor.getString(_cursorIndexOfDirectoryThumbPic);
        _result.brain_zip = _cursor.getString(_cursorIndexOfBrainZip);
        _result.office_score = _cursor.getString(_cursorIndexOfOfficeScore);
        _result.cot_count = _cursor.getInt(_cursorIndexOfCotCount);
        _result.pro_num = _cursor.getInt(_cursorIndexOfProNum);
        _result.user_score = _cursor.getFloat(_cursorIndexOfUserScore);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest update_time in the table, or null when the table is empty; for example
   * rows with 100 and 250 give 250.
   */
  @Override
  public Long getMaxUpdateTime() {
    // An aggregate without GROUP BY always returns exactly one row, holding NULL when there are no
    // rows to aggregate.
    final String _sql = "SELECT MAX (update_time) FROM new_official_configurations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // The NULL is checked explicitly so an empty table maps to a null Long rather than a
        // number read from a NULL column.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        // Kept for a cursor with no row at all, which this aggregate does not normally produce;
        // the result is null just as for an empty table.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when reading
      // the value throws.
      _cursor.close();
      _statement.release();
    }
  }
}
