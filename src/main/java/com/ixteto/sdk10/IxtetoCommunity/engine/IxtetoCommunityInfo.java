/*
 * Process-wide mutable holder of the user's profile strings, reached through instance(). The
 * fields have no synchronization, so a reader on another thread may see a mix of old and new
 * values while update copies a reply in one field at a time.
 */
package com.ixteto.sdk10.IxtetoCommunity.engine;

/**
 * The signed-in user as the personal center describes them. One shared instance: login fills it,
 * and the screens set the fields a request needs before sending it.
 */
public class IxtetoCommunityInfo {
    /**
     * Eager singleton; the class has no reset method, so values stay until a setter or update
     * overwrites them.
     */
    private static final IxtetoCommunityInfo INSTANCE = new IxtetoCommunityInfo();

    private String ixtetoId;
    private String actCode;
    private String code;
    private String userFirstName;
    private String sex;
    private String country;
    private String city;
    private String province;
    private String address;
    private String imageUrl;
    private String imageName;

    public static IxtetoCommunityInfo instance() {
        return INSTANCE;
    }

    public String getIxtetoId() {
        return ixtetoId;
    }

    public void setIxtetoId(String ixtetoId) {
        this.ixtetoId = ixtetoId;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * city, province and address have getters only; inside this class they change only through
     * update.
     */
    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAddress() {
        return address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Package-private, so only code in the engine package can set the image URL.
     */
    void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Takes every field of a user-info reply.
     */
    void update(IxtetoCommunityInfo reply) {
        // A null field in the reply overwrites the stored value with null, and a null reply throws
        // NullPointerException at the first read.
        ixtetoId = reply.ixtetoId;
        actCode = reply.actCode;
        code = reply.code;
        userFirstName = reply.userFirstName;
        sex = reply.sex;
        country = reply.country;
        city = reply.city;
        province = reply.province;
        address = reply.address;
        imageUrl = reply.imageUrl;
    }

    @Override
    public String toString() {
        // Leaves out actCode, code, province, address and imageName, so the log line shows only
        // the identity, name, sex, location and image URL.
        return "IxtetoCommunityInfo{ixtetoId='" + ixtetoId + "', userFirstName='" + userFirstName + "', sex='" + sex
                + "', country='" + country + "', city='" + city + "', imageUrl='" + imageUrl + "'}";
    }
}
