/*
 * Plain holder for a password-recovery request, filled once through its constructor.
 */
package com.lanbera.neuro.data.http.request;

public class FindBackPasswordRequest {
    String email;
    String mobile;
    String new_password;
    String rand_number;
    String area_code;

    /**
     * area_code comes before rand_number here, unlike the field order, so callers must follow the
     * signature.
     */
    public FindBackPasswordRequest(String email, String mobile, String new_password, String area_code,String rand_number) {
        this.email = email;
        this.mobile = mobile;
        this.new_password = new_password;
        this.rand_number = rand_number;
        this.area_code = area_code;
    }
}
