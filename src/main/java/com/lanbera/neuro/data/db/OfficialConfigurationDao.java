/*
 * Declares Room access to the official_configuration table: insert, delete and update of one or
 * many OfficialConfiguration rows, plus queries for one row by model_id, the latest update_time,
 * or all rows unsorted or sorted by update time, last access time or model_up. getMaxUpdateTime
 * returns a boxed Long, so it yields null on an empty table. Because model_up is text, its
 * ordering compares strings and puts "9" above "10".
 */
package com.lanbera.neuro.data.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.lanbera.neuro.data.entity.OfficialConfiguration;

import java.util.List;

@Dao
public interface OfficialConfigurationDao {
    /**
     * Returns the new row ids in argument order. Under Room's default abort strategy, an existing
     * model_id makes the insert throw.
     */
    @Insert
    List<Long> insertOfficialConfigurations(OfficialConfiguration... officialConfigList);
    @Insert
    Long insertOfficialConfiguration(OfficialConfiguration officialConfig);
    /**
     * Matches rows by the model_id key and returns the number affected, so 0 means no stored row
     * had that id.
     */
    @Delete
    int deleteOfficialConfigurations(OfficialConfiguration... officialConfigList);
    @Delete
    int deleteOfficialConfiguration(OfficialConfiguration officialConfig);
    @Update
    int updateOfficialConfigurations(OfficialConfiguration... officialConfigList);
    @Update
    int updateOfficialConfiguration(OfficialConfiguration officialConfig);

    //跟据Id查询一条数据
    @Query("SELECT * FROM official_configuration WHERE model_id = :mid limit 1")
    OfficialConfiguration getOfficialConfigurationById(int mid);
    //查询最新更新时间
    @Query("SELECT max(update_time) FROM official_configuration")
    Long getMaxUpdateTime();
    //查询所有数据
    @Query("SELECT * FROM official_configuration")
    List<OfficialConfiguration> getAllOfficialConfiguration();
    //查询所有数据按更新时间降序排序
    @Query("SELECT * FROM official_configuration ORDER BY update_time DESC")
    List<OfficialConfiguration> getOfficialConfigurationsByUpdateTime();
    //查询所有数据按访问时间降序排序
    @Query("SELECT * FROM official_configuration ORDER BY last_access_time DESC")
    List<OfficialConfiguration> getOfficialConfigurationsByAccessTime();
    //查询所有数据按热度降序排序
    @Query("SELECT * FROM official_configuration ORDER BY model_up DESC")
    List<OfficialConfiguration> getOfficialConfigurationsByHot();
}
