/*
 * Caches the latest flight-controller snapshot from onChange and, when the base executor runs
 * doBusiness, copies home position, drone position and yaw from it onto the map and mission
 * reduces. The snapshot field is the only state the two methods share.
 */
package com.ixteto.modelblib.lib.presenter.map;

import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.modelblib.lib.domain.model.map.MapReduce;
import com.ixteto.modelblib.lib.domain.model.mission.MissionReduce;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XStarDataExecutor;

public class MapListenerExecutor extends AbsListenerExecutor implements XStarDataExecutor.FlyControllerInfoListener {
    private final MissionReduce missionReduce;
    private MapReduce mMapReduce;

    private FlyControllerInfo flyControllerInfo;

    public MapListenerExecutor( MapReduce mapReduce,
                               MissionReduce missionReduce) {
        super(true);
        this.mMapReduce = mapReduce;
        this.missionReduce = missionReduce;
    }

    @Override
    public void onChange(FlyControllerInfo flyControllerInfo) {
        this.flyControllerInfo = flyControllerInfo;
    }

    @Override
    protected void doBusiness() {

        // Nothing has been received yet, so there is nothing to draw.
        if (flyControllerInfo == null) {
            return;
        }
        // Each part is checked separately, so a missing home or GPS fix still lets the other
        // markers update.
        if(flyControllerInfo.getFlyHome() != null) {
            mMapReduce.setHomeMarker(flyControllerInfo.getFlyHome().getIxtetoCoord3D());
        }
        if (flyControllerInfo.getGPSInfo() != null) {
            if (flyControllerInfo.getGPSInfo().getCoordinate() != null) {
                mMapReduce.setDroneMarker(flyControllerInfo.getGPSInfo().getCoordinate());
                // The drone position goes to both reduces, while home and yaw go only to the map.
                missionReduce.setDroneMarker(flyControllerInfo.getGPSInfo().getCoordinate());
            }
        }
        if (flyControllerInfo.getAttitudeInfo() != null) {
            mMapReduce.updateDroneYaw(flyControllerInfo.getAttitudeInfo().getYaw());
        }
    }
}
