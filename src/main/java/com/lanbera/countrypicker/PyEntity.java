/*
 * Contract for objects that return a string through getPinyin.
 */
package com.lanbera.countrypicker;

public interface PyEntity {
    String getPinyin();
}
