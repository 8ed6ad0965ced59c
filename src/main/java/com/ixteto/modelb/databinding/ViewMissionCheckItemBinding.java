/*
 * Binds the view_mission_check_item layout, a ConstraintLayout root holding a title TextView, a
 * content TextView and a status ImageView. inflate creates the tree and passes it to bind, which
 * looks up the three children by id and stops at the first missing one with a NullPointerException
 * naming it.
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

public final class ViewMissionCheckItemBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView missionCheckItemContent;

  @NonNull
  public final ImageView missionCheckItemStatusIcon;

  @NonNull
  public final TextView missionCheckItemTitle;

  private ViewMissionCheckItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView missionCheckItemContent, @NonNull ImageView missionCheckItemStatusIcon,
      @NonNull TextView missionCheckItemTitle) {
    this.rootView = rootView;
    this.missionCheckItemContent = missionCheckItemContent;
    this.missionCheckItemStatusIcon = missionCheckItemStatusIcon;
    this.missionCheckItemTitle = missionCheckItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the call returns the root itself. It is attached manually
    // below, and only when asked.
    View root = inflater.inflate(R.layout.view_mission_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. A different root class passes all three lookups and then
   * fails at the cast.
   */
  @NonNull
  public static ViewMissionCheckItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order here is content, status icon, title, so if content is missing, the error names it even
    // if the title is also gone.
    missingId: {
      id = R.id.mission_check_item_content;
      TextView missionCheckItemContent = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckItemContent == null) {
        break missingId;
      }

      id = R.id.mission_check_item_status_icon;
      ImageView missionCheckItemStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckItemStatusIcon == null) {
        break missingId;
      }

      id = R.id.mission_check_item_title;
      TextView missionCheckItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckItemTitle == null) {
        break missingId;
      }

      // Only reached once all three children were found.
      return new ViewMissionCheckItemBinding((ConstraintLayout) rootView, missionCheckItemContent,
          missionCheckItemStatusIcon, missionCheckItemTitle);
    }
    // Turns the integer id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
