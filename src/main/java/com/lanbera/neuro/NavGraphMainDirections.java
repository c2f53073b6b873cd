/*
 * Builds the NavDirections objects that the app passes to an androidx Navigation controller to
 * move between screens. Each static factory on the outer class returns one of two things: an
 * ActionOnlyNavDirections, which carries only an action id and no arguments, or a new instance of
 * one of the nested action classes. Each nested class keeps its arguments in its own private
 * HashMap. The constructor stores the required arguments, chained setters add or overwrite
 * optional ones, and getArguments copies only the keys that are present into a fresh Bundle.
 * Getters unbox straight from that map, so an optional int, long or boolean must be set before its
 * getter is read. equals, hashCode and toString read the same map, and each nested class also
 * folds its fixed action id into equality and hashing.
 */
package com.lanbera.neuro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogEditCache;
import com.lanbera.neuro.device.bean.DeviceInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories and nested types, with no fields of its own. Each factory call
 * therefore returns an independent directions object that the caller can configure and hand to the
 * navigator.
 */
public class NavGraphMainDirections {
    /**
     * Private, so the class itself is never instantiated and its factories are reached statically.
     */
    private NavGraphMainDirections() {
    }

    /**
     * Returns a fresh instance with an empty argument map. blur_mode stays out of the Bundle until
     * setBlurMode is chained onto the result.
     */
    @NonNull
    public static ActionGlobalToBrainNetworkSet actionGlobalToBrainNetworkSet() {
        return new ActionGlobalToBrainNetworkSet();
    }

    /**
     * Takes no parameters because all seven account arguments are optional. Navigating with the
     * bare result sends an empty Bundle.
     */
    @NonNull
    public static ActionGlobalToAccount actionGlobalToAccount() {
        return new ActionGlobalToAccount();
    }

    /**
     * localId is the one argument this action requires, so it enters through the factory rather
     * than a setter. match_mode and graphical_id can be chained afterwards.
     */
    @NonNull
    public static ActionGlobalToResetUserConfiguration actionGlobalToResetUserConfiguration(
            int localId) {
        return new ActionGlobalToResetUserConfiguration(localId);
    }

    /**
     * Built as ActionOnlyNavDirections because this action has no arguments. The navigator
     * receives the action id and an empty Bundle.
     */
    @NonNull
    public static NavDirections actionGlobalPopUpToHome() {
        return new ActionOnlyNavDirections(R.id.action_global_pop_up_to_home);
    }

    /**
     * Creating needs no id, so servo_action_id starts absent here. Compare
     * actionGlobalToEditServo, whose factory requires the id and stores it at once.
     */
    @NonNull
    public static ActionGlobalToCreateServo actionGlobalToCreateServo() {
        return new ActionGlobalToCreateServo();
    }

    /**
     * Same optional-id shape as actionGlobalToCreateServo, using the rotate_action_id key.
     */
    @NonNull
    public static ActionGlobalToCreateRotate actionGlobalToCreateRotate() {
        return new ActionGlobalToCreateRotate();
    }

    /**
     * Optional-id counterpart of actionGlobalToEditSteering. The returned object has no
     * steering_action_id until the setter is chained.
     */
    @NonNull
    public static ActionGlobalToCreateSteering actionGlobalToCreateSteering() {
        return new ActionGlobalToCreateSteering();
    }

    /**
     * The id is stored by the constructor. getServoActionId therefore always finds a value on the
     * result, and equals and hashCode read it without a presence check.
     */
    @NonNull
    public static ActionGlobalToEditServo actionGlobalToEditServo(int servoActionId) {
        return new ActionGlobalToEditServo(servoActionId);
    }

    /**
     * Requires rotate_action_id up front, like the servo and steering edit factories.
     */
    @NonNull
    public static ActionGlobalToEditRotate actionGlobalToEditRotate(int rotateActionId) {
        return new ActionGlobalToEditRotate(rotateActionId);
    }

    /**
     * Requires steering_action_id up front. The same key is optional on the create variant.
     */
    @NonNull
    public static ActionGlobalToEditSteering actionGlobalToEditSteering(int steeringActionId) {
        return new ActionGlobalToEditSteering(steeringActionId);
    }

    /**
     * Unlike the other edit factories, this one takes no id. pro_action_id reaches the Bundle only
     * if setProActionId is chained on the result.
     */
    @NonNull
    public static ActionGlobalToEditPro actionGlobalToEditPro() {
        return new ActionGlobalToEditPro();
    }

    /**
     * Argument-free route. The returned object holds nothing but the action id.
     */
    @NonNull
    public static NavDirections actionGlobalToOperationPanel() {
        return new ActionOnlyNavDirections(R.id.action_global_to_operation_panel);
    }

    /**
     * Argument-free. Compare actionGlobalPopUpToUserConfigurationMenu, which can carry is_pop_up
     * and tab_id.
     */
    @NonNull
    public static NavDirections actionGlobalToUserConfigurationMenu() {
        return new ActionOnlyNavDirections(R.id.action_global_to_user_configuration_menu);
    }

    /**
     * Argument-free route built from the action id alone.
     */
    @NonNull
    public static NavDirections actionGlobalToRoleMenu() {
        return new ActionOnlyNavDirections(R.id.action_global_to_role_menu);
    }

    /**
     * Neither is_pop_up nor tab_id is required, so the factory takes no parameters and the result
     * starts with an empty map.
     */
    @NonNull
    public static ActionGlobalPopUpToUserConfigurationMenu actionGlobalPopUpToUserConfigurationMenu(
            ) {
        return new ActionGlobalPopUpToUserConfigurationMenu();
    }

    /**
     * Argument-free route. Each call builds a new ActionOnlyNavDirections.
     */
    @NonNull
    public static NavDirections actionGlobalToSelectPortrait() {
        return new ActionOnlyNavDirections(R.id.action_global_to_select_portrait);
    }

    /**
     * Argument-free route built from the action id alone.
     */
    @NonNull
    public static NavDirections actionGlobalToLocationPicker() {
        return new ActionOnlyNavDirections(R.id.action_global_to_location_picker);
    }

    /**
     * Shares six argument keys with ActionGlobalToAccount but lacks input_rule. All six are
     * optional and start unset.
     */
    @NonNull
    public static ActionGlobalPopToUserInfo actionGlobalPopToUserInfo() {
        return new ActionGlobalPopToUserInfo();
    }

    /**
     * Named for a move from the splash screen, yet built the same way as the global argument-free
     * actions, from an action id only.
     */
    @NonNull
    public static NavDirections actionSplashToStoryVideo() {
        return new ActionOnlyNavDirections(R.id.action_splash_to_story_video);
    }

    /**
     * Returns a new instance on each call, so setting tab_id on one result does not affect
     * another.
     */
    @NonNull
    public static ActionGlobalToSetting actionGlobalToSetting() {
        return new ActionGlobalToSetting();
    }

    /**
     * Argument-free route. The object carries only the action id.
     */
    @NonNull
    public static NavDirections actionToOtherPersonalcenter() {
        return new ActionOnlyNavDirections(R.id.action_to_other_personalcenter);
    }

    /**
     * Argument-free route built from the action id alone.
     */
    @NonNull
    public static NavDirections actionToCommunitySearchTag() {
        return new ActionOnlyNavDirections(R.id.action_to_community_search_tag);
    }

    @NonNull
    public static NavDirections actionToCommentSelectBlog() {
        return new ActionOnlyNavDirections(R.id.action_to_comment_select_blog);
    }

    /**
     * Argument-free route built from the action id alone.
     */
    @NonNull
    public static NavDirections actionToNewmessagelist() {
        return new ActionOnlyNavDirections(R.id.action_to_newmessagelist);
    }

    /**
     * No URL or other argument travels with this action. Only the action id is sent.
     */
    @NonNull
    public static NavDirections actionToWebView() {
        return new ActionOnlyNavDirections(R.id.action_to_webView);
    }

    @NonNull
    public static NavDirections actionToCommunityhomedetails() {
        return new ActionOnlyNavDirections(R.id.action_to_communityhomedetails);
    }

    @NonNull
    public static NavDirections actionPersonalcenter() {
        return new ActionOnlyNavDirections(R.id.action_personalcenter);
    }

    /**
     * Carries no arguments. actionGlobalToPublishBlog is the variant that can carry edit and
     * publish caches.
     */
    @NonNull
    public static NavDirections actionToPublishBlog() {
        return new ActionOnlyNavDirections(R.id.action_to_publish_blog);
    }

    @NonNull
    public static NavDirections actionToCommunityTagFlow() {
        return new ActionOnlyNavDirections(R.id.action_to_community_tag_flow);
    }

    @NonNull
    public static NavDirections actionChallengeDetails() {
        return new ActionOnlyNavDirections(R.id.action_challenge_details);
    }

    @NonNull
    public static NavDirections actionChallenge() {
        return new ActionOnlyNavDirections(R.id.action_challenge);
    }

    @NonNull
    public static NavDirections actionCommunity() {
        return new ActionOnlyNavDirections(R.id.action_community);
    }

    /**
     * Only names an action id. Whether that action exists from the current destination is decided
     * by the navigator when navigate is called.
     */
    @NonNull
    public static NavDirections actionHomeToTutorialList() {
        return new ActionOnlyNavDirections(R.id.action_home_to_tutorial_list);
    }

    @NonNull
    public static NavDirections actionToCreatePro() {
        return new ActionOnlyNavDirections(R.id.action_to_create_pro);
    }

    /**
     * Argument-free route built from the action id alone.
     */
    @NonNull
    public static NavDirections actionToBrainconnect() {
        return new ActionOnlyNavDirections(R.id.action_to_brainconnect);
    }

    @NonNull
    public static NavDirections actionToBrainSearchConnect() {
        return new ActionOnlyNavDirections(R.id.action_to_brain_search_connect);
    }

    @NonNull
    public static NavDirections actionToBrainSetRouter() {
        return new ActionOnlyNavDirections(R.id.action_to_brain_set_router);
    }

    @NonNull
    public static NavDirections actionSettingToHelp() {
        return new ActionOnlyNavDirections(R.id.action_setting_to_help);
    }

    @NonNull
    public static NavDirections actionToHostConnect() {
        return new ActionOnlyNavDirections(R.id.action_to_hostConnect);
    }

    /**
     * None of the eight capture options is set here. Callers chain whichever setters they need
     * before navigating.
     */
    @NonNull
    public static ActionToBrainCapture actionToBrainCapture() {
        return new ActionToBrainCapture();
    }

    /**
     * Argument-free route that names the brain search connect pop-up action.
     */
    @NonNull
    public static NavDirections actionPopUpBrainSearchConnect() {
        return new ActionOnlyNavDirections(R.id.action_pop_up_brain_search_connect);
    }

    /**
     * The Intent is required, and the constructor checks it. Passing null throws
     * IllegalArgumentException here, before any navigation happens.
     */
    @NonNull
    public static ActionGlobalToSingleUcrop actionGlobalToSingleUcrop(@NonNull Intent intent) {
        return new ActionGlobalToSingleUcrop(intent);
    }

    /**
     * Stores the Intent under argument_intent rather than intent, unlike
     * actionGlobalToSingleUcrop. A receiver must read the matching key.
     */
    @NonNull
    public static ActionGlobalToPicturePreview actionGlobalToPicturePreview(
            @NonNull Intent argumentIntent) {
        return new ActionGlobalToPicturePreview(argumentIntent);
    }

    /**
     * All five arguments are optional. The key styles are mixed: sync_mode and model_id use
     * underscores, while currentPage, isJump and isFromBuildDetail are camel case. Each key must
     * be matched exactly.
     */
    @NonNull
    public static ActionGlobalPopUpToConfigurationList actionGlobalPopUpToConfigurationList() {
        return new ActionGlobalPopUpToConfigurationList();
    }

    /**
     * local_id is required. match_mode is the only optional argument, unlike the
     * user-configuration variant, which also accepts graphical_id.
     */
    @NonNull
    public static ActionGlobalToMatchOfficialConfiguration actionGlobalToMatchOfficialConfiguration(int localId) {
        return new ActionGlobalToMatchOfficialConfiguration(localId);
    }

    /**
     * state, nav_action_id and device_info are all optional. device_info may also be set
     * explicitly to null, which is not the same as leaving it unset.
     */
    @NonNull
    public static ActionGlobalToSearchConnectBrain actionGlobalToSearchConnectBrain() {
        return new ActionGlobalToSearchConnectBrain();
    }

    /**
     * local_id is required. match_mode and graphical_id can be chained afterwards.
     */
    @NonNull
    public static ActionGlobalToMatchUserConfiguration actionGlobalToMatchUserConfiguration(int localId) {
        return new ActionGlobalToMatchUserConfiguration(localId);
    }

    /**
     * Both caches start unset. Either may later be set to null, and a null that was set still
     * writes its key into the Bundle.
     */
    @NonNull
    public static ActionGlobalToPublishBlog actionGlobalToPublishBlog() {
        return new ActionGlobalToPublishBlog();
    }

    @NonNull
    public static NavDirections actionGlobalToMyHomePage() {
        return new ActionOnlyNavDirections(R.id.action_global_to_my_home_page);
    }

    /**
     * user_id is required and stored straight away, so the Bundle always carries it.
     */
    @NonNull
    public static ActionGlobalToBloggerHomePage actionGlobalToBloggerHomePage(int userId) {
        return new ActionGlobalToBloggerHomePage(userId);
    }

    @NonNull
    public static NavDirections actionGlobalToMallHomePage() {
        return new ActionOnlyNavDirections(R.id.action_global_to_mall_home_page);
    }

    @NonNull
    public static NavDirections actionGlobalToCourseHome() {
        return new ActionOnlyNavDirections(R.id.action_global_to_course_home);
    }

    /**
     * courseList must be non-null. currentIndex and seekPosition are primitives stored
     * immediately, and course_cover is the only optional argument.
     */
    @NonNull
    public static ActionGlobalToCoursePlayer actionGlobalToCoursePlayer(@NonNull String courseList, int currentIndex, long seekPosition) {
        return new ActionGlobalToCoursePlayer(courseList, currentIndex, seekPosition);
    }

    /**
     * blogId is stored immediately, and blog is stored even when null. The blog key is therefore
     * always present in the map and always written to the Bundle.
     */
    @NonNull
    public static ActionGlobalToBlogDetails actionGlobalToBlogDetails(int blogId, @Nullable Blog blog) {
        return new ActionGlobalToBlogDetails(blogId, blog);
    }

    /**
     * title must be non-null and category is stored beside it. Both keys are present from
     * creation.
     */
    @NonNull
    public static ActionGlobalToCourseList actionGlobalToCourseList(@NonNull String title, int category) {
        return new ActionGlobalToCourseList(title, category);
    }

    @NonNull
    public static NavDirections actionSplashToHome() {
        return new ActionOnlyNavDirections(R.id.action_splash_to_home);
    }

    /**
     * images is a single String, and index is stored beside it. Both are required and present from
     * creation.
     */
    @NonNull
    public static ActionGlobalToImagesFullScreen actionGlobalToImagesFullScreen(@NonNull String images, int index) {
        return new ActionGlobalToImagesFullScreen(images, index);
    }

    @NonNull
    public static NavDirections actionCommunityhomeToOfficialConfiguration() {
        return new ActionOnlyNavDirections(R.id.action_communityhome_to_official_configuration);
    }

    @NonNull
    public static NavDirections actionHomeToOfficialConfiguration() {
        return new ActionOnlyNavDirections(R.id.action_home_to_official_configuration);
    }

    /**
     * Offers only the sync_mode and currentPage keys, the same spellings used by
     * ActionGlobalPopUpToConfigurationList.
     */
    @NonNull
    public static ActionHomeToConfiguration actionHomeToConfiguration() {
        return new ActionHomeToConfiguration();
    }

    @NonNull
    public static NavDirections actionBackToOfficialConfiguration() {
        return new ActionOnlyNavDirections(R.id.action_back_to_official_configuration);
    }

    /**
     * Carries one required Intent under the key intent. The constructor and the setter both reject
     * null, so in normal use the map holds a non-null Intent.
     */
    public static class ActionGlobalToSingleUcrop implements NavDirections {
        /**
         * Raw map from argument key to boxed value. It is the object's only state, and every
         * getter plus getArguments, equals, hashCode and toString reads from it.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalToSingleUcrop(@NonNull Intent intent) {
            if (intent == null) {
                throw new IllegalArgumentException("Argument \"intent\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("intent", intent);
        }

        /**
         * Replaces the stored Intent and returns this, so calls chain. It applies the same null
         * check as the constructor.
         */
        @NonNull
        public ActionGlobalToSingleUcrop setIntent(@NonNull Intent intent) {
            if (intent == null) {
                throw new IllegalArgumentException("Argument \"intent\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("intent", intent);
            return this;
        }

        /**
         * Builds a new Bundle on each call. Adding to or removing from the returned Bundle does
         * not change this object's map.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("intent")) {
                Intent intent = (Intent) arguments.get("intent");
                // Intent implements Parcelable, so this first branch is the one taken. The null
                // test also routes a null value through putParcelable, though both writers prevent
                // null here.
                if (Parcelable.class.isAssignableFrom(Intent.class) || intent == null) {
                    __outBundle.putParcelable("intent", (Parcelable) Parcelable.class.cast(intent));
                } else if (Serializable.class.isAssignableFrom(Intent.class)) {
                    __outBundle.putSerializable("intent", (Serializable) Serializable.class.cast(intent));
                } else {
                    // Reached only by a type that is neither Parcelable nor Serializable. It fails
                    // while the Bundle is built, not when the value is stored.
                    throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @NonNull
        public Intent getIntent() {
            return (Intent) arguments.get("intent");
        }

        /**
         * Requires the exact same runtime class. An ActionOnlyNavDirections or another nested
         * class with an equal payload never compares equal.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToSingleUcrop that = (ActionGlobalToSingleUcrop) object;
            // Presence is compared before value, so an absent key and a key that maps to null are
            // told apart.
            if (arguments.containsKey("intent") != that.arguments.containsKey("intent")) {
                return false;
            }
            // Null-safe comparison: two nulls match, but a null against a non-null does not.
            if (getIntent() != null ? !getIntent().equals(that.getIntent()) : that.getIntent() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Starts at 1 and folds each term as 31 * result + term. With intent hash h and action id
         * a, the result is 31 * (31 + h) + a, wrapping on int overflow. A null intent gives 961 +
         * a.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIntent() != null ? getIntent().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Reads through getIntent, which only casts and cannot throw. A null would print as the
         * text null.
         */
        @Override
        public String toString() {
            return "ActionGlobalToSingleUcrop(actionId=" + getActionId() + "){"
                    + "intent=" + getIntent()
                    + "}";
        }

        /**
         * Fixed for this class. The navigator follows this id, and equals and hashCode mix it in.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_single_ucrop;
        }
    }

    /**
     * Mirrors ActionGlobalToSingleUcrop member for member; only the key and the action id differ.
     * Instances of the two classes never compare equal, even when they hold the same Intent.
     */
    public static class ActionGlobalToPicturePreview implements NavDirections {
        /**
         * Holds argument_intent only. The constructor fills it, so the map is never empty after
         * creation.
         */
        private final HashMap arguments = new HashMap();

        /**
         * The error message names the key argument_intent, not the Java parameter, so logs show
         * the navigation argument name.
         */
        private ActionGlobalToPicturePreview(@NonNull Intent argumentIntent) {
            if (argumentIntent == null) {
                throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("argument_intent", argumentIntent);
        }

        /**
         * Overwrites the stored Intent and returns this for chaining. null is refused as in the
         * constructor.
         */
        @NonNull
        public ActionGlobalToPicturePreview setArgumentIntent(@NonNull Intent argumentIntent) {
            if (argumentIntent == null) {
                throw new IllegalArgumentException("Argument \"argument_intent\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("argument_intent", argumentIntent);
            return this;
        }

        /**
         * Uses the same Parcelable-first choice as ActionGlobalToSingleUcrop. The presence test is
         * always true here because the constructor writes the key.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("argument_intent")) {
                Intent argumentIntent = (Intent) arguments.get("argument_intent");
                if (Parcelable.class.isAssignableFrom(Intent.class) || argumentIntent == null) {
                    __outBundle.putParcelable("argument_intent", (Parcelable) Parcelable.class.cast(argumentIntent));
                } else if (Serializable.class.isAssignableFrom(Intent.class)) {
                    __outBundle.putSerializable("argument_intent", (Serializable) Serializable.class.cast(argumentIntent));
                } else {
                    throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        /**
         * Returns the same Intent reference that was stored. It is never null, given the checks in
         * both writers.
         */
        @NonNull
        public Intent getArgumentIntent() {
            return (Intent) arguments.get("argument_intent");
        }

        /**
         * The exact class is compared first. Key presence and a null-safe Intent comparison
         * follow, then the action id.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToPicturePreview that = (ActionGlobalToPicturePreview) object;
            if (arguments.containsKey("argument_intent") != that.arguments.containsKey("argument_intent")) {
                return false;
            }
            if (getArgumentIntent() != null ? !getArgumentIntent().equals(that.getArgumentIntent()) : that.getArgumentIntent() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Uses the same two-term fold as ActionGlobalToSingleUcrop. Equal Intents under the two
         * classes hash apart only through the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getArgumentIntent() != null ? getArgumentIntent().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalToPicturePreview(actionId=" + getActionId() + "){"
                    + "argumentIntent=" + getArgumentIntent()
                    + "}";
        }

        /**
         * Identifies this route to the navigator and feeds equals and hashCode.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_picture_preview;
        }
    }

    /**
     * Carries eight optional capture settings, three ints and five booleans, none set by the
     * constructor. Keys are upper case with underscores, while setter names drop the underscores;
     * for example, setNEEDBEEP writes NEED_BEEP.
     */
    public static class ActionToBrainCapture implements NavDirections {
        /**
         * Starts empty and gains one entry per distinct setter called. Repeating a setter
         * overwrites its entry.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Empty because nothing is required. A bare instance produces an empty Bundle.
         */
        private ActionToBrainCapture() {
        }

        /**
         * Boxes the int as an Integer. getArguments later unboxes it with an (int) cast, which
         * matches because this setter is the only writer of the key.
         */
        @NonNull
        public ActionToBrainCapture setNavActionId(int navActionId) {
            this.arguments.put("nav_action_id", navActionId);
            return this;
        }

        /**
         * Writes under NEED_BEEP. The Bundle key, not the method name, is what a reader must use.
         */
        @NonNull
        public ActionToBrainCapture setNEEDBEEP(boolean NEED_BEEP) {
            this.arguments.put("NEED_BEEP", NEED_BEEP);
            return this;
        }

        /**
         * Stores a boxed Boolean under NEED_VIBRATION and returns this for chaining.
         */
        @NonNull
        public ActionToBrainCapture setNEEDVIBRATION(boolean NEED_VIBRATION) {
            this.arguments.put("NEED_VIBRATION", NEED_VIBRATION);
            return this;
        }

        /**
         * Stores a boxed Boolean under NEED_EXPOSURE and returns this for chaining.
         */
        @NonNull
        public ActionToBrainCapture setNEEDEXPOSURE(boolean NEED_EXPOSURE) {
            this.arguments.put("NEED_EXPOSURE", NEED_EXPOSURE);
            return this;
        }

        /**
         * Accepts any int. Nothing here limits the range, so what values mean is left to whoever
         * reads the Bundle.
         */
        @NonNull
        public ActionToBrainCapture setFLASHLIGHTMODE(int FLASHLIGHT_MODE) {
            this.arguments.put("FLASHLIGHT_MODE", FLASHLIGHT_MODE);
            return this;
        }

        /**
         * Accepts any int under ORIENTATION_MODE, with no range check.
         */
        @NonNull
        public ActionToBrainCapture setORIENTATIONMODE(int ORIENTATION_MODE) {
            this.arguments.put("ORIENTATION_MODE", ORIENTATION_MODE);
            return this;
        }

        /**
         * Stores a boxed Boolean under SCAN_AREA_FULL_SCREEN and returns this for chaining.
         */
        @NonNull
        public ActionToBrainCapture setSCANAREAFULLSCREEN(boolean SCAN_AREA_FULL_SCREEN) {
            this.arguments.put("SCAN_AREA_FULL_SCREEN", SCAN_AREA_FULL_SCREEN);
            return this;
        }

        /**
         * Stores a boxed Boolean under KEY_NEED_SCAN_HINT_TEXT and returns this for chaining.
         */
        @NonNull
        public ActionToBrainCapture setKEYNEEDSCANHINTTEXT(boolean KEY_NEED_SCAN_HINT_TEXT) {
            this.arguments.put("KEY_NEED_SCAN_HINT_TEXT", KEY_NEED_SCAN_HINT_TEXT);
            return this;
        }

        /**
         * Each key is copied only if present. An unset option is missing from the Bundle rather
         * than written as false or 0.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("nav_action_id")) {
                // Casting an Object to int unboxes an Integer. A value of any other type would
                // throw ClassCastException, but only the int setter writes this key.
                int navActionId = (int) arguments.get("nav_action_id");
                __outBundle.putInt("nav_action_id", navActionId);
            }
            if (arguments.containsKey("NEED_BEEP")) {
                // The (boolean) cast unboxes the Boolean stored by setNEEDBEEP. It runs only after
                // containsKey confirms the entry.
                boolean NEEDBEEP = (boolean) arguments.get("NEED_BEEP");
                __outBundle.putBoolean("NEED_BEEP", NEEDBEEP);
            }
            if (arguments.containsKey("NEED_VIBRATION")) {
                boolean NEEDVIBRATION = (boolean) arguments.get("NEED_VIBRATION");
                __outBundle.putBoolean("NEED_VIBRATION", NEEDVIBRATION);
            }
            if (arguments.containsKey("NEED_EXPOSURE")) {
                boolean NEEDEXPOSURE = (boolean) arguments.get("NEED_EXPOSURE");
                __outBundle.putBoolean("NEED_EXPOSURE", NEEDEXPOSURE);
            }
            if (arguments.containsKey("FLASHLIGHT_MODE")) {
                int FLASHLIGHTMODE = (int) arguments.get("FLASHLIGHT_MODE");
                __outBundle.putInt("FLASHLIGHT_MODE", FLASHLIGHTMODE);
            }
            if (arguments.containsKey("ORIENTATION_MODE")) {
                int ORIENTATIONMODE = (int) arguments.get("ORIENTATION_MODE");
                __outBundle.putInt("ORIENTATION_MODE", ORIENTATIONMODE);
            }
            if (arguments.containsKey("SCAN_AREA_FULL_SCREEN")) {
                boolean SCANAREAFULLSCREEN = (boolean) arguments.get("SCAN_AREA_FULL_SCREEN");
                __outBundle.putBoolean("SCAN_AREA_FULL_SCREEN", SCANAREAFULLSCREEN);
            }
            if (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT")) {
                boolean KEYNEEDSCANHINTTEXT = (boolean) arguments.get("KEY_NEED_SCAN_HINT_TEXT");
                __outBundle.putBoolean("KEY_NEED_SCAN_HINT_TEXT", KEYNEEDSCANHINTTEXT);
            }
            // Returns whatever subset was set. With no setters called, the Bundle is empty.
            return __outBundle;
        }

        /**
         * Unboxes directly, so calling it before setNavActionId throws NullPointerException. The
         * seven getters below behave the same way for their own keys.
         */
        public int getNavActionId() {
            return (int) arguments.get("nav_action_id");
        }

        /**
         * Throws NullPointerException if NEED_BEEP was never set, because a null Boolean cannot
         * unbox.
         */
        public boolean getNEEDBEEP() {
            return (boolean) arguments.get("NEED_BEEP");
        }

        public boolean getNEEDVIBRATION() {
            return (boolean) arguments.get("NEED_VIBRATION");
        }

        public boolean getNEEDEXPOSURE() {
            return (boolean) arguments.get("NEED_EXPOSURE");
        }

        /**
         * Throws NullPointerException until setFLASHLIGHTMODE has stored a value.
         */
        public int getFLASHLIGHTMODE() {
            return (int) arguments.get("FLASHLIGHT_MODE");
        }

        public int getORIENTATIONMODE() {
            return (int) arguments.get("ORIENTATION_MODE");
        }

        public boolean getSCANAREAFULLSCREEN() {
            return (boolean) arguments.get("SCAN_AREA_FULL_SCREEN");
        }

        public boolean getKEYNEEDSCANHINTTEXT() {
            return (boolean) arguments.get("KEY_NEED_SCAN_HINT_TEXT");
        }

        /**
         * Checks each option in a fixed order. It first tests whether both objects have the option
         * set, then compares values only if set, so getters never run on an unset key. Example:
         * NEED_BEEP=false on one and unset on the other fails at the presence test.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToBrainCapture that = (ActionToBrainCapture) object;
            if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
                return false;
            }
            if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
                return false;
            }
            if (arguments.containsKey("NEED_BEEP") != that.arguments.containsKey("NEED_BEEP")) {
                return false;
            }
            if (arguments.containsKey("NEED_BEEP") && getNEEDBEEP() != that.getNEEDBEEP()) {
                return false;
            }
            if (arguments.containsKey("NEED_VIBRATION") != that.arguments.containsKey("NEED_VIBRATION")) {
                return false;
            }
            if (arguments.containsKey("NEED_VIBRATION") && getNEEDVIBRATION() != that.getNEEDVIBRATION()) {
                return false;
            }
            if (arguments.containsKey("NEED_EXPOSURE") != that.arguments.containsKey("NEED_EXPOSURE")) {
                return false;
            }
            if (arguments.containsKey("NEED_EXPOSURE") && getNEEDEXPOSURE() != that.getNEEDEXPOSURE()) {
                return false;
            }
            if (arguments.containsKey("FLASHLIGHT_MODE") != that.arguments.containsKey("FLASHLIGHT_MODE")) {
                return false;
            }
            if (arguments.containsKey("FLASHLIGHT_MODE") && getFLASHLIGHTMODE() != that.getFLASHLIGHTMODE()) {
                return false;
            }
            if (arguments.containsKey("ORIENTATION_MODE") != that.arguments.containsKey("ORIENTATION_MODE")) {
                return false;
            }
            if (arguments.containsKey("ORIENTATION_MODE") && getORIENTATIONMODE() != that.getORIENTATIONMODE()) {
                return false;
            }
            if (arguments.containsKey("SCAN_AREA_FULL_SCREEN") != that.arguments.containsKey("SCAN_AREA_FULL_SCREEN")) {
                return false;
            }
            if (arguments.containsKey("SCAN_AREA_FULL_SCREEN") && getSCANAREAFULLSCREEN() != that.getSCANAREAFULLSCREEN()) {
                return false;
            }
            if (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT") != that.arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT")) {
                return false;
            }
            if (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT") && getKEYNEEDSCANHINTTEXT() != that.getKEYNEEDSCANHINTTEXT()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // An unset option adds 0. Booleans add 1 or 0. Nine rounds of multiplying by 31 pass the int range quickly,
            // and the overflow wraps without error.
            int result = 1;
            // With only nav_action_id = 5 set, this line gives 31 + 5 = 36. The seven option lines
            // that follow each multiply by 31 and add 0, and the action-id line multiplies once
            // more, so the result is 36 * 31^8 + actionId, wrapped into int.
            result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
            // Unset and false both add 0. An instance with NEED_BEEP=false and one without it hash
            // alike though equals separates them, which the hashCode contract allows.
            result = 31 * result + (arguments.containsKey("NEED_BEEP") && getNEEDBEEP() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("NEED_VIBRATION") && getNEEDVIBRATION() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("NEED_EXPOSURE") && getNEEDEXPOSURE() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("FLASHLIGHT_MODE") ? getFLASHLIGHTMODE() : 0);
            result = 31 * result + (arguments.containsKey("ORIENTATION_MODE") ? getORIENTATIONMODE() : 0);
            result = 31 * result + (arguments.containsKey("SCAN_AREA_FULL_SCREEN") && getSCANAREAFULLSCREEN() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("KEY_NEED_SCAN_HINT_TEXT") && getKEYNEEDSCANHINTTEXT() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Uses arguments.get instead of the getters, so unset options print as null instead of
         * throwing.
         */
        @Override
        public String toString() {
            return "ActionToBrainCapture(actionId=" + getActionId() + "){"
                    + "navActionId=" + arguments.get("nav_action_id")
                    + ", NEEDBEEP=" + arguments.get("NEED_BEEP")
                    + ", NEEDVIBRATION=" + arguments.get("NEED_VIBRATION")
                    + ", NEEDEXPOSURE=" + arguments.get("NEED_EXPOSURE")
                    + ", FLASHLIGHTMODE=" + arguments.get("FLASHLIGHT_MODE")
                    + ", ORIENTATIONMODE=" + arguments.get("ORIENTATION_MODE")
                    + ", SCANAREAFULLSCREEN=" + arguments.get("SCAN_AREA_FULL_SCREEN")
                    + ", KEYNEEDSCANHINTTEXT=" + arguments.get("KEY_NEED_SCAN_HINT_TEXT")
                    + "}";
        }

        /**
         * The fixed action id for the capture route. equals and hashCode both include it.
         */
        @Override
        public int getActionId() {
            return R.id.action_to_brain_capture;
        }
    }

    /**
     * Two optional arguments, is_pop_up and tab_id.
     */
    public static class ActionGlobalPopUpToUserConfigurationMenu implements NavDirections {
        /**
         * Starts empty. setIsPopUp and setTabId each add one key, and calling a setter twice
         * overwrites the earlier value.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalPopUpToUserConfigurationMenu() {
        }

        /**
         * Stores a boxed Boolean under is_pop_up and returns this for chaining.
         */
        @NonNull
        public ActionGlobalPopUpToUserConfigurationMenu setIsPopUp(boolean isPopUp) {
            this.arguments.put("is_pop_up", isPopUp);
            return this;
        }

        /**
         * Stores a boxed Integer under tab_id. Any int is accepted.
         */
        @NonNull
        public ActionGlobalPopUpToUserConfigurationMenu setTabId(int tabId) {
            this.arguments.put("tab_id", tabId);
            return this;
        }

        /**
         * Writes at most two entries. With neither setter called, the Bundle is empty.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("is_pop_up")) {
                boolean isPopUp = (boolean) arguments.get("is_pop_up");
                __outBundle.putBoolean("is_pop_up", isPopUp);
            }
            if (arguments.containsKey("tab_id")) {
                int tabId = (int) arguments.get("tab_id");
                __outBundle.putInt("tab_id", tabId);
            }
            return __outBundle;
        }

        /**
         * Throws NullPointerException if is_pop_up was never set, because the cast unboxes a null
         * Boolean.
         */
        public boolean getIsPopUp() {
            return (boolean) arguments.get("is_pop_up");
        }

        /**
         * Throws NullPointerException if tab_id was never set.
         */
        public int getTabId() {
            return (int) arguments.get("tab_id");
        }

        /**
         * Value comparisons are guarded by containsKey, so two instances with nothing set compare
         * equal without any getter being called.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalPopUpToUserConfigurationMenu that = (ActionGlobalPopUpToUserConfigurationMenu) object;
            if (arguments.containsKey("is_pop_up") != that.arguments.containsKey("is_pop_up")) {
                return false;
            }
            if (arguments.containsKey("is_pop_up") && getIsPopUp() != that.getIsPopUp()) {
                return false;
            }
            if (arguments.containsKey("tab_id") != that.arguments.containsKey("tab_id")) {
                return false;
            }
            if (arguments.containsKey("tab_id") && getTabId() != that.getTabId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Example with is_pop_up=true and tab_id=2: 31 * 1 + 1 = 32, then 32 * 31 + 2 = 994, then
         * 994 * 31 + actionId = 30814 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("is_pop_up") && getIsPopUp() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("tab_id") ? getTabId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints null for either argument left unset, since it reads the map directly.
         */
        @Override
        public String toString() {
            return "ActionGlobalPopUpToUserConfigurationMenu(actionId=" + getActionId() + "){"
                    + "isPopUp=" + arguments.get("is_pop_up")
                    + ", tabId=" + arguments.get("tab_id")
                    + "}";
        }

        /**
         * The fixed action id that the navigator resolves for this route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_pop_up_to_user_configuration_menu;
        }
    }

    /**
     * One optional argument, tab_id. Until setTabId is called, the bundle is empty, and getTabId
     * throws NullPointerException on the missing value.
     */
    public static class ActionGlobalToSetting implements NavDirections {
        /**
         * Holds at most the tab_id entry.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalToSetting() {
        }

        /**
         * Overwrites any earlier tab_id and returns this, so the factory call and the setter chain
         * in one expression.
         */
        @NonNull
        public ActionGlobalToSetting setTabId(int tabId) {
            this.arguments.put("tab_id", tabId);
            return this;
        }

        /**
         * Copies tab_id with putInt when present. Otherwise the Bundle stays empty.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("tab_id")) {
                int tabId = (int) arguments.get("tab_id");
                __outBundle.putInt("tab_id", tabId);
            }
            return __outBundle;
        }

        public int getTabId() {
            return (int) arguments.get("tab_id");
        }

        /**
         * Presence is compared first. Only when both have tab_id are the values compared, so the
         * getter never runs on a missing key.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToSetting that = (ActionGlobalToSetting) object;
            if (arguments.containsKey("tab_id") != that.arguments.containsKey("tab_id")) {
                return false;
            }
            if (arguments.containsKey("tab_id") && getTabId() != that.getTabId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Example with tab_id=2: 31 + 2 = 33, then 33 * 31 + actionId = 1023 + actionId. Unset
         * gives 961 + actionId, the same as tab_id=0, though equals keeps those two apart by
         * presence.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("tab_id") ? getTabId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Reads tab_id from the map, so an unset value prints as null rather than throwing.
         */
        @Override
        public String toString() {
            return "ActionGlobalToSetting(actionId=" + getActionId() + "){"
                    + "tabId=" + arguments.get("tab_id")
                    + "}";
        }

        /**
         * Fixed action id for the settings route, mixed into equals and hashCode.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_setting;
        }
    }

    /**
     * Six optional arguments: three primitives (nav_action_id, an int title and blur) and three
     * Strings whose setters reject null. None is set at creation.
     */
    public static class ActionGlobalPopToUserInfo implements NavDirections {
        /**
         * Starts empty. Each setter adds or replaces one entry.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Empty because every argument is optional.
         */
        private ActionGlobalPopToUserInfo() {
        }

        /**
         * Stores a boxed Integer under nav_action_id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalPopToUserInfo setNavActionId(int navActionId) {
            this.arguments.put("nav_action_id", navActionId);
            return this;
        }

        /**
         * Takes an int, so title here is a number, not text. getTitle returns that int.
         */
        @NonNull
        public ActionGlobalPopToUserInfo setTitle(int title) {
            this.arguments.put("title", title);
            return this;
        }

        /**
         * Stores a boxed Boolean under blur and returns this for chaining.
         */
        @NonNull
        public ActionGlobalPopToUserInfo setBlur(boolean blur) {
            this.arguments.put("blur", blur);
            return this;
        }

        /**
         * Rejects null with IllegalArgumentException, so once set the key holds a String. Leaving
         * it unset is the only way for it to be absent.
         */
        @NonNull
        public ActionGlobalPopToUserInfo setTitleBarFragment(@NonNull String titleBarFragment) {
            if (titleBarFragment == null) {
                throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title_bar_fragment", titleBarFragment);
            return this;
        }

        /**
         * Same null rule as setTitleBarFragment, under left_menu_fragment.
         */
        @NonNull
        public ActionGlobalPopToUserInfo setLeftMenuFragment(@NonNull String leftMenuFragment) {
            if (leftMenuFragment == null) {
                throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("left_menu_fragment", leftMenuFragment);
            return this;
        }

        /**
         * Same null rule as setTitleBarFragment, under right_form_fragment.
         */
        @NonNull
        public ActionGlobalPopToUserInfo setRightFormFragment(@NonNull String rightFormFragment) {
            if (rightFormFragment == null) {
                throw new IllegalArgumentException("Argument \"right_form_fragment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("right_form_fragment", rightFormFragment);
            return this;
        }

        /**
         * Copies the three primitive keys with putInt or putBoolean and the three string keys with
         * putString, each only when present.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("nav_action_id")) {
                int navActionId = (int) arguments.get("nav_action_id");
                __outBundle.putInt("nav_action_id", navActionId);
            }
            if (arguments.containsKey("title")) {
                int title = (int) arguments.get("title");
                __outBundle.putInt("title", title);
            }
            if (arguments.containsKey("blur")) {
                boolean blur = (boolean) arguments.get("blur");
                __outBundle.putBoolean("blur", blur);
            }
            if (arguments.containsKey("title_bar_fragment")) {
                String titleBarFragment = (String) arguments.get("title_bar_fragment");
                __outBundle.putString("title_bar_fragment", titleBarFragment);
            }
            if (arguments.containsKey("left_menu_fragment")) {
                String leftMenuFragment = (String) arguments.get("left_menu_fragment");
                __outBundle.putString("left_menu_fragment", leftMenuFragment);
            }
            if (arguments.containsKey("right_form_fragment")) {
                String rightFormFragment = (String) arguments.get("right_form_fragment");
                __outBundle.putString("right_form_fragment", rightFormFragment);
            }
            return __outBundle;
        }

        /**
         * Unboxes directly, so it throws NullPointerException unless setNavActionId ran first.
         * getTitle and getBlur behave the same way.
         */
        public int getNavActionId() {
            return (int) arguments.get("nav_action_id");
        }

        public int getTitle() {
            return (int) arguments.get("title");
        }

        public boolean getBlur() {
            return (boolean) arguments.get("blur");
        }

        /**
         * Returns null while the key is unset, as HashMap.get yields null for a missing key.
         * equals, hashCode and toString all allow for that null.
         */
        @NonNull
        public String getTitleBarFragment() {
            return (String) arguments.get("title_bar_fragment");
        }

        @NonNull
        public String getLeftMenuFragment() {
            return (String) arguments.get("left_menu_fragment");
        }

        @NonNull
        public String getRightFormFragment() {
            return (String) arguments.get("right_form_fragment");
        }

        /**
         * For the string keys, once presence matches the values are compared null-safely, so two
         * unset keys pass as both null.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalPopToUserInfo that = (ActionGlobalPopToUserInfo) object;
            if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
                return false;
            }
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
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // An unset term adds 0, and a set string adds String.hashCode.
            result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
            result = 31 * result + (arguments.containsKey("title") ? getTitle() : 0);
            // With only blur=true set, the first three lines give 31, 961 and then 961 * 31 + 1 =
            // 29792. Each remaining line multiplies by 31 before adding its term.
            result = 31 * result + (arguments.containsKey("blur") && getBlur() ? 1 : 0);
            result = 31 * result + (getTitleBarFragment() != null ? getTitleBarFragment().hashCode() : 0);
            result = 31 * result + (getLeftMenuFragment() != null ? getLeftMenuFragment().hashCode() : 0);
            result = 31 * result + (getRightFormFragment() != null ? getRightFormFragment().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Primitives go through arguments.get so they print null when unset. Strings go through
         * their getters, which also return null when unset, so this never throws.
         */
        @Override
        public String toString() {
            return "ActionGlobalPopToUserInfo(actionId=" + getActionId() + "){"
                    + "navActionId=" + arguments.get("nav_action_id")
                    + ", title=" + arguments.get("title")
                    + ", blur=" + arguments.get("blur")
                    + ", titleBarFragment=" + getTitleBarFragment()
                    + ", leftMenuFragment=" + getLeftMenuFragment()
                    + ", rightFormFragment=" + getRightFormFragment()
                    + "}";
        }

        /**
         * Fixed action id for this route, included in equality and hashing.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_pop_to_user_info;
        }
    }

    /**
     * One optional argument, pro_action_id. The factory takes no id, so getProActionId throws
     * NullPointerException until setProActionId is called.
     */
    public static class ActionGlobalToEditPro implements NavDirections {
        /**
         * Holds at most the pro_action_id entry.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalToEditPro() {
        }

        /**
         * Stores the id, overwriting any earlier one, and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToEditPro setProActionId(int proActionId) {
            this.arguments.put("pro_action_id", proActionId);
            return this;
        }

        /**
         * Writes pro_action_id only when it was set. A bare instance sends an empty Bundle.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("pro_action_id")) {
                int proActionId = (int) arguments.get("pro_action_id");
                __outBundle.putInt("pro_action_id", proActionId);
            }
            return __outBundle;
        }

        public int getProActionId() {
            return (int) arguments.get("pro_action_id");
        }

        /**
         * The presence guard keeps getProActionId from being called on an instance that never had
         * the id set.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToEditPro that = (ActionGlobalToEditPro) object;
            if (arguments.containsKey("pro_action_id") != that.arguments.containsKey("pro_action_id")) {
                return false;
            }
            if (arguments.containsKey("pro_action_id") && getProActionId() != that.getProActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Example with pro_action_id=7: 31 + 7 = 38, then 38 * 31 + actionId = 1178 + actionId.
         * Unset adds 0 instead of 7.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("pro_action_id") ? getProActionId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints the raw map value, so an unset id shows as null.
         */
        @Override
        public String toString() {
            return "ActionGlobalToEditPro(actionId=" + getActionId() + "){"
                    + "proActionId=" + arguments.get("pro_action_id")
                    + "}";
        }

        /**
         * The resource name ends in a capital P. Java identifiers are case-sensitive, so the
         * reference must match exactly.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_edit_Pro;
        }
    }

    /**
     * steering_action_id is required and written by the constructor. Unlike
     * ActionGlobalToCreateSteering, the getter always finds a value.
     */
    public static class ActionGlobalToEditSteering implements NavDirections {
        /**
         * Holds exactly one entry from construction on.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Stores the id as a boxed Integer right away, making the key present for the object's
         * whole life.
         */
        private ActionGlobalToEditSteering(int steeringActionId) {
            this.arguments.put("steering_action_id", steeringActionId);
        }

        /**
         * Replaces the id and returns this for chaining. The key can be overwritten but never
         * removed.
         */
        @NonNull
        public ActionGlobalToEditSteering setSteeringActionId(int steeringActionId) {
            this.arguments.put("steering_action_id", steeringActionId);
            return this;
        }

        /**
         * The presence test is always true here, because the constructor wrote the key.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("steering_action_id")) {
                int steeringActionId = (int) arguments.get("steering_action_id");
                __outBundle.putInt("steering_action_id", steeringActionId);
            }
            return __outBundle;
        }

        /**
         * Unboxes the stored Integer. This cannot hit a missing key, because the constructor
         * writes it.
         */
        public int getSteeringActionId() {
            return (int) arguments.get("steering_action_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToEditSteering that = (ActionGlobalToEditSteering) object;
            if (arguments.containsKey("steering_action_id") != that.arguments.containsKey("steering_action_id")) {
                return false;
            }
            // Compared without a presence guard, because both sides always hold the key.
            if (getSteeringActionId() != that.getSteeringActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Example with steering_action_id=4: 31 + 4 = 35, then 35 * 31 + actionId = 1085 +
         * actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getSteeringActionId();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Calls the getter directly, which works because the key is always present.
         */
        @Override
        public String toString() {
            return "ActionGlobalToEditSteering(actionId=" + getActionId() + "){"
                    + "steeringActionId=" + getSteeringActionId()
                    + "}";
        }

        /**
         * The resource name keeps a capital S, and the reference must match that case.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_edit_Steering;
        }
    }

    /**
     * Required-id class using the rotate_action_id key. The constructor stores it, so the getter
     * always has a value.
     */
    public static class ActionGlobalToEditRotate implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Writes rotate_action_id at construction, so every instance starts with the key.
         */
        private ActionGlobalToEditRotate(int rotateActionId) {
            this.arguments.put("rotate_action_id", rotateActionId);
        }

        /**
         * Replaces the stored id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToEditRotate setRotateActionId(int rotateActionId) {
            this.arguments.put("rotate_action_id", rotateActionId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("rotate_action_id")) {
                int rotateActionId = (int) arguments.get("rotate_action_id");
                __outBundle.putInt("rotate_action_id", rotateActionId);
            }
            return __outBundle;
        }

        /**
         * Always finds a value, because the constructor stored one.
         */
        public int getRotateActionId() {
            return (int) arguments.get("rotate_action_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToEditRotate that = (ActionGlobalToEditRotate) object;
            if (arguments.containsKey("rotate_action_id") != that.arguments.containsKey("rotate_action_id")) {
                return false;
            }
            // No presence guard is needed, since both instances were built with the key.
            if (getRotateActionId() != that.getRotateActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Example with rotate_action_id=1: 31 + 1 = 32, then 32 * 31 + actionId = 992 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getRotateActionId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalToEditRotate(actionId=" + getActionId() + "){"
                    + "rotateActionId=" + getRotateActionId()
                    + "}";
        }

        /**
         * Fixed action id for editing a rotate entry.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_edit_rotate;
        }
    }

    /**
     * Required-id class using the servo_action_id key. Its members follow the same pattern as
     * ActionGlobalToEditRotate.
     */
    public static class ActionGlobalToEditServo implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores servo_action_id as a boxed Integer, so the getter below never unboxes null.
         */
        private ActionGlobalToEditServo(int servoActionId) {
            this.arguments.put("servo_action_id", servoActionId);
        }

        /**
         * Overwrites the id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToEditServo setServoActionId(int servoActionId) {
            this.arguments.put("servo_action_id", servoActionId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // Always writes servo_action_id, since the key is present from construction.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("servo_action_id")) {
                int servoActionId = (int) arguments.get("servo_action_id");
                __outBundle.putInt("servo_action_id", servoActionId);
            }
            return __outBundle;
        }

        public int getServoActionId() {
            return (int) arguments.get("servo_action_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToEditServo that = (ActionGlobalToEditServo) object;
            if (arguments.containsKey("servo_action_id") != that.arguments.containsKey("servo_action_id")) {
                return false;
            }
            // Compares the ids directly. Both instances always carry the key.
            if (getServoActionId() != that.getServoActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Two-term fold: 31 * (31 + servoActionId) + actionId, wrapping on overflow.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getServoActionId();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Uses the getter, which cannot fail here because the key is required.
         */
        @Override
        public String toString() {
            return "ActionGlobalToEditServo(actionId=" + getActionId() + "){"
                    + "servoActionId=" + getServoActionId()
                    + "}";
        }

        /**
         * Fixed action id for editing a servo entry.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_edit_servo;
        }
    }

    /**
     * Uses the same key as ActionGlobalToEditSteering, but here it is optional. The constructor
     * stores nothing, so getSteeringActionId throws NullPointerException until setSteeringActionId
     * is called.
     */
    public static class ActionGlobalToCreateSteering implements NavDirections {
        /**
         * Starts empty. The create route does not require an id.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalToCreateSteering() {
        }

        /**
         * Adds steering_action_id, or replaces it if already set, and returns this.
         */
        @NonNull
        public ActionGlobalToCreateSteering setSteeringActionId(int steeringActionId) {
            this.arguments.put("steering_action_id", steeringActionId);
            return this;
        }

        /**
         * Writes the id only when set, so a bare instance sends an empty Bundle.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("steering_action_id")) {
                int steeringActionId = (int) arguments.get("steering_action_id");
                __outBundle.putInt("steering_action_id", steeringActionId);
            }
            return __outBundle;
        }

        public int getSteeringActionId() {
            return (int) arguments.get("steering_action_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToCreateSteering that = (ActionGlobalToCreateSteering) object;
            if (arguments.containsKey("steering_action_id") != that.arguments.containsKey("steering_action_id")) {
                return false;
            }
            // This guard matters here, unlike in ActionGlobalToEditSteering, because the key may
            // be absent on both sides.
            if (arguments.containsKey("steering_action_id") && getSteeringActionId() != that.getSteeringActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Unset and an id of 0 both add 0 and hash alike. equals still separates them through the
         * presence check.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("steering_action_id") ? getSteeringActionId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Reads the map, so an unset id prints as null.
         */
        @Override
        public String toString() {
            return "ActionGlobalToCreateSteering(actionId=" + getActionId() + "){"
                    + "steeringActionId=" + arguments.get("steering_action_id")
                    + "}";
        }

        /**
         * Fixed action id for the steering create route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_create_steering;
        }
    }

    /**
     * Optional counterpart of ActionGlobalToEditRotate: the key is the same, but the constructor
     * leaves it unset.
     */
    public static class ActionGlobalToCreateRotate implements NavDirections {
        /**
         * Empty until setRotateActionId is called.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalToCreateRotate() {
        }

        /**
         * Stores a boxed Integer under rotate_action_id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToCreateRotate setRotateActionId(int rotateActionId) {
            this.arguments.put("rotate_action_id", rotateActionId);
            return this;
        }

        /**
         * Copies rotate_action_id only when set.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("rotate_action_id")) {
                int rotateActionId = (int) arguments.get("rotate_action_id");
                __outBundle.putInt("rotate_action_id", rotateActionId);
            }
            return __outBundle;
        }

        /**
         * Throws NullPointerException until setRotateActionId has stored a value.
         */
        public int getRotateActionId() {
            return (int) arguments.get("rotate_action_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToCreateRotate that = (ActionGlobalToCreateRotate) object;
            if (arguments.containsKey("rotate_action_id") != that.arguments.containsKey("rotate_action_id")) {
                return false;
            }
            // The guard keeps the getter from unboxing null when neither side has the id.
            if (arguments.containsKey("rotate_action_id") && getRotateActionId() != that.getRotateActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Example with rotate_action_id unset: 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 +
         * actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("rotate_action_id") ? getRotateActionId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints null for an unset id instead of throwing.
         */
        @Override
        public String toString() {
            return "ActionGlobalToCreateRotate(actionId=" + getActionId() + "){"
                    + "rotateActionId=" + arguments.get("rotate_action_id")
                    + "}";
        }

        /**
         * Fixed action id for the rotate create route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_create_rotate;
        }
    }

    /**
     * Optional counterpart of ActionGlobalToEditServo, sharing the servo_action_id key but leaving
     * it unset at creation.
     */
    public static class ActionGlobalToCreateServo implements NavDirections {
        /**
         * Empty until setServoActionId is called.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalToCreateServo() {
        }

        /**
         * Stores the id, overwriting any earlier one, and returns this.
         */
        @NonNull
        public ActionGlobalToCreateServo setServoActionId(int servoActionId) {
            this.arguments.put("servo_action_id", servoActionId);
            return this;
        }

        /**
         * Writes servo_action_id only when present.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("servo_action_id")) {
                int servoActionId = (int) arguments.get("servo_action_id");
                __outBundle.putInt("servo_action_id", servoActionId);
            }
            return __outBundle;
        }

        /**
         * Throws NullPointerException if called before setServoActionId.
         */
        public int getServoActionId() {
            return (int) arguments.get("servo_action_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToCreateServo that = (ActionGlobalToCreateServo) object;
            if (arguments.containsKey("servo_action_id") != that.arguments.containsKey("servo_action_id")) {
                return false;
            }
            // Values are compared only when both sides hold the key, avoiding an unboxing of null.
            if (arguments.containsKey("servo_action_id") && getServoActionId() != that.getServoActionId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Example with servo_action_id=3: 31 + 3 = 34, then 34 * 31 + actionId = 1054 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("servo_action_id") ? getServoActionId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Uses the map value, so an unset id appears as null.
         */
        @Override
        public String toString() {
            return "ActionGlobalToCreateServo(actionId=" + getActionId() + "){"
                    + "servoActionId=" + arguments.get("servo_action_id")
                    + "}";
        }

        /**
         * Fixed action id for the servo create route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_create_servo;
        }
    }

    /**
     * local_id is required and stored by the constructor. match_mode and graphical_id are
     * optional, and their getters need them set to avoid NullPointerException.
     */
    public static class ActionGlobalToResetUserConfiguration implements NavDirections {
        /**
         * Always holds local_id, and optionally match_mode and graphical_id.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Writes local_id immediately, making it the one key that is never absent.
         */
        private ActionGlobalToResetUserConfiguration(int localId) {
            this.arguments.put("local_id", localId);
        }

        /**
         * Overwrites local_id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToResetUserConfiguration setLocalId(int localId) {
            this.arguments.put("local_id", localId);
            return this;
        }

        /**
         * Adds match_mode. Any int is accepted.
         */
        @NonNull
        public ActionGlobalToResetUserConfiguration setMatchMode(int matchMode) {
            this.arguments.put("match_mode", matchMode);
            return this;
        }

        /**
         * Adds graphical_id. Any int is accepted.
         */
        @NonNull
        public ActionGlobalToResetUserConfiguration setGraphicalId(int graphicalId) {
            this.arguments.put("graphical_id", graphicalId);
            return this;
        }

        /**
         * local_id is always copied. The two optional ints are copied only if set.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("local_id")) {
                int localId = (int) arguments.get("local_id");
                __outBundle.putInt("local_id", localId);
            }
            if (arguments.containsKey("match_mode")) {
                int matchMode = (int) arguments.get("match_mode");
                __outBundle.putInt("match_mode", matchMode);
            }
            if (arguments.containsKey("graphical_id")) {
                int graphicalId = (int) arguments.get("graphical_id");
                __outBundle.putInt("graphical_id", graphicalId);
            }
            return __outBundle;
        }

        /**
         * Always finds a value, since the constructor stored local_id.
         */
        public int getLocalId() {
            return (int) arguments.get("local_id");
        }

        /**
         * Throws NullPointerException unless setMatchMode was called. getGraphicalId likewise
         * needs setGraphicalId.
         */
        public int getMatchMode() {
            return (int) arguments.get("match_mode");
        }

        public int getGraphicalId() {
            return (int) arguments.get("graphical_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToResetUserConfiguration that = (ActionGlobalToResetUserConfiguration) object;
            if (arguments.containsKey("local_id") != that.arguments.containsKey("local_id")) {
                return false;
            }
            // No presence guard: local_id exists on every instance.
            if (getLocalId() != that.getLocalId()) {
                return false;
            }
            if (arguments.containsKey("match_mode") != that.arguments.containsKey("match_mode")) {
                return false;
            }
            if (arguments.containsKey("match_mode") && getMatchMode() != that.getMatchMode()) {
                return false;
            }
            if (arguments.containsKey("graphical_id") != that.arguments.containsKey("graphical_id")) {
                return false;
            }
            if (arguments.containsKey("graphical_id") && getGraphicalId() != that.getGraphicalId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Example with local_id=3 and nothing else: 31 + 3 = 34, then 34 * 31 = 1054 and 1054 * 31
         * = 32674, then 32674 * 31 + actionId = 1012894 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getLocalId();
            result = 31 * result + (arguments.containsKey("match_mode") ? getMatchMode() : 0);
            result = 31 * result + (arguments.containsKey("graphical_id") ? getGraphicalId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * local_id goes through the getter because it is always present. The optional ints use
         * arguments.get and print null when unset.
         */
        @Override
        public String toString() {
            return "ActionGlobalToResetUserConfiguration(actionId=" + getActionId() + "){"
                    + "localId=" + getLocalId()
                    + ", matchMode=" + arguments.get("match_mode")
                    + ", graphicalId=" + arguments.get("graphical_id")
                    + "}";
        }

        /**
         * Fixed action id for the reset route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_reset_user_configuration;
        }
    }

    /**
     * Seven optional arguments: three primitives (nav_action_id, blur and an int title) and four
     * Strings whose setters reject null. None is set at creation.
     */
    public static class ActionGlobalToAccount implements NavDirections {
        /**
         * Starts empty. Each setter adds or replaces one entry.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Empty because nothing is required.
         */
        private ActionGlobalToAccount() {
        }

        /**
         * Stores a boxed Integer under nav_action_id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToAccount setNavActionId(int navActionId) {
            this.arguments.put("nav_action_id", navActionId);
            return this;
        }

        /**
         * Stores a boxed Boolean under blur and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToAccount setBlur(boolean blur) {
            this.arguments.put("blur", blur);
            return this;
        }

        /**
         * Takes an int, so title is numeric here as in ActionGlobalPopToUserInfo.
         */
        @NonNull
        public ActionGlobalToAccount setTitle(int title) {
            this.arguments.put("title", title);
            return this;
        }

        /**
         * Throws IllegalArgumentException on null. A stored string key therefore never maps to
         * null.
         */
        @NonNull
        public ActionGlobalToAccount setTitleBarFragment(@NonNull String titleBarFragment) {
            if (titleBarFragment == null) {
                throw new IllegalArgumentException("Argument \"title_bar_fragment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title_bar_fragment", titleBarFragment);
            return this;
        }

        /**
         * Same null rule as setTitleBarFragment, for left_menu_fragment.
         */
        @NonNull
        public ActionGlobalToAccount setLeftMenuFragment(@NonNull String leftMenuFragment) {
            if (leftMenuFragment == null) {
                throw new IllegalArgumentException("Argument \"left_menu_fragment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("left_menu_fragment", leftMenuFragment);
            return this;
        }

        /**
         * Same null rule as setTitleBarFragment, for right_form_fragment.
         */
        @NonNull
        public ActionGlobalToAccount setRightFormFragment(@NonNull String rightFormFragment) {
            if (rightFormFragment == null) {
                throw new IllegalArgumentException("Argument \"right_form_fragment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("right_form_fragment", rightFormFragment);
            return this;
        }

        /**
         * The only key this class adds beyond ActionGlobalPopToUserInfo. null is refused like the
         * other strings.
         */
        @NonNull
        public ActionGlobalToAccount setInputRule(@NonNull String inputRule) {
            if (inputRule == null) {
                throw new IllegalArgumentException("Argument \"input_rule\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("input_rule", inputRule);
            return this;
        }

        /**
         * Copies each of the seven keys only if present, using putInt, putBoolean or putString to
         * match the stored type.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("nav_action_id")) {
                int navActionId = (int) arguments.get("nav_action_id");
                __outBundle.putInt("nav_action_id", navActionId);
            }
            if (arguments.containsKey("blur")) {
                boolean blur = (boolean) arguments.get("blur");
                __outBundle.putBoolean("blur", blur);
            }
            if (arguments.containsKey("title")) {
                int title = (int) arguments.get("title");
                __outBundle.putInt("title", title);
            }
            if (arguments.containsKey("title_bar_fragment")) {
                String titleBarFragment = (String) arguments.get("title_bar_fragment");
                __outBundle.putString("title_bar_fragment", titleBarFragment);
            }
            if (arguments.containsKey("left_menu_fragment")) {
                String leftMenuFragment = (String) arguments.get("left_menu_fragment");
                __outBundle.putString("left_menu_fragment", leftMenuFragment);
            }
            if (arguments.containsKey("right_form_fragment")) {
                String rightFormFragment = (String) arguments.get("right_form_fragment");
                __outBundle.putString("right_form_fragment", rightFormFragment);
            }
            if (arguments.containsKey("input_rule")) {
                String inputRule = (String) arguments.get("input_rule");
                __outBundle.putString("input_rule", inputRule);
            }
            return __outBundle;
        }

        /**
         * Unboxes directly, so it throws NullPointerException unless setNavActionId ran. getBlur
         * and getTitle behave the same way.
         */
        public int getNavActionId() {
            return (int) arguments.get("nav_action_id");
        }

        public boolean getBlur() {
            return (boolean) arguments.get("blur");
        }

        public int getTitle() {
            return (int) arguments.get("title");
        }

        @NonNull
        public String getTitleBarFragment() {
            return (String) arguments.get("title_bar_fragment");
        }

        @NonNull
        public String getLeftMenuFragment() {
            return (String) arguments.get("left_menu_fragment");
        }

        @NonNull
        public String getRightFormFragment() {
            return (String) arguments.get("right_form_fragment");
        }

        /**
         * Returns null while input_rule is unset, since the map has no entry.
         */
        @NonNull
        public String getInputRule() {
            return (String) arguments.get("input_rule");
        }

        /**
         * Primitive values are compared only behind a presence guard. String values are compared
         * null-safely after presence matches.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToAccount that = (ActionGlobalToAccount) object;
            if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
                return false;
            }
            if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
                return false;
            }
            if (arguments.containsKey("blur") != that.arguments.containsKey("blur")) {
                return false;
            }
            if (arguments.containsKey("blur") && getBlur() != that.getBlur()) {
                return false;
            }
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (arguments.containsKey("title") && getTitle() != that.getTitle()) {
                return false;
            }
            if (arguments.containsKey("title_bar_fragment") != that.arguments.containsKey("title_bar_fragment")) {
                return false;
            }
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
            if (arguments.containsKey("input_rule") != that.arguments.containsKey("input_rule")) {
                return false;
            }
            if (getInputRule() != null ? !getInputRule().equals(that.getInputRule()) : that.getInputRule() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Terms are folded in the same order as equals: nav id, blur, title, the four strings,
            // then the action id. Unset terms add 0.
            int result = 1;
            result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
            result = 31 * result + (arguments.containsKey("blur") && getBlur() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("title") ? getTitle() : 0);
            result = 31 * result + (getTitleBarFragment() != null ? getTitleBarFragment().hashCode() : 0);
            result = 31 * result + (getLeftMenuFragment() != null ? getLeftMenuFragment().hashCode() : 0);
            result = 31 * result + (getRightFormFragment() != null ? getRightFormFragment().hashCode() : 0);
            result = 31 * result + (getInputRule() != null ? getInputRule().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Primitives read from the map and strings through their getters. Both yield null for
         * unset keys, so this never throws.
         */
        @Override
        public String toString() {
            return "ActionGlobalToAccount(actionId=" + getActionId() + "){"
                    + "navActionId=" + arguments.get("nav_action_id")
                    + ", blur=" + arguments.get("blur")
                    + ", title=" + arguments.get("title")
                    + ", titleBarFragment=" + getTitleBarFragment()
                    + ", leftMenuFragment=" + getLeftMenuFragment()
                    + ", rightFormFragment=" + getRightFormFragment()
                    + ", inputRule=" + getInputRule()
                    + "}";
        }

        /**
         * Fixed action id for the account route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_account;
        }
    }

    /**
     * Carries one optional int, blur_mode. It is an int here, whereas blur in
     * ActionGlobalToAccount is a boolean.
     */
    public static class ActionGlobalToBrainNetworkSet implements NavDirections {
        /**
         * Empty until setBlurMode is called.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalToBrainNetworkSet() {
        }

        /**
         * Stores a boxed Integer and returns this for chaining. No range is enforced.
         */
        @NonNull
        public ActionGlobalToBrainNetworkSet setBlurMode(int blurMode) {
            this.arguments.put("blur_mode", blurMode);
            return this;
        }

        /**
         * Copies blur_mode with putInt only when set.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("blur_mode")) {
                int blurMode = (int) arguments.get("blur_mode");
                __outBundle.putInt("blur_mode", blurMode);
            }
            return __outBundle;
        }

        public int getBlurMode() {
            // Throws NullPointerException if setBlurMode was never called.
            return (int) arguments.get("blur_mode");
        }

        /**
         * The presence guard keeps getBlurMode from unboxing null on two bare instances.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToBrainNetworkSet that = (ActionGlobalToBrainNetworkSet) object;
            if (arguments.containsKey("blur_mode") != that.arguments.containsKey("blur_mode")) {
                return false;
            }
            if (arguments.containsKey("blur_mode") && getBlurMode() != that.getBlurMode()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                 return false;
            }
            return true;
        }

        /**
         * Example with blur_mode=2: 31 + 2 = 33, then 33 * 31 + actionId = 1023 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("blur_mode") ? getBlurMode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints null when blur_mode is unset.
         */
        @Override
        public String toString() {
            return "ActionGlobalToBrainNetworkSet(actionId=" + getActionId() + "){"
                    + "blurMode=" + arguments.get("blur_mode")
                    + "}";
        }

        /**
         * Fixed action id for the brain network setup route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_brain_network_set;
        }
    }

    /**
     * Five optional arguments: three ints (sync_mode, currentPage, model_id) and two booleans
     * (isJump, isFromBuildDetail).
     */
    public static class ActionGlobalPopUpToConfigurationList implements NavDirections {
        /**
         * Starts empty. Each setter fills one key.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalPopUpToConfigurationList() {
        }

        /**
         * Stores a boxed Integer under sync_mode and returns this for chaining.
         */
        @NonNull
        public ActionGlobalPopUpToConfigurationList setSyncMode(int syncMode) {
            this.arguments.put("sync_mode", syncMode);
            return this;
        }

        /**
         * Stores under the camel-case key currentPage, not current_page. A receiver must use this
         * exact spelling.
         */
        @NonNull
        public ActionGlobalPopUpToConfigurationList setCurrentPage(int currentPage) {
            this.arguments.put("currentPage", currentPage);
            return this;
        }

        /**
         * Stores a boxed Boolean under isJump and returns this for chaining.
         */
        @NonNull
        public ActionGlobalPopUpToConfigurationList setIsJump(boolean isJump) {
            this.arguments.put("isJump", isJump);
            return this;
        }

        /**
         * Stores a boxed Boolean under isFromBuildDetail and returns this for chaining.
         */
        @NonNull
        public ActionGlobalPopUpToConfigurationList setIsFromBuildDetail(boolean isFromBuildDetail) {
            this.arguments.put("isFromBuildDetail", isFromBuildDetail);
            return this;
        }

        /**
         * Stores a boxed Integer under the underscored key model_id and returns this.
         */
        @NonNull
        public ActionGlobalPopUpToConfigurationList setModelId(int modelId) {
            this.arguments.put("model_id", modelId);
            return this;
        }

        /**
         * Copies only the keys that were set, each with the put method for its stored type.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("sync_mode")) {
                int syncMode = (int) arguments.get("sync_mode");
                __outBundle.putInt("sync_mode", syncMode);
            }
            if (arguments.containsKey("currentPage")) {
                int currentPage = (int) arguments.get("currentPage");
                __outBundle.putInt("currentPage", currentPage);
            }
            if (arguments.containsKey("isJump")) {
                boolean isJump = (boolean) arguments.get("isJump");
                __outBundle.putBoolean("isJump", isJump);
            }
            if (arguments.containsKey("isFromBuildDetail")) {
                boolean isFromBuildDetail = (boolean) arguments.get("isFromBuildDetail");
                __outBundle.putBoolean("isFromBuildDetail", isFromBuildDetail);
            }
            if (arguments.containsKey("model_id")) {
                int modelId = (int) arguments.get("model_id");
                __outBundle.putInt("model_id", modelId);
            }
            return __outBundle;
        }

        /**
         * Unboxes directly, so it throws NullPointerException if sync_mode was never set. The four
         * getters below behave the same way.
         */
        public int getSyncMode() {
            return (int) arguments.get("sync_mode");
        }

        public int getCurrentPage() {
            return (int) arguments.get("currentPage");
        }

        public boolean getIsJump() {
            return (boolean) arguments.get("isJump");
        }

        public boolean getIsFromBuildDetail() {
            return (boolean) arguments.get("isFromBuildDetail");
        }

        public int getModelId() {
            return (int) arguments.get("model_id");
        }

        /**
         * Walks the five keys in setter order, testing presence and then guarded value equality,
         * and finishes with the action id.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalPopUpToConfigurationList that = (ActionGlobalPopUpToConfigurationList) object;
            if (arguments.containsKey("sync_mode") != that.arguments.containsKey("sync_mode")) {
                return false;
            }
            if (arguments.containsKey("sync_mode") && getSyncMode() != that.getSyncMode()) {
                return false;
            }
            if (arguments.containsKey("currentPage") != that.arguments.containsKey("currentPage")) {
                return false;
            }
            if (arguments.containsKey("currentPage") && getCurrentPage() != that.getCurrentPage()) {
                return false;
            }
            if (arguments.containsKey("isJump") != that.arguments.containsKey("isJump")) {
                return false;
            }
            if (arguments.containsKey("isJump") && getIsJump() != that.getIsJump()) {
                return false;
            }
            if (arguments.containsKey("isFromBuildDetail") != that.arguments.containsKey("isFromBuildDetail")) {
                return false;
            }
            if (arguments.containsKey("isFromBuildDetail") && getIsFromBuildDetail() != that.getIsFromBuildDetail()) {
                return false;
            }
            if (arguments.containsKey("model_id") != that.arguments.containsKey("model_id")) {
                return false;
            }
            if (arguments.containsKey("model_id") && getModelId() != that.getModelId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with only isJump=true: the fold gives 31, 961, 961 * 31 + 1 = 29792, then
         * 923552, 28630112, and finally 28630112 * 31 + actionId, wrapped into int.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("sync_mode") ? getSyncMode() : 0);
            result = 31 * result + (arguments.containsKey("currentPage") ? getCurrentPage() : 0);
            result = 31 * result + (arguments.containsKey("isJump") && getIsJump() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("isFromBuildDetail") && getIsFromBuildDetail() ? 1 : 0);
            result = 31 * result + (arguments.containsKey("model_id") ? getModelId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Reads every argument from the map, so unset ones print as null.
         */
        @Override
        public String toString() {
            return "ActionGlobalPopUpToConfigurationList(actionId=" + getActionId() + "){"
                    + "syncMode=" + arguments.get("sync_mode")
                    + ", currentPage=" + arguments.get("currentPage")
                    + ", isJump=" + arguments.get("isJump")
                    + ", isFromBuildDetail=" + arguments.get("isFromBuildDetail")
                    + ", modelId=" + arguments.get("model_id")
                    + "}";
        }

        /**
         * Fixed action id for returning to the configuration list.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_pop_up_to_configuration_list;
        }
    }

    /**
     * local_id is required and match_mode is optional.
     */
    public static class ActionGlobalToMatchOfficialConfiguration implements NavDirections {
        /**
         * Always holds local_id. match_mode is added only on request.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Writes local_id at construction, so the key is present for the object's whole life.
         */
        private ActionGlobalToMatchOfficialConfiguration(int localId) {
            this.arguments.put("local_id", localId);
        }

        @NonNull
        public ActionGlobalToMatchOfficialConfiguration setLocalId(int localId) {
            this.arguments.put("local_id", localId);
            return this;
        }

        /**
         * Adds or replaces match_mode and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToMatchOfficialConfiguration setMatchMode(int matchMode) {
            this.arguments.put("match_mode", matchMode);
            return this;
        }

        /**
         * Always writes local_id. match_mode is written only when set.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("local_id")) {
                int localId = (int) arguments.get("local_id");
                __outBundle.putInt("local_id", localId);
            }
            if (arguments.containsKey("match_mode")) {
                int matchMode = (int) arguments.get("match_mode");
                __outBundle.putInt("match_mode", matchMode);
            }
            return __outBundle;
        }

        /**
         * Always returns a value, because the constructor stored local_id.
         */
        public int getLocalId() {
            return (int) arguments.get("local_id");
        }

        /**
         * Throws NullPointerException unless setMatchMode was called first.
         */
        public int getMatchMode() {
            return (int) arguments.get("match_mode");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToMatchOfficialConfiguration that = (ActionGlobalToMatchOfficialConfiguration) object;
            if (arguments.containsKey("local_id") != that.arguments.containsKey("local_id")) {
                return false;
            }
            // Compared unguarded because both sides always have local_id.
            if (getLocalId() != that.getLocalId()) {
                return false;
            }
            if (arguments.containsKey("match_mode") != that.arguments.containsKey("match_mode")) {
                return false;
            }
            if (arguments.containsKey("match_mode") && getMatchMode() != that.getMatchMode()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with local_id=5 and no match_mode: 31 + 5 = 36, then 36 * 31 = 1116, then 1116 *
         * 31 + actionId = 34596 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getLocalId();
            result = 31 * result + (arguments.containsKey("match_mode") ? getMatchMode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * local_id prints through its getter; match_mode prints as null when unset.
         */
        @Override
        public String toString() {
            return "ActionGlobalToMatchOfficialConfiguration(actionId=" + getActionId() + "){"
                    + "localId=" + getLocalId()
                    + ", matchMode=" + arguments.get("match_mode")
                    + "}";
        }

        /**
         * Fixed action id for matching an official configuration.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_match_official_configuration;
        }
    }

    /**
     * Three optional arguments: two ints and a nullable DeviceInfo. None is set at creation.
     */
    public static class ActionGlobalToSearchConnectBrain implements NavDirections {
        /**
         * Starts empty. device_info can be present with a null value.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalToSearchConnectBrain() {
        }

        /**
         * Stores a boxed Integer under state and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToSearchConnectBrain setState(int state) {
            this.arguments.put("state", state);
            return this;
        }

        /**
         * Stores a boxed Integer under nav_action_id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToSearchConnectBrain setNavActionId(int navActionId) {
            this.arguments.put("nav_action_id", navActionId);
            return this;
        }

        /**
         * Accepts null and still records the key. A later getArguments then writes a null
         * device_info entry instead of omitting it.
         */
        @NonNull
        public ActionGlobalToSearchConnectBrain setDeviceInfo(@Nullable DeviceInfo deviceInfo) {
            this.arguments.put("device_info", deviceInfo);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("state")) {
                int state = (int) arguments.get("state");
                __outBundle.putInt("state", state);
            }
            if (arguments.containsKey("nav_action_id")) {
                int navActionId = (int) arguments.get("nav_action_id");
                __outBundle.putInt("nav_action_id", navActionId);
            }
            if (arguments.containsKey("device_info")) {
                DeviceInfo deviceInfo = (DeviceInfo) arguments.get("device_info");
                // Whether a DeviceInfo goes in as Parcelable or Serializable is decided at run
                // time by which interface its class implements. A null value takes the
                // putParcelable branch.
                if (Parcelable.class.isAssignableFrom(DeviceInfo.class) || deviceInfo == null) {
                    __outBundle.putParcelable("device_info", (Parcelable) Parcelable.class.cast(deviceInfo));
                } else if (Serializable.class.isAssignableFrom(DeviceInfo.class)) {
                    __outBundle.putSerializable("device_info", (Serializable) Serializable.class.cast(deviceInfo));
                } else {
                    // If DeviceInfo implements neither interface, this throws
                    // UnsupportedOperationException when the Bundle is built, not when the value
                    // is set.
                    throw new UnsupportedOperationException(DeviceInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        /**
         * Throws NullPointerException unless setState was called. getNavActionId has the same need
         * for its own setter.
         */
        public int getState() {
            return (int) arguments.get("state");
        }

        public int getNavActionId() {
            return (int) arguments.get("nav_action_id");
        }

        /**
         * Returns null both when the key is unset and when it was set to null. containsKey is the
         * only way to tell those apart, and equals does check it.
         */
        @Nullable
        public DeviceInfo getDeviceInfo() {
            return (DeviceInfo) arguments.get("device_info");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToSearchConnectBrain that = (ActionGlobalToSearchConnectBrain) object;
            if (arguments.containsKey("state") != that.arguments.containsKey("state")) {
                return false;
            }
            if (arguments.containsKey("state") && getState() != that.getState()) {
                return false;
            }
            if (arguments.containsKey("nav_action_id") != that.arguments.containsKey("nav_action_id")) {
                return false;
            }
            if (arguments.containsKey("nav_action_id") && getNavActionId() != that.getNavActionId()) {
                return false;
            }
            if (arguments.containsKey("device_info") != that.arguments.containsKey("device_info")) {
                return false;
            }
            // Delegates to DeviceInfo.equals once presence matches, so equality follows however
            // DeviceInfo defines it.
            if (getDeviceInfo() != null ? !getDeviceInfo().equals(that.getDeviceInfo()) : that.getDeviceInfo() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * The device term uses DeviceInfo.hashCode, or 0 for null or unset, so hashing stays
         * consistent with the equals above.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("state") ? getState() : 0);
            result = 31 * result + (arguments.containsKey("nav_action_id") ? getNavActionId() : 0);
            result = 31 * result + (getDeviceInfo() != null ? getDeviceInfo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * The two ints read from the map and the device through its getter, so unset values print
         * as null.
         */
        @Override
        public String toString() {
            return "ActionGlobalToSearchConnectBrain(actionId=" + getActionId() + "){"
                    + "state=" + arguments.get("state")
                    + ", navActionId=" + arguments.get("nav_action_id")
                    + ", deviceInfo=" + getDeviceInfo()
                    + "}";
        }

        /**
         * Fixed action id for the search-and-connect route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_search_connect_brain;
        }
    }

    /**
     * local_id is required; match_mode and graphical_id are optional. This is the same key set as
     * ActionGlobalToResetUserConfiguration under a different action id.
     */
    public static class ActionGlobalToMatchUserConfiguration implements NavDirections {
        /**
         * Always holds local_id. The other two keys appear only after their setters run.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Stores local_id right away, so getLocalId never unboxes null.
         */
        private ActionGlobalToMatchUserConfiguration(int localId) {
            this.arguments.put("local_id", localId);
        }

        @NonNull
        public ActionGlobalToMatchUserConfiguration setLocalId(int localId) {
            this.arguments.put("local_id", localId);
            return this;
        }

        /**
         * Adds match_mode and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToMatchUserConfiguration setMatchMode(int matchMode) {
            this.arguments.put("match_mode", matchMode);
            return this;
        }

        /**
         * Adds graphical_id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToMatchUserConfiguration setGraphicalId(int graphicalId) {
            this.arguments.put("graphical_id", graphicalId);
            return this;
        }

        /**
         * local_id is always copied. match_mode and graphical_id are copied only if set.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("local_id")) {
                int localId = (int) arguments.get("local_id");
                __outBundle.putInt("local_id", localId);
            }
            if (arguments.containsKey("match_mode")) {
                int matchMode = (int) arguments.get("match_mode");
                __outBundle.putInt("match_mode", matchMode);
            }
            if (arguments.containsKey("graphical_id")) {
                int graphicalId = (int) arguments.get("graphical_id");
                __outBundle.putInt("graphical_id", graphicalId);
            }
            return __outBundle;
        }

        public int getLocalId() {
            return (int) arguments.get("local_id");
        }

        /**
         * Throws NullPointerException unless setMatchMode was called. getGraphicalId needs
         * setGraphicalId in the same way.
         */
        public int getMatchMode() {
            return (int) arguments.get("match_mode");
        }

        public int getGraphicalId() {
            return (int) arguments.get("graphical_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToMatchUserConfiguration that = (ActionGlobalToMatchUserConfiguration) object;
            if (arguments.containsKey("local_id") != that.arguments.containsKey("local_id")) {
                return false;
            }
            // Compared without a guard because local_id exists on every instance.
            if (getLocalId() != that.getLocalId()) {
                return false;
            }
            if (arguments.containsKey("match_mode") != that.arguments.containsKey("match_mode")) {
                return false;
            }
            if (arguments.containsKey("match_mode") && getMatchMode() != that.getMatchMode()) {
                return false;
            }
            if (arguments.containsKey("graphical_id") != that.arguments.containsKey("graphical_id")) {
                return false;
            }
            if (arguments.containsKey("graphical_id") && getGraphicalId() != that.getGraphicalId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with local_id=2 only: 31 + 2 = 33, then 1023, then 31713, then 31713 * 31 +
         * actionId = 983103 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getLocalId();
            result = 31 * result + (arguments.containsKey("match_mode") ? getMatchMode() : 0);
            result = 31 * result + (arguments.containsKey("graphical_id") ? getGraphicalId() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * localId prints via its getter; the optional ints print as null when unset.
         */
        @Override
        public String toString() {
            return "ActionGlobalToMatchUserConfiguration(actionId=" + getActionId() + "){"
                    + "localId=" + getLocalId()
                    + ", matchMode=" + arguments.get("match_mode")
                    + ", graphicalId=" + arguments.get("graphical_id")
                    + "}";
        }

        /**
         * Fixed action id for matching a user configuration.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_match_user_configuration;
        }
    }

    /**
     * Two optional BlogEditCache arguments. Each may be left out or explicitly set to null.
     */
    public static class ActionGlobalToPublishBlog implements NavDirections {
        /**
         * Starts empty. A key mapped to null counts as present.
         */
        private final HashMap arguments = new HashMap();

        private ActionGlobalToPublishBlog() {
        }

        /**
         * Accepts null and records the key anyway. getArguments then writes a null entry for it.
         */
        @NonNull
        public ActionGlobalToPublishBlog setBlogEditCache(@Nullable BlogEditCache blogEditCache) {
            this.arguments.put("blog_edit_cache", blogEditCache);
            return this;
        }

        /**
         * Uses the same BlogEditCache type as setBlogEditCache but stores it under
         * blog_publish_cache.
         */
        @NonNull
        public ActionGlobalToPublishBlog setBlogPublishCache(@Nullable BlogEditCache blogPublishCache) {
            this.arguments.put("blog_publish_cache", blogPublishCache);
            return this;
        }

        /**
         * Handles each cache independently. One may be written while the other is omitted.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("blog_edit_cache")) {
                BlogEditCache blogEditCache = (BlogEditCache) arguments.get("blog_edit_cache");
                // The Parcelable-or-Serializable choice depends on what BlogEditCache implements,
                // checked at run time. A null always goes through putParcelable.
                if (Parcelable.class.isAssignableFrom(BlogEditCache.class) || blogEditCache == null) {
                    __outBundle.putParcelable("blog_edit_cache", (Parcelable) Parcelable.class.cast(blogEditCache));
                } else if (Serializable.class.isAssignableFrom(BlogEditCache.class)) {
                    __outBundle.putSerializable("blog_edit_cache", (Serializable) Serializable.class.cast(blogEditCache));
                } else {
                    // Thrown while the Bundle is built if BlogEditCache implements neither
                    // interface.
                    throw new UnsupportedOperationException(BlogEditCache.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("blog_publish_cache")) {
                BlogEditCache blogPublishCache = (BlogEditCache) arguments.get("blog_publish_cache");
                if (Parcelable.class.isAssignableFrom(BlogEditCache.class) || blogPublishCache == null) {
                    __outBundle.putParcelable("blog_publish_cache", (Parcelable) Parcelable.class.cast(blogPublishCache));
                } else if (Serializable.class.isAssignableFrom(BlogEditCache.class)) {
                    __outBundle.putSerializable("blog_publish_cache", (Serializable) Serializable.class.cast(blogPublishCache));
                } else {
                    throw new UnsupportedOperationException(BlogEditCache.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        /**
         * Returns null when unset and when set to null. Presence can only be told apart through
         * the map.
         */
        @Nullable
        public BlogEditCache getBlogEditCache() {
            return (BlogEditCache) arguments.get("blog_edit_cache");
        }

        @Nullable
        public BlogEditCache getBlogPublishCache() {
            return (BlogEditCache) arguments.get("blog_publish_cache");
        }

        /**
         * Presence is compared first, then the caches through BlogEditCache.equals, null-safely.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToPublishBlog that = (ActionGlobalToPublishBlog) object;
            if (arguments.containsKey("blog_edit_cache") != that.arguments.containsKey("blog_edit_cache")) {
                return false;
            }
            if (getBlogEditCache() != null ? !getBlogEditCache().equals(that.getBlogEditCache()) : that.getBlogEditCache() != null) {
                return false;
            }
            if (arguments.containsKey("blog_publish_cache") != that.arguments.containsKey("blog_publish_cache")) {
                return false;
            }
            if (getBlogPublishCache() != null ? !getBlogPublishCache().equals(that.getBlogPublishCache()) : that.getBlogPublishCache() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Each cache contributes its own hashCode, or 0 for null or unset, before the action id is
         * folded in.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getBlogEditCache() != null ? getBlogEditCache().hashCode() : 0);
            result = 31 * result + (getBlogPublishCache() != null ? getBlogPublishCache().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints both caches through their getters. Unset or null prints as null.
         */
        @Override
        public String toString() {
            return "ActionGlobalToPublishBlog(actionId=" + getActionId() + "){"
                    + "blogEditCache=" + getBlogEditCache()
                    + ", blogPublishCache=" + getBlogPublishCache()
                    + "}";
        }

        /**
         * Fixed action id for the blog publishing route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_publish_blog;
        }
    }

    /**
     * Carries one required int, user_id, stored from construction.
     */
    public static class ActionGlobalToBloggerHomePage implements NavDirections {
        /**
         * Holds exactly the user_id entry.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Stores user_id at once, so getArguments always writes it.
         */
        private ActionGlobalToBloggerHomePage(int userId) {
            this.arguments.put("user_id", userId);
        }

        /**
         * Replaces user_id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToBloggerHomePage setUserId(int userId) {
            this.arguments.put("user_id", userId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("user_id")) {
                int userId = (int) arguments.get("user_id");
                __outBundle.putInt("user_id", userId);
            }
            return __outBundle;
        }

        /**
         * Always finds a value, since the constructor wrote user_id.
         */
        public int getUserId() {
            return (int) arguments.get("user_id");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToBloggerHomePage that = (ActionGlobalToBloggerHomePage) object;
            if (arguments.containsKey("user_id") != that.arguments.containsKey("user_id")) {
                return false;
            }
            // Compared directly; both sides always hold user_id.
            if (getUserId() != that.getUserId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with user_id=10: 31 + 10 = 41, then 41 * 31 + actionId = 1271 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getUserId();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Uses the getter, which is always backed by a stored value.
         */
        @Override
        public String toString() {
            return "ActionGlobalToBloggerHomePage(actionId=" + getActionId() + "){"
                    + "userId=" + getUserId()
                    + "}";
        }

        /**
         * Fixed action id for another blogger's home page.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_blogger_home_page;
        }
    }

    /**
     * Three required arguments (a non-null String, an int and a long) and one optional nullable
     * String, course_cover.
     */
    public static class ActionGlobalToCoursePlayer implements NavDirections {
        /**
         * Holds course_list, current_index and seek_position from creation. course_cover appears
         * only after its setter.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Boxes currentIndex as an Integer and seekPosition as a Long. The (long) cast in
         * getSeekPosition needs a Long, which autoboxing of the long parameter supplies.
         */
        private ActionGlobalToCoursePlayer(@NonNull String courseList, int currentIndex, long seekPosition) {
            if (courseList == null) {
                throw new IllegalArgumentException("Argument \"course_list\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("course_list", courseList);
            this.arguments.put("current_index", currentIndex);
            this.arguments.put("seek_position", seekPosition);
        }

        /**
         * Rejects null and replaces the stored course list, keeping course_list non-null.
         */
        @NonNull
        public ActionGlobalToCoursePlayer setCourseList(@NonNull String courseList) {
            if (courseList == null) {
                throw new IllegalArgumentException("Argument \"course_list\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("course_list", courseList);
            return this;
        }

        /**
         * Replaces the index and returns this. Any int is accepted, including negatives.
         */
        @NonNull
        public ActionGlobalToCoursePlayer setCurrentIndex(int currentIndex) {
            this.arguments.put("current_index", currentIndex);
            return this;
        }

        /**
         * Replaces the stored Long and returns this.
         */
        @NonNull
        public ActionGlobalToCoursePlayer setSeekPosition(long seekPosition) {
            this.arguments.put("seek_position", seekPosition);
            return this;
        }

        /**
         * Accepts null. Setting null still makes course_cover present, so getArguments writes a
         * null string entry.
         */
        @NonNull
        public ActionGlobalToCoursePlayer setCourseCover(@Nullable String courseCover) {
            this.arguments.put("course_cover", courseCover);
            return this;
        }

        /**
         * Copies the three required keys every time, and course_cover only once its setter has
         * run.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("course_list")) {
                String courseList = (String) arguments.get("course_list");
                __outBundle.putString("course_list", courseList);
            }
            if (arguments.containsKey("current_index")) {
                int currentIndex = (int) arguments.get("current_index");
                __outBundle.putInt("current_index", currentIndex);
            }
            // Uses putLong so the full 64-bit position survives; an int would truncate it.
            if (arguments.containsKey("seek_position")) {
                long seekPosition = (long) arguments.get("seek_position");
                __outBundle.putLong("seek_position", seekPosition);
            }
            if (arguments.containsKey("course_cover")) {
                String courseCover = (String) arguments.get("course_cover");
                __outBundle.putString("course_cover", courseCover);
            }
            return __outBundle;
        }

        /**
         * Never null in normal use, since the constructor and setter both reject null.
         */
        @NonNull
        public String getCourseList() {
            return (String) arguments.get("course_list");
        }

        public int getCurrentIndex() {
            return (int) arguments.get("current_index");
        }

        /**
         * Unboxes the stored Long. It always exists, because the constructor wrote it.
         */
        public long getSeekPosition() {
            return (long) arguments.get("seek_position");
        }

        /**
         * Returns null both when unset and when set to null.
         */
        @Nullable
        public String getCourseCover() {
            return (String) arguments.get("course_cover");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToCoursePlayer that = (ActionGlobalToCoursePlayer) object;
            if (arguments.containsKey("course_list") != that.arguments.containsKey("course_list")) {
                return false;
            }
            if (getCourseList() != null ? !getCourseList().equals(that.getCourseList()) : that.getCourseList() != null) {
                return false;
            }
            if (arguments.containsKey("current_index") != that.arguments.containsKey("current_index")) {
                return false;
            }
            // current_index and seek_position are compared unguarded because both are always
            // present.
            if (getCurrentIndex() != that.getCurrentIndex()) {
                return false;
            }
            if (arguments.containsKey("seek_position") != that.arguments.containsKey("seek_position")) {
                return false;
            }
            if (getSeekPosition() != that.getSeekPosition()) {
                return false;
            }
            if (arguments.containsKey("course_cover") != that.arguments.containsKey("course_cover")) {
                return false;
            }
            if (getCourseCover() != null ? !getCourseCover().equals(that.getCourseCover()) : that.getCourseCover() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getCourseList() != null ? getCourseList().hashCode() : 0);
            result = 31 * result + getCurrentIndex();
            // Folds the 64-bit position into 32 bits by XOR-ing its high half into its low half.
            // For example, 1500 has a zero high half and contributes 1500, while 5000000000
            // contributes 705032705.
            result = 31 * result + (int)(getSeekPosition() ^ (getSeekPosition() >>> 32));
            result = 31 * result + (getCourseCover() != null ? getCourseCover().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * All values print through getters. Only course_cover can show as null.
         */
        @Override
        public String toString() {
            return "ActionGlobalToCoursePlayer(actionId=" + getActionId() + "){"
                    + "courseList=" + getCourseList()
                    + ", currentIndex=" + getCurrentIndex()
                    + ", seekPosition=" + getSeekPosition()
                    + ", courseCover=" + getCourseCover()
                    + "}";
        }

        /**
         * Fixed action id for the course player route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_course_player;
        }
    }

    /**
     * blog_id and blog are both written by the constructor. blog may hold null.
     */
    public static class ActionGlobalToBlogDetails implements NavDirections {
        /**
         * Always contains both keys, even when blog is null.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Stores blog even when it is null, so the blog key is present from the start.
         */
        private ActionGlobalToBlogDetails(int blogId, @Nullable Blog blog) {
            this.arguments.put("blog_id", blogId);
            this.arguments.put("blog", blog);
        }

        /**
         * Replaces blog_id and returns this for chaining.
         */
        @NonNull
        public ActionGlobalToBlogDetails setBlogId(int blogId) {
            this.arguments.put("blog_id", blogId);
            return this;
        }

        /**
         * Accepts null. The key stays present and now maps to null.
         */
        @NonNull
        public ActionGlobalToBlogDetails setBlog(@Nullable Blog blog) {
            this.arguments.put("blog", blog);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("blog_id")) {
                int blogId = (int) arguments.get("blog_id");
                __outBundle.putInt("blog_id", blogId);
            }
            if (arguments.containsKey("blog")) {
                Blog blog = (Blog) arguments.get("blog");
                // Since the blog key always exists, this block always runs. A null blog takes the
                // putParcelable branch, and a non-null one follows whichever interface Blog
                // implements.
                if (Parcelable.class.isAssignableFrom(Blog.class) || blog == null) {
                    __outBundle.putParcelable("blog", (Parcelable) Parcelable.class.cast(blog));
                } else if (Serializable.class.isAssignableFrom(Blog.class)) {
                    __outBundle.putSerializable("blog", (Serializable) Serializable.class.cast(blog));
                } else {
                    throw new UnsupportedOperationException(Blog.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        /**
         * Always backed by the value stored in the constructor.
         */
        public int getBlogId() {
            return (int) arguments.get("blog_id");
        }

        /**
         * Returns null when the caller passed or set a null blog.
         */
        @Nullable
        public Blog getBlog() {
            return (Blog) arguments.get("blog");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToBlogDetails that = (ActionGlobalToBlogDetails) object;
            if (arguments.containsKey("blog_id") != that.arguments.containsKey("blog_id")) {
                return false;
            }
            if (getBlogId() != that.getBlogId()) {
                return false;
            }
            if (arguments.containsKey("blog") != that.arguments.containsKey("blog")) {
                return false;
            }
            // Delegates to Blog.equals once both sides are non-null. Two null blogs match.
            if (getBlog() != null ? !getBlog().equals(that.getBlog()) : that.getBlog() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with blogId=9 and a null blog: 31 + 9 = 40, then 40 * 31 + 0 = 1240, then 1240 *
         * 31 + actionId = 38440 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getBlogId();
            result = 31 * result + (getBlog() != null ? getBlog().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints the id and the blog through getters; a null blog shows as null.
         */
        @Override
        public String toString() {
            return "ActionGlobalToBlogDetails(actionId=" + getActionId() + "){"
                    + "blogId=" + getBlogId()
                    + ", blog=" + getBlog()
                    + "}";
        }

        /**
         * Fixed action id for the blog details route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_blog_details;
        }
    }

    /**
     * Two required arguments, a non-null String title and an int category, both stored at
     * creation.
     */
    public static class ActionGlobalToCourseList implements NavDirections {
        /**
         * Holds exactly title and category from construction on.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Rejects a null title before storing anything, so a failed construction leaves no
         * half-filled object.
         */
        private ActionGlobalToCourseList(@NonNull String title, int category) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            this.arguments.put("category", category);
        }

        /**
         * Replaces the title and returns this. null is refused as in the constructor.
         */
        @NonNull
        public ActionGlobalToCourseList setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        /**
         * Replaces category and returns this. Any int is accepted.
         */
        @NonNull
        public ActionGlobalToCourseList setCategory(int category) {
            this.arguments.put("category", category);
            return this;
        }

        /**
         * Both presence tests always pass, since the constructor writes both keys.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("title")) {
                String title = (String) arguments.get("title");
                __outBundle.putString("title", title);
            }
            if (arguments.containsKey("category")) {
                int category = (int) arguments.get("category");
                __outBundle.putInt("category", category);
            }
            return __outBundle;
        }

        /**
         * Never null in normal use, given the checks in both writers.
         */
        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        /**
         * Unboxes the stored Integer, which is always present.
         */
        public int getCategory() {
            return (int) arguments.get("category");
        }

        /**
         * The title is compared with String.equals and the category with ==, after matching
         * presence.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToCourseList that = (ActionGlobalToCourseList) object;
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
                return false;
            }
            if (getCategory() != that.getCategory()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with title "a" and category 2: "a".hashCode() is 97, so 31 + 97 = 128, then 128
         * * 31 + 2 = 3970, then 3970 * 31 + actionId = 123070 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getCategory();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Both values come from getters and cannot throw here.
         */
        @Override
        public String toString() {
            return "ActionGlobalToCourseList(actionId=" + getActionId() + "){"
                    + "title=" + getTitle()
                    + ", category=" + getCategory()
                    + "}";
        }

        /**
         * Fixed action id for the course list route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_course_list;
        }
    }

    /**
     * Two required arguments: a non-null String images and an int index.
     */
    public static class ActionGlobalToImagesFullScreen implements NavDirections {
        /**
         * Holds images and index from construction on.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Checks images for null before storing either value.
         */
        private ActionGlobalToImagesFullScreen(@NonNull String images, int index) {
            if (images == null) {
                throw new IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("images", images);
            this.arguments.put("index", index);
        }

        /**
         * Replaces images and returns this. null is refused.
         */
        @NonNull
        public ActionGlobalToImagesFullScreen setImages(@NonNull String images) {
            if (images == null) {
                throw new IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("images", images);
            return this;
        }

        /**
         * Replaces index and returns this. No check ties it to the content of images.
         */
        @NonNull
        public ActionGlobalToImagesFullScreen setIndex(int index) {
            this.arguments.put("index", index);
            return this;
        }

        /**
         * Writes both keys every time, since both are always present.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("images")) {
                String images = (String) arguments.get("images");
                __outBundle.putString("images", images);
            }
            if (arguments.containsKey("index")) {
                int index = (int) arguments.get("index");
                __outBundle.putInt("index", index);
            }
            return __outBundle;
        }

        /**
         * Never null in normal use, because both writers reject null.
         */
        @NonNull
        public String getImages() {
            return (String) arguments.get("images");
        }

        /**
         * Always finds a value, because the constructor stored index.
         */
        public int getIndex() {
            return (int) arguments.get("index");
        }

        /**
         * Compares images null-safely and index directly, then the action id.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToImagesFullScreen that = (ActionGlobalToImagesFullScreen) object;
            if (arguments.containsKey("images") != that.arguments.containsKey("images")) {
                return false;
            }
            if (getImages() != null ? !getImages().equals(that.getImages()) : that.getImages() != null) {
                return false;
            }
            if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
                return false;
            }
            if (getIndex() != that.getIndex()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with images "a" and index 0: 31 + 97 = 128, then 128 * 31 + 0 = 3968, then 3968
         * * 31 + actionId = 123008 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getImages() != null ? getImages().hashCode() : 0);
            result = 31 * result + getIndex();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Both values print through their getters.
         */
        @Override
        public String toString() {
            return "ActionGlobalToImagesFullScreen(actionId=" + getActionId() + "){"
                    + "images=" + getImages()
                    + ", index=" + getIndex()
                    + "}";
        }

        /**
         * Fixed action id for the full-screen image route.
         */
        @Override
        public int getActionId() {
            return R.id.action_global_to_images_full_screen;
        }
    }

    /**
     * Two optional ints, sync_mode and currentPage, neither set at creation.
     */
    public static class ActionHomeToConfiguration implements NavDirections {
        /**
         * Starts empty. Each setter adds one key.
         */
        private final HashMap arguments = new HashMap();

        private ActionHomeToConfiguration() {
        }

        /**
         * Stores a boxed Integer under sync_mode and returns this for chaining.
         */
        @NonNull
        public ActionHomeToConfiguration setSyncMode(int syncMode) {
            this.arguments.put("sync_mode", syncMode);
            return this;
        }

        /**
         * Uses the camel-case key currentPage, matching ActionGlobalPopUpToConfigurationList.
         */
        @NonNull
        public ActionHomeToConfiguration setCurrentPage(int currentPage) {
            this.arguments.put("currentPage", currentPage);
            return this;
        }

        /**
         * Copies each key only if present; a bare instance yields an empty Bundle.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("sync_mode")) {
                int syncMode = (int) arguments.get("sync_mode");
                __outBundle.putInt("sync_mode", syncMode);
            }
            if (arguments.containsKey("currentPage")) {
                int currentPage = (int) arguments.get("currentPage");
                __outBundle.putInt("currentPage", currentPage);
            }
            return __outBundle;
        }

        /**
         * Throws NullPointerException if sync_mode was never set. getCurrentPage has the same need
         * for setCurrentPage.
         */
        public int getSyncMode() {
            return (int) arguments.get("sync_mode");
        }

        public int getCurrentPage() {
            return (int) arguments.get("currentPage");
        }

        /**
         * Presence is tested before each value, so two bare instances compare equal without
         * unboxing.
         */
        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHomeToConfiguration that = (ActionHomeToConfiguration) object;
            if (arguments.containsKey("sync_mode") != that.arguments.containsKey("sync_mode")) {
                return false;
            }
            if (arguments.containsKey("sync_mode") && getSyncMode() != that.getSyncMode()) {
                return false;
            }
            if (arguments.containsKey("currentPage") != that.arguments.containsKey("currentPage")) {
                return false;
            }
            if (arguments.containsKey("currentPage") && getCurrentPage() != that.getCurrentPage()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Example with sync_mode=1 and currentPage=0: 31 + 1 = 32, then 32 * 31 + 0 = 992, then
         * 992 * 31 + actionId = 30752 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (arguments.containsKey("sync_mode") ? getSyncMode() : 0);
            result = 31 * result + (arguments.containsKey("currentPage") ? getCurrentPage() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Reads the map, so unset values print as null.
         */
        @Override
        public String toString() {
            return "ActionHomeToConfiguration(actionId=" + getActionId() + "){"
                    + "syncMode=" + arguments.get("sync_mode")
                    + ", currentPage=" + arguments.get("currentPage")
                    + "}";
        }

        /**
         * Fixed action id for the home-to-configuration route.
         */
        @Override
        public int getActionId() {
            return R.id.action_home_to_configuration;
        }
    }
}
