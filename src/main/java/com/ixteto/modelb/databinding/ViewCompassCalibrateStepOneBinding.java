/*
 * Binds the view_compass_calibrate_step_one layout: a RelativeLayout root with two IxtetoTextView
 * children, a step label and its content text. Either inflate overload builds the tree and passes
 * the root to bind. bind finds both children by id, label first, then content. A child that is
 * absent gives NullPointerException, and a child of another class gives ClassCastException. The
 * finished binding holds only final references.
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

public final class ViewCompassCalibrateStepOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView tvCompassCalibrateStepOne;

  @NonNull
  public final IxtetoTextView tvCompassStepContent;

  private ViewCompassCalibrateStepOneBinding(@NonNull RelativeLayout rootView,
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
  public static ViewCompassCalibrateStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it unattached; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompassCalibrateStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's own root for bind.
    View root = inflater.inflate(R.layout.view_compass_calibrate_step_one, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompassCalibrateStepOneBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_compass_calibrate_step_one;
      // The child must be an IxtetoTextView, or the assignment throws ClassCastException.
      IxtetoTextView tvCompassCalibrateStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCompassCalibrateStepOne == null) {
        break missingId;
      }

      id = R.id.tv_compass_step_content;
      // Looked up only after the step label is found, so if both are missing the error names
      // tv_compass_calibrate_step_one.
      IxtetoTextView tvCompassStepContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCompassStepContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are confirmed.
      return new ViewCompassCalibrateStepOneBinding((RelativeLayout) rootView,
          tvCompassCalibrateStepOne, tvCompassStepContent);
    }
    // The name comes from whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
