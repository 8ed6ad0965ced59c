/*
 * Builds a checklist row of an icon, a title and a content text, inflated into itself and
 * optionally preset from XML attributes. Callers then change any part at run time through the
 * update methods, which take string or drawable resource ids or plain text.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class MissionCheckItemView extends FrameLayout {

    @BindView(R.id.mission_check_item_status_icon)
    ImageView mStatusIcon;
    @BindView(R.id.mission_check_item_title)
    TextView mTitleTv;
    @BindView(R.id.mission_check_item_content)
    TextView mContentTv;

    public MissionCheckItemView(Context context) {
        this(context, null);
    }

    public MissionCheckItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionCheckItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this view as the root with attach set to true adds the layout's views under this
        // FrameLayout, so the returned view is this view itself and binding searches within it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_mission_check_item, this, true);
        ButterKnife.bind(this, view);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // A view created in code has no attributes, so the layout defaults stay unchanged.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MissionCheckItemView);

            // styleable indexes: 0 content, 1 status icon, 2 title
            Drawable statusIcon = typedArray.getDrawable(1);
            String title = typedArray.getString(2);
            String content = typedArray.getString(0);
            // The values are copied out before recycle, since the TypedArray must not be read
            // after it is returned to the pool.
            typedArray.recycle();

            // Attributes left unset come back null and leave the layout's own icon or text in
            // place.
            if (statusIcon != null) {
                mStatusIcon.setImageDrawable(statusIcon);
            }

            if (title != null) {
                mTitleTv.setText(title);
            }

            if (content != null) {
                mContentTv.setText(content);
            }

        }
    }

    public void updateTitle(int resId) {
        mTitleTv.setText(resId);
    }

    public void updateStatus(int resId) {
        mStatusIcon.setImageDrawable(ResourcesUtils.getDrawable(resId));
    }

    public void updateContent(String content) {
        mContentTv.setText(content);
    }

    public void updateContent(int resId) {
        mContentTv.setText(resId);
    }
}
