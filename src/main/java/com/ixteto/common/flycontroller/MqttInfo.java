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

    public void getUsername() {
    }

    public void getPassword() {
    }

    public void getDomain_name() {
    }
}
