package com.ixteto.common.flycontroller;

public class AuthInfo {

    public int deviceId;

    public int deviceType;

    public int key;

    public int secret;
}
