/*
 * Static factories that build the rows of a waypoint settings list. Each creates a
 * WaypointMultiItemEvo, appends MultiOneRowModelEvo rows in a fixed order and tags the item with a
 * WaypointSettingItemTypeEvo. A row carries a title read from string resources plus either a
 * spinner index or a progress value; coordinate rows carry latitude and longitude instead.
 * Camera-action items share a four-row prefix: the action number title, gimbal pitch, aircraft
 * heading and the camera spinner. getCameraContentItem picks the matching builder from a
 * CameraActionType.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.adapter;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.model.MultiOneRowModelEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.model.WaypointMultiItemEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.model.WaypointSettingItemTypeEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;

/**
 * 添加航点类型
 */
public class MissionSettingItemUtilsEvo {

    /**
     * 获取飞过航点数据
     *
     * @return 飞过航点数据
     */
    public static WaypointMultiItemEvo getFlyOverActionItem() {
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();
        MultiOneRowModelEvo pointModel = new MultiOneRowModelEvo();
        pointModel.setTitle(ResourcesUtils.getString(R.string.mission_waypoint_action));
        // The spinner index is taken directly from MissionActionType.FLY_OVER.getValue(), so the
        // spinner's entries are assumed to follow that enum's value numbering.
        pointModel.setSpinnerSelectedIndex(MissionActionType.FLY_OVER.getValue());
        // A fly-over item has exactly one row, the action spinner, with no extra parameters.
        itemEvo.getItemList().add(pointModel);
        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_POINT_ACTION);
        return itemEvo;
    }

    /**
     * 获取 环绕航点数据
     *
     * @return 环绕航点数据
     */
    public static WaypointMultiItemEvo getCircleActionItem(MissionCircleDirection circleDirection, int cicleCycleCount, int circleRadius) {
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();
        // 选中 环绕航点
        MultiOneRowModelEvo pointModel = new MultiOneRowModelEvo();
        pointModel.setTitle(ResourcesUtils.getString(R.string.mission_waypoint_action));
        // Same action row as the fly-over item; only the spinner index changes, here to ARC's
        // value.
        pointModel.setSpinnerSelectedIndex(MissionActionType.ARC.getValue());
        // 环绕方向
        MultiOneRowModelEvo circleModel = new MultiOneRowModelEvo();
        circleModel.setTitle(ResourcesUtils.getString(R.string.mission_waypoint_circle));
        // The direction's enum value becomes the spinner index. A null circleDirection throws a
        // NullPointerException here, before the item is returned.
        circleModel.setSpinnerSelectedIndex(circleDirection.getValue());
        // 环绕圈数
        MultiOneRowModelEvo circlecycleModelEvo = new MultiOneRowModelEvo();
        circlecycleModelEvo.setTitle(ResourcesUtils.getString(R.string.circle_circle_count));
        // The cycle count and radius are stored as given, with no range check, so any bounds must
        // be applied by the caller or the view.
        circlecycleModelEvo.setProgress(cicleCycleCount);
        // 环绕半径
        MultiOneRowModelEvo radiusModel = new MultiOneRowModelEvo();
        radiusModel.setTitle(ResourcesUtils.getString(R.string.circle_radius));
        radiusModel.setProgress(circleRadius);

        // Rows are added only after all four are built, in the order action, direction, cycle
        // count, radius. Rows carry no id besides their title, so this order decides which row
        // sits at each index.
        itemEvo.getItemList().add(pointModel);
        itemEvo.getItemList().add(circleModel);
        itemEvo.getItemList().add(circlecycleModelEvo);
        itemEvo.getItemList().add(radiusModel);
        // Fly-over, circle and hover items all share this type. The type alone cannot tell them
        // apart; the first row's spinner index and the row count (1, 4 or 2) can.
        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_POINT_ACTION);
        return itemEvo;
    }

    /**
     * 获取 航点悬停数据
     *
     * @return 航点悬停数据
     */
    public static WaypointMultiItemEvo getHoverActionItem(int defaultHoverTime) {
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();
        // 航点悬停
        MultiOneRowModelEvo pointModelEvo = new MultiOneRowModelEvo();
        pointModelEvo.setTitle(ResourcesUtils.getString(R.string.mission_waypoint_action));
        pointModelEvo.setSpinnerSelectedIndex(MissionActionType.HOVER.getValue());
        // 悬停时间
        MultiOneRowModelEvo hoverModelEvo = new MultiOneRowModelEvo();
        hoverModelEvo.setTitle(ResourcesUtils.getString(R.string.hover_time));

        // The hover time is stored unchanged; nothing here clamps it or converts its unit.
        hoverModelEvo.setProgress(defaultHoverTime);

        itemEvo.getItemList().add(pointModelEvo);
        itemEvo.getItemList().add(hoverModelEvo);
        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_POINT_ACTION);

        return itemEvo;
    }

    /**
     * 获取高度、速度数据
     *
     * @return 数据
     */
    public static WaypointMultiItemEvo getHeightSpeedPitchItem(int height, int speed) {
        // Only two rows are built, height first and speed second, both as progress values.
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();
        // 高度
        MultiOneRowModelEvo flyHeightModel = new MultiOneRowModelEvo();
        flyHeightModel.setTitle(ResourcesUtils.getString(R.string.mission_fly_height));
        flyHeightModel.setProgress(height);

        MultiOneRowModelEvo flySpeedModel = new MultiOneRowModelEvo();
        flySpeedModel.setTitle(ResourcesUtils.getString(R.string.mission_fly_speed));
        flySpeedModel.setProgress(speed);

        itemEvo.getItemList().add(flyHeightModel);
        itemEvo.getItemList().add(flySpeedModel);
        // This item has its own type, so it is not mixed up with the waypoint action items above.
        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_HEIGHT_SPEED);

        return itemEvo;
    }

    /**
     * 获取 添加相机item
     *
     * @return 数据
     */
    public static WaypointMultiItemEvo getAddCameraItem() {
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();
        // This row sets only a title, with no spinner index or progress, so it is just a label for
        // the add-action entry.
        MultiOneRowModelEvo pointModel = new MultiOneRowModelEvo();
        pointModel.setTitle(ResourcesUtils.getString(R.string.mission_add_action));
        itemEvo.getItemList().add(pointModel);

        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_ADD_CAMERA);
        return itemEvo;
    }

    /**
     * 获取 无相机动作 item
     *
     * @return 数据
     */
    public static WaypointMultiItemEvo getNoCameraActionItem(int actionNumber, int pitch, int heading) {
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();

        MultiOneRowModelEvo contentActionModel = new MultiOneRowModelEvo();
        // actionNumber is passed as a format argument to the mission_actions string. For example,
        // 3 is inserted wherever that string's placeholder sits, numbering this action in its
        // title.
        contentActionModel.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNumber));
        itemEvo.getItemList().add(contentActionModel);

        // 云台俯仰角
        MultiOneRowModelEvo gimbalPitchRotationModel = new MultiOneRowModelEvo();
        gimbalPitchRotationModel.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        // Pitch and heading are stored raw as progress values, the same way in every camera-action
        // builder below.
        gimbalPitchRotationModel.setProgress(pitch);
        itemEvo.getItemList().add(gimbalPitchRotationModel);

        // 飞机航向
        MultiOneRowModelEvo aircraftHeadingModel = new MultiOneRowModelEvo();
        aircraftHeadingModel.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        aircraftHeadingModel.setProgress(heading);
        itemEvo.getItemList().add(aircraftHeadingModel);

        // 相机
        MultiOneRowModelEvo cameraModel = new MultiOneRowModelEvo();
        cameraModel.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        // The NONE value makes the camera spinner show that no camera action is chosen. Every
        // camera-action item ends here with four rows.
        cameraModel.setSpinnerSelectedIndex(CameraActionType.NONE.getValue());
        itemEvo.getItemList().add(cameraModel);
        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return itemEvo;
    }

    /**
     * 获取 拍照 item
     *
     * @return 数据
     */
    public static WaypointMultiItemEvo getTakePhotoItem(int actionNumber, int pitch, int heading) {
        // This builds the same four rows as the no-camera item; only the camera spinner index
        // differs, set to TAKE_PHOTO's value.
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();

        MultiOneRowModelEvo contentActionModel = new MultiOneRowModelEvo();
        contentActionModel.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNumber));
        itemEvo.getItemList().add(contentActionModel);

        // 云台俯仰角
        MultiOneRowModelEvo gimbalPitchRotationModel = new MultiOneRowModelEvo();
        gimbalPitchRotationModel.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        gimbalPitchRotationModel.setProgress(pitch);
        itemEvo.getItemList().add(gimbalPitchRotationModel);

        // 飞机航向
        MultiOneRowModelEvo aircraftHeadingModel = new MultiOneRowModelEvo();
        aircraftHeadingModel.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        aircraftHeadingModel.setProgress(heading);
        itemEvo.getItemList().add(aircraftHeadingModel);

        // 相机
        MultiOneRowModelEvo cameraModel = new MultiOneRowModelEvo();
        cameraModel.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        cameraModel.setSpinnerSelectedIndex(CameraActionType.TAKE_PHOTO.getValue());
        itemEvo.getItemList().add(cameraModel);
        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return itemEvo;
    }

    /**
     * 获取 录像 item
     *
     * @return 数据
     */
    public static WaypointMultiItemEvo getRecordModel(int actionNumber, int pitch, int heading, boolean isLastModel, int videoTime) {
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();

        MultiOneRowModelEvo contentActionModel = new MultiOneRowModelEvo();
        // Recording shares the four-row camera prefix; whether a fifth row is added depends on
        // isLastModel.
        contentActionModel.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNumber));
        itemEvo.getItemList().add(contentActionModel);

        // 云台俯仰角
        MultiOneRowModelEvo gimbalPitchRotationModel = new MultiOneRowModelEvo();
        gimbalPitchRotationModel.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        gimbalPitchRotationModel.setProgress(pitch);
        itemEvo.getItemList().add(gimbalPitchRotationModel);

        // 飞机航向
        MultiOneRowModelEvo aircraftHeadingModel = new MultiOneRowModelEvo();
        aircraftHeadingModel.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        aircraftHeadingModel.setProgress(heading);
        itemEvo.getItemList().add(aircraftHeadingModel);

        // 相机
        MultiOneRowModelEvo cameraModel = new MultiOneRowModelEvo();
        cameraModel.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        // When isLastModel is true, the spinner index is the literal 2 rather than RECORD's enum
        // value. The two may differ, so this branch decides which entry is shown.
        cameraModel.setSpinnerSelectedIndex(isLastModel ? 2 : CameraActionType.RECORD.getValue());
        itemEvo.getItemList().add(cameraModel);

        // 录制时间
        if (isLastModel) {
            MultiOneRowModelEvo videoTimeModel = new MultiOneRowModelEvo();
            videoTimeModel.setTitle(ResourcesUtils.getString(R.string.record_video_times));
            videoTimeModel.setProgress(videoTime);
            itemEvo.getItemList().add(videoTimeModel);
        }

        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return itemEvo;
    }

    /**
     * 获取 定时拍照 item
     *
     * @return 数据
     */
    public static WaypointMultiItemEvo getTimeLapsedModel(int actionNumber, int pitch, int heading, boolean isLastModel, int takePhotoLapseTime, int videoTime) {
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();

        MultiOneRowModelEvo contentActionModel = new MultiOneRowModelEvo();
        contentActionModel.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNumber));
        itemEvo.getItemList().add(contentActionModel);

        // 云台俯仰角
        MultiOneRowModelEvo gimbalPitchRotationModel = new MultiOneRowModelEvo();
        gimbalPitchRotationModel.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        gimbalPitchRotationModel.setProgress(pitch);
        itemEvo.getItemList().add(gimbalPitchRotationModel);

        // 飞机航向
        MultiOneRowModelEvo aircraftHeadingModel = new MultiOneRowModelEvo();
        aircraftHeadingModel.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        aircraftHeadingModel.setProgress(heading);
        itemEvo.getItemList().add(aircraftHeadingModel);

        // 相机
        MultiOneRowModelEvo cameraModel = new MultiOneRowModelEvo();
        cameraModel.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        // As in the recording builder, isLastModel swaps in a literal index, here 1, instead of
        // TIMELAPSE's enum value.
        cameraModel.setSpinnerSelectedIndex(isLastModel ? 1 : CameraActionType.TIMELAPSE.getValue());
        itemEvo.getItemList().add(cameraModel);

        // 定时拍照间隔
        MultiOneRowModelEvo timeLapsedModel = new MultiOneRowModelEvo();
        timeLapsedModel.setTitle(ResourcesUtils.getString(R.string.take_photo_lapse));
        timeLapsedModel.setProgress(takePhotoLapseTime);
        itemEvo.getItemList().add(timeLapsedModel);

        // 录制时间
        if (isLastModel) {
            MultiOneRowModelEvo videoTimeModel = new MultiOneRowModelEvo();
            // The title here is take_photo_video_times, not the record_video_times used by the
            // recording builder.
            videoTimeModel.setTitle(ResourcesUtils.getString(R.string.take_photo_video_times));
            videoTimeModel.setProgress(videoTime);
            itemEvo.getItemList().add(videoTimeModel);
        }

        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return itemEvo;
    }

    /**
     * 获取 定距拍照 item
     *
     * @return 数据
     */
    public static WaypointMultiItemEvo getDistanceLapsedModel(int actionNumber, int pitch, int heading, int takePhotoLapseDistance) {
        // The distance item always has exactly five rows; it takes no isLastModel flag and no
        // recording time.
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();

        MultiOneRowModelEvo contentActionModel = new MultiOneRowModelEvo();
        contentActionModel.setTitle(ResourcesUtils.getString(R.string.mission_actions, actionNumber));
        itemEvo.getItemList().add(contentActionModel);

        // 云台俯仰角
        MultiOneRowModelEvo gimbalPitchRotationModel = new MultiOneRowModelEvo();
        gimbalPitchRotationModel.setTitle(ResourcesUtils.getString(R.string.gimbal_pitch));
        gimbalPitchRotationModel.setProgress(pitch);
        itemEvo.getItemList().add(gimbalPitchRotationModel);

        // 飞机航向
        MultiOneRowModelEvo aircraftHeadingModel = new MultiOneRowModelEvo();
        aircraftHeadingModel.setTitle(ResourcesUtils.getString(R.string.drone_heading));
        aircraftHeadingModel.setProgress(heading);
        itemEvo.getItemList().add(aircraftHeadingModel);

        // 相机
        MultiOneRowModelEvo cameraModel = new MultiOneRowModelEvo();
        cameraModel.setTitle(ResourcesUtils.getString(R.string.mission_camera_action));
        cameraModel.setSpinnerSelectedIndex(CameraActionType.DISTANCE.getValue());
        itemEvo.getItemList().add(cameraModel);

        // 定距拍照间隔
        MultiOneRowModelEvo timeLapsedModel = new MultiOneRowModelEvo();
        // The distance interval reuses the take_photo_lapse title, the same title as the timed
        // interval row, so only the camera spinner index separates the two kinds of item.
        timeLapsedModel.setTitle(ResourcesUtils.getString(R.string.take_photo_lapse));
        timeLapsedModel.setProgress(takePhotoLapseDistance);
        itemEvo.getItemList().add(timeLapsedModel);

        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_CAMERA_ACTION);
        return itemEvo;
    }

    /**
     * @param type                类型,
     * @param isAddCameraModel    定时拍照或录像时是否添加录制时间项
     * @param takePhotoLapseTime  间隔时间或间隔距离
     * @param takePhotoLapseTime2 录制时间
     * @param actionNumber        动作编号
     * @param pitch               云台俯仰角
     * @param heading             飞机航向
     * @return 新数据
     */
    public static WaypointMultiItemEvo getCameraContentItem(CameraActionType type, boolean isAddCameraModel, int takePhotoLapseTime, int takePhotoLapseTime2, int actionNumber, int pitch, int heading) {
        // takePhotoLapseTime feeds the interval for TIMELAPSE and DISTANCE, and
        // takePhotoLapseTime2 feeds the recording time for TIMELAPSE and RECORD. NONE, TAKE_PHOTO
        // and DISTANCE ignore isAddCameraModel. A null type makes the switch throw a
        // NullPointerException.
        switch (type) {
            case NONE:
                return getNoCameraActionItem(actionNumber, pitch, heading);
            case TAKE_PHOTO:
                return getTakePhotoItem(actionNumber, pitch, heading);
            case TIMELAPSE:
                return getTimeLapsedModel(actionNumber, pitch, heading, isAddCameraModel, takePhotoLapseTime, takePhotoLapseTime2);
            case DISTANCE:
                return getDistanceLapsedModel(actionNumber, pitch, heading, takePhotoLapseTime);
            case RECORD:
                return getRecordModel(actionNumber, pitch, heading, isAddCameraModel, takePhotoLapseTime2);
        }
        // Any CameraActionType constant not listed above falls through to here, so callers get
        // null instead of an item.
        return null;
    }


    /**
     * 获取坐标item
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 数据
     */
    public static WaypointMultiItemEvo getCoordinateItem(double latitude, double longitude) {
        WaypointMultiItemEvo itemEvo = new WaypointMultiItemEvo();
        // A coordinate row gets no title, spinner index or progress; only the latitude and
        // longitude are set, as the given doubles.
        MultiOneRowModelEvo coordinateModel = new MultiOneRowModelEvo();
        coordinateModel.setLatitude(latitude);
        coordinateModel.setLongitude(longitude);
        itemEvo.getItemList().add(coordinateModel);
        // The coordinate item's type is distinct from the other item types, which lets a list show
        // it apart from the action and camera rows.
        itemEvo.setType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_COORDINATE);
        return itemEvo;
    }

}
