/*
 * Binds the fragment_dsp_setting_layout view tree, whose root must be a RelativeLayout, and
 * exposes its single RecyclerView as recycleDspSetting. inflate builds the tree and hands it to
 * bind. bind looks for the list below the root and throws if it is absent, instead of returning a
 * binding with a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentDspSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleDspSetting;

  private FragmentDspSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleDspSetting) {
    this.rootView = rootView;
    this.recycleDspSetting = recycleDspSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDspSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDspSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_dsp_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDspSettingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, reported below.
    int id;
    missingId: {
      id = R.id.recycle_dsp_setting;
      RecyclerView recycleDspSetting = ViewBindings.findChildViewById(rootView, id);
      if (recycleDspSetting == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a RelativeLayout. This
      // happens only after the list has been found.
      return new FragmentDspSettingLayoutBinding((RelativeLayout) rootView, recycleDspSetting);
    }
    // Reports the resource name, such as "com.ixteto.modelb:id/recycle_dsp_setting", so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
