package com.lanbera.neuro.data.db;

import androidx.room.Dao;

/**
 * Declares no queries, so it offers no database operations.
 */
@Dao
public interface CourseDao {
}
