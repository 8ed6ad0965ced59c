/*
 * Sets the camera's exposure mode, then updates the shared state when the camera accepts it. The
 * CAMERA_EXPOSURE_MODE row takes its parameter, parameter UI text and item UI text from the
 * CameraSettingUtil entry whose parameter equals the mode's value20(). Choosing Manual broadcasts
 * EXPOSURE_MODE_IS_MANUAL through PresenterManager, and every accepted mode is recorded in
 * ApplicationState. In all outcomes, getCameraModeParaRange rebuilds the options from the modes
 * cameraAndRange reports, with the stored parameter marked as selected, and notifyModeParaUI sends
 * them.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class CameraExposureModeCmdReducer extends CameraCmdReducer {

    public CameraExposureModeCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> set, ApplicationState applicationState) {
        super(cameraStateManager, set, applicationState);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera camera, final CameraCmdData cameraCmdData) {
        Object value = cameraCmdData.getValue();
        // Values that are not an ExposureMode, null included, return before the base call.
        if (!(value instanceof ExposureMode))
            return;
        super.sendCameraCmd(camera, cameraCmdData);
        new IOUiRunnable<Boolean>() {
            private CameraCmdModeEnum type;
            private ExposureMode exposureMode;

            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cameraCmdData.getType();
                exposureMode = (ExposureMode) value;
                return cameraAndRange.setExposureMode(exposureMode);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> list = CameraSettingUtil.getCameraExposureMode();
                    for (CameraSettingData d : list) {
                        // The lookup key is value20(); it must equal an entry's parameter string
                        // for the row's three UI fields to be replaced.
                        if (TextUtils.equals(d.getParameter(), exposureMode.value20())) {
                            int modesIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                            if (modesIndex != -1 && modesIndex < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(exposureMode.value20());
                                mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(d.getParameterUiStr());
                                mCameraStateManager.getCameraModesData().get(modesIndex).setItemUiStr(d.getItemUiStr());
                                notifyModesUI(modesIndex);
                            }
                            // The break sits outside the bounds check, so the first match ends the
                            // scan even when the row could not be updated.
                            break;
                        }
                    }

                    // The Manual check and the ApplicationState update run on every success,
                    // whether or not a list entry matched.
                    if (exposureMode == ExposureMode.Manual) {
                        PresenterManager.instance().notification(NotificationType.EXPOSURE_MODE_IS_MANUAL);
                    }

                    applicationState.setExposureMode(exposureMode);
                }
                // The success path passes the camera and the error path passes null; this class's
                // override only forwards the argument to the base method.
                getCameraModeParaRange(camera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getCameraModeParaRange(null, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }

    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera camera, CameraCmdModeEnum type) {
        super.getCameraModeParaRange(camera, type);
        // The options are built from the exposure modes cameraAndRange currently reports, so only
        // modes the camera offers are listed.
        List<CameraSettingData> list = CameraSettingUtil.getCameraExposureModeRange(cameraAndRange.getCameraExposureMode());
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
        // A missing row returns before setCameraModeParaData, so the previous para data stays and
        // is what notifyModeParaUI then sends.
        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
            return;
        String camera_exposure_mode = mCameraStateManager.getCameraModesData().get(index).getParameter();
        for (CameraSettingData d : list) {
            // The entry equal to the stored mode is selected and all others are cleared, so a
            // rejected mode never appears selected.
            if (TextUtils.equals(d.getParameter(), camera_exposure_mode)) {
                d.setSelected(true);
            } else {
                d.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(list);
    }
}
