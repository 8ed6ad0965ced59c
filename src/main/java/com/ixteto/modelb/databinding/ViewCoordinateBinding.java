/*
 * Gives typed access to the view_coordinate layout under a LinearLayout root: two EditTexts with
 * their TextView titles, plus a nested section exposed as its own CoordinateAdjustViewBinding.
 * inflate turns the layout resource into a view tree and passes it to bind. bind finds each child
 * by ID, fails on the first one absent, and otherwise returns one object holding them.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewCoordinateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a binding rather than a view; the nested section's root is found by ID in bind and
   * wrapped by CoordinateAdjustViewBinding.bind.
   */
  @NonNull
  public final CoordinateAdjustViewBinding coordinateAdjustView;

  @NonNull
  public final EditText missionCoordinateLatEdit;

  @NonNull
  public final TextView missionCoordinateLatTitle;

  @NonNull
  public final EditText missionCoordinateLngEdit;

  @NonNull
  public final TextView missionCoordinateLngTitle;

  private ViewCoordinateBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinateAdjustViewBinding coordinateAdjustView,
      @NonNull EditText missionCoordinateLatEdit, @NonNull TextView missionCoordinateLatTitle,
      @NonNull EditText missionCoordinateLngEdit, @NonNull TextView missionCoordinateLngTitle) {
    this.rootView = rootView;
    this.coordinateAdjustView = coordinateAdjustView;
    this.missionCoordinateLatEdit = missionCoordinateLatEdit;
    this.missionCoordinateLatTitle = missionCoordinateLatTitle;
    this.missionCoordinateLngEdit = missionCoordinateLngEdit;
    this.missionCoordinateLngTitle = missionCoordinateLngTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoordinateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_coordinate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoordinateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coordinate_adjust_view;
      // Looked up as a plain View because it is only a root to hand to the nested binding, not a
      // field of this class.
      View coordinateAdjustView = ViewBindings.findChildViewById(rootView, id);
      if (coordinateAdjustView == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining four IDs are checked, so it
      // is ready for the constructor call below.
      CoordinateAdjustViewBinding binding_coordinateAdjustView = CoordinateAdjustViewBinding.bind(coordinateAdjustView);

      id = R.id.mission_coordinate_lat_edit;
      EditText missionCoordinateLatEdit = ViewBindings.findChildViewById(rootView, id);
      if (missionCoordinateLatEdit == null) {
        break missingId;
      }

      id = R.id.mission_coordinate_lat_title;
      TextView missionCoordinateLatTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionCoordinateLatTitle == null) {
        break missingId;
      }

      id = R.id.mission_coordinate_lng_edit;
      EditText missionCoordinateLngEdit = ViewBindings.findChildViewById(rootView, id);
      if (missionCoordinateLngEdit == null) {
        break missingId;
      }

      id = R.id.mission_coordinate_lng_title;
      TextView missionCoordinateLngTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionCoordinateLngTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException
      // after all lookups succeed.
      return new ViewCoordinateBinding((LinearLayout) rootView, binding_coordinateAdjustView,
          missionCoordinateLatEdit, missionCoordinateLatTitle, missionCoordinateLngEdit,
          missionCoordinateLngTitle);
    }
    // id still holds the last ID tried. For example, if mission_coordinate_lng_title is absent and
    // every view before it is present, the error names mission_coordinate_lng_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
