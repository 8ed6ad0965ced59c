/*
 * A framed cell with a title, a numeric EditText, a unit label and a button. It holds a float
 * mEditValueNum, shows it in the edit text formatted to mAccuracy decimals with an optional unit
 * suffix, and reports committed values through CommonEditChangeListener. Typing only recolors the
 * text against the range; parsing, clamping and committing happen when the IME Done action runs
 * getEditTextValue and then updateEditText. On focus gain the unit is stripped so the number can
 * be edited. On focus loss the text is either rebuilt from the value or restored from the snapshot
 * in mOldValueText. A bound of -1 means unset, and formatting uses Locale.US symbols, so the
 * decimal separator is always a dot.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ScreenUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommonEditBtnCell extends FrameLayout {

    @BindView(R.id.cell_edit_btn_title)
    TextView mTitleTv;
    @BindView(R.id.cell_edit_btn_edit)
    EditText mEditText;
    @BindView(R.id.cell_edit_btn_edit_unit)
    TextView mUnitTv;
    @BindView(R.id.cell_edit_btn_btn)
    Button mButton;

    private CommonEditChangeListener mEditChangeListener;
    /**
     * Current value, changed only by setEditText or a successful Done commit.
     */
    private float mEditValueNum;
    private String mUnit = "";
    private float mMinValue = -1; // 范围中最小值
    private float mMaxValue = -1; // 范围中最大值
    /**
     * Snapshot of the text before the first change after it was last cleared. updateEditText
     * resets it to null, and the focus-loss handler restores it.
     */
    private String mOldValueText;
    private int mAccuracy = 0; // 小数点后几位的精度

    public CommonEditBtnCell(Context context) {
        this(context, null);
    }

    public CommonEditBtnCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditBtnCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSubView(context);
    }



   /**
     *  initialization
     */
   private void initSubView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cell_common_edit_btn, this, true);
        ButterKnife.bind(this);
        // Attaches the text watcher, the editor-action listener and the focus listener.
        setRegion();
    }



   public void setButtonClickListener(View.OnClickListener onClickListener) {
        mButton.setOnClickListener(onClickListener);
    }



   public void setTitle(String title) {
        mTitleTv.setText(title);
    }



   public void setTitle(int resId) {
        mTitleTv.setText(resId);
    }



   /**
    * Clamps only when both bounds are set; for example, with range 0..100, 150 becomes 100.
    * updateEditText then formats the value and calls the listener, so a value set from code is
    * also reported.
    */
   public void setEditText(float editText) {
        mEditValueNum = editText;
        if ((mMinValue != -1 && mMaxValue != -1) && (mEditValueNum < mMinValue)) {
            mEditValueNum = mMinValue;
        } else if ((mMinValue != -1 && mMaxValue != -1) && (mEditValueNum > mMaxValue)) {
            mEditValueNum = mMaxValue;
        }
        updateEditText();
    }



   /**
     *  设置单位时，判断当前属否有单位没有添加
     */
   public void setUnit(String unit) {
        String currentEditText = "";
        // Rewrites the text from the current value without a unit; the unit is then appended with
        // no space, unlike updateEditText, so value 2.5 with unit "m" shows "2.5m".
        DecimalFormat df = new DecimalFormat(getDecimalFormatPattern(), DecimalFormatSymbols.getInstance(Locale.US));
        mEditText.setText(df.format(mEditValueNum));
        mUnit = unit;
        currentEditText = mEditText.getText().toString();
        if (mUnit != null && !currentEditText.contains(mUnit)) {
            currentEditText = currentEditText.replace(" ", "");
            currentEditText = currentEditText + mUnit;
            mEditText.setText(currentEditText);
            mEditText.setSelection(currentEditText.length());
        }
    }



   public void setEditUnitText(int resId) {
        mUnitTv.setText(resId);
    }



   public void setEditUnitText(String unit) {
        mUnitTv.setText(unit);
    }



   public void setButtonTitle(String buttonTitle) {
        mButton.setText(buttonTitle);
    }



   /**
     *  设置按钮是否被选中
     */
   public void setBtnSelected(boolean selected) {
        // true dims and disables the button; false restores it.
        mButton.setAlpha(selected ? 0.2f : 1.0f);
        mButton.setEnabled(!selected);
    }



   public void setAccuracy(int accuracy) {
        // Affects only later formatting; the text already shown is not redrawn.
        mAccuracy = accuracy;
    }



   public void setEditRangeValue(float minValue, float maxValue) {
        mMinValue = minValue;
        // The current value is not re-clamped until the next setEditText or Done commit.
        mMaxValue = maxValue;
    }



   private void setRegion() {
        
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only the first change after a reset is recorded, so later keystrokes keep the
                // original text.
                if (mOldValueText == null) {
                    mOldValueText = s.toString();
                }
            }



           @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }



           @Override
            public void afterTextChanged(Editable s) {
                String currentEditText = s.toString();
                // The unit and spaces are stripped so "150 m" parses as 150.
                if (!mUnit.isEmpty()) {
                    currentEditText = currentEditText.replace(mUnit, "");
                    currentEditText = currentEditText.replace(" ", "");
                }

                // Each bound is checked on its own here, whereas clamping needs both. With range
                // 0..100, 150 turns the text red. Text that does not parse, such as an empty
                // string or "-", throws NumberFormatException, which is caught and leaves the
                // color unchanged.
                if (mMinValue != -1 || mMaxValue != -1) {
                    try {
                        if ((mMinValue != -1 && Float.parseFloat(currentEditText) < mMinValue)
                                || (mMaxValue != -1 && Float.parseFloat(currentEditText) > mMaxValue)) {
                            mEditText.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            mEditText.setTextColor(getResources().getColor(R.color.black));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The value is clamped only when both bounds are set. Either way it is then
                // reformatted and committed, and the listener is called.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ScreenUtils.hideSoftInput(v);
                    // Empty or unparseable input returns false, so nothing is committed and
                    // mEditValueNum keeps its old value.
                    if (getEditTextValue()) {
                        if (mMinValue != -1  && mMaxValue != -1) {
                            if (mEditValueNum < mMinValue) {
                                mEditValueNum = mMinValue;
                            } else if (mEditValueNum > mMaxValue) {
                                mEditValueNum = mMaxValue;
                            }
                        }

                        // After clamping the value lies inside any set range, so the red warning
                        // color is cleared.
                        mEditText.setTextColor(getResources().getColor(R.color.black));
                        // updateEditText clears focus, which runs the focus-loss branch with
                        // mOldValueText already null, so the text is formatted again; the listener
                        // is called only once, from updateEditText.
                        updateEditText();
                    }
                }
                return false;
            }
        });

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) { // 获取焦点后，将单位去除
                    mEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    String currentEditText = mEditText.getText().toString();
                    if (!mUnit.isEmpty()) {
                        currentEditText = currentEditText.replace(mUnit, "");
                        currentEditText = currentEditText.replace(" ", "");
                    }
                    // This setText triggers beforeTextChanged, so while mOldValueText is null it
                    // captures the formatted text with its unit, such as "2.5 m", before the unit
                    // is removed.
                    mEditText.setText(currentEditText);
                } else { // 失去获取焦点后，更新输入框中的文本
                    mEditText.setGravity(Gravity.CENTER);
                    // Taken when no snapshot exists, for example when focus leaves without any
                    // text change; with accuracy 2, value 3.5 and unit "V" the text becomes "3.5
                    // V".
                    if (mOldValueText == null) {
                        DecimalFormat df = new DecimalFormat(getDecimalFormatPattern(), DecimalFormatSymbols.getInstance(Locale.US));
                        String valueText = df.format(mEditValueNum);
                        if (!mUnit.isEmpty()) {
                            valueText = df.format(mEditValueNum) + " " + mUnit;
                        }
                        mEditText.setText(valueText);
                        mEditText.setSelection(valueText.length());
                        mOldValueText = null;
                        mEditText.clearFocus();
                    } else {
                        // 设置文本时，判断是否有单位，若没有单位就添加
                        if (mUnit != null && !mOldValueText.contains(mUnit)) {
                            // Reached when focus leaves without a Done commit: the snapshot
                            // replaces the typed text and mEditValueNum is unchanged.
                            // mOldValueText is not cleared here, so the same snapshot is reused
                            // until the next commit.
                            String currentEditText = mOldValueText + " " + mUnit;
                            mEditText.setText(currentEditText);
                        } else {
                            mEditText.setText(mOldValueText);
                        }
                    }
                    ScreenUtils.hideSoftInput(mEditText);
                }
            }
        });
    }



   /**
    * Returns false for empty or non-numeric text; on success it writes the parsed number to
    * mEditValueNum as a side effect. Float.parseFloat also accepts forms such as "1e3", which
    * gives 1000.
    */
   private boolean getEditTextValue() {
        String currentEditText = mEditText.getText().toString();
        if (TextUtils.isEmpty(currentEditText)) {
            return false;
        }
        if (!mUnit.isEmpty()) {
            currentEditText = currentEditText.replace(mUnit, "");
            currentEditText = currentEditText.replace(" ", "");
        }
        try {
            mEditValueNum = Float.parseFloat(currentEditText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }



   /**
    * Writes the formatted text, clears the snapshot so the next edit records a fresh one, drops
    * focus and notifies the listener with the value.
    */
   private void updateEditText(){
        DecimalFormat df = new DecimalFormat(getDecimalFormatPattern(), DecimalFormatSymbols.getInstance(Locale.US));
        String valueText = df.format(mEditValueNum);
        if (!mUnit.isEmpty()) {
            valueText = df.format(mEditValueNum) + " " + mUnit;
        }
        mEditText.setText(valueText);
        mEditText.setSelection(valueText.length());
        mOldValueText = null;
        mEditText.clearFocus();
        if (mEditChangeListener != null) {
            mEditChangeListener.onEditTextChanged(mEditValueNum);
        }
    }

    /**
     *  根据所要的小数点的位数生成 DecimalFormat 格式
     */
   public String getDecimalFormatPattern() {
        // Accuracy 0 gives "0", which rounds to a whole number with DecimalFormat's default
        // half-even rounding, so 2.5 shows "2". Accuracy 2 gives "0.##": up to two decimals with
        // trailing zeros dropped, so 2.50 shows "2.5".
        StringBuilder regexBuilder = new StringBuilder("0");
        if (mAccuracy > 0) {
            regexBuilder.append(".");
        }
        for (int index = 0; index < mAccuracy; index++) {
            regexBuilder.append("#");
        }
        return regexBuilder.toString();
    }



   public void setEditChangeListener(CommonEditChangeListener listener) {
        mEditChangeListener = listener;
    }



   /**
    * Called only from updateEditText, that is, after setEditText or a successful Done commit.
    */
   public interface CommonEditChangeListener {

        void onEditTextChanged(float value);
    }
}
