/*
 * Draws a draggable stick on a transparent surface and turns its vertical drag distance into
 * signed step values for a listener. Touch events arrive through onHandleTouch(). DOWN records the
 * start point, sends the start callback and launches a drawing thread; MOVE clamps the offset and
 * reports a step; UP stops the thread. The drawing thread and the touch path share CurrentY,
 * running and mDrawGeneration. surfaceCreated() must run first, because it sets the centre, the
 * ball radius and the drag limit from the view's size.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixteto.modelb.R;

public class GimbalAngleHandleView extends SurfaceView implements SurfaceHolder.Callback
{

    /**
     * Raw screen Y of the finger at ACTION_DOWN; drag offsets are measured from it.
     */
    private float startY;

    private int centerY;

    /**
     * Current drag offset in pixels, clamped to ±maxTransDistance; the drawing thread reads it to
     * place the ball.
     */
    private float CurrentY;

    private Bitmap mAdjustBall;

    private int centerX;

    private float mRadius;
    private final Rect mBallRect = new Rect();
    private SurfaceHolder mHolder;

    /**
     * Fraction of the view height used for the ball radius; four times it gives the drag limit.
     */
    private final float ratio = 0.1f;

    private float maxTransDistance;

    private OnGimbalAngleAdjustViewListener onGimbalAngleAdjustViewListener;

    /**
     * Cleared on ACTION_UP to end the drawing loop.
     */
    private volatile boolean running = false;

    /**
     * Bumped for each new drawing thread. A thread whose number no longer matches stops without
     * clearing the surface or reporting the end.
     */
    private volatile int mDrawGeneration;

    public GimbalAngleHandleView(Context context)
    {
        super(context);
        initGraphics();
    }

    public GimbalAngleHandleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initGraphics();
    }

    public void setOnGimbalAngleAdjustViewListener(OnGimbalAngleAdjustViewListener onGimbalAngleAdjustViewListener)
    {
        this.onGimbalAngleAdjustViewListener = onGimbalAngleAdjustViewListener;
    }

    private void initGraphics()
    {
        mAdjustBall = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.gimbal_angle_adjust_handle_stick);
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Puts the surface above the window and makes it transparent, so only the ball shows.
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
    }


    public void onHandleTouch(MotionEvent event)
    {
        event.getRawX();
        // Raw coordinates keep offsets in screen space even though events are forwarded from the
        // parent view.
        float y = event.getRawY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:

                // Offset from the press point; a positive value means the finger moved down.
                CurrentY = y - startY;

                if (CurrentY > maxTransDistance)
                {
                    CurrentY = maxTransDistance;
                }

                if (CurrentY < -1 * maxTransDistance)
                {
                    CurrentY = -1 * maxTransDistance;
                }

                y = y - startY;

                if (y > maxTransDistance)
                {
                    y = maxTransDistance;
                }

                if (y < -1 * maxTransDistance)
                {
                    y = -1 * maxTransDistance;
                }

                // Worked case: view height 200 gives maxTransDistance 200 * 0.1 * 4 = 80. A drag
                // of 50 px down gives rate 0.625 and step +4.
                float rate = Math.abs(CurrentY) / maxTransDistance;

                float step = 0;

                // Step size grows with the drag. Above 0.9 it is ±16, from 0.8 ±8, from 0.4 ±4,
                // from 0.2 ±1 and from 0.1 ±0.5; below 0.1 it stays 0.
                if (rate > 0.9f)
                {
                    step = (y > 0 ? 1 : -1) * 0.5f * 32;
                }
                else if (rate >= 0.8f)
                {
                    step = (y > 0 ? 1 : -1) * 0.5f * 16;
                }
                else if (rate >= 0.4f)
                {
                    step = (y > 0 ? 1 : -1) * 0.5f * 8;
                }
                else if (rate >= 0.2f)
                {
                    step = (y > 0 ? 1 : -1) * 0.5f * 2;
                }
                else if (rate >= 0.1f)
                {
                    step = (y > 0 ? 1 : -1) * 0.5f * 1;
                }

                if (onGimbalAngleAdjustViewListener != null)
                {
                    // Reported on every MOVE event, even when step is 0.
                    onGimbalAngleAdjustViewListener.onGimbalAngleAdjustRate(step);
                }

                break;
            case MotionEvent.ACTION_UP:

                // The end callback is not sent here; the drawing thread posts it after clearing
                // the surface.
                startY = centerY;

                running = false;

                break;
            case MotionEvent.ACTION_DOWN:
                // The start callback comes before the thread starts, and the loop runs only while
                // a listener is set.
                startY = y;
                if (onGimbalAngleAdjustViewListener != null)
                {
                    onGimbalAngleAdjustViewListener.onGimbalAngleAdjustStart();
                }
                startDrawThread();
                break;
        }
    }

    /**
     * onGimbalAngleAdjustRate receives the step value chosen in onHandleTouch.
     * onGimbalAngleAdjustEnd is delivered through the main looper.
     */
    public interface OnGimbalAngleAdjustViewListener
    {

        void onGimbalAngleAdjustRate(float rate);

        void onGimbalAngleAdjustStart();

        void onGimbalAngleAdjustEnd();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Geometry comes from the view size when the surface is created; surfaceChanged leaves it
        // untouched.
        CurrentY = 0;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        mRadius = getHeight() * ratio;
        maxTransDistance = getHeight() * ratio * 4;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }

    private void startDrawThread()
    {
        running = true;
        // Taking a new generation makes any earlier thread drop out of its loop at its next check.
        final int generation = ++mDrawGeneration;

        new Thread()
        {
            @Override
            public void run()
            {
                // Waits 100 ms before drawing the first frame.
                SystemClock.sleep(100);
                Canvas canvas = null;
                // Redraws without pause while the drag lasts, this thread is the newest one and a
                // listener is set. Clearing the listener through display() also ends the loop.
                while (running && generation == mDrawGeneration && onGimbalAngleAdjustViewListener != null)
                {
                    try
                    {
                        // If lockCanvas gives null, the next call throws and the exception is
                        // printed; the null check in finally then skips unlockCanvasAndPost.
                        canvas = mHolder.lockCanvas(null);
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // The ball is a square of side 2 * mRadius, centred horizontally and
                        // shifted by CurrentY from the vertical centre.
                        mBallRect.set((int) (centerX - mRadius),
                                (int) (centerY + CurrentY - mRadius),
                                (int) (centerX + mRadius),
                                (int) (centerY + CurrentY + mRadius));
                        canvas.drawBitmap(mAdjustBall, null, mBallRect, null);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        if (canvas != null)
                        {
                            mHolder.unlockCanvasAndPost(canvas);
                        }
                    }
                }

                // A newer drag owns the surface now, so this thread leaves without touching it or
                // firing the end callback.
                if (generation != mDrawGeneration)
                {
                    return;
                }

                // Clear the surface once the drag has ended
                try
                {
                    canvas = mHolder.lockCanvas(null);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // A zero-size rect makes the bitmap draw nothing, so the surface is left
                    // clear.
                    mBallRect.set(centerX, centerY, centerX, centerY);
                    canvas.drawBitmap(mAdjustBall, null, mBallRect, null);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (canvas != null)
                    {
                        mHolder.unlockCanvasAndPost(canvas);
                    }
                }

                // Reset so the next drag starts drawing the ball at the centre.
                CurrentY = 0;

                // Posted to the main thread because this code runs on the drawing thread.
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (onGimbalAngleAdjustViewListener != null)
                        {
                            onGimbalAngleAdjustViewListener.onGimbalAngleAdjustEnd();
                        }
                    }
                });
            }
        }.start();
    }
}
