/*
 * Relays XT705 camera settings between the camera, the cached applicationState and the camera UIs.
 * The set methods build an IOUiRunnable whose generateObservable issues one Rx call on
 * mRxIxtetoBaseCamera; the outcome arrives in onNext (a Boolean or ShutterMode) or in onError.
 * Several setters write the new value into applicationState only on a true result, and then
 * refresh the UI, revert it, or show a toast. Most getters only read applicationState and push it
 * to whichever UI findCameraGeneraUi or findPhotoVideoUi returns, so they work with no camera
 * attached. getAFAssistFocusEnable and getShutterMode instead query the camera each time.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import com.ixteto.common.camera.base.GimbalLockState;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ImageRoiParam;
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
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Settings reducer for the XT705 camera. Every setter casts mRxIxtetoBaseCamera to RxIxtetoXT705
 * inside generateObservable, so the camera must be that type by the time a setter runs. Every
 * setter does nothing when no camera is attached.
 */
public class XT705CameraGeneralReducer extends CameraGeneralReducer {

    /**
     * Adds no state of its own; the state manager, UI set and applicationState go straight to
     * CameraGeneralReducer, which this class reads through applicationState and the UI lookup
     * helpers.
     */
    public XT705CameraGeneralReducer(CameraStateManager mCameraStateManager, Set<CameraPresenter.CameraUi> cameraUisSet, ApplicationState applicationState) {
        super(mCameraStateManager, cameraUisSet, applicationState);
    }

    /**
     * Reads the subtitle flag cached in applicationState rather than asking the camera, so it
     * reflects the last value setAssState stored, not a fresh device reading.
     */
    @Override
    public void getAssState() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateAssState(applicationState.isSubtitleEnable());
        }
    }

    /**
     * On a true result the cache and the UI both take the requested state. On a false result or an
     * error, the UI is shown the opposite of the request rather than the cached value. This
     * assumes the control was toggled away from its previous value: requesting true and failing
     * shows false.
     */
    @Override
    public void setAssState(final boolean state) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setVideoSubtitleEnable(state);
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    // applicationState is written only here, so a refused or failed request leaves
                    // the cached subtitle flag unchanged.
                    if (result) {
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
                public void onError(Throwable t) {
                    super.onError(t);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateAssState(!state);
                    }
                }

            }.execute();
        }
    }

    /**
     * Sends the cached AntiFlicker in the value20() form that setAntiFlicker also sends after a
     * success, so both paths feed the UI the same representation.
     */
    @Override
    public void getAntiFlicker() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateAntiFlicker(applicationState.getAntiFlicker().value20());
        }
    }

    /**
     * A success stores the AntiFlicker and updates the UI. A false result or an error only shows
     * the setting-failed toast and leaves the UI control untouched.
     */
    @Override
    public void setAntiFlicker(final AntiFlicker antiFlicker) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setAntiFlicker(antiFlicker);
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    // The cache is written before the UI lookup so the new value is kept even when
                    // no general UI is attached and the method returns early.
                    if (result) {
                        applicationState.setAntiFlicker(antiFlicker);
                    }
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi == null) {
                        return;
                    }
                    if (result) {
                        cameraGeneralUi.updateAntiFlicker(antiFlicker.value20());
                    } else {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }

            }.execute();
        }
    }

    /**
     * Passes the cached encoding format's getValue() to the UI, the same form used by
     * setVideoEncodeFormat after a success.
     */
    @Override
    public void getVideoEncodeFormat() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateVideoEncodeFormat(applicationState.getEncodingFormat().getValue());
        }
    }

    /**
     * The encoding format is cached and shown only on a true result. A false result or an error
     * gives the setting-failed toast without changing the cache or the UI.
     */
    @Override
    public void setVideoEncodeFormat(final VideoEncodeFormat videoEncodeFormat) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setVideoEncodeFormat(videoEncodeFormat);
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    // The UI is looked up once before branching because both the success and the
                    // false-result branches need it; each branch checks it for null separately.
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (result) {
                        applicationState.setEncodingFormat(videoEncodeFormat);
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateVideoEncodeFormat(videoEncodeFormat.getValue());
                        }
                    } else if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }

                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }

            }.execute();
        }
    }


    /**
     * On success the location is cached and pushed to the general UI and to the photo/video UI,
     * the latter with a true flag. On failure or error the general UI is reset from
     * applicationState. That cache still holds the previous location because it is written only on
     * success.
     */
    @Override
    public void setSaveLocation(final SaveLocation saveLocation) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setAlbumSaveLocation(saveLocation);
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    if (result) {
                        applicationState.setSaveLocation(saveLocation);
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateSaveLocation(saveLocation);
                        }
                        // Only the success path touches the photo/video UI; on failure that UI
                        // keeps whatever it showed before.
                        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                        if (cameraPhotoVideoUi != null) {
                            cameraPhotoVideoUi.updateSaveLocation(saveLocation, true);
                        }
                    } else {
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
                    }
                }


            }.execute();
        }
    }

    /**
     * Besides the save location, this also pushes the gimbal lock flag to the general UI. LOCK
     * maps to true and any other GimbalLockState, or null, maps to false.
     */
    @Override
    public void getSaveLocation() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
            cameraGeneralUi.updateLockGimbalState(applicationState.getLockGimbalState() == GimbalLockState.LOCK);
        }
        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
        if (cameraPhotoVideoUi != null) {
            // The photo/video UI gets a false flag here, while setSaveLocation passes true after a
            // confirmed change. The flag therefore tells that UI whether the location was just
            // changed or is only being refreshed.
            cameraPhotoVideoUi.updateSaveLocation(applicationState.getSaveLocation(), false);
        }
    }

    /**
     * The camera's answer is not cached, so only the UI reflects it. The nested branches reduce to
     * showing (checked == result): a confirmed request shows the requested value, and a refused
     * one shows its opposite. For example, checked=false with result=false displays true.
     */
    @Override
    public void setAFAssistFocusEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setAFAssistFocusEnable(checked);
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (null == cameraGeneralUi) {
                        return;
                    }

                    if (checked) {
                        if (result) {
                            cameraGeneralUi.updateAFAssistFocus(true);
                        } else {
                            cameraGeneralUi.updateAFAssistFocus(false);
                        }
                    } else {
                        if (result) {
                            cameraGeneralUi.updateAFAssistFocus(false);
                        } else {
                            cameraGeneralUi.updateAFAssistFocus(true);
                        }
                    }
                }

                // An error only reaches the base handler, so the UI keeps whatever the user
                // toggled.
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            }.execute();
        }
    }

    /**
     * Works like setAFAssistFocusEnable, except that a true result also caches the flag. That
     * cache is what getMFAssistFocusEnable later returns.
     */
    @Override
    public void setMFAssistFocusEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setMFAssistFocusEnable(checked);
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    if (result) {
                        applicationState.setMFAssistFocusEnable(checked);
                    }
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (null == cameraGeneralUi) {
                        return;
                    }
                    // Equivalent to updateMFAssistFocus(checked == result): checked=true with
                    // result=false displays false, and checked=false with result=false displays
                    // true.
                    if (checked) {
                        if (result) {
                            cameraGeneralUi.updateMFAssistFocus(true);
                        } else {
                            cameraGeneralUi.updateMFAssistFocus(false);
                        }
                    } else {
                        if (result) {
                            cameraGeneralUi.updateMFAssistFocus(false);
                        } else {
                            cameraGeneralUi.updateMFAssistFocus(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            }.execute();
        }
    }

    /**
     * The boolean selects the mode: checked requests MECHANICAL and unchecked requests ELECTRONIC.
     * The confirmed mode is not cached, and getShutterMode reads it back from the camera instead.
     */
    @Override
    public void setShutterMode(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    if (checked) {
                        return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setShutterMode(ShutterMode.MECHANICAL);
                    } else {
                        return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setShutterMode(ShutterMode.ELECTRONIC);
                    }
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (null == cameraGeneralUi) {
                        return;
                    }

                    // A confirmed request shows the requested mode and a refused one shows the
                    // other mode. For example, checked=true with result=false shows ELECTRONIC.
                    if (checked) {
                        if (result) {
                            cameraGeneralUi.updateShutterMode(ShutterMode.MECHANICAL);
                        } else {
                            cameraGeneralUi.updateShutterMode(ShutterMode.ELECTRONIC);
                        }
                    } else {
                        if (result) {
                            cameraGeneralUi.updateShutterMode(ShutterMode.ELECTRONIC);
                        } else {
                            cameraGeneralUi.updateShutterMode(ShutterMode.MECHANICAL);
                        }
                    }
                }

                // On error the UI is left as the user set it; nothing is reverted.
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            }.execute();
        }
    }

    /**
     * Unlike the MF getter, this asks the camera each time, so nothing reaches the UI when no
     * camera is attached.
     */
    @Override
    public void getAFAssistFocusEnable() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).getAFAssistFocusEnable();
                }

                @Override
                public void onNext(Boolean result) {
                    super.onNext(result);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateAFAssistFocus(result);
                    }
                }

                // A failed query leaves the UI showing its previous AF assist state.
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            }.execute();
        }
    }

    /**
     * Reads only the cached flag. It stays at the initial value in applicationState until
     * setMFAssistFocusEnable gets a true result.
     */
    @Override
    public void getMFAssistFocusEnable() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateMFAssistFocus(applicationState.getMFAssistFocusEnable());
        }
    }

    /**
     * Queries the camera and passes the returned ShutterMode straight to the UI, unlike the
     * boolean mapping in setShutterMode.
     */
    @Override
    public void getShutterMode() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<ShutterMode>() {

                @Override
                protected Observable<ShutterMode> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).getShutterMode();
                }

                @Override
                public void onNext(ShutterMode result) {
                    super.onNext(result);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateShutterMode(result);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            }.execute();
        }
    }

    /**
     * Forwards the notification to the general UI when one is attached; otherwise it is dropped.
     */
    @Override
    public void cameraStateChange() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (null == cameraGeneralUi) {
            return;
        }
        cameraGeneralUi.cameraStateChange();
    }

    /**
     * Uses formatSDCard from the base camera type, so unlike the other setters it does not cast to
     * RxIxtetoXT705.
     */
    @Override
    public void formatSdCard() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return mRxIxtetoBaseCamera.formatSDCard();
                }

                @Override
                public void onNext(Boolean result) {
                    // After a successful format the cached image path is cleared and a
                    // CAMERA_RESET_DEFAULT_THUMBNAIL notification with a null payload is broadcast
                    // through PresenterManager, so listeners can drop the thumbnail of the last
                    // capture.
                    if (result) {
                        applicationState.setImagePath(null);
                        PresenterManager.instance().notification(NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL, null);
                    }
                }

                // A failed format shows the SD-card failure toast on the general UI when one is
                // attached.
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_sdcard_fail_text));
                    }
                }

            }.execute();
        }
    }

    /**
     * On success the photo/video UI shows the formatted state, the image path is cleared and the
     * thumbnail-reset notification is sent, as after an SD card format. Both a false result and an
     * error show the flash-card failure toast.
     */
    @Override
    public void formatFlashCard() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).formatFlashMemoryCard();
                }

                @Override
                public void onNext(Boolean result) {
                    if (result) {
                        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
                        if (cameraPhotoVideoUi != null) {
                            cameraPhotoVideoUi.showFormattedFlashCardState();
                        }
                        applicationState.setImagePath(null);
                        PresenterManager.instance().notification(NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL, null);
                    } else {
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_flash_card_fail_text));
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_flash_card_fail_text));
                    }
                }

            }.execute();
        }
    }

    /**
     * On a true result only the cached enable flag changes; no UI is refreshed here.
     * fetchDeFogParams reads that flag whenever the UI next asks for it.
     */
    @Override
    public void setDeFogEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setDeFogEnable(checked);
                }

                @Override
                public void onNext(Boolean result) {
                    if (result) {
                        applicationState.setDeFogParamEnable(checked);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            }.execute();
        }
    }

    /**
     * On success the flag is cached and the stored ImageRoiParam is replaced. The new object's
     * isEnable returns the captured checked value, while getStrength reads applicationState each
     * time it is called.
     */
    @Override
    public void setImageRoiEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setImageRoiEnable(checked);
                }

                @Override
                public void onNext(Boolean result) {
                    if (result) {
                        applicationState.setImageRoiEnable(checked);
                        // Because strength is read live, a later setImageRoiStrength success is
                        // visible through this object. The enable value stays fixed until another
                        // setter replaces the object.
                        applicationState.setImageRoiParam(new ImageRoiParam() {
                            @Override
                            public boolean isEnable() {
                                return checked;
                            }

                            @Override
                            public int getStrength() {
                                return applicationState.getImageRoiStrength();
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            }.execute();
        }
    }

    /**
     * On success the strength is cached, and updateDeFogStrength receives the Boolean result,
     * which is always true at that point. The strength number itself is available from
     * applicationState through fetchDeFogParams.
     */
    @Override
    public void setDeFogStrength(final int strength) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setDeFogStrength(strength);
                }

                @Override
                public void onNext(Boolean result) {
                    if (result) {
                        applicationState.setDeFogParamStrength(strength);
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateDeFogStrength(result);
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            }.execute();
        }
    }

    /**
     * Mirrors setImageRoiEnable with the roles swapped: the replacement ImageRoiParam fixes the
     * strength at the confirmed value and reads the enable flag from applicationState on each
     * call. For example, after enable=true and then strength=5 both succeed, the stored object
     * reports enabled and strength 5.
     */
    @Override
    public void setImageRoiStrength(final int strength) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {

                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT705) mRxIxtetoBaseCamera).setImageRoiStrength(strength);
                }

                @Override
                public void onNext(Boolean result) {
                    if (result) {
                        applicationState.setImageRoiStrength(strength);
                        applicationState.setImageRoiParam(new ImageRoiParam() {
                            @Override
                            public boolean isEnable() {
                                return applicationState.getImageRoiEnable();
                            }

                            @Override
                            public int getStrength() {
                                return strength;
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

            }.execute();
        }
    }

    @Override
    public void setTemperatureUnit(TemperatureUnit unit) {
        //no thing for XT705
    }

    /**
     * Pushes whatever ImageRoiParam applicationState holds, which may be one of the anonymous
     * objects built by the two ROI setters, so its getters can read applicationState at the time
     * the UI calls them.
     */
    @Override
    public void getImageRoiParams() {
        final CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (null != cameraGeneralUi) {
            cameraGeneralUi.updateImageRoiParams(applicationState.getImageRoiParam());
        }
    }

    /**
     * Builds a fresh DeFogParam view on each call instead of storing one. Its getters read the
     * cached enable flag and strength each time they are called, so a UI holding this object sees
     * later successful setDeFogEnable or setDeFogStrength changes.
     */
    @Override
    public void fetchDeFogParams() {
        final CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (null != cameraGeneralUi) {
            cameraGeneralUi.updateDeFogParams(new DeFogParam() {

                @Override
                public boolean isEnable() {
                    return applicationState.getDeFogParamEnable();
                }

                @Override
                public int getStrength() {
                    return applicationState.getDeFogParamStrength();
                }

            });
        }
    }
}
