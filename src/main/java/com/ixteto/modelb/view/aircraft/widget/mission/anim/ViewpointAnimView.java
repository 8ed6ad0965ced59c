/*
 * Plays a looping guide animation on a background thread: a finger slides in from the right to a
 * target point, presses, a target marker grows there, and then a drone flies up toward it from the
 * bottom. The thread is started when the view is attached and stopped when it is detached. It
 * decodes the bitmaps, waits for layout, builds the paths, then keeps replacing the matrices and
 * animStep and calls postInvalidate. onDraw only reads those fields, so the thread must set every
 * matrix before canDraw becomes true.
 */
package com.ixteto.modelb.view.aircraft.widget.mission.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;

/**
 * Description :视点任务动画
 * 1.手指飞入，到达目标点后，等待300ms，目标点动画。动画结束等待500ms，开始无人机飞入动画。
 * 2.过渡500ms结束动画，重新循环。
 */
public class ViewpointAnimView extends View {
    private Matrix mMatrix_Drone;
    private Matrix mMatrix_Drone_Default;
    /**
     * Replaced with a new Matrix on every finger frame rather than changed in place, so onDraw
     * never sees a half-built transform.
     */
    private Matrix mMatrix_Finger;
    private Matrix mMatrix_Finger_Press;
    private Matrix mMatrix_Finger_Target;

    private Bitmap mBitmap_Drone;
    private Bitmap mBitmap_Finger;
    private Bitmap mBitmap_Finger_Press;
    private Bitmap mBitmap_Finger_Target;

    private Path mPath_Drone;
    private Path mPath_Finger;

    /**
     * Volatile because the UI thread swaps it in startAnim and reads it in onDetachedFromWindow,
     * while the running thread compares itself to it on exit.
     */
    private volatile DrawThread mDrawThread;

    public ViewpointAnimView(Context context) {
        super(context);
    }

    public ViewpointAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewpointAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on the draw thread, not in a constructor, so decoding the four bitmaps never blocks the
     * UI thread; every bitmap field is null until it returns.
     */
    private void init() {
        // Use the raw size data to scale
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution, so all offsets below are in the bitmaps'
        // own pixel sizes.
        options.inSampleSize = 1;
        mBitmap_Drone = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamictrack_anim_follow_drone, options);
        mBitmap_Finger = BitmapFactory.decodeResource(getResources(), R.mipmap.viewpoint_anim_finger, options);
        mBitmap_Finger_Press = BitmapFactory.decodeResource(getResources(), R.mipmap.viewpoint_anim_finger_press, options);
        mBitmap_Finger_Target = BitmapFactory.decodeResource(getResources(), R.mipmap.viewpoint_anim_target, options);
    }

    private void startAnim() {
        // Only one thread should drive the shared fields, so a thread that is still running is
        // told to stop before its replacement starts.
        if (mDrawThread != null && mDrawThread.isAlive()) {
            mDrawThread.stopRunning();
        }
        mDrawThread = new DrawThread();
        mDrawThread.start();
    }

    /**
     * Scratch output for getPosTan, shared by both anim methods; whichever ran last leaves its
     * point here, and the target animation later reads it.
     */
    private float[] pos = new float[2];
    private float[] tan = new float[2];

    /**
     * 手指动画
     */
    private void startFingerAnim(PathMeasure pathMeasure, float distanceRatio) {
        // 控制距离
        pathMeasure.getPosTan(pathMeasure.getLength() * distanceRatio * 5, pos, tan);
        float degree = (float) Math.atan2(tan[1], tan[0]);

        Matrix fingerMatrix = new Matrix();
        // Places the bitmap's top-left corner at the path point, raised by a tenth of the finger's
        // height.
        fingerMatrix.postTranslate(pos[0], pos[1] - mBitmap_Finger.getHeight() * 0.1f);
        mMatrix_Finger = fingerMatrix;
    }

    /**
     * 无人机动画
     */
    private void startDroneAnim(PathMeasure pathMeasure, float distanceRatio) {
        if (distanceRatio < 0) {
            pathMeasure.getPosTan(0.0f, pos, tan);
        } else {
            // The factor of 2 means the run loop's maximum drift of 0.45 reaches about 90% of the
            // path, so the drone stops just short of the target.
            pathMeasure.getPosTan(pathMeasure.getLength() * distanceRatio * 2, pos, tan);
        }
        // Converts the tangent to degrees: the drone path runs straight up, so the tangent is (0,
        // -1) and the angle is -90.
        float degree = (float) (180 * Math.atan2(tan[1], tan[0]) / Math.PI);

        Matrix droneMatrix = new Matrix();
        // Rotates about the bitmap centre first, then translates that centre onto the path point.
        droneMatrix.postRotate(degree, mBitmap_Drone.getWidth() / 2, mBitmap_Drone.getHeight() / 2);
        droneMatrix.postTranslate(pos[0] - mBitmap_Drone.getWidth() / 2,
                pos[1] - mBitmap_Drone.getHeight() / 2);
        mMatrix_Drone = droneMatrix;
    }

    /**
     * Stays false until the draw thread has built every matrix, and is set false again on detach,
     * so onDraw never draws with null matrices.
     */
    private boolean canDraw;
    /**
     * Selects the finger layer: 0 is the moving finger, 1 the pressed finger, 2 the finger again,
     * and 3 and 4 the target marker. The drone is drawn in every step.
     */
    private int animStep = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDrawThread != null) {
            mDrawThread.stopRunning();
        }
        // Clears drawing at once, without waiting for the stopped thread to reach the end of its
        // run.
        canDraw = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!canDraw) {
            return;
        }

        switch (animStep) {
            case 0:
                canvas.drawBitmap(mBitmap_Finger, mMatrix_Finger, null);
                break;
            case 1:
                canvas.drawBitmap(mBitmap_Finger_Press, mMatrix_Finger_Press, null);
                break;
            case 2:
                canvas.drawBitmap(mBitmap_Finger, mMatrix_Finger, null);
                break;
            case 3:
                canvas.drawBitmap(mBitmap_Finger_Target, mMatrix_Finger_Target, null);
                break;
            case 4:
                canvas.drawBitmap(mBitmap_Finger_Target, mMatrix_Finger_Target, null);
                break;
            default:
                break;
        }
        // Drawn last, so the drone sits on top of whichever finger or target layer was drawn.
        canvas.drawBitmap(mBitmap_Drone, mMatrix_Drone, null);
    }

    private class DrawThread extends Thread {
        private volatile boolean isRunning = true;

        public DrawThread() {
            super("Viewpoint Anim Thread");
        }

        public void stopRunning() {
            isRunning = false;
        }

        @Override
        public void run() {
            init();
            SystemClock.sleep(100);

            // Polls every 100 ms until layout gives the view a width, because both paths depend on
            // the view size; it also exits early if the thread is stopped.
            while (isRunning) {
                if (getWidth() > 0) {
                    break;
                }
                SystemClock.sleep(100);
            }

            float targetX = getWidth() / 2;
            float targetY = (float) mBitmap_Finger_Target.getHeight();

            // 手指动画位移
            mPath_Finger = new Path();
            // Starts one finger width past the right edge, so the finger begins fully off-screen;
            // the path is a horizontal line at the target's height.
            mPath_Finger.moveTo(getWidth() + mBitmap_Finger.getWidth(), mBitmap_Finger_Target.getHeight()); // 起始点
            mPath_Finger.lineTo(targetX, targetY);

            // 手指图片显示
            mMatrix_Finger = new Matrix();
            PathMeasure finger_PathMeasure = new PathMeasure(mPath_Finger, false); // 路径测量
            // Samples the end of the finger path, which is the target point, to position the
            // pressed finger and the centred target marker.
            finger_PathMeasure.getPosTan(finger_PathMeasure.getLength(), pos, tan);

            mMatrix_Finger_Press = new Matrix();
            mMatrix_Finger_Press.postTranslate(pos[0], pos[1] - mBitmap_Finger_Press.getHeight() * 0.1f);

            mMatrix_Finger_Target = new Matrix();
            mMatrix_Finger_Target.postTranslate(pos[0] - mBitmap_Finger_Target.getWidth() / 2,
                    pos[1] - mBitmap_Finger_Target.getHeight() / 2);

            // 无人机路径
            mPath_Drone = new Path();
            // The drone starts one drone height above the bottom edge and flies vertically to the
            // target's x and y.
            mPath_Drone.moveTo(targetX, getHeight() - mBitmap_Drone.getHeight()); // 起始点
            mPath_Drone.lineTo(targetX, targetY);
            PathMeasure drone_PathMeasure = new PathMeasure(mPath_Drone, false); // 路径测量

            // 初始化无人机初始状态
            mMatrix_Drone = new Matrix();

            canDraw = true;

            while (isRunning) {
                SystemClock.sleep(500);

                //手指从屏幕右侧进入
                animStep = 0;
                float fingerDrift = 0;
                // Resets the drone to the start of its path at the beginning of each cycle,
                // undoing the previous fly-in.
                startDroneAnim(drone_PathMeasure, 0);
                while (animStep == 0 && isRunning) {
                    // Steps of 0.005 every 30 ms give about 40 frames, roughly 1.2 s, for the
                    // finger's approach.
                    if (fingerDrift >= 0.2f) {
                        break;
                    }
                    // TODO 注意移动速度
                    SystemClock.sleep(30);
                    startFingerAnim(finger_PathMeasure, fingerDrift);
                    postInvalidate();
                    fingerDrift = fingerDrift + 0.005f;
                }

                //手指点击目标点 显示目标点
                SystemClock.sleep(300);
                animStep = 1;

                // Shows the pressed finger (step 1) and then the plain finger (step 2) for 300 ms
                // each, and leaves with animStep at 3.
                while (animStep < 3 && isRunning) {
                    postInvalidate();
                    SystemClock.sleep(300);
                    animStep++;
                }

                //目标点动画
                float targetScale = 0.3f;
                while (animStep == 3 && isRunning) {
                    // Grows the marker from 0.3 to full size in steps of 0.05, about 14 frames of
                    // 30 ms each.
                    if (targetScale >= 1f) {
                        break;
                    }
                    SystemClock.sleep(30);
                    Matrix targetMatrix = new Matrix();
                    targetMatrix.setScale(targetScale, targetScale, mBitmap_Finger_Target.getWidth() / 2, mBitmap_Finger_Target.getHeight() / 2);
                    // The scale is about the bitmap centre, and the translate then centres it on
                    // pos, which now holds the finger's last sampled point.
                    targetMatrix.postTranslate(pos[0] - mBitmap_Finger_Target.getWidth() / 2,
                            pos[1] - mBitmap_Finger_Target.getHeight() / 2);
                    mMatrix_Finger_Target = targetMatrix;
                    postInvalidate();
                    targetScale = targetScale + 0.05f;
                }

                //无人机飞入
                SystemClock.sleep(500);
                // Step 4 keeps drawing the marker at its final scale while the drone moves.
                animStep = 4;

                float droneDrift = 0;
                while (animStep == 4 && isRunning) {
                    if (droneDrift >= 0.45f) {
                        break;
                    }
                    // TODO 注意移动速度
                    SystemClock.sleep(30);
                    startDroneAnim(drone_PathMeasure, droneDrift);
                    postInvalidate();
                    droneDrift = droneDrift + 0.005f;
                }
            }

            // A thread that has been replaced must not clear canDraw, because the newer thread is
            // now drawing.
            if (mDrawThread == this) {
                canDraw = false;
                postInvalidate();
            }

        }
    }
}
