/*
 * Holder for a registration request, filled by its constructor.
 */
package com.lanbera.neuro.data.http.request;

public class RegisterRequest {
    String email;
    String mobile;
    String password;
    String rand_number;
    String country;
    int country_pre;
    String area;

    /**
     * area_code is stored in country and country_code in country_pre. The area field is not
     * assigned here and stays null.
     */
    public RegisterRequest(String email, String mobile, String password, String area_code, int country_code, String rand_number) {
        this.email = email;
        this.mobile = mobile;
        this.password = password;
        this.rand_number = rand_number;
        this.country = area_code;
        this.country_pre = country_code;
    }
}
