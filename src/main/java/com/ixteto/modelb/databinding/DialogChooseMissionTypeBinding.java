/*
 * Gives typed fields for the close image, the title and four option text views of the
 * dialog_choose_mission_type layout. Either inflate overload inflates the layout detached and
 * hands its root to bind. bind looks up the six ids in order and builds the binding only when all
 * are present. A missing id throws a NullPointerException naming that id, and a root that is not a
 * LinearLayout fails the cast in bind.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DialogChooseMissionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvObliquePhotography;

  @NonNull
  public final TextView tvPolygonRoute;

  @NonNull
  public final TextView tvRectangleRoute;

  @NonNull
  public final TextView tvWaypointFly;

  private DialogChooseMissionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView titleTv,
      @NonNull TextView tvObliquePhotography, @NonNull TextView tvPolygonRoute,
      @NonNull TextView tvRectangleRoute, @NonNull TextView tvWaypointFly) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.titleTv = titleTv;
    this.tvObliquePhotography = tvObliquePhotography;
    this.tvPolygonRoute = tvPolygonRoute;
    this.tvRectangleRoute = tvRectangleRoute;
    this.tvWaypointFly = tvWaypointFly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMissionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a detached root and must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMissionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root; any attaching is
    // done separately below, so bind never receives the parent.
    View root = inflater.inflate(R.layout.dialog_choose_mission_type, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseMissionTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.close_btn;
      // The generic lookup casts at this assignment, so an id bound to a view that is not an
      // ImageView throws ClassCastException before the null check.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_oblique_photography;
      TextView tvObliquePhotography = ViewBindings.findChildViewById(rootView, id);
      if (tvObliquePhotography == null) {
        break missingId;
      }

      id = R.id.tv_polygon_route;
      TextView tvPolygonRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvPolygonRoute == null) {
        break missingId;
      }

      id = R.id.tv_rectangle_route;
      TextView tvRectangleRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRectangleRoute == null) {
        break missingId;
      }

      id = R.id.tv_waypoint_fly;
      TextView tvWaypointFly = ViewBindings.findChildViewById(rootView, id);
      if (tvWaypointFly == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new DialogChooseMissionTypeBinding((LinearLayout) rootView, closeBtn, titleTv,
          tvObliquePhotography, tvPolygonRoute, tvRectangleRoute, tvWaypointFly);
    }
    // Names only the first missing id in the order above, in package:type/entry form, so later
    // missing ids show up only after that one is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
