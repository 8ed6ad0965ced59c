package com.ixteto.internal.sdk.camera;

public class BaseCameraMsgParser {

    public void getIntParam(String arg0) {
    }

    public void getParam(String arg0) {
    }
}
