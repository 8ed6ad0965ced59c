/*
 * Shows battery and remote controller charge as percentage labels plus fill bars drawn over the
 * two icons. Each setter stores a percentage, updates its label and invalidates the view.
 * dispatchDraw then reads the stored ratios and the icons' current positions, and draws white
 * rectangles whose height grows with each ratio.
 */
package com.ixteto.modelb.view.autelhome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class ConnectStatusView extends RelativeLayout {

    private IxtetoTextView mTvConBattery, mTvConController;
    /**
     * These are the charge percentages last applied by the setters; both start at 0 and set the
     * fill heights in dispatchDraw.
     */
    private int batteryRatio, controllerRatio;
    private Paint paint;
    private static final String TAG = "ConnectStatusView";
    private ImageView ivController, ivBattery;

    public ConnectStatusView(Context context) {
        super(context);
        initView(context);
    }

    public ConnectStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConnectStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the labels and icons are looked up once, before any setter
     * or draw runs.
     */
    private void initView(Context context){
        View view = inflate(context, R.layout.layout_connect_status_view, this);

        mTvConBattery = view.findViewById(R.id.tv_home_connect_battery);
        mTvConController = view.findViewById(R.id.tv_home_connect_controller);

        ivController = findViewById(R.id.iv_home_connect_controller);
        ivBattery = findViewById(R.id.iv_home_connect_battery);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the fill rectangles land on top of the icon images.
        super.dispatchDraw(canvas);

        if (paint == null) paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        float x = ivBattery.getX();
        float y = ivBattery.getY();
        int w = ivBattery.getWidth();
        int h = ivBattery.getHeight();

        Log.d(TAG, "x:" + x + " y:" + y + " width:" + w + " height:" + h);
        //动态计算显示电池图标里面的填充位置
        float myLeft = x + getResources().getDimension(R.dimen.home_connect_battery_rect_left);
        float startTop = y + getResources().getDimension(R.dimen.home_connect_battery_rect_top);
        float myBottom = y + h - getResources().getDimension(R.dimen.home_connect_battery_rect_bottom);
        // The bar is anchored at the bottom inset and rises by the height dimension scaled by the
        // ratio; with a 20 px height and a ratio of 50, the top sits 10 px above the bottom, and a
        // ratio of 0 draws nothing visible.
        float batteryTop = myBottom - getResources().getDimension(R.dimen.home_connect_battery_rect_height)/100.0f * batteryRatio;
        float myRight = x + w - getResources().getDimension(R.dimen.home_connect_battery_rect_right);
        Log.d(TAG, "batteryLeft:" + myLeft + " batteryRight:"
                + myRight + " batteryTop:" + batteryTop + " batteryBottom:" + myBottom);
        canvas.drawRect(myLeft, batteryTop, myRight, myBottom,paint);

        //动态计算显示遥控器图标里面的填充位置
        w = ivController.getWidth();
        h = ivController.getHeight();
        // The controller bar uses the same bottom-anchored scaling, with its own inset and height
        // dimensions measured from the controller icon's position.
        float xR = ivController.getX();
        float yR = ivController.getY();

        myLeft = xR + getResources().getDimension(R.dimen.home_connect_controller_rect_left);
        myRight = xR + w - getResources().getDimension(R.dimen.home_connect_controller_rect_right);
        myBottom = yR + h - getResources().getDimension(R.dimen.home_connect_controller_rect_bottom);
        float myTop = myBottom - getResources().getDimension(R.dimen.home_connect_controller_rect_height)/100.0f * controllerRatio;

        canvas.drawRect(myLeft, myTop, myRight, myBottom,paint);
    }

    /**
     * 设置电池显示状态
     */
    public void setBatteryStatus(int ratio){

        Log.d(TAG, "batteryRatio:" + ratio);
        // When the label view was not found, this returns without storing the ratio, so the fill
        // bar is left unchanged too.
        if (mTvConBattery == null) return;

        // A repeated value skips both the text update and the redraw; because the field starts at
        // 0, a first call with 0 leaves the label as the layout set it.
        if (batteryRatio != ratio){
            batteryRatio = ratio;
            mTvConBattery.setText(ratio + "%");
            invalidate();
        }
    }

    /**
     * 设置遥控器电量显示状态
     */
    public void setControllerStatus(int ratio){
        Log.d(TAG, "controllerRatio:" + ratio);
        if (mTvConController == null) return;

        // The battery setter's rule applies here too: an unchanged ratio, including an initial 0,
        // triggers no update.
        if (controllerRatio != ratio){
            controllerRatio = ratio;
            mTvConController.setText(ratio + "%");
            invalidate();
        }
    }

}
