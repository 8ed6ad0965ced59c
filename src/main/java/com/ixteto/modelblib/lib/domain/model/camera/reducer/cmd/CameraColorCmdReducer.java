/*
 * Applies a color style to the camera, then brings the shared camera state and UI in line with the
 * result. sendCameraCmd drops values that are not a ColorStyle, runs the base reducer, and then
 * starts an IOUiRunnable whose observable asks cameraAndRange to set the style. When the camera
 * confirms, the matching entry from CameraSettingUtil.getCameraColor() rewrites the CAMERA_COLOR
 * row in mCameraStateManager's modes list. On success, failure or error alike,
 * getCameraModeParaRange rebuilds the option list from that row's stored parameter, and
 * notifyModeParaUI sends it to the UI.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.ColorStyle;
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

public class CameraColorCmdReducer extends CameraCmdReducer {

    public CameraColorCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> set) {
        super(cameraStateManager, set);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera camera, final CameraCmdData cameraCmdData) {
        Object value = cameraCmdData.getValue();
        // Any value that is not a ColorStyle, null included, returns before the base call, so
        // nothing is sent and the UI is not touched.
        if (!(value instanceof ColorStyle))
            return;
        super.sendCameraCmd(camera, cameraCmdData);
        new IOUiRunnable<Boolean>() {
            // These are filled inside generateObservable so that onNext and onError can read the
            // requested type and style later.
            private CameraCmdModeEnum type;
            private ColorStyle colorStyle;

            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cameraCmdData.getType();
                colorStyle = (ColorStyle) value;
                return cameraAndRange.setColorStyle(colorStyle);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    List<CameraSettingData> list = CameraSettingUtil.getCameraColor();
                    for (CameraSettingData data : list) {
                        // The match is by string: the style's value10() must equal an entry's
                        // parameter, otherwise the modes row stays as it was even though the
                        // camera accepted the style.
                        if (TextUtils.equals(data.getParameter(), colorStyle.value10())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                            // Guards against an index of -1 or one past the end of the modes list
                            // before calling get.
                            if (index != -1 && index < mCameraStateManager.getCameraModesData().size()) {
                                mCameraStateManager.getCameraModesData().get(index).setParameter(colorStyle.value10());
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParameterUiStr());
                                notifyModesUI(index);
                                break;
                            }
                        }
                    }
                }
                // This also runs when aBoolean is false, so the option list re-selects the stored
                // color, not the one that was rejected.
                getCameraModeParaRange(null, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                // After the base error handling, the list is rebuilt from stored state and
                // reported with false so the UI shows a failed change.
                super.onError(e);
                getCameraModeParaRange(null, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }

    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera camera, CameraCmdModeEnum type) {
        // The camera and type arguments are not used; the options come from a fixed list. If the
        // CAMERA_COLOR row is missing, get throws IndexOutOfBoundsException, which is caught here,
        // and the para data keeps its previous contents.
        try {
            List<CameraSettingData> list = CameraSettingUtil.getCameraColorRange();
            int index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
            String camera_color = mCameraStateManager.getCameraModesData().get(index).getParameter();
            for (CameraSettingData data : list) {
                // TextUtils.equals also treats two nulls as equal, so a null stored parameter
                // selects only entries whose parameter is null.
                if (TextUtils.equals(data.getParameter(), camera_color)) {
                    data.setSelected(true);
                } else {
                    data.setSelected(false);
                }
            }
            mCameraStateManager.setCameraModeParaData(list);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
