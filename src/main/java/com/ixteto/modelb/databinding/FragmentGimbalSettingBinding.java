/*
 * Binds the fragment_gimbal_setting layout, a ConstraintLayout root with a RelativeLayout,
 * container_layout, and a RecyclerView, gimbal_setting_rv. Instances come only from bind, which is
 * reached through either inflate overload or called directly on an existing view tree. bind throws
 * if either child is missing.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentGimbalSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView gimbalSettingRv;

  /**
   * Private constructor; bind is its only caller, so both public fields are non-null.
   */
  private FragmentGimbalSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull RecyclerView gimbalSettingRv) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.gimbalSettingRv = gimbalSettingRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGimbalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGimbalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than passed to inflate, so root is the
    // layout root whichever way the flag is set.
    View root = inflater.inflate(R.layout.fragment_gimbal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGimbalSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container_layout is checked first, so when both views are absent the exception names
      // container_layout.
      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.gimbal_setting_rv;
      RecyclerView gimbalSettingRv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalSettingRv == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentGimbalSettingBinding((ConstraintLayout) rootView, containerLayout,
          gimbalSettingRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
