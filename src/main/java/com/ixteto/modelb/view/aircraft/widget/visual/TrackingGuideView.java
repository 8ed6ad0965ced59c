/*
 * Plays a guide animation on a transparent SurfaceView kept above other windows: a square outline
 * grows diagonally from a fixed corner while a finger image follows its moving corner. startDraw
 * runs the animation on a new background thread that locks the surface, clears it and draws each
 * frame, repeating the sweep a set number of times. When the run ends, either after the last sweep
 * or because stopDraw cleared the running flag, the thread posts a task that hides the view on the
 * main thread. The finger size and starting corner come from the surface callbacks, so startDraw
 * expects the surface to exist already.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ixteto.modelb.R;

/**
 * Demonstration of drawing to a surface view.
 */

public class TrackingGuideView extends SurfaceView implements SurfaceHolder.Callback {
    private Paint linePaint;
    /**
     * Current moving corner of the square, in pixels along both axes, so the corner always travels
     * along the diagonal.
     */
    private int coordinate;
    /**
     * 30% of the view width; it is the fixed top-left corner of the square, the start of each
     * sweep and the side length of the finger image.
     */
    private int mFingerLength;
    private Thread drawThread;
    private int redrawCount;
    private SurfaceHolder mHolder;
    private Bitmap mFingerBitmap;
    /**
     * Number of full sweeps before the animation stops on its own; setMaxDrawCount changes it and
     * should be called before startDraw.
     */
    private int DRAWCOUNT = 10;
    private final Rect mFingerRect = new Rect();

    public TrackingGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGraphics();
    }

    public TrackingGuideView(Context context) {
        super(context);
        initGraphics();
    }

    private void initGraphics() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(5);
        linePaint.setColor(Color.parseColor("#5dd7ff"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        mFingerBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_finger);
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Putting the surface on top together with a transparent pixel format lets only the drawn
        // outline and finger cover the views below.
        setZOrderOnTop(true);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Example: a width of 1000px gives mFingerLength = 300, so each sweep starts with the
        // corner at 300.
        mFingerLength = getWidth() * 3 / 10;
        coordinate = mFingerLength;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mFingerLength = getWidth() * 3 / 10;
        coordinate = mFingerLength;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopDraw();
    }

    public void setMaxDrawCount(int maxCount) {
        DRAWCOUNT = maxCount;
    }

    /**
     * Volatile because stopDraw writes it from the caller's thread while the draw thread reads it
     * on every pass of the loop.
     */
    private volatile boolean running = false;

    /**
     * Resets the sweep count and the corner, then starts a new thread; the delay is applied on
     * that thread, so the caller is not blocked.
     */
    public void startDraw(final long startDelay) {
        redrawCount = 0;
        coordinate = mFingerLength;
        running = true;
        drawThread = new Thread() {
            @Override
            public void run() {
                if (startDelay > 0) SystemClock.sleep(startDelay);
                Canvas canvas = null;
                while (true) {
                    // Hiding has to happen on the main thread, so it is posted through a handler
                    // on the main looper before the loop exits.
                    if (!running) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                setVisibility(View.GONE);
                            }
                        });
                        break;
                    }
                    coordinate += 5;
                    // With width 1000 and mFingerLength 300 the limit is 710, so one sweep draws
                    // corners 305 to 710, 82 frames, before the value 715 ends it.
                    if (coordinate > getWidth() - mFingerLength + 10) {
                        redrawCount++;
                        // With DRAWCOUNT 10 there are ten sweeps in all, each followed by a 500 ms
                        // pause; after the last one running is cleared and the next pass exits.
                        if (redrawCount < DRAWCOUNT) {
                            SystemClock.sleep(500);
                            coordinate = mFingerLength;
                            coordinate += 5;
                        } else {
                            running = false;
                            continue;
                        }
                    }

                    try {
                        canvas = mHolder.lockCanvas(null);
                        // clear surface
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        canvas.drawRect(mFingerLength, mFingerLength, coordinate, coordinate, linePaint);
                        // The finger square starts a tenth of mFingerLength up and to the left of
                        // the corner, so the image overlaps the corner it follows.
                        int startCoord = coordinate - mFingerLength / 10;
                        int endCoord = startCoord + mFingerLength;
                        mFingerRect.set(startCoord, startCoord, endCoord, endCoord);
                        canvas.drawBitmap(mFingerBitmap, null, mFingerRect, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (canvas != null)
                            mHolder.unlockCanvasAndPost(canvas);
                    }

                }
            }
        };
        drawThread.start();
    }


    /**
     * SystemClock.sleep ignores interrupts, so a stop requested during the start delay or a 500 ms
     * pause takes effect only once that sleep ends and the loop checks the flag.
     */
    public void stopDraw() {
        running = false;
        if (drawThread != null)
            drawThread.interrupt();
    }

}
