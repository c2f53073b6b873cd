/*
 * Declares the callbacks through which the Android side is told about Unity events. Every
 * parameter is an int, a float or a String, so each call carries only simple values.
 */
package com.lanbera.neuro.unity;

public interface UnityInvokeInterface {
    //跳转不同页面
    void unityGoto(int pageType);

    //显示dialog 框
    void unityShowDialog(int dialogType);

    //退出dialog 框
    void unityDismissDialog(int dialogType);


    //unity 初始化完成
    void unityCustomInitFinished();

    //模型重组后 锁住相关模块
    void unityLockModule(int orderOfMotor, int bodyOfModule);

    //解锁后 设置当前模块
    void unitySelectModule(int orderOfMotor, int bodyOfModule);

    void unityGetFirmware(int deviceType);

    void unityExecuteActionCommand(int type,int num);

    void unityJoystick(int type ,float x ,float y);

    void unityCallWindow(int type);

    void unityEnterHome();

    void unityStringData(int type,String key);

    void unityOfficialExit(int type);
    void unityVideoFinished(String url);
    void unityBrainStringData(int type,String key);
    void unitySimulationData(int key);
    void unityCameraOperate(String key);
    void unityShowMessage(String key ,float time);

    /**
     * These two take only an int key, whereas unityStringData pairs an int type with a String key.
     */
    void unityBacPressBtn(int key);

    void unityBacSkillShow(int key);
    
    void unityMeetBic(String key);
}
