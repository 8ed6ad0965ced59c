/*
 * Pairs a seek bar with an editable text field that both show one integer value followed by a unit
 * suffix. When a MissionHeightBean is supplied, its owner type (1, 2 or 3) picks which height
 * field seeds the value and which field later receives it, and a label shows the difference from
 * the bean's other heights. Seek bar progress is an offset from min, so setRange fixes both the
 * offset and the bar's maximum. The listener hears the value when a drag ends or when a typed
 * number is confirmed, and not on each progress step.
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
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.model.MissionHeightBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

public class HeightSpeedView extends ConstraintLayout {
    /**
     * Value bounds in display units; setRange replaces these defaults, and seek bar progress 0
     * stands for min.
     */
    private int max = 100;
    private int min = 0;
    int minRelative;
    int maxRelative;

    /**
     * The value shown in the text field and reported to the listener; once the bar moves it
     * becomes min plus the progress.
     */
    private int curProcess;

    @BindView(R.id.id_seekbar_start_tv)
    TextView startTv;

    @BindView(R.id.id_seekbar_end_tv)
    TextView endTv;

    @BindView(R.id.id_seekbar)
    SeekBar seekBar;

    @BindView(R.id.id_parent_layout)
    View parentLayout;

    @BindView(R.id.id_seekbar_value_tv)
    EditText valueEdt;

    @BindView(R.id.tv_real_height)
    TextView mRealHeight;

    private OnProcessChangeListener listener;
    /**
     * Set in beforeTextChanged and read in afterTextChanged of the same edit, so it only describes
     * the most recent change.
     */
    private boolean shouldDeleteLast;
    private String unit = "m";
    private Context mContext;

    /**
     * When null, the real-height label is hidden and refreshRealHeightView returns at once.
     */
    private MissionHeightBean heightBean;

    public void setRealHeight(String content) {
        IxtetoLog.debug_i("SPP_CPG", "content=" + content);
        mRealHeight.setText(content);
    }

    public HeightSpeedView(Context context) {
        this(context, null);
    }

    public HeightSpeedView(Context context, MissionHeightBean heightBean) {
        this(context, null, heightBean);
    }

    public HeightSpeedView(Context context, AttributeSet attrs, MissionHeightBean heightBean) {
        this(context, attrs, 0, heightBean);
    }

    public HeightSpeedView(Context context, AttributeSet attrs, int defStyleAttr, MissionHeightBean heightBean) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated and bound here, before any of the bound view fields below is
        // used; until then they are null.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_mission_edit_height, this));
        this.heightBean = heightBean;
        this.mContext = context;

        // Owner type 1 seeds from the height, 2 from the tilt height and 3 from the relative
        // height; any other type leaves curProcess at 0.
        if (heightBean != null) {
            if (heightBean.getOwnerType() == 1) {
                curProcess = TransformUtils.getHeight(heightBean.getHeight());
            }
            else if (this.heightBean.getOwnerType() == 2) {
                curProcess = TransformUtils.getHeight(heightBean.getTiltHeight());
            }
            else if (this.heightBean.getOwnerType() == 3)
            {
                curProcess = TransformUtils.getHeight(heightBean.getRelativeHeight());
            }
        }

        mRealHeight.setVisibility((heightBean == null) ? View.GONE : View.VISIBLE);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With a range of 20 to 120, progress 30 shows "50m"; while curProcess is still
                // above max, the text keeps that larger number instead.
                if(curProcess > max) {
                    valueEdt.setText(curProcess + unit);
                }else {
                    valueEdt.setText((min + progress) + unit);
                }
                // Runs after the text is set, so the comparison above sees the value from before
                // this change.
                curProcess = min + progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Without a listener the drag end neither rewrites the text nor updates the bean.
                if (listener != null) {
                    valueEdt.setText(curProcess + unit);
                    refreshRealHeightView();
                    listener.onProcess(curProcess);
                }
            }
        });
        // setRange has not run yet, so min is still 0 here and the progress equals the seeded
        // value.
        seekBar.setProgress(curProcess);
        valueEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //           编辑框里一直保留着单位；删除时不应删除单位，而应删除单位前的最后一个数值
                //           用shouldDeleteLast标记：原文本含单位且是删除操作（after == 0）并删到单位时为true
                if (s.toString().contains(unit) && (after == 0)
                        && (start + count > s.toString().lastIndexOf(unit))) {
                    shouldDeleteLast = true;
                } else {
                    shouldDeleteLast = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with unit "m": the user deletes the "m" of "120m", the text becomes
                // "120", one character is trimmed to "12", and the text is set without the unit.
                String str = s.toString();
                if (!unit.isEmpty()) {
                    String text = str.replace(unit, "").replace(" ", "");
                    if (shouldDeleteLast) {
                        int index = text.length() - unit.length();
                        // Skips trimming when the text is no longer than the unit. The setText
                        // below re-enters this watcher, but that pass clears the flag because its
                        // change is not a pure deletion.
                        if (index > 0 && index < text.length()) {
                            text = text.substring(0, text.length() - unit.length());
                        }
                        valueEdt.setText(text);
                        valueEdt.setSelection(text.length()); //设置编辑的位置，让光标跟随变化，防止紊乱
                    }
                }
            }
        });

        valueEdt.setOnEditorActionListener((view, i, keyEvent) -> {
            // Any of these IME actions, or a hardware Enter key press, confirms the typed value.
            if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_NEXT ||
                    i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_SEND
                    || ((null != keyEvent) && (KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())
                    && (KeyEvent.ACTION_DOWN == keyEvent.getAction()))) {
                valueEdt.clearFocus();
                String content = view.getText().toString().replace(unit, "");
                // An empty field is restored to the last value instead of being parsed.
                if (TextUtils.isEmpty(content)) {
                    valueEdt.setText(curProcess + unit);
                    return false;
                }
                try {
                    int intContent = Integer.parseInt(content);
                    // Typed values are clamped to the range; with 20 to 120, typing 150 becomes
                    // 120. Text that is not a plain integer is only logged and leaves the value as
                    // it was.
                    if (intContent < min) intContent = min;
                    if (intContent > max) intContent = max;
                    // setProcess moves the bar and updates the bean; the listener is then called
                    // only if one is set.
                    setProcess(intContent);
                    if (listener != null) {
                        refreshRealHeightView();
                        listener.onProcess(curProcess);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return false;
        });

        // On screens narrower than the 560dp dimension, the row is resized to the screen width
        // minus 20dp and a fixed 40dp height.
        if (ResourcesUtils.getDimension(R.dimen.common_560dp) > ScreenUtils.getScreenRealWidth()){
            LayoutParams layoutParams = new LayoutParams((int)(ScreenUtils.getScreenRealWidth() -  ResourcesUtils.getDimension(R.dimen.common_20dp)), (int)ResourcesUtils.getDimension(R.dimen.common_40dp));
            parentLayout.setLayoutParams(layoutParams);
        }

        refreshRealHeightView();
    }

    /**
     * Writes curProcess into the bean field chosen by the owner type, converted with
     * TransformUtils.getHeightMps, then rebuilds the label from the bean's other heights. Other
     * owner types change nothing.
     */
    public void refreshRealHeightView() {
        if (heightBean == null) return;

        switch (this.heightBean.getOwnerType()) {
            case 1:
                heightBean.setHeight(TransformUtils.getHeightMps(curProcess));
                // Example: with curProcess 100 and a relative height read back as 30, the label
                // ends in "70m".
                setRealHeight(mContext.getString(R.string.mission_real_height) + (curProcess - TransformUtils.getHeight(heightBean.getRelativeHeight())) + unit);
                break;
            case 2:
                heightBean.setTiltHeight(TransformUtils.getHeightMps(curProcess));
                setRealHeight(mContext.getString(R.string.mission_real_tilt_height) + (curProcess - TransformUtils.getHeight(heightBean.getRelativeHeight())) + unit);
                break;
            case 3:
                heightBean.setRelativeHeight(TransformUtils.getHeightMps(curProcess));
                // For an oblique photography mission, the label shows both height and tilt height
                // minus the relative height, separated by a comma.
                if (PresenterManager.instance().getApplicationState().getMissionType() == MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY) {
                    setRealHeight(mContext.getString(R.string.mission_real_height) +
                            (TransformUtils.getHeight(heightBean.getHeight()) - curProcess) + unit +
                            ","
                            + mContext.getString(R.string.mission_real_tilt_height) +
                            (TransformUtils.getHeight(heightBean.getTiltHeight()) - curProcess) + unit);
                } else {
                    setRealHeight(mContext.getString(R.string.mission_real_height) +
                            (TransformUtils.getHeight(heightBean.getHeight()) - curProcess) + unit);
                }
                break;
        }
    }

    public void setRelativeRange(int minRelative, int maxRelative){
        this.minRelative = minRelative;
        this.maxRelative = maxRelative;
    }

    /**
     * setMax(max - min) keeps progress an offset; for example, range 20 to 120 gives a bar of 0 to
     * 100.
     */
    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;
        seekBar.setMax(max - min);
        startTv.setText(min + "");
        endTv.setText(max + "");
        // Replaces any filters already on the field, and takes the unit as it stands at this call.
        valueEdt.setFilters(new InputFilter[]{new LimitInputFilter(max, unit)});
    }

    /**
     * Also updates the bean but does not call the listener. Moving the bar can fire
     * onProgressChanged, which then sets curProcess to min plus the progress the bar accepted.
     */
    public void setProcess(int process) {
        this.curProcess = process;
        valueEdt.setText(curProcess + unit);
        seekBar.setProgress(process - min);
        refreshRealHeightView();
    }

    /**
     * Only later text uses the new suffix; the current text and any filter from an earlier
     * setRange keep the old unit.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setOnProcessChangeListener(OnProcessChangeListener listener) {
        this.listener = listener;
    }

    public interface OnProcessChangeListener {
        void onProcess(int process);
    }

    /**
     * Consumes every touch that reaches this layout, so touches do not pass through to views
     * behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
