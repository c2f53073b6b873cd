/*
 * Describes this client for the device. The no-argument constructor leaves every field at its
 * default. The two-argument constructor fills in the caller's user id and name along with the
 * phone model, platform, app version, device id and a blockly version read from stored JSON. The
 * four-argument form adds the invite and reconnect values on top of that.
 */
package com.lanbera.neuro.device.bean;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanbera.neuro.data.entity.BlocklyVersionInfo;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.DeviceIdUtil;
import com.lanbera.neuro.utils.Utils;

public class ClientInfo {
    public String deviceName;
    public String platform;
    public String brainAppVersion;
    public String appVersion;
    public String blocklyVersion;
    public String deviceToken;
    public int jsonType;
    public int userId;
    public String userName;
    public int reconnect;
    public int invite;

    public ClientInfo() {
    }

    public ClientInfo(int userId, String userName) {
        // jsonType is fixed at 1 for every client built through this path.
        this.jsonType = 1;
        this.userId = userId;
        this.userName = userName;
        this.deviceName = Build.MODEL;
        this.platform = "Android";
        this.brainAppVersion = "1.0";
        this.appVersion = ApiHelper.getInstance().getAppVersionName(Utils.getApp());
        this.deviceToken = DeviceIdUtil.getDeviceId(Utils.getApp());
        String json = User_SP.getBlocklyVisionInfo();
        // With no stored JSON, blocklyVersion becomes an empty string rather than staying null.
        if (!TextUtils.isEmpty(json)) {
            BlocklyVersionInfo versionInfo = new Gson().fromJson(json, BlocklyVersionInfo.class);
            this.blocklyVersion = versionInfo.app_version;
        } else {
            this.blocklyVersion = "";
        }
    }

    public ClientInfo(int userId, String userName, int invite, int reconnect) {
        // Chaining first runs all the default filling, then sets invite and reconnect over it.
        this(userId, userName);
        this.invite = invite;
        this.reconnect = reconnect;
    }
}
