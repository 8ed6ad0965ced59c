/*
 * Gives typed access to the views of the fragment_camera_mission layout, so callers need not look
 * each one up. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * eleven child views by id in a fixed order and only then calls the private constructor. The first
 * view it cannot find stops binding with a NullPointerException that names that id. The root
 * ConstraintLayout is stored twice, as rootView and as idFragmentMissionEditWaypoint.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

/**
 * Only bind creates instances, because the constructor is private. All fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class FragmentCameraMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idCameraGimbalIv;

  @NonNull
  public final ImageView idCameraSettingIv;

  @NonNull
  public final ImageView idCameraTrackIv;

  @NonNull
  public final ImageView idEditSecondMenuHeadValueTv;

  /**
   * This is the same object as rootView. bind assigns the cast root here instead of searching for
   * it, so both references point at one view.
   */
  @NonNull
  public final ConstraintLayout idFragmentMissionEditWaypoint;

  @NonNull
  public final ImageView idMissionMoreIv;

  @NonNull
  public final LinearLayout idParamContainer;

  @NonNull
  public final IxtetoTextView idWaypointEditDeleteTv;

  @NonNull
  public final FocusPressLayout idWaypointEditDoneTv;

  @NonNull
  public final LinearLayout idWaypointEditMenuLayout;

  @NonNull
  public final RecyclerView idWaypointEditRecyclerview;

  @NonNull
  public final LinearLayout idWaypointEditSecondMenuLayout;

  private FragmentCameraMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idCameraGimbalIv, @NonNull ImageView idCameraSettingIv,
      @NonNull ImageView idCameraTrackIv, @NonNull ImageView idEditSecondMenuHeadValueTv,
      @NonNull ConstraintLayout idFragmentMissionEditWaypoint, @NonNull ImageView idMissionMoreIv,
      @NonNull LinearLayout idParamContainer, @NonNull IxtetoTextView idWaypointEditDeleteTv,
      @NonNull FocusPressLayout idWaypointEditDoneTv,
      @NonNull LinearLayout idWaypointEditMenuLayout,
      @NonNull RecyclerView idWaypointEditRecyclerview,
      @NonNull LinearLayout idWaypointEditSecondMenuLayout) {
    this.rootView = rootView;
    this.idCameraGimbalIv = idCameraGimbalIv;
    this.idCameraSettingIv = idCameraSettingIv;
    this.idCameraTrackIv = idCameraTrackIv;
    this.idEditSecondMenuHeadValueTv = idEditSecondMenuHeadValueTv;
    this.idFragmentMissionEditWaypoint = idFragmentMissionEditWaypoint;
    this.idMissionMoreIv = idMissionMoreIv;
    this.idParamContainer = idParamContainer;
    this.idWaypointEditDeleteTv = idWaypointEditDeleteTv;
    this.idWaypointEditDoneTv = idWaypointEditDoneTv;
    this.idWaypointEditMenuLayout = idWaypointEditMenuLayout;
    this.idWaypointEditRecyclerview = idWaypointEditRecyclerview;
    this.idWaypointEditSecondMenuLayout = idWaypointEditSecondMenuLayout;
  }

  /**
   * Returns the top view of the inflated layout, already typed as ConstraintLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, so the root's
   * own layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static FragmentCameraMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static FragmentCameraMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout parameters. Attachment is
    // always false here, so the call returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_camera_mission, parent, false);
    // Adding the root by hand after inflation puts it last among the parent's children, with the
    // layout parameters built above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraMissionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order written, so when several views are missing, only the first one
    // checked is reported. For example, id_camera_gimbal_iv is reported before
    // id_camera_setting_iv.
    missingId: {
      id = R.id.id_camera_gimbal_iv;
      // findChildViewById takes its return type from the variable. A view that has this id but a
      // different class fails with a ClassCastException, not the missing-view error.
      ImageView idCameraGimbalIv = ViewBindings.findChildViewById(rootView, id);
      if (idCameraGimbalIv == null) {
        break missingId;
      }

      id = R.id.id_camera_setting_iv;
      ImageView idCameraSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (idCameraSettingIv == null) {
        break missingId;
      }

      id = R.id.id_camera_track_iv;
      ImageView idCameraTrackIv = ViewBindings.findChildViewById(rootView, id);
      if (idCameraTrackIv == null) {
        break missingId;
      }

      id = R.id.id_edit_second_menu_head_value_tv;
      ImageView idEditSecondMenuHeadValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idEditSecondMenuHeadValueTv == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so the root is cast directly here. A root that
      // is not a ConstraintLayout throws ClassCastException at this point, but only after the
      // first four lookups succeed.
      ConstraintLayout idFragmentMissionEditWaypoint = (ConstraintLayout) rootView;

      id = R.id.id_mission_more_iv;
      ImageView idMissionMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (idMissionMoreIv == null) {
        break missingId;
      }

      id = R.id.id_param_container;
      LinearLayout idParamContainer = ViewBindings.findChildViewById(rootView, id);
      if (idParamContainer == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_delete_tv;
      IxtetoTextView idWaypointEditDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditDeleteTv == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_done_tv;
      FocusPressLayout idWaypointEditDoneTv = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditDoneTv == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_menu_layout;
      LinearLayout idWaypointEditMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditMenuLayout == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_recyclerview;
      RecyclerView idWaypointEditRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditRecyclerview == null) {
        break missingId;
      }

      id = R.id.id_waypoint_edit_second_menu_layout;
      LinearLayout idWaypointEditSecondMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWaypointEditSecondMenuLayout == null) {
        break missingId;
      }

      // This line runs only when every lookup found a view, which is what keeps the @NonNull
      // fields true.
      return new FragmentCameraMissionBinding((ConstraintLayout) rootView, idCameraGimbalIv,
          idCameraSettingIv, idCameraTrackIv, idEditSecondMenuHeadValueTv,
          idFragmentMissionEditWaypoint, idMissionMoreIv, idParamContainer, idWaypointEditDeleteTv,
          idWaypointEditDoneTv, idWaypointEditMenuLayout, idWaypointEditRecyclerview,
          idWaypointEditSecondMenuLayout);
    }
    // id still holds the last value assigned before the break. getResourceName turns it into a
    // package:id/entry name, such as one ending in id/id_mission_more_iv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
