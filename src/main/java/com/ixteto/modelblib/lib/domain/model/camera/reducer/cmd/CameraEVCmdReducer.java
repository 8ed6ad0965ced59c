/*
 * Sets the camera's exposure compensation and, once the camera accepts it, writes the value's
 * string into the CAMERA_EV row of the shared modes list as both the parameter and the UI text,
 * with no lookup table. After success, failure or error, getCameraModeParaRange rebuilds the fixed
 * compensation range with the stored value marked as selected, and notifyModeParaUI sends it with
 * the result flag.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class CameraEVCmdReducer extends CameraCmdReducer {

    public CameraEVCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> set) {
        super(cameraStateManager, set);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera camera, final CameraCmdData cameraCmdData) {
        Object value = cameraCmdData.getValue();
        // Values that are not an ExposureCompensation, null included, end the call before anything
        // is sent.
        if (!(value instanceof ExposureCompensation))
            return;
        super.sendCameraCmd(camera, cameraCmdData);
        new IOUiRunnable<Boolean>() {
            private ExposureCompensation compensation;
            private CameraCmdModeEnum type;

            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cameraCmdData.getType();
                compensation = (ExposureCompensation) value;
                return cameraAndRange.setExposure(compensation);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                    // A missing CAMERA_EV row returns from onNext early. That skips the list
                    // rebuild and notifyModeParaUI, so the UI gets no para update on this path.
                    if (index == -1 || index >= mCameraStateManager.getCameraModesData().size()) {
                        return;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameter(compensation.getValue());
                    // The same string serves as the UI text, because compensation values have no
                    // separate display mapping here.
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(compensation.getValue());
                    notifyModesUI(index);
                }
                getCameraModeParaRange(null, type);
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
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
        // If the row is missing, camera_ev is null, and TextUtils.equals then selects only entries
        // whose parameter is also null.
        String camera_ev = index == -1 || index >= mCameraStateManager.getCameraModesData().size()
                ? null : mCameraStateManager.getCameraModesData().get(index).getParameter();
        // The range is a fixed list that does not depend on what the camera reports, and the base
        // range step is not called.
        List<CameraSettingData> list = CameraSettingUtil.getExposureCompensationRange();
        for (CameraSettingData c : list) {
            if (TextUtils.equals(c.getParameter(), camera_ev)) {
                c.setSelected(true);
            } else {
                c.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(list);
    }
}
