/*
 * Relays XT709 camera and Evo gimbal callbacks into the shared ApplicationState and CameraState
 * and on to the registered UIs. Periodic camera info is written straight into state on the calling
 * thread, and a notification is sent through PresenterManager only when a watched value really
 * changes. Card-state, setting and gimbal-angle events reach UIs inside runnables posted to
 * mHandler. Those runnables walk the inherited mUIs set and pick out UIs by interface type. The SD
 * card handler keeps its own last-handled state so it can spot insert and remove transitions and
 * ask the photo/video UI to move the save location.
 */
package com.ixteto.modelblib.lib.presenter.camera;

import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.xt709.XT709CameraInfo;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.modelblib.lib.domain.model.setting.bean.CipherBean;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XT709DataExecutor;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.CameraState;
import com.ixteto.util.log.IxtetoLog;

import java.util.Set;

/**
 * Implements one listener interface per device event kind, so each overloaded onChange is picked
 * by the argument type of the event.
 */
public class CameraXT709ListenerEvoExecutor extends CameraBaseListener
        implements XT709DataExecutor.CameraInfoListener, EvoDataExecutor.EvoGimbalAngleInfoListener, XT709DataExecutor.OnSettingChangedListener,
        XT709DataExecutor.AfCenterChangeListener, XT709DataExecutor.MotionDelayChangeListener, XT709DataExecutor.TemperatureAlarmListener,
        XT709DataExecutor.PhotoExposureListener, XT709DataExecutor.FlashCardStateListener {
    // SD card state last handled by the card-state handler; the periodic camera info does not touch it.
    private SDCardState mLastSDCardState;

    public CameraXT709ListenerEvoExecutor(CameraState cameraState, ApplicationState applicationState, Set<CameraPresenter.CameraUi> cameraUiSet){
        super(cameraState, applicationState, cameraUiSet);
        // Seeds the last-handled SD state from the application state, so the first SD event is
        // compared against a known value rather than null.
        mLastSDCardState = applicationState.getSDCardState();
    }

    @Override
    public void onChange(XT709CameraInfo xt709CameraInfo) {

        // Both angles are stored together and a single CAMERA_FOV_CHANGE is sent, even when only
        // one of them differs.
        if (xt709CameraInfo.getVerticalFOV() != applicationState.getVFOV() ||
                xt709CameraInfo.getHorizontalFOV() != applicationState.getHFOV()) {
            IxtetoLog.debug_i("FovChanged", "app vFov=" + applicationState.getVFOV() + " hFov=" + applicationState.getHFOV() +
                    " ,info vFov =" + xt709CameraInfo.getVerticalFOV() + " hFov=" + xt709CameraInfo.getHorizontalFOV());
            applicationState.setVFOV(xt709CameraInfo.getVerticalFOV());
            applicationState.setHFOV(xt709CameraInfo.getHorizontalFOV());
            PresenterManager.instance().notification(NotificationType.CAMERA_FOV_CHANGE);
        }

        if (xt709CameraInfo.getPhotoIntervalMin() != applicationState.getPhotoIntervalMin()) {
            applicationState.setPhotoIntervalMin(xt709CameraInfo.getPhotoIntervalMin());
            PresenterManager.instance().notification(NotificationType.PHOTO_INTERVAL_MIN);
        }

        boolean pixelOrFocalChanged = false;
        // A zero pixel size or focal length counts as not reported: it neither flags a change nor
        // overwrites the stored value, so a stored size stays as it is when info carries 0.
        if (xt709CameraInfo.getPixelSize() != 0 && xt709CameraInfo.getPixelSize() != applicationState.getPixelSize()) {
            pixelOrFocalChanged = true;
        }
        if (xt709CameraInfo.getFocalLength() != 0 && xt709CameraInfo.getFocalLength() != applicationState.getFocalLength()) {
            pixelOrFocalChanged = true;
        }
        // Nonzero values are stored even when unchanged, after the comparisons above have already
        // read the old values.
        if (xt709CameraInfo.getPixelSize() != 0) {
            applicationState.setPixelSize(xt709CameraInfo.getPixelSize());
        }
        if (xt709CameraInfo.getFocalLength() != 0) {
            applicationState.setFocalLength(xt709CameraInfo.getFocalLength());
        }

        if (pixelOrFocalChanged) {
            PresenterManager.instance().notification(NotificationType.CAMERA_PIXEL_SIZE_FOCAL_LENGTH_CHANGE);
        }
        applicationState.setMediaMode(xt709CameraInfo.getMediaMode());
        applicationState.setWorkState(xt709CameraInfo.getWorkState());
        applicationState.setFlashCardState(xt709CameraInfo.getMMCState());
        // Free space is scaled by 1024 × 1024 in long arithmetic, so a reported 3 becomes 3145728
        // without int overflow.
        applicationState.setFlashFreeSpace(xt709CameraInfo.getMMCFreeSpace() * 1024L * 1024L);
        applicationState.setSDCardFreeSpace(xt709CameraInfo.getSDcardFreeSpace() * 1024L * 1024L);
        applicationState.setCurrentRecordTime(xt709CameraInfo.getCurrentRecordTime());
        applicationState.setSDCardState(xt709CameraInfo.getSDCardState());
        mCameraState.setCurrentRecordTime(xt709CameraInfo.getCurrentRecordTime());

        mCameraState.setTotalTimeCanRecord(xt709CameraInfo.getTotalTimeCanRecord());

        applicationState.setCipherBean(new CipherBean(xt709CameraInfo.getCipherState(), xt709CameraInfo.getCipherCurrent(), xt709CameraInfo.getCipherTotal()));
        // The reducer is handed the raw info last, after every state field has been written.
        mICameraReducer.notifyCameraInfo(xt709CameraInfo);
    }

    @Override
    public void onChange(final EvoAngleInfo evoAngleInfo) {
        // Rounding to a whole degree means the UIs and reducer hear only whole-degree changes; for
        // example 12.4 and 12.6 become 12 and 13, and -12.5 becomes -12.
        final int pitch = Math.round(evoAngleInfo.getPitch());
        if (pitch != mCameraState.getGimbalAngle()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A UI that implements both gimbal interfaces is notified only once, as a
                    // CameraGimbalUi, because of the else-if.
                    for (BaseUiController.Ui ui : mUIs) {
                        if(ui instanceof CameraPresenter.CameraGimbalUi) {
                            ((CameraPresenter.CameraGimbalUi) ui).notifyGimbalAngle(pitch);
                        } else if(ui instanceof CameraPresenter.GimbalAdjustUi) {
                            ((CameraPresenter.GimbalAdjustUi) ui).notifyGimbalAngle(pitch);
                        }
                    }
                }
            });
            // The new angle is stored only after the reducer call; the posted runnable uses the
            // captured pitch, not the stored value.
            mICameraReducer.notifyGimbalAngle(pitch);
            mCameraState.setGimbalAngle(pitch);
        }
    }

    @Override
    public void onChange(final SettingEvent event) {
        // Any setting event triggers a fresh state query before the UI is told that parameters
        // changed.
        mICameraReducer.getStateInfo();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BaseUiController.Ui ui : mUIs) {
                    if(ui instanceof CameraPresenter.CameraGeneralUi) {
                        ((CameraPresenter.CameraGeneralUi) ui).onParamsChanged();
                        // Only the first CameraGeneralUi found is notified.
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onChange(final SDCardState state) {
        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mUIs) {
                if(ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    // If the heartbeat is not normal, nothing is shown and the last-handled state
                    // stays unchanged, so the transition is checked again on a later event.
                    if(mCameraState.isCameraHeartBeatNormal()) {
                        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = (CameraPresenter.CameraPhotoVideoUi) ui;
                        cameraPhotoVideoUi.showSDCardStateUi(mCameraState.updateCardState(state), applicationState.getImagePath(),true);
                        cameraPhotoVideoUi.showSDCardState(state);
                        // The comparisons below must see the previously handled SD card state, so
                        // the new state is stored last. It is stored only on this path, when a
                        // photo/video UI exists and the heartbeat is normal.
                        SDCardState previousState = mLastSDCardState;
                        if (previousState != state) {
                            /*
                                If the camera is in working state, the storage position will not be switched to the sdcard as its state changes.
                             */
                            if (applicationState.getWorkState() == WorkState.IDLE) {
                                // Example: idle, saving to flash, previous NO_CARD, new
                                // CARD_READY, so the UI is asked to switch to SD_CARD.
                                if (applicationState.getSaveLocation() != SaveLocation.SD_CARD
                                        && previousState == SDCardState.NO_CARD
                                        && (state == SDCardState.CARD_READY || state == SDCardState.LOW_SPEED_CARD)) {
                                    cameraPhotoVideoUi.notifySwitchSaveLocation(SaveLocation.SD_CARD);
                                }
                            }
                            // Falling back to flash does not depend on the work state. Any
                            // previous state other than NO_CARD counts, so CARD_ERROR going to
                            // NO_CARD also switches while saving to SD_CARD.
                            if (applicationState.getSaveLocation() == SaveLocation.SD_CARD
                                    && previousState != SDCardState.NO_CARD
                                    && state == SDCardState.NO_CARD) {

                                cameraPhotoVideoUi.notifySwitchSaveLocation(SaveLocation.FLASH_CARD);
                            }
                            applicationState.setSDCardState(state);
                            mLastSDCardState = state;
                        }
                        break;
                    }
                }
            }
            // Every CameraGeneralUi is told about the state change, whether or not the heartbeat
            // is normal.
            for (BaseUiController.Ui ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraGeneralUi) {
                    ((CameraPresenter.CameraGeneralUi)ui).cameraStateChange();
                }
            }
        });

        // A card error or removal closes every album UI, and a separate post below moves every
        // album player to flash.
        if (state == SDCardState.CARD_ERROR || state == SDCardState.NO_CARD) {

            mHandler.post(() -> {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.AlbumUi) {
                        ((CameraPresenter.AlbumUi)ui).showAlbumDestroyUi();
                    }
                }
            });
        }

        if (state == SDCardState.CARD_ERROR || state == SDCardState.NO_CARD) {
            mHandler.post(() -> {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.AlbumMediaPlayerUi) {
                        ((CameraPresenter.AlbumMediaPlayerUi)ui).notifySwitchSaveLocation(SaveLocation.FLASH_CARD);
                    }
                }
            });
        }
    }

    @Override
    public void onChange(final MMCState state, boolean isFirstLoad) {
        mHandler.post(() -> {

            for (BaseUiController.Ui ui : mUIs) {
                if(ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    if(mCameraState.isCameraHeartBeatNormal()) {
                        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = (CameraPresenter.CameraPhotoVideoUi) ui;
                        // Only the first photo/video UI is updated, and only while the heartbeat
                        // is normal; flash card changes never move the save location.
                        cameraPhotoVideoUi.showFlashCardStateUi(mCameraState.updateCardState(state), applicationState.getImagePath(), true);
                        break;
                    }
                }
            }

            for (BaseUiController.Ui ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraGeneralUi) {
                    ((CameraPresenter.CameraGeneralUi)ui).cameraStateChange();
                }
            }
        });

        // Unlike the SD path, only CARD_ERROR closes the album, and only the first AlbumUi found
        // is closed.
        if(state == MMCState.CARD_ERROR) {
            mHandler.post(() -> {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.AlbumUi) {
                        ((CameraPresenter.AlbumUi)ui).showAlbumDestroyUi();
                        break;
                    }
                }
            });
        }
    }

    @Override
    public void onChange(boolean showCenter) {
        // Only true has an effect: the AF center is shown through the codec reducer. The cast
        // requires the presenter registered as CODEC to be a CodecPresenter.
        if (showCenter) {
            ((CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC)).getCodecReducer().showAFCenter();
        }
    }

    @Override
    public void onChange(MotionDelayShot motionDelayShot) {
        PresenterManager.instance().notification(NotificationType.CAMERA_MOTION_DELAY, motionDelayShot);
    }

    @Override
    public void onChange(boolean active, String id) {
        PresenterManager.instance().notification(NotificationType.CAMERA_PHOTO_EXPOSURE, active);
    }

    @Override
    public void onChange(IrTempetureWarningParams params) {
        PresenterManager.instance().notification(NotificationType.CAMERA_IR_TEMPERATURE_ALARM, params);
    }
}
