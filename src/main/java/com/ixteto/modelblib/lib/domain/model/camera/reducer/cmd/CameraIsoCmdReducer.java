/*
 * Sets the camera's ISO and, once the camera accepts it, writes the ISO value's string into the
 * CAMERA_ISO row of the shared modes list as both the parameter and the UI text. After success,
 * failure or error, getCameraModeParaRange builds the option list from the ISO range
 * cameraAndRange reports, marks the stored value as selected, and notifyModeParaUI sends it with
 * the result flag. Both callbacks pass the original camera argument to the range step.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.CameraISO;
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

public class CameraIsoCmdReducer extends CameraCmdReducer {

    public CameraIsoCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> set) {
        super(cameraStateManager, set);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera camera, final CameraCmdData cameraCmdData) {
        Object value = cameraCmdData.getValue();
        // Values that are not a CameraISO, null included, end the call before anything is sent to
        // the camera.
        if (!(value instanceof CameraISO))
            return;
        super.sendCameraCmd(camera, cameraCmdData);
        new IOUiRunnable<Boolean>() {
            private CameraCmdModeEnum type;
            private CameraISO iso;

            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cameraCmdData.getType();
                iso = (CameraISO) value;
                return cameraAndRange.setISO(iso);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
                    // No index check is made, so the CAMERA_ISO row must exist in the modes list
                    // before this update.
                    mCameraStateManager.getCameraModesData().get(index).setParameter(iso.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(iso.getValue());
                    notifyModesUI(index);
                }
                // This runs on failure too, so the options show the stored ISO, not the rejected
                // one.
                getCameraModeParaRange(camera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getCameraModeParaRange(camera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }

    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera camera, CameraCmdModeEnum type) {
        super.getCameraModeParaRange(camera, type);
        // The base range step runs first; this list, built from the ISO values the camera reports,
        // then replaces the para data.
        List<CameraSettingData> list = CameraSettingUtil.getCameraIsoRange(cameraAndRange.getCameraISO());
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);
        // This read has the same precondition: the CAMERA_ISO row must be present, or get throws.
        String camera_iso = mCameraStateManager.getCameraModesData().get(index).getParameter();
        for (CameraSettingData d : list) {
            // The entry equal to the stored ISO string is selected and all others are cleared.
            if (TextUtils.equals(d.getParameter(), camera_iso)) {
                d.setSelected(true);
            } else {
                d.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(list);
    }
}
