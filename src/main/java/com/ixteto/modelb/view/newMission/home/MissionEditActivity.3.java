package com.ixteto.modelb.view.newMission.home;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.MapTypeManager;
import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapType;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.fragment.CameraRightControllerFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.widget.IxtetoImageView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

/**
 * Mission edit screen orchestrator.
 */
public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest>
        implements MissionEditActivityPresenter.MissionEditActivityUi, MapMenuControl {

    private final String TAG;

    @BindView(R.id.fragment_top_container)
    FrameLayout topContainer;

    @BindView(R.id.attitudeContainer)
    FrameLayout attitudeContainer;

    @BindView(R.id.fragment_bottom_container)
    FrameLayout bottomContainer;

    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;

    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;

    @BindView(R.id.mission_execute_tools)
    LinearLayout mMissionExecuteTools;

    @BindView(R.id.mission_edit_edit_btn)
    IxtetoImageView mEditBtn;

    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;

    @BindView(R.id.mission_edit_collapse)
    ImageView mExpandImg;

    @BindView(R.id.create_project_view)
    CreateProjectView mCreateProjectView;

    private CameraRightControllerFragment cameraRightControllerFragment;

    private MissionEditFragment mMissionEditFragment;
    private PopupWindow mMissionCheckPopupWindow;
    private IxtetoCoordinate3D mDroneLocation;

    private NotificationDialog mTaskRecordTipDialog;
    private NotificationDialog goHomeHoveringDialog;

    private String mGuid;
    private MissionType mMissionType;
    private IxtetoProductType mCurrentProductType ;

    private InterceptManager interceptManager;
    private MissionMapFragment mapFragment;

    /**
     * true while the task record page is generating a record
     */
    private boolean isGenerateTaskRecording;

    /**
     * set once the user switches a loaded mission back to editing
     */
    private boolean isEditMission;

    /**
     * Updates the task record page for the given status.
     *
     * @param status      0 show, 1 hide, 2 and 3 finished
     * @param isRecording passed on to the intercept manager when showing
     * @return false when the mission is neither a mapping task record nor an angled flight
     */
    private boolean showTaskRecordPage(int status, boolean isRecording) {
        // Only mapping task records and angled flights have a task record page. Every other
        // mission type returns false and leaves the status to the caller.
        if (mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD
                || mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            IxtetoLog.debug_i(TAG, "show task record page : " + status);
            // Status 0 shows the page, 1 hides it, and 2 and 3 only clear the recording flag. Any
            // other value changes nothing but still returns true.
            switch (status) {
                case 0:
                    if (mMissionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
                        // This branch is posted to the UI thread, so isGenerateTaskRecording
                        // becomes true only after the block runs, not when this method returns.
                        // The angled flight branch below touches views directly, so it must
                        // already be running on the UI thread.
                        ThreadUtils.runOnUiThread(() -> {
                            // showCreateProjectView(false) makes the mission container and the
                            // expand toggle visible. The next two lines hide them again, so this
                            // order has to stay.
                            showCreateProjectView(false);
                            mMissionContainer.setVisibility(View.GONE);
                            mExpandImg.setVisibility(View.GONE);
                            interceptManager.enableTaskRecord(true, isRecording);
                            interceptManager.switchToCamera(WindowStatus.SHOW);
                            if (null != mRequestManager && mRequestManager.isDroneConnected()) {
                                // The full camera notification type is switched only while a drone
                                // is connected.
                                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 20);
                            }
                            ObjectAnimatorUtils.rightIn(rightContainer, 0);
                            ObjectAnimatorUtils.bottomIn(bottomContainer, 0);
                            if (null != cameraRightControllerFragment) {
                                cameraRightControllerFragment.setMissionType(mMissionType);
                                cameraRightControllerFragment.enableSwitcher(false);
                                if (mRequestManager.isCameraVideoMode()) {
                                    cameraRightControllerFragment.preformSwitcher();
                                }
                            }
                            mFlyBtn.setVisibility(View.GONE);
                            mEditBtn.setVisibility(View.GONE);
                            isGenerateTaskRecording = true;
                        });
                        // The right and bottom panels slide in again 1000 ms later, repeating the
                        // calls made inside the block above.
                        ThreadUtils.postDelayedOnUiThread(() -> {
                            // 延迟后再次滑入右侧与底部面板
                            ObjectAnimatorUtils.rightIn(rightContainer, 0);
                            ObjectAnimatorUtils.bottomIn(bottomContainer, 0);
                        }, 1000);

                    } else if (mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
                        showCreateProjectView(false);
                        interceptManager.switchToMap(WindowStatus.SHOW);
                        mFlyBtn.setVisibility(View.GONE);
                        mEditBtn.setVisibility(View.GONE);
                        isGenerateTaskRecording = false;
                    }
                    break;
                case 1:
                    interceptManager.enableTaskRecord(false, false);
                    isGenerateTaskRecording = false;
                    // The intercept manager and the flag change at once, but the panels slide out
                    // only after 1000 ms.
                    ThreadUtils.postDelayedOnUiThread(() -> {
                        ObjectAnimatorUtils.rightOut(rightContainer, 0);
                        ObjectAnimatorUtils.bottomOut(bottomContainer, 0);
                    }, 1000);
                    break;
                case 2:
                case 3:
                    isGenerateTaskRecording = false;
                    break;
                default:
                    break;
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * The create project view and the editing views exclude each other. With show true, only the
     * create view is visible, and the mission container, toggle, top container and fly button are
     * hidden. The edit button is always hidden here. The small window follows only while the
     * attitude container is gone.
     */
    private void showCreateProjectView(boolean show) {
        mCreateProjectView.setVisibility(show ? View.VISIBLE : View.GONE);
        mMissionContainer.setVisibility(!show ? View.VISIBLE : View.GONE);
        mExpandImg.setVisibility(!show ? View.VISIBLE : View.GONE);
        topContainer.setVisibility(!show ? View.VISIBLE : View.GONE);
        mFlyBtn.setVisibility(!show ? View.VISIBLE : View.GONE);
        mEditBtn.setVisibility(View.GONE);
        if (this.attitudeContainer.getVisibility() == View.GONE) {
            interceptManager.getSmallWindow().setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * With show true this is the read-only preview: both edit types become NOT_EDITABLE and map
     * editing is disabled. With show false, waypoint editing is restored. Fly, expand and edit
     * buttons appear only in the MAP intercept state; otherwise all three stay hidden.
     */
    private void showPreviewPage(boolean show) {
        showCreateProjectView(false);
        mMissionContainer.setVisibility(show ? View.GONE : View.VISIBLE);
        if (interceptManager.getInterceptState() == InterceptState.MAP) {
            mExpandImg.setVisibility(show ? View.GONE : View.VISIBLE);
            mFlyBtn.setVisibility(View.VISIBLE);
            mEditBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            mExpandImg.setVisibility(View.GONE);
            mFlyBtn.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.GONE);
        }
        mMissionEditFragment.setMissionEditType(show ? MissionMenuEditType.NOT_EDITABLE : MissionMenuEditType.WAYPOINT);
        mapFragment.setMissionEditType(show ? MissionMenuEditType.NOT_EDITABLE : MissionMenuEditType.WAYPOINT);
        mapFragment.setMissionEditEnabled(!show);
    }


    /**
     * Once the activity is destroyed, this returns without touching the window. The keep screen on
     * flag is set on connect and cleared on disconnect.
     */
    private void keepOnScreen(boolean keep) {
        if (isDestroyed())
            return;

        if (keep) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void connect(IxtetoProductType productType) {
        keepOnScreen(true);
        mRequestManager.getApplicationState().setTmpReconn(true);
        if (mRequestManager != null) {
            // A known product type that differs from the one this screen holds resets the task
            // info and leaves for the home screen. UNKNOWN never triggers this.
            if (mRequestManager.getProductType() != IxtetoProductType.UNKNOWN && mRequestManager.getProductType() != mCurrentProductType) {
                mRequestManager.resetTaskInfo(true);
                backToHomeActivity();
                return;
            }
            mRequestManager.fetchMaxFlyHeight();
            // When a mission fly mode is active, checkCurrentMissionStatus takes over. Otherwise
            // the executing task is looked up after 5000 ms.
            if (isRunningInMission()) {
                IxtetoLog.debug_i(TAG, "connect ,  is running in mission");
                checkCurrentMissionStatus();
            } else {
                ThreadUtils.postDelayedOnUiThread(() -> {
                    IxtetoLog.debug_i(TAG, "connect success :  mGuid =" + mGuid + " taskMode guid=" + mRequestManager.getTaskModel().getGuid());
                    // The guid from the task model wins. It fills a null mGuid and replaces one
                    // that differs, compared case-insensitively.
                    if (mGuid == null && mRequestManager.getTaskModel() != null) {
                        mGuid = mRequestManager.getTaskModel().getGuid();
                    }
                    // 以任务模型中的guid为准
                    if (mGuid != null && mRequestManager.getTaskModel().getGuid() != null ) {
                        if (!mGuid.equalsIgnoreCase(mRequestManager.getTaskModel().getGuid())) {
                            mGuid = mRequestManager.getTaskModel().getGuid();
                        }
                    }
                    // Without a local guid the drone is asked for one. A failed request is
                    // ignored, so nothing is loaded.
                    if (!TextUtils.isEmpty(mGuid)) {
                        loadExcutingTask(mGuid);
                    } else {
                        IxtetoLog.d("zfy", "get current mission guid from connect !");
                        mRequestManager.getCurrentMissionGUID(new CallbackWithOneParam<String>() {
                            @Override
                            public void onSuccess(String s) {
                                loadExcutingTask(s);
                            }

                            @Override
                            public void onFailure(IxtetoError ixtetoError) {
                            }
                        });

                    }
                }, 5000);
            }
        }
    }

    @Override
    public void disconnect() {
        keepOnScreen(false);
        // The screen returns to edit mode. The pause index is saved only when the aircraft is
        // reported on the planned line.
        changeToMissionEdit();
        mRequestManager.getApplicationState().setMissionFovChanged(false);
        mRequestManager.getApplicationState().setTmpReconn(false);
        mDroneLocation = null;
        if (mMissionCheckPopupWindow != null && mMissionCheckPopupWindow.isShowing()) {
            mMissionCheckPopupWindow.dismiss();
        }

        if (goHomeHoveringDialog != null && goHomeHoveringDialog.isShowing()) {
            goHomeHoveringDialog.dismissDialog();
        }
        if (mRequestManager.checkAirCraftOnPlanLine()) {
            mRequestManager.savePauseIndex();
        }
    }

    private void checkCurrentMissionStatus() {
        ThreadUtils.postDelayedOnUiThread(() -> {
            // This runs 5000 ms later, so the activity may already be gone. The fly mode is also
            // checked again because it may have changed during the delay.
            if (isDestroyed()) {
                return;
            }
            if (isRunningInMission()) {
                mRequestManager.initCurrentMission();
                showCreateProjectView(false);
                changeToMissionFly();
                IxtetoLog.debug_i(TAG, "is running in mission , current guid is : " + mGuid);
                if (mGuid == null && mRequestManager.getTaskModel() != null) {
                    mGuid = mRequestManager.getTaskModel().getGuid();
                }
                if (mGuid != null && mRequestManager.getTaskModel().getGuid() != null) {
                    if (!mGuid.equalsIgnoreCase(mRequestManager.getTaskModel().getGuid())) {
                        mGuid = mRequestManager.getTaskModel().getGuid();
                    }
                }
                IxtetoLog.debug_i(TAG, "load task guid is : " + mGuid);
                if (!TextUtils.isEmpty(mGuid)) {
                    loadExcutingTask(mGuid);
                } else {
                    IxtetoLog.debug_i(TAG, "get current mission guid from drone !");
                    mRequestManager.getCurrentMissionGUID(new CallbackWithOneParam<String>() {
                        @Override
                        public void onSuccess(String s) {
                            IxtetoLog.debug_i(TAG, "get mission guid from drone  : " + s);
                            loadExcutingTask(s);
                        }

                        @Override
                        public void onFailure(IxtetoError ixtetoError) {

                        }
                    });
                }
            }
        }, 5000);
    }

    private void loadExcutingTask(String guid) {

        IxtetoLog.d("zfy", "load excut task , guid : " + guid);

        // An empty guid and "0" are both skipped. mGuid changes only when a guid is accepted.
        if (!TextUtils.isEmpty(guid) && !guid.equals("0")) {
            mGuid = guid;
            mRequestManager.loadTaskWithTaskGuid(guid, false, null);
            getBreakPointInfoByGuid(mGuid);
        }
    }

    private boolean isRunningInMission() {
        FlyMode flyMode = mRequestManager.getFlyMode();
        // A mission counts as running only while connected and in one of the waypoint, rectangle,
        // polygon or oblique modes, their hold or pause variants, or mission go home.
        return mRequestManager.isDroneConnected()
                && (flyMode == FlyMode.WAYPOINT_MODE
                || flyMode == FlyMode.WAYPOINT_MODE_HOLD
                || flyMode == FlyMode.MISSION_GO_HOME
                || flyMode == FlyMode.RECTANGLE
                || flyMode == FlyMode.RECTANGLE_HOLD
                || flyMode == FlyMode.POLYGON
                || flyMode == FlyMode.POLYGON_HOLD
                || flyMode == FlyMode.OBLIQUE_MISSION
                || flyMode == FlyMode.OBLIQUE_MISSION_PAUSE);
    }

    /**
     * 取消返航
     */
    @OnClick(R.id.go_home_cancel)
    void onCancelReturnBtnClick() {
        mRequestManager.cancelReturn();
    }

    @OnClick(R.id.attitudeContainer)
    void onAttitudeClick() {
        // Tapping the attitude view swaps it for the small window and shows the distance and speed
        // readouts.
        IxtetoAnimationUtils.getInstance().leftIn(interceptManager.getSmallWindow(), 100, 0);
        IxtetoAnimationUtils.getInstance().leftOut(attitudeContainer, 100, 0);
        isShowDistanceAndSpeed(true);
    }

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.distanceSpeed)
    TextView distanceSpeed;

    @BindView(R.id.height)
    TextView height;

    @BindView(R.id.heightSpeed)
    TextView heightSpeed;

    private void isShowDistanceAndSpeed(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        height.setVisibility(visibility);
        distance.setVisibility(visibility);
        distanceSpeed.setVisibility(visibility);
        heightSpeed.setVisibility(visibility);
    }

    /**
     * 收起/展开面板
     */
    @OnClick(R.id.mission_edit_collapse)
    void onExpandImgClick() {
        // The selected state means collapsed. The execute tools are animated only while visible,
        // and they keep common_32dp on screen when moved out.
        mExpandImg.setSelected(!mExpandImg.isSelected());
        if (mExpandImg.isSelected()) {
            if (mMissionExecuteTools.getVisibility() == View.VISIBLE) {
                ObjectAnimatorUtils.rightOutWithWidth(mMissionExecuteTools, (int) ResourcesUtils.getDimension(R.dimen.common_32dp), 100);
            }
            ObjectAnimatorUtils.rightOutWithSelfWidth(mExpandImg, 100);
            ObjectAnimatorUtils.rightOut(mMissionContainer, 100);
            mExpandImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.selector_mission_edit_expand));
        } else {
            if (mMissionExecuteTools.getVisibility() == View.VISIBLE) {
                ObjectAnimatorUtils.rightIn(mMissionExecuteTools, 100);
            }
            ObjectAnimatorUtils.rightIn(mExpandImg, 100);
            ObjectAnimatorUtils.rightIn(mMissionContainer, 100);
            mExpandImg.setImageDrawable(ResourcesUtils.getDrawable(R.drawable.selector_mission_edit_collapse));
        }
    }

    /**
     * 编辑任务
     */
    @OnClick(R.id.mission_edit_edit_btn)
    void onEditBtnClick() {
        // Mapping task records need a confirmation before editing; other types go straight to
        // editing.
        if (mRequestManager.getTaskModel().getSummaryTaskInfo().getMissionType() == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD) {
            showTaskRecordEditTipDialog();
        } else {
            onEditMission();
        }
    }

    private void onEditMission() {
        // Clearing the guid, setting the pause index to -1 and the remaining photos to 0 drops the
        // loaded task's identity and breakpoint state. The fly line and pause marker are cleared
        // to match.
        isEditMission = true;
        mRequestManager.getTaskModel().setGuid(null);
        mRequestManager.getTaskModel().setPauseIndex(-1);
        mRequestManager.getTaskModel().setRemainingPhotos(0);
        showPreviewPage(false);
        mapFragment.clearFlyLine();
        mapFragment.clearPauseMarker();
        mMissionEditFragment.showSummaryInfoView(true);
        // Angled flights skip the planning path update.
        if (mMissionType != MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            mMissionEditFragment.updatePlanningPath();
        }
    }

    private void showTaskRecordEditTipDialog() {
        // The dialog is created once and reused. Its listeners are set again on every call, and it
        // is shown only if it is not already showing.
        if (null == mTaskRecordTipDialog) {
            mTaskRecordTipDialog = new NotificationDialog(this);
        }
        mTaskRecordTipDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn)
                .setContent(R.string.task_record_edit_tip)
                .setOkClickListener(R.string.button_ok, view -> {
                    // On the GAODE map the coordinates are converted before editing begins.
                    if (MapTypeManager.getMapType() == IxtetoMapType.GAODE) {
                        mRequestManager.changeToGaoDeCoordinate();
                    }
                    onEditMission();
                    mTaskRecordTipDialog.dismissDialog();
                })
                .setCancelClickListener(view -> mTaskRecordTipDialog.dismissDialog());
        if (!mTaskRecordTipDialog.isShowing()) {
            hideNavigationBar();
            mTaskRecordTipDialog.show();
        }
    }

    @OnClick(R.id.mission_edit_fly_btn)
    void onFlyBtnClick() {
        mRequestManager.fetchMaxFlyHeight();
        IxtetoLog.debug_i("BeakPoint", "hasPause=" + mRequestManager.getTaskModel().hasPause() + "  FovChanged =" +
                mRequestManager.getApplicationState().getMissionFovChanged());
        // The checks run in order and stop at the first failure: connection, empty task, height,
        // length, speed, general validity, then breakpoint.
        if (!mRequestManager.isDroneConnected()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.waypoint_can_not_execute_until_connect), ToastBeanIcon.ICON_FAIL);
        } else if (mRequestManager.getTaskModel().emptyTask()) {
            showToast(ResourcesUtils.getString(R.string.null_mission), ToastBeanIcon.ICON_FAIL);
        } else if (!mRequestManager.checkMissionHeightValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_height_tip, TransformUtils.getDistanceValueWithm(mRequestManager.getMaxWaypointHeight())), ToastBeanIcon.ICON_FAIL);
        } else if (!isLengthValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_distance_tip), ToastBeanIcon.ICON_FAIL);
        } else if (!mRequestManager.checkMissionSpeedValid()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.fix_speed_tip), ToastBeanIcon.ICON_FAIL);
        } else if (mRequestManager.checkMissionValid() != null) {
            mFlyBtn.setVisibility(View.VISIBLE);
            // This one message opens a dialog instead of a toast.
            if(mRequestManager.checkMissionValid().equals(ResourcesUtils.getString(R.string.to_start_mission_note_from_modelchoice))) {
                showPrecisionCanNotEnterDialog();
            } else {
                showToast(mRequestManager.checkMissionValid(), ToastBeanIcon.ICON_FAIL);
            }
        } else if (mRequestManager.getTaskModel().hasPause() && (!mRequestManager.getApplicationState().getMissionFovChanged())) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showNeedBreakPointFlyDialog();
        } else {
            // A failed altitude check only shows a toast. It does not stop the launch, which
            // continues through checkMissionHeightLawValid.
            if (!mRequestManager.checkMissionAltitudeValid()) {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_altitude_cauation));
            }
            checkMissionHeightLawValid();
        }
    }
}
