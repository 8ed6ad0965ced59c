/*
 * Pairs a SeekBar with title, start and end labels and a value field to pick an integer in a
 * settable range from min to max. The bar itself runs from 0 to max minus min, and each progress
 * change is shifted by min into curProcess and shown with the unit appended. The listener hears a
 * value only when a drag ends or a typed value is confirmed, not on setProcess calls. setUnit
 * should come before setRange, because the input filter is built with the unit held at that
 * moment.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class CommonSeekBarView extends LinearLayout {
    @BindView(R.id.id_seekbar_end_tv)
    IxtetoTextView endTv;
    /**
     * Receives curProcess after a drag stops or a typed value is confirmed; may be null.
     */
    private OnProcessChangeListener listener;
    @BindView(R.id.id_seekbar)
    SeekBar seekBar;
    @BindView(R.id.id_seekbar_start_tv)
    IxtetoTextView startTv;
    @BindView(R.id.id_seekbar_title_tv)
    IxtetoTextView titleTv;
    @BindView(R.id.id_seekbar_value_tv)
    EditText valueEdt;
    /**
     * Value in range units, that is min plus the bar's progress.
     */
    private int curProcess = 0;
    private int max = 100;
    private int min = 0;
    private String unit = "";

    public interface OnProcessChangeListener {
        void processChange(int value);
    }

    public CommonSeekBarView(Context context) {
        this(context, null);
    }

    public CommonSeekBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CommonSeekBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates the layout into this view and binds the annotated fields; initUi relies on them
        // being set.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_mission_edit_action_common_seekbar, this));
        initUi();
    }

    private void initUi() {
        this.valueEdt.setEnabled(false);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
                // Example: with range 10 to 50 the bar runs 0 to 40, so progress 15 gives
                // curProcess 25 and the text 25 followed by the unit. This also runs when
                // setProgress changes the progress, which keeps the text in step.
                CommonSeekBarView.this.curProcess = CommonSeekBarView.this.min + progress;
                CommonSeekBarView.this.valueEdt.setText("" + (CommonSeekBarView.this.min + progress) + CommonSeekBarView.this.unit);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Notifying only on release avoids a callback for every intermediate position
                // during a drag.
                if (CommonSeekBarView.this.listener != null) {
                    CommonSeekBarView.this.listener.processChange(CommonSeekBarView.this.curProcess);
                }
            }
        });
        this.seekBar.setProgress(this.curProcess);
        // Clamp the typed value to the range when the user confirms the input
        this.valueEdt.setOnEditorActionListener((TextView textView, int actionId, KeyEvent keyEvent) -> {
            // Accepts Done, Go or Send from the soft keyboard, or an Enter key-down from a
            // hardware keyboard.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                this.valueEdt.clearFocus();
                // The displayed text carries the unit suffix, so it is stripped before parsing.
                String replace = textView.getText().toString().replace(this.unit, "");
                if (TextUtils.isEmpty(replace)) {
                    // An emptied field is refilled with the current value, and nothing else
                    // changes.
                    this.valueEdt.setText(this.curProcess + this.unit);
                    return false;
                }
                try {
                    // Example: with range 10 to 50, input 80 is clamped to 50 and input 3 to 10
                    // before it is applied and reported. Non-numeric text only logs the exception
                    // and stays in the field as typed.
                    int parseInt = Integer.parseInt(replace);
                    int minValue = this.min;
                    if (parseInt < minValue) {
                        parseInt = minValue;
                    }
                    int maxValue = this.max;
                    if (parseInt > maxValue) {
                        parseInt = maxValue;
                    }
                    setProcess(parseInt);
                    if (this.listener != null) {
                        this.listener.processChange(this.curProcess);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets the editor's default action handling continue.
            return false;
        });
    }

    /**
     * The bar's max becomes max minus min, so progress 0 maps to min and full progress maps to
     * max.
     */
    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;
        this.seekBar.setMax(max - min);
        setStart("" + this.min);
        setEnd("" + this.max);
        // The filter receives the unit string as it stands now; a later setUnit does not reach it.
        this.valueEdt.setFilters(new InputFilter[]{new LimitInputFilter(this.max, this.unit)});
    }

    public void setStart(String text) {
        this.startTv.setText(text);
    }

    public void setEnd(String text) {
        this.endTv.setText(text);
    }

    public void setTitle(String title) {
        this.titleTv.setText(title);
    }

    public void setUnit(String unit) {
        // Used only for text shown from now on; text already displayed keeps its old suffix.
        this.unit = unit;
    }

    /**
     * Does no clamping and does not call the listener. The caller keeps value within [min, max].
     */
    public void setProcess(int value) {
        this.curProcess = value;
        // Subtracting min maps the value back to bar progress; if the progress changes,
        // onProgressChanged recomputes the same curProcess and text.
        this.seekBar.setProgress(value - this.min);
        this.valueEdt.setText(value + this.unit);
    }

    public int getProcess() {
        return this.curProcess;
    }

    public void setOnProcessChangeListener(OnProcessChangeListener onProcessChangeListener) {
        this.listener = onProcessChangeListener;
    }
}
