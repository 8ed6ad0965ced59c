/*
 * Backs the model-choice screen by giving each UI a ModelChoiceDataRequest whose reads come from
 * the shared ApplicationState and whose changes go to two reducers. ModelChoiceReducer receives
 * the beginner-mode, speed-mode and camera-idle requests, while VisualSettingReducer toggles
 * visual settings. The product passed to init goes to both reducers. A camera passed to initCamera
 * is kept and forwarded to the model-choice reducer unless its product is UNKNOWN. The request
 * methods also decide, from media mode, work state and video settings, whether burst shooting or
 * time-lapse and recording count as a dynamic track.
 */
package com.ixteto.modelblib.lib.presenter.modelchoice;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.modelchoice.ModelChoiceReducer;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.setting.VisualSettingReducer;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.product.BaseProduct;

public class ModelChoicePresenter extends BaseUiController<ModelChoicePresenter.ModelChoiceUi, ModelChoicePresenter.ModelChoiceDataRequest> {

    /**
     * Created in the constructor with the shared state and the controller's UI collection taken
     * from getUis().
     */
    private final ModelChoiceReducer modelChoiceReducer;
    private ApplicationState applicationState;

    /**
     * Camera of the last accepted camera product; it stays null while only UNKNOWN cameras have
     * been offered.
     */
    private IxtetoBaseCamera mRxIxtetoBaseCamera;
    private final VisualSettingReducer visualReducer;

    public ModelChoicePresenter(ApplicationState applicationState) {
        this.applicationState = applicationState;
        modelChoiceReducer = new ModelChoiceReducer(applicationState, getUis());
        visualReducer = new VisualSettingReducer(null, applicationState);
    }


    @Override
    protected ModelChoiceDataRequest createDataRequests(ModelChoiceUi ui) {
        return new ModelChoiceDataRequest() {
            @Override
            public IxtetoProductType getProductType() {
                return applicationState.getProductType();
            }


            @Override
            public boolean isBeginnerMode() {
                // A missing aircraft setting state and an unset beginner flag both count as not in
                // beginner mode.
                if (applicationState.getAircraftSettingState() == null) {

                    return false;
                } else {
                    return applicationState.getAircraftSettingState().getBeginnerMode() != null ? applicationState.getAircraftSettingState().getBeginnerMode() : false;
                }

            }

            @Override
            public void setBeginnerMode(boolean beginnerMode) {
                // The change goes through the reducer rather than being written into
                // ApplicationState here.
                modelChoiceReducer.setBeginnerMode(beginnerMode);
            }

            @Override
            public boolean isBurstShootingToDynamicTrack() {
                // True only while a burst or AEB capture is under way, meaning media mode BURST or
                // AEB together with work state CAPTURE; BURST while not capturing gives false.
                if (applicationState.getMediaMode() == MediaMode.BURST || applicationState.getMediaMode() == MediaMode.AEB) {
                    if (applicationState.getWorkState() == WorkState.CAPTURE) {
                        return true;
                    }
                }
                return false;
            }


            @Override
            public boolean isTimelapseRecordingToDynamicTrack() {
                // EVO products use stricter rules: a time-lapse capture counts, but recording
                // counts only at some high frame rates.
                if (getProductType() == IxtetoProductType.EVO) {
                    if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                        return true;
                    }
                    // Recording is examined only when a resolution and frame rate are known;
                    // recording without them falls through to false.
                    if (null != applicationState.getVideoResolutionAndFps() && (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING)) {
                        // 48, 50 and 60 fps count only with H265 at 3840x2160, so 60 fps H265 4K
                        // returns true while 60 fps H264 4K breaks out and returns false; any
                        // other frame rate returns false at once.
                        switch (applicationState.getVideoResolutionAndFps().fps) {
                            case FrameRate_48ps:
                            case FrameRate_50ps:
                            case FrameRate_60ps:
                                if (applicationState.getEncodingFormat() == VideoEncodeFormat.H265 && applicationState.getVideoResolutionAndFps().resolution == VideoResolution.Resolution_3840x2160) {
                                    return true;
                                }
                                break;
                            default:
                                return false;
                        }
                    }
                    return false;
                } else {
                    // Other products treat a time-lapse capture and any recording state as true,
                    // whatever the video settings.
                    if (applicationState.getMediaMode() == MediaMode.TIMELAPSE && applicationState.getWorkState() == WorkState.CAPTURE) {
                        return true;
                    }
                    if (applicationState.getWorkState() == WorkState.RECORD || applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {
                        return true;
                    }
                    return false;
                }
            }


            @Override
            public void saveTrackingStatus(boolean isTracking) {
                // Only records the flag in ApplicationState; nothing else is notified here.
                applicationState.setTrackingMode(isTracking);
            }

            @Override
            public VisualSettingInfoData getVisualSettingInfoData() {
                return applicationState.getVisualSettingInfo();
            }

            @Override
            public void setSettingStatus(VisualSettingSwitchblade type, boolean isTurnOn) {
                visualReducer.setSettingStatus(type, isTurnOn);
            }

            @Override
            public float getHorizontalSpeed() {
                // Returns 0 when either the setting state or its horizontal speed is absent.
                return applicationState.getAircraftSettingState() != null && applicationState.getAircraftSettingState().getHorizontalSpeed() != null ? applicationState.getAircraftSettingState().getHorizontalSpeed() : 0;
            }

            @Override
            public void switchSpeedModeToStandard(ModuleType moduleType, boolean refreshState, boolean force) {
                // All three flags are passed through unchanged; their handling is left to the
                // reducer.
                modelChoiceReducer.switchSpeedModeToStandard(moduleType, refreshState, force);
            }

            @Override
            public void makeCameraStatusIdle() {
                modelChoiceReducer.makeCameraStatusIdle();
            }

            @Override
            public DroneType getDroneType() {
                return applicationState.getDroneType();
            }

            @Override
            public ApplicationState getApplicationState() {
                return applicationState;
            }
        };
    }

    @Override
    public void init(BaseProduct baseProduct) {
        // The model-choice reducer is initialised before the visual reducer.
        modelChoiceReducer.init(baseProduct);
        visualReducer.init(baseProduct);
    }

    @Override
    protected void initCamera(IxtetoCameraProduct ixtetoCameraProduct) {
        // An UNKNOWN camera product is ignored, which leaves any earlier stored camera and the
        // reducer's camera as they were.
        if (ixtetoCameraProduct.cameraProduct == CameraProduct.UNKNOWN) {

            return;
        }
        mRxIxtetoBaseCamera = ixtetoCameraProduct.ixtetoBaseCamera;
        modelChoiceReducer.initCamera(ixtetoCameraProduct);
    }

    @Override
    public void destroy() {
    }


    /**
     * Callbacks the presenter side can invoke on a model-choice screen, plus the notification and
     * product-connection roles it inherits.
     */
    public interface ModelChoiceUi extends Ui<ModelChoiceDataRequest>, Ui4Notify, Ui4ProductConnect {
        /**
         * Takes the same arguments as ModelChoiceDataRequest.switchSpeedModeToStandard.
         */
        void notifySwitchSpeedModeToStd(ModuleType moduleType, boolean refreshState, boolean force);

        void setBeginnerModeResult(boolean success);
    }

    /**
     * Operations a screen uses to query and change state; the implementation from
     * createDataRequests resolves every read against ApplicationState and sends every change to a
     * reducer or a state setter.
     */
    public interface ModelChoiceDataRequest {

        IxtetoProductType getProductType();

        boolean isBeginnerMode();

        void setBeginnerMode(boolean beginnerMode);

        boolean isBurstShootingToDynamicTrack();

        /**
         * Rules differ between EVO and other products; see the implementation in
         * createDataRequests.
         */
        boolean isTimelapseRecordingToDynamicTrack();

        void saveTrackingStatus(boolean isTracking);

        VisualSettingInfoData getVisualSettingInfoData();

        void setSettingStatus(VisualSettingSwitchblade type, boolean isTurnOn);

        /**
         * Zero when no horizontal speed is known.
         */
        float getHorizontalSpeed();

        void switchSpeedModeToStandard(ModuleType moduleType, boolean refreshState, boolean force);

        void makeCameraStatusIdle();

        DroneType getDroneType();

        ApplicationState getApplicationState();
    }
}
