/*
 * Receives Evo battery, fly-controller, RTK, remote-controller and LTE updates as listener
 * callbacks and turns them into header UI refreshes. Battery and remote updates are only written
 * into the shared AircraftEvoState. A fly-controller update writes its own data and then posts one
 * runnable through the inherited mHandler. That runnable pushes all three header sections, plus
 * the flight mode, to every AircraftHeaderUi in the UI set. RTK and LTE updates skip the state
 * object and go straight to the header UIs on the same handler. The state object and the UI set
 * both come from the constructor and are shared with the owning presenter.
 */
package com.ixteto.modelblib.lib.presenter.aircraft;

import com.ixteto.common.battery.evo.EvoBatteryInfo;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.flycontroller.evo2.LteModelInfo;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.common.remotecontroller.RemoteControllerInfo;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.state.AircraftEvoState;
import com.ixteto.modelblib.util.DistanceUtils;

import java.util.Set;

/**
 *  飞行器信息监听 执行器
 */
public class AircraftListenerEvoExecutor extends AbsListenerExecutor implements
        EvoDataExecutor.BatteryListener,
        EvoDataExecutor.FlyControllerInfoListener,
        EvoDataExecutor.FlyControllerRTKInfoListener,
        BaseDataExecutor.RemoteControllerInfoListener,
        EvoDataExecutor.LteModelInfoLister {

    {
        // This instance initializer runs after the superclass constructor returns and before the
        // constructor body below, so it assigns the inherited SCHEDULE_TIMELAPSE for this
        // executor.
        SCHEDULE_TIMELAPSE = 200;
    }

    /**
     * Shared state holder: the setters below write into it, and the posted runnables read the
     * header data back from it when they run.
     */
    private final AircraftEvoState mAircraftState;
    /**
     * UIs to notify; only elements that are also AircraftHeaderUi receive calls, and other
     * AircraftStateUi instances are passed over.
     */
    private final Set<AircraftStatePresenter.AircraftStateUi> mUIs;

    public AircraftListenerEvoExecutor(AircraftEvoState aircraftState,
                                    Set<AircraftStatePresenter.AircraftStateUi> uis, boolean enableScheduler) {
        // enableScheduler is handed to the base executor unchanged; AircraftStatePresenter passes
        // false.
        super(enableScheduler);
        mAircraftState = aircraftState;
        mUIs = uis;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onChange(EvoBatteryInfo evoBatteryInfo) {
        // Only stores the battery data and makes no UI call, so the battery header section reaches
        // the UI with the next fly-controller update, which pushes all three sections.
        mAircraftState.setBatteryStatus(evoBatteryInfo);
    }

    @Override
    public void onChange(RemoteControllerInfo remoteControllerInfo) {
        // Like the battery callback, this only updates state; the remote header section is shown
        // with the next fly-controller post.
        mAircraftState.setRemoteStatus(remoteControllerInfo);
    }

    @Override
    public void onChange(EvoFlyControllerInfo flyControllerInfo) {
        // State is written before posting, so the runnable, which reads the header data when it
        // runs, sees at least this update.
        mAircraftState.setFlyControlInfo(flyControllerInfo);

        // UI calls are posted to the inherited handler instead of running on the callback's
        // thread. Header data is read from the shared state at run time, so if a later update
        // lands before the post runs, the later data is what gets shown.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AircraftStatePresenter.AircraftStateUi ui : mUIs) {
                    if (ui instanceof AircraftStatePresenter.AircraftHeaderUi) {
                        ((AircraftStatePresenter.AircraftHeaderUi) ui).showBatteryStatusHeaderData(mAircraftState.getAircraftHeaderStateData().getAircraftBatteryHeaderData());
                        ((AircraftStatePresenter.AircraftHeaderUi) ui).showRemoteStatusHeaderData(mAircraftState.getAircraftHeaderStateData().getAircraftRemoteHeaderData());
                        ((AircraftStatePresenter.AircraftHeaderUi) ui).showFlyControllerHeaderData(mAircraftState.getAircraftHeaderStateData().getAircraftFlyControlHeaderData());
                        // The status object can be null; in that case the three header sections
                        // are still shown but notifyFlyMode is not called.
                        if (flyControllerInfo.getFlyControllerStatus() != null) {
                            ((AircraftStatePresenter.AircraftHeaderUi) ui).notifyFlyMode(flyControllerInfo.getFlyControllerStatus().getFlyMode());
                        }
                    }
                }
            }
        });
    }

    /**
     * Previous sample that recordFlyControlLog compares against; while it is null, every field is
     * appended unconditionally.
     */
    private EvoFlyControllerInfo mFlyControllerInfo;
    /**
     * 记录飞控日志
     */
    private void recordFlyControlLog(EvoFlyControllerInfo info){
        // Builds text that lists only the fields that changed beyond a threshold relative to
        // mFlyControllerInfo, one line per field.
        StringBuilder sb = new StringBuilder();
        if (mFlyControllerInfo != null){
            LocalCoordinateInfo nowLocal = info.getLocalCoordinateInfo();
            LocalCoordinateInfo preLocal = mFlyControllerInfo.getLocalCoordinateInfo();
            // A position line needs the distance between the old and new points, as returned by
            // DistanceUtils, to be above 2; the home position follows the same rule.
            if(DistanceUtils.distanceBetweenPoints(nowLocal.getLatitude(),nowLocal.getLongitude(),preLocal.getLatitude(),
                    preLocal.getLongitude()) > 2){
                sb.append("LocalCoordinateInfo: ").append("latlng = ")
                        .append(nowLocal.getLatitude()).append(",").append(nowLocal.getLongitude()).append("\n");
            }
            // Altitudes use an absolute difference above 1. For example, 10.0 to 10.8 gives 0.8
            // and is not appended, while 10.0 to 11.5 gives 1.5 and is.
            if (Math.abs(nowLocal.getAltitude() - preLocal.getAltitude()) > 1){
                sb.append("LocalCoordinateInfo: ").append("altitude = ")
                        .append(nowLocal.getAltitude()).append("\n");
            }

            if(DistanceUtils.distanceBetweenPoints(nowLocal.getHomeLatitude(),nowLocal.getHomeLongitude(),preLocal.getHomeLatitude(),
                    preLocal.getHomeLongitude()) > 2){
                sb.append("LocalCoordinateInfo: ").append("home latlng = ")
                        .append(nowLocal.getHomeLatitude()).append(",").append(nowLocal.getHomeLongitude()).append("\n");
            }
            if (Math.abs(nowLocal.getHomeAltitude() - preLocal.getHomeAltitude()) > 1){
                sb.append("LocalCoordinateInfo: ").append(" home altitude = ")
                        .append(nowLocal.getHomeAltitude()).append("\n");
            }

            // Speed uses the tighter threshold of 0.5, so a change from 3.0 to 3.6 (difference
            // 0.6) is appended.
            if (Math.abs(nowLocal.getSpeed() - preLocal.getSpeed()) > 0.5){
                sb.append("LocalCoordinateInfo: ").append(" speed = ")
                        .append(nowLocal.getSpeed()).append("\n");
            }

            if (Math.abs(nowLocal.getDistance() - preLocal.getDistance()) > 2){
                sb.append("LocalCoordinateInfo: ").append(" distance = ")
                        .append(nowLocal.getDistance()).append("\n");
            }
            // Fly mode and satellite count are appended on any change, with no threshold.
            if (info.getFlyControllerStatus().getFlyMode() != mFlyControllerInfo.getFlyControllerStatus().getFlyMode()){
                sb.append("FlyMode: ").append(info.getFlyControllerStatus().getFlyMode()).append("\n");
            }
            if (info.getGpsInfo().getSatellitesVisible() != mFlyControllerInfo.getGpsInfo().getSatellitesVisible()){
                sb.append("GPSInfo: ").append("gpsCount = ")
                        .append(info.getGpsInfo().getSatellitesVisible()).append("\n");
            }

            // Pitch, yaw and roll each need a change of more than 1 to be appended, and Math.abs
            // makes the direction of the change irrelevant.
            if ( Math.abs(info.getAttitudeInfo().getPitch() - mFlyControllerInfo.getAttitudeInfo().getPitch()) > 1.0){
                sb.append("AttitudeInfo: ").append("pitch = ")
                        .append(info.getAttitudeInfo().getPitch()).append("\n");
            }
            if ( Math.abs(info.getAttitudeInfo().getYaw() - mFlyControllerInfo.getAttitudeInfo().getYaw()) > 1.0){
                sb.append("AttitudeInfo: ").append("yaw = ")
                        .append(info.getAttitudeInfo().getYaw()).append("\n");
            }

            if ( Math.abs(info.getAttitudeInfo().getRoll() - mFlyControllerInfo.getAttitudeInfo().getRoll()) > 1){
                sb.append("AttitudeInfo: ").append("roll = ")
                        .append(info.getAttitudeInfo().getRoll()).append("\n");
            }

        }else {
            // First-sample branch: all eleven lines are appended in the same order and format as
            // in the change branch.
            LocalCoordinateInfo nowLocal = info.getLocalCoordinateInfo();
            sb.append("LocalCoordinateInfo: ").append("latlng = ")
                    .append(nowLocal.getLatitude()).append(",").append(nowLocal.getLongitude()).append("\n");
            sb.append("LocalCoordinateInfo: ").append("altitude = ")
                    .append(nowLocal.getAltitude()).append("\n");
            sb.append("LocalCoordinateInfo: ").append("home latlng = ")
                    .append(nowLocal.getHomeLatitude()).append(",").append(nowLocal.getHomeLongitude()).append("\n");
            sb.append("LocalCoordinateInfo: ").append(" home altitude = ")
                    .append(nowLocal.getHomeAltitude()).append("\n");
            sb.append("LocalCoordinateInfo: ").append(" speed = ")
                    .append(nowLocal.getSpeed()).append("\n");
            sb.append("LocalCoordinateInfo: ").append(" distance = ")
                    .append(nowLocal.getDistance()).append("\n");

            sb.append("FlyMode: ").append(info.getFlyControllerStatus().getFlyMode()).append("\n");

            sb.append("GPSInfo: ").append("gpsCount = ")
                    .append(info.getGpsInfo().getSatellitesVisible()).append("\n");

            sb.append("AttitudeInfo: ").append("pitch = ")
                    .append(info.getAttitudeInfo().getPitch()).append("\n");
            sb.append("AttitudeInfo: ").append("yaw = ")
                    .append(info.getAttitudeInfo().getYaw()).append("\n");

            sb.append("AttitudeInfo: ").append("roll = ")
                    .append(info.getAttitudeInfo().getRoll()).append("\n");

        }
    }

    @Override
    public void onChange(RTKInternal posType) {
        // Bypasses the state object; solnSVs is passed as the satellite count and posType as the
        // solution status.
        mHandler.post(() -> {
            for (AircraftStatePresenter.AircraftStateUi ui : mUIs) {
                if (ui instanceof AircraftStatePresenter.AircraftHeaderUi) {
                    ((AircraftStatePresenter.AircraftHeaderUi) ui).updateRtkStatus(posType.solnSVs, posType.posType);
                }
            }
        });
    }

    private int remoteControllerBatteryPercent;


    @Override
    public void onChange(LteModelInfo info) {
        // LTE info is forwarded unchanged to every header UI on the handler, without touching the
        // state object.
        mHandler.post(() -> {
            for (AircraftStatePresenter.AircraftStateUi ui : mUIs) {
                if (ui instanceof AircraftStatePresenter.AircraftHeaderUi) {
                    ((AircraftStatePresenter.AircraftHeaderUi) ui).updateLteModelInfo(info);
                }
            }
        });
    }
}
