/*
 * Binds the recycler view of the fragment_live_setting_layout resource to a field, with a
 * constraint layout as root. Inflate reads the resource, optionally attaches it, and passes the
 * root to bind. Bind finds live_setting_rv by id or throws, naming it.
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

public final class FragmentLiveSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView liveSettingRv;

  private FragmentLiveSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView liveSettingRv) {
    this.rootView = rootView;
    this.liveSettingRv = liveSettingRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens on the next lines, and
    // only when requested with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSettingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.live_setting_rv;
      RecyclerView liveSettingRv = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingRv == null) {
        break missingId;
      }

      // The cast and construction happen only after live_setting_rv is found. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentLiveSettingLayoutBinding((ConstraintLayout) rootView, liveSettingRv);
    }
    // The message carries the resource name of the missing id, not the int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
