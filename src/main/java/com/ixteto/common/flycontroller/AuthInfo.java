/*
 * Public mutable fields carry device identity and service key and secret credentials.
 */
package com.ixteto.common.flycontroller;

public class AuthInfo {

    public String deviceId;

    public String deviceType;

    public String key;

    public String secret;
}
