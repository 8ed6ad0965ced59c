/*
 * Seek-bar picker for a whole value between min and max, where progress runs from 0 to max minus
 * min and the value is min plus progress. User drags update the value label live. On release the
 * value is sent to the listener. setProcess applies outside values only when no touch is active
 * and one second has passed since the last release. touchSeq keeps a reset left over from an
 * earlier touch from clearing the flag during a newer one.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;

/**
 * 环绕速度选择器
 */
public class OrbitParamSpeedView extends ConstraintLayout {

    @BindView(R.id.id_seekbar_start_tv)
    TextView startTv;
    @BindView(R.id.id_seekbar_end_tv)
    TextView endTv;
    @BindView(R.id.id_seekbar_value_tv)
    TextView valueTv;
    @BindView(R.id.id_seekbar)
    SeekBar seekBar;
    @BindView(R.id.id_parent_layout)
    View parentLayout;

    /**
     * Defaults give a 0 to 100 range shown in "m" until setRange and setUnit are called.
     */
    private int max = 100;
    private int min = 0;
    private String unit = "m";
    // 当前的进度
    private int curProcess;
    /**
     * Set on touch start and on user progress changes; while set, setProcess is ignored.
     */
    private boolean isUserTouch = false;
    // Incremented on each touch start so an older delayed reset is skipped
    private int touchSeq = 0;
    private OnProcessChangeListener listener;

    public OrbitParamSpeedView(Context context) {
        this(context, null);
    }

    public OrbitParamSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrbitParamSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_orbit_param_speed, this));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user changes are handled, so setProgress calls from setProcess do not
                // rewrite curProcess or the label.
                if (fromUser) {
                    isUserTouch = true;
                    if (curProcess > max) {
                        valueTv.setText(curProcess + unit);
                    } else {
                        valueTv.setText((min + progress) + unit);
                    }
                    // For example, with min 2 a progress of 5 stores 7.
                    curProcess = min + progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A new sequence number invalidates the delayed reset posted by any earlier
                // release.
                touchSeq++;
                isUserTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The label refresh and the callback both run only when a listener is set.
                if (listener != null) {
                    valueTv.setText(curProcess + unit);
                    listener.onProcess(curProcess);
                }
                // The reset clears the flag 1000 ms later only if no new touch has started in
                // between.
                final int seq = touchSeq;
                ThreadUtils.postDelayedOnUiThread(() -> {
                    if (seq == touchSeq) {
                        isUserTouch = false;
                    }
                }, 1000);
            }
        });

        // curProcess is still 0 here, so the bar starts at progress 0.
        seekBar.setProgress(curProcess);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * 设置范围
     */
    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;
        // The bar gets one step per whole value; for example a range of 1 to 15 gives a max
        // progress of 14.
        seekBar.setMax(max - min);

        startTv.setText("" + min);
        endTv.setText("" + max);
    }

    /**
     * 非用户操作下可设置进度
     */
    public void setProcess(int process) {
        if (isUserTouch) {
            return;
        }
        this.curProcess = process;
        valueTv.setText(curProcess + unit);
        // Progress is the value minus min. ProgressBar clamps it into 0 to max, while the label
        // shows the raw value.
        seekBar.setProgress( process - min);
    }

    /**
     * 设置单位
     */
    public void setUnit(String unit) {
        // Only label updates made after this call use the new unit.
        this.unit = unit;
    }

    /**
     * 是否是用户操作
     */
    public boolean isFromUser() {
        return isUserTouch;
    }


    public interface OnProcessChangeListener {
        void onProcess(int process);
    }

    public void setOnProcessChangeListener(OnProcessChangeListener listener) {
        this.listener = listener;
    }

}
