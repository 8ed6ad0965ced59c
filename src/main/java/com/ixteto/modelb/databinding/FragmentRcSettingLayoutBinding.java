/*
 * Binds the fragment_rc_setting_layout tree, rooted in a RelativeLayout, to its two required
 * children, a FrameLayout container and a RecyclerView. bind looks up the container first and the
 * list second, and constructs the binding only when both exist; otherwise it throws, naming
 * whichever was missing first.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentRcSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RecyclerView recycleRcSetting;

  private FragmentRcSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull RecyclerView recycleRcSetting) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.recycleRcSetting = recycleRcSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRcSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRcSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; adding to it is left to the branch below, which fails
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rc_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRcSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.recycle_rc_setting;
      // Reached only if container_layout was found, so a layout missing both IDs is reported as
      // missing container_layout.
      RecyclerView recycleRcSetting = ViewBindings.findChildViewById(rootView, id);
      if (recycleRcSetting == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the bound view is a RelativeLayout.
      return new FragmentRcSettingLayoutBinding((RelativeLayout) rootView, containerLayout,
          recycleRcSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
