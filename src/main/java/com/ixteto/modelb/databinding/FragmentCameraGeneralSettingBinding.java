/*
 * Binds fragment_camera_general_setting under a FrameLayout root. Four children are bound: a
 * FocusPressLayout, an IxtetoTextView, a FrameLayout and a RecyclerView. inflate builds the tree
 * and routes it to bind. bind checks the four ids in declaration order, then returns a holder with
 * fields that never change, or throws naming the first id not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class FragmentCameraGeneralSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FocusPressLayout cameraGeneralSettingBack;

  @NonNull
  public final IxtetoTextView cameraGeneralSettingTitle;

  /**
   * This child FrameLayout is found by its own id and is a different view from the FrameLayout
   * root.
   */
  @NonNull
  public final FrameLayout cameraGeneralSettingTitleRl;

  @NonNull
  public final RecyclerView rvCameraGeneralSetting;

  private FragmentCameraGeneralSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FocusPressLayout cameraGeneralSettingBack,
      @NonNull IxtetoTextView cameraGeneralSettingTitle,
      @NonNull FrameLayout cameraGeneralSettingTitleRl,
      @NonNull RecyclerView rvCameraGeneralSetting) {
    this.rootView = rootView;
    this.cameraGeneralSettingBack = cameraGeneralSettingBack;
    this.cameraGeneralSettingTitle = cameraGeneralSettingTitle;
    this.cameraGeneralSettingTitleRl = cameraGeneralSettingTitleRl;
    this.rvCameraGeneralSetting = rvCameraGeneralSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params. Attaching happens
    // only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera_general_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraGeneralSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.camera_general_setting_back;
      // findChildViewById is generic in its return type. A view of another class carrying this id
      // therefore raises ClassCastException at this assignment instead of being treated as
      // missing.
      FocusPressLayout cameraGeneralSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (cameraGeneralSettingBack == null) {
        break missingId;
      }

      id = R.id.camera_general_setting_title;
      IxtetoTextView cameraGeneralSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraGeneralSettingTitle == null) {
        break missingId;
      }

      id = R.id.camera_general_setting_title_rl;
      FrameLayout cameraGeneralSettingTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraGeneralSettingTitleRl == null) {
        break missingId;
      }

      id = R.id.rv_camera_general_setting;
      RecyclerView rvCameraGeneralSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraGeneralSetting == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new FragmentCameraGeneralSettingBinding((FrameLayout) rootView,
          cameraGeneralSettingBack, cameraGeneralSettingTitle, cameraGeneralSettingTitleRl,
          rvCameraGeneralSetting);
    }
    // Reached only through a break, with id holding the lookup that returned null. A tree with the
    // back and title views but no camera_general_setting_title_rl reports that id and never checks
    // rv_camera_general_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
