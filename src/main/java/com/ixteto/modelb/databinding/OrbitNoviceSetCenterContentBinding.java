/*
 * Binds the orbit_novice_set_center_content layout, a ConstraintLayout root with an edit text, a
 * MissionOrbitAnimView, a MissionBtn and a drop-down exposed as itemEditText, ivOrbit1,
 * orbitCenterAddBtn and takeMode. Each inflate overload builds the tree and then calls bind. bind
 * resolves the four ids in a fixed order and either returns the binding or throws naming the first
 * id it could not find.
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
import com.ixteto.modelb.widget.IxtetoEditTextView;
import com.ixteto.modelb.widget.MissionBtn;
import com.ixteto.modelb.widget.MissionDropSelectView;

public final class OrbitNoviceSetCenterContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoEditTextView itemEditText;

  @NonNull
  public final MissionOrbitAnimView ivOrbit1;

  @NonNull
  public final MissionBtn orbitCenterAddBtn;

  @NonNull
  public final MissionDropSelectView takeMode;

  private OrbitNoviceSetCenterContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoEditTextView itemEditText, @NonNull MissionOrbitAnimView ivOrbit1,
      @NonNull MissionBtn orbitCenterAddBtn, @NonNull MissionDropSelectView takeMode) {
    this.rootView = rootView;
    this.itemEditText = itemEditText;
    this.ivOrbit1 = ivOrbit1;
    this.orbitCenterAddBtn = orbitCenterAddBtn;
    this.takeMode = takeMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrbitNoviceSetCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout parameters and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrbitNoviceSetCenterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a true attachToParent is honoured by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.orbit_novice_set_center_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrbitNoviceSetCenterContentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.item_edit_text;
      IxtetoEditTextView itemEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemEditText == null) {
        break missingId;
      }

      id = R.id.iv_orbit1;
      // findChildViewById takes its type from this variable, so a view with id iv_orbit1 that is
      // not a MissionOrbitAnimView throws ClassCastException instead of reaching the missing-view
      // path.
      MissionOrbitAnimView ivOrbit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrbit1 == null) {
        break missingId;
      }

      id = R.id.orbit_center_add_btn;
      MissionBtn orbitCenterAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (orbitCenterAddBtn == null) {
        break missingId;
      }

      id = R.id.take_mode;
      MissionDropSelectView takeMode = ViewBindings.findChildViewById(rootView, id);
      if (takeMode == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast after all four lookups have already
      // succeeded.
      return new OrbitNoviceSetCenterContentBinding((ConstraintLayout) rootView, itemEditText,
          ivOrbit1, orbitCenterAddBtn, takeMode);
    }
    // If item_edit_text is present but iv_orbit1 is absent, id was last set to iv_orbit1 before
    // the break, so the message names that view and the two later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
