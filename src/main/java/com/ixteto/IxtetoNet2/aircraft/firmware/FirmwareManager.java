package com.ixteto.IxtetoNet2.aircraft.firmware;

import com.ixteto.common.CallbackWithOneParam;
import java.util.List;

public class FirmwareManager {

    public static FirmwareManager instance() {
        return null;
    }

    public void getDeviceFirmwareInfo(CallbackWithOneParam<List<VersionBean>> arg0) {
    }

    public void getComponentInfo(String arg0, CallbackWithOneParam<VersionBean> arg1) {
    }
}
