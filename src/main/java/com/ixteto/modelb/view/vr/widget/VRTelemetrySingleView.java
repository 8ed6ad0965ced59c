/*
 * Builds a single telemetry overlay by inflating a layout the first time the view is attached to a
 * window. It then hooks the speed, altitude and home-pointer scale views so their value changes
 * are echoed into text labels. Every public setter first checks that its target child exists and
 * returns false when it does not, as happens before the first attach. Distance and altitude values
 * pass through unit conversion helpers that return strings, which are parsed back to floats before
 * display.
 */
package com.ixteto.modelb.view.vr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

public class VRTelemetrySingleView extends RelativeLayout {
    //左眼睛
    private View telemetry;
    private TextView tv_speed, tv_altitude, tv_home, tv_altitude_unit, tv_speed_unit;
    private boolean isRight;
    private IxtetoTelemetryScaleView speedView, altitudeView;
    private int margin;
    private IxtetoVRTelemetryBottomView statusView;
    private IxtetoHomePointerView homePointerView;

    public VRTelemetrySingleView(Context context) {
        super(context);
    }

    public VRTelemetrySingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The null check makes inflation and listener setup run only once, even if the view is
     * detached and attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (telemetry == null) {
            initView();
            // Listeners are wired only after initView, because they dereference the views it
            // assigns.
            setListener();
        }
    }

    private void setListener() {
        speedView.setOnValueChangeListener(new DegreeScaleView.OnValueChangeListener() {
            @Override
            public void onValueChange(float currentValue) {
                tv_speed.setText(String.valueOf(currentValue));
            }
        });
        altitudeView.setOnValueChangeListener(new DegreeScaleView.OnValueChangeListener() {
            @Override
            public void onValueChange(float currentValue) {
                tv_altitude.setText(String.valueOf(currentValue));
            }
        });
        homePointerView.setOnValueChangeListener(new DegreeScaleView.OnValueChangeListener() {
            @Override
            public void onValueChange(float currentValue) {
                // The value is truncated to an int before the degree sign is added, so 123.7 shows
                // as "123°".
                tv_home.setText((int) currentValue + "°");
            }
        });
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // No parent is passed to inflate, so the layout attributes on the inflated root are not
        // applied by inflation itself. The root is then added as a child with addView.
        View inflate = inflater.inflate(R.layout.item_vr_telemetry_view, null);
        telemetry = inflate.findViewById(R.id.rl_left_telemetry);
        homePointerView = inflate.findViewById(R.id.sv_left_home);
        tv_home = inflate.findViewById(R.id.tv_left_home);
        statusView = inflate.findViewById(R.id.ll_left_status);
        speedView = inflate.findViewById(R.id.sv_left_speed);
        altitudeView = inflate.findViewById(R.id.sv_left_altitude);
        tv_altitude = inflate.findViewById(R.id.tv_left_altitude);
        tv_altitude_unit = inflate.findViewById(R.id.tv_left_altitude_unit);
        tv_speed = inflate.findViewById(R.id.tv_left_speed);
        tv_speed_unit = inflate.findViewById(R.id.tv_left_speed_unit);
        addView(inflate);
    }

    public boolean setBatteryValue(int battery) {
        if (statusView != null) {
            // The percent sign is appended here, so 80 becomes "80%".
            statusView.setBattery(battery + "%");
            return true;
        }
        return false;
    }


    public boolean setRCSignal(int count) {
        if (statusView != null) {
            statusView.setRCStrength(count);
            return true;
        }
        return false;
    }

    public boolean setDSPSignal(int quality) {
        if (statusView != null) {
            statusView.setDSPStrength(quality);
            return true;
        }
        return false;
    }

    public void resetView() {
        if (statusView != null) statusView.resetBottomData();
    }

    public boolean setAltitude(float altitude) {
        if (altitudeView != null && tv_altitude_unit != null) {
            // The converted altitude is negated before it reaches the scale, and the unit label is
            // derived from that negated value. Unlike setSpeed, a parse failure here propagates to
            // the caller.
            float v = Float.parseFloat(TransformUtils.getDistanceChangeUnit(altitude)) * -1;
            altitudeView.setMyCurrentValue((v));
            tv_altitude_unit.setText(TransformUtils.getUnitChangedByDistance(v));
            return true;
        }
        return false;
    }

    public boolean setSpeed(float speed) {
        if (speedView != null && tv_speed_unit != null) {
            float speedF = speed;
            try {
                // If conversion or parsing throws, speedF keeps the raw speed, so the scale still
                // moves.
                speedF = Float.parseFloat(TransformUtils.getSpeed(speed));
            } catch (Exception e) {
                e.printStackTrace();
                IxtetoLog.debug_i("VRTelemetrySingleView", " exception " + e.getMessage());
            }
            speedView.setMyCurrentValue(speedF);
            tv_speed_unit.setText(TransformUtils.getSpeedUnitStrEn());
            return true;
        }
        return false;
    }

    public boolean setDistance(int distance) {
        if (statusView != null) {
            double d = distance;
            // Parsing and then re-stringifying normalises the text, so "12.50" becomes 12.5f and
            // is shown as "12.5".
            float value = Float.parseFloat(TransformUtils.getDistanceChangeUnit(d));
            statusView.setHomeDistance(String.valueOf(value), TransformUtils.getUnitChangedByDistance(d));
            return true;
        }
        return false;
    }

    public boolean setGPS(int satellite) {
        if (statusView != null) {
            statusView.setGPS(String.valueOf(satellite));
            return true;
        }
        return false;
    }

    public boolean setHome(int degree) {
        if (homePointerView != null) {
            // Zero and negative degrees are both treated as having no home location, so 0 hides
            // the pointer rather than pointing north.
            if (degree > 0) {
                homePointerView.setNoLocation(false);
                homePointerView.setHome(degree);
            } else {
                homePointerView.setNoLocation(true);
            }
            return true;
        }
        return false;
    }

    public boolean setHomeValue(int homeValue) {
        if (homePointerView != null) {
            // A single +360 shift wraps small negatives, so -90 becomes 270. Values below -360
            // stay negative, for example -400 becomes -40.
            if (homeValue < 0) homeValue = homeValue + 360;
            homePointerView.setMyCurrentValue(homeValue);
            return true;
        }
        return false;
    }
}
