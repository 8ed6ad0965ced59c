/*
 * Shows a mission summary: total length, estimated flight time and waypoint count, each as a value
 * next to a title. Callers push values through the update methods. Length and waypoint count are
 * also cached, so the length can be redrawn without a new value and the count can be read back.
 * resetAllValues puts the displayed texts back to zero or their default strings.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.autelhome.utils.TimeHelper;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

public class TaskSummaryInfoViewEvo extends FrameLayout {


    @BindView(R.id.task_length_title)
    TextView mTaskLengthTitle;
    @BindView(R.id.task_estimate_time_title)
    TextView mTaskEstimateTimeTitle;
    @BindView(R.id.task_point_number_title)
    TextView mTaskPointNumberTitle;
    @BindView(R.id.task_length_value)
    TextView mTaskLengthTv;
    @BindView(R.id.task_estimate_time_value)
    TextView mTaskEstimateTimeTv;
    @BindView(R.id.task_point_number_value)
    TextView mTaskPointNumberTv;

    /**
     * Holds the last length given to updateTaskLength(int), reused by the no-argument overload.
     * resetAllValues leaves it unchanged.
     */
    private int mTaskLength;
    /**
     * Mirrors the displayed waypoint count so getWaypointCounts can return it without parsing
     * text. It is reset to 0 by resetAllValues.
     */
    private int waypointCounts;

    public TaskSummaryInfoViewEvo(Context context) {
        this(context, null);
    }

    public TaskSummaryInfoViewEvo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. Inflating with attachToRoot true and binding to the
     * returned root makes the six text fields non-null before any update method runs.
     */
    public TaskSummaryInfoViewEvo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.view_task_summary_info, this, true);
        ButterKnife.bind(this, v);
    }

    /**
     * update task total length
     *
     * @param length total length
     */
    public void updateTaskLength(int length) {
        mTaskLength = length;
        mTaskLengthTv.setText(TransformUtils.getDistanceValueWithm(length));
    }

    /**
     * Re-formats the cached length through TransformUtils without changing it. Before any
     * updateTaskLength(int) call it shows 0.
     */
    public void updateTaskLength() {
        mTaskLengthTv.setText(TransformUtils.getDistanceValueWithm(mTaskLength));
    }

    /**
     * update estimated time
     *
     * @param seconds estimated time
     */
    public void updateTaskEstimatedTime(int seconds) {
        // The seconds are formatted as minutes and seconds by TimeHelper and are not cached
        // anywhere.
        mTaskEstimateTimeTv.setText(TimeHelper.getTimeStringMinSec(seconds));
    }

    /**
     * update waypoint number
     *
     * @param counts total waypoint number
     */
    public void updateTaskPointNumbers(int counts) {
        waypointCounts = counts;
        mTaskPointNumberTv.setText(String.valueOf(counts));
    }

    /**
     * get waypoint number
     *
     * @return waypoint number
     */
    public int getWaypointCounts() {
        return waypointCounts;
    }

    public void setExecuting(boolean isExecuting) {
    }

    public void resetAllValues() {
        // The length text is rebuilt from the meters format string with 0, not through
        // TransformUtils. The time falls back to the default_time string.
        waypointCounts = 0;
        mTaskLengthTv.setText(String.format(ResourcesUtils.getString(R.string.meters), 0));
        mTaskEstimateTimeTv.setText(ResourcesUtils.getString(R.string.default_time));
        mTaskPointNumberTv.setText(String.valueOf(0));
    }
}
