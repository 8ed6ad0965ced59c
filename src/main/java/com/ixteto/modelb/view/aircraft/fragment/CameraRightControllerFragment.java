/*
 * Runs the right-hand camera control column: the shutter, the record button, the photo/video mode
 * switcher, the album thumbnail button, the recording timers, and the storage-card status icon and
 * dialogs. Taps go through onClick, which filters repeat taps, and on to the request manager (take
 * photo, record, switch mode). The presenter reports back through the CameraPhotoVideoUi callbacks
 * (mode changes, media start/stop statuses, SD and flash card states, recording ticks), and each
 * callback restyles the bound views. The callbacks share card-health flags, dialog gates, the
 * current module and mission type, and a set of lazily built dialogs. Views must be bound in
 * onCreateView before any callback arrives. Several statuses call the host listener without a null
 * check, so the host must set it before those statuses can arrive.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.mission.MissionExecuteMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.FormatUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.utils.AntiShake;
import com.ixteto.modelb.view.aircraft.utils.IxtetoPlaySoundUtil;
import com.ixteto.modelb.view.aircraft.utils.PermissionUtils;
import com.ixteto.modelb.view.album.activity.AlbumActivity;
import com.ixteto.modelb.view.album.activity.AlbumPreviewActivity;
import com.ixteto.modelb.view.youtube.widget.YoutubeStatusButton;
import com.ixteto.modelb.widget.CircleImageView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaModeType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraMediaStatusType;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CardShowState;
import com.ixteto.modelblib.lib.domain.model.camera.bean.RemoterControllerButtonInfo;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.camera.CameraRightBaseFragment;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;

/**
 * The type parameter is the request interface that mRequestManager exposes to this view. The
 * fragment is both the presenter's UI sink and the click listener for its own buttons.
 */
public class CameraRightControllerFragment extends CameraRightBaseFragment<CameraPresenter.CameraPhotoVideoDataRequest> implements CameraPresenter.CameraPhotoVideoUi, View.OnClickListener {

    private String TAG = "CameraRightControllerFragment";

    /**
     * Host callback. It is asked whether the aircraft screen's enter animation has finished before
     * capture-start visuals run, and it is told when the album opens. onDestroy clears it.
     */
    private OnCameraRightControllerFragmentListener onCameraRightControllerFragmentListener;

    /**
     * The album button also shows a thumbnail of the last saved file, loaded by loadImageAlbumBtn.
     */
    @BindView(R.id.civ_album_playback)
    CircleImageView civEnterAlbum;

    /**
     * Photo/video switcher. It is hidden in the ORBIT module and in the mission modules, and while
     * recording.
     */
    @BindView(R.id.iv_mode_switcher)
    ImageView ivSwitcher;

    @BindView(R.id.iv_camera_takephoto_controller)
    ImageView ivTakePhotoController;

    @BindView(R.id.iv_child_piv_photo)
    ImageView iv_piv;

    @BindView(R.id.tv_child_piv_photo)
    TextView tv_piv;

    @BindView(R.id.iv_camera_record_controller)
    ImageView ivRecordController;

    /**
     * Ring around the shutter and record buttons. It gets a rotating background while a capture or
     * a save is in progress, and the static outline otherwise.
     */
    @BindView(R.id.iv_camera_outer)
    ImageView ivCameraOuter;

    @BindView(R.id.liveBtn)
    YoutubeStatusButton youtube_status_view;

    @BindView(R.id.tv_recording_time)
    TextView tvRecordingTime;

    @BindView(R.id.tv_recording_left_time)
    TextView tvLeftTime;

    /**
     * Its background frame animation does double duty: whether it is running decides whether
     * updateRecordingTime draws anything.
     */
    @BindView(R.id.iv_recording_point)
    ImageView ivRecordingPoint;

    @BindView(R.id.lin_record_status)
    LinearLayout recordingStatusView;

    @BindView(R.id.lin_left_record_time_status)
    LinearLayout linLeftTime;

    /**
     * Ring around the small photo button shown during recording. It spins while a photo taken
     * during recording is in progress.
     */
    @BindView(R.id.iv_child_take_photo_outer)
    ImageView ivChildPhotoOuter;

    @BindView(R.id.rel_camera_top)
    RelativeLayout reL_top;

    @BindView(R.id.rel_camera_takephoto_controller)
    RelativeLayout relTakePhotoController;

    @BindView(R.id.rel_photo_child)
    RelativeLayout relChildPhoto;

    /**
     * Storage status badge showing SD-full, no-SD or flash-full art. It is different from
     * iv_sdcard, which only shows the write-protect icon.
     */
    @BindView(R.id.iv_camera_sdcard_state)
    ImageView ivSdcardState;

    @BindView(R.id.iv_sd_card_state)
    ImageView iv_sdcard;

    /**
     * Format prompt built by showFormatSDCardDialog. A new one is built whenever none is currently
     * showing.
     */
    private NotificationDialog formatSdCardDialog;

    private NotificationDialog cardProtectedDialog;

    private NotificationDialog cardFullDialog;

    private NotificationDialog switchToSdCardDialog;

    private NotificationDialog switchToFlashCardDialog;

    private boolean needShowNoCardDialog;

    /**
     * Built once on first use and then reused. Close, outside touch and the two action buttons
     * only dismiss it.
     */
    private Dialog mFullSdcardDialog;

    private IxtetoPlaySoundUtil playSoundUtil;

    private Dialog mNoSdcardDialog;

    private Dialog mFullMMCDialog;

    private AnimationDrawable mAnimationDrawable;

    /**
     * True while the host has hidden the top row and switcher through
     * setTopBottomButtonVisible(false, …). The stop and no-card paths then keep those views hidden
     * instead of restoring them.
     */
    private boolean isCameraSettingExpand;

    private AntiShake antiShake;

    /**
     * True until the first card-state toast. That first toast is delayed one second and shown even
     * when no capture is running.
     */
    private boolean isFirstSdCardShow;

    private Unbinder unbinder;

    /**
     * The storage permission is requested at most once per fragment instance. Later album taps
     * open the album without checking again.
     */
    private boolean isNeedCheckPermission = true;

    /**
     * Last status seen by notifyMediaStatus. showRecordStopSavingUi reads it to tell whether the
     * stop result has already arrived.
     */
    private CameraMediaStatusType cameraMediaStatusType = CameraMediaStatusType.UNKNOWN;

    /**
     * One-shot gate shared by the format dialog and the write-protect dialog. Showing either one
     * clears it. OK, no-card, low-speed, capture, timelapse and recording card states re-arm it.
     */
    private boolean isNeedShowSDAbnormalDialog;
    /**
     * Set by setCurModuleType. It decides album-button availability, dynamic-track handling and
     * whether the stop-recording voice prompt plays.
     */
    private ModuleType moduleType = ModuleType.CAMERA;
    private boolean isRecordStop = false;
    /**
     * Makes sure the album button is enabled only by the first idle state update that has a known
     * camera product.
     */
    boolean isFirst = false;
    /**
     * When it is MISSION_TYPE_MAPPING_TASK_RECORD, the mode switcher is always set disabled.
     */
    private MissionType mMissionType = MissionType.UNKNOWN;

    /**
     * False after a disconnect or a no-card state. The first card update after that may arm
     * isShowCardFullDialog, and then this flag turns true.
     */
    private boolean isNextShowSDCardState;
    /**
     * Armed only by a CARD_FULL_OK_SHOW that arrives while isNextShowSDCardState is false.
     * showFullMMCDialog consumes it, so the flash-full dialog pops once per arming.
     */
    private boolean isShowCardFullDialog;
    /**
     * Time of the last accepted tap. It starts at view creation, so taps in the first 500 ms are
     * also dropped.
     */
    private long preClickTime;
    /**
     * When both card flags are true, showTakePhotoStopUi leaves the shutter disabled after a
     * capture ends. Otherwise it re-enables the shutter.
     */
    private boolean sdCardIsAbnormal;
    private boolean flashCardIsAbnormal;

    /**
     * Inflation, binding and listener setup happen in this order. setListeners uses the views that
     * initView binds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_right, container, false);

        initView(view);

        setListeners();
        return view;
    }

    /**
     * Binds the views and prepares the recording dot and the sound pool. It also starts every
     * capture control disabled until camera state arrives.
     */
    private void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        ivRecordingPoint.setBackgroundResource(R.drawable.anim_recording_transition);
        // The cast relies on anim_recording_transition inflating to a frame animation. This one
        // object is later started, stopped and polled as the recording flag.
        mAnimationDrawable = (AnimationDrawable) ivRecordingPoint.getBackground();
        antiShake = new AntiShake();
        // Buttons stay dimmed until updateCameraStateOnChanged or a healthy card state enables
        // them.
        setPhotoVideoButtonEnable(false);
        setAlbumButtonEnable(false);
        setPhotoSwitcherButtonEnable(false);
        // Both gates start armed, so the first abnormal-card dialog and the first card toast are
        // allowed.
        isNeedShowSDAbnormalDialog = true;
        isFirstSdCardShow = true;
        playSoundUtil = new IxtetoPlaySoundUtil(IxtetoConfigManager.instance().getAppContext());
        playSoundUtil.initSoundPool(IxtetoConfigManager.instance().getAppContext());
        preClickTime = System.currentTimeMillis();
    }

    /**
     * Each resume refreshes the live button and the switcher, then asks for fresh camera state.
     * That state comes back asynchronously through the UI callbacks. The storage dialogs reopen
     * only when SD is the chosen save location and it is missing or full.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifyLiveBtn();
        hideivSwitcher(mRequestManager.getApplicationState().getModuleType());
        IxtetoLog.debug_i("CameraData","fetchCameraState");
        mRequestManager.fetchCameraState();
        if (youtube_status_view != null) {
            youtube_status_view.onResume();
        }
        if (mRequestManager.getApplicationState().getSDCardState() == SDCardState.NO_CARD &&
                mRequestManager.getSaveLocation() == SaveLocation.SD_CARD) {
            showNoSdcardDialog();
        } else if (mRequestManager.getApplicationState().getSDCardState() == SDCardState.CARD_FULL &&
                mRequestManager.getSaveLocation() == SaveLocation.SD_CARD) {
            showFullSdcardDialog();
        }
    }

    /**
     * The switcher ends up visible only when the module is not ORBIT and not one of the mission
     * modules. The trailing mission check can hide it again after the else branch made it visible.
     */
    private void hideivSwitcher(ModuleType moduleType) {
        if (moduleType == ModuleType.ORBIT) {
            ivSwitcher.setVisibility(View.GONE);
        } else {
            ivSwitcher.setVisibility(View.VISIBLE);
        }
        hideSwitcherWhereInMission();
    }

    /**
     * The long listener is switched off before the base pause runs. cameraConnect switches it back
     * on.
     */
    @Override
    public void onPause() {
        mRequestManager.setLongListenerAvailable(false);
        super.onPause();
    }

    private void setListeners() {
        ivSwitcher.setOnClickListener(this);
        relTakePhotoController.setOnClickListener(this);
        ivRecordController.setOnClickListener(this);
        civEnterAlbum.setOnClickListener(this);
        relChildPhoto.setOnClickListener(this);
    }

    /**
     * Two filters run before any action: AntiShake per view id, then a 500 ms window shared by all
     * buttons. Example: a tap at t=1000 is accepted; one at 1300 (diff 300) is dropped; one at
     * 1600 is accepted. A negative difference, such as after a clock change, is accepted and
     * resets the window.
     */
    @Override
    public void onClick(View view) {
        if (antiShake.check(view.getId())) {
            return;
        }
        if (System.currentTimeMillis() - preClickTime < 500 && System.currentTimeMillis() - preClickTime >= 0) {
            return;
        }
        preClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.civ_album_playback:
                enterAlbumView();
                break;
            // The small photo button shown during recording fires the same take-photo action as
            // the main shutter.
            case R.id.rel_photo_child:
            case R.id.rel_camera_takephoto_controller:
                mRequestManager.performTakePhotoAction();
                break;
            case R.id.iv_camera_record_controller: // record video
                mRequestManager.performRecordVideoAction();
                break;
            // After asking for a mode switch, the capture ring is reset to its static outline so
            // no stale spin survives the change.
            case R.id.iv_mode_switcher:
                mRequestManager.switchMediaMode();
                ivCameraOuter.clearAnimation();
                ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
                break;
        }
    }

    /**
     * On the first tap with either storage permission missing, it requests the permission (request
     * code 99) and returns without opening the album. isNeedCheckPermission is already false by
     * then, so the next tap opens the album whether or not the permission was granted. EVO_2
     * drones open AlbumActivity; others open the preview at index 0. The host is notified after
     * either launch.
     */
    private void enterAlbumView() {
        if (isNeedCheckPermission && (
                PermissionUtils.checkPermissionIsInValid("android.permission.WRITE_EXTERNAL_STORAGE")
                        ||
                        PermissionUtils.checkPermissionIsInValid("android.permission.READ_EXTERNAL_STORAGE")
        )) {
            isNeedCheckPermission = false;
            PermissionUtils.requestPermissionIxteto(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE",
                    99,
                    "sdcard_permission_note_key",
                    R.string.storage_permission, R.string.storage_permission_little_content);
        } else {
            if (mRequestManager.getDroneType() == DroneType.EVO_2) {
                startActivity(new Intent(getActivity(), AlbumActivity.class));
            } else {
                AlbumPreviewActivity.actionStart(getActivity(), 0);
            }
            if (onCameraRightControllerFragmentListener != null) {
                onCameraRightControllerFragmentListener.toAlbumPreview();
            }
        }
    }

    /**
     * True for the waypoint, polygon, rectangle, oblique, task-record and executing-new-mission
     * modules. hideSwitcherWhereInMission uses it to remove the mode switcher.
     */
    private boolean isMissionModel() {
        ModuleType moduleType = mRequestManager.getApplicationState().getModuleType();
        if (moduleType == ModuleType.MISSION_WAYPOINT ||
                moduleType == ModuleType.MISSION_POLYGON ||
                moduleType == ModuleType.MISSION_RECTANGLE ||
                moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY ||
                moduleType == ModuleType.MISSION_TASK_RECORD ||
                moduleType == ModuleType.NEW_MISSION_EXECUTING) {
            return true;
        }
        return false;
    }

    private void hideSwitcherWhereInMission() {
        if (isMissionModel()) {
            ivSwitcher.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the camera's current media mode onto the control layout. Every call enables the capture
     * buttons first. Photo modes use showPhotoStateUi plus an overlay icon (SINGLE clears the
     * overlay with resource 0). Recording modes use showRecordPivUi plus a label for the interval.
     */
    @Override
    public void updateCameraStateOnChanged(CameraMediaModeType mediaModeType, boolean isRecordPiv) {
        IxtetoLog.debug_i("CameraTest", "updateCameraStateOnChanged " + mediaModeType + "  module type : " + mRequestManager.getApplicationState().getModuleType());
        setPhotoVideoButtonEnable(true);
        // Runs only while isFirst is false. The album button is enabled once the state reports a
        // known camera product and an IDLE work state. After that, isFirst stops later mode
        // updates from touching it again.
        if (!isFirst&&mRequestManager!=null&&mRequestManager.getApplicationState()!=null&&mRequestManager.getApplicationState().getCameraProductType()!= CameraProduct.UNKNOWN&&mRequestManager.getApplicationState().getWorkState()== WorkState.IDLE){
            setAlbumButtonEnable(true);
            isFirst=true;
        }
        hideSwitcherWhereInMission();
        switch (mediaModeType) {

            case SINGLE:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(0);

                break;

            case Burst_3:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_burst3);

                break;

            case Burst_5:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_burst5);

                break;

            case Burst_7:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_burst7);
                break;

            case Burst_10:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_burst10);

                break;

            case Burst_14:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_burst14);

                break;

            case AEB_3:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_aeb3);

                break;

            case AEB_5:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_aeb5);

                break;

            // Timelapse already running: the shutter gets the timelapsing background without
            // showPhotoStateUi, so the switcher's enabled state and icon are left as they were.
            case TIMELAPSE_ING:
                relTakePhotoController.setVisibility(View.VISIBLE);
                ivRecordController.setVisibility(View.GONE);
                recordingStatusView.setVisibility(View.GONE);
                linLeftTime.setVisibility(View.GONE);
                ivTakePhotoController.setImageResource(0);
                relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_timelapsing);

                break;

            case TIMELAPSE_2:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse2);

                break;

            case TIMELAPSE_5:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse5);


                break;

            case TIMELAPSE_7:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse7);


                break;

            case TIMELAPSE_10:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse10);


                break;

            case TIMELAPSE_20:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse20);


                break;

            case TIMELAPSE_30:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse30);


                break;

            case TIMELAPSE_60:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse60);


                break;

            case HDR:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_hdr);


                break;

            case MFNR:
                showPhotoStateUi();
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_mfnr);


                break;

            case RECORD:
                showRecordStateUi();

                break;

            // Plain recording clears the interval label. The PIV cases below set it from string
            // resources.
            case RECORDING:
                showRecordPivUi(isRecordPiv);
                tv_piv.setText("");
                break;

            case RECORDING_PIV_5:
                showRecordPivUi(isRecordPiv);
                tv_piv.setText(ResourcesUtils.getString(R.string.camera_record_piv_5));
                break;

            case RECORDING_PIV_10:
                showRecordPivUi(isRecordPiv);
                tv_piv.setText(ResourcesUtils.getString(R.string.camera_record_piv_10));
                break;

            case RECORDING_PIV_30:
                showRecordPivUi(isRecordPiv);
                tv_piv.setText(ResourcesUtils.getString(R.string.camera_record_piv_30));
                break;

            case RECORDING_PIV_60:
                showRecordPivUi(isRecordPiv);
                tv_piv.setText(ResourcesUtils.getString(R.string.camera_record_piv_60));
                break;

            // showRecordPivUi has just made the small photo button visible; this case hides it
            // again.
            case RECORDING_NO_PIV:
                showRecordPivUi(isRecordPiv);
                relChildPhoto.setVisibility(View.GONE);

                break;

        }
    }


    /**
     * Handles start and stop events of a capture. The status is stored before the switch, so it is
     * recorded even when a branch returns early. Start events dim the shutter to 0.5, spin the
     * ring and play a shutter sound. Stop events restore the controls and load the new file as the
     * album thumbnail. Sounds play only when isPhotoTaken is true.
     */
    @Override
    public void notifyMediaStatus(CameraMediaStatusType statusType, String filePath, boolean isPhotoTaken, boolean isRecording) {
        IxtetoLog.d(TAG, "notifyMediaStatus statusType:" + statusType + " imagePath:" + filePath);

        cameraMediaStatusType = statusType;

        switch (statusType) {

            case SINGLE_START:
                relTakePhotoController.setEnabled(false);
                relTakePhotoController.setAlpha(0.5f);
                showTakePhotoStartUi();
                playMediaSound(R.raw.camera_takephoto_single, isPhotoTaken);
                break;

            case SINGLE_STOP:
                showTakePhotoStopUi();
                loadImageAlbumBtn(filePath);
                break;

            case AEB_START_3:
            case BURST_START_3:
                // Start visuals for burst and AEB are skipped while the host's enter animation is
                // still running. cameraMediaStatusType has already been updated by then.
                if (!onCameraRightControllerFragmentListener.isAircraftActivityEnterAnimEnded()) {
                    return;
                }

                relTakePhotoController.setEnabled(false);
                relTakePhotoController.setAlpha(0.5f);

                showTakePhotoStartUi();
                playMediaSound(R.raw.camera_takephoto_three, isPhotoTaken);
                break;

            case AEB_START_5:
            case BURST_START_5:
                if (!onCameraRightControllerFragmentListener.isAircraftActivityEnterAnimEnded()) {
                    return;
                }
                relTakePhotoController.setEnabled(false);
                relTakePhotoController.setAlpha(0.5f);
                showTakePhotoStartUi();
                playMediaSound(R.raw.camera_takephoto_five, isPhotoTaken);
                break;

            case BURST_START_7:
                if (!onCameraRightControllerFragmentListener.isAircraftActivityEnterAnimEnded()) {
                    return;
                }

                relTakePhotoController.setEnabled(false);
                relTakePhotoController.setAlpha(0.5f);
                showTakePhotoStartUi();
                playMediaSound(R.raw.camera_takephoto_seven, isPhotoTaken);
                break;

            case BURST_START_10:
                if (!onCameraRightControllerFragmentListener.isAircraftActivityEnterAnimEnded()) {
                    return;
                }

                relTakePhotoController.setEnabled(false);
                relTakePhotoController.setAlpha(0.5f);
                showTakePhotoStartUi();
                playMediaSound(R.raw.camera_takephoto_ten, isPhotoTaken);
                break;

            case BURST_START_14:
                if (!onCameraRightControllerFragmentListener.isAircraftActivityEnterAnimEnded()) {
                    return;
                }

                relTakePhotoController.setEnabled(false);
                relTakePhotoController.setAlpha(0.5f);
                showTakePhotoStartUi();
                playMediaSound(R.raw.camera_takephoto_fourteen, isPhotoTaken);
                break;

            case AEB_STOP:
            case BURST_STOP:
                showTakePhotoStopUi();
                loadImageAlbumBtn(filePath);
                break;

            // Unlike burst and AEB starts, the shutter is not disabled here. It only switches to
            // the timelapsing background with no overlay icon.
            case TIME_LAPSE_START:
                showTakePhotoStartUi();
                ivTakePhotoController.setImageResource(0);
                relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_timelapsing);
                playMediaSound(R.raw.camera_takephoto_single, isPhotoTaken);
                break;

            // Stops the ring, re-enables the shutter and shows the file as the thumbnail. The
            // timelapsing background is left in place.
            case TIME_LAPSE_PHOTO_OK:
                ivCameraOuter.clearAnimation();
                ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
                relTakePhotoController.setEnabled(true);
                loadImageAlbumBtn(filePath);
                break;

            // Each timelapse stop restores the single-shot background and that interval's icon.
            // The thumbnail is loaded only when isPhotoTaken is false.
            case TIME_LAPSE_STOP_2:

                showTakePhotoStopUi();

                if (!isPhotoTaken) {
                    loadImageAlbumBtn(filePath);
                }

                relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_single);
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse2);

                break;

            case TIME_LAPSE_STOP_5:

                showTakePhotoStopUi();

                if (!isPhotoTaken) {
                    loadImageAlbumBtn(filePath);
                }

                relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_single);
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse5);

                break;

            case TIME_LAPSE_STOP_7:

                showTakePhotoStopUi();

                if (!isPhotoTaken) {
                    loadImageAlbumBtn(filePath);
                }

                relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_single);
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse7);

                break;

            case TIME_LAPSE_STOP_10:

                showTakePhotoStopUi();

                if (!isPhotoTaken) {
                    loadImageAlbumBtn(filePath);
                }

                relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_single);
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse10);

                break;

            case TIME_LAPSE_STOP_20:

                showTakePhotoStopUi();

                if (!isPhotoTaken) {
                    loadImageAlbumBtn(filePath);
                }

                relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_single);
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse20);

                break;

            case TIME_LAPSE_STOP_30:

                showTakePhotoStopUi();

                if (!isPhotoTaken) {
                    loadImageAlbumBtn(filePath);
                }

                relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_single);
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse30);

                break;

            case TIME_LAPSE_STOP_60:

                showTakePhotoStopUi();

                if (!isPhotoTaken) {
                    loadImageAlbumBtn(filePath);
                }

                relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_single);
                ivTakePhotoController.setImageResource(R.mipmap.icon_photo_mode_timelapse60);

                break;

            case HDR_START:
            case MFNR_START:
                if (!onCameraRightControllerFragmentListener.isAircraftActivityEnterAnimEnded()) {
                    return;
                }

                relTakePhotoController.setEnabled(false);
                relTakePhotoController.setAlpha(0.5f);

                showTakePhotoStartUi();

                playMediaSound(R.raw.camera_takephoto_single, isPhotoTaken);

                break;

            case HDR_STOP:
            case MFNR_STOP:

                showTakePhotoStopUi();
                loadImageAlbumBtn(filePath);

                break;

            // Record starts play the start sound (when isPhotoTaken is true) and set the PIV label
            // that matches the status.
            case RECORD_START:
                showRecordStartUi(isPhotoTaken, isRecording);
                tv_piv.setText("");
                break;

            case RECORD_START_PIV_5:
                showRecordStartUi(isPhotoTaken, isRecording);
                tv_piv.setText(ResourcesUtils.getString(R.string.camera_record_piv_5));
                break;

            case RECORD_START_PIV_10:
                showRecordStartUi(isPhotoTaken, isRecording);
                tv_piv.setText(ResourcesUtils.getString(R.string.camera_record_piv_10));
                break;

            case RECORD_START_PIV_30:
                showRecordStartUi(isPhotoTaken, isRecording);
                tv_piv.setText(ResourcesUtils.getString(R.string.camera_record_piv_30));
                break;

            case RECORD_START_PIV_60:
                showRecordStartUi(isPhotoTaken, isRecording);
                tv_piv.setText(ResourcesUtils.getString(R.string.camera_record_piv_60));
                break;

            // showRecordStartUi has just made the small photo button visible; with no PIV it is
            // hidden again.
            case RECORD_START_PIV_NO:
                showRecordStartUi(isPhotoTaken, isRecording);
                relChildPhoto.setVisibility(View.GONE);
                break;

            // The layout is restored later by showRecordStopNormalState, after a 300 ms delay and
            // only once the camera is idle. The error and buffer variants also toast when
            // isPhotoTaken is true.
            case RECORD_STOP_CARD_NORMAL:
                showRecordStopNormalState(filePath, isPhotoTaken);
                break;

            case RECORD_STOP_ERROR_CARD_NORMAL:

                showRecordStopNormalState(filePath, isPhotoTaken);

                if (isPhotoTaken) {

                    showToast(ResourcesUtils.getString(R.string.camera_card_state_dialog_title_error), ToastBeanIcon.ICON_WARN);

                }
                break;

            case RECORD_STOP_BUFFER_CARD_NORMAL:

                showRecordStopNormalState(filePath, isPhotoTaken);

                if (isPhotoTaken) {

                    showToast(ResourcesUtils.getString(R.string.camera_card_state_sd_no_more_buffer), ToastBeanIcon.ICON_WARN);

                }
                break;


            // The record button is dimmed right away. The delayed showRecordVideoStopUi inside
            // showRecordStopAbnormalState re-enables it if the camera reports IDLE 300 ms later.
            case RECORD_STOP_CARD_ABNORMAL:

                showRecordStopAbnormalState(filePath, isPhotoTaken);

                ivRecordController.setEnabled(false);
                ivRecordController.setAlpha(0.6f);

                break;

            case RECORD_STOP_ERROR_CARD_ABNORMAL:

                showRecordStopAbnormalState(filePath, isPhotoTaken);

                if (isPhotoTaken) {

                    showToast(ResourcesUtils.getString(R.string.camera_card_state_dialog_title_error), ToastBeanIcon.ICON_WARN);

                }
                break;

            case RECORD_STOP_BUFFER_CARD_ABNORMAL:

                showRecordStopAbnormalState(filePath, isPhotoTaken);

                if (isPhotoTaken) {

                    showToast(ResourcesUtils.getString(R.string.camera_card_state_sd_no_more_buffer), ToastBeanIcon.ICON_WARN);

                }

                break;

            // A photo taken during recording animates only the small button's ring and leaves the
            // main record controls alone.
            case PHOTO_START_RECORDING:
                showChildTakePhotoStartUi();
                playMediaSound(R.raw.camera_takephoto_single, isPhotoTaken);
                break;

            case PHOTO_STOP_RECORDING:
                showChildTakePhotoStopUi();
                break;

            // The start visuals run only if the shutter is still enabled. If a start status
            // already disabled it, the ring is not restarted.
            case PHOTO_SAVE_OK:
                if (!onCameraRightControllerFragmentListener.isAircraftActivityEnterAnimEnded()) {
                    return;
                }

                setAlbumButtonAlphaEnable(false);
                setPhotoSwitcherButtonEnable(false);
                loadImageAlbumBtn(filePath);

                if (relTakePhotoController.isEnabled()) {

                    relTakePhotoController.setEnabled(false);
                    relTakePhotoController.setAlpha(0.5f);

                    showTakePhotoStartUi();

                }

                break;

            case PHOTO_SAVE_ONG:
                loadImageAlbumBtn(filePath);
                break;

            // Buttons stay dimmed from recover start until recover finish. On finish,
            // setRecoverFinishState also drops the recording widgets and zeroes the timers.
            case CAMERA_RECOVER_START:
                showToast(ResourcesUtils.getString(R.string.camera_recovering), ToastBeanIcon.ICON_TIPS);
                setPhotoVideoButtonEnable(false);
                break;

            case CAMERA_RECOVER_FINISH:
                setPhotoVideoButtonEnable(true);
                setRecoverFinishState();

                showToast(ResourcesUtils.getString(R.string.camera_recover_finish), ToastBeanIcon.ICON_TIPS);
                break;
            // The static CameraSettingUtil.isResetSuc flag is consumed here. The toast and the
            // format-success event fire only when that flag was set, and only once per setting.
            case CAMERA_RESET_SUCCESS:
                if (CameraSettingUtil.isResetSuc) {
                    CameraSettingUtil.isResetSuc = false;
                    showToast(ResourcesUtils.getString(R.string.reset_camera_success), ToastBeanIcon.ICON_TIPS);
                    EventBus.getDefault().post(new Events.CameraFormatSuccessEvent());
                }
                break;
            case CAMERA_RESET_FAILED:
                showToast(ResourcesUtils.getString(R.string.reset_camera_fail), ToastBeanIcon.ICON_TIPS);
                break;
        }

    }


    /**
     * Chooses whether a media event gets a voice prompt. With mission progress info present, it
     * speaks only when waypointSequence > 0 and the mode is IN_MISSION; for example, sequence 0
     * stays silent. Without info, it stays silent whenever a mission execute type other than
     * UNKNOWN is set.
     */
    @Override
    public void notifyMediaStatus(MediaStatus mediaStatus) {
        Evo2WaypointRealTimeInfoImpl info = null;
        if (mRequestManager.getApplicationState() != null) {
            info = mRequestManager.getApplicationState().getMissionInfoUpdate();
        }

        IxtetoLog.debug_i("CameraNotifyMediaStatus", "notifyMediaStatus status:" + mediaStatus + " info:"
                + info + " executeType=" + mRequestManager.getApplicationState().getMissionExecuteType());

        if (info != null) {

            boolean b = info.waypointSequence > 0 && info.executeMode == MissionExecuteMode.IN_MISSION;

            if (b) {
                speehMediaStatus(mediaStatus);
            }

        } else {

            if (mRequestManager.getApplicationState() != null && mRequestManager.getApplicationState().getMissionExecuteType() != MissionExecuteType.UNKNOWN) {
                return;
            }

            speehMediaStatus(mediaStatus);

        }
    }

    /**
     * RECORD_START is announced unconditionally. RECORD_STOP is announced only outside the
     * TIMELAPSE and ORBIT_TIMELAPSE modules, and only when the camera is already IDLE. Other
     * statuses are silent.
     */
    private void speehMediaStatus(MediaStatus mediaStatus) {
        switch (mediaStatus) {
            case RECORD_START:
                SpeechToneManager.instance().speak(R.string.speech_start_record);
                break;
            case RECORD_STOP:
                if (moduleType != ModuleType.TIMELAPSE && moduleType != ModuleType.ORBIT_TIMELAPSE) {
                    if (mRequestManager.getApplicationState().getWorkState() == WorkState.IDLE) {
                        SpeechToneManager.instance().speak(R.string.speech_stop_recording);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Restyles the controls for an SD card state and manages the abnormal-card dialogs and toasts.
     * isShowCardFullDialog is computed before isNextShowSDCardState is set true. Example: after a
     * disconnect the flag is false, so a first CARD_FULL_OK_SHOW arms the full dialog, and the
     * next one does not.
     */
    @Override
    public void showSDCardStateUi(CardShowState cardShowState, String imagePath, boolean isTakePhotoOrRecording) {
        isShowCardFullDialog = (cardShowState == CardShowState.CARD_FULL_OK_SHOW) && !isNextShowSDCardState;
        isNextShowSDCardState = true;
        IxtetoLog.d("CameraStateManager", "----cardShowState " + cardShowState);
        IxtetoLog.d("CameraData", "----cardShowState " + cardShowState);
        switch (cardShowState) {

            // A low-speed card is treated like a healthy one (buttons on, dialogs closed, gates
            // re-armed), plus a write-speed warning toast.
            case LOW_SPEED_CARD:

                showCardStateToast(R.string.aircraft_self_check_sdcard_write_slow, isTakePhotoOrRecording);
                setPhotoVideoButtonEnable(true);

                setAlbumButtonEnable(true);
                loadImageAlbumBtn(imagePath);

                dismissSDCardInfoDialog();
                dismissSwitchToFlashCardDialog();

                isNeedShowSDAbnormalDialog = true;

                sdCardIsAbnormal = false;

                needShowNoCardDialog = false;
                dismissNoCardDialog();

                break;

            // The top row is revealed only when the settings panel is not expanded. The protect
            // dialog goes through the shared one-shot gate.
            case CARD_PROTECT_SHOW:

                if (!isCameraSettingExpand) {
                    reL_top.setVisibility(View.VISIBLE);
                }

                iv_sdcard.setVisibility(View.VISIBLE);
                iv_sdcard.setImageResource(R.mipmap.icon_sdcard_protect);
                setPhotoVideoButtonEnable(true);

                showCardProtectedDialog();
                showCardStateToast(R.string.aircraft_self_check_sdcard_protect, isTakePhotoOrRecording);

                sdCardIsAbnormal = false;

                break;

            // Re-arms both the abnormal dialog and isNextShowSDCardState, so a later full card can
            // arm the full dialog again.
            case CARD_NO_SHOW:

                showNoSdCardUi();
                showCardStateToast(R.string.aircraft_self_check_no_sdcard, isTakePhotoOrRecording);

                dismissSDCardInfoDialog();
                dismissSwitchToSDCardDialog();

                isNeedShowSDAbnormalDialog = true;
                isNextShowSDCardState = false;

                break;

            // Error, unsupported and unknown-file-system cards share this path. Each offers a
            // format dialog, but only while isNeedShowSDAbnormalDialog is armed.
            case CARD_ERROR_SHOW:

                showNoSdCardUi();

                showFormatSDCardDialog(R.string.camera_card_state_dialog_title_error);
                showCardStateToast(R.string.camera_card_state_dialog_title_error, isTakePhotoOrRecording);

                break;

            case CARD_NOT_SUPPORT_SHOW:

                showNoSdCardUi();

                showFormatSDCardDialog(R.string.camera_card_state_dialog_title_no_support);
                showCardStateToast(R.string.camera_card_state_dialog_title_no_support, isTakePhotoOrRecording);

                break;

            case CARD_UNKNOWN_FILE_SYSTEM_FAT_SHOW:

                showNoSdCardUi();

                showFormatSDCardDialog(R.string.camera_card_state_dialog_title_unknown);
                showCardStateToast(R.string.camera_card_state_dialog_title_unknown, isTakePhotoOrRecording);

                break;

            // Healthy card: it re-enables the controls, closes the SD dialogs, hides the storage
            // badge and stops any ring spin.
            case CARD_OK_SHOW:

                setPhotoVideoButtonEnable(true);

                setAlbumButtonEnable(true);
                loadImageAlbumBtn(imagePath);

                dismissSDCardInfoDialog();
                dismissSwitchToFlashCardDialog();

                isNeedShowSDAbnormalDialog = true;

                sdCardIsAbnormal = false;

                needShowNoCardDialog = false;
                setSdcardStatusVisible(false);
                dismissNoCardDialog();
                ivCameraOuter.clearAnimation();
                ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);


                break;

            case CARD_FULL_OK_SHOW:

                setPhotoVideoButtonEnable(true);

                setAlbumButtonEnable(true);
                loadImageAlbumBtn(imagePath);

                showCardStateToast(R.string.aircraft_self_check_sdcard_full, isTakePhotoOrRecording);

                sdCardIsAbnormal = false;

                break;

            // Formatting dims the capture buttons only for the listed camera products, and only
            // when SD is the save location.
            case CARD_FORMATTING:
                IxtetoLog.debug_i("cpgs_format","sdcard formating");

                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.formatting_toast));

                showFormattingSdUiState();

                break;

            case CARD_FORMAT_FAILED:
                IxtetoLog.debug_i("cpgs_format","sdcard failed");
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.camera_dialog_format_failed));

                break;

            case CARD_FORMAT_SUCCEED:

                IxtetoLog.debug_i("cpgs_format","sdcard success");
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.camera_dialog_format_succeed));
                break;

            // The gate is re-armed before the enter-animation check, so it holds even when the
            // capture visuals are skipped. Otherwise the album and switcher are disabled, the
            // shutter is dimmed to 0.6 and the ring spins.
            case CARD_OK_SHOW_CAPTURE:

                isNeedShowSDAbnormalDialog = true;

                if (!onCameraRightControllerFragmentListener.isAircraftActivityEnterAnimEnded()) {
                    return;
                }

                setAlbumButtonEnable(false);
                setPhotoSwitcherButtonEnable(false);
                relTakePhotoController.setEnabled(false);
                relTakePhotoController.setAlpha(0.6f);
                ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer_animation);
                IxtetoAnimationUtils.getInstance().rotateSelf(ivCameraOuter, 1500, 0);
                loadImageAlbumBtn(imagePath);

                sdCardIsAbnormal = false;

                break;

            case CARD_OK_SHOW_TIMELAPSE:

                setAlbumButtonEnable(false);
                setPhotoSwitcherButtonEnable(false);

                loadImageAlbumBtn(imagePath);

                isNeedShowSDAbnormalDialog = true;

                sdCardIsAbnormal = false;

                break;

            case CARD_OK_SHOW_RECORDING:

                setPhotoVideoButtonEnable(true);
                setAlbumButtonEnable(true);
                loadImageAlbumBtn(imagePath);

                isNeedShowSDAbnormalDialog = true;

                sdCardIsAbnormal = false;

                break;

        }
    }

    /**
     * Flash-card counterpart of showSDCardStateUi. It updates the same full-dialog arming flags.
     * flashCardIsAbnormal is set true on entry; only the full and formatting cases set it false.
     * It feeds the both-abnormal check in showTakePhotoStopUi.
     */
    @Override
    public void showFlashCardStateUi(CardShowState cardShowState, String imagePath, boolean isTakePhotoOrRecording) {
        isShowCardFullDialog = (cardShowState == CardShowState.CARD_FULL_OK_SHOW) && !isNextShowSDCardState;
        isNextShowSDCardState = true;
        flashCardIsAbnormal = true;
        switch (cardShowState) {

            case CARD_OK_SHOW:
                setPhotoVideoButtonEnable(true);
                dismissFullMMCDialog();
                ivCameraOuter.clearAnimation();
                ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
                break;

            // showFullMMCDialog shows the dialog only when flash is the save location and the
            // arming computed just above is set.
            case CARD_FULL_OK_SHOW:
                setPhotoVideoButtonEnable(true);
                showFullMMCDialog();
                flashCardIsAbnormal = false;
                break;

            case CARD_FORMATTING:
                IxtetoLog.debug_i("cpgs_format","mmc formating");
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.formatting_toast));
                showFormattingFlashUiState();
                flashCardIsAbnormal = false;
                break;

            case CARD_FORMAT_FAILED:
                IxtetoLog.debug_i("cpgs_format","mmc failed");
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.camera_dialog_format_failed));
                break;

            case CARD_FORMAT_SUCCEED:
                IxtetoLog.debug_i("cpgs_format","mmc success");
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.camera_dialog_format_succeed));
                break;

        }
    }

    private void dismissSwitchToSDCardDialog() {
        if (switchToSdCardDialog != null && switchToSdCardDialog.isShowing()) {
            switchToSdCardDialog.dismissDialog();
        }
    }

    private void dismissSwitchToFlashCardDialog() {
        if (switchToFlashCardDialog != null && switchToFlashCardDialog.isShowing()) {
            switchToFlashCardDialog.dismissDialog();
        }
    }

    /**
     * Flash target: the controls are enabled and SD dialogs closed; a full flash card gives a
     * toast only when needToast is true. SD target: the full and no-card dialogs appear only with
     * needToast, and a ready card hides the badge. Any SD target marks flashCardIsAbnormal true.
     */
    @Override
    public void updateSaveLocation(SaveLocation saveLocation, boolean needToast) {
        if (saveLocation == SaveLocation.FLASH_CARD) {

            setPhotoVideoButtonEnable(true);
            setAlbumButtonEnable(true);
            dismissSDCardInfoDialog();
            flashCardIsAbnormal = false;
            needShowNoCardDialog = false;

            if (mRequestManager.getApplicationState() != null && mRequestManager.getApplicationState().getFlashCardState() == MMCState.CARD_FULL
                    && needToast) {
                showCardStateToast(R.string.aircraft_self_check_flash_card_full, true);
                flashCardIsAbnormal = true;
            }

        } else {

            if (mRequestManager.getApplicationState() != null && saveLocation == SaveLocation.SD_CARD) {
                if (mRequestManager.getApplicationState() != null && mRequestManager.getApplicationState().getSDCardState() == SDCardState.CARD_FULL
                        && needToast) {
                    showFullSdcardDialog();
                    showCardStateToast(R.string.aircraft_self_check_sdcard_full, true);
                } else if (mRequestManager.getApplicationState() != null && mRequestManager.getApplicationState().getSDCardState() == SDCardState.NO_CARD
                        && needToast) {
                    showNoSdcardDialog();
                } else if (mRequestManager.getApplicationState() != null && mRequestManager.getApplicationState().getSDCardState() == SDCardState.CARD_READY) {
                    setSdcardStatusVisible(false);
                }
                flashCardIsAbnormal = true;
            }

        }
    }

    @Override
    public void showLowSpeedRecordToast() {
        showToast(ResourcesUtils.getString(R.string.low_speed_can_not_record_hight_resolution_and_fps), ToastBeanIcon.ICON_WARN);
    }

    /**
     * Inserting an SD card switches the save location to it. A switch to flash is followed by the
     * no-SD dialog.
     */
    @Override
    public void notifySwitchSaveLocation(SaveLocation saveLocation) {

        if (saveLocation == SaveLocation.SD_CARD) {
            showSwitchToSDCardDialog();
        } else  if (saveLocation == SaveLocation.FLASH_CARD) {
            showNoSdcardDialog();
        }
    }

    /**
     * Acts only while resumed. After 1 s the capture buttons are enabled only if flash is still
     * the save location. The getView check skips the update if the view was destroyed during the
     * delay.
     */
    @Override
    public void showFormattedFlashCardState() {
        IxtetoLog.debug_i("cpgs_format","mmc       success");
        if (isResumed()) {
            showToast(ResourcesUtils.getString(R.string.camera_dialog_format_succeed), ToastBeanIcon.ICON_SUCCESS);
            ThreadUtils.postDelayedOnUiThread(() -> {
                if (getView() != null) {
                    setPhotoVideoButtonEnable(mRequestManager
                        .getSaveLocation() == SaveLocation.FLASH_CARD);
                }
            }, 1000L);
        }

    }

    /**
     * The no-card and full dialogs appear only when SD is the current save location. A low-speed
     * stop gives a warning toast whatever the location.
     */
    @Override
    public void showSDCardState(SDCardState sdCardState) {
        switch (sdCardState) {
            case NO_CARD:
                if (mRequestManager != null && mRequestManager.getSaveLocation() == SaveLocation.SD_CARD) {
                    showNoSdcardDialog();
                }
                break;
            case CARD_FULL:
                if (mRequestManager != null && mRequestManager.getSaveLocation() == SaveLocation.SD_CARD) {
                    showFullSdcardDialog();
                }
                break;
            case LOW_SPEED_CARD_STOP_RECORD:
                showToast(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_write_slow_stop_record),
                    ToastBeanIcon.ICON_WARN);
                break;
        }
    }

    @Override
    public void showMMCardState(MMCState mmcState) {
        switch (mmcState) {
            case CARD_FULL:
                showFullMMCDialog();
                break;
        }
    }
    /**
     * Applies only to the three listed products. Example: an XT706 saving to SD gets false, so the
     * buttons dim while that card formats; when saving to flash, they stay enabled.
     */
    private void showFormattingSdUiState() {
        CameraProduct cameraProduct = mRequestManager.getCameraProduct();
        if (CameraProduct.XT701 == cameraProduct||CameraProduct.XT706 == cameraProduct||CameraProduct.XT705 == cameraProduct) {
            setPhotoVideoButtonEnable(mRequestManager.getSaveLocation() != SaveLocation.SD_CARD);
        }
    }

    private void showFormattingFlashUiState() {
        CameraProduct cameraProduct = mRequestManager.getCameraProduct();
        if (CameraProduct.XT701 == cameraProduct||CameraProduct.XT706 == cameraProduct||CameraProduct.XT705 == cameraProduct) {
            setPhotoVideoButtonEnable(mRequestManager.getSaveLocation() != SaveLocation.FLASH_CARD);
        }
    }

    /**
     * Shows no dialog. If SD is not already the save location, it switches to SD, toasts the
     * change and closes the no-SD dialog.
     */
    private void showSwitchToSDCardDialog() {
        if (mRequestManager.getSaveLocation() != SaveLocation.SD_CARD) {
            mRequestManager.setSaveLocation(SaveLocation.SD_CARD);
            showToast(ResourcesUtils.getString(R.string.camera_sdcard_insert_change), ToastBeanIcon.ICON_TIPS);
            if (mNoSdcardDialog != null && mNoSdcardDialog.isShowing()) {
                mNoSdcardDialog.dismiss();
            }
        }
    }

    /**
     * Ignored unless the recording dot animation is running, which is only between
     * showRecordVideoStartUi and a stop. Both values are multiplied by 1000 before formatting; for
     * example, 75 becomes 75000.
     */
    @Override
    public void updateRecordingTime(long recordTime, long availableRecordTime) {

        if (!mAnimationDrawable.isRunning()) {
            return;
        }

        tvRecordingTime.setText(FormatUtils.msFormatTime(recordTime * 1000));
        tvLeftTime.setText(FormatUtils.msFormatTime(availableRecordTime * 1000));
    }

    /**
     * Stopping the dot here makes later recording-time ticks no-ops. The saving visuals (dimmed
     * record and small photo buttons, spinning ring) apply only if no RECORD_STOP_* status has
     * been handled yet, so an already restored layout is not dimmed again.
     */
    @Override
    public void showRecordStopSavingUi() {

        if (mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }

        if (  cameraMediaStatusType != CameraMediaStatusType.RECORD_STOP_CARD_NORMAL &&
                cameraMediaStatusType != CameraMediaStatusType.RECORD_STOP_CARD_ABNORMAL &&
                cameraMediaStatusType != CameraMediaStatusType.RECORD_STOP_ERROR_CARD_NORMAL &&
                cameraMediaStatusType != CameraMediaStatusType.RECORD_STOP_ERROR_CARD_ABNORMAL &&
                cameraMediaStatusType != CameraMediaStatusType.RECORD_STOP_BUFFER_CARD_NORMAL &&
                cameraMediaStatusType != CameraMediaStatusType.RECORD_STOP_BUFFER_CARD_ABNORMAL  ) {

            relChildPhoto.setEnabled(false);
            ivRecordController.setImageResource(R.drawable.selector_camera_photo_single);
            ivRecordController.setAlpha(0.6f);
            ivRecordController.setEnabled(false);

            relChildPhoto.setAlpha(0.6f);

            ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer_animation);
            IxtetoAnimationUtils.getInstance().rotateSelf(ivCameraOuter, 1500, 0);
        }
    }

    /**
     * Each storage problem reported for a remote-controller button press maps to one warning
     * toast. Values not listed are ignored.
     */
    @Override
    public void showRemoterControllerButtonToast(RemoterControllerButtonInfo remoterControllerButtonInfo) {

        switch (remoterControllerButtonInfo) {

            case FLASH_CARD_FULL_TOAST:
                showToast(ResourcesUtils.getString(R.string.flash_card_full_switch_to_flash_card_toast), ToastBeanIcon.ICON_WARN);
                break;

            case CARD_FULL_TOAST:
                showToast(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_full), ToastBeanIcon.ICON_WARN);
                break;

            case CARD_NO_TOAST:
                showToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard), ToastBeanIcon.ICON_WARN);
                break;

            case CARD_ERROR_TOAST:
                showToast(ResourcesUtils.getString(R.string.camera_card_state_dialog_title_error), ToastBeanIcon.ICON_WARN);
                break;

            case CARD_PROTECTED_TOAST:
                showToast(ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_protect), ToastBeanIcon.ICON_WARN);
                break;

            case CARD_NOT_SUPPORT_TOAST:
                showToast(ResourcesUtils.getString(R.string.camera_card_state_dialog_title_no_support), ToastBeanIcon.ICON_WARN);
                break;

            case CARD_UNKNOWN_SYSTEM_TOAST:
                showToast(ResourcesUtils.getString(R.string.camera_card_state_dialog_title_unknown), ToastBeanIcon.ICON_WARN);
                break;
        }

    }

    @Override
    public void stopCameraWorkingInTrackView() {
        showGoToTrackViewDialog();
    }

    /**
     * Entering the tracking view forces the camera to idle. Leaving it does nothing.
     */
    @Override
    public void updateTrackingModeStatus(boolean isInTrackView) {
        if (isInTrackView) {
            mRequestManager.makeCameraStatusIdle();
        }

    }

    @Override
    public void flightConnect() {
        notifyLiveBtn();
    }

    /**
     * The live button is shown only when the sp_live preference is on and a known camera product
     * is connected. With the preference on but no product, its visibility is left as it was.
     */
    private void notifyLiveBtn() {
        if (SharedPreferencesStore.getBoolean("setting_config", "sp_live", false)) {
            if (mRequestManager.getCameraProduct() != null && mRequestManager.getCameraProduct() != CameraProduct.UNKNOWN)
                youtube_status_view.setVisibility(View.VISIBLE);
        } else {
            youtube_status_view.setVisibility(View.GONE);
        }
    }

    /**
     * Waits 300 ms, then restores the record layout only if the fragment is at least STARTED and
     * the camera reports IDLE. In any other work state the recording layout stays until a later
     * update.
     */
    private void showRecordStopAbnormalState(String filePath, boolean isPhotoTaken) {

        ThreadUtils.postDelayedOnUiThread(() -> {

            if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                WorkState workState = mRequestManager.getApplicationState().getWorkState();
                Log.d("Camera", "workState:" + workState);
                if (workState == WorkState.IDLE) {
                    showRecordVideoStopUi();
                    loadImageAlbumBtn(filePath);
                    playMediaSound(R.raw.camera_record_stop, isPhotoTaken);
                }
            }

        }, 300);

    }

    /**
     * The top row and the album button are restored at once. The rest of the stop layout waits for
     * the same 300 ms idle check as the abnormal path.
     */
    private void showRecordStopNormalState(String filePath, boolean isPhotoTaken) {

        if (!isCameraSettingExpand) {
            reL_top.setVisibility(View.VISIBLE);
        } else {
            reL_top.setVisibility(View.GONE);
        }
        civEnterAlbum.setVisibility(View.VISIBLE);
        ThreadUtils.postDelayedOnUiThread(() -> {

            if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                WorkState workState = mRequestManager.getApplicationState().getWorkState();
                Log.d("Camera", "workState:" + workState);
                if (workState == WorkState.IDLE) {
                    showRecordVideoStopUi();
                    loadImageAlbumBtn(filePath);
                    playMediaSound(R.raw.camera_record_stop, isPhotoTaken);
                }

            }

        }, 300);

    }

    /**
     * Recording-mode updates use this to show the record layout and the in-recording widgets in
     * one step.
     */
    private void showRecordPivUi(boolean isRecordPiv) {
        showRecordStateUi();
        showRecordVideoStartUi(isRecordPiv);
        if (!mAnimationDrawable.isRunning()) {
            playMediaSound(R.raw.camera_record_start, false);
        }
    }

    private void showRecordStateUi() {
        relTakePhotoController.setVisibility(View.GONE);
        ivRecordController.setImageResource(R.drawable.shape_camera_record_idle);
        ivRecordController.setVisibility(View.VISIBLE);
        // The switcher is disabled while the mission type is mapping task record, and enabled in
        // all other cases.
        ivSwitcher.setEnabled(mMissionType!=MissionType.MISSION_TYPE_MAPPING_TASK_RECORD);
        ivSwitcher.setImageResource(R.drawable.selector_camera_mode_video_switch);
    }


    /**
     * After a camera recover, the idle layout comes back: switcher and top row visible, recording
     * widgets gone, timers zeroed. The switcher is then hidden again if a mission module is
     * active.
     */
    private void setRecoverFinishState() {
        ivSwitcher.setVisibility(View.VISIBLE);
        reL_top.setVisibility(View.VISIBLE);
        relChildPhoto.setVisibility(View.GONE);
        recordingStatusView.setVisibility(View.GONE);
        linLeftTime.setVisibility(View.GONE);
        tvRecordingTime.setText(FormatUtils.msFormatTime(0));
        tvLeftTime.setText(FormatUtils.msFormatTime(0));
        hideSwitcherWhereInMission();
    }

    private void showPhotoStateUi() {
        relTakePhotoController.setVisibility(View.VISIBLE);
        relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_single);
        ivRecordController.setVisibility(View.GONE);
        recordingStatusView.setVisibility(View.GONE);
        linLeftTime.setVisibility(View.GONE);
        ivSwitcher.setEnabled(mMissionType!=MissionType.MISSION_TYPE_MAPPING_TASK_RECORD);
        ivSwitcher.setImageResource(R.drawable.selector_camera_mode_photo_switch);
    }

    /**
     * The sound plays only when isPhotoTaken is true, as in playMediaSound.
     */
    private void showRecordStartUi(boolean isPhotoTaken, boolean isRecording) {
        IxtetoLog.d("Camera", "start getWorkState " + mRequestManager.getApplicationState().getWorkState());
        isRecordStop = false;
        showRecordVideoStartUi(isRecording);
        playMediaSound(R.raw.camera_record_start, isPhotoTaken);
    }

    /**
     * The presenter's isPhotoTaken flag decides whether any capture sound plays. Calls passing
     * false stay silent.
     */
    private void playMediaSound(int resourceId, boolean isPhotoTaken) {
        if (playSoundUtil != null && isPhotoTaken) {
            playSoundUtil.soundPoolPlay(resourceId);
        }
    }

    /**
     * A null or empty path keeps the current image. Glide is told to skip both the disk cache and
     * the memory cache, so a file rewritten at the same path is fetched again. Circular cropping
     * is switched back on for thumbnails; setAlbumButtonEnable turns it off for the plain icon.
     */
    private void loadImageAlbumBtn(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        IxtetoLog.d("loadImageAlbumBtn", "imagePath: " + imagePath);
        civEnterAlbum.setDisableCircularTransformation(false);
        Glide.with(getActivity()).load(imagePath)
                .placeholder(R.drawable.selector_camera_album_play_back)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(civEnterAlbum);
    }

    /**
     * Dims the album button, disables the switcher and starts the ring spin. Callers dim the
     * shutter themselves where needed.
     */
    private void showTakePhotoStartUi() {

        setAlbumButtonAlphaEnable(false);
        setPhotoSwitcherButtonEnable(false);

        ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer_animation);
        IxtetoAnimationUtils.getInstance().rotateSelf(ivCameraOuter, 1500, 0);
    }

    /**
     * The shutter stays disabled only when both the SD and the flash card are flagged abnormal.
     * Otherwise it, and the ring, return to full opacity.
     */
    private void showTakePhotoStopUi() {

        setAlbumButtonAlphaEnable(true);
        setPhotoSwitcherButtonEnable(true);

        ivCameraOuter.clearAnimation();
        ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);

        if (sdCardIsAbnormal && flashCardIsAbnormal) {

            relTakePhotoController.setEnabled(false);
            relTakePhotoController.setAlpha(0.6f);
            ivCameraOuter.setAlpha(0.6f);

        } else {

            relTakePhotoController.setEnabled(true);
            relTakePhotoController.setAlpha(1f);
            ivCameraOuter.setAlpha(1f);

        }

    }

    /**
     * Starting the frame animation also turns on updateRecordingTime. The small photo button
     * appears unless a dynamic-track module is active.
     */
    private void showRecordVideoStartUi(boolean isRecord) {

        ivRecordController.setImageResource(R.drawable.shape_camera_recording);
        mAnimationDrawable.start();

        ivCameraOuter.clearAnimation();
        ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
        ivSwitcher.setVisibility(View.GONE);
        reL_top.setVisibility(View.GONE);
        if (!isDynamicTrack()) {
            relChildPhoto.setVisibility(View.VISIBLE);
            relChildPhoto.setAlpha(1f);
        }
        recordingStatusView.setVisibility(View.VISIBLE);
        linLeftTime.setVisibility(View.VISIBLE);

    }

    private boolean isDynamicTrack() {
        return moduleType == ModuleType.DYNAMICTRACK_MODEL_C ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED ||
                moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL;
    }

    /**
     * Runs from delayed callbacks, so it returns when the fragment is below STARTED and
     * null-checks each view. The switcher and top row come back only when the settings panel is
     * not expanded, and the mission check can hide the switcher again.
     */
    private void showRecordVideoStopUi() {
        if (!this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        setAlbumButtonAlphaEnable(true);
        if (ivSwitcher != null) {
            if (isCameraSettingExpand) {
                ivSwitcher.setVisibility(View.GONE);
            } else {
                ivSwitcher.setVisibility(View.VISIBLE);
            }
        }
        hideSwitcherWhereInMission();
        if (ivCameraOuter != null) {
            ivCameraOuter.clearAnimation();
            ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
        }
        if (ivRecordController != null) {
            ivRecordController.setImageResource(R.drawable.shape_camera_record_idle);
            ivRecordController.setEnabled(true);
            ivRecordController.setAlpha(1f);
        }
        if (relChildPhoto != null) {
            relChildPhoto.setEnabled(true);
            relChildPhoto.setAlpha(1f);
            relChildPhoto.setVisibility(View.GONE);
        }
        if (recordingStatusView != null) {
            recordingStatusView.setVisibility(View.GONE);
        }
        if (linLeftTime != null) {
            linLeftTime.setVisibility(View.GONE);
        }
        if (reL_top != null) {
            if (!isCameraSettingExpand) {
                reL_top.setVisibility(View.VISIBLE);
            } else {
                reL_top.setVisibility(View.GONE);
            }
        }
        if (civEnterAlbum != null) {
            civEnterAlbum.setVisibility(View.VISIBLE);
        }
        if (tvRecordingTime != null) {
            tvRecordingTime.setText(FormatUtils.msFormatTime(0));
        }
        if (tvLeftTime != null) {
            tvLeftTime.setText(FormatUtils.msFormatTime(0));
        }
    }

    private void showChildTakePhotoStartUi() {
        ivChildPhotoOuter.setBackgroundResource(R.drawable.shape_camera_photo_child_single_outer_animation);
        IxtetoAnimationUtils.getInstance().rotateSelf(ivChildPhotoOuter, 1500, 0);
    }

    private void showChildTakePhotoStopUi() {
        ivChildPhotoOuter.clearAnimation();
        ivChildPhotoOuter.setBackgroundResource(R.drawable.shape_camera_photo_child_single_outer);
    }

    /**
     * For XB015, the no-card state dims the capture buttons and flags SD abnormal. For other
     * products, both cards are flagged abnormal only when SD is the save location; saving to flash
     * clears both flags.
     */
    private void showNoSdCardUi() {

        if ( mRequestManager.getCameraProduct() == CameraProduct.XB015 ) {
            if (!isCameraSettingExpand) {
                reL_top.setVisibility(View.VISIBLE);
            }
            setPhotoVideoButtonEnable(false);

            sdCardIsAbnormal = true;
        } else {

            if (mRequestManager.getSaveLocation() == SaveLocation.SD_CARD) {
                if (!isCameraSettingExpand) {
                    reL_top.setVisibility(View.VISIBLE);
                }

                sdCardIsAbnormal = true;
                flashCardIsAbnormal = true;
            } else {
                sdCardIsAbnormal = false;
                flashCardIsAbnormal = false;
            }
        }

    }

    /**
     * Sets the shutter, the record button and the ring to enabled/full or disabled/0.6, then
     * refreshes the storage badge. The order of checks is SD full, then SD missing, then flash
     * full, else hide. The art depends on whether the media mode is VIDEO; the flash pair is
     * chosen in the opposite order to the SD pairs.
     */
    private void setPhotoVideoButtonEnable(boolean isEnable) {

        if (!isEnable) {

            relTakePhotoController.setEnabled(false);
            relTakePhotoController.setAlpha(0.6f);

            ivRecordController.setEnabled(false);
            ivRecordController.setAlpha(0.6f);

            ivCameraOuter.setAlpha(0.6f);

        } else {

            relTakePhotoController.setEnabled(true);
            relTakePhotoController.setAlpha(1f);

            ivRecordController.setEnabled(true);
            ivRecordController.setAlpha(1f);

            ivCameraOuter.setAlpha(1f);

        }

        if(mRequestManager != null){
            if (mRequestManager.getSaveLocation() == SaveLocation.SD_CARD && mRequestManager.getApplicationState().getSDCardState() == SDCardState.CARD_FULL) {

                if (mRequestManager.getApplicationState().getMediaMode() != MediaMode.VIDEO) {
                    ivSdcardState.setImageResource(R.mipmap.scared_full_1);
                } else {
                    ivSdcardState.setImageResource(R.mipmap.scared_full_2);
                }
                setSdcardStatusVisible(true);

            } else if (mRequestManager.getSaveLocation() == SaveLocation.SD_CARD && mRequestManager.getApplicationState().getSDCardState() == SDCardState.NO_CARD) {

                if (mRequestManager.getApplicationState().getMediaMode() != MediaMode.VIDEO) {
                    ivSdcardState.setImageResource(R.mipmap.nosdcard_1);
                } else {
                    ivSdcardState.setImageResource(R.mipmap.nosdcard_2);
                }
                setSdcardStatusVisible(true);

            } else if (mRequestManager.getSaveLocation() == SaveLocation.FLASH_CARD && mRequestManager.getApplicationState().getFlashCardState() == MMCState.CARD_FULL) {

                if (mRequestManager.getApplicationState().getMediaMode() != MediaMode.VIDEO) {
                    ivSdcardState.setImageResource(R.mipmap.emmc_full_2);
                } else {
                    ivSdcardState.setImageResource(R.mipmap.emmc_full_1);
                }
                setSdcardStatusVisible(true);

            } else {

                setSdcardStatusVisible(false);

            }
        }
    }

    private void setSdcardStatusVisible(boolean isVisible) {

        if (ivSdcardState != null) {
            ivSdcardState.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Counts as connected when the application state reports a product type other than UNKNOWN.
     */
    private boolean isConnect() {
        return mRequestManager != null &&
                mRequestManager.getApplicationState().getProductType() != IxtetoProductType.UNKNOWN;
    }

    /**
     * When disconnected, the album stays tappable at full opacity with the default icon. In
     * modules outside the listed set, such as the mission modules, it is always disabled at half
     * opacity. Inside the set it follows isEnable.
     */
    private void setAlbumButtonAlphaEnable(boolean isEnable) {

        if (civEnterAlbum == null) {
            IxtetoLog.e(TAG, "setAlbumButtonAlphaEnable civEnterAlbum  is null");
            return;
        }

        if (!isConnect()) {

            civEnterAlbum.setEnabled(true);
            civEnterAlbum.setAlpha(1.0f);
            civEnterAlbum.setImageResource(R.drawable.selector_camera_album_play_back);

            return;
        }

        if (moduleType != ModuleType.CAMERA && moduleType != ModuleType.TRIPOD
                && moduleType != ModuleType.STABILITY && moduleType != ModuleType.DYNAMICTRACK_MODEL_C
                && moduleType != ModuleType.DYNAMICTRACK_MODEL_C_LOCKED && moduleType != ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                && moduleType != ModuleType.GESTURE_RECOGNITION && moduleType != ModuleType.ORBIT
                && moduleType != ModuleType.UNKNOWN){

            civEnterAlbum.setEnabled(false);
            civEnterAlbum.setAlpha(0.5f);

        } else {
            civEnterAlbum.setEnabled(isEnable);
            civEnterAlbum.setAlpha(isEnable ? 1.0f : 0.5f);
        }
    }

    /**
     * Same module rules as setAlbumButtonAlphaEnable, but it swaps icons instead of opacity: a
     * disabled state shows the disconnected icon. Circular cropping is turned off in each case.
     */
    private void setAlbumButtonEnable(boolean isEnable) {

        if (!isConnect()) {

            civEnterAlbum.setEnabled(true);
            civEnterAlbum.setAlpha(1.0f);
            civEnterAlbum.setDisableCircularTransformation(true);
            civEnterAlbum.setVisibility(View.VISIBLE);
            civEnterAlbum.setImageResource(R.drawable.selector_camera_album_play_back);

            return;
        }

        if (moduleType != ModuleType.CAMERA && moduleType != ModuleType.TRIPOD
                && moduleType != ModuleType.STABILITY && moduleType != ModuleType.DYNAMICTRACK_MODEL_C
                && moduleType != ModuleType.DYNAMICTRACK_MODEL_C_LOCKED && moduleType != ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                && moduleType != ModuleType.GESTURE_RECOGNITION && moduleType != ModuleType.ORBIT
                && moduleType != ModuleType.UNKNOWN) {

            civEnterAlbum.setDisableCircularTransformation(true);
            civEnterAlbum.setEnabled(false);
            civEnterAlbum.setVisibility(View.VISIBLE);
            civEnterAlbum.setImageResource(R.mipmap.icon_camera_album_playback_disconnected);

        } else {

            civEnterAlbum.setDisableCircularTransformation(true);
            civEnterAlbum.setEnabled(isEnable);
            civEnterAlbum.setVisibility(View.VISIBLE);
            civEnterAlbum.setImageResource(isEnable ? R.drawable.selector_camera_album_play_back : R.mipmap.icon_camera_album_playback_disconnected);
        }

    }

    /**
     * Example: isEnable true while the mission type is mapping task record becomes false, so the
     * switcher is disabled and shows the disabled video icon.
     */
    private void setPhotoSwitcherButtonEnable(boolean isEnable) {

        isEnable = isEnable && mMissionType!=MissionType.MISSION_TYPE_MAPPING_TASK_RECORD;

        ivSwitcher.setEnabled(isEnable);
        ivSwitcher.setImageResource(isEnable ? R.drawable.selector_camera_mode_photo_switch : R.mipmap.home_btn_video_disable);
    }

    /**
     * Puts the panel back to its default photo layout and closes every storage dialog. It also
     * re-arms the one-shot gates, so the next connection starts over: isNextShowSDCardState false
     * lets the next full card arm its dialog again.
     */
    private void setUiDisconnected() {

        setPhotoVideoButtonEnable(false);

        reL_top.setVisibility(View.VISIBLE);
        ivSwitcher.setVisibility(View.VISIBLE);
        hideSwitcherWhereInMission();
        setAlbumButtonEnable(true);
        setPhotoSwitcherButtonEnable(false);
        civEnterAlbum.setAlpha(1.0f);

        dismissFullCardDialog();
        dismissFullMMCDialog();
        dismissNoCardDialog();
        setSdcardStatusVisible(false);

        relTakePhotoController.setVisibility(View.VISIBLE);
        ivRecordController.setVisibility(View.GONE);
        recordingStatusView.setVisibility(View.GONE);
        linLeftTime.setVisibility(View.GONE);

        ivCameraOuter.clearAnimation();
        ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);

        recordingStatusView.setVisibility(View.GONE);
        if (mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }

        ivTakePhotoController.setImageResource(0);
        relTakePhotoController.setBackgroundResource(R.drawable.selector_camera_photo_single);

        ivChildPhotoOuter.clearAnimation();
        ivChildPhotoOuter.setBackgroundResource(R.drawable.shape_camera_photo_child_single_outer);

        relChildPhoto.setVisibility(View.GONE);
        linLeftTime.setVisibility(View.GONE);
        tvRecordingTime.setText(FormatUtils.msFormatTime(0));
        tvLeftTime.setText(FormatUtils.msFormatTime(0));

        isCameraSettingExpand = false;
        isNeedShowSDAbnormalDialog = true;
        isNextShowSDCardState = false;

        needShowNoCardDialog = false;
        if (formatSdCardDialog != null && formatSdCardDialog.isShowing()) {
            formatSdCardDialog.dismissDialog();
        }

        if (cardFullDialog != null && cardFullDialog.isShowing()) {
            cardFullDialog.dismissDialog();
        }
        if (cardProtectedDialog != null && cardProtectedDialog.isShowing()) {
            cardProtectedDialog.dismissDialog();
        }

    }

    public boolean topBottomButtonIsVisible() {
        return !isCameraSettingExpand;
    }

    /**
     * The expanded flag is stored even while recording, so later stop handling respects it. The
     * slide animations are skipped whenever the recording timer is on screen.
     */
    public void setTopBottomButtonVisible(boolean isVisible, long time) {

        isCameraSettingExpand = !isVisible;

        if (tvRecordingTime.isShown()) {
            return;
        }

        if (!isVisible) {
            IxtetoAnimationUtils.getInstance().rightOut(ivSwitcher, time, 0);
            IxtetoAnimationUtils.getInstance().rightOut(reL_top, time, 0);
        } else {
            IxtetoAnimationUtils.getInstance().rightIn(ivSwitcher, time, 0);
            IxtetoAnimationUtils.getInstance().rightIn(reL_top, time, 0);
        }
    }

    /**
     * A toast is shown only during a capture or for the first card report. The first one is posted
     * 1 s later on the calling thread's looper. Example: an initial CARD_NO_SHOW while idle toasts
     * after 1 s; a later idle report is silent; a report during recording toasts at once.
     */
    private void showCardStateToast(int resourceId, boolean isTakePhotoOrRecording) {

        if (isTakePhotoOrRecording || isFirstSdCardShow) {

            if (!isFirstSdCardShow) {

                showToast(ResourcesUtils.getString(resourceId), ToastBeanIcon.ICON_WARN);

            } else {

                Handler handler = new Handler();
                handler.postDelayed(() -> showToast(ResourcesUtils.getString(resourceId), ToastBeanIcon.ICON_WARN), 1000);

            }

            isFirstSdCardShow = false;

        }
    }


    /**
     * Passes only while the abnormal gate is armed, and disarms it. A fresh dialog is built when
     * none is showing. Format starts the SD format through the request manager and closes the
     * dialog; cancel just closes it.
     */
    private void showFormatSDCardDialog(int resourceId) {

        if (!isNeedShowSDAbnormalDialog) {
            return;
        }

        isNeedShowSDAbnormalDialog = false;

        if (formatSdCardDialog == null || !formatSdCardDialog.isShowing()) {
            formatSdCardDialog = new NotificationDialog(getActivity());
            formatSdCardDialog.setTitle(resourceId);
            formatSdCardDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
            formatSdCardDialog.setContent(R.string.camera_card_state_dialog_content_try_format);
            formatSdCardDialog.setOkClickListener(R.string.camera_card_state_dialog_format, view -> {
                mRequestManager.startFormatSDCard();
                formatSdCardDialog.dismissDialog();
            });

            formatSdCardDialog.setCancelClickListener(view -> formatSdCardDialog.dismissDialog());

            if (!formatSdCardDialog.isShowing()) {
                formatSdCardDialog.showDialog();
            }

        }

    }

    /**
     * Shares the abnormal gate with the format dialog, so at most one of the two appears per
     * arming.
     */
    private void showCardProtectedDialog() {

        if (!isNeedShowSDAbnormalDialog) {
            return;
        }

        isNeedShowSDAbnormalDialog = false;

        if (cardProtectedDialog == null || !cardProtectedDialog.isShowing()) {
            cardProtectedDialog = new NotificationDialog(getActivity(), R.layout.common_dialog_notification_one_button_no_title)
                    .setContent(R.string.camera_sdcard_protect, R.color.orange_ff7f00);
            cardProtectedDialog.setOkClickListener(view -> cardProtectedDialog.dismissDialog());
            cardProtectedDialog.showDialog();
        }

    }


    /**
     * XB015 gets only a toast. Other products first close the full-SD dialog so the two never
     * stack. The badge is set only when SD is really the save location and missing. The dialog is
     * built once; its switch button moves saving to flash.
     */
    private void showNoSdcardDialog() {

        if (mRequestManager.getCameraProduct() == CameraProduct.XB015) {
            showToast(ResourcesUtils.getString(R.string.camera_no_sdcard), ToastBeanIcon.ICON_WARN);
            return;
        }

        dismissFullCardDialog();

        if (mRequestManager.getSaveLocation() == SaveLocation.SD_CARD && mRequestManager.getApplicationState().getSDCardState() == SDCardState.NO_CARD) {

            if (mRequestManager.getApplicationState().getMediaMode() != MediaMode.VIDEO) {
                ivSdcardState.setImageResource(R.mipmap.nosdcard_1);
            } else {
                ivSdcardState.setImageResource(R.mipmap.nosdcard_2);
            }

            setSdcardStatusVisible(true);

        }

        if (mNoSdcardDialog == null) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_no_sdcard, null);
            TextView switchBtn = (TextView) dialogView.findViewById(R.id.switchBtn);
            switchBtn.setOnClickListener(v -> {

                mRequestManager.setSaveLocation(SaveLocation.FLASH_CARD);
                mNoSdcardDialog.dismiss();

            });
            ImageView close_btn = (ImageView) dialogView.findViewById(R.id.close_btn);
            close_btn.setOnClickListener(v -> mNoSdcardDialog.dismiss());

            mNoSdcardDialog = new Dialog(getActivity(), R.style.youtube_exit_dialog);

            mNoSdcardDialog.setContentView(dialogView);
            mNoSdcardDialog.setCanceledOnTouchOutside(true);
            mNoSdcardDialog.setCancelable(true);
        }
        if (!mNoSdcardDialog.isShowing()) {
            hideVirtualBar(mNoSdcardDialog);
            mNoSdcardDialog.show();
        }

    }

    private void dismissNoCardDialog() {
        if (mNoSdcardDialog != null && mNoSdcardDialog.isShowing()) {
            mNoSdcardDialog.dismiss();
        }
    }

    /**
     * XB015 gets only a toast. Otherwise it closes the no-SD dialog, shows the SD-full badge and
     * opens the reusable dialog. Its switch button moves saving to flash; its album button closes
     * the dialog and goes through the same permission path as the album tap.
     */
    private void showFullSdcardDialog() {

        IxtetoLog.debug_i("CameraData","showFullSdcardDialog ="+mRequestManager.getCameraProduct());

        if (mRequestManager.getCameraProduct() == CameraProduct.XB015) {
            showToast(ResourcesUtils.getString(R.string.camera_full_sdcard), ToastBeanIcon.ICON_WARN);
            return;
        }

        dismissNoCardDialog();

        if (mRequestManager.getApplicationState().getMediaMode() != MediaMode.VIDEO) {
            ivSdcardState.setImageResource(R.mipmap.scared_full_1);
        } else {
            ivSdcardState.setImageResource(R.mipmap.scared_full_2);
        }

        setSdcardStatusVisible(true);

        needShowNoCardDialog = false;

        if (mFullSdcardDialog == null) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_full_sdcard, null);
            //1、切换到内存卡
            TextView switchBtn = (TextView) dialogView.findViewById(R.id.switchBtn);
            switchBtn.setOnClickListener(v -> {
                mRequestManager.setSaveLocation(SaveLocation.FLASH_CARD);
                mFullSdcardDialog.dismiss();
            });
            //2、管理相册
            TextView managerAlbum = (TextView) dialogView.findViewById(R.id.managerAlbum);
            managerAlbum.setOnClickListener(v -> {
                mFullSdcardDialog.dismiss();
                enterAlbumView();
            });
            ImageView close_btn = (ImageView) dialogView.findViewById(R.id.close_btn);
            close_btn.setOnClickListener(v -> mFullSdcardDialog.dismiss());

            mFullSdcardDialog = new Dialog(getActivity(), R.style.youtube_exit_dialog);
            mFullSdcardDialog.setContentView(dialogView);
            mFullSdcardDialog.setCanceledOnTouchOutside(true);
            mFullSdcardDialog.setCancelable(true);
        }
        if (!mFullSdcardDialog.isShowing()) {
            hideVirtualBar(mFullSdcardDialog);
            mFullSdcardDialog.show();
        }

    }

    private void dismissFullCardDialog() {
        if (mFullSdcardDialog != null && mFullSdcardDialog.isShowing()) {
            mFullSdcardDialog.dismiss();
        }
    }

    /**
     * Consumes the isShowCardFullDialog arming and returns unless flash is the save location. The
     * reusable dialog offers a switch to SD or album management, the same way the SD-full dialog
     * does.
     */
    private void showFullMMCDialog() {

        if (mRequestManager.getSaveLocation() != SaveLocation.FLASH_CARD || !isShowCardFullDialog) {
            return;
        }

        isShowCardFullDialog = false;
        dismissNoCardDialog();

        if (mRequestManager.getApplicationState().getMediaMode() != MediaMode.VIDEO) {
            ivSdcardState.setImageResource(R.mipmap.emmc_full_2);
        } else {
            ivSdcardState.setImageResource(R.mipmap.emmc_full_1);
        }

        setSdcardStatusVisible(true);

        if (mFullMMCDialog == null) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_full_emmc, null);
            //1、切换到SD卡
            TextView switchBtn = (TextView) dialogView.findViewById(R.id.switchBtn);
            switchBtn.setOnClickListener(v -> {
                mRequestManager.setSaveLocation(SaveLocation.SD_CARD);
                mFullMMCDialog.dismiss();
            });
            //2、管理相册
            TextView managerAlbum = (TextView) dialogView.findViewById(R.id.managerAlbum);
            managerAlbum.setOnClickListener(v -> {
                mFullMMCDialog.dismiss();
                enterAlbumView();
            });
            ImageView close_btn = (ImageView) dialogView.findViewById(R.id.close_btn);
            close_btn.setOnClickListener(v -> mFullMMCDialog.dismiss());

            mFullMMCDialog = new Dialog(getActivity(), R.style.youtube_exit_dialog);
            mFullMMCDialog.setContentView(dialogView);
            mFullMMCDialog.setCanceledOnTouchOutside(true);
            mFullMMCDialog.setCancelable(true);
        }
        if (!mFullMMCDialog.isShowing()) {
            hideVirtualBar(mFullMMCDialog);
            mFullMMCDialog.show();
        }

    }

    private void dismissFullMMCDialog() {
        if (mFullMMCDialog != null && mFullMMCDialog.isShowing()) {
            mFullMMCDialog.dismiss();
        }
    }


    /**
     * Hides the navigation bar on the dialog window. Whenever the system UI visibility changes,
     * for example when the user swipes the bar in, it re-applies full-screen flags:
     * immersive-sticky on KitKat and later, low-profile before that.
     */
    private void hideVirtualBar(Dialog dialog) {
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                    int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY :
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                });
            }
        }
    }

    /**
     * Closes the three NotificationDialog-based SD prompts. Null checks cover prompts that were
     * never built.
     */
    private void dismissSDCardInfoDialog() {

        if (formatSdCardDialog != null && formatSdCardDialog.isShowing()) {
            formatSdCardDialog.dismissDialog();
        }

        if (cardFullDialog != null && cardFullDialog.isShowing()) {
            cardFullDialog.dismissDialog();
        }

        if (cardProtectedDialog != null && cardProtectedDialog.isShowing()) {
            cardProtectedDialog.dismissDialog();
        }

    }


    /**
     * A new dialog is built on each call. Continue forces the camera idle; cancel finishes the
     * host activity.
     */
    private void showGoToTrackViewDialog() {

        NotificationDialog goToTrackViewDialog = new NotificationDialog(getActivity(), R.layout.common_dialog_notification_two_button);
        goToTrackViewDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
        goToTrackViewDialog.setContent(String.format(ResourcesUtils.getString(R.string.tracking_warning_camera_work), ResourcesUtils.getString(R.string.model_type_dynamictrack)));
        goToTrackViewDialog.setOkClickListener(R.string.setting_common_videodecoder_continue, view -> {
            mRequestManager.makeCameraStatusIdle();
            goToTrackViewDialog.dismissDialog();
        });
        goToTrackViewDialog.setCancelClickListener(view -> {
            requireActivity().finish();
            goToTrackViewDialog.dismissDialog();
        });
        goToTrackViewDialog.showDialog();
    }


    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        mRequestManager.setLongListenerAvailable(true);
        notifyLiveBtn();
    }

    /**
     * setUiDisconnected resets the layout and gates before the long listener is switched off and
     * the live button hidden.
     */
    @Override
    public void cameraDisconnect() {
        setUiDisconnected();
        mRequestManager.setLongListenerAvailable(false);
        youtube_status_view.setVisibility(View.GONE);
    }


    /**
     * Waypoint timelapse-start and mission-finish notifications trigger the take-photo action. A
     * stop request carrying a PhotoTimelapseInterval stops video in the RECORD and
     * RECORD_PHOTO_TAKING states, and stops photos in CAPTURE. Other work states and other payload
     * types are ignored.
     */
    @Override
    public void receiveNotification(NotificationType notificationType, Object data) {
        if (notificationType == NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL) {
            civEnterAlbum.setImageResource(R.drawable.selector_camera_album_play_back);
        } else if (notificationType == NotificationType.START_TIMELAPSE_TAKING_PHOTO_FROM_WAYPOINT
                || notificationType == NotificationType.FINISH_WAYPOINT_MISSION) {
            mRequestManager.performTakePhotoAction();
        } else if (notificationType == NotificationType.STOP_PHOTO_OR_VIDEO) {
            if (data instanceof PhotoTimelapseInterval) {

                WorkState workState = mRequestManager.getWorkState();

                if (workState == WorkState.RECORD_PHOTO_TAKING || workState == WorkState.RECORD) {
                    mRequestManager.stopVideo((PhotoTimelapseInterval) data);
                } else if (workState == WorkState.CAPTURE) {
                    mRequestManager.stopTakePhoto((PhotoTimelapseInterval) data);
                }
            }
        }
    }


    @Override
    public void onFailed(IxtetoError error) {
        ToastUtils.showToast(error.getDescription());
    }


    /**
     * ButterKnife's unbind clears the bound view fields, which is why the delayed stop code
     * null-checks views. The three reusable dialogs are closed and the sound pool is released with
     * the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        dismissNoCardDialog();
        dismissFullCardDialog();
        dismissFullMMCDialog();
        if (playSoundUtil != null) {
            playSoundUtil.releaseSoundPool();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onCameraRightControllerFragmentListener = null;
    }

    /**
     * Storing the module before hideivSwitcher means later album, speech and dynamic-track checks
     * see the new value.
     */
    public void setCurModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        hideivSwitcher(moduleType);
    }

    /**
     * Implemented by the host screen. The enter-animation query gates capture visuals, and
     * toAlbumPreview reports album launches.
     */
    public interface OnCameraRightControllerFragmentListener {
        boolean isAircraftActivityEnterAnimEnded();

        void toAlbumPreview();
    }

    public void setOnCameraRightControllerFragmentListener(OnCameraRightControllerFragmentListener onCameraRightControllerFragmentListener) {
        this.onCameraRightControllerFragmentListener = onCameraRightControllerFragmentListener;
    }

    /**
     * Only stored here. It takes effect the next time a switcher-styling method runs.
     */
    public void setMissionType(MissionType missionType){
        mMissionType = missionType;
    }


    /**
     * Unlike setPhotoSwitcherButtonEnable, this ignores the mission type and uses a different
     * enabled icon. It does nothing before the view is bound.
     */
    public void enableSwitcher(boolean enable){
        if (ivSwitcher!=null){
            ivSwitcher.setEnabled(enable);
            ivSwitcher.setImageResource(enable?R.mipmap.icon_photo_switch:R.mipmap.home_btn_video_disable);
        }

    }

    /**
     * Switches the mode directly, without the tap filters and without resetting the capture ring
     * the way onClick does.
     */
    public void preformSwitcher(){
        if (mRequestManager!=null)
            mRequestManager.switchMediaMode();
    }

    @Override
    public <T> void notifyCameraInfo(T data) {

    }
}
