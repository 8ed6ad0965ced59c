/*
 * Binds the view_single_point_evo layout to a LinearLayout root and five typed children. Its
 * lookup sequence and fields match ViewSinglePointBinding, except that the coordinate view must be
 * a MissionCoordinateViewEvo. The other four child IDs are the same R.id constants in both
 * bindings. inflate always passes the new root to bind, which either returns a fully populated
 * instance or throws.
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
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionCoordinateViewEvo;

public final class ViewSinglePointEvoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSeekbarCell heightSeekbar;

  @NonNull
  public final LinearLayout heightSpeedLayout;

  @NonNull
  public final CommonSeekbarCell radiusSpeedSeekbar;

  @NonNull
  public final MissionCoordinateViewEvo singleCoordinateView;

  @NonNull
  public final View topDivider;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ViewSinglePointEvoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSeekbarCell heightSeekbar, @NonNull LinearLayout heightSpeedLayout,
      @NonNull CommonSeekbarCell radiusSpeedSeekbar,
      @NonNull MissionCoordinateViewEvo singleCoordinateView, @NonNull View topDivider) {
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
  public static ViewSinglePointEvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSinglePointEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached in every case so that root is the layout's own root view,
    // which bind searches. With attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.view_single_point_evo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSinglePointEvoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If several children are missing, only the first in this order, height_seekbar through
    // top_divider, is reported, because the block exits at the first null.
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
      // This assignment requires the view found under this ID to be a MissionCoordinateViewEvo; a
      // view of any other class fails with ClassCastException.
      MissionCoordinateViewEvo singleCoordinateView = ViewBindings.findChildViewById(rootView, id);
      if (singleCoordinateView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException and no binding is created.
      return new ViewSinglePointEvoBinding((LinearLayout) rootView, heightSeekbar,
          heightSpeedLayout, radiusSpeedSeekbar, singleCoordinateView, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
