package com.ixteto.modelb.view.personalcenter.mydevice.enums;

/**
 * Steps of activating a device: sign in, enter or read the SN, bind it, and the result.
 */
public enum Step {
    SIGN_IN,
    BIND_SN,
    BINDING_SN,
    BIND_SN_FAILED,
    BIND_SN_SUCCEED
}
