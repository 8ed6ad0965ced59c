/*
 * Builds a settings panel from two inflated layouts, nesting the item content inside the outer
 * layout's bottom container. Its cancel button and two sliding switches become calls on one
 * registered listener. Callers drive the panel the other way through the setters, which change
 * visibility, texts and switch states. The root view consumes touches that no child handles, so
 * views stacked behind the panel do not get them.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

public class VisualSettingView extends FrameLayout {

    private TextView tv_self_checking_title;
    private ViewGroup bottomContiner;
    private View image1;
    private ImageView imageCancel;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnClickDynamicSettingListener is called. Every forwarding path checks
     * it, so any event raised before then is dropped.
     */
    private onClickDynamicSettingListener listener;
    private View rlBackwardsTitle;
    private View rlBackwards;
    private IxtetoSlidingSwitch ixtetoSlidingSwitch1;
    private IxtetoSlidingSwitch ixtetoSlidingSwitch2;
    private TextView mBackwardsTitle;


    public VisualSettingView(Context context) {
        super(context);
        initView(context);
    }

    public VisualSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the XML layout_ attributes of this root are ignored.
        // addView below attaches it with this FrameLayout's default layout parameters.
        View view = inflater.inflate(R.layout.fragment_tracking_advange_setting, null);
        imageCancel = view.findViewById(R.id.imageCancel);
        bottomContiner = view.findViewById(R.id.bottom_container);

        // The title, tips text, backwards rows and image are looked up in this second tree, while
        // the two switches are looked up in the outer tree.
        View view1 = inflater.inflate(R.layout.visual_setting_item_content, null);
        mBackwardsTitle = view1.findViewById(R.id.visual_avoid_title);

        tv_self_checking_title = view1.findViewById(R.id.tv_self_checking_title);
        rlBackwardsTitle = view1.findViewById(R.id.rl1);
        rlBackwards = view1.findViewById(R.id.rl2);

        image1 = view1.findViewById(R.id.image1);
        bottomContiner.addView(view1);

        ixtetoSlidingSwitch1 = view.findViewById(R.id.tv_item_switcher_state1);
        ixtetoSlidingSwitch2 = view.findViewById(R.id.tv_item_switcher_state2);
        addView(view);
        // Returning true consumes every touch that reaches the root, so touches on empty parts of
        // the panel are not passed to views stacked beneath it.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        imageCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        // Callbacks flagged isSetCheck are dropped, so the listener hears only changes not flagged
        // that way. The first switch reports to onBackwardsClick and the second to
        // onObstacleAvoidanceClick.
        ixtetoSlidingSwitch1.setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
            @Override
            public void onCheckChanged(int whichState, boolean isChecked, boolean isSetCheck) {
                if (isSetCheck) {
                    return;
                }
                if (listener != null) {
                    listener.onBackwardsClick(isChecked);
                }
            }
        });

        ixtetoSlidingSwitch2.setListener(new IxtetoSlidingSwitch.SlidingSwitchListener() {
            @Override
            public void onCheckChanged(int whichState, boolean isChecked, boolean isSetCheck) {
                if (isSetCheck) {
                    return;
                }
                if (listener != null) {
                    listener.onObstacleAvoidanceClick(isChecked);
                }
            }
        });
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE and applies it to the image and
     * both backwards rows together. The null checks skip any view the layout did not provide.
     */
    public void setRlBackwardsVisible(int visible) {
        if (image1 != null) image1.setVisibility(visible);
        if (rlBackwards != null) rlBackwards.setVisibility(visible);
        if (rlBackwardsTitle != null) rlBackwardsTitle.setVisibility(visible);
    }

    public void updateAvoidSwitchText(String text) {
        if (mBackwardsTitle != null) mBackwardsTitle.setText(text);
    }

    public void updateAvoidTipsText(String text) {
        if (tv_self_checking_title != null) tv_self_checking_title.setText(text);
    }

    /**
     * Moves the first switch. Any callback this raises with isSetCheck set is not forwarded to the
     * listener.
     */
    public void setBackardsFlightIxtetoSlidingState(boolean isChecked) {
        if (ixtetoSlidingSwitch1 != null) ixtetoSlidingSwitch1.setState(isChecked);
    }

    public void setAvoidanceSlidingState(boolean isChecked) {
        if (ixtetoSlidingSwitch2 != null) ixtetoSlidingSwitch2.setState(isChecked);
    }

    public void setOnClickDynamicSettingListener(onClickDynamicSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the panel's owner. Each isChecked value is the switch's new state as reported
     * by IxtetoSlidingSwitch.
     */
    public interface onClickDynamicSettingListener {
        void onCancelClick();

        void onBackwardsClick(boolean isChecked);

        void onObstacleAvoidanceClick(boolean isChecked);
    }

}
