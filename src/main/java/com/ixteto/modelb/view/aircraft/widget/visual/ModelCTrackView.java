/*
 * Overlays an icon for each tracked target on a video view, placed from ratio coordinates scaled
 * to the view size. setData copies the latest areas into a list guarded by the view's monitor and
 * requests a redraw from any thread. onDraw reads the list under the same lock. A known-type area
 * with status 1 gets an icon chosen by its type, and other known-type areas get the default
 * tracking icon. Unknown-type areas draw nothing. clearCanvas empties the list and redraws only
 * when it held entries.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.common.camera.visual.TargetType;
import com.ixteto.common.camera.visual.TrackingGoalArea;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelCTrackView extends View {

    /**
     * Latest areas from setData. They are read and replaced only while holding this view's
     * monitor.
     */
    private final List<TrackingGoalArea> dataList = new ArrayList<>();

    private Paint mPaint;

    private Bitmap trackBitmapDefault = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_track);

    private Bitmap trackBitmapAnimal = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_animal);

    private Bitmap trackBitmapBoat = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_boat);
    private Bitmap trackBitmapPerson = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_person);
    private Bitmap trackBitmapVehicle = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_vehicle);
    private Bitmap trackBitmapCar = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_car);
    private Bitmap trackBitmapRider = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_rider);
    private Bitmap trackBitmapOther = BitmapFactory.decodeResource(getResources(), R.mipmap.target_btn_other);
    private Bitmap trackBitmapTest = BitmapFactory.decodeResource(getResources(), R.mipmap.setting_gimbal);

    /**
     * Icon chosen for the most recent status-1 area. It starts as the default icon and keeps its
     * value between frames.
     */
    private Bitmap trackBitmap = trackBitmapDefault;
    /**
     * 矩阵变换
     */
    private Matrix matrix;

    public ModelCTrackView(Context context) {
        super(context);
        init();
    }

    public ModelCTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ModelCTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        matrix = new Matrix();
    }

    /**
     * Copies the list, so the caller's later changes do not reach the view, and list must not be
     * null. The redraw uses invalidate on the UI thread and postInvalidate elsewhere.
     */
    public void setData(List<TrackingGoalArea> list) {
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
                    // A null entry stops drawing for the rest of this frame.
                    if (trackingGoalArea == null) {
                        return;
                    }
                    // Ratios scale to pixels. For example, a y ratio of 0.5 and a height ratio of
                    // 0.2 on a 720-pixel-tall view give top 360 and height 144.
                    float left = trackingGoalArea.getAreaXRatio() * getWidth();
                    float top = trackingGoalArea.getAreaYRatio() * getHeight();
                    float width = trackingGoalArea.getWidthRatio() * getWidth();
                    float height = trackingGoalArea.getHeightRatio() * getHeight();
                    // Blue is set before and after each area, so the transparent colour set for an
                    // unknown area does not carry over to the next area's icon.
                    mPaint.setColor(Color.BLUE);
                    if (trackingGoalArea.getTargetType() == TargetType.UNKNOWN) {
                        mPaint.setColor(Color.TRANSPARENT);
                    } else {
                        if (trackingGoalArea.getStatus() == 1) {
                            // Each listed type gets its own icon, and any type not listed uses
                            // trackBitmapTest.
                            switch (trackingGoalArea.getTargetType()) {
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
                                    trackBitmap = trackBitmapTest;
                            }

                            matrix.reset();
                            matrix.rectStaysRect();
                            // Centres the chosen icon on the area. A 64-pixel icon on a box from x
                            // 100 to 300 gets an x translation of 100 + 100 - 32 = 168.
                            matrix.postTranslate(left + width / 2 - trackBitmap.getWidth() / 2, top + height / 2 - trackBitmap.getHeight() / 2);

                            canvas.drawBitmap(trackBitmap, matrix, mPaint);

                        } else {
                            // Centring here uses the size of the default icon that is drawn.
                            matrix.reset();
                            matrix.rectStaysRect();
                            matrix.postTranslate(left + width / 2 - trackBitmapDefault.getWidth() / 2, top + height / 2 - trackBitmapDefault.getHeight() / 2);

                            canvas.drawBitmap(trackBitmapDefault, matrix, mPaint);
                        }
                    }
                    mPaint.setColor(Color.BLUE);
                }
            }

        } else {
            // With no areas, the default icon is drawn at the origin with a fully transparent
            // paint colour.
            matrix.reset();
            mPaint.setColor(Color.TRANSPARENT);
            canvas.drawBitmap(trackBitmapDefault, matrix, mPaint);
        }
    }

    /**
     * Returns early without a redraw when the list is already empty. Otherwise it clears the list
     * under the lock and calls invalidate directly, so it must run on the UI thread.
     */
    public void clearCanvas() {
        synchronized (this) {
            if (dataList.isEmpty()) {
                return;
            }

            dataList.clear();
        }
        invalidate();
    }

}
