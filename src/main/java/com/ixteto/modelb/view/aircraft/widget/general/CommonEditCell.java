/*
 * Shows a titled numeric input with an optional unit suffix, an optional min/max range and a fixed
 * number of decimal places, and reports each committed number to a listener. The TextWatcher
 * records the text from before an edit and colors out-of-range input red. The Done action parses,
 * clamps and commits the value through updateEditText. Losing focus either reformats the committed
 * number or, if no commit happened, restores the recorded text. Call setAccuracy and
 * setEditRangeValue before setEditText, because formatting and clamping happen as soon as a value
 * is set.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommonEditCell extends FrameLayout {

    @BindView(R.id.cell_edit_title)
    TextView mTitleTv;

    @BindView(R.id.cell_edit_subtitle)
    TextView mSubtitleTv;

    @BindView(R.id.cell_edit_edit)
    EditText mEditText;

    /**
     * Suffix shown after the number; it is removed, with spaces, before parsing. It starts empty,
     * so the isEmpty checks work before setUnit runs.
     */
    private String mUnit = "";
    /**
     * -1 marks a bound as unset, so a bound of -1 is read as no bound. Clamping needs both bounds,
     * while red highlighting uses whichever bound is set.
     */
    private float mMinValue = -1;
    private float mMaxValue = -1;
    /**
     * Last set or committed number; it is what gets formatted on commit and on focus loss, and
     * what the listener receives.
     */
    private float mEditValueNum;
    private int mAccuracy = 0;
    private CommonEditChangeListener mEditChangeListener;
    /**
     * Text from before the first change since the last commit, recorded by beforeTextChanged and
     * set to null by updateEditText. A non-empty value on focus loss means the edit was not
     * committed.
     */
    private String mOldValueText;

    /**
     * Resolved color from setTextColor. 0 means none was set, and black is used instead when
     * clearing the red range warning.
     */
    private int mEditTextColor;

    public CommonEditCell(Context context) {
        this(context, null);
    }


    public CommonEditCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubView(context);
    }

    private void initSubView(Context context) {
        // Attaches the inflated views as children of this cell, so bind(this) can find them by id.
        LayoutInflater.from(context).inflate(R.layout.cell_common_edit, this, true);
        ButterKnife.bind(this);
        // Must follow bind, since it configures mEditText.
        setRegion();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitle(int title) {
        mTitleTv.setText(title);
    }

    public void setSubtitle(String subtitle) {
        mSubtitleTv.setVisibility(View.VISIBLE);
        mSubtitleTv.setText(subtitle);
    }

    /**
     * Clamps only when both bounds are set; for example, a range of 0..100 with value 150 gives
     * 100. updateEditText then displays the value and also notifies the listener, so programmatic
     * sets fire the callback too.
     */
    public void setEditText(float value) {
        mEditValueNum = value;
        if (mMinValue != -1 && mMaxValue != -1) {
            if (mEditValueNum < mMinValue) {
                mEditValueNum = mMinValue;
            } else if (mEditValueNum > mMaxValue) {
                mEditValueNum = mMaxValue;
            }
        }
        updateEditText();
    }


    public void setUnit(String unit) {
        // Rewrites the text from mEditValueNum at the current accuracy, then appends the unit
        // unless the text already contains it; for example, 12 with "m" gives "12m". Unlike
        // updateEditText, this does not notify the listener or reset mOldValueText.
        DecimalFormat decimalFormat = new DecimalFormat(getDecimalFormatPattern(), DecimalFormatSymbols.getInstance(Locale.US));
        mEditText.setText(decimalFormat.format(mEditValueNum));
        mUnit = unit;
        String text = mEditText.getText().toString();
        if (mUnit != null && !text.contains(mUnit)) {
            text = text.replace(" ", "") + mUnit;
            mEditText.setText(text);
            mEditText.setSelection(text.length());
        }
    }

    public void setAccuracy(int accuracy) {
        // Read only when formatting, so it takes effect at the next setEditText, setUnit, commit
        // or focus loss.
        mAccuracy = accuracy;
    }

    public void setEditRangeValue(float minValue, float maxValue) {
        // Stored only; the displayed value is not clamped again until the next setEditText or
        // Done.
        mMinValue = minValue;
        mMaxValue = maxValue;
    }




    private void setRegion() {
        mEditText.setMinWidth((int) ResourcesUtils.getDimension(R.dimen.common_140dp));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps only the first pre-change text after a commit, so later keystrokes don't
                // overwrite the value that focus loss restores.
                if (StringUtils.isEmpty(mOldValueText)) {
                    mOldValueText = s.toString();//记录原始值
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if (!mUnit.isEmpty()) {
                    // Strips the unit and spaces, so "12.5 m" with unit "m" parses as 12.5.
                    value = value.replace(mUnit, "").replace(" ", "");
                }

                if (value == null) {
                    return;
                }

                // Highlights the text while typing without changing it. Empty or unparsable text
                // throws, and the color stays as it was.
                if (mMinValue != -1 || mMaxValue != -1) {
                    try {
                        float num = Float.parseFloat(value);
                        if ((mMinValue != -1 && num < mMinValue) || (mMaxValue != -1 && num > mMaxValue)) {
                            mEditText.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            // In range: goes back to the color from setTextColor, or to black if
                            // none was set.
                            if (mEditTextColor != 0){
                                mEditText.setTextColor(mEditTextColor);
                            }else {
                                mEditText.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                    } catch (NumberFormatException numberFormatException) {
                        numberFormatException.printStackTrace();
                    }
                }

            }
        });

        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // On Done, text that parses is clamped as in setEditText, its color is reset, and
            // updateEditText commits it. Empty or unparsable text leaves mEditValueNum unchanged.
            // Returning false leaves the action unconsumed.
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
                    if (mEditTextColor != 0){
                        mEditText.setTextColor(mEditTextColor);
                    }else {
                        mEditText.setTextColor(getResources().getColor(R.color.black));
                    }
                    updateEditText();
                }
            }
            return false;
        });

        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Shows the bare number while editing. This setText also makes beforeTextChanged
            // record the suffixed text if nothing was recorded yet.
            if (hasFocus) {
                mEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                String value = mEditText.getText().toString();
                if (!mUnit.isEmpty()) {
                    value = value.replace(mUnit, "").replace(" ", "");
                }
                mEditText.setText(value);
            } else {
                mEditText.setGravity(Gravity.CENTER);
                // Nothing recorded means the last change was committed; the clearFocus in
                // updateEditText arrives here. The committed number is formatted again with its
                // unit.
                if (StringUtils.isEmpty(mOldValueText)) {
                    DecimalFormat decimalFormat = new DecimalFormat(getDecimalFormatPattern(), DecimalFormatSymbols.getInstance(Locale.US));
                    String strValue = decimalFormat.format(mEditValueNum);
                    if (!mUnit.isEmpty()) {
                        strValue = decimalFormat.format(mEditValueNum) + mUnit;
                    }
                    mEditText.setText(strValue);
                    mEditText.setSelection(strValue.length());
                    mOldValueText = null;
                    mEditText.clearFocus();
                } else {
                    // Focus left without Done: the edit is discarded and the recorded text is
                    // restored, with the unit appended if the recorded text lacks it.
                    if (mUnit != null && !mOldValueText.contains(mUnit)) {
                        String oldValueText = mOldValueText + mUnit;//还原原始值
                        mEditText.setText(oldValueText);
                    } else {
                        mEditText.setText(mOldValueText);//还原原始值
                    }
                }

                ScreenUtils.hideSoftInput(mEditText);
            }
        });
    }

    /**
     * Parses the text, minus unit and spaces, into mEditValueNum. It returns false and leaves the
     * old number for empty or unparsable text.
     */
    private boolean getEditTextValue() {
        String str = mEditText.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (!mUnit.isEmpty()) {
            str = str.replace(mUnit, "").replace(" ", "");
        }
        try {
            mEditValueNum = Float.parseFloat(str);
            return true;
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            return false;
        }
    }



    /**
     * Commits mEditValueNum: shows it with its unit and puts the cursor at the end. mOldValueText
     * is cleared after setText, because the watcher records again during setText. The field then
     * drops focus and the listener is notified.
     */
    private void updateEditText() {
        DecimalFormat decimalFormat = new DecimalFormat(getDecimalFormatPattern(), DecimalFormatSymbols.getInstance(Locale.US));
        String text = decimalFormat.format(mEditValueNum) + mUnit;
        mEditText.setText(text);
        mEditText.setSelection(text.length());
        mOldValueText = null;
        mEditText.clearFocus();
        if (mEditChangeListener != null) {
            mEditChangeListener.onEditTextChanged(mEditValueNum);
        }
    }

    /**
     * Accuracy 0 gives "0", so 3.6 shows as "4"; accuracy 2 gives "0.##", so 3.14159 shows "3.14"
     * and 3.0 shows "3". Callers pair it with Locale.US symbols, so the "." separator matches what
     * Float.parseFloat reads back.
     */
    public String getDecimalFormatPattern(){
        StringBuilder sb = new StringBuilder("0");
        if (mAccuracy > 0){
            sb.append(".");
            for (int i = 0; i < mAccuracy; i++) {
                sb.append("#");
            }
        }
        return sb.toString();
    }


    public void setEditChangeListener(CommonEditChangeListener editListener) {
        mEditChangeListener = editListener;
    }

    /**
     * Receives the number after each setEditText and each Done commit, not after each keystroke.
     */
    public interface CommonEditChangeListener {
        void onEditTextChanged(float editNum);
    }

    /**
     * Colors the title and edit text, and keeps the resolved color so range checks return to it
     * instead of black.
     */
    public void setTextColor(int color) {
        mTitleTv.setTextColor(ResourcesUtils.getColor(color));
        mEditText.setTextColor(ResourcesUtils.getColor(color));
        mEditTextColor = ResourcesUtils.getColor(color);
    }
}
