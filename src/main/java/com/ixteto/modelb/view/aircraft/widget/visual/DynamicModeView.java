/*
 * Builds a tracking-mode panel with a top bar, a middle area and a bottom bar, and forwards the
 * user's choices to one listener. The constructor inflates a container layout and fills its three
 * slots, so the top, middle and bottom views exist from then on. A sliding picker offers follow,
 * tripod and side modes. Each pick is reported to the listener and then swaps in a matching
 * animation view. The start button stays disabled until setStartState enables it.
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
import android.widget.RelativeLayout;

import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.visual.anim.DynamicTrackFollowModeAnimView;
import com.ixteto.modelb.view.aircraft.widget.visual.anim.DynamicTrackOrbitModeAnimView;
import com.ixteto.modelb.view.aircraft.widget.visual.anim.DynamicTrackSideModeAnimView;
import com.ixteto.modelb.view.aircraft.widget.visual.anim.DynamicTrackTripodModeAnimView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.SlidingUpView;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicModeView extends FrameLayout {


    // 上
    private FrameLayout titleContainer;
    private ImageView imageSetting;

    //中
    private ViewGroup contentContainer;
    //下
    private FrameLayout bottomContainer;
    private IxtetoTextView tvStart;

    private SlidingUpView dynamicDropSelectView;

    private LayoutInflater inflater;
    private RelativeLayout layout_mode_anim;

    private onClickDynamicModeListener mDynamicModeListener;
    /**
     * Last enable state handed to the start button. It starts false, which matches the button
     * being disabled in showContentView, so a first call to setStartState(false) changes nothing.
     */
    private volatile boolean isEnable;

    /**
     * Callbacks for the panel. onDynamicMode fires before the animation for the new mode is
     * swapped in.
     */
    public interface onClickDynamicModeListener {
        void onDynamicSetting();
        void onDynamicStart();
        void onDynamicMode(DynamicTrackMode dynamicTrackMode);
    }

    /**
     * Touches the button only when the value changes, so repeated calls with the same value cost
     * nothing.
     */
    public void setStartState(boolean enable){
        if (isEnable != enable){
            this.isEnable = enable;
            if (null != tvStart){
                tvStart.setEnabled(enable);
            }
        }
    }

    /**
     * GONE also removes the icon from layout, not just from view.
     */
    public void hideSettingView(){
        if (null != imageSetting){
            imageSetting.setVisibility(View.GONE);
        }
    }

    public DynamicModeView(Context context) {
        super(context);
        initView(context);
    }

    public DynamicModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Inflating with a null root ignores the layout's own root params; addView then gives the view
     * FrameLayout defaults, which fill the panel.
     */
    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_tracking_container, null);
        titleContainer = view.findViewById(R.id.title_container);
        bottomContainer = view.findViewById(R.id.bottom_container);
        contentContainer = view.findViewById(R.id.content_container);
        addView(view);
        // Must run after the three container fields are assigned, because showContentView adds its
        // views into them.
        showContentView();
    }

    private void showContentView() {
        final View top = inflater.inflate(R.layout.common_dynamic_mode_top, null);
        final View content = inflater.inflate(R.layout.common_dynamic_mode_content, null);
        final View bottom = inflater.inflate(R.layout.common_dynamic_mode_bottom, null);
        layout_mode_anim = content.findViewById(R.id.layout_mode_anim);
        final View showView = content.findViewById(R.id.divier);
        tvStart = bottom.findViewById(R.id.dynamic_start);
        imageSetting = top.findViewById(R.id.imageSetting);

        // Returning true consumes every touch on the top bar so it does not reach views stacked
        // beneath the panel. Clickable children such as the settings icon still get their clicks
        // first.
        top.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        bottom.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        content.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        imageSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDynamicModeListener != null){
                    mDynamicModeListener.onDynamicSetting();
                }
            }
        });

        // Disabled until a caller passes true to setStartState.
        tvStart.setEnabled(false);

        dynamicDropSelectView =  content.findViewById(R.id.base_flight_direction_drop_select_view);
        // List order is the order shown in the picker, and its size sets the popup's item count.
        // UNKNOWN is not offered here.
        final List<SlidingUpView.DynamicModeObject> datas = new ArrayList<>();
        datas.add(new SlidingUpView.DynamicModeObject(DynamicTrackMode.COMMON_MODE, ResourcesUtils.getString(R.string.fly_mode_follow)));
        datas.add(new SlidingUpView.DynamicModeObject(DynamicTrackMode.LOCKED_MODE, ResourcesUtils.getString(R.string.visual_tripod)));
        datas.add(new SlidingUpView.DynamicModeObject(DynamicTrackMode.PARALLEL_MODE, ResourcesUtils.getString(R.string.visual_side)));

        // Notifies the listener first, then redraws the animation for the chosen mode.
        dynamicDropSelectView.setOnItemClickListener(new SlidingUpView.OnPressViewShowListener() {
            @Override
            public void onItemClick(SlidingUpView.DynamicModeObject object) {
                if (mDynamicModeListener != null){
                    mDynamicModeListener.onDynamicMode(object.dynamicTrackMode);
                }
                updateTrackingModeAnim(object);
            }

            @Override
            public void onClickView() {
                // The popup is anchored to the divider view found in the content layout.
                dynamicDropSelectView.showPopItem(showView, datas.size());
            }
        });
        // The data must be set before showUnPressView so the collapsed picker has items to show.
        dynamicDropSelectView.setDatas(datas);
        dynamicDropSelectView.showUnPressView();

        tvStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDynamicModeListener != null){
                    mDynamicModeListener.onDynamicStart();
                }
            }
        });

        // The views are attached only after all listeners are wired, so the first touch already
        // reaches them.
        titleContainer.addView(top);
        contentContainer.addView(content);
        bottomContainer.addView(bottom);

        // Shows the animation for whatever the picker reports as selected at startup. A null
        // result leaves the area empty.
        updateTrackingModeAnim(dynamicDropSelectView.getCutSelectDynamicModeObject());
    }

    /**
     * Clears the animation area, then adds one view for the mode. Follow and side views fill the
     * area. Tripod and orbit views are sized to their bitmaps and centred.
     */
    private void updateTrackingModeAnim(SlidingUpView.DynamicModeObject object) {
        if (object == null){return;}

        layout_mode_anim.removeAllViews();

        DynamicTrackMode mDynamicTrackMode = object.dynamicTrackMode;
        switch (mDynamicTrackMode) {
            case COMMON_MODE:
                DynamicTrackFollowModeAnimView followModeAnimView = new DynamicTrackFollowModeAnimView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layout_mode_anim.addView(followModeAnimView, layoutParams);
                break;
            case LOCKED_MODE:
                DynamicTrackTripodModeAnimView tripodModeAnimView = new DynamicTrackTripodModeAnimView(getContext());
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(tripodModeAnimView.getBitmapWidth(), tripodModeAnimView.getBitmapHieght());
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layout_mode_anim.addView(tripodModeAnimView, layoutParams2);
                break;
            case PARALLEL_MODE:
                DynamicTrackSideModeAnimView sideModeAnimView = new DynamicTrackSideModeAnimView(getContext());
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layout_mode_anim.addView(sideModeAnimView, layoutParams3);
                break;
            // Reached only if the picker reports UNKNOWN. The orbit view is given the area's
            // current height.
            case UNKNOWN:
                DynamicTrackOrbitModeAnimView orbitModeAnimView = new DynamicTrackOrbitModeAnimView(getContext());
                orbitModeAnimView.setParentHeight(layout_mode_anim.getHeight());
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(orbitModeAnimView.getBitmapWidth(), orbitModeAnimView.getBitmapHieght());
                layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layout_mode_anim.addView(orbitModeAnimView, layoutParams4);
                break;
        }
    }

    /**
     * A null listener is allowed; every callback site checks for it.
     */
    public void setOnClickDynamicModeListener(onClickDynamicModeListener listener) {
        this.mDynamicModeListener = listener;
    }


}
