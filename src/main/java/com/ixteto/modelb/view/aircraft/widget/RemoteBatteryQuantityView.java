/*
 * Displays a remote controller's battery level as a percentage label and one of three icons. The
 * label is refreshed only when the value changes, but the icon is set again on every call.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.util.log.IxtetoLog;

public class RemoteBatteryQuantityView extends RelativeLayout {
    private final String TAG = "RemoteBatteryPower";
    private ImageView iv_remote_battery;
    private IxtetoTextView tv_remote_battery;
    private Paint mPaint;
    private int batteryRatio;// 电量百分比

    public RemoteBatteryQuantityView(Context context) {
        super(context);
        initPaint(context);

    }

    public RemoteBatteryQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public RemoteBatteryQuantityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        View view = View.inflate(context, R.layout.view_header_more_info_remote_battery, this);
        iv_remote_battery = view.findViewById(R.id.iv_remote_battery);
        tv_remote_battery = view.findViewById(R.id.tv_remote_battery);
        // Lets this layout run its own onDraw, which a ViewGroup skips by default.
        setWillNotDraw(false);
    }


    /**
     * The field starts at 0, so a first call with 0 leaves the label as the layout set it. The
     * icons cover above 66, then 34 to 66, then everything else including zero and negatives; a
     * value of 50 picks the middle icon.
     */
    public void setBatteryQuantity(int batteryRatio) {
        if (this.batteryRatio != batteryRatio) {
            this.batteryRatio = batteryRatio;
            IxtetoLog.d(TAG, "batteryRatio:" + batteryRatio);
            tv_remote_battery.setText(this.batteryRatio + "%");
        }
        if (batteryRatio > 66) {
            iv_remote_battery.setImageResource(R.mipmap.icon_header_more_info_remote_3);
        } else if (batteryRatio > 33 && batteryRatio <= 66) {
            iv_remote_battery.setImageResource(R.mipmap.icon_header_more_info_remote_2);
        } else {
            iv_remote_battery.setImageResource(R.mipmap.icon_header_more_info_remote_1);
        }

    }
}
