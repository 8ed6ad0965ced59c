/*
 * Lets the user pick one of two turn modes and, for mode 1, a turn radius set either by dragging a
 * seek bar or by typing into an edit field that shows the value with a unit suffix. The seek bar
 * counts offsets from min, so progress p stands for radius min + p, and setRange keeps the bar's
 * maximum at max - min. Clicking a mode label, releasing the bar and confirming the edit field
 * each report the current mode and radius through TurnModeListener. The owner supplies the range,
 * unit and listener through setRange, setUnit and setListener after construction. mTurnRadius is
 * the one value that the bar, the field and the listener all read and write.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

public class TurnModeView extends FrameLayout {

    @BindView(R.id.id_seekbar_start_tv)
    TextView startTv;
    @BindView(R.id.id_seekbar_end_tv)
    TextView endTv;
    @BindView(R.id.id_seekbar_value_tv)
    EditText valueEdt;
    @BindView(R.id.id_seekbar)
    SeekBar seekBar;
    @BindView(R.id.stop_waypoint_tv)
    TextView stopWaypointTv;
    @BindView(R.id.turn_waypoint_tv)
    TextView turnWaypointTv;
    @BindView(R.id.id_parent_layout)
    View seekbarLayout;

    /**
     * Radius bounds run from 0 to 100 until setRange replaces them; min is also the offset added
     * to the seek-bar progress.
     */
    private int max = 100;
    private int min = 0;
    /**
     * Suffix added to every displayed radius and stripped again before parsing; the text watcher
     * handles it only when it is non-empty.
     */
    private String unit = "m";

    public interface TurnModeListener {
        /**
         * Receives the mode (the labels set 0 or 1) and the radius in the same units as min and
         * max.
         */
        void onTurnModeChange(int turnMode, int turnRadius);
    }

    private TurnModeListener mListener;
    /**
     * Mode last set by setTurnMode; mode 0 hides the radius row.
     */
    private int mTurnMode;
    /**
     * Starts at 0 and is rewritten by bar movement, by setProcess and by a confirmed edit.
     */
    private int mTurnRadius;
    /**
     * Carries the result of beforeTextChanged into afterTextChanged for the same edit.
     */
    private boolean shouldDeleteLast;

    public TurnModeView(Context context) {
        this(context, null);
    }

    public TurnModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this FrameLayout itself, so the bound views are its children and exist
        // before initView wires them.
        View root = LayoutInflater.from(context).inflate(R.layout.waypoint_setting_item_turn_mode, this);
        ButterKnife.bind(this, root);
        initView();
    }

    private void initView() {
        stopWaypointTv.setOnClickListener(view -> {
            // A label click both changes the selection and notifies, so the listener gets the
            // radius unchanged.
            setTurnMode(0);
            if (mListener != null) {
                mListener.onTurnModeChange(mTurnMode, mTurnRadius);
            }
        });
        turnWaypointTv.setOnClickListener(view -> {
            setTurnMode(1);
            if (mListener != null) {
                mListener.onTurnModeChange(mTurnMode, mTurnRadius);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
                // If the stored radius is above max, the text keeps showing that stored value;
                // otherwise it follows the bar, e.g. min 10 and progress 20 show "30m". In both
                // cases mTurnRadius then becomes min + progress.
                if (mTurnRadius > max) {
                    valueEdt.setText(mTurnRadius + unit);
                } else {
                    valueEdt.setText(min + progress + unit);
                }
                mTurnRadius = min + progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar rewrites the text and notifies only when a listener is set;
                // without one the text still follows onProgressChanged.
                if (mListener != null) {
                    valueEdt.setText(mTurnRadius + unit);
                    mListener.onTurnModeChange(mTurnMode, mTurnRadius);
                }
            }
        });
        // mTurnRadius is still 0 here, so the bar starts at progress 0.
        seekBar.setProgress(mTurnRadius);
        valueEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This is true when the old text contains the unit and the change inserts nothing
                // and reaches the unit, such as a backspace at the end.
                shouldDeleteLast = s.toString().contains(unit) && after == 0
                        && start + count > s.toString().lastIndexOf(unit);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = s.toString();
                if (!unit.isEmpty()) {
                    inputStr = inputStr.replace(unit, "").replace(" ", "");
                    // A deletion that reaches the unit also trims unit.length() characters.
                    // For example, a backspace on "25m" leaves "25", which becomes "2". The
                    // setText below re-enters this watcher, but the new text has no unit, so the
                    // flag goes false and the loop ends.
                    if (shouldDeleteLast) {
                        // With unit "m", the text "5" gives needDel 0, so nothing is trimmed and
                        // "5" is written back without its unit.
                        int needDel = inputStr.length() - unit.length();
                        if (needDel > 0 && needDel < inputStr.length()) {
                            inputStr = inputStr.substring(0, inputStr.length() - unit.length());
                        }
                        valueEdt.setText(inputStr);
                        // Puts the cursor back at the end after setText has replaced the text.
                        valueEdt.setSelection(inputStr.length());
                    }
                }
            }
        });
        valueEdt.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            // Done, Next, Go, Send or a hardware Enter key-down all confirm the typed radius.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                    && KeyEvent.ACTION_DOWN == keyEvent.getAction()) {

                valueEdt.clearFocus();

                // Only the unit is stripped here, so text that still holds spaces or other
                // characters fails parseInt, is caught below and leaves the radius as it was.
                String posStr = textView.getText().toString().replace(unit, "");
                // An emptied field is refilled with the last radius, and nothing is reported.
                if (TextUtils.isEmpty(posStr)) {
                    valueEdt.setText(mTurnRadius + unit);
                    return false;
                }
                try {
                    int radius = Integer.parseInt(posStr);
                    // Clamps into the range, e.g. with min 10 and max 100, "250" becomes 100 and
                    // "5" becomes 10.
                    radius = radius < min ? min : radius;
                    radius = radius > max ? max : radius;
                    setProcess(radius);
                    if (mListener != null) {
                        mListener.onTurnModeChange(mTurnMode, mTurnRadius);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Returning false in every case also leaves the action to the default editor
                // handling.
                return false;
            }
            return false;

        });

        // On screens narrower than the 560dp dimension, the bar row is resized to the screen width
        // minus 20dp and to 40dp high.
        if (ResourcesUtils.getDimension(R.dimen.common_560dp) > ScreenUtils.getScreenRealWidth()) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    (int) (ScreenUtils.getScreenRealWidth() - ResourcesUtils.getDimension(R.dimen.common_20dp)),
                    (int) ResourcesUtils.getDimension(R.dimen.common_40dp)
            );
            seekbarLayout.setLayoutParams(params);
        }
    }

    private void resetSelectStatus() {
        stopWaypointTv.setSelected(false);
        turnWaypointTv.setSelected(false);
    }

    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;
        // The bar counts from 0, so min 5 and max 50 give a bar maximum of 45, and progress 0
        // means 5.
        this.seekBar.setMax(max - min);
        startTv.setText("" + min);
        endTv.setText("" + max);
        // Replaces any existing input filters, and the new filter is built with the unit in effect
        // at this call, so a later setUnit does not reach it.
        valueEdt.setFilters(new InputFilter[]{new LimitInputFilter(max, unit)});
    }

    /**
     * Sets radius, text and bar together; if the bar's progress changes, onProgressChanged runs
     * and sets mTurnRadius to min + progress again.
     */
    public void setProcess(int process) {
        mTurnRadius = process;
        valueEdt.setText(mTurnRadius + unit);
        seekBar.setProgress(process - min);
    }

    public void setTurnMode(int turnMode) {
        // Any mode other than 0 shows the radius row, but only 0 and 1 select a label.
        this.seekbarLayout.setVisibility(turnMode == 0 ? GONE : VISIBLE);
        mTurnMode = turnMode;
        resetSelectStatus();
        stopWaypointTv.setSelected(turnMode == 0);
        turnWaypointTv.setSelected(turnMode == 1);
    }

    public void setUnit(String unit) {
        // Affects only text written and parsed from now on; text already shown keeps the old
        // suffix.
        this.unit = unit;
    }

    public void setListener(TurnModeListener listener) {
        mListener = listener;
    }
}
