/*
 * Turns touches on a transparent view into camera gestures for one listener: single and double
 * taps with screen and local coordinates, four-way flings, long-press start, move and cancel, and
 * two-finger zoom steps. A touch listener sees every event first and itself tracks finger counts,
 * long-press state and pinch distance. It then passes single-pointer events to a GestureDetector
 * for taps, flings and long press. The detector callbacks read flags set by the touch listener, so
 * an active pinch suppresses taps and flings, and a long press blocks pinch zoom until the finger
 * lifts.
 */
package com.ixteto.modelb.view.aircraft.widget.codec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixteto.util.log.IxtetoLog;

/**
 * 全局透明layout 监听Google滑动事件
 */
public class CodecMaskLayout extends View {

    /**
     * Phases of one two-finger zoom: START when the second finger lands, ZOOM each time the step
     * changes, and END when one of the two fingers lifts.
     */
    public enum EventType {
        START,
        ZOOM,
        END;
    }

    public enum Direction {
        UP,
        DOWN,
        LEFT,
        RIGHT
    }

    private static final String TAG = "CodecMaskLayout";

    /**
     * Last zoom step sent to the listener; it is reset to 0 when a second finger lands and
     * reported again with END.
     */
    private float ratio = 0;

    private float mX;

    private float mY;

    /**
     * Finger distance in pixels when the second finger went down. Each move is measured against
     * it, not against the previous move.
     */
    private double mStartDistance;

    /**
     * True from the second finger down until one of two fingers lifts; while it is set, taps, long
     * presses and flings are ignored.
     */
    private boolean flagZoomFactor = false;

    /**
     * Set by any extra finger and cleared only by the next ACTION_DOWN, so it outlasts the pinch
     * itself.
     */
    private boolean isRatioChangedGesture = false;  //多指触控改变焦距

    public CodecMaskLayout(Context context) {
        super(context);
        init(context);
    }

    public CodecMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CodecMaskLayout(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        initGestures();
    }

    /**
     * 手势滑动监听
     */
    private OnCodecMaskLayoutListener onCodecMaskLayoutListener;

    public void setOnCodecMaskLayoutListener(OnCodecMaskLayoutListener listener){
        onCodecMaskLayoutListener = listener;
    }

    public interface OnCodecMaskLayoutListener{
        /**
         * 单击
         * @param tapPoint 手势点
         */
        void onSingleTapUp(CodecMaskTapPoint tapPoint);

        /**
         * 双击
         * @param tapPoint 手势点
         */
        void onDoubleTap(CodecMaskTapPoint tapPoint);

        /**
         * 移动端变焦
         * @param type 根据不同type起点，过程，终点进行处理
         * @param ratio 变焦系数
         */
        void onTwoPointerMotionEvent(EventType type,float ratio);

        /**
         * 手势上下左右滑动
         * @param direction 方向
         */
        void onFling(Direction direction);

        /**
         * 长按开始
         * @param ev 手势事件
         */
        void onLongPressStart(MotionEvent ev);

        /**
         * 长按取消
         * @param ev 手势事件
         */
        void onLongPressCancel(MotionEvent ev);

        /**
         * 长按过程中移动
         * @param ev 手势事件
         */
        void onLongPressMove(MotionEvent ev);
    }

    /**
     * 长按标识
     */
    private boolean isOnLongPressState;

    /**
     * Google手势检测
     */
    private final GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Suppressed while zooming and for the rest of any touch sequence in which a second
            // finger landed.
            if (!flagZoomFactor && !isRatioChangedGesture) {
                CodecMaskTapPoint tapPoint = new CodecMaskTapPoint();
                IxtetoLog.d("CodecMaskLayout:onSingleTapUp");
                // Raw coordinates are on the screen; getX and getY are relative to this view.
                tapPoint.screen_x = e.getRawX();
                tapPoint.screen_y = e.getRawY();
                tapPoint.container_x = e.getX();
                tapPoint.container_y = e.getY();
                onSingleUp(tapPoint);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Entering long-press state sends later moves to onLongPressMove and keeps a second
            // finger from starting a zoom. Without a listener the state is never entered.
            if (!flagZoomFactor) {
                if (CodecMaskLayout.this.onCodecMaskLayoutListener != null) {
                    isOnLongPressState = true;
                    CodecMaskLayout.this.onCodecMaskLayoutListener.onLongPressStart(e);
                }
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (flagZoomFactor) {
                return false;
            }
            // Vertical swipes are checked first and need more than 300 pixels down or up with less
            // than 500 sideways. Horizontal swipes need more than 300 sideways with less than 200
            // vertical. So a move of 400 down and 400 right is DOWN, while 100 down and 400 right
            // is RIGHT.
            if (e2.getY() - e1.getY() > 300 && e2.getX() - e1.getX() < 500 && e1.getX() - e2.getX() < 500) {
                if (CodecMaskLayout.this.onCodecMaskLayoutListener != null) {
                    CodecMaskLayout.this.onCodecMaskLayoutListener.onFling(Direction.DOWN);
                }
            } else if (e1.getY() - e2.getY() > 300 && e2.getX() - e1.getX() < 500 && e1.getX() - e2.getX() < 500) {
                if (CodecMaskLayout.this.onCodecMaskLayoutListener != null) {
                    CodecMaskLayout.this.onCodecMaskLayoutListener.onFling(Direction.UP);
                }
            } else if (e1.getX() - e2.getX() > 300 && e2.getY() - e1.getY() < 200 && e1.getY() - e2.getY() < 200) {
                if (CodecMaskLayout.this.onCodecMaskLayoutListener != null) {
                    CodecMaskLayout.this.onCodecMaskLayoutListener.onFling(Direction.LEFT);
                }
            } else if (e2.getX() - e1.getX() > 300 && e2.getY() - e1.getY() < 200 && e1.getY() - e2.getY() < 200) {
                if (CodecMaskLayout.this.onCodecMaskLayoutListener != null) {
                    CodecMaskLayout.this.onCodecMaskLayoutListener.onFling(Direction.RIGHT);
                }
            } else if (!isRatioChangedGesture) {
                // Any other fling is reported as a single tap at the midpoint of its start and
                // end, unless a second finger touched during this gesture.
                IxtetoLog.d("CodecMaskLayout:onFling");
                CodecMaskTapPoint tapPoint = new CodecMaskTapPoint();
                tapPoint.screen_x = Math.abs(e2.getRawX() + e1.getRawX()) / 2;
                tapPoint.screen_y = Math.abs(e2.getRawY() + e1.getRawY()) / 2;
                tapPoint.container_x = Math.abs(e2.getX() + e1.getX()) / 2;
                tapPoint.container_y = Math.abs(e2.getY() + e1.getY()) / 2;
                onSingleUp(tapPoint);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Unlike single taps, double taps are not gated by the zoom flags.
            CodecMaskTapPoint tapPoint = new CodecMaskTapPoint();
            tapPoint.screen_x = e.getRawX();
            tapPoint.screen_y = e.getRawY();
            tapPoint.container_x = e.getX();
            tapPoint.container_y = e.getY();
            onDoubleUp(tapPoint);
            return true;
        }
    });

    @SuppressLint("ClickableViewAccessibility")
    private void initGestures(){

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Every touch passes through here first; the detector sees it only at the end, and
                // only when a single pointer is down.
                switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // A new touch sequence clears the multi-finger mark and stores the down
                    // position.
                    isRatioChangedGesture = false;
                    mX = event.getX();
                    mY = event.getY();
                    break;
                }
                case MotionEvent.ACTION_UP:
                     // Lifting the last finger always sends onLongPressCancel, whether or not a
                     // long press started, so the listener must accept a cancel without a start.
                     isOnLongPressState = false;
                    if (onCodecMaskLayoutListener != null) {
                        onCodecMaskLayoutListener.onLongPressCancel(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    // getPointerCount still counts the finger being lifted, so 2 means two fingers
                    // are becoming one; this ends the zoom and reports the last step. Lifting one
                    // of three fingers sends nothing.
                    if (!isOnLongPressState && event.getPointerCount() == 2) {
                        mStartDistance = 0;
                        flagZoomFactor = false;
                        if (onCodecMaskLayoutListener != null) {
                            onCodecMaskLayoutListener.onTwoPointerMotionEvent(EventType.END, ratio);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Marked even during a long press, so this sequence can no longer produce a
                    // single tap.
                    isRatioChangedGesture = true;
                     if (!isOnLongPressState) {
                        ratio = 0;
                        // Only the second finger starts a zoom, reporting START with ratio 0; a
                        // third finger resets ratio but sends nothing.
                        if (event.getPointerCount() == 2) {
                            flagZoomFactor = true;
                            mStartDistance = distanceBetweenFingers(event);
                              if (onCodecMaskLayoutListener != null) {
                                onCodecMaskLayoutListener.onTwoPointerMotionEvent(EventType.START, ratio);
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // During a long press, moves are forwarded unchanged and the pinch math is
                    // skipped.
                    if (isOnLongPressState) {
                       if (onCodecMaskLayoutListener != null) {
                            onCodecMaskLayoutListener.onLongPressMove(event);
                        }
                    } else {
                        if (event.getPointerCount() == 2) {
                            //缩放逻辑
                            double newDistance = distanceBetweenFingers(event);
                            double dDistance = newDistance - mStartDistance;
                            // Spreading counts one step per 100 pixels and pinching one per 60,
                            // with the cast and integer division truncating toward zero. Going
                            // from 200 to 450 is +250 and step 2, going from 200 to 80 is -120 and
                            // step -2, and +50 is step 0.
                            int rate = dDistance > 0 ? 100 : 60;

                            int zoomPtionFactor = (int) dDistance / rate;
                            IxtetoLog.d("digitalZoom", "move");
                            // ZOOM is sent only when the step differs from the last one sent, and
                            // the assignment records the new step.
                            if (onCodecMaskLayoutListener != null && ratio != (zoomPtionFactor * 1f)) {
                                onCodecMaskLayoutListener.onTwoPointerMotionEvent(EventType.ZOOM, ratio = (zoomPtionFactor * 1f));
                                IxtetoLog.d("digitalZoom", "move listener");
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
                }
                // Events with two or more pointers never reach the detector. Returning true
                // consumes every touch, so this view keeps receiving the whole sequence.
                if (event.getPointerCount() == 1) {
                    mGestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
    }


    /**
     * 计算两点触控之间的距离。
     *
     * @param e 手势事件
     * @return 两指间距离
     */
    private double distanceBetweenFingers(MotionEvent e) {
        // Reads pointer indices 0 and 1, so it needs at least two pointers; fingers 3 and 4 pixels
        // apart on the two axes give 5.
        float x = Math.abs(e.getX(0) - e.getX(1));
        float y = Math.abs(e.getY(0) - e.getY(1));
        return Math.sqrt(x * x + y * y);
    }


    /**
     * OnSingleUp.
     */
    private void onSingleUp(CodecMaskTapPoint tapPoint) {
        if(onCodecMaskLayoutListener != null){
            onCodecMaskLayoutListener.onSingleTapUp(tapPoint);
        }
    }

    /**
     * onDoubleUp.
     */
    private void onDoubleUp(CodecMaskTapPoint tapPoint) {
        if(onCodecMaskLayoutListener != null){
            onCodecMaskLayoutListener.onDoubleTap(tapPoint);
        }
    }
}
