/*
 * Builds the route settings panel for a waypoint mission: seekbar cells for wayline height and
 * speed, and spinner cells for drone heading, camera action, time-lapse interval and finish
 * action. Each cell's listener writes straight into the shared TaskModel, and height and speed
 * changes are copied onto every waypoint. The opposite path, model to cells, goes through
 * refreshAllCells, which runs on the first resume after a view is created, from notifyUpdateUi,
 * and when a control event with flag 8 arrives. setRequestManager must be called before
 * notifyUpdateUi, and before the first resume if the cells are to be filled from a model.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.waypoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.newMission.setting.fragment.BaseAppFragment;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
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

public class RouteSettingFragment extends BaseAppFragment {

    /**
     * Views bound by id from the fragment's layout; the companion binding class assigns them and
     * nulls them again on unbind.
     */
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
     * Optional callback; when null, waypoint height and speed are still changed but nobody is
     * notified.
     */
    private RouteSettingListener mRouteSettingListener;

    /**
     * The model every listener edits in place; taken from the request manager in
     * setRequestManager, onResume and notifyUpdateUi.
     */
    private TaskModel mTaskModel;

    private MissionPresenter.MissionEditRequest mRequestManager;

    /**
     * True from view creation until the next onResume, so the model is pulled into the cells once
     * per created view and not on every resume.
     */
    private boolean mCreateViewFlag;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        // Only events whose flag is 8 trigger a refresh. Every cell is redrawn from mTaskModel,
        // once it is set.
        if (event.getFlag() == 8 && mTaskModel != null) {
            refreshAllCells(mTaskModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so control events are only
        // delivered while a view exists.
        EventBus.getDefault().register(this);
        // keep the soft keyboard hidden and pan the window when it is shown
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Set before initSubViews so the following onResume fills the cells from the model.
        mCreateViewFlag = true;
        initSubViews();
        // The three spinner cells share the same title width of 65dp.
        mCameraActionCell.setTitleWidth((int)ResourcesUtils.getDimension(R.dimen.common_65dp));
        mCameraParamCell.setTitleWidth((int)ResourcesUtils.getDimension(R.dimen.common_65dp));
        mFinishActionItem.setTitleWidth((int)ResourcesUtils.getDimension(R.dimen.common_65dp));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared even when no request manager is set yet, so a later resume will not
        // retry the refresh.
        if (mCreateViewFlag) {
            if (mRequestManager != null) {
                mTaskModel = mRequestManager.getTaskModel();
                // Product type decides which cells are visible, and it must run before
                // refreshAllCells because updateCameraAction checks whether the camera action cell
                // is visible.
                setProductType(mRequestManager.getProductType());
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
        //飞行高度
        mHeightItem.setTitle(R.string.mission_fly_height);
        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        // Height seekbar spans 10 to 800; the cell starts at 60 until a model overwrites it.
        int start = 10;
        int end = 800;
        mHeightItem.setSeekBarRange(start, end);
        updateHeightCell(60);

        // Each drag updates the label, every waypoint's height and the wayline height, and it
        // reads mTaskModel, so the model must be set before the user touches the bar.
        mHeightItem.setCellSeekbarListener(progress -> {
            mHeightItem.setSubTitle(TransformUtils.getDistanceValueWithm(progress));
            updateAllPointHeight(progress);
            if (mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setWaylineHeight(progress);
            }
        });

        //飞行速度
        mSpeedItem.setTitle(R.string.mission_fly_speed);
        // Speed seekbar spans 1 to 10, starting at 5.
        mSpeedItem.setSeekBarRange(1, 10);
        updateSpeedCell(5);
        mSpeedItem.setCellSeekbarListener(progress -> {
            mSpeedItem.setSubTitle(TransformUtils.getSpeedInt(progress) + TransformUtils.getSpeedUnitStrEn());
            updateAllPointSpeed(progress);
            if (mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setWaylineSpeed(progress);
            }
        });

        //不管怎样，都只有for EVO 2 的产品才有FPV 角度设置
        List<String> list = ResourcesUtils.getStringArrayAsList(R.array.drone_heading_control_array);
        mDroneHeadingItem.setTitle(R.string.drone_heading);
        mDroneHeadingItem.updateSpinnerItemList(list);
        updateDroneHeadingCell(DroneHeadingControl.FOLLOW_WAYLINE_DIRECTION);
        // The spinner position is turned back into an enum with DroneHeadingControl.find, so the
        // string array order must match the enum values.
        mDroneHeadingItem.setCellSpinnerViewListener(position -> {
                    if (mTaskModel.getWaypointMission() != null) {
                        mTaskModel.getWaypointMission().setDroneHeadingControl(DroneHeadingControl.find(position));
                    }
                }
        );

        //相机动作
        List<String> actionNameList = ResourcesUtils.getStringArrayAsList(R.array.setting_mapping_camera_action_array);
        mCameraActionCell.updateSpinnerItemList(actionNameList);
        mCameraActionCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mCameraActionCell.setCellSpinnerViewListener(position -> {
                    // Position 0 means no camera action and hides the interval cell; any other
                    // position means time-lapse and shows it.
                    mCameraParamCell.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

                    CameraActionType cameraActionType = position == 0 ? CameraActionType.NONE : CameraActionType.TIMELAPSE;
                    if (mTaskModel.getWaypointMission() != null) {
                        mTaskModel.getWaypointMission().setCameraActionType(cameraActionType);

                        if (cameraActionType == CameraActionType.TIMELAPSE) {
                            int cameraInterval = mTaskModel.getWaypointMission().getCameraInterval();
                            // The stored interval is turned into a string to look up the
                            // time-lapse interval, e.g. 5 becomes "5".
                            mRequestManager.switchToTimelapse(PhotoTimelapseInterval.find(cameraInterval + ""));
                        }
                        //滑动到最底部
                        ThreadUtils.postDelayedOnUiThread(() -> mScrollView.fullScroll(ScrollView.FOCUS_DOWN), 200);
                    }

                }
        );


        //照片 time lapse
        List<String> takePhotoList = ResourcesUtils.getStringArrayAsList(R.array.mission_time_lapsed_seconds);
        // Labels get a seconds suffix for display, while takePhotoList keeps the raw numbers; both
        // lists share indexes, so a spinner position can be parsed from the raw list.
        List<String> takePhotoListSpinnerView = new ArrayList<>();
        for (String itemName : takePhotoList) {
            takePhotoListSpinnerView.add(itemName.concat(ResourcesUtils.getString(R.string.timeplase_setting_para_ui_second)));
        }
        mCameraParamCell.updateSpinnerItemList(takePhotoListSpinnerView);
        mCameraParamCell.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mCameraParamCell.setCellSpinnerViewListener(position -> {
            // Parses the raw entry at the chosen position; the new interval is stored on the
            // mission and also sent to the request manager.
            int sec = Integer.parseInt(takePhotoList.get(position));
            if (mTaskModel.getWaypointMission() != null) {
                mTaskModel.getWaypointMission().setCameraInterval(sec);
                mRequestManager.switchToTimelapse(PhotoTimelapseInterval.find(sec + ""));
            }
        });
        //结束动作
        List<String> finishActionList = Arrays.asList(ResourcesUtils.getString(R.string.mission_action_gohome), ResourcesUtils.getString(R.string.mission_action_hover));
        mFinishActionItem.setTitle(R.string.finish_action);
        mFinishActionItem.setSpinnerViewWidth((int) ResourcesUtils.getDimension(R.dimen.margin_84dp));
        mFinishActionItem.updateSpinnerItemList(finishActionList);
        // On the first init the model may not be set yet, so the cell falls back to go-home.
        MissionFinishActionType type = mTaskModel != null ? mTaskModel.getFinishActionType() : MissionFinishActionType.GO_HOME;
        updateFinishActionCell(type);
        mFinishActionItem.setCellSpinnerViewListener(position -> {
            mTaskModel.setFinishActionType(MissionFinishActionType.find(position));
        });
    }


    /**
     * Mission-level cells are only updated when the task has a waypoint mission; the finish action
     * is always updated. The camera cells read mTaskModel instead of the argument, and every
     * caller here passes mTaskModel.
     */
    public void refreshAllCells(TaskModel taskModel) {
        WaypointMissionModel mission = taskModel.getWaypointMission();
        if (mission != null) {
            updateHeightCell(mission.getWaylineHeight());
            updateSpeedCell(mission.getWaylineSpeed());
            updateDroneHeadingCell(mission.getDroneHeadingControl());
            updateCameraAction();
            updateCameraParam();
        }
        updateFinishActionCell(taskModel.getFinishActionType());
    }

    public void updateHeightCell(float height) {
        mHeightItem.setSubTitle(TransformUtils.getDistanceValueWithm(height));
        // The subtitle keeps the float value while the seekbar gets it truncated, e.g. 60.7 shows
        // as 60.7 m on a bar at 60.
        mHeightItem.setProgress((int) height);
    }

    public void updateSpeedCell(float speed) {
        mSpeedItem.setSubTitle(TransformUtils.getSpeedInt(speed) + TransformUtils.getSpeedUnitStrEn());
        mSpeedItem.setProgress((int) speed);
    }

    public void updateDroneHeadingCell(DroneHeadingControl control) {
        // The enum's value is used directly as the spinner index.
        mDroneHeadingItem.selectIndex(control.getValue());
    }

    private void updateCameraAction() {
        if (mTaskModel.getWaypointMission() == null) {
            return;
        }
        mCameraActionCell.setTitle(R.string.mission_camera_action);
        int type = mTaskModel.getWaypointMission().getCameraActionType().getValue();
        // Any nonzero action value selects the time-lapse entry at index 1. The interval cell is
        // shown only for a nonzero action and only if the action cell itself is visible, so it
        // stays hidden when setProductType has hidden the action cell.
        mCameraActionCell.selectIndex(type == 0 ? 0 : 1);
        mCameraParamCell.setVisibility(type == 0 || mCameraActionCell.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void updateCameraParam() {
        if (mTaskModel.getWaypointMission() == null) {
            return;
        }
        mCameraParamCell.setTitle(R.string.take_photo_lapse);
        int cameraIntervalValue = mTaskModel.getWaypointMission().getCameraInterval();
        // An interval not found in the list selects the first entry.
        mCameraParamCell.selectIndex(getIndex(cameraIntervalValue));
    }




    public void updateFinishActionCell(MissionFinishActionType type) {
        // The enum's value is used directly as the spinner index, matching the go-home then hover
        // order.
        mFinishActionItem.selectIndex(type.getValue());
    }

    /**
     * Re-runs initSubViews, which re-attaches every listener, then fills the cells from the new
     * model through refreshAllCells.
     */
    public void notifyUpdateUi() {
        // Requires setRequestManager to have run first, because mRequestManager is read without a
        // null check.
        mTaskModel = mRequestManager.getTaskModel();
        initSubViews();
        refreshAllCells(mTaskModel);
    }

    public void setRequestManager(MissionPresenter.MissionEditRequest requestManager) {
        this.mRequestManager = requestManager;
        // Pulls the model at once, so cells and listeners can use it before the first resume.
        mTaskModel = mRequestManager.getTaskModel();
    }


    /**
     * 更改后，刷新高度值
     */
    private void updateAllPointHeight(int height) {
        // With no mission nothing changes; with a mission but no waypoints, only the wayline
        // height is set and the listener is not called.
        WaypointMissionModel mission = mTaskModel.getWaypointMission();
        if (mission == null) {
            return;
        }
        mission.setWaylineHeight(height);
        List<WaypointModel> list = mission.getWaypointList();
        if (CollectionUtil.isNotEmpty(list)) {
            for (WaypointModel item : list) {
                item.setHeight(height);
            }

            if (mRouteSettingListener != null) {
                mRouteSettingListener.updateWaypointHeight();
            }
        }
    }

    private void updateAllPointSpeed(int speed) {
        // Same rules as for height: the wayline speed is always set for an existing mission, and
        // the listener is called only when at least one waypoint was updated.
        WaypointMissionModel mission = mTaskModel.getWaypointMission();
        if (mission == null) {
            return;
        }
        mission.setWaylineSpeed(speed);
        List<WaypointModel> list = mission.getWaypointList();
        if (CollectionUtil.isNotEmpty(list)) {
            for (WaypointModel item : list) {
                item.setSpeed(speed);
            }

            if (mRouteSettingListener != null) {
                mRouteSettingListener.updateWaypointSpeed();
            }
        }
    }


    /**
     * Callbacks made after every waypoint has been given the new height or speed.
     */
    public interface RouteSettingListener {
        void updateWaypointHeight();

        void updateWaypointSpeed();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_route_setting;
    }

    // spinner index of the given time lapse interval, 0 if not listed
    private int getIndex(int value) {
        // Entries are compared as strings, so value 5 matches an entry "5"; indexOf returns the
        // first occurrence, so a repeated entry resolves to its first index.
        List<String> list = ResourcesUtils.getStringArrayAsList(R.array.mission_time_lapsed_seconds);
        for (String item : list) {
            if (item.equals(value + "")) {
                return list.indexOf(item);
            }
        }
        return 0;
    }

    private void setProductType(IxtetoProductType productType) {
        // EVO_2 shows the heading cell and hides both camera cells; every other product type does
        // the reverse.
        mDroneHeadingItem.setVisibility(productType == IxtetoProductType.EVO_2 ? View.VISIBLE : View.GONE);

        mCameraActionCell.setVisibility(productType == IxtetoProductType.EVO_2 ? View.GONE : View.VISIBLE);
        mCameraParamCell.setVisibility(productType == IxtetoProductType.EVO_2 ? View.GONE : View.VISIBLE);
    }

    public void setRouteSettingListener(RouteSettingListener routeSettingListener) {
        this.mRouteSettingListener = routeSettingListener;
    }
}
