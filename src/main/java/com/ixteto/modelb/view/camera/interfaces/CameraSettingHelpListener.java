package com.ixteto.modelb.view.camera.interfaces;

/**
 * Told when the help of a camera setting is asked for.
 */
public interface CameraSettingHelpListener {
    void onHelpListener();
}
