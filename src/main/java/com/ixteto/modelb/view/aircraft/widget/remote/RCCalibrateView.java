/*
 * Runs a remote-controller calibration screen made of a wheel indicator, two stick indicators, a
 * start/done button and a tips line, inflated from one layout and sized in proportion to this
 * view's height. Outside code feeds wheel and stick positions in the range -100 to 100 through the
 * three postInvalidate methods. Those methods limit how fast each value may grow, sort stick
 * positions into centre, axis or diagonal zones, and redraw the matching child view. While the
 * button shows the done text set by startCalibrate, reaching each of 21 extreme or centre
 * positions sets a flag in a static map shared by every instance; once all flags are true, the
 * button is re-enabled on the main thread. completeCalibrate and resetAll put the button back in
 * its start state and clear the flags, while a button click is only passed on to the registered
 * listener.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.HashMap;

public class RCCalibrateView extends RelativeLayout {

    private StickWheelCalibrateView stick_wheel;

    private StickCalibrateView left_stick;
    private StickCalibrateView right_stick;

    /**
     * Its text doubles as the calibration state: the postInvalidate methods record flags only
     * while it reads the rc_stick_calibrate_done string.
     */
    private TextView btn_calibrate;

    private IxtetoTextView tv_calibration_tips;

    /**
     * Dead-zone size on each stick axis. A magnitude counts as deflected only when strictly above
     * 7 and as quiet only when strictly below 7, so a magnitude of exactly 7 fits neither test.
     */
    public static final int OFFSET  = 7;
    /**
     * Largest gap between |x| and |y| still treated as a diagonal. For example x=90, y=40 has a
     * gap of 50 and is diagonal, while x=90, y=20 has a gap of 70, matches no zone and is
     * discarded as invalid.
     */
    public static final int MAXVALUE  = 50;

    /*Wheel*/
    private final String WHEEL_ZERO = "WHEEL_ZERO";
    private final String WHEEL_LEFT = "WHEEL_LEFT";
    private final String WHEEL_RIGHT = "WHEEL_RIGHT";

    /*Left stick*/
    private final String LEFT_STICK_ZERO = "LEFT_STICK_ZERO";
    private final String LEFT_STICK_LEFT = "LEFT_STICK_LEFT";
    private final String LEFT_STICK_LEFT_UP = "LEFT_STICK_LEFT_UP";
    private final String LEFT_STICK_RIGHT = "LEFT_STICK_RIGHT";
    private final String LEFT_STICK_RIGHT_UP = "LEFT_STICK_RIGHT_UP";
    private final String LEFT_STICK_UP = "LEFT_STICK_UP";
    private final String LEFT_STICK_LEFT_DOWN = "LEFT_STICK_LEFT_DOWN";
    private final String LEFT_STICK_DOWN = "LEFT_STICK_DOWN";
    private final String LEFT_STICK_RIGHT_DOWN = "LEFT_STICK_RIGHT_DOWN";
    /*Right Stick*/
    private final String RIGHT_STICK_ZERO = "RIGHT_STICK_ZERO";
    private final String RIGHT_STICK_LEFT = "RIGHT_STICK_LEFT";
    private final String RIGHT_STICK_LEFT_UP = "RIGHT_STICK_LEFT_UP";
    private final String RIGHT_STICK_RIGHT = "RIGHT_STICK_RIGHT";
    private final String RIGHT_STICK_RIGHT_UP = "RIGHT_STICK_RIGHT_UP";
    private final String RIGHT_STICK_UP = "RIGHT_STICK_UP";
    private final String RIGHT_STICK_LEFT_DOWN = "RIGHT_STICK_LEFT_DOWN";
    private final String RIGHT_STICK_DOWN = "RIGHT_STICK_DOWN";
    private final String RIGHT_STICK_RIGHT_DOWN = "RIGHT_STICK_RIGHT_DOWN";

    /**
     * Static, so every instance of this view shares one set of flags, and a reset from any
     * instance clears them for all; the capacity argument is the key count, 21. Every key must be
     * present, because the lookups call equals on the returned value and a missing key would throw
     * a NullPointerException.
     */
    public static HashMap<String, Boolean> mCalibrateResultMaps = new HashMap<>(21);

    private OnRCCalibrateViewListener onRCCalibrateViewListener;

    /**
     * Last accepted wheel value after step limiting; the next call measures its growth against
     * this value.
     */
    private int wheelProgress = 0;

    /**
     * Last accepted left-stick values per axis, reset to 0 when an input falls in no zone.
     */
    private int leftStickXProgress = 0;
    private int leftStickYProgress = 0;

    /**
     * Right-stick counterpart of the two fields above, used the same way.
     */
    private int rightStickXProgress = 0;
    private int rightStickYProgress = 0;



    public RCCalibrateView(Context context) {
        super(context);
        init(context);
    }

    public RCCalibrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCCalibrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnRCCalibrateViewListener(OnRCCalibrateViewListener onRCCalibrateViewListener){
        this.onRCCalibrateViewListener = onRCCalibrateViewListener;
    }

    /**
     * Resizes children from this view's height using integer arithmetic: for a height of 1000, the
     * button gets 100, the wheel 150 and each stick a 600 by 600 square. The casts require these
     * children's layout params to be ConstraintLayout.LayoutParams, or they throw
     * ClassCastException.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) btn_calibrate.getLayoutParams();
        layoutParams.height = getHeight()/10;
        btn_calibrate.setLayoutParams(layoutParams);

        layoutParams = (ConstraintLayout.LayoutParams) stick_wheel.getLayoutParams();
        layoutParams.height = getHeight() *3/20;
        stick_wheel.setLayoutParams(layoutParams);

        layoutParams = (ConstraintLayout.LayoutParams) left_stick.getLayoutParams();
        // Width copies height, so the stick area stays square whatever the width of this view.
        layoutParams.height = getHeight() *3/5;
        layoutParams.width = layoutParams.height;
        left_stick.setLayoutParams(layoutParams);

        layoutParams = (ConstraintLayout.LayoutParams) right_stick.getLayoutParams();
        layoutParams.height = getHeight() *3/5;
        layoutParams.width = layoutParams.height;
        right_stick.setLayoutParams(layoutParams);
    }

    /**
     * Inflates the layout into this view and looks up the five children that every other method
     * uses, so it has to run before any of them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_rc_calibrate, this, true);

        stick_wheel = (StickWheelCalibrateView)findViewById(R.id.stick_wheel);
        left_stick = (StickCalibrateView)findViewById(R.id.left_stick);
        right_stick = (StickCalibrateView)findViewById(R.id.right_stick);
        btn_calibrate = (TextView)findViewById(R.id.btn_calibrate);
        tv_calibration_tips = (IxtetoTextView)findViewById(R.id.tv_calibration_tips);

        // The button only reports clicks; starting and finishing a calibration depend on callers
        // of startCalibrate and completeCalibrate.
        btn_calibrate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onRCCalibrateViewListener !=null){
                    onRCCalibrateViewListener.onCalibrateClick();
                }
            }
        });

        // Fills the shared map so the get(...).equals lookups find every key even before
        // startCalibrate runs.
        resetCalibrateResultMaps();

        if(onRCCalibrateViewListener !=null){
            onRCCalibrateViewListener.onCalibrateClick();
        }
    }

    /**
     * Enters the calibrating state: the done text set here is what the postInvalidate methods
     * compare against, so flags are recorded only after this call. The button stays disabled until
     * checkCalibrateStatus sees every flag set.
     */
    public void startCalibrate(){
        btn_calibrate.setEnabled(false);

        btn_calibrate.setText(R.string.rc_stick_calibrate_done);
        // ANDing with white leaves 0x36000000, which is black at a low alpha, so the disabled text
        // is drawn dimmed.
        btn_calibrate.setTextColor(0xffffffff & 0x36000000);
        btn_calibrate.setBackgroundResource(R.drawable.shape_stick_calibrate_to_unable);

        tv_calibration_tips.setText(R.string.rc_stick_calibrating_tips);

        // Clears flags from any earlier run, so every position has to be reached again.
        resetCalibrateResultMaps();
    }

    /**
     * Leaves the calibrating state: once the text is back to the start string, incoming positions
     * still redraw but no longer set flags.
     */
    public void completeCalibrate(){
        btn_calibrate.setEnabled(true);

        btn_calibrate.setText(R.string.rc_stick_calibrate_start);
        btn_calibrate.setTextColor(0xffffffff);
        btn_calibrate.setBackgroundResource(R.drawable.shape_stick_calibrate_to_enable);

        tv_calibration_tips.setText(R.string.rc_stick_calibrate_tips);

        resetCalibrateResultMaps();
    }

    /**
     * Does the same button and tips reset as completeCalibrate, and also calls resetProgress on
     * the three indicator views.
     */
    public void resetAll(){
        resetCalibrateResultMaps();

        btn_calibrate.setEnabled(true);

        btn_calibrate.setText(R.string.rc_stick_calibrate_start);
        btn_calibrate.setTextColor(0xffffffff);
        btn_calibrate.setBackgroundResource(R.drawable.shape_stick_calibrate_to_enable);

        tv_calibration_tips.setText(R.string.rc_stick_calibrate_tips);

        stick_wheel.resetProgress();
        left_stick.resetProgress();
        right_stick.resetProgress();
    }

    /**
     * Rebuilds the map with all 21 keys set to false; the clear and puts run under the same lock
     * that the postInvalidate methods of this instance take.
     */
    private void resetCalibrateResultMaps(){
        synchronized (this) {
            mCalibrateResultMaps.clear();

            mCalibrateResultMaps.put(WHEEL_ZERO, false);
            mCalibrateResultMaps.put(WHEEL_LEFT, false);
            mCalibrateResultMaps.put(WHEEL_RIGHT, false);

            mCalibrateResultMaps.put(LEFT_STICK_ZERO, false);
            mCalibrateResultMaps.put(LEFT_STICK_LEFT, false);
            mCalibrateResultMaps.put(LEFT_STICK_LEFT_UP, false);
            mCalibrateResultMaps.put(LEFT_STICK_LEFT_DOWN, false);
            mCalibrateResultMaps.put(LEFT_STICK_RIGHT, false);
            mCalibrateResultMaps.put(LEFT_STICK_RIGHT_UP, false);
            mCalibrateResultMaps.put(LEFT_STICK_RIGHT_DOWN, false);
            mCalibrateResultMaps.put(LEFT_STICK_DOWN, false);
            mCalibrateResultMaps.put(LEFT_STICK_UP, false);

            mCalibrateResultMaps.put(RIGHT_STICK_ZERO, false);
            mCalibrateResultMaps.put(RIGHT_STICK_LEFT, false);
            mCalibrateResultMaps.put(RIGHT_STICK_LEFT_UP, false);
            mCalibrateResultMaps.put(RIGHT_STICK_LEFT_DOWN, false);
            mCalibrateResultMaps.put(RIGHT_STICK_RIGHT, false);
            mCalibrateResultMaps.put(RIGHT_STICK_RIGHT_UP, false);
            mCalibrateResultMaps.put(RIGHT_STICK_RIGHT_DOWN, false);
            mCalibrateResultMaps.put(RIGHT_STICK_DOWN, false);
            mCalibrateResultMaps.put(RIGHT_STICK_UP, false);
        }
    }

    /**
     *
     * @param progress -100~100, 0 means the wheel is at its zero position,
     *  positive values for the right side, negative values for the left side
     */
    public void postInvalidateForWheel(int progress) {
        // Limits growth: if the magnitude rises more than 10 above the last accepted value, the
        // value moves only 10 further in the new direction, starting from 0 if the side changed.
        // Holding input at 100 from a stored 0 gives 10, 20 and so on, reaching 100 on the tenth
        // call; a stored -50 with input 70 gives 10. Moves toward the centre are never limited, so
        // 100 followed by 0 gives 0.
        synchronized (this){
            int temp = Math.abs(progress) - Math.abs(wheelProgress);
            if( temp > 10){
                if(progress > 0){
                    if(wheelProgress < 0){
                        wheelProgress = 0;
                    }
                    progress = wheelProgress + 10;
                }else{
                    if( wheelProgress> 0){
                        wheelProgress = 0;
                    }
                    progress = wheelProgress - 10;
                }
            }

            // Stores the limited value, which is also the value drawn and compared with -100, 0
            // and 100 below.
            wheelProgress = progress;

            // Flags are recorded only while the button shows the done text set by startCalibrate.
            if ( btn_calibrate.getText().toString().equals(ResourcesUtils.getString(R.string.rc_stick_calibrate_done))) {
                // While calibrating, once a side is flagged these returns leave before the redraw
                // at the end, so the wheel indicator is not redrawn while the value stays on that
                // side.
                if( mCalibrateResultMaps.get(WHEEL_ZERO).equals(true) && progress == 0){
                    return;
                }
                if( mCalibrateResultMaps.get(WHEEL_RIGHT).equals(true) && progress > 0){
                    return;
                }
                if( mCalibrateResultMaps.get(WHEEL_LEFT).equals(true) && progress < 0){
                    return;
                }
                // Only the exact end or centre values set a flag; any value in between only
                // reaches the redraw.
                switch ( progress){
                    case -100:
                        mCalibrateResultMaps.put(WHEEL_LEFT, true);
                        checkCalibrateStatus();
                        break;
                    case 0:
                        mCalibrateResultMaps.put(WHEEL_ZERO, true);
                        checkCalibrateStatus();
                        break;
                    case 100:
                        mCalibrateResultMaps.put(WHEEL_RIGHT, true);
                        checkCalibrateStatus();
                        break;
                    default:
                        break;
                }
            }
        }

        // Called outside the lock with the limited value, unless one of the returns above fired
        // first.
        stick_wheel.postInvalidate(progress);
    }

    /**
     * @param progressX -100~100, 0 means the stick is at its zero position horizontally
     * @param progressY -100~100, 0 means the stick is at its zero position vertically
     */
    public void postInvalidateForLeftStick(int progressX, int progressY) {

        // Sorts the raw input into one zone. It is diagonal when both axes exceed OFFSET and their
        // magnitudes differ by at most MAXVALUE, horizontal or vertical when one axis exceeds
        // OFFSET and the other is below it, centre only at exactly 0,0, and invalid otherwise.
        // Each zone applies the wheel's 10-step growth limit per axis. Negative x maps to the LEFT
        // keys and positive y to the UP keys.
        synchronized (this){
            if( Math.abs(progressX) > OFFSET && Math.abs(progressY) > OFFSET && Math.abs(Math.abs(progressY)-Math.abs(progressX))<=MAXVALUE ){

                // Both axes are limited independently against their last accepted values. The zone
                // was chosen from the raw input, so the limited pair is not tested again; for
                // example, stored (20,20) with input (90,90) gives (30,30).
                int tempX = Math.abs(progressX) - Math.abs(leftStickXProgress) ;
                int tempY = Math.abs(progressY) - Math.abs(leftStickYProgress) ;

                if( tempX > 10){
                    if(progressX > 0){
                        if(leftStickXProgress < 0){
                            leftStickXProgress = 0;
                        }
                        progressX = leftStickXProgress + 10;
                    }else{
                        if( leftStickXProgress> 0){
                            leftStickXProgress = 0;
                        }
                        progressX = leftStickXProgress - 10;
                    }
                }

                if( tempY > 10){
                    if(progressY > 0){
                        if(leftStickYProgress < 0){
                            leftStickYProgress = 0;
                        }
                        progressY = leftStickYProgress + 10;
                    }else{
                        if( leftStickYProgress> 0){
                            leftStickYProgress = 0;
                        }
                        progressY = leftStickYProgress - 10;
                    }
                }

                leftStickXProgress = progressX;
                leftStickYProgress = progressY;

                if ( btn_calibrate.getText().toString().equals(ResourcesUtils.getString(R.string.rc_stick_calibrate_done))) {
                    // A quadrant that is already flagged returns here, which also skips the redraw
                    // at the end.
                    if( mCalibrateResultMaps.get(LEFT_STICK_LEFT_UP).equals(true) && progressX < 0 && progressY>0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(LEFT_STICK_LEFT_DOWN).equals(true) && progressX < 0 && progressY<0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(LEFT_STICK_RIGHT_UP).equals(true) && progressX > 0 && progressY>0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(LEFT_STICK_RIGHT_DOWN).equals(true) && progressX > 0 && progressY<0){
                        return;
                    }


                    // A corner is flagged only when both magnitudes are exactly 100. Because of
                    // the step limit, repeated corner input from (0,0) passes through (10,10),
                    // (20,20) and so on before reaching (100,100).
                    if( Math.abs(progressX) ==100 && Math.abs(progressY) == 100){
                        if( progressX < 0 && progressY >0) {
                            mCalibrateResultMaps.put(LEFT_STICK_LEFT_UP, true);
                            checkCalibrateStatus();
                        } else if(progressX < 0 && progressY < 0){
                            mCalibrateResultMaps.put(LEFT_STICK_LEFT_DOWN, true);
                            checkCalibrateStatus();
                        } else if(progressX > 0 && progressY > 0){
                            mCalibrateResultMaps.put(LEFT_STICK_RIGHT_UP, true);
                            checkCalibrateStatus();
                        } else if(progressX > 0 && progressY <0){
                            mCalibrateResultMaps.put(LEFT_STICK_RIGHT_DOWN, true);
                            checkCalibrateStatus();
                        }
                    }
                }

            }else if((Math.abs(progressX) > OFFSET) && (Math.abs(progressY) < OFFSET)) {

                // Only x is limited here; y is already under OFFSET and is stored as given.
                int tempX = Math.abs(progressX) - Math.abs(leftStickXProgress) ;

                if( tempX > 10){
                    if(progressX > 0){
                        if(leftStickXProgress < 0){
                            leftStickXProgress = 0;
                        }
                        progressX = leftStickXProgress + 10;
                    }else{
                        if( leftStickXProgress> 0){
                            leftStickXProgress = 0;
                        }
                        progressX = leftStickXProgress - 10;
                    }
                }

                leftStickXProgress = progressX;
                leftStickYProgress = progressY;

                if ( btn_calibrate.getText().toString().equals(ResourcesUtils.getString(R.string.rc_stick_calibrate_done))) {
                    // In this zone, x after limiting has a magnitude of at least 8 and |y| is at
                    // most 6, so the |x| > |y| test always holds; only the flag and the sign of x
                    // decide the return.
                    if( mCalibrateResultMaps.get(LEFT_STICK_LEFT).equals(true) && (Math.abs(progressX)-Math.abs(progressY))>0 && progressX < 0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(LEFT_STICK_RIGHT).equals(true) && (Math.abs(progressX)-Math.abs(progressY))>0 && progressX > 0){
                        return;
                    }

                    // Left and right are flagged only at exactly -100 and 100.
                    if( progressX == -100 ){
                        mCalibrateResultMaps.put(LEFT_STICK_LEFT, true);
                        checkCalibrateStatus();
                    }else if(progressX ==100) {
                        mCalibrateResultMaps.put(LEFT_STICK_RIGHT, true);
                        checkCalibrateStatus();
                    }
                }

            }else if((Math.abs(progressX) < OFFSET) && (Math.abs(progressY) > OFFSET)){

                // Mirrors the horizontal zone with the axes swapped: only y is limited, and x is
                // stored as given.
                int tempY = Math.abs(progressY) - Math.abs(leftStickYProgress);

                if( tempY > 10){
                    if(progressY > 0){
                        if(leftStickYProgress < 0){
                            leftStickYProgress = 0;
                        }
                        progressY = leftStickYProgress + 10;
                    }else{
                        if( leftStickYProgress> 0){
                            leftStickYProgress = 0;
                        }
                        progressY = leftStickYProgress - 10;
                    }
                }


                leftStickXProgress = progressX;
                leftStickYProgress = progressY;

                if ( btn_calibrate.getText().toString().equals(ResourcesUtils.getString(R.string.rc_stick_calibrate_done))) {
                    if( mCalibrateResultMaps.get(LEFT_STICK_UP).equals(true) && (Math.abs(progressY)-Math.abs(progressX))>0 && progressY > 0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(LEFT_STICK_DOWN).equals(true) && (Math.abs(progressY)-Math.abs(progressX))>0 && progressY < 0){
                        return;
                    }

                    // A y of exactly -100 flags DOWN and exactly 100 flags UP.
                    if( progressY == -100 ){
                        mCalibrateResultMaps.put(LEFT_STICK_DOWN, true);
                        checkCalibrateStatus();
                    }else if(progressY ==100) {
                        mCalibrateResultMaps.put(LEFT_STICK_UP, true);
                        checkCalibrateStatus();
                    }
                }
            }else if((progressX==0)&&(progressY==0)){ // 置0时，如果进行方向检测，在此判断

                // Only the exact pair 0,0 lands here, and stored values drop straight to 0 with no
                // step limit. A centre that is already flagged returns before the redraw, as in
                // the other zones.
                leftStickXProgress = progressX;
                leftStickYProgress = progressY;

                if ( btn_calibrate.getText().toString().equals(ResourcesUtils.getString(R.string.rc_stick_calibrate_done))) {
                    if( mCalibrateResultMaps.get(LEFT_STICK_ZERO).equals(true)){
                        return;
                    }
                    mCalibrateResultMaps.put(LEFT_STICK_ZERO, true);
                    checkCalibrateStatus();
                }

            }else {
                /*Invalid data*/

                leftStickXProgress = 0;
                // Inputs in no zone, such as (3,2), (7,50) or (90,20), reset the stored values to
                // 0 and return without calling the redraw. The next valid input then grows from 0
                // again, so (100,0) becomes (10,0).
                leftStickYProgress = 0;

                return;
            }
        }

        // Passes 0 as the third argument, where the right-stick method passes 1.
        left_stick.postInvalidate(progressX, progressY, 0);
    }

    /**
     * Uses the same zone sorting, step limiting and flagging as postInvalidateForLeftStick, but
     * with the right-stick fields and keys; keep the two methods in step when changing either one.
     */
    public void postInvalidateForRightStick(int progressX, int progressY) {

        synchronized (this){
            if( Math.abs(progressX) > OFFSET && Math.abs(progressY) > OFFSET && Math.abs(Math.abs(progressY)-Math.abs(progressX))<=MAXVALUE ){

                // Each axis is limited against the right stick's own stored values, independently
                // of the left stick.
                int tempX = Math.abs(progressX)-Math.abs(rightStickXProgress) ;
                int tempY =Math.abs(progressY) - Math.abs(rightStickYProgress) ;

                if( tempX > 10){
                    if(progressX > 0){
                        if(rightStickXProgress < 0){
                            rightStickXProgress = 0;
                        }
                        progressX = rightStickXProgress + 10;
                    }else{
                        if( rightStickXProgress> 0){
                            rightStickXProgress = 0;
                        }
                        progressX = rightStickXProgress - 10;
                    }
                }

                if( tempY > 10){
                    if(progressY > 0){
                        if(rightStickYProgress < 0){
                            rightStickYProgress = 0;
                        }
                        progressY = rightStickYProgress + 10;
                    }else{
                        if( rightStickYProgress> 0){
                            rightStickYProgress = 0;
                        }
                        progressY = rightStickYProgress - 10;
                    }
                }

                rightStickXProgress = progressX;
                rightStickYProgress = progressY;

                // The recording gate is the same: flags change only while the button shows the
                // done text.
                if ( btn_calibrate.getText().toString().equals(ResourcesUtils.getString(R.string.rc_stick_calibrate_done))) {
                    if( mCalibrateResultMaps.get(RIGHT_STICK_LEFT_UP).equals(true) && progressX < 0 && progressY>0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(RIGHT_STICK_LEFT_DOWN).equals(true) && progressX < 0 && progressY<0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(RIGHT_STICK_RIGHT_UP).equals(true) && progressX > 0 && progressY>0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(RIGHT_STICK_RIGHT_DOWN).equals(true) && progressX > 0 && progressY<0){
                        return;
                    }

                    // As on the left stick, a corner flag needs both magnitudes at exactly 100.
                    if( Math.abs(progressX) ==100 && Math.abs(progressY) == 100){
                        if( progressX < 0 && progressY >0) {
                            mCalibrateResultMaps.put(RIGHT_STICK_LEFT_UP, true);
                            checkCalibrateStatus();
                        } else if(progressX < 0 && progressY < 0){
                            mCalibrateResultMaps.put(RIGHT_STICK_LEFT_DOWN, true);
                            checkCalibrateStatus();
                        } else if(progressX > 0 && progressY > 0){
                            mCalibrateResultMaps.put(RIGHT_STICK_RIGHT_UP, true);
                            checkCalibrateStatus();
                        } else if(progressX > 0 && progressY <0){
                            mCalibrateResultMaps.put(RIGHT_STICK_RIGHT_DOWN, true);
                            checkCalibrateStatus();
                        }
                    }
                }

            }else if((Math.abs(progressX) > OFFSET) && (Math.abs(progressY) < OFFSET)) {

                // Only x is limited in the horizontal zone; y below OFFSET is kept as given.
                int tempX = Math.abs(progressX)-Math.abs(rightStickXProgress) ;

                if( tempX > 10){
                    if(progressX > 0){
                        if(rightStickXProgress < 0){
                            rightStickXProgress = 0;
                        }
                        progressX = rightStickXProgress + 10;
                    }else{
                        if( rightStickXProgress> 0){
                            rightStickXProgress = 0;
                        }
                        progressX = rightStickXProgress - 10;
                    }
                }

                rightStickXProgress = progressX;
                rightStickYProgress = progressY;

                if ( btn_calibrate.getText().toString().equals(ResourcesUtils.getString(R.string.rc_stick_calibrate_done))) {
                    if( mCalibrateResultMaps.get(RIGHT_STICK_LEFT).equals(true) && (Math.abs(progressX)-Math.abs(progressY))>0 && progressX < 0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(RIGHT_STICK_RIGHT).equals(true) && (Math.abs(progressX)-Math.abs(progressY))>0 && progressX > 0){
                        return;
                    }

                    if( progressX == -100 ){
                        mCalibrateResultMaps.put(RIGHT_STICK_LEFT, true);
                        checkCalibrateStatus();
                    }else if(progressX ==100) {
                        mCalibrateResultMaps.put(RIGHT_STICK_RIGHT, true);
                        checkCalibrateStatus();
                    }
                }

            }else if((Math.abs(progressX) < OFFSET) && (Math.abs(progressY) > OFFSET)){

                // Only y is limited in the vertical zone; x below OFFSET is kept as given.
                int tempY =Math.abs(progressY) - Math.abs(rightStickYProgress) ;

                if( tempY > 10){
                    if(progressY > 0){
                        if(rightStickYProgress < 0){
                            rightStickYProgress = 0;
                        }
                        progressY = rightStickYProgress + 10;
                    }else{
                        if( rightStickYProgress> 0){
                            rightStickYProgress = 0;
                        }
                        progressY = rightStickYProgress - 10;
                    }
                }

                rightStickXProgress = progressX;
                rightStickYProgress = progressY;

                if ( btn_calibrate.getText().toString().equals(ResourcesUtils.getString(R.string.rc_stick_calibrate_done))) {
                    if( mCalibrateResultMaps.get(RIGHT_STICK_UP).equals(true) && (Math.abs(progressY)-Math.abs(progressX))>0 && progressY > 0){
                        return;
                    }
                    if( mCalibrateResultMaps.get(RIGHT_STICK_DOWN).equals(true) && (Math.abs(progressY)-Math.abs(progressX))>0 && progressY < 0){
                        return;
                    }

                    // The mapping is the same as on the left: -100 flags DOWN and 100 flags UP.
                    if( progressY == -100 ){
                        mCalibrateResultMaps.put(RIGHT_STICK_DOWN, true);
                        checkCalibrateStatus();
                    }else if(progressY ==100) {
                        mCalibrateResultMaps.put(RIGHT_STICK_UP, true);
                        checkCalibrateStatus();
                    }
                }

            }
            else if((progressX==0)&&(progressY==0)){ // 置0时，如果进行方向检测，在此判断

                // Only the exact pair 0,0 lands here, and it sets stored values to 0 without a
                // step limit.
                rightStickXProgress = progressX;
                rightStickYProgress = progressY;

                if ( btn_calibrate.getText().toString().equals(ResourcesUtils.getString(R.string.rc_stick_calibrate_done))) {
                    if( mCalibrateResultMaps.get(RIGHT_STICK_ZERO).equals(true)){
                        return;
                    }
                    mCalibrateResultMaps.put(RIGHT_STICK_ZERO, true);
                    checkCalibrateStatus();
                }
            }else {
                /*Invalid data*/
                rightStickXProgress = 0;
                // Input in no zone clears the stored values and returns before the redraw, so
                // growth restarts from 0.
                rightStickYProgress = 0;
                return;
            }
        }

        // Redrawn with 1 as the third argument, against 0 for the left stick.
        right_stick.postInvalidate(progressX, progressY, 1);
    }

    /**
     * The only callback: a button click is passed on unchanged, with no check of whether a
     * calibration is running.
     */
    public interface OnRCCalibrateViewListener {
        void onCalibrateClick();
    }

    /**
     * Called after each new flag. It returns while any of the 21 flags is false, and also when the
     * button is already enabled, as it is once this method's task has run. Otherwise it posts the
     * re-enable to the main looper, so the view changes run on the main thread whatever thread fed
     * the positions.
     */
    private void checkCalibrateStatus() {

        for (String key : mCalibrateResultMaps.keySet()) {
            if (mCalibrateResultMaps.get(key).equals(false)) {
                return;
            }
        }

        if (btn_calibrate.isEnabled()) {
            return;
        }

        Handler main = new Handler(Looper.getMainLooper());
        Runnable task = new Runnable() {
            @Override
            public void run() {

                // The text stays the done string, so later positions are still checked against the
                // flags until completeCalibrate or resetAll changes it.
                btn_calibrate.setEnabled(true);
                btn_calibrate.setTextColor(0xffffffff);
                btn_calibrate.setBackgroundResource(R.drawable.shape_stick_calibrate_to_enable);

            }
        };
        main.post(task);

    }
}
