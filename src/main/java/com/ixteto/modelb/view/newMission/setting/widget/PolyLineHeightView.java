/*
 * A height editor made of a seek bar, an editable value carrying a unit suffix, and an optional
 * real-height label computed from a MissionHeightBean. The seek bar holds an offset from min, so
 * the value is always min + progress. Dragging updates the text through onProgressChanged and
 * reports to the listener when the drag stops. Typing a number and pressing an editor action
 * clamps it to [min, max] and applies it through setProcess. Call setUnit before setRange, because
 * the input filter takes the unit at that moment.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.presenter.newMission.model.MissionHeightBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.TransformUtils;

/**
 * @Description :Polyline 高度控件
 */
public class PolyLineHeightView extends ConstraintLayout {
    @BindView(R.id.tv_real_height)
    TextView mRealHeight;
    @BindView(R.id.id_seekbar_start_tv)
    TextView startTv;
    @BindView(R.id.id_seekbar_end_tv)
    TextView endTv;
    @BindView(R.id.id_seekbar_value_tv)
    EditText valueEdt;
    @BindView(R.id.id_seekbar)
    SeekBar seekBar;
    @BindView(R.id.id_parent_layout)
    View parentLayout;
    /**
     * Until setRange is called the range is 0 to 100, the same as the seek bar's default maximum.
     */
    private int min = 0;
    private int max = 100;
    /**
     * Current value in height units, not the raw seek bar progress.
     */
    private int curProcess;
    private OnProcessChangeListener listener;
    private String unit = "m";//默认m
    /**
     * May be null; then the real-height label stays hidden and refreshRealHeightView does nothing.
     */
    private MissionHeightBean heightBean;
    private Context mContext;

    public PolyLineHeightView(Context context) {
        this(context, null);
    }

    public PolyLineHeightView(Context context, MissionHeightBean missionHeightBean) {
        this(context, null, missionHeightBean);
    }

    public PolyLineHeightView(Context context, AttributeSet attrs, MissionHeightBean missionHeightBean) {
        this(context, attrs, 0, missionHeightBean);
    }

    public PolyLineHeightView(Context context, AttributeSet attrs, int defStyleAttrs, MissionHeightBean missionHeightBean) {
        super(context, attrs, defStyleAttrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_mission_edit_height, this);
        ButterKnife.bind(this, view);
        heightBean = missionHeightBean;
        mContext = context;

        // Owner type 1 starts from the bean's height and type 3 from its relative height; any
        // other type or a null bean leaves curProcess at 0.
        if (missionHeightBean != null) {
            if (heightBean.getOwnerType() == 1) {
                curProcess = TransformUtils.getHeight(missionHeightBean.getHeight());
            } else if (heightBean.getOwnerType() == 3) {
                curProcess = TransformUtils.getHeight(missionHeightBean.getRelativeHeight());
            }
        }
        mRealHeight.setVisibility(heightBean == null ? GONE : VISIBLE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A value above max cannot be reached by the bar, so the text keeps the larger
                // value, e.g. "150m" with max 100, before curProcess is overwritten below.
                if (curProcess > max) {
                    valueEdt.setText(curProcess + unit);
                } else {
                    valueEdt.setText(min + progress + unit);
                }
                // Converts progress back to a value, e.g. min 20 and progress 30 give 50.
                curProcess = min + progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With no listener set, the drag still changes curProcess but the text is not
                // refreshed and nothing is reported.
                if (listener != null) {
                    valueEdt.setText(curProcess + unit);
                    listener.onProcess(curProcess);
                    refreshRealHeightView();
                }
            }
        });
        // Runs before any setRange call, so progress equals curProcess on the default 0 to 100
        // bar.
        seekBar.setProgress(curProcess);
        valueEdt.addTextChangedListener(new TextWatcher() {
            // Computed just before each edit and used just after it.
            private boolean shouldDeleteLast;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int before, int count, int after) {
                String origin = charSequence.toString();
                // after == 0 means nothing is inserted, i.e. a pure deletion that removes part of
                // the unit.
                int unitAt = origin.indexOf(unit);
                // The deleted span [before, before + count) must overlap the unit's span, e.g.
                // backspace on "50m" deletes at 2 with count 1, which overlaps "m" at 2..3.
                shouldDeleteLast = unitAt >= 0 && (after == 0)
                        && before < unitAt + unit.length() && before + count > unitAt;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int before, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String result = editable.toString();
                // With an empty unit there is nothing to strip, and the text is left alone.
                if (!unit.isEmpty()) {
                    result = result.replace(unit, "").replace(" ", "");
                    // Writing the text back fires this watcher again, but the new text has no
                    // unit, so the flag comes out false and the watcher does not loop.
                    if (shouldDeleteLast) {
                        int len = result.length() - unit.length();
                        // Deleting into the unit also removes as many trailing characters as the
                        // unit has, e.g. backspace on "50m" with unit "m" leaves "5".
                        if (len > 0 && len < result.length()) {
                            result = result.substring(0, result.length() - unit.length());
                        }
                        valueEdt.setText(result);
                        // Moves the cursor to the end, since setText would otherwise reset it.
                        valueEdt.setSelection(result.length());
                    }
                }
            }
        });
        valueEdt.setOnEditorActionListener((textView, actionId, event) -> {
            // Done, Next, Go, Send, or a hardware Enter key press all commit the typed value.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                valueEdt.clearFocus();
                String speed = textView.getText().toString().replace(unit, "");
                // Empty input puts back the last committed value with its unit.
                if (TextUtils.isEmpty(speed)) {
                    valueEdt.setText(curProcess + unit);
                    return false;
                }
                try {
                    int value = Integer.parseInt(speed);
                    // Clamps to the range, e.g. 130 typed with max 100 becomes 100.
                    value = value < min ? min : value;
                    value = value > max ? max : value;
                    setProcess(value);
                    if (listener != null) {
                        listener.onProcess(curProcess);
                        refreshRealHeightView();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        });
        // On screens narrower than 560dp, the parent layout is set to the screen width minus 20dp
        // so it fits.
        if (ResourcesUtils.getDimension(R.dimen.common_560dp) > ScreenUtils.getScreenRealWidth()) {
            LayoutParams layoutParams = new LayoutParams(
                    (int) (ScreenUtils.getScreenRealWidth() - ResourcesUtils.getDimension(R.dimen.common_20dp)), LayoutParams.WRAP_CONTENT);
            parentLayout.setLayoutParams(layoutParams);
        }
        refreshRealHeightView();
    }

    /**
     * Shows the real height derived from the current value, depending on the owner type.
     */
    private void refreshRealHeightView() {
        if (heightBean == null) {
            return;
        }
        // Type 1 shows curProcess minus relative height, e.g. 120 - 20 = 100; type 3 shows height
        // minus curProcess; other types leave the label unchanged.
        switch (heightBean.getOwnerType()) {
            case 1:
                mRealHeight.setText(mContext.getString(R.string.mission_real_height) + (curProcess - TransformUtils.getHeight(heightBean.getRelativeHeight())) + unit);
                break;
            case 3:
                mRealHeight.setText(mContext.getString(R.string.mission_real_height) + (TransformUtils.getHeight(heightBean.getHeight()) - curProcess) + unit);
                break;
        }
    }

    /**
     * The bar spans only the width of the range, e.g. 20..120 gives max 100. The current progress
     * is not re-offset against the new min until setProcess is called.
     */
    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;
        seekBar.setMax(max - min);
        startTv.setText("" + min);
        endTv.setText("" + max);
        valueEdt.setFilters(new InputFilter[]{new LimitInputFilter(max, unit)});
    }

    /**
     * Neither clamps the value nor notifies the listener. If the bar's progress changes,
     * onProgressChanged recomputes curProcess, so a value above max ends as max once the bar caps
     * it.
     */
    public void setProcess(int process) {
        this.curProcess = process;
        valueEdt.setText(curProcess + unit);
        seekBar.setProgress(process - min);
        refreshRealHeightView();
    }

    /**
     * Affects only later text and filters created by later setRange calls.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setOnProcessChangeListener(OnProcessChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Consumes every touch that reaches this container, so touches do not pass to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Receives the value in height units (min + progress), not the raw bar progress.
     */
    public interface OnProcessChangeListener {
        void onProcess(int value);
    }

}
