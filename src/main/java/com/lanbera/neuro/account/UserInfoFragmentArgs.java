/*
 * Holds the navigation arguments of the user info destination in a raw HashMap keyed by the bundle
 * key names: two int values, one boolean and three fragment class name strings. fromBundle and
 * toBundle copy only keys that are present, so absent arguments stay absent across a round trip.
 * The Builder collects values in its own map and build copies them into a new instance. Primitive
 * getters unbox the stored value and throw NullPointerException when that key was never set, while
 * string getters return null in that case.
 */
package com.lanbera.neuro.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UserInfoFragmentArgs implements NavArgs {
  /**
   * Values are boxed Integer and Boolean for the primitives and String for the names; a key exists
   * only after it was read from a bundle or set through the Builder.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private UserInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UserInfoFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UserInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UserInfoFragmentArgs __result = new UserInfoFragmentArgs();
    // Points the bundle at this class's loader before any value is read from it.
    bundle.setClassLoader(UserInfoFragmentArgs.class.getClassLoader());
    // A missing key is left out of the map rather than given a default, which is what later makes
    // its getter throw or return null.
    if (bundle.containsKey("nav_action_id")) {
      int navActionId;
      navActionId = bundle.getInt("nav_action_id");
      __result.arguments.put("nav_action_id", navActionId);
    }
    if (bundle.containsKey("title")) {
      int title;
      title = bundle.getInt("title");
      __result.arguments.put("title", title);
    }
    if (bundle.containsKey("blur")) {
      boolean blur;
      blur = bundle.getBoolean("blur");
      __result.arguments.put("blur", blur);
    }
    if (bundle.containsKey("title_bar_fragment")) {
      String titleBarFragment;
      titleBarFragment = bundle.getString("title_bar_fragment");
      // A key can be present with a null value, for example after putString with null; that case
      // is rejected here instead of being stored.
      if (titleBarFragment == null) {
        throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title_bar_fragment", titleBarFragment);
    }
    if (bundle.containsKey("left_menu_fragment")) {
      String leftMenuFragment;
      leftMenuFragment = bundle.getString("left_menu_fragment");
      if (leftMenuFragment == null) {
        throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("left_menu_fragment", leftMenuFragment);
    }
    if (bundle.containsKey("right_form_fragment")) {
      String rightFormFragment;
      rightFormFragment = bundle.getString("right_form_fragment");
      if (rightFormFragment == null) {
        throw new IllegalArgumentException("Argument \"right_form_fragment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("right_form_fragment", rightFormFragment);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getNavActionId() {
    // The cast unboxes the stored Integer, so calling this when nav_action_id is absent throws
    // NullPointerException.
    return (int) arguments.get("nav_action_id");
  }

  @SuppressWarnings("unchecked")
  public int getTitle() {
    return (int) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  public boolean getBlur() {
    return (boolean) arguments.get("blur");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitleBarFragment() {
    // No failure for an absent key: the map returns null and that null is returned.
    return (String) arguments.get("title_bar_fragment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLeftMenuFragment() {
    return (String) arguments.get("left_menu_fragment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRightFormFragment() {
    return (String) arguments.get("right_form_fragment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only stored keys are written; a Builder that set just the title yields a bundle with the
    // single int entry title.
    if (arguments.containsKey("nav_action_id")) {
      int navActionId = (int) arguments.get("nav_action_id");
      __result.putInt("nav_action_id", navActionId);
    }
    if (arguments.containsKey("title")) {
      int title = (int) arguments.get("title");
      __result.putInt("title", title);
    }
    if (arguments.containsKey("blur")) {
      boolean blur = (boolean) arguments.get("blur");
      __result.putBoolean("blur", blur);
    }
    if (arguments.containsKey("title_bar_fragment")) {
      String titleBarFragment = (String) arguments.get("title_bar_fragment");
      __result.putString("title_bar_fragment", titleBarFragment);
    }
    if (arguments.containsKey("left_menu_fragment")) {
      String leftMenuFragment = (String) arguments.get("left_menu_fragment");
      __result.putString("left_menu_fragment", leftMenuFragment);
    }
    if (arguments.containsKey("right_form_fragment")) {
      String rightFormFragment = (String) arguments.get("right_form_fragment");
      __result.putString("right_form_fragment", rightFormFragment);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Compares exact runtime classes, so only another UserInfoFragmentArgs can be equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UserInfoFragmentArgs that = (UserInfoFragmentArgs) object;
    // A key present on one side only makes the objects unequal. Primitive values are compared only
    // when the key is present in both.
    if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
      return false;
    }
    // The check above guarantees the key exists on both sides, so the unboxing getters cannot
    // throw here.
    if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
      return false;
    }
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (arguments.containsKey("title") && getTitle() != that.getTitle()) {
      return false;
    }
    if (arguments.containsKey("blur") != that.arguments.containsKey("blur")) {
      return false;
    }
    if (arguments.containsKey("blur") && getBlur() != that.getBlur()) {
      return false;
    }
    if (arguments.containsKey("title_bar_fragment") != that.arguments.containsKey("title_bar_fragment")) {
      return false;
    }
    // For strings the presence check is followed by a null-safe equals; when both sides lack the
    // key both getters return null and the comparison passes.
    if (getTitleBarFragment() != null ? !getTitleBarFragment().equals(that.getTitleBarFragment()) : that.getTitleBarFragment() != null) {
      return false;
    }
    if (arguments.containsKey("left_menu_fragment") != that.arguments.containsKey("left_menu_fragment")) {
      return false;
    }
    if (getLeftMenuFragment() != null ? !getLeftMenuFragment().equals(that.getLeftMenuFragment()) : that.getLeftMenuFragment() != null) {
      return false;
    }
    if (arguments.containsKey("right_form_fragment") != that.arguments.containsKey("right_form_fragment")) {
      return false;
    }
    if (getRightFormFragment() != null ? !getRightFormFragment().equals(that.getRightFormFragment()) : that.getRightFormFragment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // An absent primitive key adds 0. Example: ids 0, blur false and all strings null give
    // 31^6 = 887503681. Larger values wrap in int arithmetic.
    int result = 1;
    result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
    result = 31 * result + (arguments.containsKey("title") ? getTitle() : 0);
    // True adds 1, while false and absent both add 0. With only blur set to true the result is
    // 887503681 + 31^3 = 887533472, since the added 1 is multiplied by 31 three more times.
    result = 31 * result + (arguments.containsKey("blur") && getBlur() ? 1 : 0);
    // A string's own hashCode is used, and an absent string counts as 0 just like an absent int.
    result = 31 * result + (getTitleBarFragment() != null ? getTitleBarFragment().hashCode() : 0);
    result = 31 * result + (getLeftMenuFragment() != null ? getLeftMenuFragment().hashCode() : 0);
    result = 31 * result + (getRightFormFragment() != null ? getRightFormFragment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Absent primitive keys print as null.
    return "UserInfoFragmentArgs{"
        + "navActionId=" + arguments.get("nav_action_id")
        + ", title=" + arguments.get("title")
        + ", blur=" + arguments.get("blur")
        + ", titleBarFragment=" + getTitleBarFragment()
        + ", leftMenuFragment=" + getLeftMenuFragment()
        + ", rightFormFragment=" + getRightFormFragment()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull UserInfoFragmentArgs original) {
      // Starts from a copy of another instance's entries, so changes made through this Builder
      // leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public UserInfoFragmentArgs build() {
      // The constructor copies the map, so the Builder can keep being changed and build again
      // without affecting arguments already built.
      UserInfoFragmentArgs result = new UserInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNavActionId(int navActionId) {
      // The put replaces any earlier value, so the last call for a key wins.
      this.arguments.put("nav_action_id", navActionId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(int title) {
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBlur(boolean blur) {
      this.arguments.put("blur", blur);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitleBarFragment(@NonNull String titleBarFragment) {
      // Checked at run time because the NonNull annotation alone does not stop a null passed by
      // Java callers.
      if (titleBarFragment == null) {
        throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title_bar_fragment", titleBarFragment);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLeftMenuFragment(@NonNull String leftMenuFragment) {
      if (leftMenuFragment == null) {
        throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("left_menu_fragment", leftMenuFragment);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRightFormFragment(@NonNull String rightFormFragment) {
      if (rightFormFragment == null) {
        throw new IllegalArgumentException("Argument \"right_form_fragment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("right_form_fragment", rightFormFragment);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getNavActionId() {
      // Like the instance getters, these unbox and throw NullPointerException for a primitive key
      // that was never set.
      return (int) arguments.get("nav_action_id");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getTitle() {
      return (int) arguments.get("title");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getBlur() {
      return (boolean) arguments.get("blur");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getTitleBarFragment() {
      return (String) arguments.get("title_bar_fragment");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getLeftMenuFragment() {
      return (String) arguments.get("left_menu_fragment");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getRightFormFragment() {
      return (String) arguments.get("right_form_fragment");
    }
  }
}
