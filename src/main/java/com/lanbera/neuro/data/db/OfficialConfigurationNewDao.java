/*
 * Room DAO over the Official_configurations table, offering single and batch writes plus reads by
 * key, product number, hot flag and two time orderings. Room builds the SQL from the annotations.
 * The single and batch inserts use different conflict strategies, so the same duplicate key
 * behaves differently depending on which one is called.
 */
package com.lanbera.neuro.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbera.neuro.data.entity.OfficialConfiguration2;

import java.util.List;

@Dao
public interface OfficialConfigurationNewDao {
    /**
     * Uses Room's default conflict strategy (ABORT), so inserting a row whose key already exists
     * fails instead of replacing it, unlike the batch insert below.
     */
    @Insert()
    Long insertOfficialConfiguration(OfficialConfiguration2 configuration);

    /**
     * REPLACE deletes any conflicting row and inserts the new one, returning one row id per
     * argument in argument order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertOfficialConfigurations(OfficialConfiguration2... configurations);

    @Delete
    int deleteOfficialConfiguration(OfficialConfiguration2 configuration);

    @Delete
    int deleteOfficialConfigurations(OfficialConfiguration2... configurations);

    @Update
    int updateOfficialConfiguration(OfficialConfiguration2 configuration);

    @Update
    int updateOfficialConfigurations(OfficialConfiguration2... configurations);

    @Query("SELECT * FROM Official_configurations")
    List<OfficialConfiguration2> getAllOfficialConfiguration();

    /**
     * MAX over an empty table yields NULL, so the boxed Long comes back null, not zero.
     */
    @Query("SELECT MAX (update_time) FROM Official_configurations")
    Long getMaxUpdateTime();

    @Query("SELECT * FROM Official_configurations ORDER BY update_time DESC")
    List<OfficialConfiguration2> getOfficialConfigurationsByUpdateTime();

    @Query("SELECT * FROM Official_configurations ORDER BY last_access_time DESC")
    List<OfficialConfiguration2> getOfficialConfigurationsByAccessTime();

    /**
     * Matches on model_id, even though the parameter is called configuration_id; returns null when
     * no row matches.
     */
    @Query("SELECT * FROM Official_configurations WHERE model_id = :configuration_id")
    OfficialConfiguration2 getOfficialConfigurationById(int configuration_id);

    /**
     * Returns a single object, so when several rows share the number only one of them is returned.
     */
    @Query("SELECT * FROM Official_configurations WHERE product_number = :pro_number")
    OfficialConfiguration2 getOfficialConfigurationByProNumber(int pro_number);

    /**
     * Only rows whose hot column is exactly 1 are returned.
     */
    @Query("SELECT * FROM Official_configurations WHERE hot = 1")
    List<OfficialConfiguration2> getOfficialConfigurationsByHot();

}
