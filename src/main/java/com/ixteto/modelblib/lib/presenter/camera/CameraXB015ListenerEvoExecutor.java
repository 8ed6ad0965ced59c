/*
 * Mirrors XB015 camera reports into shared state and the registered camera UIs, with camera info,
 * gimbal pitch, setting changes and SD card state each arriving through an onChange overload
 * chosen by argument type. State writes and reducer calls run at once on the calling thread. Every
 * UI callback is posted to mHandler and runs later, reading the UI set and state at that time. The
 * gimbal handler drops repeats by comparing against the angle stored on the previous call.
 */
package com.ixteto.modelblib.lib.presenter.camera;

import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.xb015.XB015CameraInfo;
import com.ixteto.common.gimbal.evo.EvoAngleInfo;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.EvoDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XB015DataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.CameraState;

import java.util.Set;

public class CameraXB015ListenerEvoExecutor extends CameraBaseListener implements XB015DataExecutor.CameraInfoListener, EvoDataExecutor.EvoGimbalAngleInfoListener, XB015DataExecutor.OnSettingChangedListener {

    public CameraXB015ListenerEvoExecutor(CameraState cameraState, ApplicationState applicationState, Set<CameraPresenter.CameraUi> uis) {
        super(cameraState, applicationState, uis);
    }

    @Override
    public void onChange(XB015CameraInfo cameraInfo) {
        // The shared flight-data singleton keeps the latest info so code outside this listener can
        // read it.
        EvoFlightData.getInstance().setXb015CameraInfo(cameraInfo);
        // Record time goes to both the application state and the camera state before the reducer
        // sees the info.
        applicationState.setCurrentRecordTime(cameraInfo.getCurrentRecordTime());
        mCameraState.setCurrentRecordTime(cameraInfo.getCurrentRecordTime());
        mCameraState.setTotalTimeCanRecord(cameraInfo.getTotalTimeCanRecord());
        mICameraReducer.notifyCameraInfo(cameraInfo);
    }

    @Override
    public void onChange(EvoAngleInfo gimbalAngleInfo) {
        // Math.round rounds half up, so 12.5 becomes 13 and -12.5 becomes -12; a repeat of the
        // stored whole-degree value returns early and posts nothing.
        final int pitch = Math.round(gimbalAngleInfo.getPitch());
        if (pitch == mCameraState.getGimbalAngle()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.CameraGimbalUi) {
                        ((CameraPresenter.CameraGimbalUi) ui).notifyGimbalAngle(pitch);
                        // Only the first gimbal UI gets the angle, while every mode parameter UI
                        // below is told.
                        break;
                    }
                }

                for (BaseUiController.Ui ui : mUIs) {
                    if (ui instanceof CameraPresenter.CameraModeParaUi) {
                        ((CameraPresenter.CameraModeParaUi) ui).notifyItemDataChange(CameraCmdModeEnum.GIMBAL_ANGLE, pitch);
                    }
                }
            }
        });
        // Stored right after posting, before the runnable runs, so the next event already compares
        // against this pitch.
        mCameraState.setGimbalAngle(pitch);
    }

    @Override
    public void onChange(SettingEvent settingEvent) {
        // The event's fields are not read; any setting change makes the reducer refetch state info
        // and the first general UI reload its parameters.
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
        // Stored before posting, so the posted code and other readers see the new card state.
        applicationState.setSDCardState(sdCardState);
        mHandler.post(() -> {
            for (BaseUiController.Ui ui : mUIs) {
                if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                    // Only the first photo/video UI is considered, and nothing is shown when the
                    // heartbeat is not normal; the loop breaks either way.
                    if (mCameraState.isCameraHeartBeatNormal()) {
                        ((CameraPresenter.CameraPhotoVideoUi) ui).showSDCardStateUi(mCameraState.updateCardState(sdCardState), applicationState.getImagePath(), true);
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

        // A missing or failed card closes the first album UI, in a runnable queued after the one
        // above.
        if (sdCardState == SDCardState.CARD_ERROR || sdCardState == SDCardState.NO_CARD) {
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
}
