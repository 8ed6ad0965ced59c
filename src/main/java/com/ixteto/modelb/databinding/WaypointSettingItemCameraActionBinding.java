/*
 * Gives typed access to the seven child views of the waypoint_setting_item_camera_action layout,
 * which sit under a LinearLayout root. They are a delete icon, a title, one spinner cell and four
 * seekbar cells. Both inflate overloads produce the tree and hand it to bind. bind resolves each
 * ID in turn and calls the private constructor only when all seven were found; otherwise it throws
 * a NullPointerException that names the first missing ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;

public final class WaypointSettingItemCameraActionBinding implements ViewBinding {
  /**
   * Cast from the bound root in bind, so this layout's top-level element must be a LinearLayout or
   * bind throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraActionDeleteItem;

  @NonNull
  public final CommonSpinnerCell cameraActionItem;

  @NonNull
  public final TextView cameraActionTitleItem;

  /**
   * The four CommonSeekbarCell fields share one type, so the ID, not the type, decides which cell
   * lands in which field. Swapping two of these IDs in the layout would swap the fields without
   * any error.
   */
  @NonNull
  public final CommonSeekbarCell droneHeadingItem;

  @NonNull
  public final CommonSeekbarCell gimbalPitchItem;

  @NonNull
  public final CommonSeekbarCell lengthItem;

  @NonNull
  public final CommonSeekbarCell spaceItem;

  private WaypointSettingItemCameraActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraActionDeleteItem, @NonNull CommonSpinnerCell cameraActionItem,
      @NonNull TextView cameraActionTitleItem, @NonNull CommonSeekbarCell droneHeadingItem,
      @NonNull CommonSeekbarCell gimbalPitchItem, @NonNull CommonSeekbarCell lengthItem,
      @NonNull CommonSeekbarCell spaceItem) {
    this.rootView = rootView;
    this.cameraActionDeleteItem = cameraActionDeleteItem;
    this.cameraActionItem = cameraActionItem;
    this.cameraActionTitleItem = cameraActionTitleItem;
    this.droneHeadingItem = droneHeadingItem;
    this.gimbalPitchItem = gimbalPitchItem;
    this.lengthItem = lengthItem;
    this.spaceItem = spaceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSettingItemCameraActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and is not attached. The caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointSettingItemCameraActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waypoint_setting_item_camera_action, parent, false);
    // Attaching after inflation keeps root as the layout's own top view for bind. parent must be
    // non-null here or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSettingItemCameraActionBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the ID of the first missing view.
    int id;
    missingId: {
      // When several views are missing, only the first in this lookup order is reported. For
      // example, with both length_item and space_item gone, the error names length_item.
      id = R.id.camera_action_delete_item;
      ImageView cameraActionDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (cameraActionDeleteItem == null) {
        break missingId;
      }

      id = R.id.camera_action_item;
      CommonSpinnerCell cameraActionItem = ViewBindings.findChildViewById(rootView, id);
      if (cameraActionItem == null) {
        break missingId;
      }

      id = R.id.camera_action_title_item;
      TextView cameraActionTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (cameraActionTitleItem == null) {
        break missingId;
      }

      id = R.id.drone_heading_item;
      CommonSeekbarCell droneHeadingItem = ViewBindings.findChildViewById(rootView, id);
      if (droneHeadingItem == null) {
        break missingId;
      }

      id = R.id.gimbal_pitch_item;
      CommonSeekbarCell gimbalPitchItem = ViewBindings.findChildViewById(rootView, id);
      if (gimbalPitchItem == null) {
        break missingId;
      }

      id = R.id.length_item;
      CommonSeekbarCell lengthItem = ViewBindings.findChildViewById(rootView, id);
      if (lengthItem == null) {
        break missingId;
      }

      id = R.id.space_item;
      CommonSeekbarCell spaceItem = ViewBindings.findChildViewById(rootView, id);
      if (spaceItem == null) {
        break missingId;
      }

      return new WaypointSettingItemCameraActionBinding((LinearLayout) rootView,
          cameraActionDeleteItem, cameraActionItem, cameraActionTitleItem, droneHeadingItem,
          gimbalPitchItem, lengthItem, spaceItem);
    }
    // Converts the numeric ID left in id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
