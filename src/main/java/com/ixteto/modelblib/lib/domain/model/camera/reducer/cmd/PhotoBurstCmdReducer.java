/*
 * Sets the photo burst count and keeps the photo-mode entry, the photo-mode option list and the
 * burst count list in step. The burst options come from the counts the camera reports through
 * cameraAndRange.getPhotoBurstCount(), not from a fixed range. When the camera accepts the count,
 * onNext stores count.value20() as the burst count, relabels the PHOTO_MODE entry and pushes a
 * photo-mode range from a fresh PhotoModeCmdReducer. It then rebuilds this list and calls
 * updateCameraPhotoVideoState.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.PhotoBurstCount;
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

public class PhotoBurstCmdReducer extends CameraCmdReducer {

    public PhotoBurstCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
    }


    @Override
    public void sendCameraCmd(final IxtetoBaseCamera ixtetoBaseCamera, final CameraCmdData cameraCmdData) {

        final Object value = cameraCmdData.getValue();
        // Values other than PhotoBurstCount end the call before the base class or the camera sees
        // them.
        if (!(value instanceof PhotoBurstCount)) {
            return;
        }

        super.sendCameraCmd(ixtetoBaseCamera, cameraCmdData);

        new IOUiRunnable<Boolean>() {
            private CameraCmdModeEnum type;
            private PhotoBurstCount count;

            @Override
            protected Observable<Boolean> generateObservable() {

                type = (CameraCmdModeEnum) cameraCmdData.getType();
                count = (PhotoBurstCount) value;

                return cameraAndRange.setPhotoBurstCount(count);
            }

            @Override
            public void onNext(Boolean success) {


                // Requires the first modes entry's item to be "photo_size"; otherwise nothing
                // after the send is refreshed, on success or failure.
                if(!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")){
                    return;
                }

                try {
                    if (success) {


                        // Candidates are limited to the counts the camera reports, so a sent count
                        // outside that set leaves the stored burst count and the PHOTO_MODE label
                        // unchanged.
                        List<CameraSettingData> cameraSettingDatas = CameraSettingUtil.getPhotoBurstRange(cameraAndRange.getPhotoBurstCount());

                        for (CameraSettingData cameraSettingData : cameraSettingDatas) {
                            int index;
                            if (PhotoBurstCount.find(cameraSettingData.getParameter()) == count) {
                                mCameraStateManager.setBurstCount(count.value20());

                                index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(count.value20());
                                notifyModesUI(index);
                                break;
                            }
                        }

                        // Shares this reducer's state manager and is created after the burst count
                        // is stored, so getPhotoModeRange sees the updated state.
                        PhotoModeCmdReducer modeCmdReducer = new PhotoModeCmdReducer(mCameraStateManager, uis, applicationState);
                        List<CameraSettingData> photoModeRange = modeCmdReducer.getPhotoModeRange(ixtetoBaseCamera);
                        notifyModeParaUI(photoModeRange, true);


                    }

                    getCameraModeParaRange(ixtetoBaseCamera, type);
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), success);
                    updateCameraPhotoVideoState();


                }catch (IndexOutOfBoundsException e){
                    // An IndexOutOfBoundsException from the list lookups is only printed; the
                    // remaining notifications and the state update are skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On error the stored burst count is unchanged, so the rebuilt list reselects the
                // previous count and is sent with false.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(),false);
                updateCameraPhotoVideoState();
            }
        }.execute();

    }


    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum type) {

        String selected = mCameraStateManager.getBurstCount();
        // The photo amount is updated only when PhotoBurstCount recognises the stored string,
        // which must then parse as a decimal integer.
        if (PhotoBurstCount.find(selected) != PhotoBurstCount.UNKNOWN) {
            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(selected));
        }

        // Here the base range method runs after the photo amount is set and before the camera's
        // supported counts are read.
        super.getCameraModeParaRange(ixtetoBaseCamera, type);
        List<CameraSettingData> cameraSettingDatas = CameraSettingUtil.getPhotoBurstRange(cameraAndRange.getPhotoBurstCount());

        for (CameraSettingData cameraSettingData : cameraSettingDatas) {
            if (TextUtils.equals(cameraSettingData.getParameter(), selected)) {
                cameraSettingData.setSelected(true);
            } else {
                cameraSettingData.setSelected(false);
            }

        }
        mCameraStateManager.setCameraModeParaData(cameraSettingDatas);


    }
}
