/*
 * Binds the add_home_point_fragment_layout layout: a LinearLayout root wrapping one
 * AddHomePointView. inflate produces the tree from the resource, and bind pulls out the single
 * required child. Once built, the binding gives callers the view through addHomePointView and the
 * root through getRoot. A missing child makes bind throw instead of returning.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.AddHomePointView;

public final class AddHomePointFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddHomePointView addHomePointView;

  private AddHomePointFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AddHomePointView addHomePointView) {
    this.rootView = rootView;
    this.addHomePointView = addHomePointView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddHomePointFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach, so the root has no layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddHomePointFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that bind always receives the layout's own root,
    // not the parent. Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.add_home_point_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddHomePointFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_home_point_view;
      AddHomePointView addHomePointView = ViewBindings.findChildViewById(rootView, id);
      if (addHomePointView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AddHomePointFragmentLayoutBinding((LinearLayout) rootView, addHomePointView);
    }
    // Reached only when add_home_point_view is missing, which is the only id this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
