/*
 * A FrameLayout that shows three task figures: length, estimated time and point count. Each figure
 * has a title that setExecuting switches between total and remaining wording. The view caches the
 * last length and point count, so the length can be redrawn and the count read back without the
 * caller supplying them again.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.autelhome.utils.TimeHelper;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

public class TaskSummaryInfoView extends FrameLayout {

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
     * Holds the last length passed to updateTaskLength(int), and the no-argument overload redraws
     * from it.
     */
    private int mTaskLength;
    private int waypointCounts;

    public TaskSummaryInfoView(Context context) {
        this(context, null);
    }

    public TaskSummaryInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskSummaryInfoView(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_task_summary_info, this, true));
    }

    public void updateTaskLength(int taskLength) {
        mTaskLength = taskLength;
        mTaskLengthTv.setText(TransformUtils.getDistanceValueWithm(taskLength));
    }

    /**
     * Reformats the cached length. Before any length has been set, the cached value is the int
     * default, so this shows 0.
     */
    public void updateTaskLength() {
        mTaskLengthTv.setText(TransformUtils.getDistanceValueWithm(mTaskLength));
    }

    public void updateTaskEstimatedTime(int estimateTime) {
        // The time is not cached, so there is no overload that redraws it.
        mTaskEstimateTimeTv.setText(TimeHelper.getTimeStringMinSec(estimateTime));
    }

    public void updateTaskPointNumbers(int pointsNumber) {
        waypointCounts = pointsNumber;
        mTaskPointNumberTv.setText(String.valueOf(waypointCounts));
    }

    /**
     * Returns the cached count rather than the label text, reflecting the last
     * updateTaskPointNumbers or resetAllValues call.
     */
    public int getWaypointCounts() {
        return waypointCounts;
    }

    public void resetAllValues() {
        waypointCounts = 0;
        // mTaskLength is left as it was, so a later updateTaskLength() redraws the old length
        // rather than the 0 shown here.
        mTaskLengthTv.setText(String.format(ResourcesUtils.getString(R.string.meters), 0));
        mTaskEstimateTimeTv.setText(ResourcesUtils.getString(R.string.default_time));
        mTaskPointNumberTv.setText(String.valueOf(0));
    }

    public void setExecuting(boolean isExecuting) {
        // Only the titles change here. The value texts are not touched, so callers push remaining
        // figures through the update methods.
        mTaskLengthTitle.setText(isExecuting ? ResourcesUtils.getString(R.string.remaining_task_length)
            : ResourcesUtils.getString(R.string.task_length));
        mTaskEstimateTimeTitle.setText(isExecuting ? ResourcesUtils.getString(R.string.remaining_estimate_time)
            : ResourcesUtils.getString(R.string.estimate_time));
        mTaskPointNumberTitle.setText(isExecuting ? ResourcesUtils.getString(R.string.remaining_point_number)
            : ResourcesUtils.getString(R.string.task_point_number));
    }
}
