/*
 * Sends general camera-setting requests to the camera and pushes the results to the general
 * settings view and the photo/video view. Each request is one IOUiRunnable. generateObservable
 * builds the camera call, execute starts it, onNext receives the reply and onError receives a
 * failed call. The shared applicationState cache is written only after a true reply, and the
 * cache-backed getters read it later without contacting the camera. Each camera call is skipped
 * when mRxIxtetoBaseCamera is null. Each view update is skipped when the looked-up view is null.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;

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
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;

import io.reactivex.Observable;

import java.util.Set;

/**
 * This is the general-settings reducer for the XT701. Most setters send the request through the
 * RxIxtetoXT701 API and write ApplicationState only when the camera answers true. Most getters
 * answer from that cache, but the AF assist and shutter getters ask the camera.
 */
public class XT701CameraGeneralReducer extends CameraGeneralReducer {

    /**
     * Hands all three collaborators to the base reducer and keeps no fields of its own. Everything
     * this class reads, such as applicationState, mRxIxtetoBaseCamera and the view lookups, is
     * inherited.
     */
    public XT701CameraGeneralReducer(CameraStateManager stateManager, Set<CameraPresenter.CameraUi> cameraUis, ApplicationState applicationState) {
        super(stateManager, cameraUis, applicationState);
    }

    /**
     * Answers from the cached subtitle flag rather than asking the camera, so it shows whatever
     * setAssState last stored after a true reply, or the cache's initial value if no call has
     * succeeded.
     */
    @Override
    public void getAssState() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateAssState(applicationState.isSubtitleEnable());
        }
    }

    @Override
    public void setAssState(final boolean state) {
        // With no camera object nothing is sent and the view is not touched, so a switch the user
        // just flipped stays in its flipped position.
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setVideoSubtitleEnable(state);
                }

                @Override
                public void onNext(Boolean enable) {
                    super.onNext(enable);
                    // A true reply updates the cache first and then the view. A false reply leaves
                    // the cache alone and redraws the switch with the opposite of the request. For
                    // example, a request to turn it on that the camera refuses shows it off again.
                    if (enable) {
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
                public void onError(Throwable e) {
                    // A failed call is handled like a refusal: the view is set back to the
                    // opposite of the requested state, and the cache keeps its old value.
                    super.onError(e);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateAssState(!state);
                    }
                }
            }.execute();
        }
    }


    /**
     * Reads the cached anti-flicker setting and passes its value20() form, which is the same form
     * setAntiFlicker pushes after a true reply, so both paths show values in one format.
     */
    @Override
    public void getAntiFlicker() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateAntiFlicker(applicationState.getAntiFlicker().value20());
        }
    }

    @Override
    public void setAntiFlicker(final AntiFlicker antiFlicker) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setAntiFlicker(antiFlicker);
                }

                @Override
                public void onNext(Boolean enable) {
                    super.onNext(enable);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    // On a true reply the cache and the view take the new setting. On a false
                    // reply the cache is left unchanged and only a failure toast is shown; the
                    // view's selection is not reset here.
                    if (enable) {
                        applicationState.setAntiFlicker(antiFlicker);
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateAntiFlicker(antiFlicker.value20());
                        }
                    } else if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed call shows the same failure toast as a false reply and leaves the
                    // cache unchanged.
                    super.onError(e);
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
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        // The cached encoding format can be null, for example before any value has been stored. In
        // that case the view is not updated at all, because getValue() is not called on a missing
        // format.
        if (cameraGeneralUi != null && applicationState.getEncodingFormat() != null) {
            cameraGeneralUi.updateVideoEncodeFormat(applicationState.getEncodingFormat().getValue());
        }
    }

    @Override
    public void setVideoEncodeFormat(final VideoEncodeFormat videoEncodeFormat) {
        // Same accept-or-toast pattern as setAntiFlicker. Only a true reply replaces the cached
        // format and refreshes the view with the new format's getValue().
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setVideoEncodeFormat(videoEncodeFormat);
                }

                @Override
                public void onNext(Boolean enable) {
                    super.onNext(enable);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (enable) {
                        applicationState.setEncodingFormat(videoEncodeFormat);
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateVideoEncodeFormat(videoEncodeFormat.getValue());
                        }
                    } else if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                    }
                }
            }.execute();
        }
    }

    /**
     * Only forwards the event to the general view, if one exists. No cached state is read or
     * written here.
     */
    @Override
    public void cameraStateChange() {

        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.cameraStateChange();
        }
    }

    @Override
    public void setSaveLocation(final SaveLocation saveLocation) {
        // A true reply stores the new location and refreshes both the general view and the
        // photo/video view. A false reply or an error redraws only the general view from the
        // cached location, which still holds the previous value.
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setAlbumSaveLocation(saveLocation);
                }

                @Override
                public void onNext(Boolean enable) {
                    super.onNext(enable);
                    if (enable) {
                        applicationState.setSaveLocation(saveLocation);
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateSaveLocation(saveLocation);
                        }
                        CameraPresenter.CameraPhotoVideoUi photoVideoUi = findPhotoVideoUi();
                        if (photoVideoUi != null) {
                            // The photo/video view gets true as the second argument here, whereas
                            // getSaveLocation passes false for the same call.
                            photoVideoUi.updateSaveLocation(saveLocation, true);
                        }
                    } else {
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
                    }
                }
            }.execute();
        }
    }

    /**
     * Refreshes both views from the cache. The general view also receives the gimbal lock flag,
     * which is true only when the cached state equals LOCK, so any other value, including null, is
     * shown as unlocked.
     */
    @Override
    public void getSaveLocation() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
            cameraGeneralUi.updateLockGimbalState(applicationState.getLockGimbalState() == GimbalLockState.LOCK);
        }
        CameraPresenter.CameraPhotoVideoUi photoVideoUi = findPhotoVideoUi();
        if (photoVideoUi != null) {
            photoVideoUi.updateSaveLocation(applicationState.getSaveLocation(), false);
        }
    }

    @Override
    public void setAFAssistFocusEnable(final boolean enable) {
        // Unlike the MF setter below, this method never writes the cache; getAFAssistFocusEnable
        // asks the camera for the current value instead.
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setAFAssistFocusEnable(enable);
                }

                @Override
                public void onNext(Boolean success) {
                    super.onNext(success);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    // Without a general view the reply is simply dropped. Nothing else depends on
                    // it because no cache is written.
                    if (cameraGeneralUi == null) return;
                    // The nested branches reduce to showing the requested value when the camera
                    // accepts and its opposite when it refuses. For example, enable=false with
                    // success=false shows true.
                    if (enable) {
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
                public void onError(Throwable e) {
                    // On an error only the base handling runs, so the view keeps whatever the user
                    // last set even though the camera may not have changed.
                    super.onError(e);
                }
            }.execute();
        }
    }

    @Override
    public void setMFAssistFocusEnable(final boolean enable) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setMFAssistFocusEnable(enable);
                }

                @Override
                public void onNext(Boolean success) {
                    super.onNext(success);
                    // The cache is written before the view lookup, so the value that
                    // getMFAssistFocusEnable reads is updated even when no general view is
                    // showing.
                    if (success) applicationState.setMFAssistFocusEnable(enable);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi == null) return;
                    // Same outcome table as the AF setter: a true reply shows the requested value
                    // and a false reply shows its opposite. For example, enable=true with
                    // success=false shows false.
                    if (enable) {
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
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }

    /**
     * The boolean selects the mode sent to the camera: true maps to MECHANICAL and false to
     * ELECTRONIC. The reply is never stored in the cache, and getShutterMode reads the mode back
     * from the camera.
     */
    @Override
    public void setShutterMode(final boolean enable) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    if (enable) {
                        return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setShutterMode(ShutterMode.MECHANICAL);
                    } else {
                        return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setShutterMode(ShutterMode.ELECTRONIC);
                    }
                }

                @Override
                public void onNext(Boolean success) {
                    super.onNext(success);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi == null) return;
                    // A true reply shows the requested mode and a false reply shows the other one.
                    // For example, enable=false with success=false shows MECHANICAL.
                    if (enable) {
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
                public void onError(Throwable e) {
                    // An error leaves the view on whatever mode the user picked, since nothing is
                    // redrawn here.
                    super.onError(e);
                }
            }.execute();
        }
    }

    /**
     * Queries the camera instead of the cache. The Boolean reply is the current enable flag and is
     * shown as it arrives.
     */
    @Override
    public void getAFAssistFocusEnable() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).getAFAssistFocusEnable();
                }

                @Override
                public void onNext(Boolean success) {
                    super.onNext(success);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateAFAssistFocus(success);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed query leaves the view unchanged; nothing is cached to fall back on.
                    super.onError(e);
                }
            }.execute();
        }
    }

    /**
     * Reads the cache that setMFAssistFocusEnable fills after a true reply, so no camera round
     * trip happens here.
     */
    @Override
    public void getMFAssistFocusEnable() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateMFAssistFocus(applicationState.getMFAssistFocusEnable());
        }
    }

    /**
     * Queries the camera for the current mode and passes the returned ShutterMode straight to the
     * view, without caching it.
     */
    @Override
    public void getShutterMode() {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<ShutterMode>() {
                @Override
                protected Observable<ShutterMode> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).getShutterMode();
                }

                @Override
                public void onNext(ShutterMode shutterMode) {
                    super.onNext(shutterMode);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateShutterMode(shutterMode);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }


    @Override
    public void formatSdCard() {
        // Calls formatSDCard on the base camera type without the cast the other methods use, so
        // this request goes through the base camera interface.
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return mRxIxtetoBaseCamera.formatSDCard();
                }

                @Override
                public void onNext(Boolean enable) {
                    // Only a true reply has an effect. A false reply changes nothing and shows no
                    // message; the failure toast appears only from onError.
                    if (enable) {
                        // reset path for update album thumbnail
                        applicationState.setImagePath(null);
                        // A null payload is broadcast through the PresenterManager singleton.
                        // Whichever presenter handles CAMERA_RESET_DEFAULT_THUMBNAIL then redraws
                        // the album thumbnail from the cleared path.
                        PresenterManager.instance().notification(NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL, null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // An error leaves the cached image path untouched, so the thumbnail keeps
                    // pointing at the old media.
                    super.onError(e);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_sdcard_fail_text));
                    }
                }
            }.execute();
        }
    }

    @Override
    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {

    }

    @Override
    public void formatFlashCard() {
        // Same flow as formatSdCard, with two differences: the photo/video view is told about the
        // formatted card before the path is reset, and a false reply shows the failure toast just
        // as an error does.
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).formatFlashMemoryCard();
                }

                @Override
                public void onNext(Boolean enable) {
                    if (enable) {
                        // This step is skipped when no photo/video view exists. The path reset and
                        // notification below still run either way.
                        CameraPresenter.CameraPhotoVideoUi photoVideoUi = findPhotoVideoUi();
                        if (photoVideoUi != null) {
                            photoVideoUi.showFormattedFlashCardState();
                        }
                        // reset path for update album thumbnail
                        applicationState.setImagePath(null);
                        // The same thumbnail reset notification as formatSdCard is sent, so
                        // listeners do not need to know which storage was formatted.
                        PresenterManager.instance().notification(NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL, null);
                    } else {
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_flash_card_fail_text));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_flash_card_fail_text));
                    }
                }
            }.execute();
        }
    }

    /**
     * Only the cache changes on a true reply; no view is refreshed. The new flag becomes visible
     * the next time fetchDeFogParams builds its view object.
     */
    @Override
    public void setDeFogEnable(final boolean enable) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setDeFogEnable(enable);
                }

                @Override
                public void onNext(Boolean success) {
                    // A false reply or an error leaves the cached flag at its previous value.
                    if (success) {
                        applicationState.setDeFogParamEnable(enable);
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
     * A true reply stores the flag and also replaces the cached ROI parameter object, so
     * getImageRoiParams hands the view a consistent pair.
     */
    @Override
    public void setImageRoiEnable(final boolean enable) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setImageRoiEnable(enable);
                }

                @Override
                public void onNext(Boolean status) {
                    if (status) {
                        applicationState.setImageRoiEnable(enable);
                        // The new parameter object fixes isEnable to the value just confirmed,
                        // while getStrength reads the cache on every call. A strength stored later
                        // is therefore seen through this same object until setImageRoiStrength
                        // replaces it.
                        applicationState.setImageRoiParam(new ImageRoiParam() {
                            @Override
                            public boolean isEnable() {
                                return enable;
                            }

                            @Override
                            public int getStrength() {
                                return applicationState.getImageRoiStrength();
                            }
                        });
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
     * On a true reply the strength is cached and then the general view is notified. Nothing is
     * stored on a false reply or an error.
     */
    @Override
    public void setDeFogStrength(final int strength) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setDeFogStrength(strength);
                }

                @Override
                public void onNext(Boolean enable) {
                    if (enable) {
                        // This writes the cache field that fetchDeFogParams reads through
                        // DeFogParam.getStrength, so later fetches report this strength.
                        applicationState.setDeFogParamStrength(strength);
                        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                        if (cameraGeneralUi != null) {
                            cameraGeneralUi.updateDeFogStrength(enable);
                        }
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
     * This is the mirror of setImageRoiEnable. A true reply stores the strength and rebuilds the
     * cached parameter object, with the strength fixed and the enable flag read live from the
     * cache.
     */
    @Override
    public void setImageRoiStrength(final int strength) {
        if (mRxIxtetoBaseCamera != null) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT701) mRxIxtetoBaseCamera).setImageRoiStrength(strength);
                }

                @Override
                public void onNext(Boolean enable) {
                    if (enable) {
                        applicationState.setImageRoiStrength(strength);
                        // For example, after setImageRoiStrength(5) succeeds, getStrength() on
                        // this object always returns 5. isEnable() follows any later change that
                        // setImageRoiEnable makes to the cached flag, until that method replaces
                        // the object.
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
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }

    /**
     * Passes whichever parameter object the last successful ROI setter stored, so the view sees
     * both values together without any camera request.
     */
    @Override
    public void getImageRoiParams() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateImageRoiParams(applicationState.getImageRoiParam());
        }
    }

    /**
     * The DeFogParam handed to the view reads the cache on every getter call rather than copying
     * the values. If the view keeps the object, it sees a later successful setDeFogEnable or
     * setDeFogStrength.
     */
    @Override
    public void fetchDeFogParams() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            // For example, if setDeFogStrength(3) succeeds after this fetch, getStrength() on the
            // same object returns 3 from then on.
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
