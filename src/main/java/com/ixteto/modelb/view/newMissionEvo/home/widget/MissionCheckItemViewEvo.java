/*
 * Frame layout that inflates a row with a status icon, a title and content text. The row can be
 * filled from XML attributes and changed later through the update methods.
 */
package com.ixteto.modelb.view.newMissionEvo.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class MissionCheckItemViewEvo extends FrameLayout {

    @BindView(R.id.mission_check_item_status_icon)
    ImageView mStatusIcon;
    @BindView(R.id.mission_check_item_title)
    TextView mTitleTv;
    @BindView(R.id.mission_check_item_content)
    TextView mContentTv;

    public MissionCheckItemViewEvo(Context context) {
        // All constructors end in the three-argument one with style 0, so inflation and attribute
        // reading happen once whichever constructor is used.
        this(context,null);
    }

    public MissionCheckItemViewEvo(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MissionCheckItemViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true returns this view itself, so the bind searches this
        // view's new children.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_mission_check_item, this, true));
        initAttrs(attrs);
    }


    private void initAttrs(AttributeSet attrs) {
        // attrs is null when the view is built from code through the one-argument constructor, and
        // then the layout's own defaults stay.
        if (null!=attrs){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MissionCheckItemView);
            // Styleable index 1 is read as the icon, 2 as the title and 0 as the content. recycle
            // runs after all three are read. Each value is applied only when present, so an unset
            // attribute keeps the layout default.
            Drawable statusIcon = typedArray.getDrawable(1);
            String title = typedArray.getString(2);
            String content = typedArray.getString(0);
            typedArray.recycle();
            if (null!=statusIcon){
                mStatusIcon.setImageDrawable(statusIcon);
            }
            if (null!=title){
                mTitleTv.setText(title);
            }
            if (null!=content){
                mContentTv.setText(content);
            }
        }
    }


    /**
     * Resolves the drawable through ResourcesUtils, not through this view's context.
     */
    public void updateStatus(int resId){
        mStatusIcon.setImageDrawable(ResourcesUtils.getDrawable(resId));
    }

    public void updateTitle(String title){
        mTitleTv.setText(title);
    }

    /**
     * The int overloads take a string resource id, so passing a plain number picks this overload
     * rather than showing the number as text.
     */
    public void updateTitle(int resId){
        mTitleTv.setText(resId);
    }

    public void updateContent(String content){
        mContentTv.setText(content);
    }

    public void updateContent(int resId){
        mContentTv.setText(resId);
    }
}
