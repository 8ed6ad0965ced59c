/*
 * Holds typed references to the views of the waypoint_set_view_basic_content layout, so callers
 * reach them as fields instead of through repeated ID lookups. Either inflate overload builds the
 * view tree from that layout and hands it to bind. bind resolves all twenty child views by ID and
 * passes them, with the root, to the private constructor; callers that already hold an inflated
 * tree can call bind directly. Every reference is final and set once. A layout that lacks any of
 * the IDs makes bind throw rather than return a partly filled binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointCommonSpinnerCell;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.MissionDropSelectView;

public final class WaypointSetViewBasicContentBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts the
   * given root to ConstraintLayout, so a layout with a different root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view that bind found under the matching ID. Because bind
   * throws on any missing ID, none of these fields is null once a binding exists.
   */
  @NonNull
  public final IxtetoTextView avoidTitle;

  @NonNull
  public final IxtetoTextView numWaypointTitle;

  @NonNull
  public final IxtetoTextView numWaypointTv;

  /**
   * The declared type must match the class of the view in the layout. If it does not, the
   * assignment in bind fails with a ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final LinearLayout rlCameraAction;

  @NonNull
  public final RelativeLayout rlTimelapseInterval;

  @NonNull
  public final IxtetoTextView totalDistanceNumTv;

  @NonNull
  public final IxtetoTextView totalDistanceTitle;

  @NonNull
  public final WaypointCommonSpinnerCell viewTimelapseDrop;

  @NonNull
  public final MissionDropSelectView waypointAvoidDropTv;

  @NonNull
  public final MissionDropSelectView waypointCameraActionDropTv;

  @NonNull
  public final IxtetoTextView waypointCameraActionTitle;

  @NonNull
  public final IxtetoTextView waypointCameraTimelapseTitle;

  @NonNull
  public final MissionDropSelectView waypointChoiceDropTv;

  @NonNull
  public final MissionDropSelectView waypointFinishActionDropTv;

  @NonNull
  public final IxtetoTextView waypointFinishActionTitle;

  @NonNull
  public final MissionDropSelectView waypointHeadingDropTv;

  @NonNull
  public final IxtetoTextView waypointHeadingTitle;

  @NonNull
  public final IxtetoTextView waypointSetCurWayTip;

  @NonNull
  public final IxtetoTextView waypointSetHeadingTip;

  @NonNull
  public final IxtetoTextView waypointSetWayTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor stores the arguments without further checks.
   */
  private WaypointSetViewBasicContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView avoidTitle, @NonNull IxtetoTextView numWaypointTitle,
      @NonNull IxtetoTextView numWaypointTv, @NonNull LinearLayout rlCameraAction,
      @NonNull RelativeLayout rlTimelapseInterval, @NonNull IxtetoTextView totalDistanceNumTv,
      @NonNull IxtetoTextView totalDistanceTitle, @NonNull WaypointCommonSpinnerCell viewTimelapseDrop,
      @NonNull MissionDropSelectView waypointAvoidDropTv,
      @NonNull MissionDropSelectView waypointCameraActionDropTv,
      @NonNull IxtetoTextView waypointCameraActionTitle,
      @NonNull IxtetoTextView waypointCameraTimelapseTitle,
      @NonNull MissionDropSelectView waypointChoiceDropTv,
      @NonNull MissionDropSelectView waypointFinishActionDropTv,
      @NonNull IxtetoTextView waypointFinishActionTitle,
      @NonNull MissionDropSelectView waypointHeadingDropTv,
      @NonNull IxtetoTextView waypointHeadingTitle,
      @NonNull IxtetoTextView waypointSetCurWayTip, @NonNull IxtetoTextView waypointSetHeadingTip,
      @NonNull IxtetoTextView waypointSetWayTip) {
    this.rootView = rootView;
    this.avoidTitle = avoidTitle;
    this.numWaypointTitle = numWaypointTitle;
    this.numWaypointTv = numWaypointTv;
    this.rlCameraAction = rlCameraAction;
    this.rlTimelapseInterval = rlTimelapseInterval;
    this.totalDistanceNumTv = totalDistanceNumTv;
    this.totalDistanceTitle = totalDistanceTitle;
    this.viewTimelapseDrop = viewTimelapseDrop;
    this.waypointAvoidDropTv = waypointAvoidDropTv;
    this.waypointCameraActionDropTv = waypointCameraActionDropTv;
    this.waypointCameraActionTitle = waypointCameraActionTitle;
    this.waypointCameraTimelapseTitle = waypointCameraTimelapseTitle;
    this.waypointChoiceDropTv = waypointChoiceDropTv;
    this.waypointFinishActionDropTv = waypointFinishActionDropTv;
    this.waypointFinishActionTitle = waypointFinishActionTitle;
    this.waypointHeadingDropTv = waypointHeadingDropTv;
    this.waypointHeadingTitle = waypointHeadingTitle;
    this.waypointSetCurWayTip = waypointSetCurWayTip;
    this.waypointSetHeadingTip = waypointSetHeadingTip;
    this.waypointSetWayTip = waypointSetWayTip;
  }

  /**
   * Returns the same root instance on every call. After inflate it is the tree the layout
   * produced; after bind it is the view the caller passed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the root is not attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static WaypointSetViewBasicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout_ attributes become layout
   * params suited to that parent type.
   */
  @NonNull
  public static WaypointSetViewBasicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so the returned View is the layout root
    // itself rather than the parent, and bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.waypoint_set_view_basic_content, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is attached before bind runs, so a bind failure leaves it
    // inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. Lookups run in a fixed order and stop at
   * the first miss.
   */
  @NonNull
  public static WaypointSetViewBasicContentBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so at any break it names exactly the view that was not
      // found. For example, if only rl_camera_action is absent, the first three lookups succeed,
      // the fourth breaks with id equal to R.id.rl_camera_action, and the message names that
      // resource.
      id = R.id.avoid_title;
      IxtetoTextView avoidTitle = ViewBindings.findChildViewById(rootView, id);
      if (avoidTitle == null) {
        break missingId;
      }

      id = R.id.num_waypoint_title;
      IxtetoTextView numWaypointTitle = ViewBindings.findChildViewById(rootView, id);
      if (numWaypointTitle == null) {
        break missingId;
      }

      id = R.id.num_waypoint_tv;
      IxtetoTextView numWaypointTv = ViewBindings.findChildViewById(rootView, id);
      if (numWaypointTv == null) {
        break missingId;
      }

      id = R.id.rl_camera_action;
      LinearLayout rlCameraAction = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraAction == null) {
        break missingId;
      }

      id = R.id.rl_timelapse_interval;
      RelativeLayout rlTimelapseInterval = ViewBindings.findChildViewById(rootView, id);
      if (rlTimelapseInterval == null) {
        break missingId;
      }

      id = R.id.total_distance_num_tv;
      IxtetoTextView totalDistanceNumTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceNumTv == null) {
        break missingId;
      }

      id = R.id.total_distance_title;
      IxtetoTextView totalDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceTitle == null) {
        break missingId;
      }

      id = R.id.view_timelapse_drop;
      WaypointCommonSpinnerCell viewTimelapseDrop = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelapseDrop == null) {
        break missingId;
      }

      id = R.id.waypoint_avoid_drop_tv;
      MissionDropSelectView waypointAvoidDropTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointAvoidDropTv == null) {
        break missingId;
      }

      id = R.id.waypoint_camera_action_drop_tv;
      MissionDropSelectView waypointCameraActionDropTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointCameraActionDropTv == null) {
        break missingId;
      }

      id = R.id.waypoint_camera_action_title;
      IxtetoTextView waypointCameraActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (waypointCameraActionTitle == null) {
        break missingId;
      }

      id = R.id.waypoint_camera_timelapse_title;
      IxtetoTextView waypointCameraTimelapseTitle = ViewBindings.findChildViewById(rootView, id);
      if (waypointCameraTimelapseTitle == null) {
        break missingId;
      }

      id = R.id.waypoint_choice_drop_tv;
      MissionDropSelectView waypointChoiceDropTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointChoiceDropTv == null) {
        break missingId;
      }

      id = R.id.waypoint_finish_action_drop_tv;
      MissionDropSelectView waypointFinishActionDropTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointFinishActionDropTv == null) {
        break missingId;
      }

      id = R.id.waypoint_finish_action_title;
      IxtetoTextView waypointFinishActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (waypointFinishActionTitle == null) {
        break missingId;
      }

      id = R.id.waypoint_heading_drop_tv;
      MissionDropSelectView waypointHeadingDropTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointHeadingDropTv == null) {
        break missingId;
      }

      id = R.id.waypoint_heading_title;
      IxtetoTextView waypointHeadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (waypointHeadingTitle == null) {
        break missingId;
      }

      id = R.id.waypoint_set_cur_way_tip;
      IxtetoTextView waypointSetCurWayTip = ViewBindings.findChildViewById(rootView, id);
      if (waypointSetCurWayTip == null) {
        break missingId;
      }

      id = R.id.waypoint_set_heading_tip;
      IxtetoTextView waypointSetHeadingTip = ViewBindings.findChildViewById(rootView, id);
      if (waypointSetHeadingTip == null) {
        break missingId;
      }

      id = R.id.waypoint_set_way_tip;
      IxtetoTextView waypointSetWayTip = ViewBindings.findChildViewById(rootView, id);
      if (waypointSetWayTip == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast to ConstraintLayout happens here,
      // after the lookups, so a wrong root type surfaces only once every ID was found.
      return new WaypointSetViewBasicContentBinding((ConstraintLayout) rootView, avoidTitle,
          numWaypointTitle, numWaypointTv, rlCameraAction, rlTimelapseInterval, totalDistanceNumTv,
          totalDistanceTitle, viewTimelapseDrop, waypointAvoidDropTv, waypointCameraActionDropTv,
          waypointCameraActionTitle, waypointCameraTimelapseTitle, waypointChoiceDropTv,
          waypointFinishActionDropTv, waypointFinishActionTitle, waypointHeadingDropTv,
          waypointHeadingTitle, waypointSetCurWayTip, waypointSetHeadingTip, waypointSetWayTip);
    }
    // getResourceName turns the numeric ID into its resource name for the message. It can itself
    // throw Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull result.
    // Callers that want to handle a missing view must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
