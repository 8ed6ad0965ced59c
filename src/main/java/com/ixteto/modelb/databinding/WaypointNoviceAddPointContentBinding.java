/*
 * Wraps the waypoint_novice_add_point_content layout so callers reach its three MissionBtn
 * controls and five IxtetoTextView labels through typed fields instead of repeated lookups.
 * Callers either inflate the layout, which then calls bind on the new root, or call bind on a root
 * that is already inflated. Both paths end in the private constructor, so a returned instance
 * always has every field set. A missing child stops bind with an exception that names the
 * resource.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.MissionBtn;

public final class WaypointNoviceAddPointContentBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. bind casts the root to ConstraintLayout,
   * so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MissionBtn addBtn;

  @NonNull
  public final MissionBtn deleteBtn;

  @NonNull
  public final MissionBtn missionStartBtn;

  @NonNull
  public final IxtetoTextView waypointDistanceNumTv;

  @NonNull
  public final IxtetoTextView waypointDistanceTip;

  @NonNull
  public final IxtetoTextView waypointDistanceUnit;

  @NonNull
  public final IxtetoTextView waypointNumsTip;

  @NonNull
  public final IxtetoTextView waypointNumsTv;

  private WaypointNoviceAddPointContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MissionBtn addBtn, @NonNull MissionBtn deleteBtn,
      @NonNull MissionBtn missionStartBtn, @NonNull IxtetoTextView waypointDistanceNumTv,
      @NonNull IxtetoTextView waypointDistanceTip, @NonNull IxtetoTextView waypointDistanceUnit,
      @NonNull IxtetoTextView waypointNumsTip, @NonNull IxtetoTextView waypointNumsTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.deleteBtn = deleteBtn;
    this.missionStartBtn = missionStartBtn;
    this.waypointDistanceNumTv = waypointDistanceNumTv;
    this.waypointDistanceTip = waypointDistanceTip;
    this.waypointDistanceUnit = waypointDistanceUnit;
    this.waypointNumsTip = waypointNumsTip;
    this.waypointNumsTv = waypointNumsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointNoviceAddPointContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointNoviceAddPointContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the call returns the inflated root rather than the parent. Passing true with a
    // null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.waypoint_novice_add_point_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointNoviceAddPointContentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the single error path below. id is
    // assigned before each lookup, so after a break it still holds the ID that was not found.
    // Lookups run in field order, so if both add_btn and delete_btn are absent, the message names
    // add_btn.
    missingId: {
      id = R.id.add_btn;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      MissionBtn addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      MissionBtn deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.mission_start_btn;
      MissionBtn missionStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (missionStartBtn == null) {
        break missingId;
      }

      id = R.id.waypoint_distance_num_tv;
      IxtetoTextView waypointDistanceNumTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointDistanceNumTv == null) {
        break missingId;
      }

      id = R.id.waypoint_distance_tip;
      IxtetoTextView waypointDistanceTip = ViewBindings.findChildViewById(rootView, id);
      if (waypointDistanceTip == null) {
        break missingId;
      }

      id = R.id.waypoint_distance_unit;
      IxtetoTextView waypointDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (waypointDistanceUnit == null) {
        break missingId;
      }

      id = R.id.waypoint_nums_tip;
      IxtetoTextView waypointNumsTip = ViewBindings.findChildViewById(rootView, id);
      if (waypointNumsTip == null) {
        break missingId;
      }

      id = R.id.waypoint_nums_tv;
      IxtetoTextView waypointNumsTv = ViewBindings.findChildViewById(rootView, id);
      if (waypointNumsTv == null) {
        break missingId;
      }

      return new WaypointNoviceAddPointContentBinding((ConstraintLayout) rootView, addBtn,
          deleteBtn, missionStartBtn, waypointDistanceNumTv, waypointDistanceTip,
          waypointDistanceUnit, waypointNumsTip, waypointNumsTv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // NullPointerException reports a layout that does not match this class, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
