/*
 * Binds the view_personal_center_setting layout, a ConstraintLayout root holding a RecyclerView
 * and an IxtetoTextView, to final fields. bind checks rv_setting_list first and tv_terms second,
 * so when both are missing the error names rv_setting_list.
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
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewPersonalCenterSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is held; no adapter or layout manager is set here, so the caller must
   * supply them before the list can show items.
   */
  @NonNull
  public final RecyclerView rvSettingList;

  @NonNull
  public final IxtetoTextView tvTerms;

  private ViewPersonalCenterSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSettingList, @NonNull IxtetoTextView tvTerms) {
    this.rootView = rootView;
    this.rvSettingList = rvSettingList;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it provide layout parameters without attaching; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_personal_center_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception after this block.
    int id;
    missingId: {
      id = R.id.rv_setting_list;
      RecyclerView rvSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingList == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      IxtetoTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The root is cast without a check; any other root type throws ClassCastException.
      return new ViewPersonalCenterSettingBinding((ConstraintLayout) rootView, rvSettingList,
          tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
