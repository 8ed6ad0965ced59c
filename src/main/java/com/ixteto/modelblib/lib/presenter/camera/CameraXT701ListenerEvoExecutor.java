/*
 * Applies XT701 camera, gimbal, card, focus, motion delay and exposure reports to the shared
 * application and camera state, and passes them on to the registered UIs, the reducer and
 * PresenterManager notifications. The camera info handler sends change notifications only when the
 * FOV, the minimum photo interval, or a nonzero pixel size or focal length differs from the stored
 * value, then overwrites the other fields on every call. UI work is posted to mHandler, so it runs
 * after the state writes made in the same call. The SD card handler compares the incoming state
 * with the one stored before it posted, to decide whether to propose a new save location.
 */
package com.ixteto.modelblib.lib.presenter.camera;

import android.util.Pair;

import com.ixteto.common.camera.XT701.XT701CameraInfo;
import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.MotionDelayShot;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.modelblib.lib.domain.model.setting.bean.CipherBean;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XT701DataExecutor;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.CameraState;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.Set;

/**
 * Each listener interface supplies one onChange overload; the two overloads taking a boolean
 * differ by parameter count.
 */
public class CameraXT701ListenerEvoExecutor extends CameraBaseListener implements XT701DataExecutor.CameraInfoListener
        , EvoDataExecutor.EvoGimbalAngleInfoListener
        , XT701DataExecutor.OnSettingChangedListener
        , XT701DataExecutor.FlashCardStateListener
        , XT701DataExecutor.AfCenterChangeListener
        , XT701DataExecutor.MotionDelayChangeListener
        , XT701DataExecutor.PhotoExposureListener
        , EvoDataExecutor.DynamicTrackReportListener {
    public CameraXT701ListenerEvoExecutor(CameraState cameraState, ApplicationState applicationState, Set<CameraPresenter.CameraUi> uis) {
        super(cameraState, applicationState, uis);
    }

    @Override
    public void onChange(XT701CameraInfo cameraInfo) {
        // A change on either axis triggers the update; the log prints the stored values first
        // because they are overwritten next.
        if (cameraInfo.getVerticalFOV() != applicationState.getVFOV() || cameraInfo.getHorizontalFOV() != applicationState.getHFOV()) {
            IxtetoLog.debug_i("FovChanged", "app vFov=" + applicationState.getVFOV() + " hFov=" + applicationState.getHFOV() + " ,info vFov =" + cameraInfo.getVerticalFOV() + " hFov=" + cameraInfo.getHorizontalFOV());
            applicationState.setVFOV(cameraInfo.getVerticalFOV());
            applicationState.setHFOV(cameraInfo.getHorizontalFOV());

            // Sent after both FOV values are stored, so receivers read the new pair.
            PresenterManager.instance().notification(NotificationType.CAMERA_FOV_CHANGE);
        }

        if (cameraInfo.getPhotoIntervalMin() != applicationState.getPhotoIntervalMin()) {
            applicationState.setPhotoIntervalMin(cameraInfo.getPhotoIntervalMin());
            PresenterManager.instance().notification(NotificationType.PHOTO_INTERVAL_MIN);
        }
        // The flag is computed before the setters below, because those setters overwrite the
        // values it compares against.
        boolean notify734 = false;

        // A zero pixel size or focal length counts as not reported: it never sets the flag and
        // never replaces the stored value. Example: pixel size 0 and focal length 24 against a
        // stored 35 sets the flag and stores only the 24.
        if ((cameraInfo.getPixelSize() != 0 && cameraInfo.getPixelSize() != applicationState.getPixelSize())
                || (cameraInfo.getFocalLength() != 0 && cameraInfo.getFocalLength() != applicationState.getFocalLength())) {
            notify734 = true;
        }

        if (cameraInfo.getPixelSize() != 0) {
            applicationState.setPixelSize(cameraInfo.getPixelSize());
        }

        if (cameraInfo.getFocalLength() != 0) {
            applicationState.setFocalLength(cameraInfo.getFocalLength());
        }
        if (notify734) {
            PresenterManager.instance().notification(NotificationType.CAMERA_PIXEL_SIZE_FOCAL_LENGTH_CHANGE);
        }


        applicationState.setMediaMode(cameraInfo.getMediaMode());
        applicationState.setWorkState(cameraInfo.getWorkState());
        applicationState.setFlashCardState(cameraInfo.getMMCState());
        // Both free-space values are scaled by 1,048,576; the long literals keep the product in
        // long arithmetic, so 2048 gives 2,147,483,648 instead of wrapping as an int.
        applicationState.setFlashFreeSpace(cameraInfo.getMMCFreeSpace() * 1024L * 1024L);
        applicationState.setSDCardFreeSpace(cameraInfo.getSDcardFreeSpace() * 1024L * 1024L);
        applicationState.setCurrentRecordTime(cameraInfo.getCurrentRecordTime());
        // The SD card state is also written here on every info update. The SD card listener reads
        // it as the previous state when a card event arrives, before its posted check runs.
        applicationState.setSDCardState(cameraInfo.getSDCardState());
        // A new CipherBean is built on every update from the cipher state, current and total.
        applicationState.setCipherBean(new CipherBean(cameraInfo.getCipherState(), cameraInfo.getCipherCurrent(), cameraInfo.getCipherTotal()));

        mCameraState.setCurrentRecordTime(cameraInfo.getCurrentRecordTime());
        mCameraState.setTotalTimeCanRecord(cameraInfo.getTotalTimeCanRecord());
        // The reducer sees the info only after all state fields are written.
        mICameraReducer.notifyCameraInfo(cameraInfo);
    }

    @Override
    public void onChange(EvoAngleInfo gimbalAngleInfo) {
        // The pitch is rounded to whole degrees; an unchanged pitch returns before any UI or state
        // update.
        final int pitch = Math.round(gimbalAngleInfo.getPitch());
        if (pitch == mCameraState.getGimbalAngle()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Every UI is visited without breaking; a UI that is a CameraGimbalUi gets only
                // that call, even if it is also a GimbalAdjustUi.
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.CameraGimbalUi) {
                        ((CameraPresenter.CameraGimbalUi) ui).notifyGimbalAngle(pitch);
                    } else {
                        if (ui instanceof CameraPresenter.GimbalAdjustUi) {
                            ((CameraPresenter.GimbalAdjustUi) ui).notifyGimbalAngle(pitch);
                        }
                    }
                }
            }
        });
        // The reducer and both states are updated at once on this thread, ahead of the posted UI
        // calls; the camera state value is what the next event compares against.
        mICameraReducer.notifyGimbalAngle(pitch);
        mCameraState.setGimbalAngle(pitch);
        applicationState.setGimbalAngle(pitch);
    }

    @Override
    public void onChange(SettingEvent settingEvent) {
        IxtetoLog.d("CameraTest", "701 onChange reduce getStateInfo ");
        // The setting event's contents are ignored; the reducer refetches state info and the first
        // general UI reloads its parameters.
        mICameraReducer.getStateInfo();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.CameraGeneralUi) {
                        ((CameraPresenter.CameraGeneralUi) ui).onParamsChanged();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onChange(SDCardState sdCardState) {
        // Read now, before posting, because the camera info handler also writes this field and may
        // change it before the runnable runs.
        final SDCardState previousSDCardState = applicationState.getSDCardState();

        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    if (mCameraState.isCameraHeartBeatNormal()) {
                        ((CameraPresenter.CameraPhotoVideoUi) ui).showSDCardStateUi(mCameraState.updateCardState(sdCardState), applicationState.getImagePath(), true);
                        ((CameraPresenter.CameraPhotoVideoUi) ui).updateSaveLocation(applicationState.getSaveLocation(), true);
                        ((CameraPresenter.CameraPhotoVideoUi) ui).showSDCardState(sdCardState);

                        // The save-location switches below fire only on a real transition from the
                        // captured state to the new one.
                        if (previousSDCardState != sdCardState) {
                            // Proposes the SD card when the camera is idle, is not already saving
                            // there, and a card appears, for example NO_CARD to CARD_READY or
                            // LOW_SPEED_CARD while saving to flash.
                            if (applicationState.getWorkState() == WorkState.IDLE
                                    && applicationState.getSaveLocation() != SaveLocation.SD_CARD
                                    && previousSDCardState == SDCardState.NO_CARD
                                    && (sdCardState == SDCardState.CARD_READY || sdCardState == SDCardState.LOW_SPEED_CARD)) {
                                ((CameraPresenter.CameraPhotoVideoUi) ui).notifySwitchSaveLocation(SaveLocation.SD_CARD);
                            }

                            // Falls back to flash when the SD card in use as the save location
                            // goes from any other state to NO_CARD; the work state is not checked
                            // in this case.
                            if (applicationState.getSaveLocation() == SaveLocation.SD_CARD
                                    && previousSDCardState != SDCardState.NO_CARD
                                    && sdCardState == SDCardState.NO_CARD) {
                                ((CameraPresenter.CameraPhotoVideoUi) ui).notifySwitchSaveLocation(SaveLocation.FLASH_CARD);
                            }
                            // Stored only on a change and only while the heartbeat is normal;
                            // otherwise the camera info handler keeps this field updated.
                            applicationState.setSDCardState(sdCardState);
                        }
                    }
                    // Only the first photo/video UI is handled, whether or not its heartbeat check
                    // passed.
                    break;
                }
            }
            for (BaseUiController.Ui ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraGeneralUi) {
                    ((CameraPresenter.CameraGeneralUi) ui).cameraStateChange();
                }
            }
        });

        // Every album UI is closed here, not just the first.
        if (sdCardState == SDCardState.CARD_ERROR || sdCardState == SDCardState.NO_CARD) {
            mHandler.post(() -> {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.AlbumUi) {
                        ((CameraPresenter.AlbumUi) ui).showAlbumDestroyUi();
                    }
                }
            });
        }

        // Album media players are pointed at the flash card on the same error or removal.
        if (sdCardState == SDCardState.CARD_ERROR || sdCardState == SDCardState.NO_CARD) {
            mHandler.post(() -> {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.AlbumMediaPlayerUi) {
                        ((CameraPresenter.AlbumMediaPlayerUi) ui).notifySwitchSaveLocation(SaveLocation.FLASH_CARD);
                    }
                }
            });
        }
    }

    @Override
    public void onChange(MMCState flashCardState, boolean isInOrOff) {

        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    // Nothing is shown when the heartbeat is abnormal, and the loop stops at the
                    // first photo/video UI either way.
                    if (mCameraState.isCameraHeartBeatNormal()) {
                        ((CameraPresenter.CameraPhotoVideoUi) ui).showFlashCardStateUi(mCameraState.updateCardState(MMCState.find(flashCardState.getValue())), applicationState.getImagePath(), true);
                    }
                    break;
                }
            }

            for (BaseUiController.Ui ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraGeneralUi) {
                    ((CameraPresenter.CameraGeneralUi) ui).cameraStateChange();
                }
            }
        });

        // Only CARD_ERROR closes the album, and only the first album UI, unlike the SD card path.
        if (flashCardState == MMCState.CARD_ERROR) {
            mHandler.post(() -> {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.AlbumUi) {
                        ((CameraPresenter.AlbumUi) ui).showAlbumDestroyUi();
                        break;
                    }
                }
            });
        }
    }

    @Override
    public void onChange(boolean isInTracking) {
        // Only the start of tracking does anything: the codec presenter is fetched from
        // PresenterManager, cast, and told to show the AF center.
        if (isInTracking) {
            CodecPresenter codecPresenter = (CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC);
            codecPresenter.getCodecReducer().showAFCenter();
        }
    }

    @Override
    public void onChange(MotionDelayShot motionDelayShot) {
        // The motion delay shot is forwarded as the notification payload.
        PresenterManager.instance().notification(NotificationType.CAMERA_MOTION_DELAY, motionDelayShot);
    }

    @Override
    public void onChange(boolean isExposure, String value) {

        // Only the exposure flag is boxed and sent; the value string is not passed on.
        PresenterManager.instance().notification(NotificationType.CAMERA_PHOTO_EXPOSURE, Boolean.valueOf(isExposure));

    }

    @Override
    public void onChange(Pair<List<TrackingGoalArea>, Boolean> list) {

    }
}
