/*
 * Turns XT705 camera and Evo gimbal callbacks into shared state updates and calls on the
 * registered camera UIs. Each camera-info frame is written into ApplicationState and CameraState,
 * sends PresenterManager notifications only for watched values that changed, and is then passed to
 * the camera reducer. Card and gimbal events reach the UIs through Runnables posted on mHandler,
 * so the UI work runs after the callback returns. Values read at event time are captured before
 * posting. The SD card state stored by camera-info frames is what the card-event handler uses as
 * the previous state when it decides on automatic save-location switches.
 */
package com.ixteto.modelblib.lib.presenter.camera;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CardShowState;
import android.util.Pair;

import com.ixteto.common.camera.XT705.XT705CameraInfo;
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
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XT705DataExecutor;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.CameraState;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.Set;

/**
 * One listener object serves every callback interface listed here, and all of them share the two
 * state objects and the UI set held by CameraBaseListener.
 */
public class CameraXT705ListenerEvoExecutor extends CameraBaseListener implements
        XT705DataExecutor.CameraInfoListener, EvoDataExecutor.EvoGimbalAngleInfoListener,
        XT705DataExecutor.OnSettingChangedListener,
        XT705DataExecutor.FlashCardStateListener,
        XT705DataExecutor.AfCenterChangeListener, XT705DataExecutor.MotionDelayChangeListener,
        XT705DataExecutor.PhotoExposureListener, EvoDataExecutor.DynamicTrackReportListener {

    public CameraXT705ListenerEvoExecutor(CameraState cameraState, ApplicationState applicationState, Set<CameraPresenter.CameraUi> UiSet) {
        super(cameraState, applicationState, UiSet);
    }

    @Override
    public void onChange(final XT705CameraInfo info) {
        // Both FOV axes are compared exactly. If either differs, both are overwritten and a single
        // CAMERA_FOV_CHANGE notification is sent.
        if (!(info.getVerticalFOV() == applicationState.getVFOV() && info.getHorizontalFOV() == applicationState.getHFOV())) {
            IxtetoLog.debug_i("FovChanged", "app vFov=" + applicationState.getVFOV() + " hFov=" + applicationState.getHFOV() + " ,info vFov =" + info.getVerticalFOV() + " hFov=" + info.getHorizontalFOV());
            applicationState.setVFOV(info.getVerticalFOV());
            applicationState.setHFOV(info.getHorizontalFOV());
            PresenterManager.instance().notification(NotificationType.CAMERA_FOV_CHANGE);
        }
        if (info.getPhotoIntervalMin() != applicationState.getPhotoIntervalMin()) {
            applicationState.setPhotoIntervalMin(info.getPhotoIntervalMin());
            PresenterManager.instance().notification(NotificationType.PHOTO_INTERVAL_MIN);
        }
        // A zero pixel size or focal length counts as not reported: it neither marks a change nor
        // overwrites the stored value. For example, with a stored focal length of 24, a frame
        // reporting 0 keeps 24 and sends nothing, while a frame reporting 35 stores 35 and
        // notifies. The flag must be computed before the setters below, because afterwards the
        // values would always compare equal.
        boolean isFocalChanged = (info.getPixelSize() != 0 && info.getPixelSize() != applicationState.getPixelSize()) || (info.getFocalLength() != 0 && info.getFocalLength() != applicationState.getFocalLength()) ;
        if (info.getPixelSize() != 0) {
            applicationState.setPixelSize(info.getPixelSize());
        }
        if (info.getFocalLength() != 0) {
            applicationState.setFocalLength(info.getFocalLength());
        }

        if (isFocalChanged) {
            PresenterManager.instance().notification(NotificationType.CAMERA_PIXEL_SIZE_FOCAL_LENGTH_CHANGE);
        }
        // From here on, fields are overwritten on every frame with no change check and no
        // notification.
        applicationState.setMediaMode(info.getMediaMode());
        applicationState.setWorkState(info.getWorkState());
        applicationState.setFlashCardState(info.getMMCState());
        /** 外部储存剩余空间 */
        applicationState.setFlashFreeSpace(info.getMMCFreeSpace() * 1024 * 1024);
        // Like the flash value above, the SD free space is multiplied by 1024 * 1024 before it is
        // stored, so a reported 2 is stored as 2097152.
        applicationState.setSDCardFreeSpace(info.getSDcardFreeSpace() * 1024 * 1024);
        /** 视频录像时长 */
        applicationState.setCurrentRecordTime(info.getCurrentRecordTime());
        // onChange(SDCardState) reads this value as the previous card state when a card event
        // arrives, before its posted check runs.
        applicationState.setSDCardState(info.getSDCardState());
        // The record time goes to both ApplicationState (above) and CameraState, so readers of
        // either one see the same value.
        mCameraState.setCurrentRecordTime(info.getCurrentRecordTime());

        mCameraState.setTotalTimeCanRecord(info.getTotalTimeCanRecord());

        // A new CipherBean is built from the three cipher fields on every frame.
        applicationState.setCipherBean(new CipherBean(info.getCipherState(), info.getCipherCurrent(), info.getCipherTotal()));

        // The reducer is notified only after every state write above has been made for this frame.
        mICameraReducer.notifyCameraInfo(info);
    }

    @Override
    public void onChange(EvoAngleInfo angleInfo) {
        // Pitch is rounded to a whole number with Math.round, so 12.5 becomes 13 and -12.5 becomes
        // -12. The rest of the angle info is not read.
        final int pitch = Math.round(angleInfo.getPitch());
        // Only a change in the rounded pitch is passed on, so movement within the same rounded
        // value produces no UI post or reducer call.
        if (pitch != mCameraState.getGimbalAngle()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (BaseUiController.Ui ui : mUIs) {
                        // Because of the else-if, a UI implementing both gimbal interfaces gets
                        // only the CameraGimbalUi call.
                        if (ui instanceof CameraPresenter.CameraGimbalUi) {
                            ((CameraPresenter.CameraGimbalUi) ui).notifyGimbalAngle(pitch);
                        } else if (ui instanceof CameraPresenter.GimbalAdjustUi) {
                            ((CameraPresenter.GimbalAdjustUi)ui).notifyGimbalAngle(pitch);
                        }

                    }
                }
            });
            // The stored angle is updated after the post. The Runnable uses the captured pitch, so
            // it does not depend on when it runs.
            mICameraReducer.notifyGimbalAngle(pitch);
            mCameraState.setGimbalAngle(pitch);
        }
    }

    @Override
    public void onChange(SettingEvent settingEvent) {
        // The event's contents are not read. Any setting change asks the reducer for fresh state
        // info.
        mICameraReducer.getStateInfo();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.CameraGeneralUi) {
                        ((CameraPresenter.CameraGeneralUi) ui).onParamsChanged();
                        // Only the first CameraGeneralUi in the set gets onParamsChanged.
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onChange(final SDCardState sdCardState) {
        // This is read on the calling thread before posting. A camera-info frame that arrives
        // before the Runnable runs can therefore not change the baseline used for this event.
        final SDCardState previousSDCardState = applicationState.getSDCardState();
        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    // While the heartbeat is not normal this UI is skipped, and the loop goes on
                    // to look for another CameraPhotoVideoUi.
                    if (!mCameraState.isCameraHeartBeatNormal()) {
                        continue;
                    }
                    CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = (CameraPresenter.CameraPhotoVideoUi) ui;
                    // At most one UI reaches this point because of the break below, so
                    // updateCardState runs at most once per event.
                    CardShowState getPathMessage = mCameraState.updateCardState(sdCardState);
                    cameraPhotoVideoUi.showSDCardStateUi(getPathMessage, applicationState.getImagePath(), true);
                    cameraPhotoVideoUi.updateSaveLocation(applicationState.getSaveLocation(), true);
                    cameraPhotoVideoUi.showSDCardState(sdCardState);
                    // Compared against the card state read when this event arrived. Both switch
                    // checks read that previous card state.
                    if (previousSDCardState != sdCardState) {
                        /*
                         * 如果从无卡模式变成有卡模式，并且当前不在录像中就自动切换存储介质(当前存储介质 不是外置卡)
                         */
                        if (applicationState.getWorkState() == WorkState.IDLE) {
                            /*
                             * 如果无卡改为低速卡或者普通卡就切换存储介质
                             */
                            if (applicationState.getSaveLocation() != SaveLocation.SD_CARD && previousSDCardState == SDCardState.NO_CARD //无卡变有卡  切换到外置
                                    && (sdCardState == SDCardState.CARD_READY  //普通卡
                                    || sdCardState == SDCardState.LOW_SPEED_CARD)) {//低速卡
                                // For example, saving to flash, previous NO_CARD, new CARD_READY
                                // and work state IDLE switches saving to the SD card. The same
                                // insertion while the work state is not IDLE switches nothing.
                                cameraPhotoVideoUi.notifySwitchSaveLocation(SaveLocation.SD_CARD);
                            }
                        }
                        /*
                         * 当前的切换的存储介质是外置，拔出的是外置卡就切换到内置卡保存
                         */
                        if (applicationState.getSaveLocation() == SaveLocation.SD_CARD && previousSDCardState != SDCardState.NO_CARD
                                && (sdCardState == SDCardState.NO_CARD)) {
                            // This removal switch is not gated on the work state. For example,
                            // saving to SD, previous CARD_READY, new NO_CARD switches saving to
                            // flash even while busy.
                            cameraPhotoVideoUi.notifySwitchSaveLocation(SaveLocation.FLASH_CARD);
                        }
                        // The stored state is written here only when a changed state reached a
                        // handled UI; otherwise the next camera-info frame sets it.
                        applicationState.setSDCardState(sdCardState);
                    }
                    break;
                }
            }
            // Every CameraGeneralUi is notified whether or not a photo/video UI was handled or the
            // heartbeat was normal.
            for (CameraPresenter.CameraUi ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraGeneralUi) {
                    ((CameraPresenter.CameraGeneralUi) ui).cameraStateChange();
                }
            }
        });
        /*
         * 拔出SD 为并且为卡错误时候通知相册销毁
         */
        if (sdCardState == SDCardState.CARD_ERROR || sdCardState == SDCardState.NO_CARD) {
            // On a card error or removal, every AlbumUi is told to close, in its own post queued
            // after the main one.
            mHandler.post(() -> {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.AlbumUi) {
                        ((CameraPresenter.AlbumUi) ui).showAlbumDestroyUi();
                    }
                }
            });
        }
        if (sdCardState == SDCardState.CARD_ERROR || sdCardState == SDCardState.NO_CARD) {
            // A separate post tells every media-player UI to use the flash card. It is queued
            // after the album post above.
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
    public void onChange(final MMCState mmcState, boolean inserted) {
        // Unlike the SD path, this makes no transition check and no save-location switch. It only
        // refreshes the card display and the general UIs.
        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    if (!mCameraState.isCameraHeartBeatNormal()) {
                        continue;
                    }
                    CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = (CameraPresenter.CameraPhotoVideoUi) ui;
                    // The state is passed through MMCState.find on its value before it is given to
                    // updateCardState.
                    CardShowState getPathMessage = mCameraState.updateCardState(MMCState.find(mmcState.getValue()));
                    cameraPhotoVideoUi.showFlashCardStateUi(getPathMessage, applicationState.getImagePath(), true);
                    break;
                }
            }
            for (CameraPresenter.CameraUi ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraGeneralUi) {
                    ((CameraPresenter.CameraGeneralUi) ui).cameraStateChange();
                }
            }
        });
        /*
         * 如果从当前是内置卡，并且为卡错误时候通知相册销毁
         */
        if (mmcState == MMCState.CARD_ERROR) {
            // Only CARD_ERROR closes the album, and the break below limits this to the first
            // AlbumUi, whereas the SD path notifies all of them.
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
    public void onChange(boolean isCentral) {
        // Only a true value acts. The codec presenter is looked up from PresenterManager and cast
        // to show the AF center.
        if (isCentral) {
            CodecPresenter codecPresenter = (CodecPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CODEC);
            codecPresenter.getCodecReducer().showAFCenter();
        }
    }

    @Override
    public void onChange(MotionDelayShot motionDelayShot) {
        // The motion-delay object is forwarded unchanged as the notification payload.
        PresenterManager.instance().notification(NotificationType.CAMERA_MOTION_DELAY, motionDelayShot);
    }

    @Override
    public void onChange(boolean result, String message) {
        // Only the result flag goes into the notification; the message is not passed on.
        PresenterManager.instance().notification(NotificationType.CAMERA_PHOTO_EXPOSURE, result);
    }

    @Override
    public void onChange(Pair<List<TrackingGoalArea>, Boolean> listBooleanPair) {

    }
}
