/*
 * Declares the data-access surface for course info, user info, system messages, official
 * configurations and per-user configurations, plus a maximum model id lookup. Callers depend on
 * this interface rather than on a concrete store. Nothing here fixes how rows are matched or
 * counted; that is left to each implementation.
 */
package com.lanbera.neuro.data.db;

import com.lanbera.neuro.community.bean.SystemMessage;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.course.bean.CourseInfo;

import java.util.List;

public interface IDbHelper {
    /**
     * No selection rule for "last" is stated here; it depends on the implementation.
     */
    CourseInfo getLastCourseInfo();
    CourseInfo getCourseInfoById(int model_id);
    long insertLastCourseInfo(CourseInfo courseInfo);
    Long insertUserInfo(UserInfo userInfo);
    UserInfo getUserInfoById(int id);
    int deleteUser(UserInfo userInfo);
    int updateUserInfo(UserInfo userInfo);

    List<SystemMessage> getSystemMessages();
    /**
     * Varargs, so one call can insert several messages; a Long is returned per insert.
     */
    List<Long> insertSystemMessages(SystemMessage... systemMessages);
    int deleteSystemMessages(SystemMessage... systemMessages);

    List<OfficialConfiguration2> getOfficialConfigurations();
    OfficialConfiguration2 getOfficialConfigurationById(int configuration_id);
    List<Long> insertOfficialConfigurations(OfficialConfiguration2... officialConfigurations);
    int deleteOfficialConfigurations(OfficialConfiguration2... officialConfigurations);
    int updateOfficialConfigurations(OfficialConfiguration2... officialConfigurations);

    /**
     * Returns a list and can be empty, unlike the single-row lookups above.
     */
    List<UserConfiguration> getUserConfigurationsByUserId(int userid);
    UserConfiguration getUserConfigurationById(int configuration_id);
    List<Long> insertUserConfigurations(UserConfiguration... userConfigurations);
    int deleteUserConfigurations(UserConfiguration... userConfigurations);
    int updateUserConfigurations(UserConfiguration... userConfigurations);
    int getUserConfigurationCountByUserId(int userid);

    int getMaxModelId();


}
