/*
 * Applies photo timelapse interval commands to the camera and keeps the related state in the
 * camera state manager in step: the stored time count, the PHOTO_MODE row's parent label and the
 * interval options shown to the user. Two entry points make the same setPhotoTimelapseInterval
 * call through an IOUiRunnable but react differently. sendCameraCmd requires the first mode row to
 * be photo_size and also honours a waypoint flag. sendPhotoTimelapseCmd only checks whether
 * PHOTO_MODE is timelapse and refreshes options through a PhotoModeCmdReducer. Outside timelapse
 * mode, both only store the requested interval as the time count, which getCameraModeParaRange
 * later reads back to mark the selected option.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixteto.common.camera.base.MediaMode;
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

public class PhotoTimelapseCmdReducer extends CameraCmdReducer {

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public PhotoTimelapseCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera cameraAndRange, CameraCmdData cameraCmdData) {
        Object value = cameraCmdData.getValue();
        // A value of any other type returns here, before the base reducer or the camera sees the
        // command.
        if (!(value instanceof PhotoTimelapseInterval)) {
            return;
        }
        super.sendCameraCmd(cameraAndRange, cameraCmdData);
        new IOUiRunnable<Boolean>() {
            private PhotoTimelapseInterval interval;
            private CameraCmdModeEnum type;

            @Override
            protected Observable<Boolean> generateObservable() {
                // interval and type are captured when the observable is built so that both
                // callbacks can read them.
                type = (CameraCmdModeEnum) cameraCmdData.getType();
                interval = (PhotoTimelapseInterval) value;
                return PhotoTimelapseCmdReducer.this.cameraAndRange.setPhotoTimelapseInterval(interval);
            }

            @Override
            public void onNext(Boolean bEnable) {
                CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(0);
                // The callback does nothing unless the first mode row is the photo_size item.
                if (!cameraSettingData.getItem().equals("photo_size")) {
                    return;
                }
                try {
                    // Outside timelapse photo mode, and when the update did not come from a
                    // waypoint notification, only the time count is stored, so a later
                    // getCameraModeParaRange selects it. Rows and option lists stay untouched. A
                    // waypoint notification forces the full refresh even outside timelapse mode.
                    if (!TextUtils.equals(mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_MODE)).getParameter(),
                            MediaMode.TIMELAPSE.getValue20()) && !mCameraStateManager.isFromWaypointNotify()) {
                        mCameraStateManager.setTimeCount(interval.value20());
                        return;
                    }

                    // When bEnable is false, the time count and PHOTO_MODE label keep their old
                    // values. The range rebuilt below therefore still selects the previous
                    // interval, and it is sent with false.
                    if (bEnable) {
                        List<CameraSettingData> modeParas = CameraSettingUtil.getPhotoTimelapseInterval(PhotoTimelapseCmdReducer.this.cameraAndRange.getPhotoTimelapseInterval());
                        for (CameraSettingData modePara : modeParas) {
                            // The time count and label change only if the requested interval is
                            // among the options built from the camera's current interval.
                            // Otherwise both keep their old values.
                            if (PhotoTimelapseInterval.find(modePara.getParameter()) == interval) {
                                mCameraStateManager.setTimeCount(interval.value20());
                                int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(interval.value20());
                                notifyModesUI(index);
                                break;
                            }
                        }

                        // A new PhotoModeCmdReducer, given this reducer's state manager, UI set
                        // and application state, builds the photo mode list. That list is pushed
                        // before the interval options are rebuilt.
                        PhotoModeCmdReducer photoModeCmdReducer = new PhotoModeCmdReducer(mCameraStateManager, uis, applicationState);
                        List<CameraSettingData> photoModes = photoModeCmdReducer.getPhotoModeRange(cameraAndRange);
                        notifyModeParaUI(photoModes, true);
                    }

                    getCameraModeParaRange(cameraAndRange, type);
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), bEnable);
                    updateCameraPhotoVideoState();

                    // The waypoint flag is cleared once used, so the next result outside timelapse
                    // mode takes the short path again.
                    if (mCameraStateManager.isFromWaypointNotify()) {
                        mCameraStateManager.setFromWaypointNotify(false);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, options are rebuilt and sent as disabled only while PHOTO_MODE is
                // timelapse. The time count is not changed, so the previous interval stays
                // selected.
                if (TextUtils.equals(mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_MODE)).getParameter(), MediaMode.TIMELAPSE.getValue20())) {
                    getCameraModeParaRange(cameraAndRange, type);
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
                    updateCameraPhotoVideoState();
                }

            }
        }.execute();
    }

    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera cameraAndRange, CameraCmdModeEnum type) {
        mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT)).getParameter();
        //获取 photo timelapse interval
        String previousInterval = mCameraStateManager.getTimeCount();
        // If the stored time count names a known interval, it is also parsed into the photo
        // amount. For example, a stored "5" that find maps to a known interval sets the amount to
        // 5.
        PhotoTimelapseInterval photoTlInterval = PhotoTimelapseInterval.find(previousInterval);
        if (photoTlInterval != PhotoTimelapseInterval.UNKNOWN) {
            mCameraStateManager.setPhotoAmountPara(Integer.parseInt(previousInterval));
        }

        // The base implementation runs first; its parameter list is replaced at the end of this
        // method.
        super.getCameraModeParaRange(cameraAndRange, type);

        // Options are built from the camera's current interval. Entries whose parameter equals the
        // stored time count are selected and all others cleared; if none match, nothing is
        // selected.
        List<CameraSettingData> modeParas = CameraSettingUtil.getPhotoTimelapseInterval(PhotoTimelapseCmdReducer.this.cameraAndRange.getPhotoTimelapseInterval());
        for (CameraSettingData data : modeParas) {
            if (TextUtils.equals(data.getParameter(), previousInterval)) {
                data.setSelected(true);
            } else {
                data.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(modeParas);
    }


    /**
     * This second entry point makes the same interval call without the photo_size gate or the
     * waypoint handling. In timelapse mode, a success updates the time count and label. Whatever
     * the result, it then rebuilds options with a PhotoModeCmdReducer and sends the parameter list
     * the state manager holds after that call.
     */
    public void sendPhotoTimelapseCmd(IxtetoBaseCamera cameraAndRange, CameraCmdData cameraCmdData) {
        Object value = cameraCmdData.getValue();
        if (!(value instanceof PhotoTimelapseInterval)) {
            return;
        }
        super.sendCameraCmd(cameraAndRange, cameraCmdData);
        new IOUiRunnable<Boolean>() {
            private PhotoTimelapseInterval interval;
            private CameraCmdModeEnum type;

            @Override
            protected Observable<Boolean> generateObservable() {
                type = (CameraCmdModeEnum) cameraCmdData.getType();
                interval = (PhotoTimelapseInterval) value;
                return PhotoTimelapseCmdReducer.this.cameraAndRange.setPhotoTimelapseInterval(interval);
            }

            @Override
            public void onNext(Boolean bEnable) {
                if (TextUtils.equals(mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_MODE)).getParameter(),
                        MediaMode.TIMELAPSE.getValue20())) {
                    if (bEnable) {
                        List<CameraSettingData> modeParas = CameraSettingUtil.getPhotoTimelapseInterval(PhotoTimelapseCmdReducer.this.cameraAndRange.getPhotoTimelapseInterval());
                        for (CameraSettingData modePara : modeParas) {
                            if (PhotoTimelapseInterval.find(modePara.getParameter()) == interval) {
                                mCameraStateManager.setTimeCount(interval.value20());
                                int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(interval.value20());
                                notifyModesUI(index);
                                break;
                            }
                        }
                    }
                    PhotoModeCmdReducer mPhotoModeCmdReducer = new PhotoModeCmdReducer(mCameraStateManager, uis, applicationState);
                    mPhotoModeCmdReducer.getCameraModeParaRange(cameraAndRange, type);
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), bEnable);
                    updateCameraPhotoVideoState();
                } else {
                    // Outside timelapse mode the interval is stored whatever bEnable is, so even a
                    // rejected value becomes the time count.
                    mCameraStateManager.setTimeCount(interval.value20());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (TextUtils.equals(mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.PHOTO_MODE)).getParameter(),
                        MediaMode.TIMELAPSE.getValue20())) {
                    getCameraModeParaRange(cameraAndRange, type);
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
                    updateCameraPhotoVideoState();
                }
            }
        }.execute();
    }
}
