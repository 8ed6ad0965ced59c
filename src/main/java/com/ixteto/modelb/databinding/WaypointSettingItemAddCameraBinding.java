/*
 * Binds the two-view waypoint_setting_item_add_camera layout. inflate builds the tree and passes
 * it to bind, which looks up the icon and the text by ID and wraps them with the ConstraintLayout
 * root. bind throws a NullPointerException naming the first absent ID instead of returning a
 * partial binding, so both public fields are non-null in any instance.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class WaypointSettingItemAddCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addActionIcon;

  @NonNull
  public final TextView addActionText;

  private WaypointSettingItemAddCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addActionIcon, @NonNull TextView addActionText) {
    this.rootView = rootView;
    this.addActionIcon = addActionIcon;
    this.addActionText = addActionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSettingItemAddCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSettingItemAddCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.waypoint_setting_item_add_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSettingItemAddCameraBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the ID of the first missing view.
    int id;
    missingId: {
      // If add_action_icon is absent, id still holds its ID at the break. The message therefore
      // names it even when add_action_text is absent too.
      id = R.id.add_action_icon;
      ImageView addActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (addActionIcon == null) {
        break missingId;
      }

      id = R.id.add_action_text;
      TextView addActionText = ViewBindings.findChildViewById(rootView, id);
      if (addActionText == null) {
        break missingId;
      }

      return new WaypointSettingItemAddCameraBinding((ConstraintLayout) rootView, addActionIcon,
          addActionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
