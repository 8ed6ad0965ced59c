/*
 * Feeds flight controller, remote button, mission and ADS-B updates from the Evo executor into the
 * map and mission reducers. The flight controller callback only stores the newest snapshot. The
 * periodic doBusiness then pushes that snapshot to the reducers: fly mode, home marker, drone
 * marker and yaw. The other listener callbacks act at once. A short press of custom button B
 * triggers the map's A-button action, and waypoint progress can start a timelapse. Orbit radius
 * updates go to the first orbit map view, and ADS-B lists are passed straight to MapReduce.
 */
package com.ixteto.modelblib.lib.presenter.map;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.mission.evo.EvoOrbitRealTimeInfo;
import com.ixteto.common.mission.evo.EvoWaypointRealTimeInfo;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.domain.model.map.MapReduce;
import com.ixteto.modelblib.lib.domain.model.mission.MissionReduce;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;

import java.util.ArrayList;
import java.util.Set;

public class MapListenerEvoExecutor extends AbsListenerExecutor implements EvoDataExecutor.FlyControllerInfoListener,
        BaseDataExecutor.RemoteButtonControllerListener, EvoDataExecutor.MissionInfoListener,
        EvoDataExecutor.ADSBVehicleInfoListener {
    private static final String TAG = "MapListenerEvoExecutor";
    /**
     * Only the last snapshot is kept, so doBusiness works on whatever arrived most recently and
     * skips the ones in between.
     */
    private EvoFlyControllerInfo flyControllerInfo;
    private MapReduce mMapReduce = null;
    private final MissionReduce missionReduce;
    private Set<MapPresenter.MapBaseUi> mUis;


    public MapListenerEvoExecutor(MapReduce mapReduce, Set<MapPresenter.MapBaseUi> uis,MissionReduce missionReduce) {
        super(true);
        // Sets the inherited schedule field to 200 before any doBusiness run.
        SCHEDULE_TIMELAPSE = 200;
        mMapReduce = mapReduce;
        this.missionReduce = missionReduce;
        mUis = uis;
    }


    @Override
    public void onChange(EvoFlyControllerInfo flightControllerInfo) {
        this.flyControllerInfo = flightControllerInfo;
    }

    @Override
    protected void doBusiness() {
        // Nothing is published until the first flight controller update arrives.
        if (flyControllerInfo == null) {
            return;
        }
        FlyControllerStatus flyControllerStatus = flyControllerInfo.getFlyControllerStatus();
        if (flyControllerStatus != null) {
            FlyMode flyMode = flyControllerStatus.getFlyMode();
            if (flyMode != null) {
                mMapReduce.setFlymode(flyMode);
            }
        }

        // The home marker is set only with a GPS fix and a valid home point. Its altitude is the
        // local coordinate info's home altitude, negated as in the mission executors.
        if (flyControllerInfo.getLocalCoordinateInfo() != null
                && flyControllerInfo.getGpsInfo().getFixType() != 0
                && flyControllerInfo.getFlyControllerStatus() != null
                && flyControllerInfo.getFlyControllerStatus().isHomePointValid()) {
            mMapReduce.setHomeMarker(new IxtetoCoordinate3D(flyControllerInfo.getLocalCoordinateInfo().getHomeLatitude(), flyControllerInfo.getLocalCoordinateInfo().getHomeLongitude(), -flyControllerInfo.getLocalCoordinateInfo().getHomeAltitude()));
        }
        // This block is gated on the controller's isGpsValid rather than on the fix type. The
        // position takes its latitude and longitude from the local coordinate info but its
        // altitude from the GPS info.
        if (flyControllerInfo.getLocalCoordinateInfo() != null && flyControllerInfo.getFlyControllerStatus() != null && flyControllerInfo.getFlyControllerStatus().isGpsValid()) {
            IxtetoCoordinate3D droneLocation = new IxtetoCoordinate3D(flyControllerInfo.getLocalCoordinateInfo().getLatitude(), flyControllerInfo.getLocalCoordinateInfo().getLongitude(), flyControllerInfo.getGpsInfo().getAltitude());
            mMapReduce.setDroneMarker(droneLocation);
            // The same coordinate object goes to both reducers, so the map and the mission see an
            // identical drone position.
            missionReduce.setDroneMarker(droneLocation);
        }

        if (flyControllerInfo.getAttitudeInfo() != null) {
            // The yaw is pushed on every run that has attitude info, even when no position was
            // published.
            mMapReduce.updateDroneYaw(flyControllerInfo.getAttitudeInfo().getYaw());
        }
    }

    @Override
    public void onChange(RemoteControllerNavigateButtonEvent remoteControllerNavigateButtonEvent) {
        // Only CUSTOM_BUTTON_SHORT_B is handled, and it is mapped to clickBtnA; every other button
        // event is ignored.
        switch (remoteControllerNavigateButtonEvent) {
            case CUSTOM_BUTTON_SHORT_B:
                mMapReduce.clickBtnA();
                break;
        }

    }

    @Override
    public void onChange(RealTimeInfo realTimeInfo) {
        if (realTimeInfo instanceof EvoWaypointRealTimeInfo) {
            EvoWaypointRealTimeInfo missionInfo = (EvoWaypointRealTimeInfo) realTimeInfo;
            int sequence= missionInfo.getWaypointSequence();
            // Fires only on the step from waypoint 1 to waypoint 2, and only when cameraAction is
            // 1. For example, if the previous sequence is 1 and this one is 2 while the mode is
            // TIMELAPSE and the camera is IDLE, the notification is sent. The next message then
            // sees a previous sequence of 2 and does not fire again.
            if (missionReduce != null && missionReduce.cameraAction ==1&&
                    (missionReduce.preWaypointSeq ==1)){
                if(sequence ==2 && missionReduce.applicationState.getMediaMode() == MediaMode.TIMELAPSE&& missionReduce.applicationState.getWorkState() == WorkState.IDLE) {
                    PresenterManager.instance().notification(NotificationType.START_TIMELAPSE_TAKING_PHOTO_FROM_WAYPOINT);
                }
            }
            // Updated on every waypoint message so the next message can compare against this one.
            missionReduce.preWaypointSeq =sequence;
        }
        // This is a separate check rather than an else-if, so each message is tested against both
        // types.
        if (realTimeInfo instanceof EvoOrbitRealTimeInfo) {
            EvoOrbitRealTimeInfo orbitRealTimeInfo = (EvoOrbitRealTimeInfo) realTimeInfo;
            MapPresenter.OrbitMapUi orbitMapUi = findOrbitMapUi();
            if(orbitMapUi != null){
                // Radius updates are dropped when no orbit view is registered.
                orbitMapUi.updateOrbitRealTimeRadius(orbitRealTimeInfo.getRadius());
            }

        }
    }

    /**
     * Returns the first view in the set's iteration order that is an OrbitMapUi, or null if there
     * is none.
     */
    private MapPresenter.OrbitMapUi findOrbitMapUi() {
        for (MapPresenter.MapBaseUi mapUi : mUis) {
            if(mapUi instanceof MapPresenter.OrbitMapUi){
                return (MapPresenter.OrbitMapUi) mapUi;
            }
        }
        return null;
    }

    @Override
    public void onChange(ArrayList<ADSBDataInfoBean> aDSBDataVehicleInfos) {
        // The list is passed on as received; this method neither filters nor copies it.
        mMapReduce.onADSBInfoUpdate(aDSBDataVehicleInfos);
    }
}
