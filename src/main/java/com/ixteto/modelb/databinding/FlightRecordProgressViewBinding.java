/*
 * Wraps the flight_record_progress_view layout, either by inflating it or by taking a root that
 * was already inflated, and keeps six required child views as final fields beside the
 * RelativeLayout root. Both inflate overloads end in bind, so every instance passes the same
 * lookups. bind stops at the first absent ID and throws a NullPointerException that names it.
 * FlightRecordRemotePopBinding also reuses this binding and calls bind on two copies of the
 * layout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.widget.FlightRecordRemoteControlProgressView;

public final class FlightRecordProgressViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind only builds an instance when the view it is given is a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerPoint;

  @NonNull
  public final ImageView horizontalProgress;

  @NonNull
  public final ImageView horizontalProgressLeft;

  @NonNull
  public final FlightRecordRemoteControlProgressView remoteControlProgressView;

  @NonNull
  public final ImageView verticalProgress;

  @NonNull
  public final ImageView verticalProgressDown;

  private FlightRecordProgressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerPoint, @NonNull ImageView horizontalProgress,
      @NonNull ImageView horizontalProgressLeft,
      @NonNull FlightRecordRemoteControlProgressView remoteControlProgressView,
      @NonNull ImageView verticalProgress, @NonNull ImageView verticalProgressDown) {
    this.rootView = rootView;
    this.centerPoint = centerPoint;
    this.horizontalProgress = horizontalProgress;
    this.horizontalProgressLeft = horizontalProgressLeft;
    this.remoteControlProgressView = remoteControlProgressView;
    this.verticalProgress = verticalProgress;
    this.verticalProgressDown = verticalProgressDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightRecordProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightRecordProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view, and makes inflate return the layout's own root rather than the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.flight_record_progress_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent fails here with a
      // NullPointerException before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightRecordProgressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing view's ID; views after it are never looked up.
    missingId: {
      id = R.id.center_point;
      // The search covers the views inside rootView, so rootView itself is not matched even if it
      // carries this ID.
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.horizontal_progress;
      ImageView horizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgress == null) {
        break missingId;
      }

      id = R.id.horizontal_progress_left;
      ImageView horizontalProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressLeft == null) {
        break missingId;
      }

      id = R.id.remote_control_progress_view;
      FlightRecordRemoteControlProgressView remoteControlProgressView = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlProgressView == null) {
        break missingId;
      }

      id = R.id.vertical_progress;
      ImageView verticalProgress = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgress == null) {
        break missingId;
      }

      id = R.id.vertical_progress_down;
      ImageView verticalProgressDown = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressDown == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // the root of a different layout is passed in.
      return new FlightRecordProgressViewBinding((RelativeLayout) rootView, centerPoint,
          horizontalProgress, horizontalProgressLeft, remoteControlProgressView, verticalProgress,
          verticalProgressDown);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
