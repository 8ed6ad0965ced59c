/*
 * Bundles the values of one account change. They are set once in the constructor and only read
 * afterwards.
 */
package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean;

/**
 * What the user changes in the account: activation code, verification code, country, gender and name.
 */
public class ModifyUserInfoBean {

    private String actCode;
    private String code;
    private String userCountry;
    private String userGender;
    private String userName;

    /**
     * Takes the five values in this order and stores them as given. No argument is checked, so
     * null stays null, and swapping two string arguments would not be caught.
     */
    public ModifyUserInfoBean(String actCode, String code, String userCountry, String userGender, String userName) {
        this.actCode = actCode;
        this.code = code;
        this.userCountry = userCountry;
        this.userGender = userGender;
        this.userName = userName;
    }

    public String getActCode() {
        return actCode;
    }

    public String getCode() {
        return code;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserName() {
        return userName;
    }
}
