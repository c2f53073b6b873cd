/*
 * Static bridge from the Android side to a running Unity scene; it holds no state of its own. Each
 * tellUnity method turns its arguments into one string and hands it to
 * UnityPlayer.UnitySendMessage, along with a target GameObject name and a method name. Unity then
 * calls the method of that name on the object of that name. Most of them also log the call through
 * Timber. Traffic in the other direction reaches Android subscribers through the shared
 * PublishSubject, as Bundles. The int constants below are the codes that either side passes as
 * plain decimal strings or as Bundle values.
 */
package com.lanbera.neuro.unity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lanbera.neuro.configuration.bean.RotateModule;
import com.lanbera.neuro.utils.Common;
import com.unity3d.player.UnityPlayer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

import timber.log.Timber;

/**
 * Every member is static, so callers use the class directly and never create an instance.
 */
public class UnityInterface {

    /**
     * Scene names are passed unchanged to tellUnityLoadScene. They must match the scene names
     * built into the Unity project character for character, or no scene loads.
     */
    public static final String SCENE_MAIN_PAGE = "MainScene_1";//主场景 所有的模型都在里面
    public static final String SCENE_CUSTOM_PAGE = "CustomPage";//独立自定义模型页面
    public static final String SCENE_EMPTY_PAGE = "EmptyPage";//空场景 不显示任何画面
    public static final String SCENE_FIRMWARE_PACE = "FirmwareScene";//固件升级模型
    /**
     * Codes for the edit type sent by tellUnityActionType. Only 0 and 1 are described on that
     * method.
     */
    public static final int ACTION_SERVO = 0;
    public static final int ACTION_ROTATE = 1;
    public static final int ACTION_STEERING = 2;
    public static final int ACTION_PRO =3;

    /**
     * 主动调用unity 的动作
     */
    public static final int UNITY_ACTION_ENTER_HOME = 1;// 显示模型加载页
    /**
     * Each UNITY_ACTION_ code is distinct, so a switch on this value never has two matching cases.
     * The numbering has gaps, so don't assume the values are contiguous.
     */
    public static final int UNITY_ACTION_GOTO = 2;// 显示模型
    public static final int UNITY_ACTION_SHOW_DIALOG = 3;// 显示蒙层
    public static final int UNITY_ACTION_DISMISS_DIALOG = 4;// 关闭蒙层
    public static final int UNITY_ACTION_LOCK_MODULE = 5;// 锁住unity 模块
    public static final int UNITY_ACTION_SELECT_MODULE = 6;// 选中unity 某个模块
    public static final int UNITY_ACTION_ACCESSORY_LIST = 7;//零件替换
    public static final int UNITY_ACTION_MODEL_PREPARED = 8;//模型加载完成
    public static final int UNITY_ACTION_REINFORCE_DATA = 9;//马达力量数据
    public static final int UNITY_ACTION_EXIT_GRAPH = 10;//退出图形化编程
    public static final int UNITY_ACTION_FIRMWARE = 11;//获取固件版本
    public static final int UNITY_ACTION_MODEL_LOCK_STATE = 12;//查询模块解锁状态
    public static final int UNITY_ACTION_MOTION_TYPE =13;//图形化编程获取部件类型
    public static final int UNITY_ACTION_ROLE_DATA = 14;//角色数据
    public static final int UNITY_ACTION_GUIDE_FOCUS_MODEL =15;//获取unitymodel
    public static final int UNITY_ACTION_VIDEO_FINISH = 20;//sdk 获取官方视频播放完成通知
    public static final int UNITY_ACTION_PRO_ALLANGLE = 21;//sdk 获取pro 查询所有舵机角度状态值
    public static final int UNITY_ACTION_PRO_EXECUTE = 22; //sdk获取pro 模块 执行动作
    public static final int UNITY_ACTION_PRO_EXIT = 23;  //sdk pro 退出 通知unity
    public static final int UNITY_ACTION_PRO_SAVE = 24;  //sdk pro 保存
    public static final int UNITY_ACTION_PRO_EXECUTE_COMPLETE = 26;  //sdk pro 执行完成
    public static final int UNITY_ACTION_OFFICIAL_EXECUTE_CAMERA = 29;//操纵摄像头指令
    public static final int UNITY_ACTION_OFFICIAL_EXECUTE_COMMAND = 31;//执行指令
    public static final int UNITY_ACTION_OFFICIAL_EXECUTE_EXIT = 32;  //sdk 官方模块 退出 通知unity
    public static final int UNITY_ACTION_F1_EXECUTE = 33;  //sdk F1 执行
    public static final int UNITY_ACTION_PRO_EXECUTE_RESET= 28;  //sdk pro 动作完成 复位


    /**
     * 被动调用unity 的动作
     */
    public static final int LOCK_MODEL = 1;// 锁住unity 的模型
    /**
     * These groups reuse the same small numbers. LOCK_MODEL, MATCH_MODEL and SHOW_MODEL are all 1,
     * for example. A bare int only has a meaning together with the method it is passed to.
     */
    public static final int UNLOCK_MODEL = 0;// 解锁unity 的模型
    public static final int CREATE_MODEL = 0;// 创建新的模型 （自由部件模块）
    public static final int MATCH_MODEL = 1;//匹配模型（自动匹配星环）
    public static final int SHOW_MODEL = 1;// 显示unity 的模型
    public static final int HIDE_MODEL = 0;// 隐藏unity 的模型
    public static final int RESET_MODEL = 2;
    public static final int ROTATE_REVERSAL = 0;// 反转
    public static final int ROTATE_FORWARD = 1;// 正转
    /**
     * ROTATE_STOP is -1, so the direction value sent by tellUnityRotateParameter can be negative.
     */
    public static final int ROTATE_STOP = -1;//停止

    // 模型匹配结束状态
    public static final int MATCHPROCESSFINISHED_NOMACH = 0;
    /**
     * Values 0 to 3 are the states passed to modelCameraMatchProcessFinished.
     */
    public static final int MATCHPROCESSFINISHED_LEVEMACH = 1;
    public static final int MATCHPROCESSFINISHED_FULLMACH = 2;
    public static final int MATCHPROCESSFINISHED_BACKGROUNDMACH = 3;

    /**
     * A hot subject that keeps nothing for late subscribers. A subscriber only sees Bundles
     * emitted after it subscribes. It is public, so any code can call onNext on it and events come
     * from wherever onNext is called.
     */
    public static final PublishSubject<Bundle> EVENT_UNITY_ACTION = PublishSubject.create();

    public static Flowable<Bundle> getUnityActionEvent() {
        // Each call wraps the same subject in a new Flowable. With LATEST, a subscriber that falls
        // behind keeps only the newest pending Bundle. If three Bundles arrive while it is busy,
        // it then receives only the third.
        return EVENT_UNITY_ACTION.toFlowable(BackpressureStrategy.LATEST);
    }


    /**
     * The checks run in order and the first matching locale wins. Any locale not listed, such as
     * French, keeps the default "en".
     */
    public static void tellUnityLanguage(Locale locale) {
        String language = "en";
        if (Common.CNLOCALE.equals(locale)) {
            language = "zh-hans";
        } else if (Common.ENGLISHLOCALE.equals(locale)) {
            language = "en";
        } else if (Common.JAPANLOCALE.equals(locale)) {
            language = "ja";
        } else if (Common.RULOCALE.equals(locale)) {
            // Unlike the other branches, this one forwards the locale's own language code rather
            // than a fixed string.
            language = locale.getLanguage();
        } else if (Common.TWLOCALE.equals(locale)) {
            language = "zh-hant";
        }

        Timber.d("UnitySendMessage  GlobalManager  UnityLanguage  locale = %s Language = %s Country = %s   language = %s", locale.toString(), locale.getLanguage(), locale.getCountry(), language);
        // Sent after logging. The Unity side receives only the short code, not the full locale
        // with its country part.
        UnityPlayer.UnitySendMessage("GlobalManager", "UnityLanguage", language);
    }

    public static void tellUnityStartSearch() {
        Timber.e("UnitySendMessage  GlobalManager SetSearchPanel 1");
        // Start and stop search share one Unity method and differ only in the "1" or "0" payload.
        UnityPlayer.UnitySendMessage("GlobalManager", "SetSearchPanel", "1");
    }


    public static void tellUnityStopSearch() {
        Timber.e("UnitySendMessage  GlobalManager SetSearchPanel 0");
        UnityPlayer.UnitySendMessage("GlobalManager", "SetSearchPanel", "0");
    }

    public static void tellUnityCapture() {
        // Target and method name contain a space and mixed case. They must match the Unity
        // GameObject exactly, and the payload is empty.
        UnityPlayer.UnitySendMessage("Main Camera", "GetCapture", "");
    }

    /**
     * 创建新的模型
     *
     * @param createType
     */
    public static void tellUnityCreate3DModel(int createType) {
        Timber.e("UnitySendMessage  GlobalManager Custom_New_EidtRobot : %d", createType);
        // The int is turned into its decimal text. CREATE_MODEL sends "0" and MATCH_MODEL sends
        // "1".
        UnityPlayer.UnitySendMessage("GlobalManager", "Custom_New_EidtRobot", createType + "");
    }


    /**
     * Unity 页面  模型切换 edit custom_BrainConnect
     *
     * @param sceneName
     */
    public static void tellUnityLoadScene(String sceneName) {
        Timber.e("UnitySendMessage  GlobalManager LoadMyScene : %s", sceneName);
        // Concatenating with "" turns a null sceneName into the four-letter string "null" rather
        // than throwing. Unity then receives that text as a scene name.
        UnityPlayer.UnitySendMessage("GlobalManager", "LoadMyScene", sceneName + "");
    }


    /**
     * unity 页面模型匹配/锁定/解锁/ 复位
     *
     * @param matchMode
     */
    public static void tellUnityMatchMode(int matchMode) {
        Timber.e("UnitySendMessage  GlobalManager  SetUnityMode : %s", matchMode);
        // The mode goes out as decimal text. Unity, not this method, decides what each number
        // means.
        UnityPlayer.UnitySendMessage("GlobalManager", "SetUnityMode", matchMode + "");
    }


    /**
     * state:显示隐藏
     */
    public static void tellUnityShow3DModel(int state) {
        Timber.e("UnitySendMessage   EventController  SetBrainState : %d", state);
        // Intended for SHOW_MODEL (1) or HIDE_MODEL (0), but any int is forwarded unchecked.
        UnityPlayer.UnitySendMessage("EventController", "SetBrainState", state + "");
    }

    /**
     * 设置舵机 还是 马达
     * 0 代表舵机 动作
     * 1代表马达动作
     */
    public static void tellUnityActionType(int actionType) {
        Timber.e("UnitySendMessage   EventController  CurrentEditType : %d", actionType);
        // ACTION_SERVO and ACTION_ROTATE give the "0" and "1" described above. Other values are
        // forwarded as they are.
        UnityPlayer.UnitySendMessage("EventController", "CurrentEditType", actionType + "");
    }


    /**
     * @param islocked 锁住星环
     */
    public static void tellUnityLockModel(int islocked) {
        Timber.e("UnitySendMessage   EventController  ModelServeLock : %d", islocked);
        // Pass LOCK_MODEL or UNLOCK_MODEL. The result of the lock query in
        // tellUnityGetModelLockState comes back asynchronously, not as a return value.
        UnityPlayer.UnitySendMessage("EventController", "ModelServeLock", islocked + "");
    }

    /**
     * 获取unity模型解锁状态
     */
    public static void tellUnityGetModelLockState() {
        Timber.e("UnitySendMessage   EventController  GetModuleLockState ");
        UnityPlayer.UnitySendMessage("EventController", "GetModuleLockState", "");
    }

    /**
     * 控制模型是否旋转 及方向
     *
     * @param rotateDirection
     */

    public static void tellUnityRotateParameter(int rotateDirection, int moduleId, int speed) {
        // The same direction value fills two fields. forward is true only for ROTATE_FORWARD (1).
        // ROTATE_REVERSAL (0) and ROTATE_STOP (-1) both give false, so only rotateMark tells stop
        // apart from reverse. For example, (-1, 5, 30) gives forward=false, moduleId=5,
        // rotateMark=-1, speed=30.
        RotateModule rotateModule = new RotateModule();
        rotateModule.forward = rotateDirection == ROTATE_FORWARD;//当前的方向
        rotateModule.moduleId = moduleId;// 模块的UID
        rotateModule.rotateMark = rotateDirection;//状态 停止/顺时针/逆时针
        rotateModule.speed = speed;//转速
        // The object is serialised separately for the log and for the message, with a new Gson
        // each time. Both outputs come from the same unchanged fields, so they match.
        Timber.e("UnitySendMessage   EventController  ModelRotateMark  %s ", new Gson().toJson(rotateModule));
        UnityPlayer.UnitySendMessage("EventController", "ModelRotateMark", new Gson().toJson(rotateModule));
    }

    public static void tellUnityCaptureModelPicture(int model) {
        Timber.e("UnitySendMessage   Camera_bg  StartCapture   model==" + model);
        // The model code goes out as decimal text.
        UnityPlayer.UnitySendMessage("Camera_bg", "StartCapture", model + "");
    }// --0：完整机器人；    --1：星环；   --2：控制器；   参看UnityInterface标量

    public static void tellUnityHideCapture(int model) {
        Timber.e("UnitySendMessage   Canvas_UI  HideCapture   model==" + model);
        // Uses the same model codes as tellUnityCaptureModelPicture, but the target object is
        // Canvas_UI instead of Camera_bg.
        UnityPlayer.UnitySendMessage("Canvas_UI", "HideCapture", model + "");
    }// --0：完整机器人；    --1：星环；   --2：控制器；

    public static void tellUnityReceiveFileInfo(String json) {
        Timber.e("UnitySendMessage GlobalManager : UnityReceiveFileInfo : %s", json);
        // The JSON string is forwarded exactly as given; nothing here parses or checks it.
        UnityPlayer.UnitySendMessage("GlobalManager", "UnityReceiveFileInfo", json);
    }

    public static void tellUnityMatchEnter(String json) {
        Timber.e("UnitySendMessage GlobalManager   MatchEnter : %s", json);
        // Like the other JSON senders, the caller's string is passed through without any change.
        UnityPlayer.UnitySendMessage("GlobalManager", "MatchEnter", json);

    }

    /**
     * 传递模块需要传配型号编号
     * 切换创建不同形型号的模块
     *
     * @param json
     */
    public static void tellUnityBrainStructure(String json) {
        Timber.e("UnitySendMessage GlobalManager : UnityReceiveBrainJson : %s", json);
        UnityPlayer.UnitySendMessage("GlobalManager", "UnityReceiveBrainJson", json);
    }

    public static void tellUnityCurrentJoyStickData(String json) {
        Timber.e("UnitySendMessage EventController : RecurrentJoyStickData : %s", json);
        // Joystick data is sent to EventController, whereas the structure and file messages above
        // go to GlobalManager.
        UnityPlayer.UnitySendMessage("EventController", "RecurrentJoyStickData", json);
    }

    /**
     * 重置模块状态
     */
    public static void tellUnityResetModulesState(String json) {
        Timber.e("UnitySendMessage EventController : ResetModulesState ");
        // The json argument appears in neither the log nor the message; Unity always receives an
        // empty payload here.
        UnityPlayer.UnitySendMessage("EventController", "ResetModulesState", "");
    }

    public static void tellUnityModulesData(String json) {
        Timber.e("UnitySendMessage GlobalManager : UnityReceiveOrder %s", json);
        // The caller's JSON goes straight to Unity; no formatting is done here.
        UnityPlayer.UnitySendMessage("GlobalManager", "UnityReceiveOrder", json);
    }

    public static void tellUnityPreviewStructure(boolean isPreviewMode) {
        // The boolean becomes "1" for true and "0" for false. Unity receives a digit, not the word
        // true or false.
        String previewString = "" + (isPreviewMode ? 1 : 0);
        Timber.i("UnitySendMessage   ModelCamera:   PreviewModels = " + isPreviewMode + " string: " + previewString);
        UnityPlayer.UnitySendMessage("ModelCamera", "PreviewModels", previewString);
    }

    /**
     * 匹配模型
     *
     * @param state
     */
    public static void modelCameraMatchProcessFinished(int state) {
        Timber.i("UnitySendMessage   ModelCamera:   MatchProcessFinished = %d", state);
        // Expects one of the MATCHPROCESSFINISHED_ states. For example, a full match sends "2".
        UnityPlayer.UnitySendMessage("ModelCamera", "MatchProcessFinished", state + "");
    }

    public static void tellUnityRotateData(String json) {
        Timber.i("UnitySendMessage   EventController   RecurrentRotateData %s", json);
        // The rotation JSON is passed through unparsed, the same way joystick data is.
        UnityPlayer.UnitySendMessage("EventController", "RecurrentRotateData", json);
    }

    public static void tellUnitySearchAnimState(int state) {
        // Same Unity method name as the search start and stop calls, but aimed at EventController
        // and taking any int. It also writes no log.
        UnityPlayer.UnitySendMessage("EventController", "SetSearchPanel", state + "");
    }

    /**
     * 设置右上角位置
     *
     * @param state
     */
    public static void tellUnityScrollbarLocation(int state) {
        Timber.i("UnitySendMessage   GlobalManager   SetUnityRightTopPos %d", state);
        // The position code is sent as decimal text to GlobalManager.
        UnityPlayer.UnitySendMessage("GlobalManager", "SetUnityRightTopPos", state + "");
    }

    //cmd:1进入Test Drive Mode，cmd:0脱离Test Drive Mode
    public static void tellUnityEnterTestDriveMode(int cmd) {
        Timber.i("UnitySendMessage  EventController  EnterTestDriveMode  %d", cmd);
        // Only 1 (enter) and 0 (leave) are described for this command, but any int is forwarded.
        UnityPlayer.UnitySendMessage("EventController", "EnterTestDriveMode", cmd + "");
    }

    //ClearModuleRotateData
    public static void tellUnityClearModuleRotateData() {
        Timber.i("UnitySendMessage  EventController  ClearModuleRotateData  ");
        // Both clear calls send an empty payload; the Unity method name alone selects the action.
        UnityPlayer.UnitySendMessage("EventController", "ClearModuleRotateData", "");
    }

    //ResetSelectedModuleMat
    public static void tellUnityClearSelectedModule() {
        Timber.i("UnitySendMessage  EventController  ResetSelectedModuleMat  ");
        UnityPlayer.UnitySendMessage("EventController", "ResetSelectedModuleMat", "");
    }

    public static void tellUnityOpenBlur(int opacity) {
    }

    public static void tellUnityCloseBlur() {
    }

    public static void tellUnityModelClickPermit(boolean isCellClickAble, boolean isWheelClickAble) {
        // The JSON is built by hand. Java prints the booleans as the literals true and false, so
        // (true, false) gives {"permitClickCell": true,"permitClickWheel": false}.
        String jsonStr = "{\"permitClickCell\": " + isCellClickAble + ",\"permitClickWheel\": " + isWheelClickAble + "}";
        Timber.i("UnitySendMessage  EventController  UnityPermitClick  %s", jsonStr);
        UnityPlayer.UnitySendMessage("EventController", "UnityPermitClick", jsonStr);
    }

    /**
     * 点击完成 退出保存 截图
     */
    public static void tellUnitySaveConfigurationSuccess() {
        Timber.i("UnitySendMessage  EventController  UnitySaveScreenShot ");
        // Save and cancel call the same Unity method. The empty payload here and the "0" sent on
        // cancel are the only difference between them.
        UnityPlayer.UnitySendMessage("EventController", "UnitySaveScreenShot", "");
    }

    /**
     * 退出不保存 清空截图
     */
    public static void tellUnitySaveConfigurationCancel() {
        UnityPlayer.UnitySendMessage("EventController", "UnitySaveScreenShot", "0");
    }


    /**
     * 进入图形化编程
     */
    public static void tellUnityEnterGraphicalProgram() {
        Timber.i("UnitySendMessage  EventController  Graph_Enter ");
        // Entering is sent to EventController, but exit, show and operate calls go to graphPanel.
        // Both objects need to exist in the loaded scene.
        UnityPlayer.UnitySendMessage("EventController", "Graph_Enter", "");
    }


    /**
     * 退出图形化编程
     * 关闭3D 视图
     */
    public static void tellUnityExitGraphicalProgram() {
        Timber.i("UnitySendMessage  graphPanel  Graph_Exit ");
        UnityPlayer.UnitySendMessage("graphPanel", "Graph_Exit", "");
    }


    public static void tellUnityGraphicalProgramShow(String json) {
        Timber.i("UnitySendMessage  graphPanel  Graph_ReceiveInfo  %s", json);
        // Graph data is passed to graphPanel unchanged.
        UnityPlayer.UnitySendMessage("graphPanel", "Graph_ReceiveInfo", json);
    }


    public static void tellUnityGraphicalProgramOperateAction(String action) {
        Timber.i("UnitySendMessage  graphPanel  Graph_OperateAction  %s", action);
        // The action string is forwarded exactly as given.
        UnityPlayer.UnitySendMessage("graphPanel", "Graph_OperateAction", action);
    }

    public static void tellUnityGraphicalGetMotionType(String neworedit) {
        Timber.i("UnitySendMessage  graphPanel  GetMotionType  %s",neworedit);
        // The argument is forwarded as it is; any expected values are set on the Unity side.
        UnityPlayer.UnitySendMessage("graphPanel", "GetMotionType", neworedit);
    }

    public static void tellUnityGetFirmwareVersion(String type) {
        Timber.i("UnitySendMessage  FirmwareManager  GetFirmwareVersion  %s",type);
        // The reply with the version arrives later through the callback path, not as a return
        // value here.
        UnityPlayer.UnitySendMessage("FirmwareManager", "GetFirmwareVersion", type);
    }

    public static void tellUnityFocusModel(String type) {
        Timber.i("UnitySendMessage  ModelCamera  FocusModel  %s",type);
        // The type string is sent to ModelCamera, the same object that receives preview and
        // match-finished messages.
        UnityPlayer.UnitySendMessage("ModelCamera", "FocusModel", type);
    }

    public static void tellUnityReceiveProJson(String pro_json) {
        Timber.i("UnitySendMessage  GlobalManager  UnityReceiveProJson  %s",pro_json);
        // Pro data and pro video-library data go to two separate GlobalManager methods.
        UnityPlayer.UnitySendMessage("GlobalManager", "UnityReceiveProJson", pro_json);
    }

    public static void tellUnityReceiveProVideoLibJson(String pro_json) {
        Timber.i("UnitySendMessage  GlobalManager  UnityReceiveProVideoLibJson  %s",pro_json);
        UnityPlayer.UnitySendMessage("GlobalManager", "UnityReceiveProVideoLibJson", pro_json);
    }

    public static void tellUnitySetUnityBrainState(String when_curr_model) {
        Timber.i("UnitySendMessage  GlobalManager  SetUnityBrainState  %s",when_curr_model);
        // The state string is passed through unchanged.
        UnityPlayer.UnitySendMessage("GlobalManager", "SetUnityBrainState", when_curr_model);
    }

    public static void tellUnityProSetCharacterState(String state) {
        Timber.i("UnitySendMessage  GlobalManager  ProSetCharacterState  %s",state);
        UnityPlayer.UnitySendMessage("GlobalManager", "ProSetCharacterState", state);
    }

    public static void tellUnityActionExecute (String state) {
        Timber.i("UnitySendMessage  ProCanvasNav  ActionExecute  %s",state);
        // ActionExecute, SaveActionResult and ExitPro all target the ProCanvasNav object.
        UnityPlayer.UnitySendMessage("ProCanvasNav", "ActionExecute", state);
    }

    public static void tellUnityProSetMatchState(String state) {
        Timber.i("UnitySendMessage  GlobalManager  ProSetMatchState  %s",state);
        UnityPlayer.UnitySendMessage("GlobalManager", "ProSetMatchState", state);
    }

    public static void tellUnitySaveActionResult(String result) {
        Timber.i("UnitySendMessage  ProCanvasNav   SaveActionResult  %s",result);
        UnityPlayer.UnitySendMessage("ProCanvasNav", "SaveActionResult", result);
    }

    public static void tellUnitySkillInit(String state) {
        Timber.i("UnitySendMessage  GlobalManager  SkillInit  %s",state);
        // Skill initialisation and correction both go to GlobalManager as string payloads.
        UnityPlayer.UnitySendMessage("GlobalManager", "SkillInit", state);
    }

    public static void tellUnityBacCorrect(String state) {
        Timber.i("UnitySendMessage  GlobalManager  BacCorrect  %s",state);
        UnityPlayer.UnitySendMessage("GlobalManager", "BacCorrect", state);
    }

    public static void tellUnityOfficialControlEnter(String type) {
        Timber.i("UnitySendMessage  GlobalManager  OfficialControlEnter  %s",type);
        // The entry type is forwarded to GlobalManager as it is.
        UnityPlayer.UnitySendMessage("GlobalManager", "OfficialControlEnter", type);
    }

    public static void tellUnityExecuteResponse(String state) {
        Timber.i("UnitySendMessage  ButtonManager  ExecuteResponse  %s",state);
        // Execute responses and subtitles both go to ButtonManager.
        UnityPlayer.UnitySendMessage("ButtonManager", "ExecuteResponse", state);
    }

    public static void tellUnityShowSubtitle(String json) {
        Timber.i("UnitySendMessage  ButtonManager  ShowSubtitle  %s",json);
        UnityPlayer.UnitySendMessage("ButtonManager", "ShowSubtitle", json);
    }

    public static void tellUnityCameraOperateResult(String state) {
        Timber.i("UnitySendMessage  CameraManager  CameraOperateResult  %s",state);
        // Camera results go to CameraManager, an object that no other method here targets.
        UnityPlayer.UnitySendMessage("CameraManager", "CameraOperateResult", state);
    }

    /**
     * 退出自定义动作编辑
     */
    public static void tellUnityExitCustomEdit(String exit) {
        Timber.i("UnitySendMessage  GlobalManager  ExitCustomEdit  %s", exit);
        // The exit flag string is forwarded unchanged.
        UnityPlayer.UnitySendMessage("GlobalManager", "ExitCustomEdit", exit);
    }

    public static void tellUnityExitPro(String exit) {
        Timber.i("UnitySendMessage  ProCanvasNav  ExitPro  %s",exit);
        UnityPlayer.UnitySendMessage("ProCanvasNav", "ExitPro", exit);
    }

    public static void tellGetPKMsgFromBrain(String state) {
        Timber.i("UnitySendMessage  PKPanel   GetPKMsgFromBrain  %s",state);
        // The message is forwarded to PKPanel unchanged.
        UnityPlayer.UnitySendMessage("PKPanel", "GetPKMsgFromBrain", state);
    }

    public static void tellUnityShowVideo(String state) {
        Timber.d("tellUnityShowVideo");
        // Both video calls target the Canvas object and pass the caller's string straight through.
        UnityPlayer.UnitySendMessage("Canvas", "LoadVideo", state);
    }
    public static void tellUnitySkipVideo(String state) {
        Timber.d("tellUnityShowVideo");
        UnityPlayer.UnitySendMessage("Canvas", "SkipVideo", state);
    }
}
