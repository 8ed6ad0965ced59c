/*
 * Binds the three LinearLayout containers and three IxtetoTextView titles of the
 * view_general_software_update layout, whose root is itself a LinearLayout, to public final
 * fields. Callers get an instance through either inflate overload, or through bind on a view that
 * is already inflated. Every path ends in bind, which looks up the six children by id and throws
 * if one is absent, so a returned binding has all fields non-null.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewGeneralSoftwareUpdateBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the return type to LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appLinear;

  @NonNull
  public final LinearLayout firmwareLinear;

  @NonNull
  public final LinearLayout systemLinear;

  @NonNull
  public final IxtetoTextView tvItemTitleApp;

  @NonNull
  public final IxtetoTextView tvItemTitleFirmware;

  @NonNull
  public final IxtetoTextView tvItemTitleSystem;

  private ViewGeneralSoftwareUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appLinear, @NonNull LinearLayout firmwareLinear,
      @NonNull LinearLayout systemLinear, @NonNull IxtetoTextView tvItemTitleApp,
      @NonNull IxtetoTextView tvItemTitleFirmware, @NonNull IxtetoTextView tvItemTitleSystem) {
    this.rootView = rootView;
    this.appLinear = appLinear;
    this.firmwareLinear = firmwareLinear;
    this.systemLinear = systemLinear;
    this.tvItemTitleApp = tvItemTitleApp;
    this.tvItemTitleFirmware = tvItemTitleFirmware;
    this.tvItemTitleSystem = tvItemTitleSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneralSoftwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view without parent layout parameters; use the three-argument overload to
    // inflate into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneralSoftwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with attachToParent true the view is added afterwards, so
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_general_software_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneralSoftwareUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The three containers are checked before the three titles, so a layout missing both
    // app_linear and tv_item_title_app reports app_linear.
    missingId: {
      id = R.id.app_linear;
      LinearLayout appLinear = ViewBindings.findChildViewById(rootView, id);
      if (appLinear == null) {
        break missingId;
      }

      id = R.id.firmware_linear;
      LinearLayout firmwareLinear = ViewBindings.findChildViewById(rootView, id);
      if (firmwareLinear == null) {
        break missingId;
      }

      id = R.id.system_linear;
      LinearLayout systemLinear = ViewBindings.findChildViewById(rootView, id);
      if (systemLinear == null) {
        break missingId;
      }

      id = R.id.tv_item_title_app;
      IxtetoTextView tvItemTitleApp = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitleApp == null) {
        break missingId;
      }

      id = R.id.tv_item_title_firmware;
      IxtetoTextView tvItemTitleFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitleFirmware == null) {
        break missingId;
      }

      id = R.id.tv_item_title_system;
      IxtetoTextView tvItemTitleSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitleSystem == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; rootView itself is never looked up by id,
      // only the views below it are.
      return new ViewGeneralSoftwareUpdateBinding((LinearLayout) rootView, appLinear, firmwareLinear,
          systemLinear, tvItemTitleApp, tvItemTitleFirmware, tvItemTitleSystem);
    }
    // The id left by the break becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
