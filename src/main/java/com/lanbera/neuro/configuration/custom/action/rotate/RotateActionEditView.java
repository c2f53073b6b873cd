/*
 * Callbacks the rotate-action presenter makes on its screen: module selection from Unity, a
 * structure mismatch, and completing a save.
 */
package com.lanbera.neuro.configuration.custom.action.rotate;

import com.lanbera.neuro.base.BaseView;

public interface RotateActionEditView extends BaseView {

    /**
     * 当前选择模块发生变化时
     * @param currentIndex
     */
    void onSelectModuleChanged(int currentIndex, boolean isSelect);


    /**
     * 档当前配置有变化时的弹出框消息
     */
    void onConfigurationStructChanged();

    /**
     * 显示创建动作的名称编辑弹框
     */
    void showActionNameEditDialog();

    void saveAction();

}
