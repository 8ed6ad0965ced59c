/*
 * Input filter that rejects any edit whose inserted text contains a slash or a dot.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextInhibitInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // The whole source is tested, so pasting "a.b" drops all three characters, while returning
        // null keeps the edit as typed.
        Pattern pattern = Pattern.compile("[/.]");
        Matcher matcher = pattern.matcher(source.toString());
        if(matcher.find()){
            return "";
        }else{
            return null;
        }
    }
}
