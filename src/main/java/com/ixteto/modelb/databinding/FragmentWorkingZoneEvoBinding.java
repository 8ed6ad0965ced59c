/*
 * Binds fragment_working_zone_evo: a ScrollView root containing a MappingSettingViewEvo under
 * mapping_view. bind resolves that one child and fails with a NullPointerException naming
 * mapping_view if it is absent. It then reuses the root as scrollView.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MappingSettingViewEvo;

public final class FragmentWorkingZoneEvoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the Evo mapping view; the element with id mapping_view in this layout must be that
   * class, or bind throws ClassCastException.
   */
  @NonNull
  public final MappingSettingViewEvo mappingView;

  @NonNull
  public final ScrollView scrollView;

  private FragmentWorkingZoneEvoBinding(@NonNull ScrollView rootView,
      @NonNull MappingSettingViewEvo mappingView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.mappingView = mappingView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkingZoneEvoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkingZoneEvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the ScrollView root as the return value, which bind then casts
    // twice.
    View root = inflater.inflate(R.layout.fragment_working_zone_evo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkingZoneEvoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapping_view;
      MappingSettingViewEvo mappingView = ViewBindings.findChildViewById(rootView, id);
      if (mappingView == null) {
        break missingId;
      }

      // The root doubles as scrollView because a lookup cannot find a view as its own child; both
      // fields point to the same ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentWorkingZoneEvoBinding((ScrollView) rootView, mappingView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
