/*
 * Wraps camera_modes_view, whose only required child is a RecyclerView. Inflation passes the root
 * to bind, which either returns a binding holding that RecyclerView or throws a
 * NullPointerException naming its id.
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

public final class CameraModesViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null by construction, since bind throws before reaching the constructor when the lookup
   * fails.
   */
  @NonNull
  public final RecyclerView rvCameraModesView;

  private CameraModesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvCameraModesView) {
    this.rootView = rootView;
    this.rvCameraModesView = rvCameraModesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraModesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraModesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_modes_view, parent, false);
    // Attachment is done here rather than by the inflater so that bind receives the layout root;
    // parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraModesViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_camera_modes_view;
      RecyclerView rvCameraModesView = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraModesView == null) {
        break missingId;
      }

      return new CameraModesViewBinding((RelativeLayout) rootView, rvCameraModesView);
    }
    // With a single lookup, id here is always rv_camera_modes_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
