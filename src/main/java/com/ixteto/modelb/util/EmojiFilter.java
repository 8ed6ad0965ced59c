/*
 * Input filter that rejects any typed or pasted text containing characters in the emoji ranges and
 * shows a toast. Text with no such characters passes unchanged.
 */
package com.ixteto.modelb.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String emoji = source.subSequence(start, end).toString();
        // Returning null keeps the inserted text as it is. Returning "" drops the whole insertion,
        // not only the matching characters.
        if(filterEmoji(emoji).equals(emoji)){
            return null;
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.cannot_contain_emoji));
            return "";
        }
    }

    private String filterEmoji(String source) {
        // The first two alternatives match surrogate pairs from U+1F000 to U+1F7FF, and the third
        // matches the BMP symbol block U+2600 to U+27FF.
        String patternStr = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(patternStr,Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        return matcher.replaceAll("");
    }

}
