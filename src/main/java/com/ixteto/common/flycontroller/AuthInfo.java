package com.ixteto.common.flycontroller;

public class AuthInfo {

    public String deviceId;

    public int deviceType;

    public int key;

    public int secret;
}
