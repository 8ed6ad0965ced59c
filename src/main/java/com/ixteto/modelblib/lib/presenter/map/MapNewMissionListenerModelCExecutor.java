/*
 * Keeps a map reducer and a mission reducer in step with an EVO flight controller, and also
 * forwards waypoint mission progress and ADS-B traffic. Fly controller snapshots are cached by
 * onChange and consumed in doBusiness. doBusiness pushes home, position and yaw, then posts a task
 * that maps the fly mode to a MissionExecuteMode. Waypoint progress reaches both reducers through
 * the handler, while ADS-B lists go to the map reducer on the calling thread. The two reducers are
 * the state shared by all these paths.
 */
package com.ixteto.modelblib.lib.presenter.map;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.MissionExecuteMode;
import com.ixteto.common.mission.RealTimeInfo;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.ADSBDataInfoBean;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.newMission.MapReducer;
import com.ixteto.modelblib.lib.presenter.newMission.MissionReducer;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;

import java.util.ArrayList;

public class MapNewMissionListenerModelCExecutor extends AbsListenerExecutor implements EvoDataExecutor.FlyControllerInfoListener,
        EvoDataExecutor.MissionInfoListener, EvoDataExecutor.ADSBVehicleInfoListener, BaseDataExecutor.RemoteButtonControllerListener {
    /**
     * Most recent snapshot from onChange; doBusiness returns early while it is null.
     */
    private EvoFlyControllerInfo mFlyControllerInfo;
    private MapReducer mMapReducer;
    private MissionReducer mMissionReducer;
    private ApplicationState mApplicationState;

    public MapNewMissionListenerModelCExecutor(MapReducer mapReducer, MissionReducer missionReducer,
                                               ApplicationState applicationState)
    {
        super(true);
        // Assigned after super(true), so this value replaces whatever the base constructor left in
        // the inherited field.
        SCHEDULE_TIMELAPSE = 250;
        this.mMapReducer = mapReducer;
        this.mMissionReducer = missionReducer;
        this.mApplicationState = applicationState;
    }
    @Override
    public void onChange(EvoFlyControllerInfo flyControllerInfo)
    {
        this.mFlyControllerInfo = flyControllerInfo;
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
            // Home requires a non-zero fix type and a valid home flag. Its altitude is negated, so
            // a home altitude of 40 is sent as -40.
            if (this.mFlyControllerInfo.getGpsInfo().getFixType() != 0){
                if (this.mFlyControllerInfo.getFlyControllerStatus() != null && this.mFlyControllerInfo.getFlyControllerStatus().isHomePointValid()){
                    IxtetoCoordinate3D homeIxtetoCoordinate3D = new IxtetoCoordinate3D(this.mFlyControllerInfo.getLocalCoordinateInfo().getHomeLatitude(), this.mFlyControllerInfo.getLocalCoordinateInfo().getHomeLongitude(), -this.mFlyControllerInfo.getLocalCoordinateInfo().getHomeAltitude());
                    mMissionReducer.updateHomeLocation(homeIxtetoCoordinate3D);
                    mMapReducer.updateHomeLocation(homeIxtetoCoordinate3D);
                }
            }
            IxtetoCoordinate3D droneIxtetoCoordinate3D =  new IxtetoCoordinate3D(this.mFlyControllerInfo.getLocalCoordinateInfo().getLatitude(), this.mFlyControllerInfo.getLocalCoordinateInfo().getLongitude(), -this.mFlyControllerInfo.getLocalCoordinateInfo().getAltitude());
            mMapReducer.updateDroneLocation(droneIxtetoCoordinate3D);
            // While the mission reducer reports a dragged mapping view, its drone position is left
            // unchanged; the map reducer above is still updated on every run.
            if (!mMissionReducer.isDragMappingView()){
                mMissionReducer.updateDroneLocation(droneIxtetoCoordinate3D);
            }
        }
        if (this.mFlyControllerInfo.getAttitudeInfo() != null)
        {
            // Unlike in the EVO map executor, yaw goes to both reducers here.
            this.mMapReducer.updateDroneYaw(this.mFlyControllerInfo.getAttitudeInfo().getYaw());
            this.mMissionReducer.updateDroneYaw(this.mFlyControllerInfo.getAttitudeInfo().getYaw());
        }

        // The posted task reads the field when it runs, so it uses whichever snapshot is cached at
        // that moment. It skips the update entirely when that snapshot has no status.
        mHandler.post(() -> {
            if (this.mFlyControllerInfo.getFlyControllerStatus() == null) {
                return;
            }
            // A fly mode not listed below leaves UNKNOWN, which is still sent to the reducer. For
            // example, LOW_BATTERY_GO_HOME becomes GOING_LANDING and POLYGON_HOLD becomes HOVER.
            MissionExecuteMode missionExecuteMode = MissionExecuteMode.UNKNOWN;
            FlyMode flyMode = this.mFlyControllerInfo.getFlyControllerStatus().getFlyMode();
            switch (flyMode){
                case LOW_BATTERY_GO_HOME:
                case EXCEED_RANGE_GO_HOME:
                case NORMAL_GO_HOME:
                case RC_LOST_GO_HOME:
                case MISSION_GO_HOME:
                    missionExecuteMode = MissionExecuteMode.GOING_LANDING;
                    break;
                case LANDING:
                    missionExecuteMode = MissionExecuteMode.LANDING;
                    break;
                case WAYPOINT_MODE:
                case POLYGON:
                case OBLIQUE_MISSION:
                case RECTANGLE:
                    missionExecuteMode = MissionExecuteMode.IN_MISSION;
                    break;
                case TAKEOFF:
                    missionExecuteMode = MissionExecuteMode.TAKE_OFF;
                    break;
                case GO_HOME_HOVER:
                case WAYPOINT_MODE_HOLD:
                case POLYGON_HOLD:
                case OBLIQUE_MISSION_PAUSE:
                case RECTANGLE_HOLD:
                    missionExecuteMode = MissionExecuteMode.HOVER;
                    break;
                default:
                    break;
            }
            mMissionReducer.updateMissionExecuteMode(missionExecuteMode);
        });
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

    @Override
    public void onChange(RealTimeInfo realTimeInfo) {
        // Only Evo2WaypointRealTimeInfoImpl is forwarded and any other RealTimeInfo subtype is
        // dropped. Inside the posted task the mission reducer is updated before the map reducer.
        if (realTimeInfo instanceof Evo2WaypointRealTimeInfoImpl) {

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMissionReducer.onMissionInfoUpdate((Evo2WaypointRealTimeInfoImpl) realTimeInfo);
                    mMapReducer.onMissionInfoUpdate((Evo2WaypointRealTimeInfoImpl) realTimeInfo);
                }
            });
        }
    }

    @Override
    public void onChange(ArrayList<ADSBDataInfoBean> aDSBDataInfoBeanArrayList){
        // Called directly rather than posted, so the map reducer receives the list on whatever
        // thread delivered it. The null check skips the update when the constructor was given no
        // map reducer.
        if (mMapReducer != null){
            mMapReducer.onADSBInfoUpdate(aDSBDataInfoBeanArrayList);
        }
    }
}
