/*
 * Plain data holder for the body of a system upgrade query. It has five string fields, each with a
 * getter and setter. Nothing is validated, so any field stays null until its setter is called.
 */
package com.ixteto.modelblib.lib.presenter.pad.personal.bean;

/**Request body for system upgrade query interface */
public class SystemOsUpdateRequestBean {


    private String action;

    private String Language;

    private String OSVersion;

    private String ProductType;

    private String rc_sn;

    public String getRc_sn() {
        return rc_sn;
    }

    /**
     * Stores the value as given; null or empty strings are accepted.
     */
    public void setRc_sn(String rc_sn) {
        this.rc_sn = rc_sn;
    }

    public String getAction() {
        return action;
    }

    public String getLanguage() {
        return Language;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public String getProductType() {
        return ProductType;
    }


    public void setAction(String action) {
        this.action = action;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    /**
     * Builds a debug string of action, ProductType, OSVersion and Language in that order; a field
     * that was never set prints as null.
     */
    @Override
    public String toString() {
        return "SystemOsUpdateBean{" +
                "action='" + action + '\'' +
                ", ProductType='" + ProductType + '\'' +
                ", OSVersion='" + OSVersion + '\'' +
                ", Language='" + Language + '\'' +
                '}';
    }
}
