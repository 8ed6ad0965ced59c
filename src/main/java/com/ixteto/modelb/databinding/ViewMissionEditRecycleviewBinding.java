/*
 * Wraps view_mission_edit_recycleview, a LinearLayout root that holds a RecyclerView and left and
 * right arrow images. inflate creates the tree and passes it to bind. bind looks up the three
 * children, exposes the root again as idParentLayout, and throws a NullPointerException that names
 * the first absent id.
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

public final class ViewMissionEditRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView idActionRecyclerview;

  @NonNull
  public final ImageView idLeftArrowImg;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout idParentLayout;

  @NonNull
  public final ImageView idRightArrowImg;

  private ViewMissionEditRecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idActionRecyclerview, @NonNull ImageView idLeftArrowImg,
      @NonNull LinearLayout idParentLayout, @NonNull ImageView idRightArrowImg) {
    this.rootView = rootView;
    this.idActionRecyclerview = idActionRecyclerview;
    this.idLeftArrowImg = idLeftArrowImg;
    this.idParentLayout = idParentLayout;
    this.idRightArrowImg = idRightArrowImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionEditRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.view_mission_edit_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditRecycleviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the missing view. For example, if
    // the RecyclerView exists but id_left_arrow_img does not, id is R.id.id_left_arrow_img when
    // the block exits.
    missingId: {
      id = R.id.id_action_recyclerview;
      RecyclerView idActionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idActionRecyclerview == null) {
        break missingId;
      }

      id = R.id.id_left_arrow_img;
      ImageView idLeftArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (idLeftArrowImg == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById does not match the root itself. It throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout idParentLayout = (LinearLayout) rootView;

      id = R.id.id_right_arrow_img;
      ImageView idRightArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (idRightArrowImg == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, so every field of the new binding is
      // non-null.
      return new ViewMissionEditRecycleviewBinding((LinearLayout) rootView, idActionRecyclerview,
          idLeftArrowImg, idParentLayout, idRightArrowImg);
    }
    // Converted to a full resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
