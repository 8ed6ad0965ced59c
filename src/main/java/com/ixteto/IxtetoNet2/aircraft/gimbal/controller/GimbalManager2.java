package com.ixteto.IxtetoNet2.aircraft.gimbal.controller;

import com.ixteto.common.CallbackWithOneParam;

public class GimbalManager2 {

    public static GimbalManager2 getInstance() {
        return null;
    }

    public void startGimbalCal(CallbackWithOneParam<GimbalCmdInfo> arg0) {
    }
}
