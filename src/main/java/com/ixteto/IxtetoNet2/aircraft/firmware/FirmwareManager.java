/*
 * Reads the aircraft's component list through BaseComponent's get and narrows it to one component
 * on request. getDeviceFirmwareInfo hands back the whole list. getComponentInfo wraps that call in
 * a second callback, which searches the reply by component name and turns a miss into a failure.
 */
package com.ixteto.IxtetoNet2.aircraft.firmware;

import com.google.gson.reflect.TypeToken;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.FirmwareDeviceInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.product.BaseComponent;

import java.util.List;

/**
 * Firmware versions and serial numbers of the aircraft's components, read from the aircraft's
 * "DeviceFirmwareInfo" parameter.
 */
public class FirmwareManager extends BaseComponent {

    private static final FirmwareManager INSTANCE = new FirmwareManager();

    private FirmwareManager() {
    }

    public static FirmwareManager instance() {
        return INSTANCE;
    }

    public void getDeviceFirmwareInfo(CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>> callback) {
        get("DeviceFirmwareInfo", new TypeToken<List<FirmwareDeviceInfo.VersionBean>>() { }.getType(), callback);
    }

    /**
     * The entry of one component, e.g. "DEV_UAV" for the aircraft itself; fails with
     * COMMAND_FAILED when the aircraft lists no such component.
     */
    public void getComponentInfo(String componentName, CallbackWithOneParam<FirmwareDeviceInfo.VersionBean> callback) {
        // Each lookup reuses the full-list read and filters on the reply, so it costs one full
        // read of the parameter.
        getDeviceFirmwareInfo(new CallbackWithOneParam<List<FirmwareDeviceInfo.VersionBean>>() {
            @Override
            public void onSuccess(List<FirmwareDeviceInfo.VersionBean> versions) {
                // A null list ends in COMMAND_FAILED, the same as a list without a match.
                if (versions != null) {
                    for (FirmwareDeviceInfo.VersionBean bean : versions) {
                        // Null entries are skipped. The first entry whose name equals
                        // componentName wins and ends the search, so later duplicates are ignored.
                        // componentName must not be null.
                        if (bean != null && componentName.equals(bean.getComponentName())) {
                            callback.onSuccess(bean);
                            return;
                        }
                    }
                }
                callback.onFailure(IxtetoError.COMMAND_FAILED);
            }

            @Override
            public void onFailure(IxtetoError error) {
                // Errors of the read itself are passed on unchanged.
                callback.onFailure(error);
            }
        });
    }
}
