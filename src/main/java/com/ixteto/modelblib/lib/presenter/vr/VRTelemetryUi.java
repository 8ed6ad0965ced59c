/*
 * Callbacks that push telemetry to the VR overlay one value per call. Plain readings arrive as int
 * or float. Camera media, work and SD-card state arrive as library types, and the navigate-button
 * event is passed through unchanged.
 */
package com.ixteto.modelblib.lib.presenter.vr;

import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;

/**
 * The telemetry overlay of the VR (goggles) screen.
 */
public interface VRTelemetryUi extends VRPresenter.AircraftVRActivityUi {

    void updateBattery(int value);

    void updateGPS(int value);

    /** Remote controller signal, 0 to 5. */
    void updateRC(int value);

    void updateSpeed(float value);

    /** Image transmission signal, 0 to 5. */
    void updateDSP(int value);

    void updateAltitude(float value);

    void updateCurrentDirectory(int value);

    void updateDistance(int value);

    void updateMediaStatus(MediaStatus state);

    void updateSDCardState(SDCardState state);

    void updateRecordTime(long time);

    /**
     * Brings work state and card state in one call. updateSDCardState brings the card state alone.
     */
    void cameraStateFetched(WorkState workState, SDCardState sdCardState);

    void updateHomeLocation(int home);

    void updateRCBtnInfo(RemoteControllerNavigateButtonEvent event);
}
