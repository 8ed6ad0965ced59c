/*
 * Binds the views of the fragment_mission_edit_waypoint layout to typed, non-null fields. The two
 * inflate methods build the view tree from that layout and hand it to bind, and bind can also be
 * called directly on a tree that is already inflated. bind searches the root's children for each
 * required id in a fixed order. It builds an instance only when every lookup succeeds, and
 * otherwise throws naming the first id it could not find. Instances are immutable, so a fragment
 * can keep one and read its fields without null checks.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditWpSummaryView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class FragmentMissionEditWaypointBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object as
   * idFragmentMissionEditWaypoint.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: it is the root view itself, cast in bind, because
   * ViewBindings.findChildViewById searches only the root's descendants and would never match the
   * root.
   */
  @NonNull
  public final ConstraintLayout idFragmentMissionEditWaypoint;

  /**
   * Each public view field from here down is assigned once in the constructor, and none can be
   * null, because bind calls the constructor only after every lookup has returned a view.
   */
  @NonNull
  public final LinearLayout idManualAddWaypoint;

  @NonNull
  public final LinearLayout idManualRemoveWaypoint;

  @NonNull
  public final ImageView idMissionDeleteIv;

  @NonNull
  public final ImageView idMissionLandIv;

  @NonNull
  public final ImageView idMissionManualPointIv;

  @NonNull
  public final ImageView idMissionObitIv;

  @NonNull
  public final ImageView idMissionPointIv;

  @NonNull
  public final ImageView idMissionRenameIv;

  @NonNull
  public final ImageView idMissionReverseIv;

  @NonNull
  public final ImageView idMissionRouteIv;

  @NonNull
  public final ImageView idMissionSaveIv;

  @NonNull
  public final MissionEditWpSummaryView idMissionThumbLayout;

  @NonNull
  public final LinearLayout idParamContainer;

  @NonNull
  public final IxtetoTextView idWaypointBottomTipTv;

  @NonNull
  public final FocusPressLayout idWaypointEditDeleteFpl;

  @NonNull
  public final FocusPressLayout idWaypointEditDoneFpl;

  @NonNull
  public final LinearLayout idWaypointEditMenuLayout;

  @NonNull
  public final RecyclerView idWaypointEditRecyclerview;

  @NonNull
  public final LinearLayout idWaypointEditSecondMenuHeadLayout;

  @NonNull
  public final IxtetoTextView idWaypointEditSecondMenuHeadNameTv;

  @NonNull
  public final IxtetoTextView idWaypointEditSecondMenuHeadValueTv;

  @NonNull
  public final LinearLayout idWaypointEditSecondMenuLayout;

  @NonNull
  public final IxtetoTextView idWaypointTopTipTv;

  @NonNull
  public final LinearLayout layoutManualAddWaypoint;

  @NonNull
  public final IxtetoTextView layoutManualAddWaypointAdd;

  @NonNull
  public final IxtetoTextView layoutManualAddWaypointDel;

  /**
   * Private, and in this class called only from bind, so every instance has passed the
   * missing-view checks; parameters follow the field order one for one.
   */
  private FragmentMissionEditWaypointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idFragmentMissionEditWaypoint,
      @NonNull LinearLayout idManualAddWaypoint, @NonNull LinearLayout idManualRemoveWaypoint,
      @NonNull ImageView idMissionDeleteIv, @NonNull ImageView idMissionLandIv,
      @NonNull ImageView idMissionManualPointIv, @NonNull ImageView idMissionObitIv,
      @NonNull ImageView idMissionPointIv, @NonNull ImageView idMissionRenameIv,
      @NonNull ImageView idMissionReverseIv, @NonNull ImageView idMissionRouteIv,
      @NonNull ImageView idMissionSaveIv, @NonNull MissionEditWpSummaryView idMissionThumbLayout,
      @NonNull LinearLayout idParamContainer, @NonNull IxtetoTextView idWaypointBottomTipTv,
      @NonNull FocusPressLayout idWaypointEditDeleteFpl,
      @NonNull FocusPressLayout idWaypointEditDoneFpl,
      @NonNull LinearLayout idWaypointEditMenuLayout,
      @NonNull RecyclerView idWaypointEditRecyclerview,
      @NonNull LinearLayout idWaypointEditSecondMenuHeadLayout,
      @NonNull IxtetoTextView idWaypointEditSecondMenuHeadNameTv,
      @NonNull IxtetoTextView idWaypointEditSecondMenuHeadValueTv,
      @NonNull LinearLayout idWaypointEditSecondMenuLayout,
      @NonNull IxtetoTextView idWaypointTopTipTv, @NonNull LinearLayout layoutManualAddWaypoint,
      @NonNull IxtetoTextView layoutManualAddWaypointAdd,
      @NonNull IxtetoTextView layoutManualAddWaypointDel) {
    this.rootView = rootView;
    this.idFragmentMissionEditWaypoint = idFragmentMissionEditWaypoint;
    this.idManualAddWaypoint = idManualAddWaypoint;
    this.idManualRemoveWaypoint = idManualRemoveWaypoint;
    this.idMissionDeleteIv = idMissionDeleteIv;
    this.idMissionLandIv = idMissionLandIv;
    this.idMissionManualPointIv = idMissionManualPointIv;
    this.idMissionObitIv = idMissionObitIv;
    this.idMissionPointIv = idMissionPointIv;
    this.idMissionRenameIv = idMissionRenameIv;
    this.idMissionReverseIv = idMissionReverseIv;
    this.idMissionRouteIv = idMissionRouteIv;
    this.idMissionSaveIv = idMissionSaveIv;
    this.idMissionThumbLayout = idMissionThumbLayout;
    this.idParamContainer = idParamContainer;
    this.idWaypointBottomTipTv = idWaypointBottomTipTv;
    this.idWaypointEditDeleteFpl = idWaypointEditDeleteFpl;
    this.idWaypointEditDoneFpl = idWaypointEditDoneFpl;
    this.idWaypointEditMenuLayout = idWaypointEditMenuLayout;
    this.idWaypointEditRecyclerview = idWaypointEditRecyclerview;
    this.idWaypointEditSecondMenuHeadLayout = idWaypointEditSecondMenuHeadLayout;
    this.idWaypointEditSecondMenuHeadNameTv = idWaypointEditSecondMenuHeadNameTv;
    this.idWaypointEditSecondMenuHeadValueTv = idWaypointEditSecondMenuHeadValueTv;
    this.idWaypointEditSecondMenuLayout = idWaypointEditSecondMenuLayout;
    this.idWaypointTopTipTv = idWaypointTopTipTv;
    this.layoutManualAddWaypoint = layoutManualAddWaypoint;
    this.layoutManualAddWaypointAdd = layoutManualAddWaypointAdd;
    this.layoutManualAddWaypointDel = layoutManualAddWaypointDel;
  }

  /**
   * Returns the same root object for the life of the binding; the caller adds it to a hierarchy or
   * returns it as the fragment's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build LayoutParams for the root, so the layout_
   * attributes on the root element are not applied until some later parent supplies them.
   */
  @NonNull
  public static FragmentMissionEditWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionEditWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent then only supplies
    // LayoutParams, and inflate returns the layout's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_mission_edit_waypoint, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise addView on null
    // throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view the layout lacks makes bind throw, so inflate either returns a complete binding or
    // fails.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout; the root must be a ConstraintLayout, and
   * every listed id must exist somewhere beneath it.
   */
  @NonNull
  public static FragmentMissionEditWaypointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Worked case: if this first view is absent, id keeps R.id.id_manual_add_waypoint, the break
      // skips the other 25 lookups and the constructor, and the message names
      // id_manual_add_waypoint.
      id = R.id.id_manual_add_waypoint;
      // findChildViewById is generic, so the result is cast on assignment: a view that has this id
      // but is not a LinearLayout throws ClassCastException here, not the missing-view
      // NullPointerException.
      LinearLayout idManualAddWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (idManualAddWaypoint == null) {
        break missingId;
      }

      id = R.id.id_manual_remove_waypoint;
      LinearLayout idManualRemoveWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (idManualRemoveWaypoint == null) {
        break missingId;
      }

      id = R.id.id_mission_delete_iv;
      ImageView idMissionDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionDeleteIv == null) {
        break missingId;
      }

      id = R.id.id_mission_land_iv;
      ImageView idMissionLandIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionLandIv == null) {
        break missingId;
      }

      id = R.id.id_mission_manual_point_iv;
      ImageView idMissionManualPointIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionManualPointIv == null) {
        break missingId;
      }

      id = R.id.id_mission_obit_iv;
      ImageView idMissionObitIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionObitIv == null) {
        break missingId;
      }

      id = R.id.id_mission_point_iv;
      ImageView idMissionPointIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionPointIv == null) {
        break missingId;
      }

      id = R.id.id_mission_rename_iv;
      ImageView idMissionRenameIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionRenameIv == null) {
        break missingId;
      }

      id = R.id.id_mission_reverse_iv;
      ImageView idMissionReverseIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionReverseIv == null) {
        break missingId;
      }

      id = R.id.id_mission_route_iv;
      ImageView idMissionRouteIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionRouteIv == null) {
        break missingId;
      }

      id = R.id.id_mission_save_iv;
      ImageView idMissionSaveIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionSaveIv == null) {
        break missingId;
      }

      // Same rule for the app's own view classes: the view found under this id must be a
      // MissionEditWpSummaryView instance or the assignment throws.
      id = R.id.id_mission_thumb_layout;
      MissionEditWpSummaryView idMissionThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMissionThumbLayout == null) {
        break missingId;
      }

      id = R.id.id_param_container;
      LinearLayout idParamContainer = ViewBindings.findChildViewById(rootView, id);
      if (idParamContainer == null) {
        break missingId;
      }

      id = R.id.id_waypoint_bottom_tip_tv;
      IxtetoTextView idWaypointBottomTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointBottomTipTv == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_delete_fpl;
      FocusPressLayout idWaypointEditDeleteFpl = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditDeleteFpl == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_done_fpl;
      FocusPressLayout idWaypointEditDoneFpl = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditDoneFpl == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_menu_layout;
      LinearLayout idWaypointEditMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditMenuLayout == null) {
        break missingId;
      }

      // A missing RecyclerView stops binding here like any other view, so ids later in the
      // sequence are never checked and only this one is reported.
      id = R.id.id_waypoint_edit_recyclerview;
      RecyclerView idWaypointEditRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditRecyclerview == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_second_menu_head_layout;
      LinearLayout idWaypointEditSecondMenuHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditSecondMenuHeadLayout == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_second_menu_head_name_tv;
      IxtetoTextView idWaypointEditSecondMenuHeadNameTv = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditSecondMenuHeadNameTv == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_second_menu_head_value_tv;
      IxtetoTextView idWaypointEditSecondMenuHeadValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditSecondMenuHeadValueTv == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_second_menu_layout;
      LinearLayout idWaypointEditSecondMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditSecondMenuLayout == null) {
        break missingId;
      }

      id = R.id.id_waypoint_top_tip_tv;
      IxtetoTextView idWaypointTopTipTv = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointTopTipTv == null) {
        break missingId;
      }

      // Lookups keep the same fixed sequence down to the last one; when several ids are missing,
      // the error always names whichever comes first in this order.
      id = R.id.layout_manual_add_waypoint;
      LinearLayout layoutManualAddWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualAddWaypoint == null) {
        break missingId;
      }

      id = R.id.layout_manual_add_waypoint_add;
      IxtetoTextView layoutManualAddWaypointAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualAddWaypointAdd == null) {
        break missingId;
      }

      id = R.id.layout_manual_add_waypoint_del;
      IxtetoTextView layoutManualAddWaypointDel = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualAddWaypointDel == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; rootView is cast again for the first
      // parameter and the earlier cast root fills idFragmentMissionEditWaypoint, so both fields
      // hold one object.
      return new FragmentMissionEditWaypointBinding((ConstraintLayout) rootView, root,
          idManualAddWaypoint, idManualRemoveWaypoint, idMissionDeleteIv, idMissionLandIv,
          idMissionManualPointIv, idMissionObitIv, idMissionPointIv, idMissionRenameIv,
          idMissionReverseIv, idMissionRouteIv, idMissionSaveIv, idMissionThumbLayout,
          idParamContainer, idWaypointBottomTipTv, idWaypointEditDeleteFpl,
          idWaypointEditDoneFpl, idWaypointEditMenuLayout, idWaypointEditRecyclerview,
          idWaypointEditSecondMenuHeadLayout, idWaypointEditSecondMenuHeadNameTv,
          idWaypointEditSecondMenuHeadValueTv, idWaypointEditSecondMenuLayout, idWaypointTopTipTv,
          layoutManualAddWaypoint, layoutManualAddWaypointAdd, layoutManualAddWaypointDel);
    }
    // Reached only through a break, so id holds the value whose lookup just failed;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException surfaces a layout and binding mismatch at bind time, instead of as
    // a null field dereference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
