/*
 * Builds the WaypointMultiItem view models for the waypoint settings list. Each item is a typed
 * container whose item list holds MultiOneRowModel rows in a fixed order. Every row gets a
 * localized title from ResourcesUtils, plus either a spinner index taken from an enum value or a
 * progress value passed straight through from the caller. Action builders tag their items
 * WAYPOINT_ITEM_TYPE_POINT_ACTION and camera builders tag theirs WAYPOINT_ITEM_TYPE_CAMERA_ACTION.
 * getCameraContentItem maps a CameraActionType to one of the five camera builders. The class keeps
 * no fields, and each builder constructs a new item per call.
 */
package com.ixteto.modelb.view.newMission.setting.adapter;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.model.MultiOneRowModel;
import com.ixteto.modelb.view.newMission.setting.model.WaypointMultiItem;
import com.ixteto.modelb.view.newMission.setting.model.WaypointSettingItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;

public class MissionSettingItemUtils {

    /**
     * Builds a single-row action item. The row-0 spinner index is FLY_OVER's value, and that index
     * is the only thing separating it from the hover item, which has the same type.
     */
    public static WaypointMultiItem getFlyOverActionItem() {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel actionSpinnerItem = new MultiOneRowModel();
        actionSpinnerItem.setTitle(ResourcesUtils.getString(R.string.mission_waypoint_action));
        actionSpinnerItem.setSpinnerSelectedIndex(MissionActionType.FLY_OVER.getValue());
        missionItem.getItemList().add(actionSpinnerItem);
        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_POINT_ACTION);
        return missionItem;
    }

    /**
     * Produces four rows: an action spinner set to ARC, a direction spinner set to
     * direction.getValue(), then circle count and radius as raw progress values. A null direction
     * throws NullPointerException before any row is added.
     */
    public static WaypointMultiItem getCircleActionItem(MissionCircleDirection direction,
                                                        int circleCount, int radius) {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel actionSpinnerItem = new MultiOneRowModel();
        actionSpinnerItem.setTitle(ResourcesUtils.getString(R.string.mission_waypoint_action));
        actionSpinnerItem.setSpinnerSelectedIndex(MissionActionType.ARC.getValue());
        MultiOneRowModel circleSpinnerItem = new MultiOneRowModel();
        circleSpinnerItem.setTitle(ResourcesUtils.getString(R.string.mission_waypoint_circle));
        circleSpinnerItem.setSpinnerSelectedIndex(direction.getValue());
        MultiOneRowModel circleCountItem = new MultiOneRowModel();
        circleCountItem.setTitle(ResourcesUtils.getString(R.string.circle_circle_count));
        circleCountItem.setProgress(circleCount);
        MultiOneRowModel circleRadiusItem = new MultiOneRowModel();
        circleRadiusItem.setTitle(ResourcesUtils.getString(R.string.circle_radius));
        circleRadiusItem.setProgress(radius);
        // The rows are appended only after all four are built, in a fixed order: action at 0,
        // direction at 1, count at 2, radius at 3.
        missionItem.getItemList().add(actionSpinnerItem);
        missionItem.getItemList().add(circleSpinnerItem);
        missionItem.getItemList().add(circleCountItem);
        missionItem.getItemList().add(circleRadiusItem);
        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_POINT_ACTION);
        return missionItem;
    }

    /**
     * Builds a single-row action item whose spinner index is HOVER's value. Apart from that index
     * it is identical to the fly-over item.
     */
    public static WaypointMultiItem getHoverActionItem() {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel actionSpinnerItem = new MultiOneRowModel();
        actionSpinnerItem.setTitle(ResourcesUtils.getString(R.string.mission_waypoint_action));
        actionSpinnerItem.setSpinnerSelectedIndex(MissionActionType.HOVER.getValue());
        missionItem.getItemList().add(actionSpinnerItem);
        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_POINT_ACTION);
        return missionItem;
    }

    /**
     * Produces two rows, height at index 0 and speed at index 1, both stored as progress. No pitch
     * row is created here.
     */
    public static WaypointMultiItem getHeightSpeedPitchItem(int height, int speed) {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel heightSpeedItem = new MultiOneRowModel();
        heightSpeedItem.setTitle(ResourcesUtils.getString(R.string.mission_fly_height));
        heightSpeedItem.setProgress(height);
        MultiOneRowModel heightSpeedItem2 = new MultiOneRowModel();
        heightSpeedItem2.setTitle(ResourcesUtils.getString(R.string.mission_fly_speed));
        heightSpeedItem2.setProgress(speed);
        missionItem.getItemList().add(heightSpeedItem);
        missionItem.getItemList().add(heightSpeedItem2);
        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_HEIGHT_SPEED);
        return missionItem;
    }

    /**
     * Builds one row with only a title; no spinner index or progress is set on it.
     */
    public static WaypointMultiItem getAddCameraItem() {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel actionSpinnerItem = new MultiOneRowModel();
        actionSpinnerItem.setTitle(ResourcesUtils.getString(R.string.mission_add_action));
        missionItem.getItemList().add(actionSpinnerItem);
        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_ADD_CAMERA);
        return missionItem;
    }

    /**
     * Uses the layout shared by all five camera builders: a title formatted with actionNum, gimbal
     * pitch, drone heading, then a camera-action spinner. Here the spinner is NONE's value and
     * nothing follows it, so the item has exactly four rows.
     */
    public static WaypointMultiItem getNoCameraActionItem(int actionNum,
                                                          int gimbalPitch, int diffHeading) {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel titleItem = new MultiOneRowModel();
        // mission_actions is a format resource with actionNum substituted in. For example,
        // actionNum 3 yields that string with 3 filled in.
        titleItem.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNum));
        missionItem.getItemList().add(titleItem);
        MultiOneRowModel pitchItem = new MultiOneRowModel();
        pitchItem.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        pitchItem.setProgress(gimbalPitch);
        missionItem.getItemList().add(pitchItem);
        MultiOneRowModel headingItem = new MultiOneRowModel();
        headingItem.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        headingItem.setProgress(diffHeading);
        missionItem.getItemList().add(headingItem);
        MultiOneRowModel cameraItem = new MultiOneRowModel();
        cameraItem.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        cameraItem.setSpinnerSelectedIndex(CameraActionType.NONE.getValue());
        missionItem.getItemList().add(cameraItem);
        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return missionItem;
    }

    /**
     * Uses the same four rows as the no-action item, differing only in that the spinner index is
     * TAKE_PHOTO's value.
     */
    public static WaypointMultiItem getTakePhotoItem(int actionNum, int gimbalPitch,int diffHeading) {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel titleItem = new MultiOneRowModel();
        titleItem.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNum));
        missionItem.getItemList().add(titleItem);
        MultiOneRowModel pitchItem = new MultiOneRowModel();
        pitchItem.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        pitchItem.setProgress(gimbalPitch);
        missionItem.getItemList().add(pitchItem);
        MultiOneRowModel headingItem = new MultiOneRowModel();
        headingItem.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        headingItem.setProgress(diffHeading);
        missionItem.getItemList().add(headingItem);
        MultiOneRowModel cameraItem = new MultiOneRowModel();
        cameraItem.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        cameraItem.setSpinnerSelectedIndex(CameraActionType.TAKE_PHOTO.getValue());
        missionItem.getItemList().add(cameraItem);
        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return missionItem;
    }

    /**
     * Builds the common four rows, plus a fifth video-time row only when isHDREnable is true. When
     * HDR is off, videoTime is not used at all.
     */
    public static WaypointMultiItem getRecordModel(int actionNum, int gimbalPitch, int diffHeading, boolean isHDREnable,int videoTime) {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel titleItem = new MultiOneRowModel();
        titleItem.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNum));
        missionItem.getItemList().add(titleItem);
        MultiOneRowModel pitchItem = new MultiOneRowModel();
        pitchItem.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        pitchItem.setProgress(gimbalPitch);
        missionItem.getItemList().add(pitchItem);
        MultiOneRowModel headingItem = new MultiOneRowModel();
        headingItem.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        headingItem.setProgress(diffHeading);
        missionItem.getItemList().add(headingItem);

        MultiOneRowModel cameraItem = new MultiOneRowModel();
        cameraItem.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        // With HDR on, the spinner index is the literal 2 rather than RECORD's enum value, so the
        // index and the enum value differ in that case.
        cameraItem.setSpinnerSelectedIndex(isHDREnable ? 2 : CameraActionType.RECORD.getValue());
        missionItem.getItemList().add(cameraItem);
        if (isHDREnable) {
            MultiOneRowModel hdrTimeItem = new MultiOneRowModel();
            hdrTimeItem.setTitle(ResourcesUtils.getString(R.string.record_video_times));
            hdrTimeItem.setProgress(videoTime);
            missionItem.getItemList().add(hdrTimeItem);
        }
        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return missionItem;
    }

    /**
     * Builds the common four rows plus an interval row from timeLapsed, and appends a sixth
     * video-time row when HDR is on. For example, HDR false gives 5 rows and HDR true gives 6.
     */
    public static WaypointMultiItem getTimeLapsedModel(int actionNum, int gimbalPitch,
                                                       int diffHeading, boolean isHDREnable,
                                                       int timeLapsed, int videoTime) {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel titleItem = new MultiOneRowModel();
        titleItem.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNum));
        missionItem.getItemList().add(titleItem);
        MultiOneRowModel pitchItem = new MultiOneRowModel();
        pitchItem.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        pitchItem.setProgress(gimbalPitch);
        missionItem.getItemList().add(pitchItem);
        MultiOneRowModel headingItem = new MultiOneRowModel();
        headingItem.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        headingItem.setProgress(diffHeading);
        missionItem.getItemList().add(headingItem);
        MultiOneRowModel cameraItem = new MultiOneRowModel();
        cameraItem.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        // With HDR on, the spinner index is the literal 1 instead of TIMELAPSE's enum value.
        cameraItem.setSpinnerSelectedIndex(isHDREnable ? 1 : CameraActionType.TIMELAPSE.getValue());
        missionItem.getItemList().add(cameraItem);
        // The interval row is added before the optional HDR row, so it sits at index 4 whether HDR
        // is on or off.
        MultiOneRowModel timeLapseItem = new MultiOneRowModel();
        timeLapseItem.setTitle(ResourcesUtils.getString(R.string.take_photo_lapse));
        timeLapseItem.setProgress(timeLapsed);
        missionItem.getItemList().add(timeLapseItem);

        if (isHDREnable) {
            MultiOneRowModel hdrTimeItem = new MultiOneRowModel();
            hdrTimeItem.setTitle(ResourcesUtils.getString(R.string.take_photo_video_times));
            hdrTimeItem.setProgress(videoTime);
            missionItem.getItemList().add(hdrTimeItem);
        }

        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return missionItem;
    }

    /**
     * Builds five rows, with distance in the fifth row as progress under the same title resource
     * the time-lapse interval row uses. HDR is not considered here.
     */
    public static WaypointMultiItem getDistanceLapsedModel(int actionNum, int gimbalPitch,
                                                          int diffHeading, int distance) {
        WaypointMultiItem missionItem = new WaypointMultiItem();
        MultiOneRowModel titleItem = new MultiOneRowModel();
        titleItem.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNum));
        missionItem.getItemList().add(titleItem);
        MultiOneRowModel pitchItem = new MultiOneRowModel();
        pitchItem.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        pitchItem.setProgress(gimbalPitch);
        missionItem.getItemList().add(pitchItem);
        MultiOneRowModel headingItem = new MultiOneRowModel();
        headingItem.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        headingItem.setProgress(diffHeading);
        missionItem.getItemList().add(headingItem);
        MultiOneRowModel cameraItem = new MultiOneRowModel();
        cameraItem.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        cameraItem.setSpinnerSelectedIndex(CameraActionType.DISTANCE.getValue());
        missionItem.getItemList().add(cameraItem);
        MultiOneRowModel distanceItem = new MultiOneRowModel();
        distanceItem.setTitle(ResourcesUtils.getString(R.string.take_photo_lapse));
        distanceItem.setProgress(distance);
        missionItem.getItemList().add(distanceItem);
        missionItem.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return missionItem;
    }

    /**
     * delayOrDistance feeds the time-lapse interval or the distance row, depending on type.
     * videoTime and isHDREnable reach only the TIMELAPSE and RECORD builders. For example,
     * DISTANCE with delayOrDistance 20 yields a five-row item whose last progress is 20, and
     * videoTime and HDR are ignored.
     */
    public static WaypointMultiItem getCameraContentItem(CameraActionType type,
                                                         boolean isHDREnable,
                                                         int delayOrDistance,
                                                         int videoTime,
                                                         int actionNum,
                                                         int gimbalPitch,
                                                         int droneHeading) {
        // Switching on a null type throws NullPointerException. Any constant not listed falls to
        // default and returns null, so callers get no item for it.
        switch (type) {
            case TAKE_PHOTO:
                return getTakePhotoItem(actionNum, gimbalPitch, droneHeading);
            case NONE:
                return getNoCameraActionItem(actionNum, gimbalPitch, droneHeading);
            case TIMELAPSE:
                return getTimeLapsedModel(actionNum, gimbalPitch, droneHeading, isHDREnable, delayOrDistance,videoTime);
            case RECORD:
                return getRecordModel(actionNum, gimbalPitch, droneHeading, isHDREnable,videoTime);
            case DISTANCE:
                return getDistanceLapsedModel(actionNum, gimbalPitch, droneHeading, delayOrDistance);
            default:
                return null;
        }
    }

    /**
     * Builds one row carrying only latitude and longitude, with no title set, tagged as a
     * coordinate item.
     */
    public static WaypointMultiItem getCoordinateItem(double latitude, double longitude) {
        WaypointMultiItem coordinate = new WaypointMultiItem();
        MultiOneRowModel coordinateItem = new MultiOneRowModel();
        coordinateItem.setLatitude(latitude);
        coordinateItem.setLongitude(longitude);
        coordinate.getItemList().add(coordinateItem);
        coordinate.setType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_COORDINATE);
        return coordinate;
    }
}
