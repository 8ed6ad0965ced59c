/*
 * Reads and writes an XT709 camera's motion-delay timelapse interval and duration and shows the
 * results in the first matching UI. fetchParams resets the retry counter, then starts the duration
 * read, the interval read and the minimum-interval calculation, with the reads running
 * asynchronously through IOUiRunnable. The cached duration from applicationState is shown at once
 * and then replaced by the camera's value, which is cached as well. A failed duration read is
 * repeated until the shared counter tryTime reaches five. setInterval and setTotalTime write to
 * the camera and, on success, update the same applicationState values that the reads fill.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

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
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.camera.rx.RxIxtetoXT709;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

public class XT709CameraTimelapseReducer extends CameraTimelapseReducer {

    // attempts made to read the duration; retried on error up to 5 times
    private int tryTime = 0;

    public XT709CameraTimelapseReducer(CameraStateManager cameraStateManager, Set<CodecPresenter.CodecUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis, applicationState);
    }

    @Override
    public void fetchParams() {
        // Resetting here gives each fetch a new set of attempts. getDuration does not reset the
        // counter itself, so its retries all share this one budget.
        tryTime = 0;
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
    @Override
    public void getMinInterval() {

        getPhotoSize();

    }
    private void getInterval() {
        // With no Rx camera handle the read is skipped silently, and the UI gets neither a value
        // nor an error.
        if (mRxIxtetoBaseCamera == null) return;
        // The cast in generateObservable relies on this check, and any other camera model gets no
        // interval read.
        if (ixtetoBaseCamera instanceof IxtetoXT709) {
            new IOUiRunnable<Integer>() {
                @Override
                protected Observable<Integer> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).getMotionDelayShotInterval();
                }

                @Override
                public void onNext(final Integer value) {
                    IxtetoLog.d("------- showInterval onSuccess " + value);
                    // The value is cached before the hop to the UI thread, so applicationState
                    // matches the camera even with no TimelapsePhotoUi registered. setInterval
                    // writes the same field.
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
                    super.onError(e);
                    IxtetoLog.d("------- showInterval onError ");
                }
            }.execute();
        }
    }

    private void getDuration() {
        if (mRxIxtetoBaseCamera == null) return;
        // The cached total time is shown straight away, so the UI has a value before the camera
        // answers. Each retry shows this cached value again.
        ThreadUtils.runOnUiThread(() -> {
            int totalTime = applicationState.getTimepapseTotalTime();
            for (BaseUiController.Ui ui : uis) {
                if (ui instanceof CodecPresenter.TimelapsePhotoUi) {
                    ((CodecPresenter.TimelapsePhotoUi) ui).showDuration(totalTime);
                    break;
                }
            }
        });
        new IOUiRunnable<Integer>() {
            @Override
            protected Observable<Integer> generateObservable() {
                // The counter is incremented when the request is built, so it counts every attempt
                // including the first. Attempts run with tryTime 1 through 5, which allows at most
                // five reads.
                tryTime++;
                return ((RxIxtetoXT709) mRxIxtetoBaseCamera).getMotionDelayShotDuration();
            }

            @Override
            public void onNext(final Integer value) {
                IxtetoLog.d("------- getDuration onSuccess " + value);
                // Caching the camera's value means the next immediate display in getDuration
                // starts from this value and not from an older one.
                applicationState.setTimelapseTotalTime(value);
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
                // Trace: after the first failure tryTime is 1, so getDuration runs again. After
                // the fifth failure tryTime is 5, the chain stops, and the cached duration stays
                // on screen.
                if (tryTime < 5) {
                    getDuration();
                }
            }
        }.execute();
    }

    private void getPhotoSize() {
        // A cached aspect ratio avoids a camera round trip, and the ratio is fetched only when
        // this is null.
        PhotoAspectRatio photoAspectRatio = applicationState.getPhotoAspectRatio();
        if (photoAspectRatio != null) {
            // Example: an XT709 value of "7680x4320" gives 6, and any other value gives 2. This
            // branch calls the UI on the caller's thread, without runOnUiThread.
            int size = photoAspectRatio.value(CameraProduct.XT709).equals("7680x4320") ? 6 : 2;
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
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).getAspectRatio();
                }

                @Override
                public void onNext(final PhotoAspectRatio id) {
                    // A null ratio leaves the UI unchanged. The fetched ratio is not cached, so
                    // the next call fetches it again.
                    if (id != null) {
                        int size = id.value(CameraProduct.XT709).equals("7680x4320") ? 6 : 2;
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
        // int cast, so 7.9 becomes 7.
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
        // camera, falls through to the no-connection toast.
        if (ixtetoBaseCamera != null && ixtetoBaseCamera instanceof IxtetoXT709) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setMotionDelayShotInterval(time);
                }

                @Override
                public void onNext(final Boolean value) {
                    // The emitted Boolean is not inspected, so any onNext counts as success and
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
        if (ixtetoBaseCamera != null && ixtetoBaseCamera instanceof IxtetoXT709) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return ((RxIxtetoXT709) mRxIxtetoBaseCamera).setMotionDelayShotDuration(totalTime);
                }

                @Override
                public void onNext(final Boolean value) {
                    super.onNext(value);
                    // The requested duration is stored so that the next getDuration shows it
                    // first. As in setInterval, the emitted Boolean is not checked.
                    applicationState.setTimelapseTotalTime(totalTime);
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
                    // A failure leaves the cached total time as it was and reports
                    // setTotalTimeResult(false).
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
