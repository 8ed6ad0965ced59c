/*
 * Gives typed access to the views of the orbit_position_set_content layout: a
 * MissionOrbitAnimView, a MissionDropSelectView and an IxtetoTextView under a ConstraintLayout
 * root. The inflate overloads build the view tree and pass it to bind. bind checks all three ids
 * in a fixed order and either returns a fully populated binding or throws naming the first absent
 * view.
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
import com.ixteto.modelb.view.aircraft.widget.mission.anim.MissionOrbitAnimView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.MissionDropSelectView;

public final class OrbitPositionSetContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MissionOrbitAnimView ivOrbit1;

  @NonNull
  public final MissionDropSelectView missionDropSelectView;

  @NonNull
  public final IxtetoTextView orbitSetPositionTip;

  private OrbitPositionSetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MissionOrbitAnimView ivOrbit1,
      @NonNull MissionDropSelectView missionDropSelectView,
      @NonNull IxtetoTextView orbitSetPositionTip) {
    this.rootView = rootView;
    this.ivOrbit1 = ivOrbit1;
    this.missionDropSelectView = missionDropSelectView;
    this.orbitSetPositionTip = orbitSetPositionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitPositionSetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitPositionSetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller must add getRoot to a container itself; with true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.orbit_position_set_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitPositionSetContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break jumps out the error path below knows
    // exactly which view was missing.
    missingId: {
      id = R.id.iv_orbit1;
      MissionOrbitAnimView ivOrbit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrbit1 == null) {
        break missingId;
      }

      id = R.id.mission_drop_select_view;
      MissionDropSelectView missionDropSelectView = ViewBindings.findChildViewById(rootView, id);
      if (missionDropSelectView == null) {
        break missingId;
      }

      id = R.id.orbit_set_position_tip;
      IxtetoTextView orbitSetPositionTip = ViewBindings.findChildViewById(rootView, id);
      if (orbitSetPositionTip == null) {
        break missingId;
      }

      return new OrbitPositionSetContentBinding((ConstraintLayout) rootView, ivOrbit1,
          missionDropSelectView, orbitSetPositionTip);
    }
    // Reached only through a break: getResourceName turns the numeric id into its
    // package:type/name form for the message, and the failure is thrown as NullPointerException
    // instead of a binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
