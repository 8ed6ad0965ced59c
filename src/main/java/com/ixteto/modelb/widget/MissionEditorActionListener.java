/*
 * Checks a number typed into a text field when the user confirms it from the keyboard, and passes
 * the value on through OnNumSetConfirm. The text turns red outside an inclusive range and white
 * inside it. The limits and the default can be changed by setters or converted in place to
 * altitude or speed units through MissionConstant.
 */
package com.ixteto.modelb.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.util.ResourcesUtils;

public class MissionEditorActionListener implements TextView.OnEditorActionListener {

    private int valueLimitMin;
    private int valueLimitMax;
    private int valueDefault;
    private final OnNumSetConfirm onNumSetConfirm;

    public MissionEditorActionListener(int valueLimitMin, int valueDefault, int valueLimitMax, OnNumSetConfirm onNumSetConfirm) {
        this.valueLimitMin = valueLimitMin;
        this.valueDefault = valueDefault;
        this.valueLimitMax = valueLimitMax;
        this.onNumSetConfirm = onNumSetConfirm;
    }

    public void setValueLimitMin(int valueLimitMin) {
        this.valueLimitMin = valueLimitMin;
    }

    public void setValueDefault(int valueDefault) {
        this.valueDefault = valueDefault;
    }

    public void setValueLimitMax(int valueLimitMax) {
        this.valueLimitMax = valueLimitMax;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Reacts to the Done, Go and Send actions and to the Enter key only on its down event, so
        // one key press is not handled twice.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            try {
                // Empty text, non-digits or a value beyond int range throws here and goes to the
                // catch branch.
                Integer num = Integer.parseInt(textView.getText().toString());
                if (num < valueLimitMin || num > valueLimitMax) {
                    textView.setTextColor(ResourcesUtils.getColor(R.color.red));
                } else {
                    textView.setTextColor(ResourcesUtils.getColor(R.color.white));
                }
                // The value is confirmed even when out of range; only the colour marks it, e.g.
                // with limits 1 to 100, 150 turns red and is still passed on.
                onNumSetConfirm.onTextConfirm(num);
            } catch (Exception e) {
                e.printStackTrace();
                // Unreadable text is replaced by the default, and the default is what gets
                // confirmed.
                textView.setText(valueDefault + "");
                onNumSetConfirm.onTextConfirm(valueDefault);
            }
        }
        // Returning false leaves the event unconsumed, so the framework's default handling for the
        // action still runs.
        return false;
    }

    public interface OnNumSetConfirm {
        void onTextConfirm(int value);
    }

    /**
     * Converts the currently stored values rather than those given to the constructor, so each
     * call applies the conversion again.
     */
    public void resetAltitudeLimit() {
        valueLimitMin = MissionConstant.getMissionAltitudeBaseUnitChange(valueLimitMin);
        valueDefault = MissionConstant.getMissionAltitudeBaseUnitChange(valueDefault);
        valueLimitMax = MissionConstant.getMissionAltitudeBaseUnitChange(valueLimitMax);
    }

    public void resetSpeedLimit() {
        valueLimitMin = MissionConstant.getMissionSpeedBaseUnitChange(valueLimitMin);
        valueDefault = MissionConstant.getMissionSpeedBaseUnitChange(valueDefault);
        valueLimitMax = MissionConstant.getMissionSpeedBaseUnitChange(valueLimitMax);
    }
}
