/*
 * Edits a number shown with a unit suffix, checks it against a float range and reports accepted
 * values to a listener. While focused the field shows the bare number. Losing focus parses it,
 * rewrites it as int or float plus unit, turns it red when out of range and reports only in-range
 * values. The done action clamps out-of-range input to the nearer bound, and text that will not
 * parse is replaced by preText.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixteto.modelb.R;

public class IxtetoEditText extends AppCompatEditText {
    /**
     * Defaults span the int range: min is -2147483648, and max, 2147483647, rounds to 2147483648
     * as a float.
     */
    private float min = -1 << 31;
    private float max = (1 << 31) - 1;
    private String unit = "";
    /**
     * The text shown when the field last gained focus, unit included; empty and unparsable input
     * falls back to it.
     */
    private String preText = "";
    private IxtetoEditTextListener listener;
    private int inputType = 1; //0为float型，1为int型
    public IxtetoEditText(Context context) {
        this(context, null);
    }

    public IxtetoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IxtetoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IxtetoEditText);
            min = a.getFloat(R.styleable.IxtetoEditText_minRange, -1<<31);
            max = a.getFloat(R.styleable.IxtetoEditText_maxRange, (1<<31)-1);
            unit = a.getString(R.styleable.IxtetoEditText_unit);
            inputType = a.getInteger(R.styleable.IxtetoEditText_inputtype, 1);
            a.recycle();
        }
        if(unit == null){
            unit = "";
        }
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setImeOptions(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        setOnFocusChangeListener((view, focus) -> {
            if(getText() == null){
                return;
            }
            // On either focus change, text that is empty once the unit is removed restores
            // preText.
            String tmp = getText().toString().trim().replace(unit, "");
            if(TextUtils.isEmpty(tmp)){
                setText(preText);
                return;
            }
            if (focus) {
                // For example, with unit "m" the text "12m" is saved as preText and "12" is shown
                // for editing, fully selected.
                preText = getText().toString().trim();
                try {
                    tmp = preText.replace(unit, "");
                    Float.parseFloat(tmp);
                    setText(tmp);
                } catch (NumberFormatException e) {
                    setText("");
                }
                selectAll();
            } else {
                try {
                    float inRange = Float.parseFloat(tmp);
                    // Int fields truncate toward zero but report the full float: "12.7" shows as
                    // "12m" while the listener gets 12.7.
                    if(inputType == 1){
                        setText((int)inRange+unit);
                    }
                    else{
                        setText(inRange+unit);
                    }
                    // Out-of-range values stay in the field, in red, and are not reported.
                    if (inRange < min || inRange > max) {
                        setTextColor(Color.RED);
                        return;
                    } else {
                        setTextColor(Color.WHITE);
                    }
                    if(listener != null){
                        listener.onTextChange(inRange);
                    }
                } catch (NumberFormatException e) {
                    // Unparsable text is replaced by preText.
                    e.printStackTrace();
                    checkInput();
                }
            }
        });

        // Done, go, send or an Enter key-down all end editing; the handler always returns false,
        // so the event is not consumed.
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || ( event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                // Focus is cleared before the text is read, so if the field was focused, the focus
                // handler has already reformatted it and reported any in-range value; this branch
                // reports only clamped values.
                clearFocus();
                hideKeyBoard();
                if(getText() == null){
                    return false;
                }
                String tmp = getText().toString().trim().replace(unit, "");
                if(!TextUtils.isEmpty(tmp)){
                    try {
                        float inRange = Float.parseFloat(tmp);
                        if(inputType == 1){
                            setText((int)inRange+unit);
                        }
                        else{
                            setText(inRange+unit);
                        }
                        // Out-of-range values are clamped to the nearest bound and always written
                        // as int. For example, with range 0..100 an input of 150 becomes "100",
                        // and the listener is called with 100.
                        if ((inRange < min) || (inRange > max)) {
                            setTextColor(Color.WHITE);
                            if (inRange < min) {
                                inRange = min;
                            } else {
                                inRange = max;
                            }
                            setText((int)inRange+unit);
                            if(listener != null){
                                listener.onTextChange(inRange);
                            }
                        } else {
                            setTextColor(Color.WHITE);
                        }
                        return false;
                    } catch (NumberFormatException e) {
                        checkInput();
                    }
                }
                // Empty or unparsable text ends up as preText.
                checkInput();
            }
            return false;
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String curText = editable.toString().trim();
                // Returning on text equal to preText stops the setText(preText) below from
                // re-entering this watcher endlessly.
                if (TextUtils.equals(curText, preText)) {
                    return;
                }
                String value = curText.replace(unit, "");
                // Empty text and a lone minus sign are let through so the user can start typing a
                // number or a negative one.
                if (TextUtils.isEmpty(value) || curText.equals("-")) {
                    return;
                }
                try {
                    float inRange = Float.parseFloat(value);
                    if (inRange > max || inRange < min) {
                        setTextColor(Color.RED);
                    } else {
                        setTextColor(Color.WHITE);
                    }
                } catch (NumberFormatException e) {
                    // Text that does not parse, such as "1.2.", reverts to preText.
                    setText(preText);
                }
            }
        });
    }

    /**
     * Restores preText and colours it by its own range check; if preText does not parse, it is
     * restored without recolouring.
     */
    private void checkInput() {
        try {
            String tmp = preText.replace(unit, "");
            float inRange = Float.parseFloat(tmp);
            if (inRange > max || inRange < min) {
                setTextColor(Color.RED);
            } else {
                setTextColor(Color.WHITE);
            }
            setText(preText);
        } catch (NumberFormatException e) {
            setText(preText);
        }
    }

    /**
     * Clears focus and hides the soft keyboard attached to this view's window.
     */
    public void hideKeyBoard()
    {
        clearFocus();
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(),0);
    }

    public void setIxtetoEditTextListener(IxtetoEditTextListener _listener){
        listener = _listener;
    }


    public interface IxtetoEditTextListener {
        void onTextChange(float value);
    }

    /**
     * Takes the bounds as given, without checking their order; the current text is not recoloured
     * until the next check.
     */
    public void setRange(float _min, float _max){
        min = _min;
        max = _max;
    }

    public void setUnit(String _unit){
    }
}
