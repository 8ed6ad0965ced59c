/*
 * Shows the live decoded video with an overlay mask sized to the frame's aspect ratio, and an
 * optional luminance histogram window. onCreateView inflates the layout, binds the mask, registers
 * with EventBus and adds a new codec view at index 0 of the parent. onResume installs a
 * render-frame listener whose callbacks post mask resizing and first-frame work to the main-thread
 * handler, and onPause removes it. Presenter notifications, camera changes and a panorama event
 * reuse the same helpers. The histogram samples the codec view's bitmap once a second and reads
 * mVideoWidth and mVideoHeight, which the sizing code writes.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.video.OnRenderFrameInfoListener;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.internal.video.core.decoder2.CodecManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.fragment.mission.bean.PanoramaEvent;
import com.ixteto.modelb.view.aircraft.utils.BitmapUtilKt;
import com.ixteto.modelb.view.aircraft.utils.MyGLUtil;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecDecoderMaskLayout;
import com.ixteto.modelb.view.aircraft.widget.histogram.HistogramWindowManager;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.map.FindMyDroneManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.modelblib.view.codec.OnCodecDecoderFragmentListener;
import com.ixteto.sdk.widget.IxtetoCodecView;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodecDecoderFragment extends CodecBaseFragment<CodecPresenter.CodecDecoderRequest> implements CodecPresenter.CodecDecoderUi {

    /**
     * Set by ButterKnife in onCreateView and nulled by unbind in onDestroyView, so every use
     * checks it for null first.
     */
    @BindView(R.id.video_codec_mask)
    CodecDecoderMaskLayout codecMask;

    private Unbinder unbinder;

    private OnCodecDecoderFragmentListener onCodecDecoderFragmentListener;

    /**
     * Only counts up to 2 and is not reset on resume, so the first-frame exposure and mask work
     * runs once per fragment instance.
     */
    private int frameCount = 0;

    /**
     * Replaced in onResume after a panorama event, and null between that event and the next
     * resume.
     */
    IxtetoCodecView codecView;

    /**
     * Runs all posted UI work on the main thread; onDestroyView clears every callback still
     * pending on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Token attached to size-update runnables, so earlier ones can be removed without touching
     * other posts.
     */
    private final Object sizeUpdateToken = new Object();

    private HistogramWindowManager histogramWindowManager;
    /**
     * Checked on each histogram emission so that values arriving after the window is hidden are
     * dropped.
     */
    private boolean isShowHistogramWindow = false;
    private Disposable mDisposable;
    /**
     * First set to the raw frame size from the size callback, then to the fitted mask size; the
     * histogram sampler uses them as its crop size.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Container for the codec view, which is kept at index 0 beneath the mask and other children.
     */
    ConstraintLayout mParent;

    public void setOnCodecDecoderFragmentListener(OnCodecDecoderFragmentListener l) {
        this.onCodecDecoderFragmentListener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aircraft_codec_decoder_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mParent = view.findViewById(R.id.cl_parent);
        codecView = createIxtetoCodecView();
        // Index 0 draws the video below every view declared in the layout.
        mParent.addView(codecView,0);
        Log.d("videoDecodeBug"," parent add codecView..");
        return view;
    }

    private IxtetoCodecView createIxtetoCodecView() {
        IxtetoCodecView codecView = new IxtetoCodecView(getActivity());
        codecView.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
        return codecView;
    }

    /**
     * Called from each onResume: resumes decoding, clears the PTS map and installs a fresh
     * listener that onPause later detaches.
     */
    private void resetOnRenderFrameInfoListener() {
        IxtetoCodecView.resume();
        MyGLUtil.codecPtsMap.clear();
        IxtetoCodecView.setOnRenderFrameInfoListener(new OnRenderFrameInfoListener() {
            @Override
            public void onRenderFrameTimestamp(long presentationTimeStamp) {
                // first frame applies the exposure overlay, second frame clears the mask background
                if (frameCount == 0) {
                    checkOverExposure();
                    frameCount++;
                } else if (frameCount == 1) {
                    frameCount++;
                    // The mask change goes through the main-thread handler so it runs on the UI
                    // thread whichever thread delivers the callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (codecMask != null) {
                                codecMask.setBackgroundColor(Color.TRANSPARENT);
                            }
                        }
                    });
                }
            }

            @Override
            public void onRenderFrameSizeChanged(int width, int height) {
                IxtetoLog.debug_i("onRenderFrameSizeChanged", " width:" + width + " height:" + height);
                // A zero dimension is ignored, which keeps the last good size and stops a later
                // division by zero in the fitting math.
                if (width == 0 || height == 0) {
                    return;
                }
                mVideoWidth = width;
                mVideoHeight = height;
                // This cancels only earlier pending size updates, so just the latest size is
                // applied.
                handler.removeCallbacksAndMessages(sizeUpdateToken);
                // postAtTime takes a token, and the current uptime makes it run as soon as the
                // queue allows.
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        IxtetoLog.d("Codec, onRenderFrameSizeChanged");
                        updateVideoFrameViewsSize(width, height);
                    }
                }, sizeUpdateToken, SystemClock.uptimeMillis());
            }
        });
    }

    /**
     * Fits the mask to the frame's aspect ratio inside the codec view's visible rectangle, stores
     * the fitted size and reports it to the request manager.
     */
    private void updateVideoFrameViewsSize(int frameWidth, int frameHeight) {
        if (frameWidth == 0 || frameHeight == 0 || codecView == null || codecMask == null) {
            return;
        }
        Rect rect = new Rect();
        boolean isGlobal = codecView.getGlobalVisibleRect(rect);
        IxtetoLog.debug_i(TAG_C, "isGlobal:" + isGlobal + " rect:" + rect.toString());
        // While the view has no visible area and the product is connected, it retries every
        // second; the retry is queued on the view, not on handler.
        if (!isGlobal && mRequestManager.isConnect()) {
            codecView.postDelayed(() -> updateVideoFrameViewsSize(frameWidth, frameHeight), 1000);
            return;
        }
        int codecWidth = rect.width();
        int codecHeight = rect.height();

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) codecMask.getLayoutParams();
        if (lp == null) {
            return;
        }

        IxtetoLog.debug_i(TAG_C, "(" + frameWidth + ", " + frameHeight + ")==>(" + codecWidth + ", " + codecHeight + ")");

        // fit the frame aspect ratio inside the visible codec area
        int widthAxis = codecWidth * frameHeight;
        int heightAxis = frameWidth * codecHeight;

        // Comparing cross products avoids floating point; for a 1920x1080 area and a 1280x960
        // frame, 1843200 >= 1382400, so the height stays 1080 and the width becomes 1382400 / 960
        // = 1440.
        if (widthAxis >= heightAxis) {
            lp.width = heightAxis / frameHeight;
            lp.height = codecHeight;
        } else {
            lp.width = codecWidth;
            lp.height = widthAxis / frameWidth;
        }
        codecMask.setLayoutParams(lp);
        // An empty visible rectangle gives a 0x0 mask; a zero result leaves the stored size
        // unchanged so the histogram keeps its last usable crop.
        if (lp.width != 0 && lp.height != 0) {
            mVideoWidth = lp.width;
            mVideoHeight = lp.height;
        }
        if (getActivity() == null) return;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        IxtetoLog.debug_i(TAG_C, "lp.width:" + lp.width + " lp.height: " + lp.height + ", Thread: " + Thread.currentThread().getName() + "  window.width=" + display.getWidth()
                + " height=" + display.getHeight());
        if (mRequestManager != null) {
            mRequestManager.updateCodecViewSize(lp.width, lp.height);
        }
    }

    /**
     * Re-runs the fit after delayMillis plus 20 ms, using the codec view size the request manager
     * reports; the full-map and full-camera notifications pass the delay.
     */
    private void updateVideoFrameViewsSize(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IxtetoLog.debug_i("Codec", "updateVideoFrameViewsSize->mRequestManager: " + mRequestManager);
                if (mRequestManager != null) {
                    updateVideoFrameViewsSize(mRequestManager.getCodecViewWidth(), mRequestManager.getCodecViewHeight());
                }
            }
        }, delayMillis + 20);
    }


    /**
     * Reads the exposure preference (false if unset) and passes it with the drawable to the static
     * overlay setter; runs on the first frame, on resume and on an exposure warning.
     */
    private void checkOverExposure() {
        if (codecView != null) {
            boolean overExposure = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_exposure_enable", false);
            IxtetoCodecView.setOverExposure(overExposure, R.drawable.expo1280);
        }
    }

    private void checkGridLineAndCenterPointType() {
        if (codecMask != null && mRequestManager != null) {
            // Index 0 of the returned array is the grid line type and index 1 the center point
            // type.
            int gridLineType = mRequestManager.getGridLineAndCenterPointType()[0];
            int centerPointType = mRequestManager.getGridLineAndCenterPointType()[1];
            codecMask.updateGridLineAndCenterPoint(gridLineType, centerPointType);
        }
    }

    /**
     * The window is shown only when the preference is on, neither listener condition holds, and
     * either no product is connected or the camera is initialized; with no listener both
     * conditions are false.
     */
    private void checkHistogram(boolean isShowAll, boolean isProductConnect) {
        boolean isFullScreen = isShowAll && onCodecDecoderFragmentListener != null && !onCodecDecoderFragmentListener.isCodecFullScreen();
        boolean isVisible = onCodecDecoderFragmentListener != null && !onCodecDecoderFragmentListener.isCodecVisible();
        boolean isOpen = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_histogram_enable", false);
        boolean isOpenHistogram = isOpen && !isFullScreen && !isVisible;

        if (isOpenHistogram && (!isProductConnect || isCameraProductInitiated())) {
            showHistogramWindow();
        } else {
            hiddenHistogramWindow();
        }
    }

    /**
     * Always enables histogram data, but returns early while a manager exists, so repeated calls
     * don't create a second window or interval.
     */
    private void showHistogramWindow() {
        if (mRequestManager != null) {
            mRequestManager.setHistogramDataEnable(true);
        }
        if (histogramWindowManager != null) {
            return;
        }
        histogramWindowManager = new HistogramWindowManager(getActivity());
        histogramWindowManager.showHistogramWindow();
        histogramWindowManager.setOnHistogramWindowManagerListener(new HistogramWindowManager.onHistogramWindowManagerListener() {
            @Override
            public void onHistogramViewCancel() {
                SharedPreferencesStore.saveBoolean("setting_config", "sp_camera_general_setting_histogram_enable", false);
                mRequestManager.setHistogramDataEnable(false);
                mRequestManager.switchHistogramState(NotificationType.CAMERA_GENERAL_HISTOGRAM, false);
                clearHistogramWindowPosition();
            }
        });
        isShowHistogramWindow = true;
        IxtetoLog.debug_i(TAG_C, "histogram window showHistogramWindow");
        // Observable.interval emits on RxJava's computation scheduler and there is no observeOn,
        // so both the bitmap capture and the update below run off the main thread.
        handler.post(() -> {
            mDisposable = Observable.interval(1, 1, TimeUnit.SECONDS).map(aLong -> {
                try {
                    if (mVideoHeight == 0 || mVideoWidth == 0) {
                        // An empty array means no sample for this tick; the same value is returned
                        // on any exception, so the interval keeps running.
                        return new int[]{};
                    }
                    Bitmap bitmap = codecView.getBitmap();
                    if (bitmap == null) {
                        return new int[]{};
                    }
                    if (getActivity() == null) return new int[]{};
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    int screenWidth = point.x;
                    int screenHeight = point.y;
                    // Using the larger of screen and video size keeps the crop offset at zero or
                    // above when the video is larger than the screen.
                    int tempVideoWidth = screenWidth;
                    int tempVideoHeight = screenHeight;
                    if (mVideoHeight > screenHeight) {
                        tempVideoHeight = mVideoHeight;
                    }
                    if (mVideoWidth > screenWidth) {
                        tempVideoWidth = mVideoWidth;
                    }
                    int addHeight = 0;
                    if (DeviceTypeManager.getInstance().isAdvance79()) {
                        // On devices where isAdvance79 is true, 50 pixels are moved from the top
                        // of the crop and cut from its height.
                        addHeight = 50;
                    }
                    Matrix matrix = new Matrix();
                    float scale = 0.2F;//预览图片缩放比例
                    matrix.setScale(scale, scale);
                    // Crops a centered region of the video size and scales it to 0.2; for a
                    // 2340x1080 screen and a 1440x1080 video the origin is (450, 0) and the output
                    // is 288x216.
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmap, tempVideoWidth / 2 - mVideoWidth / 2, tempVideoHeight / 2 - mVideoHeight / 2 + addHeight, mVideoWidth, mVideoHeight - addHeight, matrix, false);
                    bitmap.recycle();
                    int w = bitmap1.getWidth();
                    int h = bitmap1.getHeight();
                    int length = w * h;
                    int[] pixels = new int[length];
                    bitmap1.getPixels(pixels, 0, w, 0, 0, w, h);
                    // Reduces the ARGB pixels to luminance only, which is what the histogram
                    // plots.
                    pixels = BitmapUtilKt.rgb2YCbCr420OnlyY(pixels, w, h);
                    bitmap1.recycle();
                    return pixels;
                } catch (Exception e) {
                    IxtetoLog.debug_i(TAG_C, "get histogram window error : " + e.toString());
                }
                return new int[]{};
            }).subscribe(ints -> {
                if (isShowHistogramWindow) {
                    // Copied to a local because hiddenHistogramWindow can null the field while
                    // this runs on another thread.
                    HistogramWindowManager manager = histogramWindowManager;
                    if (manager != null) {
                        manager.updateNewHistogramValues(ints);
                    }
                }
            }, throwable -> {
                throwable.printStackTrace();
                IxtetoLog.debug_i(TAG_C, "histogram window  is error" + throwable);
            });
        });
    }

    /**
     * Disables data, removes the window, and drops the manager so the next show builds a new one;
     * disposing stops the sampling interval.
     */
    private void hiddenHistogramWindow() {
        if (mRequestManager != null) {
            mRequestManager.setHistogramDataEnable(false);
        }
        if (histogramWindowManager != null) {
            histogramWindowManager.displayHistogramWindow();
        }
        isShowHistogramWindow = false;
        histogramWindowManager = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        IxtetoLog.d(TAG_C, "displayHistogramWindow");
    }

    private void saveHistogramWindowPosition() {
        if (histogramWindowManager != null) {
            histogramWindowManager.saveHistogramWindowPosition();
        }
    }

    /**
     * Clears the stored window position and stops sampling, but leaves the window on screen.
     */
    private void clearHistogramWindowPosition() {
        HistogramWindowManager.clearHistogramWindowPosition();

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        IxtetoLog.d(TAG_C, "clearHistogramWindowPosition");
    }

    @Override
    public void receiveNotification(NotificationType type, Object data) {
        switch (type) {
            // For both full-screen switches, data must be a non-null Long delay, or the cast or
            // unboxing throws.
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                IxtetoLog.d("Codec, receiveNotification->AIRCRAFT_ACTIVITY_FULL_MAP");
                updateVideoFrameViewsSize((Long) data);
                // The window position is saved before the window is removed.
                saveHistogramWindowPosition();
                hiddenHistogramWindow();
                break;
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                IxtetoLog.d("Codec, receiveNotification->AIRCRAFT_ACTIVITY_FULL_CAMERA");
                updateVideoFrameViewsSize((Long) data);
                checkHistogram(false, false);
                break;
            case CAMERA_GENERAL_SET_GRID_CENTER_POINT_REFRESH:
                checkGridLineAndCenterPointType();
                break;
            case CAMERA_GENERAL_EXPOSURE_WARNING:
                checkOverExposure();
                break;
            case CAMERA_GENERAL_HISTOGRAM:
                // Clears position and window before re-checking, so a changed preference takes
                // effect with a fresh window.
                clearHistogramWindowPosition();
                hiddenHistogramWindow();
                checkHistogram(true, true);
                break;
            case FIND_MY_DRONE_LAST_FRAME_PICTURE:
                if (codecView != null) {
                    // Passes the current frame's bitmap to FindMyDroneManager to keep as the last
                    // transmitted image.
                    FindMyDroneManager.getInstance_().saveLastImageTransmission(codecView.getBitmap());
                }
                break;
        }
    }

    @Override
    public void onCameraProductChanged() {
        // Posted because the histogram check creates or removes a window and must run on the main
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                checkHistogram(true, isCameraProductInitiated());
            }
        });
    }

    private boolean isCameraProductInitiated() {
        return mRequestManager != null && mRequestManager.isCameraInitialized();
    }

    @Override
    public void connect(IxtetoProductType type) {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void onHistogramDataUpload(int[] data) {

    }

    @Override
    public void cameraConnect(CameraProduct product) {
    }

    @Override
    public void cameraDisconnect() {
    }

    /**
     * Set by the panorama event on the main thread and read in onResume to decide whether to
     * rebuild the codec view.
     */
    private volatile boolean isPanoramaStart = false;

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the codec view removed by the panorama event and puts it back at index 0.
        if (isPanoramaStart) {
            codecView = createIxtetoCodecView();
            mParent.addView(codecView, 0);
            isPanoramaStart = false;
            IxtetoLog.debug_i("videoDecodeBug", " parent add codecView..........");
        }

        // The listener is installed before the checks so frame and size callbacks reach this
        // instance again.
        resetOnRenderFrameInfoListener();
        checkOverExposure();
        checkGridLineAndCenterPointType();
        checkHistogram(true, true);
    }

    @Override
    public void onPause() {
        // Pausing decoding and detaching the listener stops callbacks from touching this
        // fragment's views while it is paused.
        IxtetoCodecView.pause();
        IxtetoCodecView.setOnRenderFrameInfoListener(null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Mirrors the registration in onCreateView.
        EventBus.getDefault().unregister(this);

        MyGLUtil.codecPtsMap.clear();

        handler.removeCallbacksAndMessages(null);

        // Nulls codecMask, so handler work cleared just above could not use it anyway.
        unbinder.unbind();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.onCodecDecoderFragmentListener = null;

        // Removes any histogram window that is still open; the view may already be gone at this
        // point.
        if (histogramWindowManager != null) {
            histogramWindowManager.displayHistogramWindow();
        }

        clearHistogramWindowPosition();

    }

    /**
     * Runs on the main thread: stops the decoder and takes the codec view out of the layout, and
     * the next onResume adds a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ReceiveAblumResponseEvent(PanoramaEvent panoramaEvent) {
        if (codecView == null) {
            return;
        }
        CodecManager.getInstance().stopCodec();
        IxtetoLog.debug_i("videoDecodeBug", " parent remove codecView!!!");
        mParent.removeView(codecView);
        codecView = null;
        isPanoramaStart = true;
    }
}
