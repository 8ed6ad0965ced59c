package com.ixteto.internal;

/**
 * What an SDK module checks before it sends a command: the SDK is set up, the aircraft is
 * connected and (for the camera) its camera is.
 */
public interface IxtetoStateManager {

    boolean isSdkValidate();

    boolean isProductConnected();

    boolean isCameraConnected();
}
