/*
 * Draws a thermal-camera temperature overlay and lets the user place a touch point or drag and
 * resize a rectangular region on it. Callers pass positions as fractions of the view's width and
 * height, and the view keeps them in pixels: the touch point as `mTouchX`/`mTouchY`, the region as
 * a center plus half-width and half-height offsets. `onDraw` combines these with the latest
 * `XT706CameraInfo` to draw icons, labels and the region frame for the current
 * `IrTemperatureMode`. `onTouchEvent` snapshots the region on ACTION_DOWN, moves or resizes it
 * inside the limit rectangle on ACTION_MOVE, and on ACTION_UP reports fractions back through
 * `DragScaleViewListener`. Nothing is drawn until `updateTemperature` has supplied info, and
 * `reset` clears that info again.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.ixteto.common.camera.XT706.IrTemperatureMode;
import com.ixteto.common.camera.XT706.IrTemperatureWarningStatus;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 框选的view
 */

public class DragScaleView extends View {
    private final String TAG = DragScaleView.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; `init` and `handleTemperatureUnitChange` refresh
     * it from the current Fahrenheit setting.
     */
    private static String UNIT = "℃";
    /**
     * Codes returned by `getDirection` for the handle a drag started on. `LEFT_BOTTOM` and
     * `RIGHT_BOTTOM` are also reused as notice-point types: `LEFT_BOTTOM` for a HIGH warning and
     * `RIGHT_BOTTOM` for any other status.
     */
    private static final int LEFT_TOP = 1;
    private static final int RIGHT_TOP = 2;
    private static final int LEFT_BOTTOM = 3;
    private static final int RIGHT_BOTTOM = 4;
    private static final int CENTER = 5;
    private static final int NONE = 6;

    private IrTemperatureMode mode = IrTemperatureMode.NONE;

    /**
     * Touch-down position in pixels, also set by `setTouch`; move deltas are measured from it, and
     * ACTION_MOVE never updates it.
     */
    private float lastX = 0;
    private float lastY = 0;

    /**
     * Half-width and half-height of the region in pixels, so the frame spans centerX ± offsetX and
     * centerY ± offsetY.
     */
    private float offsetX = 0;
    private float offsetY = 0;
    /**
     * Smallest half-size in pixels that a drag may shrink the region to; corner drags also use it
     * to keep the center away from the fixed opposite edge.
     */
    private static final float DEFAULT_OFFSET_X = 100;
    private static final float DEFAULT_OFFSET_Y = 100;
    /**
     * Region snapshot taken on ACTION_DOWN; each move event rebuilds the region from this snapshot
     * plus the total delta, so deltas do not add up from one event to the next.
     */
    private float lastOffsetX;
    private float lastOffsetY;

    private float lastCenterX = 0;
    private float lastCenterY = 0;
    private float centerX = 0;
    private float centerY = 0;

    private int dragDirection;
    private DragScaleViewListener listener;

    protected Paint paint, pointBorderPaint, bgPaint, fontPaint, pointPaint;
    private Path path, path1;
    private RectF rectF;
    private Rect fontRect;

    private NinePatchDrawable mLeftDrawable;
    private NinePatchDrawable mRightDrawable;
    private NinePatchDrawable mAvgTempDrawable;

    private Bitmap maxBitmap;
    private Bitmap minBitmap;
    private Bitmap mTouchTempBp;
    private Bitmap mColdPointBp;
    private Bitmap mHotPointBp;

    private float px10, px18, px40;
    private float px250;
    private float px90;

    /**
     * `onRegionChange` and `onTouch` receive fractions of the view size, not pixels; `onTouchDown`
     * fires only when a region drag starts inside the body of the frame.
     */
    public interface DragScaleViewListener {
        void onRegionChange(float x, float y, float width, float height);

        void onTouch(float x, float y);

        void onTouchDown();
    }

    public DragScaleView(Context context) {
        super(context);
        init();
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. The text size is set twice, and the later value of 40 px
     * replaces the dimension resource.
     */
    protected void init() {
        UNIT = TransformUtils.getTemperatureUnit(TransformUtils.isFahrenheit());
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);

        paint = new Paint();
        paint.setColor(Color.WHITE);

        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);

        path = new Path();
        path1 = new Path();

        pointBorderPaint = new Paint();
        pointBorderPaint.setColor(Color.WHITE);
        pointBorderPaint.setStrokeWidth(4);
        pointBorderPaint.setAntiAlias(true);
        pointBorderPaint.setStyle(Paint.Style.STROKE);


        bgPaint = new Paint();
        bgPaint.setColor(ResourcesUtils.getColor(R.color.black_50_alpha));
        bgPaint.setStrokeWidth(1);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);

        fontPaint = new Paint();
        fontPaint.setColor(Color.WHITE);
        fontPaint.setStrokeWidth(2);
        fontPaint.setAntiAlias(true);
        fontPaint.setTextSize(ResourcesUtils.getDimension(R.dimen.common_10dp));
        fontPaint.setStyle(Paint.Style.FILL);

        fontPaint.setTextSize(40);
        fontPaint.setShadowLayer(5, 0.0f, 0.0f, Color.BLACK);

        pointPaint = new Paint();
        pointPaint.setStrokeWidth(0);
        pointPaint.setStyle(Paint.Style.FILL);

        // Decoded once and drawn centered on the points they mark.
        maxBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.infra_icon_max);
        minBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.infra_icon_min);
        mTouchTempBp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_touch_temp);
        mColdPointBp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_cold_point);
        mHotPointBp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_hot_point);

        // The casts require these resources to be nine-patches; they stretch to form the label
        // backgrounds.
        mLeftDrawable = (NinePatchDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.icon_bound_left, null);
        mRightDrawable = (NinePatchDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.icon_bound_right, null);
        mAvgTempDrawable = (NinePatchDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.bg_avg_temp, null);

        px10 = ResourcesUtils.getDimension(R.dimen.common_10dp);
        px18 = ResourcesUtils.getDimension(R.dimen.common_18dp);
        px40 = ResourcesUtils.getDimension(R.dimen.common_40dp);
        px90 = ResourcesUtils.getDimension(R.dimen.common_80dp);
        if (DeviceTypeManager.getInstance().isAdvance79()) {
            px90 = ResourcesUtils.getDimension(R.dimen.common_15dp);
        }
        px250 = ResourcesUtils.getDimension(R.dimen.common_250dp);
        matrix = new Matrix();
        rectF = new RectF();
        fontRect = new Rect();
    }

    public IrTemperatureMode getMode() {
        return mode;
    }

    /**
     * Because `reset` clears `info`, `onDraw` draws nothing after this, even once the view is
     * shown again, until `updateTemperature` runs.
     */
    public void hideView() {
        IxtetoLog.debug_i(TAG, "- hide view -");
        reset();
        setVisibility(GONE);
    }

    public void setDragScaleViewListener(DragScaleViewListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the same mode again is a no-op and keeps the current touch point. A real switch
     * clears the info, the notice and the pixel positions.
     */
    public void setTemperatureMode(IrTemperatureMode temperatureMode) {
        IxtetoLog.debug_i(TAG, "setTemperatureMode temperatureMode : " + temperatureMode);
        if (this.mode == temperatureMode) {
            return;
        }
        this.mode = temperatureMode;
        reset();
        invalidate();
    }

    /**
     * Leaves the fractional region and the limits untouched, so the next `calcCenterAndOffset`
     * rebuilds the frame. With `offsetX` at 0, `onDraw` in REGION mode triggers that rebuild
     * itself.
     */
    public void reset() {
        lastX = 0;
        lastY = 0;
        lastCenterX = 0;
        lastCenterY = 0;
        centerX = 0;
        centerY = 0;
        offsetX = 0;
        offsetY = 0;
        info = null;
        noticePoint = null;
        mTouchX = 0;
        mTouchY = 0;
    }

    /**
     * Pixel positions are fractions multiplied by the view size, so they are recomputed here. The
     * stored fractional touch point is reapplied for the same reason.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        IxtetoLog.debug_i(TAG, "onSizeChanged w = " + w + " h = " + h);
        calcCenterAndOffset();
        postInvalidate();
        setTouch(orgTouchX, orgTouchY);
    }

    /**
     * Last fractional touch point given to `setTouch`, kept so it can be rescaled when the size
     * changes.
     */
    private float orgTouchX = 0f;
    private float orgTouchY = 0f;

    /**
     * Region in fractions (0..1) of the view size, as set by `setRegion` and clamped by
     * `setRegionLimit`.
     */
    private float mRegionLeftX = 0f;
    private float mRegionTopY = 0f;
    private float mRegionWidth = 0f;
    private float mRegionHeight = 0f;

    /**
     * Rectangle, in fractions, that the region and the touch point must stay inside; the default
     * covers the whole view.
     */
    private float mRegionLimitX = 0f;
    private float mRegionLimitY = 0f;
    private float mRegionLimitWidth = 1f;
    private float mRegionLimitHeight = 1f;

    /**
     * Takes fractions of the view size. Before layout `getWidth()` is 0, so the pixel offsets stay
     * 0 until `onSizeChanged` recomputes them.
     */
    public void setRegion(float leftX, float topY, float width,
                          float height) {
        IxtetoLog.debug_i(TAG, "setRegion leftX : " + leftX + "  topY : " + topY + "  width : "
                + width + "  height : " + height);
        this.mRegionLeftX = leftX;
        this.mRegionTopY = topY;
        this.mRegionWidth = width;
        this.mRegionHeight = height;
        calcCenterAndOffset();
    }

    /**
     * Clamps the stored region to the limit. The left edge is clamped first and the width is then
     * trimmed against that new left. Example: left 0.6 and width 0.5 against limit x 0.1, w 0.8
     * gives a right edge of 1.1 > 0.9, so the width becomes 0.3.
     */
    public void setRegionLimit(float limitX, float limitY, float limitW, float limitH) {
        this.mRegionLimitX = limitX;
        this.mRegionLimitY = limitY;
        this.mRegionLimitWidth = limitW;
        this.mRegionLimitHeight = limitH;
        IxtetoLog.debug_i(TAG, "setRegionLimit limitX : " + limitX + "  limitY : " + limitY + "  limitW : "
                + limitW + "  limitH : " + limitH);

        if (this.mRegionLeftX < limitX) {
            this.mRegionLeftX = limitX;
        }

        if (this.mRegionLeftX + this.mRegionWidth > limitX + limitW) {
            this.mRegionWidth = (limitX + limitW) - this.mRegionLeftX;
        }

        if (this.mRegionTopY < limitY) {
            this.mRegionTopY = limitY;
        }

        if (this.mRegionTopY + this.mRegionHeight > limitY + limitH) {
            this.mRegionHeight = (limitY + limitH) - this.mRegionTopY;
        }

        calcCenterAndOffset();
    }

    /**
     * Converts the fractional region to pixel center and half-size. Example: on a 1000x500 view,
     * region (0.2, 0.1, 0.4, 0.6) gives left 200, top 50, size 400x300, so center (400, 200) and
     * offset (200, 150).
     */
    private void calcCenterAndOffset() {
        float leftX = this.mRegionLeftX;
        float topY = this.mRegionTopY;
        float width = this.mRegionWidth;
        float height = this.mRegionHeight;
        IxtetoLog.debug_i(TAG, "calcCenterAndOffset leftX : " + leftX + "  topY : " + topY + "  width : "
                + width + "  height : " + height);

        IxtetoLog.debug_i(TAG, "calcCenterAndOffset getWidth : " + getWidth() + "  getHeight : " + getHeight());

        float realLeftXPx = leftX * getWidth();
        float realTopYPx = topY * getHeight();
        float realWidthPx = width * getWidth();
        float realHeightPx = height * getHeight();

        centerX = realLeftXPx + realWidthPx / 2;
        centerY = realTopYPx + realHeightPx / 2;

        offsetX = realWidthPx / 2;
        offsetY = realHeightPx / 2;

        IxtetoLog.debug_i(TAG, "calcCenterAndOffset centerX : " + centerX + "  centerY : " + centerY + "  offsetX : "
                + offsetX + "  offsetY : " + offsetY);

        invalidate();
    }

    /**
     * Example: (0.5, 0.25) on a 1000x500 view gives the pixel point (500, 125). Before layout the
     * result is (0, 0), which `onDraw` treats as no touch point, until `onSizeChanged` reapplies
     * the stored fractions.
     */
    public void setTouch(float x, float y) {
        //原始触摸点
        this.orgTouchX = x;
        this.orgTouchY = y;
        //转换成px点
        lastX = x * getWidth();
        lastY = y * getHeight();

        mTouchX = lastX;
        mTouchY = lastY;
        invalidate();
    }

    private XT706CameraInfo info;
    private TemperaturePoint noticePoint;
    private Disposable disposable;
    private int countTime = 0;

    /**
     * Ignored in NONE mode; the stored info is what every drawing branch reads.
     */
    public void updateTemperature(XT706CameraInfo info) {
        if (mode == IrTemperatureMode.NONE) {
            return;
        }
        this.info = info;
        postInvalidate();
    }

    /**
     * Stores the warning point in pixels and restarts a 200 ms ticker, disposing any earlier one.
     * Once `countTime` goes past 6000 ms (the 31st tick) the notice is cleared. The ticker uses
     * RxJava's default interval scheduler, which is why it calls `postInvalidate`.
     */
    public void updateNotice(float x, float y, IrTemperatureWarningStatus status) {
        if (mode == IrTemperatureMode.NONE) {
            return;
        }
        countTime = 0;
        noticePoint = new TemperaturePoint(x * getWidth(), y * getHeight(), status == IrTemperatureWarningStatus.HIGH ? LEFT_BOTTOM : RIGHT_BOTTOM);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.interval(200, TimeUnit.MILLISECONDS).subscribe((interval) -> {
            countTime += 200;
            if (noticePoint != null) {
                noticePoint.draw = true;
            }
            // The check is `>` rather than `>=`, so the tick that reaches exactly 6000 ms still
            // keeps the notice.
            if (countTime > 3000 * 2) {
                countTime = 0;
                noticePoint = null;
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            postInvalidate();
        });
    }

    private Matrix matrix;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without camera info no mode draws anything.
        if (info == null) {
            return;
        }

        if (mode == IrTemperatureMode.REGION) {
            // The offsets are 0 when the region was set before layout or after a reset. The call
            // recomputes them and invalidates, so the frame appears on the next pass once the view
            // has a size.
            if (offsetX <= 0 || offsetY <= 0) {
                calcCenterAndOffset();
                return;
            }

            canvas.save();
            if (centerX == 0) {
                centerX = getWidth() / 2f;
            }
            if (centerY == 0) {
                centerY = getHeight() / 2f;
            }
            // Translating lets the frame be drawn symmetric about the origin. The canvas is
            // restored before `drawRegionInfo`, which works in absolute view pixels.
            canvas.translate(centerX, centerY);

            paint.setStyle(Paint.Style.STROKE);
            rectF.set(-offsetX, -offsetY, offsetX, offsetY);
            canvas.drawRect(rectF, paint);
            canvas.restore();

            drawRegionInfo(canvas);

            if (info != null) {
                String avgTemp = "Avg:" + TransformUtils.adjustTemperature(info.getAverageTemperature()) + UNIT;
                fontPaint.getTextBounds(avgTemp, 0, avgTemp.length(), fontRect);
                // Rebuilds the frame in view coordinates so the average label can be placed under
                // it.
                rectF.set(centerX - offsetX, centerY - offsetY, centerX + offsetX, centerY + offsetY);
                // Label box: the text width plus 20 px on each side, twice the text height, 10 px
                // below the frame. Example: text 100x20 with bottom 300 and centerX 400 gives
                // (330, 310)-(470, 350).
                tempRect.set((int) (rectF.centerX() - fontRect.width() / 2f - 20), (int) rectF.bottom + 10, (int) (rectF.centerX() + fontRect.width() / 2f + 20), (int) rectF.bottom + fontRect.height() * 2 + 10);
                // If the box would go past the screen height, it is moved inside the frame, ending
                // 10 px above the bottom edge.
                if (tempRect.bottom > ScreenUtils.getScreenHeight()) {
                    tempRect.set((int) (rectF.centerX() - fontRect.width() / 2f - 20), (int) rectF.bottom - 10 - tempRect.height(), (int) (rectF.centerX() + fontRect.width() / 2f + 20), (int) rectF.bottom - 10);
                }
                mAvgTempDrawable.setBounds(tempRect);
                mAvgTempDrawable.draw(canvas);

                // Centers the text in the box, with a 5 px upward nudge.
                canvas.drawText(avgTemp, tempRect.centerX() - fontRect.width() / 2f, tempRect.centerY() + fontRect.height() / 2f - 5, fontPaint);
            }
        } else if (mode == IrTemperatureMode.TOUCH && mTouchX != 0 & mTouchY != 0) {
            canvas.save();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            canvas.drawBitmap(mTouchTempBp, mTouchX - mTouchTempBp.getWidth() / 2f, mTouchY - mTouchTempBp.getHeight() / 2f, paint);
            drawTemperatureText(info.getTouchTemperature(), mTouchX, mTouchY, canvas);
            canvas.restore();
        } else if (mode == IrTemperatureMode.CENTER) {
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            canvas.drawBitmap(mTouchTempBp, centerX - mTouchTempBp.getWidth() / 2f, centerY - mTouchTempBp.getHeight() / 2f, paint);
            canvas.save();
            drawTemperatureText(info.getCenterTemperature(), centerX, centerY, canvas);
            canvas.restore();
        }

    }

    /**
     * Formats the value with one decimal and places it 10 px right of the touch icon, or left of
     * the icon if it would pass the limit's right edge (`outsideY` holds that x). Example: width
     * 1000, icon 40, touchX 950, text width 80 gives 980 + 80 > 1000, so x = 950 − 20 − 80 − 10 =
     * 840.
     */
    private void drawTemperatureText(float temp, float touchX, float touchY, Canvas canvas) {
        String temperatureStr = String.format(Locale.ENGLISH, "%1$.1f%2$s", TransformUtils.adjustTemperature(temp), UNIT);
        // `fontPaint` is shared with the region labels, so its size and shadow are set again
        // before measuring.
        fontPaint.setTextSize(40);
        fontPaint.setShadowLayer(5, 0.0f, 0.0f, Color.BLACK);
        fontPaint.getTextBounds(temperatureStr, 0, temperatureStr.length(), fontRect);
        float outsideY = 0f;
        float textX = touchX + mTouchTempBp.getWidth() / 2f + 10;
        outsideY = textX + fontRect.width() > getWidth() * (mRegionLimitX + mRegionLimitWidth) ? touchX - mTouchTempBp.getWidth() / 2f - fontRect.width() - 10 : textX;

        fontPaint.setStyle(Paint.Style.FILL);
        fontPaint.setColor(Color.WHITE);
        fontPaint.setStrokeWidth(1);
        canvas.drawText(temperatureStr, outsideY, touchY + fontRect.height() / 2f, fontPaint);
    }

    private void drawRightTopCorner(Canvas canvas) {
        path.reset();
        paint.setStyle(Paint.Style.STROKE);
        path.moveTo(-offsetX + 10, -offsetY + 40);
        path.lineTo(-offsetX + 10, -offsetY + 10);
        path.lineTo(-offsetX + 40, -offsetY + 10);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        path1.reset();
        path1.moveTo(-offsetX + 17, -offsetY + 35);
        path1.lineTo(-offsetX + 17, -offsetY + 17);
        path1.lineTo(-offsetX + 35, -offsetY + 17);
        path1.close();
        canvas.drawPath(path1, paint);
    }

    private void drawLeftTopCorner(Canvas canvas) {
        path.reset();
        paint.setStyle(Paint.Style.STROKE);
        path.moveTo(offsetX - 10, -offsetY + 40);
        path.lineTo(offsetX - 10, -offsetY + 10);
        path.lineTo(offsetX - 40, -offsetY + 10);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        path1.reset();
        path1.moveTo(offsetX - 17, -offsetY + 35);
        path1.lineTo(offsetX - 17, -offsetY + 17);
        path1.lineTo(offsetX - 35, -offsetY + 17);
        path1.close();
        canvas.drawPath(path1, paint);
    }

    /**
     * Marks the hottest and coldest points from the info's fractional coordinates. When a notice
     * is showing, space for the warning icon is reserved in one label: in the Max label for a HIGH
     * notice, otherwise in the Min label.
     */
    private void drawRegionInfo(Canvas canvas) {
        if (mode == IrTemperatureMode.REGION) {
            float lowX = info.getLowX() * getWidth();
            float lowY = info.getLowY() * getHeight();
            float highX = info.getHighX() * getWidth();
            float highY = info.getHighY() * getHeight();
            drawTemperaturePoint(new TemperaturePoint(highX, highY, LEFT_TOP), canvas, mHotPointBp);
            drawTemperaturePoint(new TemperaturePoint(lowX, lowY, RIGHT_TOP), canvas, mColdPointBp);

            int space = 0;
            String lowTemp = "Min:" + TransformUtils.adjustTemperature(info.getLowTemperature()) + UNIT;
            if (noticePoint != null && noticePoint.draw && noticePoint.type != LEFT_BOTTOM) {
                space = minBitmap.getWidth();
            }
            drawTemp(canvas, lowX, lowY, lowTemp, mColdPointBp, space, minBitmap);

            String highTemp = "Max:" + TransformUtils.adjustTemperature(info.getHighTemperature()) + UNIT;
            fontPaint.getTextBounds(highTemp, 0, highTemp.length(), fontRect);
            space = 0;
            if (noticePoint != null && noticePoint.draw && noticePoint.type == LEFT_BOTTOM) {
                space = maxBitmap.getWidth();
            }
            drawTemp(canvas, highX, highY, highTemp, mHotPointBp, space, maxBitmap);
        }
    }

    private Rect tempRect = new Rect();

    /**
     * The label box starts at the right edge of the point icon. Its width is the text plus `space`
     * plus 70 px, plus 10 more when an icon is drawn. Example: x 500, icon width 40, text 100,
     * space 0 gives a box from 520 to 690. If the box passes the limit's right edge, it is
     * mirrored to the left of the icon and uses the right-pointing background.
     */
    private void drawTemp(Canvas canvas, float x, float y, String tempStr, Bitmap pointBitmap, int space, Bitmap bitmap) {
        boolean toRight = true;

        int extra = 0;
        if (space != 0) {
            extra = 10;
        }
        fontPaint.getTextBounds(tempStr, 0, tempStr.length(), fontRect);
        tempRect.set((int) (x + pointBitmap.getWidth() / 2f), (int) (y - pointBitmap.getHeight() / 2f), (int) (x + pointBitmap.getWidth() / 2f + fontRect.width() + space) + 40 + 30 + extra, (int) (y + pointBitmap.getHeight() / 2f));
        if (tempRect.right > getWidth() * (mRegionLimitX + mRegionLimitWidth)) {
            toRight = false;
            tempRect.set((int) (x - pointBitmap.getWidth() / 2f - space - fontRect.width() - 40 - 30 - extra), (int) (y - pointBitmap.getHeight() / 2f), (int) (x - pointBitmap.getWidth() / 2f), (int) (y + pointBitmap.getHeight() / 2f));
            mRightDrawable.setBounds(tempRect);
            mRightDrawable.draw(canvas);
        } else {
            mLeftDrawable.setBounds(tempRect);
            mLeftDrawable.draw(canvas);
        }
        // The text starts 40 px into a right-side box and 30 px into a left-side box, which
        // matches the 40 + 30 padding in the box width.
        int tempPx = 40;
        if (!toRight) {
            tempPx = 30;
        }
        if (space > 0) {
            canvas.drawBitmap(bitmap, tempRect.left + tempPx, tempRect.centerY() - bitmap.getHeight() / 2f, fontPaint);
        }
        canvas.drawText(tempStr, tempRect.left + tempPx + space + extra, tempRect.centerY() + fontRect.height() / 2f, fontPaint);
    }

    /**
     * A position in view pixels plus a type code; only a notice's type and `draw` flag are read
     * elsewhere, and the notice ticker keeps `draw` set.
     */
    public static class TemperaturePoint {
        private float pointX;
        private float pointY;
        private int type;
        private boolean draw = true;

        TemperaturePoint(float pointX, float pointY, int type) {
            this.pointX = pointX;
            this.pointY = pointY;
            this.type = type;
        }
    }

    /**
     * Centers the bitmap on the point.
     */
    private void drawTemperaturePoint(TemperaturePoint temperaturePoint, Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, temperaturePoint.pointX - bitmap.getWidth() / 2f, temperaturePoint.pointY - bitmap.getHeight() / 2f, pointPaint);
    }

    private void drawNoticePoint(TemperaturePoint noticePoint, Canvas canvas) {
        if (noticePoint.draw) {
            matrix.reset();
            matrix.rectStaysRect();
            matrix.postTranslate(noticePoint.pointX - maxBitmap.getWidth() / 2f, noticePoint.pointY - maxBitmap.getHeight() / 2f);
            canvas.drawBitmap(noticePoint.type == LEFT_BOTTOM ? maxBitmap : minBitmap, matrix, paint);
        }
    }

    /**
     * Set when a move had to be clamped to the limit, which forces an update even if the finger
     * moved 20 px or less.
     */
    private boolean hasRevise = false;
    private float mTouchX = 0;
    private float mTouchY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasRevise = false;
                lastX = event.getX();
                lastY = event.getY();
                // Picks the handle against the current frame before the snapshot below is taken.
                dragDirection = getDirection(lastX, lastY);
                lastCenterX = centerX;
                lastCenterY = centerY;
                lastOffsetX = offsetX;
                lastOffsetY = offsetY;

                // Returning false on ACTION_DOWN means the view gets no later events of this
                // gesture. That happens for a REGION press away from the frame and its handles,
                // and for any press in CENTER or NONE mode.
                if (dragDirection == NONE && mode == IrTemperatureMode.REGION || mode == IrTemperatureMode.CENTER || mode == IrTemperatureMode.NONE) {
                    return false;
                }
                // Presses outside the limit rectangle are refused in TOUCH mode.
                if (mode == IrTemperatureMode.TOUCH) {
                    if (lastX < getWidth() * mRegionLimitX) {
                        return false;
                    }

                    if (lastX > getWidth() * (mRegionLimitX + mRegionLimitWidth)) {
                        return false;
                    }

                    if (lastY < getHeight() * mRegionLimitY) {
                        return false;
                    }

                    if (lastY > getHeight() * (mRegionLimitY + mRegionLimitHeight)) {
                        return false;
                    }

                }

                if (mode == IrTemperatureMode.REGION && dragDirection == CENTER && null != listener) {
                    listener.onTouchDown();
                }

                break;
            // In TOUCH mode a press away from the frame gives NONE here, so only ACTION_UP acts on
            // it.
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == NONE) {
                    return super.onTouchEvent(event);
                }
                float thisX = event.getX();
                float thisY = event.getY();

                // 限制触摸点在允许区域内
                float minXPx = getWidth() * mRegionLimitX;
                float minYPx = getHeight() * mRegionLimitY;
                float maxXPx = getWidth() * mRegionLimitWidth + minXPx;
                float maxYPx = getHeight() * mRegionLimitHeight + minYPx;
                if (thisX < minXPx) {
                    hasRevise = true;
                    thisX = minXPx;
                }
                if (thisY > maxYPx) {
                    hasRevise = true;
                    thisY = maxYPx;
                }

                if (thisX > maxXPx) {
                    hasRevise = true;
                    thisX = maxXPx;
                }
                if (thisY < minYPx) {
                    hasRevise = true;
                    thisY = minYPx;
                }

                // The delta is taken from the down position, not from the previous move event.
                float dX = thisX - lastX;
                float dY = thisY - lastY;

                // A 20 px dead zone: a move of (15, 10) is ignored unless it was clamped.
                if (Math.abs(dX) > 20 || Math.abs(dY) > 20 || hasRevise) {
                    hasRevise = false;
                    // The opposite corner stays fixed: the center moves by half the delta and the
                    // half-size grows by half. Example: center 300, offset 100, dX 60 gives center
                    // 330 and offset 130, so the left edge stays at 200. The guard returns early
                    // when the frame is already at minimum size and the drag only pushes inward.
                    if (dragDirection == RIGHT_BOTTOM) {
                        if (!(dX > 0 || offsetX != DEFAULT_OFFSET_X || dY > 0 || offsetY != DEFAULT_OFFSET_Y)) {
                            return super.onTouchEvent(event);
                        }
                        centerX = lastCenterX + dX / 2;
                        centerY = lastCenterY + dY / 2;
                        // The int cast truncates the half-size to whole pixels.
                        offsetX = (int) (lastOffsetX + dX / 2);
                        offsetY = (int) (lastOffsetY + dY / 2);
                        // Keeps the center at least `DEFAULT_OFFSET_X` from the fixed left edge
                        // (and likewise vertically), so shrinking stops at the minimum without
                        // moving that edge.
                        centerX = Math.max(centerX, lastCenterX - lastOffsetX + DEFAULT_OFFSET_X);
                        centerY = Math.max(centerY, lastCenterY - lastOffsetY + DEFAULT_OFFSET_Y);
                    } else if (dragDirection == LEFT_TOP) {
                        if (!(dX < 0 || offsetX != DEFAULT_OFFSET_X || dY < 0 || offsetY != DEFAULT_OFFSET_Y)) {
                            return super.onTouchEvent(event);
                        }
                        centerX = lastCenterX + dX / 2;
                        centerY = lastCenterY + dY / 2;
                        offsetX = (int) (lastOffsetX - dX / 2);
                        offsetY = (int) (lastOffsetY - dY / 2);
                        centerX = Math.min(centerX, lastCenterX + lastOffsetX - DEFAULT_OFFSET_X);
                        centerY = Math.min(centerY, lastCenterY + lastOffsetY - DEFAULT_OFFSET_Y);
                    } else if (dragDirection == LEFT_BOTTOM) {
                        if (!(dX < 0 || offsetX != DEFAULT_OFFSET_X || dY > 0 || offsetY != DEFAULT_OFFSET_Y)) {
                            return super.onTouchEvent(event);
                        }
                        centerX = lastCenterX + dX / 2;
                        centerY = lastCenterY + dY / 2;
                        offsetX = (int) (lastOffsetX - dX / 2);
                        offsetY = (int) (lastOffsetY + dY / 2);
                        centerX = Math.min(centerX, lastCenterX + lastOffsetX - DEFAULT_OFFSET_X);
                        centerY = Math.max(centerY, lastCenterY - lastOffsetY + DEFAULT_OFFSET_Y);
                    } else if (dragDirection == RIGHT_TOP) {
                        if (!(dX > 0 || offsetX != DEFAULT_OFFSET_X || dY < 0 || offsetY != DEFAULT_OFFSET_Y)) {
                            return super.onTouchEvent(event);
                        }
                        centerX = lastCenterX + dX / 2;
                        centerY = lastCenterY + dY / 2;
                        offsetX = (int) (lastOffsetX + dX / 2);
                        offsetY = (int) (lastOffsetY - dY / 2);
                        centerX = Math.max(centerX, lastCenterX - lastOffsetX + DEFAULT_OFFSET_X);
                        centerY = Math.min(centerY, lastCenterY + lastOffsetY - DEFAULT_OFFSET_Y);
                    } else {
                        centerX = lastCenterX + dX;
                        centerY = lastCenterY + dY;
                    }
                    // Half-sizes are bounded below by 100 px and above by half the limit's pixel
                    // size.
                    offsetX = Math.max(offsetX, DEFAULT_OFFSET_X);
                    offsetY = Math.max(offsetY, DEFAULT_OFFSET_Y);
                    offsetX = Math.min(offsetX, getWidth() * mRegionLimitWidth / 2);
                    offsetY = Math.min(offsetY, getHeight() * mRegionLimitHeight / 2);

                    // Shifts the frame back inside the limit. Example: limit from 0 with width
                    // 1000, offset 150, center 120 gives a left edge of −30, so the center becomes
                    // 150.
                    if (centerX - offsetX <= mRegionLimitX * getWidth()) {
                        centerX = offsetX + mRegionLimitX * getWidth();
                    } else if (centerX + offsetX >= getWidth() * (mRegionLimitX + mRegionLimitWidth)) {
                        centerX = getWidth() * (mRegionLimitX + mRegionLimitWidth) - offsetX;
                    }
                    if (centerY - offsetY <= mRegionLimitY * getHeight()) {
                        centerY = offsetY + mRegionLimitY * getHeight();
                    } else if (centerY + offsetY >= getHeight() * (mRegionLimitY + mRegionLimitHeight)) {
                        centerY = getHeight() * (mRegionLimitY + mRegionLimitHeight) - offsetY;
                    }

                    invalidate();
                }
                break;
            // In TOUCH mode the reported point is the ACTION_DOWN position, because moves never
            // update `lastX`/`lastY`.
            case MotionEvent.ACTION_UP:
                //通知
                if (mode == IrTemperatureMode.TOUCH) {
                    if (!(lastX < getWidth() * mRegionLimitX)
                            && !(lastX > getWidth() * (mRegionLimitX + mRegionLimitWidth))
                            && !(lastY < getHeight() * mRegionLimitY)
                            && !(lastY > getHeight() * (mRegionLimitY + mRegionLimitHeight))) {
                        mTouchX = lastX;
                        mTouchY = lastY;
                        invalidate();
                        if (null != listener) {
                            listener.onTouch(lastX / getWidth(), lastY / getHeight());
                        }
                    }
                } else if (mode == IrTemperatureMode.REGION) {
                    if (null != listener) {
                        // Converts back to fractions. Example: center 400, offset 200 on a 1000 px
                        // width reports left 0.2 and width 0.4.
                        listener.onRegionChange((centerX - offsetX) / getWidth(), (centerY - offsetY) / getHeight(), 2 * offsetX / getWidth(), 2 * offsetY / getHeight());
                    }
                }
                break;
        }

        // Because the view is clickable, the base class consumes the events it gets here.
        return super.onTouchEvent(event);
    }


    /**
     * Each corner has a 50 px square of tolerance, and corners are tested before the body.
     * Example: with center (400, 300) and offset (200, 150), (590, 440) is RIGHT_BOTTOM, (400,
     * 300) is CENTER and (700, 300) is NONE.
     */
    protected int getDirection(float eventX, float eventY) {
        int location = NONE;
        if (Math.abs(eventX - centerX - offsetX) < 50 && Math.abs(eventY - centerY - offsetY) < 50) {
            //右下角
            location = RIGHT_BOTTOM;
        } else if (Math.abs(centerX - offsetX - eventX) < 50 && Math.abs(centerY - offsetY - eventY) < 50) {
            //左上角
            location = LEFT_TOP;
        } else if (Math.abs(centerX - offsetX - eventX) < 50 && Math.abs(eventY - centerY - offsetY) < 50) {
            //左下角
            location = LEFT_BOTTOM;
        } else if (Math.abs(eventX - centerX - offsetX) < 50 && Math.abs(centerY - offsetY - eventY) < 50) {
            //右上角
            location = RIGHT_TOP;
        } else if (Math.abs(centerX - eventX) < offsetX && Math.abs(centerY - eventY) < offsetY) {
            //中心
            location = CENTER;
        }
        return location;
    }

    /**
     * `UNIT` is static, so this changes the labels of every instance; `postInvalidateOnAnimation`
     * schedules the redraw for the next frame.
     */
    public void handleTemperatureUnitChange() {
        UNIT = TransformUtils.getTemperatureUnit(TransformUtils.isFahrenheit());
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
