/*
 * Stores and reads course records in the SQLite table courses through Room. The constructor builds
 * one insertion adapter that maps each field of a course object onto the 18 placeholders of an
 * insert-or-replace statement, and insertLastCourse runs that adapter inside a transaction. Each
 * of the two readers runs a SELECT, copies the first matching row column by column into a new
 * course object, and returns null when no row matches.
 */
package com.lanbera.neuro.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbera.neuro.course.bean.CourseInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDao_Impl implements CourseDao {
  // Database handle used by all three operations: the insert transaction and both queries go
  // through it.
  private final RoomDatabase db;

  // Built once in the constructor and kept for every later insert, so the INSERT text and its
  // binding rules live in one place.
  private final EntityInsertionAdapter insertionAdapterOfCourseInfo;

  public CourseDao_Impl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapterOfCourseInfo = new EntityInsertionAdapter<CourseInfo>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique constraint deletes
        // the old row and writes the new one, instead of making the insert fail. The order of this
        // column list fixes the placeholder indexes used in bind().
        return "INSERT OR REPLACE INTO `courses`(`course_id`,`category`,`category_son`,`title`,`video_time`,`content`,`status`,`create_time`,`create_ip`,`sort`,`video_path`,`location`,`update_time`,`update_ip`,`pic_path`,`record_time`,`last_time`,`is_finish`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseInfo value) {
        stmt.bindLong(1, value.course_id);
        stmt.bindLong(2, value.category);
        stmt.bindLong(3, value.category_son);
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        stmt.bindLong(5, value.video_time);
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        stmt.bindLong(7, value.status);
        stmt.bindLong(8, value.create_time);
        if (value.create_ip == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.create_ip);
        }
        stmt.bindLong(10, value.sort);
        if (value.video_path == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.video_path);
        }
        stmt.bindLong(12, value.location);
        stmt.bindLong(13, value.update_time);
        if (value.update_ip == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.update_ip);
        }
        if (value.pic_path == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.pic_path);
        }
        stmt.bindLong(16, value.record_time);
        stmt.bindLong(17, value.last_time);
        // SQLite has no boolean type, so is_finish is stored as 1 for true and 0 for false, and
        // both readers turn it back into a boolean with a != 0 test.
        final int _tmp;
        _tmp = value.is_finish ? 1 : 0;
        stmt.bindLong(18, _tmp);
      }
    };
  }

  @Override
  public long insertLastCourse(CourseInfo course) {
    // The transaction makes the write all-or-nothing: if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the change
    // back.
    db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the row just written.
      long _result = insertionAdapterOfCourseInfo.insertAndReturnId(course);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public CourseInfo getCourseById(int course_id) {
    final String _sql = "SELECT * FROM courses WHERE course_id = ?";
    // acquire hands out a pooled query object sized for one bound argument, and it has to be given
    // back with release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long because SQLite binds all integers as 64-bit values.
    _statement.bindLong(_argIndex, course_id);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if the table lacks a column, so a schema change fails here
      // instead of reading the wrong column.
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCategorySon = _cursor.getColumnIndexOrThrow("category_son");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("video_time");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfCreateIp = _cursor.getColumnIndexOrThrow("create_ip");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfVideoPath = _cursor.getColumnIndexOrThrow("video_path");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUpdateIp = _cursor.getColumnIndexOrThrow("update_ip");
      final int _cursorIndexOfPicPath = _cursor.getColumnIndexOrThrow("pic_path");
      final int _cursorIndexOfRecordTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("last_time");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("is_finish");
      final CourseInfo _result;
      // Only the first row is read. If nothing matched, moveToFirst returns false and the method
      // returns null, so callers must handle a missing course.
      if(_cursor.moveToFirst()) {
        _result = new CourseInfo();
        _result.course_id = _cursor.getInt(_cursorIndexOfCourseId);
        _result.category = _cursor.getInt(_cursorIndexOfCategory);
        _result.category_son = _cursor.getInt(_cursorIndexOfCategorySon);
        // getString gives null for a NULL column, which mirrors how bind() stores null strings.
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.video_time = _cursor.getLong(_cursorIndexOfVideoTime);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.create_ip = _cursor.getString(_cursorIndexOfCreateIp);
        _result.sort = _cursor.getInt(_cursorIndexOfSort);
        _result.video_path = _cursor.getString(_cursorIndexOfVideoPath);
        _result.location = _cursor.getInt(_cursorIndexOfLocation);
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.update_ip = _cursor.getString(_cursorIndexOfUpdateIp);
        _result.pic_path = _cursor.getString(_cursorIndexOfPicPath);
        _result.record_time = _cursor.getLong(_cursorIndexOfRecordTime);
        _result.last_time = _cursor.getLong(_cursorIndexOfLastTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinish);
        _result.is_finish = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseInfo getLastCourse() {
    // The subquery finds the largest record_time. For example, rows with record_time 100, 250 and
    // 250 give a MAX of 250 and two matching rows, and only the first row returned is used. On an
    // empty table MAX is NULL, the comparison matches nothing, and the method returns null.
    final String _sql = "SELECT * FROM courses WHERE record_time = (SELECT MAX(record_time) FROM courses)";
    // The argument count is zero because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCategorySon = _cursor.getColumnIndexOrThrow("category_son");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("video_time");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfCreateIp = _cursor.getColumnIndexOrThrow("create_ip");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfVideoPath = _cursor.getColumnIndexOrThrow("video_path");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfUpdateIp = _cursor.getColumnIndexOrThrow("update_ip");
      final int _cursorIndexOfPicPath = _cursor.getColumnIndexOrThrow("pic_path");
      final int _cursorIndexOfRecordTime = _cursor.getColumnIndexOrThrow("record_time");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("last_time");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("is_finish");
      final CourseInfo _result;
      // This is the same row-to-object mapping as in getCourseById, so a change to the columns
      // must be made in both readers and in bind().
      if(_cursor.moveToFirst()) {
        _result = new CourseInfo();
        _result.course_id = _cursor.getInt(_cursorIndexOfCourseId);
        _result.category = _cursor.getInt(_cursorIndexOfCategory);
        _result.category_son = _cursor.getInt(_cursorIndexOfCategorySon);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.video_time = _cursor.getLong(_cursorIndexOfVideoTime);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.create_ip = _cursor.getString(_cursorIndexOfCreateIp);
        _result.sort = _cursor.getInt(_cursorIndexOfSort);
        _result.video_path = _cursor.getString(_cursorIndexOfVideoPath);
        _result.location = _cursor.getInt(_cursorIndexOfLocation);
        _result.update_time = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.update_ip = _cursor.getString(_cursorIndexOfUpdateIp);
        _result.pic_path = _cursor.getString(_cursorIndexOfPicPath);
        _result.record_time = _cursor.getLong(_cursorIndexOfRecordTime);
        _result.last_time = _cursor.getLong(_cursorIndexOfLastTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFinish);
        _result.is_finish = _tmp != 0;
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
