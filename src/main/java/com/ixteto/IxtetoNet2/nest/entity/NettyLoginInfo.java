/*
 * Holds the nest's login user name, password and serial number as plain mutable fields with no
 * checks. toString prints only the user name and serial number, so logging the object leaves the
 * password out.
 */
package com.ixteto.IxtetoNet2.nest.entity;

/**
 * Login of the nest (LiveDeck) to its server: user name, password and serial number.
 */
public class NettyLoginInfo {

    private String userName;
    private String password;
    private String sn;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "NettyLoginInfo{userName='" + userName + "', sn='" + sn + "'}";
    }
}
