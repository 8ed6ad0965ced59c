/*
 * Shows a pre-flight checklist panel with one row per aircraft check (battery, compass, image
 * transmission, IMU, GPS, storage) plus the mission finish and signal-loss actions, each row with
 * a green or red icon. Callers push readings through the update methods; most take a status string
 * and mark it green only when it equals one expected localized string. The SD card and flash card
 * methods share the storage row and also record whether the last storage state was an error, so
 * checkSdcardError can report it. The close and start buttons are forwarded to an optional
 * MissionCheckInterface.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;

public class MissionCheckView extends FrameLayout {


    public interface MissionCheckInterface {
        void onCloseBtnClick();

        void onFlyBtnClick();
    }

    @BindView(R.id.battery_item)
    MissionCheckItemView mBatteryItem;
    @BindView(R.id.compass_item)
    MissionCheckItemView mCompassItem;
    @BindView(R.id.image_transmission_item)
    MissionCheckItemView mDspItem;
    @BindView(R.id.finish_action_item)
    MissionCheckItemView mFinishActionItem;
    @BindView(R.id.loss_connection_item)
    MissionCheckItemView mLossActionItem;
    @BindView(R.id.sdcard_item)
    MissionCheckItemView mSdcardItem;
    @BindView(R.id.imu_item)
    MissionCheckItemView mImuItem;
    @BindView(R.id.gps_item)
    MissionCheckItemView mGpsItem;
    /**
     * Holds the capacity text shown in the storage row when the card is ready; it is read only
     * when a later state update reports a ready card, so it must be set first to appear.
     */
    private String mSDCardCapacity;

    private MissionCheckInterface mMissionCheckInterface;
    /**
     * Holds the last text that either state method wrote to the storage row, kept so
     * checkSdcardError can return it.
     */
    private String sdcardStatus;
    private boolean isSdcardError;
    private int mLowBatteryPercent;

    public MissionCheckView(Context context) {
        this(context, null);
    }

    public MissionCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_mission_check, this, true);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.close_icon)
    void onCloseBtnClick() {
        if (mMissionCheckInterface != null) {
            mMissionCheckInterface.onCloseBtnClick();
        }
    }

    @OnClick(R.id.start_fly_tv)
    void onFlyBtnClick() {
        if (mMissionCheckInterface != null) {
            mMissionCheckInterface.onFlyBtnClick();
        }
    }

    /**
     * Only stores the threshold; the row keeps its color until the next updateBattery call.
     */
    public void updateLowBatteryPercent(int lowBatteryPercent) {
        this.mLowBatteryPercent = lowBatteryPercent;
    }

    public void updateBattery(int percent) {
        mBatteryItem.updateContent(percent + "%");
        // A strictly greater value is green: with a threshold of 20, 21 shows green and 20 shows
        // red. Until a threshold is set it is 0, so only 0 or negative percents are red.
        if (percent > mLowBatteryPercent) {
            mBatteryItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mBatteryItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    public void updateCompass(String status) {
        // A null status leaves the row's previous text and icon unchanged.
        if (status == null) {
            return;
        }
        mCompassItem.updateContent(status);
        // Matches against the current locale's text for the normal string, so any other wording,
        // including a differently cased one, turns the row red.
        if (status.equals(ResourcesUtils.getString(R.string.normal))) {
            mCompassItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mCompassItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    public void updateImageTransmission(String status) {
        if (status == null) {
            return;
        }
        mDspItem.updateContent(status);
        // Only the exact strong-signal text is green; every other status shows red.
        if (status.equals(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_strong))) {
            mDspItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mDspItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    public void updateFinishAction(MissionFinishActionType finishAction) {
        // Any value other than GO_HOME, including null, is shown as hover.
        String content = (finishAction == MissionFinishActionType.GO_HOME)
                ? ResourcesUtils.getString(R.string.mission_action_gohome)
                : ResourcesUtils.getString(R.string.mission_action_hover);
        mFinishActionItem.updateContent(content);
    }

    public void updateLossAction(RemoteControlLostSignalAction actionType) {
        // Any value other than RETURN_HOME, including null, is shown as continue.
        String content = (actionType == RemoteControlLostSignalAction.RETURN_HOME)
                ? ResourcesUtils.getString(R.string.mission_action_gohome)
                : ResourcesUtils.getString(R.string.mission_continue);
        mLossActionItem.updateContent(content);
    }


    /**
     * Stores the text without touching the row; the row shows it only when a later SD or flash
     * update reports a ready card. A null argument keeps the previous capacity.
     */
    public void updateSDCardCapacity(String SDCardCapacity) {
        if (SDCardCapacity == null) {
            return;
        }
        mSDCardCapacity = SDCardCapacity;
    }

    public void updateIMU(String status) {
        if (status == null) {
            return;
        }
        mImuItem.updateContent(status);
        if (status.equals(ResourcesUtils.getString(R.string.normal))) {
            mImuItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mImuItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    public void updateGPS(String status) {
        if (status == null) {
            return;
        }
        mGpsItem.updateContent(status);
        // Green requires the same strong-signal text used for image transmission; any other GPS
        // status shows red.
        if (status.equals(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_strong))) {
            mGpsItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mGpsItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    public void updateSDCardState(SDCardState sdCardState) {
        // Switching on a null enum would throw, so a missing state is ignored and the row keeps
        // its last content.
        if (sdCardState == null) {
            return;
        }
        // The icon stays red unless a ready case below switches it to green, so each error branch
        // only has to set the text.
        int resId = R.drawable.mission_check_status_red;
        switch (sdCardState) {
            case CARD_READY:
            // A low-speed card counts as usable and is shown like a ready card, with the stored
            // capacity.
            case LOW_SPEED_CARD:
                isSdcardError = false;
                // If updateSDCardCapacity has not run yet, this is null and the row shows no
                // capacity text.
                sdcardStatus = mSDCardCapacity;
                resId = R.drawable.mission_check_status_green;
                break;
            case CARD_FULL:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_full);
                break;
            case CARD_PROTECT:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_protect);
                break;
            case CARD_ERROR:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_error);
                break;
            case CARD_NOT_SUPPORT:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_no_support);
                break;
            case UNKNOWN_FILE_SYSTEM_FAT:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_unknown);
                break;
            case NO_CARD:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard);
                break;
            case FORMATTING:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.formatting_toast);
                break;
            // Any state not listed above is reported as an abnormal SD card.
            default:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.self_checking_sdcard_abnormal);
                break;
        }
        mSdcardItem.updateContent(sdcardStatus);
        mSdcardItem.updateStatus(resId);
    }

    /**
     * Follows the same flow as updateSDCardState for a flash card; both write the same row and
     * fields, so whichever runs last decides what the row and checkSdcardError show.
     */
    public void updateFlashState(MMCState mmcState) {
        if (mmcState == null) {
            return;
        }
        int resId = R.drawable.mission_check_status_red;
        switch (mmcState) {
            case CARD_READY:
                isSdcardError = false;
                sdcardStatus = mSDCardCapacity;
                resId = R.drawable.mission_check_status_green;
                break;
            case CARD_FULL:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_flash_card_full);
                break;
            // Lack of space for loop recording is treated as an error and shown with the
            // flash-protect text.
            case LOOP_RECORD_LACK_OF_SPACE:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_flash_card_protect);
                break;
            case CARD_ERROR:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_flash_card_error);
                break;
            case UNKNOWN_FILE_SYSTEM_FAT:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_unknown);
                break;
            default:
                isSdcardError = true;
                sdcardStatus = ResourcesUtils.getString(R.string.self_checking_flash_abnormal);
                break;
        }
        mSdcardItem.updateContent(sdcardStatus);
        mSdcardItem.updateStatus(resId);
    }

    /**
     * Resets the six sensor and storage rows to not-applicable with green icons; the finish and
     * loss action rows, the stored capacity and the error state read by checkSdcardError stay as
     * they were.
     */
    public void refreshAllValues() {
        mBatteryItem.updateContent(R.string.not_applicable);
        mCompassItem.updateContent(R.string.not_applicable);
        mDspItem.updateContent(R.string.not_applicable);
        mSdcardItem.updateContent(R.string.not_applicable);
        mImuItem.updateContent(R.string.not_applicable);
        mGpsItem.updateContent(R.string.not_applicable);

        mBatteryItem.updateStatus(R.drawable.mission_check_status_green);
        mCompassItem.updateStatus(R.drawable.mission_check_status_green);
        mDspItem.updateStatus(R.drawable.mission_check_status_green);
        mSdcardItem.updateStatus(R.drawable.mission_check_status_green);
        mImuItem.updateStatus(R.drawable.mission_check_status_green);
        mGpsItem.updateStatus(R.drawable.mission_check_status_green);
    }


    public void setMissionCheckInterface(MissionCheckInterface missionCheckInterface) {
        mMissionCheckInterface = missionCheckInterface;
    }

    public void setSaveLocation(SaveLocation saveLocation) {
        // Only the title changes; the storage row's content still depends on which state method
        // last ran.
        int titleRes = saveLocation == SaveLocation.FLASH_CARD ? R.string.camera_general_setting_flash_card : R.string.sdcard_remaining_capacity;
        mSdcardItem.updateTitle(titleRes);
    }

    /**
     * Returns the storage row's error text when the last SD or flash state was an error, and null
     * when it was ready or when no state has arrived yet.
     */
    public String checkSdcardError() {
        return isSdcardError ? sdcardStatus : null;
    }
}
