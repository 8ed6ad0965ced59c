/*
 * Fills TaskSummaryInfoViewEvo's six package-private text views by id from a source view, three
 * titles and three values, and nulls them in unbind. The one-argument constructor searches the
 * target itself. Each lookup throws if its id is missing or the view is not a TextView, so the
 * layout must contain all six.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class TaskSummaryInfoViewEvo_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, so a later unbind can detect that the bindings were already
   * cleared.
   */
  private TaskSummaryInfoViewEvo target;

  public TaskSummaryInfoViewEvo_ViewBinding(TaskSummaryInfoViewEvo target) {
    this(target, target);
  }

  public TaskSummaryInfoViewEvo_ViewBinding(TaskSummaryInfoViewEvo target, View source) {
    this.target = target;

    // The descriptive field string is used only in the exception message when the lookup fails.
    target.mTaskLengthTitle = Utils.findRequiredViewAsType(source, R.id.task_length_title, "field 'mTaskLengthTitle'", TextView.class);
    target.mTaskEstimateTimeTitle = Utils.findRequiredViewAsType(source, R.id.task_estimate_time_title, "field 'mTaskEstimateTimeTitle'", TextView.class);
    target.mTaskPointNumberTitle = Utils.findRequiredViewAsType(source, R.id.task_point_number_title, "field 'mTaskPointNumberTitle'", TextView.class);
    target.mTaskLengthTv = Utils.findRequiredViewAsType(source, R.id.task_length_value, "field 'mTaskLengthTv'", TextView.class);
    target.mTaskEstimateTimeTv = Utils.findRequiredViewAsType(source, R.id.task_estimate_time_value, "field 'mTaskEstimateTimeTv'", TextView.class);
    target.mTaskPointNumberTv = Utils.findRequiredViewAsType(source, R.id.task_point_number_value, "field 'mTaskPointNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskSummaryInfoViewEvo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled. A repeated unbind therefore fails
    // fast instead of clearing the views twice.
    this.target = null;

    target.mTaskLengthTitle = null;
    target.mTaskEstimateTimeTitle = null;
    target.mTaskPointNumberTitle = null;
    target.mTaskLengthTv = null;
    target.mTaskEstimateTimeTv = null;
    target.mTaskPointNumberTv = null;
  }
}
