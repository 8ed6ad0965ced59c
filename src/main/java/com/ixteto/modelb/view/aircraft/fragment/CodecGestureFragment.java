/*
 * Turns touches on the video preview into camera and gimbal commands: taps set focus and spot
 * metering, double taps start center metering, long presses open a gimbal-angle control, pinches
 * and the zoom view's scroll and circle taps change digital zoom, and flings toggle decoder
 * logging or ask for full screen. CodecMaskLayout and CameraZoomView report their gestures to one
 * shared listener. That listener schedules its work on a single main-looper Handler, where the
 * timed steps live: 3 s metering auto-hides, a 1 s then 2 s zoom-overlay hide, and 100 ms zoom and
 * gimbal repeat loops. Many paths clear every pending message before posting their own, so a new
 * gesture cancels earlier timers and loops. Commands go out through mRequestManager, inherited
 * from CodecBaseFragment, and results come back through the CodecGestureUi callbacks. Drone type
 * picks the FocusView path for EVO_2 or the PhotoMetryView path otherwise, while camera product
 * XB015 enables long press and double tap.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.video.core.decoder2.utils.VideoDecoderLogUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.aircraft.utils.FoucusViewSizeUtils;
import com.ixteto.modelb.view.aircraft.widget.FocusView;
import com.ixteto.modelb.view.aircraft.widget.GimbalAngleAdjustView;
import com.ixteto.modelb.view.aircraft.widget.GimbalAngleHandleView;
import com.ixteto.modelb.view.aircraft.widget.PhotoMetryView;
import com.ixteto.modelb.view.aircraft.widget.codec.CameraZoomView;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskLayout;
import com.ixteto.modelb.view.aircraft.widget.codec.CodecMaskTapPoint;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlEvents;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CodecGestureUi so the presenter can call back into the fragment; mRequestManager,
 * typed by CodecGestureRequest, carries every camera and gimbal command outward.
 */
public class CodecGestureFragment extends CodecBaseFragment<CodecPresenter.CodecGestureRequest> implements CodecPresenter.CodecGestureUi {
    private static final String TAG = "CodecGestureFragment";
    /**
     * Touch layer over the video; updateMaskSize keeps its size equal to the presenter's codec
     * view size, so tap container coordinates are measured against a box the size of the video
     * view.
     */
    @BindView(R.id.layout_codec_mask)
    CodecMaskLayout layout_mask;
    /**
     * Zoom overlay that shows the scale text and zoom circles; it also forwards its own gestures
     * to the same mask listener.
     */
    @BindView(R.id.zoom_view_layout)
    CameraZoomView cameraZoomView;
    private View rootView;
    private Unbinder unbinder;
    private OnCodecFragmentListener onCodecFragmentListener;
    /**
     * Holds the FocusView bound to R.id.view_focus, which is used for the EVO_2 tap-to-focus path,
     * the AE lock display and valid-area sizing.
     */
    @BindView(R.id.view_focus)
    FocusView view_photometry;
    /**
     * PhotoMetryView used for spot metering on drones other than EVO_2 and for double-tap center
     * metering.
     */
    @BindView(R.id.view_photometry)
    PhotoMetryView modelBPhotometryView;
    /**
     * Shown on an XB015 long press; it reports drag start, rate and end back through its listener.
     */
    @BindView(R.id.view_gimbalangle)
    GimbalAngleAdjustView mGimbalAngleView;
    /**
     * Banner shown while AE is locked; lockAE chooses its text.
     */
    @BindView(R.id.id_top_tip_tv)
    IxtetoTextView topTipTv;
    /**
     * Outline of the EVO_2 focus area, sized in updateEvo2FocusMetryLimitViewSize and blinked by
     * showFocusLimitView.
     */
    @BindView(R.id.view_auto_focus_limit)
    View focusLimitView;
    /**
     * Center marker animated by MSG_SHOW_CENTER_PHOTOMETRY_MODELC.
     */
    @BindView(R.id.view_focus_center)
    ImageView focusCenterView;
    /**
     * resetFocusPoint puts this point at the center of the screen and of the mask.
     */
    private CodecMaskTapPoint prePoint;
    /**
     * maskWidth and maskHeight keep the last size only when neither the EVO_2 nor the XB015 branch
     * of updateMaskSize handled it, and cameraConnect reapplies them when both are nonzero.
     * initMaskWidth and initMaskHeight keep every last size and feed resetFocusPoint.
     */
    private int maskWidth, maskHeight, initMaskWidth, initMaskHeight;
    /**
     * Set once the auto-focus state listener is on, so checkOpenAutoFocusListener does not enable
     * it twice; onStop clears it.
     */
    private boolean openFocusListener;
    /**
     * True while the gimbal control is being dragged; MSG_START_GIMBALANGLE_ADJUST keeps looping
     * only while it is set.
     */
    private boolean isGimbalAngleAdjustStart;
    /**
     * Latest drag rate from the gimbal view; a value of 0 makes the loop skip the camera call on
     * that tick.
     */
    private float mGimbalAngleAdjustRate;
    /**
     * UNKNOWN until cameraConnect or onResume sets it; XB015 enables the long-press gimbal control
     * and double-tap metering.
     */
    private CameraProduct cameraProduct = CameraProduct.UNKNOWN;
    /**
     * Fetched lazily on the first long press and cancelled in onDestroy.
     */
    private Vibrator mVibrator;
    /**
     * Last outline size applied to focusLimitView by updateEvo2FocusMetryLimitViewSize.
     */
    private int focusLimitViewWidth;
    private int focusLimitViewHeight;
    /**
     * Gimbal angle read from the presenter when a drag starts.
     */
    private float mGimbalAngle;
    private final long duration = 500;
    /**
     * Subscription of the 100 ms counter started by startFocus; each call replaces it.
     */
    private Disposable disposable;

    /**
     * Message codes for the main-looper handler. Every removeCallbacksAndMessages(null) call in
     * this class drops all of them at once, including the repeat loops.
     */
    private final int MSG_SHOW_PHOTOMETRY = 0;
    private final int MSG_DISPLAY_PHOTOMETRY = 1;
    private final int MSG_SHOW_CENTER_PHOTOMETRY = 2;
    private final int MSG_DISPLAY_CENTER_PHOTOMETRY = 3;
    private final int MSG_START_GIMBALANGLE_ADJUST = 4;
    private final int MSG_UPDATE_VIDEOFRAME_VIEWS_SIZE = 5;
    private final int MSG_DISMISS_AUTO_FOCUS_VIEW = 6;
    private final int MSG_MOVE_PHOTOMETRY_REQUEST = 7;
    private final int MSG_SHOW_FOCUS_LIMIT_VIEW = 8;
    private final int MSG_DISMISS_FOCUS_LIMIT_VIEW = 9;
    private final int MSG_START_DIGITAL_ZOOM_ADJUST = 10;
    private final int MSG_SHOW_CENTER_PHOTOMETRY_MODELC = 11;
    private final int MSG_VIEW_GONE = 12;
    private final int MSG_ZOOM_TEXT_GONE = 13;
    private final int MSG_SET_SCROLL_ZOOM = 14;

    /**
     * Overwritten with the presenter's value in onResume while enableFetchSpotMeteringArea is
     * true.
     */
    private int[] spotMeteringArea = {17, 15};
    /**
     * displayAllAttachViews sets this again, so the next onResume re-reads spotMeteringArea.
     */
    private boolean enableFetchSpotMeteringArea = true;
    /**
     * True from a tap's MSG_SHOW_PHOTOMETRY until the metering view is dismissed;
     * MSG_SHOW_CENTER_PHOTOMETRY_MODELC acts only while it is true.
     */
    private boolean isFocusViewShow = false;
    /**
     * The zoom view's first scroll callback only copies the camera's current zoom into the view
     * instead of sending a new value.
     */
    private boolean bFirstZoom = true;

    /**
     * Bound to the main looper, so every case may touch views directly, and posting here moves
     * presenter callbacks onto the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the marker for a tap whose 350 ms delay ran out: the FocusView path on
                // EVO_2, the PhotoMetryView path otherwise.
                case MSG_SHOW_PHOTOMETRY:
                    isFocusViewShow = true;
                    CodecMaskTapPoint tapPoint = (CodecMaskTapPoint) msg.obj;
                    if (mRequestManager.getDroneType() == DroneType.EVO_2) {
                        showPhotoMetryView(tapPoint);
                    } else {
                        showModelBPhotoMetryView(tapPoint);
                    }
                    // Sent at once, so the zoom overlay hides as soon as the metering marker
                    // appears.
                    handler.sendEmptyMessage(MSG_VIEW_GONE);
                    break;
                // Auto-hide step, posted 3 s after a PhotoMetryView tap or lock toggle; on EVO_2
                // it also hides the focus-area outline.
                case MSG_DISPLAY_PHOTOMETRY: {
                    isFocusViewShow = false;
                    dismissPhotoMetryView();
                    if (mRequestManager.getDroneType() == DroneType.EVO_2) {
                        dismissFocusLimitView();
                    }
                    break;
                }
                case MSG_SHOW_CENTER_PHOTOMETRY:
                    showCenterPhotoMetry();
                    break;
                // Fires 3 s after showCenterPhotoMetry; only at this point does the camera start
                // center spot metering, and then the overlay goes away.
                case MSG_DISPLAY_CENTER_PHOTOMETRY:
                    if (mRequestManager != null) {
                        mRequestManager.startCenterSpotMetering();
                    }
                    dismissPhotoMetryView();
                    break;
                // Repeats every 100 ms while a drag is active. A zero rate skips the camera call
                // but keeps the loop alive; clearing isGimbalAngleAdjustStart or removing all
                // messages ends it.
                case MSG_START_GIMBALANGLE_ADJUST: {
                    if (isGimbalAngleAdjustStart && mRequestManager != null) {
                        if (mGimbalAngleAdjustRate != 0) {
                            mRequestManager.setGimbalAngleWithSpeed(mGimbalAngleAdjustRate);
                        }
                        sendEmptyMessageDelayed(MSG_START_GIMBALANGLE_ADJUST, 100);
                    }
                }
                break;
                // Resizes the mask to the presenter's codec view size, then closes the gimbal
                // control. Clearing all messages here also ends any gimbal or zoom loop and any
                // pending auto-hide.
                case MSG_UPDATE_VIDEOFRAME_VIEWS_SIZE:
                    if (mRequestManager != null) {
                        updateMaskSize(mRequestManager.getCodecViewWidth(),
                                mRequestManager.getCodecViewHeight());
                    }
                    if (mGimbalAngleView != null) {
                        mGimbalAngleView.display();
                        handler.removeCallbacksAndMessages(null);
                        isGimbalAngleAdjustStart = false;
                    }
                    break;
                case MSG_DISMISS_FOCUS_LIMIT_VIEW:
                    dismissFocusLimitView();
                    break;
                // Hides the focus outline and restarts the 1 s countdown to hide the zoom text.
                case MSG_DISMISS_AUTO_FOCUS_VIEW:
                    dismissFocusLimitView();
                    if (handler.hasMessages(MSG_ZOOM_TEXT_GONE)) {
                        handler.removeMessages(MSG_ZOOM_TEXT_GONE);
                    }
                    handler.sendEmptyMessageDelayed(MSG_ZOOM_TEXT_GONE, 1000);
                    break;
                // Any AE lock is released before the container coordinates are sent to the camera
                // as the new metering point.
                case MSG_MOVE_PHOTOMETRY_REQUEST: {
                    CodecMaskTapPoint tapPoint1 = (CodecMaskTapPoint) msg.obj;
                    if (mRequestManager.getAutoExposureLockState() != AutoExposureLockState.UNLOCK) {
                        mRequestManager.setAutoExposureLockState(AutoExposureLockState.UNLOCK);
                    }
                    mRequestManager.setSpotMeteringArea((int) tapPoint1.container_x, (int) tapPoint1.container_y);
                }
                break;
                case MSG_SHOW_FOCUS_LIMIT_VIEW:
                    showFocusLimitView();
                    break;
                case MSG_START_DIGITAL_ZOOM_ADJUST:
                    // Push the pending zoom value to the camera periodically while pinching
                    if (preDigitalZoomScaleValue != CurDigitalZoomScaleValue) {
                        mRequestManager.setDigitalZoomScale(CurDigitalZoomScaleValue);
                        preDigitalZoomScaleValue = CurDigitalZoomScaleValue;
                        cameraZoomView.setCurScale(CurDigitalZoomScaleValue / 10);
                    }
                    sendEmptyMessageDelayed(MSG_START_DIGITAL_ZOOM_ADJUST, 100);
                    break;
                case MSG_SHOW_CENTER_PHOTOMETRY_MODELC:
                    // Acts only if the tapped focus marker is still shown, AE is unlocked and
                    // startFocus's counter has returned to 0, about 2 s after the tap. It then
                    // hides the metering view, plays a 500 ms shrink from full to half size around
                    // the marker's center, and hides the marker when the animation ends.
                    if (isFocusViewShow && mRequestManager.getAutoExposureLockState() == AutoExposureLockState.UNLOCK) {
                        if (time == 0) {
                            sendEmptyMessage(MSG_DISPLAY_PHOTOMETRY);
                            focusCenterView.setVisibility(View.VISIBLE);
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.5f, 1, 0.5f,
                                    Animation.ABSOLUTE, focusCenterView.getWidth() / 2f, Animation.ABSOLUTE,
                                    focusCenterView.getHeight() / 2f);
                            scaleAnimation.setDuration(500);
                            scaleAnimation.setFillBefore(true);
                            focusCenterView.startAnimation(scaleAnimation);
                            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    focusCenterView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    }
                    break;
                // Hides the whole zoom overlay, text and circles together.
                case MSG_VIEW_GONE:
                    cameraZoomView.setVisibility(View.GONE);
                    break;
                // Second stage of the zoom auto-hide: the text goes first and the overlay follows
                // 2 s later, so the overlay disappears about 3 s after the last pinch step.
                case MSG_ZOOM_TEXT_GONE:
                    cameraZoomView.setTxtZoomScaleGone();
                    if (handler.hasMessages(MSG_VIEW_GONE)) {
                        handler.removeMessages(MSG_VIEW_GONE);
                    }
                    handler.sendEmptyMessageDelayed(MSG_VIEW_GONE, 2000);
                    break;
                // One-shot push for the zoom view's scroll path, with no repeat; it sends the
                // value only if it differs from the last one sent.
                case MSG_SET_SCROLL_ZOOM:
                    if (preDigitalZoomScaleValue != CurDigitalZoomScaleValue) {
                        mRequestManager.setDigitalZoomScale(CurDigitalZoomScaleValue);
                        preDigitalZoomScaleValue = CurDigitalZoomScaleValue;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only requests the gimbal version; product-specific state is set in cameraConnect.
     */
    @Override
    public void connect(IxtetoProductType product) {
        if (mRequestManager != null) {
            mRequestManager.getGimbalVersion();
        }
    }

    /**
     * Shows the outline and blinks it: 100 ms fades between alpha 0.3 and 1, repeated twice in
     * reverse, about 300 ms in total. It clears every pending message first, then hides the
     * outline after 200 ms and hides the zoom overlay at once.
     */
    private void showFocusLimitView() {
        focusLimitView.setVisibility(View.VISIBLE);
        int count = 2;
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setRepeatCount(count);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        focusLimitView.setAnimation(alphaAnimation);
        alphaAnimation.start();

        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_DISMISS_FOCUS_LIMIT_VIEW, 200);
        handler.sendEmptyMessage(MSG_VIEW_GONE);
    }

    /**
     * Losing the aircraft stops the loops and hides every overlay through displayAllAttachViews.
     */
    @Override
    public void disconnect() {
        displayAllAttachViews();
    }

    /**
     * A mask size recorded before the camera was known is applied now: limit sizing on EVO_2, a
     * plain valid size otherwise. The AF state listener is then enabled if the focus mode allows
     * it.
     */
    @Override
    public void cameraConnect(CameraProduct product) {
        cameraProduct = product;
        if ((maskWidth != 0) && (maskHeight != 0)) {
            if (mRequestManager.getDroneType() == DroneType.EVO_2) {
                updateEvo2FocusMetryLimitViewSize(maskWidth, maskHeight);
            } else {
                view_photometry.setValidSize(maskWidth, maskHeight);
            }
        }
        checkOpenAutoFocusListener();
    }

    /**
     * Setting the product to UNKNOWN turns off the XB015-only gestures and keeps
     * checkOpenAutoFocusListener from enabling the listener.
     */
    @Override
    public void cameraDisconnect() {
        cameraProduct = CameraProduct.UNKNOWN;
        displayAllAttachViews();
    }

    /**
     * The host listener is used for full-screen changes; onDestroy clears it.
     */
    public void setOnCodecFragmentListener(OnCodecFragmentListener onCodecFragmentListener) {
        this.onCodecFragmentListener = onCodecFragmentListener;
    }

    /**
     * Views must be bound before initMask attaches listeners to cameraZoomView and layout_mask.
     * prePoint must exist before resetFocusPoint writes into it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_aircraft_codec_gesture_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initMask();
        prePoint = new CodecMaskTapPoint();
        resetFocusPoint();
        return rootView;
    }

    /**
     * Before the first size update, initMaskWidth and initMaskHeight are 0, so the container point
     * is (0, 0). A 1920x1080 mask gives (960, 540).
     */
    private void resetFocusPoint() {
        prePoint.screen_x = ScreenUtils.getScreenRealWidth() / 2.0f;
        prePoint.screen_y = ScreenUtils.getScreenRealHeight() / 2.0f;
        prePoint.container_x = initMaskWidth / 2.0f;
        prePoint.container_y = initMaskHeight / 2.0f;
    }

    /**
     * Sets both the width and the height of the outline, and reapplies the params so the view is
     * laid out again.
     */
    private void updateFocusLimitViewWidth(int width, int height) {
        ViewGroup.LayoutParams focusLimitViewParams = focusLimitView.getLayoutParams();
        focusLimitViewParams.width = width;
        focusLimitViewParams.height = height;
        focusLimitView.setLayoutParams(focusLimitViewParams);
    }

    private void dismissFocusLimitView() {
        focusLimitView.setVisibility(View.GONE);
    }

    /**
     * Always records the size and recenters prePoint, then resizes the mask. Where the size goes
     * next depends on drone and camera: EVO_2 gets the 95% limit sizing, XB015 gets the full size
     * as the focus view's valid area, and any other camera has the size stored for cameraConnect.
     */
    private void updateMaskSize(int width, int height) {
        initMaskWidth = width;
        initMaskHeight = height;
        resetFocusPoint();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_mask.getLayoutParams();
        params.width = width;
        params.height = height;
        layout_mask.setLayoutParams(params);
        if (mRequestManager.getDroneType() == DroneType.EVO_2) {
            updateEvo2FocusMetryLimitViewSize(width, height);
        } else {
            if (cameraProduct == CameraProduct.XB015) {
                view_photometry.setValidSize(width, height);
            } else {
                maskWidth = width;
                maskHeight = height;
            }
        }
    }

    /**
     * A 4:3 video, where height divided by width is exactly 0.75, keeps the full width and trims
     * the height to 95%; any other shape trims both. For example, 1200x900 gives a 1200x855
     * outline and 1600x900 gives 1520x855. The focus view's valid area is the same box plus
     * FoucusViewSizeUtils.getWidth() in each trimmed dimension.
     */
    private void updateEvo2FocusMetryLimitViewSize(int width, int height) {
        if ((float) height / (float) width == 0.75f) {
            view_photometry.setValidSize(width, (int) (height * 0.95f) + FoucusViewSizeUtils.getWidth());
            focusLimitViewWidth = width;
            focusLimitViewHeight = (int) (height * 0.95f);
            updateFocusLimitViewWidth(focusLimitViewWidth, focusLimitViewHeight);
        } else {
            view_photometry.setValidSize((int) (width * 0.95f) + FoucusViewSizeUtils.getWidth(),
                    (int) (height * 0.95f) + FoucusViewSizeUtils.getWidth());
            focusLimitViewWidth = (int) (width * 0.95f);
            focusLimitViewHeight = (int) (height * 0.95f);
            updateFocusLimitViewWidth(focusLimitViewWidth, focusLimitViewHeight);
        }
    }

    private boolean isValidFocusRange(CodecMaskTapPoint tapPoint) {
        return true;
    }

    /**
     * Holds -1 until a pinch start or zoom-view input sets it; the zoom view shows this value
     * divided by 10.
     */
    private int CurDigitalZoomScaleValue = -1;
    /**
     * Last value sent to the camera; the handler compares it with CurDigitalZoomScaleValue to skip
     * repeat sends.
     */
    private int preDigitalZoomScaleValue = -1;

    /**
     * One listener serves the gestures from both the mask and the zoom view.
     */
    private CodecMaskLayout.OnCodecMaskLayoutListener onCodecMaskLayoutListener = new CodecMaskLayout.OnCodecMaskLayoutListener() {
        // A tap that only leaves full-screen mode does nothing else.
        @Override
        public void onSingleTapUp(CodecMaskTapPoint tapPoint) {
            if (onCodecFragmentListener != null && onCodecFragmentListener.exitFullScreenShow()) {
                return;
            }
            if (isCameraProductInitiated()) {
                if (cameraProduct != CameraProduct.XB015 && !isValidFocusRange(tapPoint)) {
                    if (mRequestManager.getDroneType() == DroneType.EVO_2
                            && mRequestManager.isVisibleDisplayMode()) {
                        handler.removeCallbacksAndMessages(null);
                        Message message = new Message();
                        message.what = MSG_SHOW_FOCUS_LIMIT_VIEW;
                        handler.sendMessage(message);
                    }
                    return;
                }
                // Each tap clears all pending messages and posts the metering display 350 ms
                // later. A second tap within that time replaces the first, and a double tap that
                // clears messages cancels it.
                dismissFocusLimitView();
                handler.removeCallbacksAndMessages(null);
                Message message = new Message();
                message.what = MSG_SHOW_PHOTOMETRY;
                message.obj = tapPoint;
                handler.sendMessageDelayed(message, 350);
            }
        }

        // XB015 only: builds a point from the raw screen coordinates and the view-local
        // coordinates, opens the gimbal control there, and passes the same event on to it.
        @Override
        public void onLongPressStart(MotionEvent motionEvent) {
            if (cameraProduct == CameraProduct.XB015) {
                CodecMaskTapPoint mCodecMaskTapPoint = new CodecMaskTapPoint();
                mCodecMaskTapPoint.screen_x = motionEvent.getRawX();
                mCodecMaskTapPoint.screen_y = motionEvent.getRawY();
                mCodecMaskTapPoint.container_x = motionEvent.getX();
                mCodecMaskTapPoint.container_y = motionEvent.getY();
                showGimbalAngleAdjustView(mCodecMaskTapPoint);
                mGimbalAngleView.onHandleTouch(motionEvent);
            }
        }

        // Move events reach the gimbal view only on XB015.
        @Override
        public void onLongPressMove(MotionEvent motionEvent) {
            if (cameraProduct == CameraProduct.XB015) {
                mGimbalAngleView.onHandleTouch(motionEvent);
            }
        }

        // On cancel the event is forwarded and the drag flag is cleared, so the next handler tick
        // ends the rate loop.
        @Override
        public void onLongPressCancel(MotionEvent motionEvent) {
            if (cameraProduct == CameraProduct.XB015) {
                mGimbalAngleView.onHandleTouch(motionEvent);
                isGimbalAngleAdjustStart = false;
            }
        }

        // A left fling turns decoder log writing on and a right fling turns it off; vertical
        // flings ask the host for full screen.
        @Override
        public void onFling(CodecMaskLayout.Direction direction) {
            switch (direction) {
                case LEFT:
                    VideoDecoderLogUtils.setWriteLogEnable(true);
                    break;
                case RIGHT:
                    VideoDecoderLogUtils.setWriteLogEnable(false);
                    break;
                case UP:
                case DOWN:
                    if (onCodecFragmentListener != null) {
                        onCodecFragmentListener.toFullScreenShow();
                    }
                    break;
                default:
            }
        }

        // XB015 only. In auto exposure it cancels pending work, including a tap's delayed
        // metering, and starts center metering. In other known exposure modes it warns that
        // metering is unavailable; with an UNKNOWN mode it does nothing.
        @Override
        public void onDoubleTap(CodecMaskTapPoint tapPoint) {
            if (cameraProduct == CameraProduct.XB015) {
                if (mRequestManager.isExposureModeAuto()) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_SHOW_CENTER_PHOTOMETRY);
                } else {
                    if (mRequestManager.getExposureMode() != ExposureMode.UNKNOWN) {
                        showToast(ResourcesUtils.getString(R.string.camera_cannot_photometry_unless_a), ToastBeanIcon.ICON_WARN);
                    }
                }
            }
        }

        // Each ZOOM event moves the value by one fixed step whatever the distance: 10 normally,
        // 100 in IR display mode. Pinches are ignored when the video mode disallows digital zoom
        // or the display is picture-in-picture.
        @Override
        public void onTwoPointerMotionEvent(CodecMaskLayout.EventType eventType, float distance) {
            if (isCameraProductInitiated()) {
                if (!isDigitalZoomScaleEnable()) {
                    return;
                }

                if (mRequestManager.getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE) {
                    return;
                }
                float interval = 10.0f;
                if (mRequestManager.getDisplayMode() == DisplayMode.IR) {
                    interval = 100.0f;
                }

                // The range is read as [min, max] from the presenter on every event.
                int[] cameraDigitalZoomRange = mRequestManager.getDigitalZoomScaleRange();
                int minCameraDigitalZoom = cameraDigitalZoomRange[0];
                int maxCameraDigitalZoom = cameraDigitalZoomRange[1];

                switch (eventType) {
                    case START:
                        // 如果是缩放操作刚开始,获取当前的值
                        CurDigitalZoomScaleValue = mRequestManager.getDigitalZoomScale();
                        // Syncing both values means the loop started below sends nothing until the
                        // first ZOOM step changes the value.
                        preDigitalZoomScaleValue = CurDigitalZoomScaleValue;

                        dismissPhotoMetryView();
                        if (mRequestManager.getDroneType() == DroneType.EVO_2) {
                            dismissFocusLimitView();
                        }
                        cameraZoomView.setTxtZoomScaleVisible(CurDigitalZoomScaleValue);
                        if (handler.hasMessages(MSG_START_DIGITAL_ZOOM_ADJUST)) {
                            handler.removeMessages(MSG_START_DIGITAL_ZOOM_ADJUST);
                        }
                        handler.sendEmptyMessage(MSG_START_DIGITAL_ZOOM_ADJUST);
                        break;
                    case ZOOM:
                        if (distance == 0) {
                            return;
                        }
                        float ratio = distance;
                        // Only the sign of distance matters. At 200 in normal mode, pinching out
                        // gives 210. At the top of the range a further step is clamped back to the
                        // max, so nothing new is sent.
                        if (ratio > 0) {
                            CurDigitalZoomScaleValue += interval;
                        } else {
                            CurDigitalZoomScaleValue -= interval;
                        }

                        if (CurDigitalZoomScaleValue <= minCameraDigitalZoom) {
                            CurDigitalZoomScaleValue = minCameraDigitalZoom;
                        } else if (CurDigitalZoomScaleValue >= maxCameraDigitalZoom) {
                            CurDigitalZoomScaleValue = maxCameraDigitalZoom;
                        }
                        // Each step shows the overlay, restarts the 100 ms push loop and restarts
                        // the 1 s text-hide countdown.
                        cameraZoomView.setVisibility(View.VISIBLE);
                        cameraZoomView.setTxtZoomScaleVisible(CurDigitalZoomScaleValue);
                        if (handler.hasMessages(MSG_START_DIGITAL_ZOOM_ADJUST)) {
                            handler.removeMessages(MSG_START_DIGITAL_ZOOM_ADJUST);
                        }
                        handler.sendEmptyMessage(MSG_START_DIGITAL_ZOOM_ADJUST);
                        if (handler.hasMessages(MSG_ZOOM_TEXT_GONE)) {
                            handler.removeMessages(MSG_ZOOM_TEXT_GONE);
                        }
                        handler.sendEmptyMessageDelayed(MSG_ZOOM_TEXT_GONE, 1000);
                        break;
                    case END:
                        // Ending a pinch clears the gimbal flag; the zoom loop keeps running until
                        // its messages are removed.
                        isGimbalAngleAdjustStart = false;
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Wires the zoom view's circle taps and scroll, then registers the shared gesture listener on
     * both views.
     */
    private void initMask() {
        // Circle levels 1 to 5 map to 100, 200, 400, 800 and 1600, doubling each step, so level 3
        // shows scale 40; any other level leaves the value unchanged. The camera is not called
        // here: a later handler pass sends the value if it differs from preDigitalZoomScaleValue.
        cameraZoomView.setOnCircleTouchListener(zoomLevel -> {
            switch (zoomLevel) {
                case 1:
                    CurDigitalZoomScaleValue = 100;
                    break;
                case 2:
                    CurDigitalZoomScaleValue = 200;
                    break;
                case 3:
                    CurDigitalZoomScaleValue = 400;
                    break;
                case 4:
                    CurDigitalZoomScaleValue = 800;
                    break;
                case 5:
                    CurDigitalZoomScaleValue = 1600;
                    break;
            }
            // 点击了放大级别弹框的放大级别
            cameraZoomView.setCurScale(CurDigitalZoomScaleValue / 10);
        });

        // Scroll positions 10, 20, 40, 80 and 160 highlight circles 1 to 5, matching the tap
        // mapping divided by 10; any other position is passed to setFocusCircle as is.
        cameraZoomView.setOnScrollListener(zoomLevel -> {
            switch (zoomLevel) {
                case 10:
                    // 显示第一级别的放大区域
                    cameraZoomView.setFocusCircle(1);
                    break;
                case 20:
                    // 显示第二级别的放大区域
                    cameraZoomView.setFocusCircle(2);
                    break;
                case 40:
                    // 显示第三级别的放大区域
                    cameraZoomView.setFocusCircle(3);
                    break;
                case 80:
                    // 显示第四级别的放大区域
                    cameraZoomView.setFocusCircle(4);
                    break;
                case 160:
                    // 显示第五级别的放大区域
                    cameraZoomView.setFocusCircle(5);
                    break;
                default:
                    // 缩放是其他级别，或者 > 最大级别
                    cameraZoomView.setFocusCircle(zoomLevel);
                    break;
            }

            if (mRequestManager == null)
                return;
            // The first callback after creation only copies the camera's zoom into the view, so
            // 400 shows 40, and it sends nothing.
            if (bFirstZoom) {
                bFirstZoom = false;
                cameraZoomView.setCurScale(mRequestManager.getDigitalZoomScale() / 10);
                return;
            }

            int[] cameraDigitalZoomRange = mRequestManager.getDigitalZoomScaleRange();
            int minCameraDigitalZoom = cameraDigitalZoomRange[0];
            int maxCameraDigitalZoom = cameraDigitalZoomRange[1];

            // The scroll position times 10 gives the camera value, clamped to the range; position
            // 40 gives 400, or the max if the max is lower.
            CurDigitalZoomScaleValue = zoomLevel * 10;
            if (CurDigitalZoomScaleValue <= minCameraDigitalZoom) {
                CurDigitalZoomScaleValue = minCameraDigitalZoom;
            } else if (CurDigitalZoomScaleValue >= maxCameraDigitalZoom) {
                CurDigitalZoomScaleValue = maxCameraDigitalZoom;
            }
            cameraZoomView.setTxtZoomScaleVisible(CurDigitalZoomScaleValue);
            // Clearing all messages and then posting MSG_SET_SCROLL_ZOOM 100 ms later collapses a
            // fast scroll into one camera call once it settles. It also stops a running pinch loop
            // and any pending auto-hide.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(MSG_SET_SCROLL_ZOOM, 100);
            if (handler.hasMessages(MSG_ZOOM_TEXT_GONE)) {
                handler.removeMessages(MSG_ZOOM_TEXT_GONE);
            }
            handler.sendEmptyMessageDelayed(MSG_ZOOM_TEXT_GONE, 1000);
        });
        // Both views share one listener, and onDestroyView detaches it from both.
        layout_mask.setOnCodecMaskLayoutListener(onCodecMaskLayoutListener);
        cameraZoomView.setLayoutMaskListener(onCodecMaskLayoutListener);
    }

    /**
     * Null-safe check used before tap and pinch handling.
     */
    private boolean isCameraProductInitiated() {
        return mRequestManager != null && mRequestManager.isCameraInitialized();
    }

    /**
     * Digital zoom is offered only when the presenter reports that the current resolution and
     * frame rate allow it.
     */
    private boolean isDigitalZoomScaleEnable() {
        return mRequestManager != null && mRequestManager.isVideoResolutionAndFpsViable();
    }

    /**
     * EVO_2 tap handler. In manual focus with non-auto exposure a tap has nothing to set, so it
     * returns. Otherwise it releases any AE lock, sends a manual or auto focus meter at the
     * container point, shows the marker at the screen point and starts the 2 s counter; in auto
     * exposure it also moves spot metering there.
     */
    private void showPhotoMetryView(CodecMaskTapPoint tapPoint) {
        if (mRequestManager == null) {
            return;
        }
        IxtetoLog.d("CodecGestureFragment:showPhotoMetryView");

        int fingerX = (int) tapPoint.container_x;
        int fingerY = (int) tapPoint.container_y;

        if (isCameraProductInitiated()) {

            if (mRequestManager.getFocusMode() == LensFocusMode.MANUAL_FOCUS
                    && !mRequestManager.isExposureModeAuto()) {
                return;
            }

            if (mRequestManager.getAutoExposureLockState() == AutoExposureLockState.LOCK) {
                unLockAE();
            }

            if (mRequestManager.getFocusMode() == LensFocusMode.MANUAL_FOCUS) {
                mRequestManager.setPhotoManualFocusMeter((int) tapPoint.container_x, (int) tapPoint.container_y);
            } else {
                mRequestManager.setPhotoAutoFocusMeter((int) tapPoint.container_x, (int) tapPoint.container_y);
            }

            // If the zoom text is up, it is hidden now and the overlay is hidden 2.5 s later.
            if (cameraZoomView.isTxtZoomScaleVisible()) {
                cameraZoomView.setTxtZoomScaleGone();
                if (handler.hasMessages(MSG_VIEW_GONE)) {
                    handler.removeMessages(MSG_VIEW_GONE);
                }
                handler.sendEmptyMessageDelayed(MSG_VIEW_GONE, 2500);
            }
            view_photometry.showPhotoMetry((int) tapPoint.screen_x, (int) tapPoint.screen_y);
            startFocus();

            if (mRequestManager.isExposureModeAuto()) {
                mRequestManager.setSpotMeteringArea(fingerX, fingerY);
            }

            // The focus view's lock gesture goes through lockAE; unlock acts only when the camera
            // reports LOCK.
            view_photometry.setOnFocusViewListener(new FocusView.OnFocusViewListener() {
                @Override
                public void lockFocus() {
                    //自动曝光锁
                    lockAE();
                }

                @Override
                public void unLockFocus() {
                    if (mRequestManager.getAutoExposureLockState() == AutoExposureLockState.LOCK) {
                        unLockAE();
                    }
                }
            });

            // In manual focus a center-focus animation is queued 3 s out; clearing all messages
            // first also drops the 2.5 s overlay hide posted above.
            if (mRequestManager.getFocusMode() == LensFocusMode.MANUAL_FOCUS) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(MSG_SHOW_CENTER_PHOTOMETRY_MODELC, 3000);
            }
        }
    }

    /**
     * Locks AE on the camera and shows the lock state, first showing the marker at the screen
     * center if it is hidden. The tip text follows the mode: manual focus, then auto exposure,
     * otherwise the AF lock text.
     */
    private void lockAE() {
        IxtetoLog.debug_i(TAG, "lockAE()");
        mRequestManager.setAutoExposureLockState(AutoExposureLockState.LOCK);
        if (view_photometry.getVisibility() == View.GONE) {
            view_photometry.showPhotoMetry(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2);
        }
        view_photometry.setPhotoMetryLock();
        topTipTv.setVisibility(View.VISIBLE);
        if (mRequestManager.getFocusMode() == LensFocusMode.MANUAL_FOCUS) {
            topTipTv.setText(R.string.camera_mf_ae_lock_tip);
        } else if (mRequestManager.isExposureModeAuto()) {
            topTipTv.setText(R.string.camera_ae_lock_tip);
        } else {
            topTipTv.setText(R.string.camera_af_lock_tip);
        }
    }

    /**
     * Hides the tip and unlocks AE. A marker sitting at the center is hidden outright, while one
     * at a tapped point stays with its unlocked look.
     */
    private void unLockAE() {
        IxtetoLog.debug_i(TAG, "unLockAE()");
        topTipTv.setVisibility(View.GONE);
        mRequestManager.setAutoExposureLockState(AutoExposureLockState.UNLOCK);
        if (view_photometry.isCenter()) {
            view_photometry.forceHide();
        } else {
            view_photometry.setPhotoMetryUnLock();
        }
    }

    /**
     * Holds 0 when idle; startFocus sets it to 1 and its counter adds 100 per tick.
     */
    private int time = 0;

    /**
     * Restarts a 100 ms interval that counts time through 1, 101, up to 2001; on the next tick,
     * about 2.1 s after the tap, it resets time to 0 and disposes itself. Any earlier counter is
     * disposed first. RxJava's interval delivers ticks on its computation scheduler, not the main
     * thread.
     */
    private void startFocus() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        time = 1;
        disposable = io.reactivex.Observable.interval(100, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            if (time >= 2000) {
                time = 0;
                if (disposable != null && !disposable.isDisposed())
                    disposable.dispose();
            } else {
                time += 100;
            }
        });
    }


    /**
     * Tap handler for drones other than EVO_2: shows the PhotoMetryView at the screen point,
     * meters there and schedules hiding after 3 s. Tapping the view flips AE lock and restarts the
     * 3 s timer; states other than LOCK and UNLOCK are ignored.
     */
    private void showModelBPhotoMetryView(CodecMaskTapPoint tapPoint) {
        IxtetoLog.d("CodecGestureFragment:showModelBPhotoMetryView");
        if (mRequestManager == null) {
            return;
        }

        if (cameraZoomView.isTxtZoomScaleVisible()) {
            cameraZoomView.setTxtZoomScaleGone();
        }
        modelBPhotometryView.showPhotoMetry((int) tapPoint.screen_x, (int) tapPoint.screen_y);
        // Like the EVO_2 path and MSG_MOVE_PHOTOMETRY_REQUEST, this path sends container
        // coordinates as the metering point.
        mRequestManager.setSpotMeteringArea((int) tapPoint.container_x, (int) tapPoint.container_y);
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_DISPLAY_PHOTOMETRY, 3000);

        modelBPhotometryView.setOnClickListener(v -> {
            switch (mRequestManager.getAutoExposureLockState()) {
                case LOCK:
                    mRequestManager.setAutoExposureLockState(AutoExposureLockState.UNLOCK);
                    modelBPhotometryView.setPhotoMetryUnLock();
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(MSG_DISPLAY_PHOTOMETRY, 3000);
                    break;
                case UNLOCK:
                    mRequestManager.setAutoExposureLockState(AutoExposureLockState.LOCK);
                    modelBPhotometryView.setPhotoMetryLock();
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(MSG_DISPLAY_PHOTOMETRY, 3000);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Double-tap path: releases any AE lock and shows the center marker at once. All other pending
     * messages are cleared, and the camera is told to meter the center only when
     * MSG_DISPLAY_CENTER_PHOTOMETRY fires 3 s later.
     */
    private void showCenterPhotoMetry() {
        if (mRequestManager == null) {
            return;
        }

        if (cameraZoomView.isTxtZoomScaleVisible()) {
            cameraZoomView.setTxtZoomScaleGone();
        }
        if (mRequestManager.getAutoExposureLockState() != AutoExposureLockState.UNLOCK) {
            mRequestManager.setAutoExposureLockState(AutoExposureLockState.UNLOCK);
        }
        modelBPhotometryView.showCenterPhotoMetry();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_DISPLAY_CENTER_PHOTOMETRY, 3000);
    }

    /**
     * Hides both metering views and the tip, and removes the AE toggle that
     * showModelBPhotoMetryView set on the PhotoMetryView.
     */
    private void dismissPhotoMetryView() {
        topTipTv.setVisibility(View.GONE);
        isFocusViewShow = false;
        view_photometry.forceHide();
        modelBPhotometryView.display();
        modelBPhotometryView.setOnClickListener(null);
    }

    /**
     * Clears pending work and the metering overlays, shows the control at the press point with the
     * presenter's angle range, and vibrates for 200 ms. Drag start arms the 100 ms rate loop and
     * posts CameraSettingShowEvent on the default EventBus. Each rate update is picked up by the
     * next tick, and drag end hides the control and stops the loop.
     */
    private void showGimbalAngleAdjustView(CodecMaskTapPoint tapPoint) {
        if (mRequestManager == null) {
            return;
        }

        handler.removeCallbacksAndMessages(null);
        dismissPhotoMetryView();
        if (mRequestManager.getDroneType() == DroneType.EVO_2) {
            dismissFocusLimitView();
        }
        mGimbalAngleView.setGimbalAngleRangeText(mRequestManager.getGimbalAngleRange());
        mGimbalAngleView.show((int) tapPoint.screen_x, (int) tapPoint.screen_y, new GimbalAngleHandleView.OnGimbalAngleAdjustViewListener() {
            @Override
            public void onGimbalAngleAdjustStart() {
                isGimbalAngleAdjustStart = true;
                mGimbalAngle = mRequestManager.getGimbalAngle();
                mGimbalAngleAdjustRate = 0;
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(MSG_START_GIMBALANGLE_ADJUST);

                EventBus.getDefault().post(new Events.CameraSettingShowEvent());
            }

            @Override
            public void onGimbalAngleAdjustRate(float rate) {
                mGimbalAngleAdjustRate = rate;
            }

            @Override
            public void onGimbalAngleAdjustEnd() {
                mGimbalAngleView.display();
                handler.removeCallbacksAndMessages(null);
                isGimbalAngleAdjustStart = false;
            }
        });

        // The vibrator comes from the application context, so it does not depend on this
        // fragment's host.
        if (mVibrator == null) {
            mVibrator = (Vibrator) IxtetoConfigManager.instance().getAppContext()
                    .getSystemService(Context.VIBRATOR_SERVICE);
        }
        mVibrator.vibrate(200);
    }

    /**
     * Common reset for disconnects, pause and lock-dropping notifications: stops the gimbal loop,
     * arms a spot-area refetch, clears all pending messages and hides the overlays.
     */
    private void displayAllAttachViews() {
        isGimbalAngleAdjustStart = false;
        enableFetchSpotMeteringArea = true;
        handler.removeCallbacksAndMessages(null);
        dismissPhotoMetryView();
        if (mRequestManager.getDroneType() == DroneType.EVO_2) {
            dismissFocusLimitView();
        }
    }

    /**
     * On failure it shows a toast and returns; on success it passes the applied scale on as a
     * CAMERA_DIGITAL_ZOOM notification.
     */
    @Override
    public void onSetDigitalZoomScaleResult(int zoomScale, boolean success, IxtetoError error) {
        if (!success) {
            showParameterConfigurationFailedToast(success);
            return;
        }
        mRequestManager.switchDigitalZoomScale(NotificationType.CAMERA_DIGITAL_ZOOM, zoomScale);
    }

    /**
     * Posting instead of resizing directly runs the resize on the main looper, whichever thread
     * calls this; onResume also calls it.
     */
    @Override
    public void onCodecViewSizeChanged() {
        handler.sendEmptyMessage(MSG_UPDATE_VIDEOFRAME_VIEWS_SIZE);
    }

    @Override
    public void onSetAutoExposureLockStateResult(AutoExposureLockState state, boolean success, IxtetoError error) {

    }

    @Override
    public void onSetPhotoAutoFocusMeterResult(LensFocusStatus focusMode, List<SpotMeteringArea> spotMeteringAreas) {

    }

    @Override
    public void onSetSpotMeteringAreaResult(boolean success, IxtetoError error) {
    }

    /**
     * Hides the lock tip and the focus marker without changing the camera's lock state.
     */
    @Override
    public void hideAeLock() {
        topTipTv.setVisibility(View.GONE);
        view_photometry.forceHide();
    }

    /**
     * Replaces pending work with an immediate center-focus animation, which still runs only if the
     * handler's conditions hold.
     */
    @Override
    public void showAFCenter() {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_SHOW_CENTER_PHOTOMETRY_MODELC);
    }

    /**
     * Shows the failure toast only when the flag is false.
     */
    private void showParameterConfigurationFailedToast(boolean success) {
        if (!success) {
            showToast(ResourcesUtils.getString(R.string.setting_parameter_configuration_failed), ToastBeanIcon.ICON_FAIL);
        }
    }

    @Override
    public void receiveNotification(NotificationType type, Object bundle) {
        switch (type) {
            // View and mode changes drop any AE lock, whether the camera reports it or only the
            // focus view shows it, and then hide the overlays; without a lock nothing changes
            // apart from logging. Switching to the full map also hides the zoom overlay.
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
            case AIRCRAFT_ACTIVITY_FULL_MAP:
            case EXPOSURE_MODE_IS_MANUAL:
            case CAMERA_UPDATE_RESOLUTION:
            case HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED:
                IxtetoLog.debug_i(TAG, "receiveNotification:" + type);
                if (mRequestManager.getAutoExposureLockState() != AutoExposureLockState.UNLOCK
                        || view_photometry.isLocked()) {
                    IxtetoLog.debug_i(TAG, "HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED：LOCK");
                    mRequestManager.setAutoExposureLockState(AutoExposureLockState.UNLOCK);
                    view_photometry.setPhotoMetryUnLock();
                    displayAllAttachViews();
                } else {
                    IxtetoLog.debug_i(TAG, "HIDE_FOCUS_METER_ON_MEDIA_MODE_CHANGED：UNLOCK");
                }

                if (NotificationType.AIRCRAFT_ACTIVITY_FULL_MAP == type) {
                    cameraZoomView.setVisibility(View.GONE);
                }

                break;
            // Any auto-focus mode other than MANUAL_FOCUS and UNKNOWN may need the AF state
            // listener turned on.
            case CAMERA_AF_AUTO_FOCUS_OPEN:
                if (bundle instanceof LensFocusMode) {
                    LensFocusMode mode = (LensFocusMode) bundle;
                    if (mode != LensFocusMode.MANUAL_FOCUS && mode != LensFocusMode.UNKNOWN) {
                        checkOpenAutoFocusListener();
                    }
                }
                break;
            // A true payload unlocks AE if needed and recenters the stored focus point.
            case NOTIFY_RESET_AE_LOCK:
                if (bundle instanceof Boolean && (Boolean) bundle) {
                    if (mRequestManager.getAutoExposureLockState() != AutoExposureLockState.UNLOCK) {
                        mRequestManager.setAutoExposureLockState(AutoExposureLockState.UNLOCK);
                        view_photometry.setPhotoMetryUnLock();
                    }
                    resetFocusPoint();
                }
                break;
            case REMOTE_CONTROL_EVENT:
                // The remote AE button is ignored in the two timelapse modules; otherwise it
                // toggles AE lock.
                if (bundle instanceof RemoteControlEvents) {
                    IxtetoLog.debug_i("RCButton", "event:" + bundle + " mCurModuleType:" + mRequestManager.getModuleType());
                    if ((mRequestManager.getModuleType() == ModuleType.TIMELAPSE)
                            || (mRequestManager.getModuleType() == ModuleType.ORBIT_TIMELAPSE)) {
                        return;
                    }

                    if (bundle == RemoteControlEvents.AE_LOCK_UNLOCK) {
                        if (mRequestManager.getAutoExposureLockState() != AutoExposureLockState.UNLOCK) { //锁定状态
                            unLockAE();
                        } else {// 未锁定状态 --》 锁定
                            lockAE();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRemoteButtonUpdate(RemoteControllerNavigateButtonEvent event) {

    }

    /**
     * When the camera is not initialized, the drag flag and rate are cleared so the gimbal loop
     * ends on its next tick.
     */
    @Override
    public void onCameraProductChanged() {
        if (isCameraProductInitiated()) {
            mRequestManager.getAutoExposureLockState();
        } else {
            isGimbalAngleAdjustStart = false;
            mGimbalAngleAdjustRate = 0;
        }
    }

    /**
     * Queues a resize, refreshes the camera product and the AF listener, and reads the spot area
     * when armed. Because onPause runs displayAllAttachViews, which arms the fetch again, every
     * resume after a pause re-reads it.
     */
    @Override
    public void onResume() {
        super.onResume();
        onCodecViewSizeChanged();
        if (isCameraProductInitiated()) {
            mRequestManager.getAutoExposureLockState();
        }
        cameraProduct = mRequestManager.fetchCameraProduct();
        checkOpenAutoFocusListener();
        if (enableFetchSpotMeteringArea) {
            spotMeteringArea = mRequestManager.getSpotMeteringArea();
            enableFetchSpotMeteringArea = false;
        }
        mRequestManager.getGimbalVersion();
    }

    /**
     * Turns on the AF state listener at most once, and only when a camera is known and the focus
     * mode is single or continuous auto focus.
     */
    private void checkOpenAutoFocusListener() {
        if (!openFocusListener && mRequestManager != null && cameraProduct != CameraProduct.UNKNOWN) {
            if (mRequestManager.getFocusMode() == LensFocusMode.AUTO_FOCUS_CONTINUOUS
                    || mRequestManager.getFocusMode() == LensFocusMode.AUTO_FOCUS) {
                mRequestManager.setAutoFocusStateListenerStatus(true);
                openFocusListener = true;
            }
        }
    }

    /**
     * Overlays and loops are cleared before the base class pauses.
     */
    @Override
    public void onPause() {
        displayAllAttachViews();
        super.onPause();
    }

    /**
     * Turns the AF listener off and clears the flag, so a later resume or camera connect can turn
     * it on again.
     */
    @Override
    public void onStop() {
        super.onStop();
        openFocusListener = false;
        mRequestManager.setAutoFocusStateListenerStatus(false);
    }

    /**
     * Detaches the shared listener, tears down the gimbal view and drops pending messages before
     * unbinding, so no queued step touches views after they are released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        layout_mask.setOnCodecMaskLayoutListener(null);
        cameraZoomView.setLayoutMaskListener(null);
        mGimbalAngleView.destroy();
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Drops the host listener and stops any vibration still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onCodecFragmentListener = null;
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    /**
     * Host hooks: toFullScreenShow runs on a vertical fling, and exitFullScreenShow is asked on
     * each tap; returning true from it ends handling of that tap.
     */
    public interface OnCodecFragmentListener {
        boolean toFullScreenShow();

        boolean exitFullScreenShow();
    }
}
