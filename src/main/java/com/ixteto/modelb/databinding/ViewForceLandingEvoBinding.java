/*
 * Binds view_force_landing_evo to a ConstraintLayout root with a divider, a delete image, a
 * MissionCoordinateViewEvo and a title LinearLayout. inflate creates the tree and hands its root
 * to bind. bind checks each child in turn and returns a holder only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionCoordinateViewEvo;

public final class ViewForceLandingEvoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView deletePointImg;

  /**
   * findChildViewById is generic, so the type is fixed by this declaration. A view of another
   * class under force_landing_coordinate_view fails with ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final MissionCoordinateViewEvo forceLandingCoordinateView;

  @NonNull
  public final LinearLayout titleLayout;

  private ViewForceLandingEvoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView deletePointImg,
      @NonNull MissionCoordinateViewEvo forceLandingCoordinateView,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.deletePointImg = deletePointImg;
    this.forceLandingCoordinateView = forceLandingCoordinateView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForceLandingEvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForceLandingEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view returned is the layout root itself and not the
    // parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.view_force_landing_evo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForceLandingEvoBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block lets every failed lookup share one throw, with id telling which lookup
    // failed.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.delete_point_img;
      ImageView deletePointImg = ViewBindings.findChildViewById(rootView, id);
      if (deletePointImg == null) {
        break missingId;
      }

      id = R.id.force_landing_coordinate_view;
      MissionCoordinateViewEvo forceLandingCoordinateView = ViewBindings.findChildViewById(rootView, id);
      if (forceLandingCoordinateView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all four children are found.
      return new ViewForceLandingEvoBinding((ConstraintLayout) rootView, bottomDivider, deletePointImg,
          forceLandingCoordinateView, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
