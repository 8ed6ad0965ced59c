/*
 * Edits three sensitivity percentages (attitude, brake and yaw), each in its own bounded edit
 * field. Typed values are cut to int and sent to one optional listener. Outside code writes
 * current values back through the setters, which show them with a percent sign.
 */
package com.ixteto.modelb.view.aircraft.widget.flycontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoEditText;

public class FlyControlSensitivityView extends ConstraintLayout {
    @BindView(R.id.edt_sensitivity_attitude)
    IxtetoEditText attitudeEdt;
    @BindView(R.id.edt_sensitivity_brake)
    IxtetoEditText brakeEdt;
    @BindView(R.id.edt_sensitivity_yaw)
    IxtetoEditText yawEdt;
    private OnSensitivityViewListener listener;
    /**
     * Appended by the setters, so 60 is displayed as "60%".
     */
    private static final String UNIT = "%";

    public interface OnSensitivityViewListener {
        void attitudeChange(int attitude);

        void brakeChange(int brake);

        void yawFormatChange(int yaw);
    }

    public void setOnSensitivityViewListener(OnSensitivityViewListener listener) {
        this.listener = listener;
    }

    public FlyControlSensitivityView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.flycontrol_sensitivity_layout, this);
        ButterKnife.bind(this, view);
        // Attitude bounds are 20 to 100, brake 50 to 200 and yaw 20 to 120, passed to each field's
        // setRange.
        attitudeEdt.setRange(20, 100);
        attitudeEdt.setIxtetoEditTextListener(new IxtetoEditText.IxtetoEditTextListener() {
            public void onTextChange(float value) {
                if (listener != null) {
                    // The cast truncates, so a value of 45.7 reaches the listener as 45; with no
                    // listener set the change is dropped.
                    listener.attitudeChange((int) value);
                }
            }
        });
        brakeEdt.setRange(50, 200);
        brakeEdt.setIxtetoEditTextListener(new IxtetoEditText.IxtetoEditTextListener() {
            public void onTextChange(float value) {
                if (listener != null) {
                    listener.brakeChange((int) value);
                }
            }
        });
        yawEdt.setRange(20, 120);
        yawEdt.setIxtetoEditTextListener(new IxtetoEditText.IxtetoEditTextListener() {
            public void onTextChange(float value) {
                if (listener != null) {
                    listener.yawFormatChange((int) value);
                }
            }
        });
    }

    /**
     * Each setter writes text only; the number must already be an int percent.
     */
    public void setAttitude(int attitude) {
        this.attitudeEdt.setText(attitude + UNIT);
    }

    public void setBrake(int brake) {
        this.brakeEdt.setText(brake + UNIT);
    }

    public void setYawFormat(int yaw) {
        this.yawEdt.setText(yaw + UNIT);
    }
}
