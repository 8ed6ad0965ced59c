package com.ixteto.modelb.view.camera.interfaces;

/**
 * A camera setting view that sends the value picked on it (its text as shown) to the camera.
 */
public interface CameraCmdInterface {
    void sendCameraCmd(String value);
}
