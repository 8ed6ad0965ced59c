/*
 * Edits a course angle in degrees through three linked controls: a switch, a seek bar, and a text
 * field that shows the value followed by the unit. The switch state decides whether the seek bar
 * row is shown. Each change is written to the shared mission model and reported through one
 * listener as an on/off flag plus an angle. Seek bar drags, confirmed keyboard input and
 * setProcess all pass through the seek bar, whose change callback writes the model.
 * setMissionModel must run before the switch or seek bar is used, since both read the model.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.util.ResourcesUtils;

public class CourseAngleView extends LinearLayout {


    @BindView(R.id.id_seekbar_value_tv)
    EditText angleTv;
    @BindView(R.id.id_item_seekbar_layout)
    View seekBarView;
    @BindView(R.id.id_seekbar)
    SeekBar seekBar;
    @BindView(R.id.id_item_switcher_layout)
    View slidingSwitchView;
    @BindView(R.id.switch_item_switcher)
    IxtetoSlidingSwitch slidingSwitch;
    @BindView(R.id.id_parent_layout)
    View rootView;
    /**
     * Suffix appended to every shown value and stripped again before parsing; afterTextChanged
     * only reworks the text while it is non-empty.
     */
    private String unit = "°";
    /**
     * Inclusive angle range. The seek bar spans max - min steps, so while min is 0, progress
     * 0..359 maps directly to 0..359 degrees.
     */
    private int min = 0;
    private int max = 359;
    /**
     * Set by beforeTextChanged and read by the afterTextChanged call of the same edit.
     */
    private boolean shouldDeleteLast = false;
    /**
     * Last applied angle in degrees (progress plus min), which is restored into the text field
     * when a confirmed input is empty.
     */
    private int curProcess = 0;
    private CourseAngleViewListener listener;
    private MappingMissionModel missionModel;

    public CourseAngleView(Context context) {
        this(context, null);
    }

    public CourseAngleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseAngleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_mission_edit_course_angle, this);

        ButterKnife.bind(this, view);
        initUi();
    }

    private void initUi() {
        // Reports the new switch state with the angle already held in the model, then shows the
        // seek bar only while the switch is off. While no listener is set, nothing happens, not
        // even the visibility change.
        slidingSwitch.setListener((switchId, state1, touchByUser) -> {
            if (null != listener) {
                boolean isOpen = state1;
                listener.onChange(isOpen, (int) missionModel.getCourseAngle());
                isShowSeekBarView(!isOpen);
            }
        });

        seekBar.setMax(max - min);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                angleTv.setText(progress + unit);
                // The model is written and the listener notified only while a listener is set.
                // Progress changes made by code, such as setProcess or isShowSeekBarView, also
                // arrive here.
                curProcess = progress + min;
                if (listener != null) {
                    missionModel.setCourseAngle(progress);
                    listener.onChange(false, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        angleTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This is true when the current text carries the unit and the edit only removes
                // characters reaching the end of the text, which deletes the unit.
                shouldDeleteLast = s.toString().contains(unit) && after == 0 && start + count == s.length();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!unit.isEmpty()) {
                    str = str.replace(unit, "").replace(" ", "");
                    // Example: with "45°" and the degree sign removed by backspace, str is "45"
                    // and index is 1, so str becomes "4" and the field shows "4" with the cursor
                    // at the end. From "4°", index is 0, so the digit stays and the field shows
                    // "4".
                    if (shouldDeleteLast) {
                        int index = str.length() - unit.length();
                        if (index > 0 && index < str.length()) {
                            str = str.substring(0, str.length() - unit.length());
                        }
                        // setText re-enters this watcher, but the new text lacks the unit, so
                        // beforeTextChanged sets shouldDeleteLast to false and the nested call
                        // does not set the text again.
                        angleTv.setText(str);
                        angleTv.setSelection(str.length());
                    }
                }
            }
        });

        // Handles the keyboard confirm actions and Enter key-down. Returning false lets the
        // default editor action handling run as well.
        angleTv.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

                angleTv.clearFocus();
                String input = v.getText().toString().replace(unit, "");
                // An emptied field falls back to the last applied angle.
                if (TextUtils.isEmpty(input)) {
                    angleTv.setText(curProcess + unit);
                } else {
                    try {
                        int value = Integer.parseInt(input);
                        // Clamps the value into min..max, so "400" becomes 359 and "-5" becomes 0.
                        value = value < min ? min : value;
                        value = value > max ? max : value;
                        // setProcess moves the seek bar, whose callback may already notify. This
                        // call notifies again with the clamped angle, even when the seek bar did
                        // not move.
                        setProcess(value);

                        if (null != listener) {
                            listener.onChange(false, curProcess);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        });
    }

    /**
     * Keeps the model for later reads and writes. The switch mirrors isAutoDefineAngle, and the
     * seek bar row shows only while that flag is false.
     */
    public void setMissionModel(MappingMissionModel missionModel) {
        this.missionModel = missionModel;
        slidingSwitch.setState(missionModel.isAutoDefineAngle());
        isShowSeekBarView(!missionModel.isAutoDefineAngle());
    }

    /**
     * Showing the seek bar also loads the model's angle into it, which runs onProgressChanged when
     * the value differs. The two branches swap the panel background between the root row and the
     * switch row.
     */
    private void isShowSeekBarView(boolean isShowSeekBar) {
        if (isShowSeekBar) {
            seekBarView.setVisibility(VISIBLE);
            seekBar.setProgress((int) missionModel.getCourseAngle());
            slidingSwitchView.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
            rootView.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_bg_second_menu_param));


        } else {
            seekBarView.setVisibility(GONE);
            rootView.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
            slidingSwitchView.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_bg_second_menu_param));
        }
    }

    /**
     * Takes an angle in degrees within min..max; the seek bar receives it minus min.
     */
    public void setProcess(int process) {
        curProcess = process;
        angleTv.setText(curProcess + unit);
        seekBar.setProgress(process - min);
    }


    public void setCourseAngleViewListener(CourseAngleViewListener listener) {
        this.listener = listener;
    }

    /**
     * isOpen carries the switch state on switch changes and is false for every seek bar or typed
     * change.
     */
    public interface CourseAngleViewListener {
        void onChange(boolean isOpen, int value);
    }
}
