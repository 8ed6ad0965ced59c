/*
 * Gives typed access to the orbit_data_set_base_content layout. Under its ConstraintLayout root
 * are a flight direction drop-down with its title, a remote tip link text view, and three included
 * items for altitude, interval and radius. Each included item is wrapped in its own
 * MissionEdittextItemBinding. bind resolves the six ids in a fixed order and builds each nested
 * binding as soon as its included root is found. It constructs this binding only after all six
 * have resolved.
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
import com.ixteto.modelb.widget.MissionDropSelectView;

public final class OrbitDataSetBaseContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The altitude, interval and radius fields hold the bindings built from the included item roots,
   * not the included views themselves.
   */
  @NonNull
  public final MissionEdittextItemBinding altitudeEditTextItem;

  @NonNull
  public final MissionDropSelectView baseFlightDirectionDropSelectView;

  @NonNull
  public final IxtetoTextView flightDirectionTitle;

  @NonNull
  public final MissionEdittextItemBinding intervalEditTextItem;

  @NonNull
  public final IxtetoTextView orbitRemoteTipLinkTv;

  @NonNull
  public final MissionEdittextItemBinding radiusEditTextItem;

  private OrbitDataSetBaseContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MissionEdittextItemBinding altitudeEditTextItem,
      @NonNull MissionDropSelectView baseFlightDirectionDropSelectView,
      @NonNull IxtetoTextView flightDirectionTitle,
      @NonNull MissionEdittextItemBinding intervalEditTextItem,
      @NonNull IxtetoTextView orbitRemoteTipLinkTv,
      @NonNull MissionEdittextItemBinding radiusEditTextItem) {
    this.rootView = rootView;
    this.altitudeEditTextItem = altitudeEditTextItem;
    this.baseFlightDirectionDropSelectView = baseFlightDirectionDropSelectView;
    this.flightDirectionTitle = flightDirectionTitle;
    this.intervalEditTextItem = intervalEditTextItem;
    this.orbitRemoteTipLinkTv = orbitRemoteTipLinkTv;
    this.radiusEditTextItem = radiusEditTextItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitDataSetBaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitDataSetBaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does that only when asked, and it needs
    // a non-null parent then.
    View root = inflater.inflate(R.layout.orbit_data_set_base_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitDataSetBaseContentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.altitude_edit_text_item;
      // The included item is fetched as a plain View because only its root id is known at this
      // level; its own children are resolved by the nested bind call that follows.
      View altitudeEditTextItem = ViewBindings.findChildViewById(rootView, id);
      if (altitudeEditTextItem == null) {
        break missingId;
      }
      // The nested bind runs at once, so any exception it throws leaves this method from here, and
      // base_flight_direction_drop_select_view and every later id are never checked.
      MissionEdittextItemBinding binding_altitudeEditTextItem = MissionEdittextItemBinding.bind(altitudeEditTextItem);

      id = R.id.base_flight_direction_drop_select_view;
      // The return type is inferred from the variable, so a view with this id of another class
      // throws ClassCastException instead of the missing-view error.
      MissionDropSelectView baseFlightDirectionDropSelectView = ViewBindings.findChildViewById(rootView, id);
      if (baseFlightDirectionDropSelectView == null) {
        break missingId;
      }

      id = R.id.flight_direction_title;
      IxtetoTextView flightDirectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (flightDirectionTitle == null) {
        break missingId;
      }

      id = R.id.interval_edit_text_item;
      View intervalEditTextItem = ViewBindings.findChildViewById(rootView, id);
      if (intervalEditTextItem == null) {
        break missingId;
      }
      MissionEdittextItemBinding binding_intervalEditTextItem = MissionEdittextItemBinding.bind(intervalEditTextItem);

      id = R.id.orbit_remote_tip_link_tv;
      IxtetoTextView orbitRemoteTipLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (orbitRemoteTipLinkTv == null) {
        break missingId;
      }

      id = R.id.radius_edit_text_item;
      View radiusEditTextItem = ViewBindings.findChildViewById(rootView, id);
      if (radiusEditTextItem == null) {
        break missingId;
      }
      MissionEdittextItemBinding binding_radiusEditTextItem = MissionEdittextItemBinding.bind(radiusEditTextItem);

      // The arguments follow the constructor's parameter order, not the lookup order, and the
      // three nested bindings take the place of their raw views.
      return new OrbitDataSetBaseContentBinding((ConstraintLayout) rootView,
          binding_altitudeEditTextItem, baseFlightDirectionDropSelectView, flightDirectionTitle,
          binding_intervalEditTextItem, orbitRemoteTipLinkTv, binding_radiusEditTextItem);
    }
    // Only the six lookups of this method break to this line, so a failure inside a nested bind
    // never produces this message here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
