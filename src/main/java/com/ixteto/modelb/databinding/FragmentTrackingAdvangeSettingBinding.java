/*
 * Gives typed access to the fragment_tracking_advange_setting layout: its ConstraintLayout root
 * and four required child views. inflate creates the tree and calls bind, which looks the views up
 * in a fixed order. bind either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentTrackingAdvangeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView bottomContainer;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final View titleDivider;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private FragmentTrackingAdvangeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bottomContainer, @NonNull ImageView imageCancel,
      @NonNull RelativeLayout titleContainer, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.imageCancel = imageCancel;
    this.titleContainer = titleContainer;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingAdvangeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingAdvangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching, when asked for, happens through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tracking_advange_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingAdvangeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; the error below names its id.
    int id;
    // After a break, id holds the id whose lookup failed, and that id is the one named in the
    // exception.
    missingId: {
      // Each bind searches only its own tree, so here bottom_container resolves to a ScrollView
      // even though other layouts may give that id another class.
      id = R.id.bottom_container;
      ScrollView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.imageCancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Typed as a plain View, so a view of any class with this id is accepted; only its absence
      // fails.
      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root of another class throws
      // ClassCastException only when no view is missing.
      return new FragmentTrackingAdvangeSettingBinding((ConstraintLayout) rootView, bottomContainer,
          imageCancel, titleContainer, titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
