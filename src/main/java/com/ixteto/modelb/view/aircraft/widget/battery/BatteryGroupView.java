/*
 * Draws a battery-group bar whose fill width follows a value inside a voltage range. The fill
 * image sits in a holder, and setBatteryGroupLevel sizes the fill to the value's fraction of the
 * range times the holder's current width. The range starts at fixed defaults and can be replaced
 * through setVoltageRange.
 */
package com.ixteto.modelb.view.aircraft.widget.battery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixteto.common.RangePair;
import com.ixteto.modelb.R;

/**
 * 电池组view
 */
public class BatteryGroupView extends LinearLayout {

    private TextView batteryValue;
    private ImageView battery;
    private View batteryHolder;
    private int batteryGroupTotalHeight;
    /**
     * Default range bounds, used until setVoltageRange supplies others.
     */
    private static final int BATTERY_GROUP_MIN_VALUE = 2600;
    private static final int BATTERY_GROUP_MAX_VALUE = 4350;
    private int maxVoltage;
    private int minVoltage;

    public void setVoltageRange(RangePair<Integer> rangePair){
        minVoltage = rangePair.getValueFrom();
        maxVoltage = rangePair.getValueTo();
        invalidate();
    }

    public BatteryGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatteryGroupView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_battery_setting, this, true);
        batteryValue = view.findViewById(R.id.tv_battery_group_name);
        battery = view.findViewById(R.id.iv_battery_vol);
        batteryHolder = view.findViewById(R.id.fl_battery_group_vol_bg);

        minVoltage = BATTERY_GROUP_MIN_VALUE;
        maxVoltage = BATTERY_GROUP_MAX_VALUE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        batteryGroupTotalHeight = batteryHolder.getWidth();
    }

    public void setTitle(String title) {
        batteryValue.setText(title);
    }

    public void initBatteryValue() {
        // Empties the bar: the minimum gives a fraction of 0 and therefore a width of 0.
        setBatteryGroupLevel(minVoltage);
    }

    public void setBatteryGroupLevel(int value) {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) battery.getLayoutParams();
        // An empty range would divide by zero, so the fill is given no width.
        if(maxVoltage == minVoltage){
            layoutParams.width = 0;
        } else {
            // Example: a range of 2600 to 4350 and a value of 3475 give 875 / 1750 = 0.5, so the
            // fill covers half the holder; values outside the range are clamped to 0 or 1.
            float weight = (float) (value - minVoltage) / (maxVoltage - minVoltage);
            if(weight < 0){
                weight = 0;
            } else if (weight > 1){
                weight = 1;
            }
            // Uses the holder's laid-out width, so before the first layout this is 0 and the fill
            // stays empty.
            layoutParams.width = (int)(weight * batteryHolder.getWidth());
        }

        // Reassigning the params requests a new layout with the new width.
        battery.setLayoutParams(layoutParams);
    }
}
