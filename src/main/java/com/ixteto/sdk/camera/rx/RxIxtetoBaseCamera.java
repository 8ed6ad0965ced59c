/*
 * Camera commands shared by every camera type as RxJava Observables: starting and stopping photos,
 * video and panoramic shots, media mode, live screen direction, encryption, SD card format, task
 * name, reset to defaults, work status and state info, zoom, image mode, calibration format, GPS
 * coordinate type and gimbal lock when taking photos.
 */
package com.ixteto.sdk.camera.rx;

import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;
import io.reactivex.Observable;

public interface RxIxtetoBaseCamera {

    Observable<Boolean> stopRecordVideo();

    Observable<Boolean> stopTakePhoto();

    Observable<Boolean> setMediaMode(MediaMode mediaMode);

    Observable<Boolean> startTakePhoto();

    Observable<Boolean> startRecordVideo();

    Observable<Boolean> startPanoramicShoot();

    Observable<Boolean> stopPanoramicShoot();

    Observable<Boolean> setPanoramicType(PanoramicType panoramicType);

    Observable<Boolean> setLiveScreenDir(int value);

    Observable<Integer> getLiveScreenDir();

    Observable<Boolean> startEncryption(String value);

    /**
     * Unlike startEncryption, which emits a Boolean, startDecryption emits an Integer.
     */
    Observable<Integer> startDecryption(String value);

    Observable<Boolean> formatSDCard();

    Observable<Boolean> setUserTaskName(String value);

    Observable<Boolean> resetDefaults();

    Observable<WorkState> getWorkStatus();

    Observable<BaseStateInfo> getStateInfo();

    Observable<Boolean> setDigitalZoomScale(int value);

    Observable<Boolean> setZoomSlide(int value);

    Observable<Boolean> setImageMode(int value);

    Observable<Integer> getImageMode();

    Observable<Integer> getCalibrationFormat();

    Observable<Boolean> setCalibrationFormat(int value);

    Observable<Boolean> setGpsCoordinateType(int value);

    /**
     * Takes an IxtetoSwitchState from the internal camera package rather than a boolean.
     */
    Observable<Boolean> lockGimbalWhenTakePhoto(IxtetoSwitchState ixtetoSwitchState);
}
