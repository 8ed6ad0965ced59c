/*
 * Binds the record-sync screen's layout to typed view references. For each of the airdata,
 * evtalix, evtalix_utm and dronelog groups, it holds an icon, a sync icon, a container, a label, a
 * state text and a logout text; evtalix_utm also has an auto-sync text. A back text, a sync text
 * and a title complete the set. The two-argument inflate turns the layout resource into a tree and
 * passes its root to bind. bind resolves all 28 ids in a fixed order, then either builds the
 * binding or throws naming the first missing id. Fields are final and set once, so the binding
 * never searches the tree again.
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

public final class ActivityFlightRecordSyncBinding implements ViewBinding {
  /**
   * The layout root, cast in bind. Unlike the list binding, no public field refers to it, so
   * getRoot() is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flightRecordBack;

  @NonNull
  public final TextView flightRecordSync;

  @NonNull
  public final ImageView ivAirdata;

  @NonNull
  public final ImageView ivEvtalix;

  @NonNull
  public final ImageView ivEvtalixUtm;

  @NonNull
  public final ImageView ivDronelog;

  @NonNull
  public final ImageView ivSyncAirdata;

  @NonNull
  public final ImageView ivSyncEvtalix;

  @NonNull
  public final ImageView ivSyncEvtalixUtm;

  @NonNull
  public final ImageView ivSyncDronelog;

  @NonNull
  public final LinearLayout layoutAirData;

  @NonNull
  public final LinearLayout layoutEvtalix;

  @NonNull
  public final LinearLayout layoutEvtalixUtm;

  /**
   * Found by the id layout_drone_log_book, while the other dronelog views use dronelog in their
   * ids. Keep this difference in mind when renaming.
   */
  @NonNull
  public final LinearLayout layoutDroneLogBook;

  @NonNull
  public final TextView navigationTitle;

  @NonNull
  public final TextView tvAirdata;

  @NonNull
  public final TextView tvAirdataState;

  @NonNull
  public final TextView tvEvtalix;

  @NonNull
  public final TextView tvEvtalixState;

  /**
   * The word order is State then Utm here, matching the id tv_evtalix_state_utm. The other
   * evtalix_utm fields end in EvtalixUtm.
   */
  @NonNull
  public final TextView tvEvtalixStateUtm;

  @NonNull
  public final TextView tvEvtalixUtm;

  @NonNull
  public final TextView tvAutoSyncEvtalixUtm;

  @NonNull
  public final TextView tvDronelog;

  @NonNull
  public final TextView tvDronelogState;

  @NonNull
  public final TextView tvLogoutAirdata;

  @NonNull
  public final TextView tvLogoutEvtalix;

  @NonNull
  public final TextView tvLogoutEvtalixUtm;

  @NonNull
  public final TextView tvLogoutDronelog;

  /**
   * Argument order must match the call in bind exactly. Most parameters are TextView or ImageView,
   * so swapping two of them would compile but bind the wrong views.
   */
  private ActivityFlightRecordSyncBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flightRecordBack, @NonNull TextView flightRecordSync,
      @NonNull ImageView ivAirdata, @NonNull ImageView ivEvtalix, @NonNull ImageView ivEvtalixUtm,
      @NonNull ImageView ivDronelog, @NonNull ImageView ivSyncAirdata,
      @NonNull ImageView ivSyncEvtalix, @NonNull ImageView ivSyncEvtalixUtm,
      @NonNull ImageView ivSyncDronelog, @NonNull LinearLayout layoutAirData,
      @NonNull LinearLayout layoutEvtalix, @NonNull LinearLayout layoutEvtalixUtm,
      @NonNull LinearLayout layoutDroneLogBook, @NonNull TextView navigationTitle,
      @NonNull TextView tvAirdata, @NonNull TextView tvAirdataState,
      @NonNull TextView tvEvtalix, @NonNull TextView tvEvtalixState,
      @NonNull TextView tvEvtalixStateUtm, @NonNull TextView tvEvtalixUtm,
      @NonNull TextView tvAutoSyncEvtalixUtm, @NonNull TextView tvDronelog,
      @NonNull TextView tvDronelogState, @NonNull TextView tvLogoutAirdata,
      @NonNull TextView tvLogoutEvtalix, @NonNull TextView tvLogoutEvtalixUtm,
      @NonNull TextView tvLogoutDronelog) {
    this.rootView = rootView;
    this.flightRecordBack = flightRecordBack;
    this.flightRecordSync = flightRecordSync;
    this.ivAirdata = ivAirdata;
    this.ivEvtalix = ivEvtalix;
    this.ivEvtalixUtm = ivEvtalixUtm;
    this.ivDronelog = ivDronelog;
    this.ivSyncAirdata = ivSyncAirdata;
    this.ivSyncEvtalix = ivSyncEvtalix;
    this.ivSyncEvtalixUtm = ivSyncEvtalixUtm;
    this.ivSyncDronelog = ivSyncDronelog;
    this.layoutAirData = layoutAirData;
    this.layoutEvtalix = layoutEvtalix;
    this.layoutEvtalixUtm = layoutEvtalixUtm;
    this.layoutDroneLogBook = layoutDroneLogBook;
    this.navigationTitle = navigationTitle;
    this.tvAirdata = tvAirdata;
    this.tvAirdataState = tvAirdataState;
    this.tvEvtalix = tvEvtalix;
    this.tvEvtalixState = tvEvtalixState;
    this.tvEvtalixStateUtm = tvEvtalixStateUtm;
    this.tvEvtalixUtm = tvEvtalixUtm;
    this.tvAutoSyncEvtalixUtm = tvAutoSyncEvtalixUtm;
    this.tvDronelog = tvDronelog;
    this.tvDronelogState = tvDronelogState;
    this.tvLogoutAirdata = tvLogoutAirdata;
    this.tvLogoutEvtalix = tvLogoutEvtalix;
    this.tvLogoutEvtalixUtm = tvLogoutEvtalixUtm;
    this.tvLogoutDronelog = tvLogoutDronelog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlightRecordSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have nothing to resolve against, and the
    // tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightRecordSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent only provides layout params, and attaching is
    // done below so that the value bound is the inflated root.
    View root = inflater.inflate(R.layout.activity_flight_record_sync, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null parent makes addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    // Any required id missing from the layout makes this call throw instead of returning.
    return bind(root);
  }

  @NonNull
  public static ActivityFlightRecordSyncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the view
    // that was absent. Only the first gap in this order is reported. For example, if tv_airdata
    // and tv_logout_dronelog are both missing, the message names tv_airdata.
    missingId: {
      id = R.id.flight_record_back;
      TextView flightRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordBack == null) {
        break missingId;
      }

      id = R.id.flight_record_sync;
      TextView flightRecordSync = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordSync == null) {
        break missingId;
      }

      id = R.id.iv_airdata;
      ImageView ivAirdata = ViewBindings.findChildViewById(rootView, id);
      if (ivAirdata == null) {
        break missingId;
      }

      id = R.id.iv_evtalix;
      ImageView ivEvtalix = ViewBindings.findChildViewById(rootView, id);
      if (ivEvtalix == null) {
        break missingId;
      }

      id = R.id.iv_evtalix_utm;
      ImageView ivEvtalixUtm = ViewBindings.findChildViewById(rootView, id);
      if (ivEvtalixUtm == null) {
        break missingId;
      }

      id = R.id.iv_dronelog;
      ImageView ivDronelog = ViewBindings.findChildViewById(rootView, id);
      if (ivDronelog == null) {
        break missingId;
      }

      id = R.id.iv_sync_airdata;
      ImageView ivSyncAirdata = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncAirdata == null) {
        break missingId;
      }

      id = R.id.iv_sync_evtalix;
      ImageView ivSyncEvtalix = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncEvtalix == null) {
        break missingId;
      }

      id = R.id.iv_sync_evtalix_utm;
      ImageView ivSyncEvtalixUtm = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncEvtalixUtm == null) {
        break missingId;
      }

      id = R.id.iv_sync_dronelog;
      ImageView ivSyncDronelog = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncDronelog == null) {
        break missingId;
      }

      id = R.id.layout_air_data;
      LinearLayout layoutAirData = ViewBindings.findChildViewById(rootView, id);
      if (layoutAirData == null) {
        break missingId;
      }

      id = R.id.layout_evtalix;
      LinearLayout layoutEvtalix = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvtalix == null) {
        break missingId;
      }

      id = R.id.layout_evtalix_utm;
      LinearLayout layoutEvtalixUtm = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvtalixUtm == null) {
        break missingId;
      }

      id = R.id.layout_drone_log_book;
      LinearLayout layoutDroneLogBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutDroneLogBook == null) {
        break missingId;
      }

      // Uses the same id name as the title in the flight-record list layout. Each lookup searches
      // only under this rootView, so a view from the other layout is never matched here.
      id = R.id.navigation_title;
      TextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.tv_airdata;
      TextView tvAirdata = ViewBindings.findChildViewById(rootView, id);
      if (tvAirdata == null) {
        break missingId;
      }

      id = R.id.tv_airdata_state;
      TextView tvAirdataState = ViewBindings.findChildViewById(rootView, id);
      if (tvAirdataState == null) {
        break missingId;
      }

      id = R.id.tv_evtalix;
      TextView tvEvtalix = ViewBindings.findChildViewById(rootView, id);
      if (tvEvtalix == null) {
        break missingId;
      }

      id = R.id.tv_evtalix_state;
      TextView tvEvtalixState = ViewBindings.findChildViewById(rootView, id);
      if (tvEvtalixState == null) {
        break missingId;
      }

      id = R.id.tv_evtalix_state_utm;
      TextView tvEvtalixStateUtm = ViewBindings.findChildViewById(rootView, id);
      if (tvEvtalixStateUtm == null) {
        break missingId;
      }

      id = R.id.tv_evtalix_utm;
      TextView tvEvtalixUtm = ViewBindings.findChildViewById(rootView, id);
      if (tvEvtalixUtm == null) {
        break missingId;
      }

      // The only auto-sync view. Its lookup sits between the evtalix_utm label and the dronelog
      // views, and the constructor's parameter order follows the same sequence.
      id = R.id.tv_auto_sync_evtalix_utm;
      TextView tvAutoSyncEvtalixUtm = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSyncEvtalixUtm == null) {
        break missingId;
      }

      id = R.id.tv_dronelog;
      TextView tvDronelog = ViewBindings.findChildViewById(rootView, id);
      if (tvDronelog == null) {
        break missingId;
      }

      id = R.id.tv_dronelog_state;
      TextView tvDronelogState = ViewBindings.findChildViewById(rootView, id);
      if (tvDronelogState == null) {
        break missingId;
      }

      id = R.id.tv_logout_airdata;
      TextView tvLogoutAirdata = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutAirdata == null) {
        break missingId;
      }

      id = R.id.tv_logout_evtalix;
      TextView tvLogoutEvtalix = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutEvtalix == null) {
        break missingId;
      }

      id = R.id.tv_logout_evtalix_utm;
      TextView tvLogoutEvtalixUtm = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutEvtalixUtm == null) {
        break missingId;
      }

      id = R.id.tv_logout_dronelog;
      TextView tvLogoutDronelog = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutDronelog == null) {
        break missingId;
      }

      // Reached only after all 28 lookups return non-null views. The cast to LinearLayout happens
      // here, after the lookups, so a missing id is reported before a ClassCastException for a
      // root of the wrong type.
      return new ActivityFlightRecordSyncBinding((LinearLayout) rootView, flightRecordBack,
          flightRecordSync, ivAirdata, ivEvtalix, ivEvtalixUtm, ivDronelog, ivSyncAirdata, ivSyncEvtalix,
          ivSyncEvtalixUtm, ivSyncDronelog, layoutAirData, layoutEvtalix, layoutEvtalixUtm,
          layoutDroneLogBook, navigationTitle, tvAirdata, tvAirdataState, tvEvtalix, tvEvtalixState,
          tvEvtalixStateUtm, tvEvtalixUtm, tvAutoSyncEvtalixUtm, tvDronelog, tvDronelogState,
          tvLogoutAirdata, tvLogoutEvtalix, tvLogoutEvtalixUtm, tvLogoutDronelog);
    }
    // Only a break reaches this line, so id is the first missing id. getResourceName gives a full
    // name ending in id/ and the entry, such as id/tv_logout_dronelog. It throws
    // Resources.NotFoundException if the resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so callers can rely on every public
    // field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
