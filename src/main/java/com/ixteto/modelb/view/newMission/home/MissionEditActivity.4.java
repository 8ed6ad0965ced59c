package com.ixteto.modelb.view.newMission.home;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.G2Application;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.intercept.InterceptManager;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointLoadingDialog;
import com.ixteto.modelb.view.camera.CameraFragment;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.home.widget.MissionCheckView;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionEditFragment;
import com.ixteto.modelb.widget.Dialog.CommonMultipleButtonDialog;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.manager.LawHeightDelegateManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.sdk.mission.wp.enums.ObstacleType;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 航点编辑界面
 */

public class MissionEditActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest>
        implements MissionEditActivityPresenter.MissionEditActivityUi, MapMenuControl {

    @BindView(R.id.mission_edit_fly_btn)
    ImageView mFlyBtn;

    @BindView(R.id.mission_execute_tools)
    LinearLayout mMissionExecuteTools;

    @BindView(R.id.fragment_bottom_container)
    FrameLayout bottomContainer;
    @BindView(R.id.fragment_right_container)
    FrameLayout rightContainer;

    private CameraFragment cameraSettingFragment;

    private String mGuid;
    private ModuleType mCurModuleType;
    private MissionExecuteType mExecuteType;
    private MissionType mMissionType;
    private boolean isUploadingMission;
    private IxtetoCoordinate3D mDroneLocation;
    private IxtetoCoordinate3D mHomeLocation;
    private WaypointLoadingDialog mUploadingDialog;
    private WaypointLoadingDialog mDownloadingDialog;
    private Dialog mNeedBreakPointDialog;
    private PopupWindow mMissionCheckPopupWindow;
    private MissionCheckView mCheckView;
    private NotificationDialog mSdAbnormalDialog;
    private MissionEditFragment mMissionEditFragment;
    private boolean isEditMission;

    private InterceptManager interceptManager;

    public void showUploadingDialog() {
        if (mUploadingDialog == null) {
            mUploadingDialog = new WaypointLoadingDialog(this, 1);
        }

        mUploadingDialog.showDialog();
        IxtetoLog.debug_i("UploadMission", "show upload dialog");
    }

    public void hideUploadingDialog() {
        // The upload flag is cleared even if the dialog was not showing.
        if (mUploadingDialog != null && mUploadingDialog.isShowingDialog()) {
            mUploadingDialog.dismissDialog();
            IxtetoLog.debug_i("UploadMission", "dissmiss upload dialog");
        }

        isUploadingMission = false;
        ThreadUtils.removeCallbacks();
    }

    public void showDownloadingDialog() {
        if (mDownloadingDialog == null) {
            mDownloadingDialog = new WaypointLoadingDialog(this, 0);
        }
        if (!mDownloadingDialog.isShowingDialog()) {
            mDownloadingDialog.showDialog();
        }
        // The download dialog closes itself after 90000 ms (90 s) even if no completion arrives.
        // Each call posts another timer.
        ThreadUtils.postDelayedOnUiThread(this::hideDownloadingDialog, 90000);
    }

    public void hideDownloadingDialog() {
        if (mDownloadingDialog != null && mDownloadingDialog.isShowingDialog()) {
            mDownloadingDialog.dismissDialog();
        }
    }

    /**
     * 检查航线高度是否超过法规限制
     */
    private void checkMissionHeightLawValid() {
        // When the route exceeds the legal height, the user can go back and adjust it, which
        // restores the fly button. Confirming proceeds exactly as the valid branch below does.
        if (!mRequestManager.checkMissionHeightLawValid()) {
            List<CommonMultipleButtonDialog.MultipleButtonBean> multipleButtonBeans = new ArrayList<>();
            multipleButtonBeans.add(new CommonMultipleButtonDialog.MultipleButtonBean(getString(R.string.common_text_adjust_the_route), new CommonMultipleButtonDialog.Action() {
                @Override
                public void run() {
                    //关闭弹框修改航路
                    mFlyBtn.setVisibility(View.VISIBLE);
                }
            }, R.color.common_color_brand_007aff));
            multipleButtonBeans.add(new CommonMultipleButtonDialog.MultipleButtonBean(getString(R.string.common_text_confirm_task_execution), new CommonMultipleButtonDialog.Action() {
                @Override
                public void run() {
                    if (mMissionEditFragment != null) {
                        mMissionEditFragment.configNeed();
                    }
                    showMissionCheckPopWindow(false);
                    mFlyBtn.setVisibility(View.GONE);
                }
            }, R.color.red));

            // The limit is cast to int before formatting, so a fractional part is dropped, for
            // example 120.7 becomes 120.
            float limitHeight = LawHeightDelegateManager.INSTANCE.getLowHeight(CountryManager.getCurrentCountry());
            String heightStr = TransformUtils.getHeightWithUnit((int) limitHeight);
            CommonMultipleButtonDialog multipleButtonDialog = new CommonMultipleButtonDialog(this);
            multipleButtonDialog.setDialogTitleStr(getString(R.string.common_text_airline_more_than_height_limit_regulation, heightStr + ""));
            multipleButtonDialog.setCancelBottomVisible(true);
            multipleButtonDialog.setMultipleButton(multipleButtonBeans.toArray(new CommonMultipleButtonDialog.MultipleButton[0]));

            multipleButtonDialog.show();
        } else {
            if (mMissionEditFragment != null) {
                mMissionEditFragment.configNeed();
            }
            showMissionCheckPopWindow(false);
            mFlyBtn.setVisibility(View.GONE);
        }
    }


    /**
     * The dialog is built once and cannot be dismissed by back or outside touches. Restart and
     * continue both require checkMissionCanRunning. If it fails, a toast is shown and the dialog
     * stays open.
     */
    private void showNeedBreakPointFlyDialog() {
        if (mNeedBreakPointDialog == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_stop_mission,null);
            TextView tv = layout.findViewById(R.id.title_tv);
            tv.setText(R.string.need_break_point_fly_tip);
            TextView content_tv = layout.findViewById(R.id.content_tv);
            content_tv.setVisibility(View.GONE);
            TextView homePointTv = layout.findViewById(R.id.home_point_tv);
            homePointTv.setText(R.string.restart_mission);
            homePointTv.setOnClickListener(v -> {
                if (mRequestManager.checkMissionCanRunning()) {
                    mNeedBreakPointDialog.dismiss();
                    // Clears the breakpoint state so the upload path treats this as a fresh run.
                    mRequestManager.getTaskModel().setPauseIndex(-1);
                    mRequestManager.getTaskModel().setRemainingPhotos(0);
                    onReadyToFly(false);
                } else {
                    ToastUtils.showToast(getString(R.string.aircraft_warn_atti_init));
                }
            });
            TextView hoverTv = layout.findViewById(R.id.hover_tv);
            hoverTv.setText(R.string.continue_prev_mission);
            hoverTv.setOnClickListener(v -> {
                if (mRequestManager.checkMissionCanRunning()) {
                    onReadyToFly(true);
                    mNeedBreakPointDialog.dismiss();
                } else {
                    ToastUtils.showToast(getString(R.string.aircraft_warn_atti_init));
                }
            });

            ImageView closeBtn = layout.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(v -> mNeedBreakPointDialog.dismiss());

            mNeedBreakPointDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mNeedBreakPointDialog.setContentView(layout);
            mNeedBreakPointDialog.setCanceledOnTouchOutside(false);
            mNeedBreakPointDialog.setCancelable(false);
        }

        if (!mNeedBreakPointDialog.isShowing()) {
            hideVirtualBar(mNeedBreakPointDialog);
            mNeedBreakPointDialog.show();
        }
    }


    /**
     * With continueMission true, every check is skipped and the mission resumes directly.
     * Otherwise the checks run in order and the first failure shows the fly button again and
     * reports. Only when all of them pass is the fly button hidden and the check popup opened.
     */
    private void onReadyToFly(boolean continueMission) {
        if (continueMission) {
            resumeMission();
            return;
        }
        // This altitude warning is a toast only and does not stop the checks that follow.
        if (!mRequestManager.checkMissionAltitudeValid()) {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_altitude_cauation));
        }
        if (!mRequestManager.isDroneConnected()) {
            mFlyBtn.setVisibility(View.VISIBLE);
            showToast(ResourcesUtils.getString(R.string.waypoint_can_not_execute_until_connect), ToastBeanIcon.ICON_FAIL);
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
            if (mRequestManager.checkMissionValid().equals(ResourcesUtils.getString(R.string.to_start_mission_note_from_modelchoice))) {
                showPrecisionCanNotEnterDialog();
            } else {
                showToast(mRequestManager.checkMissionValid(), ToastBeanIcon.ICON_FAIL);
            }
        } else {
            if (!mRequestManager.checkMissionAltitudeValid()) {
                ToastUtils.showToast(ResourcesUtils.getString(R.string.mission_altitude_cauation));
            }
            if (mMissionEditFragment != null) {
                mMissionEditFragment.configNeed();
            }
            // continueMission is always false here because the true case returned earlier.
            showMissionCheckPopWindow(continueMission);
            mFlyBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 执行航线检查
     *
     * @param continueMission 是否续航
     */
    private void showMissionCheckPopWindow(boolean continueMission) {
        // Built once and reused. The listener keeps the continueMission value from the first call,
        // and every caller shown here passes false. It is a full-screen, transparent, unanimated
        // overlay that closes only through the check view's close and fly callbacks.
        if (mMissionCheckPopupWindow == null) {
            mCheckView = new MissionCheckView(this);
            mMissionCheckPopupWindow = new PopupWindow(mCheckView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mMissionCheckPopupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            mMissionCheckPopupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.color.transparent));
            mMissionCheckPopupWindow.setOutsideTouchable(false);
            mMissionCheckPopupWindow.setFocusable(false);
            mMissionCheckPopupWindow.setAnimationStyle(0);
            mCheckView.setMissionCheckInterface(new MissionCheckView.MissionCheckInterface() {
                @Override
                public void onCloseBtnClick() {
                    mMissionCheckPopupWindow.dismiss();
                    mCheckView.refreshAllValues();
                    mFlyBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFlyBtnClick() {
                    mMissionCheckPopupWindow.dismiss();
                    // An SD card error does not block the mission. The user confirms in a dialog
                    // and can still go on. refreshAllValues resets the view for its next showing.
                    if (!TextUtils.isEmpty(mCheckView.checkSdcardError())) {
                        showConfirmSdAbnormalDialog(mCheckView.checkSdcardError(), continueMission);
                    } else {
                        if (continueMission) {
                            resumeMission();
                        } else {
                            startUploadMission();
                        }
                    }
                    mCheckView.refreshAllValues();
                }
            });
        }
        // The readings are refreshed every time, just before the popup is shown.
        updateCheckView();
        mMissionCheckPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void resumeMission() {
        // The current mission is initialised and the view switched to fly before the resume
        // request is sent for mGuid.
        mRequestManager.initCurrentMission();
        showCreateProjectView(false);
        changeToMissionFly();
        IxtetoLog.debug_i("MissionControlReducer", "MissionEditActivity resumeMission");
        mRequestManager.resumeMission(mGuid);
    }

    private void showConfirmSdAbnormalDialog(String sdcardError, boolean continueMission) {
        // The dialog and its listeners are created once, so continueMission is fixed by the first
        // call. The content is reset on every call.
        if (mSdAbnormalDialog == null) {
            mSdAbnormalDialog = new NotificationDialog(this);
            mSdAbnormalDialog.setCancelClickListener(R.string.cancel, item -> mSdAbnormalDialog.dismissDialog())
                    .setOkClickListener(item -> {
                        if (continueMission) {
                            resumeMission();
                        } else {
                            startUploadMission();
                        }
                        mSdAbnormalDialog.dismissDialog();
                    }).setCancelClickListener(item -> {
                mFlyBtn.setVisibility(View.VISIBLE);
                mSdAbnormalDialog.dismissDialog();
            });
        }
        mSdAbnormalDialog.setContent(ResourcesUtils.getString(R.string.mission_sdcard_abnormal_tip, sdcardError));
        if (!mSdAbnormalDialog.isShowing()) {
            mSdAbnormalDialog.show();
        }
    }

    /**
     * Drone readings are filled only while connected. Otherwise every value is reset. Finish and
     * loss actions come from the task model and are always updated.
     */
    private void updateCheckView() {
        if (mRequestManager.isDroneConnected()) {
            mCheckView.updateLowBatteryPercent(mRequestManager.getLowBatteryPercent());
            mCheckView.updateBattery(mRequestManager.getBattery());
            mCheckView.updateCompass(mRequestManager.getCompassStatus());
            mCheckView.updateImageTransmission(mRequestManager.getImageTransmission());

            SaveLocation saveLocation = mRequestManager.getImageSaveLocation();
            mCheckView.setSaveLocation(saveLocation);
            // Capacity and state are read from flash storage or the SD card, depending on where
            // images are saved.
            if (saveLocation == SaveLocation.FLASH_CARD) {
                mCheckView.updateSDCardCapacity(mRequestManager.getFlashFreeSpace());
                mCheckView.updateFlashState(mRequestManager.getFlashState());
            } else {
                mCheckView.updateSDCardCapacity(mRequestManager.getSdcardCapacity());
                mCheckView.updateSDCardState(mRequestManager.getSDCardState());
            }

            mCheckView.updateIMU(mRequestManager.getIMUStatus());
            mCheckView.updateGPS(mRequestManager.getGpsStatus());
        } else {
            mCheckView.refreshAllValues();
        }
        mCheckView.updateFinishAction(mRequestManager.getTaskModel().getFinishActionType());
        mCheckView.updateLossAction(mRequestManager.getTaskModel().getMissionLossAction());
    }

    private void startUploadMission() {
        IxtetoLog.debug_i("UploadMission", "start to upload mission.");

        // EVO products are switched to timelapse before the upload.
        if (mRequestManager.getProductType() == IxtetoProductType.EVO) {
            mRequestManager.switchToTimelapse();
        }
        mExecuteType = MissionExecuteType.READY_TO_UPLOAD;
        mRequestManager.setMissionExecuteType(mExecuteType);
        final TaskModel taskModel = mRequestManager.getTaskModel();
        // For angled flight, the obstacle mode follows the avoidance setting: HOVER when it is
        // enabled, CLOSE when it is not.
        if (mMissionType == MissionType.MISSION_TYPE_ANGLED_FLIGHT) {
            boolean isOpenAvoid = mRequestManager.getApplicationState().getVisualSettingInfo().isAvoidanceSystemEnable();
            taskModel.setObstacleMode(isOpenAvoid ? ObstacleType.HOVER : ObstacleType.CLOSE);
        }

        // The drone location is recorded only for a fresh start (pause index -1). On a breakpoint
        // run the stored location is kept. The restart button sets the index to -1 first, so a
        // restart records the current position.
        if (taskModel.getPauseIndex()==-1&&mDroneLocation != null) {
            taskModel.setDroneLocation(new Coordinate3D(mDroneLocation.getLatitude(), mDroneLocation.getLongitude(), (float) mDroneLocation.getAltitude()));
        }
        if (mMissionEditFragment != null) {
            mMissionEditFragment.saveMission(true);
        }
        isEditMission = false;
        isUploadingMission = true;
        // The upload runs 800 ms later on the UI thread. isUploadingMission is set true
        // beforehand, and hideUploadingDialog sets it back to false.
        ThreadUtils.postDelayedOnUiThread(() -> {
            showUploadingDialog();
            mRequestManager.uploadMission(false, mRequestManager.getMissionName());
            SharedPreferencesStore.saveUploadDroneLocation(mDroneLocation);
            // When the home location is unknown, the drone location is saved as home.
            SharedPreferencesStore.saveUploadHomeLocation(mHomeLocation == null ? mDroneLocation : mHomeLocation);
        }, 800);
    }


    @OnClick(R.id.mission_execute_stop_btn)
    void onStopBtnClick() {
        showStopMissionDialog();
    }

    @OnClick(R.id.mission_execute_pause_btn)
    void onPauseBtnClick() {
        // The button toggles: it pauses while executing and resumes while pausing. Any other state
        // is ignored.
        if (mExecuteType == MissionExecuteType.EXECUTING) {
            mRequestManager.pauseMission();
        } else if (mExecuteType == MissionExecuteType.PAUSING) {
            IxtetoLog.debug_i("MissionControlReducer", "MissionEditActivity onPauseBtnClick");
            mRequestManager.resumeMission(mGuid);
        }
    }

    private void enterDynamicView(boolean isDynamic) {
        // Dynamic mode uses DYNAMICTRACK_MODEL_C with the camera shrunk. Otherwise CAMERA is used
        // with the map shrunk.
        mCurModuleType = isDynamic ? ModuleType.DYNAMICTRACK_MODEL_C : ModuleType.CAMERA;

        interceptManager.addCodecBaseFragment(mCurModuleType);
        if (mRequestManager != null) {
            mRequestManager.setModuleType(mCurModuleType);
            if (isDynamic) {
                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_CAMERA, 500);
                interceptManager.switchToCamera(WindowStatus.SHRINK);
            } else {
                mRequestManager.switchNotificationType(NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP, 500);
                interceptManager.switchToMap(WindowStatus.SHRINK);
            }
        }
        cameraSettingFragment.setModuleType(mCurModuleType);
        cameraSettingFragment.switchModuleType(mCurModuleType);
        showMissionSettingView(!isDynamic);
        ObjectAnimatorUtils.bottomOut(bottomContainer,0);
        ObjectAnimatorUtils.rightOut(rightContainer,0);

        // The execute tools are hidden in dynamic view. When returning, they are shown again only
        // while executing or pausing, and otherwise left unchanged.
        if (isDynamic) {
            mMissionExecuteTools.setVisibility(View.GONE);
        } else if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING) {
            mMissionExecuteTools.setVisibility(View.VISIBLE);
        }
    }

    // 弹框
    private void showPrecisionCanNotEnterDialog(){
        NotificationDialog notificationDialog = new NotificationDialog(G2Application.context, R.layout.common_dialog_notification_two_button);
        notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        notificationDialog.setContent(R.string.to_start_mission_note_from_modelchoice);
        // Answering yes calls switchSpeedTo10mpers. Both buttons close the dialog.
        notificationDialog.setOkClickListener(R.string.yes, item -> {
            mRequestManager.switchSpeedTo10mpers();
            notificationDialog.dismissDialog();
        });
        notificationDialog.setCancelClickListener(R.string.no, item -> {
            notificationDialog.dismissDialog();
        });
        notificationDialog.showDialog();
    }

}
