/*
 * Binds view_general_setting_language to a RelativeLayout root with a ProgressBar, a RecyclerView
 * and an IxtetoTextView. It has the same field names and IDs as the firmware version binding, and
 * only the layout resource inflated differs. inflate creates the tree and passes it to bind. bind
 * resolves the children in order and returns an immutable holder, or throws naming the first ID
 * not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewGeneralSettingLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressLoadingVersions;

  @NonNull
  public final RecyclerView rvListVersion;

  @NonNull
  public final IxtetoTextView tvDeviceState;

  private ViewGeneralSettingLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressLoadingVersions, @NonNull RecyclerView rvListVersion,
      @NonNull IxtetoTextView tvDeviceState) {
    this.rootView = rootView;
    this.progressLoadingVersions = progressLoadingVersions;
    this.rvListVersion = rvListVersion;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneralSettingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneralSettingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent.
    // attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.view_general_setting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneralSettingLanguageBinding bind(@NonNull View rootView) {

    int id;
    // Shares these ID names with the firmware version binding. Both therefore look up the same
    // R.id integers, each inside its own inflated tree.
    missingId: {
      id = R.id.progress_loading_versions;
      ProgressBar progressLoadingVersions = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingVersions == null) {
        break missingId;
      }

      id = R.id.rv_list_version;
      RecyclerView rvListVersion = ViewBindings.findChildViewById(rootView, id);
      if (rvListVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      IxtetoTextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      // Built only after the three lookups succeed. The private constructor is reached from
      // nowhere else, so each field holds a found view.
      return new ViewGeneralSettingLanguageBinding((RelativeLayout) rootView,
          progressLoadingVersions, rvListVersion, tvDeviceState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
