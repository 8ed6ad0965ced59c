/*
 * Reads and writes an XT706 camera's motion-delay timelapse settings and shows the results in the
 * UI. fetchParams starts two asynchronous camera reads through IOUiRunnable, one for the duration
 * and one for the interval. It then works out a minimum-interval figure from the photo aspect
 * ratio, taken from applicationState or read from the camera. setInterval and setTotalTime write
 * these values and report success or failure. The interval is stored in applicationState as the
 * photo interval maximum whether it is read or written. The camera handles mRxIxtetoBaseCamera and
 * ixtetoBaseCamera and the uis set come from the superclass.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt706;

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
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.rx.RxIxtetoXT706;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

/**
 * Timelapse reducer for the XT706. It reads and writes the motion-delay interval and duration
 * through RxIxtetoXT706, and reports results only to the first TimelapsePhotoUi found in uis.
 */
public class XT706CameraTimelapseReducer extends CameraTimelapseReducer {
    public XT706CameraTimelapseReducer(CameraStateManager cameraStateManager, Set<CodecPresenter.CodecUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
    }

    /**
     * The three requests start one after another without waiting, so their results can reach the
     * UI in any order.
     */
    @Override
    public void fetchParams() {
        //时长
        getDuration();
        //拍摄间隔
        getInterval();

        //最小间隔
        getPhotoSize();

    }

    /**
     * Refreshes only the minimum-interval figure and does not read the duration or interval again.
     */
    public void getMinInterval() {

        getPhotoSize();

    }

    private void getInterval() {
        // With no Rx camera handle the read is skipped silently, and neither a result nor an error
        // reaches the UI.
        if (mRxIxtetoBaseCamera == null) return;
        // The cast in generateObservable relies on this check, and any other camera model gets no
        // interval read.
        if (ixtetoBaseCamera instanceof IxtetoXT706) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return ((RxIxtetoXT706) mRxIxtetoBaseCamera).getMotionDelayShotInterval();
                }

                @Override
                public void onNext(final Integer value) {
                    IxtetoLog.d("------- showInterval onSuccess " + value);
                    // The value is stored before the hop to the UI thread, so applicationState
                    // holds the camera's interval even when no TimelapsePhotoUi is registered.
                    applicationState.setPhotoIntervalMax(value);
                    ThreadUtils.runOnUiThread(() -> {
                        for (BaseUiController.Ui ui : uis) {
                            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                                ((CodecPresenter.TimelapsePhotoUi) ui).showInterval(value);
                                break;
                            }
                        }
                    });
                }

                @Override
                public void onError(final Throwable e) {
                    // On failure only the base handler and a log run, and the UI keeps whatever
                    // interval it showed before.
                    super.onError(e);
                    IxtetoLog.d("------- showInterval onError ");
                }
            }.execute();
        }
    }

    private void getDuration() {
        // There is no IxtetoXT706 check here, so the cast below requires the Rx handle to be an
        // RxIxtetoXT706.
        if (mRxIxtetoBaseCamera == null) return;

        new IOUiRunnable<Integer>() {
            @Override
            protected Observable<Integer> generateObservable() {
                return ((RxIxtetoXT706) mRxIxtetoBaseCamera).getMotionDelayShotDuration();
            }

            @Override
            public void onNext(final Integer value) {
                // The duration is shown but, unlike the interval, it is not stored in
                // applicationState.
                IxtetoLog.d("------- getDuration onSuccess " + value);
                ThreadUtils.runOnUiThread(() -> {
                    for (BaseUiController.Ui ui : uis) {
                        if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                            ((CodecPresenter.TimelapsePhotoUi) ui).showDuration(value);
                            break;
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                IxtetoLog.d("------- getDuration onError ");
            }
        }.execute();
    }

    private void getPhotoSize() {
        // A cached aspect ratio avoids a round trip to the camera, and the ratio is fetched only
        // when this is null.
        PhotoAspectRatio photoAspectRatio = applicationState.getPhotoAspectRatio();
        if (photoAspectRatio != null) {
            // Example: a ratio whose XT706 value is "7680x4320" gives 6, and any other value gives
            // 2. This branch calls the UI directly on the caller's thread, without runOnUiThread.
            int size = photoAspectRatio.value(CameraProduct.XT706).equals("7680x4320") ? 6 : 2;
            for (CodecPresenter.CodecUi ui : uis) {
                if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                    ((CodecPresenter.TimelapsePhotoUi) ui).showMinTimlase(size);
                    break;
                }
            }
        } else {
            new IOUiRunnable<PhotoAspectRatio>() {
                @Override
                protected Observable<PhotoAspectRatio> generateObservable() {
                    // Reached without a null check on mRxIxtetoBaseCamera, so the caller must have
                    // a camera handle set.
                    return ((RxIxtetoXT706) mRxIxtetoBaseCamera).getAspectRatio();
                }

                @Override
                public void onNext(final PhotoAspectRatio id) {
                    // A null ratio from the camera leaves the UI unchanged. The fetched ratio is
                    // not written back to applicationState, so the next call fetches it again.
                    if (id != null) {
                        int size = id.value(CameraProduct.XT706).equals("7680x4320") ? 6 : 2;
                        for (BaseUiController.Ui ui : uis) {
                            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                                ((CodecPresenter.TimelapsePhotoUi) ui).showMinTimlase(size);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onError(final Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }
    }
    private void getMaxSpeed() {
        // Shows the maximum horizontal speed from applicationState, truncated toward zero by the
        // int cast, so 7.9 is shown as 7.
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                ((CodecPresenter.TimelapsePhotoUi) ui).showSpeed((int) applicationState.getMaxHorSpeed());
                break;
            }

        }
    }






    //攝像机设置 拍摄间隔
    public void setInterval(int time) {
        // The cast below requires mRxIxtetoBaseCamera to match this model. Any other camera, or no
        // camera, gets the no-connection toast from the else branch instead.
        if (ixtetoBaseCamera != null && ixtetoBaseCamera instanceof IxtetoXT706) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT706) mRxIxtetoBaseCamera).setMotionDelayShotInterval(time);
                }

                @Override
                public void onNext(final Boolean value) {
                    // The emitted Boolean is never inspected, so any onNext counts as success and
                    // the requested time becomes the stored interval maximum.
                    super.onNext(value);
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
                public void onError(final Throwable e) {
                    // A failure is reported as setIntervalResult(false), and applicationState
                    // keeps its previous interval.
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
            // The toast is posted to the UI thread with a fail icon, and in this case no result
            // callback reaches the TimelapsePhotoUi.
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_no_connection), ToastBeanIcon.ICON_FAIL));
        }
    }

    //攝像机设置 总时长
    public void setTotalTime(int totalTime) {
        if (ixtetoBaseCamera != null && ixtetoBaseCamera instanceof IxtetoXT706) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT706) mRxIxtetoBaseCamera).setMotionDelayShotDuration(totalTime);
                }

                @Override
                public void onNext(final Boolean value) {
                    // As in setInterval, any emitted value counts as success, but the new duration
                    // is not stored in applicationState.
                    super.onNext(value);
                    ThreadUtils.runOnUiThread(() -> {
                        for (BaseUiController.Ui ui : uis) {
                            if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                                ((CodecPresenter.TimelapsePhotoUi) ui).setTotalTimeResult(true);
                                break;
                            }

                        }
                    });
                }

                @Override
                public void onError(final Throwable e) {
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

    //飞机设置 速度
    public void setMaxSpeed(float speed) {
        // Only delegates to the superclass and adds no behaviour specific to this model.
        super.setMaxSpeed(speed);
    }
}
