/*
 * Room DAO for the role_configurations table; its SQL is spelled out by RoleConfigurationDao_Impl.
 * Both inserts replace conflicting rows, while delete, update and the by-id read all key on
 * model_id. getMaxUpdateTime returns null when the table is empty.
 */
package com.lanbera.neuro.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbera.neuro.data.entity.RoleConfiguration;

import java.util.List;

@Dao
public interface RoleConfigurationDao {
    /**
     * REPLACE lets a re-insert of an existing model_id overwrite the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertRoleConfiguration(RoleConfiguration roleConfiguration);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertRoleConfigurations(RoleConfiguration... roleConfigurations);

    @Delete
    int deleteRoleConfiguration(RoleConfiguration roleConfiguration);

    @Delete
    int deleteRoleConfigurations(RoleConfiguration... roleConfigurations);

    @Update
    int updateRoleConfiguration(RoleConfiguration roleConfiguration);

    @Update
    int updateRoleConfigurations(RoleConfiguration... roleConfigurations);

    @Query("SELECT * FROM role_configurations")
    List<RoleConfiguration> getAllRoleConfiguration();

    /**
     * Returns null when no row has that model_id.
     */
    @Query("SELECT * FROM role_configurations WHERE model_id = :configuration_id")
    RoleConfiguration getRoleConfigurationById(int configuration_id);

    /**
     * Boxed so an empty table can be reported as null.
     */
    @Query("SELECT MAX (update_time) FROM role_configurations")
    Long getMaxUpdateTime();

}
