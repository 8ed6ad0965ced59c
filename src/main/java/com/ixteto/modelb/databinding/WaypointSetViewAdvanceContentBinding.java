/*
 * Binds the waypoint_set_view_advance_content layout: a current-waypoint label, two image views
 * and four included sub-layouts, each wrapped in its own binding. bind resolves the plain views
 * first. For each include, it finds the include's root by ID and passes it to that sub-layout's
 * bind, so the nested bindings are built during this call from views inside this tree. Three
 * includes use WaypointEdittextItemBinding and one uses MissionHeadingItemBinding. Any failure
 * aborts the whole bind, so no partly built instance is returned.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class WaypointSetViewAdvanceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView curWaypointNumTv;

  @NonNull
  public final ImageView imgLast;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final WaypointEdittextItemBinding waypointSetViewAltitudeEdittextItem;

  /**
   * This heading field and the heading_txt field below have different binding types: this one is
   * an edit-text item binding, the next a MissionHeadingItemBinding.
   */
  @NonNull
  public final WaypointEdittextItemBinding waypointSetViewHeadingEdittext;

  @NonNull
  public final MissionHeadingItemBinding waypointSetViewHeadingTxt;

  @NonNull
  public final WaypointEdittextItemBinding waypointSetViewSpeedEdittext;

  private WaypointSetViewAdvanceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView curWaypointNumTv, @NonNull ImageView imgLast,
      @NonNull ImageView imgPrev,
      @NonNull WaypointEdittextItemBinding waypointSetViewAltitudeEdittextItem,
      @NonNull WaypointEdittextItemBinding waypointSetViewHeadingEdittext,
      @NonNull MissionHeadingItemBinding waypointSetViewHeadingTxt,
      @NonNull WaypointEdittextItemBinding waypointSetViewSpeedEdittext) {
    this.rootView = rootView;
    this.curWaypointNumTv = curWaypointNumTv;
    this.imgLast = imgLast;
    this.imgPrev = imgPrev;
    this.waypointSetViewAltitudeEdittextItem = waypointSetViewAltitudeEdittextItem;
    this.waypointSetViewHeadingEdittext = waypointSetViewHeadingEdittext;
    this.waypointSetViewHeadingTxt = waypointSetViewHeadingTxt;
    this.waypointSetViewSpeedEdittext = waypointSetViewSpeedEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSetViewAdvanceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSetViewAdvanceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root, not the parent. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.waypoint_set_view_advance_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSetViewAdvanceContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cur_waypoint_num_tv;
      IxtetoTextView curWaypointNumTv = ViewBindings.findChildViewById(rootView, id);
      if (curWaypointNumTv == null) {
        break missingId;
      }

      id = R.id.img_last;
      ImageView imgLast = ViewBindings.findChildViewById(rootView, id);
      if (imgLast == null) {
        break missingId;
      }

      id = R.id.img_prev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.waypoint_set_view_altitude_edittext_item;
      // The include is looked up as a plain View and converted in the following step. A null
      // result takes the same missing-id path as the plain views above.
      View waypointSetViewAltitudeEdittextItem = ViewBindings.findChildViewById(rootView, id);
      if (waypointSetViewAltitudeEdittextItem == null) {
        break missingId;
      }
      // This call runs only after the null check. Any exception it throws passes straight out of
      // bind without the missing-id message built below, since only a break reaches that code.
      WaypointEdittextItemBinding binding_waypointSetViewAltitudeEdittextItem = WaypointEdittextItemBinding.bind(waypointSetViewAltitudeEdittextItem);

      id = R.id.waypoint_set_view_heading_edittext;
      View waypointSetViewHeadingEdittext = ViewBindings.findChildViewById(rootView, id);
      if (waypointSetViewHeadingEdittext == null) {
        break missingId;
      }
      WaypointEdittextItemBinding binding_waypointSetViewHeadingEdittext = WaypointEdittextItemBinding.bind(waypointSetViewHeadingEdittext);

      id = R.id.waypoint_set_view_heading_txt;
      View waypointSetViewHeadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (waypointSetViewHeadingTxt == null) {
        break missingId;
      }
      // Follows the same pattern as the edit-text includes, but the found view goes to
      // MissionHeadingItemBinding.bind.
      MissionHeadingItemBinding binding_waypointSetViewHeadingTxt = MissionHeadingItemBinding.bind(waypointSetViewHeadingTxt);

      id = R.id.waypoint_set_view_speed_edittext;
      View waypointSetViewSpeedEdittext = ViewBindings.findChildViewById(rootView, id);
      if (waypointSetViewSpeedEdittext == null) {
        break missingId;
      }
      WaypointEdittextItemBinding binding_waypointSetViewSpeedEdittext = WaypointEdittextItemBinding.bind(waypointSetViewSpeedEdittext);

      return new WaypointSetViewAdvanceContentBinding((ConstraintLayout) rootView, curWaypointNumTv,
          imgLast, imgPrev, binding_waypointSetViewAltitudeEdittextItem,
          binding_waypointSetViewHeadingEdittext, binding_waypointSetViewHeadingTxt,
          binding_waypointSetViewSpeedEdittext);
    }
    // Reached only by a break. id then names the first lookup, in order, that returned null. For
    // example, it names img_prev when the label and img_last were found but img_prev was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
