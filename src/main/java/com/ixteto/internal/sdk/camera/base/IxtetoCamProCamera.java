package com.ixteto.internal.sdk.camera.base;

public class IxtetoCamProCamera implements IxtetoCameraDevice {

}
