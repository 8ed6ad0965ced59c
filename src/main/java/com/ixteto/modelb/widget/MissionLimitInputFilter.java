/*
 * Vets each edit to a numeric text field before it is applied, by rebuilding the text as it would
 * read afterwards. The edit is rejected when that text is not an int. Otherwise the filter reports
 * through OnTextValidListener whether the value lies inside the inclusive limits. Out-of-range
 * values are still accepted; only the reported colour changes.
 */
package com.ixteto.modelb.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.util.ResourcesUtils;

public class MissionLimitInputFilter implements InputFilter {

    private int limitMin;
    private int limitMax;
    private final OnTextValidListener onTextValidListener;

    public MissionLimitInputFilter(int limitMin, int limitMax, OnTextValidListener onTextValidListener) {
        this.limitMin = limitMin;
        this.limitMax = limitMax;
        this.onTextValidListener = onTextValidListener;
    }

    public void setLimitMin(int limitMin) {
        this.limitMin = limitMin;
    }

    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstStart, int dstEnd) {
        // An empty source is a deletion; it is accepted with no colour update, so the colour from
        // the last insertion stays.
        if (charSequence.toString().equals("")) {
            return null;
        } else {
            // The candidate is the current text with the new input in place of the replaced range,
            // e.g. "3" typed after "12" gives 123 and before it gives 312.
            String temp = spanned.subSequence(0, dstStart).toString() + charSequence.subSequence(start, end)
                    + spanned.subSequence(dstEnd, spanned.length());
            try {
                int value = Integer.parseInt(temp);
                // E.g. with limits 1 to 100 and text "12", typing "3" gives 123, which is reported
                // red but kept.
                if (value < limitMin || value > limitMax) {
                    onTextValidListener.changeTextColor(ResourcesUtils.getColor(R.color.red));
                } else {
                    onTextValidListener.changeTextColor(ResourcesUtils.getColor(R.color.white));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning an empty string drops the new input, e.g. a lone minus sign, a letter
                // or a number too large for int.
                return "";
            }

        }
        return null;
    }

    public interface OnTextValidListener {
        void changeTextColor(int color);
    }

    public void resetAltitudeLimit() {
        limitMin = MissionConstant.getMissionAltitudeBaseUnitChange(limitMin);
        limitMax = MissionConstant.getMissionAltitudeBaseUnitChange(limitMax);
    }

    public void resetSpeedLimit() {
        limitMin = MissionConstant.getMissionSpeedBaseUnitChange(limitMin);
        limitMax = MissionConstant.getMissionSpeedBaseUnitChange(limitMax);
    }
}
