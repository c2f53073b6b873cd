/*
 * Presenter that turns event codes from the data manager and action bundles from Unity into robot
 * commands on AppDataManager and callbacks on OfficialProView. The constructor takes the shared
 * AppDataManager and its operate helper. initData then loads the configuration and its action
 * list, which getActionById searches when a steering action arrives. mointorBrainConnect and
 * monitorUnityAction each start a subscription only when none is live, so repeated calls do not
 * stack, and clear disposes both. proNumber, set through setProNumber, is sent with every button
 * command that comes from Unity.
 */
package com.lanbera.neuro.configuration.official.operate.sizu;

import android.os.Bundle;
import android.util.SparseArray;

import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.operate.OfficialConfigurationOperateHelper;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.widget.DirectionOperateLayout;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class OfficialProPresenter extends RxMvpPresenter<OfficialProView> {
  public AppDataManager mDataManager;
  Disposable disposable;
  public OfficialConfigurationInfo mConfigurationInfo;
  public OfficialConfigurationOperateHelper mOperateHelper;
  /**
   * Filled by getActionList from the loaded configuration; stays null until initData finds a
   * configuration, and until then getActionById returns null for every id.
   */
  private List<ActionInfo> mActionList;


  public OfficialProPresenter() {
    mDataManager = AppDataManager.getInstance();
    // The cast throws ClassCastException if the helper registered under this key is of another
    // type.
    mOperateHelper = (OfficialConfigurationOperateHelper) mDataManager.getOperateHelper(1);
  }

  public void initData() {
    // The configuration must be loaded first because getActionList reads its ACTIONS; with no
    // configuration the action list is left unchanged.
    mConfigurationInfo = mOperateHelper.getOfficialConfigurationInfo();
    getActionList();
  }

  /**
   * Sent as the first argument of commExecuteOfficialProAction; it stays 0 until setProNumber is
   * called.
   */
  int proNumber;

  public void setProNumber(int proNumber) {
    this.proNumber = proNumber;
  }

  private Disposable connectDisposable;

  public void mointorBrainConnect() {
    Timber.i("mointorBrainConnect");
    // A new subscription is made only when there is none or the old one is disposed, so calling
    // this again while it is live does nothing.
    if (connectDisposable == null || connectDisposable.isDisposed()) {
      // observeOn moves delivery to the main thread, so checkBrainState and the view callbacks run
      // on the UI thread.
      connectDisposable = mDataManager.getBrainSendData()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer event) throws Exception {
              if (event == Constant.EVENT_BRAIN_CONNECT) {
                MatchUtils.checkBrainState(mDataManager,getView());
              }
              else if (event == Constant.EVENT_OFFICIAL_EXIT) {
                OfficialProView view = getView();
                if (view != null) {
                  // This event always reports exit code 0, unlike the Unity exit action, which
                  // passes its own code.
                  view.officialExit(0);
                }
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              // An error ends the stream and disposes the subscription, so the guard above lets a
              // later call subscribe again.
              Timber.e(throwable);
            }
          });
    }
  }

  public void monitorUnityAction() {
    // Same guard as the connect monitor; this subscription is also registered with the presenter
    // base for destroy, and clear disposes it too.
    if (disposable == null || disposable.isDisposed()) {
      disposable = UnityInterface.getUnityActionEvent()
          .subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
              // Bundle.getInt returns 0 when the key is missing, and 0 matches no case below, so
              // such a bundle is ignored.
              final int action = bundle.getInt("action");
              Timber.i("action = %d    ThreadName==%s", action, Thread.currentThread().getName());
              // subscribeOn(mainThread) makes just("") emit on the main thread, so the switch runs
              // there whatever thread delivered the Unity event; action and bundle are captured
              // from the outer callback.
              Observable.just("")
                  .subscribeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                      switch (action) {
                        case 31:
                          // Cases 31, 33, 5 and 3 (types 6 to 8) call checkBrainState first and
                          // drop the command when it returns false; cases 32 and 29 skip this
                          // check.
                          if (MatchUtils.checkBrainState(mDataManager, getView())) {
                            int actionCommand = bundle.getInt("actionCommand");
                            int buttonId = bundle.getInt("buttonId");
                            // The last argument is always 0 for button commands from Unity.
                            mDataManager.commExecuteOfficialProAction(proNumber, buttonId, actionCommand, 0);
                          }
                          break;
                        case 32:
                          // A missing "exit" key gives 0, the same code the data-manager exit
                          // event uses.
                          int exitCode = bundle.getInt("exit");
                          if (getView() != null) {
                            getView().officialExit(exitCode);
                          }
                          break;
                        case 33:
                          if (MatchUtils.checkBrainState(mDataManager, getView())) {
                            int actionId = bundle.getInt("actId", 0);
                            float speed = bundle.getFloat("speed", 0);
                            // The float is widened to double; a missing key gives 0.
                            double angle = bundle.getFloat("angle", 0);
                            ActionInfo actionInfo = getActionById(actionId);
                            Timber.i("actId==%d    speed==%f   angle==%f", actionId, speed, angle);
                            // Only a negative speed with an angle of exactly 0 stops the robot:
                            // speed -1 and angle 0 stops it, while speed -1 and angle 90 takes the
                            // steering branch below.
                            if (speed < 0 && angle == 0) {
                              mDataManager.commFullStop(false,0);// 全停
                              if (actionInfo != null) {
                                // The action's first step posture is sent after the stop; an empty
                                // STEP list throws here, and the inner error consumer only logs
                                // it.
                                sendPostureData(actionInfo.STEP.get(0).POSTURE);
                              }
                            }
                            else {
                              //建立stepMap
                              SparseArray<HashMap<Integer, ModelPostureInfo>> stepMap = DirectionOperateLayout.createStepMap(actionInfo);
                              // A null step map sends nothing and only logs.
                              if (stepMap != null) {
                                int sign = 1;
                                // The comparison is strict: angle 270 gives sign -1, while angle
                                // 180 and angle 90 keep sign 1.
                                if (angle > 180) {
                                  sign = -1;
                                }
                                // The cast truncates toward zero, so speed 2.9 is sent as 2 and
                                // speed -0.5 as 0.
                                mDataManager.commSendSteeringOperateData(sign, (int) speed, angle, stepMap);
                              }
                              else {
                                Timber.i("数据错误");
                              }
                            }
                          }
                          break;
                        case 5:
                          if (MatchUtils.checkBrainState(mDataManager, getView())) {
                            int index = bundle.getInt("index", 0);
                            // Only isLock 1 means true; 0, a missing key or any other value gives
                            // false.
                            boolean isCorrect = bundle.getInt("isLock", 0) == 1;
                            mDataManager.commLockCorrectModel(index, isCorrect);
                          }
                          break;
                        case 3:
                          int type = bundle.getInt("type");
                          // Other type values are ignored.
                          if (type == 6
                              || type == 7
                              || type == 8) {
                            if (MatchUtils.checkBrainState(mDataManager, getView())) {
                              UnityInterface.tellUnityProSetMatchState("1");
                            }
                          }
                          break;
                        case 29:
                          // Bundle.getString returns null for a missing key, and that null is
                          // passed to the view unchanged.
                          String state = bundle.getString("cameraState");
                          if (getView() != null) {
                            getView().cameraOperate(state);
                          }
                          break;
                      }

                    }
                  }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                      Timber.e(throwable);
                    }
                  });

            }
          }, new DefaultErrorConsumer());
      add(disposable, LIFECYCLE_DESTROY);
    }

  }

  /**
   * Used by the stop branch of case 33 to restore an action's first-step posture.
   */
  public void sendPostureData(List<ModelPostureInfo> postureInfoList) {
    mDataManager.commServoToPosture(postureInfoList);
  }

  /**
   * 得到动作实体类
   *
   * @param id
   * @return Action
   */
  public ActionInfo getActionById(int id) {
    // Linear scan that returns the first action whose actIndex equals id, or null when the list is
    // not loaded or nothing matches; with indexes 0, 3 and 7 loaded, id 3 returns the second
    // action and id 5 returns null.
    if (mActionList != null) {
      for (int i = 0; i < mActionList.size(); i++) {
        ActionInfo action = mActionList.get(i);
        if (action.actIndex == id) {
          return action;
        }
      }
    }
    return null;
  }

  /**
   * initData ignores the return value and relies on the assignment to mActionList.
   */
  private List<ActionInfo> getActionList() {
    if (mConfigurationInfo == null) {
      return null;
    }
    mActionList = mOperateHelper.getCorrectActionList(mConfigurationInfo.ACTIONS);
    return mActionList;
  }

  @Override
  protected void onDestroy() {
    // clear is still needed after super.onDestroy because connectDisposable is never registered
    // with the base lifecycle.
    super.onDestroy();
    Timber.i("onDestroy");
    clear();
  }

  /**
   * Disposes only subscriptions that are still live, so a second call does nothing; afterwards
   * both monitor methods can subscribe again.
   */
  public void clear() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    if (connectDisposable != null && !connectDisposable.isDisposed()) {
      connectDisposable.dispose();
    }
  }
}
