/*
 * Reads and writes the XT701 camera's timelapse (motion delay shot) settings and reports each
 * result to the first TimelapsePhotoUi found in the registered UI set. Camera calls run through
 * IOUiRunnable around observables from the RxIxtetoXT701 wrapper, and most UI updates are posted
 * with ThreadUtils.runOnUiThread. fetchParams starts the duration, interval and minimum-interval
 * requests one after another without waiting, so their answers may arrive in any order. The
 * minimum interval is derived locally from the photo aspect ratio rather than read from the
 * camera. The interval is also mirrored into applicationState as the photo interval max, both when
 * read and after a successful write.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraTimelapseReducer;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

/**
 * XT701 延时拍照相关
 */

public class XT701CameraTimelapseReducer extends CameraTimelapseReducer {

    /**
     * Hands the state manager, the UI set and the shared application state to the base reducer;
     * the uis and applicationState used below are these same objects.
     */
    public XT701CameraTimelapseReducer(CameraStateManager manager, Set<CodecPresenter.CodecUi> uis, ApplicationState applicationState) {
        super(manager, uis, applicationState);
    }


    /**
     * Each getter starts its own asynchronous request, so completing this method does not mean any
     * value has reached the UI yet.
     */
    @Override
    public void fetchParams() {
        getDuration();
        getInterval();
        getPhotoSize();
    }

    /**
     * The minimum interval depends only on the photo size, so this just reuses the aspect-ratio
     * logic.
     */
    @Override
    public void getMinInterval() {
        getPhotoSize();
    }


    private void getInterval() {
        // Both checks are needed because the observable below casts the wrapper to RxIxtetoXT701;
        // without the camera type check a non-XT701 camera would fail at that cast.
        if (mRxIxtetoBaseCamera == null || !(ixtetoBaseCamera instanceof IxtetoXT701)) {
            return;
        }
        new IOUiRunnable<Integer>() {
            @Override
            protected Observable<Integer> generateObservable() {
                RxIxtetoXT701 rxIxtetoXT701 = (RxIxtetoXT701) mRxIxtetoBaseCamera;
                return rxIxtetoXT701.getMotionDelayShotInterval();
            }

            @Override
            public void onNext(Integer integer) {
                IxtetoLog.debug_i("getInterval", "------- showInterval onSuccess " + integer);
                // Stored before the UI post, so the shared state holds the camera's value even
                // when no timelapse UI is registered.
                applicationState.setPhotoIntervalMax(integer);
                ThreadUtils.runOnUiThread(() -> {
                    for (BaseUiController.Ui ui : uis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).showInterval(integer);
                            // Only the first matching UI is updated; any later TimelapsePhotoUi in
                            // the set is skipped.
                            break;
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("------- showInterval onError ");
            }
        }.execute();
    }

    private void getDuration() {

        // Unlike getInterval, only the wrapper's presence is checked here before it is cast to
        // RxIxtetoXT701.
        if (mRxIxtetoBaseCamera == null) return;
        new IOUiRunnable<Integer>() {
            @Override
            protected Observable<Integer> generateObservable() {
                RxIxtetoXT701 rxCameraIxtetoXT701 = (RxIxtetoXT701) mRxIxtetoBaseCamera;
                return rxCameraIxtetoXT701.getMotionDelayShotDuration();
            }

            @Override
            public void onNext(Integer integer) {
                // The duration is only shown, not kept in applicationState.
                IxtetoLog.d("------- getDuration onSuccess " + integer);
                ThreadUtils.runOnUiThread(() -> {
                    for (BaseUiController.Ui ui : uis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).showDuration(integer);
                            break;
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("------- getDuration onError ");
            }
        }.execute();
    }

    private void getPhotoSize() {
        // A cached ratio avoids a camera round trip; the camera is queried only when nothing is
        // cached.
        PhotoAspectRatio photoAspectRatio = applicationState.getPhotoAspectRatio();
        if (photoAspectRatio != null) {
            // 7680x4320 photos need a larger minimum interval
            int defultTime = 2;
            // Example: a ratio whose XT701 value is "7680x4320" gives 6, any other value gives 2.
            // With the constant on the left, a null value also gives 2.
            if ("7680x4320".equals(photoAspectRatio.value(CameraProduct.XT701))) {
                defultTime = 6;
            }
            // This cached branch calls the UI directly on the current thread, without
            // runOnUiThread.
            for (CodecPresenter.CodecUi ui : uis) {
                if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                    ((CodecPresenter.TimelapsePhotoUi) ui).showMinTimlase(defultTime);
                    break;
                }
            }
            // Returning here stops the camera query below from also running and updating the UI a
            // second time.
            return;
        }
        // The ratio fetched here is only used to pick the minimum and is not written back to
        // applicationState.
        new IOUiRunnable<PhotoAspectRatio>() {
            @Override
            protected Observable<PhotoAspectRatio> generateObservable() {
                RxIxtetoXT701 rxCameraIxtetoXT701 = (RxIxtetoXT701) mRxIxtetoBaseCamera;
                return rxCameraIxtetoXT701.getAspectRatio();
            }

            @Override
            public void onNext(PhotoAspectRatio photoAspectRatio) {
                if (photoAspectRatio != null) {
                    int defultTime = 2;
                    // Same rule as the cached branch: 6 for "7680x4320", otherwise 2.
                    if (photoAspectRatio.value(CameraProduct.XT701).equals("7680x4320")) {
                        defultTime = 6;
                    }
                    for (BaseUiController.Ui ui : uis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).showMinTimlase(defultTime);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }.execute();
    }

    @Override
    public void setInterval(int time) {
        // A missing or non-XT701 camera falls through to a toast, and no interval result callback
        // is sent.
        if (ixtetoBaseCamera != null && ixtetoBaseCamera instanceof IxtetoXT701) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    RxIxtetoXT701 rxIxtetoXT701 = (RxIxtetoXT701) mRxIxtetoBaseCamera;
                    return rxIxtetoXT701.setMotionDelayShotInterval(time);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // Records the requested time only after the camera accepts it, so the shared
                    // state does not change on a failed write.
                    applicationState.setPhotoIntervalMax(time);
                    ThreadUtils.runOnUiThread(() -> {
                        for (BaseUiController.Ui ui : uis) {
                            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                                ((CodecPresenter.TimelapsePhotoUi) ui).setIntervalResult(true);
                                break;
                            }
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // A failed write leaves applicationState unchanged and tells the UI false so
                    // it can revert or warn.
                    super.onError(e);
                    ThreadUtils.runOnUiThread(() -> {
                        for (BaseUiController.Ui ui : uis) {
                            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                                ((CodecPresenter.TimelapsePhotoUi) ui).setIntervalResult(false);
                                break;
                            }
                        }
                    });
                }
            }.execute();
        } else {
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_no_connection), ToastBeanIcon.ICON_FAIL));
        }
    }

    @Override
    public void setTotalTime(int totalTime) {
        // Same guard as setInterval; without a connected XT701 the user only sees the
        // no-connection toast.
        if (ixtetoBaseCamera != null && ixtetoBaseCamera instanceof IxtetoXT701) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    RxIxtetoXT701 rxIxtetoXT701 = (RxIxtetoXT701) mRxIxtetoBaseCamera;
                    // Unlike setInterval, a successful duration write is not mirrored into
                    // applicationState.
                    return rxIxtetoXT701.setMotionDelayShotDuration(totalTime);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    ThreadUtils.runOnUiThread(() -> {
                        for (BaseUiController.Ui ui : uis) {
                            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                                ((CodecPresenter.TimelapsePhotoUi) ui).setTotalTimeResult(true);
                                break;
                            }
                        }
                    });
                }

                // Error path reports false to the first timelapse UI on the UI thread.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ThreadUtils.runOnUiThread(() -> {
                        for (BaseUiController.Ui ui : uis) {
                            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                                ((CodecPresenter.TimelapsePhotoUi) ui).setTotalTimeResult(false);
                                break;
                            }
                        }
                    });
                }
            }.execute();
        } else {
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_no_connection), ToastBeanIcon.ICON_FAIL));
        }
    }

    /**
     * No XT701-specific handling; the base reducer's behaviour is kept unchanged.
     */
    @Override
    public void setMaxSpeed(float speed) {
        super.setMaxSpeed(speed);
    }
}
