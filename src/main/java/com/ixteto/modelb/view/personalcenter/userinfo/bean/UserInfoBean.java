package com.ixteto.modelb.view.personalcenter.userinfo.bean;

/**
 * A row of the user-info list. Row 0 carries the photo URL, name, country and flag; the other rows
 * carry a label on the left and a value on the right.
 */
public class UserInfoBean {

    private String userInfoPhotoUrl;
    private String userInfoName;
    private String userInfoCountry;
    private int userCountryFlag;

    private String leftTitle;
    private String rightContent;

    public UserInfoBean(String userInfoPhotoUrl, String userInfoName, String userInfoCountry, int userCountryFlag) {
        this.userInfoPhotoUrl = userInfoPhotoUrl;
        this.userInfoName = userInfoName;
        this.userInfoCountry = userInfoCountry;
        this.userCountryFlag = userCountryFlag;
    }

    public UserInfoBean(String leftTitle, String rightContent) {
        this.leftTitle = leftTitle;
        this.rightContent = rightContent;
    }

    public String getUserInfoPhotoUrl() {
        return userInfoPhotoUrl;
    }

    public String getUserInfoName() {
        return userInfoName;
    }

    public String getUserInfoCountry() {
        return userInfoCountry;
    }

    public int getUserCountryFlag() {
        return userCountryFlag;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getRightContent() {
        return rightContent;
    }
}
