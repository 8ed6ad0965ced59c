/*
 * Reads the AircraftComponentSNVersion value through the inherited get call, typed as
 * AircraftComponentSerialNumberVersionInfo, and relays each outcome to an
 * IIxtetoFirmVersionCallback. Callers share the one instance that getInstance returns.
 */
package com.ixteto.sdk10.IxtetoNet.IxtetoFirmWareInfo.controller;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.firmware.AircraftComponentSerialNumberVersionInfo;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk10.IxtetoNet.IxtetoFirmWareInfo.interfaces.IIxtetoFirmVersionCallback;

/**
 * Asks the aircraft for its components' serial numbers over the parameter link.
 */
public class IxtetoFirmVersionRequestManager extends BaseComponent {

    private static final IxtetoFirmVersionRequestManager INSTANCE = new IxtetoFirmVersionRequestManager();

    public static IxtetoFirmVersionRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is stored here, so the result reaches only the callback passed to this call.
     */
    public void requestIxtetoAircraftComponentSNVersion(IIxtetoFirmVersionCallback<AircraftComponentSerialNumberVersionInfo> callback) {
        get("AircraftComponentSNVersion", AircraftComponentSerialNumberVersionInfo.class, new CallbackWithOneParam<AircraftComponentSerialNumberVersionInfo>() {
            @Override
            public void onSuccess(AircraftComponentSerialNumberVersionInfo info) {
                // A success carrying null becomes COMMON_PARSER_PARAMETER_FAILED, so
                // onReceiveVersion never gets a null info. Errors from the link reach onFailure
                // unchanged.
                if (info == null) {
                    callback.onFailure(IxtetoError.COMMON_PARSER_PARAMETER_FAILED);
                } else {
                    callback.onReceiveVersion(info);
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }
}
