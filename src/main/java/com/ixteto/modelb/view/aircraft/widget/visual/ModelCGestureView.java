/*
 * Draws gesture-recognition overlays on a video view and runs a three-step countdown before photo
 * or recording actions. setData replaces the shared list of tracked areas while holding the view's
 * monitor and requests a redraw. onDraw reads that list under the same lock and handles each area
 * by its status: it draws the idle icon, or it draws green or red corner brackets through
 * dealLockTarget. dealLockTarget starts the countdown by posting a delayed tick to a main-looper
 * handler. Each tick lowers countTime and redraws, and updateShowCount draws the matching digit
 * and fires the step's listener callbacks once. resetVariate returns the countdown to its start
 * whenever a new gesture arrives or the target goes idle.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.visual.TargetType;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.visual.gesture.GestureTargetType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class ModelCGestureView extends View {

    private static final String TAG = "ModelCGestureView";

    /**
     * Latest batch of tracked areas. setData replaces it wholesale and onDraw iterates it, both
     * while holding this view's monitor, so a draw never iterates a half-copied list.
     */
    private final List<TrackingGoalArea> dataList = new ArrayList<>();

    private Paint mPaint;

    private Path mPath = new Path();

    /**
     * Length in pixels of each horizontal arm of the brackets drawn by dealLockTarget. It comes
     * from a 10dp dimension, so it scales with screen density.
     */
    private float outHeight = getResources().getDimension(R.dimen.common_10dp);

    private int mDefaultColor = getResources().getColor(R.color.green_44d7b6);

    private Bitmap mBitmapDefault = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_track);

    /**
     * Digit icons for the countdown. updateShowCount replaces each one with its rescaled copy on
     * every frame that shows it.
     */
    private Bitmap mCountBitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_one);
    private Bitmap mCountBitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_two);
    private Bitmap mCountBitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_three);

    /**
     * Seconds left in the countdown. It starts at 3, the handler lowers it on each tick and clamps
     * it at 0, and it selects which digit updateShowCount draws.
     */
    private volatile int countTime = 3;
    private final int MSG_START_COUNT = 1;

    /**
     * Gesture type the current countdown belongs to. A locked area of the same type cannot restart
     * a countdown that is running or finished, and this value also picks the toast text and the
     * final action.
     */
    private TargetType targetType = TargetType.UNKNOWN;

    /**
     * True while digits are shown. dealLockTarget sets it when it schedules the first tick, and
     * resetVariate or a countTime of 0 in updateShowCount clears it.
     */
    private volatile boolean isCount = false;
    /**
     * One-shot guards for the steps. They make each step's callback and toast fire once, although
     * onDraw draws the same digit on every frame within that second.
     */
    private volatile boolean isShowCount3 = false;
    private volatile boolean isShowCount2 = false;
    private volatile boolean isShowCount1 = false;

    /**
     * Set on the first locked or failed frame and cleared on an idle frame. This way the lock
     * prompt and the cancel toast are each given once per transition.
     */
    private volatile boolean isLock = false;


    private Paint textPaint;
    /**
     * 矩阵变换
     */
    private Matrix matrix;

    /**
     * Counts setData calls, only so the debug log can be limited to every 15th batch.
     */
    private int index;

    /**
     * Gives the application's work state. While it reports RECORD, a recording gesture asks to
     * stop at once instead of counting down. It stays null until setRequestManager is called.
     */
    CodecPresenter.GestureRecognitionRequest recognitionRequest;

    public void setRequestManager(CodecPresenter.GestureRecognitionRequest recognitionRequest) {
        this.recognitionRequest = recognitionRequest;
    }

    /**
     * Each MSG_START_COUNT tick schedules the next one a second later while countTime is still
     * positive, then decrements it and redraws. Starting from 3, the ticks leave 2, 1 and 0. The
     * fourth tick sees 0, schedules nothing, and its decrement is clamped back to 0.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_START_COUNT) {
                if (countTime > 0) {
                    mHandler.sendEmptyMessageDelayed(MSG_START_COUNT, 1000);
                }
                countTime = countTime - 1;
                if (countTime <= 0) {
                    countTime = 0;
                }
                invalidate();
            }
        }
    };

    public ModelCGestureView(Context context) {
        super(context);
        init();
    }

    public ModelCGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ModelCGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The stroke paint draws both the brackets and the icons, at 5px, anti-aliased, in default
     * green. The one matrix is reset and reused for every bitmap placement.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);
        mPaint.setColor(mDefaultColor);
        mPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(5);
        textPaint.setTextSize(80);
        textPaint.setColor(Color.GREEN);
        textPaint.setStyle(Paint.Style.STROKE);

        matrix = new Matrix();
    }

    /**
     * Copies the given list instead of keeping the caller's reference, so list must not be null.
     * Because invalidate must run on the UI thread, the redraw uses invalidate there and
     * postInvalidate from any other thread.
     */
    public void setData(List<TrackingGoalArea> list) {
        index++;
        if (index % 15 == 0) {
            IxtetoLog.debug_i(TAG, "setData-> " + index + " status:" + list.size());
        }
        synchronized (this) {
            dataList.clear();
            dataList.addAll(list);
        }
        if (ThreadUtils.isMainThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.size() > 0) {
            synchronized (this) {
                for (TrackingGoalArea trackingGoalArea : dataList) {
                    // A null entry ends drawing for the whole frame, so areas after it are
                    // skipped.
                    if (trackingGoalArea == null) {
                        return;
                    }
                    // Ratios are fractions of the view size. For example, an x ratio of 0.25 on a
                    // 1080-pixel-wide view gives left 270, and right and bottom come from adding
                    // the scaled width and height.
                    float left = trackingGoalArea.getAreaXRatio() * getWidth();
                    float top = trackingGoalArea.getAreaYRatio() * getHeight();
                    float width = trackingGoalArea.getWidthRatio() * getWidth();
                    float height = trackingGoalArea.getHeightRatio() * getHeight();
                    float right = left + width;
                    float bottom = top + height;
                    // Status 1 draws brackets in the default colour. Status 2 draws the same
                    // brackets in red after reporting a failure. Status 0 is an idle target, and
                    // any other status is only logged.
                    if (trackingGoalArea.getTargetType() != TargetType.UNKNOWN) {
                        if (trackingGoalArea.getStatus() == 1) {
                            dealLockTarget(mDefaultColor, canvas, trackingGoalArea, left, top, right, bottom);
                        } else if (trackingGoalArea.getStatus() == 2) {
                            // trackFailed is reported on every frame the area stays in status 2.
                            // The red brackets still go through the lock handling in
                            // dealLockTarget.
                            if (listener != null) {
                                listener.trackFailed();
                            }
                            dealLockTarget(Color.RED, canvas, trackingGoalArea, left, top, right, bottom);
                        } else if (trackingGoalArea.getStatus() == 0) {
                            matrix.reset();
                            matrix.rectStaysRect();
                            // Centres the icon on the area. A 200x100 box at (100, 50) with a
                            // 48-pixel icon gives a translation of (176, 76).
                            matrix.postTranslate(left + width / 2 - mBitmapDefault.getWidth() / 2, top + height / 2 - mBitmapDefault.getHeight() / 2);
                            mPaint.setColor(mDefaultColor);
                            canvas.drawBitmap(mBitmapDefault, matrix, mPaint);
                            // An idle area cancels any countdown. If a lock had been announced, it
                            // posts a one-time cancel toast, while unLockTarget is reported on
                            // every idle frame.
                            resetVariate();
                            if (isLock) {
                                isLock = false;
                                mHandler.post(() -> ToastUtils.showToastShort(getResources().getString(R.string.gesture_cancel_lock_target)));
                            }
                            if (listener != null) {
                                listener.unLockTarget();
                            }


                        } else {
                            Log.d("Gesture", " status:" + trackingGoalArea.getStatus());
                        }
                    } else {
                        mPaint.setColor(Color.TRANSPARENT);
                        // unknown targets draw the countdown from the origin
                        left = 0;
                        top = 0;
                    }
                    // While counting, the digit is drawn in each area's box, so it sits over the
                    // locked target.
                    if (isCount) {
                        updateShowCount(canvas, left, width, top, height);
                    }
                }
            }

        } else {
            // With no areas, the default icon is drawn at the origin with a fully transparent
            // paint colour.
            matrix.reset();
            mPaint.setColor(Color.TRANSPARENT);
            canvas.drawBitmap(mBitmapDefault, matrix, mPaint);
        }
    }

    /**
     * Draws left and right brackets, each an open shape spanning top to bottom with arms outHeight
     * long. The colour parameter hides the field, so the caller chooses green or red. The path is
     * reset after drawing so that earlier areas' brackets are not drawn again.
     */
    private void dealLockTarget(int mDefaultColor, Canvas canvas, TrackingGoalArea trackingGoalArea, float left, float top, float right, float bottom) {
        mPaint.setColor(mDefaultColor);
        mPath.moveTo(left + outHeight, top);
        mPath.lineTo(left, top);
        mPath.lineTo(left, bottom);
        mPath.lineTo(left + outHeight, bottom);

        mPath.moveTo(right - outHeight, top);
        mPath.lineTo(right, top);
        mPath.lineTo(right, bottom);
        mPath.lineTo(right - outHeight, bottom);

        canvas.drawPath(mPath, mPaint);
        //重置绘图路径
        mPath.reset();
        // The lock callback, speech and toast happen only on the change into the locked state, not
        // on every frame.
        if (!isLock) {
            isLock = true;
            if (listener != null) {
                listener.lockTarget(GestureTargetType.LOCK_TARGET);
            }
            // Speech and toast are posted to the main-looper handler. resetVariate only drops
            // countdown ticks, so they still run.
            mHandler.post(() -> {
                SpeechToneManager.instance().speak(R.string.gesture_lock_target);
                ToastUtils.showToastShort(getResources().getString(R.string.gesture_lock_target));
            });
        }

        switch (trackingGoalArea.getTargetType()) {
            case Take_Photo:
                //start counting
                // A countdown already running or finished for this target is left as is.
                if (targetType == trackingGoalArea.getTargetType() && (isCount || countTime == 0)) {
                    break;
                }
                // Reached when the type differs from the remembered one, or when an idle frame
                // reset the countdown. resetVariate drops old ticks before the first new tick is
                // scheduled one second later.
                targetType = trackingGoalArea.getTargetType();
                resetVariate();
                isCount = true;
                mHandler.sendEmptyMessageDelayed(MSG_START_COUNT, 1000);
                break;
            case StartOrStopRecording:
                //start counting
                if (targetType == trackingGoalArea.getTargetType() && (isCount || countTime == 0)) {
                    break;
                }
                targetType = trackingGoalArea.getTargetType();
                resetVariate();
                // If the app is already recording, the listener is told to stop at once with no
                // countdown. Otherwise recording counts down like a photo.
                if (recognitionRequest != null && recognitionRequest.getApplicationState().getWorkState() == WorkState.RECORD) {
                    if (listener != null) {
                        listener.lockTarget(GestureTargetType.STOP_RECORD);
                    }
                } else {
                    isCount = true;
                    mHandler.sendEmptyMessageDelayed(MSG_START_COUNT, 1000);
                }
                break;
            // This branch has no guard, so the listener is called on every frame that reaches
            // dealLockTarget with this type.
            case DetectAndSelectPerson:
                if (listener != null) {
                    listener.openLedPilotLamp();
                }
                break;
        }
    }

    /**
     * Returns the countdown to 3 with all count flags cleared, so the next lock can start a fresh
     * countdown.
     */
    private void resetVariate() {
        // Removes every pending countdown tick. Posted prompts are kept.
        mHandler.removeMessages(MSG_START_COUNT);
        countTime = 3;
        isCount = false;
        isShowCount1 = false;
        isShowCount2 = false;
        isShowCount3 = false;
    }

    /**
     * 更新当前显示绘制的图片
     *
     * @param canvas
     * @param left
     * @param width
     * @param top
     * @param height
     */
    private void updateShowCount(Canvas canvas, float left, float width, float top, float height) {
        if (countTime == 3) {
            IxtetoLog.d(TAG, "  width:" + width + " height " + height + " icon width:" + mCountBitmap3.getWidth() + " icon Height:" + mCountBitmap3.getHeight());
            // The scaled copy replaces the field, so later frames scale the already-scaled bitmap.
            // Since getNewBitmap caps the width at the source width, the digit's width can only
            // stay the same or shrink.
            mCountBitmap3 = getNewBitmap(mCountBitmap3, (int) (width / 2), (int) (width / 2));
            matrix.reset();
            matrix.rectStaysRect();
            matrix.postTranslate(left + width / 2 - mCountBitmap3.getWidth() / 2, top + height / 2 - mCountBitmap3.getHeight() / 2);
            canvas.drawBitmap(mCountBitmap3, matrix, mPaint);
            if (!isShowCount3) {
                isShowCount3 = true;
                if (listener != null) {
                    listener.showToastTime(targetType, countTime);
                }
                switch (targetType) {
                    case Take_Photo:
                        ToastUtils.showToastShort(String.format(getResources().getString(R.string.gesture_take_photo), countTime + ""));
                        break;
                    case StartOrStopRecording:
                        ToastUtils.showToastShort(String.format(getResources().getString(R.string.gesture_start_or_recording), countTime + ""));
                        break;
                    default:

                }

            }
        } else if (countTime == 2) {
            mCountBitmap2 = getNewBitmap(mCountBitmap2, (int) (width / 2), (int) (width / 2));
            matrix.reset();
            matrix.rectStaysRect();
            matrix.postTranslate(left + width / 2 - mCountBitmap2.getWidth() / 2, top + height / 2 - mCountBitmap2.getHeight() / 2);
            canvas.drawBitmap(mCountBitmap2, matrix, mPaint);
            if (!isShowCount2) {
                isShowCount2 = true;
                if (listener != null) {
                    listener.showToastTime(targetType, countTime);
                }
                switch (targetType) {
                    case Take_Photo:
                        ToastUtils.showToastShort(String.format(getResources().getString(R.string.gesture_take_photo), countTime + ""));
                        break;
                    case StartOrStopRecording:
                        ToastUtils.showToastShort(String.format(getResources().getString(R.string.gesture_start_or_recording), countTime + ""));
                        break;
                    default:

                }

            }
        } else if (countTime == 1) {
            mCountBitmap1 = getNewBitmap(mCountBitmap1, (int) (width / 2), (int) (width / 2));
            matrix.reset();
            matrix.rectStaysRect();
            matrix.postTranslate(left + width / 2 - mCountBitmap1.getWidth() / 2, top + height / 2 - mCountBitmap1.getHeight() / 2);
            canvas.drawBitmap(mCountBitmap1, matrix, mPaint);
            if (!isShowCount1) {
                isShowCount1 = true;
                if (listener != null) {
                    listener.showToastTime(targetType, countTime);
                    switch (targetType) {
                        case Take_Photo:
                            ToastUtils.showToastShort(String.format(getResources().getString(R.string.gesture_take_photo), countTime + ""));
                            listener.lockTarget(GestureTargetType.TAKE_PHOTO);
                            break;
                        case StartOrStopRecording:
                            ToastUtils.showToastShort(String.format(getResources().getString(R.string.gesture_start_or_recording), countTime + ""));
                            listener.lockTarget(GestureTargetType.START_RECORD);
                            break;
                        default:

                    }
                }
            }
        } else if (countTime == 0) {

            // countTime stays at 0 here, so dealLockTarget will not restart the countdown for the
            // same gesture.
            isCount = false;

        }
    }

    /**
     * Returns a scaled copy with the target width w capped at the source width, and h set to w
     * when it is capped. For example, a 120x120 bitmap with w = h = 80 scales by 0.667 to 80x80.
     * With w = h = 300, it is capped to 120 and copied at scale 1.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int w, int h) {
        //计算要放大的倍数        scaleWidth 长    scaleHeight 宽
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (w > width) {
            w = width;
            h = w;
        }
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Empties the list and drops the path, then removes every pending handler message and posted
     * callback, including queued prompts and ticks. countTime and the count flags keep their
     * values. It calls invalidate directly, so it must be called on the UI thread.
     */
    public void clearCanvas() {
        synchronized (this) {
            dataList.clear();
        }
        mPath.reset();
        mHandler.removeCallbacksAndMessages(null);
        invalidate();
    }


    public void setOnGestureControllerListener(OnGestureControllerListener listener) {
        this.listener = listener;
    }

    /**
     * When the listener is null, each callback is skipped, but the step-3 and step-2 toasts still
     * show.
     */
    OnGestureControllerListener listener;

    /**
     * Called from onDraw, so on the UI thread. It receives countdown steps with the remaining
     * count, lock actions, unlocks, LED requests and tracking failures.
     */
    public interface OnGestureControllerListener {
        void showToastTime(TargetType targetType, int timeStr);

        void lockTarget(GestureTargetType gestureTargetType);

        void unLockTarget();

        void openLedPilotLamp();

        void trackFailed();
    }
}
