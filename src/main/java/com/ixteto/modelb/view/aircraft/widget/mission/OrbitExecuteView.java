/*
 * Labels which stick controls altitude, radius and speed during an orbit. The labels depend on the
 * remote controller's stick mode. The constructor fills them in the USA layout. Each call to
 * showRemoteControllerCommandStickMode rewrites the left, right and up labels and clears the down
 * label, so the view holds no state between calls.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * 类描述:环绕执行中的打杆说明。按遥控器摇杆模式显示哪个杆调高度、半径和速度:
 * 美国手(模式2)左杆上下为高度,右杆上下为半径、左右为速度;日本手(模式1)左杆上下为半径,右杆上下为高度;
 * 中国手(模式3)左杆上下为半径、左右为速度,右杆上下为高度。
 */
public class OrbitExecuteView extends FrameLayout {

    private final TextView leftTv;
    private final TextView rightTv;
    private final TextView upTv;
    private final TextView downTv;

    public OrbitExecuteView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.orbit_remote_layout, this, true);
        leftTv = findViewById(R.id.left_tv);
        rightTv = findViewById(R.id.right_tv);
        upTv = findViewById(R.id.up_tv);
        downTv = findViewById(R.id.down_tv);
        // Starts in the USA layout so the labels are filled before the real mode is known.
        showRemoteControllerCommandStickMode(RemoteControllerCommandStickMode.USA);
    }

    public void showRemoteControllerCommandStickMode(RemoteControllerCommandStickMode mode) {
        // The strings are fetched again on every call instead of being cached.
        String altitude = ResourcesUtils.getString(R.string.orbit_stick_altitude);
        String radius = ResourcesUtils.getString(R.string.orbit_stick_radius);
        String speed = ResourcesUtils.getString(R.string.orbit_stick_speed);
        switch (mode) {
            // In the Japan branch, the left label shows radius only, and the right label shows
            // altitude and speed joined by " / ".
            case JAPAN:
                leftTv.setText(radius);
                rightTv.setText(altitude + " / " + speed);
                upTv.setText(R.string.rc_stick_mode1_japan);
                break;
            case CHINA:
                leftTv.setText(radius + " / " + speed);
                rightTv.setText(altitude);
                upTv.setText(R.string.rc_stick_mode3_china);
                break;
            // USA shares its branch with default, so any mode without its own case falls back to
            // the USA labels.
            case USA:
            default:
                leftTv.setText(altitude);
                rightTv.setText(radius + " / " + speed);
                upTv.setText(R.string.rc_stick_mode2_usa);
                break;
        }
        // The down label is cleared in every mode.
        downTv.setText("");
    }
}
