/*
 * Binds the mission_pop_item_view layout, a ConstraintLayout root with one IxtetoTextView title
 * child. The two inflate overloads share one path into bind, which either returns a binding
 * holding both views or throws naming the missing id.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class MissionPopItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView missionDropItemTitle;

  private MissionPopItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView missionDropItemTitle) {
    this.rootView = rootView;
    this.missionDropItemTitle = missionDropItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionPopItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionPopItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent's layout params on the root;
    // the single-argument overload passes null and false, so no parent is involved.
    View root = inflater.inflate(R.layout.mission_pop_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionPopItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mission_drop_item_title;
      // The lookup searches the root's descendants, so the title may sit at any depth below the
      // root but cannot be the root itself.
      IxtetoTextView missionDropItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionDropItemTitle == null) {
        break missingId;
      }

      return new MissionPopItemViewBinding((ConstraintLayout) rootView, missionDropItemTitle);
    }
    // Reached only by the break above, when mission_drop_item_title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
