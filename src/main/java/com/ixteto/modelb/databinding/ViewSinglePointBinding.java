/*
 * Binds the view_single_point layout, whose root is a LinearLayout, to five typed child fields.
 * Both inflate overloads inflate the layout unattached, optionally add it to a parent, and pass
 * the result to bind. bind resolves each child by ID in a fixed order and then either builds the
 * binding or throws, naming the first absent ID. Instances do not change once built.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.newMission.setting.view.MissionCoordinateView;

public final class ViewSinglePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSeekbarCell heightSeekbar;

  @NonNull
  public final LinearLayout heightSpeedLayout;

  @NonNull
  public final CommonSeekbarCell radiusSpeedSeekbar;

  @NonNull
  public final MissionCoordinateView singleCoordinateView;

  @NonNull
  public final View topDivider;

  private ViewSinglePointBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSeekbarCell heightSeekbar, @NonNull LinearLayout heightSpeedLayout,
      @NonNull CommonSeekbarCell radiusSpeedSeekbar,
      @NonNull MissionCoordinateView singleCoordinateView, @NonNull View topDivider) {
    this.rootView = rootView;
    this.heightSeekbar = heightSeekbar;
    this.heightSpeedLayout = heightSpeedLayout;
    this.radiusSpeedSeekbar = radiusSpeedSeekbar;
    this.singleCoordinateView = singleCoordinateView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSinglePointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; ViewGroup.addView
    // supplies default params later if the root is added without any.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSinglePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_single_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSinglePointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break reports exactly the view that
    // failed, and the lookups after that failure are skipped.
    missingId: {
      id = R.id.height_seekbar;
      CommonSeekbarCell heightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (heightSeekbar == null) {
        break missingId;
      }

      id = R.id.height_speed_layout;
      LinearLayout heightSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightSpeedLayout == null) {
        break missingId;
      }

      id = R.id.radius_speed_seekbar;
      CommonSeekbarCell radiusSpeedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (radiusSpeedSeekbar == null) {
        break missingId;
      }

      id = R.id.single_coordinate_view;
      // findChildViewById takes its return type from this assignment, so a view of another class
      // with this ID fails here with ClassCastException instead of reaching the null check.
      MissionCoordinateView singleCoordinateView = ViewBindings.findChildViewById(rootView, id);
      if (singleCoordinateView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new ViewSinglePointBinding((LinearLayout) rootView, heightSeekbar, heightSpeedLayout,
          radiusSpeedSeekbar, singleCoordinateView, topDivider);
    }
    // getResourceName returns the full package:type/entry form of the ID. If top_divider is the
    // first view missing, the message therefore ends in ":id/top_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
