/*
 * Shows an exp curve adjuster with left and right turn labels and relays each adjusted value to an
 * optional listener. Outside code pushes values back in through updateCurrentRatio and
 * showExpControlNum.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class FlyControlExpView extends ConstraintLayout {
    @BindView(R.id.id_left_right_view)
    ExpAdjustView leftRightView;
    private FlyControlExpViewListener listener;

    public void setFlyControlExpViewListener(FlyControlExpViewListener listener) {
        this.listener = listener;
    }

    public FlyControlExpView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout directly, so no addView is needed; ButterKnife
        // must bind afterwards or leftRightView stays null.
        View view = LayoutInflater.from(context).inflate(R.layout.flycontrol_exp_layout, this);
        ButterKnife.bind(this, view);
        leftRightView.setTip(ResourcesUtils.getString(R.string.flight_remote_feeling_turn_right), ResourcesUtils.getString(R.string.flight_remote_feeling_turn_left));
        // Starts the curve at 0 until outside code supplies a real value.
        leftRightView.getExpView().updateLeftRight(0);
        leftRightView.setOnExpAdjustViewListener(new ExpAdjustView.OnExpAdjustViewListener() {
            public void onExpChange(float exp) {
                // Until a listener is set, changes from the adjuster are dropped.
                if (listener != null) {
                    listener.onExpChange(exp);
                }
            }
        });
    }

    public void updateCurrentRatio(float Ratio) {
        leftRightView.setExp(Ratio);
    }

    public void showExpControlNum(int exp, int control) {
        leftRightView.getExpView().updateLeftRight(exp);
    }

    public interface FlyControlExpViewListener {
        void onExpChange(float exp);
    }

}
