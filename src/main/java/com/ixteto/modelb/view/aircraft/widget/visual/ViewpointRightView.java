/*
 * Builds a panel from inflated layouts. A container layout's title, content and bottom slots are
 * filled with a title bar showing the mode name, a content layout, and a bottom bar whose start
 * button shows the start string. Taps on the settings icon and the start button are forwarded to
 * the onClickVisualListener, if one is set. The three slot views consume every touch that reaches
 * them, so touches on the panel do not fall through to views beneath it.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public class ViewpointRightView extends FrameLayout {

    private FrameLayout titleContainer;
    private FrameLayout bottomContainer;
    private ViewGroup contentContainer;
    private IxtetoTextView tvStart;
    private ImageView imageSetting;


    private LayoutInflater inflater;
    private onClickVisualListener mClickVisualListener;

    public ViewpointRightView(Context context) {
        super(context);
        initView(context);
    }

    public ViewpointRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {

        inflater = LayoutInflater.from(context);
        // The root is inflated with no parent, so its layout_ attributes are ignored. addView then
        // gives it FrameLayout's default match-parent size.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tracking_container,null);
        titleContainer = (FrameLayout) rootView.findViewById(R.id.title_container);
        bottomContainer = (FrameLayout) rootView.findViewById(R.id.bottom_container);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        addView(rootView);
        // Must run after the three containers are looked up, since it adds views into them.
        showContentView();
    }

    /**
     * A disabled start button delivers no click, so onDynamicStart does not fire while it is
     * disabled.
     */
    public void setStartState(boolean enabled) {
        if(tvStart != null){
            tvStart.setEnabled(enabled);
        }
    }


    private void showContentView() {

        View topView = inflater.inflate(R.layout.common_dynamic_mode_top, null);
        View contentLayout = inflater.inflate(R.layout.common_viewpoint_content, null);
        View bottomView = inflater.inflate(R.layout.common_dynamic_mode_bottom, null);

        TextView dynamicTitle = topView.findViewById(R.id.dynamic_title);
        dynamicTitle.setText(R.string.model_type_viewpoint);
        TextView tvBtnStart = (TextView) bottomView.findViewById(R.id.dynamic_start);
        tvBtnStart.setText(R.string.start);
        // The same view as tvBtnStart. The layout must declare it as an IxtetoTextView, or this
        // cast throws.
        tvStart = (IxtetoTextView) bottomView.findViewById(R.id.dynamic_start);
        imageSetting = topView.findViewById(R.id.imageSetting);
        // Returning true consumes touches that reach these sections so they stop here. Clickable
        // children such as the settings icon and the start button still handle their own taps
        // first.
        topView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        bottomView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        contentLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        imageSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickVisualListener != null) {
                    mClickVisualListener.onDynamicSetting();
                }
            }
        });

        tvStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickVisualListener != null) {
                    mClickVisualListener.onDynamicStart();
                }
            }
        });

        titleContainer.addView(topView);
        contentContainer.addView(contentLayout);
        bottomContainer.addView(bottomView);
    }

    /**
     * GONE rather than INVISIBLE, so the icon also gives up its space in the title bar.
     */
    public void hideSettingView() {
        if (imageSetting != null) {
            imageSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Each click reads this field when it happens, so the listener can be set or replaced at any
     * time. Null silences both buttons.
     */
    public void setOnClickVisualListener(onClickVisualListener _listener) {
        this.mClickVisualListener = _listener;
    }

    public interface onClickVisualListener {
        void onDynamicSetting();

        void onDynamicStart();
    }


}
