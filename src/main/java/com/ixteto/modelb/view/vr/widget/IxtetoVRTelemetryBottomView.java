/*
 * Bottom status bar for the VR screen. It shows distance to home, battery, satellite count and two
 * signal-strength icons. Its content is inflated once in the constructor. Callers push
 * preformatted strings and integer strengths, which are bucketed into one of six icons.
 */
package com.ixteto.modelb.view.vr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;

public class IxtetoVRTelemetryBottomView extends LinearLayout {

    private final Context context;
    private TextView tv_home_distance, tv_home_unit, tv_battery, tv_gps_num;
    private ImageView iv_rc_strength;
    private ImageView iv_dsp_strength;

    public IxtetoVRTelemetryBottomView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public IxtetoVRTelemetryBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflated without a parent and then added as the only child, so the view lookups run on the
     * inflated tree itself.
     */
    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.item_vr_telemetry_status, null, false);
        tv_home_distance = view.findViewById(R.id.tv_home_distance);
        tv_home_unit = view.findViewById(R.id.tv_home_unit);
        tv_battery = view.findViewById(R.id.tv_battery);
        tv_gps_num = view.findViewById(R.id.tv_satellite_num);
        iv_rc_strength = view.findViewById(R.id.iv_rc_strength);
        iv_dsp_strength = view.findViewById(R.id.iv_dsp_strength);
        addView(view);
    }

    public void setHomeDistance(String distance, String unit) {
        tv_home_distance.setText(distance);
        tv_home_unit.setText(unit);
    }

    public void setBattery(String battery) {
        tv_battery.setText(battery);
    }

    public void setGPS(String satelliteNum) {
        tv_gps_num.setText(satelliteNum);
    }

    /**
     * Integer division by 20 picks the icon level. For example, 0–19 gives 0, 75 gives 3, and
     * 100–119 gives 5; 120 and up fall to the default level-0 icon.
     */
    public void setRCStrength(int rcStrength) {
        int bmpstatus = getSatelliteStrengthImage(rcStrength / 20);
        iv_rc_strength.setImageResource(bmpstatus);
    }

    /**
     * Uses the same satellite-strength icon set and the same division by 20 as setRCStrength.
     */
    public void setDSPStrength(int dspStrength) {
        int mDspSignal = getSatelliteStrengthImage(dspStrength / 20);
        iv_dsp_strength.setImageResource(mDspSignal);
    }

    /**
     * Restores placeholder state: both icons at level 0, and N/A for satellites, distance (with an
     * empty unit) and battery.
     */
    public void  resetBottomData() {
        setRCStrength(0);
        setDSPStrength(0);
        setGPS("N/A");
        setHomeDistance("N/A", "");
        tv_battery.setText("N/A");
    }

    /**
     * Levels 0 to 5 each map to their own icon. Any other value, including negative levels from
     * strengths of -20 or below, shows the level-0 icon.
     */
    private int getSatelliteStrengthImage(int strength) {
        switch (strength) {
            case 0: return R.mipmap.icon_camera_bottom_satellite_signal_strength0;
            case 1: return R.mipmap.icon_camera_bottom_satellite_signal_strength1;
            case 2: return R.mipmap.icon_camera_bottom_satellite_signal_strength2;
            case 3: return R.mipmap.icon_camera_bottom_satellite_signal_strength3;
            case 4: return R.mipmap.icon_camera_bottom_satellite_signal_strength4;
            case 5: return R.mipmap.icon_camera_bottom_satellite_signal_strength5;
            default: return R.mipmap.icon_camera_bottom_satellite_signal_strength0;
        }
    }

}
