/*
 * Vertical column of clickable letter labels, one for each string passed to setLetterList. Tapping
 * a label sends its letter to CharacterClickListener.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixteto.modelb.R;

import java.util.List;

/**
 * 国家选择页字母表视图
 */
public class LetterView extends LinearLayout {

    private Context mContext;
    private CharacterClickListener mListener;


    public LetterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Labels are added after any already present; existing children are not removed, so two calls
     * show both sets.
     */
    public void setLetterList(List<String> list) {
        for (String character : list) {
            TextView textView = buildTextLayout(character);
            addView(textView);
        }
    }

    private TextView buildTextLayout(final String character) {
        // A MATCH_PARENT height with weight 1 in a vertical layout splits the column's height
        // evenly; for example, 26 letters each get 1/26 of it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
        TextView textView = new TextView(mContext);
        textView.setTextColor(getResources().getColor(R.color.blue));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);
        textView.setText(character);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    // The letter is captured per label, so each label reports its own text; taps
                    // before a listener is set are ignored.
                    mListener.clickCharacter(character);
                }
            }
        });
        return textView;
    }

    public void setCharacterListener(CharacterClickListener listener) {
        this.mListener = listener;
    }


    public interface CharacterClickListener {
        void clickCharacter(String character);
    }

}
