/*
 * Binds fragment_working_zone, whose root is a ScrollView that holds a MappingSettingView. Only
 * the mapping view is looked up by id. The ScrollView is exposed twice, as the root and as
 * scrollView.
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
import com.ixteto.modelb.view.newMission.setting.view.MappingSettingView;

public final class FragmentWorkingZoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MappingSettingView mappingView;

  /**
   * Same object as rootView: the scroll view is the layout root, so bind fills this field by
   * casting the root instead of searching by id.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentWorkingZoneBinding(@NonNull ScrollView rootView,
      @NonNull MappingSettingView mappingView, @NonNull ScrollView scrollView) {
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
  public static FragmentWorkingZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkingZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_working_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkingZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapping_view;
      MappingSettingView mappingView = ViewBindings.findChildViewById(rootView, id);
      if (mappingView == null) {
        break missingId;
      }

      // findChildViewById only searches beneath rootView, so the root's own id would never be
      // found; the cast is used instead and throws ClassCastException if the root is not a
      // ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentWorkingZoneBinding((ScrollView) rootView, mappingView, scrollView);
    }
    // Only the mapping_view lookup can land here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
