/*
 * Builds navigation requests that leave the help screen. It holds one local action that opens an
 * FAQ solution, carrying an FAQInfo and an optional id, plus pass-through factories for the app's
 * global actions. Callers get a NavDirections object from a static method and may chain setters on
 * it. A NavController navigating with it reads getActionId and getArguments.
 * ActionHelpToFaqSolution keeps its arguments in a private map keyed by the same names used in the
 * outgoing Bundle, so its setters, getters, equals, hashCode and toString all read one store.
 */
package com.lanbera.neuro.setting.help_menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;

import java.io.Serializable;
import java.util.HashMap;

public class HelpFragmentDirections {

    /**
     * Private, so nothing outside the class can create an instance and it serves only as a holder
     * of static factories.
     */
    private HelpFragmentDirections() {}

    

    /**
     * Requires a non-null faqInfo, and the constructor throws IllegalArgumentException otherwise.
     * faq_id stays unset until setFaqId is called, so until then the Bundle carries only faq_info.
     */
    public static ActionHelpToFaqSolution actionHelpToFaqSolution(FAQInfo faqInfo) {
        return new ActionHelpToFaqSolution(faqInfo);
    }

    /**
     * From here on, every factory forwards to NavGraphMainDirections under the same name and
     * passes any argument through unchanged, so the global destinations are reachable from the
     * help screen with no builders of their own here.
     */
    public static NavGraphMainDirections.ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet(
            ) {
        return NavGraphMainDirections.actionGlobalToBrainNetworkSet();
    }

    public static NavGraphMainDirections.ActionGlobalToAccount actionGlobalToAccount(
            ) {
        return NavGraphMainDirections.actionGlobalToAccount();
    }

    /**
     * localId is forwarded as is, and this class makes no check on its value.
     */
    public static NavGraphMainDirections.ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
            int localId) {
        return NavGraphMainDirections.actionGlobalToResetUserConfiguration(localId);
    }

    /**
     * Some factories return plain NavDirections and others return the concrete
     * NavGraphMainDirections type. The return type declared here decides whether callers see the
     * concrete type without a cast.
     */
    public static NavDirections actionGlobalPopUpToHome() {
        return NavGraphMainDirections.actionGlobalPopUpToHome();
    }

    public static NavGraphMainDirections.ActionGlobalToCreateServo actionGlobalToCreateServo(
            ) {
        return NavGraphMainDirections.actionGlobalToCreateServo();
    }

    public static NavGraphMainDirections.ActionGlobalToCreateRotate actionGlobalToCreateRotate(
            ) {
        return NavGraphMainDirections.actionGlobalToCreateRotate();
    }

    public static NavGraphMainDirections.ActionGlobalToCreateSteering actionGlobalToCreateSteering(
            ) {
        return NavGraphMainDirections.actionGlobalToCreateSteering();
    }

    public static NavGraphMainDirections.ActionGlobalToEditServo actionGlobalToEditServo(
            int servoActionId) {
        return NavGraphMainDirections.actionGlobalToEditServo(servoActionId);
    }

    public static NavGraphMainDirections.ActionGlobalToEditRotate actionGlobalToEditRotate(
            int rotateActionId) {
        return NavGraphMainDirections.actionGlobalToEditRotate(rotateActionId);
    }

    public static NavGraphMainDirections.ActionGlobalToEditSteering actionGlobalToEditSteering(
            int steeringActionId) {
        return NavGraphMainDirections.actionGlobalToEditSteering(steeringActionId);
    }

    public static NavGraphMainDirections.ActionGlobalToEditPro actionGlobalToEditPro(
            ) {
        return NavGraphMainDirections.actionGlobalToEditPro();
    }

    public static NavDirections actionGlobalToOperationPanel() {
        return NavGraphMainDirections.actionGlobalToOperationPanel();
    }

    public static NavDirections actionGlobalToUserConfigurationMenu() {
        return NavGraphMainDirections.actionGlobalToUserConfigurationMenu();
    }

    public static NavDirections actionGlobalToRoleMenu() {
        return NavGraphMainDirections.actionGlobalToRoleMenu();
    }

    public static NavGraphMainDirections.ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu(
            ) {
        return NavGraphMainDirections.actionGlobalPopUpToUserConfigurationMenu();
    }

    public static NavDirections actionGlobalToSelectPortrait() {
        return NavGraphMainDirections.actionGlobalToSelectPortrait();
    }

    public static NavDirections actionGlobalToLocationPicker() {
        return NavGraphMainDirections.actionGlobalToLocationPicker();
    }

    public static NavGraphMainDirections.ActionGlobalPopToUserInfo actionGlobalPopToUserInfo(
            ) {
        return NavGraphMainDirections.actionGlobalPopToUserInfo();
    }

    public static NavDirections actionSplashToStoryVideo() {
        return NavGraphMainDirections.actionSplashToStoryVideo();
    }

    public static NavGraphMainDirections.ActionGlobalToSetting actionGlobalToSetting(
            ) {
        return NavGraphMainDirections.actionGlobalToSetting();
    }

    public static NavDirections actionToOtherPersonalcenter() {
        return NavGraphMainDirections.actionToOtherPersonalcenter();
    }

    public static NavDirections actionToCommunitySearchTag() {
        return NavGraphMainDirections.actionToCommunitySearchTag();
    }

    public static NavDirections actionToCommentSelectBlog() {
        return NavGraphMainDirections.actionToCommentSelectBlog();
    }

    public static NavDirections actionToNewmessagelist() {
        return NavGraphMainDirections.actionToNewmessagelist();
    }

    public static NavDirections actionToWebView() {
        return NavGraphMainDirections.actionToWebView();
    }

    public static NavDirections actionToCommunityhomedetails() {
        return NavGraphMainDirections.actionToCommunityhomedetails();
    }

    public static NavDirections actionPersonalcenter() {
        return NavGraphMainDirections.actionPersonalcenter();
    }

    public static NavDirections actionToPublishBlog() {
        return NavGraphMainDirections.actionToPublishBlog();
    }

    public static NavDirections actionToCommunityTagFlow() {
        return NavGraphMainDirections.actionToCommunityTagFlow();
    }

    public static NavDirections actionChallengeDetails() {
        return NavGraphMainDirections.actionChallengeDetails();
    }

    public static NavDirections actionChallenge() {
        return NavGraphMainDirections.actionChallenge();
    }

    public static NavDirections actionCommunity() {
        return NavGraphMainDirections.actionCommunity();
    }

    public static NavDirections actionHomeToTutorialList() {
        return NavGraphMainDirections.actionHomeToTutorialList();
    }

    public static NavDirections actionToCreatePro() {
        return NavGraphMainDirections.actionToCreatePro();
    }

    public static NavDirections actionToBrainconnect() {
        return NavGraphMainDirections.actionToBrainconnect();
    }

    public static NavDirections actionToBrainSearchConnect() {
        return NavGraphMainDirections.actionToBrainSearchConnect();
    }

    public static NavDirections actionToBrainSetRouter() {
        return NavGraphMainDirections.actionToBrainSetRouter();
    }

    public static NavDirections actionSettingToHelp() {
        return NavGraphMainDirections.actionSettingToHelp();
    }

    public static NavDirections actionToHostConnect() {
        return NavGraphMainDirections.actionToHostConnect();
    }

    public static NavGraphMainDirections.ActionToBrainCapture actionToBrainCapture(
            ) {
        return NavGraphMainDirections.actionToBrainCapture();
    }

    public static NavDirections actionPopUpBrainSearchConnect() {
        return NavGraphMainDirections.actionPopUpBrainSearchConnect();
    }

    /**
     * This method neither inspects nor alters the Intent before forwarding it.
     */
    public static NavGraphMainDirections.ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(
            Intent intent) {
        return NavGraphMainDirections.actionGlobalToSingleUcrop(intent);
    }

    public static NavGraphMainDirections.ActionGlobalToPicturePreview actionGlobalToPicturePreview(
            Intent argumentIntent) {
        return NavGraphMainDirections.actionGlobalToPicturePreview(argumentIntent);
    }

    /**
     * Carries faq_info, which is required and never null once set, and an optional int faq_id. The
     * map is a raw HashMap, which is why the unchecked suppressions are there, and each read casts
     * the value back.
     */
    public static class ActionHelpToFaqSolution implements NavDirections {
        /**
         * The keys double as Bundle keys. Whether a key is present, not its value, marks whether
         * an optional argument was set.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionHelpToFaqSolution(FAQInfo faqInfo) {
            if (faqInfo == null) {
                throw new IllegalArgumentException("Argument \"faq_info\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("faq_info", faqInfo);
        }

        /**
         * Optional. Without this call, getArguments omits faq_id, and equals treats the action as
         * unequal to one that did set it. Returns this so calls can chain, e.g.
         * actionHelpToFaqSolution(info).setFaqId(3).
         */
        @SuppressWarnings("unchecked")
        public ActionHelpToFaqSolution setFaqId(int faqId) {
            this.arguments.put("faq_id", faqId);
            return this;
        }

        /**
         * Replaces the faq_info given at construction. The same null check as the constructor
         * keeps the map from ever holding a null faq_info.
         */
        @SuppressWarnings("unchecked")
        public ActionHelpToFaqSolution setFaqInfo(FAQInfo faqInfo) {
            if (faqInfo == null) {
                throw new IllegalArgumentException("Argument \"faq_info\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("faq_info", faqInfo);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A new Bundle is built on each call, so a caller that changes it does not affect this
            // object's map.
            Bundle __result = new Bundle();
            // Only arguments that are actually present get written, so an action built without
            // setFaqId yields a Bundle holding faq_info alone.
            if (arguments.containsKey("faq_id")) {
                int faqId = (int) arguments.get("faq_id");
                __result.putInt("faq_id", faqId);
            }
            if (arguments.containsKey("faq_info")) {
                FAQInfo faqInfo = (FAQInfo) arguments.get("faq_info");
                // FAQInfo's declared type picks the storage call, trying Parcelable first and then
                // Serializable. If the type is neither, this call throws
                // UnsupportedOperationException rather than dropping the argument.
                if (Parcelable.class.isAssignableFrom(FAQInfo.class) || faqInfo == null) {
                    __result.putParcelable("faq_info", Parcelable.class.cast(faqInfo));
                } else if (Serializable.class.isAssignableFrom(FAQInfo.class)) {
                    __result.putSerializable("faq_info", Serializable.class.cast(faqInfo));
                } else {
                    throw new UnsupportedOperationException(FAQInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        /**
         * Precondition: setFaqId was called. Without it the map returns null, and unboxing that
         * null to int throws NullPointerException.
         */
        @SuppressWarnings("unchecked")
        public int getFaqId() {
            return (int) arguments.get("faq_id");
        }

        @SuppressWarnings("unchecked")
        public FAQInfo getFaqInfo() {
            return (FAQInfo) arguments.get("faq_info");
        }

        @Override
        public int getActionId() {
            return R.id.action_help_to_faq_solution;
        }

        @Override
        public boolean equals(Object object) {
            // Two actions are equal only when all of these hold: both set faq_id or both left it
            // unset, the ids match when set, their FAQInfo objects are equal by FAQInfo.equals,
            // and their action ids match.
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHelpToFaqSolution that = (ActionHelpToFaqSolution) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Mixes the fields in the order equals compares them, using 31 as the multiplier, with
            // an unset faq_id counting as 0. Example: faq_id 5, FAQInfo hash h and action id a
            // give 31*(31*(31*1+5)+h)+a = 34596 + 31h + a, wrapping on int overflow.
            int result = 1;
            result = 31 * result + (arguments.containsKey("faq_id") ? getFaqId() : 0);
            result = 31 * result + (getFaqInfo() != null ? getFaqInfo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Reads faq_id straight from the map, so an unset id prints as faqId=null instead of
            // throwing as getFaqId would.
            return "ActionHelpToFaqSolution(actionId=" + getActionId() + "){"
                + "faqId=" + arguments.get("faq_id")
                + ", faqInfo=" + getFaqInfo()
                + "}";
        }
    }
}
