/*
 * Implements UserDao over a RoomDatabase by pairing three statement adapters, built once in the
 * constructor, with direct cursor reads for the two queries. Every write method wraps its adapter
 * call in the same transaction pattern: begin, run, mark successful, then end in a finally block.
 * If the adapter throws, the transaction is never marked successful and ending it rolls the work
 * back. The insert and update adapters bind UserInfo fields to numbered placeholders in the column
 * order of their SQL text, and the read methods map those same columns back into new UserInfo
 * objects by name.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.data.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Shared by all adapters and both queries; the write methods begin and end transactions on it,
  // and the read methods run their queries on it directly.
  private final RoomDatabase __db;

  // Built once and reused by insertUser and insertUsers.
  private final EntityInsertionAdapter __insertionAdapterOfUserInfo;

  // Binds only user_id, so every other field of the UserInfo passed in has no effect on which row
  // is deleted.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserInfo;

  // Rewrites every column of the row selected by user_id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserInfo;

  // The database must be the one holding the users table; each adapter is created against it and
  // prepares its statement from createQuery.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // On a uniqueness or primary key conflict, INSERT OR REPLACE deletes the existing row and
    // inserts the new one instead of failing, so inserting a user that already exists overwrites
    // it.
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // Lists 28 columns and 28 placeholders; placeholder n takes the value bound at index n in
        // bind below. A new column must be added to this list, to bind, and to the cursor mapping
        // in both query methods.
        return "INSERT OR REPLACE INTO `users`(`user_id`,`email`,`salt`,`head_path`,`mobile`,`nick_name`,`year`,`month`,`day`,`gender`,`login_time`,`birth`,`count`,`country`,`area`,`country_pre`,`thumb_count`,`share_count`,`comment_count`,`collect_count`,`com_score`,`region`,`language`,`model_number`,`sys_msg_read_record`,`sys_msg_delete_record`,`mod_count`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Numeric fields are bound directly with bindLong and have no null branch; each string
        // field goes through a null check so a null value is stored as SQL NULL via bindNull
        // instead of being passed to bindString.
        stmt.bindLong(1, value.user_id);
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.salt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.salt);
        }
        if (value.head_path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.head_path);
        }
        if (value.mobile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mobile);
        }
        if (value.nick_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nick_name);
        }
        if (value.year == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.year);
        }
        if (value.month == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.month);
        }
        if (value.day == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.day);
        }
        if (value.gender == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.gender);
        }
        if (value.login_time == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.login_time);
        }
        // Indexes 12 and 13 switch back to numeric binding for birth and count; the query methods
        // read these columns back with getInt.
        stmt.bindLong(12, value.birth);
        stmt.bindLong(13, value.count);
        if (value.country == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.country);
        }
        if (value.area == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.area);
        }
        if (value.country_pre == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.country_pre);
        }
        // Indexes 17 to 21 are the five numeric counter and score columns, in the same order as
        // the column list.
        stmt.bindLong(17, value.thumb_count);
        stmt.bindLong(18, value.share_count);
        stmt.bindLong(19, value.comment_count);
        stmt.bindLong(20, value.collect_count);
        stmt.bindLong(21, value.com_score);
        if (value.region == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.region);
        }
        if (value.language == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.language);
        }
        if (value.model_number == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.model_number);
        }
        if (value.sys_msg_read_record == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.sys_msg_read_record);
        }
        if (value.sys_msg_delete_record == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.sys_msg_delete_record);
        }
        // The last two indexes, 27 and 28, close the list with mod_count and type, matching the
        // final two placeholders.
        stmt.bindLong(27, value.mod_count);
        stmt.bindLong(28, value.type);
      }
    };
    // Produces one DELETE per UserInfo; an object whose user_id matches no row deletes nothing and
    // counts as 0 in the totals returned below.
    this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `users` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        stmt.bindLong(1, value.user_id);
      }
    };
    // Same field-to-index mapping as the insertion adapter for indexes 1 to 28, plus a 29th
    // placeholder for the WHERE clause.
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement with an exception; inside
        // updateUserInfo that skips setTransactionSuccessful, so the transaction rolls back.
        return "UPDATE OR ABORT `users` SET `user_id` = ?,`email` = ?,`salt` = ?,`head_path` = ?,`mobile` = ?,`nick_name` = ?,`year` = ?,`month` = ?,`day` = ?,`gender` = ?,`login_time` = ?,`birth` = ?,`count` = ?,`country` = ?,`area` = ?,`country_pre` = ?,`thumb_count` = ?,`share_count` = ?,`comment_count` = ?,`collect_count` = ?,`com_score` = ?,`region` = ?,`language` = ?,`model_number` = ?,`sys_msg_read_record` = ?,`sys_msg_delete_record` = ?,`mod_count` = ?,`type` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // user_id is written both into the SET list here and into the WHERE clause at index 29.
        // For a UserInfo with user_id 7 the statement becomes SET `user_id` = 7, ... WHERE
        // `user_id` = 7, so the key stays unchanged.
        stmt.bindLong(1, value.user_id);
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.salt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.salt);
        }
        if (value.head_path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.head_path);
        }
        if (value.mobile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mobile);
        }
        if (value.nick_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nick_name);
        }
        if (value.year == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.year);
        }
        if (value.month == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.month);
        }
        if (value.day == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.day);
        }
        if (value.gender == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.gender);
        }
        if (value.login_time == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.login_time);
        }
        stmt.bindLong(12, value.birth);
        stmt.bindLong(13, value.count);
        if (value.country == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.country);
        }
        if (value.area == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.area);
        }
        if (value.country_pre == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.country_pre);
        }
        stmt.bindLong(17, value.thumb_count);
        stmt.bindLong(18, value.share_count);
        stmt.bindLong(19, value.comment_count);
        stmt.bindLong(20, value.collect_count);
        stmt.bindLong(21, value.com_score);
        if (value.region == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.region);
        }
        if (value.language == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.language);
        }
        if (value.model_number == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.model_number);
        }
        if (value.sys_msg_read_record == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.sys_msg_read_record);
        }
        if (value.sys_msg_delete_record == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.sys_msg_delete_record);
        }
        stmt.bindLong(27, value.mod_count);
        stmt.bindLong(28, value.type);
        // Fills the WHERE placeholder that selects the row to update.
        stmt.bindLong(29, value.user_id);
      }
    };
  }

  // Returns the row id reported for the insert, boxed from the long that insertAndReturnId gives
  // back.
  @Override
  public Long insertUser(UserInfo user) {
    // setTransactionSuccessful must run before endTransaction for the insert to be committed; if
    // insertAndReturnId throws, the finally block still ends the transaction without that mark, so
    // nothing is kept.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUserInfo.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one id per argument, in argument order. All rows share one transaction, so an
  // exception on any element leaves none of them inserted.
  @Override
  public List<Long> insertUsers(UserInfo... users) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfUserInfo.insertAndReturnIdsList(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The total starts at 0 and takes the number of rows the DELETE affected, so a user_id with no
  // matching row returns 0 and does not throw.
  @Override
  public int deleteUser(UserInfo user) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfUserInfo.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the DELETE once per element and sums the affected counts. For example,
  // with three users of which only two ids exist, and each id matching one row, the result is 2;
  // the whole batch commits or rolls back together.
  @Override
  public int deleteUsers(UserInfo... users) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfUserInfo.handleMultiple(users);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed; 0 means no row had that user_id, and unlike insertUser
  // nothing is created in that case.
  @Override
  public int updateUserInfo(UserInfo user) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfUserInfo.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Counts are summed across elements as in deleteUsers, and one transaction covers the whole
  // batch.
  @Override
  public int updateUserInfos(UserInfo... users) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfUserInfo.handleMultiple(users);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs without a transaction. The result is never null: an empty table yields an empty list.
  @Override
  public List<UserInfo> getAll() {
    final String _sql = "SELECT * FROM users";
    // Takes a query object from Room's pool with 0 bind arguments; the finally block releases it
    // once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws if
      // a column is absent, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfSalt = _cursor.getColumnIndexOrThrow("salt");
      final int _cursorIndexOfHeadPath = _cursor.getColumnIndexOrThrow("head_path");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfLoginTime = _cursor.getColumnIndexOrThrow("login_time");
      final int _cursorIndexOfBirth = _cursor.getColumnIndexOrThrow("birth");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
      final int _cursorIndexOfCountryPre = _cursor.getColumnIndexOrThrow("country_pre");
      final int _cursorIndexOfThumbCount = _cursor.getColumnIndexOrThrow("thumb_count");
      final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("share_count");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("comment_count");
      final int _cursorIndexOfCollectCount = _cursor.getColumnIndexOrThrow("collect_count");
      final int _cursorIndexOfComScore = _cursor.getColumnIndexOrThrow("com_score");
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("model_number");
      final int _cursorIndexOfSysMsgReadRecord = _cursor.getColumnIndexOrThrow("sys_msg_read_record");
      final int _cursorIndexOfSysMsgDeleteRecord = _cursor.getColumnIndexOrThrow("sys_msg_delete_record");
      final int _cursorIndexOfModCount = _cursor.getColumnIndexOrThrow("mod_count");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Presized to the cursor's row count so adding each row does not grow the list.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop once
      // the rows run out.
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        _item = new UserInfo();
        _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
        // getString returns null for a SQL NULL, so string fields stored as NULL by the adapters
        // come back as null.
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.salt = _cursor.getString(_cursorIndexOfSalt);
        _item.head_path = _cursor.getString(_cursorIndexOfHeadPath);
        _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        _item.nick_name = _cursor.getString(_cursorIndexOfNickName);
        _item.year = _cursor.getString(_cursorIndexOfYear);
        _item.month = _cursor.getString(_cursorIndexOfMonth);
        _item.day = _cursor.getString(_cursorIndexOfDay);
        _item.gender = _cursor.getString(_cursorIndexOfGender);
        _item.login_time = _cursor.getString(_cursorIndexOfLoginTime);
        // Numeric columns are read with getInt, the counterpart of the bindLong calls in the
        // adapters.
        _item.birth = _cursor.getInt(_cursorIndexOfBirth);
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _item.country = _cursor.getString(_cursorIndexOfCountry);
        _item.area = _cursor.getString(_cursorIndexOfArea);
        _item.country_pre = _cursor.getString(_cursorIndexOfCountryPre);
        _item.thumb_count = _cursor.getInt(_cursorIndexOfThumbCount);
        _item.share_count = _cursor.getInt(_cursorIndexOfShareCount);
        _item.comment_count = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.collect_count = _cursor.getInt(_cursorIndexOfCollectCount);
        _item.com_score = _cursor.getInt(_cursorIndexOfComScore);
        _item.region = _cursor.getString(_cursorIndexOfRegion);
        _item.language = _cursor.getString(_cursorIndexOfLanguage);
        _item.model_number = _cursor.getString(_cursorIndexOfModelNumber);
        _item.sys_msg_read_record = _cursor.getString(_cursorIndexOfSysMsgReadRecord);
        _item.sys_msg_delete_record = _cursor.getString(_cursorIndexOfSysMsgDeleteRecord);
        _item.mod_count = _cursor.getInt(_cursorIndexOfModCount);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to the pool, and both steps
      // run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null when no row has the given id, so callers must check the result before using it.
  @Override
  public UserInfo getUserInfoById(int user_id) {
    final String _sql = "SELECT * FROM users WHERE user_id = ?";
    // Declares one bind argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for bindLong at placeholder 1.
    _statement.bindLong(_argIndex, user_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfSalt = _cursor.getColumnIndexOrThrow("salt");
      final int _cursorIndexOfHeadPath = _cursor.getColumnIndexOrThrow("head_path");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfLoginTime = _cursor.getColumnIndexOrThrow("login_time");
      final int _cursorIndexOfBirth = _cursor.getColumnIndexOrThrow("birth");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
      final int _cursorIndexOfCountryPre = _cursor.getColumnIndexOrThrow("country_pre");
      final int _cursorIndexOfThumbCount = _cursor.getColumnIndexOrThrow("thumb_count");
      final int _cursorIndexOfShareCount = _cursor.getColumnIndexOrThrow("share_count");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("comment_count");
      final int _cursorIndexOfCollectCount = _cursor.getColumnIndexOrThrow("collect_count");
      final int _cursorIndexOfComScore = _cursor.getColumnIndexOrThrow("com_score");
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("region");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfModelNumber = _cursor.getColumnIndexOrThrow("model_number");
      final int _cursorIndexOfSysMsgReadRecord = _cursor.getColumnIndexOrThrow("sys_msg_read_record");
      final int _cursorIndexOfSysMsgDeleteRecord = _cursor.getColumnIndexOrThrow("sys_msg_delete_record");
      final int _cursorIndexOfModCount = _cursor.getColumnIndexOrThrow("mod_count");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final UserInfo _result;
      // Only the first row is mapped. moveToFirst returns false on an empty result, which leads to
      // the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.salt = _cursor.getString(_cursorIndexOfSalt);
        _result.head_path = _cursor.getString(_cursorIndexOfHeadPath);
        _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        _result.nick_name = _cursor.getString(_cursorIndexOfNickName);
        _result.year = _cursor.getString(_cursorIndexOfYear);
        _result.month = _cursor.getString(_cursorIndexOfMonth);
        _result.day = _cursor.getString(_cursorIndexOfDay);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.login_time = _cursor.getString(_cursorIndexOfLoginTime);
        _result.birth = _cursor.getInt(_cursorIndexOfBirth);
        _result.count = _cursor.getInt(_cursorIndexOfCount);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.area = _cursor.getString(_cursorIndexOfArea);
        _result.country_pre = _cursor.getString(_cursorIndexOfCountryPre);
        _result.thumb_count = _cursor.getInt(_cursorIndexOfThumbCount);
        _result.share_count = _cursor.getInt(_cursorIndexOfShareCount);
        _result.comment_count = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.collect_count = _cursor.getInt(_cursorIndexOfCollectCount);
        _result.com_score = _cursor.getInt(_cursorIndexOfComScore);
        _result.region = _cursor.getString(_cursorIndexOfRegion);
        _result.language = _cursor.getString(_cursorIndexOfLanguage);
        _result.model_number = _cursor.getString(_cursorIndexOfModelNumber);
        _result.sys_msg_read_record = _cursor.getString(_cursorIndexOfSysMsgReadRecord);
        _result.sys_msg_delete_record = _cursor.getString(_cursorIndexOfSysMsgDeleteRecord);
        _result.mod_count = _cursor.getInt(_cursorIndexOfModCount);
        _result.type = _cursor.getInt(_cursorIndexOfType);
      } else {
        // No matching row: null is returned instead of an empty UserInfo.
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as getAll, so the cursor and the pooled query are freed on both the
      // found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}
