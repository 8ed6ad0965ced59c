/*
 * setMax and setProgress subtract mMinValue before handing values to the zero-based
 * AppCompatSeekBar, and each callback adds it back. setMax reads the current minimum, so
 * setMinValue must be called before setMax or setMaxValue; changing the minimum later leaves the
 * base range as it was. Callers receive progress events only after
 * setOnSupportMinSeekBarChangeListener, which registers this view as the base bar's own listener.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar that supports a min value. Values passed to setProgress() and
 * reported to the OnSupportMinSeekBarChangeListener are offset by the min
 * value, so they lie between MinValue and MaxValue.
 */
public class SupportMinSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    /**
     * mMinValue is the offset subtracted in setMax and setProgress and added in every callback.
     */
    private int mMinValue = 10;
    private int mMaxValue = 20;
    private OnSupportMinSeekBarChangeListener mOnSeekBarChangeListener;

    public SupportMinSeekBar(Context context) {
        this(context, null);
    }

    public SupportMinSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupportMinSeekBar(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        //super(SeekBar).setMax only defines seekbar's range,
        //so must minus mMinValue
        super.setMax(maxValue - mMinValue);
        mMaxValue = maxValue;
    }

    /**
     * Example with a minimum of 10: setMax(20) gives the base bar a max of 10, and setProgress(15)
     * stores 5, which is reported back as 15. The base bar clamps, so setProgress(5) stores 0 and
     * is reported as 10.
     */
    @Override
    public synchronized void setMax(int max) {
        mMaxValue = max;
        super.setMax(max - mMinValue);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress - mMinValue);
    }

    public void setOnSupportMinSeekBarChangeListener(OnSupportMinSeekBarChangeListener l) {
        // Registers this object with the base SeekBar so its raw callbacks can be shifted; a later
        // direct call to setOnSeekBarChangeListener would replace it and stop the shifted
        // callbacks.
        setOnSeekBarChangeListener(this);
        mOnSeekBarChangeListener = l;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mOnSeekBarChangeListener != null) {
            // The original SeekBar is passed on, so a listener that calls seekBar.getProgress()
            // itself gets the raw, unshifted value.
            mOnSeekBarChangeListener.onProgressChanged(
                    seekBar, progress + mMinValue, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mOnSeekBarChangeListener != null) {
            // Calls the two-argument overload with the shifted progress; the listener's
            // one-argument onStartTrackingTouch is never called from here.
            mOnSeekBarChangeListener.onStartTrackingTouch(seekBar, seekBar.getProgress() + mMinValue);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(seekBar, seekBar.getProgress() + mMinValue);
        }
    }

    public interface OnSupportMinSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {

        void onStartTrackingTouch(SeekBar seekBar, int progress);

        void onStopTrackingTouch(SeekBar seekBar, int progress);
    }

    /**
     * Implements all five callbacks as no-ops, so callers override only the ones they need.
     */
    public static class OnSupportMinSeekBarChangeListenerAdapter implements OnSupportMinSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar, int progress) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar, int progress) {

        }
    }

}
