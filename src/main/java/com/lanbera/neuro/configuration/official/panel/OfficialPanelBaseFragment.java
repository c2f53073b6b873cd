/*
 * Shared base for control-panel fragments, holding the registry of operate views keyed by slot,
 * the button and sensor maps from the host, the container view that makes listeners, and the
 * selected mode. Subclasses fill mOperateViewList in onCreateView using the same slot keys as the
 * button map. setMutexButtonsState then toggles every registered view except one, and
 * stopExecuteAll stops them all.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialCommonOperateView;
import com.lanbera.neuro.configuration.official.operate.OfficialOperateViewInterface;
import com.lanbera.neuro.configuration.official.operate.OfficialSensorMapInfo;

import java.util.List;

import timber.log.Timber;

public abstract class OfficialPanelBaseFragment extends Fragment {
  /**
   * Created empty in the constructor so subclasses can register views in onCreateView; keys are
   * slot numbers that match the button-map keys.
   */
  public SparseArray<OfficialOperateViewInterface> mOperateViewList;//所有支持互斥的操作view的list
  public OfficialCommonOperateView mPanelContainerView;
  public SparseArray<List<OfficialButtonMapInfo>> mButtonMap;
  public SparseArray<OfficialSensorMapInfo> mSensorMap;
  public int currentMode;

  public OfficialPanelBaseFragment() {
    mOperateViewList = new SparseArray<>();
  }

  /**
   * Should be bound before bindActionToButtons runs; subclasses pass null listeners when no
   * container is bound.
   */
  public void bindPanelContainerView(OfficialCommonOperateView operateView) {
    mPanelContainerView = operateView;
  }

  public void setButtonMap(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
    mButtonMap = buttonMap;
  }

  public void setSensorMap(SparseArray<OfficialSensorMapInfo> sensorMap) {
    // The whole map is serialized to JSON for the debug log on every call.
    Timber.d("setSensorMap : %s", new Gson().toJson(sensorMap));
    mSensorMap = sensorMap;
  }

  abstract public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap);

  /**
   * Does nothing by default; subclasses may override it.
   */
  public void bindSensorToButtons(SparseArray<OfficialSensorMapInfo> sensorMap) {
  }

  /**
   * 设置互斥控件状态（除目标控件外的其他控件）
   *
   * @param operateView 目标控件
   * @param isEnable    true可用；false不可用
   */
  public void setMutexButtonsState(OfficialOperateViewInterface operateView, boolean isEnable) {
    if (mOperateViewList == null) {
      return;
    }
    // indexOfValue compares by reference and returns a position, not a key, and gives -1 for a
    // view that is not registered, which makes the method return without changes.
    int index = mOperateViewList.indexOfValue(operateView);
    Timber.d("index = %d", index);
    if (index == -1) {
      return;
    }
    // Positions are compared, not keys: with six views and the target at position 2, positions 0,
    // 1, 3, 4 and 5 are set and the target is left as it is.
    for (int i=0; i<mOperateViewList.size(); i++) {
      if (i != index) {
        OfficialOperateViewInterface view = mOperateViewList.valueAt(i);
        if (view != null) {
          view.setEnable(isEnable);
        }
      }
    }
  }

  /**
   * 停止所有按钮的执行
   */
  public void stopExecuteAll(){
    Timber.d("stopExecuteAll");
    // A null or empty registry makes this a no-op.
    if (mOperateViewList != null && mOperateViewList.size() > 0) {
      for (int i=0; i<mOperateViewList.size(); i++) {
        OfficialOperateViewInterface view = mOperateViewList.valueAt(i);
        if (view != null) {
          view.stopExecute();
        }
      }
    }
  }

}
