/*
 * Provides one guidance page: a frame that wraps an inflated layout with an image, a main text
 * line and a second text line. The second line is made visible only when text is given to it. The
 * setters change only the child views that initView looked up.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MissionLearningCenterView extends FrameLayout {
    private ImageView ivLearningCenter;
    private IxtetoTextView tvContentInstruction;
    private IxtetoTextView tv_content_second;

    public MissionLearningCenterView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MissionLearningCenterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MissionLearningCenterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added as the only child, so the inflated root's own
        // layout size is not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.mission_guidance_learning_center_content, null);
        ivLearningCenter = view.findViewById(R.id.iv_learning_center);
        tvContentInstruction = view.findViewById(R.id.tv_content_instruction);
        tv_content_second = view.findViewById(R.id.tv_content_second);
        this.addView(view);
    }

    public void setBottomText(String content) {
        tvContentInstruction.setText(content);
    }

    public void setBottomSecondText(String content) {
        tv_content_second.setText(content);
        // Visibility is forced on here, so a page only shows the second line once this setter has
        // been called.
        tv_content_second.setVisibility(VISIBLE);
    }


    public void setImageDrawable(Drawable drawable) {
        // A null drawable is ignored, so the image keeps whatever the layout already sets.
        if (drawable != null) {
            ivLearningCenter.setImageDrawable(drawable);
        }
    }
}
