/*
 * Builds a form for route-wide waypoint mission settings (height, speed, altitude type, finish
 * action, signal-loss action, heading mode, camera action with its interval or distance, gimbal
 * pitch and weather mode) and hands the chosen values to a listener. Each cell's change listener
 * stores the new value in a field and sets that setting's "changed" flag and select icon, and the
 * user can also toggle those icons by hand. Limits and the current task come from the data-request
 * object given to the constructor. On confirm, a mission with no waypoints is saved at once, one
 * with waypoints but no flagged change just closes, and otherwise a dialog must be accepted before
 * saveSettingConfig packs values and flags into onOkBtnClick. updateWaypointMission loads an
 * existing mission back into the fields and cells.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.EmojiFilter;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.general.CommonEditCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionWeatherType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;
import com.ixteto.util.log.IxtetoLog;

import java.util.Arrays;
import java.util.List;

/**
 * A FrameLayout that inflates its own layout. It must be built with a non-null data-request
 * object, because initView reads flight limits from it during construction.
 */
public class MissionRouteSettingView extends FrameLayout {

    /**
     * Edit and spinner cells bound by ButterKnife in the constructor. Each one drives one working
     * field and one changed flag below.
     */
    @BindView(R.id.route_setting_height_item)
    CommonEditCell mHeightCell;
    @BindView(R.id.route_setting_speed_item)
    CommonEditCell mSpeedCell;
    @BindView(R.id.route_setting_camera_param_item)
    CommonEditCell mCameraParamCell;
    @BindView(R.id.route_setting_altitude_item)
    CommonSpinnerCell mAltitudeTypeCell;
    @BindView(R.id.route_setting_finish_action_item)
    CommonSpinnerCell mFinishActionCell;
    @BindView(R.id.route_setting_heading_item)
    CommonSpinnerCell mHeadingCell;
    @BindView(R.id.route_setting_loss_action_item)
    CommonSpinnerCell mLossActionCell;
    @BindView(R.id.route_setting_camera_action_item)
    CommonSpinnerCell mCameraActionCell;
    @BindView(R.id.route_setting_pitch_item)
    RouteGimbalPitchView mPitchCell;
    @BindView(R.id.route_setting_weather_action_item)
    CommonSpinnerCell mWeatherCell;
    @BindView(R.id.mission_name_edit)
    EditText mMissionNameEdit;

    /**
     * Select icons whose selected state mirrors the matching is...Change flag. A selected icon
     * marks that setting to be applied to the route.
     */
    @BindView(R.id.height_select_icon)
    ImageView mHeightSelectIcon;
    @BindView(R.id.speed_select_icon)
    ImageView mSpeedSelectIcon;
    @BindView(R.id.altitude_type_select_icon)
    ImageView mAltitudeTypeSelectIcon;
    @BindView(R.id.finish_action_select_icon)
    ImageView mFinishActionSelectIcon;
    @BindView(R.id.drone_heading_select_icon)
    ImageView mDroneHeadingSelectIcon;
    @BindView(R.id.loss_action_select_icon)
    ImageView mLossActionSelectIcon;
    @BindView(R.id.camera_action_select_icon)
    ImageView mCameraActionSelectIcon;
    @BindView(R.id.gimbal_pitch_select_icon)
    ImageView mPitchSelectIcon;
    @BindView(R.id.weather_model_select_icon)
    ImageView mWeatherSelectIcon;
    @BindView(R.id.camera_param_icon)
    ImageView mCameraParamIcon;

    /**
     * Created on the first confirm that needs it and reused afterwards.
     */
    private NotificationDialog mConfirmDialog;

    /**
     * Working values for each setting. They start at these defaults and are overwritten by the
     * cell listeners or by updateWaypointMission. These exact values are what onOkBtnClick
     * receives.
     */
    private float mHeight = 60;
    private float mSpeed = 5;
    private MissionAltitudeType mAltitudeType = MissionAltitudeType.RELATIVE;
    private MissionFinishActionType mFinishActionType = MissionFinishActionType.GO_HOME;
    private RemoteControlLostSignalAction mLossAction = RemoteControlLostSignalAction.CONTINUE;
    private DroneHeadingControl mHeadingControl = DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION;
    private MissionWeatherType missionWeatherType = MissionWeatherType.SUNNY;
    /**
     * No cell edits these two. Only updateWaypointMission sets them, and they are passed through
     * to the listener unchanged.
     */
    private ObstacleType obstacleAvoidanceMode = ObstacleType.CLOSE;
    private int sideObstacleMode = 0;
    private float mGimbalPitch = 0;
    private CameraActionType mCameraActionType = CameraActionType.RECORD;
    /**
     * Timelapse interval or capture distance, whichever camera action is active, truncated to int
     * from the param cell's value.
     */
    private int mCameraParam = 0;

    private int mImageMode = 0;

    /**
     * True means the setting is marked to be applied. A listener sets a flag when the new value
     * differs from the stored one, icon taps toggle it, and resetAllSelectIcon sets all of them.
     * All nine are sent to the listener, but onOkBtnClick tests only the first eight to decide
     * whether to ask for confirmation.
     */
    private boolean isHeightChange = false;
    private boolean isSpeedChange = false;
    private boolean isAltitudeTypeChange = false;
    private boolean isFinishActionChange = false;
    private boolean isDroneHeadingChange = false;
    private boolean isLossActionChange = false;
    private boolean isCameraActionChange = false;
    private boolean isGimbalPitchChange = false;
    private boolean isWeatherModeChange = false;

    /**
     * Supplies max fly height, max fly speed, minimum timing clearance and the task model. It is
     * used from initView onward, so it must be set before any init runs.
     */
    private MissionEditActivityPresenter.MissionEditActivityDataRequest mRequestManager;

    /**
     * May be null. Every call through it is guarded, so events before it is set are dropped.
     */
    private RouteSettingViewListener mRouteSettingViewListener;

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout.
     * Binding must come before initView, because every init method touches bound views.
     */
    public MissionRouteSettingView(Context context, MissionEditActivityPresenter.MissionEditActivityDataRequest manager) {
        super(context);
        mRequestManager = manager;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_route_setting, this, true));
        initView();
    }

    /**
     * Sets up the name field and then each cell. Unlike the other spinners, the altitude-type cell
     * gets no setTextColor call.
     */
    public void initView(){

        // The mission name is limited to 32 characters and passed through EmojiFilter.
        mMissionNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});

        // Only the keyboard Done action forwards the name, and only if it is non-empty. Returning
        // false leaves the event unconsumed, so the platform's default Done handling still runs.
        mMissionNameEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (mRouteSettingViewListener != null) {
                    if (!TextUtils.isEmpty(mMissionNameEdit.getText())) {
                        mRouteSettingViewListener.setMissionName(mMissionNameEdit.getText().toString());
                    }
                }
            }
            return false;
        });

        initHeightCell();  // 航线高度
        initSpeedCell();  // 航线速度
        initAltitudeTypeCell();  // 高度类型
        initFinishActionCell();  // 航点结束动作
        initLossActionCell();    // 失控动作
        initDroneHeadingCell();  // 飞机航向模式
        initCameraActionCell();  // 照相机动作
        initCameraParamCell();  // 照相间隔和时间
        initGimbalPitchCell();  // Gimbal pitch
        initWeatherCell();  // weather mode
    }

    /**
     * The range runs from 10 through TransformUtils.getHeight up to 800, or to the request
     * manager's max fly height when that is non-zero. Both ends are shown in the subtitle and
     * enforced by the cell.
     */
    private void initHeightCell() {
        mHeightCell.setTitle(R.string.mission_edit_height);
        int mixHeight = TransformUtils.getHeight(10);//（空地高度）这里固定从10m开始
        int maxHeight = 800;
        // result is not used
        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        if (mRequestManager.getMaxFlyHeight() != 0) { //最大飞行高度
            maxHeight = mRequestManager.getMaxFlyHeight();
        }
        int height = 60;
        // The initial height is 60 unless a positive maxHeight is lower. For example, maxHeight 40
        // gives 40, and 120 or 800 gives 60.
        if ((height > maxHeight) && maxHeight > 0) {
            height = maxHeight;
        } else {
            height = 60;
        }

        String subtable = "(" + mixHeight + "-" + TransformUtils.getHeight(maxHeight) + ")";

        mHeightCell.setSubtitle(subtable);
        mHeightCell.setTextColor(R.color.white);
        mHeightCell.setEditRangeValue(mixHeight, TransformUtils.getHeight(maxHeight));
        // This only fills the text. mHeight keeps its current value until the cell's listener
        // fires.
        mHeightCell.setEditText(TransformUtils.getHeight(height));
        mHeightCell.setUnit(TransformUtils.getHeightUnitStrEn());
        // The flag is recomputed on every edit, but the icon is only switched on here. Switching
        // it off happens only through an icon tap or resetAllSelectIcon.
        mHeightCell.setEditChangeListener((float height2) ->
        {
            isHeightChange = mHeight != height2;
            if (isHeightChange) {
                mHeightSelectIcon.setSelected(true);
            }
            mHeight = height2;
        });
    }

    /**
     * The lower bound is 1.0 converted with TransformUtils.getSpeedInt. The initial value is 5,
     * converted the same way.
     */
    private void initSpeedCell() {
        mSpeedCell.setTitle(R.string.mission_edit_speed);
        double mixSpeed = 1.0;
        String ageStr = "(" + TransformUtils.getSpeedInt(mixSpeed) + "-" + TransformUtils.getSpeedInt(10.0) + ")";
        mSpeedCell.setSubtitle(ageStr);
        mSpeedCell.setTextColor(R.color.white);
        int maxSpeedValue;
       // The request manager's max speed is used only when it is non-zero and at most 10.
       // Otherwise the cap is 10. For example, 8 gives 8, while 0 or 15 gives 10.
       if ((mRequestManager.getMaxFlySpeed() != 0)
                && (mRequestManager.getMaxFlySpeed() <= 10)) {  //最大飞行速度
            maxSpeedValue = mRequestManager.getMaxFlySpeed();
        } else {
            maxSpeedValue = 10;
        }
        mSpeedCell.setEditRangeValue(TransformUtils.getSpeedInt(mixSpeed), TransformUtils.getSpeedInt(maxSpeedValue));
        mSpeedCell.setEditText(TransformUtils.getSpeedInt((double) 5));
        mSpeedCell.setUnit(TransformUtils.getSpeedUnitStrEn());
        // The same change rule as the height cell: the flag reflects only the last edit, and the
        // icon only turns on.
        mSpeedCell.setEditChangeListener((float speed) ->
        {
            isSpeedChange = mSpeed != speed;
            if (isSpeedChange) {
                mSpeedSelectIcon.setSelected(true);
            }
            mSpeed = speed;

        });
    }

    /**
     * Spinner position 0 is go home and 1 is hover. The listener compares the position with the
     * current enum's getValue and maps it back with find, so each position is treated as the enum
     * value.
     */
    private void initFinishActionCell() {

        String[] itemList = {ResourcesUtils.getString(R.string.mission_action_gohome), ResourcesUtils.getString(R.string.mission_action_hover)};

        List itemListStr = Arrays.asList(itemList);

        mFinishActionCell.updateSpinnerItemList(itemListStr);
        mFinishActionCell.setTitle(R.string.finish_action);
        mFinishActionCell.setTextColor(R.color.white);
        mFinishActionCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.common_140dp));
        mFinishActionCell.setBackGroundRes(R.drawable.bg_gray_corner);
        mFinishActionCell.setCellSpinnerViewListener((int pos) ->
        {
            isFinishActionChange = mFinishActionType.getValue() != pos;
            if (isFinishActionChange) {
                mFinishActionSelectIcon.setSelected(true);
            }
            mFinishActionType = MissionFinishActionType.find(pos);
        });
    }

    /**
     * Position 0 is relative and 1 is the second altitude type. The cell is wired the same way as
     * the finish-action cell.
     */
    private void initAltitudeTypeCell() {
        String[] itemList = {ResourcesUtils.getString(R.string.mission_altitude_relative), ResourcesUtils.getString(R.string.mission_altitude_alt)};

        List itemListStr = Arrays.asList(itemList);
        mAltitudeTypeCell.updateSpinnerItemList(itemListStr);
        mAltitudeTypeCell.setTitle(R.string.altitude_type);
        mAltitudeTypeCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.common_140dp));
        mAltitudeTypeCell.setBackGroundRes(R.drawable.bg_gray_corner);

        mAltitudeTypeCell.setCellSpinnerViewListener((int pos) ->
        {
            isAltitudeTypeChange = mAltitudeType.getValue() != pos;

            // The note toast appears every time position 1 is picked, even if it was already
            // selected.
            if (pos == 1) {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.pls_note_altitude));
            }

            if (isAltitudeTypeChange) {
                mAltitudeTypeSelectIcon.setSelected(true);
            }
            mAltitudeType = MissionAltitudeType.find(pos);
        });
    }

    /**
     * The list has four entries, the last being a placeholder "--". Positions map to
     * DroneHeadingControl through find.
     */
    private void initDroneHeadingCell() {
        String[] strs = {ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_route),
                ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_free),
                ResourcesUtils.getString(R.string.mission_edit_gimbal_pitch_custom), "--"
        };

        List itemListStr = Arrays.asList(strs);
        mHeadingCell.updateSpinnerItemList(itemListStr);
        mHeadingCell.setTitle(R.string.mission_edit_yaw);
        mHeadingCell.setTextColor(R.color.white);
        mHeadingCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.common_140dp));
        mHeadingCell.setBackGroundRes(R.drawable.bg_gray_corner);
        mHeadingCell.setCellSpinnerViewListener((int pos) ->
        {
            // Unlike the other spinners, this compares the new position with the cell's own
            // selected index rather than with the stored enum. Both values are logged to trace
            // that comparison.
            isDroneHeadingChange = mHeadingCell.getSelectIndex() != pos;
            IxtetoLog.debug_i("SettingView", "DroneHeadingChange value =" + isDroneHeadingChange + "   pos=" + pos + "  lastValue=" + mHeadingCell.getSelectIndex());
            if (isDroneHeadingChange) {
                mDroneHeadingSelectIcon.setSelected(true);
            }
            mHeadingControl = DroneHeadingControl.find(pos);
            IxtetoLog.debug_i("SettingView", "DroneHeading value = " + DroneHeadingControl.find(pos));
        });
    }

    /**
     * Position 0 is continue and 1 is go home, mapped through RemoteControlLostSignalAction.find.
     */
    private void initLossActionCell() {
        String[] itemList = {ResourcesUtils.getString(R.string.mission_continue),
                ResourcesUtils.getString(R.string.mission_go_home)
        };
        List itemListStr = Arrays.asList(itemList);
        mLossActionCell.updateSpinnerItemList(itemListStr);
        mLossActionCell.setTitle(R.string.mission_loss_action);
        mLossActionCell.setTextColor(R.color.white);
        mLossActionCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.common_140dp));
        mLossActionCell.setBackGroundRes(R.drawable.bg_gray_corner);

        mLossActionCell.setCellSpinnerViewListener((int pos) ->
        {
            isLossActionChange = mLossAction.getValue() != pos;
            if (isLossActionChange) {
                mLossActionSelectIcon.setSelected(true);
            }
            mLossAction = RemoteControlLostSignalAction.find(pos);
        });
    }

    /**
     * Items come from a string array resource. Positions are mapped through getCameraActionType,
     * and setCameraActionType also reshapes the parameter cell for the chosen action.
     */
    private void initCameraActionCell() {
        List<String> cameraActionList = ResourcesUtils.getStringArrayAsList(R.array.route_setting_camera_action_array);
        mCameraActionCell.updateSpinnerItemList(cameraActionList);
        mCameraActionCell.setTitle(R.string.mission_camera_action);
        mCameraActionCell.setTextColor(R.color.white);
        mCameraActionCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.common_140dp));
        mCameraActionCell.setBackGroundRes(R.drawable.bg_gray_corner);
        mCameraActionCell.setCellSpinnerViewListener((int pos) ->
        {
            isCameraActionChange = getCameraActionType(pos) != mCameraActionType;
            if (isCameraActionChange) {
                mCameraActionSelectIcon.setSelected(true);
            }
            setCameraActionType(pos);
        });
    }

    /**
     * The weather icon starts selected even though isWeatherModeChange starts false.
     */
    private void initWeatherCell() {
        List<String> weatherModeList = ResourcesUtils.getStringArrayAsList(R.array.route_setting_weather_model_array);
        mWeatherCell.updateSpinnerItemList(weatherModeList);
        mWeatherCell.setTitle(R.string.photo_mode_waypoint);
        mWeatherCell.setTextColor(R.color.white);
        mWeatherCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.common_140dp));
        mWeatherSelectIcon.setSelected(true);    // selected by default
        mWeatherCell.setBackGroundRes(R.drawable.bg_gray_corner);
        mWeatherCell.setCellSpinnerViewListener((int pos) ->
        {
            isWeatherModeChange = missionWeatherType.getValue() != pos;
            if (isWeatherModeChange) {
                mWeatherSelectIcon.setSelected(true);
            }
            missionWeatherType = MissionWeatherType.find(pos);

            // Every selection is reported to the listener as an image-mode click, even when the
            // weather type has not changed.
            if (mRouteSettingViewListener != null) {
                mRouteSettingViewListener.onImageModeClick(pos);
            }
        });
    }

    /**
     * Position 3 (timelapse) and position 4 (distance) show the parameter cell, and any other
     * position hides it along with its icon. Each call resets the cell's range and initial text.
     * Callers that need a stored value must write it afterwards, as updateWaypointMission does.
     */
    private void setCameraActionType(int pos) {
        mCameraActionType = getCameraActionType(pos);
        if (pos == 3) {
            mCameraParamCell.setVisibility(VISIBLE);
            // INVISIBLE keeps the icon's space in the layout. The non-parameter branch uses GONE
            // instead.
            mCameraParamIcon.setVisibility(INVISIBLE);
            mCameraParamCell.setUnit("s");
            // The timelapse range runs in seconds from the minimum timing clearance up to 60, and
            // the initial value is at least 5. For example, a clearance of 2 gives "(2-60)"
            // starting at 5, and a clearance of 8 starts at 8.
            int time = mRequestManager.getMinimumTimingClearance();
            int inittime = Math.max(5, time);
            String ageStr = "(" + time + "-" + 60 + ")";
            mCameraParamCell.setSubtitle(ageStr);
            mCameraParamCell.setEditText(inittime);
            mCameraParamCell.setEditRangeValue(time, 60);
        } else if (pos == 4) {
            mCameraParamCell.setVisibility(VISIBLE);
            mCameraParamIcon.setVisibility(INVISIBLE);
            // Despite its name, this holds the minimum timing clearance in seconds. It is
            // multiplied by speed below to get a distance.
            int distance = mRequestManager.getMinimumTimingClearance();

            int maxDistance = 100;
            int distance_init = 20;

            // half of the distance flown during the minimum interval, at least 1 m
            int spaceM = (int) (Math.max(2.0F, TransformUtils.getSpeedMetricUnits(mSpeed) * distance) * 0.5F);

            // Example: with speed 5 m/s and a clearance of 3, the product is 15, which halves to
            // 7.5 and truncates to 7 m. With 0.5 m/s and 2, the floor of 2 applies, giving 1 m.
            // The upper bound is fixed at 100 m and the initial value at 20 m, both converted with
            // TransformUtils.getHeight.
            String ageStr = "(" + TransformUtils.getHeight(spaceM) + "-" + TransformUtils.getHeight(maxDistance) + ")";

            mCameraParamCell.setSubtitle(ageStr);
            mCameraParamCell.setUnit(TransformUtils.getHeightUnitStrEn());
            mCameraParamCell.setEditText(TransformUtils.getHeight(distance_init));
            mCameraParamCell.setEditRangeValue(TransformUtils.getHeight(spaceM), TransformUtils.getHeight(maxDistance));
        } else {
            mCameraParamCell.setVisibility(GONE);
            mCameraParamIcon.setVisibility(GONE);
        }
    }

    /**
     * Any edit marks the camera action as changed and lights its icon, even if the number is
     * unchanged. updateWaypointMission calls this again to reinstall the listener.
     */
    private void initCameraParamCell() {
        mCameraParamCell.setTitle(R.string.mission_edit_camera_action_distance_fix);
        mCameraParamCell.setTextColor(R.color.white);
        mCameraParamCell.setEditChangeListener((float param) ->
        {
            isCameraActionChange = true;
            mCameraParam = (int) param;
            mCameraActionSelectIcon.setSelected(true);
        });
    }

    /**
     * The pitch range is -30 to 90 degrees, starting at 0.
     */
    private void initGimbalPitchCell() {
        mPitchCell.setTitle(R.string.mission_edit_camera_action_gimbal_pitch);
        mPitchCell.setTextColor(R.color.white);
        mPitchCell.setEditRangeValue(-30, 90);
        mPitchCell.setGimbalPitch(0);
        mPitchCell.setEditText(0);
        mPitchCell.setUnit("°");
        mPitchCell.setEditChangeListener((float pitch) ->
        {
            isGimbalPitchChange = mGimbalPitch != pitch;
            if (isGimbalPitchChange) {
                mPitchSelectIcon.setSelected(true);
            }
            mGimbalPitch = pitch;
            // The pitch view receives the truncated int, so -12.7 is drawn as -12, while
            // mGimbalPitch keeps the float.
            mPitchCell.setGimbalPitch((int) pitch);
        });
    }

    @OnClick({R.id.height_select_icon, R.id.speed_select_icon,
            R.id.altitude_type_select_icon, R.id.finish_action_select_icon
            , R.id.drone_heading_select_icon, R.id.loss_action_select_icon
            , R.id.camera_action_select_icon, R.id.gimbal_pitch_select_icon})
    void onSelectIconClick(View view) {
        switch (view.getId()) {
            case R.id.height_select_icon:
                isHeightChange = !isHeightChange;
                mHeightSelectIcon.setSelected(isHeightChange);
                break;
            case R.id.speed_select_icon:
                isSpeedChange = !isSpeedChange;
                mSpeedSelectIcon.setSelected(isSpeedChange);
                break;
            case R.id.altitude_type_select_icon:
                isAltitudeTypeChange = !isAltitudeTypeChange;
                mAltitudeTypeSelectIcon.setSelected(isAltitudeTypeChange);
                break;
            case R.id.finish_action_select_icon:
                isFinishActionChange = !isFinishActionChange;
                mFinishActionSelectIcon.setSelected(isFinishActionChange);
                break;
            case R.id.drone_heading_select_icon:
                isDroneHeadingChange = !isDroneHeadingChange;
                mDroneHeadingSelectIcon.setSelected(isDroneHeadingChange);
                break;
            case R.id.loss_action_select_icon:
                isLossActionChange = !isLossActionChange;
                mLossActionSelectIcon.setSelected(isLossActionChange);
                break;
            case R.id.camera_action_select_icon:
                isCameraActionChange = !isCameraActionChange;
                mCameraActionSelectIcon.setSelected(isCameraActionChange);
                break;
            case R.id.gimbal_pitch_select_icon:
                isGimbalPitchChange = !isGimbalPitchChange;
                mPitchSelectIcon.setSelected(isGimbalPitchChange);
                break;
            case R.id.weather_model_select_icon:
                isWeatherModeChange = !isWeatherModeChange;
                mWeatherSelectIcon.setSelected(isWeatherModeChange);
                break;
        }
    }

    @OnClick(R.id.pw_confirm)
    void onOkBtnClick() {
        // 飞行任务名不能为空
        if (TextUtils.isEmpty(mMissionNameEdit.getText())) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_name_not_null));
            return;
        }
        TaskModel taskModel = mRequestManager.getTaskModel();
        WaypointMissionModel mission = taskModel == null ? null : taskModel.getWaypointMission();
        if (taskModel == null || mission == null) {
            return;
        }

        // 航点是否为空
        if (!CollectionUtil.isNotEmpty(mission.getWaypointList())) {
            saveSettingConfig();
            return;
        }

        // 是否有个性化设置任务
        if (!(isHeightChange || isSpeedChange || isFinishActionChange || isAltitudeTypeChange
                || isLossActionChange || isDroneHeadingChange || isCameraActionChange || isGimbalPitchChange)) {
            // With waypoints present and nothing flagged, confirm behaves like cancel.
            if (mRouteSettingViewListener != null) {
                mRouteSettingViewListener.onCancelBtnClick();
            }
            return;
        }

        showConfirmDialog();
    }

    @OnClick(R.id.pw_cancel)
    void onCancelBtnClick() {
        if (mRouteSettingViewListener != null) {
            mRouteSettingViewListener.onCancelBtnClick();
        }
    }

    /**
     * Sets all nine flags and icons to the same state in one call. Passing false clears every
     * mark, for example after values are loaded.
     */
    public void resetAllSelectIcon(boolean status) {
        isHeightChange = status;
        mHeightSelectIcon.setSelected(status);
        isSpeedChange = status;
        mSpeedSelectIcon.setSelected(status);
        isAltitudeTypeChange = status;
        isFinishActionChange = status;
        mAltitudeTypeSelectIcon.setSelected(status);
        mFinishActionSelectIcon.setSelected(status);
        isLossActionChange = status;
        isDroneHeadingChange = status;
        mLossActionSelectIcon.setSelected(status);
        mDroneHeadingSelectIcon.setSelected(status);
        isCameraActionChange = status;
        mCameraActionSelectIcon.setSelected(status);
        isGimbalPitchChange = status;
        mPitchSelectIcon.setSelected(status);
        isWeatherModeChange = status;
        mWeatherSelectIcon.setSelected(status);
    }

    /**
     * Does nothing when no listener is set. The flag array order is height, speed, altitude type,
     * loss action, finish action, heading, camera action, pitch, weather. Finish and loss are
     * swapped relative to the value parameters, so receivers must index by this order.
     */
    private void saveSettingConfig() {
        if (mRouteSettingViewListener != null) {
            boolean[] itemChange = new boolean[9];
            itemChange[0] = isHeightChange;
            itemChange[1] = isSpeedChange;
            itemChange[2] = isAltitudeTypeChange;
            itemChange[3] = isLossActionChange;
            itemChange[4] = isFinishActionChange;
            itemChange[5] = isDroneHeadingChange;
            itemChange[6] = isCameraActionChange;
            itemChange[7] = isGimbalPitchChange;
            itemChange[8] = isWeatherModeChange;
            IxtetoLog.debug_i("SettingView", "changeItems content：" +
                    "isHeightChange=" + isHeightChange +
                    " isSpeedChange =" + isSpeedChange +
                    " isAltitudeTypeChange =" + isAltitudeTypeChange +
                    " isLossActionChange=" + isLossActionChange +
                    " isFinishActionChange=" + isFinishActionChange +
                    " isDroneHeadingChange=" + isDroneHeadingChange +
                    " isCameraActionChange=" + isCameraActionChange +
                    "  isGimbalPitchChange=" + isGimbalPitchChange +
                    "  isWeatherModeChange=" + isWeatherModeChange +
                    " itemChange : " + Arrays.toString(itemChange));
            mRouteSettingViewListener.onOkBtnClick(mHeight, mSpeed, mAltitudeType, mFinishActionType, mLossAction,
                    mHeadingControl, mCameraActionType, mCameraParam, mGimbalPitch,
                    itemChange, obstacleAvoidanceMode, sideObstacleMode);
            IxtetoLog.debug_i("SettingView", "saveSettingConfig content：" +
                    "height=" + mHeight +
                    " speed =" + mSpeed +
                    " mAltitudeType =" + mAltitudeType +
                    " mFinishActionType=" + mFinishActionType +
                    " mLossAction=" + mLossAction +
                    " mHeadingControl=" + mHeadingControl +
                    " mCameraActionType=" + mCameraActionType +
                    " mCameraParam=" + mCameraParam +
                    "  mGimbalPitch=" + mGimbalPitch +
                    "  obstacleAvoidanceMode=" + obstacleAvoidanceMode+
                    "  sideObstacleMode=" + sideObstacleMode);
        }
    }

    /**
     * The dialog is built once. Yes dismisses and then saves, while No only dismisses. The
     * isShowing check keeps repeated confirms from showing it again while it is open.
     */
    private void showConfirmDialog() {
        if (mConfirmDialog == null) {
            mConfirmDialog = new NotificationDialog(getContext());
            mConfirmDialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                    .setContent(R.string.confirm_route_setting_tip)
                    .setOkClickListener(R.string.yes, unused -> {
                        mConfirmDialog.dismissDialog();
                        saveSettingConfig();
                    })
                    .setCancelClickListener(R.string.no, unused -> mConfirmDialog.dismissDialog());
        }
        if (!mConfirmDialog.isShowing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * Puts the cursor at the end of the current name.
     */
    public void setMissionNameSelection(){
        mMissionNameEdit.setSelection(mMissionNameEdit.getText().toString().length());
    }

    /**
     * Does nothing for a null mission or before the cells are bound. Finish action and both
     * obstacle modes are read from the request manager's task model, which must be non-null here.
     * Altitude type, loss action and weather are left to their own setters. No changed flags are
     * touched.
     */
    public void updateWaypointMission(WaypointMissionModel mission) {
        if (mission == null) {
            return;
        }

        if (mHeightCell == null) {
            return;
        }

        CameraActionType cameraAction = mission.getCameraActionType();
        mHeight = mission.getWaylineHeight();
        mSpeed = mission.getWaylineSpeed();
        mFinishActionType = mRequestManager.getTaskModel().getFinishActionType();
        mHeadingControl = mission.getDroneHeadingControl();
        mCameraActionType = cameraAction;
        mCameraParam = mission.getCameraInterval();
        mGimbalPitch = mission.getGimbalPitch();
        obstacleAvoidanceMode = mRequestManager.getTaskModel().getObstacleMode();
        // A missing obstacle mode falls back to CLOSE, the field's default.
        if( obstacleAvoidanceMode == null){
            obstacleAvoidanceMode = ObstacleType.CLOSE;
        }
        sideObstacleMode = mRequestManager.getTaskModel().getSideObstacleMode();

        // The height is cast to int before conversion, so 45.7 is shown as 45.
        mHeightCell.setEditText(TransformUtils.getHeight((int) mission.getWaylineHeight()));
        mSpeedCell.setEditText(TransformUtils.getSpeedInt((double) mission.getWaylineSpeed()));
        mFinishActionCell.selectIndex(mRequestManager.getTaskModel().getFinishActionType().getValue());
        // The heading spinner index is the enum value, as the cell's listener maps it back.
        mHeadingCell.selectIndex(mission.getDroneHeadingControl().getValue());

        mCameraActionCell.selectIndex(getCameraActionValue(cameraAction));
        // This resets the parameter cell to its defaults, so the stored value is written back
        // afterwards. Timelapse seconds are written raw, and distance is converted with
        // TransformUtils.getHeight. A type outside the five mapped ones gives 5, which
        // getCameraActionType turns into NONE and hides the cell.
        setCameraActionType(getCameraActionValue(cameraAction));
        if (cameraAction == CameraActionType.TIMELAPSE) {
            mCameraParamCell.setEditText(mCameraParam);
        } else if (cameraAction == CameraActionType.DISTANCE) {
            mCameraParamCell.setEditText(TransformUtils.getHeight(mCameraParam));
        }
        mPitchCell.setEditText(mission.getGimbalPitch());

        IxtetoLog.debug_i("SettingView","updateWaypointMission mGimbalPitch= "+mission.getGimbalPitch()+
                "mHeadingControl= "+ mission.getDroneHeadingControl());
        initCameraParamCell();
    }

    /**
     * Selects the enum's value as the spinner position, clamping a negative value to 0. The
     * changed flag is not set.
     */
    public void setAltitudeType(MissionAltitudeType type) {
        mAltitudeType = type;
        int posIndex = mAltitudeType.getValue();
        if (posIndex < 0) {
            posIndex = 0;
        }
        mAltitudeTypeCell.selectIndex(posIndex);
    }

    /**
     * Re-runs the whole height setup, which resets the title, subtitle, initial text and listener,
     * and then replaces only the range. The subtitle still shows the range from initHeightCell.
     */
    public void setHeightRange(int minValue, int maxValue){
        initHeightCell();
        mHeightCell.setEditRangeValue(minValue, maxValue);
    }

    /**
     * The same as setHeightRange, but for the speed cell.
     */
    public void setSpeedRange(int minValue, int maxValue){
        initSpeedCell();
        mSpeedCell.setEditRangeValue(minValue, maxValue);
    }


    /**
     * A null or empty name is ignored, and the current text stays.
     */
    public void setMissionName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mMissionNameEdit.setText(name);
        }
    }

    /**
     * The inverse of getCameraActionValue for positions 0 to 4. Any other position, including 5,
     * gives NONE.
     */
    private CameraActionType getCameraActionType(int pos) {
        switch (pos) {
            case 0:
                return CameraActionType.RECORD; // start record;
            case 1:
                return CameraActionType.STOP_RECORD;
            case 2:
                return CameraActionType.TAKE_PHOTO;
            case 3:
                return CameraActionType.TIMELAPSE;
            case 4:
                return CameraActionType.DISTANCE;
        }
        return CameraActionType.NONE;
    }

    private int getCameraActionValue(CameraActionType cameraActionType) {
        switch (cameraActionType) {
            case RECORD:
                return 0;
            case STOP_RECORD:
                return 1;
            case TAKE_PHOTO:
                return 2;
            case TIMELAPSE:
                return 3;
            case DISTANCE:
                return 4;
            default:
                return 5;
        }
    }

    /**
     * Kept here and forwarded to the pitch cell through setIsGimbalLimit.
     */
    boolean isGimbalLimit =false;

    public void setIsGimbalLimit(boolean aIsGimbalLimit){
        isGimbalLimit = aIsGimbalLimit;
        mPitchCell.setIsGimbalLimit(isGimbalLimit);
    }

    /**
     * Like setAltitudeType, this stores the action, selects its enum value clamped to at least 0,
     * and leaves the changed flag alone.
     */
    public void setLossAction(RemoteControlLostSignalAction lossAction) {
        this.mLossAction = lossAction;

        int posIndex = mLossAction.getValue();
        if (posIndex < 0) {
            posIndex = 0;
        }
        mLossActionCell.selectIndex(posIndex);
    }

    public void setmImageMode(int imageMode) {
        this.mImageMode = imageMode;
    }

    public void setRouteSettingViewListener(RouteSettingViewListener listener) {
        mRouteSettingViewListener = listener;
    }

    /**
     * Does nothing if the altitude-type cell is null.
     */
    public void enableAltitudeTypeClick(boolean status) {
        if (mAltitudeTypeCell != null) {
            mAltitudeTypeCell.enableClick(status);
        }
    }

    public interface RouteSettingViewListener {
        /**
         * Called only from saveSettingConfig. cellChanged has nine entries, ordered as built
         * there, and the obstacle values are passed through unchanged from updateWaypointMission.
         */
        void onOkBtnClick(float height, float speed, MissionAltitudeType altitudeType, MissionFinishActionType finishAction,
                          RemoteControlLostSignalAction lossAction, DroneHeadingControl droneHeading, CameraActionType cameraAction,
                          int cameraParam, float gimbalPitch, boolean[] cellChanged, ObstacleType obstacleType, int sideObstacleMode);

        void onCancelBtnClick();

        /**
         * Receives the non-empty name when the keyboard's Done action fires.
         */
        void setMissionName(String name);

        /**
         * Receives the weather spinner position on every selection.
         */
        void onImageModeClick(int imageMode);
    }
}
