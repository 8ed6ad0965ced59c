/*
 * Wraps the fragment_systemos_update_u_disk layout, exposing a button, a linear layout and a text
 * view found under a ConstraintLayout root. Both inflate overloads end in bind. bind resolves the
 * three ids in order and throws on the first one that is absent, so a returned binding always
 * holds three non-null views.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentSystemosUpdateUDiskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butChooseUpdatePackage;

  @NonNull
  public final LinearLayout idSoftwareLoadingDisk;

  @NonNull
  public final TextView tvScanResultInfo;

  /**
   * Private, so every instance has passed through the null checks in bind.
   */
  private FragmentSystemosUpdateUDiskBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button butChooseUpdatePackage, @NonNull LinearLayout idSoftwareLoadingDisk,
      @NonNull TextView tvScanResultInfo) {
    this.rootView = rootView;
    this.butChooseUpdatePackage = butChooseUpdatePackage;
    this.idSoftwareLoadingDisk = idSoftwareLoadingDisk;
    this.tvScanResultInfo = tvScanResultInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemosUpdateUDiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemosUpdateUDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_systemos_update_u_disk, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemosUpdateUDiskBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A break skips the return, and id still names the child that failed. For example, if
    // id_software_loading_disk is absent, id holds R.id.id_software_loading_disk when the throw
    // runs.
    missingId: {
      id = R.id.but_choose_update_package;
      Button butChooseUpdatePackage = ViewBindings.findChildViewById(rootView, id);
      if (butChooseUpdatePackage == null) {
        break missingId;
      }

      id = R.id.id_software_loading_disk;
      LinearLayout idSoftwareLoadingDisk = ViewBindings.findChildViewById(rootView, id);
      if (idSoftwareLoadingDisk == null) {
        break missingId;
      }

      id = R.id.tv_scan_result_info;
      TextView tvScanResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScanResultInfo == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other class
      // throws ClassCastException here.
      return new FragmentSystemosUpdateUDiskBinding((ConstraintLayout) rootView,
          butChooseUpdatePackage, idSoftwareLoadingDisk, tvScanResultInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying the resource name built on
    // the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
