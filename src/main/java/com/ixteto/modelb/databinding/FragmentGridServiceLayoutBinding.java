/*
 * Holds typed references to the frame layout and tab layout inside the
 * fragment_grid_service_layout resource, whose root is a linear layout. Either inflate overload
 * reads the layout and passes its root to bind. Bind looks up both children by id and builds the
 * object only when each one is found; otherwise it throws. The fields are final and set once in
 * the private constructor, so every instance points into exactly one view tree.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentGridServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final TabLayout tabGridService;

  private FragmentGridServiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framelayout, @NonNull TabLayout tabGridService) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.tabGridService = tabGridService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root from that container
    // while attachToRoot stays false. Attaching is then done explicitly below, so bind receives
    // the layout's own root either way.
    View root = inflater.inflate(R.layout.fragment_grid_service_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridServiceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.tab_grid_service;
      TabLayout tabGridService = ViewBindings.findChildViewById(rootView, id);
      if (tabGridService == null) {
        break missingId;
      }

      return new FragmentGridServiceLayoutBinding((LinearLayout) rootView, framelayout,
          tabGridService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
