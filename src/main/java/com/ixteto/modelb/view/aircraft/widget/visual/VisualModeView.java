/*
 * Shows a three-item mode picker inflated from a layout and keeps one item highlighted. Tapping an
 * item first calls the matching method of the registered OnViewClickListener, if one is set, and
 * then highlights that item through setSelected. Callers can also move the highlight with
 * setSelected directly, which calls no listener. Item 1 is highlighted when the view is built.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;

public class VisualModeView extends RelativeLayout {

    private OnViewClickListener listener;
    private View mView, mView1, mView2, mView3;

    public VisualModeView(Context context) {
        super(context);
        initView(context);
    }

    public VisualModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With a null parent, the layout parameters on the inflated root are dropped, so addView
        // gives it default RelativeLayout parameters.
        mView = LayoutInflater.from(context).inflate(R.layout.visual_view_mode_set, null);
        addView(mView);


        mView1 = mView.findViewById(R.id.ll_view1);
        mView2 = mView.findViewById(R.id.ll_view2);
        mView3 = mView.findViewById(R.id.ll_view3);

        // Runs during construction, before any listener can be set, so no callback fires for the
        // initial state.
        setSelected(1);
        mView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the highlight moves, so it still sees the previous
                // selection on screen.
                if (listener != null) {
                    listener.onClickView1();
                }
                setSelected(1);
            }
        });
        mView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickView2();
                }
                setSelected(2);
            }
        });
        mView3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickView3();
                }
                setSelected(3);
            }
        });

        // Returning true consumes touches that land on the panel outside the three items, so they
        // do not reach views behind it.
        mView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }


    /**
     * Overload taking a position from 1 to 3, separate from View.setSelected(boolean). Each case
     * marks one item's text and image as selected and shows only that item's bottom view; any
     * other number changes nothing.
     */
    public void setSelected(int type) {
        switch (type) {
            case 1:
                mView.findViewById(R.id.tv1).setSelected(true);
                mView.findViewById(R.id.image1).setSelected(true);
                mView.findViewById(R.id.view_bottom1).setVisibility(VISIBLE);

                mView.findViewById(R.id.tv2).setSelected(false);
                mView.findViewById(R.id.image2).setSelected(false);
                mView.findViewById(R.id.view_bottom2).setVisibility(INVISIBLE);

                mView.findViewById(R.id.tv3).setSelected(false);
                mView.findViewById(R.id.image3).setSelected(false);
                mView.findViewById(R.id.view_bottom3).setVisibility(INVISIBLE);
                break;
            case 2:
                mView.findViewById(R.id.tv1).setSelected(false);
                mView.findViewById(R.id.image1).setSelected(false);
                mView.findViewById(R.id.view_bottom1).setVisibility(INVISIBLE);

                mView.findViewById(R.id.tv2).setSelected(true);
                mView.findViewById(R.id.image2).setSelected(true);
                mView.findViewById(R.id.view_bottom2).setVisibility(VISIBLE);

                mView.findViewById(R.id.tv3).setSelected(false);
                mView.findViewById(R.id.image3).setSelected(false);
                mView.findViewById(R.id.view_bottom3).setVisibility(INVISIBLE);
                break;
            case 3:
                mView.findViewById(R.id.tv1).setSelected(false);
                mView.findViewById(R.id.image1).setSelected(false);
                mView.findViewById(R.id.view_bottom1).setVisibility(INVISIBLE);

                mView.findViewById(R.id.tv2).setSelected(false);
                mView.findViewById(R.id.image2).setSelected(false);
                mView.findViewById(R.id.view_bottom2).setVisibility(INVISIBLE);

                mView.findViewById(R.id.tv3).setSelected(true);
                mView.findViewById(R.id.image3).setSelected(true);
                mView.findViewById(R.id.view_bottom3).setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Receives a callback for each tap on the first, second or third item.
     */
    public interface OnViewClickListener {
        void onClickView1();

        void onClickView2();

        void onClickView3();
    }

    /**
     * Replaces any earlier listener; passing null turns off the callbacks, while taps still move
     * the highlight.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.listener = onViewClickListener;
    }
}
