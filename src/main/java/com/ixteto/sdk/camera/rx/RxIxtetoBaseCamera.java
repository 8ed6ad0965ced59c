package com.ixteto.sdk.camera.rx;

import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PanoramicType;
import io.reactivex.Observable;

public interface RxIxtetoBaseCamera {

    Observable<Boolean> stopRecordVideo();

    Observable<Boolean> stopTakePhoto();

    Observable<Boolean> setMediaMode(MediaMode mediaMode);

    Observable<Boolean> startTakePhoto();

    Observable<Boolean> startRecordVideo();

    void startPanoramicShoot();

    Observable<Boolean> stopPanoramicShoot();

    Observable<Boolean> setPanoramicType(PanoramicType panoramicType);

    Observable<Boolean> setLiveScreenDir(int liveScreenDir);

    Observable<Integer> getLiveScreenDir();

    Observable<Boolean> startEncryption(String arg0);

    Observable<Integer> startDecryption(String arg0);

    Observable<Boolean> formatSDCard();

    Observable<Boolean> setUserTaskName(String userTaskName);

    Observable<Boolean> resetDefaults();

    Observable<WorkState> getWorkStatus();

    Observable<BaseStateInfo> getStateInfo();

    Observable<Boolean> setDigitalZoomScale(int digitalZoomScale);

    Observable<Boolean> setZoomSlide(int zoomSlide);

    Observable<Boolean> setImageMode(int imageMode);

    Observable<Integer> getImageMode();

    Observable<Integer> getCalibrationFormat();

    Observable<Boolean> setCalibrationFormat(int calibrationFormat);

    Observable<Boolean> setGpsCoordinateType(int gpsCoordinateType);
}
