/*
 * Sets the photo AEB count and keeps the photo-mode entry, the photo-mode option list and the AEB
 * count list in step. sendCameraCmd sends the count. When the camera accepts it, onNext stores
 * count.value20() as the AEB count in CameraStateManager, shows it on the PHOTO_MODE modes entry
 * and pushes a photo-mode range built by a fresh PhotoModeCmdReducer. getCameraModeParaRange then
 * rebuilds the AEB list with the stored count selected, and updateCameraPhotoVideoState follows in
 * both result callbacks.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.PhotoAEBCount;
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

public class PhotoAEBCmdReducer extends CameraCmdReducer {

    public PhotoAEBCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
    }

    @Override
    public void sendCameraCmd(final IxtetoBaseCamera ixtetoBaseCamera, final CameraCmdData cameraCmdData) {

        final Object value = cameraCmdData.getValue();
        if (!(value instanceof PhotoAEBCount)) {
            return;
        }

        super.sendCameraCmd(ixtetoBaseCamera, cameraCmdData);

        new IOUiRunnable<Boolean>() {
            private PhotoAEBCount count;
            private CameraCmdModeEnum type;

            @Override
            protected Observable<Boolean> generateObservable() {

                type = (CameraCmdModeEnum) cameraCmdData.getType();
                count = (PhotoAEBCount) value;

                return cameraAndRange.setPhotoAEBCount(count);
            }

            @Override
            public void onNext(Boolean success) {

                // Unless the first modes entry's item is "photo_size", the callback stops here and
                // no list or state refresh happens, even on success.
                if(!mCameraStateManager.getCameraModesData().get(0).getItem().equals("photo_size")){
                 return;
                }
                // An IndexOutOfBoundsException from any lookup below is printed and ends the
                // callback, skipping the remaining notifications and the state update.
                try {
                    if (success ) {


                        List<CameraSettingData> cameraSettingDatas = CameraSettingUtil.getPhotoAEBRange();

                        for (CameraSettingData cameraSettingData : cameraSettingDatas) {
                            // The stored count changes only when the sent count matches an entry
                            // of the fixed AEB range; otherwise the PHOTO_MODE entry keeps its old
                            // label.
                            if (PhotoAEBCount.find(cameraSettingData.getParameter()) == count) {

                                mCameraStateManager.setAebCount(count.value20());

                                int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(count.value20());
                                notifyModesUI(index);
                                break;
                            }

                        }

                        // Shares this reducer's state manager and is created after the count is
                        // stored, so getPhotoModeRange sees the updated state; its list is sent
                        // with true in this branch.
                        PhotoModeCmdReducer photoModeCmdReducer = new PhotoModeCmdReducer(mCameraStateManager, uis, applicationState);
                        List<CameraSettingData> photoModeRange = photoModeCmdReducer.getPhotoModeRange(ixtetoBaseCamera);
                        notifyModeParaUI(photoModeRange, true);

                    }

                    getCameraModeParaRange(ixtetoBaseCamera, type);
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), success);
                    updateCameraPhotoVideoState();

                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
                updateCameraPhotoVideoState();
            }
        }.execute();

    }


    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum type) {

        List<CameraSettingData> cameraSettingDatas = CameraSettingUtil.getPhotoAEBRange();

        // The stored count is copied into the photo amount only when PhotoAEBCount recognises it,
        // and it must then parse as a decimal integer, since Integer.parseInt throws otherwise.
        String selected = mCameraStateManager.getAebCount();
        if (PhotoAEBCount.find(selected) != PhotoAEBCount.UNKNOWN) {
            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(selected));
        }


        // Selection is by exact string match against the stored count; the base range method is
        // not called in this class.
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
