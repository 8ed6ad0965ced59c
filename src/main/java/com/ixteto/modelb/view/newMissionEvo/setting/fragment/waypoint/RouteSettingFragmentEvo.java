/*
 * Shows and edits the route-wide settings of a waypoint mission: flight height, speed, drone
 * heading, camera action with its time-lapse interval, and the action taken when the mission ends.
 * The task model comes from the request manager passed to setRequestManager. refreshAllCells
 * copies the model's values into the cells, and each cell listener writes the user's changes
 * straight back into that model. Height and speed changes are also pushed onto every waypoint,
 * after which the RouteSettingListener is told. Interval changes are forwarded to the request
 * manager, and a unit-change event on the bus redraws every cell.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.waypoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.newMissionEvo.setting.fragment.BaseAppFragmentEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteSettingFragmentEvo extends BaseAppFragmentEvo {

    @BindView(R.id.route_scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.height_item)
    CommonSeekbarCell mHeightItem;
    @BindView(R.id.speed_item)
    CommonSeekbarCell mSpeedItem;
    @BindView(R.id.route_camera_action_cell)
    CommonSpinnerCell mCameraActionCell;
    @BindView(R.id.route_camera_param_cell)
    CommonSpinnerCell mCameraParamCell;
    @BindView(R.id.drone_heading_item)
    CommonSpinnerCell mDroneHeadingItem;
    @BindView(R.id.finish_action_item)
    CommonSpinnerCell mFinishActionItem;

    /**
     * True from onCreateView until the first onResume that has a request manager, so the model is
     * loaded into the cells once per created view rather than on every resume.
     */
    private boolean mCreateViewFlag;
    private MissionPresenterEvo.MissionEditRequest mRequestManager;
    private TaskModel mTaskModel;
    private RouteSettingListener mRouteSettingListener;
    /**
     * Upper bounds for the height and speed seek bars; they hold 0 until setMaxHeightSpeed stores
     * values, and initSubViews uses whatever they hold at that moment.
     */
    private int curMaxHeight, curMaxSpeed;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent controlEvent) {
        // flag 8: unit change
        if (controlEvent.getFlag() == 8 && mTaskModel != null) {
            refreshAllCells(mTaskModel);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_route_setting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each created view holds one bus
        // registration; greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Throws if the fragment is not attached to an activity. The mode keeps the soft keyboard
        // hidden and resizes the window when the keyboard does appear.
        Objects.requireNonNull(getActivity()).getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mCreateViewFlag = true;
        initSubViews();
        mCameraActionCell.setTitleWidth((int) ResourcesUtils.getDimension(R.dimen.common_65dp));
        mCameraParamCell.setTitleWidth((int) ResourcesUtils.getDimension(R.dimen.common_65dp));
        mFinishActionItem.setTitleWidth((int) ResourcesUtils.getDimension(R.dimen.common_65dp));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequestManager != null) {
            // The flag is cleared only when a request manager exists, so a view created before
            // setRequestManager still gets its refresh on a later resume.
            if (mCreateViewFlag) {
                mTaskModel = mRequestManager.getTaskModel();
                refreshAllCells(mTaskModel);
            }
            mCreateViewFlag = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initSubViews() {
        mHeightItem.setTitle(R.string.mission_fly_height);
        // result is not used
        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        // The lower bound is fixed at 10 and the upper bound is curMaxHeight; 60 is shown until
        // refreshAllCells loads the model's height.
        mHeightItem.setSeekBarRange(10, curMaxHeight);
        updateHeightCell(60.0F);
        // The listener dereferences mTaskModel, so setRequestManager must have run before the user
        // moves the bar; the new height goes to the wayline and to every waypoint.
        mHeightItem.setCellSeekbarListener(progress -> {
            mHeightItem.setSubTitle(TransformUtils.getDistanceValueWithm((float) progress));
            updateAllPointHeight(progress);
            if (mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setWaylineHeight((float) progress);
            }
        });

        mSpeedItem.setTitle(R.string.mission_fly_speed);
        // The speed range runs from 1 to curMaxSpeed; 5 is shown until the model is loaded.
        mSpeedItem.setSeekBarRange(1, curMaxSpeed);
        updateSpeedCell(5.0F);
        mSpeedItem.setCellSeekbarListener(progress -> {
            mSpeedItem.setSubTitle(TransformUtils.getSpeedInt((float) progress) + TransformUtils.getSpeedUnitStrEn());
            updateAllPointSpeed(progress);
            if (mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setWaylineSpeed((float) progress);
            }
        });

        List<String> droneHeadingList = ResourcesUtils.getStringArrayAsList(R.array.drone_heading_control_array);
        mDroneHeadingItem.setTitle(R.string.drone_heading);
        mDroneHeadingItem.updateSpinnerItemList(droneHeadingList);
        updateDroneHeadingCell(DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION);
        // The spinner index becomes a heading through DroneHeadingControl.find, the reverse of the
        // getValue position used by updateDroneHeadingCell.
        mDroneHeadingItem.setCellSpinnerViewListener(index -> {
            if (mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setDroneHeadingControl(DroneHeadingControl.find(index));
            }
        });

        List<String> actionList = ResourcesUtils.getStringArrayAsList(R.array.setting_mapping_camera_action_array);
        mCameraActionCell.updateSpinnerItemList(actionList);
        mCameraActionCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        // Index 0 means no camera action and hides the interval cell; any other index means
        // time-lapse and shows it. On time-lapse the stored interval, for example 5, becomes the
        // string "5" and is looked up with PhotoTimelapseInterval.find before going to the request
        // manager.
        mCameraActionCell.setCellSpinnerViewListener(index -> {
            mCameraParamCell.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
            CameraActionType cameraActionType = index == 0 ? CameraActionType.NONE : CameraActionType.TIMELAPSE;
            if (mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setCameraActionType(cameraActionType);
                if (cameraActionType == CameraActionType.TIMELAPSE) {
                    String time = mTaskModel.getWaypointMission().getCameraInterval() + "";
                    mRequestManager.switchToTimelapse(PhotoTimelapseInterval.find(time));
                }
                // Waits 200 ms so the interval cell that was just made visible is laid out before
                // the view scrolls to its bottom.
                ThreadUtils.postDelayedOnUiThread(() -> mScrollView.fullScroll(View.FOCUS_DOWN), 200);

            }
        });

        // Labels get a seconds suffix for display, but the listener parses the unsuffixed entry at
        // the same index, so choosing the label built from "3" stores interval 3.
        List<String> timeList = ResourcesUtils.getStringArrayAsList(R.array.mission_time_lapsed_seconds);
        List<String> layoutListString = new ArrayList<>();
        for (String s : timeList) {
            layoutListString.add(s.concat(ResourcesUtils.getString(R.string.timeplase_setting_para_ui_second)));
        }
        mCameraParamCell.updateSpinnerItemList(layoutListString);
        mCameraParamCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mCameraParamCell.setCellSpinnerViewListener(index -> {
            int interval = Integer.parseInt(timeList.get(index));
            if (mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setCameraInterval(interval);
                String time = interval + "";
                mRequestManager.switchToTimelapse(PhotoTimelapseInterval.find(time));
            }
        });

        // The order of these two labels must match the values MissionFinishActionType gives
        // through getValue and find, since both sides use the spinner position directly.
        List<String> finishActionList = Arrays
                .asList(ResourcesUtils.getString(R.string.mission_action_gohome),
                        ResourcesUtils.getString(R.string.mission_action_hover));
        mFinishActionItem.setTitle(R.string.finish_action);
        mFinishActionItem.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mFinishActionItem.updateSpinnerItemList(finishActionList);
        // Before any model exists the cell shows GO_HOME.
        updateFinishActionCell(mTaskModel != null ? mTaskModel.getFinishActionType() : MissionFinishActionType.GO_HOME);
        mFinishActionItem.setCellSpinnerViewListener(index -> mTaskModel.setFinishActionType(MissionFinishActionType.find(index)));
    }


    /**
     * Height, speed, heading and camera cells are filled only when the task has a waypoint
     * mission; the finish action is filled in every case. taskModel must not be null.
     */
    public void refreshAllCells(TaskModel taskModel) {
        WaypointMissionModel waypointMissionModel = taskModel.getWaypointMission();
        if (waypointMissionModel != null) {
            updateHeightCell(waypointMissionModel.getWaylineHeight());
            updateSpeedCell(waypointMissionModel.getWaylineSpeed());
            updateDroneHeadingCell(waypointMissionModel.getDroneHeadingControl());
            updateCameraAction();
            updateCameraParam();
        }
        updateFinishActionCell(taskModel.getFinishActionType());
    }

    public void updateHeightCell(float height) {
        mHeightItem.setSubTitle(TransformUtils.getDistanceValueWithm(height));
        // Progress is truncated to int, so a stored height of 60.7 puts the bar at 60 while the
        // subtitle formats the float.
        mHeightItem.setProgress((int) height);
    }

    public void updateSpeedCell(float speed) {
        mSpeedItem.setSubTitle(TransformUtils.getSpeedInt(speed) + TransformUtils.getSpeedUnitStrEn());
        mSpeedItem.setProgress((int) speed);
    }

    public void updateDroneHeadingCell(DroneHeadingControl droneHeadingControl) {
        // The heading's value is used directly as the spinner position.
        mDroneHeadingItem.selectIndex(droneHeadingControl.getValue());
    }

    private void updateCameraAction() {
        if (mTaskModel.getWaypointMission() == null) {
            return;
        }
        mCameraActionCell.setTitle(R.string.mission_camera_action);
        // Only a type whose value is 2 selects spinner index 1 and shows the interval cell; every
        // other type selects index 0 and hides it.
        int actionIndex = 0;
        CameraActionType cameraActionType = mTaskModel.getWaypointMission().getCameraActionType();
        if (cameraActionType.getValue() == 2) {
            actionIndex = 1;
        }
        mCameraActionCell.selectIndex(actionIndex);
        mCameraParamCell.setVisibility(cameraActionType.getValue() == 2 ? View.VISIBLE : View.GONE);
    }

    private void updateCameraParam() {
        if (mTaskModel.getWaypointMission() == null) {
            return;
        }
        mCameraParamCell.setTitle(R.string.take_photo_lapse);
        // An interval not found in the seconds array selects the first entry.
        mCameraParamCell.selectIndex(getIndex(mTaskModel.getWaypointMission().getCameraInterval()));
    }

    public void updateFinishActionCell(MissionFinishActionType finishActionType) {
        mFinishActionItem.selectIndex(finishActionType.getValue());
    }


    /**
     * Re-reads the task model, rebuilds the cells through initSubViews, then fills them from the
     * model through refreshAllCells.
     */
    public void notifyUpdateUi() {
        // mRequestManager is read without a null check, so setRequestManager must have been called
        // first.
        mTaskModel = mRequestManager.getTaskModel();
        initSubViews();
        refreshAllCells(mTaskModel);
    }

    public void setRequestManager(MissionPresenterEvo.MissionEditRequest missionEditRequest) {
        mRequestManager = missionEditRequest;
        mTaskModel = mRequestManager.getTaskModel();
    }

    /**
     * Writes the height onto the wayline and every waypoint; the listener is told only when there
     * is at least one waypoint.
     */
    private void updateAllPointHeight(int height) {
        WaypointMissionModel waypointMissionModel = mTaskModel.getWaypointMission();
        if (waypointMissionModel == null) {
            return;
        }
        waypointMissionModel.setWaylineHeight((float) height);
        List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
        if (CollectionUtil.isNotEmpty(waypointList)) {
            for (WaypointModel point : waypointList) {
                point.setHeight((float) height);
            }
            if (mRouteSettingListener != null) {
                mRouteSettingListener.updateWaypointHeight();
            }
        }
    }

    /**
     * Same pattern as updateAllPointHeight, applied to speed.
     */
    private void updateAllPointSpeed(int speed) {
        WaypointMissionModel waypointMissionModel = mTaskModel.getWaypointMission();
        if (waypointMissionModel == null) {
            return;
        }
        waypointMissionModel.setWaylineSpeed((float) speed);
        List<WaypointModel> waypointList = waypointMissionModel.getWaypointList();
        if (CollectionUtil.isNotEmpty(waypointList)) {
            for (WaypointModel point : waypointList) {
                point.setSpeed((float) speed);
            }
            if (mRouteSettingListener != null) {
                mRouteSettingListener.updateWaypointSpeed();
            }
        }

    }

    /**
     * Finds the interval's position by comparing decimal strings, for example 10 matches "10"; an
     * interval absent from the array gives position 0.
     */
    private int getIndex(int interval) {
        List<String> timeList = ResourcesUtils.getStringArrayAsList(R.array.mission_time_lapsed_seconds);
        for (String s : timeList) {
            if (s.equals(interval + "")) {
                return timeList.indexOf(s);
            }
        }
        return 0;
    }

    public void setRouteSettingListener(RouteSettingListener routeSettingListener) {
        mRouteSettingListener = routeSettingListener;
    }

    /**
     * Can run before or after the view exists: the values are kept for initSubViews, and cells
     * already bound get the new ranges at once with the same lower bounds of 10 and 1.
     */
    public void setMaxHeightSpeed(int curMaxHeight, int curMaxSpeed) {
        this.curMaxHeight = curMaxHeight;
        this.curMaxSpeed = curMaxSpeed;
        if (mHeightItem != null && mSpeedItem != null) {
            mHeightItem.setSeekBarRange(10, curMaxHeight);
            mSpeedItem.setSeekBarRange(1, this.curMaxSpeed);
        }
    }

    /**
     * Called after the height or speed of every waypoint has been rewritten from the route cells.
     */
    public interface RouteSettingListener {
        void updateWaypointHeight();

        void updateWaypointSpeed();
    }
}
