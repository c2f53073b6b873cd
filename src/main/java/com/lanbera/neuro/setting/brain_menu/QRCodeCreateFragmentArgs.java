/*
 * Holds the two navigation arguments wifi_ssid and wifi_password in a map keyed by their bundle
 * names. fromBundle reads and checks them from a Bundle, toBundle writes them back, and Builder
 * creates a new set either from scratch or by copying an existing one. The ssid must be present
 * and non-null, while the password key must be present but may hold null. equals and hashCode
 * compare both values, so two instances holding the same strings are equal.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QRCodeCreateFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private QRCodeCreateFragmentArgs() {
  }

  /**
   * putAll copies the entries, so changes made to a Builder after build() do not reach the
   * instance it built.
   */
  private QRCodeCreateFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QRCodeCreateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QRCodeCreateFragmentArgs __result = new QRCodeCreateFragmentArgs();
    // The class loader is set on the bundle before any value is read from it, so unparcelling uses
    // this app's classes.
    bundle.setClassLoader(QRCodeCreateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("wifi_ssid")) {
      String wifiSsid;
      wifiSsid = bundle.getString("wifi_ssid");
      if (wifiSsid == null) {
        throw new IllegalArgumentException("Argument \"wifi_ssid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("wifi_ssid", wifiSsid);
    } else {
      // Both keys are required: a bundle that lacks either one throws instead of producing partial
      // arguments.
      throw new IllegalArgumentException("Required argument \"wifi_ssid\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("wifi_password")) {
      String wifiPassword;
      // Unlike the ssid, a null password is accepted and stored as null.
      wifiPassword = bundle.getString("wifi_password");
      __result.arguments.put("wifi_password", wifiPassword);
    } else {
      throw new IllegalArgumentException("Required argument \"wifi_password\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getWifiSsid() {
    return (String) arguments.get("wifi_ssid");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getWifiPassword() {
    return (String) arguments.get("wifi_password");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, so after fromBundle both keys come back, and a
    // null password is written as a null string.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QRCodeCreateFragmentArgs that = (QRCodeCreateFragmentArgs) object;
    // Key presence is compared before the value, so a missing key and a key mapped to null are not
    // equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, with ssid hash h and a null password the result is 31 * (31 + h) + 0.
    result = 31 * result + (getWifiSsid() != null ? getWifiSsid().hashCode() : 0);
    result = 31 * result + (getWifiPassword() != null ? getWifiPassword().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "QRCodeCreateFragmentArgs{"
        + "wifiSsid=" + getWifiSsid()
        + ", wifiPassword=" + getWifiPassword()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries of the original, so setters on this builder leave the original unchanged.
     */
    public Builder(QRCodeCreateFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The password may be null, while the ssid is checked the same way as in fromBundle.
     */
    public Builder(@NonNull String wifiSsid, @Nullable String wifiPassword) {
      if (wifiSsid == null) {
        throw new IllegalArgumentException("Argument \"wifi_ssid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("wifi_ssid", wifiSsid);
      this.arguments.put("wifi_password", wifiPassword);
    }

    @NonNull
    public QRCodeCreateFragmentArgs build() {
      QRCodeCreateFragmentArgs result = new QRCodeCreateFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setWifiSsid(@NonNull String wifiSsid) {
      if (wifiSsid == null) {
        throw new IllegalArgumentException("Argument \"wifi_ssid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("wifi_ssid", wifiSsid);
      return this;
    }

    @NonNull
    public Builder setWifiPassword(@Nullable String wifiPassword) {
      this.arguments.put("wifi_password", wifiPassword);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWifiSsid() {
      return (String) arguments.get("wifi_ssid");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getWifiPassword() {
      return (String) arguments.get("wifi_password");
    }
  }
}
