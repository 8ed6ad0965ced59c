/*
 * Feeds drone telemetry into a map reducer and a mission reducer for the EVO mission editor. EVO
 * snapshots arrive through onChange(EvoFlyControllerInfo) and are only cached. doBusiness, invoked
 * by the base class, later turns the cached snapshot into home point, drone position and yaw
 * updates. FlyControllerInfo reports take a separate path and post their values straight to the
 * reducers through the inherited handler. Home and drone position go to both reducers, while yaw
 * goes only to the map reducer.
 */
package com.ixteto.modelblib.lib.presenter.map;

import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XStarDataExecutor;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MapReducerEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionReducerEvo;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

public class MapNewMissionListenerEvoExecutor extends AbsListenerExecutor implements EvoDataExecutor.FlyControllerInfoListener, BaseDataExecutor.RemoteButtonControllerListener,
        XStarDataExecutor.FlyControllerInfoListener {
    /**
     * Latest EVO snapshot, overwritten on each report; until the first one arrives it is null and
     * doBusiness does nothing.
     */
    private EvoFlyControllerInfo mFlyControllerInfo;
    private MapReducerEvo mMapReducer;
    private MissionReducerEvo mMissionReducer;
    private ApplicationState mApplicationState;

    public MapNewMissionListenerEvoExecutor(MapReducerEvo mapReducer, MissionReducerEvo missionReducer,
                                            ApplicationState applicationState)
    {
        super(true);
        this.mMapReducer = mapReducer;
        this.mMissionReducer = missionReducer;
        this.mApplicationState = applicationState;
    }
    @Override
    public void onChange(EvoFlyControllerInfo flyControllerInfo)
    {
        // Only stores the reference and touches no reducer, so the data reaches the reducers on
        // the next doBusiness run.
        this.mFlyControllerInfo = flyControllerInfo;
    }

    /**
     * An X-Star's or Premium's flight controller, whose missions the EVO editor flies too, reports here: its position,
     * home point and yaw reach the reducers as an EVO's, on the main thread.
     */
    @Override
    public void onChange(FlyControllerInfo flyControllerInfo)
    {
        mHandler.post(() -> {
            // Home is pushed only when the home coordinate exists and the controller status marks
            // it valid; each getter in the chain is null-checked before the next one is called.
            if (flyControllerInfo.getFlyHome() != null && flyControllerInfo.getFlyHome().getIxtetoCoord3D() != null
                    && flyControllerInfo.getFlyControllerStatus() != null && flyControllerInfo.getFlyControllerStatus().isHomePointValid()) {
                mMissionReducer.updateHomeLocation(flyControllerInfo.getFlyHome().getIxtetoCoord3D());
                mMapReducer.updateHomeLocation(flyControllerInfo.getFlyHome().getIxtetoCoord3D());
            }
            // The drone position needs only a non-null coordinate and is passed as reported,
            // without the altitude negation that doBusiness applies to local coordinates.
            if (flyControllerInfo.getGPSInfo() != null && flyControllerInfo.getGPSInfo().getCoordinate() != null) {
                mMapReducer.updateDroneLocation(flyControllerInfo.getGPSInfo().getCoordinate());
                mMissionReducer.updateDroneLocation(flyControllerInfo.getGPSInfo().getCoordinate());
            }
            if (flyControllerInfo.getAttitudeInfo() != null) {
                mMapReducer.updateDroneYaw(flyControllerInfo.getAttitudeInfo().getYaw());
            }
        });
    }

    @Override
    protected void doBusiness()
    {
        if (this.mFlyControllerInfo == null)
        {
            return;
        }
        if (this.mFlyControllerInfo.getLocalCoordinateInfo() != null)
        {
            // The home point needs a non-zero GPS fix type and a valid home flag, but the drone
            // position below is sent whenever local coordinates exist, even with fix type 0.
            if (this.mFlyControllerInfo.getGpsInfo().getFixType() != 0){
                if (this.mFlyControllerInfo.getFlyControllerStatus() != null && this.mFlyControllerInfo.getFlyControllerStatus().isHomePointValid() == true){
                    // Altitude is negated when building the coordinate, so a local home altitude
                    // of 30 becomes -30; latitude and longitude are copied unchanged.
                    IxtetoCoordinate3D homeIxtetoCoordinate3D = new IxtetoCoordinate3D(this.mFlyControllerInfo.getLocalCoordinateInfo().getHomeLatitude(), this.mFlyControllerInfo.getLocalCoordinateInfo().getHomeLongitude(), -this.mFlyControllerInfo.getLocalCoordinateInfo().getHomeAltitude());
                    mMissionReducer.updateHomeLocation(homeIxtetoCoordinate3D);
                    mMapReducer.updateHomeLocation(homeIxtetoCoordinate3D);
                }
            }
            // The drone gets the same negation, so a local altitude of 12.5 is handed to both
            // reducers as -12.5.
            IxtetoCoordinate3D droneIxtetoCoordinate3D =  new IxtetoCoordinate3D(this.mFlyControllerInfo.getLocalCoordinateInfo().getLatitude(), this.mFlyControllerInfo.getLocalCoordinateInfo().getLongitude(), -this.mFlyControllerInfo.getLocalCoordinateInfo().getAltitude());
            mMapReducer.updateDroneLocation(droneIxtetoCoordinate3D);
            mMissionReducer.updateDroneLocation(droneIxtetoCoordinate3D);
        }
        // Yaw is checked separately from local coordinates, so it still reaches the map reducer
        // when position data is absent.
        if (this.mFlyControllerInfo.getAttitudeInfo() != null)
        {
            this.mMapReducer.updateDroneYaw(this.mFlyControllerInfo.getAttitudeInfo().getYaw());
        }

    }

    @Override
    public void onChange(RemoteControllerNavigateButtonEvent navigateButtonEvent) {
        switch (navigateButtonEvent){
            case CUSTOM_BUTTON_SHORT_B:
                break;
            case CUSTOM_BUTTON_SHORT_A:
                break;
        }
    }

}
