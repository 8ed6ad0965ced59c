/*
 * Applies a photo format chosen in the camera settings. sendCameraCmd sends a PhotoFormat value to
 * the camera through cameraAndRange and handles the Boolean result in the runnable's callbacks. On
 * success it stores the format in the application state and rewrites the PHOTO_FORMAT entry of the
 * shared modes list. It then resets the timelapse interval to the shortest one the camera reports,
 * through a PhotoTimelapseCmdReducer. Whether the call succeeds or fails, getCameraModeParaRange
 * rebuilds the selectable format list in the CameraStateManager and the parameter UI is told the
 * outcome.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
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

public class PhotoFormatCmdReducer extends CameraCmdReducer {

    public PhotoFormatCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera ixtetoBaseCamera, final CameraCmdData cmdData) {
        final Object data = cmdData.getValue();
        // Values of any other type are dropped silently, before the base class or the camera sees
        // them.
        if(!(data instanceof PhotoFormat)){
            return;
        }
        super.sendCameraCmd(ixtetoBaseCamera,cmdData);
        // The camera call is built in generateObservable and its result arrives in onNext, or a
        // failure in onError; the two fields carry the command type and the format between those
        // callbacks.
        new IOUiRunnable<Boolean>(){
            private CameraCmdModeEnum type;
            private PhotoFormat photoFormat;

            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cmdData.getType();
                photoFormat = (PhotoFormat) data;
                return cameraAndRange.setPhotoFormat(photoFormat);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Only reacts while the first modes entry is photo_size; otherwise neither the
                // stored format nor the range list is touched, even on success.
                if(!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")){
                    return;
                }
                if(aBoolean){
                    applicationState.setPhotoFormat(photoFormat);
                    // Both the stored parameter and its display string come from the matching
                    // catalog entry; if no entry matches the format, the modes entry keeps its old
                    // values and no modes notification is sent.
                    for(CameraSettingData cameraSettingData : CameraSettingUtil.getPhotoFormat()){
                        if(TextUtils.equals(cameraSettingData.getParameter(),photoFormat.value())){
                            int modesIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameter(cameraSettingData.getParameter());
                            mCameraStateManager.getCameraModesData().get(modesIndex).setParameterUiStr(cameraSettingData.getParameterUiStr());
                            notifyModesUI(modesIndex);
                            break;
                        }
                    }

                    // Pick the shortest known timelapse interval (at most 60) and apply it
                    List<PhotoTimelapseInterval> photoTimelapseInterval = cameraAndRange.getPhotoTimelapseInterval();
                    // 60 is both the start value and the cap: with intervals 3, 5 and 10 the
                    // result is 3, and with an empty list or only UNKNOWN entries it stays 60.
                    int interval = 60;
                    for(PhotoTimelapseInterval p : photoTimelapseInterval){
                        if(p != PhotoTimelapseInterval.UNKNOWN){
                            // Each known interval's value20 string is parsed as an integer; a
                            // non-numeric string would throw NumberFormatException inside onNext.
                            Integer photoInterval = Integer.valueOf(p.value20());
                            if(interval > photoInterval){
                                interval = photoInterval;
                            }
                        }
                    }

                    // A fresh reducer is built on the same state manager, UI set and application
                    // state, and the interval is looked up again from its string form.
                    PhotoTimelapseCmdReducer photoTimelapseReducer = new PhotoTimelapseCmdReducer(mCameraStateManager,uis,applicationState );
                    CameraCmdData data = new CameraCmdData();
                    data.setType(CameraCmdModeEnum.PHOTO_TIMELAPSE);
                    data.setValue(PhotoTimelapseInterval.find(interval+""));
                    photoTimelapseReducer.sendPhotoTimelapseCmd(ixtetoBaseCamera,data);
                }
                // Also runs on a false result, so the list is rebuilt from the PHOTO_FORMAT
                // parameter, which only changes on success, and the UI learns the outcome.
                getCameraModeParaRange(ixtetoBaseCamera,type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed call is handled like a false result: the list is rebuilt from the
                // unchanged parameter and the UI gets false.
                getCameraModeParaRange(ixtetoBaseCamera,type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }


    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum cameraCmdModeEnum) {
        // Starts from the formats listed for the current camera product type.
        final List<CameraSettingData> cameraSettingDataList = CameraSettingUtil.getPhotoFormatRange(applicationState.getCameraProductType());
        MediaMode mediaMode = applicationState.getMediaMode();
        // HDR and MFNR only allow JPEG
        if(mediaMode == MediaMode.HDR || mediaMode == MediaMode.MFNR){
            // The returned list is cleared in place and given one JPEG entry with view type 3, so
            // these modes offer a single choice.
            cameraSettingDataList.clear();
            CameraSettingData cameraSettingData = new CameraSettingData();
            cameraSettingData.setItem("photo_format");
            cameraSettingData.setParameter(PhotoFormat.JPEG.value());
            cameraSettingData.setParameterUiStr(PhotoFormat.JPEG.value());
            cameraSettingData.setViewType(3);
            cameraSettingDataList.add(cameraSettingData);
        }
        // The selection follows the PHOTO_FORMAT entry of the modes list; entries whose parameter
        // differs are unselected, and if none matches, nothing is selected.
        String paramater = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT)).getParameter();

        for (CameraSettingData data:cameraSettingDataList){
            if(!TextUtils.equals(data.getParameter(), paramater)){
                data.setSelected(false);
            }else{
                data.setSelected(true);
            }
        }
        // The rebuilt list becomes the mode parameter data that notifyModeParaUI shows.
        mCameraStateManager.setCameraModeParaData(cameraSettingDataList);

    }



}
