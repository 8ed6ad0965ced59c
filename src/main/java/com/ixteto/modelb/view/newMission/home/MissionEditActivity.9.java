package com.ixteto.modelb.view.newMission.home;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.fragment.AircraftStateHeaderFragment;
import com.ixteto.modelb.view.aircraft.fragment.CameraRightControllerFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.camera.CameraFragment;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionRunningFragment;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import uk.me.jstott.jcoord.LatLng;
import uk.me.jstott.jcoord.UTMRef;

/**
 * 新任务
 * 编辑界面 和 执行界面
 */
public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest> implements MissionEditActivityPresenter.MissionEditActivityUi, MapMenuControl {

    private final String TAG;
    /**
     * 头部 UI
     */
    private AircraftStateHeaderFragment mHeaderFragment;
    private CameraFragment cameraSettingFragment;
    private CameraRightControllerFragment cameraRightControllerFragment;

    /**
     * 地图
     */
    private MissionMapFragment mapFragment;
    private MissionEditFragment mMissionEditFragment;
    private MissionRunningFragment missionRunningFragment;

    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;
    @BindView(R.id.map_control_tools)
    LinearLayout mMapControlTools;

    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;

    @BindView(R.id.layout_mask)
    RelativeLayout layout_mask;

    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;

    /**
     * 飘窗
     */
    private InterceptManager interceptManager;

    @BindView(R.id.height)
    TextView height;

    @BindView(R.id.heightSpeed)
    TextView heightSpeed;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.distanceSpeed)
    TextView distanceSpeed;

    private MissionType mMissionType;

    private MissionExecuteType mExecuteType;

    private boolean mDownloadTaskFail;

    private FlyMode mFlyMode;

    private BreakPointGuidMissionInfo mBreakPointGuidMissionInfo;

    private String mGuid;

    private IxtetoCoordinate3D mDroneLocation;

    private Dialog mExitToHomeDialog;

    private final Handler handler;

    private ModuleType mCurModuleType;

    @Override
    public void loadBreakPointTaskSuccess(TaskModel taskModel) {
        // Breakpoint data and the mission type are applied only when the loaded task is the one
        // being resumed. The preview, map path and mission fragment below run for any task passed
        // in.
        if (taskModel.getGuid() != null && taskModel.getGuid().equals(mGuid)) {
            mRequestManager.setMissionType(taskModel.getSummaryTaskInfo().getMissionType());
            // Breakpoint data is dropped once the mission FOV has changed. A pause index of -1
            // then marks the task as having no resume point.
            if (mBreakPointGuidMissionInfo != null && !mRequestManager.getApplicationState().getMissionFovChanged()) {
                taskModel.setPauseIndex(mBreakPointGuidMissionInfo.execute_index);
                // The stored coordinates are degrees scaled by 10^7, so 225000000 becomes 22.5.
                // Height is scaled by 100.
                taskModel.setPauseLat((float) (mBreakPointGuidMissionInfo.pos_lat / 10000000d));
                taskModel.setPauseLon((float) (mBreakPointGuidMissionInfo.pos_lon / 10000000d));
                taskModel.setPauseAlt(mBreakPointGuidMissionInfo.pos_h / 100);
                IxtetoLog.debug_i(TAG, "loadBreakPointTaskSuccess idx:" + mBreakPointGuidMissionInfo.execute_index + ",lat:" + mBreakPointGuidMissionInfo.pos_lat + ",lon:" + mBreakPointGuidMissionInfo.pos_lon + ",alt:" + (mBreakPointGuidMissionInfo.pos_h / 100));
            } else {
                taskModel.setPauseIndex(-1);
            }
            mRequestManager.setTaskModel(taskModel);
            MissionType missionType = taskModel.getSummaryTaskInfo().getMissionType();
            if (mMissionType != missionType) {
                mMissionType = missionType;
                mRequestManager.setMissionType(mMissionType);
                mCurModuleType = getModuleType(mMissionType);
                mHeaderFragment.updateHeaderTitle(getModuleType(mMissionType));
            }
        }
        showPreviewPage(true);
        loadTaskSuccess(taskModel);

        mapFragment.generateSelfDrawPath();
        initMissionFragment();
        // Only a drone already flying a mission mode switches straight to the running view.
        // Otherwise the preview page set above stays.
        if (isMissionMode(mFlyMode)) {
            changeToMissionFly();
        }
    }

    @Override
    public void loadBreakPointTaskFailure() {
        IxtetoLog.w("zfy", "load task error !!!!");
        initMissionFragment();
    }

    @Override
    public void showMsgToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void updateDistanceAndSpeed(float altitude, float speedV, float distance, float speedH) {
        // The incoming altitude has the opposite sign to what is shown, so it is negated first.
        double heightValue = -1 * altitude;
        double height = TransformUtils.getAltitude(heightValue);
        // Negating 0 gives -0.0, so zero is forced back to 0.0 to keep "-0.0" off the label.
        if (altitude == 0) {
            height = 0.0;
        }
        // 高度单位根据距离单位保持一致
        String uintStr = TransformUtils.getUnitChangedByDistance(heightValue);
        this.height.setText("H " + height);
        // Vertical speed is shown as a magnitude, with no sign. Horizontal speed is passed through
        // unchanged.
        this.heightSpeed.setText(uintStr + "  " + TransformUtils.getSpeed(Math.abs(speedV)) + TransformUtils.getSpeedUnitStrEn());

        this.distance.setText("D " + TransformUtils.getDistanceChangeUnit(distance));
        this.distanceSpeed.setText(TransformUtils.getUnitChangedByDistance(distance) + "  " + TransformUtils.getSpeed(speedH) + TransformUtils.getSpeedUnitStrEn());

    }

    private boolean isLengthValid() {
        // With no drone position there is nothing to measure from, so the task is accepted.
        if (mDroneLocation == null) {
            return true;
        }

        float flyDistance = mRequestManager.getMaxFlyDistance();

        // Above 5000 the distance limit is not checked at all.
        if (flyDistance > 5000f) {
            return true;
        }

        TaskModel taskModel = mRequestManager.getTaskModel();

        if (mMissionType == MissionType.MISSION_TYPE_WAYPOINT || mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            List<WaypointModel> wayPointModelList = taskModel.getWaypointMission().getWaypointList();
            // A waypoint or mapping-record task with no waypoint list is rejected. A task with no
            // mapping mission at all is accepted.
            if (wayPointModelList == null) {
                return false;
            }

            for (WaypointModel wayPointModel : wayPointModelList) {
                float distance = DistanceUtils.distanceBetweenPointsAsFloat(mDroneLocation.getLatitude(), mDroneLocation.getLongitude(), wayPointModel.getLatitude(), wayPointModel.getLongitude());
                if (distance > flyDistance) {
                    return false;
                }
            }
        } else {
            MappingMissionModel mappingMissionModel = taskModel.getMappingMission();
            if (mappingMissionModel != null) {
                List<MappingVertexPoint> whitePointList = mappingMissionModel.getWhiteLatLngList();
                if (whitePointList == null) {
                    return false;
                }
                for (MappingVertexPoint wayPointModel : whitePointList) {
                    float distance = DistanceUtils.distanceBetweenPointsAsFloat(mDroneLocation.getLatitude(), mDroneLocation.getLongitude(), wayPointModel.getLatitude(), wayPointModel.getLongitude());
                    if (distance > flyDistance) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private int getCurCoordinateSelectPosition() {
        // Stored setting 1..4 maps to list position 0..3. Any other stored value falls back to
        // position 0.
        int position = 0;
        int defaultValue = MapSPUtil.getShowCoordinate(this);
        switch (defaultValue) {
            case 1:
                position = 0;
                break;
            case 2:
                position = 1;
                break;
            case 3:
                position = 2;
                break;
            case 4:
                position = 3;
                break;
            default:
                break;
        }
        return position;
    }

    public String getCoordinate(boolean isShowAltitude, IxtetoCoordinate3D coord) {
        // The result is empty when altitude is hidden and the format is 1, unknown, or a failed
        // UTM conversion.
        String strAlt = "";
        String altitude = "";
        if (isShowAltitude) {
            altitude = ResourcesUtils.getResources().getString(R.string.mission_height_type_altitude) + "(" + TransformUtils.getHeightUnitStrEn() + "): " + TransformUtils.getDistanceValueWithm(coord.getAltitude());
        }

        int defaultValue = MapSPUtil.getShowCoordinate(IxtetoConfigManager.instance().getAppContext());
        switch (defaultValue) {
            case 2:
                strAlt = TransformUtils.doubleFormat(coord.getLatitude(), 6) + ", " + TransformUtils.doubleFormat(coord.getLongitude(), 6);
                if (!TextUtils.isEmpty(altitude)) {
                    strAlt = strAlt + "\n" + altitude;
                }
                break;
            case 3:
                try {
                    UTMRef ref = new LatLng(coord.getLatitude(), coord.getLongitude()).toUTMRef();
                    strAlt = String.format(ResourcesUtils.getString(R.string.labelUTMEasting), ref.getEasting()) + ", " + String.format(ResourcesUtils.getString(R.string.labelUTMNorthing), ref.getNorthing()) + ", " + String.format(ResourcesUtils.getString(R.string.labelUTMZone), ref.getLngZone() + Character.toString(ref.getLatZone()));
                    if (!TextUtils.isEmpty(altitude)) {
                        strAlt = strAlt + "\n" + altitude;
                    }

                } catch (Exception e) {
                    // A failed UTM conversion empties the whole string, altitude line included.
                    strAlt = "";
                }
                break;
            case 4:
                LatLng latLng = new LatLng(coord.getLatitude(), coord.getLongitude());
                // The hemisphere comes from the sign of the decimal value, and the degree part is
                // printed as an absolute value, e.g. -33.5 gives "33 30' 0.000000\" S".
                String ns = (latLng.getLatitude() >= 0) ? "N" : "S";
                strAlt = String.format(Locale.getDefault(), "%d %d\' %.6f\" %s", Math.abs(latLng.getLatitudeDegrees()), latLng.getLatitudeMinutes(), latLng.getLatitudeSeconds(), ns);

                String ew = (latLng.getLongitude() >= 0) ? "E" : "W";
                strAlt = strAlt + ", " + String.format(Locale.getDefault(), "%d %d\' %.6f\" %s", Math.abs(latLng.getLongitudeDegrees()), latLng.getLongitudeMinutes(), latLng.getLongitudeSeconds(), ew);
                if (!TextUtils.isEmpty(altitude)) {
                    strAlt = strAlt + "\n" + altitude;
                }
                break;
            case 1:
            default:
                // Format 1 and unknown values show no position, only the altitude line.
                strAlt = altitude;
                break;
        }
        return strAlt;
    }

    @Override
    public void notifySwitchSpeedSuccess(boolean isSuccess) {
        if (isSuccess) {
            // After the speed mode has switched, the fly button is clicked again to retry the
            // action that needed the switch.
            mFlyBtn.performClick();
        } else {
            showToast(ResourcesUtils.getString(R.string.switch_speed_to_standard_mode_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void downloadMissionResult(TaskModel taskModel) {
        hideDownloadingDialog();
        // A failed download still moves the UI to the flying state, based on the current fly mode.
        if (taskModel == null) {
            IxtetoLog.debug_i("DownloadMission", "downloadMissionResult taskModel = null");
            showToast(ResourcesUtils.getString(R.string.download_task_failed), ToastBeanIcon.ICON_FAIL);
            showFlyStateWhenDownloadFailed();
        } else {
            // A task with a GUID is reloaded through the request manager by that GUID. One without
            // a GUID is used as downloaded.
            if (taskModel.getGuid() != null) {
                IxtetoLog.debug_i("DownloadMission", "downloadMissionResult taskModel.getId = " + taskModel.getId());
                mRequestManager.loadTaskWithTaskGuid(taskModel.getGuid(), false, taskModel);
            } else {
                loadDownloadTaskSuccess(taskModel);
            }
        }
    }

    @Override
    public void loadDownloadTaskSuccess(TaskModel taskModel) {
        hideDownloadingDialog();
        mDownloadTaskFail = false;
        // The mode is read once and captured by the delayed tasks below, so they act on the mode
        // at load time.
        boolean isMissionMode = mRequestManager.isMissionFlyMode();
        if (isMissionMode) {
            showCreateProjectView(false);
            changeToMissionFly();
        } else {
            showPreviewPage(true);
        }

        //break point
        if (mBreakPointGuidMissionInfo != null) {
            // Unlike loadBreakPointTaskSuccess, the breakpoint here is applied without checking
            // whether the FOV changed.
            taskModel.setPauseIndex(mBreakPointGuidMissionInfo.execute_index);
            taskModel.setPauseLat((float) (mBreakPointGuidMissionInfo.pos_lat / 10000000d));
            taskModel.setPauseLon((float) (mBreakPointGuidMissionInfo.pos_lon / 10000000d));
            taskModel.setPauseAlt(mBreakPointGuidMissionInfo.pos_h / 100);
        }

        mRequestManager.setTaskModel(taskModel);
        // This is set with the old type first. If the task carries a different type, it is
        // replaced below and the map fragment is rebuilt for it.
        mRequestManager.setMissionType(mMissionType);
        mMissionEditFragment.updatePlanningPath();
        MissionType taskMissionType = taskModel.getSummaryTaskInfo().getMissionType();
        IxtetoLog.debug_i("LoadDownloadTaskSuccess", "loadDownloadTaskSuccess: taskMissionType = " + taskMissionType + ", mMissionType = " + mMissionType);
        if (mMissionType != taskMissionType) {
            mMissionType = taskMissionType;
            mRequestManager.setMissionType(mMissionType);
            mCurModuleType = getModuleType(mMissionType);
            mHeaderFragment.updateHeaderTitle(getModuleType(mMissionType));
            initMapFragment(MapTypeUtils.getMapType());
        }

        // The map and edit fragment are updated after 1000 ms rather than at once. initMapFragment
        // above may have just replaced the map fragment.
        ThreadUtils.postDelayedOnUiThread(() -> {
            mapFragment.loadDownloadTaskSuccess(taskModel);
            mapFragment.setMissionEditEnabled(false);
            mapFragment.setMissionEditType(isMissionMode ? MissionMenuEditType.EXECUTING_TASK : MissionMenuEditType.NOT_EDITABLE);
            if (isMissionMode) {
                mapFragment.setCurrentWaypointSequence(missionRunningFragment.getWaypointSequence());
            }
            mMissionEditFragment.setMissionEditType(isMissionMode ? MissionMenuEditType.EXECUTING_TASK : MissionMenuEditType.NOT_EDITABLE);
            mMissionEditFragment.updatePlanningPath();
        }, 1000);

        if (isMissionMode) {
            // Runs 1000 ms after the map update. A waypoint sequence below 2 is passed as true.
            ThreadUtils.postDelayedOnUiThread(() -> {
                int sequence = missionRunningFragment.getWaypointSequence();
                mapFragment.startMissionSuccess(sequence < 2);
            }, 2000);
        }
        initMissionFragment();
    }

    @Override
    public void loadDownloadTaskFailure(TaskModel existTaskModel) {
        hideDownloadingDialog();
        IxtetoLog.debug_i(TAG, "load running task failure");
        // A locally stored task is shown as if the download had succeeded.
        if (existTaskModel != null) {
            loadDownloadTaskSuccess(existTaskModel);
        } else if (mRequestManager.isDroneConnected()) {
            mDownloadTaskFail = true;
            ThreadUtils.runOnUiThread(() -> {
                // The dialog is built once and reused. Later failures only show it again if it is
                // hidden.
                if (mExitToHomeDialog == null) {
                    View viewDialog = LayoutInflater.from(this).inflate(R.layout.white_dialog, null);
                    TextView tvContent = viewDialog.findViewById(R.id.edit_dg_content);
                    tvContent.setText(R.string.stop_mission_exit_home_tip);
                    tvContent.setGravity(Gravity.CENTER);
                    TextView tvNo = viewDialog.findViewById(R.id.tv_cancel);
                    tvNo.setText(ResourcesUtils.getString(R.string.no));
                    // "No" clears the task info, stops the mission and closes this screen.
                    tvNo.setOnClickListener(view -> {
                        mExitToHomeDialog.dismiss();
                        mRequestManager.resetTaskInfo(true);
                        mRequestManager.stopMission(2);
                        finish();
                    });
                    TextView tvYes = viewDialog.findViewById(R.id.tv_ok);
                    tvYes.setText(ResourcesUtils.getString(R.string.yes));
                    tvYes.setOnClickListener(view -> {
                        mExitToHomeDialog.dismiss();
                        showFlyStateWhenDownloadFailed();
                    });

                    mExitToHomeDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    mExitToHomeDialog.setContentView(viewDialog);
                    // The dialog cannot be cancelled, so the user must choose one of the two
                    // buttons.
                    mExitToHomeDialog.setCancelable(false);
                    // The window does not take focus, so key input keeps going to the activity
                    // underneath.
                    Objects.requireNonNull(mExitToHomeDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                if (!mExitToHomeDialog.isShowing()) {
                    mExitToHomeDialog.show();
                }
            });
        }
        // Runs in every branch, including while the dialog is still open.
        initMissionFragment();
    }

    private void showFlyStateWhenDownloadFailed() {
        // Active mission modes mark the task as executing. The hold and pause modes go through the
        // pause handler. Any other mode leaves mExecuteType as it was.
        if (mFlyMode == FlyMode.WAYPOINT_MODE || mFlyMode == FlyMode.RECTANGLE || mFlyMode == FlyMode.POLYGON || mFlyMode == FlyMode.OBLIQUE_MISSION) {
            mExecuteType = MissionExecuteType.EXECUTING;
        } else if (mFlyMode == FlyMode.WAYPOINT_MODE_HOLD || mFlyMode == FlyMode.RECTANGLE_HOLD || mFlyMode == FlyMode.POLYGON_HOLD || mFlyMode == FlyMode.OBLIQUE_MISSION_PAUSE) {
            onPauseMissionResult(null);
        }
        // Must follow the mode check above so the request manager gets the updated execute type.
        mRequestManager.setMissionExecuteType(mExecuteType);
        mMissionEditFragment.setMissionEditType(MissionMenuEditType.EXECUTING_TASK);
        changeToMissionFly();

        mMissionContainer.setVisibility(View.GONE);

    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object obj) {
        switch (notificationType) {
            case NOTIFY_CLICK_MISSION_TOOLS:
                if (mMapControlTools != null && obj instanceof Boolean) {
                    if ((Boolean) obj) {
                        mMapControlTools.setVisibility(View.VISIBLE);
                        if (mMissionEditFragment != null) {
                            mMissionEditFragment.setMissionSummaryView(false);
                        }
                    } else {
                        mMapControlTools.setVisibility(View.INVISIBLE);
                        if (mMissionEditFragment != null) {
                            mMissionEditFragment.setMissionSummaryView(true);
                        }
                        mHeaderFragment.unSelectMapBtn();
                    }
                }
                
                break;
            case NOTIFICATION_COMMON_SETUP:
                // Ignored while the small-window animation is running, to avoid overlapping
                // transitions.
                if (interceptManager.isAnimStarted()) {
                    return;
                }
                // If the camera params bar is open, it is hidden first. The settings panel then
                // opens after that hide animation's duration, so the two animations do not
                // overlap.
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    long duration = cameraSettingFragment.hideCameraModeParamsBar();
                    if (cameraRightControllerFragment != null) {
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, duration);
                    }
                    // 延时赋值，要在动画完成后执行，根据动画时间计算
                    handler.postDelayed(this::showCameraSettingAnim, duration);
                } else {
                    showCameraSettingAnim();
                }
                break;
            case NOTIFICATION_ENTER_TRACK:
                // Shrinks the small window only if it is not already shrunk, since dealShrinkClick
                // would otherwise act on it again.
                if (!interceptManager.isSmallWindowShrink()) {
                    interceptManager.dealShrinkClick();
                }
                break;
            case WAYPOINT_CREATE:
                showCreateProjectView(false);
                // 显示全屏地图
                interceptManager.switchToMap(WindowStatus.SHRINK);
                break;
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                // The mission panel is hidden in full camera view only while a mission is
                // executing or paused.
                if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING) {
                    if (missionRunningFragment != null) {
                        mMissionContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                if (missionRunningFragment != null) {
                    mMissionContainer.setVisibility(View.VISIBLE);
                }
                ObjectAnimatorUtils.rightOut(rightContainer, 0);
                break;
            case NOTIFY_DRONE_UN_ACTIVATE:
                backToHomeActivity();
                break;
            default:
                break;
        }
    }
}
