package com.ixteto.common.camera.base;

/** HDR on or off; the name is the protocol 2.0 text ("Enable" / "Disable"). */
public enum HDRStatus {
    Enable,
    Disable
}
