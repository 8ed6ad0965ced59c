/*
 * Presents one adjustable speed setting as a title, min/max labels, a unit label, an editable
 * value and a seek bar. Callers pass limits and values in m/s, and setRange and setProcess turn
 * them into display-unit integers with TransformUtils. Those integers map onto a zero-based seek
 * bar that is offset by the lower limit. When a drag ends, the chosen value is converted back to
 * m/s and handed to the registered listener.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.TransformUtils;

public class TripodSettingItemView extends LinearLayout {

    @BindView(R.id.tv_item_switcher_expand_title)
    TextView titleTv;
    @BindView(R.id.limit_min_tv)
    TextView minTv;
    @BindView(R.id.limit_max_tv)
    TextView maxTv;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.distance_cur_value_et)
    EditText valueEdt;
    @BindView(R.id.id_speed_sb)
    SeekBar seekBar;

    /**
     * Limits as given in m/s, kept so refresh can convert them again.
     */
    private int max, min;
    /**
     * Limits and current value in display units; the seek bar's progress is always curProcess
     * minus minProcess.
     */
    private int maxProcess, minProcess, curProcess;

    private OnProcssChangeListener listener;

    public TripodSettingItemView(Context context) {
        this(context, null);
    }

    public TripodSettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripodSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.item_tripod_setting, this);
        ButterKnife.bind(this, view);
        initUi();
    }

    private void initUi() {
        unitTv.setText(TransformUtils.getSpeedUnitStrEn());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is zero-based, so the lower limit is added back: with minProcess 2 and
                // progress 5 the value shown is 7. fromUser is not checked, so programmatic
                // setProgress calls also rewrite the text.
                curProcess = minProcess + progress;
                valueEdt.setText(String.valueOf(curProcess));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports only when a touch drag ends, not on each step, and converts the display
                // value back to m/s for the listener.
                if (listener != null) {
                	listener.processChange((float) TransformUtils.getSpeedmps(curProcess));
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * @param min the m/s value
     * @param max the m/s value
     */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // The seek bar max is the span in display units; for example, limits that convert to 2 and
        // 20 give a bar running from 0 to 18.
        minProcess = TransformUtils.getSpeedInt(min);
        maxProcess = TransformUtils.getSpeedInt(max);
        minTv.setText(String.valueOf(minProcess));
        maxTv.setText(String.valueOf(maxProcess));
        seekBar.setMax(maxProcess - minProcess);
    }

    /**
     * @param value the m/s value
     */
    public void setProcess(float value) {
        // Relies on setRange having set minProcess first; before that minProcess is 0 and progress
        // equals the converted value.
        curProcess = TransformUtils.getSpeedInt(value);
        seekBar.setProgress(curProcess - minProcess);
        valueEdt.setText(String.valueOf(curProcess));
    }

    public void refresh(float value) {
        // Rebuilds the labels, bar and unit text from the stored m/s limits with TransformUtils'
        // current conversion.
        setRange(min, max);
        setProcess(value);
        unitTv.setText(TransformUtils.getSpeedUnitStrEn());
    }

    public void setOnProcssChangeListener(OnProcssChangeListener listener) {
        this.listener = listener;
    }

    public interface OnProcssChangeListener {
        /**
         * @param process the m/s value
         */
        void processChange(float process);
    }
}
