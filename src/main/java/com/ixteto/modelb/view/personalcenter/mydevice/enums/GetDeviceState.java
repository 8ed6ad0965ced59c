package com.ixteto.modelb.view.personalcenter.mydevice.enums;

/**
 * Progress of fetching the bound-device list from the account server.
 */
public enum GetDeviceState {
    GETTING_DEVICE,
    GET_DEVICE_FAILED,
    GET_DEVICE_SUCCEED,
    GET_DEVICE_SUCCEED_EMPTY
}
