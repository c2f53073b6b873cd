/*
 * Moves the FAQ screen's two arguments, faq_id and faq_info, between a Bundle and typed getters.
 * fromBundle reads a Bundle into the internal map and rejects a missing or null faq_info. toBundle
 * writes the map back out. Builder assembles a map either from a FAQInfo or by copying an existing
 * instance. faq_id is optional throughout, while faq_info is required by fromBundle and by the
 * FAQInfo Builder constructor.
 */
package com.lanbera.neuro.setting.help_menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class FAQSolutionFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the bundle key names. Whether a key is present, not a default value, records
   * whether an argument was supplied.
   */
  private final HashMap arguments = new HashMap();

  private FAQSolutionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private FAQSolutionFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FAQSolutionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FAQSolutionFragmentArgs __result = new FAQSolutionFragmentArgs();
    // Sets the class loader before reading so the bundle can rebuild the FAQInfo object.
    bundle.setClassLoader(FAQSolutionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("faq_id")) {
      int faqId;
      faqId = bundle.getInt("faq_id");
      __result.arguments.put("faq_id", faqId);
    }
    if (bundle.containsKey("faq_info")) {
      FAQInfo faqInfo;
      // Checks the class, not the value: FAQInfo passes when it implements Parcelable or
      // Serializable.
      if (Parcelable.class.isAssignableFrom(FAQInfo.class) || Serializable.class.isAssignableFrom(FAQInfo.class)) {
        faqInfo = (FAQInfo) bundle.get("faq_info");
      } else {
        throw new UnsupportedOperationException(FAQInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (faqInfo == null) {
        throw new IllegalArgumentException("Argument \"faq_info\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("faq_info", faqInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"faq_info\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getFaqId() {
    // Unboxing a missing faq_id throws NullPointerException, so faq_id must have been set before
    // this is called.
    return (int) arguments.get("faq_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FAQInfo getFaqInfo() {
    return (FAQInfo) arguments.get("faq_info");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // faq_id is written only when set, so a round trip keeps an absent id absent.
    if (arguments.containsKey("faq_id")) {
      int faqId = (int) arguments.get("faq_id");
      __result.putInt("faq_id", faqId);
    }
    if (arguments.containsKey("faq_info")) {
      FAQInfo faqInfo = (FAQInfo) arguments.get("faq_info");
      // A null value takes the Parcelable branch and is stored as a null parcelable.
      if (Parcelable.class.isAssignableFrom(FAQInfo.class) || faqInfo == null) {
        __result.putParcelable("faq_info", (Parcelable) Parcelable.class.cast(faqInfo));
      } else if (Serializable.class.isAssignableFrom(FAQInfo.class)) {
        __result.putSerializable("faq_info", (Serializable) Serializable.class.cast(faqInfo));
      } else {
        throw new UnsupportedOperationException(FAQInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    FAQSolutionFragmentArgs that = (FAQSolutionFragmentArgs) object;
    // Presence is compared before values, so an instance without faq_id never equals one that has
    // it, whatever the id.
    if (arguments.containsKey("faq_id") != that.arguments.containsKey("faq_id")) {
      return false;
    }
    if (arguments.containsKey("faq_id") && getFaqId() != that.getFaqId()) {
      return false;
    }
    if (arguments.containsKey("faq_info") != that.arguments.containsKey("faq_info")) {
      return false;
    }
    if (getFaqInfo() != null ? !getFaqInfo().equals(that.getFaqInfo()) : that.getFaqInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // An absent faq_id adds 0, the same as an id of 0. For faq_id 3 and a null faqInfo, the result
    // is 31*1+3 = 34, then 31*34+0 = 1054.
    result = 31 * result + (arguments.containsKey("faq_id") ? getFaqId() : 0);
    result = 31 * result + (getFaqInfo() != null ? getFaqInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads faq_id raw from the map, so an absent id prints as null instead of throwing.
    return "FAQSolutionFragmentArgs{"
        + "faqId=" + arguments.get("faq_id")
        + ", faqInfo=" + getFaqInfo()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the existing instance's map, so edits made here leave the original unchanged.
     */
    public Builder(FAQSolutionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FAQInfo faqInfo) {
      if (faqInfo == null) {
        throw new IllegalArgumentException("Argument \"faq_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("faq_info", faqInfo);
    }

    @NonNull
    public FAQSolutionFragmentArgs build() {
      FAQSolutionFragmentArgs result = new FAQSolutionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFaqId(int faqId) {
      this.arguments.put("faq_id", faqId);
      return this;
    }

    @NonNull
    public Builder setFaqInfo(@NonNull FAQInfo faqInfo) {
      if (faqInfo == null) {
        throw new IllegalArgumentException("Argument \"faq_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("faq_info", faqInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getFaqId() {
      // Same unboxing rule as the outer getter: it throws when faq_id was never set.
      return (int) arguments.get("faq_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FAQInfo getFaqInfo() {
      return (FAQInfo) arguments.get("faq_info");
    }
  }
}
