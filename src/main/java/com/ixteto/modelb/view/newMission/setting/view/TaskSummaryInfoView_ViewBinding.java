/*
 * Binds a TaskSummaryInfoView to its layout by looking up three title TextViews and three value
 * TextViews by id into the target's fields, with no listeners attached. unbind() clears all six
 * fields. A second unbind() throws IllegalStateException because the target reference is nulled on
 * the first call.
 */
package com.ixteto.modelb.view.newMission.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class TaskSummaryInfoView_ViewBinding implements Unbinder {
  private TaskSummaryInfoView target;

  /**
   * Looks up the ids inside the target view itself.
   */
  public TaskSummaryInfoView_ViewBinding(TaskSummaryInfoView target) {
    this(target, target);
  }

  public TaskSummaryInfoView_ViewBinding(TaskSummaryInfoView target, View source) {
    this.target = target;

    // A missing id or a non-TextView at any of these ids throws here, and the message names the
    // affected field.
    target.mTaskLengthTitle = Utils.findRequiredViewAsType(source, R.id.task_length_title, "field 'mTaskLengthTitle'", TextView.class);
    target.mTaskEstimateTimeTitle = Utils.findRequiredViewAsType(source, R.id.task_estimate_time_title, "field 'mTaskEstimateTimeTitle'", TextView.class);
    target.mTaskPointNumberTitle = Utils.findRequiredViewAsType(source, R.id.task_point_number_title, "field 'mTaskPointNumberTitle'", TextView.class);
    target.mTaskLengthTv = Utils.findRequiredViewAsType(source, R.id.task_length_value, "field 'mTaskLengthTv'", TextView.class);
    target.mTaskEstimateTimeTv = Utils.findRequiredViewAsType(source, R.id.task_estimate_time_value, "field 'mTaskEstimateTimeTv'", TextView.class);
    target.mTaskPointNumberTv = Utils.findRequiredViewAsType(source, R.id.task_point_number_value, "field 'mTaskPointNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskSummaryInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskLengthTitle = null;
    target.mTaskEstimateTimeTitle = null;
    target.mTaskPointNumberTitle = null;
    target.mTaskLengthTv = null;
    target.mTaskEstimateTimeTv = null;
    target.mTaskPointNumberTv = null;
  }
}
