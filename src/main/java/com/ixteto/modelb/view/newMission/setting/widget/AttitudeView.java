/*
 * Draws a background image stretched over the whole view, then a home-point icon turned by the yaw
 * angle about the background bitmap's center, then a north marker turned by a second angle about
 * the view's center. The two setters store the angles, adding 90 degrees when the device manager
 * reports an advance device, and call invalidate so onDraw repaints with the new values.
 * onSizeChanged records the view size and the rectangle the background fills, which onDraw reads.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class AttitudeView extends View {


    private Bitmap bgBitmap;
    private Bitmap imgPlane;
    private Bitmap imgHome;
    private Bitmap imgNorth;


    private Matrix matrix;
    private Paint paint;
    private RectF rectF;

    private float yaw = 0;//飞机偏航角
    private float degree = 0;//正北指示旋转角度


    private int mViewWidth = 0;//布局宽度
    private int mViewHeight = 0;//布局高度

    public AttitudeView(Context context) {
        this(context, null);
    }

    public AttitudeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttitudeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The four images are decoded once here and reused on every onDraw call.
        bgBitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.postureball_bg);
        imgPlane= BitmapFactory.decodeResource(getResources(), R.mipmap.postureball_direction);
        imgHome= BitmapFactory.decodeResource(getResources(), R.mipmap.homepoint);
        imgNorth = BitmapFactory.decodeResource(getResources(), R.mipmap.postureball_north);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        matrix = new Matrix();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ResourcesUtils.getDimension(R.dimen.common_2dp));
        paint.setColor(ResourcesUtils.getColor(R.color.C1));


    }

    /**
     * For example, a yaw of 30 is stored as 120 on an advance device and as 30 otherwise;
     * setDegree applies the same offset.
     */
    public void setYaw(float yaw) {
        if (DeviceTypeManager.getInstance().isAdvance()){
            this.yaw = yaw+90;
        }else {
            this.yaw = yaw;
        }

        invalidate();
    }

    public void setDegree(float degree) {
        if (DeviceTypeManager.getInstance().isAdvance()){
            this.degree = degree+90;
        }else {
            this.degree = degree;
        }
        invalidate();
    }

    public float getDegree() {

        return degree;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The matrix field is reused across frames, so it is reset before the north transform is
        // built again.
        matrix.reset();
        matrix.rectStaysRect();
        //画背景图
        canvas.drawBitmap(bgBitmap, null, rectF, paint);

        //画返航点图标
        float targetX =  bgBitmap.getWidth()/2f - imgHome.getWidth()/2f ;
        float targetY = bgBitmap.getHeight()/2f - imgHome.getHeight()/2f;
        // The target is the top-left corner that centers the icon on the background bitmap's
        // center, measured in bitmap pixels rather than view pixels.
        drawRotateBitmap(canvas, paint, imgHome, this.yaw, targetX, targetY);

        //画正北指示
        matrix.postTranslate(0, bgBitmap.getHeight()/2f - imgNorth.getWidth()/2f);
        // The marker is first shifted down by half the background height less half its own width,
        // then swung with that offset about the view's center by degree.
        matrix.postRotate(degree, mViewWidth/2f, mViewHeight/2f);
        canvas.drawBitmap(imgNorth, matrix, paint);

    }

    /**
     * Moves the bitmap's center to the origin, rotates about it, then moves it so its center lands
     * at targetX plus half width and targetY plus half height; a 40 by 40 bitmap with target 80,
     * 80 ends centered at 100, 100.
     */
    private void drawRotateBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float angle, float targetX, float targetY) {
        Matrix matrix = new Matrix();
        int targetW = bitmap.getWidth() / 2;
        int targetH = bitmap.getHeight() / 2;
        matrix.postTranslate(-targetW, -targetH);//center
        matrix.postRotate(angle);
        matrix.postTranslate(targetX+targetW, targetY+targetH);
        canvas.drawBitmap(bitmap, matrix, paint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        // The background is drawn stretched into this rectangle, so it covers the full view.
        rectF = new RectF(0, 0, mViewWidth, mViewHeight);

    }
}
