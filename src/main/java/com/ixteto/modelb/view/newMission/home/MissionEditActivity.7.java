package com.ixteto.modelb.view.newMission.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.Unbinder;
import com.ixteto.common.mission.evo2.BreakPointGuidMissionInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.fragment.AttitudeViewFragment;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.aircraft.utils.InterceptLayoutSizeUtils;
import com.ixteto.modelb.view.aircraft.widget.location.LocationWindowManager;
import com.ixteto.modelb.view.camera.CameraFragment;
import com.ixteto.modelb.view.camera.fragment.CameraGeneralSettingFragment;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionBaseFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.widget.IxtetoImageView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.greenrobot.eventbus.EventBus;

public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest> implements MissionEditActivityPresenter.MissionEditActivityUi, MapMenuControl {

    @BindView(R.id.fragment_bottom_container)
    FrameLayout bottomContainer;
    @BindView(R.id.fragment_left_container)
    ViewGroup leftContainer;
    @BindView(R.id.fragment_top_container)
    FrameLayout topContainer;
    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;
    @BindView(R.id.fragment_camera_setting_container)
    FrameLayout cameraSettingContainer;
    @BindView(R.id.layout_mask)
    RelativeLayout layout_mask;
    @BindView(R.id.mission_edit_edit_btn)
    IxtetoImageView mEditBtn;
    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;
    @BindView(R.id.map_control_tools)
    LinearLayout mMapControlTools;
    @BindView(R.id.mission_edit_tools)
    LinearLayout mMissionEditTools;

    private Unbinder mUnbinder;
    private AttitudeViewFragment attitudeViewFragment;
    private LocationWindowManager mLocationWindowManager;
    private MissionEditFragment mMissionEditFragment;
    private MissionExecuteType mExecuteType;
    private BreakPointGuidMissionInfo mBreakPointGuidMissionInfo;
    private ModuleType mCurModuleType;
    private MissionType mMissionType;
    private Dialog mContinueFlyDialog;
    private String mGuid;
    private final Handler handler;
    private InterceptManager interceptManager;
    private CameraGeneralSettingFragment cameraGeneralSettingFragment;
    private CameraFragment cameraSettingFragment;
    private NotificationDialog goHomePendingDialog;

    private boolean isFullScreen;
    private ValueAnimator  valueAnimator;


    /**
     * Pre-offsets the panels off screen, then animates them back to zero once the main thread is
     * idle. The first animation frame therefore starts from the hidden position rather than
     * flashing the final layout.
     */
    private void startEnterAnim() {
        interceptManager.switchToMap(WindowStatus.SHRINK);
        // 初始化动画前先将相关控件的位移动画先设置好
        mMapControlTools.setTranslationX(-SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)) - InterceptLayoutSizeUtils.getWidth());
        mMissionEditTools.setTranslationX(-SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)) - InterceptLayoutSizeUtils.getWidth());
        // Twelve percent of the real screen height. For example, a height of 1080 gives an offset
        // of -129.6 px.
        topContainer.setTranslationY(- ((float)(ScreenUtils.getScreenRealHeight() * 0.12)));

        // 在主线程空闲时再执行动画，防止页面卡顿
        Looper.myQueue().addIdleHandler(() -> {
            AnimatorSet set = new AnimatorSet();
            // 动画延迟时长
            set.setStartDelay(200);
            set.setDuration(500);

            ObjectAnimator enterAnim1, enterAnim2, enterAnim3;
            // 右移
            enterAnim1 = ObjectAnimator.ofFloat(mMapControlTools, "translationX", mMapControlTools.getTranslationX(), 0f);
            // 下移
            enterAnim2 = ObjectAnimator.ofFloat(topContainer, "translationY", topContainer.getTranslationY(), 0f);
            // 右移
            enterAnim3 = ObjectAnimator.ofFloat(mMissionEditTools, "translationX", mMissionEditTools.getTranslationX(), 0f);

            set.play(enterAnim1).with(enterAnim2).with(enterAnim3);
            set.start();

            attitudeViewFragment = new AttitudeViewFragment();
            // commitAllowingStateLoss is used because this runs later from the idle queue,
            // possibly after the state has already been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.attitudeContainer, attitudeViewFragment).commitAllowingStateLoss();
            return false;
        });

    }

    private void showCameraSettingAnim() {
        layout_mask.setVisibility(View.VISIBLE);
        hideAllContainers(500L, false);
        // 当前状态为 显示状态，点击时 执行隐藏动画
        ObjectAnimatorUtils.leftOut(leftContainer, 0, 500L);
        IxtetoAnimationUtils.getInstance().rightIn(cameraSettingContainer, 500L, 0L);
        // 添加布局
        cameraSettingFragment.setCameraSettingViewVisibility(true, 500);
        cameraGeneralSettingFragment.showContent();
    }

    public void hideCameraSettingAnim(int animDuration) {
        layout_mask.setVisibility(View.GONE);
        // 当前状态为 隐藏状态，点击时 执行显示动画
        showAllContainers(animDuration);
        // 移除布局
        cameraSettingFragment.setCameraSettingViewVisibility(false, animDuration);
        //拍照设置设置消失动画
        IxtetoAnimationUtils.getInstance().rightOut(cameraSettingContainer, animDuration, 0);
        PresenterManager.instance().notification(NotificationType.NOTIFICATION_COMMON_SETUP_HIDE);
    }

    /**
     * Hides every panel to enter full screen. It does nothing if the screen is already full
     * screen. When isHideCameraSetting is true, the left container is left in place.
     */
    private void hideAllContainers(long animDuration, boolean isHideCameraSetting) {
        if (isFullScreen) {
            return;
        }

        if (!isHideCameraSetting) {
            ObjectAnimatorUtils.leftOut(leftContainer, 0, animDuration);
        }
        // A shrunk small window slides out with its own animation. Otherwise it is pushed out by
        // the negative minimum intercept margin. The map toolbars follow the window only while the
        // map is the main view.
        if (interceptManager.isSmallWindowShrink()) {
            IxtetoAnimationUtils.getInstance().leftOut(interceptManager.getSmallWindow(), animDuration, 0);

            if (interceptManager.getInterceptState() == InterceptState.MAP) {
                ObjectAnimatorUtils.leftOutWithTranslation(mMapControlTools, animDuration);
                ObjectAnimatorUtils.leftOutWithTranslation(mMissionEditTools, animDuration);
            }
        } else {
            ObjectAnimatorUtils.leftOut(interceptManager.getSmallWindow(), -SizeUtils.dp2px(getResources().getDimension(R.dimen.intercept_margin_min)), animDuration);

            if (interceptManager.getInterceptState() == InterceptState.MAP) {
                ObjectAnimatorUtils.leftOut(mMapControlTools, animDuration);
                ObjectAnimatorUtils.leftOut(mMissionEditTools, animDuration);
            }
        }
        ObjectAnimatorUtils.topOut(topContainer, animDuration);
        ObjectAnimatorUtils.rightOut(rightContainer, animDuration);
        ObjectAnimatorUtils.bottomOut(bottomContainer, animDuration);
        isFullScreen = true;
    }

    /**
     * Reverses hideAllContainers and does nothing unless the screen is full screen. The small
     * window and map toolbars return only for the camera, mission or running-visual-flight cases.
     * The right and bottom panels return only if, in addition, the camera is the main view.
     */
    private void showAllContainers(long animDuration) {
        if (!isFullScreen) {
            return;
        }

        boolean isMissionType = ModuleType.isMissionModuleType(mCurModuleType);
        if (isIntelligenceFlyRunningOrCameraModuleType() || isMissionType) {
            if (interceptManager.isSmallWindowShrink()) {
                IxtetoAnimationUtils.getInstance().leftIn(interceptManager.getSmallWindow(), animDuration, 0);

                if (interceptManager.getInterceptState() == InterceptState.MAP) {
                    ObjectAnimatorUtils.leftInWithWidth(mMapControlTools, mMapControlTools.getMeasuredWidth(), animDuration);
                    ObjectAnimatorUtils.leftInWithWidth(mMissionEditTools, mMapControlTools.getMeasuredWidth(), animDuration);
                }
            } else {
                ObjectAnimatorUtils.leftIn(interceptManager.getSmallWindow(), animDuration);
                if (interceptManager.getInterceptState() == InterceptState.MAP) {
                    ObjectAnimatorUtils.leftIn(mMapControlTools, animDuration);
                    ObjectAnimatorUtils.leftIn(mMissionEditTools, animDuration);
                }
            }
        }

        if (isIntelligenceFlyRunningOrCameraModuleType() && interceptManager.getInterceptState().equals(InterceptState.CAMERA)) {
            ObjectAnimatorUtils.rightIn(rightContainer, animDuration);
            ObjectAnimatorUtils.bottomIn(bottomContainer, animDuration);
        }
        ObjectAnimatorUtils.topIn(topContainer, animDuration);
        ObjectAnimatorUtils.leftIn(leftContainer, animDuration);
        // The camera settings are closed instantly, with zero duration, so they never stay on top
        // of the restored panels.
        if (cameraSettingContainer.isShown()) {
            // 移除布局
            cameraSettingFragment.setCameraSettingViewVisibility(false, 0);
            //拍照设置设置消失动画
            IxtetoAnimationUtils.getInstance().rightOut(cameraSettingContainer, 0, 0);
        }
        isFullScreen = false;
    }

    /**
     * True for the camera module, for any mission module, or for a visual module whose intelligent
     * flight is running.
     */
    private boolean isIntelligenceFlyRunningOrCameraModuleType() {
        return mCurModuleType.equals(ModuleType.CAMERA) || isVisualIntelligenceFlyRunning() || isMissionTaskRunning();
    }

    private boolean isVisualIntelligenceFlyRunning() {
        return ModuleType.isVisualModuleType(mCurModuleType) && interceptManager.getCodecBaseManager().isVisualIntelligenceFlyRunning();
    }

    private boolean isMissionTaskRunning() {
        return ModuleType.isMissionModuleType(mCurModuleType);
    }

    /**
     * The checks run in priority order. An open camera settings panel closes first. A running,
     * paused or recovering mission asks to stop. Unsaved changes to a non-empty task ask to exit.
     * Otherwise a planned path is saved before leaving.
     */
    @Override
    public void onBackPressed() {

        if (cameraSettingContainer.getVisibility() == View.VISIBLE) {
            // 隐藏相机设置
            hideCameraSettingAnim(500);
        } else if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING || mExecuteType == MissionExecuteType.RECOVERING) {
            showStopMissionDialog(true);
        } else if (mRequestManager.isMissionChanged() && !mRequestManager.getTaskModel().emptyTask()) {
            showExitDialog(true);
        } else {
            WaypointMissionModel waypointMission = mRequestManager.getTaskModel().getWaypointMission();
            // Saving requires a successfully planned path and either a mapping mission or at least
            // one waypoint.
            if (mRequestManager.getApplicationState().isPlanMappingPathSuccess() && (mRequestManager.getTaskModel().getMappingMission() != null ||
                    (waypointMission != null && CollectionUtil.isNotEmpty(waypointMission.getWaypointList())))) {
                // 保存任务
                if (isAngledFlightExit()) {
                    finish();
                    return;
                }
                // Task info is reset and the home screen is opened on both success and failure. A
                // failed save only adds a toast.
                mMissionEditFragment.saveMission(new MissionBaseFragment.MissionSaveListener() {
                    @Override
                    public void saveSuccess() {
                        mRequestManager.resetTaskInfo(true);
                        backToHomeActivity();
                    }

                    @Override
                    public void saveFail() {
                        showToast(ResourcesUtils.getString(R.string.save_mission_failure), ToastBeanIcon.ICON_FAIL);
                        mRequestManager.resetTaskInfo(true);
                        backToHomeActivity();
                    }
                });
            } else {
                backToHomeActivity();
                finish();
            }
        }
    }

    /**
     * Applies only to angled flight. It returns true, meaning the caller should finish without
     * saving, in two cases. The first is when the mapping path is not planned. The second is when
     * any vertex is invalid, in which case it has already navigated home and finished.
     */
    private boolean isAngledFlightExit() {
        if(mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            MappingMissionModel mappingMission = mRequestManager.getTaskModel().getMappingMission();
            if (!(mRequestManager.getApplicationState().isPlanMappingPathSuccess())) {
                return true;
            }
            List<MappingVertexPoint> vertexPointList = mappingMission.getVertexList();
            for (MappingVertexPoint mappingVertexPoint : vertexPointList) {
                if (mappingVertexPoint.isInvalid()) {
                    backToHomeActivity();
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing while the dialog is already showing, so repeated calls never stack dialogs or
     * timers.
     */
    private void showGoHomePendingDialog() {
        if (goHomePendingDialog != null && goHomePendingDialog.isShowing()) {
            return;
        }
        goHomePendingDialog = new NotificationDialog(this, R.layout.common_dialog_notification_two_button);
        goHomePendingDialog.setTitle(R.string.note);
        goHomePendingDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        goHomePendingDialog.setContent(R.string.gohome_pending_note);
        // The cancel-side button only dismisses the dialog. The OK-side button is the one that
        // cancels the return.
        goHomePendingDialog.setCancelClickListener(R.string.button_ok, v -> {
            goHomePendingDialog.dismissDialog();
        });
        goHomePendingDialog.setOkClickListener(R.string.fly_warn_dialog_content_go_home_cancel, v -> {
            if (mRequestManager != null) {
                mRequestManager.cancelReturn();
            }
            goHomePendingDialog.dismissDialog();
        });
        goHomePendingDialog.showDialog();
        IxtetoTextView tv_timer = (IxtetoTextView) goHomePendingDialog.getContentView(R.id.edit_dg_content);
        // Runs for eight seconds with one-second ticks, then dismisses the dialog on its own.
        CountDownTimer timer = new CountDownTimer(8 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tv_timer != null && !isDestroyed()) {
                    // Shows whole seconds left. For example, 7400 ms divided by 1000 shows 7. The
                    // isDestroyed check stops updates after the activity is gone.
                    tv_timer.setText(Html.fromHtml(MissionEditActivity.this.getResources().getString(R.string.gohome_pending_note, millisUntilFinished / 1000)));
                }
            }

            @Override
            public void onFinish() {
                goHomePendingDialog.dismissDialog();
            }
        }.start();
        // Any dismissal stops the countdown, and the listener clears itself so it runs only once.
        goHomePendingDialog.setOnDismissListener(dialog -> {
            timer.cancel();
            goHomePendingDialog.setOnDismissListener(null);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The shared task state is reset and the mission FOV and temporary reconnect flags are
        // cleared. This keeps the next editor session from inheriting them.
        if (mRequestManager != null) {
            mRequestManager.resetTaskInfo(true);
            mRequestManager.getApplicationState().setMissionFovChanged(false);
            mRequestManager.getApplicationState().setTmpReconn(false);
            mRequestManager.destroyTask();
        }
        // Pending handler messages are dropped before the presenter and views are torn down. This
        // stops callbacks from touching unbound views.
        handler.removeCallbacksAndMessages(null);
        destroyPresenter();
        if (null != interceptManager) {
            interceptManager.setOnInterceptAnimListener(null);
        }
        if (null != valueAnimator) {
            valueAnimator.cancel();
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mLocationWindowManager != null) {
            mLocationWindowManager.removeLocationView();
        }

        hideUploadingDialog();
        hideDownloadingDialog();
        ThreadUtils.removeCallbacks();
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Bottom views are rebuilt only when the device turns to landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initBottomViews();
        }
    }

    @Override
    public void getTaskModelSuccess(TaskModel taskModel) {
        mGuid = taskModel.getGuid();
        // The guid is kept, and breakpoint info is looked up with that same guid.
        getBreakPointInfoByGuid(taskModel.getGuid());
    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {
        mRequestManager.setTaskModel(taskModel);
        mMissionEditFragment.loadTaskSuccess(taskModel);
        // Runs after one second. The activity may have been destroyed in the meantime, so that is
        // checked first.
        ThreadUtils.postDelayedOnUiThread(() -> {
            if (isDestroyed()) {
                return;
            }
            mMissionEditFragment.updatePlanningPath();
            // While executing, both buttons are hidden and no resume prompt is offered. While
            // pausing, the buttons are hidden but the resume prompt can still appear.
            if (mExecuteType == MissionExecuteType.EXECUTING) {
                mFlyBtn.setVisibility(View.GONE);
                mEditBtn.setVisibility(View.GONE);
                return;
            } else if (mExecuteType == MissionExecuteType.PAUSING) {
                mFlyBtn.setVisibility(View.GONE);
                mEditBtn.setVisibility(View.GONE);
            }

            // The resume prompt needs either a paused task with a connected drone or stored
            // breakpoint info. It is also skipped if the mission FOV has changed.
            if (((taskModel.hasPause() && mRequestManager.isDroneConnected()) || mBreakPointGuidMissionInfo != null)
                    && !mRequestManager.getApplicationState().getMissionFovChanged()) {
                showContinueFlyDialog();
            }
        }, 1000);
    }

    /**
     * The dialog is built once and reused. It cannot be dismissed by back or by touching outside,
     * so the user must pick an option or press close.
     */
    private void showContinueFlyDialog() {
        if (mContinueFlyDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_mission_breakpoint_fly, null);
            TextView backToMissionEditBtn = view.findViewById(R.id.back_to_edit_tv);
            backToMissionEditBtn.setOnClickListener(v -> {
                mContinueFlyDialog.dismiss();
                onEditBtnClick();
            });
            TextView restartMissionBtn = view.findViewById(R.id.restart_mission_tv);
            restartMissionBtn.setOnClickListener(v -> {
                mContinueFlyDialog.dismiss();
                // Restarting clears the breakpoint: a pause index of -1 and zero remaining photos.
                // Then it flies from the start.
                mRequestManager.getTaskModel().setPauseIndex(-1);
                mRequestManager.getTaskModel().setRemainingPhotos(0);
                onReadyToFly(false);
            });
            TextView reflyMissionBtn = view.findViewById(R.id.continue_prev_mission_tv);
            reflyMissionBtn.setOnClickListener(v -> {
                // The dialog stays open with a toast if the mission cannot run yet. It is
                // dismissed only after the flight is started.
                if (mRequestManager.checkMissionCanRunning()) {
                    onReadyToFly(true);
                    mContinueFlyDialog.dismiss();
                } else {
                    ToastUtils.showToast(getString(R.string.aircraft_warn_atti_init));
                }
            });
            ImageView closeBtn = view.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(v -> mContinueFlyDialog.dismiss());
            mContinueFlyDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mContinueFlyDialog.setContentView(view);
            mContinueFlyDialog.setCanceledOnTouchOutside(false);
            mContinueFlyDialog.setCancelable(false);
        }
        if (!mContinueFlyDialog.isShowing()) {
            hideVirtualBar(mContinueFlyDialog);
            mContinueFlyDialog.show();
        }
    }

}
