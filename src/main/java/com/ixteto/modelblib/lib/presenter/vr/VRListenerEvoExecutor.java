/*
 * Gathers flight, battery, remote-controller and camera callbacks into fields and pushes them to
 * the VR UIs. doBusiness is invoked by the base executor and sends the cached telemetry to the
 * first VRTelemetryUi found in the shared UI set. It also shows the cached warning to other UIs.
 * SD-card, media-status and button events skip the cache and are posted through mHandler as they
 * arrive. warningString and icon form one warning state shared by onWarning and the battery
 * callback, and an ARM or magnetometer FAIL blocks battery warnings.
 */
package com.ixteto.modelblib.lib.presenter.vr;

import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.xb015.XB015CameraInfo;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XB015DataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XT701DataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XT706DataExecutor;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.Set;

public class VRListenerEvoExecutor extends AbsListenerExecutor implements
        BaseDataExecutor.FlyWarningListener,
        EvoDataExecutor.BatteryListener,
        BaseDataExecutor.RemoteControllerInfoListener,
        EvoDataExecutor.FlyControllerInfoListener,
        BaseDataExecutor.SDCardStateListener,
        BaseDataExecutor.MediaStateListener,
        XB015DataExecutor.CameraInfoListener,
        BaseDataExecutor.RemoteButtonControllerListener,
        XT701DataExecutor.CameraInfoListener,
        XT706DataExecutor.CameraInfoListener {


    /**
     * The presenter's live UI set, also handed to the reducer; every callback searches it again
     * for the first VRTelemetryUi instead of keeping one.
     */
    private final Set<VRPresenter.AircraftVRActivityUi> uis;


    private int gpsCount;
    /**
     * ICON_SUCCESS means no warning is shown; when the icon returns to success the old text is
     * left in place, not cleared.
     */
    private String warningString = "";
    private ToastBeanIcon icon = ToastBeanIcon.ICON_SUCCESS;
    private int batteryPercent;
    private int rcSignal;
    private int dspSignal;
    private int mCompassRead;
    private int yaw;
    private int distance;
    /**
     * Volatile because the XB015, XT701 and XT706 callbacks write it while doBusiness reads it;
     * whichever camera reported last wins.
     */
    private volatile long currentRecordTime;

    private LocalCoordinateInfo localCoordinateInfo;

    public VRListenerEvoExecutor(boolean isActive, Set<VRPresenter.AircraftVRActivityUi> uis) {
        super(isActive);
        // Sets the inherited SCHEDULE_TIMELAPSE to 1000, half the 2000 that VRListenerExecutor
        // uses.
        SCHEDULE_TIMELAPSE = 1000;
        this.uis = uis;
        // gpsCount, batteryPercent and distance start at -1, so the telemetry UI receives -1
        // rather than 0 until their first callback arrives.
        this.gpsCount = -1;
        this.batteryPercent = -1;
        this.distance =-1;
    }

    @Override
    protected void doBusiness() {
        // The break after the first VRTelemetryUi ends the loop, so warnings reach only
        // non-telemetry UIs iterated before it.
        for (VRPresenter.AircraftVRActivityUi ui : uis) {
            if (ui instanceof VRTelemetryUi) {
                // Record time is sent only after a camera has reported a positive value.
                if (currentRecordTime > 0) {
                    ((VRTelemetryUi) ui).updateRecordTime(currentRecordTime);
                }
                // Altitude, speed and distance wait for the first fly-controller update, which is
                // what sets localCoordinateInfo.
                if (localCoordinateInfo != null) {
                    ((VRTelemetryUi) ui).updateAltitude(localCoordinateInfo.getAltitude());
                    ((VRTelemetryUi) ui).updateSpeed(localCoordinateInfo.getSpeed());
                    ((VRTelemetryUi) ui).updateDistance(distance);
                }
                ((VRTelemetryUi) ui).updateGPS(gpsCount);
                ((VRTelemetryUi) ui).updateCurrentDirectory(mCompassRead);
                ((VRTelemetryUi) ui).updateHomeLocation(yaw);
                ((VRTelemetryUi) ui).updateBattery(batteryPercent);
                ((VRTelemetryUi) ui).updateRC(this.rcSignal);
                ((VRTelemetryUi) ui).updateDSP(this.dspSignal);
                break;
            }
            if (icon != ToastBeanIcon.ICON_SUCCESS) {
                ui.showVRWarning(warningString, icon);
            }
        }
    }

    @Override
    public void onWarning(ARMWarning armWarning, MagnetometerState magnetometerState) {
        // An ARM warning outranks the magnetometer state. Only when both are normal is the icon
        // reset to success, which also lets battery warnings through again.
        if (armWarning != ARMWarning.NORMAL) {
            warningString = armWarning.getDescription();
            icon = ToastBeanIcon.ICON_FAIL;
            return;
        }

        if (magnetometerState != MagnetometerState.CORRECT) {
            warningString = magnetometerState.getDescription();
            icon = ToastBeanIcon.ICON_FAIL;
        } else {
            icon = ToastBeanIcon.ICON_SUCCESS;
        }
    }

    @Override
    public void onChange(EvoBatteryInfo state) {
        this.batteryPercent = state.getRemainingPercent();
        BatteryWarning warning = state.getBatteryWarning();
        // Battery warnings never override a FAIL, and a NORMAL battery leaves the current warning
        // state untouched.
        if (warning != BatteryWarning.NORMAL && icon != ToastBeanIcon.ICON_FAIL) {
            // A repeated battery warning gets silenced. The first report sets its text and WARN,
            // the next identical report finds the text equal and sets SUCCESS, and later repeats
            // stay silent until some other text replaces warningString.
            if (warningString.equals(warning.getDescription())) {
                icon = ToastBeanIcon.ICON_SUCCESS;
            } else {
                warningString = warning.getDescription();
                icon = ToastBeanIcon.ICON_WARN;
            }
        }
    }

    @Override
    public void onChange(RemoteControllerInfo state) {
        this.rcSignal = state.getControllerSignalPercentage();
        this.dspSignal = state.getDSPPercentage();
    }

    @Override
    public void onChange(EvoFlyControllerInfo info) {
        // localCoordinateInfo is dereferenced below for the bearing and distance, so each update
        // is expected to carry coordinate info.
        localCoordinateInfo = info.getLocalCoordinateInfo();
        this.yaw = (int) info.getAttitudeInfo().getYaw();
        this.gpsCount = info.getGpsInfo().getSatellitesVisible();
        FlyControllerStatus status = info.getFlyControllerStatus();
        // -50 marks the bearing as unavailable when the status is missing or the home point,
        // compass or GPS is invalid; distance is still computed below either way.
        if (status == null || !status.isHomePointValid() || !status.isCompassValid() || !status.isGpsValid()) {
            mCompassRead = -50;
        } else {
            mCompassRead = calculateDegree(localCoordinateInfo);
        }
        distance = DistanceUtils.distanceBetweenPoints(localCoordinateInfo.getHomeLatitude(), localCoordinateInfo.getHomeLongitude(), localCoordinateInfo.getLatitude(), localCoordinateInfo.getLongitude());

    }
    /**
     * Gives the bearing from the aircraft to home in degrees, with the latitude difference as the
     * atan2 x-axis, so 0 means home lies at higher latitude. Negative results are folded into
     * 0..360 and then truncated. Example: home due east gives atan2(+d, 0) = 90, and home due west
     * gives -90, which becomes 270.
     */
    private int calculateDegree(LocalCoordinateInfo info) {
        double angle = (Math.atan2((info.getHomeLongitude() - info.getLongitude()),
                (info.getHomeLatitude() - info.getLatitude()))) * (180 / Math.PI);
        if (angle < 0) {
            angle = angle + 360;
        }
        return (int) angle;
    }

    @Override
    public void onChange(final SDCardState sdCardState) {
        // Posted right away through mHandler to the first VRTelemetryUi only, without waiting for
        // doBusiness; the media and button handlers below follow the same pattern.
        for (final BaseUiController.Ui ui : uis) {
            if (ui instanceof VRTelemetryUi) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((VRTelemetryUi) ui).updateSDCardState(sdCardState);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onChange(final MediaStatus status, String actionTime) {
        IxtetoLog.e("Record Time", status.name());
        for (final BaseUiController.Ui ui : uis) {
            if (ui instanceof VRTelemetryUi) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((VRTelemetryUi) ui).updateMediaStatus(status);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onChange(XB015CameraInfo cameraInfo) {
        currentRecordTime = cameraInfo.getCurrentRecordTime();

    }


    @Override
    public void onChange(final RemoteControllerNavigateButtonEvent rcControlBtnEvent) {
        for (final BaseUiController.Ui ui : uis) {
            if (ui instanceof VRTelemetryUi) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((VRTelemetryUi) ui).updateRCBtnInfo(rcControlBtnEvent);
                    }
                });
                break;
            }
        }

    }

    @Override
    public void onChange(XT701CameraInfo cameraInfo) {
        currentRecordTime = cameraInfo.getCurrentRecordTime();
    }

    @Override
    public void onChange(XT706CameraInfo cameraInfo) {
        currentRecordTime = cameraInfo.getCurrentRecordTime();
    }
}
