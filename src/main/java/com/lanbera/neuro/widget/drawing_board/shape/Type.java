package com.lanbera.neuro.widget.drawing_board.shape;

/**
 * 所有形状
 */

public interface Type {
    // 曲线
    int CURVE = 0x7b;
    // 矩形
    int RECTANGLE = 0x7c;
    // 椭圆
    int OVAL = 0x7d;
    // 直线
    int LINE = 0x7e;
    // 橡皮擦
    int WIPE = 0x7f;
    // 多直线
    int MULTI_LINE = 0x80;
}
