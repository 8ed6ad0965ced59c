/*
 * Callbacks that a waypoint map reports to once registered through
 * IWaypointMapEvo.setWaypointMissionListener. They carry drone position, waypoint create, append,
 * change, delete and insert events, marker selection, and forced-landing additions and moves.
 */
package com.ixteto.modelb.view.newMissionEvo.map.interfaces;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public interface WaypointMissionListenerEvo {

    /**
     * Only this callback takes an IxtetoLatLng; the others pass positions as separate gpsX and
     * gpsY doubles.
     */
    void updateDroneLatLng(IxtetoLatLng ixtetoLatLng);

    /**
     * 航点创建
     */
    void waypointCreate(int waypointIndex, double gpsX, double gpsY);

    /**
     * 航点追加
     */
    void waypointAppend(int waypointIndex, double gpsX, double gpsY);

    /**
     * 航点修改
     */
    void waypointChanged(int waypointIndex, int actionSize, double gpsX, double gpsY, boolean isSelected);

    /**
     * 航点删除
     */
    void waypointDelete(int waypointIndex, int lastWaypointIndex);

    /**
     * 航点插入
     */
    void waypointInsert(int roadIndex, int waypointIndex, double gpsX, double gpsY);

    /**
     * 设置marker状态
     */
    void selectMarker(MarkerType currentMarkerType, int markerIndex);

    /**
     * UI界面添加强制落点
     */
    void addForceLandingPoint(double gpsX, double gpsY);


    /**
     * 强制落点位置更新
     */
    void updateForceLandingLatLng(int index, double gpsX, double gpsY);
}
