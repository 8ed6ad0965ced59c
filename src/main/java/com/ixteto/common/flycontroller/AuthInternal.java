/*
 * Holds the same four credential values as AuthInfo, privately and under snake_case names, with a
 * plain setter and getter for each.
 */
package com.ixteto.common.flycontroller;

public class AuthInternal {

    private String device_id;

    private String device_type;

    private String service_key;

    private String service_secret;

    /**
     * Setters store what they receive without checks, including null, and getters return it
     * unchanged.
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setService_key(String service_key) {
        this.service_key = service_key;
    }

    public void setService_secret(String service_secret) {
        this.service_secret = service_secret;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getService_key() {
        return service_key;
    }

    public String getService_secret() {
        return service_secret;
    }
}
