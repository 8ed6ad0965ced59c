/*
 * Wraps the fragment_flycontrol_setting layout, whose ConstraintLayout root must contain a
 * RecyclerView with id flycontrol_setting_rv. The inflate overloads build the view tree and hand
 * it to bind, which returns a binding holding both views or throws if the RecyclerView is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentFlycontrolSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView flycontrolSettingRv;

  private FragmentFlycontrolSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView flycontrolSettingRv) {
    this.rootView = rootView;
    this.flycontrolSettingRv = flycontrolSettingRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlycontrolSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlycontrolSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflate returning the layout root even when attaching; the addView
    // below does the attaching, and throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_flycontrol_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlycontrolSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flycontrol_setting_rv;
      // findChildViewById is generic, so if the view under this id is not a RecyclerView the
      // assignment throws ClassCastException rather than yielding null.
      RecyclerView flycontrolSettingRv = ViewBindings.findChildViewById(rootView, id);
      if (flycontrolSettingRv == null) {
        break missingId;
      }

      return new FragmentFlycontrolSettingBinding((ConstraintLayout) rootView, flycontrolSettingRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
