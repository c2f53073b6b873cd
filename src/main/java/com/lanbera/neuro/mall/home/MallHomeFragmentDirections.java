/*
 * Builds the navigation requests that leave the mall home screen, each as a NavDirections object a
 * NavController can run. The mall's three argument-free actions use ActionOnlyNavDirections, and
 * the exchange-ticket action wraps a required Ticket in ActionMallToExchangeTicket, which turns it
 * into a Bundle only when asked. Every other static method forwards unchanged to
 * NavGraphMainDirections, so graph-wide actions can be reached through this one class.
 */
package com.lanbera.neuro.mall.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.mall.bean.Ticket;

import java.io.Serializable;
import java.util.HashMap;

public class MallHomeFragmentDirections {
  /**
   * Private so no instance is made; every member is either static or a nested type.
   */
  private MallHomeFragmentDirections() {
  }

  /**
   * Each of the mall's own argument-free actions carries only its action id, and
   * ActionOnlyNavDirections supplies an empty argument Bundle.
   */
  @NonNull
  public static NavDirections actionMallToCoinList() {
    return new ActionOnlyNavDirections(R.id.action_mall_to_coin_list);
  }

  @NonNull
  public static NavDirections actionMallToTicketList() {
    return new ActionOnlyNavDirections(R.id.action_mall_to_ticket_list);
  }

  /**
   * A null ticket is rejected by the nested class's constructor with IllegalArgumentException, so
   * the error shows here rather than when navigating.
   */
  @NonNull
  public static ActionMallToExchangeTicket actionMallToExchangeTicket(@NonNull Ticket ticket) {
    return new ActionMallToExchangeTicket(ticket);
  }

  @NonNull
  public static NavDirections actionMallToCoinDeclare() {
    return new ActionOnlyNavDirections(R.id.action_mall_to_coin_declare);
  }

  /**
   * From here on each method returns exactly what NavGraphMainDirections returns, so argument
   * rules and action ids for these are defined there.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet(
      ) {
    return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount() {
    return NavGraphMainDirections.actionGlobalToAccount();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSearchConnectBrain actionGlobalToSearchConnectBrain(
      ) {
    return NavGraphMainDirections.actionGlobalToSearchConnectBrain();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalPopUpToConfigurationList actionGlobalPopUpToConfigurationList(
      ) {
    return NavGraphMainDirections.actionGlobalPopUpToConfigurationList();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToMatchUserConfiguration(configurationId);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(
      int configurationId) {
    return NavGraphMainDirections.actionGlobalToMatchOfficialConfiguration(configurationId);
  }

  /**
   * Both values pass through as given; blog is the only object argument in this class allowed to
   * be null.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBlogDetails actionGlobalToBlogDetails(
      int blogId, @Nullable Blog blog) {
    return NavGraphMainDirections.actionGlobalToBlogDetails(blogId, blog);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
    return NavGraphMainDirections.actionGlobalToPublishBlog();
  }

  @NonNull
  public static NavDirections actionGlobalPopUpToHome() {
    return NavGraphMainDirections.actionGlobalPopUpToHome();
  }

  @NonNull
  public static NavDirections actionGlobalToMyHomePage() {
    return NavGraphMainDirections.actionGlobalToMyHomePage();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToBloggerHomePage actionGlobalToBloggerHomePage(
      int bloggerId) {
    return NavGraphMainDirections.actionGlobalToBloggerHomePage(bloggerId);
  }

  @NonNull
  public static NavDirections actionGlobalToMallHomePage() {
    return NavGraphMainDirections.actionGlobalToMallHomePage();
  }

  @NonNull
  public static NavDirections actionGlobalToCourseHome() {
    return NavGraphMainDirections.actionGlobalToCourseHome();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCourseList actionGlobalToCourseList(
      @NonNull String courseType, int pageIndex) {
    return NavGraphMainDirections.actionGlobalToCourseList(courseType, pageIndex);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(
      @NonNull String imageUrls, int index) {
    return NavGraphMainDirections.actionGlobalToImagesFullScreen(imageUrls, index);
  }

  /**
   * chapterIndex is an int and progress a long; neither gets a range check in this class.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(
      @NonNull String courseId, int chapterIndex, long progress) {
    return NavGraphMainDirections.actionGlobalToCoursePlayer(courseId, chapterIndex, progress);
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
  public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(int id) {
    return NavGraphMainDirections.actionGlobalToEditServo(id);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(int id) {
    return NavGraphMainDirections.actionGlobalToEditRotate(id);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
      int id) {
    return NavGraphMainDirections.actionGlobalToEditSteering(id);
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
  public static NavDirections actionSplashToHome() {
    return NavGraphMainDirections.actionSplashToHome();
  }

  @NonNull
  public static NavDirections actionSplashToStoryVideo() {
    return NavGraphMainDirections.actionSplashToStoryVideo();
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSetting actionGlobalToSetting() {
    return NavGraphMainDirections.actionGlobalToSetting();
  }

  /**
   * The Intent object itself is handed on; this class neither reads nor copies it.
   */
  @NonNull
  public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
      @NonNull Intent intent) {
    return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
  }

  @NonNull
  public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
      @NonNull Intent intent) {
    return NavGraphMainDirections.actionGlobalToPicturePreview(intent);
  }

  /**
   * Navigation request to the exchange screen carrying one Ticket, kept in a private map until
   * getArguments packs it into a Bundle.
   */
  public static class ActionMallToExchangeTicket implements NavDirections {
    /**
     * Raw map keyed by argument name; only the key "ticket" is stored, and only with a non-null
     * value, because both writers check for null first.
     */
    private final HashMap arguments = new HashMap();

    private ActionMallToExchangeTicket(@NonNull Ticket ticket) {
      if (ticket == null) {
        throw new IllegalArgumentException("Argument \"ticket\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ticket", ticket);
    }

    @NonNull
    public ActionMallToExchangeTicket setTicket(@NonNull Ticket ticket) {
      if (ticket == null) {
        throw new IllegalArgumentException("Argument \"ticket\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ticket", ticket);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a later setTicket does not change a Bundle already
      // returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("ticket")) {
        Ticket ticket = (Ticket) arguments.get("ticket");
        // The test is on the Ticket class, not the instance: if Ticket implements Parcelable it
        // goes in with putParcelable, otherwise Serializable is tried, and a class with neither
        // makes this method throw.
        if (Parcelable.class.isAssignableFrom(Ticket.class) || ticket == null) {
          __result.putParcelable("ticket", Parcelable.class.cast(ticket));
        } else if (Serializable.class.isAssignableFrom(Ticket.class)) {
          __result.putSerializable("ticket", Serializable.class.cast(ticket));
        } else {
          throw new UnsupportedOperationException(Ticket.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public Ticket getTicket() {
      // Unchecked cast from the raw map; returns the ticket last stored by the constructor or
      // setTicket.
      return (Ticket) arguments.get("ticket");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      // Equal when both hold a ticket or neither does, the tickets are equal by Ticket.equals or
      // both null, and the action ids match.
      ActionMallToExchangeTicket that = (ActionMallToExchangeTicket) object;
      if (arguments.containsKey("ticket") != that.arguments.containsKey("ticket")) {
        return false;
      }
      if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Mirrors equals; with a null ticket the result is 31 * (31 * 1 + 0) + actionId = 961 +
      // actionId, otherwise the ticket's hash replaces the 0.
      int result = 1;
      result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Embeds the ticket's own toString, so the output depends on how Ticket renders itself.
      return "ActionMallToExchangeTicket(actionId=" + getActionId() + "){"
          + "ticket=" + getTicket()
          + "}";
    }

    @Override
    public int getActionId() {
      // The same id for every instance whatever the ticket; NavController looks it up in the
      // navigation graph.
      return R.id.action_mall_to_exchange_ticket;
    }
  }
}
