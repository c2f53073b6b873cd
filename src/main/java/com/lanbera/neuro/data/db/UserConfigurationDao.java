/*
 * Declares data-access operations for user configuration records: varargs batch insert, delete and
 * update, plus lookups by user id, build id and com id, a per-user count and a maximum model id.
 */
package com.lanbera.neuro.data.db;

import com.lanbera.neuro.data.entity.UserConfiguration;

import java.util.List;

public interface UserConfigurationDao {

    List<Long> insertUserConfigurations(UserConfiguration... userConfigurations);

    int deleteUserConfigurations(UserConfiguration... userConfigurations);

    int updateUserConfigurations(UserConfiguration... userConfigurations);

    List<UserConfiguration> getAllUserConfiguration();

    List<UserConfiguration> getUserConfigurationsByUserId(int user_id);

    Integer getUserConfigurationCountByUserId(int user_id);

    /**
     * Overloaded with the single-argument form below: this one takes both a user id and a build id
     * and returns one record, while that one returns a list.
     */
    UserConfiguration getUserConfigurationsByBuildId(int user_id, int build_id);

    UserConfiguration getUserConfigurationByComId(int com_id);

    List<UserConfiguration> getUserConfigurationsByBuildId(int build_id);

    UserConfiguration getUserConfigurationById(int com_id);

    Integer getMaxModelId();

}
