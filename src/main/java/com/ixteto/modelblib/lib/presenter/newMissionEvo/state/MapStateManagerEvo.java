/*
 * Keeps the map type and the mission-edit flag as plain fields, with no checks or notifications.
 * Values live only as long as this object. mapType is null until setMapType runs, and editing
 * starts disabled.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo.state;

import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;

/**
 * Keeps the map state of the mission screens in memory.
 */
public class MapStateManagerEvo implements MapStateEvo {

    private MapType mapType;

    private boolean missionEditEnable;

    @Override
    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    @Override
    public MapType getMapType() {
        return mapType;
    }

    @Override
    public boolean getMissionEditEnable() {
        return missionEditEnable;
    }

    @Override
    public void setMissionEditEnabled(boolean isEnable) {
        missionEditEnable = isEnable;
    }
}
