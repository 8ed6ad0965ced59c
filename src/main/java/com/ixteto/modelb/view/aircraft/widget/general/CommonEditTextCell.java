/*
 * Edits a number with a title, a subtitle, an optional unit suffix, a range and a number of
 * decimal places, and reports each committed value to a listener. Typing only recolors the text:
 * red when out of range, black otherwise. Done parses, clamps and commits the value through
 * updateEditText. Leaving focus without Done restores the text recorded before the edit. Set
 * accuracy and range before setEditText, which formats and clamps immediately.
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
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommonEditTextCell extends FrameLayout {


    @BindView(R.id.cell_edit_title)
    TextView mTitleTv;

    @BindView(R.id.cell_edit_edit)
    EditText mEditText;

    @BindView(R.id.cell_edit_sub_title)
    TextView mSubTitle;

    /**
     * Suffix appended to the displayed number and stripped, along with spaces, before parsing. It
     * starts empty, so the isEmpty checks work before setUnit.
     */
    private String mUnit = "";
    /**
     * -1 means no bound. Clamping requires both bounds, but the red highlight applies to either
     * bound alone.
     */
    private float mMinValue = -1;
    private float mMaxValue = -1;
    private float mEditValueNum;
    /**
     * For example, accuracy 1 formats 2.25 as "2.2", because DecimalFormat rounds half-even.
     */
    private int mAccuracy = 0;//精准度 ，默认为0 整数
    private CommonEditChangeListener mEditChangeListener;
    /**
     * Text recorded before the first change after a commit; on focus loss it is restored when
     * non-empty.
     */
    private String mOldValueText;

    public CommonEditTextCell(Context context) {
        this(context, null);
    }


    public CommonEditTextCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditTextCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubView(context);
    }

    private void initSubView(Context context) {
        // With attachToRoot true, inflate returns this cell, so bind searches the cell's new
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_common_edit_text, this, true);
        ButterKnife.bind(this, view);
        setRegion();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitle(int title) {
        mTitleTv.setText(title);
    }


    public void setEditText(float value) {
        // Clamps only when both bounds are set; for example, a range of 1..10 with value 0 becomes
        // 1. updateEditText then notifies the listener even for programmatic sets.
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

    //子标题
    public void setSubTitle(String title) {
        mSubTitle.setText(title);
    }

    //子标题
    public void setSubTitle(int title) {
        mSubTitle.setText(title);
    }

    public void setUnit(String unit) {
        // Redisplays mEditValueNum without a unit, then appends the new unit unless it is already
        // present. The listener is not notified.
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
        mAccuracy = accuracy;
    }

    public void setEditRangeValue(float minValue, float maxValue) {
        // Stores the bounds without reclamping the current value.
        mMinValue = minValue;
        mMaxValue = maxValue;
    }

    private void setRegion() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (StringUtils.isEmpty(mOldValueText)) {
                    // Records only the first pre-change text, so the revert target survives later
                    // keystrokes.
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
                    value = value.replace(mUnit, "").replace(" ", "");
                }

                // Out-of-range input turns red but is not corrected until Done. Unparsable or
                // empty text throws, and the color stays unchanged.
                if (mMinValue != -1 || mMaxValue != -1) {
                    try {
                        float num = Float.parseFloat(value);
                        if ((mMinValue != -1 && num < mMinValue) || (mMaxValue != -1 && num > mMaxValue)) {
                            mEditText.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            mEditText.setTextColor(getResources().getColor(R.color.black));
                        }
                    } catch (NumberFormatException numberFormatException) {
                        numberFormatException.printStackTrace();
                    }
                }
            }
        });

        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Done with parsable text clamps, resets the color to black and commits. Otherwise
            // mEditValueNum is kept. Returning false does not consume the action.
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
                    mEditText.setTextColor(getResources().getColor(R.color.black));
                    updateEditText();
                }
            }
            return false;
        });

        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Shows the number without its unit for editing. The watcher records the suffixed text
            // if nothing was recorded.
            if (hasFocus) {
                mEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                String value = mEditText.getText().toString();
                if (!mUnit.isEmpty()) {
                    value = value.replace(mUnit, "").replace(" ", "");
                }
                mEditText.setText(value);
            } else {
                mEditText.setGravity(Gravity.CENTER);
                // Empty after a commit, which is reached from updateEditText's clearFocus, so the
                // committed number is reformatted with its unit.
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
                    // Uncommitted edit: restores the recorded text, appending the unit when it is
                    // missing.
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
     * Stores the parsed number and returns true. Empty or unparsable text returns false and keeps
     * the previous number.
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
        }
        return false;
    }



    /**
     * Shows the number with its unit and moves the cursor to the end. It clears mOldValueText only
     * after setText has triggered the watcher, drops focus, then calls the listener.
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
     * "0" for accuracy 0, otherwise "0." plus one "#" per decimal; for example, 3 gives "0.###".
     * Callers format with Locale.US so "." is always the separator that Float.parseFloat expects.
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
     * Called with the committed number from setEditText or a Done commit.
     */
    public interface CommonEditChangeListener {
        void onEditTextChanged(float editNum);
    }

}
