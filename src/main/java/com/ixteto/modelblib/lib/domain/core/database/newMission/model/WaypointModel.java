/*
 * Holds one waypoint's editable state (position, heights, speed, turn radius, POI link, zoom) plus
 * a single action list that mixes waypoint actions with segment actions, told apart by
 * CameraActionType.isWayAction. The segment helpers use the first item for which isWayAction is
 * true; the waypoint helpers work on the remaining items in list order. toEntity copies the scalar
 * fields to a WaypointEntity but leaves out the action list, maxRadius, flyLength and flyTime.
 * clone gives the copy its own list of cloned items.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.model;

import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.WaypointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WaypointModel implements Model<WaypointEntity>, Cloneable {
    private Long id;
    private MissionActionType missionActionType = MissionActionType.ARC;
    private float altitude;
    @Deprecated
    private int hoverTime = 10;
    private float speed = 5;
    private int turnRadius = 0;

    //编辑页面经纬度
    private double latitude;
    private double longitude;

    /**
     * 当heightPriority为1：航点高度
     * 当heightPriority为0：相对home点高度
     */
    private int heightPriority;



    /**
     * 对于航线拐点以外的航点
     * POI:指向POI的ID
     */
    private int poiIndex = -1;

    /**
     * 同一航点可能包含1个或多个行为
     * 设置录像|照片|拍摄间隔
     * 悬停|偏航角|云台俯仰
     * 焦距|创建多入口
     */
    private List<CameraActionItem> missionActions = new ArrayList<>();
    @Deprecated
    private MissionCircleDirection circleDirection = MissionCircleDirection.CLOCKWISE;

    private int maxRadius = 0;
    private float height = 60;
    @Deprecated
    private float circleRadius;
    @Deprecated
    private int circleNumbers;

    /**
     * 镜头变倍
     */
    private int zoom;
    public WaypointModel() {
        missionActions.clear();
    }

    /**
     * 返回航向角
     */
    public float getPointHeading(){
        // With no segment action the heading falls back to 180; otherwise the segment action's
        // drone yaw is returned, whatever its heading control is.
        CameraActionItem actionItem = getSegmentAction();
        float result = 180;
        if (actionItem != null)  {
            result = actionItem.getDroneYaw();
        }
        return result;
    }

    public int getMaxRadius() {
        return maxRadius;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public MissionActionType getMissionActionType() {
        return missionActionType;
    }

    public void setMissionActionType(MissionActionType missionActionType) {
        this.missionActionType = missionActionType;
    }

    public int getHoverTime() {
        return hoverTime;
    }

    public void setHoverTime(int hoverTime) {
        this.hoverTime = hoverTime;
    }



    public List<CameraActionItem> getMissionActions() {
        return missionActions;
    }

    public void setMissionActions(List<CameraActionItem> missionActions) {
        this.missionActions = missionActions;
    }

    public DroneHeadingControl getDroneHead() {
        CameraActionItem action = getSegmentAction();
        //无航段行为时机头跟随航线方向
        return action != null ? action.getDroneHeadingControl() : DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;

    }

    /**
     * 获取航点拥有的行为
     */
    public List<CameraActionItem> getWayPointActions() {
        // The returned list is new, but its items are the same objects held in missionActions. If
        // none of them is selected, the first is marked selected as a side effect. For example,
        // with [segment S, photo A, hover B] and nothing selected, the result is [A, B] and A
        // becomes selected.
        List<CameraActionItem> list = new ArrayList<>();
        for (CameraActionItem action : missionActions) {
            if (!CameraActionType.isWayAction(action.getCameraActionType())) {
                list.add(action);
            }
        }
        if (!list.isEmpty()) {
            boolean isExist = false;
            for (CameraActionItem action : list) {
                if (action.isSelected()) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                list.get(0).setSelected(true);
            }
        }
        return list;
    }

    //清除航点行为 保留航段行为
    public void clearWayPointAction(){
        List<CameraActionItem> wayPointActions = getWayPointActions();
        // removeAll drops every element equal to one of the waypoint actions, so only segment
        // actions remain.
        missionActions.removeAll(wayPointActions);

    }




    public CameraActionItem getCameraActionByIndex(int index) {
        // The index counts waypoint actions only. With [S, A, B], index 1 gives B and index 2
        // gives null; a negative index makes list.get throw.
        List<CameraActionItem> list = getWayPointActions();
        if (index < list.size()) {
            return list.get(index);
        } else {
            return null;
        }

    }

    //过滤选项
    public synchronized void deleteCameraActionByIndex(int index) {
        // Filters the same way as getWayPointActions but does not change the selection.
        // remove(Object) then takes out the first element equal to the chosen item.
        List<CameraActionItem> list = new ArrayList<>();
        for (CameraActionItem action : missionActions) {
            if (!CameraActionType.isWayAction(action.getCameraActionType())) {
                list.add(action);
            }
        }
        if (list.size() > 0) {
            // Only indexes at or above the size are guarded; a negative index throws from
            // list.get.
            if (index < list.size()) {
                missionActions.remove(list.get(index));
            }
        }
    }

    public CameraActionItem getSegmentAction() {
        // Returns the first segment action in list order, or null when the list holds none.
        for (CameraActionItem item : missionActions) {
            if (CameraActionType.isWayAction(item.getCameraActionType())) {
                return item;
            }
        }
        return null;
    }

    public void deleteSegmentAction() {
        for (CameraActionItem item : missionActions) {
            if (CameraActionType.isWayAction(item.getCameraActionType())) {
                missionActions.remove(item);
                // The break stops the loop right after the removal. Continuing to iterate over a
                // list that has just been changed would throw ConcurrentModificationException, so
                // only the first segment action is ever deleted.
                break;
            }
        }
    }


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public MissionCircleDirection getCircleDirection() {
        return circleDirection;
    }

    public void setCircleDirection(MissionCircleDirection circleDirection) {
        this.circleDirection = circleDirection;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public int getCircleNumbers() {
        return circleNumbers;
    }

    public void setCircleNumbers(int circleNumbers) {
        this.circleNumbers = circleNumbers;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    //航点高度
    public float getAltitude() {
        return altitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public int getPoiIndex() {
        return poiIndex;
    }

    public void setPoiIndex(int poiIndex) {
        this.poiIndex = poiIndex;
    }

    /**
     * 航段包含飞行的总距离 不包括行驶到航段的距离
     */
    private double flyLength;

    /**
     * 航段包含飞行的总时间 不包括行驶到航段的时间
     */
    private double flyTime;

    public double getFlyLength() {
        return flyLength;
    }

    public void setFlyLength(double flyLength) {
        this.flyLength = flyLength;
    }

    public double getFlyTime() {
        return flyTime;
    }

    public void setFlyTime(double flyTime) {
        this.flyTime = flyTime;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }



    public int getHeightPriority() {
        return heightPriority;
    }

    public void setHeightPriority(int heightPriority) {
        this.heightPriority = heightPriority;
    }

    public int getTurnRadius() {
        return turnRadius;
    }

    public void setTurnRadius(int turnRadius) {
        this.turnRadius = turnRadius;
    }

    @Override
    public WaypointEntity toEntity() {
        // The entity gets no action list, maxRadius, flyLength or flyTime, so those values are
        // lost unless they are stored elsewhere.
        WaypointEntity entity = new WaypointEntity();
        entity.setId(id);
        entity.setAltitude(altitude);
        entity.setMissionActionType(missionActionType);
        entity.setHoverTime(hoverTime);
        entity.setSpeed(speed);
        entity.setTurnRadius(turnRadius);
        entity.setHeightPriority(heightPriority);
        entity.setLatitude(latitude);
        entity.setLongitude(longitude);
        entity.setHeight(height);
        entity.setPoiIndex(poiIndex);
        entity.setZoom(zoom);
        entity.setCircleDirection(circleDirection);
        entity.setCircleRadius(circleRadius);
        entity.setCircleNumbers(circleNumbers);
        return entity;
    }
    @Override
    public WaypointModel clone() {
        WaypointModel model = null;
        try {
            // super.clone copies every field shallowly, including the reference to missionActions.
            // The list is replaced below so the two models do not share items. Because the class
            // implements Cloneable, the catch only satisfies the checked exception.
            model = (WaypointModel) super.clone();
            List<CameraActionItem> actionItems = new ArrayList<>();
            // An empty source list still gives the copy a fresh empty list rather than a shared
            // one.
            if (CollectionUtil.isNotEmpty(this.missionActions)) {
                for (CameraActionItem action : missionActions) {
                    actionItems.add(action.clone());
                }
            }
            model.setMissionActions(actionItems);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WaypointModel)) return false;
        WaypointModel that = (WaypointModel) o;
        // Only a subset of fields is compared: turnRadius, heightPriority, poiIndex, maxRadius,
        // the circle fields and the fly fields are ignored. Double.compare and Float.compare treat
        // NaN as equal to NaN and 0.0 as different from -0.0.
        return getHoverTime() == that.getHoverTime() &&
                Double.compare(that.getLatitude(), getLatitude()) == 0 &&
                Double.compare(that.getLongitude(), getLongitude()) == 0 &&
                Float.compare(that.getHeight(), getHeight()) == 0 &&
                Float.compare(that.getAltitude(), getAltitude()) == 0 &&
                Float.compare(that.getSpeed(), getSpeed()) == 0 &&
                Objects.equals(getId(), that.getId()) &&
                getMissionActionType() == that.getMissionActionType() &&
                Objects.equals(getMissionActions(), that.getMissionActions())&&
                getZoom()==that.getZoom();
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so the two methods must change together. Because every
        // field is mutable, the hash shifts when a model held in a hash-based collection is
        // edited.
        return Objects.hash(getId(), getMissionActionType(), getHoverTime(), getMissionActions(), getLatitude(), getLongitude(), getHeight(), getAltitude(), getSpeed(),getZoom());
    }
}
