/*
 * Supplies the navigation directions for the brain network setting screen as static factory
 * methods, each returning a NavDirections object that a NavController can navigate with. Only one
 * action is defined locally: the move to QR code creation, which carries a Wi-Fi SSID and
 * password. Every other factory forwards unchanged to the matching NavGraphMainDirections method,
 * so the graph's global actions can also be reached through this class. The nested action class
 * keeps its arguments in a map and turns them into a Bundle only when navigation asks for them.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.util.HashMap;

public class BrainNetworkSettingFragmentDirections {
  /**
   * Private, so the class is never instantiated and is used only through its static factories.
   */
  private BrainNetworkSettingFragmentDirections() {
  }

  /**
   * Builds the one action that belongs to this screen. A null SSID makes the constructor throw
   * IllegalArgumentException, while a null password is accepted and stored.
   */
  @NonNull
  public static ActionBrainNetworkSetToQrcodeCreate actionBrainNetworkSetToQrcodeCreate(
      @NonNull String wifiSsid, @Nullable String wifiPassword) {
    return new ActionBrainNetworkSetToQrcodeCreate(wifiSsid, wifiPassword);
  }

  /**
   * This factory and every one after it, up to the nested class, passes straight through to
   * NavGraphMainDirections. Their return types, arguments and action ids are therefore those of
   * that class.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  /**
   * The localId is forwarded as is; this class adds no check on it.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
      int localId) {
    return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
  }

  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateServo actionGlobalToCreateServo() {
    return NavGraphMainDirections.actionGlobalToCreateServo();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateRotate actionGlobalToCreateRotate() {
    return NavGraphMainDirections.actionGlobalToCreateRotate();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
    return NavGraphMainDirections.actionGlobalToCreateSteering();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int servoActionId) {
    return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int rotateActionId) {
    return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(int steeringActionId) {
    return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditPro actionGlobalToEditPro() {
    return NavGraphMainDirections.actionGlobalToEditPro();
  }

  @NonNull
  public static NavDirections actionGlobalToOperationPanel() {
    return NavGraphMainDirections.actionGlobalToOperationPanel();
  }

  @NonNull
  public static NavDirections actionGlobalToUserConfigurationMenu() {
    return NavGraphMainDirections.actionGlobalToUserConfigurationMenu();
  }

  @NonNull
  public static NavDirections actionGlobalToRoleMenu() {
    return NavGraphMainDirections.actionGlobalToRoleMenu();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu(
      ) {
    return NavGraphMainDirections.actionGlobalPopUpToUserConfigurationMenu();
  }

  @NonNull
  public static NavDirections actionGlobalToSelectPortrait() {
    return NavGraphMainDirections.actionGlobalToSelectPortrait();
  }

  @NonNull
  public static NavDirections actionGlobalToLocationPicker() {
    return NavGraphMainDirections.actionGlobalToLocationPicker();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
    return NavGraphMainDirections.actionGlobalPopToUserInfo();
  }

  @NonNull
  public static NavDirections actionSplashToStoryVideo() {
    return NavGraphMainDirections.actionSplashToStoryVideo();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSetting actionGlobalToSetting() {
    return NavGraphMainDirections.actionGlobalToSetting();
  }

  @NonNull
  public static NavDirections actionToOtherPersonalcenter() {
    return NavGraphMainDirections.actionToOtherPersonalcenter();
  }

  @NonNull
  public static NavDirections actionToCommunitySearchTag() {
    return NavGraphMainDirections.actionToCommunitySearchTag();
  }

  @NonNull
  public static NavDirections actionToCommentSelectBlog() {
    return NavGraphMainDirections.actionToCommentSelectBlog();
  }

  @NonNull
  public static NavDirections actionToNewmessagelist() {
    return NavGraphMainDirections.actionToNewmessagelist();
  }

  @NonNull
  public static NavDirections actionToWebView() {
    return NavGraphMainDirections.actionToWebView();
  }

  @NonNull
  public static NavDirections actionToCommunityhomedetails() {
    return NavGraphMainDirections.actionToCommunityhomedetails();
  }

  @NonNull
  public static NavDirections actionPersonalcenter() {
    return NavGraphMainDirections.actionPersonalcenter();
  }

  @NonNull
  public static NavDirections actionToPublishBlog() {
    return NavGraphMainDirections.actionToPublishBlog();
  }

  @NonNull
  public static NavDirections actionToCommunityTagFlow() {
    return NavGraphMainDirections.actionToCommunityTagFlow();
  }

  @NonNull
  public static NavDirections actionChallengeDetails() {
    return NavGraphMainDirections.actionChallengeDetails();
  }

  @NonNull
  public static NavDirections actionChallenge() {
    return NavGraphMainDirections.actionChallenge();
  }

  @NonNull
  public static NavDirections actionCommunity() {
    return NavGraphMainDirections.actionCommunity();
  }

  @NonNull
  public static NavDirections actionHomeToTutorialList() {
    return NavGraphMainDirections.actionHomeToTutorialList();
  }

  @NonNull
  public static NavDirections actionToCreatePro() {
    return NavGraphMainDirections.actionToCreatePro();
  }

  @NonNull
  public static NavDirections actionToBrainconnect() {
    return NavGraphMainDirections.actionToBrainconnect();
  }

  @NonNull
  public static NavDirections actionToBrainSearchConnect() {
    return NavGraphMainDirections.actionToBrainSearchConnect();
  }

  @NonNull
  public static NavDirections actionToBrainSetRouter() {
    return NavGraphMainDirections.actionToBrainSetRouter();
  }

  @NonNull
  public static NavDirections actionSettingToHelp() {
    return NavGraphMainDirections.actionSettingToHelp();
  }

  @NonNull
  public static NavDirections actionToHostConnect() {
    return NavGraphMainDirections.actionToHostConnect();
  }

  @NonNull
  public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture() {
    return NavGraphMainDirections.actionToBrainCapture();
  }

  @NonNull
  public static NavDirections actionPopUpBrainSearchConnect() {
    return NavGraphMainDirections.actionPopUpBrainSearchConnect();
  }

  /**
   * The Intent is only handed on; nothing here reads it.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(@NonNull Intent intent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent argumentIntent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
  }

  /**
   * Carries the two Wi-Fi arguments for the QR code creation action. The setters return this, so a
   * caller can chain them after the factory, e.g. actionBrainNetworkSetToQrcodeCreate(ssid,
   * null).setWifiPassword(pw).
   */
  public static class ActionBrainNetworkSetToQrcodeCreate implements NavDirections {
    /**
     * Keys are the same strings used as Bundle keys, "wifi_ssid" and "wifi_password". Both keys
     * are present from construction onward, even when the password is null. Values are read back
     * with casts to String.
     */
    private final HashMap arguments = new HashMap();

    private ActionBrainNetworkSetToQrcodeCreate(@NonNull String wifiSsid,
        @Nullable String wifiPassword) {
      if (wifiSsid == null) {
        throw new IllegalArgumentException("Argument \"wifi_ssid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("wifi_ssid", wifiSsid);
      this.arguments.put("wifi_password", wifiPassword);
    }

    /**
     * Replaces the SSID and repeats the constructor's null check, so the map never holds a null
     * SSID.
     */
    @NonNull
    public ActionBrainNetworkSetToQrcodeCreate setWifiSsid(@NonNull String wifiSsid) {
      if (wifiSsid == null) {
        throw new IllegalArgumentException("Argument \"wifi_ssid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("wifi_ssid", wifiSsid);
      return this;
    }

    /**
     * A null password is stored as a real entry rather than removed, so getArguments still writes
     * the key.
     */
    @NonNull
    public ActionBrainNetworkSetToQrcodeCreate setWifiPassword(@Nullable String wifiPassword) {
      this.arguments.put("wifi_password", wifiPassword);
      return this;
    }

    /**
     * Builds a fresh Bundle on each call and copies each argument only if its key is in the map.
     * The constructor puts both keys and nothing removes them, so the Bundle always has both keys,
     * and wifi_password may be null.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("wifi_ssid")) {
        String wifiSsid = (String) arguments.get("wifi_ssid");
        __result.putString("wifi_ssid", wifiSsid);
      }
      if (arguments.containsKey("wifi_password")) {
        String wifiPassword = (String) arguments.get("wifi_password");
        __result.putString("wifi_password", wifiPassword);
      }
      return __result;
    }

    /**
     * Ties this object to the action_brain_network_set_to_qrcode_create action in the navigation
     * graph. The id also takes part in equals and hashCode.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_brain_network_set_to_qrcode_create;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWifiSsid() {
      return (String) arguments.get("wifi_ssid");
    }

    /**
     * May return null, because a null password is stored as is.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getWifiPassword() {
      return (String) arguments.get("wifi_password");
    }

    /**
     * Two actions are equal when they are of the same class and hold the same keys. Their SSID and
     * password must match by equals, with two nulls counting as equal, and their action ids must
     * match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBrainNetworkSetToQrcodeCreate that = (ActionBrainNetworkSetToQrcodeCreate) object;
      if (arguments.containsKey("wifi_ssid") != that.arguments.containsKey("wifi_ssid")) {
        return false;
      }
      if (getWifiSsid() != null ? !getWifiSsid().equals(that.getWifiSsid()) : that.getWifiSsid() != null) {
        return false;
      }
      if (arguments.containsKey("wifi_password") != that.arguments.containsKey("wifi_password")) {
        return false;
      }
      if (getWifiPassword() != null ? !getWifiPassword().equals(that.getWifiPassword()) : that.getWifiPassword() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the same fields as equals, starting at 1 with factor 31 and counting null as 0, so
     * equal objects hash alike. For example, with a null password the result is 31 * (31 * (31 +
     * ssidHash)) + actionId, and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getWifiSsid() != null ? getWifiSsid().hashCode() : 0);
      result = 31 * result + (getWifiPassword() != null ? getWifiPassword().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Renders the action id and both argument values; a null password prints as null.
     */
    @Override
    public String toString() {
      return "ActionBrainNetworkSetToQrcodeCreate(actionId=" + getActionId() + "){"
          + "wifiSsid=" + getWifiSsid()
          + ", wifiPassword=" + getWifiPassword()
          + "}";
    }
  }
}
