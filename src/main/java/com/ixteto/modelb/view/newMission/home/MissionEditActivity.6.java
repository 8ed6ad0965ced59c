package com.ixteto.modelb.view.newMission.home;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.aircraft.fragment.AircraftStateHeaderFragment;
import com.ixteto.modelb.view.aircraft.fragment.CameraRightControllerFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.aircraft.intercept.common.OnInterceptAnimListener;
import com.ixteto.modelb.view.aircraft.utils.CameraSettingViewSizeUtils;
import com.ixteto.modelb.view.camera.CameraFragment;
import com.ixteto.modelb.view.camera.fragment.CameraGeneralSettingFragment;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.view.newMission.viewModel.MissionViewModel;
import com.ixteto.modelb.widget.IxtetoImageView;
import com.ixteto.modelb.widget.CustomDrawerView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.view.codec.OnCodecListener;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;

/**
 * Mission edit and execute screen. It swaps between a full map and a full camera view, and moves
 * the right, bottom, settings and attitude containers to match.
 */
public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest> implements MissionEditActivityPresenter.MissionEditActivityUi,MapMenuControl {

    @BindView(R.id.left_drawer_container)
    View mDrawerContent;
    @BindView(R.id.drawer_layout)
    CustomDrawerView mDrawerLayout;
    //右
    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;
    //下
    @BindView(R.id.fragment_bottom_container)
    FrameLayout bottomContainer;
    //相机设置页面
    @BindView(R.id.fragment_camera_setting_container)
    FrameLayout cameraSettingContainer;
    @BindView(R.id.attitudeContainer)
    FrameLayout attitudeContainer;
    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;
    @BindView(R.id.mission_edit_collapse)
    ImageView mExpandImg;
    @BindView(R.id.layout_mask)
    RelativeLayout layout_mask;
    @BindView(R.id.mission_edit_tools)
    LinearLayout mMissionEditTools;
    @BindView(R.id.mission_execute_tools)
    LinearLayout mMissionExecuteTools;
    @BindView(R.id.map_control_tools)
    LinearLayout mMapControlTools;
    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;
    @BindView(R.id.mission_edit_edit_btn)
    IxtetoImageView mEditBtn;
    private MissionViewModel viewModel;
    private CameraRightControllerFragment cameraRightControllerFragment;
    private boolean isFullScreen;
    private CameraFragment cameraSettingFragment;
    private ModuleType mCurModuleType;
    private CameraGeneralSettingFragment cameraGeneralSettingFragment;

    private AircraftStateHeaderFragment mHeaderFragment;

    private InterceptManager interceptManager;

    private MissionMapFragment mapFragment;
    private final Handler handler;
    private MissionEditFragment mMissionEditFragment;
    private MissionExecuteType mExecuteType;
    private String mGuid;
    private MissionType mMissionType;
    private boolean isGenerateTaskRecording;

    private void initRightViews() {
        // The cast requires cameraSettingContainer to sit directly in a ConstraintLayout. Its
        // width is set before the settings fragment is attached.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cameraSettingContainer.getLayoutParams();
        params.width = CameraSettingViewSizeUtils.getWidth();
        cameraSettingContainer.setLayoutParams(params);
        cameraGeneralSettingFragment = new CameraGeneralSettingFragment();
        // commitAllowingStateLoss lets this run even after instance state is saved. The
        // transaction may then be lost if the activity is restored.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_camera_setting_container, cameraGeneralSettingFragment).commitAllowingStateLoss();
        cameraRightControllerFragment = new CameraRightControllerFragment();
        cameraRightControllerFragment.setOnCameraRightControllerFragmentListener(new CameraRightControllerFragment.OnCameraRightControllerFragmentListener() {
            @Override
            public boolean isAircraftActivityEnterAnimEnded() {
                // Reports the entry animation as ended once mapFragment has been assigned. Before
                // that, the right controller is told it has not ended.
                return mapFragment != null;
            }

            @Override
            public void toAlbumPreview() {
                interceptManager.getCodecBaseManager().exitRunningTask();
            }
        });
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_right_container, cameraRightControllerFragment).commitAllowingStateLoss();
    }
    private void initBottomViews() {
        cameraSettingFragment = new CameraFragment();
        // mCurModuleType must already be set here, because the fragment takes the value at
        // creation.
        cameraSettingFragment.setModuleType(mCurModuleType);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bottom_container, cameraSettingFragment).commitAllowingStateLoss();

        cameraSettingFragment.setCameraSettingFragmentListener(new CameraFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                // Any nonzero translation means the bottom container has been slid off its resting
                // place, so it counts as hidden.
                return bottomContainer.getTranslationY() != 0;
            }
            @Override
            public boolean onCameraSettingClick() {
                if (interceptManager.isAnimStarted()) {
                    return false;
                }
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    long hide = cameraSettingFragment.hideCameraModeParamsBar();
                    if (cameraRightControllerFragment != null) {
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, hide);
                    }
                    // Starts the settings slide only after the parameter bar has finished hiding,
                    // since hideCameraModeParamsBar returns that hide duration. Returns false
                    // because the settings view is not open yet at this point.
                    handler.postDelayed(MissionEditActivity.this::showCameraSettingAnim, hide);
                    return false;
                }
                showCameraSettingAnim();
                return true;
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int cameraMode) {
                // Refuses the bar animation while an intercept animation is running. When it is
                // allowed, the mask is raised and the top and bottom buttons are hidden over the
                // same duration.
                if (interceptManager != null && interceptManager.isAnimStarted()) {
                    return false;
                }
                layout_mask.setVisibility(View.VISIBLE);
                if (cameraRightControllerFragment != null) {
                    cameraRightControllerFragment.setTopBottomButtonVisible(false, duration);
                }
                return true;
            }

            @Override
            public void onStartVideoFromRemoteController() {
                // Starting video from the remote controller collapses an open parameter bar and
                // hides the mask. The top and bottom buttons reappear over the bar's hide
                // duration.
                if (cameraSettingFragment.isCameraParamsBarShown()) {
                    layout_mask.setVisibility(View.GONE);
                    if (cameraRightControllerFragment != null) {
                        cameraRightControllerFragment.setTopBottomButtonVisible(true, cameraSettingFragment.hideCameraModeParamsBar());
                    }
                }
            }
        });

        // Taps on the mask are ignored while an intercept animation runs. Otherwise the tap
        // dismisses whatever the mask covers: the drawer, the camera settings panel, or a shown
        // parameter bar.
        layout_mask.setOnClickListener(v -> {
            if (interceptManager.isAnimStarted()) {
                return;
            }
            layout_mask.setVisibility(View.GONE);
            if (mDrawerLayout.isShown()) {
                mDrawerLayout.closeDrawer(mDrawerContent);
            }
            if (cameraSettingContainer.isShown()) {
                hideCameraSettingAnim(500);
            } else  {
                // With the settings panel closed, the top and bottom buttons are restored only if
                // they are hidden. They are restored with the parameter bar's hide duration.
                if (cameraRightControllerFragment != null && !cameraRightControllerFragment.topBottomButtonIsVisible()) {
                    cameraRightControllerFragment.setTopBottomButtonVisible(true,cameraSettingFragment.hideCameraModeParamsBar());
                }
            }
        });
    }

    private void initInterceptViews() {
        // The intercept manager is built for EVO_2 and starts in the MAP state. Its codec fragment
        // depends on mCurModuleType, so that field must be set before this runs.
        interceptManager = new InterceptManager(this, DroneType.EVO_2, InterceptState.MAP)
                .initCodecDecoderFragment()
                .addCodecBaseFragment(mCurModuleType);

        interceptManager.setOnInterceptAnimListener(new OnInterceptAnimListener() {
            // Set when either scale-to-full animation starts and cleared in onAnimationEnd.
            // showAttitude does nothing in between, so the small window and attitude panel are not
            // moved during a scale animation.
            private boolean isAnimation = false;

            @Override
            public long toAnimationStart() {
                return isFullScreen ? -1 : 0;
            }

            @Override
            public void onCameraScaleToFullAnimationStart(long animDuration) {
                isAnimation = true;
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, animDuration);
                    mRequestManager.setIsSmallMap(true);
                }
                showMissionSettingView(false);
                // In the dynamic-track model C variants, the right and bottom containers are left
                // where they are when the camera goes full screen.
                if (mCurModuleType != ModuleType.DYNAMICTRACK_MODEL_C && mCurModuleType != ModuleType.DYNAMICTRACK_MODEL_C_LOCKED &&
                        mCurModuleType != ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL) {
                    ObjectAnimatorUtils.rightIn(rightContainer, 0);
                    ObjectAnimatorUtils.bottomIn(bottomContainer, 0);
                }
                if (null != mHeaderFragment) {
                    mHeaderFragment.hideTopMapToolsView();
                }
            }

            @Override
            public void onMapScaleToFullAnimationStart(long animDuration) {
                isAnimation = true;
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, animDuration);
                    mRequestManager.setIsSmallMap(false);
                }
                // The mission controls appear 200 ms after the map starts scaling to full. The
                // right and bottom containers start sliding out at once.
                ThreadUtils.postDelayedOnUiThread(() -> showMissionSettingView(true), 200);
                ObjectAnimatorUtils.rightOut(rightContainer, 0);
                ObjectAnimatorUtils.bottomOut(bottomContainer, 0);
                if (null != mHeaderFragment) {
                    mHeaderFragment.showTopMapToolsView();
                }
            }

            @Override
            public void showAttitude() {
                if (isAnimation) {
                    return;
                }
                IxtetoAnimationUtils.getInstance().leftOut(interceptManager.getSmallWindow(), 0, 0);
                IxtetoAnimationUtils.getInstance().leftIn(attitudeContainer, 0, 0);
                isShowDistanceAndSpeed(false);
            }

            @Override
            public void onAnimationEnd() {
                isAnimation = false;
            }
        });
        interceptManager.setOnCodecListener(new OnCodecListener() {
            @Override
            public boolean isCodecVisible() {
                return true;
            }

            @Override
            public boolean isCodecFullScreen() {
                return interceptManager.getInterceptState().equals(InterceptState.CAMERA);
            }

            @Override
            public boolean toFullScreenShow() {
                // Enters full screen only when it is not already full screen and no intercept
                // animation is running. The intelligent-fly or camera-module check must also pass.
                if (!isFullScreen && !interceptManager.isAnimStarted() && isIntelligenceFlyRunningOrCameraModuleType()) {
                    hideAllContainers(500, false);
                    return true;
                }
                return false;
            }

            @Override
            public boolean exitFullScreenShow() {
                if (isFullScreen) {
                    showAllContainers(500);
                    return true;
                }
                return false;
            }

            @Override
            public void onVisualIntelligenceFlyEnter() {

            }

            @Override
            public void onVisualIntelligenceFlyReset() {
                // Reset and init both switch the camera in with WINDOW HIDE. Reset slides the side
                // containers out, while init slides them in.
                interceptManager.switchToCamera(WindowStatus.HIDE);
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                }
                ObjectAnimatorUtils.bottomOut(bottomContainer, 200);
                ObjectAnimatorUtils.rightOut(rightContainer, 200);
            }

            @Override
            public void onVisualIntelligenceFlyInit() {
                interceptManager.switchToCamera(WindowStatus.HIDE);
                if (mRequestManager != null) {
                    mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                }
                ObjectAnimatorUtils.bottomIn(bottomContainer, 200);
                ObjectAnimatorUtils.rightIn(rightContainer, 200);
            }

            @Override
            public void onSwitchInterceptState(InterceptState state, WindowStatus status) {
                switch (state) {
                    case CAMERA:
                        interceptManager.switchToCamera(status);
                        break;
                    case MAP:
                        Log.d("TTYY", "onSwitchInterceptState " + status);
                        interceptManager.switchToMap(status);
                        break;
                    default:
                        break;
                }
                if (mRequestManager != null) {
                    // The notification type always follows the new state: CAMERA gives the
                    // full-camera notifications, and any other state gives the full-map ones.
                    mRequestManager.switchNotificationType(state.equals(InterceptState.CAMERA) ? NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA : NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 20);
                }
            }

            @Override
            public void onVisualIntelligenceFlyStart() {
                // Only a mission that is executing gets paused here. The side containers slide in
                // either way.
                if (mExecuteType == MissionExecuteType.EXECUTING) {
                    mRequestManager.pauseMission();
                }
                ObjectAnimatorUtils.bottomIn(bottomContainer, 200);
                ObjectAnimatorUtils.rightIn(rightContainer, 200);
            }

            @Override
            public void onVisualIntelligenceFlyExit() {
                // Resumes on exit only if the mission is in PAUSING at that moment. It does not
                // matter whether onVisualIntelligenceFlyStart paused it.
                if (mExecuteType == MissionExecuteType.PAUSING) {
                    IxtetoLog.debug_i("MissionControlReducer", "MissionEditActivity onVisualIntelligenceFlyExit");
                    mRequestManager.resumeMission(mGuid);
                }
            }

            @Override
            public void onSwitchShrinkExpand(boolean shrinkExpand, int width, long duration) {
                // true slides the edit tools out to the left by the given width, and false slides
                // them back. Both take 500 ms.
                if (shrinkExpand) {
                    ObjectAnimatorUtils.leftOutWithWidth(mMissionEditTools, width, 500);
                } else {
                    ObjectAnimatorUtils.leftIn(mMissionEditTools, 500);
                }
            }

            @Override
            public void onAddTaskRecordPoint(MissionRecordWaypoint missionRecordPoint) {
                mapFragment.addTaskRecordPoint(missionRecordPoint);
            }

            @Override
            public void onShowTaskRecordMission(ArrayList<Integer> selectList) {
                // Clear the flag before the map switch below, so that showMissionSettingView can
                // show the fly and edit buttons for this task-record mission.
                isGenerateTaskRecording = false;
                interceptManager.switchToMap(WindowStatus.SHOW);
                if (mRequestManager != null && mRequestManager.isDroneConnected()) {
                    // The notification switch is skipped when no drone is connected. When one is
                    // connected, it waits 200 ms.
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 20);
                    }, 200);
                }
                ObjectAnimatorUtils.rightOut(rightContainer, 200);
                ObjectAnimatorUtils.bottomOut(bottomContainer, 200);
                mFlyBtn.setVisibility(View.VISIBLE);
                showPreviewPage(true);
                mapFragment.removeUnSelectedTaskRecordPoint(selectList);
            }

            @Override
            public void onClearTaskRecord() {
                mapFragment.clearWaypointLines();
            }
        });

    }

    // Shows the edit or execute controls for the current mission state, or hides them all
    private void showMissionSettingView(boolean isFullScreen) {
        if (isFullScreen) {
            // Execute tools take priority. They show whenever the mission is executing or pausing,
            // or the module is NEW_MISSION_EXECUTING, whatever the edit type.
            if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING || mCurModuleType == ModuleType.NEW_MISSION_EXECUTING) {
                mMissionExecuteTools.setVisibility(View.VISIBLE);
            } else {
                // NOT_EDITABLE hides the edit panel and its expand toggle. It then pushes the same
                // edit type to both the edit fragment and the map, and disables map editing so the
                // two stay in sync.
                if (mapFragment.getMissionEditType() == MissionMenuEditType.NOT_EDITABLE) {
                    mMissionContainer.setVisibility(View.GONE);
                    mExpandImg.setVisibility(View.GONE);
                    // For a task-record mapping mission, fly and edit stay hidden while
                    // isGenerateTaskRecording is set. onShowTaskRecordMission clears the flag,
                    // which lets them show again.
                    if (mMissionType != MissionType.MISSION_TYPE_MAPPING_TASK_RECORD || !isGenerateTaskRecording) {
                        mFlyBtn.setVisibility(View.VISIBLE);
                        mEditBtn.setVisibility(View.VISIBLE);
                    }
                    mMissionEditFragment.setMissionEditType(MissionMenuEditType.NOT_EDITABLE);

                    mapFragment.setMissionEditType(MissionMenuEditType.NOT_EDITABLE);
                    mapFragment.setMissionEditEnabled(false);
                } else {
                    mExpandImg.setVisibility(View.VISIBLE);
                    mMissionContainer.setVisibility(View.VISIBLE);
                    if (mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
                        // A null uiState leaves the fly and edit buttons as they were. Values
                        // other than 1, 2 and 3 change nothing either.
                        Integer value = viewModel.uiState.getValue();
                        if (value != null) {
                            switch (value) {
                                case 1:
                                    if (!isRunningInMission()) {
                                        mFlyBtn.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    mFlyBtn.setVisibility(View.GONE);
                                    mEditBtn.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    mFlyBtn.setVisibility(View.VISIBLE);
                                    mEditBtn.setVisibility(View.VISIBLE);
                                default:
                                    break;
                            }
                        }
                    } else {
                        mFlyBtn.setVisibility(View.VISIBLE);
                    }
                    mEditBtn.setVisibility(View.GONE);
                }
            }
        } else {
            // INVISIBLE keeps the map control tools' layout space while the camera is full screen.
            // The other controls are removed with GONE.
            mMapControlTools.setVisibility(View.INVISIBLE);
            mMissionExecuteTools.setVisibility(View.GONE);
            mExpandImg.setVisibility(View.GONE);
            mMissionContainer.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.GONE);
        }
    }

}
