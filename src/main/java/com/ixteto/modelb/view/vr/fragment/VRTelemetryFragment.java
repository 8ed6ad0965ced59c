/*
 * Draws the same telemetry and camera status into a left and a right panel, so every update is
 * applied to both. onCreate reads its settings from the fragment arguments. onResume applies the
 * panel offset and telemetry visibility, asks for camera state and turns data updates on, and
 * onPause turns updates off. Integer readings are cached and sent to the panels only when they
 * change. disconnect and onDestroy reset the cache to -1, so the next reading other than -1 is
 * drawn again. Media, SD card and record time callbacks share isRecording, which stops photo icons
 * from replacing an active recording indicator.
 */
package com.ixteto.modelb.view.vr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.FormatUtils;
import com.ixteto.modelb.view.vr.activity.VRActivity;
import com.ixteto.modelb.view.vr.widget.VRTelemetrySingleView;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.vr.VRPresenter;
import com.ixteto.modelblib.lib.presenter.vr.VRTelemetryUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.vr.VRBaseFragment;
import com.ixteto.util.log.IxtetoLog;

public class VRTelemetryFragment extends VRBaseFragment<VRPresenter.VRDataRequest> implements VRTelemetryUi {
    @BindView(R.id.right_telemetry)
    VRTelemetrySingleView rightTelemetry;
    @BindView(R.id.left_telemetry)
    VRTelemetrySingleView leftTelemetry;
    @BindView(R.id.rl_right_camera_view)
    View rightCameraView;
    @BindView(R.id.iv_right_record)
    ImageView rightPhoto;
    @BindView(R.id.iv_left_record)
    ImageView leftPhoto;
    @BindView(R.id.rl_left_camera_view)
    View leftCameraView;
    @BindView(R.id.ll_right_record)
    View rightRecordView;
    @BindView(R.id.rl_left_record)
    View leftRecordView;
    @BindView(R.id.tv_right_record_time)
    TextView rightRecordTime;
    @BindView(R.id.tv_left_record_time)
    TextView leftRecordTime;
    @BindView(R.id.redraw_left_telemetry)
    RelativeLayout redrawLeftTelemetry;
    @BindView(R.id.redraw_right_telemetry)
    RelativeLayout redrawRightTelemetry;

    private Unbinder unbinder;
    /**
     * Read from the arguments and applied again to both panels on every resume.
     */
    private boolean enableTelemetry;
    /**
     * Stored as a float but truncated to int when used as a margin, for example 12.7 becomes 12.
     */
    private float margin;
    /**
     * These hold the last value that both panels accepted. -1 means nothing is cached, so the
     * change check lets the next real reading through.
     */
    private int batteryValue;
    private int dspSignal;
    private int rcSignal;
    private int gpsSignal;
    private int distance;
    /**
     * Marked volatile so a write made on one thread is seen by readers on other threads.
     */
    private volatile boolean isRecording;

    /**
     * The last SD card state, replayed by updateRCBtnInfo when a shutter button is pressed.
     */
    private SDCardState mState = SDCardState.UNKNOWN;
    private MediaStatus mStatus = MediaStatus.UNKNOWN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Arguments must be set before creation because getArguments is dereferenced directly. If
        // a key is missing, telemetry defaults to on and the offset to 0.
        enableTelemetry = bundle.getBoolean("sp_visual_reality_setting_telemetry", true);
        margin = bundle.getFloat("sp_visual_reality_setting_dx", 0);
        initData();
    }

    private void initData(){
        batteryValue = -1;
        rcSignal = -1;
        dspSignal = -1;
        distance = -1;
        gpsSignal = -1;
        isRecording = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only bound here; margin and visibility are applied later, in onResume.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_vr_telemetry_view, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Calls setMargin at once, so the views must already be bound when this is called.
     */
    public void updateMargin(int margin) {
        this.margin = margin;
        setMargin();
    }

    private void setMargin(){
        RelativeLayout.LayoutParams leftLP = (RelativeLayout.LayoutParams) redrawLeftTelemetry.getLayoutParams();
        // The two panels get mirrored margins: with an offset of 12, the left panel gets 12 on its
        // right side and the right panel gets 12 on its left side.
        leftLP.setMargins(0, 0, (int) margin, 0);
        redrawLeftTelemetry.setLayoutParams(leftLP);

        RelativeLayout.LayoutParams rightLP = (RelativeLayout.LayoutParams) redrawRightTelemetry.getLayoutParams();
        rightLP.setMargins((int) margin, 0, 0, 0);
        redrawRightTelemetry.setLayoutParams(rightLP);
    }

    public void enableTelemetry(boolean enableTelemetry) {
        // GONE also removes the panels from layout, unlike INVISIBLE.
        int visibility = enableTelemetry ? View.VISIBLE : View.GONE;
        rightTelemetry.setVisibility(visibility);
        leftTelemetry.setVisibility(visibility);
        this.enableTelemetry = enableTelemetry;
    }


    @Override
    public void updateBattery(int value) {
        // Setters are called only when the value differs from the cache, and the cache changes
        // only if both setters return true. Because && short-circuits, a false from the right
        // panel skips the left one. For example, with a cache of 80: a new 80 calls nothing; 75
        // accepted by both panels sets the cache to 75; 75 rejected by the right panel leaves the
        // cache at 80, so the next 75 is tried again.
        if (batteryValue != value && rightTelemetry.setBatteryValue(value) && leftTelemetry.setBatteryValue(value)) {
            batteryValue = value;
        }
    }

    @Override
    public void updateGPS(int value) {
        if (gpsSignal != value && rightTelemetry.setGPS(value) && leftTelemetry.setGPS(value)) {
            gpsSignal = value;
        }
    }
    @Override
    public void updateRC(int value) {
        if (rcSignal != value && rightTelemetry.setRCSignal(value) && leftTelemetry.setRCSignal(value)) {
            rcSignal = value;
        }

    }

    @Override
    public void updateSpeed(float value) {
        // Speed, altitude and home are not cached, so every call redraws both panels.
        rightTelemetry.setSpeed(value);
        leftTelemetry.setSpeed(value);
    }

    @Override
    public void updateDSP(int value) {
        if (dspSignal != value && rightTelemetry.setDSPSignal(value) && leftTelemetry.setDSPSignal(value)) {
            dspSignal = value;
        }
    }

    @Override
    public void updateAltitude(float value) {
        rightTelemetry.setAltitude(value);
        leftTelemetry.setAltitude(value);
    }

    @Override
    public void updateCurrentDirectory(int value) {
        rightTelemetry.setHome(value);
        leftTelemetry.setHome(value);
    }

    @Override
    public void updateDistance(int value) {
        IxtetoLog.e("Distance", "is " + value);
        if (distance != value && rightTelemetry.setDistance(value) && leftTelemetry.setDistance(value)) {
            distance = value;
        }
    }

    @Override
    public void updateMediaStatus(MediaStatus state) {
        mStatus = state;
        switch (state) {
            case RECORD_START:
                // The flag is set so later photo-start events cannot hide the record indicator. On
                // stop it is cleared only after the indicator has been reset.
                isRecording = true;
                startRecordVideo();
                break;

            case RECORD_STOP:
                stopRecordVideo();
                isRecording = false;
                break;

            case BURST_START:
            case SINGLE_START:
            case TIME_LAPSE_START:
            case AUTO_EXPOSURE_BURST_START:
                // While recording, photo-start events are ignored so the record view stays
                // visible.
                if (!isRecording) {
                    startTakePhoto();
                }
                break;

            case BURST_STOP:
            case TIME_LAPSE_STOP:
            case AUTO_EXPOSURE_BURST_STOP:
            case PHOTO_TAKEN_DONE:
                // Only the photo icons are hidden; the record views are left as they are.
                stopTakePhoto();
                break;

            default:
                break;
        }
    }

    @Override
    public void updateSDCardState(SDCardState state) {
        mState = state;
        // When saving to the flash card, its state decides what is shown
        if(mRequestManager.getApplicateState() != null && mRequestManager.getApplicateState().getSaveLocation() == SaveLocation.FLASH_CARD){
            if(mRequestManager.getApplicateState().getFlashCardState() == MMCState.CARD_FULL){
                mState = SDCardState.CARD_FULL;
            }else {
                mState = SDCardState.CARD_READY;
            }
        }
        // A null state with no flash-card override returns here, because a switch on a null enum
        // throws.
        if ( mState == null) {
            return;
        }

        switch (mState) {
            case CARD_FULL:
                // With no break, a full card shows the warning and then falls into the CARD_READY
                // branch, which hides the photo icons.
                showVRWarning(ResourcesUtils.getString(R.string.camera_sdcard_full), ToastBeanIcon.ICON_WARN);
            case CARD_READY:
            case LOW_SPEED_CARD:
                leftPhoto.setVisibility(View.GONE);
                rightPhoto.setVisibility(View.GONE);
                break;

            case CARD_PROTECT:
                rightRecordView.setVisibility(View.GONE);
                leftRecordView.setVisibility(View.GONE);
                // A write-protected card shows its own icon in place of both record views.
                rightPhoto.setImageResource(R.mipmap.icon_sdcard_protect);
                leftPhoto.setImageResource(R.mipmap.icon_sdcard_protect);
                leftPhoto.setVisibility(View.VISIBLE);
                rightPhoto.setVisibility(View.VISIBLE);
                break;
            case UNKNOWN_FILE_SYSTEM_FAT:
                showNoCardUi();
                showVRWarning(ResourcesUtils.getString(R.string.camera_card_state_dialog_title_unknown), ToastBeanIcon.ICON_FAIL);
                break;

            case CARD_NOT_SUPPORT:
                showNoCardUi();
                showVRWarning(ResourcesUtils.getString(R.string.camera_card_state_dialog_title_no_support), ToastBeanIcon.ICON_FAIL);
                break;

            case CARD_ERROR:
                showNoCardUi();
                showVRWarning(ResourcesUtils.getString(R.string.camera_card_state_dialog_title_error), ToastBeanIcon.ICON_FAIL);
                break;

            case NO_CARD:
                showNoCardUi();
                break;

            default:
                break;
        }
    }

    @Override
    public void updateRecordTime(long time) {
        IxtetoLog.e("Record Time", String.valueOf(time));
        // Times are ignored while the record views are hidden, so a time update cannot bring the
        // indicator back after stopRecordVideo, showNoCardUi or a photo start.
        if (rightRecordView.getVisibility() == View.GONE) {
            return;
        }
        // A time that arrives before RECORD_START still marks the recording as running.
        if (!isRecording) {
            startRecordVideo();
        }
        IxtetoLog.e("Show Record Time", String.valueOf(time));
        isRecording = true;
        // The value is multiplied by 1000 before formatting; for example, 65 is passed on as
        // 65000.
        leftRecordTime.setText(FormatUtils.msFormatTime(time * 1000));
        rightRecordTime.setText(FormatUtils.msFormatTime(time * 1000));
    }

    @Override
    public void cameraStateFetched(WorkState workState, SDCardState sdCardState) {
        // IDLE clears both indicators and the flag. RECORD only shows the record views;
        // isRecording is set later by RECORD_START or updateRecordTime. CAPTURE shows the photo
        // icon unless a recording is running.
        switch (workState) {
            case IDLE:
                stopTakePhoto();
                stopRecordVideo();
                isRecording = false;
                break;
            case RECORD:
                startRecordVideo();
                break;
            case CAPTURE:
                if (!isRecording) {
                    startTakePhoto();
                }
                break;
            default:
                break;
        }
        // Card state is applied after the work state, so card icons can replace the photo icon
        // that was just shown.
        updateSDCardState(sdCardState);
    }

    @Override
    public void updateHomeLocation(int home) {
        leftTelemetry.setHomeValue(home);
        rightTelemetry.setHomeValue(home);
    }

    @Override
    public void updateRCBtnInfo(RemoteControllerNavigateButtonEvent event) {
        switch (event) {
            case START_VIDEO:
            case START_VIDEO_WITH_FOCUS:
            case TAKEN_PHOTO:
            case TAKEN_PHOTO_WITH_FOCUS:
                // Replays the cached card state when a shooting button is pressed, so card
                // warnings and icons appear again.
                updateSDCardState(mState);
                break;
            default:
                break;
        }
    }

    private void startTakePhoto(){
        // Repeats the caller's check so no path can cover an active recording with the photo icon.
        if (isRecording) {
            return;
        }
        rightRecordView.setVisibility(View.GONE);
        leftRecordView.setVisibility(View.GONE);
        rightPhoto.setImageResource(R.mipmap.icon_take_photo);
        leftPhoto.setImageResource(R.mipmap.icon_take_photo);
        leftPhoto.setVisibility(View.VISIBLE);
        rightPhoto.setVisibility(View.VISIBLE);
    }

    private void stopTakePhoto(){
        leftPhoto.setVisibility(View.GONE);
        rightPhoto.setVisibility(View.GONE);
    }

    private void startRecordVideo(){
        rightRecordView.setVisibility(View.VISIBLE);
        leftRecordView.setVisibility(View.VISIBLE);
    }

    private void stopRecordVideo(){
        // The time text is reset so the next recording starts from 00:00.
        leftRecordTime.setText("00:00");
        rightRecordTime.setText("00:00");
        rightRecordView.setVisibility(View.GONE);
        leftRecordView.setVisibility(View.GONE);
        IxtetoLog.e("view gone");
    }

    /**
     * Replaces both record views with the no-card icon on each side.
     */
    private void showNoCardUi(){
        rightRecordView.setVisibility(View.GONE);
        leftRecordView.setVisibility(View.GONE);
        rightPhoto.setImageResource(R.mipmap.icon_no_sdcard);
        leftPhoto.setImageResource(R.mipmap.icon_no_sdcard);
        leftPhoto.setVisibility(View.VISIBLE);
        rightPhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored offset and visibility to the views bound in onCreateView.
        setMargin();
        enableTelemetry(enableTelemetry);
        mRequestManager.fetchCameraState();
        // Sends a fixed starting value to both panels' setHome before any real update arrives.
        updateCurrentDirectory(-50);
        // Turns on data updates that feed the callbacks above; onPause turns them off.
        mRequestManager.setUpdateDataEnable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked for null here, unlike onResume, which calls it directly.
        if (mRequestManager != null) {
            mRequestManager.setUpdateDataEnable(false);
        }
    }

    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void cameraConnect(CameraProduct camera) {
        IxtetoLog.e("VRTelemetry", "Camera Connect");
        if (mRequestManager != null){
            // Requests the camera state again so cameraStateFetched can resync the indicators
            // after a reconnect.
            mRequestManager.fetchCameraState();
        }
    }

    @Override
    public void cameraDisconnect() {
        IxtetoLog.e("VRTelemetry", "Camera Disconnect");
    }

    @Override
    public void onDestroy() {
        // The reset runs before unbind because it writes to the bound views.
        resetData();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Performs the same view and cache reset as resetData.
     */
    @Override
    public void disconnect() {
        rightTelemetry.resetView();
        leftTelemetry.resetView();
        leftRecordTime.setText("00:00");
        rightRecordTime.setText("00:00");
        rightRecordView.setVisibility(View.GONE);
        leftRecordView.setVisibility(View.GONE);
        leftPhoto.setVisibility(View.GONE);
        rightPhoto.setVisibility(View.GONE);
        resetCache();
    }

    private void resetData(){
        rightTelemetry.resetView();
        leftTelemetry.resetView();
        leftRecordTime.setText("00:00");
        rightRecordTime.setText("00:00");
        rightRecordView.setVisibility(View.GONE);
        leftRecordView.setVisibility(View.GONE);
        leftPhoto.setVisibility(View.GONE);
        rightPhoto.setVisibility(View.GONE);
        resetCache();
    }

    private void resetCache(){
        // Restores every cached reading to -1 and clears isRecording.
        initData();
    }

    @Override
    public void showVRWarning(String status, ToastBeanIcon icon) {
        ((VRActivity)(getActivity())).showVRWarning(status, icon);
    }
}
