/*
 * Binds the add_home_point_view layout: a RelativeLayout root with a MissionCoordinateView and
 * three image views for the map-type switch, delete and save. inflate builds the tree from the
 * layout resource and passes the root to bind. bind resolves the four required children in order
 * and returns a binding with all of them non-null. If one is not found, it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.view.MissionCoordinateView;

public final class AddHomePointViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field and its id keep the force_landing name, though the layout is add_home_point_view;
   * code should refer to it by this name.
   */
  @NonNull
  public final MissionCoordinateView forceLandingCoordinateView;

  @NonNull
  public final ImageView ivChangeMapType;

  @NonNull
  public final ImageView ivDeleted;

  @NonNull
  public final ImageView ivSave;

  private AddHomePointViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MissionCoordinateView forceLandingCoordinateView,
      @NonNull ImageView ivChangeMapType, @NonNull ImageView ivDeleted,
      @NonNull ImageView ivSave) {
    this.rootView = rootView;
    this.forceLandingCoordinateView = forceLandingCoordinateView;
    this.ivChangeMapType = ivChangeMapType;
    this.ivDeleted = ivDeleted;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddHomePointViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddHomePointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives layout params for parent. The addView
    // below attaches when asked and throws NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.add_home_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddHomePointViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go force_landing_coordinate_view, iv_change_map_type, iv_deleted, iv_save. If
    // iv_deleted is the only view absent, two lookups succeed and the third breaks with id equal
    // to R.id.iv_deleted.
    missingId: {
      id = R.id.force_landing_coordinate_view;
      MissionCoordinateView forceLandingCoordinateView = ViewBindings.findChildViewById(rootView, id);
      if (forceLandingCoordinateView == null) {
        break missingId;
      }

      id = R.id.iv_change_map_type;
      ImageView ivChangeMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeMapType == null) {
        break missingId;
      }

      id = R.id.iv_deleted;
      ImageView ivDeleted = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleted == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout.
      return new AddHomePointViewBinding((RelativeLayout) rootView, forceLandingCoordinateView,
          ivChangeMapType, ivDeleted, ivSave);
    }
    // The exception names only the first absent view, because the block stops at the first failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
