/*
 * Binds the view_task_summary_info layout, a LinearLayout root holding six TextViews. Their names
 * pair a title with a value for estimate time, length and point number. Callers set or read text
 * through the public fields after inflate or bind. The binding itself sets no text and holds
 * nothing besides the view references.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewTaskSummaryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskEstimateTimeTitle;

  @NonNull
  public final TextView taskEstimateTimeValue;

  @NonNull
  public final TextView taskLengthTitle;

  @NonNull
  public final TextView taskLengthValue;

  @NonNull
  public final TextView taskPointNumberTitle;

  @NonNull
  public final TextView taskPointNumberValue;

  private ViewTaskSummaryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taskEstimateTimeTitle, @NonNull TextView taskEstimateTimeValue,
      @NonNull TextView taskLengthTitle, @NonNull TextView taskLengthValue,
      @NonNull TextView taskPointNumberTitle, @NonNull TextView taskPointNumberValue) {
    this.rootView = rootView;
    this.taskEstimateTimeTitle = taskEstimateTimeTitle;
    this.taskEstimateTimeValue = taskEstimateTimeValue;
    this.taskLengthTitle = taskLengthTitle;
    this.taskLengthValue = taskLengthValue;
    this.taskPointNumberTitle = taskPointNumberTitle;
    this.taskPointNumberValue = taskPointNumberValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskSummaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is not attached, so the caller must add
    // getRoot() to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskSummaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller asks for attachment, because inflate would
    // otherwise return parent rather than the layout root that bind expects; addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.view_task_summary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskSummaryInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Trace for a layout lacking task_length_value: the first three lookups succeed, id is set to
    // task_length_value, and the null check breaks out. The code below then names that ID, and the
    // last two lookups never run.
    missingId: {
      id = R.id.task_estimate_time_title;
      // Because findChildViewById is generic, a non-TextView with this ID throws
      // ClassCastException at this assignment instead of producing the missing-view error.
      TextView taskEstimateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskEstimateTimeTitle == null) {
        break missingId;
      }

      id = R.id.task_estimate_time_value;
      TextView taskEstimateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (taskEstimateTimeValue == null) {
        break missingId;
      }

      id = R.id.task_length_title;
      TextView taskLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskLengthTitle == null) {
        break missingId;
      }

      id = R.id.task_length_value;
      TextView taskLengthValue = ViewBindings.findChildViewById(rootView, id);
      if (taskLengthValue == null) {
        break missingId;
      }

      id = R.id.task_point_number_title;
      TextView taskPointNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskPointNumberTitle == null) {
        break missingId;
      }

      id = R.id.task_point_number_value;
      TextView taskPointNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (taskPointNumberValue == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views, which is what makes the @NonNull fields
      // hold.
      return new ViewTaskSummaryInfoBinding((LinearLayout) rootView, taskEstimateTimeTitle,
          taskEstimateTimeValue, taskLengthTitle, taskLengthValue, taskPointNumberTitle,
          taskPointNumberValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
