/*
 * Sends a shutter-speed command to the camera on a background runnable. On a true result it writes
 * the speed and a display string into the CAMERA_SHUTTER modes entry. A successful change then
 * issues a PHOTO_TIMELAPSE command through a new PhotoTimelapseCmdReducer, using the smallest
 * interval the camera reports. Whatever the outcome, the option list is rebuilt with the current
 * speed selected and the UIs are notified with the result.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class CameraShutterCmdReducer extends CameraCmdReducer {

    public CameraShutterCmdReducer(CameraStateManager mCameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(mCameraStateManager, uis, applicationState);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera ixtetoBaseCamera, final CameraCmdData cmdData) {
        final Object value = cmdData.getValue();
        // Any value other than a ShutterSpeed returns before the base class is called, so nothing
        // is sent.
        if (!(value instanceof ShutterSpeed)) {
            return;
        }

        super.sendCameraCmd(ixtetoBaseCamera, cmdData);
        new IOUiRunnable<Boolean>() {
            // Set in generateObservable and read later by onNext and onError.
            private CameraCmdModeEnum type;
            private ShutterSpeed speed;

            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cmdData.getType();
                speed = (ShutterSpeed) value;
                return cameraAndRange.setShutter(speed);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    String para;
                    // For the display string, a value containing s loses its last character and
                    // gains a double quote, so 2s becomes 2"; any other value is shown as a
                    // fraction, so 250 becomes 1/250.
                    if (speed.getValue().contains("s")) {
                        para = speed.getValue().substring(0, speed.getValue().length() - 1) + "\"";
                    } else {
                        para = "1/" + speed.getValue();
                    }

                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    mCameraStateManager.getCameraModesData().get(index).setParameter(speed.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(para);
                    notifyModesUI(index);

                    // Pick the smallest valid timelapse interval, capped at 60
                    List<PhotoTimelapseInterval> interval = cameraAndRange.getPhotoTimelapseInterval();
                    // With reported intervals 5, 10 and 30 the loop ends at 5; an empty list, or
                    // one holding only UNKNOWN, leaves 60.
                    int time = 60;
                    for (PhotoTimelapseInterval intervalItem : interval) {
                        if (intervalItem != PhotoTimelapseInterval.UNKNOWN) {
                            Integer data = Integer.valueOf(intervalItem.value20());
                            if (time > data) {
                                time = data;
                            }
                        }
                    }

                    // The follow-up reducer shares this reducer's state manager, UIs and
                    // application state, so its own result handling updates the same modes list;
                    // the interval is looked up by its string form.
                    PhotoTimelapseCmdReducer photoTimelapseCmdReducer = new PhotoTimelapseCmdReducer(mCameraStateManager, uis, applicationState);
                    CameraCmdData cameraCmdData = new CameraCmdData();
                    cameraCmdData.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                    cameraCmdData.setValue(PhotoTimelapseInterval.find(time +""));
                    photoTimelapseCmdReducer.sendCameraCmd(ixtetoBaseCamera, cameraCmdData);
                }

                // Runs for both results, so the option list shows the stored speed whether or not
                // it changed.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();

    }


    /**
     * Builds the shutter options from the speeds cameraAndRange reports after the base class's
     * range step. Only the entries whose parameter equals the current CAMERA_SHUTTER parameter are
     * marked selected, and the list is stored in the state manager.
     */
    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum modeEnum) {
        applicationState.getMediaMode();
        String modeStr = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER)).getParameter();
        mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE)).getParameter();

        super.getCameraModeParaRange(ixtetoBaseCamera, modeEnum);
        List<ShutterSpeed> cameraShutterSpeedList = cameraAndRange.getCameraShutterSpeed();
        List<CameraSettingData> modeParaList = CameraSettingUtil.getCameraShutterRange(cameraShutterSpeedList);
        for (CameraSettingData paraData : modeParaList) {
            if (TextUtils.equals(paraData.getParameter(), modeStr)) {
                paraData.setSelected(true);
            } else {
                paraData.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(modeParaList);
    }
}
