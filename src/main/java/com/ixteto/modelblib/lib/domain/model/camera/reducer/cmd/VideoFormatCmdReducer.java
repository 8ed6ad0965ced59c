/*
 * Applies a video format command to the camera and refreshes the VIDEO_FORMAT mode row and its
 * option list in the camera state manager. sendCameraCmd drops values that are not a VideoFormat,
 * passes the command to the base reducer, then runs setVideoFormat through an IOUiRunnable. Both
 * success and failure rebuild the format options through getCameraModeParaRange and push them to
 * the UI. The enabled flag comes from the camera's answer on success and is false on error.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.VideoFormat;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class VideoFormatCmdReducer extends CameraCmdReducer {

    public VideoFormatCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis) {
        super(cameraStateManager, uis);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera cameraAndRange, CameraCmdData cameraCmdData) {
        Object value = cameraCmdData.getValue();
        // A value of any other type returns here, before the base reducer or the camera sees the
        // command.
        if (!(value instanceof VideoFormat)) {
            return;
        }
        super.sendCameraCmd(cameraAndRange, cameraCmdData);
        new IOUiRunnable<Boolean>() {
            private CameraCmdModeEnum type;
            private VideoFormat videoFormat;

            @Override
            protected Observable<Boolean> generateObservable() {
                // type and videoFormat are captured when the observable is built so that both
                // callbacks can read them.
                type = (CameraCmdModeEnum) cameraCmdData.getType();
                videoFormat = (VideoFormat) value;
                return VideoFormatCmdReducer.this.cameraAndRange.setVideoFormat(videoFormat);
            }

            @Override
            public void onNext(Boolean bEnable) {
                CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(0);
                // The callback only acts when the first mode row is the camera_piv item. Any other
                // first row leaves state and UI untouched.
                if (!cameraSettingData.getItem().equals("camera_piv")) {
                    return;
                }
                if (bEnable) {
                    List<CameraSettingData> dataList = CameraSettingUtil.getVideoFormat();
                    for (CameraSettingData data : dataList) {
                        // The first known format entry whose parameter maps back to the requested
                        // format updates the VIDEO_FORMAT row: its parameter becomes
                        // videoFormat.value() and its label the entry's parent label. If the
                        // camera rejected the format, the row keeps its old value.
                        if (videoFormat == VideoFormat.find(data.getParameter())) {
                            int index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                            mCameraStateManager.getCameraModesData().get(index).setParameter(videoFormat.value());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(data.getParentParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                getCameraModeParaRange(cameraAndRange, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), bEnable);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failure message is logged, then options are rebuilt from the unchanged row
                // and sent as disabled.
                IxtetoLog.debug_i("CameraParameterSetting:", "setVideoFormat Failure:" + e.getMessage());
                getCameraModeParaRange(cameraAndRange, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }

    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera cameraAndRange, CameraCmdModeEnum type) {
        List<CameraSettingData> modeParas = CameraSettingUtil.getVideoFormatRange();
        String modePara = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT)).getParameter();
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
