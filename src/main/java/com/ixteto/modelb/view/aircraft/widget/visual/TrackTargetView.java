/*
 * Draws tracking overlays on top of a camera image: each detected target is outlined by dashed
 * corner brackets with a type icon at its centre. setData copies a list of target areas under the
 * view's lock, and onDraw reads that list under the same lock, so the list can be replaced from a
 * worker thread while drawing runs on the UI thread. Area positions and sizes arrive as ratios of
 * the view size and are scaled to pixels when drawn. When any drawn target has status 2, the
 * outline turns red and a throttled subject shows at most one failure toast every 10 seconds.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixteto.common.camera.visual.TargetType;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrackTargetView extends View {


    String TAG = "TrackTargetView";

    /**
     * Owned by this view and replaced as a whole by setData; every read and write except the
     * emptiness check in onDraw holds the lock on this.
     */
    private final List<TrackingGoalArea> dataList = new ArrayList<>();

    /**
     * All icons are decoded once per view instance during field initialisation, before any
     * constructor body runs, and are reused on every frame.
     */
    private Bitmap trackBitmapDefault = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_track);
    private Bitmap trackBitmapAnimal = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_animal);
    private Bitmap trackBitmapBoat = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_boat);
    private Bitmap trackBitmapPerson = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_person);
    private Bitmap trackBitmapVehicle = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_vehicle);
    private Bitmap trackBitmapCar = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_car);
    private Bitmap trackBitmapRider = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_rider);
    private Bitmap trackBitmapOther = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_other);

    /**
     * Holds the icon picked for the target currently being drawn; the type switch in onDraw
     * overwrites it on each pass.
     */
    private Bitmap trackBitmap = trackBitmapDefault;

    private Paint mPaint;
    private Path mPath = new Path();
    /**
     * Corner bracket length in pixels, kept between frames; onDraw shrinks it toward the current
     * target's width but clamps it to at least 10dp.
     */
    private float outHeight = ResourcesUtils.getDimension(R.dimen.common_20dp);
    private Matrix matrix;

    private final int mDefaultColor = getResources().getColor(R.color.green_44d7b6);
    private final int mLostColor = getResources().getColor(R.color.red_d42626);

    /**
     * Failure events from onDraw are pushed here rather than showing a toast directly, so that
     * many frames with a failed status produce a single toast.
     */
    private PublishSubject<Integer> toastSubject = PublishSubject.create();

    public TrackTargetView(Context context) {
        super(context);
        init();
    }

    public TrackTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrackTargetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors: sets up one stroke paint that is reused for the brackets
     * and for the icons, and subscribes the toast pipeline.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);
        mPaint.setColor(mDefaultColor);
        mPaint.setStyle(Paint.Style.STROKE);

        matrix = new Matrix();
        // Dash and gap are both 5dp, so each bracket side is drawn as alternating 5dp segments.
        mPaint.setPathEffect(new DashPathEffect(new float[]{ResourcesUtils.getDimension(R.dimen.common_5dp), ResourcesUtils.getDimension(R.dimen.common_5dp)}, 0));

        // throttleFirst lets the first event through and drops any others for the next 10 seconds;
        // observeOn moves the toast onto the main thread because onNext can fire from onDraw at
        // frame rate.
        toastSubject.throttleFirst(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer num) {
                        String strContent = IxtetoBaseApplication.getAppContext().getString(R.string.tracking_failed);
                        PresenterManager.instance().showToast(strContent, ToastBeanIcon.ICON_FAIL);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    private long lastTimeStamp = 0;
    /**
     * Copies the caller's list, so later changes to that list do not affect drawing; a null list
     * throws from addAll after the old data has already been cleared.
     */
    public void setData(List<TrackingGoalArea> data) {
        synchronized (this) {
            dataList.clear();
            dataList.addAll(data);
        }

        // invalidate may only be called on the UI thread, so callers on other threads go through
        // postInvalidate.
        if (ThreadUtils.isMainThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An empty list takes the else branch, which draws nothing visible.
        if (dataList.size() > 0) {
            synchronized (this) {
                for (TrackingGoalArea trackingGoalAreaInfo2 : dataList) {
                    // Ratios are scaled by the current view size; for example an X ratio of 0.25
                    // in a 1200px-wide view gives goalAreaX = 300px.
                    float goalAreaX = trackingGoalAreaInfo2.getAreaXRatio() * getWidth();
                    float goalAreaY = trackingGoalAreaInfo2.getAreaYRatio() * getHeight();
                    float goalAreaWidth = trackingGoalAreaInfo2.getWidthRatio() * getWidth();
                    float goalAreaHeight = trackingGoalAreaInfo2.getHeightRatio() * getHeight();
                    float goalAreaEndX = goalAreaX + goalAreaWidth;
                    float goalAreaEndY = goalAreaY + goalAreaHeight;

                    // DEFAULT and UNKNOWN targets are not drawn: the paint becomes fully
                    // transparent and only a log line is written.
                    if (trackingGoalAreaInfo2.getTargetType() == TargetType.DEFAULT || trackingGoalAreaInfo2.getTargetType() == TargetType.UNKNOWN) {
                        mPaint.setColor(Color.TRANSPARENT);
                        IxtetoLog.d(TAG, " status:" + trackingGoalAreaInfo2.getStatus() + " getTargetType:" + trackingGoalAreaInfo2.getTargetType());
                    } else {
                        // Statuses 1, 2 and 3 get brackets and a typed icon; any other status gets
                        // only the default icon, centred on the area.
                        if (trackingGoalAreaInfo2.getStatus() == 1
                                || trackingGoalAreaInfo2.getStatus() == 2
                                || trackingGoalAreaInfo2.getStatus() == 3) {

                            // corner length never grows past its previous value and never drops below 10dp
                            float cornerLength = goalAreaWidth / ResourcesUtils.getDimension(R.dimen.common_20dp);
                            if (cornerLength > outHeight) {
                                cornerLength = outHeight;
                            }
                            // Example at a density where 20dp is 60px and 10dp is 30px: a
                            // 600px-wide area gives cornerLength 10, outHeight drops to 10, then
                            // is raised to 30, so the brackets are 30px long.
                            outHeight = cornerLength;
                            if (cornerLength < ResourcesUtils.getDimension(R.dimen.common_10dp)) {
                                outHeight = ResourcesUtils.getDimension(R.dimen.common_10dp);
                            }

                            // Background and any type without its own case share the "other" icon.
                            switch (trackingGoalAreaInfo2.getTargetType()) {
                                case Animal:
                                    trackBitmap = trackBitmapAnimal;
                                    break;
                                case Boat:
                                    trackBitmap = trackBitmapBoat;
                                    break;
                                case Person:
                                    trackBitmap = trackBitmapPerson;
                                    break;
                                case Vehicle:
                                    trackBitmap = trackBitmapVehicle;
                                    break;
                                case Car:
                                    trackBitmap = trackBitmapCar;
                                    break;
                                case Rider:
                                    trackBitmap = trackBitmapRider;
                                    break;
                                case Background:
                                    trackBitmap = trackBitmapOther;
                                    break;
                                default:
                                    trackBitmap = trackBitmapOther;
                            }


                            // Left bracket: a short top stroke, the full left edge, and a short
                            // bottom stroke, each horizontal stroke being outHeight long.
                            mPath.moveTo(outHeight + goalAreaX, goalAreaY);
                            mPath.lineTo(goalAreaX, goalAreaY);
                            mPath.lineTo(goalAreaX, goalAreaEndY);
                            mPath.lineTo(outHeight + goalAreaX, goalAreaEndY);

                            // Right bracket, mirrored onto the right edge; both brackets go into
                            // one path and are stroked by a single drawPath call.
                            mPath.moveTo(goalAreaEndX - outHeight, goalAreaY);
                            mPath.lineTo(goalAreaEndX, goalAreaY);
                            mPath.lineTo(goalAreaEndX, goalAreaEndY);
                            mPath.lineTo(goalAreaEndX - outHeight, goalAreaEndY);

                            matrix.reset();
                            matrix.rectStaysRect();
                            // Translates the icon so that its centre sits on the centre of the
                            // area; the integer halves of the bitmap size can shift it by up to
                            // half a pixel.
                            matrix.postTranslate(goalAreaWidth / 2 + goalAreaX - trackBitmap.getWidth() / 2, goalAreaHeight / 2 + goalAreaY - trackBitmap.getHeight() / 2);
                            mPaint.setColor(mDefaultColor);
                            // The colour is reset to the default first so that a red from an
                            // earlier target does not carry over; status 2 turns this target red
                            // and requests the failure toast.
                            if (trackingGoalAreaInfo2.getStatus() == 2) {
                                mPaint.setColor(mLostColor);
                                toastSubject.onNext(0);
                            }

                            // Limits the detailed target log to at most one line every 500 ms
                            // across all targets and frames.
                            if ((System.currentTimeMillis() - lastTimeStamp) >= 500) {
                                IxtetoLog.debug_i(TAG, "goalAreaInfo timestamp:" + trackingGoalAreaInfo2.getTimestamp() + "  distance:" + trackingGoalAreaInfo2.getDistance() + "  type:" + trackingGoalAreaInfo2.getTargetType() + " " + goalAreaX + " " + goalAreaY + " " + goalAreaEndX + " " + goalAreaEndY + " status:" + trackingGoalAreaInfo2.getStatus());
                                lastTimeStamp = System.currentTimeMillis();
                            }

                            // The icon is drawn with the stroke paint, so its alpha follows the
                            // colour just chosen.
                            canvas.drawBitmap(trackBitmap, matrix, mPaint);

                            canvas.drawPath(mPath, mPaint);
                            // The path is shared across targets and must be reset after each draw,
                            // or the next target's brackets would also redraw this one's.
                            mPath.reset();


                        } else {
                            // Other statuses draw only the default icon in the default colour,
                            // with no brackets.
                            mPaint.setColor(mDefaultColor);
                            matrix.reset();
                            matrix.rectStaysRect();
                            matrix.postTranslate(goalAreaX + goalAreaWidth / 2 - trackBitmapDefault.getWidth() / 2, goalAreaY + goalAreaHeight / 2 - trackBitmapDefault.getHeight() / 2);
                            canvas.drawBitmap(trackBitmapDefault, matrix, mPaint);
                        }
                    }

                }
            }
        } else {
            // The paint is made transparent, so the default icon drawn at the origin does not show
            // and the overlay looks empty.
            matrix.reset();
            mPaint.setColor(Color.TRANSPARENT);
            canvas.drawBitmap(trackBitmapDefault, matrix, mPaint);
        }
    }


    /**
     * Empties the data and the path and redraws at once; invalidate requires the UI thread, so
     * this must be called from it.
     */
    public void clearCanvas() {
        synchronized (this) {
            dataList.clear();
        }
        mPath.reset();
        invalidate();
        Log.d("Track_Test", " clearCanvas ");
    }


}
