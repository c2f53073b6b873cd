/*
 * Callback through which an outside source supplies a raw list when asked.
 */
package com.lanbera.neuro.widget.page;

import java.util.List;

/**
 * 获取外部的数据
 */
public interface OnCallBackNeedDate {
    List onNeedDate();
}
