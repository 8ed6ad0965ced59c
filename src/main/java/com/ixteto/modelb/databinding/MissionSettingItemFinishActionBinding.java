/*
 * Binds the mission_setting_item_finish_action layout, a FrameLayout root around one
 * CommonSpinnerCell. Both inflate overloads end in bind, which returns a binding only when the
 * spinner cell is found and otherwise throws naming its id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;

public final class MissionSettingItemFinishActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonSpinnerCell finishActionItem;

  private MissionSettingItemFinishActionBinding(@NonNull FrameLayout rootView,
      @NonNull CommonSpinnerCell finishActionItem) {
    this.rootView = rootView;
    this.finishActionItem = finishActionItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionSettingItemFinishActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionSettingItemFinishActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view is attached afterwards if attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mission_setting_item_finish_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionSettingItemFinishActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.finish_action_item;
      // The search covers the root's descendants but not the root, and a root that is not a
      // ViewGroup has none, so it yields null and leads to the exception below.
      CommonSpinnerCell finishActionItem = ViewBindings.findChildViewById(rootView, id);
      if (finishActionItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new MissionSettingItemFinishActionBinding((FrameLayout) rootView, finishActionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
