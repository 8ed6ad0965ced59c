/*
 * Inflates or wraps the fragment_visual_setting_layout view tree and keeps typed references to its
 * LinearLayout root and its single RecyclerView. Both inflate overloads end in bind, which looks
 * the RecyclerView up by id under the root and fails at once with a NullPointerException naming
 * the id if it is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentVisualSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListVisualSetting;

  private FragmentVisualSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListVisualSetting) {
    this.rootView = rootView;
    this.rvListVisualSetting = rvListVisualSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisualSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisualSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root instead
    // of the parent; the parent still supplies layout params, and attaching happens below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_visual_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisualSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list_visual_setting;
      RecyclerView rvListVisualSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvListVisualSetting == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new FragmentVisualSettingLayoutBinding((LinearLayout) rootView, rvListVisualSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
