/*
 * A settings row that inflates a title, a sliding switch and a question-mark icon into itself and
 * lets callers set the text and state, attach a click handler to the icon, or hide it. Every
 * setter checks its field for null, so calls made while the fields are unbound do nothing rather
 * than throw. getSlidingSwitch() hands out the switch itself, so callers attach their own change
 * listeners there.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class ItemCheckView extends FrameLayout {
    /**
     * The shorter constructors both reach the three-argument one with defStyleAttr 0.
     */
    public ItemCheckView(Context context) {
        this(context, null);

    }

    public ItemCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent attaches the layout to this view, so bind() can find the
        // fields declared below within it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_mission_edit_check, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 标题文字
     */
    @BindView(R.id.item_title)
    TextView itemTitle;

    /**
     * 开关
     */
    @BindView(R.id.item_switcher)
    IxtetoSlidingSwitch slidingSwitch;

    /**
     * 问号
     */
    @BindView(R.id.item_question_mark)
    ImageView questionMark;

    public void setItemTitle(String text) {
        if (itemTitle != null) {
            itemTitle.setText(text);
        }
    }

    public void setSwitchIsOpen(boolean isOpen) {
        if (slidingSwitch != null) {
            slidingSwitch.setState(isOpen);
        }
    }

    public void setOnQuestionMarkClickListener(View.OnClickListener listener) {
        if (questionMark != null) {
            questionMark.setOnClickListener(listener);
        }
    }

    /**
     * GONE also frees the icon's space in the layout, unlike INVISIBLE.
     */
    public void hideQuestionMark() {
        if (questionMark != null) {
            questionMark.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the bound switch, or null once the binding has been cleared.
     */
    public IxtetoSlidingSwitch getSlidingSwitch() {
        return slidingSwitch;
    }

}
