/*
 * Binds the mission_route_load_bottom layout, whose ConstraintLayout root holds a MissionBtn
 * child. bind finds the button by id and exposes the root twice, as the root view and as
 * clMissionBtn, so both references point to the same object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.MissionBtn;

public final class MissionRouteLoadBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MissionBtn bottomTitle;

  /**
   * Same object as rootView, the root itself.
   */
  @NonNull
  public final ConstraintLayout clMissionBtn;

  private MissionRouteLoadBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MissionBtn bottomTitle, @NonNull ConstraintLayout clMissionBtn) {
    this.rootView = rootView;
    this.bottomTitle = bottomTitle;
    this.clMissionBtn = clMissionBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRouteLoadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRouteLoadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.mission_route_load_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRouteLoadBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottom_title;
      MissionBtn bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      // The root is reused instead of looked up, since the child search only covers views below
      // the root and would not find the root's own id.
      ConstraintLayout clMissionBtn = (ConstraintLayout) rootView;

      return new MissionRouteLoadBottomBinding((ConstraintLayout) rootView, bottomTitle,
          clMissionBtn);
    }
    // Only bottom_title can be missing, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
