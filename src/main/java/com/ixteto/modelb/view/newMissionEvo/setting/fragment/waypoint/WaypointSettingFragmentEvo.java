/*
 * Shows and edits the settings of one waypoint of a mission at a time. It keeps a local list of
 * waypoints, the index being edited and that waypoint, and rebuilds the RecyclerView rows from the
 * waypoint whenever it changes. The switch view moves the index and the map markers call
 * setCurrentPointIndex or onMarkerSelect. Adapter callbacks write each edit into the current
 * waypoint, then ask the request manager to redraw the map or recompute flight length and time.
 * setRequestManager must be called before the view is resumed or touched, because most callbacks
 * use the manager without a null check.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.fragment.waypoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.newMissionEvo.setting.adapter.MissionSettingItemUtilsEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.adapter.WaypointSettingAdapterEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.fragment.BaseAppFragmentEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.model.MultiOneRowModelEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.model.WaypointMultiItemEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.model.WaypointSettingItemTypeEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionSwitchPointViewEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.ItemType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionPresenterEvo;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  航点设置界面
 */
public class WaypointSettingFragmentEvo extends BaseAppFragmentEvo {

    /**
     * Setting rows; the adapter reads mModelItemList directly, so rows change by editing that list
     * and then notifying the adapter.
     */
    @BindView(R.id.waypoint_setting_recycler)
    RecyclerView mRecyclerView;

    // 航点左边切换界面
    @BindView(R.id.switch_point_view)
    MissionSwitchPointViewEvo mSwitchPointView;

    // 设置列表条目集合
    private final List<WaypointMultiItemEvo> mModelItemList = new ArrayList<>();
    /**
     * Local list of the mission's waypoints. onResume, the refresh methods and
     * swapHeadTailPointResult reload it from the task model, and updateWaypointList replaces it
     * with a caller's list.
     */
    private final List<WaypointModel> mCurrentWaypointList = new ArrayList<>();
    /**
     * Index of the edited waypoint in mCurrentWaypointList. The switch callbacks wrap it at both
     * ends and copy it into the task model.
     */
    private int mCurrentPointIndex;
    /**
     * Waypoint that every adapter callback reads from and writes into.
     */
    private WaypointModel mCurrentWaypoint;
    private WaypointSettingAdapterEvo mWaypointSettingAdapter;
    /**
     * Most callbacks dereference this without a null check, so it must be set through
     * setRequestManager before the user can edit anything.
     */
    private MissionPresenterEvo.MissionEditRequest mRequestManager;
    // 监听器
    private WaypointSettingListener mWaypointSettingListener;
    // onCreateView是否是第一次调用
    private boolean mCreateViewFlag;
    /**
     * Last limits given to setMaxHeightSpeed, kept so that onCreateView can pass them to an
     * adapter created later.
     */
    private int mCurMaxHeight, mCurMaxSpeed;

    /**
     * Runs on the main thread. Only flag 8 is acted on; every other ControlEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnit(Events.ControlEvent event) {
        // 单位变更
        if(event.getFlag() == 8) {
            // The adapter is null until onCreateView has run. Rows are redrawn without rebuilding
            // mModelItemList.
            if(mWaypointSettingAdapter != null) {
                mWaypointSettingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waypoint_setting_evo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout returned by getLayoutId and binds the views, so the
        // listeners below can then be attached.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);
        initSwitchPointView();
        initRecyclerView();
        // Applies limits that arrived before the adapter existed.
        setMaxHeightSpeed(mCurMaxHeight, mCurMaxSpeed);
        // Throws if the fragment is not attached to an activity. The window pans for the keyboard
        // instead of resizing and keeps the keyboard hidden on entry.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Tells the next onResume to load data for the newly created view.
        mCreateViewFlag = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume after a view is created loads from the task model; later resumes
        // keep the index and rows being edited.
        if(mCreateViewFlag) {
            if(mRequestManager != null) {
                mCurrentPointIndex = mRequestManager.getTaskModel().getCurrentWaypointIndex();
                WaypointMissionModel model = mRequestManager.getTaskModel().getWaypointMission();
                if(model != null) {
                    mCurrentWaypointList.clear();
                    mCurrentWaypointList.addAll(model.getWaypointList());
                    // The index stored in the task model must be valid for this list; an empty
                    // list or a stale index throws here.
                    mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
                    setWaypoint(mCurrentWaypoint);
                    initItemList();
                }
            }
            mCreateViewFlag = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Connects the previous, next and delete buttons of the switch view to the local list and the
     * presenter.
     */
    private void initSwitchPointView() {
        mSwitchPointView.setMissionSwitchPointListener(new MissionSwitchPointViewEvo.MissionSwitchPointListener() {
            @Override
            public void onGoPreviousPoint() {
                // With no waypoints there is nothing to move to.
                if(CollectionUtil.isEmpty(mCurrentWaypointList)) {
                    return;
                }
                mCurrentPointIndex --;
                if(mCurrentPointIndex < 0) {
                    // Wraps backwards. For example, with 5 waypoints index 0 becomes -1, which is
                    // reset to 4.
                    mCurrentPointIndex = mCurrentWaypointList.size() - 1;
                }
                mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
                // Stores the new index in the task model and highlights the matching map marker.
                // This callback does not rebuild the setting rows itself.
                mRequestManager.getTaskModel().setCurrentWaypointIndex(mCurrentPointIndex);
                mRequestManager.updateSelectedMarker(MarkerType.WAYPOINT_MARKER, mCurrentPointIndex);
            }

            @Override
            public void onGoNextPoint() {
                if(CollectionUtil.isEmpty(mCurrentWaypointList)) {
                    return;
                }
                mCurrentPointIndex ++;
                if(mCurrentPointIndex > mCurrentWaypointList.size() - 1) {
                    // Wraps forwards. For example, with 5 waypoints index 4 becomes 5, which is
                    // reset to 0.
                    mCurrentPointIndex = 0;
                }
                mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
                mRequestManager.getTaskModel().setCurrentWaypointIndex(mCurrentPointIndex);
                mRequestManager.updateSelectedMarker(MarkerType.WAYPOINT_MARKER, mCurrentPointIndex);
            }

            /**
             * 删除航点
             */
            @Override
            public void onDeletePoint() {
                // Removes only when the index is in range.
                if(mCurrentPointIndex < mCurrentWaypointList.size()) {
                    mCurrentWaypointList.remove(mCurrentPointIndex);
                }
                // After the removal the next waypoint moves into the same index. If the last one
                // was deleted, for example index 2 of 3, the index now equals the size and
                // mCurrentWaypoint is left unchanged.
                if(mCurrentPointIndex < mCurrentWaypointList.size()) {
                    mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
                }

                // The listener hears about an emptied list before the presenter is asked to
                // delete.
                if(mCurrentWaypointList.size() == 0 && mWaypointSettingListener != null) {
                    mWaypointSettingListener.deleteAllWaypoints();
                }
                mRequestManager.deleteWayPoint();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter is built on the same list object that initItemList fills.
        mWaypointSettingAdapter = new WaypointSettingAdapterEvo(mModelItemList);
        // Listeners are attached before the adapter is given to the RecyclerView.
        initAdapterListener();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mWaypointSettingAdapter);
    }

    private void initItemList() {
        // Does nothing before onCreateView or before any waypoint is set.
        if(mWaypointSettingAdapter == null || mCurrentWaypoint == null) {
            return;
        }
        mModelItemList.clear();
        // 飞行的高度\速度\云台俯仰角
        WaypointMultiItemEvo item1 = MissionSettingItemUtilsEvo.getHeightSpeedPitchItem(
                (int)mCurrentWaypoint.getHeight(),
                (int)mCurrentWaypoint.getSpeed());
        // Height and speed are truncated to int, so 12.7 is shown as 12. Inside this row, entry 0
        // is height and entry 1 is speed, as refreshHeightValue and refreshSpeedValue expect.
        mModelItemList.add(item1);

        // 坐标
        WaypointMultiItemEvo item2 = MissionSettingItemUtilsEvo.getCoordinateItem(
                mCurrentWaypoint.getLatitude(), mCurrentWaypoint.getLongitude());
        // The coordinate row follows the height and speed row.
        mModelItemList.add(item2);

        mWaypointSettingAdapter.notifyDataSetChanged();
    }

    /**
     * RecyclerView中的Item行监听器
     */
    private void initAdapterListener() {
        // Only rows of the add-camera type react to a click; all other row clicks are ignored.
        mWaypointSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
            WaypointMultiItemEvo item = (WaypointMultiItemEvo) adapter.getItem(position);
            if(item == null) {
                return;
            }
            if(item.getItemType() == WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_ADD_CAMERA.getValue()) {
                CameraActionItem actionItem = new CameraActionItem();
                actionItem.setCameraActionType(CameraActionType.NONE);
                // The new action is appended to the waypoint with type NONE.
                mCurrentWaypoint.getMissionActions().add(actionItem);
                // 无动作
                mModelItemList.add(mModelItemList.size() - 2,
                        MissionSettingItemUtilsEvo.getCameraContentItem(
                                CameraActionType.NONE,
                                mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER,
                                0,
                                0,
                                mCurrentWaypoint.getMissionActions().size(),
                                0, 0));
                // The added row changes the count, so titles are renumbered and delete buttons may
                // appear.
                updateCameraTitleView();
                mWaypointSettingAdapter.notifyDataSetChanged();
            }
        });

        // Each callback writes into mCurrentWaypoint. The ones that change distance or time also
        // call updateFlyLengthAndTime.
        mWaypointSettingAdapter.setAdapterListener(new WaypointSettingAdapterEvo.WaypointSettingAdapterListener() {
            @Override
            public void applyHeight(int height) {
                mCurrentWaypoint.setHeight(height);
                // Totals are recomputed after each height change.
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applySpeed(int speed) {
                mCurrentWaypoint.setSpeed(speed);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applyHoverTime(int hoverTime) {
                // Hover time also changes the totals, so they are recomputed here as well.
                mCurrentWaypoint.setHoverTime(hoverTime);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applyGimbalPitch(int position, int pitch) {
                // The row position minus two is used as the index into the waypoint's action list,
                // for example row 3 maps to action 1.
                CameraActionItem item = mCurrentWaypoint.getMissionActions().get(position - 2);
                item.setGimbalPitch(pitch);
                // Entry 1 of the action row holds pitch. It is updated so a rebind shows the new
                // value; no notify is sent here.
                MultiOneRowModelEvo model = mModelItemList.get(position).getItemList().get(1);
                model.setProgress(pitch);

            }

            @Override
            public void deleteCameraAction(int position) {
                // Removes the action and its row at matching indices, for example row 4 and action
                // 2.
                mCurrentWaypoint.getMissionActions().remove(position - 2);
                mModelItemList.remove(position);
                // The remaining actions are renumbered from 1, and the delete buttons are hidden
                // once only one action is left.
                updateCameraTitleView();
                mWaypointSettingAdapter.notifyDataSetChanged();
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applyDroneHeading(int position, int yaw) {
                CameraActionItem item = mCurrentWaypoint.getMissionActions().get(position - 2);
                item.setDroneYaw(yaw);
                // Entry 2 of the action row holds drone yaw.
                MultiOneRowModelEvo model = mModelItemList.get(position).getItemList().get(2);
                model.setProgress(yaw);
            }

            @Override
            public void onSelectCameraAction(int position, CameraActionType cameraActionType) {
                // A new row is built for the chosen type, carrying over the pitch and yaw of the
                // existing action. DISTANCE passes 20 and TIMELAPSE passes 5 as given.
                WaypointMultiItemEvo item = mModelItemList.get(position);
                switch (cameraActionType) {
                    case NONE:
                        // 无动作
                        item = MissionSettingItemUtilsEvo.getNoCameraActionItem(
                                mCurrentWaypoint.getMissionActions().size(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw());
                        break;
                    case TAKE_PHOTO:
                        // 拍照
                        item = MissionSettingItemUtilsEvo.getTakePhotoItem(
                                mCurrentWaypoint.getMissionActions().size(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw());
                        break;
                    case DISTANCE:
                        // 定距拍照
                        item = MissionSettingItemUtilsEvo.getDistanceLapsedModel(
                                mCurrentWaypoint.getMissionActions().size(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw(),
                                20);
                        break;
                    case TIMELAPSE:
                        // 延时拍照
                        item = MissionSettingItemUtilsEvo.getTimeLapsedModel(
                                mCurrentWaypoint.getMissionActions().size(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw(),
                                mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER,
                                5, mCurrentWaypoint.getHoverTime());
                        break;
                    case RECORD:
                        // 录像
                        item = MissionSettingItemUtilsEvo.getRecordModel(
                                mCurrentWaypoint.getMissionActions().size(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getGimbalPitch(),
                                (int)mCurrentWaypoint.getMissionActions().get(position - 2).getDroneYaw(),
                                mCurrentWaypoint.getMissionActionType() == MissionActionType.HOVER,
                                mCurrentWaypoint.getHoverTime());
                        break;
                    // For any other type the existing row object is kept.
                    default:
                        break;
                }
                // The type is stored after the new row has been built from the action's previous
                // pitch and yaw.
                mCurrentWaypoint.getMissionActions().get(position - 2).setCameraActionType(cameraActionType);
                // The row at this position is replaced, not inserted, so the row and action
                // indices stay aligned.
                mModelItemList.set(position, item);
                updateCameraTitleView();
                mWaypointSettingAdapter.notifyDataSetChanged();
            }

            @Override
            public void applyTakePhotoSpace(int position, int progress, CameraActionType cameraActionType) {
                // For RECORD the value is stored as the action's time length; for every other type
                // it is stored as the camera interval.
                if(cameraActionType == CameraActionType.RECORD) {
                    mCurrentWaypoint.getMissionActions().get(position - 2).setActionTimeLen(progress);
                } else {
                    mCurrentWaypoint.getMissionActions().get(position - 2).setCameraInterval(progress);
                }
                // Entry 4 of the action row shows this value in both cases.
                mModelItemList.get(position).getItemList().get(4).setProgress(progress);
            }

            @Override
            public void applyPhotoLength(int position, int progress) {
                mCurrentWaypoint.getMissionActions().get(position - 2).setActionTimeLen(progress);
                // Entry 5 of the action row shows the time length.
                mModelItemList.get(position).getItemList().get(5).setProgress(progress);
            }

            /**
             * 坐标改变了
             */
            @Override
            public void onCoordinateChanged(double latitude, double longitude) {
                mCurrentWaypoint.setLatitude(latitude);
                mCurrentWaypoint.setLongitude(longitude);
                // Moves the map marker at the current index to the new coordinate before the
                // totals are recomputed.
                mRequestManager.pointLatLngChanged(latitude, longitude, mCurrentPointIndex, MarkerType.WAYPOINT_MARKER);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void onSelectMissionAction(MissionActionType missionActionType) {
                // Choosing the type that is already set is ignored, so the existing actions are
                // not wiped.
                if(missionActionType != mCurrentWaypoint.getMissionActionType()) {
                    mCurrentWaypoint.setMissionActionType(missionActionType);
                    // The actions are reset to a single NONE action before the rows are rebuilt,
                    // so the new rows match the waypoint.
                    removePreviousActions();
                    initItemList();
                    // Tells the map which action was chosen. ARC passes 10; other types pass 0,
                    // and unknown types send nothing.
                    switch (missionActionType) {
                        case HOVER:
                            updateMapView(ItemType.WAYPOINT_ACTION_HOVER, 0);
                            break;
                        case ARC:
                            updateMapView(ItemType.WAYPOINT_ACTION_CIRCLE, 10);
                            break;
                        case FLY_OVER:
                            updateMapView(ItemType.WAYPOINT_ACTION_FLY_OVER, 0);
                            break;
                        default:
                    }
                    mRequestManager.updateFlyLengthAndTime();
                }
            }

            @Override
            public void onSelectCircleDirection(MissionCircleDirection missionCircleDirection) {
                mCurrentWaypoint.setCircleDirection(missionCircleDirection);
                // Tells the map about the new direction; unknown values only update the waypoint.
                switch (missionCircleDirection) {
                    case CLOCKWISE:
                        updateMapView(ItemType.CIRCLE_DIRECTION_CLOCK, 0);
                        break;
                    case ANTICLOCKWISE:
                        updateMapView(ItemType.CIRCLE_DIRECTION_ANTI_CLOCK, 0);
                        break;
                    default:

                }
            }

            @Override
            public void applyCircleNumbers(int circleNumber) {
                mCurrentWaypoint.setCircleNumbers(circleNumber);
                mRequestManager.updateFlyLengthAndTime();
            }

            @Override
            public void applyCircleRadius(int radius) {
                mCurrentWaypoint.setCircleRadius(radius);
                // The radius goes to the map so the circle can be redrawn, and then the totals are
                // recomputed.
                updateMapView(ItemType.WAYPOINT_CIRCLE_RADIUS, radius);
                mRequestManager.updateFlyLengthAndTime();
            }
        });
    }

    /**
     * 更新拍照动作标题
     */
    private void updateCameraTitleView() {
        // Delete buttons are shown only while the waypoint has more than one action.
        boolean showDelete = mCurrentWaypoint.getMissionActions().size() > 1;
        // Camera action rows are numbered from 1 in list order, for example three rows get titles
        // built from 1, 2 and 3.
        int index = 1;
        for(WaypointMultiItemEvo evo : mModelItemList) {
            if(evo.getItemType() == WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_CAMERA_ACTION.getValue()) {
                evo.getItemList().get(0).setTitle(ResourcesUtils.getString(R.string.mission_actions, index));
                evo.getItemList().get(0).setShowDeleteBtn(showDelete);
                index ++;
            }
        }
    }

    /**
     * 更新航点索引
     */
    public void updateIndexTv() {
        // Null before the view is bound.
        if(mSwitchPointView != null) {
            // Shown 1-based, so index 0 is displayed as 1.
            mSwitchPointView.updateTitle(String.format(ResourcesUtils.getString(R.string.mission_point_count), mCurrentPointIndex + 1));
        }
    }

    /**
     * 移除所有动作
     */
    private void removePreviousActions() {
        mCurrentWaypoint.getMissionActions().clear();
        // 添加无动作
        CameraActionItem actionItem = new CameraActionItem();
        actionItem.setCameraActionType(CameraActionType.NONE);
        mCurrentWaypoint.getMissionActions().add(actionItem);
    }

    /**
     * 刷新高度数值
     */
    public void refreshHeightValue() {
        // The task model must have a waypoint mission here; unlike onResume, null is not checked.
        mCurrentWaypointList.clear();
        mCurrentWaypointList.addAll(mRequestManager.getTaskModel().getWaypointMission().getWaypointList());
        // An out-of-range index leaves the rows as they are. Otherwise row 0 must already exist in
        // mModelItemList.
        if(mCurrentPointIndex >= 0 && mCurrentPointIndex < mCurrentWaypointList.size()) {
            mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
            MultiOneRowModelEvo oneRowModel = mModelItemList.get(0).getItemList().get(0);
            oneRowModel.setProgress((int)mCurrentWaypoint.getHeight());
            // Only the height and speed row is rebound.
            mWaypointSettingAdapter.notifyItemChanged(0);
        }
    }

    /**
     * 刷新速度数值
     */
    public void refreshSpeedValue() {
        mCurrentWaypointList.clear();
        mCurrentWaypointList.addAll(mRequestManager.getTaskModel().getWaypointMission().getWaypointList());
        if(mCurrentPointIndex >= 0 && mCurrentPointIndex < mCurrentWaypointList.size()) {
            mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
            // Entry 1 of row 0 is speed.
            MultiOneRowModelEvo oneRowModel = mModelItemList.get(0).getItemList().get(1);
            oneRowModel.setProgress((int)mCurrentWaypoint.getSpeed());
            mWaypointSettingAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Replaces the edited waypoint without changing mCurrentPointIndex, so the title keeps the
     * existing index.
     */
    public void setWaypoint(WaypointModel mCurrentWaypoint) {
        this.mCurrentWaypoint = mCurrentWaypoint;
        refreshAllValue();
    }

    /**
     * 更新航点数据
     */
    public void updateWaypointList(List<WaypointModel> list) {
        // A null list is ignored. An empty list clears the local copy but keeps the current
        // waypoint.
        if(list == null) {
            return;
        }
        mCurrentWaypointList.clear();
        mCurrentWaypointList.addAll(list);
        // 默认显示第一个航点
        if(CollectionUtil.isNotEmpty(list)) {
            // Shows the first waypoint, but mCurrentPointIndex is left as it was.
            setWaypoint(list.get(0));
        }
    }

    /**
     * 地图上点击marker
     * @param pointIndex 点位索引
     */
    public void setCurrentPointIndex(int pointIndex) {
        // The index is stored even when out of range; the waypoint and rows change only for a
        // valid index.
        this.mCurrentPointIndex = pointIndex;
        if(pointIndex >= 0 && pointIndex < mCurrentWaypointList.size()) {
            mCurrentWaypoint = mCurrentWaypointList.get(pointIndex);
            refreshAllValue();
        }
    }

    public void notifyUpdateUi() {

    }

    /**
     * 刷新所有数值
     */
    private void refreshAllValue() {
        // Updates the title first and then rebuilds the rows for mCurrentWaypoint.
        updateIndexTv();
        initItemList();
    }

    public void setRequestManager(MissionPresenterEvo.MissionEditRequest requestManager) {
        mRequestManager = requestManager;
    }

    /**
     * 刷新地图上标识
     *
     * @param itemType 条目类型
     * @param value    数值
     */
    public void updateMapView(ItemType itemType, int value) {
        // Forwards the change to the request manager, which must already be set.
        mRequestManager.updateAirPoint(itemType, value);
    }

    /**
     * 地图上点击了Marker
     *
     * @param markerType Maker类型
     * @param pointIndex 索引
     */
    public void onMarkerSelect(MarkerType markerType, int pointIndex) {
        // Markers of any other type are ignored.
        if(markerType == MarkerType.WAYPOINT_MARKER) {
            this.mCurrentPointIndex = pointIndex;
            setCurrentPointIndex(pointIndex);
        }
    }

    /**
     * 前后点互相转换
     */
    public void swapHeadTailPointResult() {
        // Reloads the list after a swap, so the same index may now hold a different waypoint; its
        // rows are then rebuilt.
        mCurrentWaypointList.clear();
        mCurrentWaypointList.addAll(mRequestManager.getTaskModel().getWaypointMission().getWaypointList());
        if(mCurrentPointIndex >= 0 && mCurrentPointIndex < mCurrentWaypointList.size()) {
            mCurrentWaypoint = mCurrentWaypointList.get(mCurrentPointIndex);
            refreshAllValue();
        }
    }

    public void setWaypointSettingListener(WaypointSettingListener listener) {
        mWaypointSettingListener = listener;
    }

    /**
     * 设置参数限制
     */
    public void setMaxHeightSpeed(int maxHeight, int maxSpeed) {
        // Limits set before onCreateView, when the adapter does not yet exist, are applied there.
        mCurMaxHeight = maxHeight;
        mCurMaxSpeed = maxSpeed;
        // When the adapter already exists, the limits are applied right away.
        if(mWaypointSettingAdapter != null) {
            mWaypointSettingAdapter.setMaxHeight(maxHeight);
            mWaypointSettingAdapter.setMaxSpeed(maxSpeed);
        }
    }

    /**
     * Implemented by the owner; deleteAllWaypoints is called when a delete leaves the local list
     * empty.
     */
    public interface WaypointSettingListener {
        void deleteAllWaypoints();
    }
}
