/*
 * Holds one remembered sign-in address with its list position and two extra string fields, all
 * plainly settable.
 */
package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean;

/**
 * An e-mail address remembered on the login screen, with its order in the list.
 */
public class EmailCache {

    private String email;
    /**
     * Position in the list. It defaults to 0, so rows created without setOrder all share the same
     * position.
     */
    private int order;
    private String spare1;
    private String spare2;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getSpare1() {
        return spare1;
    }

    public void setSpare1(String spare1) {
        this.spare1 = spare1;
    }

    public String getSpare2() {
        return spare2;
    }

    public void setSpare2(String spare2) {
        this.spare2 = spare2;
    }
}
