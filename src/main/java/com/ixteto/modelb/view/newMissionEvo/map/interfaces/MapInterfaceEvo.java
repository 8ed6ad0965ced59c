/*
 * Base map operations that IWaypointMapEvo builds on. They cover centring the map on a network or
 * phone location, and drawing the phone, home point, drone track and heading, compass, planned
 * path, forced-landing markers and no-fly zones. They also handle marker selection and insert
 * points, switching the centred location, and clearing all markers.
 */
package com.ixteto.modelb.view.newMissionEvo.map.interfaces;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.enums.LocationInCenterTypeEvo;

import java.util.List;

/**
 * Any map implementing IWaypointMapEvo must also provide every method declared here, since that
 * interface extends this one.
 */
public interface MapInterfaceEvo {

    /**
     * 地图的基础动作
     */
    boolean initMapToNetLocation(IxtetoLatLng latLng);

    /**
     * Unlike initMapToNetLocation, this takes no coordinate and returns nothing, so the caller
     * gets no signal whether centring succeeded.
     */
    void initMapToPhoneLocation();

    /**
     * The phone position uses IxtetoLatLng, while the home marker and track points take
     * IxtetoGPSLatLng.
     */
    void setPhoneLocation(IxtetoLatLng ixtetoLatLng);

    /**
     * 设置指南针角度
     */
    void setCompassRotateDegree(float degrees);

    /**
     * 更新Home点
     *
     * @param ixtetoLatLng 当前home点位置
     */
    void updateHomeMarker(IxtetoGPSLatLng ixtetoLatLng);

    /**
     * 添加飞机飞行轨迹点
     */
    void addDroneLocation(IxtetoGPSLatLng latLng);

    /**
     * 清除飞机飞行轨迹
     */

    void clearFlyRouteLine();

    /**
     * 地图是否可以编辑
     */
    boolean missionEditEnable();

    /**
     * 更新飞机航向角
     */

    void updateDroneYaw(double yaw, boolean isAnimation);

    /**
     * @param planningPathList 规划航线
     */

    void updatePathPlanningLine(List<IxtetoLatLng> planningPathList);

    /**
     * 画强制落点的Marker
     */
    void addForceLandingMarker(double lat, double lng);

    /**
     * 画禁飞区
     */
    void addNFZ(double lat, double lng);

    /**
     * 设置marker选中状态
     */
    void markerSelected(MarkerType markerType, int index, boolean mSelected);

    /**
     * 画插入航点
     */
    void addInsertPoint();

    /**
     * 移除插入航点
     */
    void removeInsertPoint();

    /**
     * 切换地图的位置
     */
    void changeLocation(LocationInCenterTypeEvo locationInCenterType);

    /**
     * 清除地图上的所有标记
     */
    void clear();
}
