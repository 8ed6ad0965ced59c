package com.ixteto.modelb.view.newMission.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.aircraft.widget.location.LocationWindowManager;
import com.ixteto.modelb.view.camera.CameraFragment;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionRunningFragment;
import com.ixteto.modelb.widget.IxtetoImageView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.util.MapRectifyUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

/**
 * Screen for editing and flying a mission. It tracks the execute state in mExecuteType, reports
 * each change to mRequestManager, and swaps the edit and running fragments in the same container
 * as missions start and stop.
 */
public class MissionEditActivity
        extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest>
        implements MissionEditActivityPresenter.MissionEditActivityUi, MapMenuControl {

    private CameraFragment cameraSettingFragment;
    @BindView(R.id.fragment_avoidance_container)
    FrameLayout fragment_avoidance_container;
    private InterceptManager interceptManager;
    private boolean isGohome;
    private boolean isLanding;
    private boolean isManualStopMission;
    @BindView(R.id.cancel_return_btn)
    TextView mCancelReturnBtn;
    private IxtetoCoordinate3D mDroneLocation;
    @BindView(R.id.mission_edit_edit_btn)
    IxtetoImageView mEditBtn;
    @BindView(R.id.mission_edit_collapse)
    ImageView mExpandImg;
    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;
    private IxtetoCoordinate3D mHomeLocation;
    private LocationWindowManager mLocationWindowManager;
    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;
    private MissionEditFragment mMissionEditFragment;
    @BindView(R.id.mission_execute_tools)
    LinearLayout mMissionExecuteTools;
    @BindView(R.id.mission_edit_pause_mission)
    ImageView mPauseBtn;
    private MissionMapFragment mapFragment;
    private MissionRunningFragment missionRunningFragment;
    private ModuleType mCurModuleType;
    private MissionExecuteType mExecuteType;
    private MissionType mMissionType;
    private int mSelectReturnType;
    private FlyMode mFlyMode;
    private boolean isPauseState;

    private NotificationDialog mReflyMissionDialog;

    private void showReFlyMissionDialog() {
        // The dialog is created once and reused. Its content and listeners are set again on every
        // call.
        if (mReflyMissionDialog == null) {
            mReflyMissionDialog = new NotificationDialog(this);
        }
        mReflyMissionDialog.setContent(R.string.refly_mission_tip)
                .setCancelClickListener(R.string.cancel, v -> mReflyMissionDialog.dismissDialog()).setOkClickListener(R.string.refly, v -> {
                    mReflyMissionDialog.dismissDialog();
                    // Re-flying reuses the fly button's own click handler, so it follows the same
                    // path as a normal start.
                    mFlyBtn.performClick();
                });
        // show is skipped while the dialog is already visible, so repeated calls never stack
        // dialogs.
        if (!mReflyMissionDialog.isShowing()) {
            mReflyMissionDialog.show();
        }
    }

    @Override
    public void onUploadMissionResult(IxtetoError error) {
        if (error == null) {
            IxtetoLog.debug_i("UploadMission", "onUploadMissionResult success");
            // The request manager is told UPLOADING and then READY_TO_EXECUTE, in that order,
            // before the start request is sent. Upload success therefore leads straight into
            // starting the mission.
            mExecuteType = MissionExecuteType.UPLOADING;
            mRequestManager.setMissionExecuteType(mExecuteType);
            mExecuteType = MissionExecuteType.READY_TO_EXECUTE;
            mRequestManager.setMissionExecuteType(mExecuteType);
            mRequestManager.startMission();
            ToastUtils.showToast(ResourcesUtils.getString(R.string.upload_mission_success));
        } else {
            IxtetoLog.debug_i("UploadMission", "onUploadMissionResult error " + error.getErrCode());
            // The fly button comes back only while the map view is active and the mission is still
            // waiting to upload. In any other state it stays hidden.
            if (mFlyBtn != null
                    && interceptManager.getInterceptState() == InterceptState.MAP
                    && mExecuteType == MissionExecuteType.READY_TO_UPLOAD) {
                mFlyBtn.setVisibility(View.VISIBLE);
            }
            ToastUtils.showToast(ResourcesUtils.getString(R.string.upload_mission_failure));
        }
        hideUploadingDialog();
    }

    private long mStartMissionTime;

    @Override
    public void onStartMissionResult(IxtetoError error) {
        if (error == null) {
            mStartMissionTime = System.currentTimeMillis();
            changeToMissionFly();
            // The map's startMissionSuccess is called 2000 ms later on the UI thread. The path is
            // regenerated right away.
            ThreadUtils.postDelayedOnUiThread(() -> mapFragment.startMissionSuccess(true), 2000L);
            showToast(ResourcesUtils.getString(R.string.start_mission_success), ToastBeanIcon.ICON_SUCCESS);
            mapFragment.generateSelfDrawPath();
        } else {
            if (mFlyBtn != null && interceptManager.getInterceptState() == InterceptState.MAP) {
                mFlyBtn.setVisibility(View.VISIBLE);
            }
            showToast(ResourcesUtils.getString(R.string.start_mission_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    private void changeToMissionFly() {
        mCurModuleType = ModuleType.NEW_MISSION_EXECUTING;
        mRequestManager.setModuleType(mCurModuleType);

        mapFragment.setMissionEditType(MissionMenuEditType.EXECUTING_TASK);
        mMissionEditFragment.setMissionEditType(MissionMenuEditType.EXECUTING_TASK);
        mapFragment.clearFlyLine();

        // The state is set to EXECUTING at once. The delayed check below re-reads mFlyMode 2500 ms
        // later, because the aircraft may already report a hold mode by then.
        mExecuteType = MissionExecuteType.EXECUTING;

        ThreadUtils.postDelayedOnUiThread(() -> {
            if (isMissionMode(mFlyMode)) {
                mExecuteType = MissionExecuteType.EXECUTING;
            }
            // Each pause mode also counts as a mission mode, so this check runs second and wins: a
            // hold mode ends as PAUSING with the start icon shown.
            if (isMissionPauseMode(mFlyMode)) {
                mExecuteType = MissionExecuteType.PAUSING;
                mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_start_mission));
            }
        }, 2500L);

        mEditBtn.setVisibility(View.GONE);
        mFlyBtn.setVisibility(View.GONE);
        mExpandImg.setVisibility(View.GONE);
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            mMissionExecuteTools.setVisibility(View.VISIBLE);
        }
        mapFragment.setMissionEditEnabled(false);
        // add execute fragment
        if (missionRunningFragment == null) {
            missionRunningFragment = new MissionRunningFragment();
        }
        // commitAllowingStateLoss lets the swap happen even after the activity state is saved,
        // since these callbacks can arrive at any time. The change can be lost if the activity is
        // later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_mission_container, missionRunningFragment)
                .commitAllowingStateLoss();
        cameraSettingFragment.setMissionExecuteType(MissionExecuteType.EXECUTING);
        mRequestManager.setMissionExecuteType(MissionExecuteType.EXECUTING);
        mRequestManager.updateCameraStatus();
        // On the map view the container appears 500 ms later. On any other view it is hidden at
        // once.
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            ThreadUtils.postDelayedOnUiThread(() -> mMissionContainer.setVisibility(View.VISIBLE), 500L);
        } else {
            mMissionContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPauseMissionResult(IxtetoError error) {
        if (error == null) {
            mExecuteType = MissionExecuteType.PAUSING;
            mRequestManager.setMissionExecuteType(mExecuteType);
            mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_start_mission));
            // break point
            isPauseState = true;
            // The break-point index is saved only when the aircraft is on the planned line.
            if (mRequestManager.checkAirCraftOnPlanLine()) {
                mRequestManager.savePauseIndex();
            }
            mapFragment.generateSelfDrawPath();
        }
    }

    @Override
    public void onResumeMissionResult(IxtetoError error) {
        if (error == null) {
            mExecuteType = MissionExecuteType.EXECUTING;
            mRequestManager.setMissionExecuteType(mExecuteType);
            mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_pause_mission));
            isPauseState = false;
            showToast(ResourcesUtils.getString(R.string.resume_mission_success), ToastBeanIcon.ICON_SUCCESS);
        } else {
            showToast(ResourcesUtils.getString(R.string.resume_mission_failure), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void onStopMissionResult(IxtetoError error) {
        if (error == null) {
            stopMissionSuccess();
            mExecuteType = MissionExecuteType.INITIALIZED;
            mRequestManager.setMissionExecuteType(mExecuteType);
            isManualStopMission = true;
            if (mSelectReturnType == 1) {
                mapFragment.updateDroneToHomeLine();
            }
            IxtetoLog.debug_i("StopMission", "Stop Mission success");
        } else {
            showToast(ResourcesUtils.getString(R.string.stop_mission_failure), ToastBeanIcon.ICON_FAIL);
            IxtetoLog.debug_i("StopMission", "Stop Mission failed");
        }
        IxtetoLog.debug_i("StopMission", "current mission execute value = " + mExecuteType);
    }

    private boolean mDownloadTaskFail;

    private void stopMissionSuccess() {
        mDownloadTaskFail = false;
        // A pause has already saved the index in onPauseMissionResult, so it is saved here only
        // when the mission was not paused.
        if (mRequestManager.checkAirCraftOnPlanLine() && mExecuteType != MissionExecuteType.PAUSING) {
            mRequestManager.savePauseIndex();
        }
        // Timelapse photos are stopped only on the EVO product type.
        if (mRequestManager.getProductType() == IxtetoProductType.EVO) {
            mRequestManager.stopTimelapsePhoto();
        }
        if (missionRunningFragment != null) {
            missionRunningFragment.resetExecuteState();
        }
        // Clearing the real-time mission info with null comes before switching back to the edit
        // fragment.
        mRequestManager.updateMissionInfo(null);
        changeToMissionEdit();

        // If no valid mission remains, the create-project view is shown.
        if (!checkMissionValid()) {
            showCreateProjectView(true);
        }

        // isManualStopMission picks the toast: a completed mission or a manual stop. The flag is
        // consumed and cleared here.
        if (!isManualStopMission) {
            showToast(ResourcesUtils.getString(R.string.execute_mission_success), ToastBeanIcon.ICON_SUCCESS);
        } else {
            IxtetoLog.debug_i("StopMission", "stopMission finish..");
            isManualStopMission = false;
            showToast(ResourcesUtils.getString(R.string.stop_mission_success), ToastBeanIcon.ICON_SUCCESS);
        }
    }

    private void changeToMissionEdit() {
        if (mMissionEditFragment == null) {
            mMissionEditFragment = new MissionEditFragment();
        }
        // Any mission type other than waypoint or mapping-task-record uses the MAPPING menu. A
        // mapping task record is edited with the WAYPOINT menu.
        if (mMissionType != MissionType.MISSION_TYPE_WAYPOINT && mMissionType != MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            mapFragment.setMissionEditType(MissionMenuEditType.MAPPING);
            mMissionEditFragment.setMissionEditType(MissionMenuEditType.MAPPING);
        } else {
            mapFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
            mMissionEditFragment.setMissionEditType(MissionMenuEditType.WAYPOINT);
        }
        mapFragment.stopMissionSuccess();
        mCurModuleType = getModuleType(mMissionType);
        mRequestManager.setModuleType(mCurModuleType);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_mission_container, mMissionEditFragment).commitAllowingStateLoss();
        mExecuteType = MissionExecuteType.INITIALIZED;
        cameraSettingFragment.setMissionExecuteType(mExecuteType);
        mRequestManager.updateCameraStatus();
        mRequestManager.setMissionExecuteType(mExecuteType);
        mMissionExecuteTools.setVisibility(View.GONE);

        mPauseBtn.setImageDrawable(ResourcesUtils.getDrawable(R.mipmap.mission_edit_pause_mission));
        mapFragment.setMissionEditEnabled(true);
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            mMissionContainer.setVisibility(View.VISIBLE);
            mExpandImg.setVisibility(View.VISIBLE);
            mFlyBtn.setVisibility(View.VISIBLE);
            // If the expand image is left selected, its click handler runs once.
            if (mExpandImg.isSelected()) {
                onExpandImgClick();
            }
        } else {
            mMissionContainer.setVisibility(View.GONE);
            mExpandImg.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
        }
        showPreviewPage(true);
    }

    private int mBreakMissionId;

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {
        // Repeated reports of the same mode are ignored, and nothing below runs for them.
        if (mFlyMode != flyMode) {
            IxtetoLog.debug_i("onFlyModeUpdate", "oldFlyMode = " + mFlyMode + ", newFlyMode = " + flyMode + ", mExecuteType = " + mExecuteType);
            mFlyMode = flyMode;
            switch (flyMode) {
                case WAYPOINT_MODE:
                case POLYGON:
                case RECTANGLE:
                case OBLIQUE_MISSION:
                    // Pause and resume follow the aircraft's reported mode. Passing null runs the
                    // success path of each callback, so the UI syncs even when the change came
                    // from outside this screen.
                    if (mExecuteType == MissionExecuteType.PAUSING || isPauseState) {
                        onResumeMissionResult(null);
                    }
                    break;
                case WAYPOINT_MODE_HOLD:
                case POLYGON_HOLD:
                case RECTANGLE_HOLD:
                case OBLIQUE_MISSION_PAUSE:
                    // With `|| !isPauseState`, a hold mode also triggers the pause path when no
                    // pause is recorded, whatever mExecuteType is.
                    if (mExecuteType == MissionExecuteType.EXECUTING || !isPauseState) {
                        onPauseMissionResult(null);
                    }
                    break;
                // Disarming or switching to GPS flight ends a running, paused or recovering
                // mission. That is reported as normal completion, not a manual stop.
                case DISARM:
                case GPS_FLIGHT:
                    if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING || mExecuteType == MissionExecuteType.RECOVERING) {
                        isManualStopMission = false;
                        IxtetoLog.debug_i("StopMission", "DISARM or GPS_FLIGHT...");
                        stopMissionSuccess();
                    }
                    break;
                // Of the go-home modes, only NORMAL_GO_HOME is handled here. Together with
                // landing, it ends any mission not in INITIALIZED and is reported as a manual
                // stop.
                case NORMAL_GO_HOME:
                case LANDING:
                    if (mExecuteType == MissionExecuteType.INITIALIZED) {
                        break;
                    } else {
                        isManualStopMission = true;
                        IxtetoLog.debug_i("StopMission", "go home or landing...");
                        stopMissionSuccess();
                    }
                    break;
            }

            // check if need to speak
            if (mFlyMode == FlyMode.LANDING && !isLanding) {
                isLanding = true;
                SpeechToneManager.instance().speak(R.string.speech_has_landing);
            } else if (isGoHomeMode(mFlyMode) && !isGohome) {
                isGohome = true;
                SpeechToneManager.instance().speak(R.string.speech_has_gohome);
            }

            if (mFlyMode != FlyMode.LANDING) {
                isLanding = false;
            }

            if (!isGoHomeMode(mFlyMode)) {
                isGohome = false;
            }

            checkAvoidView(flyMode);

            // The cancel-return button is shown for every go-home mode, including hover, low
            // battery, out of range and RC lost.
            mCancelReturnBtn.setVisibility(isGoHomeMode(mFlyMode) ? View.VISIBLE : View.GONE);

        }

    }

    private boolean isGoHomeMode(FlyMode flyMode) {
        return flyMode == FlyMode.EXCEED_RANGE_GO_HOME || flyMode == FlyMode.LOW_BATTERY_GO_HOME || flyMode == FlyMode.NORMAL_GO_HOME
                || flyMode == FlyMode.GO_HOME_HOVER || flyMode == FlyMode.RC_LOST_GO_HOME;
    }

    private boolean isMissionMode(FlyMode flyMode) {
        return flyMode == FlyMode.WAYPOINT_MODE
                || flyMode == FlyMode.WAYPOINT_MODE_HOLD
                || flyMode == FlyMode.RECTANGLE
                || flyMode == FlyMode.RECTANGLE_HOLD
                || flyMode == FlyMode.POLYGON
                || flyMode == FlyMode.POLYGON_HOLD
                || flyMode == FlyMode.MISSION_GO_HOME
                || flyMode == FlyMode.OBLIQUE_MISSION
                || flyMode == FlyMode.OBLIQUE_MISSION_PAUSE;
    }


    private boolean isMissionPauseMode(FlyMode flyMode) {
        return flyMode == FlyMode.WAYPOINT_MODE_HOLD
                || flyMode == FlyMode.RECTANGLE_HOLD
                || flyMode == FlyMode.POLYGON_HOLD
                || flyMode == FlyMode.OBLIQUE_MISSION_PAUSE;
    }

    // Avoidance view is shown from takeoff on and hidden before it
    private void checkAvoidView(FlyMode flyMode) {
        if (fragment_avoidance_container != null) {
            // This relies on the numeric order of FlyMode values. Every mode valued at or above
            // TAKEOFF counts as in flight. Visibility is only written when it actually changes.
            if (flyMode.getValue() >= FlyMode.TAKEOFF.getValue()) {
                if (fragment_avoidance_container.getVisibility() == View.GONE) {
                    fragment_avoidance_container.setVisibility(View.VISIBLE);
                }
            } else if (fragment_avoidance_container.getVisibility() == View.VISIBLE) {
                fragment_avoidance_container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateDroneLocation(IxtetoCoordinate3D droneLocation) {
        mDroneLocation = droneLocation;
        // Positions on the GAODE map are drawn in GCJ-02, so the WGS-84 fix is converted. The
        // passed coordinate object itself is overwritten, not a copy.
        if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
            IxtetoLatLng latLng = new IxtetoLatLng(mDroneLocation.getLatitude(), mDroneLocation.getLongitude());
            IxtetoLatLng outLatLng = MapRectifyUtil.wgs2gcj(latLng);
            mDroneLocation.setLatitude(outLatLng.getLatitude());
            mDroneLocation.setLongitude(outLatLng.getLongitude());
        }
    }

    @Override
    public void updateShowDroneLocation(IxtetoCoordinate3D droneLocation) {
        if (mLocationWindowManager != null) {
            boolean isRelative = false;
            // isRelative is true only when a task model exists and uses ALTITUDE. A null task
            // model gives false.
            if (mRequestManager.getTaskModel() != null && mRequestManager.getTaskModel().getAltitudeType() == MissionAltitudeType.ALTITUDE) {
                isRelative = true;
            }
            mLocationWindowManager.showAircraftCoordinate(getCurCoordinateSelectPosition(), getCoordinate(isRelative, droneLocation), mRequestManager.getProductType());
        }

    }

    @Override
    public void updateHomeLocation(IxtetoCoordinate3D homeLocation) {
        mHomeLocation = homeLocation;
    }

    @Override
    public void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent navigateButtonEvent) {
        if (mMissionEditFragment != null) {
            mMissionEditFragment.onRemoteNavigateButtonEvent(navigateButtonEvent);
        }
        if (cameraSettingFragment != null) {
            cameraSettingFragment.onRemoteNavigateButtonEvent(navigateButtonEvent);
        }
    }

    @Override
    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl missionInfo) {
        mRequestManager.updateMissionInfo(missionInfo);
        mRequestManager.setRealTimeInfo(missionInfo);
    }

    private int mPauseIndex;

    private float mPauseLat;
    private float mPauseLon;
    private float mPauseAlt;

    private String mGuid;

    @Override
    public void onMissionBreakPointUpdate(BreakPointMissionInfo breakPointMissionInfo) {
        // The aircraft reports a one-based execute index and this field keeps it zero-based. For
        // example, an execute index of 3 is stored as 2, and an index of 0 becomes -1.
        mPauseIndex = breakPointMissionInfo.getExecuteIndex() - 1;
        mPauseLat = breakPointMissionInfo.getPosLat();
        mPauseLon = breakPointMissionInfo.getPosLon();
        mPauseAlt = breakPointMissionInfo.getPosAlt();
        mGuid = breakPointMissionInfo.getGUID();
        mBreakMissionId = breakPointMissionInfo.getMissionId();
    }
}
