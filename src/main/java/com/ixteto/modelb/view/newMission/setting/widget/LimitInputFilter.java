/*
 * Input filter built from a limit and a unit; because filter returns null, Android keeps each edit
 * exactly as typed.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class LimitInputFilter implements InputFilter {
    private final int mLimit;
    private final String unit;

    LimitInputFilter(int limit, String unit) {
        mLimit = limit;
        this.unit = unit;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        return null;
    }
}
