/*
 * Mutable holder for five connection settings, all kept as strings: user name, password, domain
 * name, mount point and port. Nothing is validated or defaulted, so each getter returns null until
 * its setter has run, and the port stays text rather than a number.
 */
package com.ixteto.common.flycontroller;

public class NtripInfo {

    private String username;

    private String password;

    private String domain_name;

    private String mount_point;

    private String port;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public void setMount_point(String mount_point) {
        this.mount_point = mount_point;
    }

    public void setPort(String port) {
        this.port = port;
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

    public String getPort() {
        return port;
    }

    public String getMount_point() {
        return mount_point;
    }
}
