/*
 * Serves the XT705 timelapse photo settings. It reads shot duration, shot interval and minimum
 * interval from the camera or from cached ApplicationState, writes interval and duration changes
 * back to the camera, and pushes each result to the first TimelapsePhotoUi in uis. Camera calls
 * run as IOUiRunnable observables. On success the value is stored in applicationState before the
 * UI is told, so later reads see the camera's value. fetchParams starts the three reads without
 * waiting for one another and resets the retry counter that only the duration read uses.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraTimelapseReducer;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.rx.RxIxtetoXT705;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;

import java.util.Set;

public class XT705CameraTimelapseReducer extends CameraTimelapseReducer {
    /**
     * Counts duration read attempts since the last fetchParams; generateObservable increments it
     * and onError compares it with 5 to decide whether to retry.
     */
    private int tryTime = 0;
    public XT705CameraTimelapseReducer(CameraStateManager cameraStateManager, Set<CodecPresenter.CodecUi> uis, ApplicationState applicationState) {
        super(cameraStateManager, uis,applicationState);
    }

    @Override
    public void fetchParams() {
        // Reset before the reads so each new fetch gets its full retry budget, even if an earlier
        // fetch used it up.
        tryTime = 0;
        getDuration();
        getInterval();
        getPhotoSize();
    }

    @Override
    public void getMinInterval() {
        // The minimum interval depends only on the photo aspect ratio, so the aspect ratio lookup
        // serves both entry points.
        getPhotoSize();

    }

    private void getInterval(){
        // The XT705 check guards the cast to RxIxtetoXT705 below; a non-XT705 camera skips the
        // fetch.
        if(mRxIxtetoBaseCamera == null || !(ixtetoBaseCamera instanceof IxtetoXT705)){
            return;
        }
        
        // Runs the camera query through IOUiRunnable; the result arrives only in onNext or onError
        // below.
        new IOUiRunnable<Integer>() {
            @Override
            protected Observable<Integer> generateObservable() {
                return ((RxIxtetoXT705)mRxIxtetoBaseCamera).getMotionDelayShotInterval();
            }

            @Override
            public void onNext(Integer t) {
                IxtetoLog.d("------- showInterval onSuccess " + t);
                // The state is updated even when uis holds no TimelapsePhotoUi, so the value is
                // kept for later screens.
                applicationState.setPhotoIntervalMax(t);
                ThreadUtils.runOnUiThread(()->{
                    // Only the first TimelapsePhotoUi found is updated, and which one that is
                    // depends on the set's iteration order; the same pattern repeats in every loop
                    // below.
                    for(CodecPresenter.CodecUi ui : uis){
                        if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                            ((CodecPresenter.TimelapsePhotoUi) ui).showInterval(t);
                            break;
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A failure leaves applicationState and the shown interval as they were.
                super.onError(e);
                IxtetoLog.d("------- showInterval onError ");
            }
        }.execute();

    }

    private void getDuration(){
        if(mRxIxtetoBaseCamera == null){
            return;
        }

        // Shows the cached total time at once, before the camera answers; onNext later replaces it
        // with the camera's value, and each retry shows the cached value again.
        ThreadUtils.runOnUiThread(() -> {
            int t = applicationState.getTimepapseTotalTime();
            for(CodecPresenter.CodecUi ui : uis){
                if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                    ((CodecPresenter.TimelapsePhotoUi) ui).showDuration(t);
                    break;
                }
            }
        });

        new IOUiRunnable<Integer>() {
            @Override
            protected Observable<Integer> generateObservable() {
                // Incremented each time a request is built, retries included, so it counts
                // attempts rather than failures.
                tryTime++;
                IxtetoLog.d("XT705Timelapse","get motion delay shot duration try time : " + tryTime);
                return ((RxIxtetoXT705)mRxIxtetoBaseCamera).getMotionDelayShotDuration();
            }

            @Override
            public void onNext(Integer t) {
                IxtetoLog.d("XT705Timelapse","------- getDuration onSuccess " + t);

                applicationState.setTimelapseTotalTime(t);

                ThreadUtils.runOnUiThread(()->{
                    for(CodecPresenter.CodecUi ui : uis){
                        if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                            ((CodecPresenter.TimelapsePhotoUi) ui).showDuration(t);
                            break;
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.d("XT705Timelapse","------- getDuration onError ");
                // retry up to 5 attempts in total
                if(tryTime < 5){
                    // Recursion issues a fresh request. After fetchParams, failures at tryTime 1
                    // to 4 each retry, and the failure at tryTime 5 ends the chain with the cached
                    // duration still shown.
                    getDuration();
                }
            }
        }.execute();

    }

    private void getPhotoSize(){
        // A cached aspect ratio answers without asking the camera; the camera is queried only when
        // none is cached.
        PhotoAspectRatio size = applicationState.getPhotoAspectRatio();
        if(size != null){
            int min;
            // The ratio's XT705 value string decides the minimum: 4 for "5472x3076" and 2 for any
            // other value.
            if (size.value(CameraProduct.XT705).equals("5472x3076")) {
                min = 4;
            } else {
                min = 2;
            }
            for(CodecPresenter.CodecUi ui : uis){
                if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                    ((CodecPresenter.TimelapsePhotoUi) ui).showMinTimlase(min);
                    break;
                }
            }
            // Returning here skips the camera query once the cached ratio has been shown.
            return;
        }
        if(mRxIxtetoBaseCamera == null){
            return;
        }
        new IOUiRunnable<PhotoAspectRatio>() {
            @Override
            protected Observable<PhotoAspectRatio> generateObservable() {
                return ((RxIxtetoXT705)mRxIxtetoBaseCamera).getAspectRatio();
            }

            @Override
            public void onNext(PhotoAspectRatio t) {
                // A null ratio from the camera leaves the minimum unshown.
                if(t != null){
                    int min;
                    // Same rule as the cached branch. The fetched ratio is not written to
                    // applicationState, so each later call with nothing cached asks the camera
                    // again.
                    if (t.value(CameraProduct.XT705).equals("5472x3076")) {
                        min = 4;
                    } else {
                        min = 2;
                    }
                    for(CodecPresenter.CodecUi ui : uis){
                        if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                            ((CodecPresenter.TimelapsePhotoUi) ui).showMinTimlase(min);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to the base handler, and no minimum is shown.
                super.onError(e);

            }
        }.execute();

    }

    private void getMaxSpeed(){
        // Reports the stored maximum horizontal speed, truncated by the int cast; for example, 2.9
        // shows as 2.
        for(CodecPresenter.CodecUi ui : uis){
            if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                ((CodecPresenter.TimelapsePhotoUi) ui).showSpeed((int)applicationState.getMaxHorSpeed());
                break;
            }
        }

    }

    @Override
    public void setInterval(int time){
        // Without a connected XT705 the user gets a no-connection toast, and nothing is sent to
        // the camera.
        if(ixtetoBaseCamera == null || !(ixtetoBaseCamera instanceof IxtetoXT705)) {
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_no_connection), ToastBeanIcon.ICON_FAIL));
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return ((RxIxtetoXT705)mRxIxtetoBaseCamera).setMotionDelayShotInterval(time);
            }

            @Override
            public void onNext(Boolean o) {
                super.onNext(o);
                // The requested time is cached only after the camera call emits, so a failed write
                // keeps the old value in applicationState.
                applicationState.setPhotoIntervalMax(time);
                ThreadUtils.runOnUiThread(()->{
                    for(CodecPresenter.CodecUi ui : uis){
                        if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                            ((CodecPresenter.TimelapsePhotoUi) ui).setIntervalResult(true);
                            break;
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Reports false to the same UI that would receive true on success, so it learns
                // the outcome either way.
                ThreadUtils.runOnUiThread(()->{
                    for(CodecPresenter.CodecUi ui : uis){
                        if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                            ((CodecPresenter.TimelapsePhotoUi) ui).setIntervalResult(false);
                            break;
                        }
                    }
                });
            }
        }.execute();


    }

    @Override
    public void setTotalTime(int totalTime) {
        if(ixtetoBaseCamera == null || !(ixtetoBaseCamera instanceof IxtetoXT705)) {
            ThreadUtils.runOnUiThread(() -> PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.camera_no_connection), ToastBeanIcon.ICON_FAIL));
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return ((RxIxtetoXT705)mRxIxtetoBaseCamera).setMotionDelayShotDuration(totalTime);
            }

            @Override
            public void onNext(Boolean o) {
                super.onNext(o);
                // As in setInterval, the cached total time changes only after the camera call
                // emits.
                applicationState.setTimelapseTotalTime(totalTime);
                ThreadUtils.runOnUiThread(()->{
                    for(CodecPresenter.CodecUi ui : uis){
                        if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                            ((CodecPresenter.TimelapsePhotoUi) ui).setTotalTimeResult(true);
                            break;
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // A failed write leaves the cached total time unchanged and reports false to the
                // UI.
                ThreadUtils.runOnUiThread(()->{
                    for(CodecPresenter.CodecUi ui : uis){
                        if(ui instanceof CodecPresenter.TimelapsePhotoUi){
                            ((CodecPresenter.TimelapsePhotoUi) ui).setTotalTimeResult(false);
                            break;
                        }
                    }
                });
            }
        }.execute();


    }

    @Override
    public void setMaxSpeed(float maxSpeed) {
        // Passes the speed to the base reducer unchanged; the XT705 variant adds nothing here.
        super.setMaxSpeed(maxSpeed);
    }

}
