/*
 * Builds loopback addresses for the camera HTTP endpoints. WiMax devices, as reported by
 * DeviceTypeManager, get port 8080 and all others get 8081.
 */
package com.ixteto.camera.utils;

import com.ixteto.internal.DeviceTypeManager;

/**
 * ip常量
 */
public class IpConstantUtils {

    /**
     * 获取相机http的地址
     *
     * @return 相机http的地址
     */
    public static String getCameraHttpUrl() {
        String result = "http://127.0.0.1:8081/camera";
        // The device type is read on every call, so the port follows DeviceTypeManager's current
        // answer.
        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            result = "http://127.0.0.1:8080/camera";
        }
        return result;
    }

    /**
     * 获取相机http事件的地址
     *
     * @return 相机http事件的地址
     */
    public static String getCameraHttpEventsUrl() {
        String result = "http://127.0.0.1:8081/events";
        if (DeviceTypeManager.getInstance().isWiMaxDevice()) {
            result = "http://127.0.0.1:8080/events";
        }
        return result;
    }

    /**
     * The control address has no port and no device-type check.
     */
    public static String getCameraControlAddress() {
        return "127.0.0.1";
    }

}
