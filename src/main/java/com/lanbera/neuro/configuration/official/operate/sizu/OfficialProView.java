/*
 * View callbacks the presenter invokes for exit codes and camera-state strings.
 */
package com.lanbera.neuro.configuration.official.operate.sizu;

import com.lanbera.neuro.base.BaseView;

public interface OfficialProView extends BaseView {
  void officialExit(int exitCode);

  void cameraOperate(String cameraState);
}
