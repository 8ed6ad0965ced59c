/*
 * Immutable value type: all five fields are set in the constructor and only read afterwards.
 * equals and hashCode use the same five fields, so accounts work as keys in hash-based collections
 * and compare by content.
 */
package com.ixteto.modelb.view.aircraft.engine;

import java.util.Objects;

/**
 * An NTRIP (network RTK) account: caster host and port, user, password and mount point. Two
 * accounts are equal when all five match.
 */
public class RTKAccount {

    private final String userName;
    private final String host;
    /**
     * Kept as text; no numeric check is made.
     */
    private final String port;
    private final String password;
    private final String mount;

    public RTKAccount(String userName, String host, String port, String password, String mount) {
        this.userName = userName;
        this.host = host;
        this.port = port;
        this.password = password;
        this.mount = mount;
    }

    public String getUserName() {
        return userName;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getPassword() {
        return password;
    }

    public String getMount() {
        return mount;
    }

    @Override
    public boolean equals(Object o) {
        // Same object is equal without comparing fields.
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and admits subclasses.
        if (!(o instanceof RTKAccount)) {
            return false;
        }
        RTKAccount that = (RTKAccount) o;
        // Objects.equals counts two null fields as equal, so accounts with the same missing values
        // match.
        return Objects.equals(userName, that.userName) && Objects.equals(host, that.host)
                && Objects.equals(port, that.port) && Objects.equals(password, that.password)
                && Objects.equals(mount, that.mount);
    }

    @Override
    public int hashCode() {
        // Built from exactly the fields equals compares, so equal accounts always hash alike.
        return Objects.hash(userName, host, port, password, mount);
    }
}
