/*
 * Keeps per-user app settings and flags in one private SharedPreferences file, opened once when
 * the class is first loaded and shared by every static accessor. Each setter writes one key with
 * apply(), and each getter reads it back with a default that applies when the key has never been
 * written. Lists and device info are stored as JSON strings through Gson or JsonTricks and rebuilt
 * on read. The user id and user type getters return 0 unless the login flag is set, and getUUID
 * and getAppBrainVersion can write back while reading. clear() wipes every key at once.
 */
package com.lanbera.neuro.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.DeviceIdUtil;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 用户的Share Preferenc
 */

public class User_SP {

    /**
     * Preference file name. Renaming it would make all previously saved values unreachable,
     * because the app would open a new, empty file.
     */
    private static String FILE_USER_INFO = "user_info";
    /**
     * Opened during static initialisation, so Utils.getApp() must already supply the application
     * context before any member of this class is first touched. Every accessor below reads or
     * writes through this one shared instance.
     */
    public static SharedPreferences SP_USER_INFO = Utils.getApp().getSharedPreferences(FILE_USER_INFO, Context.MODE_PRIVATE);

    /**
     * App是否首次启动
     */
    public static String APP_ISFIRSTOPEN = "app_isfirstopen";

    /**
     * 隐私声明是否已确认
     */
    public static String PRIVACY_DISCLOSURE_CONFIRMED = "PrivacyDisclosureConfirmed";

    /**
     * 是否登录
     */
    public static String LOGIN_MARK = "login_mark";

    /**
     * token
     */
    public static String TOKEN = "token";

    /**
     * usr id
     */
    public static String USER_ID = "user_id";

    /**
     * User type key, read back only while the login flag is true; see getUserType.
     */
    public static String USER_TYPE = "user_type";

    /**
     * 国家
     */
    public static String COUNTRY = "country_new";

    /**
     * 服务区域
     */
    public static String REGION = "server_region";

    /**
     * 设备信息
     */
    public static String DEVICE_INFO = "device_info";

    /**
     * 用户设备模型ID
     */
    public static String RECENT_USER_MODEL_ID = "recent_user_configuration_id";

    /**
     * 官方设备模型ID
     */
    public static String RECENT_OFFICIAL_MODEL_ID = "recent_official_configuration_id";

    /**
     * 官方模型是否同步
     */
    public static String IS_OFFICIAL_CONFIGURATION_SYNC_SUCCESS = "is_official_configuration_sync_success";

    /**
     * 调试舵机引导的复选框状态
     */
    public static String SERVO_VIDEO_GUIDE_NO_TIP = "servo_video_guide_no_tip";

    /**
     * 整体旋转角度引导的复选框状态
     */
    public static String ROTATE_VIDEO_GUIDE_NO_TIP = "rotate_video_guide_no_tip";

    /**
     * 转向角度引导的复选框状态
     */
    public static String STEERING_VIDEO_GUIDE_NO_TIP = "steering_video_guide_no_tip";

    /**
     * 社区搜索记录
     */
    public static String BLOG_SEARCH_HISTORY_LIST = "blog_search_history_list";

    /**
     * 社区标签记录
     */
    public static String EARCH_TAG_HISTORY_LIST = "earch_tag_history_list";

    /**
     * 共同开发标签记录
     */
    public static String TAG_JONITDEVELOP_HISTORY_LIST = "tag_jonitdevelop_history_list";

    /**
     * 社区blog已经读过记录
     */
    public static String BLOG_READ_RECORD = "blog_read_record";

    /**
     * 系统消息，最后一次拉取消息的时间戳
     */
    public static String SYS_MESSAGE_TIMESTAMP = "sys_message_timestamp";

    /**
     * 系统消息，最后一次弹窗提示的时间戳
     */
    public static String SYS_MESSAGE_DIALOG_TIMESTAMP = "sys_message_dialog_timestamp";

    /**
     * 社区-发布的媒体文件列表
     */
    public static String BLOG_PUBLISH_MEDIAS_CATCH = "blog_publish_medias_catch";

    /**
     * 大脑版本
     */
    static String brainVersion = "1.5.0";

    /**
     * Uses commit() rather than apply(), so the wipe reaches disk before the method returns. It
     * removes every key in the file, not only the login data. Afterwards the first-open flags read
     * true again, getUUID generates a fresh id, and the brain addresses fall back to their
     * defaults.
     */
    public static void clear() {
        final SharedPreferences.Editor editor = SP_USER_INFO.edit();
        editor.clear();
        editor.commit();
    }

    //================================ APP是否首次启动 ===================================//

    public static void setFirstOpenApp() {
        // Stores false, and an absent key reads as true. A fresh install therefore counts as a
        // first open until this is called.
        SP_USER_INFO.edit().putBoolean(APP_ISFIRSTOPEN, false).apply();
    }

    /**
     * Defaults to true, so only an explicit setFirstOpenApp() makes this return false.
     */
    public static boolean isFirstOpenApp() {
        return SP_USER_INFO.getBoolean(APP_ISFIRSTOPEN, true);
    }

    /**
     * Uses a literal key rather than one of the constants above. The same string must appear in
     * isFirstOpenAppHome for the two methods to share a value.
     */
    public static void setFirstOpenAppHome() {
        SP_USER_INFO.edit().putBoolean("app_firstopenhome", false).apply();
    }

    public static boolean isFirstOpenAppHome() {
        // Reads true until setFirstOpenAppHome has stored false.
        return SP_USER_INFO.getBoolean("app_firstopenhome", true);
    }

    //================================ 隐私声明是否已确认 ===================================//

    public static void setPrivacyDisclosureConfirmed() {
        // One-way in this class: it only ever writes true. The flag returns to false only through
        // clear().
        SP_USER_INFO.edit().putBoolean(PRIVACY_DISCLOSURE_CONFIRMED, true).apply();
    }

    public static boolean isPrivacyDisclosureConfirmed() {
        // Defaults to false, so a missing key means the disclosure has not been confirmed.
        return SP_USER_INFO.getBoolean(PRIVACY_DISCLOSURE_CONFIRMED, false);
    }

    //================================ 用户是否已登录 ===================================//

    public static void setLoginMark(boolean isLogin) {
        // Besides feeding isLogin, this flag gates getUserId and getUserType, which return 0 while
        // it is false.
        SP_USER_INFO.edit().putBoolean(LOGIN_MARK, isLogin).apply();
    }

    public static boolean isLogin() {
        // Defaults to false when nothing has been stored.
        return SP_USER_INFO.getBoolean(LOGIN_MARK, false);
    }

    //================================ Token相关 ===================================//

    public static void setToken(String token) {
        // A null token is stored as a removal under SharedPreferences rules, so getToken then
        // returns its default.
        SP_USER_INFO.edit().putString(TOKEN, token).apply();
    }

    public static String getToken() {
        // Returns an empty string when no token is stored, never null from the default.
        return SP_USER_INFO.getString(TOKEN, "");
    }

    //================================ 用户ID ===================================//

    public static void setUserId(int user_id) {
        // The id is kept even after setLoginMark(false). getLastUserId can still read it then.
        SP_USER_INFO.edit().putInt(USER_ID, user_id).apply();
    }

    public static int getUserId() {
        // Example: with a stored id of 42 and the login flag false, this returns 0, while
        // getLastUserId returns 42.
        return isLogin() ? SP_USER_INFO.getInt(USER_ID, 0) : 0;
    }

    public static void setUserType(int user_type) {
        SP_USER_INFO.edit().putInt(USER_TYPE, user_type).apply();
    }

    public static int getUserType() {
        // Same login gate as getUserId; returns 0 when logged out or when no type has been stored.
        return isLogin() ? SP_USER_INFO.getInt(USER_TYPE, 0) : 0;
    }

    public static void setUUID(String uuid) {
        // Literal key shared only with getUUID.
        SP_USER_INFO.edit().putString("device_token_UUID", uuid).apply();
    }

    public static String getUUID() {
        // TextUtils.isEmpty treats both a missing value and a stored empty string as absent.
        String uuid = SP_USER_INFO.getString("device_token_UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            // Generated lazily and written back at once. Later calls return the same value until
            // clear() removes it. apply() updates the in-memory map immediately, so a second call
            // right away already sees the new id.
            uuid = DeviceIdUtil.getUUID();
            setUUID(uuid);
        }
        return uuid;
    }

    /**
     * Unlike getUserId, this ignores the login flag and returns whatever id was last stored, or 0
     * if none.
     */
    public static int getLastUserId() {
        return SP_USER_INFO.getInt(USER_ID, 0);
    }

    //================================ 国家 ===================================//
    public static void setCountry(String country) {
        // Stored under the key "country_new", so values saved under any other key are not read
        // here.
        SP_USER_INFO.edit().putString(COUNTRY, country).apply();
    }

    public static String getCountry() {
        // Empty string when no country has been stored.
        return SP_USER_INFO.getString(COUNTRY, "");
    }


    //================================ 服务区域 ===================================//
    public static void setRegion(String region) {
        // Logs every write at error level before storing it.
        Timber.e("setRegion : " + region);
        SP_USER_INFO.edit().putString(REGION, region).apply();
    }

    public static String getRegion() {
        // Empty string when no region has been stored.
        return SP_USER_INFO.getString(REGION, "");
    }

    //================================ 设备信息 ===================================//

    public static void setDeviceInfo(DeviceInfo deviceInfo) {
        // A null argument is stored as an empty string. Gson then parses that back to null in
        // getDeviceInfo.
        SP_USER_INFO.edit().putString(DEVICE_INFO, deviceInfo == null ? "" : deviceInfo.getCleanJson()).apply();
    }

    public static DeviceInfo getDeviceInfo() {
        Gson gson = new Gson();
        // Reads with a null default, and Gson returns null for null or empty input. Callers must
        // therefore handle a null DeviceInfo when none was saved or after setDeviceInfo(null).
        return gson.fromJson(SP_USER_INFO.getString(DEVICE_INFO, null), DeviceInfo.class);
    }

    //================================ 保存当前用户创建配置的模型ID ===================================//

    public static void setRecentUserModelId(int id) {
        // Plain int store; 0 is also the value read when nothing was saved.
        SP_USER_INFO.edit().putInt(RECENT_USER_MODEL_ID, id).apply();
    }

    public static int getRecentUserModelId() {
        // Returns 0 when no id has been saved, so 0 cannot be told apart from an unset value.
        return SP_USER_INFO.getInt(RECENT_USER_MODEL_ID, 0);
    }

    public static void setRecentOfficialModelId(int id) {
        SP_USER_INFO.edit().putInt(RECENT_OFFICIAL_MODEL_ID, id).apply();
    }

    public static int getRecentOfficialModelId() {
        // Returns 0 when unset, and logs the value on every read.
        int mode_ID = SP_USER_INFO.getInt(RECENT_OFFICIAL_MODEL_ID, 0);
        Timber.i("mode_ID==" + mode_ID);
        return mode_ID;
    }

    //================================ 官方配置是否同步完成 ===================================//

    public static void setIsOfficialConfigurationSyncSuccess(boolean isSuccess) {
        // Logs the flag before storing it.
        Timber.d("setIsOfficialConfigurationSyncSuccess  :  %b", isSuccess);
        SP_USER_INFO.edit().putBoolean(IS_OFFICIAL_CONFIGURATION_SYNC_SUCCESS, isSuccess).apply();
    }

    public static boolean isOfficialConfigurationSyncSuccess() {
        // Defaults to false, so a missing key reads as not yet synced.
        return SP_USER_INFO.getBoolean(IS_OFFICIAL_CONFIGURATION_SYNC_SUCCESS, false);
    }

    public static void setServoVideoGuideNoTip(boolean isNoTip) {
        // This and the two similar setters below store independent flags that default to false,
        // meaning the video guide is shown until the user opts out.
        SP_USER_INFO.edit().putBoolean(SERVO_VIDEO_GUIDE_NO_TIP, isNoTip).apply();
    }

    public static boolean getServoVideoGuideNoTip() {
        return SP_USER_INFO.getBoolean(SERVO_VIDEO_GUIDE_NO_TIP, false);
    }

    public static void setRotateVideoGuideNoTip(boolean isNoTip) {
        SP_USER_INFO.edit().putBoolean(ROTATE_VIDEO_GUIDE_NO_TIP, isNoTip).apply();
    }

    public static boolean getRotateVideoGuideNoTip() {
        return SP_USER_INFO.getBoolean(ROTATE_VIDEO_GUIDE_NO_TIP, false);
    }

    public static void setSteeringVideoGuideNoTip(boolean isNoTip) {
        SP_USER_INFO.edit().putBoolean(STEERING_VIDEO_GUIDE_NO_TIP, isNoTip).apply();
    }

    public static boolean getSteeringVideoGuideNoTip() {
        return SP_USER_INFO.getBoolean(STEERING_VIDEO_GUIDE_NO_TIP, false);
    }

    /**
     * 是否同意了社区使用政策
     */
    public static void setCommunityPolicyAgree(boolean isAgree) {
        // Literal key shared only with getCommunityPolicyAgree. A missing key reads as not agreed.
        SP_USER_INFO.edit().putBoolean("CommunityPolicyAgree", isAgree).apply();
    }

    public static boolean getCommunityPolicyAgree() {
        return SP_USER_INFO.getBoolean("CommunityPolicyAgree", false);
    }

    /**
     * 存入社区查询搜索记录
     */
    public static void setBlogSearchHistoryList(List<String> historyList) {
        // Replaces the whole stored list on each call; nothing is merged. Gson writes a null list
        // as the JSON text null.
        final Gson gson = new Gson();
        final String json = gson.toJson(historyList);
        SP_USER_INFO.edit().putString(BLOG_SEARCH_HISTORY_LIST, json).apply();
    }

    /**
     * 获取社区查询搜索记录
     */
    public static List<String> getBlogSearchHistoryList() {
        final String json = SP_USER_INFO.getString(BLOG_SEARCH_HISTORY_LIST, "");
        final Gson gson = new Gson();
        // Gson returns null both for the empty default and for the stored text null. The next line
        // turns either case into a new empty ArrayList, so callers never get null.
        final List<String> historyList = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return historyList == null ? new ArrayList<>() : historyList;
    }

    /**
     * 存入社区标签搜索记录
     */
    public static void setSearchTagHistoryList(List<CommunityHomeResponse.MarkBean> historyList) {
        // Serialisation goes through JsonTricks rather than Gson, so the reader below must use
        // JsonTricks with the matching element type.
        final String json = JsonTricks.getSimpleString(historyList);
        SP_USER_INFO.edit().putString(EARCH_TAG_HISTORY_LIST, json).apply();
    }

    /**
     * 获取社区标签搜索记录
     */
    public static List<CommunityHomeResponse.MarkBean> getSearchTagHistoryList() {
        final String json = SP_USER_INFO.getString(EARCH_TAG_HISTORY_LIST, "");
        // The unchecked cast relies on the TypeToken naming MarkBean elements. A null result from
        // JsonTricks is replaced by an empty list.
        final List<CommunityHomeResponse.MarkBean> historyList = (List<CommunityHomeResponse.MarkBean>) JsonTricks.getSimpleObject(json, new TypeToken<List<CommunityHomeResponse.MarkBean>>() {
        }.getType());
        return historyList == null ? new ArrayList<>() : historyList;
    }

    /**
     * 存入共同开发项目搜索记录
     */
    public static void setJointDevelopSearchTagHistoryList(List<CommunityHomeResponse.MarkBean> historyList) {
        // Same format as the community tag history but under its own key, so the two histories
        // never overwrite each other.
        final String json = JsonTricks.getSimpleString(historyList);
        SP_USER_INFO.edit().putString(TAG_JONITDEVELOP_HISTORY_LIST, json).apply();
    }

    /**
     * 获取共同开发项目搜索记录
     */
    public static List<CommunityHomeResponse.MarkBean> getJointDevelopSearchTagHistoryList() {
        final String json = SP_USER_INFO.getString(TAG_JONITDEVELOP_HISTORY_LIST, "");
        // Parsed back with JsonTricks and the MarkBean list type; a null result becomes an empty
        // list.
        final List<CommunityHomeResponse.MarkBean> historyList = (List<CommunityHomeResponse.MarkBean>) JsonTricks.getSimpleObject(json, new TypeToken<List<CommunityHomeResponse.MarkBean>>() {
        }.getType());
        return historyList == null ? new ArrayList<>() : historyList;
    }


    /**
     * 社区blog已经读过记录
     */
    public static void setBlogReadRecord(List<Integer> historyList) {
        // Stores the full list of read blog ids as one JSON array. Each call overwrites the
        // previous record.
        final Gson gson = new Gson();
        final String json = gson.toJson(historyList);
        SP_USER_INFO.edit().putString(BLOG_READ_RECORD, json).apply();
    }

    /**
     * 社区blog已经读过记录
     */
    public static List<Integer> getBlogReadRecord() {
        final String json = SP_USER_INFO.getString(BLOG_READ_RECORD, "");
        final Gson gson = new Gson();
        // An empty or missing record parses to null and is returned as an empty list. Ids come
        // back as Integer values because the TypeToken names Integer.
        final List<Integer> historyList = gson.fromJson(json, new TypeToken<List<Integer>>() {
        }.getType());
        return historyList == null ? new ArrayList<>() : historyList;
    }

    /**
     * 系统消息，最后一次拉取消息的时间戳
     */
    public static void setSystemMessageTimestamp(long timestamp) {
        // Holds a long; the unit is whatever the caller passes in, as nothing here converts it.
        SP_USER_INFO.edit().putLong(SYS_MESSAGE_TIMESTAMP, timestamp).apply();
    }

    /**
     * 系统消息，最后一次拉取消息的时间戳
     */
    public static long getSystemMessageTimestamp() {
        // Defaults to 0 when no fetch time has been stored.
        return SP_USER_INFO.getLong(SYS_MESSAGE_TIMESTAMP, 0);
    }

    /**
     * 系统消息，最后一次弹窗提示的时间戳
     */
    public static void setSystemMessageDialogTimestamp(long timestamp) {
        // Kept separate from the fetch timestamp, so recording a dialog does not move the fetch
        // mark.
        SP_USER_INFO.edit().putLong(SYS_MESSAGE_DIALOG_TIMESTAMP, timestamp).apply();
    }

    /**
     * 系统消息，最后一次弹窗提示的时间戳
     */
    public static long getSystemMessageDialogTimestamp() {
        // Defaults to 0 when no dialog time has been stored.
        return SP_USER_INFO.getLong(SYS_MESSAGE_DIALOG_TIMESTAMP, 0);
    }

    /**
     * 社区消息，存入发布的媒体文件信息
     */
    public static void setBlogPublishMediasCatch(List<LocalMedia> medias) {
        final Gson gson = new Gson();
        final String json = gson.toJson(medias);
        // Logs the full serialised media list before storing it.
        Timber.i("blog_search_history_list %s", json);
        SP_USER_INFO.edit().putString(BLOG_PUBLISH_MEDIAS_CATCH, json).apply();
    }

    /**
     * 社区消息，获取发布的媒体文件信息
     */
    public static List<LocalMedia> getBlogPublishMediasCatch() {
        final String json = SP_USER_INFO.getString(BLOG_PUBLISH_MEDIAS_CATCH, "");
        final Gson gson = new Gson();
        // LocalMedia objects are rebuilt by Gson reflection from the stored JSON. An empty or
        // missing value yields an empty list rather than null.
        final List<LocalMedia> historyList = gson.fromJson(json, new TypeToken<List<LocalMedia>>() {
        }.getType());
        return historyList == null ? new ArrayList<>() : historyList;
    }

    /**
     * 伺服引导第1步完成
     */
    public static void setServoGuideStep1Finished() {
        // Each guide-step setter in this group only writes true, and each matching getter defaults
        // to false. A finished step stays finished until clear().
        SP_USER_INFO.edit().putBoolean("servo_guide_step_1", true).apply();
    }

    public static boolean isServoGuideStep1Finish() {
        return SP_USER_INFO.getBoolean("servo_guide_step_1", false);
    }

    /**
     * 伺服引导第2步完成
     */
    public static void setServoGuideStep2Finished() {
        SP_USER_INFO.edit().putBoolean("servo_guide_step_2", true).apply();
    }

    public static boolean isServoGuideStep2Finish() {
        return SP_USER_INFO.getBoolean("servo_guide_step_2", false);
    }


    /**
     * 伺服引导第3步完成
     */
    public static void setServoGuideStep3Finished() {
        // Independent key; marking this step done does not depend on the earlier steps being set.
        SP_USER_INFO.edit().putBoolean("servo_guide_step_3", true).apply();
    }

    public static boolean isServoGuideStep3Finish() {
        return SP_USER_INFO.getBoolean("servo_guide_step_3", false);
    }


    /**
     * 伺服引导第4步完成
     */
    public static void setServoGuideStep4Finished() {
        SP_USER_INFO.edit().putBoolean("servo_guide_step_4", true).apply();
    }

    public static boolean isServoGuideStep4Finish() {
        return SP_USER_INFO.getBoolean("servo_guide_step_4", false);
    }


    /**
     * 伺服引导第5步完成
     */
    public static void setServoGuideStep5Finished() {
        SP_USER_INFO.edit().putBoolean("servo_guide_step_5", true).apply();
    }

    public static boolean isServoGuideStep5Finish() {
        return SP_USER_INFO.getBoolean("servo_guide_step_5", false);
    }

    /**
     * 转向引导第1步完成
     */
    public static void setSteeringGuideStep1Finished() {
        // Steering guide steps use their own key prefix, separate from the servo guide keys.
        SP_USER_INFO.edit().putBoolean("steering_guide_step_1", true).apply();
    }

    public static boolean isSteeringGuideStep1Finish() {
        return SP_USER_INFO.getBoolean("steering_guide_step_1", false);
    }

    /**
     * 转向引导第2步完成
     */
    public static void setSteeringGuideStep2Finished() {
        SP_USER_INFO.edit().putBoolean("steering_guide_step_2", true).apply();
    }

    public static boolean isSteeringGuideStep2Finish() {
        return SP_USER_INFO.getBoolean("steering_guide_step_2", false);
    }


    /**
     * 转向引导第4步完成
     */
    public static void setSteeringGuideStep4Finished() {
        // Same one-way pattern: written as true only, read as false until set.
        SP_USER_INFO.edit().putBoolean("steering_guide_step_4", true).apply();
    }

    public static boolean isSteeringGuideStep4Finish() {
        return SP_USER_INFO.getBoolean("steering_guide_step_4", false);
    }

    /**
     * 操控界面引导第一步骤已完成
     */
    public static void setOperateGuideStep1Finished() {
        // The operate guide steps follow the same rule: set to true once, reset only by clear().
        SP_USER_INFO.edit().putBoolean("operate_guide_step_1", true).apply();
    }

    public static boolean isOperateGuideStep1Finish() {
        return SP_USER_INFO.getBoolean("operate_guide_step_1", false);
    }

    /**
     * 操控界面引导第二步骤已完成
     */
    public static void setOperateGuideStep2Finished() {
        SP_USER_INFO.edit().putBoolean("operate_guide_step_2", true).apply();
    }

    public static boolean isOperateGuideStep2Finish() {
        return SP_USER_INFO.getBoolean("operate_guide_step_2", false);
    }

    /**
     * blockly-vision version info
     */
    public static void setBlocklyVisionInfo(String versionInfo) {
        // Logs the value before storing it under the literal key "blockly_vision".
        Timber.d("versionInfo ：%s ", versionInfo);
        SP_USER_INFO.edit().putString("blockly_vision", versionInfo).apply();
    }

    public static String getBlocklyVisionInfo() {
        // Empty string when no version info has been stored.
        return SP_USER_INFO.getString("blockly_vision", "");
    }

    /**
     * server_address
     */
    public static String getServerAddress() {
        // Empty string when no server address has been stored; callers must treat empty as unset.
        return SP_USER_INFO.getString("server_url_address", "");
    }

    public static void setServerAddress(String server_address) {
        // Logs the address before storing it, then writes it under the key that getServerAddress
        // reads.
        Timber.d("versionInfo ：%s ", server_address);
        SP_USER_INFO.edit().putString("server_url_address", server_address).apply();
    }


    /**
     * tutorial标签
     */
    public static boolean getTutorialTag() {
        // Defaults to false when the tag has never been set.
        return SP_USER_INFO.getBoolean("tutorial_tag", false);
    }

    public static void setTutorialTag(boolean tutorial_tag) {
        SP_USER_INFO.edit().putBoolean("tutorial_tag", tutorial_tag).apply();
    }

    /**
     * 当前区域的时间搓
     */
    public static long getRegionTimeStamp() {
        // Defaults to 0 when no region timestamp has been stored.
        return SP_USER_INFO.getLong("RegionTimeStamp", 0);
    }

    public static void setRegionTimeStamp(long regionTimeStamp) {
        SP_USER_INFO.edit().putLong("RegionTimeStamp", regionTimeStamp).apply();
    }


    /**
     * 发布成功的次数
     */
    public static void setPublishSucessCount(int count) {
        // Stores the count as given; any incrementing happens in the caller.
        SP_USER_INFO.edit().putInt("PublishSucessCount", count).apply();
    }

    public static int getPublishSucessCount() {
        return SP_USER_INFO.getInt("PublishSucessCount", 0);
    }

    /**
     * Post页面  Configuration选择的标签
     */
    public static void setPostConfigurationChooseTag(boolean tag) {
        // Literal key shared only with getPostConfigurationChooseTag; defaults to false.
        SP_USER_INFO.edit().putBoolean("PostConfigurationChooseTag", tag).apply();
    }

    public static boolean getPostConfigurationChooseTag() {
        return SP_USER_INFO.getBoolean("PostConfigurationChooseTag", false);
    }


    /**
     * 发布博客的引导
     */
    public static void setPublishBlogGuideOpenAlbum(boolean tag) {
        // Defaults to false through getPublishBlogGuideOpenAlbum until set.
        SP_USER_INFO.edit().putBoolean("PublishBlogGuideOpenAlbum", tag).apply();
    }

    public static boolean getPublishBlogGuideOpenAlbum() {
        return SP_USER_INFO.getBoolean("PublishBlogGuideOpenAlbum", false);
    }

    /**
     * 下载图片的提示
     */
    public static void setDownLoadImageHit(boolean isDownLoad) {
        // Defaults to false until the caller stores true.
        SP_USER_INFO.edit().putBoolean("isDownLoadImageHit", isDownLoad).apply();
    }

    public static boolean getDownLoadImageHit() {
        return SP_USER_INFO.getBoolean("isDownLoadImageHit", false);
    }

    /**
     * 第一次打开图形编程指引
     */
    public static void setIsFirstGraphicalGuide(boolean firstGraphicalGuide) {
        // Defaults to true, so the guide counts as first-time until false is stored.
        SP_USER_INFO.edit().putBoolean("firstGraphicalGuide", firstGraphicalGuide).apply();
    }

    public static boolean getIsFirstGraphicalGuide() {
        return SP_USER_INFO.getBoolean("firstGraphicalGuide", true);
    }

    /**
     * 未读消息（通知）的数量
     */
    public static void setMessageChangeCount(int count) {
        // Stores the unread notification count; 0 when never set.
        SP_USER_INFO.edit().putInt("messagechangecount", count).apply();
    }

    public static int getMessageChangeCount() {
        return SP_USER_INFO.getInt("messagechangecount", 0);
    }

    /**
     * 未读创造（作品）的数量
     */
    public static void setCreatChangeCount(int count) {
        // Stores the unread creation count, kept separate from the notification count above.
        SP_USER_INFO.edit().putInt("creatchangecount", count).apply();
    }

    public static int getCreatChangeCount() {
        return SP_USER_INFO.getInt("creatchangecount", 0);
    }


    /**
     * 消息最后一次查看的时间
     */
    public static void setMessgeLastTime(long lastTime) {
        // The getter below reads this same key.
        SP_USER_INFO.edit().putLong("messageLastTime", lastTime).apply();
    }

    public static Long getMessgeLastTime() {
        // Defaults to 1 rather than 0 when unset, and the primitive long is autoboxed to the Long
        // return type.
        return SP_USER_INFO.getLong("messageLastTime", 1);
    }

    /**
     * 第一次进入创作详情页面
     */
    public static void setFirstCommunityDetails(boolean first) {
        // Defaults to true through getFirstCommunityDetails until false is stored.
        SP_USER_INFO.edit().putBoolean("firstCommunityDetails", first).apply();
    }

    public static boolean getFirstCommunityDetails() {
        return SP_USER_INFO.getBoolean("firstCommunityDetails", true);
    }

    /**
     * 大脑版本持久化
     */
    public static void setAppBrainVersion(String brainVersion) {
        // The parameter shadows the static brainVersion field, so this stores the argument, not
        // the built-in value.
        SP_USER_INFO.edit().putString("brainVersion", brainVersion).apply();
    }

    public static String getAppBrainVersion() {
        // Falls back to the built-in brainVersion when nothing is stored. Example: never set, so
        // current is "1.5.0"; whether or not the check passes, the result is "1.5.0".
        String currentBrainVersion = SP_USER_INFO.getString("brainVersion", brainVersion);
        // When AppUtils reports true for the stored value against the built-in one, the built-in
        // version replaces it and is written back. Later reads then see the built-in version
        // directly.
        if (AppUtils.checkBrainIsSupportVersion(currentBrainVersion, brainVersion)) {
            currentBrainVersion = brainVersion;
            setAppBrainVersion(currentBrainVersion);
        }
        return currentBrainVersion;
    }

    /**
     * Brain addresses, "host:port": where the discovery request is broadcast, and the brain's own
     * address in AP mode. Runs and tests point both at 127.0.0.1.
     */
    public static void setBrainSearchAddress(String address) {
        SP_USER_INFO.edit().putString("brain_search_address", address).apply();
    }

    public static String getBrainSearchAddress() {
        // Used until a different address is stored. The value is returned as one "host:port"
        // string, and splitting it into host and port is left to the caller.
        return SP_USER_INFO.getString("brain_search_address", "255.255.255.255:9633");
    }

    public static void setBrainApAddress(String address) {
        SP_USER_INFO.edit().putString("brain_ap_address", address).apply();
    }

    public static String getBrainApAddress() {
        // Default AP-mode address, returned until setBrainApAddress stores another one.
        return SP_USER_INFO.getString("brain_ap_address", "192.168.100.1:9632");
    }

    /**
     * 开始扫描
     */
    public static void setStartScan(boolean tag) {
        // Defaults to false when nothing has been stored.
        SP_USER_INFO.edit().putBoolean("StartScan", tag).apply();
    }

    public static boolean getStartScan() {
        return SP_USER_INFO.getBoolean("StartScan", false);
    }

    /**
     * 第一次进入设备界面显示引导操作
     */
    public static void setFirstBicGuide(boolean tag) {
        // Defaults to true, so the device-screen guide counts as pending until false is stored.
        SP_USER_INFO.edit().putBoolean("FirstBicGuide", tag).apply();
    }

    public static boolean getFirstBicGuide() {
        return SP_USER_INFO.getBoolean("FirstBicGuide", true);
    }

    /**
     * 第一次进入官方设备界面显示引导操作
     */
    public static void setFirstOfficialHome(boolean tag) {
        // Defaults to true, so the official device guide counts as pending until false is stored.
        SP_USER_INFO.edit().putBoolean("FirstOfficialHome", tag).apply();
    }

    public static boolean getFirstOfficialHome() {
        return SP_USER_INFO.getBoolean("FirstOfficialHome", true);
    }


    /**
     * 休闲模式不再提示
     */
    public static void setProRestNoHint(boolean tag) {
        // Defaults to false, so the hint keeps showing until the user opts out.
        SP_USER_INFO.edit().putBoolean("pro_rest_no_hint", tag).apply();
    }

    public static boolean getProRestNoHint() {
        return SP_USER_INFO.getBoolean("pro_rest_no_hint", false);
    }

    /**
     * build home rule page hint.
     */
    public static void setOpenBuildHomeRule(boolean tag) {
        // Defaults to true, so the rule page hint counts as open until false is stored.
        SP_USER_INFO.edit().putBoolean("build_home_rule", tag).apply();
    }

    public static boolean getOpenBuildHomeRule() {
        return SP_USER_INFO.getBoolean("build_home_rule", true);
    }

    /**
     * 课程字幕语言
     */
    public static void setSubTitileLanguage(String language) {
        // Empty string means no subtitle language has been chosen.
        SP_USER_INFO.edit().putString("subtitle_language", language).apply();
    }

    public static String getSubTitileLanguage() {
        return SP_USER_INFO.getString("subtitle_language", "");
    }

    /**
     * 舵轮动作编辑引导
     */
    public static void setSteerGuide(boolean tag) {
        SP_USER_INFO.edit().putBoolean("steer_guide", tag).apply();
    }

    public static boolean isShowSteerGuide() {
        // Defaults to true, so the guide shows until setSteerGuide(false) is called.
        return SP_USER_INFO.getBoolean("steer_guide", true);
    }
}
