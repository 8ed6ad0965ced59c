/*
 * Holds an MQTT username, password and domain name set through plain setters; values are stored
 * unchanged, with no validation or trimming, and getters return them as stored.
 */
package com.ixteto.common.flycontroller;

public class MqttInfo {

    private String username;

    private String password;

    private String domain_name;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDomain_name() {
        return domain_name;
    }
}
