/*
 * Binds item_personal_center_setting_common, whose RelativeLayout root holds a sliding switch and
 * two text views, to final fields in one pass. The constructor is private, so creation goes
 * through inflate or bind only. bind refuses to build a holder unless all three child ids resolve.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemPersonalCenterSettingCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoSlidingSwitch settingSwitch;

  @NonNull
  public final IxtetoTextView tvDescribe;

  @NonNull
  public final IxtetoTextView tvTitle;

  private ItemPersonalCenterSettingCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoSlidingSwitch settingSwitch, @NonNull IxtetoTextView tvDescribe,
      @NonNull IxtetoTextView tvTitle) {
    this.rootView = rootView;
    this.settingSwitch = settingSwitch;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterSettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterSettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the parent, while false
    // keeps the root detached. It is added afterwards only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_personal_center_setting_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterSettingCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.setting_switch;
      // If a view with this id is not an IxtetoSlidingSwitch, the assignment throws
      // ClassCastException, not the missing-view exception.
      IxtetoSlidingSwitch settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      IxtetoTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // tv_title is also looked up by ItemPersonalCenterRecyclerInfoBinding. Each holder searches
      // only under its own root, so the same id in two layouts resolves separately for each.
      id = R.id.tv_title;
      IxtetoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPersonalCenterSettingCommonBinding((RelativeLayout) rootView, settingSwitch,
          tvDescribe, tvTitle);
    }
    // A missing view surfaces as a NullPointerException carrying the resolved name, so that is the
    // type a caller would catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
