/*
 * Binds the view_compass_calibrate_step_two layout, a RelativeLayout root with two IxtetoTextView
 * children. It uses the same ids, tv_compass_calibrate_step_one and tv_compass_step_content, and
 * the same field names as the step-one binding, so the two differ only in the layout resource they
 * inflate. bind looks up the label first and then the content. It throws NullPointerException
 * naming the first one absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewCompassCalibrateStepTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView tvCompassCalibrateStepOne;

  @NonNull
  public final IxtetoTextView tvCompassStepContent;

  private ViewCompassCalibrateStepTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView tvCompassCalibrateStepOne,
      @NonNull IxtetoTextView tvCompassStepContent) {
    this.rootView = rootView;
    this.tvCompassCalibrateStepOne = tvCompassCalibrateStepOne;
    this.tvCompassStepContent = tvCompassStepContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompassCalibrateStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompassCalibrateStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.view_compass_calibrate_step_two, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompassCalibrateStepTwoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_compass_calibrate_step_one;
      // A view of another class under this id throws ClassCastException on assignment to
      // IxtetoTextView.
      IxtetoTextView tvCompassCalibrateStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCompassCalibrateStepOne == null) {
        break missingId;
      }

      id = R.id.tv_compass_step_content;
      // Reached only once the label exists, so this id is reported only when it is the sole
      // missing child.
      IxtetoTextView tvCompassStepContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCompassStepContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs after both lookups.
      return new ViewCompassCalibrateStepTwoBinding((RelativeLayout) rootView,
          tvCompassCalibrateStepOne, tvCompassStepContent);
    }
    // id names the failed lookup, giving a message such as the full resource name of
    // tv_compass_step_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
