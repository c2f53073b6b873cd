/*
 * Public-field holder for editable profile data: a nickname, a birth string, an int gender and a
 * country, all set by the constructor.
 */
package com.lanbera.neuro.data.http.request;

public class ModifyUserInfoRequest {
    public String nick_name;
    public String birth;
    public int gender;
    public String country;

    public ModifyUserInfoRequest(String nick_name, String birth, int gender,String country) {
        this.nick_name = nick_name;
        this.birth = birth;
        this.gender = gender;
        this.country = country;
    }
}
