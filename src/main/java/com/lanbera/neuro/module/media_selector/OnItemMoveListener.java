/*
 * Callback that reports a dragged list item's starting and target positions.
 */
package com.lanbera.neuro.module.media_selector;

/**
 * 列表项拖动位置变化的回调
 */
@SuppressWarnings("unused") public interface OnItemMoveListener {
  void onItemMove(int fromPosition, int toPosition);
}
