/*
 * Shows a pre-flight check panel with rows for battery, compass, image transmission, finish
 * action, SD card, IMU and GPS, each row taking a text and a green or red status drawable. Callers
 * push values through the update methods, and each method styles only its own row. Two values are
 * stored first and used later: the low-battery threshold feeds updateBattery, and the cached SD
 * capacity is the text updateSDCardState shows for a usable card. Taps on the close icon and the
 * start-fly view are forwarded to the listener from setMissionCheckInterface, and are dropped
 * while none is set. refreshAllValues resets six rows to a not-applicable green state and leaves
 * the finish-action row as it is.
 */
package com.ixteto.modelb.view.newMissionEvo.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;

public class MissionCheckViewEvo extends FrameLayout {

    /**
     * Receives close and fly taps; it stays null until setMissionCheckInterface is called, and
     * both click handlers check for null before using it.
     */
    private MissionCheckInterface mMissionCheckInterface;
    @BindView(R.id.battery_item)
    MissionCheckItemViewEvo mBatteryItem;
    @BindView(R.id.compass_item)
    MissionCheckItemViewEvo mCompassItem;
    @BindView(R.id.image_transmission_item)
    MissionCheckItemViewEvo mDspItem;
    @BindView(R.id.finish_action_item)
    MissionCheckItemViewEvo mFinishActionItem;
    @BindView(R.id.sdcard_item)
    MissionCheckItemViewEvo mSdcardItem;
    @BindView(R.id.imu_item)
    MissionCheckItemViewEvo mImuItem;
    @BindView(R.id.gps_item)
    MissionCheckItemViewEvo mGpsItem;

    /**
     * Starts at 0, so before updateLowBatteryPercent runs, any positive percent shows green and 0
     * shows red.
     */
    private int mLowBatteryPercent;
    /**
     * Holds the text shown for a ready or low-speed card; it stays null until updateSDCardCapacity
     * gets a non-null value.
     */
    private String mSDCardCapacity;

    public MissionCheckViewEvo(Context context) {
        this(context, null);
    }

    public MissionCheckViewEvo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionCheckViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true for attachToRoot adds the layout's children to this FrameLayout, and
        // binding must come after inflation because the bound fields are looked up in that
        // inflated tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_mission_check_evo, this, true);
        ButterKnife.bind(this, rootView);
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
     * Only stores the threshold; the battery row is not recoloured until the next updateBattery
     * call.
     */
    public void updateLowBatteryPercent(int lowBatteryPercent) {
        this.mLowBatteryPercent = lowBatteryPercent;
    }

    public void updateBattery(int batteryPercent) {
        mBatteryItem.updateContent(batteryPercent + "%");
        // The comparison is strict: with a threshold of 20, a reading of 21 is green and 20 is
        // red.
        if (batteryPercent > mLowBatteryPercent) {
            mBatteryItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mBatteryItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    public void updateCompass(String compass) {
        // A null reading is ignored, so the row keeps its previous text and colour.
        if (compass == null) {
            return;
        }
        mCompassItem.updateContent(compass);
        // Green only for an exact, case-sensitive match with the localized "normal" string; any
        // other text turns the row red.
        if (compass.equals(ResourcesUtils.getString(R.string.normal))) {
            mCompassItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mCompassItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    public void updateImageTransmission(String trasmission) {
        if (trasmission == null) {
            return;
        }
        mDspItem.updateContent(trasmission);
        // Green only when the text exactly equals the localized strong-signal string; anything
        // else is red.
        if (trasmission.equals(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_strong))) {
            mDspItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mDspItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    /**
     * Any value other than GO_HOME, null included, shows the hover text, and this row's status
     * icon is never changed here.
     */
    public void updateFinishAction(MissionFinishActionType finishAction){
        String text = finishAction == MissionFinishActionType.GO_HOME ? ResourcesUtils.getString(R.string.mission_action_gohome) :ResourcesUtils.getString(R.string.mission_action_hover) ;
        mFinishActionItem.updateContent(text);
    }

    /**
     * Only caches the text without touching the SD row, so it must run before updateSDCardState
     * for the capacity to appear.
     */
    public void updateSDCardCapacity(String capacity) {
        if (capacity == null) {
            return;
        }
        mSDCardCapacity = capacity;
    }

    public void updateIMU(String imu) {
        if (imu == null) {
            return;
        }
        mImuItem.updateContent(imu);
        if (imu.equals(ResourcesUtils.getString(R.string.normal))) {
            mImuItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mImuItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    public void updateGPS(String gps) {
        if (gps == null) {
            return;
        }
        mGpsItem.updateContent(gps);
        // The GPS text is checked against the same strong-signal string resource used for the
        // image transmission row.
        if (gps.equals(ResourcesUtils.getString(R.string.aircraft_self_check_dsp_strong))) {
            mGpsItem.updateStatus(R.drawable.mission_check_status_green);
        } else {
            mGpsItem.updateStatus(R.drawable.mission_check_status_red);
        }
    }

    public void updateSDCardState(SDCardState sdCardState) {
        if (sdCardState == null) {
            return;
        }

        String content = null;
        // Red is the default, and only the two usable-card cases below switch it to green.
        int status = R.drawable.mission_check_status_red;

        switch (sdCardState) {
            case CARD_READY:
            case LOW_SPEED_CARD:
                // If no capacity was cached, this passes null to the row's updateContent.
                content = mSDCardCapacity;
                status = R.drawable.mission_check_status_green;
                break;
            case UNKNOWN_FILE_SYSTEM_FAT:
                content = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_unknown);
                break;
            case CARD_ERROR:
                content = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_error);
                break;
            case CARD_FULL:
                content = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_full);
                break;
            case CARD_PROTECT:
                content = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_protect);
                break;
            case CARD_NOT_SUPPORT:
                content = ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_no_support);
                break;
            case NO_CARD:
                content = ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard);
                break;
            // Any state not listed above shows the generic unknown text, with red status.
            default:
               content = ResourcesUtils.getString(R.string.unknown);
                break;
        }
        mSdcardItem.updateContent(content);
        mSdcardItem.updateStatus(status);
    }

    /**
     * Calls the resource-id overload of updateContent, so the rows show the not-applicable string
     * and not a literal number.
     */
    public void refreshAllValues(){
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
        this.mMissionCheckInterface = missionCheckInterface;
    }

    /**
     * Callbacks that the view's close and start-fly click handlers forward to.
     */
    public interface MissionCheckInterface {
        // 关闭按钮点击回调
        void onCloseBtnClick();

        // 起飞按钮点击回调
        void onFlyBtnClick();
    }
}
