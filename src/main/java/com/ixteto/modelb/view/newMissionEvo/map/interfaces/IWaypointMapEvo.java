package com.ixteto.modelb.view.newMissionEvo.map.interfaces;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.sdk.mission.wp.MissionActionType;

/**
 * Waypoint editing on top of the base map contract. A drag arrives as start, move and stop with
 * float cursor coordinates, and only onMarkerDragStart returns a value. Edits are reported through
 * the listener given to setWaypointMissionListener. updateCircle takes only an X coordinate, and
 * waypointLatLngChanged addresses a point by index and MarkerType.
 */
public interface IWaypointMapEvo extends MapInterfaceEvo {

    /**
     * 删除航点的业务逻辑
     */
    void onDeleteButtonClick();

    /**
     * 通知地图UI显示航点
     */
    void drawWaypointMission(TaskModel taskModel);

    /**
     * 设置飞机定位信息
     */
    void setDroneLocation(IxtetoLatLng ixtetoLatLng);

    /**
     * 任务范围是否在禁飞区
     */
    boolean isMissionInNFZ();

    /**
     * 标记位置改变
     *
     * @param type       标记类型
     * @param cursorGpsX 地图X坐标
     */
    void updateCircle(MarkerType type, float cursorGpsX);


    /**
     * 标记位置改变
     *
     * @param cursorGpsX 地图X坐标
     * @param cursorGpsY 地图Y坐标
     */
    void onMarkerDrag(float cursorGpsX, float cursorGpsY);

    /**
     * 标记开始位置改变
     *
     * @param cursorGpsX 地图X坐标
     * @param cursorGpsY 地图Y坐标
     */
    boolean onMarkerDragStart(float cursorGpsX, float cursorGpsY);

    /**
     * 标记结束位置改变
     *
     * @param cursorGpsX 地图X坐标
     * @param cursorGpsY 地图Y坐标
     */
    void onMarkerDragStop(float cursorGpsX, float cursorGpsY);

    /**
     * 航线规划
     */
    void waypointsPlanning(IxtetoLatLng firstCameraLatLng);

    /**
     * 航点长度
     */

    int getWaypointSize();

    /**
     * 设置marker拖动监听
     */
    void setMarkerDragListener();

    /**
     * 任务监听
     */
    void setWaypointMissionListener(WaypointMissionListenerEvo missionListenerEvo);

    /**
     * 销毁
     */
    void destroy();

    /**
     * 更新到达航点动作
     */
    void updateWaypointAction(MissionActionType missionAction);

    /**
     * 航点转向角度
     */
    void updateWaypointCircleDirection(boolean forward);

    /**
     * 航点落点修改
     */
    void waypointLatLngChanged(double lat, double lng, int index, MarkerType markerType);

    /**
     * 移动任务中心点
     */
    void moveToMissionCenter();
}
