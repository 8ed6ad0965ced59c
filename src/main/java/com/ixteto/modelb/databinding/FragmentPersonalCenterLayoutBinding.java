/*
 * Binds a layout with one required child view to a typed field, so callers get that child and the
 * root without their own lookups. inflate builds the tree and passes it to bind, which either
 * returns a complete binding or throws, naming the missing ID.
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
import com.ixteto.modelb.view.personalcenter.userinfo.IxtetoPersonalCenterView;

/**
 * Wraps R.layout.fragment_personal_center_layout, whose only required child is the
 * IxtetoPersonalCenterView. The root must be a ConstraintLayout.
 */
public final class FragmentPersonalCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoPersonalCenterView viewPersonalCenter;

  private FragmentPersonalCenterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoPersonalCenterView viewPersonalCenter) {
    this.rootView = rootView;
    this.viewPersonalCenter = viewPersonalCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attachment happens in the branch below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCenterLayoutBinding bind(@NonNull View rootView) {
    // Set before the lookup so the throw below can name the view that was not found.
    int id;
    missingId: {
      id = R.id.view_personal_center;
      IxtetoPersonalCenterView viewPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonalCenter == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the bound root is not a ConstraintLayout,
      // even though the child was found.
      return new FragmentPersonalCenterLayoutBinding((ConstraintLayout) rootView,
          viewPersonalCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
