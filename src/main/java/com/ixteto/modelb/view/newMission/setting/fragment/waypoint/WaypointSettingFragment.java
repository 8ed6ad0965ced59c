/*
 * Builds the settings panel for a single waypoint in a mission that is being edited. It copies the
 * mission's waypoint list from the task model on the request manager, tracks one current waypoint
 * by index, and renders that waypoint as rows in a RecyclerView. Each change made in a row is
 * written straight into the current waypoint model and passed back to the request manager so that
 * the map and the flight length and time estimate stay in step. Map marker selection and prev/next
 * navigation change the index. The public refresh methods re-read the task model and update only
 * the affected rows.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.waypoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.newMission.setting.adapter.MissionSettingItemUtils;
import com.ixteto.modelb.view.newMission.setting.adapter.WaypointSettingAdapter;
import com.ixteto.modelb.view.newMission.setting.fragment.BaseAppFragment;
import com.ixteto.modelb.view.newMission.setting.model.WaypointMultiItem;
import com.ixteto.modelb.view.newMission.setting.model.WaypointSettingItemType;
import com.ixteto.modelb.view.newMission.setting.view.MissionSwitchPointView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaypointSettingFragment extends BaseAppFragment {

    /**
     * Gives access to the task model, the product type and the map updates. It must be set before
     * onResume, before any row callback and before any refresh method, because all of these
     * dereference it.
     */
    private MissionPresenter.MissionEditRequest mRequestManager;
    private WaypointSettingAdapter mWaypointSettingAdapter;
    /**
     * Rows backing the adapter. For EVO_2 the order is action row, height/speed row, one row per
     * camera action, an add-camera row for HOVER only, then the coordinate row. Other products
     * have only height/speed and coordinate. The fixed offset of 2 used in the callbacks relies on
     * this order.
     */
    private final List<WaypointMultiItem> mModelItemList = new ArrayList<>();
    /**
     * Position of mCurrentWaypoint within mCurrentWaypointList. It is also mirrored into the task
     * model when the user navigates between points.
     */
    private int mCurrentPointIndex;
    /**
     * Local copy of the mission's waypoint list. Items are shared WaypointModel references, so
     * setters called on mCurrentWaypoint change the mission's own waypoint objects.
     */
    private final List<WaypointModel> mCurrentWaypointList = new ArrayList<>();
    private WaypointModel mCurrentWaypoint;
    /**
     * Set when a view is created and cleared after the first onResume. Data is therefore loaded
     * from the task model only once per view, not on every resume.
     */
    private boolean mCreateViewFlag;
    private WaypointSettingListener mWaypointSettingListener;

    @BindView(R.id.switch_point_view)
    MissionSwitchPointView mSwitchPointView;

    @BindView(R.id.waypoint_setting_recycler)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waypoint_setting;
    }

    /**
     * Rebinds every row, so values shown with units are redrawn after the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        // flag 8: measurement unit changed
        if (event.getFlag() == 8 && mWaypointSettingAdapter != null) {
            mWaypointSettingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // The base class inflates getLayoutId(); the bound views must exist before the init calls
        // below use mSwitchPointView and mRecyclerView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Registered once per view and unregistered in onDestroyView, so unit events only reach a
        // live view.
        EventBus.getDefault().register(this);
        initSwitchPointView();
        initRecyclerView();
        // Keeps the soft keyboard hidden when the window opens and pans the content instead of
        // resizing it while numeric fields are edited. getActivity() must be non-null here, which
        // holds while the fragment is attached.
        Objects.requireNonNull(getActivity()).getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mCreateViewFlag = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCreateViewFlag) {
            if (mRequestManager != null) {
                // The stored index is used directly with get(), so it must be in range for the
                // mission's list; an out-of-range value throws here.
                mCurrentPointIndex = mRequestManager.getTaskModel().getCurrentWaypointIndex();
                WaypointMissionModel waypointMission =
                    mRequestManager.getTaskModel().getWaypointMission();
                if (waypointMission != null) {
                    mCurrentWaypointList.clear();
                    mCurrentWaypointList.addAll(waypointMission.getWaypointList());
                    mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
                    // setWaypoint already rebuilds the rows through refreshAllValue; the following
                    // initItemList rebuilds them a second time with the same data.
                    setWaypoint(mCurrentWaypoint);
                    initItemList();
                }
            }
            mCreateViewFlag = false;
        }
    }

    public void notifyUpdateUi() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initSwitchPointView() {
        // Navigation wraps around in both directions. With 4 waypoints, previous from 0 goes to 3
        // and next from 3 goes to 0. The list is not redrawn here; the new index is pushed to the
        // task model and the selected map marker.
        mSwitchPointView.setMissionSwitchPointListener(new MissionSwitchPointView.MissionSwitchPointListener() {
            @Override
            public void onGoPreviousPoint() {
                // An empty list has no point to move to, and the modulo-style wrap below would
                // produce an index of -1 or 0 on an empty list.
                if (CollectionUtil.isEmpty(mCurrentWaypointList)) {
                    return;
                }
                mCurrentPointIndex--;
                if (mCurrentPointIndex < 0) {
                    mCurrentPointIndex = mCurrentWaypointList.size() - 1;
                }
                mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
                mRequestManager.getTaskModel().setCurrentWaypointIndex(mCurrentPointIndex);
                // Redrawing the panel is left to the marker-selection path; this call only changes
                // which map marker is highlighted.
                mRequestManager.updateSelectedMarker(MarkerType.WAYPOINT_MARKER, mCurrentPointIndex);
            }

            @Override
            public void onGoNextPoint() {
                if (CollectionUtil.isEmpty(mCurrentWaypointList)) {
                    return;
                }
                mCurrentPointIndex++;
                if (mCurrentPointIndex > mCurrentWaypointList.size() - 1) {
                    mCurrentPointIndex = 0;
                }
                mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
                mRequestManager.getTaskModel().setCurrentWaypointIndex(mCurrentPointIndex);
                mRequestManager.updateSelectedMarker(MarkerType.WAYPOINT_MARKER, mCurrentPointIndex);
            }

            @Override
            public void onDeletePoint() {
                // Removes the point at the current index. The index is kept, so the next point
                // slides into place. For example, deleting index 1 of [A,B,C] makes C current at
                // index 1.
                if (mCurrentPointIndex < mCurrentWaypointList.size()) {
                    mCurrentWaypointList.remove(mCurrentPointIndex);
                }
                if (mCurrentPointIndex < mCurrentWaypointList.size()) {
                    mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
                }
                // The listener hears only about the last point being removed; any other deletion
                // is reported only through deleteWayPoint below.
                if (mCurrentWaypointList.size() == 0 && mWaypointSettingListener != null) {
                    mWaypointSettingListener.deleteAllWaypoints();
                }
                // Runs on every delete, including the last one, so the mission model is updated
                // even after the listener has been told that the list is empty.
                mRequestManager.deleteWayPoint();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter holds the same list instance, so later clear/add/set calls on mModelItemList
        // take effect after a notify call.
        mWaypointSettingAdapter = new WaypointSettingAdapter(mModelItemList);
        initAdapterListener();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mWaypointSettingAdapter);
    }

    private void initItemList() {
        // The adapter is built in onCreateView and the waypoint comes from setWaypoint; until both
        // exist there is nothing to render.
        if (mWaypointSettingAdapter == null || mCurrentWaypoint == null) {
            return;
        }
        mModelItemList.clear();
        // Only EVO_2 gets the action-type row and the camera action rows. Every other product sees
        // height/speed and coordinate only.
        if (mRequestManager.getProductType() == IxtetoProductType.EVO_2) {
            // Fly-over is the default for any action type other than HOVER or ARC.
            WaypointMultiItem actionModel = MissionSettingItemUtils.getFlyOverActionItem();
            if (mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER) {
                actionModel = MissionSettingItemUtils.getHoverActionItem();
            } else if (mCurrentWaypoint.getMissionActionType() == MissionActionType.ARC) {
                // The radius is truncated to whole units for display; for example, 12.7 shows as
                // 12.
                actionModel = MissionSettingItemUtils.getCircleActionItem(mCurrentWaypoint.getCircleDirection(),
                    mCurrentWaypoint.getCircleNumbers(), (int) mCurrentWaypoint.getCircleRadius());
            }
            mModelItemList.add(actionModel);
            WaypointMultiItem heightSpeedItem = MissionSettingItemUtils
                .getHeightSpeedPitchItem((int) mCurrentWaypoint.getHeight(), (int) mCurrentWaypoint.getSpeed());
            mModelItemList.add(heightSpeedItem);
            // Camera rows are numbered from 1. The flag passed in tells each row whether it sits
            // under a hover action.
            for (int i = 0; i < mCurrentWaypoint.getMissionActions().size(); i++) {
                CameraActionItem actionItem = mCurrentWaypoint.getMissionActions().get(i);
                CameraActionType cameraActionType = actionItem.getCameraActionType();
                WaypointMultiItem cameraContentItem = MissionSettingItemUtils.getCameraContentItem(cameraActionType,
                    mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER, actionItem.getCameraInterval(),
                    actionItem.getActionTimeLen(), i + 1, (int) actionItem.getGimbalPitch(),
                    (int) actionItem.getDroneYaw());
                mModelItemList.add(cameraContentItem);
            }
            // New camera actions can be added only while hovering, so the add row appears only in
            // that case.
            if (mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER) {
                WaypointMultiItem addCameraItem = MissionSettingItemUtils.getAddCameraItem();
                mModelItemList.add(addCameraItem);
            }
            WaypointMultiItem coordinateItem =
                MissionSettingItemUtils.getCoordinateItem(mCurrentWaypoint.getLatitude(), mCurrentWaypoint.getLongitude());
            mModelItemList.add(coordinateItem);
            // The adapter uses these values to shape rows such as record length against the hover
            // duration.
            mWaypointSettingAdapter.setMissionActionType(mCurrentWaypoint.getMissionActionType());
            mWaypointSettingAdapter.setHoverTime(mCurrentWaypoint.getHoverTime());
            updateCameraTitleView();
        } else {
            WaypointMultiItem heightSpeedItem = MissionSettingItemUtils
                .getHeightSpeedPitchItem((int) mCurrentWaypoint.getHeight(), (int) mCurrentWaypoint.getSpeed());
            mModelItemList.add(heightSpeedItem);

            WaypointMultiItem coordinateItem =
                MissionSettingItemUtils.getCoordinateItem(mCurrentWaypoint.getLatitude(), mCurrentWaypoint.getLongitude());
            mModelItemList.add(coordinateItem);
        }


        mWaypointSettingAdapter.notifyDataSetChanged();
    }


    /**
     * Most callbacks turn an adapter position into a mission action index by subtracting 2, which
     * skips the action row and the height/speed row. Position 3 therefore maps to the waypoint's
     * second camera action. These callbacks only make sense for the EVO_2 layout.
     */
    private void initAdapterListener() {
        mWaypointSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            WaypointMultiItem item = (WaypointMultiItem) adapter.getItem(position);
            if (null != item) {
                if (item.getItemType() == WaypointSettingItemType.WAYPOINT_ITEM_TYPE_ADD_CAMERA.getValue()) {
                    CameraActionItem actionModel = new CameraActionItem();
                    actionModel.setCameraActionType(CameraActionType.NONE);
                    mCurrentWaypoint.getMissionActions().add(actionModel);
                    // Inserts before the last two rows, the add-camera row and the coordinate row.
                    // With rows [action, heightSpeed, cam1, add, coord], the new row goes in at
                    // index 3, right after cam1. The row number is the new action count.
                    mModelItemList.add(mModelItemList.size() - 2,
                        MissionSettingItemUtils.getCameraContentItem(CameraActionType.NONE,
                            mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER, 0, 0,
                            mCurrentWaypoint.getMissionActions().size(), 0, 0));
                    updateCameraTitleView();
                    mWaypointSettingAdapter.notifyDataSetChanged();
                }
            }
        });
        mWaypointSettingAdapter.setAdapterListener(new WaypointSettingAdapter.WaypointSettingAdapterListener() {
            @Override
            public void applyHeight(int height) {
                mCurrentWaypoint.setHeight(height);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applySpeed(int speed) {
                mCurrentWaypoint.setSpeed(speed);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applyHoverTime(int hoverTime) {
                mCurrentWaypoint.setHoverTime(hoverTime);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applyGimbalPitch(int position, int gimbalPitch) {
                mCurrentWaypoint.getMissionActions().get(position - 2).setGimbalPitch(gimbalPitch);
                WaypointMultiItem item = mModelItemList.get(position);
                item.getItemList().get(1).setProgress(gimbalPitch);
            }

            @Override
            public void deleteCameraAction(int position) {
                // The model removal and the row removal use matching offsets, so the two lists
                // stay aligned. The remaining rows are then renumbered by updateCameraTitleView.
                mCurrentWaypoint.getMissionActions().remove(position - 2);
                mModelItemList.remove(position);
                updateCameraTitleView();
                mWaypointSettingAdapter.notifyDataSetChanged();
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applyDroneHeading(int position, int droneHeading) {
                // Sub-item 2 of a camera row holds the drone heading, in the same way that
                // sub-item 1 holds the gimbal pitch.
                mCurrentWaypoint.getMissionActions().get(position - 2).setDroneYaw(droneHeading);
                WaypointMultiItem item = mModelItemList.get(position);
                item.getItemList().get(2).setProgress(droneHeading);
            }

            @Override
            public void onSelectCameraAction(int position, CameraActionType cameraActionType) {
                WaypointMultiItem item = mModelItemList.get(position);
                switch (cameraActionType) {
                    case NONE:
                        // The number passed is the action count, not this row's position;
                        // updateCameraTitleView below rewrites every camera row title in order,
                        // which restores the correct numbering.
                        item = MissionSettingItemUtils.getNoCameraActionItem(mCurrentWaypoint.getMissionActions().size(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw());
                        break;
                    case TAKE_PHOTO:
                        item = MissionSettingItemUtils.getTakePhotoItem(mCurrentWaypoint.getMissionActions().size(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw());
                        break;
                    case RECORD:
                        item = MissionSettingItemUtils.getRecordModel(mCurrentWaypoint.getMissionActions().size(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw(),
                            mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER,
                            mCurrentWaypoint.getHoverTime());
                        if (mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER) {
                            // Under a hover action, a new recording gets a starting length of 10,
                            // written into the model so that it matches the row.
                            mCurrentWaypoint.getMissionActions().get(position - 2).setActionTimeLen(10);
                        }
                        break;
                    case TIMELAPSE:
                        item = MissionSettingItemUtils.getTimeLapsedModel(mCurrentWaypoint.getMissionActions().size(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw(),
                            mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER, 5,
                            mCurrentWaypoint.getHoverTime());
                        // Time-lapse starts with an interval of 5, the same value given to the row
                        // builder, so the row and the model agree.
                        mCurrentWaypoint.getMissionActions().get(position - 2).setCameraInterval(5);
                        if (mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER) {
                            mCurrentWaypoint.getMissionActions().get(position - 2).setActionTimeLen(10);
                        }
                        break;
                    case DISTANCE:
                        item = MissionSettingItemUtils.getDistanceLapsedModel(mCurrentWaypoint.getMissionActions().size(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                            (int) mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw(), 20);
                        // Distance interval starts at 20 in both the row and the model.
                        mCurrentWaypoint.getMissionActions().get(position - 2).setCameraInterval(20);
                        break;
                    default:
                        break;
                }
                // The type is set after the row is built, so the builders above still see the
                // action as it was before the change.
                mCurrentWaypoint.getMissionActions().get(position - 2).setCameraActionType(cameraActionType);
                mModelItemList.set(position, item);
                updateCameraTitleView();
                mWaypointSettingAdapter.notifyDataSetChanged();
            }

            @Override
            public void applyTakePhotoSpace(int position, int photoSpace, CameraActionType cameraActionType) {
                // The same slider row serves two kinds of actions. For RECORD its value is stored
                // as a duration, and for any other type as the capture interval. In both cases it
                // is mirrored into sub-item 4.
                if (cameraActionType == CameraActionType.RECORD) {
                    mCurrentWaypoint.getMissionActions().get(position - 2).setActionTimeLen(photoSpace);
                } else {
                    mCurrentWaypoint.getMissionActions().get(position - 2).setCameraInterval(photoSpace);
                }
                WaypointMultiItem item = mModelItemList.get(position);
                item.getItemList().get(4).setProgress(photoSpace);
            }

            @Override
            public void applyPhotoLength(int position, int recordLength) {
                mCurrentWaypoint.getMissionActions().get(position - 2).setActionTimeLen(recordLength);
                WaypointMultiItem item = mModelItemList.get(position);
                // Recording length changes the time spent at the point, so the mission estimate is
                // refreshed; sub-item 5 holds this value.
                item.getItemList().get(5).setProgress(recordLength);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void onCoordinateChanged(double latitude, double longitude) {
                mCurrentWaypoint.setLatitude(latitude);
                mCurrentWaypoint.setLongitude(longitude);

                // Moves the map marker of the current point to the new coordinates before the path
                // length is recomputed.
                mRequestManager.pointLatLngChanged(latitude, longitude, mCurrentPointIndex, MarkerType.WAYPOINT_MARKER);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void onSelectMissionAction(MissionActionType actionType) {
                // Choosing the type that is already active does nothing, so existing camera
                // actions are not wiped.
                if (actionType != mCurrentWaypoint.getMissionActionType()) {
                    mCurrentWaypoint.setMissionActionType(actionType);
                    // A type change drops every camera action and leaves a single NONE action.
                    // initItemList then rebuilds the rows for the new type from that state.
                    removePreviousActions();
                    initItemList();
                    switch (actionType) {
                        case HOVER:
                            updateMapView(ItemType.WAYPOINT_ACTION_HOVER, 0);
                            break;
                        case ARC:
                            // ARC passes 10 to the map update together with the circle item type;
                            // HOVER and FLY_OVER pass 0.
                            updateMapView(ItemType.WAYPOINT_ACTION_CIRCLE, 10);
                            break;
                        case FLY_OVER:
                            updateMapView(ItemType.WAYPOINT_ACTION_FLY_OVER, 0);
                            break;
                        default:
                            break;
                    }
                    mRequestManager.updateFlyLengthAndTime();
                }
            }

            @Override
            public void onSelectCircleDirection(MissionCircleDirection circleDirection) {
                mCurrentWaypoint.setCircleDirection(circleDirection);
                // Only the map is told about the direction change; the flight estimate is not
                // recomputed here.
                switch (circleDirection) {
                    case CLOCKWISE:
                        updateMapView(ItemType.CIRCLE_DIRECTION_CLOCK, 0);
                        break;
                    case ANTICLOCKWISE:
                        updateMapView(ItemType.CIRCLE_DIRECTION_ANTI_CLOCK, 0);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void applyCircleNumbers(int circleNumbers) {
                mCurrentWaypoint.setCircleNumbers(circleNumbers);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applyCircleRadius(int circleRadius) {
                mCurrentWaypoint.setCircleRadius(circleRadius);
                // The radius goes to the map as well as to the estimate, so the drawn circle
                // follows the row value.
                updateMapView(ItemType.WAYPOINT_CIRCLE_RADIUS, circleRadius);
                mRequestManager.updateFlyLengthAndTime();
            }
        });
    }

    /**
     * Titles the camera rows 1, 2, 3 in list order and shows their delete buttons only when the
     * waypoint has more than one action. The last remaining action therefore cannot be removed
     * from the row.
     */
    private void updateCameraTitleView() {
        boolean isMoreCameraItem = mCurrentWaypoint.getMissionActions().size() > 1;
        int index = 1;
        for (WaypointMultiItem item : mModelItemList) {
            if (item.getItemType() == WaypointSettingItemType.WAYPOINT_ITEM_TYPE_CAMERA_ACTION.getValue()) {
                item.getItemList().get(0)
                    .setTitle(ResourcesUtils.getString(R.string.mission_actions, index));
                item.getItemList().get(0).setShowDeleteBtn(isMoreCameraItem);
                index++;
            }
        }
    }

    /**
     * Shows the point as a 1-based number; index 0 is displayed as 1. The null check covers calls
     * made before the view is bound.
     */
    public void updateIndexTv() {
        if (mSwitchPointView != null) {
            mSwitchPointView
                .updateTitle(String.format(ResourcesUtils.getString(R.string.mission_point_count), mCurrentPointIndex + 1));
        }
    }

    /**
     * Leaves exactly one action of type NONE, which is the minimum that updateCameraTitleView
     * allows.
     */
    private void removePreviousActions() {
        mCurrentWaypoint.getMissionActions().clear();
        CameraActionItem actionModel = new CameraActionItem();
        actionModel.setCameraActionType(CameraActionType.NONE);
        mCurrentWaypoint.getMissionActions().add(actionModel);
    }

    /**
     * Re-reads the mission because height may have been changed elsewhere. It then updates only
     * sub-item 0 of the height/speed row, which is row 1 on EVO_2 because the action row comes
     * first, and row 0 otherwise. An out-of-range index leaves the UI unchanged.
     */
    public void refreshHeightValue() {
        mCurrentWaypointList.clear();
        mCurrentWaypointList.addAll(mRequestManager.getTaskModel().getWaypointMission().getWaypointList());
        if (mCurrentPointIndex >= 0 && mCurrentPointIndex < mCurrentWaypointList.size()) {
            mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
            if (mRequestManager.getProductType() == IxtetoProductType.EVO_2) {
                mModelItemList.get(1).getItemList().get(0)
                    .setProgress((int) mCurrentWaypoint.getHeight());
                mWaypointSettingAdapter.notifyItemChanged(1);
            } else {
                mModelItemList.get(0).getItemList().get(0)
                    .setProgress((int) mCurrentWaypoint.getHeight());
                mWaypointSettingAdapter.notifyItemChanged(0);
            }

        }
    }

    /**
     * Works like refreshHeightValue, but writes the speed into sub-item 1 of the same row.
     */
    public void refreshSpeedValue() {
        mCurrentWaypointList.clear();
        mCurrentWaypointList.addAll(mRequestManager.getTaskModel().getWaypointMission().getWaypointList());
        if (mCurrentPointIndex >= 0 && mCurrentPointIndex < mCurrentWaypointList.size()) {
            mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
            if (mRequestManager.getProductType() == IxtetoProductType.EVO_2) {
                mModelItemList.get(1).getItemList().get(1)
                    .setProgress((int) mCurrentWaypoint.getSpeed());
                mWaypointSettingAdapter.notifyItemChanged(1);
            } else {
                mModelItemList.get(0).getItemList().get(1)
                    .setProgress((int) mCurrentWaypoint.getSpeed());
                mWaypointSettingAdapter.notifyItemChanged(0);
            }

        }
    }

    /**
     * Any caller that replaces the waypoint also updates the index title and rebuilds all rows.
     */
    public void setWaypoint(WaypointModel waypointModel) {
        mCurrentWaypoint = waypointModel;
        refreshAllValue();
    }

    /**
     * A null list is ignored. An empty list clears the local copy but keeps the current waypoint
     * and index. A non-empty list always moves selection back to the first point.
     */
    public void updateWaypointList(List<WaypointModel> waypointModels) {
        if (waypointModels == null) {
            return;
        }
        mCurrentWaypointList.clear();
        mCurrentWaypointList.addAll(waypointModels);
        if (CollectionUtil.isNotEmpty(waypointModels)) {
            mCurrentPointIndex = 0;
            setWaypoint(waypointModels.get(0));
        }
    }

    /**
     * The index is stored even when it is out of range, but the waypoint and rows are refreshed
     * only for a valid index.
     */
    public void setCurrentPointIndex(int currentPointIndex) {
        mCurrentPointIndex = currentPointIndex;
        if (mCurrentPointIndex >= 0 && mCurrentPointIndex < mCurrentWaypointList.size()) {
            mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
            refreshAllValue();
        }
    }

    private void refreshAllValue() {
        updateIndexTv();
        initItemList();
    }

    public void setRequestManager(MissionPresenter.MissionEditRequest mRequestManager) {
        this.mRequestManager = mRequestManager;
    }

    public void updateMapView(ItemType itemType, int value) {
        mRequestManager.updateAirPoint(itemType, value);
    }

    /**
     * Only waypoint markers change the selection. The index is then checked and applied by
     * setCurrentPointIndex.
     */
    public void onMarkerSelect(MarkerType markerType, int markerPosition) {
        if (markerType == MarkerType.WAYPOINT_MARKER) {
            mCurrentPointIndex = markerPosition;
            setCurrentPointIndex(markerPosition);
        }
    }

    /**
     * After the first and last points are swapped in the mission, the list is reloaded and the
     * same index is kept. The panel then shows whichever waypoint now sits at that position.
     */
    public void swapHeadTailPointResult() {
        mCurrentWaypointList.clear();
        mCurrentWaypointList.addAll(mRequestManager.getTaskModel().getWaypointMission().getWaypointList());
        if (mCurrentPointIndex >= 0 && mCurrentPointIndex < mCurrentWaypointList.size()) {
            mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
            refreshAllValue();
        }
    }

    public void setWaypointSettingListener(WaypointSettingListener waypointSettingListener) {
        mWaypointSettingListener = waypointSettingListener;
    }

    /**
     * Told when deleting points has emptied the list.
     */
    public interface WaypointSettingListener {
        void deleteAllWaypoints();
    }
}
