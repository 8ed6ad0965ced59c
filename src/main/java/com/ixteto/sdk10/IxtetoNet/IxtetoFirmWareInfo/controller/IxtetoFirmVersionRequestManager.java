package com.ixteto.sdk10.IxtetoNet.IxtetoFirmWareInfo.controller;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.firmware.AircraftComponentSerialNumberVersionInfo;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk10.IxtetoNet.IxtetoFirmWareInfo.interfaces.IIxtetoFirmVersionCallback;
import com.ixteto.sdk10.products.aircraft.IxtetoAircraftInfoManager;

/**
 * Asks the aircraft for the serial numbers and versions of its components over the command link;
 * a successful answer is kept in IxtetoAircraftInfoManager.
 */
public class IxtetoFirmVersionRequestManager extends BaseComponent {

    private static final IxtetoFirmVersionRequestManager INSTANCE = new IxtetoFirmVersionRequestManager();

    public static IxtetoFirmVersionRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestIxtetoAircraftComponentSNVersion(final IIxtetoFirmVersionCallback<AircraftComponentSerialNumberVersionInfo> callback) {
        command("requestIxtetoAircraftComponentSNVersion", new Object[]{}, AircraftComponentSerialNumberVersionInfo.class,
                new CallbackWithOneParam<AircraftComponentSerialNumberVersionInfo>() {
                    @Override
                    public void onSuccess(AircraftComponentSerialNumberVersionInfo value) {
                        IxtetoAircraftInfoManager.setAircraftComponentSNVersionInfo(value);
                        callback.onReceiveVersion(value);
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        callback.onFailure(error);
                    }
                });
    }
}
