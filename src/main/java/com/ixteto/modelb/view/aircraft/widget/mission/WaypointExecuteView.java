/*
 * Shows the progress of a running waypoint mission as one text, which is inflated straight into
 * this frame and updated through showExecuteWaypointData.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;

/**
 * 类描述:航点任务执行中:下一个航点的序号(当前/总数)。
 */
public class WaypointExecuteView extends FrameLayout {

    private final TextView nextWaypointIndexTv;

    public WaypointExecuteView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.waypoint_execute_content, this, true);
        nextWaypointIndexTv = findViewById(R.id.next_waypoint_index_tv);
    }

    public void showExecuteWaypointData(int curWaypointNum, int totalWaypointNum) {
        // Both numbers are shown as given, joined by a slash: 3 and 10 give "3/10".
        nextWaypointIndexTv.setText(curWaypointNum + "/" + totalWaypointNum);
    }
}
