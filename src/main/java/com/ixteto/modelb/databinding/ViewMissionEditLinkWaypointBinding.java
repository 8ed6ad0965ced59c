/*
 * Wraps view_mission_edit_link_waypoint, a LinearLayout root with an icon and label, a
 * RecyclerView for the waypoint list and a right arrow image. inflate builds the tree and hands it
 * to bind. bind finds four descendants by id and reuses the root as idParentLayout; the first
 * absent id ends binding with a NullPointerException that names it. The binding sets no adapter or
 * layout manager on the RecyclerView.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewMissionEditLinkWaypointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idItemLinkWaypointAllIv;

  @NonNull
  public final IxtetoTextView idItemLinkWaypointAllTv;

  /**
   * Exposed as found, with no adapter or layout manager attached by this class.
   */
  @NonNull
  public final RecyclerView idLinkWaypointRv;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final LinearLayout idParentLayout;

  @NonNull
  public final ImageView idRightArrowImg;

  /**
   * Private, and called only by bind after every lookup has returned a view.
   */
  private ViewMissionEditLinkWaypointBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idItemLinkWaypointAllIv, @NonNull IxtetoTextView idItemLinkWaypointAllTv,
      @NonNull RecyclerView idLinkWaypointRv, @NonNull LinearLayout idParentLayout,
      @NonNull ImageView idRightArrowImg) {
    this.rootView = rootView;
    this.idItemLinkWaypointAllIv = idItemLinkWaypointAllIv;
    this.idItemLinkWaypointAllTv = idItemLinkWaypointAllTv;
    this.idLinkWaypointRv = idLinkWaypointRv;
    this.idParentLayout = idParentLayout;
    this.idRightArrowImg = idRightArrowImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionEditLinkWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditLinkWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_mission_edit_link_waypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditLinkWaypointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so a break carries the missing view's id out of the block.
    // For example, a missing RecyclerView leaves id = R.id.id_link_waypoint_rv after the icon and
    // label were found.
    missingId: {
      id = R.id.id_item_link_waypoint_all_iv;
      ImageView idItemLinkWaypointAllIv = ViewBindings.findChildViewById(rootView, id);
      if (idItemLinkWaypointAllIv == null) {
        break missingId;
      }

      id = R.id.id_item_link_waypoint_all_tv;
      IxtetoTextView idItemLinkWaypointAllTv = ViewBindings.findChildViewById(rootView, id);
      if (idItemLinkWaypointAllTv == null) {
        break missingId;
      }

      id = R.id.id_link_waypoint_rv;
      RecyclerView idLinkWaypointRv = ViewBindings.findChildViewById(rootView, id);
      if (idLinkWaypointRv == null) {
        break missingId;
      }

      // Cast, not looked up, because findChildViewById searches only below the root. It throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout idParentLayout = (LinearLayout) rootView;

      // Looked up after the root cast, so a missing arrow is reported only when the root is a
      // LinearLayout.
      id = R.id.id_right_arrow_img;
      ImageView idRightArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (idRightArrowImg == null) {
        break missingId;
      }

      return new ViewMissionEditLinkWaypointBinding((LinearLayout) rootView, idItemLinkWaypointAllIv,
          idItemLinkWaypointAllTv, idLinkWaypointRv, idParentLayout, idRightArrowImg);
    }
    // The message names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
