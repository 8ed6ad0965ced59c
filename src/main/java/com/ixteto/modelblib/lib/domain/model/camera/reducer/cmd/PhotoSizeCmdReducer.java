/*
 * Applies a photo aspect ratio command to the camera, then refreshes the mode rows and option list
 * kept in the camera state manager. sendCameraCmd drops values that are not a PhotoAspectRatio and
 * passes the command to the base reducer. It then runs the camera's setAspectRatio call through an
 * IOUiRunnable, whose callbacks update state and UI. On success the matching photo size is written
 * into the PHOTO_SIZE row, the ratio is saved in application state and a resolution update is
 * broadcast. Both success and error end by rebuilding the size options through
 * getCameraModeParaRange and pushing them to the UI.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.PhotoAspectRatio;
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

public class PhotoSizeCmdReducer extends CameraCmdReducer {

    public PhotoSizeCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera cameraAndRange, CameraCmdData cameraCmdData) {
        // A value of any other type returns here, before the base reducer or the camera sees the
        // command, so no callback runs.
        Object value = cameraCmdData.getValue();
        if (!(value instanceof PhotoAspectRatio)) {
            return;
        }
        super.sendCameraCmd(cameraAndRange, cameraCmdData);

        new IOUiRunnable<Boolean>() {
            private PhotoAspectRatio ratio;
            private CameraCmdModeEnum type;

            @Override
            protected Observable<Boolean> generateObservable() {
                // type and ratio are captured when the observable is built so that onNext and
                // onError can read them later.
                type = (CameraCmdModeEnum) cameraCmdData.getType();
                ratio = (PhotoAspectRatio) value;
                // The call uses the reducer's inherited cameraAndRange field, not the method
                // parameter of the same name.
                return PhotoSizeCmdReducer.this.cameraAndRange.setAspectRatio(ratio);
            }

            @Override
            public void onNext(Boolean bEnable) {
                // The result is dropped, with no UI refresh at all, unless the first mode row is
                // the photo_size item.
                CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(0);
                if (!cameraSettingData.getItem().equals("photo_size")) {
                    return;
                }
                // When bEnable is false the camera rejected the ratio, so the row and application
                // state keep their old values. The range is still rebuilt below and sent with
                // false.
                if (bEnable) {
                    List<CameraSettingData> dataList = CameraSettingUtil.getPhotoSize();
                    for (CameraSettingData data : dataList) {
                        // The first size entry whose parameter equals the ratio's value for the
                        // current product type updates the PHOTO_SIZE row and stops the loop. If
                        // nothing matches, the row stays as it was, but the ratio is still saved
                        // and the notification still sent.
                        if (TextUtils.equals(ratio.value(applicationState.getCameraProductType()), data.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            mCameraStateManager.getCameraModesData().get(index).setParameter(data.getParameter());
                            notifyModesUI(index);
                            break;
                        }
                    }
                    applicationState.setPhotoAspectRatio(ratio);
                    PresenterManager.instance().notification(NotificationType.CAMERA_UPDATE_RESOLUTION);
                }
                getCameraModeParaRange(cameraAndRange, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), bEnable);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getCameraModeParaRange(cameraAndRange, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }

    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera cameraAndRange, CameraCmdModeEnum type) {
        super.getCameraModeParaRange(cameraAndRange, type);
        List<CameraSettingData> modeParas = CameraSettingUtil.getPhotoSizeRange(PhotoSizeCmdReducer.this.cameraAndRange.getPhotoAspectRatio(), applicationState.getCameraProductType());
        String modePara = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_SIZE)).getParameter();
        for (CameraSettingData data : modeParas) {
            if (TextUtils.equals(data.getParameter(), modePara)) {
                data.setSelected(true);
            } else {
                data.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(modeParas);
    }
}
