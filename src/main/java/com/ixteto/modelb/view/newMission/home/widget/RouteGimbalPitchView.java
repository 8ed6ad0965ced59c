/*
 * Combines a title, a pitch indicator and an editable numeric field that shows a unit suffix.
 * Values arrive through setEditText or the keyboard's Done action, are clamped into the min/max
 * range when both bounds are set, and are formatted by getDecimalFormatPattern plus the unit.
 * updateEditText then reports them to the listener. While the user types, out-of-range text turns
 * red. Gaining focus strips the unit so the number can be edited; losing focus restores either a
 * re-formatted value or the snapshot in mOldValueText. Call setAccuracy and setEditRangeValue
 * before setting values, because formatting and clamping read them at that moment.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.widget.GimbalPitchView;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RouteGimbalPitchView extends FrameLayout {
    @BindView(R.id.cell_edit_title)
    TextView mTitleTv;
    @BindView(R.id.id_pitch_view)
    GimbalPitchView mGimbalPitchView;
    @BindView(R.id.cell_edit_edit)
    EditText mEditText;

    private String mUnit = "";
    // -1 means no range has been set
    private float mMinValue = -1;
    private float mMaxValue = -1;
    /**
     * Number of optional fraction digits in the displayed value; 0 gives whole numbers.
     */
    private int mAccuracy = 0;
    private CommonEditChangeListener mEditChangeListener;

    private float mEditValueNum;
    /**
     * Text captured at the first change after a reset to null; losing focus restores it, which
     * discards unconfirmed typing.
     */
    private String mOldValueText;
    /**
     * Zero means no custom color was set, so in-range text falls back to black.
     */
    private int mEditTextColor;
    boolean isGimbalLimit = false;

    public RouteGimbalPitchView(Context context) {
        this(context, null);
    }

    public RouteGimbalPitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteGimbalPitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setRegion reads mEditText, so it must run after ButterKnife.bind.
        initSubView(context);
    }

    private void initSubView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_gimbal_pitch, this, true);
        ButterKnife.bind(this);
        setRegion();
    }

    public void setTitle(String name) {
        mTitleTv.setText(name);
    }

    public void setTitle(int id) {
        mTitleTv.setText(id);
    }

    /**
     * Clamps only when both bounds are set. For example, with range 0..90 a value of 120 becomes
     * 90, is shown as "90" plus the unit, and is reported to the listener.
     */
    public void setEditText(float value) {
        mEditValueNum = value;
        if (mMinValue != -1 && mMaxValue != -1) {
            if (value < mMinValue) {
                mEditValueNum = mMinValue;
            } else if (value > mMaxValue) {
                mEditValueNum = mMaxValue;
            }
        }
        updateEditText();
    }

    public void setUnit(String unit) {
        // Re-renders the stored value without a unit, then strips spaces and appends the unit,
        // unless the text already contains it.
        DecimalFormat df = new DecimalFormat(getDecimalFormatPattern(), DecimalFormatSymbols.getInstance(Locale.US));
        mEditText.setText(df.format(mEditValueNum));

        mUnit = unit;
        String text = mEditText.getText().toString();
        if (mUnit != null && !text.contains(mUnit)) {
            text = text.replace(" ", "") + mUnit;
            mEditText.setText(text);
            mEditText.setSelection(text.length());
        }
    }

    public void setAccuracy(int num) {
        mAccuracy = num;
    }

    public void setEditRangeValue(float minValue, float maxValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
    }

    private void setRegion() {
        mEditText.setMinWidth((int) ResourcesUtils.getDimension(R.dimen.common_140dp));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only the first change after a reset is recorded, so the snapshot holds the text
                // from before editing began.
                if (StringUtils.isEmpty(mOldValueText)) {
                    mOldValueText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String more = s.toString();
                if (!mUnit.isEmpty()) {
                    more = more.replace(mUnit, "").replace(" ", "");
                }

                // With neither bound set, the color is never changed.
                if (mMinValue == -1 && mMaxValue == -1) {
                    return;
                }

                // Text that cannot be parsed, such as an empty field or a lone minus sign, leaves
                // the color as it is.
                try {
                    float value = Float.parseFloat(more);
                    if ((mMinValue != -1 && value < mMinValue) || (mMaxValue != -1 && value > mMaxValue)) {
                        mEditText.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        if (mEditTextColor != 0) {
                            mEditText.setTextColor(mEditTextColor);
                        } else {
                            mEditText.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // On Done, a parsable value is clamped, recolored and re-rendered, and the listener is
        // notified. Returning false lets the default Done handling continue.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ScreenUtils.hideSoftInput(v);
                if (getEditTextValue()) {
                    if (mMinValue != -1 && mMaxValue != -1) {
                        if (mEditValueNum < mMinValue) {
                            mEditValueNum = mMinValue;
                        } else if (mEditValueNum > mMaxValue) {
                            mEditValueNum = mMaxValue;
                        }
                    }
                    if (mEditTextColor != 0) {
                        mEditText.setTextColor(mEditTextColor);
                    } else {
                        mEditText.setTextColor(getResources().getColor(R.color.black));
                    }
                    updateEditText();
                }
            }
            return false;
        });

        // With unit "°" and text "45°", gaining focus shows "45". That setText captures "45°" as
        // the snapshot, so leaving focus without pressing Done puts "45°" back.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                String more = mEditText.getText().toString();
                if (!mUnit.isEmpty()) {
                    more = more.replace(mUnit, "").replace(" ", "");
                }
                mEditText.setText(more);
            } else {
                mEditText.setGravity(Gravity.CENTER);
                String text;
                // When there is no snapshot, the display is rebuilt from the last confirmed value
                // instead.
                if (StringUtils.isEmpty(mOldValueText)) {
                    DecimalFormat df = new DecimalFormat(getDecimalFormatPattern(), DecimalFormatSymbols.getInstance(Locale.US));
                    text = df.format(mEditValueNum);
                    if (!mUnit.isEmpty()) {
                        text = df.format(mEditValueNum) + mUnit;
                    }
                    mEditText.setText(text);
                    mEditText.setSelection(text.length());
                    mOldValueText = null;
                    mEditText.clearFocus();
                } else {
                    // The unit is appended when the snapshot lacks it.
                    if (mUnit != null && !mOldValueText.contains(mUnit)) {
                        String more = mOldValueText + mUnit;
                        mEditText.setText(more);
                    } else {
                        mEditText.setText(mOldValueText);
                    }
                }
                ScreenUtils.hideSoftInput(mEditText);
            }
        });
    }

    /**
     * Returns false on empty or unparsable text and leaves mEditValueNum untouched, so Done then
     * changes nothing.
     */
    private boolean getEditTextValue() {
        String text = mEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String more = text;
        if (!mUnit.isEmpty()) {
            more = text.replace(mUnit, "").replace(" ", "");
        }
        try {
            mEditValueNum = Float.parseFloat(more);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Resets the snapshot and drops focus so the next edit session captures fresh text. The
     * listener fires on every call, even if the value did not change.
     */
    private void updateEditText() {
        String value;
        DecimalFormat df = new DecimalFormat(getDecimalFormatPattern(), DecimalFormatSymbols.getInstance(Locale.US));
        value = df.format(mEditValueNum) + mUnit;
        mEditText.setText(value);
        mEditText.setSelection(value.length());
        mOldValueText = null;
        mEditText.clearFocus();
        if (mEditChangeListener != null) {
            mEditChangeListener.onEditTextChanged(mEditValueNum);
        }
    }

    /**
     * Accuracy 2 gives "0.##", so 12.5 shows as "12.5" and 3.0 as "3". Accuracy 0 gives "0", which
     * rounds half-even, so 2.5 shows as "2".
     */
    public String getDecimalFormatPattern() {
        StringBuilder pattern = new StringBuilder("0");
        if (mAccuracy > 0) {
            pattern.append(".");
            for (int i = 0; i < mAccuracy; i++) {
                pattern.append("#");
            }
        }
        return pattern.toString();
    }

    public void setEditChangeListener(CommonEditChangeListener editChangeListener) {
        mEditChangeListener = editChangeListener;
    }

    /**
     * Takes a color resource id, and the resolved color is reused whenever the edit text returns
     * to range.
     */
    public void setTextColor(int color) {
        mTitleTv.setTextColor(ResourcesUtils.getColor(color));
        mEditText.setTextColor(ResourcesUtils.getColor(color));
        mEditTextColor = ResourcesUtils.getColor(color);
    }

    public void setGimbalPitch(int v) {
        mGimbalPitchView.setPitch(v);
    }

    /**
     * The new range applies to later input only; the value already shown is not re-clamped.
     */
    public void setIsGimbalLimit(boolean isGimbalLimit){
        this.isGimbalLimit = isGimbalLimit;
        mGimbalPitchView.setIsGimbalLimit(isGimbalLimit);
        if(isGimbalLimit){
            setEditRangeValue(-30f, 90f);
        } else {
            setEditRangeValue(0f, 90f);
        }
    }

    /**
     * Receives the clamped value each time updateEditText runs.
     */
    public interface CommonEditChangeListener {
        void onEditTextChanged(float editValue);
    }
}
