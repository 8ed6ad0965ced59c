/*
 * Groups callback interfaces for shared aircraft data: flight warnings, remote controller info and
 * navigation buttons, gimbal, SD card, media mode and status, panorama and mission waypoints. The
 * class has no state or code of its own; implementers such as CameraBaseListener pick the
 * interfaces they need.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.executor;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.gimbal.GimbalState;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;

public class BaseDataExecutor {

    public interface FlyWarningListener {
        /**
         * Both values arrive in one call, so a handler sees the warning together with the
         * magnetometer state.
         */
        void onWarning(ARMWarning armWarning, MagnetometerState magnetometerState);
    }

    public interface RemoteControllerInfoListener{
        void onChange(RemoteControllerInfo info);
    }

    public interface RemoteButtonControllerListener {
        void onChange(RemoteControllerNavigateButtonEvent remoteControllerNavigateButtonEvent);
    }

    public interface GimbalStateListener {
        void onChange(GimbalState gimbalState);
    }

    public interface SDCardStateListener {
        void onChange(SDCardState sdCardState);
    }

    public interface MediaModeListener {
        void onChange(MediaMode info);
    }

    public interface MediaStateListener {
        /**
         * The status arrives with a path string in the same call.
         */
        void onChange(MediaStatus info,String path);
    }

    public interface PanoramicInfoListener {
        void onChange(PanoramicRealInfo info);

    }

    public interface MissionRecordWayPointListener{
        void onRecord(MissionRecordWaypoint missionRecordWaypoint);
    }
}
