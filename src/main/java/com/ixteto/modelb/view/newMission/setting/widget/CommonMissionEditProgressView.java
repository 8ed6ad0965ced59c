/*
 * Provides an integer value editor that combines a seek bar, min and max labels, an editable value
 * field that shows a unit suffix, and an optional switch. The seek bar runs from 0 to max − min,
 * and min is added back to produce the value. curProcess holds the current value and is updated
 * from dragging, from typed entry (clamped to the range), and from setProcess. The listener
 * receives curProcess with the switch state when a drag ends, when typed entry is confirmed, or
 * when the switch reports a change with isUser false. setRange should be called before values are
 * set, because setProcess converts through min.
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
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

public class CommonMissionEditProgressView extends ConstraintLayout {
    /**
     * This is the actual value in the range min..max, not the raw seek-bar progress.
     */
    private int curProcess;
    private OnProcessChangeListener listener;

    private String unit = "m";
    /**
     * Set in beforeTextChanged and read in afterTextChanged of the same edit.
     */
    private boolean shouldDeleteLast;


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
     * setRelativeRange stores these two values without touching the seek bar, labels or input
     * filter.
     */
    int maxRelative;
    int minRelative;

    @BindView(R.id.switch_layout)
    ConstraintLayout switchLayout;

    @BindView(R.id.switch_title)
    TextView mSwitchTitle;


    @BindView(R.id.switchBtn)
    IxtetoSlidingSwitch switchBtn;

    public CommonMissionEditProgressView(Context context) {
        this(context, null);
    }

    public CommonMissionEditProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonMissionEditProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommonMissionEditProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The hierarchy must be inflated and bound before any listener is attached, because every
     * widget field is filled by ButterKnife.bind.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_mission_common_progress, this);
        ButterKnife.bind(this, view);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // If the last value lies above max, the field keeps showing it for this change.
                // curProcess is then reset to min + progress either way.
                if (curProcess > max) {
                    valueEdt.setText(curProcess + unit);
                } else {
                    valueEdt.setText((min + progress) + unit);
                }
                curProcess = progress + min;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the field and curProcess are updated only when a listener is set.
                // When one is, the final value is reported once per drag instead of on every
                // progress step.
                if (listener != null) {
                    curProcess = min + seekBar.getProgress();
                    valueEdt.setText(curProcess + unit);
                    listener.onProcess(curProcess, isSwitch());
                }
            }

        });
        // At this point curProcess is still 0, so the bar starts at progress 0.
        seekBar.setProgress(curProcess);

        valueEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Flags a deletion (after == 0) that reaches the unit, such as a backspace on
                // "50m".
                shouldDeleteLast = s.toString().contains(unit) && after == 0
                        && start + count > s.toString().lastIndexOf(unit);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Strips the unit and spaces to get the digits. Only a flagged deletion writes back.
            // For example, a backspace on "50m" leaves "50", len = 2 − 1 = 1, so str becomes "5"
            // and the field shows "5" with the cursor at its end. The setText call re-enters the
            // watcher, but the flag is then recomputed as false because "50" has no unit.
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!unit.isEmpty()) {
                    str = str.replace(unit, "").replace(" ", "");
                    if (shouldDeleteLast) {
                        int len = str.length() - unit.length();
                        if (len > 0 && len < str.length()) {
                            str = str.substring(0, str.length() - unit.length());
                        }

                        valueEdt.setText(str);
                        valueEdt.setSelection(str.length());

                    }
                }
            }
        });

        // Any IME done, go, next or send action, or an Enter key-down, confirms the entry.
        valueEdt.setOnEditorActionListener((v, actionId, event) -> {
            boolean isDone =
                    actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_NEXT
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction());
            if (isDone) {
                valueEdt.clearFocus();
                // Only the unit is removed, so text containing spaces or other characters fails
                // parseInt. The exception is printed and the field is left as typed. Empty text
                // restores the last value.
                String str = v.getText().toString().replace(unit, "");
                if (TextUtils.isEmpty(str)) {
                    valueEdt.setText(curProcess + unit);

                } else {
                    try {
                        // The value is clamped into range before it is applied. With range 0..100,
                        // typing 150 sets 100, and typing −5 sets 0.
                        int i = Integer.parseInt(str);
                        if (i < min) {
                            i = min;
                        }
                        if (i > max) {
                            i = max;
                        }

                        setProcess(i);
                        if(listener != null){
                            listener.onProcess(curProcess, isSwitch());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // it still runs.
            return false;
        });

        // On screens narrower than the common_560dp dimension, the row is resized to the screen
        // width minus common_20dp, with a fixed height of common_40dp.
        if (ResourcesUtils.getDimension(R.dimen.common_560dp) > ScreenUtils.getScreenRealWidth()) {
            LayoutParams layoutParams = new LayoutParams((int) (ScreenUtils.getScreenRealWidth() - ResourcesUtils.getDimension(R.dimen.common_20dp)), (int) ResourcesUtils.getDimension(R.dimen.common_40dp));
            parentLayout.setLayoutParams(layoutParams);
        }

        // Only changes reported with isUser false are forwarded. These pair the switch's new open
        // state with the current value.
        switchBtn.setListener((index, isOpen, isUser) -> {
            if (!isUser) {
                if (listener != null) {
                    listener.onProcess(curProcess, isOpen);
                }
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so init() already sees the defaults
     * 0..100.
     */
    private int max = 100;
    private int min = 0;

    public void setRelativeRange(int min, int max) {
        minRelative = min;
        maxRelative = max;
    }

    /**
     * The seek bar counts steps from min. For example, setRange(20, 120) gives a bar max of 100,
     * and progress 30 corresponds to the value 50. setFilters replaces any earlier filters. The
     * filter gets the unit current at this call, so a later setUnit does not reach it.
     */
    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;

        seekBar.setMax(max - min);
        startTv.setText(min + "");
        endTv.setText(max + "");
        valueEdt.setFilters(new InputFilter[]{new LimitInputFilter(max, unit)});
    }


    public void setSwitchTitle(String title) {
        mSwitchTitle.setText(title);
    }


    /**
     * The reverse of the bar mapping: with min 20, setProcess(50) shows "50" plus the unit and
     * moves the bar to progress 30. This method does not notify the listener.
     */
    public void setProcess(int process) {
        curProcess = process;
        valueEdt.setText(curProcess + unit);
        seekBar.setProgress(process - min);
    }

    public boolean isSwitch() {
        return switchBtn.isOpen();
    }

    public void setSwitch(boolean state) {
        switchBtn.setState(state);
    }


    /**
     * The new unit only affects text written afterwards. Text already in the field keeps the old
     * suffix.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }


    public void setOnProcessChangeListener(OnProcessChangeListener listener) {
        this.listener = listener;
    }

    public interface OnProcessChangeListener {
        void onProcess(int process, boolean isSwitch);
    }

    /**
     * @param mode VIEW_MODE_INPUT_AND_BAR hides the switch; any other mode shows it before the seek bar
     */
    public void setViewMode(int mode) {
        if (mode == VIEW_MODE_INPUT_AND_BAR) {
            switchLayout.setVisibility(GONE);
        } else {
            switchLayout.setVisibility(VISIBLE);

            // Rewires the row into one packed horizontal chain: switch, start label, seek bar, end
            // label, value field. endTv's end-to-parent link and valueEdt's start-to-parent link
            // are unset so that the chain governs both.
            ConstraintLayout.LayoutParams switchLayoutParams = (ConstraintLayout.LayoutParams) switchLayout.getLayoutParams();
            switchLayoutParams.startToStart = ConstraintSet.PARENT_ID;
            switchLayoutParams.topToTop = ConstraintSet.PARENT_ID;
            switchLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
            switchLayoutParams.endToStart = startTv.getId();
            switchLayoutParams.horizontalChainStyle = ConstraintSet.CHAIN_PACKED;

            switchLayout.setLayoutParams(switchLayoutParams);

            ConstraintLayout.LayoutParams startParams = (ConstraintLayout.LayoutParams) startTv.getLayoutParams();
            startParams.startToEnd = switchLayout.getId();
            startTv.setLayoutParams(startParams);

            ConstraintLayout.LayoutParams seekLayoutParams = (ConstraintLayout.LayoutParams) seekBar.getLayoutParams();
            seekLayoutParams.startToEnd = startTv.getId();
            seekLayoutParams.endToStart = endTv.getId();
            seekBar.setLayoutParams(seekLayoutParams);

            ConstraintLayout.LayoutParams endParams = (ConstraintLayout.LayoutParams) endTv.getLayoutParams();
            endParams.startToEnd = seekBar.getId();
            endParams.endToStart = valueEdt.getId();
            endParams.endToEnd = ConstraintSet.UNSET;
            endTv.setLayoutParams(endParams);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) valueEdt.getLayoutParams();
            layoutParams.endToEnd = ConstraintSet.PARENT_ID;
            layoutParams.startToStart = ConstraintSet.UNSET;
            layoutParams.startToEnd = endTv.getId();
            // setMarginEnd takes pixels, so this gap does not scale with screen density.
            layoutParams.setMarginEnd(40);
            valueEdt.setLayoutParams(layoutParams);
        }
    }

    /**
     * Consumes every touch that reaches this view itself, so those touches do not pass through to
     * views behind or to parent handlers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public static final int VIEW_MODE_INPUT_AND_BAR = 1;
    public static final int VIEW_MODE_SWITCH_AND_BAR = 2;


}
