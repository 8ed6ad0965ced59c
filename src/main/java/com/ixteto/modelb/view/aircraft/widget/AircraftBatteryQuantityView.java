/*
 * A header widget that inflates a battery icon layout into itself and switches the icon among four
 * images according to the charge value. setBatteryQuantity stores the value and picks the image.
 * setPaintColor stores a color and requests a redraw only when the color changes.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ixteto.modelb.R;

public class AircraftBatteryQuantityView extends RelativeLayout {

    private final String TAG = "AircraftBattery";
    private Paint mPaint;
    /**
     * Defaults to the white color resource; it is read during field initialization, before any
     * constructor body runs.
     */
    private int paintColor = getResources().getColor(R.color.white);
    private int batteryRatio;
    private OnViewClick onViewClick;
    private ImageView iv_aircraft_battery;

    private interface OnViewClick{
        void onClick();
    }

    public AircraftBatteryQuantityView(Context context) {
        super(context);
        initPaint(context);
    }

    public AircraftBatteryQuantityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public AircraftBatteryQuantityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        //设置填充视图绘制icon
        View inflate = View.inflate(context, R.layout.view_header_aircraft_battery, this);
        iv_aircraft_battery = inflate.findViewById(R.id.iv_aircraft_battery);
        // ViewGroups skip onDraw by default; clearing willNotDraw lets this layout draw itself.
        setWillNotDraw(false);
    }

    public void setPaintColor(int paintColor) {
        if (this.paintColor != paintColor) {
            this.paintColor = paintColor;
            // postInvalidate schedules the redraw on the UI thread, so this setter can be called
            // from other threads.
            postInvalidate();
        }
    }

    public void setOnViewClick(OnViewClick onViewClick){
        this.onViewClick = onViewClick;
    }

    public void setBatteryQuantity(int batteryQuantity){
        if (this.batteryRatio != batteryQuantity) {
            this.batteryRatio = batteryQuantity;
        }

        // Thresholds: above 66 shows icon 3, 34 to 66 shows icon 2, 16 to 33 shows icon 1, and 15
        // or less (including negatives) shows icon 0. Example: 50 fails >66 and passes >33, so
        // icon_header_battery2 is shown.
        if (batteryQuantity>66){
            iv_aircraft_battery.setImageResource(R.mipmap.icon_header_battery3);
        }else if (batteryQuantity>33){
            iv_aircraft_battery.setImageResource(R.mipmap.icon_header_battery2);
        }else if (batteryQuantity>15){
            iv_aircraft_battery.setImageResource(R.mipmap.icon_header_battery1);
        }else {
            iv_aircraft_battery.setImageResource(R.mipmap.icon_header_battery0);
        }
    }
}
