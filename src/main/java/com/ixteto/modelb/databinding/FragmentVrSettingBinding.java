/*
 * Wraps the fragment_vr_setting layout and exposes as final fields its RelativeLayout root, an
 * ImageView, a RecyclerView, a TextView and a nested RelativeLayout. inflate creates the tree and
 * hands it to bind. bind resolves each child by id in a fixed order and builds the object only
 * once all four are found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentVrSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVrsettingsClose;

  @NonNull
  public final RecyclerView rvVrSetting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vrTitle;

  private FragmentVrSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVrsettingsClose, @NonNull RecyclerView rvVrSetting,
      @NonNull TextView tvTitle, @NonNull RelativeLayout vrTitle) {
    this.rootView = rootView;
    this.ivVrsettingsClose = ivVrsettingsClose;
    this.rvVrSetting = rvVrSetting;
    this.tvTitle = tvTitle;
    this.vrTitle = vrTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVrSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVrSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind casts;
    // with attachment it would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_vr_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVrSettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of the block leaves it on
    // the first missing view. For example, if rv_vr_setting is absent, the message ends in
    // id/rv_vr_setting and tv_title and vr_title are never looked up.
    missingId: {
      id = R.id.iv_vrsettings_close;
      ImageView ivVrsettingsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVrsettingsClose == null) {
        break missingId;
      }

      id = R.id.rv_vr_setting;
      RecyclerView rvVrSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvVrSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vr_title;
      RelativeLayout vrTitle = ViewBindings.findChildViewById(rootView, id);
      if (vrTitle == null) {
        break missingId;
      }

      return new FragmentVrSettingBinding((RelativeLayout) rootView, ivVrsettingsClose,
          rvVrSetting, tvTitle, vrTitle);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the exception text
    // is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
