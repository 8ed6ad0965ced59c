/*
 * Drives the XB015's general camera settings. Every camera request goes through an IOUiRunnable:
 * generateObservable issues the request, and onNext or onError pushes the result to the
 * general-settings UI returned by findCameraGeneraUi. Setters change shared state (stateManager's
 * anti-flicker, applicationState's encoding format and image path) only when the camera answers
 * true. On a false answer or an error they either show a failure toast or set the UI to the
 * opposite of the requested value. Reads refresh the UI and, for anti-flicker, also the state
 * manager.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xb015;

import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.internal.sdk.camera.flir.TemperatureUnit;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraGeneralReducer;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.rx.RxIxtetoXB015;

import io.reactivex.Observable;

import java.util.Set;

/**
 * General settings for the XB015. Several overrides are empty, so those settings are accepted and
 * ignored. The implemented ones cast mRxIxtetoBaseCamera to RxIxtetoXB015 and do nothing when it is
 * null.
 */
public class XB015CameraGeneralReducer extends CameraGeneralReducer {

    public XB015CameraGeneralReducer(CameraStateManager stateManager, Set<CameraPresenter.CameraUi> cameraUis, ApplicationState applicationState) {
        super(stateManager, cameraUis, applicationState);
    }

    /**
     * The shutter mode, flash-card format, temperature unit and save location overrides that
     * follow are empty, so no camera request and no UI update happen for them.
     */
    @Override
    public void setShutterMode(final boolean mechanicalShutter) {

    }

    @Override
    public void getShutterMode() {
    }

    @Override
    public void formatFlashCard() {

    }


    @Override
    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {

    }

    @Override
    public void getSaveLocation() {

    }

    @Override
    public void setSaveLocation(SaveLocation saveLocation) {

    }

    /**
     * Reads whether subtitles are enabled on the camera and shows the result through
     * updateAssState. The value is not stored in any state, and a read error leaves the control
     * untouched.
     */
    @Override
    public void getAssState() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>(){
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXB015)mRxIxtetoBaseCamera).isSubtitleEnable();
                }

                @Override
                public void onNext(Boolean isEnable) {
                    // Every UI call in this class first checks the result of findCameraGeneraUi
                    // for null; work other than the UI update still runs when it is null.
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null)
                    {
                        cameraGeneralUi.updateAssState(isEnable);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }

    /**
     * The UI is set to the requested value only when the camera returns true. A false result or an
     * error sets it to the opposite value, so a toggle that did not take effect is shown reverted.
     */
    @Override
    public void setAssState(final boolean assState) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>(){
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXB015)mRxIxtetoBaseCamera).setVideoSubtitleEnable(assState);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    if (aBoolean) {
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateAssState(assState);
                        }
                    } else {
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateAssState(!assState);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateAssState(!assState);
                    }
                }
            }.execute();
        }
    }

    /**
     * Stores the camera's anti-flicker value in stateManager before updating the UI, so the state
     * is kept even when no general UI is found.
     */
    @Override
    public void getAntiFlicker() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<AntiFlicker>(){
                @Override
                protected Observable<AntiFlicker> generateObservable() {
                    return ((RxIxtetoXB015)mRxIxtetoBaseCamera).getAntiFlicker();
                }

                @Override
                public void onNext(AntiFlicker antiFlicker) {

                    super.onNext(antiFlicker);
                    stateManager.setAntiFlicker(antiFlicker);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null)
                    {
                        // value20() is what the UI receives, both here and in setAntiFlicker,
                        // rather than the AntiFlicker itself.
                        cameraGeneralUi.updateAntiFlicker(antiFlicker.value20());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }

    /**
     * On a true result the UI is updated and then the value is stored in stateManager. A false
     * result or an error shows the setting-failed toast and leaves stateManager on its previous
     * value.
     */
    @Override
    public void setAntiFlicker(final AntiFlicker antiFlicker) {

        if (mRxIxtetoBaseCamera != null)
        {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXB015) mRxIxtetoBaseCamera).setAntiFlicker(antiFlicker);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (aBoolean) {
                        if (cameraGeneralUi != null) cameraGeneralUi.updateAntiFlicker(antiFlicker.value20());
                        stateManager.setAntiFlicker(antiFlicker);
                    } else {

                        if (cameraGeneralUi != null) cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                }
            }.execute();
        }
    }

    /**
     * The manual- and auto-focus assist getters and setters below are empty, so these settings
     * never reach the camera from this class.
     */
    @Override
    public void getMFAssistFocusEnable() {
    }

    @Override
    public void setMFAssistFocusEnable(final boolean isEnable) {
    }

    @Override
    public void getAFAssistFocusEnable() {
    }

    @Override
    public void setAFAssistFocusEnable(final boolean isEnable) {
    }

    /**
     * Only the UI is updated from this read; in this class applicationState's encoding format
     * changes only through a successful setVideoEncodeFormat.
     */
    @Override
    public void getVideoEncodeFormat() {
        if (mRxIxtetoBaseCamera != null)
        {
            new IOUiRunnable<VideoEncodeFormat>(){
                @Override
                protected Observable<VideoEncodeFormat> generateObservable() {
                    return ((RxIxtetoXB015)mRxIxtetoBaseCamera).getVideoEncodeFormat();
                }

                @Override
                public void onNext(VideoEncodeFormat videoEncodeFormat) {
                    super.onNext(videoEncodeFormat);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null)
                    {
                        cameraGeneralUi.updateVideoEncodeFormat(videoEncodeFormat.getValue());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }

    /**
     * On a true result the format is recorded in applicationState even when no UI is found, and
     * then shown. Otherwise the setting-failed toast appears and applicationState keeps the old
     * format.
     */
    @Override
    public void setVideoEncodeFormat(final VideoEncodeFormat videoEncodeFormat) {
        if (mRxIxtetoBaseCamera != null)
        {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXB015) mRxIxtetoBaseCamera).setVideoEncodeFormat(videoEncodeFormat);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (aBoolean) {
                        applicationState.setEncodingFormat(videoEncodeFormat);
                        if (cameraGeneralUi != null) cameraGeneralUi.updateVideoEncodeFormat(videoEncodeFormat.getValue());
                    } else {
                        if (cameraGeneralUi != null) cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                }
            }.execute();
        }

    }

    /**
     * Forwards a camera state change to the general UI if one is found; no camera request is made.
     */
    @Override
    public void cameraStateChange() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.cameraStateChange();
        }
    }

    /**
     * Uses mRxIxtetoBaseCamera without the XB015 cast. The success or failure toast needs a UI to
     * be found, but on success the stored image path is cleared and the reset-thumbnail
     * notification is sent regardless.
     */
    @Override
    public void formatSdCard() {
        if (mRxIxtetoBaseCamera != null)
        {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return mRxIxtetoBaseCamera.formatSDCard();
                }
                @Override
                public void onNext(Boolean aBoolean) {
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        if (aBoolean) {
                            cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_sdcard_success_text));
                        } else {
                            cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_sdcard_fail_text));
                        }
                    }
                    if (aBoolean) {
                        applicationState.setImagePath(null);
                        PresenterManager.instance().notification(NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL,null);
                    }
                }

                // An error only shows the failure toast; the image path and the thumbnail are left
                // as they were.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_sdcard_fail_text));
                    }
                }
            }.execute();
        }
    }

    /**
     * The ROI and defog overrides from here to the end are empty: no camera request, state change
     * or UI update happens for them.
     */
    @Override
    public void setImageRoiEnable(boolean enable) {

    }

    @Override
    public void getImageRoiParams() {

    }

    @Override
    public void setImageRoiStrength(int strength) {

    }

    @Override
    public void setDeFogEnable(boolean enable) {

    }

    @Override
    public void setDeFogStrength(int strength) {

    }

    @Override
    public void fetchDeFogParams() {

    }
}
