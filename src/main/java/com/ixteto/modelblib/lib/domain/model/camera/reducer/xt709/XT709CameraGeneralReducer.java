/*
 * Connects the XT709 general and infrared settings screens to the camera and to the shared
 * applicationState cache. Each setter wraps one camera request in an IOUiRunnable.
 * generateObservable issues the request, and onNext or onError then writes the cache and refreshes
 * whichever general or photo-video UI is found at that moment. Most getters only read the cache. A
 * few (AF assist, shutter mode, temperature warning, temperature emit, IR luminance and contrast)
 * ask the camera every time. Because later reads come from the cache, whether a setter caches only
 * on success decides what the screens show after a failed request.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import android.util.Log;

import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.XT706.IrImageModeParam;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.base.GimbalLockState;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.IrEnhanceParam;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.media.IrThresholdParam;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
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
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

/**
 * This reducer holds the general camera settings for the XT709. Every camera call casts
 * mRxIxtetoBaseCamera to RxIxtetoXT709, so the instance must be of that type. When it is null,
 * setters and camera-backed getters do nothing and give no UI feedback. UI updates are skipped
 * whenever findCameraGeneraUi or findPhotoVideoUi returns null.
 */
public class XT709CameraGeneralReducer extends CameraGeneralReducer {
    /**
     * Tag for the isotherm, gain, enhance, luminance and contrast logs. The temperature warning
     * methods log under the fixed tag "CameraParamSet" instead.
     */
    private final String TAG = XT709CameraGeneralReducer.class.getSimpleName();

    /**
     * Passes everything straight to the base reducer. That base provides applicationState,
     * mRxIxtetoBaseCamera and the findCameraGeneraUi and findPhotoVideoUi lookups that every
     * method here relies on.
     */
    public XT709CameraGeneralReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> cameraUis, ApplicationState applicationState) {
        super(cameraStateManager, cameraUis, applicationState);
    }

    @Override
    public void getAssState() {
        // Reads only the cached subtitle flag and never asks the camera. The screen therefore
        // shows the last value stored in applicationState, which setAssState writes only after the
        // camera confirms it.
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateAssState(applicationState.isSubtitleEnable());
        }
    }

    @Override
    public void setAssState(boolean state) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setVideoSubtitleEnable(state);
                }

                @Override
                public void onNext(Boolean success) {
                    super.onNext(success);
                    // On success the cache is written before the UI, so a later getAssState agrees
                    // with the screen. On a false result the switch is redrawn as !state, which
                    // assumes it held the opposite value before. For example, a request for true
                    // that fails shows the switch off again.
                    if (success) {
                        applicationState.setSubtitleEnable(state);
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateAssState(state);
                        }
                    } else {
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateAssState(!state);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // The error path reverts the switch the same way as a false result. The cache
                    // is not touched, so it still holds the previous flag.
                    super.onError(error);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateAssState(!state);
                    }
                }
            }.execute();
        }
    }

    @Override
    public void getAntiFlicker() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            // The UI receives the int from value20() of the cached AntiFlicker rather than the
            // enum itself. This is the same form setAntiFlicker pushes on success.
            cameraGeneralUi.updateAntiFlicker(applicationState.getAntiFlicker().value20());
        }
    }


    @Override
    public void setAntiFlicker(final AntiFlicker antiFlicker) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setAntiFlicker(antiFlicker);
                }

                @Override
                public void onNext(Boolean success) {
                    // Unlike setAssState, a failure here does not redraw the control. The user
                    // only gets a toast. The cache still holds the old AntiFlicker, so the next
                    // getAntiFlicker brings the earlier choice back on screen.
                    super.onNext(success);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (success) {
                        applicationState.setAntiFlicker(antiFlicker);
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateAntiFlicker(antiFlicker.value20());
                        }
                    } else if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Errors end the same way as a false result: a toast, no cache write, and no
                    // UI redraw.
                    super.onError(error);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }
            }.execute();
        }
    }


    @Override
    public void getVideoEncodeFormat() {
        // This shows the cached encoding format as its text value, without asking the camera.
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            String encodingFormat = applicationState.getEncodingFormat().getValue();
            cameraGeneralUi.updateVideoEncodeFormat(encodingFormat);
        }
    }


    @Override
    public void setVideoEncodeFormat(final VideoEncodeFormat videoEncodeFormat) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setVideoEncodeFormat(videoEncodeFormat);
                }

                @Override
                public void onNext(Boolean success) {
                    // Follows the setAntiFlicker pattern. The cache and the UI text change only on
                    // success, and a failure only shows the setting-failed toast.
                    super.onNext(success);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (success) {
                        applicationState.setEncodingFormat(videoEncodeFormat);
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateVideoEncodeFormat(videoEncodeFormat.getValue());
                        }
                    } else if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }
            }.execute();
        }
    }

    @Override
    public void cameraStateChange() {
        // Forwards the change to the general UI without reading or writing any cached state.
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.cameraStateChange();
        }
    }

    @Override
    public void setSaveLocation(final SaveLocation saveLocation) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setAlbumSaveLocation(saveLocation);
                }

                @Override
                public void onNext(Boolean success) {
                    super.onNext(success);
                    // On success the cache is written first, then both screens are updated. The
                    // photo-video UI gets the flag true here, while getSaveLocation passes false
                    // for the same call.
                    if (success) {
                        applicationState.setSaveLocation(saveLocation);
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateSaveLocation(saveLocation);
                        }
                        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                        if (cameraPhotoVideoUi != null) {
                            cameraPhotoVideoUi.updateSaveLocation(saveLocation,true);
                        }
                    } else {
                        // The cache is written only on success, so on failure it still holds the
                        // previous location. Resetting the general UI from the cache therefore
                        // undoes the user's choice. The photo-video UI is not touched on failure.
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    // The error path restores the general UI from the cache in the same way as a
                    // false result.
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
                    }
                }
            }.execute();
        }
    }

    @Override
    public void getSaveLocation() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
            // The lock switch shows on only when the cached state is exactly GimbalLockState.LOCK.
            // Any other value, null included, shows it off.
            boolean state = applicationState.getLockGimbalState() == GimbalLockState.LOCK;
            cameraGeneralUi.updateLockGimbalState(state);
        }
        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
        if (cameraPhotoVideoUi != null) {
            // This refresh uses the flag false, unlike the true flag sent after a successful
            // setSaveLocation.
            cameraPhotoVideoUi.updateSaveLocation(applicationState.getSaveLocation(),false);
        }
    }

    @Override
    public void setAFAssistFocusEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setAFAssistFocusEnable(checked);
                }

                @Override
                public void onNext(Boolean success) {
                    super.onNext(success);
                    // Without a general UI nothing else happens. This method never writes the
                    // cache, so getAFAssistFocusEnable has to read the camera to learn the real
                    // state.
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi == null) {
                        return;
                    }
                    // The value shown equals (checked == success). A checked request that succeeds
                    // shows on, and one that fails shows off. An unchecked request that fails
                    // shows on, which assumes the switch was on before.
                    if (checked) {
                        if (success) {
                            cameraGeneralUi.updateAFAssistFocus(true);
                        } else {
                            cameraGeneralUi.updateAFAssistFocus(false);
                        }
                    } else {
                        if (success) {
                            cameraGeneralUi.updateAFAssistFocus(false);
                        } else {
                            cameraGeneralUi.updateAFAssistFocus(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // On error the switch stays wherever the user left it. Neither the cache nor
                    // the UI is corrected here.
                    super.onError(error);
                }
            }.execute();
        }
    }

    @Override
    public void setMFAssistFocusEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setMFAssistFocusEnable(checked);
                }

                @Override
                public void onNext(Boolean success) {
                    super.onNext(success);
                    // The requested value is cached only on success.
                    // getMFAssistFocusEnable reads only this cache and never asks the camera.
                    if (success) {
                        applicationState.setMFAssistFocusEnable(checked);
                    }
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi == null) {
                        return;
                    }
                    // Uses the same (checked == success) rule as setAFAssistFocusEnable to pick
                    // the switch state after the result.
                    if (checked) {
                        if (success) {
                            cameraGeneralUi.updateMFAssistFocus(true);
                        } else {
                            cameraGeneralUi.updateMFAssistFocus(false);
                        }
                    } else {
                        if (success) {
                            cameraGeneralUi.updateMFAssistFocus(false);
                        } else {
                            cameraGeneralUi.updateMFAssistFocus(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    @Override
    public void setShutterMode(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    // The single checkbox maps to two modes: checked asks for MECHANICAL and
                    // unchecked asks for ELECTRONIC.
                    if (checked) {
                        return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setShutterMode(ShutterMode.MECHANICAL);
                    } else {
                        return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setShutterMode(ShutterMode.ELECTRONIC);
                    }
                }

                @Override
                public void onNext(Boolean success) {
                    super.onNext(success);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi == null) {
                        return;
                    }
                    // On success the requested mode is shown; on a false result the other mode is
                    // shown. The mode is never cached, and getShutterMode reads it back from the
                    // camera.
                    if (checked) {
                        if (success) {
                            cameraGeneralUi.updateShutterMode(ShutterMode.MECHANICAL);
                        } else {
                            cameraGeneralUi.updateShutterMode(ShutterMode.ELECTRONIC);
                        }
                    } else {
                        if (success) {
                            cameraGeneralUi.updateShutterMode(ShutterMode.ELECTRONIC);
                        } else {
                            cameraGeneralUi.updateShutterMode(ShutterMode.MECHANICAL);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Errors leave the shutter control as the user set it.
                    super.onError(error);
                }
            }.execute();
        }
    }

    @Override
    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        // Needs no camera and runs even when mRxIxtetoBaseCamera is null. The unit's value text is
        // saved under "setting_config"/"sp_temperature_unit" before the
        // NOTIFY_TEMPERATURE_UNIT_CHANGE broadcast. That order means anything reading the
        // preference when notified sees the new unit.
        SharedPreferencesStore.saveString("setting_config", "sp_temperature_unit", temperatureUnit.getValue());
        PresenterManager.instance().notification(NotificationType.NOTIFY_TEMPERATURE_UNIT_CHANGE);
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateTemperatureUnit(temperatureUnit);
        }
    }

    @Override
    public void getAFAssistFocusEnable() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    // Asks the camera every time, because no AF assist value is ever cached. The
                    // result goes straight to the UI.
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).getAFAssistFocusEnable();
                }

                @Override
                public void onNext(Boolean success) {
                    // Despite its name, success carries the camera's enable flag itself, and it is
                    // shown as-is.
                    super.onNext(success);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateAFAssistFocus(success);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }

    }

    @Override
    public void getMFAssistFocusEnable() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateMFAssistFocus(applicationState.getMFAssistFocusEnable());
        }

    }

    @Override
    public void getShutterMode() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<ShutterMode>() {
                @Override
                protected Observable<ShutterMode> generateObservable() {
                    // The mode returned by the camera is shown directly and is not written to
                    // applicationState.
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).getShutterMode();
                }

                @Override
                public void onNext(ShutterMode mode) {
                    super.onNext(mode);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateShutterMode(mode);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }

    }

    @Override
    public void formatSdCard() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    // This is the only format request made through the base camera type without
                    // casting to RxIxtetoXT709.
                    return mRxIxtetoBaseCamera.formatSDCard();
                }

                @Override
                public void onNext(Boolean success) {
                    // On success the cached image path is cleared, and
                    // CAMERA_RESET_DEFAULT_THUMBNAIL is broadcast with a null payload. A false
                    // result changes nothing and shows nothing; only onError shows the failure
                    // toast.
                    if (success) {
                        applicationState.setImagePath(null);
                        PresenterManager.instance().notification(NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL, null);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_sdcard_fail_text));
                    }
                }
            }.execute();
        }
    }

    @Override
    public void formatFlashCard() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).formatFlashMemoryCard();
                }

                @Override
                public void onNext(Boolean success) {
                    // On success the photo-video UI first shows the formatted state. The cached
                    // image path is then cleared and the default thumbnail is requested, as after
                    // an SD card format.
                    if (success) {
                        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                        if (cameraPhotoVideoUi != null) {
                            cameraPhotoVideoUi.showFormattedFlashCardState();
                        }
                        applicationState.setImagePath(null);
                        PresenterManager.instance().notification(NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL, null);
                    } else {
                        // Here, unlike formatSdCard, a false result also shows the flash card
                        // failure toast.
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_flash_card_fail_text));
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_flash_card_fail_text));
                    }
                }
            }.execute();
        }
    }

    @Override
    public void setDeFogEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setDeFogEnable(checked);
                }

                @Override
                public void onNext(Boolean success) {
                    // The enable flag is cached only on success, and no UI is refreshed.
                    // fetchDeFogParams later reads this cached flag.
                    if (success) {
                        applicationState.setDeFogParamEnable(checked);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    @Override
    public void setImageRoiEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setImageRoiEnable(checked);
                }

                @Override
                public void onNext(Boolean success) {
                    if (success) {
                        applicationState.setImageRoiEnable(checked);
                        // The anonymous ImageRoiParam captures checked for isEnable, but
                        // getStrength reads applicationState every time it is called. The stored
                        // param's strength therefore follows any later change to the cached ROI
                        // strength.
                        ImageRoiParam param = new ImageRoiParam() {
                            @Override
                            public boolean isEnable() {
                                return checked;
                            }

                            @Override
                            public int getStrength() {
                                return applicationState.getImageRoiStrength();
                            }
                        };
                        // Replaces the cached ROI param object that getImageRoiParams hands to the
                        // UI.
                        applicationState.setImageRoiParam(param);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    @Override
    public void setDeFogStrength(final int strength) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setDeFogStrength(strength);
                }

                @Override
                public void onNext(Boolean success) {
                    // The strength is cached only after the camera accepts it, and the general UI
                    // is refreshed only on that success path.
                    if (success) {
                        applicationState.setDeFogParamStrength(strength);
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateDeFogStrength(success);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    @Override
    public void setImageRoiStrength(final int strength) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setImageRoiStrength(strength);
                }

                @Override
                public void onNext(Boolean success) {
                    if (success) {
                        applicationState.setImageRoiStrength(strength);
                        // Mirrors setImageRoiEnable: strength is captured at this call, while
                        // isEnable reads the cached enable flag live on each call.
                        ImageRoiParam param = new ImageRoiParam() {
                            @Override
                            public boolean isEnable() {
                                return applicationState.getImageRoiEnable();
                            }

                            @Override
                            public int getStrength() {
                                return strength;
                            }
                        };
                        applicationState.setImageRoiParam(param);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    @Override
    public void getImageRoiParams() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            // Shows the param object built by the most recent successful ROI setter, without
            // asking the camera.
            cameraGeneralUi.updateImageRoiParams(applicationState.getImageRoiParam());
        }
    }

    @Override
    public void fetchDeFogParams() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            // A new DeFogParam is built on each call, and both of its getters read
            // applicationState live. Once handed to the UI, it keeps following the cached defog
            // enable flag and strength.
            DeFogParam deFogParam = new DeFogParam() {
                @Override
                public boolean isEnable() {
                    return applicationState.getDeFogParamEnable();
                }

                @Override
                public int getStrength() {
                    return applicationState.getDeFogParamStrength();
                }
            };
            cameraGeneralUi.updateDeFogParams(deFogParam);
        }
    }

    /**
     * An XT709-only method with no base override. The whole warning parameter object is sent in
     * one request.
     */
    public void setTemperatureParam(final IrTemperatureWarnParams warnParams) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    // The log runs inside generateObservable, so it records the high and low
                    // values at the moment the request is built.
                    IxtetoLog.debug_i("CameraParamSet", "set temperature highValue =" + warnParams.highTemperature + " lowValue =" + warnParams.lowTemperature);
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setIrTemperatureWarningParams(warnParams);
                }

                @Override
                public void onNext(Boolean success) {
                    // The parameters are cached only on success. The UI refresh below runs
                    // whatever the result was.
                    if (success) {
                        IxtetoLog.debug_i("CameraParamSet", "set temperature  success");
                        applicationState.setIrTemperatureWarnParams(warnParams);
                    } else {
                        IxtetoLog.debug_i("CameraParamSet", "set temperature  false");
                    }
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateTemperatureParams(warnParams);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    IxtetoLog.debug_i("CameraParamSet", "set temperature  false");
                }
            }.execute();
        }
    }

    /**
     * Reads the warning parameters from the camera each time. The result is shown but not written
     * to applicationState.
     */
    public void fetchTemperatureWarn() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<IrTemperatureWarnParams>() {
                @Override
                protected Observable<IrTemperatureWarnParams> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).getIrTemperatureWarningParams();
                }

                @Override
                public void onNext(IrTemperatureWarnParams warnParams) {
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateTemperatureParams(warnParams);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    /**
     * Reads the integer from the camera each time and shows it. The cache is left unchanged.
     */
    public void fetchTemperatureEmit() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).getIrTemperatureEmit();
                }

                @Override
                public void onNext(Integer integer) {
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateTemperatureEmit(integer);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    /**
     * The value is cached only on success, and no UI is refreshed.
     */
    public void setTemperatureEmit(final int emit) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setIrTemperatureEmit(emit);
                }

                @Override
                public void onNext(Boolean success) {
                    if (success) {
                        applicationState.setIrTemperatureEmit(emit);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    /**
     * Mode, contrast and brightness are sent together in one request. A caller cannot change just
     * one of them without supplying the other two.
     */
    public void setImageMode(final ImageMode imageMode, final int contrast, final int brightness) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setIrImageMode(imageMode, contrast, brightness);
                }

                @Override
                public void onNext(Boolean success) {
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        // The param is built from the requested values, not from anything the
                        // camera returns, and is then cached and shown.
                        IrImageModeParam param = new IrImageModeParam();
                        param.imageMode = imageMode;
                        param.contrast = contrast;
                        param.brightness = brightness;
                        applicationState.setIrImageModeParam(param);
                        cameraGeneralUi.updateImageMode(param);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    /**
     * Shows the cached IrImageModeParam and never asks the camera.
     */
    public void fetchImageMode() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateImageMode(applicationState.getIrImageModeParam());
        }
    }

    /**
     * Shows the cached isotherm param. Its temperatures are in the scaled form written by
     * setIsothermParam.
     */
    public void fetchIsotherm() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateIsotherm(applicationState.getIrThresholdParam());
        }
    }

    public void setIsothermParam(final IrIsoThermMode mode, final int highTemperature, final int lowTemperature) {
        // This log runs before the null check, so it is written even when there is no camera and
        // no request is sent.
        IxtetoLog.debug_i(TAG, "set isotherm param : " + mode + "  " + highTemperature + "  " + lowTemperature);
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setIrIsoTherm(mode, highTemperature, lowTemperature);
                }

                @Override
                public void onNext(Boolean success) {
                    IxtetoLog.debug_i(TAG, "set isotherm param result : " + success);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        // The stored and shown temperatures are ten times the arguments: high 35
                        // and low 20 become 350 and 200. Values read back from this cached param
                        // are therefore not in the form this method takes.
                        IrThresholdParam param = new IrThresholdParam();
                        param.mode = mode;
                        param.highTemperature = highTemperature * 10;
                        param.lowTemperature = lowTemperature * 10;
                        applicationState.setIrThresholdParam(param);
                        cameraGeneralUi.updateIsotherm(param);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    IxtetoLog.debug_i(TAG, "set isotherm param error : " + error.toString());
                }
            }.execute();
        }
    }

    public void fetchImageGain() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            // Shows the cached gain mode, which only a successful setImageGain writes.
            cameraGeneralUi.updateImageGain(applicationState.getIrGainMode());
        }
    }

    public void setImageGain(final IrGainMode imageGainMode) {
        if (mRxIxtetoBaseCamera != null) {
            // Unlike the isotherm and enhance setters, this log sits inside the null check and is
            // skipped when there is no camera.
            IxtetoLog.debug_i(TAG, "set image gain  : " + imageGainMode);
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setIrGain(imageGainMode);
                }

                @Override
                public void onNext(Boolean success) {
                    IxtetoLog.debug_i(TAG, "set image gain result : " + success);
                    // The gain mode is cached only on success, and the UI is not refreshed here.
                    if (success) {
                        applicationState.setIrGainMode(imageGainMode);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    IxtetoLog.debug_i(TAG, "set image gain error : " + error.toString());
                }
            }.execute();
        }
    }

    /**
     * Shows the cached IrEnhanceParam, which setImageEnhance writes.
     */
    public void fetchImageEnhance() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateImageEnhance(applicationState.getIrEnhanceParam());
        }
    }

    public void setImageEnhance(final boolean enable, final int strength) {
        IxtetoLog.debug_i(TAG, "set image enhance : " + enable + "  " + strength);
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setIrEnhance(enable, strength);
                }

                @Override
                public void onNext(Boolean success) {
                    // The param is built and cached on every onNext, whether the flag is true or
                    // false. Only the error path leaves the cache as it was.
                    IrEnhanceParam param = new IrEnhanceParam();
                    param.enable = enable;
                    param.strength = strength;
                    applicationState.setIrEnhanceParam(param);
                    IxtetoLog.debug_i(TAG, "set image enhance result : " + param.toString());
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    IxtetoLog.debug_i(TAG, "set image enhance result error : " + Log.getStackTraceString(error));
                }
            }.execute();
        }
    }

    public void setIrLum(final int lum) {
        IxtetoLog.debug_i(TAG, "set ir lum : " + lum);
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setIrLum(lum);
                }

                @Override
                public void onNext(Boolean success) {
                    // The luminance is cached on any onNext whatever the flag, and no UI is
                    // refreshed.
                    applicationState.setIrLum(lum);
                    IxtetoLog.debug_i(TAG, "set ir lum result true :" + success);
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    IxtetoLog.debug_i(TAG, "set ir lum result error : " + Log.getStackTraceString(error));
                }
            }.execute();
        }
    }

    public void setIrContrast(final int Contrast) {
        IxtetoLog.debug_i(TAG, "set ir contrast : " + Contrast);
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setIrContrast(Contrast);
                }

                @Override
                public void onNext(Boolean success) {
                    // The contrast is cached on any onNext whatever the flag, as in setIrLum.
                    applicationState.setIrContrast(Contrast);
                    IxtetoLog.debug_i(TAG, "set ir contrast result : " + success);
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    IxtetoLog.debug_i(TAG, "set ir contrast error : " + Log.getStackTraceString(error));
                }
            }.execute();
        }
    }

    public void resetIrImageSettings() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).resetIrImageSettings();
                }

                // The result is ignored. No cached IR value is reset, so cache-only getters keep
                // showing the earlier values until something writes them again.
                @Override
                public void onNext(Boolean success) {
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    public void fetchIrLum() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).getIrLum();
                }

                @Override
                public void onNext(Integer lum) {
                    // The camera's value is written to the cache before the UI, so the screen and
                    // applicationState agree after this read.
                    applicationState.setIrLum(lum);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateIrLum(lum);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    public void fetchIrContrast() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).getIrContrast();
                }

                @Override
                public void onNext(Integer contrast) {
                    // As in fetchIrLum, the camera's contrast overwrites the cache first and is
                    // then shown.
                    applicationState.setIrContrast(contrast);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateIrContrast(contrast);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }

    public void fetchImageDeNoise() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            // Shows the cached noise reduction flag, which only a successful setImageDeNoise
            // writes.
            cameraGeneralUi.updateImageDeNoise(applicationState.getIrNrEnable());
        }
    }

    public void setImageDeNoise(final boolean enable) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setIrDeNoise(enable);
                }

                @Override
                public void onNext(Boolean success) {
                    // The flag is cached only on success, and no UI is refreshed.
                    if (success) {
                        applicationState.setIrNrEnable(enable);
                    }

                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            }.execute();
        }
    }
}
