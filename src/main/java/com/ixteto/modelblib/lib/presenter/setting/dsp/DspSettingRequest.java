/*
 * Presents DSP and video-link settings. Most calls forward straight to DspSettingReducer, and init
 * hands it the product. The mode and bandwidth lists are fixed arrays built fresh on each call.
 * The video-link switch is kept in shared preferences instead of being sent to the reducer.
 * isTimelapseRecordingToDynamicTrack derives a yes or no from the camera state held in
 * ApplicationState.
 */
package com.ixteto.modelblib.lib.presenter.setting.dsp;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.dsp.evo.BandMode;
import com.ixteto.common.dsp.evo.Bandwidth;
import com.ixteto.common.dsp.evo.TransferMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.model.setting.DspSettingReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.product.BaseProduct;

public class DspSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {
    private final DspSettingReducer dspReducer;
    private ApplicationState applicationState;

    public DspSettingRequest(DspSettingReducer dspSettingReducer, ApplicationState applicationState) {
        this.dspReducer = dspSettingReducer;
        this.applicationState = applicationState;
    }

    public ApplicationState getApplicationState(){
        return applicationState;
    }

    public void init(BaseProduct baseProduct){
        dspReducer.init(baseProduct);
    }

    public TransferMode[] getTransferModeList() {
        // A new array is built on each call in a fixed order, so a caller may modify it without
        // affecting later calls.
        return new TransferMode[]{TransferMode.NORMAL, TransferMode.HIGH_DEFINITION, TransferMode.FLUENCY};
    }



    public void setTransferMode(TransferMode mode) {
        dspReducer.setTransferMode(mode);
    }

    public void setLogEnable(boolean consoleStatus, boolean fileStatus) {
        dspReducer.setLogEnable(consoleStatus,fileStatus);
    }
    public void setNFZEnable(boolean zone) {
        dspReducer.setNFZEnable(zone);
    }

    /**
     * Returns nothing; the reducer performs the read, and no result comes back through this
     * method.
     */
    public void getTransferMode() {
        dspReducer.getTransferMode();
    }

    public BandMode[] getBandModeList() {
        return new BandMode[]{BandMode.MODE_2_4G_900M, BandMode.MODE_2_4G, BandMode.MODE_900M};
    }

    public Bandwidth[] getBroadbandList() {
        return new Bandwidth[]{Bandwidth.WIDTH_10M, Bandwidth.WIDTH_20M};
    }

    public void setBandwidthInfo(BandMode bandMode, Bandwidth broadband) {
        dspReducer.setBandwidthInfo(bandMode, broadband);
    }

    /**
     * Stored only locally under setting_config and VIDEO_LINK_STATE; nothing is passed to the
     * reducer.
     */
    public void setVideoLinkState(boolean isOpen) {
        SharedPreferencesStore.saveBoolean("setting_config", "VIDEO_LINK_STATE", isOpen);
    }

    public boolean getVideoLinkState() {
        // Returns false when the key has never been saved.
        return SharedPreferencesStore.getBoolean("setting_config", "VIDEO_LINK_STATE", false);
    }

    /**
     * On EVO products, recording counts only for 3840x2160 H265 at 60, 50 or 48 fps. On other
     * products, timelapse capture or any recording returns true.
     */
    public boolean isTimelapseRecordingToDynamicTrack() {
        if (applicationState.getProductType() == IxtetoProductType.EVO) {
            if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                return true;
            }
            // The null check keeps the fps switch from dereferencing missing resolution data while
            // recording.
            if (applicationState.getVideoResolutionAndFps() != null && (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING)) {
                switch (applicationState.getVideoResolutionAndFps().fps) {
                    case FrameRate_60ps:
                    case FrameRate_50ps:
                    case FrameRate_48ps:
                        // For example, recording at 3840x2160 and 50 fps in H265 returns true. The
                        // same mode in any other encoding, or at any frame rate besides 60, 50 or
                        // 48, returns false.
                        return applicationState.getEncodingFormat() == VideoEncodeFormat.H265 && applicationState.getVideoResolutionAndFps().resolution == VideoResolution.Resolution_3840x2160;
                    default:
                        return false;
                }
            }

            return false;
        } else {
            // Non-EVO products skip the resolution and fps checks, so missing resolution data does
            // not affect the result.
            if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                return true;
            }
            if (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {
                return true;
            }
            return false;
        }
    }

    public void makeCameraStatusIdle(){
        dspReducer.makeCameraStatusIdle();
    }
}
