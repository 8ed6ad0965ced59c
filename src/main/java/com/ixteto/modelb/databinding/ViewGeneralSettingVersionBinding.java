/*
 * Binds the single RecyclerView of the view_general_setting_version layout, whose root is a
 * RelativeLayout, to a public field. Both inflate overloads end in bind, which either returns the
 * binding or throws naming the missing id.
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

public final class ViewGeneralSettingVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvListAboutVersion;

  /**
   * Private, so only bind creates instances, and only after the RecyclerView was found.
   */
  private ViewGeneralSettingVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvListAboutVersion) {
    this.rootView = rootView;
    this.rvListAboutVersion = rvListAboutVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneralSettingVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneralSettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the layout parameters come from parent;
    // attaching follows only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_general_setting_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneralSettingVersionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // With a single lookup, any failure always reports rv_list_about_version.
    missingId: {
      id = R.id.rv_list_about_version;
      RecyclerView rvListAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (rvListAboutVersion == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new ViewGeneralSettingVersionBinding((RelativeLayout) rootView, rvListAboutVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
