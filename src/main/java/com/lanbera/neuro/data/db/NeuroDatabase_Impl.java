/*
 * Implements the app's Room database. It declares the SQLite schema for nine tables, checks an
 * existing file against that schema after migrations, and hands out one lazily built DAO per
 * entity. Room calls createOpenHelper to get a helper whose RoomOpenHelper callback creates the
 * tables on a new file, drops them for a rebuild, and validates them after a migration, throwing
 * IllegalStateException at the first table that differs. onOpen stores the connection in mDatabase
 * and starts the invalidation tracker, which watches the tables listed in
 * createInvalidationTracker. The DAO getters all lock on this instance, and clearAllTables empties
 * every table in one transaction before it checkpoints and vacuums the file.
 */
package com.lanbera.neuro.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete NeuroDatabase. The same nine table names appear in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so a table that is added or
 * renamed must be changed in all five places or validation, tracking or clearing will disagree
 * with the real file.
 */
public final class NeuroDatabase_Impl extends NeuroDatabase {
  /**
   * Null until userDao() is first called, then set once under the lock. It is volatile so that the
   * unlocked null check in the getter sees a fully constructed object written by another thread.
   */
  private volatile UserDao _userDao;

  /**
   * This field and the ones below follow the same pattern as _userDao: each holds at most one DAO
   * per database instance, created by its getter on first use and never replaced afterwards.
   */
  private volatile OfficialConfigurationNewDao _officialConfigurationNewDao;

  private volatile RoleConfigurationDao _roleConfigurationDao;

  private volatile UserConfigurationDao _userConfigurationDao;

  private volatile GraphicalProgramDao _graphicalProgramDao;

  private volatile SystemMessageDao _systemMessageDao;

  private volatile RoleGraphicalProgramDao _roleGraphicalProgramDao;

  private volatile AvLibraryDao _avLibraryDao;

  private volatile CourseDao _courseDao;

  /**
   * Builds the SQLite helper that Room opens connections through. The schema version, the create,
   * drop and validate steps and the identity hashes all travel inside the RoomOpenHelper callback
   * built here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(9) sets the schema version. When a file stored at a lower version is opened,
    // RoomOpenHelper applies migrations and then calls validateMigration, so raising this number
    // needs a matching migration. The two strings passed after the delegate are the identity
    // hashes RoomOpenHelper compares with room_master_table, and the first must stay identical to
    // the one inserted by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Builds the full schema on a fresh or just-dropped file. Each unique index comes straight
      // after its table because CREATE INDEX needs the table to exist already.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the expected TableInfo in
        // validateMigration exactly. For example, birth is INTEGER NOT NULL here and is expected
        // as Column("birth", "INTEGER", true, 0) there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`user_id` INTEGER NOT NULL, `email` TEXT, `salt` TEXT, `head_path` TEXT, `mobile` TEXT, `nick_name` TEXT, `year` TEXT, `month` TEXT, `day` TEXT, `gender` TEXT, `login_time` TEXT, `birth` INTEGER NOT NULL, `count` INTEGER NOT NULL, `country` TEXT, `area` TEXT, `country_pre` TEXT, `thumb_count` INTEGER NOT NULL, `share_count` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `collect_count` INTEGER NOT NULL, `com_score` INTEGER NOT NULL, `region` TEXT, `language` TEXT, `model_number` TEXT, `sys_msg_read_record` TEXT, `sys_msg_delete_record` TEXT, `mod_count` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // user_id is the primary key and also gets this named unique index. validateMigration
        // expects exactly this name and column list, so changing it here alone breaks validation.
        _db.execSQL("CREATE UNIQUE INDEX `index_users_user_id` ON `users` (`user_id`)");
        // No index follows this table, which matches the empty index set checked for it later.
        // model_order is INTEGER NOT NULL here, while role_configurations stores its model_order
        // as nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_official_configurations` (`model_id` INTEGER NOT NULL, `model_title` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `model_status` INTEGER NOT NULL, `model_pic_path` TEXT, `model_order` INTEGER NOT NULL, `model_xml_path` TEXT, `model_up` TEXT, `model_name` TEXT, `model_video_path` TEXT, `x_number` TEXT, `last_access_time` INTEGER NOT NULL, `app_zip` TEXT, `directory_thumb_pic` TEXT, `brain_zip` TEXT, `office_score` TEXT, `cot_count` INTEGER NOT NULL, `pro_num` INTEGER NOT NULL, `user_score` REAL NOT NULL, PRIMARY KEY(`model_id`))");
        // The is_sync, is_pic_sync, is_xml_sync, is_delete and is_collect flags are INTEGER NOT
        // NULL with no default, so every insert must supply a value for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_configurations` (`model_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `model_name` TEXT, `model_type` TEXT, `model_number` INTEGER NOT NULL, `model_cell` INTEGER NOT NULL, `model_wheel` INTEGER NOT NULL, `model_vision` INTEGER NOT NULL, `model_rod` INTEGER NOT NULL, `model_title` TEXT, `create_time` INTEGER NOT NULL, `create_ip` TEXT, `update_time` INTEGER NOT NULL, `update_ip` TEXT, `model_status` INTEGER NOT NULL, `model_xml_path` TEXT, `model_pic_path` TEXT, `model_xml_local_path` TEXT, `model_pic_local_path` TEXT, `is_sync` INTEGER NOT NULL, `is_pic_sync` INTEGER NOT NULL, `is_xml_sync` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `db_sync_state` INTEGER NOT NULL, `src_sync_state` INTEGER NOT NULL, `x_number` TEXT, `build_id` INTEGER NOT NULL, `com_id` INTEGER NOT NULL, `com_from` INTEGER NOT NULL, `error_type` TEXT, `is_collect` INTEGER NOT NULL, PRIMARY KEY(`model_id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_user_configurations_model_id` ON `user_configurations` (`model_id`)");
        // This table shares its column names with role_graphical_program except for build_id and
        // com_from, which only this table has. SQL copied between the two must keep that
        // difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_graphical_program` (`gui_id` INTEGER NOT NULL, `model_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `gui_name` TEXT, `source_path` TEXT, `gui_create_time` INTEGER NOT NULL, `gui_create_ip` TEXT, `gui_update_time` INTEGER NOT NULL, `gui_update_ip` TEXT, `code_path` TEXT, `db_sync_state` INTEGER NOT NULL, `src_sync_state` INTEGER NOT NULL, `del_list` TEXT, `add_list` TEXT, `model_gui_source_local_path` TEXT, `model_gui_source_old_list` TEXT, `build_id` INTEGER NOT NULL, `com_from` INTEGER NOT NULL, PRIMARY KEY(`gui_id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_user_graphical_program_gui_id` ON `user_graphical_program` (`gui_id`)");
        // mess_id is the primary key, and the next statement gives it a unique index as well. Only
        // title, content, pic_path and create_ip may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `system_message` (`mess_id` INTEGER NOT NULL, `content` TEXT, `create_ip` TEXT, `create_time` INTEGER NOT NULL, `pic_path` TEXT, `title` TEXT, `type` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`mess_id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_system_message_mess_id` ON `system_message` (`mess_id`)");
        // Like new_official_configurations, this table gets no index. It adds local path columns
        // for pic, video, xml and gui that the official table does not have.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `role_configurations` (`model_id` INTEGER NOT NULL, `model_title` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `model_status` INTEGER NOT NULL, `model_pic_path` TEXT, `model_order` TEXT, `model_xml_path` TEXT, `model_up` TEXT, `model_name` TEXT, `model_video_path` TEXT, `x_number` TEXT, `last_access_time` INTEGER NOT NULL, `model_pic_local_path` TEXT, `model_video_local_path` TEXT, `model_xml_local_path` TEXT, `model_gui_local_path` TEXT, `model_gui_local_pic` TEXT, PRIMARY KEY(`model_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `role_graphical_program` (`gui_id` INTEGER NOT NULL, `model_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `gui_name` TEXT, `source_path` TEXT, `gui_create_time` INTEGER NOT NULL, `gui_create_ip` TEXT, `gui_update_time` INTEGER NOT NULL, `gui_update_ip` TEXT, `code_path` TEXT, `db_sync_state` INTEGER NOT NULL, `src_sync_state` INTEGER NOT NULL, `del_list` TEXT, `add_list` TEXT, `model_gui_source_local_path` TEXT, `model_gui_source_old_list` TEXT, PRIMARY KEY(`gui_id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_role_graphical_program_gui_id` ON `role_graphical_program` (`gui_id`)");
        // Unlike the other tables, id is declared inline as INTEGER PRIMARY KEY AUTOINCREMENT.
        // SQLite therefore hands out ids that are never reused after a row is deleted. No separate
        // index is created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CRAVInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `avType` INTEGER NOT NULL, `avGroupId` INTEGER NOT NULL, `avPath` TEXT, `avGroup` TEXT, `avTime` REAL NOT NULL, `avStartTime` REAL NOT NULL, `name` TEXT, `location_list` TEXT, `avState` INTEGER NOT NULL, `status` INTEGER NOT NULL, `avCoverPath` TEXT, `avUpdate` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `avId` INTEGER NOT NULL, `avBgColor` INTEGER NOT NULL, `videoPath` TEXT, `audioPath` TEXT)");
        // course_id is the key. The unique index that follows on the same column is also expected
        // by validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `courses` (`course_id` INTEGER NOT NULL, `category` INTEGER NOT NULL, `category_son` INTEGER NOT NULL, `title` TEXT, `video_time` INTEGER NOT NULL, `content` TEXT, `status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `create_ip` TEXT, `sort` INTEGER NOT NULL, `video_path` TEXT, `location` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `update_ip` TEXT, `pic_path` TEXT, `record_time` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `is_finish` INTEGER NOT NULL, PRIMARY KEY(`course_id`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_courses_course_id` ON `courses` (`course_id`)");
        // room_master_table holds a single row that RoomOpenHelper reads on open to compare the
        // stored identity hash with the one it was constructed with.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, even when this runs again after
        // dropAllTables, which leaves room_master_table in place. The stored string must equal the
        // first hash argument given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ca13762189ef904e9038958d5fe05edf\")");
      }

      // Drops the nine app tables so that createAllTables can rebuild them. SQLite removes each
      // table's indices along with it, and room_master_table survives, so its hash row is
      // overwritten rather than duplicated on rebuild.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every foreign-key set in validateMigration is empty, meaning no table references
        // another, so the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `new_official_configurations`");
        _db.execSQL("DROP TABLE IF EXISTS `user_configurations`");
        _db.execSQL("DROP TABLE IF EXISTS `user_graphical_program`");
        _db.execSQL("DROP TABLE IF EXISTS `system_message`");
        _db.execSQL("DROP TABLE IF EXISTS `role_configurations`");
        _db.execSQL("DROP TABLE IF EXISTS `role_graphical_program`");
        _db.execSQL("DROP TABLE IF EXISTS `CRAVInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `courses`");
      }

      // Forwards creation of a new file to any callbacks registered on the database, in list
      // order. The null check lets a database with no callback list pass.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once before the loop, and callbacks are invoked by index, first
          // registered first.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any create or migration work has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so that the tracker set up next and the callbacks after
        // it work with the connection that has just been opened.
        mDatabase = _db;
        // Prepares the InvalidationTracker from createInvalidationTracker on this connection. The
        // user callbacks are only called once this has been done.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks each of the nine tables in createAllTables order. For each one it builds the
      // expected TableInfo, reads the actual one with TableInfo.read and compares the two. The
      // first mismatch throws IllegalStateException with both descriptions in the message, and any
      // tables after it are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, an SQL type, a notNull flag and a primary-key position.
        // user_id is ("INTEGER", true, 1): NOT NULL and the first key column. email is ("TEXT",
        // false, 0): nullable and outside the key. The 28 passed to HashMap is only an initial
        // capacity, equal to the column count.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(28);
        _columnsUsers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUsers.put("salt", new TableInfo.Column("salt", "TEXT", false, 0));
        _columnsUsers.put("head_path", new TableInfo.Column("head_path", "TEXT", false, 0));
        _columnsUsers.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsUsers.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0));
        _columnsUsers.put("year", new TableInfo.Column("year", "TEXT", false, 0));
        _columnsUsers.put("month", new TableInfo.Column("month", "TEXT", false, 0));
        _columnsUsers.put("day", new TableInfo.Column("day", "TEXT", false, 0));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsUsers.put("login_time", new TableInfo.Column("login_time", "TEXT", false, 0));
        _columnsUsers.put("birth", new TableInfo.Column("birth", "INTEGER", true, 0));
        _columnsUsers.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsUsers.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsUsers.put("area", new TableInfo.Column("area", "TEXT", false, 0));
        _columnsUsers.put("country_pre", new TableInfo.Column("country_pre", "TEXT", false, 0));
        _columnsUsers.put("thumb_count", new TableInfo.Column("thumb_count", "INTEGER", true, 0));
        _columnsUsers.put("share_count", new TableInfo.Column("share_count", "INTEGER", true, 0));
        _columnsUsers.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0));
        _columnsUsers.put("collect_count", new TableInfo.Column("collect_count", "INTEGER", true, 0));
        _columnsUsers.put("com_score", new TableInfo.Column("com_score", "INTEGER", true, 0));
        _columnsUsers.put("region", new TableInfo.Column("region", "TEXT", false, 0));
        _columnsUsers.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsUsers.put("model_number", new TableInfo.Column("model_number", "TEXT", false, 0));
        _columnsUsers.put("sys_msg_read_record", new TableInfo.Column("sys_msg_read_record", "TEXT", false, 0));
        _columnsUsers.put("sys_msg_delete_record", new TableInfo.Column("sys_msg_delete_record", "TEXT", false, 0));
        _columnsUsers.put("mod_count", new TableInfo.Column("mod_count", "INTEGER", true, 0));
        _columnsUsers.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        // Empty because users declares no foreign keys. TableInfo equality compares this set as
        // well, so a foreign key added by a migration would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(1);
        // Index takes a name, a unique flag and a column list. Here that is a unique index called
        // index_users_user_id on user_id alone, matching the statement in createAllTables.
        _indicesUsers.add(new TableInfo.Index("index_users_user_id", true, Arrays.asList("user_id")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // Describes what the file actually contains for users, in the same column, foreign-key and
        // index terms as the expected info.
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // Any difference fails here: a missing or extra column, a changed type or nullability, a
        // different key position, or a renamed index. A migration therefore has to produce exactly
        // the schema that createAllTables would.
        if (! _infoUsers.equals(_existingUsers)) {
          throw new IllegalStateException("Migration didn't properly handle users(com.lanbera.neuro.data.entity.UserInfo).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Twenty columns. model_id alone has key position 1, and every INTEGER or REAL column here
        // is expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNewOfficialConfigurations = new HashMap<String, TableInfo.Column>(20);
        _columnsNewOfficialConfigurations.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 1));
        _columnsNewOfficialConfigurations.put("model_title", new TableInfo.Column("model_title", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsNewOfficialConfigurations.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsNewOfficialConfigurations.put("model_status", new TableInfo.Column("model_status", "INTEGER", true, 0));
        _columnsNewOfficialConfigurations.put("model_pic_path", new TableInfo.Column("model_pic_path", "TEXT", false, 0));
        // Expected as INTEGER NOT NULL, matching the CREATE statement for this table.
        // role_configurations expects TEXT for a column of the same name.
        _columnsNewOfficialConfigurations.put("model_order", new TableInfo.Column("model_order", "INTEGER", true, 0));
        _columnsNewOfficialConfigurations.put("model_xml_path", new TableInfo.Column("model_xml_path", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("model_up", new TableInfo.Column("model_up", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("model_video_path", new TableInfo.Column("model_video_path", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("x_number", new TableInfo.Column("x_number", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0));
        _columnsNewOfficialConfigurations.put("app_zip", new TableInfo.Column("app_zip", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("directory_thumb_pic", new TableInfo.Column("directory_thumb_pic", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("brain_zip", new TableInfo.Column("brain_zip", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("office_score", new TableInfo.Column("office_score", "TEXT", false, 0));
        _columnsNewOfficialConfigurations.put("cot_count", new TableInfo.Column("cot_count", "INTEGER", true, 0));
        _columnsNewOfficialConfigurations.put("pro_num", new TableInfo.Column("pro_num", "INTEGER", true, 0));
        // The only REAL column in this table. A migration that creates it as INTEGER or TEXT would
        // fail the comparison.
        _columnsNewOfficialConfigurations.put("user_score", new TableInfo.Column("user_score", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewOfficialConfigurations = new HashSet<TableInfo.ForeignKey>(0);
        // Zero indices are expected because createAllTables makes none for this table. An index
        // added only by a migration would cause a mismatch.
        final HashSet<TableInfo.Index> _indicesNewOfficialConfigurations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewOfficialConfigurations = new TableInfo("new_official_configurations", _columnsNewOfficialConfigurations, _foreignKeysNewOfficialConfigurations, _indicesNewOfficialConfigurations);
        final TableInfo _existingNewOfficialConfigurations = TableInfo.read(_db, "new_official_configurations");
        if (! _infoNewOfficialConfigurations.equals(_existingNewOfficialConfigurations)) {
          throw new IllegalStateException("Migration didn't properly handle new_official_configurations(com.lanbera.neuro.data.entity.OfficialConfiguration2).\n"
                  + " Expected:\n" + _infoNewOfficialConfigurations + "\n"
                  + " Found:\n" + _existingNewOfficialConfigurations);
        }
        // Thirty-one columns, with model_id as the single key column and the sync and delete flags
        // as NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsUserConfigurations = new HashMap<String, TableInfo.Column>(31);
        _columnsUserConfigurations.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 1));
        _columnsUserConfigurations.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsUserConfigurations.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0));
        _columnsUserConfigurations.put("model_type", new TableInfo.Column("model_type", "TEXT", false, 0));
        _columnsUserConfigurations.put("model_number", new TableInfo.Column("model_number", "INTEGER", true, 0));
        _columnsUserConfigurations.put("model_cell", new TableInfo.Column("model_cell", "INTEGER", true, 0));
        _columnsUserConfigurations.put("model_wheel", new TableInfo.Column("model_wheel", "INTEGER", true, 0));
        _columnsUserConfigurations.put("model_vision", new TableInfo.Column("model_vision", "INTEGER", true, 0));
        _columnsUserConfigurations.put("model_rod", new TableInfo.Column("model_rod", "INTEGER", true, 0));
        _columnsUserConfigurations.put("model_title", new TableInfo.Column("model_title", "TEXT", false, 0));
        _columnsUserConfigurations.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsUserConfigurations.put("create_ip", new TableInfo.Column("create_ip", "TEXT", false, 0));
        _columnsUserConfigurations.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsUserConfigurations.put("update_ip", new TableInfo.Column("update_ip", "TEXT", false, 0));
        _columnsUserConfigurations.put("model_status", new TableInfo.Column("model_status", "INTEGER", true, 0));
        _columnsUserConfigurations.put("model_xml_path", new TableInfo.Column("model_xml_path", "TEXT", false, 0));
        _columnsUserConfigurations.put("model_pic_path", new TableInfo.Column("model_pic_path", "TEXT", false, 0));
        _columnsUserConfigurations.put("model_xml_local_path", new TableInfo.Column("model_xml_local_path", "TEXT", false, 0));
        _columnsUserConfigurations.put("model_pic_local_path", new TableInfo.Column("model_pic_local_path", "TEXT", false, 0));
        _columnsUserConfigurations.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0));
        _columnsUserConfigurations.put("is_pic_sync", new TableInfo.Column("is_pic_sync", "INTEGER", true, 0));
        _columnsUserConfigurations.put("is_xml_sync", new TableInfo.Column("is_xml_sync", "INTEGER", true, 0));
        _columnsUserConfigurations.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0));
        _columnsUserConfigurations.put("db_sync_state", new TableInfo.Column("db_sync_state", "INTEGER", true, 0));
        _columnsUserConfigurations.put("src_sync_state", new TableInfo.Column("src_sync_state", "INTEGER", true, 0));
        _columnsUserConfigurations.put("x_number", new TableInfo.Column("x_number", "TEXT", false, 0));
        _columnsUserConfigurations.put("build_id", new TableInfo.Column("build_id", "INTEGER", true, 0));
        _columnsUserConfigurations.put("com_id", new TableInfo.Column("com_id", "INTEGER", true, 0));
        _columnsUserConfigurations.put("com_from", new TableInfo.Column("com_from", "INTEGER", true, 0));
        _columnsUserConfigurations.put("error_type", new TableInfo.Column("error_type", "TEXT", false, 0));
        _columnsUserConfigurations.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserConfigurations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserConfigurations = new HashSet<TableInfo.Index>(1);
        // Expects the unique model_id index that createAllTables creates right after
        // user_configurations.
        _indicesUserConfigurations.add(new TableInfo.Index("index_user_configurations_model_id", true, Arrays.asList("model_id")));
        final TableInfo _infoUserConfigurations = new TableInfo("user_configurations", _columnsUserConfigurations, _foreignKeysUserConfigurations, _indicesUserConfigurations);
        final TableInfo _existingUserConfigurations = TableInfo.read(_db, "user_configurations");
        if (! _infoUserConfigurations.equals(_existingUserConfigurations)) {
          throw new IllegalStateException("Migration didn't properly handle user_configurations(com.lanbera.neuro.data.entity.UserConfiguration).\n"
                  + " Expected:\n" + _infoUserConfigurations + "\n"
                  + " Found:\n" + _existingUserConfigurations);
        }
        // Eighteen columns. build_id and com_from at the end are what make this description differ
        // from role_graphical_program's.
        final HashMap<String, TableInfo.Column> _columnsUserGraphicalProgram = new HashMap<String, TableInfo.Column>(18);
        _columnsUserGraphicalProgram.put("gui_id", new TableInfo.Column("gui_id", "INTEGER", true, 1));
        _columnsUserGraphicalProgram.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 0));
        _columnsUserGraphicalProgram.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsUserGraphicalProgram.put("gui_name", new TableInfo.Column("gui_name", "TEXT", false, 0));
        _columnsUserGraphicalProgram.put("source_path", new TableInfo.Column("source_path", "TEXT", false, 0));
        _columnsUserGraphicalProgram.put("gui_create_time", new TableInfo.Column("gui_create_time", "INTEGER", true, 0));
        _columnsUserGraphicalProgram.put("gui_create_ip", new TableInfo.Column("gui_create_ip", "TEXT", false, 0));
        _columnsUserGraphicalProgram.put("gui_update_time", new TableInfo.Column("gui_update_time", "INTEGER", true, 0));
        _columnsUserGraphicalProgram.put("gui_update_ip", new TableInfo.Column("gui_update_ip", "TEXT", false, 0));
        _columnsUserGraphicalProgram.put("code_path", new TableInfo.Column("code_path", "TEXT", false, 0));
        _columnsUserGraphicalProgram.put("db_sync_state", new TableInfo.Column("db_sync_state", "INTEGER", true, 0));
        _columnsUserGraphicalProgram.put("src_sync_state", new TableInfo.Column("src_sync_state", "INTEGER", true, 0));
        _columnsUserGraphicalProgram.put("del_list", new TableInfo.Column("del_list", "TEXT", false, 0));
        _columnsUserGraphicalProgram.put("add_list", new TableInfo.Column("add_list", "TEXT", false, 0));
        _columnsUserGraphicalProgram.put("model_gui_source_local_path", new TableInfo.Column("model_gui_source_local_path", "TEXT", false, 0));
        _columnsUserGraphicalProgram.put("model_gui_source_old_list", new TableInfo.Column("model_gui_source_old_list", "TEXT", false, 0));
        _columnsUserGraphicalProgram.put("build_id", new TableInfo.Column("build_id", "INTEGER", true, 0));
        _columnsUserGraphicalProgram.put("com_from", new TableInfo.Column("com_from", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserGraphicalProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserGraphicalProgram = new HashSet<TableInfo.Index>(1);
        // A unique index on gui_id, the same column that holds key position 1 above.
        _indicesUserGraphicalProgram.add(new TableInfo.Index("index_user_graphical_program_gui_id", true, Arrays.asList("gui_id")));
        final TableInfo _infoUserGraphicalProgram = new TableInfo("user_graphical_program", _columnsUserGraphicalProgram, _foreignKeysUserGraphicalProgram, _indicesUserGraphicalProgram);
        final TableInfo _existingUserGraphicalProgram = TableInfo.read(_db, "user_graphical_program");
        if (! _infoUserGraphicalProgram.equals(_existingUserGraphicalProgram)) {
          throw new IllegalStateException("Migration didn't properly handle user_graphical_program(com.lanbera.neuro.data.entity.GraphicalProgram).\n"
                  + " Expected:\n" + _infoUserGraphicalProgram + "\n"
                  + " Found:\n" + _existingUserGraphicalProgram);
        }
        // Eight columns, with mess_id as the key.
        final HashMap<String, TableInfo.Column> _columnsSystemMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsSystemMessage.put("mess_id", new TableInfo.Column("mess_id", "INTEGER", true, 1));
        _columnsSystemMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsSystemMessage.put("create_ip", new TableInfo.Column("create_ip", "TEXT", false, 0));
        _columnsSystemMessage.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsSystemMessage.put("pic_path", new TableInfo.Column("pic_path", "TEXT", false, 0));
        _columnsSystemMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSystemMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsSystemMessage.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemMessage = new HashSet<TableInfo.Index>(1);
        // The expected name must match index_system_message_mess_id in createAllTables character
        // for character.
        _indicesSystemMessage.add(new TableInfo.Index("index_system_message_mess_id", true, Arrays.asList("mess_id")));
        final TableInfo _infoSystemMessage = new TableInfo("system_message", _columnsSystemMessage, _foreignKeysSystemMessage, _indicesSystemMessage);
        final TableInfo _existingSystemMessage = TableInfo.read(_db, "system_message");
        if (! _infoSystemMessage.equals(_existingSystemMessage)) {
          throw new IllegalStateException("Migration didn't properly handle system_message(com.lanbera.neuro.community.bean.SystemMessage).\n"
                  + " Expected:\n" + _infoSystemMessage + "\n"
                  + " Found:\n" + _existingSystemMessage);
        }
        // Eighteen columns, with model_id as the key, and no index is expected.
        final HashMap<String, TableInfo.Column> _columnsRoleConfigurations = new HashMap<String, TableInfo.Column>(18);
        _columnsRoleConfigurations.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 1));
        _columnsRoleConfigurations.put("model_title", new TableInfo.Column("model_title", "TEXT", false, 0));
        _columnsRoleConfigurations.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsRoleConfigurations.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsRoleConfigurations.put("model_status", new TableInfo.Column("model_status", "INTEGER", true, 0));
        _columnsRoleConfigurations.put("model_pic_path", new TableInfo.Column("model_pic_path", "TEXT", false, 0));
        // Nullable TEXT here, unlike the INTEGER NOT NULL model_order expected in
        // new_official_configurations.
        _columnsRoleConfigurations.put("model_order", new TableInfo.Column("model_order", "TEXT", false, 0));
        _columnsRoleConfigurations.put("model_xml_path", new TableInfo.Column("model_xml_path", "TEXT", false, 0));
        _columnsRoleConfigurations.put("model_up", new TableInfo.Column("model_up", "TEXT", false, 0));
        _columnsRoleConfigurations.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0));
        _columnsRoleConfigurations.put("model_video_path", new TableInfo.Column("model_video_path", "TEXT", false, 0));
        _columnsRoleConfigurations.put("x_number", new TableInfo.Column("x_number", "TEXT", false, 0));
        _columnsRoleConfigurations.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0));
        _columnsRoleConfigurations.put("model_pic_local_path", new TableInfo.Column("model_pic_local_path", "TEXT", false, 0));
        _columnsRoleConfigurations.put("model_video_local_path", new TableInfo.Column("model_video_local_path", "TEXT", false, 0));
        _columnsRoleConfigurations.put("model_xml_local_path", new TableInfo.Column("model_xml_local_path", "TEXT", false, 0));
        _columnsRoleConfigurations.put("model_gui_local_path", new TableInfo.Column("model_gui_local_path", "TEXT", false, 0));
        _columnsRoleConfigurations.put("model_gui_local_pic", new TableInfo.Column("model_gui_local_pic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoleConfigurations = new HashSet<TableInfo.ForeignKey>(0);
        // Zero indices, matching createAllTables, which creates none for role_configurations.
        final HashSet<TableInfo.Index> _indicesRoleConfigurations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoleConfigurations = new TableInfo("role_configurations", _columnsRoleConfigurations, _foreignKeysRoleConfigurations, _indicesRoleConfigurations);
        final TableInfo _existingRoleConfigurations = TableInfo.read(_db, "role_configurations");
        if (! _infoRoleConfigurations.equals(_existingRoleConfigurations)) {
          throw new IllegalStateException("Migration didn't properly handle role_configurations(com.lanbera.neuro.data.entity.RoleConfiguration).\n"
                  + " Expected:\n" + _infoRoleConfigurations + "\n"
                  + " Found:\n" + _existingRoleConfigurations);
        }
        // Sixteen columns: the user_graphical_program set without build_id and com_from.
        final HashMap<String, TableInfo.Column> _columnsRoleGraphicalProgram = new HashMap<String, TableInfo.Column>(16);
        _columnsRoleGraphicalProgram.put("gui_id", new TableInfo.Column("gui_id", "INTEGER", true, 1));
        _columnsRoleGraphicalProgram.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 0));
        _columnsRoleGraphicalProgram.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsRoleGraphicalProgram.put("gui_name", new TableInfo.Column("gui_name", "TEXT", false, 0));
        _columnsRoleGraphicalProgram.put("source_path", new TableInfo.Column("source_path", "TEXT", false, 0));
        _columnsRoleGraphicalProgram.put("gui_create_time", new TableInfo.Column("gui_create_time", "INTEGER", true, 0));
        _columnsRoleGraphicalProgram.put("gui_create_ip", new TableInfo.Column("gui_create_ip", "TEXT", false, 0));
        _columnsRoleGraphicalProgram.put("gui_update_time", new TableInfo.Column("gui_update_time", "INTEGER", true, 0));
        _columnsRoleGraphicalProgram.put("gui_update_ip", new TableInfo.Column("gui_update_ip", "TEXT", false, 0));
        _columnsRoleGraphicalProgram.put("code_path", new TableInfo.Column("code_path", "TEXT", false, 0));
        _columnsRoleGraphicalProgram.put("db_sync_state", new TableInfo.Column("db_sync_state", "INTEGER", true, 0));
        _columnsRoleGraphicalProgram.put("src_sync_state", new TableInfo.Column("src_sync_state", "INTEGER", true, 0));
        _columnsRoleGraphicalProgram.put("del_list", new TableInfo.Column("del_list", "TEXT", false, 0));
        _columnsRoleGraphicalProgram.put("add_list", new TableInfo.Column("add_list", "TEXT", false, 0));
        _columnsRoleGraphicalProgram.put("model_gui_source_local_path", new TableInfo.Column("model_gui_source_local_path", "TEXT", false, 0));
        _columnsRoleGraphicalProgram.put("model_gui_source_old_list", new TableInfo.Column("model_gui_source_old_list", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoleGraphicalProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoleGraphicalProgram = new HashSet<TableInfo.Index>(1);
        // Expects the unique gui_id index created for role_graphical_program.
        _indicesRoleGraphicalProgram.add(new TableInfo.Index("index_role_graphical_program_gui_id", true, Arrays.asList("gui_id")));
        final TableInfo _infoRoleGraphicalProgram = new TableInfo("role_graphical_program", _columnsRoleGraphicalProgram, _foreignKeysRoleGraphicalProgram, _indicesRoleGraphicalProgram);
        final TableInfo _existingRoleGraphicalProgram = TableInfo.read(_db, "role_graphical_program");
        if (! _infoRoleGraphicalProgram.equals(_existingRoleGraphicalProgram)) {
          throw new IllegalStateException("Migration didn't properly handle role_graphical_program(com.lanbera.neuro.data.entity.RoleGraphicalProgram).\n"
                  + " Expected:\n" + _infoRoleGraphicalProgram + "\n"
                  + " Found:\n" + _existingRoleGraphicalProgram);
        }
        // Nineteen columns, including the REAL NOT NULL avTime and avStartTime.
        final HashMap<String, TableInfo.Column> _columnsCRAVInfo = new HashMap<String, TableInfo.Column>(19);
        // id is described only as INTEGER NOT NULL at key position 1. Nothing in this description
        // records the AUTOINCREMENT keyword.
        _columnsCRAVInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCRAVInfo.put("avType", new TableInfo.Column("avType", "INTEGER", true, 0));
        _columnsCRAVInfo.put("avGroupId", new TableInfo.Column("avGroupId", "INTEGER", true, 0));
        _columnsCRAVInfo.put("avPath", new TableInfo.Column("avPath", "TEXT", false, 0));
        _columnsCRAVInfo.put("avGroup", new TableInfo.Column("avGroup", "TEXT", false, 0));
        _columnsCRAVInfo.put("avTime", new TableInfo.Column("avTime", "REAL", true, 0));
        _columnsCRAVInfo.put("avStartTime", new TableInfo.Column("avStartTime", "REAL", true, 0));
        _columnsCRAVInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCRAVInfo.put("location_list", new TableInfo.Column("location_list", "TEXT", false, 0));
        _columnsCRAVInfo.put("avState", new TableInfo.Column("avState", "INTEGER", true, 0));
        _columnsCRAVInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsCRAVInfo.put("avCoverPath", new TableInfo.Column("avCoverPath", "TEXT", false, 0));
        _columnsCRAVInfo.put("avUpdate", new TableInfo.Column("avUpdate", "INTEGER", true, 0));
        _columnsCRAVInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsCRAVInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsCRAVInfo.put("avId", new TableInfo.Column("avId", "INTEGER", true, 0));
        _columnsCRAVInfo.put("avBgColor", new TableInfo.Column("avBgColor", "INTEGER", true, 0));
        _columnsCRAVInfo.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0));
        _columnsCRAVInfo.put("audioPath", new TableInfo.Column("audioPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCRAVInfo = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected, because CRAVInfo relies only on its inline primary key.
        final HashSet<TableInfo.Index> _indicesCRAVInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCRAVInfo = new TableInfo("CRAVInfo", _columnsCRAVInfo, _foreignKeysCRAVInfo, _indicesCRAVInfo);
        final TableInfo _existingCRAVInfo = TableInfo.read(_db, "CRAVInfo");
        if (! _infoCRAVInfo.equals(_existingCRAVInfo)) {
          throw new IllegalStateException("Migration didn't properly handle CRAVInfo(com.lanbera.neuro.data.entity.AvLibrary).\n"
                  + " Expected:\n" + _infoCRAVInfo + "\n"
                  + " Found:\n" + _existingCRAVInfo);
        }
        // Eighteen columns, with course_id as the key. This is the last table checked, so reaching
        // the end of the method means all nine tables matched.
        final HashMap<String, TableInfo.Column> _columnsCourses = new HashMap<String, TableInfo.Column>(18);
        _columnsCourses.put("course_id", new TableInfo.Column("course_id", "INTEGER", true, 1));
        _columnsCourses.put("category", new TableInfo.Column("category", "INTEGER", true, 0));
        _columnsCourses.put("category_son", new TableInfo.Column("category_son", "INTEGER", true, 0));
        _columnsCourses.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsCourses.put("video_time", new TableInfo.Column("video_time", "INTEGER", true, 0));
        _columnsCourses.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsCourses.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsCourses.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsCourses.put("create_ip", new TableInfo.Column("create_ip", "TEXT", false, 0));
        _columnsCourses.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsCourses.put("video_path", new TableInfo.Column("video_path", "TEXT", false, 0));
        _columnsCourses.put("location", new TableInfo.Column("location", "INTEGER", true, 0));
        _columnsCourses.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsCourses.put("update_ip", new TableInfo.Column("update_ip", "TEXT", false, 0));
        _columnsCourses.put("pic_path", new TableInfo.Column("pic_path", "TEXT", false, 0));
        _columnsCourses.put("record_time", new TableInfo.Column("record_time", "INTEGER", true, 0));
        _columnsCourses.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0));
        _columnsCourses.put("is_finish", new TableInfo.Column("is_finish", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourses = new HashSet<TableInfo.Index>(1);
        // Expects the unique course_id index created after the courses table.
        _indicesCourses.add(new TableInfo.Index("index_courses_course_id", true, Arrays.asList("course_id")));
        final TableInfo _infoCourses = new TableInfo("courses", _columnsCourses, _foreignKeysCourses, _indicesCourses);
        final TableInfo _existingCourses = TableInfo.read(_db, "courses");
        // If courses differs, the exception still fires after every earlier table has passed.
        if (! _infoCourses.equals(_existingCourses)) {
          throw new IllegalStateException("Migration didn't properly handle courses(com.lanbera.neuro.course.bean.CourseInfo).\n"
                  + " Expected:\n" + _infoCourses + "\n"
                  + " Found:\n" + _existingCourses);
        }
      }
    }, "ca13762189ef904e9038958d5fe05edf", "c26b052b551a94a6f1ea6b514864c2db");
    // Combines the context and database name from the Room configuration with the callback built
    // above. The factory held in that configuration then decides which concrete helper class is
    // created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names every table the tracker knows about, so that writes to them can be reported to
   * observers. Each name must be spelled exactly as in the CREATE statements, including CRAVInfo.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "users","new_official_configurations","user_configurations","user_graphical_program","system_message","role_configurations","role_graphical_program","CRAVInfo","courses");
  }

  /**
   * Empties all nine app tables but leaves the schema and room_master_table in place.
   */
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes, checkpoint and VACUUM below can
    // block for a long time.
    super.assertNotMainThread();
    // Takes the writable connection directly, because the checkpoint and VACUUM later run on this
    // same connection outside the transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The nine deletes commit together or not at all. If any DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      // The delete order is free because none of these tables references another.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `new_official_configurations`");
      _db.execSQL("DELETE FROM `user_configurations`");
      _db.execSQL("DELETE FROM `user_graphical_program`");
      _db.execSQL("DELETE FROM `system_message`");
      _db.execSQL("DELETE FROM `role_configurations`");
      _db.execSQL("DELETE FROM `role_graphical_program`");
      // Emptying CRAVInfo does not reset its AUTOINCREMENT counter, so new rows keep receiving ids
      // above the largest one ever used.
      _db.execSQL("DELETE FROM `CRAVInfo`");
      _db.execSQL("DELETE FROM `courses`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE threw, so the transaction is ended in every case. The checkpoint
      // and VACUUM below then run whether or not the deletes committed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction above only closed the inner level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so that the pages freed by the deletes are released and the
        // file shrinks on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. Once the DAO exists, the unlocked read returns it with no
   * locking. Before that, callers take the lock on this database, and the second null check stops
   * two threads from each building an instance.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // All nine getters lock on this same object, so first-time creation of different DAOs is
      // also serialised.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        // Returned while still holding the lock, so the caller gets either the value this thread
        // found or the one it has just written.
        return _userDao;
      }
    }
  }

  /**
   * Same pattern as userDao. The method is named officialConfigurationDao, while its type and
   * cache field are OfficialConfigurationNewDao.
   */
  @Override
  public OfficialConfigurationNewDao officialConfigurationDao() {
    if (_officialConfigurationNewDao != null) {
      return _officialConfigurationNewDao;
    } else {
      synchronized(this) {
        if(_officialConfigurationNewDao == null) {
          _officialConfigurationNewDao = new OfficialConfigurationNewDao_Impl(this);
        }
        return _officialConfigurationNewDao;
      }
    }
  }

  /**
   * Same lazy pattern, caching in _roleConfigurationDao. Every call after the first returns the
   * same instance for the life of this database object.
   */
  @Override
  public RoleConfigurationDao roleConfigurationDao() {
    if (_roleConfigurationDao != null) {
      return _roleConfigurationDao;
    } else {
      synchronized(this) {
        if(_roleConfigurationDao == null) {
          _roleConfigurationDao = new RoleConfigurationDao_Impl(this);
        }
        return _roleConfigurationDao;
      }
    }
  }

  /**
   * Same lazy pattern, caching in _userConfigurationDao. The fast path returns without taking the
   * shared lock.
   */
  @Override
  public UserConfigurationDao userConfigurationDao() {
    if (_userConfigurationDao != null) {
      return _userConfigurationDao;
    } else {
      synchronized(this) {
        if(_userConfigurationDao == null) {
          _userConfigurationDao = new UserConfigurationDao_Impl(this);
        }
        return _userConfigurationDao;
      }
    }
  }

  /**
   * Same lazy pattern. The returned GraphicalProgramDao_Impl is created once and kept in
   * _graphicalProgramDao.
   */
  @Override
  public GraphicalProgramDao graphicalProgramDao() {
    if (_graphicalProgramDao != null) {
      return _graphicalProgramDao;
    } else {
      synchronized(this) {
        if(_graphicalProgramDao == null) {
          _graphicalProgramDao = new GraphicalProgramDao_Impl(this);
        }
        return _graphicalProgramDao;
      }
    }
  }

  /**
   * Same lazy pattern for _systemMessageDao. The second null check inside the lock is what keeps
   * creation to a single instance.
   */
  @Override
  public SystemMessageDao systemMessageDao() {
    if (_systemMessageDao != null) {
      return _systemMessageDao;
    } else {
      synchronized(this) {
        if(_systemMessageDao == null) {
          _systemMessageDao = new SystemMessageDao_Impl(this);
        }
        return _systemMessageDao;
      }
    }
  }

  /**
   * Same lazy pattern for _roleGraphicalProgramDao, sharing the lock on this database with the
   * other getters.
   */
  @Override
  public RoleGraphicalProgramDao roleGraphicalProgramDao() {
    if (_roleGraphicalProgramDao != null) {
      return _roleGraphicalProgramDao;
    } else {
      synchronized(this) {
        if(_roleGraphicalProgramDao == null) {
          _roleGraphicalProgramDao = new RoleGraphicalProgramDao_Impl(this);
        }
        return _roleGraphicalProgramDao;
      }
    }
  }

  /**
   * Same lazy pattern for _avLibraryDao. A thread that finds the field set never enters the
   * synchronized block.
   */
  @Override
  public AvLibraryDao avLibraryDao() {
    if (_avLibraryDao != null) {
      return _avLibraryDao;
    } else {
      synchronized(this) {
        if(_avLibraryDao == null) {
          _avLibraryDao = new AvLibraryDao_Impl(this);
        }
        return _avLibraryDao;
      }
    }
  }

  /**
   * Same lazy pattern for _courseDao, the last of the nine cached DAOs.
   */
  @Override
  public CourseDao courseDao() {
    if (_courseDao != null) {
      return _courseDao;
    } else {
      synchronized(this) {
        if(_courseDao == null) {
          _courseDao = new CourseDao_Impl(this);
        }
        return _courseDao;
      }
    }
  }
}
