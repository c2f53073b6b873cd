/*
 * Declares the Room operations on the CRAVInfo table for AvLibrary rows: a batch insert that
 * replaces clashing rows, batch delete and update matched on the entity key, clearing the table,
 * listing every row with the oldest create_time first, and a lookup by avId.
 */
package com.lanbera.neuro.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbera.neuro.data.entity.AvLibrary;

import java.util.List;

@Dao
interface AvLibraryDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insterAvLibrary(AvLibrary... avLibrarys);

  @Delete
  void deletAvLibrary(AvLibrary... avLibrarys);

  @Update
  int updataAvLibrary(AvLibrary... avlibrarys);

  @Query("DELETE FROM " + DBConstant.TABLE_CRAVINFO)
  void deleteAllAvLibrary();

  @Query("SELECT * FROM " + DBConstant.TABLE_CRAVINFO + " ORDER BY create_time ASC ")
  List<AvLibrary> getAllAvLibrary();

  /**
   * Matches on avId rather than on the id key used by delete and update.
   */
  @Query("SELECT * FROM " + DBConstant.TABLE_CRAVINFO + " WHERE avId= :id")
  AvLibrary getAvLibrary(int id);
}
