/*
 * Two-option selector for orbit rotation direction. After any tap or setDirection call, exactly
 * one of the clockwise and counter-clockwise labels is selected and coloured C1, and the other is
 * C7. Taps update the pair and report the choice, with the label's text, to
 * OrbitParamDirectionListener. setDirection applies the same state from code without notifying
 * anyone. The view consumes all touch events that reach it directly.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.mission.evo2.RotateDirect;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

/*****************
 * ORBIT 方向选择view
 */


public class OrbitParamDirectionView extends LinearLayout {

    /**
     * Assigned by ButterKnife.bind in the constructor; both fields are null before that call.
     */
    @BindView(R.id.id_direction_clockwise_tv)
    TextView clockwiseTv;
    @BindView(R.id.id_direction_anti_clockwise_tv)
    TextView antiClockwiseTv;

    private OrbitParamDirectionListener listener;

    public OrbitParamDirectionView(Context context) {
        this(context, null);
    }

    public OrbitParamDirectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrbitParamDirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, which is where ButterKnife then looks them up.
        View view = inflater.inflate(R.layout.view_orbit_param_direction, this);
        ButterKnife.bind(this, view);
        initUi();
    }

    private void initUi() {
        clockwiseTv.setOnClickListener(view -> {
            // Tapping the label that is already selected does nothing, so the listener only hears
            // actual changes.
            if (clockwiseTv.isSelected()) {
                return;
            }
            clockwiseTv.setSelected(true);
            clockwiseTv.setTextColor(ResourcesUtils.getColor(R.color.C1));
            antiClockwiseTv.setSelected(false);
            antiClockwiseTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
            // The selection and colours change even when no listener is set; only the notification
            // is skipped.
            if (null == listener) {
                return;
            }
            listener.isClockwise(true, clockwiseTv.getText().toString());
        });

        antiClockwiseTv.setOnClickListener(view -> {
            if (antiClockwiseTv.isSelected()) {
                return;
            }
            antiClockwiseTv.setSelected(true);
            antiClockwiseTv.setTextColor(ResourcesUtils.getColor(R.color.C1));
            clockwiseTv.setSelected(false);
            clockwiseTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
            if (null == listener) {
                return;
            }
            listener.isClockwise(false, antiClockwiseTv.getText().toString());
        });
    }

    public void setOrbitParamDirectionListener(OrbitParamDirectionListener listener) {
        this.listener = listener;
    }

    public void setDirection(RotateDirect direct) {
        // Any value other than CLOCKWISE, including null, selects counter-clockwise. No listener
        // is called here.
        if (direct == RotateDirect.CLOCKWISE) {
            clockwiseTv.setSelected(true);
            clockwiseTv.setTextColor(ResourcesUtils.getColor(R.color.C1));
            antiClockwiseTv.setSelected(false);
            antiClockwiseTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        } else {
            antiClockwiseTv.setSelected(true);
            antiClockwiseTv.setTextColor(ResourcesUtils.getColor(R.color.C1));
            clockwiseTv.setSelected(false);
            clockwiseTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
        }

    }


    /**
     * Returning true consumes every touch that reaches this view itself, so those touches do not
     * fall through to parent views. Taps on the clickable labels are handled by the labels first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public interface OrbitParamDirectionListener {
        void isClockwise(boolean isClockwise, String selectText);
    }
}
