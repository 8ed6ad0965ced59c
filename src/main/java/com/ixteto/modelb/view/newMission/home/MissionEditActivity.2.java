package com.ixteto.modelb.view.newMission.home;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.aircraft.fragment.AircraftStateHeaderFragment;
import com.ixteto.modelb.view.aircraft.fragment.ModelCAvoidanceFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.aircraft.widget.location.LocationWindowManager;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;
import com.ixteto.modelb.view.newMission.home.widget.MissionRouteSettingView;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;
import com.ixteto.util.log.IxtetoLog;
import java.util.Objects;

public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest> implements MissionEditActivityPresenter.MissionEditActivityUi, MapMenuControl {
    private final String TAG;
    @BindView(R.id.create_project_view)
    CreateProjectView mCreateProjectView;
    private MissionRouteSettingView mRouteSettingView;
    @BindView(R.id.fragment_bottom_container)
    FrameLayout bottomContainer;

    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;

    private boolean mInitialized;
    private ModuleType mCurModuleType;
    private MissionType mMissionType;

    private Dialog mRoutePopupWindow;
    private int mCurMaxHeight;
    private int mCurMaxSpeed;

    private LocationWindowManager mLocationWindowManager;
    private AircraftStateHeaderFragment mHeaderFragment;
    private MissionEditFragment mMissionEditFragment;

    private ModelCAvoidanceFragment modelCAvoidanceFragment;

    private MissionExecuteType mExecuteType;

    @BindView(R.id.mission_edit_force_landing)
    ImageView mForceLandingBtn;
    @BindView(R.id.mission_edit_swap_head_tail)
    ImageView mSwapHeadTailBtn;
    @BindView(R.id.mission_execute_tools)
    LinearLayout mMissionExecuteTools;
    private IxtetoProductType mCurrentProductType;

    private int mPauseIndex;
    private float mPauseLat;
    private float mPauseLon;
    private float mPauseAlt;
    private boolean isGimbalLimit;
    private MissionMapFragment mapFragment;
    private int mBreakMissionId;
    private int mBreakFrom;
    private BreakPointGuidMissionInfo mBreakPointGuidMissionInfo;
    private String mGuid;
    private boolean isImported;
    private InterceptManager interceptManager;

    /**
     * Refreshes the limits and the current task values on every call, but builds the view, its
     * listener and the dialog only once and reuses them.
     */
    private void showRouteSettingView() {
        SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
        int uavMaxHeight = mRequestManager.getMaxFlyHeight();
        // A reported max height of 0 falls back to 800; any other value is used as is.
        if (uavMaxHeight != 0) {
            mCurMaxHeight = uavMaxHeight;
        } else {
            mCurMaxHeight = 800;
        }
        int uavMaxSpeed = mRequestManager.getMaxFlySpeed();
        // Speed is capped at 10: a reported 15 becomes 10, 0 becomes 10, and 8 stays 8.
        if (uavMaxSpeed == 0 || uavMaxSpeed > 10) {
            uavMaxSpeed = 10;
        }
        mCurMaxSpeed = uavMaxSpeed;
        if (mRouteSettingView == null) {
            mRouteSettingView = new MissionRouteSettingView(MissionEditActivity.this, mRequestManager);
            mRouteSettingView.setRouteSettingViewListener(new MissionRouteSettingView.RouteSettingViewListener() {
                @Override
                public void onOkBtnClick(float height, float speed, MissionAltitudeType altitudeType,
                                         MissionFinishActionType finishActionType,
                                         RemoteControlLostSignalAction lossAction,
                                         DroneHeadingControl headingControl,
                                         CameraActionType cameraActionType,
                                         int cameraParam,
                                         float gimbalPitch,
                                         boolean[] isChangeState,
                                         ObstacleType obstacleAvoidanceMode,
                                         int sideObstacleMode) {
                    ScreenUtils.hideSoftInput(mRouteSettingView);
                    mRoutePopupWindow.dismiss();
                    showCreateProjectView(false);
                    // Switches the intercept view back to the map 200 ms later on the UI thread,
                    // after the dialog is dismissed and the create view is hidden.
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        interceptManager.switchToMap(WindowStatus.SHOW);
                    }, 200);
                    mMissionEditFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
                    // The dialog reports height and speed in display units; they are converted to
                    // metres and metres per second before they are stored.
                    float heightM = TransformUtils.getHeightmDouble(height);
                    float speedMps = (float) TransformUtils.getSpeedmps(speed);
                    int cameraParamM;
                    // Only a DISTANCE camera parameter is a length and needs converting; other
                    // action types pass through unchanged.
                    if (cameraActionType == CameraActionType.DISTANCE) {
                        cameraParamM = TransformUtils.getHeightMps(cameraParam);
                    } else {
                        cameraParamM = cameraParam;
                    }
                    IxtetoLog.debug_i("SettingView",
                            "setWaypointMissionParam height=" + heightM + " speed =" + speedMps + " mAltitudeType =" + altitudeType +
                                    " mFinishActionType=" + finishActionType + " mLossAction=" + lossAction +
                                    " mHeadingControl=" + headingControl + " mCameraActionType=" + cameraActionType + " mCameraParam=" + cameraParamM + "  mGimbalPitch="
                                    + gimbalPitch + "  obstacleAvoidanceMode=" + obstacleAvoidanceMode + "  sideObstacleMode=" + sideObstacleMode);
                    mRequestManager.setWaypointMissionParam(heightM,
                            speedMps,
                            altitudeType,
                            finishActionType,
                            lossAction,
                            headingControl,
                            cameraActionType,
                            cameraParamM, gimbalPitch, isChangeState, obstacleAvoidanceMode, sideObstacleMode);
                    mMissionEditFragment.updateMapHeadingMarker();
                    // Index 0 marks a height change and moves the markers to the new height. Index
                    // 2 is only checked when index 0 is false.
                    if (isChangeState[0]) {
                        mMissionEditFragment.updateMapHeightMarker(heightM);
                    } else if (isChangeState[2]) {
                        mMissionEditFragment.updateMapHeightMarker4TypeChange();
                    }
                    // Runs after the parameters are stored, so the path is redrawn from the new
                    // values.
                    mMissionEditFragment.updatePlanningPath();
                    enterFullScreen(false);
                }

                @Override
                public void setMissionName(String name) {
                    IxtetoLog.debug_i(TAG, "set mission name = " + name);
                    mRequestManager.setMissionName(name);

                }

                @Override
                public void onCancelBtnClick() {
                    ScreenUtils.hideSoftInput(mRouteSettingView);
                    mRoutePopupWindow.dismiss();
                    showCreateProjectView(false);
                    // Cancel undoes the UI the same way as OK but stores nothing.
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        interceptManager.switchToMap(WindowStatus.SHOW);
                    }, 200);
                    mMissionEditFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
                    enterFullScreen(false);
                }

                @Override
                public void onImageModeClick(int imageMode) {
                    mRequestManager.setImageMode(imageMode);
                }
            });
        }
        // Height is limited to 10 m up to the current max, and speed to 1 m/s up to the capped
        // max. Both bounds are converted to display units.
        mRouteSettingView.setHeightRange(TransformUtils.getHeight(10), TransformUtils.getHeight(mCurMaxHeight));
        mRouteSettingView.setSpeedRange(TransformUtils.getSpeedInt(1.0), TransformUtils.getSpeedInt(mCurMaxSpeed));
        WaypointMissionModel waypointMissionModel = mRequestManager.getTaskModel().getWaypointMission();
        mRouteSettingView.updateWaypointMission(waypointMissionModel);
        mRouteSettingView.setAltitudeType(mRequestManager.getTaskModel().getAltitudeType());
        // Record missions keep their altitude type; the selector is disabled for them.
        mRouteSettingView.enableAltitudeTypeClick(!mRequestManager.getTaskModel().isRecordMission());
        mRouteSettingView.setLossAction(mRequestManager.getTaskModel().getMissionLossAction());
        String missionName = mRequestManager.getMissionName();

        // An empty or null stored name is replaced by a newly generated one.
        if (TextUtils.isEmpty(missionName)) {
            missionName = mRequestManager.getNewMissionName();
        }
        mRouteSettingView.setMissionName(missionName);

        if (mRouteSettingView != null) {
            mRouteSettingView.setIsGimbalLimit(this.isGimbalLimit);
        }

        if (mRoutePopupWindow == null) {
            mRoutePopupWindow = new Dialog(MissionEditActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            mRoutePopupWindow.setContentView(mRouteSettingView);
            // Not cancelable, so only the OK and Cancel buttons close it.
            mRoutePopupWindow.setCancelable(false);
            Window window = mRoutePopupWindow.getWindow();
            // Hides the navigation and status bars inside the dialog, and they stay hidden after a
            // swipe reveals them.
            Objects.requireNonNull(window).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }
        // Shown only when not already visible and the execute type value is below 1.
        if (!mRoutePopupWindow.isShowing() && mExecuteType.getValue() < 1) {
            // A missing model or an empty waypoint list resets all icons with true.
            if (waypointMissionModel == null || !CollectionUtil.isNotEmpty(waypointMissionModel.getWaypointList())) {
                mRouteSettingView.resetAllSelectIcon(true);
            } else {
                mRouteSettingView.resetAllSelectIcon(false);
            }
            mRoutePopupWindow.show();
            // Sizes the window once the dialog is shown.
            requestDialogFocus();
            mRouteSettingView.setMissionNameSelection();
        }
    }

    /**
     * Makes the dialog 80% of the activity window in both directions, centred and dimmed to half.
     * For example, a 2000x1200 window gives a 1600x960 dialog.
     */
    private void requestDialogFocus() {
        Window window = mRoutePopupWindow.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int width;
            if (getWindow().getDecorView() != null) {
                width = (int) (getWindow().getDecorView().getWidth() * 0.8f);
            } else {
                width = (int) ResourcesUtils.getDimension(DeviceTypeManager.getInstance().isAdvance79() ?
                        R.dimen.common_385dp : R.dimen.mission_edit_dialog_width);
                if (DeviceTypeManager.getInstance().isAdvance64()) {
                    width = (int) ResourcesUtils.getDimension(R.dimen.common_540dp);
                }
            }
            params.width = width;
            params.height = (int) (getWindow().getDecorView().getHeight() * 0.8f);
            params.gravity = Gravity.CENTER;
            // Assigning here replaces any flags already on the window with FLAG_DIM_BEHIND alone.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }
    }

    public boolean isImported() {
        return isImported;
    }

    /**
     * Refreshes gimbal, battery and height data on every resume. The full setup runs only while
     * mInitialized is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLocationWindowManager != null) {
            mLocationWindowManager.hideLocationView();
        }
        mRequestManager.setModuleType(mCurModuleType);
        boolean gimbalLimit = mRequestManager.fetchGimbalLimit();
        this.isGimbalLimit = gimbalLimit;
        if (mRouteSettingView != null) {
            mRouteSettingView.setIsGimbalLimit(gimbalLimit);
        }
        if (mRequestManager != null) {
            mRequestManager.requestLowBatteryPercent();
            mRequestManager.fetchMaxFlyHeight();
        }
        // Slides the right and bottom panels out when the map is in front, unless this is a record
        // module that is already set up.
        if (!mInitialized || mCurModuleType != ModuleType.MISSION_TASK_RECORD) {
            if (interceptManager.getInterceptState() == InterceptState.MAP) {
                ObjectAnimatorUtils.rightOut(rightContainer, 200);
                ObjectAnimatorUtils.bottomOut(bottomContainer, 200);
            }
        }
        if (mHeaderFragment != null) mHeaderFragment.showTopMapToolsView();
        checkGimbalRollAdjustState();
        if (mInitialized) {
            // Cleared first, so later resumes take the flight-mode branch below.
            mInitialized = false;
            initMapFragment(MapTypeUtils.getMapType());
            if (getIntent().getExtras() != null) {
                // A missing missionType extra gives MissionType.find(0).
                mMissionType = MissionType.find(getIntent().getIntExtra("missionType", 0));
                mCreateProjectView.setMissionType(mMissionType);
                mCurModuleType = getModuleType(mMissionType);
                if (modelCAvoidanceFragment != null) {
                    modelCAvoidanceFragment.setCurModuleType(mCurModuleType);
                }
                mRequestManager.setModuleType(mCurModuleType);
                mRequestManager.setMissionType(mMissionType);
                mRequestManager.getApplicationState().setMissionFovChanged(false);
                mRequestManager.getApplicationState().setTmpReconn(false);

                // A default altitude type is set only when no waypoint or mapping mission is
                // loaded yet. Mapping task records use ALTITUDE and all other types use RELATIVE.
                if (mRequestManager.getTaskModel().getWaypointMission() == null
                        && mRequestManager.getTaskModel().getMappingMission() == null) {
                    if (mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                        mRequestManager.getTaskModel().setAltitudeType(MissionAltitudeType.ALTITUDE);
                    } else {
                        mRequestManager.getTaskModel().setAltitudeType(MissionAltitudeType.RELATIVE);
                    }
                }
                mCreateProjectView.setMissionType(mMissionType);
                mCurrentProductType = mRequestManager.getProductType();
                initMissionFragment();
                // Head/tail swap is offered only for EVO_2 waypoint missions; force landing is
                // hidden in both cases.
                if (mCurrentProductType == IxtetoProductType.EVO_2) {
                    mForceLandingBtn.setVisibility(View.GONE);
                    mSwapHeadTailBtn.setVisibility(mMissionType == MissionType.MISSION_TYPE_WAYPOINT ? View.VISIBLE : View.GONE);
                } else {
                    mForceLandingBtn.setVisibility(View.GONE);
                    mSwapHeadTailBtn.setVisibility(View.GONE);
                }
                mBreakMissionId = getIntent().getIntExtra("breakPointMissionId", 0);
                mPauseIndex = getIntent().getIntExtra("breakPointPauseIndex", 0);
                mPauseLat = getIntent().getFloatExtra("breakPointMissionPosLan", 0f);
                mPauseLon = getIntent().getFloatExtra("breakPointMissionPosLon", 0f);
                mPauseAlt = getIntent().getFloatExtra("breakPointMissionPosAlt", 0f);
                mGuid = getIntent().getStringExtra("breakPointMissionGuid");
                mBreakFrom = getIntent().getIntExtra("breakPointMissionFrom", 0);
                // Sources are checked in order: breakpoint GUID, then imported mission, then saved
                // mission id, then a task record page. If none applies, the create view is shown.
                if (!TextUtils.isEmpty(mGuid)) {
                    mRequestManager.loadTaskWithTaskGuid(mGuid, true,null);
                    showPreviewPage(true);
                    showTaskRecordPage(2, false);

                    getBreakPointInfoByGuid(mGuid);
                } else {
                    // -1 means no saved mission id was passed.
                    long missionInfoId = getIntent().getLongExtra("missionInfo", -1);
                    isImported = getIntent().getBooleanExtra("missionIsImport", false);
                    if (isImported) {
                        showCreateProjectView(false);
                        mapFragment.enableDrawHistoryMissionEnable();
                    } else if (missionInfoId != -1) {
                        mRequestManager.loadTaskWithInfoId(missionInfoId);
                        showPreviewPage(true);
                        showTaskRecordPage(1, false);
                    } else if (!showTaskRecordPage(0, false)) {
                        showCreateProjectView(true);
                    }
                }

            } else {
                initMissionFragment();
            }
            mRequestManager.getAllTaskNames();
            checkCurrentMissionStatus();
            mapFragment.setMissionEditType(MissionMenuEditType.NOT_EDITABLE);
            if (isImported()) {
                showPreviewPage(true);
            }
        } else {
            // On later resumes, if the drone is already flying or holding a waypoint, rectangle,
            // polygon or oblique mission and the execute tools are hidden, the flight UI is
            // restored.
            if ((mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE
                    || mRequestManager.getFlyMode() == FlyMode.WAYPOINT_MODE_HOLD
                    || mRequestManager.getFlyMode() == FlyMode.RECTANGLE
                    || mRequestManager.getFlyMode() == FlyMode.RECTANGLE_HOLD
                    || mRequestManager.getFlyMode() == FlyMode.POLYGON
                    || mRequestManager.getFlyMode() == FlyMode.POLYGON_HOLD
                    || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION
                    || mRequestManager.getFlyMode() == FlyMode.OBLIQUE_MISSION_PAUSE)
                    && mMissionExecuteTools.getVisibility() != View.VISIBLE) {
                // The self-drawn path is generated at once; the switch to flight mode follows at
                // 500 ms and the start is marked successful at 2000 ms.
                ThreadUtils.postDelayedOnUiThread(this::changeToMissionFly, 500);
                ThreadUtils.postDelayedOnUiThread(() -> mapFragment.startMissionSuccess(true), 2000);
                mapFragment.generateSelfDrawPath();

            }
        }
        mRequestManager.getImageMode();
        IxtetoProductType productType = mRequestManager.getApplicationState().getProductType();
        // The screen is kept on only while a known product type is reported.
        keepOnScreen(!(productType == null || productType == IxtetoProductType.UNKNOWN));
    }

    /**
     * Looks up breakpoint data for the GUID and keeps it only when it is valid. On success the
     * task is loaded again from the GUID.
     */
    public void getBreakPointInfoByGuid(String guid) {
        ((MissionEditActivityPresenter.MissionEditActivityDataRequest) mRequestManager)
                .updateBreakPointByGuid(guid, new CallbackWithOneParam<BreakPointGuidMissionInfo>() {
                    @Override
                    public void onSuccess(BreakPointGuidMissionInfo t) {
                        // A null result or a bp_valid other than 1 clears any earlier breakpoint
                        // info.
                        if (t != null && t.bp_valid == 1) {
                            mBreakPointGuidMissionInfo = t;
                        } else {
                            mBreakPointGuidMissionInfo = null;
                        }
                        mRequestManager.loadTaskWithTaskGuid(guid, true,null);
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        // On failure the info is cleared and the task is not reloaded.
                        mBreakPointGuidMissionInfo = null;
                    }
                });
    }

}
