/*
 * Callback that receives the country a user picked from the list.
 */
package com.lanbera.countrypicker;

public interface OnPick {
    void onPick(Country country);
}
