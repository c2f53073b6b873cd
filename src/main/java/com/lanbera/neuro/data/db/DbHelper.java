/*
 * A process-wide facade over the Room database that groups the app's reads and writes by record
 * kind: users, courses, official, user and role configurations, user and role graphical programs,
 * system messages and the av library. Each public method forwards straight to one DAO call on the
 * shared NeuroDatabase and returns its result. The only extra logic is a fallback for the official
 * configurations' latest update time, a switch that picks a sort order, and two id generators that
 * hand out new ids at or above fixed lower bounds.
 */
package com.lanbera.neuro.data.db;

import android.annotation.SuppressLint;

import com.lanbera.neuro.community.bean.SystemMessage;
import com.lanbera.neuro.course.bean.CourseInfo;
import com.lanbera.neuro.data.entity.AvLibrary;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.entity.RoleConfiguration;
import com.lanbera.neuro.data.entity.RoleGraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.utils.Utils;

import java.util.List;

public class DbHelper {

    private DbHelper() {
    }

    /**
     * Set when the single instance is built, so the application object from Utils.getApp() must
     * already exist the first time getInstance() is called.
     */
    NeuroDatabase neuroDB = NeuroDatabase.getInstance(Utils.getApp());

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance() call;
     * JVM class initialisation makes that construction happen once even across threads.
     */
    private static class SingletonHolder {
        /**
         * The instance keeps a database built from the application context; the lint check that
         * flags static fields holding a Context is suppressed here.
         */
        @SuppressLint("StaticFieldLeak")
        private static DbHelper INSTANCE = new DbHelper();
    }

    public static DbHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //====================================================================
    // User Info
    public UserInfo getUserInfoById(int user_id) {
        return neuroDB.userDao().getUserInfoById(user_id);
    }

    public Long insertUserInfo(UserInfo user) {
        return neuroDB.userDao().insertUser(user);
    }

    public int updateUserInfo(UserInfo user) {
        return neuroDB.userDao().updateUserInfo(user);
    }

    public int deleteUser(UserInfo user) {
        return neuroDB.userDao().deleteUser(user);
    }

    //====================================================================
    // Course
    public CourseInfo getLastCourseInfo() {
        return neuroDB.courseDao().getLastCourse();
    }

    public CourseInfo getCourseInfoById(int course_id) {
        return neuroDB.courseDao().getCourseById(course_id);
    }

    public long insertLastCourseInfo(CourseInfo courseInfo) {
        return neuroDB.courseDao().insertLastCourse(courseInfo);
    }

    //====================================================================
    // Official Configuration
    public List<OfficialConfiguration2> getOfficialConfigurations() {
        return neuroDB.officialConfigurationDao().getAllOfficialConfiguration();
    }

    /**
     * Returns 0 for an empty table instead of running the max query. The whole table is loaded
     * only to count its rows.
     */
    public long getOfficialConfigurationMaxUpdateTime() {
        int ccount = neuroDB.officialConfigurationDao().getAllOfficialConfiguration().size();
        if (ccount == 0) {
            return 0;
        } else {
            return neuroDB.officialConfigurationDao().getMaxUpdateTime();
        }
    }

    /**
     * Mode 0 sorts by update time, 1 by popularity and 2 by access time; any other value, such as
     * 3 or -1, falls through the switch to the unordered full list.
     */
    public List<OfficialConfiguration2> getOrderedOfficialConfigurations(int orderMode) {
        switch (orderMode) {
            case 0:
                return neuroDB.officialConfigurationDao().getOfficialConfigurationsByUpdateTime();
            case 1:
                return neuroDB.officialConfigurationDao().getOfficialConfigurationsByHot();
            case 2:
                return neuroDB.officialConfigurationDao().getOfficialConfigurationsByAccessTime();
        }
        return neuroDB.officialConfigurationDao().getAllOfficialConfiguration();
    }

    public OfficialConfiguration2 getOfficialConfigurationById(int configuration_id) {
        return neuroDB.officialConfigurationDao().getOfficialConfigurationById(configuration_id);
    }

    public OfficialConfiguration2 getOfficialConfigurationByProNumber(int proNumber) {
        return neuroDB.officialConfigurationDao().getOfficialConfigurationByProNumber(proNumber);
    }

    /**
     * The returned list holds the row ids of the inserted rows, in argument order.
     */
    public List<Long> insertOfficialConfigurations(OfficialConfiguration2... configurations) {
        return neuroDB.officialConfigurationDao().insertOfficialConfigurations(configurations);
    }

    /**
     * Returns the number of rows changed; rows are matched by primary key, so objects with no
     * stored row count as 0.
     */
    public int updateOfficialConfigurations(OfficialConfiguration2... configurations) {
        return neuroDB.officialConfigurationDao().updateOfficialConfigurations(configurations);
    }

    public int deleteOfficialConfigurations(OfficialConfiguration2... configurations) {
        return neuroDB.officialConfigurationDao().deleteOfficialConfigurations(configurations);
    }

    //==================================================================
    // User Configuration
    public int getUserConfigurationCountByUserId(int user_id){
        return neuroDB.userConfigurationDao().getUserConfigurationCountByUserId(user_id);
    }

    public List<UserConfiguration> getUserConfigurationsByUserId(int user_id) {
        return neuroDB.userConfigurationDao().getUserConfigurationsByUserId(user_id);
    }

    public List<UserConfiguration> getUserConfigurationsByBuildId(int build_id) {
        return neuroDB.userConfigurationDao().getUserConfigurationsByBuildId(build_id);
    }

    /**
     * Unlike the one-argument overload, this returns a single match filtered by both build_id and
     * com_from.
     */
    public UserConfiguration getUserConfigurationsByBuildId(int build_id, int com_from) {
        return neuroDB.userConfigurationDao().getUserConfigurationsByBuildId(build_id, com_from);
    }

    public UserConfiguration getUserConfigurationById(int model_id) {
        return neuroDB.userConfigurationDao().getUserConfigurationById(model_id);
    }

    public UserConfiguration getUserConfigurationByComId(int com_id) {
        return neuroDB.userConfigurationDao().getUserConfigurationByComId(com_id);
    }

    public List<Long> insertUserConfigurations(UserConfiguration... configurations) {
        return neuroDB.userConfigurationDao().insertUserConfigurations(configurations);
    }

    public int updateUserConfigurations(UserConfiguration... configurations) {
        return neuroDB.userConfigurationDao().updateUserConfigurations(configurations);
    }

    public int deleteUserConfigurations(UserConfiguration... configurations) {
        return neuroDB.userConfigurationDao().deleteUserConfigurations(configurations);
    }

    public int getMaxModelId() {
        return neuroDB.userConfigurationDao().getMaxModelId();
    }

    /**
     * Ids below 2147482647 are never handed out here. A maximum of 100 gives 2147482647, and a
     * maximum of 2147482650 gives 2147482651. Any exception from the query is swallowed, and the
     * lower bound is returned. The bound leaves 1000 ids below Integer.MAX_VALUE.
     */
    public int getNewModelId() {
        // user model ids start at this lower bound
        int newId = 2147482647;
        try {
            int newIdTemp = neuroDB.userConfigurationDao().getMaxModelId();
            // A maximum under the bound means no id has been issued in this range yet, so the
            // bound itself is used.
            if (newIdTemp >= 2147482647) {
                newId = newIdTemp + 1;
            }
        } catch (Exception e) {
            //do nothing
        }
        return newId;
    }

    //===================================================================
    // Role Configuration
    public List<RoleConfiguration> getRoleConfigurations() {
        return neuroDB.roleConfigurationDao().getAllRoleConfiguration();
    }

    public List<Long> insertRoleConfigurations(RoleConfiguration... configurations) {
        return neuroDB.roleConfigurationDao().insertRoleConfigurations(configurations);
    }

    public int updateRoleConfigurations(RoleConfiguration... configurations) {
        return neuroDB.roleConfigurationDao().updateRoleConfigurations(configurations);
    }

    public int deleteRoleConfigurations(RoleConfiguration... configurations) {
        return neuroDB.roleConfigurationDao().deleteRoleConfigurations(configurations);
    }
    //===================================================================
    // User Graphical Program
    public List<GraphicalProgram> getAllGraphicalPrograms(){
        return neuroDB.graphicalProgramDao().getAll();
    }

    public List<Integer> getAllGraphicalProgramIds(){
        return neuroDB.graphicalProgramDao().getAllGuiId();
    }

    public List<GraphicalProgram> getGraphicalProgramsOfModel(int model_id) {
        return neuroDB.graphicalProgramDao().getGraphicalProgramsByModelId(model_id);
    }

    public List<GraphicalProgram> getGraphicalProgramsOfUser(int user_id) {
        return neuroDB.graphicalProgramDao().getGraphicalProgramsByUserId(user_id);
    }

    public GraphicalProgram getGraphicalProgramById(int gui_id) {
        return neuroDB.graphicalProgramDao().getGraphicalProgramByGuiId(gui_id);
    }

    public List<Long> insertGraphicalPrograms(GraphicalProgram... graphics) {
        return neuroDB.graphicalProgramDao().insertGraphicalPrograms(graphics);
    }

    public int updateGraphicalPrograms(GraphicalProgram... graphics) {
        return neuroDB.graphicalProgramDao().updateGraphicalPrograms(graphics);
    }

    public int deleteGraphicalPrograms(GraphicalProgram... graphics) {
        return neuroDB.graphicalProgramDao().deleteGraphicalPrograms(graphics);
    }

    public Integer getMaxGraphicalProgramId() {
        return neuroDB.graphicalProgramDao().getMaxProgramId();
    }

    /**
     * The scheme matches getNewModelId but uses the lower bound 2147473647, which leaves 10000 ids
     * below Integer.MAX_VALUE. For example, a maximum of 2147473700 gives 2147473701.
     */
    public Integer getNewGraphicalProgramId() {
        // graphical program ids start at this lower bound
        Integer newId = 2147473647;
        try {
            // On an empty table SQL max() yields NULL, so this is null. Unboxing it in the
            // comparison below throws, and the catch keeps the lower bound.
            Integer newIdTemp = neuroDB.graphicalProgramDao().getMaxProgramId();
            if (newIdTemp >= 2147473647) {
                newId = newIdTemp + 1;
            }
        } catch (Exception e) {
            //do nothing
        }
        return newId;
    }

    //===================================================================
    // Role Graphical Program
    public List<RoleGraphicalProgram> getAllRoleGraphicalPrograms(){
        return neuroDB.roleGraphicalProgramDao().getAll();
    }

    public List<Integer> getAllRoleGraphicalProgramIds(){
        return neuroDB.roleGraphicalProgramDao().getAllGuiId();
    }

    public List<RoleGraphicalProgram> getRoleGraphicalProgramsOfModel(int model_id) {
        return neuroDB.roleGraphicalProgramDao().getGraphicalProgramsByModelId(model_id);
    }

    public RoleGraphicalProgram getRoleGraphicalProgramById(int gui_id) {
        return neuroDB.roleGraphicalProgramDao().getGraphicalProgramByGuiId(gui_id);
    }

    public List<Long> insertRoleGraphicalPrograms(RoleGraphicalProgram... graphics) {
        return neuroDB.roleGraphicalProgramDao().insertGraphicalPrograms(graphics);
    }

    public int updateRoleGraphicalPrograms(RoleGraphicalProgram... graphics) {
        return neuroDB.roleGraphicalProgramDao().updateGraphicalPrograms(graphics);
    }

    public int deleteRoleGraphicalPrograms(RoleGraphicalProgram... graphics) {
        return neuroDB.roleGraphicalProgramDao().deleteGraphicalPrograms(graphics);
    }

    //===================================================================
    // System Message
    public List<SystemMessage> getSystemMessages() {
        return neuroDB.systemMessageDao().getAllMessages();
    }

    public List<Long> insertSystemMessages(SystemMessage... messages) {
        return neuroDB.systemMessageDao().insertMessages(messages);
    }

    public int deleteSystemMessages(SystemMessage... messages) {
        return neuroDB.systemMessageDao().deleteMessages(messages);
    }


    /**
     * Any count the DAO returns is discarded, so callers cannot tell whether a row matched.
     */
    public void updataAvLibrary(AvLibrary... avLibraries) {
        neuroDB.avLibraryDao().updataAvLibrary(avLibraries);
    }

    public List<AvLibrary> getAllAvLibrary() {
        return neuroDB.avLibraryDao().getAllAvLibrary();
    }

    /**
     * Removes every av library row in one call, with no filter.
     */
    public void deleteAllAvLibrary() {
        neuroDB.avLibraryDao().deleteAllAvLibrary();
    }

    public AvLibrary getAvLibrary(int avid) {
        return neuroDB.avLibraryDao().getAvLibrary(avid);
    }

    /**
     * Any row ids the DAO returns are not passed back to the caller.
     */
    public void insterAvLibrary(AvLibrary... avLibraries){
        neuroDB.avLibraryDao().insterAvLibrary(avLibraries);
    }

}
