/*
 * Sets the camera's digital zoom scale and copies an accepted value into ApplicationState and into
 * the DIGITAL_ZOOM row of the shared modes list. The command value must be non-null and is cast to
 * Integer before cameraAndRange.setDigitalZoomScale is called on the IO runnable. After any
 * outcome, getCameraModeParaRange builds the option list from the zoom range that cameraAndRange
 * reports, marks the stored parameter as selected, and notifyModeParaUI sends it with the success
 * flag.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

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

public class CameraDigitalZoomCmdReducer extends CameraCmdReducer {

    public CameraDigitalZoomCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> set, ApplicationState applicationState) {
        super(cameraStateManager, set, applicationState);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera camera, final CameraCmdData cameraCmdData) {

        Object value = cameraCmdData.getValue();
        // Only null is filtered out here; the value is cast to Integer later, inside
        // generateObservable.
        if (value == null)
            return;
        super.sendCameraCmd(camera, cameraCmdData);
        new IOUiRunnable<Boolean>() {
            private CameraCmdModeEnum type;
            // iValue keeps the requested scale so onNext can store it and compare it as a string.
            private Integer iValue;

            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cameraCmdData.getType();
                iValue = (Integer) value;
                return cameraAndRange.setDigitalZoomScale((Integer) value);

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // ApplicationState is updated as soon as the camera confirms, before the list
                    // lookup, so it changes even if no setting entry matches.
                    applicationState.setDigitalZoomScale(iValue);
                    List<CameraSettingData> list = CameraSettingUtil.getDigitalZoom();
                    for (CameraSettingData d : list) {
                        // Values are compared as decimal strings: a scale of 2 becomes "2" and
                        // must equal an entry's parameter exactly for the row to update.
                        if (TextUtils.equals(d.getParameter(), iValue + "")) {
                            int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                            // There is no bounds check here, so the DIGITAL_ZOOM row must exist in
                            // the modes list.
                            mCameraStateManager.getCameraModesData().get(index).setParameter(iValue + "");
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(d.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // This runs on failure too, so the options go back to showing the stored scale
                // rather than the rejected one.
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
        // The base range step runs first; this override then replaces the para data with the zoom
        // list.
        super.getCameraModeParaRange(camera, type);
        // The options are built from the scale cameraAndRange currently reports, so the choices
        // follow what the camera allows.
        List<CameraSettingData> list = CameraSettingUtil.getDigitalZoomRange(cameraAndRange.getDigitalZoomScale());
        int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
        String digitalZoomScaleValue = mCameraStateManager.getCameraModesData().get(index).getParameter();
        for (CameraSettingData d : list) {
            // Only the entry whose parameter string equals the stored row parameter ends up
            // selected; every other entry is cleared.
            if (TextUtils.equals(d.getParameter(), digitalZoomScaleValue)) {
                d.setSelected(true);
            } else {
                d.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(list);
    }
}
