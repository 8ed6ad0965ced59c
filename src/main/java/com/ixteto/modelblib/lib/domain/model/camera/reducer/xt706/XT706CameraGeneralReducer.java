/*
 * Carries XT706 camera settings between three places: the camera, reached through RxIxtetoXT706
 * calls; the shared ApplicationState cache; and the general and photo/video UIs found through
 * findCameraGeneraUi and findPhotoVideoUi. Each setter builds an IOUiRunnable. Its
 * generateObservable issues the camera call, and its onNext receives the camera's Boolean answer.
 * A true answer usually stores the value in applicationState and refreshes the UI. A false answer,
 * depending on the setting, reverts the UI, shows a toast or does nothing. Most getters only
 * replay what applicationState holds, so they reflect a value only after a setter's onNext saw
 * true. AF assist and shutter mode are instead read back from the camera itself.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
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
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.Set;

/**
 * XT706 variant of CameraGeneralReducer. The camera handle, applicationState and the two UI
 * lookups it relies on are not declared here and come from the superclass.
 */
public class XT706CameraGeneralReducer extends CameraGeneralReducer {
    /**
     * Hands all three collaborators to the superclass unchanged.
     */
    public XT706CameraGeneralReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> cameraUis, ApplicationState applicationState) {
        super(cameraStateManager, cameraUis, applicationState);
    }


    @Override
    public void getAssState() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi == null) {
            return;
        }

        cameraGeneralUi.updateAssState(applicationState.isSubtitleEnable());
    }

    @Override
    public void setAssState(final boolean state) {
        // With no camera bound, the request is dropped silently and the UI gets no feedback. Every
        // setter here has this guard, and each one casts the camera to RxIxtetoXT706, so a camera
        // of another type would throw ClassCastException.
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        // Nothing reaches the camera until execute runs the task; state is captured by the
        // anonymous class, so the value sent is the argument of this call.
        IOUiRunnable<Boolean> setVideoSubtitleEnableTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setVideoSubtitleEnable(state);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    applicationState.setSubtitleEnable(state);

                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi == null) {
                        return;
                    }
                    cameraGeneralUi.updateAssState(state);
                } else {
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi == null) {
                        return;
                    }
                    cameraGeneralUi.updateAssState(!state);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi == null) {
                    return;
                }
                cameraGeneralUi.updateAssState(!state);
            }
        };
        setVideoSubtitleEnableTask.execute();
    }

    @Override
    public void getAntiFlicker() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi == null) {
            return;
        }
        cameraGeneralUi.updateAntiFlicker(applicationState.getAntiFlicker().value20());
    }

    @Override
    public void setAntiFlicker(final AntiFlicker antiFlicker) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> setAntiFlickerTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setAntiFlicker(antiFlicker);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    applicationState.setAntiFlicker(antiFlicker);
                }
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi == null) {
                    return;
                }
                // As with the encode-format setter, the confirmed value is stored above, so
                // getAntiFlicker returns it as well.
                if (aBoolean) {
                    cameraGeneralUi.updateAntiFlicker(antiFlicker.value20());
                } else {
                    cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi != null) {
                    cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                }
            }
        };
        setAntiFlickerTask.execute();
    }

    @Override
    public void getVideoEncodeFormat() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi == null) {
            return;
        }
        cameraGeneralUi.updateVideoEncodeFormat(applicationState.getEncodingFormat().getValue());
    }

    @Override
    public void setVideoEncodeFormat(final VideoEncodeFormat videoEncodeFormat) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> setVideoEncodeFormatTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setVideoEncodeFormat(videoEncodeFormat);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                super.onNext(aBoolean);
                // The UI is looked up before branching, so neither branch returns early; the cache
                // is still written when no general UI is showing.
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (aBoolean) {
                    applicationState.setEncodingFormat(videoEncodeFormat);
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateVideoEncodeFormat(videoEncodeFormat.getValue());
                    }
                } else if (cameraGeneralUi != null) {
                    cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);

                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi != null) {
                    cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_para_setting_defeat));
                }
            }
        };
        setVideoEncodeFormatTask.execute();
    }

    @Override
    public void cameraStateChange() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi == null) {
            return;
        }
        cameraGeneralUi.cameraStateChange();
    }

    @Override
    public void setSaveLocation(final SaveLocation saveLocation) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> getSaveLocationTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setAlbumSaveLocation(saveLocation);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    applicationState.setSaveLocation(saveLocation);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateSaveLocation(saveLocation);
                    }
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
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi != null) {
                    cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
                }
            }
        };
        getSaveLocationTask.execute();
    }

    @Override
    public void getSaveLocation() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi != null) {
            cameraGeneralUi.updateSaveLocation(applicationState.getSaveLocation());
            cameraGeneralUi.updateLockGimbalState(applicationState.getLockGimbalState() == GimbalLockState.LOCK);
        }

        CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();
        if (cameraPhotoVideoUi != null) {
            // Passes false as the second argument, whereas a confirmed setSaveLocation passes
            // true.
            cameraPhotoVideoUi.updateSaveLocation(applicationState.getSaveLocation(), false);
        }
    }


    @Override
    public void setAFAssistFocusEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }

        IOUiRunnable<Boolean> setAFAssistFocusTask = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxIxtetoXT706 = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxIxtetoXT706.setAFAssistFocusEnable(checked);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                super.onNext(aBoolean);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi == null) {
                    return;
                }


                // The nested branches reduce to showing checked == aBoolean. For example, turning
                // it off (checked false) with a refused reply (aBoolean false) shows true, the
                // state the camera kept.
                if (checked) {
                    if (aBoolean) {
                        cameraGeneralUi.updateAFAssistFocus(true);
                    } else {
                        cameraGeneralUi.updateAFAssistFocus(false);
                    }
                } else {
                    if (aBoolean) {
                        cameraGeneralUi.updateAFAssistFocus(false);
                    } else {
                        cameraGeneralUi.updateAFAssistFocus(true);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        setAFAssistFocusTask.execute();
    }

    @Override
    public void setMFAssistFocusEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> setAFAssistFocusTask = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxIxtetoXT706 = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxIxtetoXT706.setMFAssistFocusEnable(checked);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                super.onNext(aBoolean);

                // The MF assist setting is stored only when the camera accepts it, and before the
                // UI lookup, so it is recorded even when no general UI is showing.
                // getMFAssistFocusEnable reads this stored value rather than asking the camera.
                if (aBoolean) {
                    applicationState.setMFAssistFocusEnable(checked);
                }

                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi == null) {
                    return;
                }


                // Same truth table as AF assist: the UI gets checked when accepted and !checked
                // when refused.
                if (checked) {
                    if (aBoolean) {
                        cameraGeneralUi.updateMFAssistFocus(true);
                    } else {
                        cameraGeneralUi.updateMFAssistFocus(false);
                    }
                } else {
                    if (aBoolean) {
                        cameraGeneralUi.updateMFAssistFocus(false);
                    } else {
                        cameraGeneralUi.updateMFAssistFocus(true);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        setAFAssistFocusTask.execute();
    }


    @Override
    public void setShutterMode(final boolean checked) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> setShutterModeTask = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                if (checked) {
                    return ((RxIxtetoXT706) mRxIxtetoBaseCamera).setShutterMode(ShutterMode.MECHANICAL);
                } else {
                    return ((RxIxtetoXT706) mRxIxtetoBaseCamera).setShutterMode(ShutterMode.ELECTRONIC);
                }
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                super.onNext(aBoolean);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi == null) {
                    return;
                }
                // An accepted request shows the mode that was asked for; a refused one shows the
                // other mode. For example, checked with a false reply shows ELECTRONIC.
                if (checked) {
                    if (aBoolean) {
                        cameraGeneralUi.updateShutterMode(ShutterMode.MECHANICAL);
                    } else {
                        cameraGeneralUi.updateShutterMode(ShutterMode.ELECTRONIC);
                    }
                } else {
                    if (aBoolean) {
                        cameraGeneralUi.updateShutterMode(ShutterMode.ELECTRONIC);
                    } else {
                        cameraGeneralUi.updateShutterMode(ShutterMode.MECHANICAL);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        setShutterModeTask.execute();
    }


    @Override
    public void getAFAssistFocusEnable() {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }

        IOUiRunnable<Boolean> setAFAssistFocusTask = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxIxtetoXT706 = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxIxtetoXT706.getAFAssistFocusEnable();
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                super.onNext(aBoolean);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi != null) {
                    cameraGeneralUi.updateAFAssistFocus(aBoolean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        setAFAssistFocusTask.execute();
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
        if (mRxIxtetoBaseCamera == null) {
            return;
        }

        IOUiRunnable<ShutterMode> setAFAssistFocusTask = new IOUiRunnable<ShutterMode>() {

            @Override
            protected Observable<ShutterMode> generateObservable() {
                RxIxtetoXT706 rxIxtetoXT706 = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxIxtetoXT706.getShutterMode();
            }

            @Override
            public void onNext(@NonNull ShutterMode shutterMode) {
                super.onNext(shutterMode);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi != null) {
                    cameraGeneralUi.updateShutterMode(shutterMode);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        setAFAssistFocusTask.execute();
    }

    @Override
    public void formatSdCard() {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }

        IOUiRunnable<Boolean> formatSDCardTask = new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return mRxIxtetoBaseCamera.formatSDCard();
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setImagePath(null);
                    PresenterManager.instance().notification(NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL, null);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi != null) {
                    cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_sdcard_fail_text));
                }
            }
        };
        formatSDCardTask.execute();
    }

    @Override
    public void formatFlashCard() {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> formatFlashMemoryCardTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return ((RxIxtetoXT706) mRxIxtetoBaseCamera).formatFlashMemoryCard();
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                CameraPresenter.CameraGeneralUi cameraGeneralUi;
                if (aBoolean) {
                    CameraPresenter.CameraPhotoVideoUi cameraPhotoVideoUi = findPhotoVideoUi();

                    if (cameraPhotoVideoUi != null) {
                        cameraPhotoVideoUi.showFormattedFlashCardState();
                    }

                    applicationState.setImagePath(null);
                    PresenterManager.instance().notification(NotificationType.CAMERA_RESET_DEFAULT_THUMBNAIL, null);

                } else {
                    cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_flash_card_fail_text));
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi != null) {
                    cameraGeneralUi.showToast(ResourcesUtils.getString(R.string.camera_general_setting_format_flash_card_fail_text));
                }
            }
        };
        formatFlashMemoryCardTask.execute();
    }

    @Override
    public void setDeFogEnable(boolean checked) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> getSaveLocationTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setDeFogEnable(checked);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setDeFogParamEnable(checked);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        getSaveLocationTask.execute();
    }

    @Override
    public void setImageRoiEnable(final boolean checked) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> getSaveLocationTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setImageRoiEnable(checked);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setImageRoiEnable(checked);
                    // Fixes enable at checked, but getStrength reads applicationState on every
                    // call. A strength cached later therefore shows through until
                    // setImageRoiStrength replaces this object.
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
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        getSaveLocationTask.execute();
    }

    @Override
    public void setDeFogStrength(final int strength) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> getSaveLocationTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setDeFogStrength(strength);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setDeFogParamStrength(strength);
                    CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                    if (cameraGeneralUi != null) {
                        cameraGeneralUi.updateDeFogStrength(aBoolean);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        getSaveLocationTask.execute();
    }

    @Override
    public void setImageRoiStrength(final int strength) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> getSaveLocationTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setImageRoiStrength(strength);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setImageRoiStrength(strength);
                    // Captures strength as a fixed value but reads the enable flag from
                    // applicationState each time, so a later confirmed setImageRoiEnable is
                    // reflected.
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
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        getSaveLocationTask.execute();
    }

    @Override
    public void getImageRoiParams() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi == null) {
            return;
        }

        ImageRoiParam imageRoiParam = applicationState.getImageRoiParam();
        cameraGeneralUi.updateImageRoiParams(imageRoiParam);
    }

    @Override
    public void fetchDeFogParams() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi == null) {
            return;
        }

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

    @Override
    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
    }

    /**
     * Sends the high and low warning temperatures to the camera and records them on success. The
     * caller's object is scaled in place rather than copied, so the instance passed in holds the
     * scaled values from the moment the task runs until onNext or onError scales them back; for example, a
     * high limit of 45 is sent as 450.
     */
    public void setTemperatureParam(final IrTemperatureWarnParams warnParams) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> setDeFogParamsTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // the camera expects temperatures in tenths of a degree
                warnParams.highTemperature = warnParams.highTemperature * 10;
                warnParams.lowTemperature = warnParams.lowTemperature * 10;
                // The scaled object itself is what the camera call receives; the scaling must
                // happen before this call and be undone in both completion callbacks.
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setIrTemperatureWarningParams(warnParams);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                // Dividing by 10 undoes the scaling done before sending, turning 450 back into
                // 45, whether or not the general UI is found.
                warnParams.highTemperature = warnParams.highTemperature / 10;
                warnParams.lowTemperature = warnParams.lowTemperature / 10;
                // Only a confirmed change is cached, but the general UI is refreshed in both cases
                // with the rescaled requested limits.
                if (aBoolean) {
                    applicationState.setIrTemperatureWarnParams(warnParams);
                }
                CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
                if (cameraGeneralUi != null) {
                    cameraGeneralUi.updateTemperatureParams(warnParams);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // An error restores the caller's values but neither caches them nor refreshes the
                // UI.
                super.onError(e);
                warnParams.highTemperature = warnParams.highTemperature / 10;
                warnParams.lowTemperature = warnParams.lowTemperature / 10;
            }
        };
        setDeFogParamsTask.execute();
    }

    /**
     * Replays the cached warning limits, which are in whole degrees because setTemperatureParam
     * rescales before caching.
     */
    public void fetchTemperatureWarn() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi == null) {
            return;
        }
        IrTemperatureWarnParams warnParams = applicationState.getIrTemperatureWarnParams();
        cameraGeneralUi.updateTemperatureParams(warnParams);
    }

    /**
     * Shows the cached emissivity that a confirmed setTemperatureEmit stored; the camera is not
     * queried.
     */
    public void fetchTemperatureEmit() {
        CameraPresenter.CameraGeneralUi cameraGeneralUi = findCameraGeneraUi();
        if (cameraGeneralUi == null) {
            return;
        }
        int emit = applicationState.getIrTemperatureEmit();
        cameraGeneralUi.updateTemperatureEmit(emit);
    }

    /**
     * The emissivity is cached only when the camera accepts. No UI is refreshed here, so the UI
     * must call fetchTemperatureEmit to show it.
     */
    public void setTemperatureEmit(int emit) {
        if (mRxIxtetoBaseCamera == null) {
            return;
        }
        IOUiRunnable<Boolean> setTemperatureEmitTask = new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                RxIxtetoXT706 rxBaseCamera = ((RxIxtetoXT706) mRxIxtetoBaseCamera);
                return rxBaseCamera.setIrTemperatureEmit(emit);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                if (aBoolean) {
                    applicationState.setIrTemperatureEmit(emit);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        setTemperatureEmitTask.execute();
    }

}
