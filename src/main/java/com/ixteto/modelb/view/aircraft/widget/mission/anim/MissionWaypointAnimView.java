/*
 * Plays a looping waypoint animation: a curved path through three balls is revealed in quarters,
 * then a drone icon flies along it, and each ball turns gray once the drone passes it. A
 * background DrawThread builds the geometry after layout, advances the state, and requests redraws
 * with postInvalidate. onDraw and the thread share the paths, matrices and animStep, and both lock
 * on the view while the paths are rewritten or drawn. canDraw keeps onDraw idle until the thread
 * has created every object it reads.
 */
package com.ixteto.modelb.view.aircraft.widget.mission.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ixteto.modelb.R;

public class MissionWaypointAnimView extends View {

    /**
     * Set by the draw thread only after the path, the matrices and both line paths exist. Cleared
     * on detach, and by the last thread when it stops.
     */
    private boolean canDraw;
    private Bitmap mBitmap_Drone;
    private Bitmap mBitmap_Ball;
    private Bitmap mBitmap_Ball_Gray;
    private Matrix mMatrix_Drone;
    private Matrix mMatrix_Ball_1;
    private Matrix mMatrix_Ball_2;
    private Matrix mMatrix_Ball_3;


    /**
     * Values 0 to 3 grow the line one quarter at a time, and 4 starts the drone. 5, 6 and 7 mark
     * the drone passing 25, 50 and 75 percent of the path.
     */
    private int animStep = 0;
    /**
     * Scratch outputs for PathMeasure.getPosTan, reused for every sample.
     */
    private float pos[] = new float[2];
    private float tan[] = new float[2];

    private Path path;
    private Path unpassedLinePath;
    private Path passedLinePath;
    private Paint passedLinePaint;
    private Paint unpassedLinePaint;

    private volatile DrawThread mDrawThread;

    public MissionWaypointAnimView(Context context) {
        super(context);
    }

    public MissionWaypointAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MissionWaypointAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on the draw thread at the start of run, not in the constructors. The bitmaps and paints
     * therefore exist only once a thread has started. The passed line is drawn faint (alpha 0x22)
     * and the unpassed line brighter (alpha 0xAA).
     */
    private void init() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        mBitmap_Ball = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamictrack_anim_follow_ball_blue, options);
        mBitmap_Ball_Gray = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamictrack_anim_follow_ball_gray, options);
        mBitmap_Drone = BitmapFactory.decodeResource(getResources(), R.mipmap.dynamictrack_anim_follow_drone, options);
        passedLinePaint = new Paint();
        passedLinePaint.setAntiAlias(true);
        passedLinePaint.setStyle(Paint.Style.STROKE);
        passedLinePaint.setStrokeWidth(4);
        passedLinePaint.setColor(0x22FFFFFF);
        unpassedLinePaint = new Paint();
        unpassedLinePaint.setAntiAlias(true);
        unpassedLinePaint.setStyle(Paint.Style.STROKE);
        unpassedLinePaint.setStrokeWidth(4);
        unpassedLinePaint.setColor(0xAAFFFFFF);
    }

    /**
     * A previous live thread is only flagged to stop; it exits at its next isRunning check.
     * mDrawThread always refers to the newest thread.
     */
    private void startAnim() {
        if (mDrawThread != null && mDrawThread.isAlive()) {
            mDrawThread.stopRunning();
        }
        mDrawThread= new DrawThread();
        mDrawThread.start();
    }

    /**
     * Places the drone and splits the path at the given fraction of its length. For a 1000 px path
     * and a ratio of 0.3, the drone sits at 300 px, the passed part covers 0 to 300, and the
     * unpassed part covers 300 to 1000. atan2 turns the tangent into degrees, so a tangent of (0,
     * -1) gives -90. The drone is rotated about its own centre, then moved so that centre lands on
     * the point.
     */
    private synchronized void startDroneAnim(PathMeasure pathMeasure, float distanceRatio) {
        unpassedLinePath.reset();
        passedLinePath.reset();

        pathMeasure.getPosTan(pathMeasure.getLength() * distanceRatio, pos, tan);
        float degrees = (float) (Math.atan2(tan[1], tan[0]) * 180.0 / Math.PI);
        mMatrix_Drone.reset();
        mMatrix_Drone.postRotate(degrees, mBitmap_Drone.getWidth() / 2, mBitmap_Drone.getHeight() / 2);
        mMatrix_Drone.postTranslate(pos[0] - mBitmap_Drone.getWidth() / 2, pos[1] - mBitmap_Drone.getHeight() / 2);

        pathMeasure.getSegment(pathMeasure.getLength() * distanceRatio, pathMeasure.getLength(), unpassedLinePath, true);
        pathMeasure.getSegment(0, pathMeasure.getLength() * distanceRatio, passedLinePath, true);
    }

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
        canDraw = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (this) {
        if (canDraw) {
            canvas.drawPath(unpassedLinePath, unpassedLinePaint);
            // The passed line appears only once the drone phase begins.
            if(animStep >= 4){
                canvas.drawPath(passedLinePath, passedLinePaint);
            }
            // Steps 0 to 4 fall through, so step 0 draws ball 1, step 1 draws balls 1 and 2, and
            // steps 2 to 4 draw all three. Steps 5 to 7 draw a gray ball for each waypoint the
            // drone has passed.
            switch (animStep) {
                case 7:
                    canvas.drawBitmap(mBitmap_Ball_Gray, mMatrix_Ball_1, null);
                    canvas.drawBitmap(mBitmap_Ball_Gray, mMatrix_Ball_2, null);
                    canvas.drawBitmap(mBitmap_Ball_Gray, mMatrix_Ball_3, null);
                    break;
                case 6:
                    canvas.drawBitmap(mBitmap_Ball_Gray, mMatrix_Ball_1, null);
                    canvas.drawBitmap(mBitmap_Ball_Gray, mMatrix_Ball_2, null);
                    canvas.drawBitmap(mBitmap_Ball, mMatrix_Ball_3, null);
                    break;
                case 5:
                    canvas.drawBitmap(mBitmap_Ball_Gray, mMatrix_Ball_1, null);
                    canvas.drawBitmap(mBitmap_Ball, mMatrix_Ball_2, null);
                    canvas.drawBitmap(mBitmap_Ball, mMatrix_Ball_3, null);
                    break;
                case 4:
                case 3:
                case 2:
                    canvas.drawBitmap(mBitmap_Ball, mMatrix_Ball_3, null);
                case 1:
                    canvas.drawBitmap(mBitmap_Ball, mMatrix_Ball_2, null);
                case 0:
                    canvas.drawBitmap(mBitmap_Ball, mMatrix_Ball_1, null);
                    break;
                default:
                    break;
            }
            // Drawn last so the drone sits above the line and the balls.
            if(animStep >= 4){
                canvas.drawBitmap(mBitmap_Drone, mMatrix_Drone, null);
            }
        }
        }
    }

    private class DrawThread extends Thread{

        private volatile boolean isRunning = true;

        public DrawThread() {
            super("Waypoint Anim Thread");
        }

        public void stopRunning() {
            isRunning = false;
        }

        @Override
        public void run() {
            float startX = 0;
            float startY = 0;
            float endX = 0;
            float endY = 0;
            init();
            SystemClock.sleep(100);
            // wait until the view has been laid out
            while (isRunning) {

                // Width stays 0 until layout, so this loop polls every 100 ms. The path starts
                // below the bottom-right edge, offset by the drone bitmap's size, and ends above
                // the top near the left edge.
                if (getWidth() > 0) {
                    startX = getWidth() - mBitmap_Drone.getHeight();
                    startY = getHeight() + mBitmap_Drone.getWidth();
                    endX = mBitmap_Drone.getHeight();
                    endY = -mBitmap_Drone.getWidth();
                    break;
                }
                SystemClock.sleep(100);
            }
            // Two cubic curves meet at the view centre. They bend through (7/8 w, 2/3 h) and then
            // (1/8 w, 1/3 h), forming an S shape. The first control point equals the start point.
            path = new Path();
            path.moveTo(startX, startY);


            path.cubicTo(startX, startY, getWidth() * 7 / 8, getHeight() * 2 / 3, getWidth() / 2, getHeight() / 2);
            path.cubicTo(getWidth() / 2, getHeight() / 2, getWidth() / 8, getHeight() / 3, endX, endY);


            PathMeasure pathMeasure = new PathMeasure(path, false);

            // Balls sit at 25, 50 and 75 percent of the path length, centred by the blue ball's
            // size. The gray ball reuses the same matrices.
            pathMeasure.getPosTan(pathMeasure.getLength() * 0.25f, pos, tan);
            mMatrix_Ball_1 = new Matrix();
            mMatrix_Ball_1.postTranslate(pos[0] - mBitmap_Ball.getWidth() / 2, pos[1] - mBitmap_Ball.getHeight() / 2);

            pathMeasure.getPosTan(pathMeasure.getLength() * 0.5f, pos, tan);
            mMatrix_Ball_2 = new Matrix();
            mMatrix_Ball_2.postTranslate(pos[0] - mBitmap_Ball.getWidth() / 2, pos[1] - mBitmap_Ball.getHeight() / 2);

            pathMeasure.getPosTan(pathMeasure.getLength() * 0.75f, pos, tan);
            mMatrix_Ball_3 = new Matrix();
            mMatrix_Ball_3.postTranslate(pos[0] - mBitmap_Ball.getWidth() / 2, pos[1] - mBitmap_Ball.getHeight() / 2);
            unpassedLinePath = new Path();
            passedLinePath = new Path();
            mMatrix_Drone = new Matrix();

            // Set after every shared object above has been created, because onDraw reads all of
            // them.
            canDraw = true;

            while (isRunning){
                // Each cycle pauses 500 ms and restarts from step 0 with the drone at the path's
                // start.
                SystemClock.sleep(500);
                animStep = 0;
                startDroneAnim(pathMeasure, 0);
                // Each 500 ms step extends the visible line by a quarter: step 0 shows 0 to 25
                // percent and step 3 shows the full path. The loop leaves animStep at 4.
                while (animStep < 4 && isRunning) {
                    synchronized (MissionWaypointAnimView.this) {
                        unpassedLinePath.reset();
                        passedLinePath.reset();
                        pathMeasure.getSegment(0, pathMeasure.getLength() * 0.25f * (animStep + 1), unpassedLinePath, true);
                    }
                    postInvalidate();
                    SystemClock.sleep(500);
                    animStep++;
                }
                float distanceRatio = 0f;
                // The ratio grows by 0.005 every 30 ms, roughly 200 frames or about 6 s per
                // flight. The ranges map the ratio to steps 5, 6 and 7. Once the ratio reaches 1,
                // the inner loop ends and a new cycle starts.
                while (animStep < 8 && isRunning) {
                    if (distanceRatio >= 1f) {
                        break;
                    }
                    SystemClock.sleep(30);
                    if(distanceRatio >= 0.25f && distanceRatio < 0.5f){
                        animStep = 5;
                    } else if(distanceRatio >= 0.5f && distanceRatio < 0.75f){
                        animStep = 6;
                    } else if(distanceRatio >= 0.75f){
                        animStep = 7;
                    }
                    startDroneAnim(pathMeasure, distanceRatio);
                    postInvalidate();
                    distanceRatio += 0.005f;
                }
            }

            // After stopping, unless a newer thread has taken over, one last redraw with canDraw
            // false clears the view.
            if (mDrawThread == this) {
                canDraw = false;
            }
            postInvalidate();

        }
    }

}
