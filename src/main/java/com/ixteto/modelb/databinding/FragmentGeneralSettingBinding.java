/*
 * Binds the fragment_general_setting layout, whose root is a RelativeLayout holding another
 * RelativeLayout, rel_general_second_view, and a RecyclerView. bind resolves both children in that
 * order and passes them, with the cast root, to the private constructor. A missing child stops the
 * lookups and raises a NullPointerException naming it.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class FragmentGeneralSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relGeneralSecondView;

  @NonNull
  public final RecyclerView rvListGeneralSetting;

  /**
   * The root and relGeneralSecondView share the RelativeLayout type, so only argument order keeps
   * them apart; swapping them would still compile.
   */
  private FragmentGeneralSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relGeneralSecondView,
      @NonNull RecyclerView rvListGeneralSetting) {
    this.rootView = rootView;
    this.relGeneralSecondView = relGeneralSecondView;
    this.rvListGeneralSetting = rvListGeneralSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching afterwards means bind always receives the layout
    // root, never the parent.
    View root = inflater.inflate(R.layout.fragment_general_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rel_general_second_view;
      RelativeLayout relGeneralSecondView = ViewBindings.findChildViewById(rootView, id);
      if (relGeneralSecondView == null) {
        break missingId;
      }

      // Reached only when rel_general_second_view was found, so if both views are missing the
      // error names rel_general_second_view.
      id = R.id.rv_list_general_setting;
      RecyclerView rvListGeneralSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvListGeneralSetting == null) {
        break missingId;
      }

      return new FragmentGeneralSettingBinding((RelativeLayout) rootView, relGeneralSecondView,
          rvListGeneralSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
