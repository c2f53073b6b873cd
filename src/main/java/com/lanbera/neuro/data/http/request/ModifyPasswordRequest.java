/*
 * Plain holder pairing the old and the new password, set only through its constructor.
 */
package com.lanbera.neuro.data.http.request;

public class ModifyPasswordRequest {
    String old_password;
    String new_password;

    public ModifyPasswordRequest(String old_password, String new_password) {
        this.old_password = old_password;
        this.new_password = new_password;
    }
}
