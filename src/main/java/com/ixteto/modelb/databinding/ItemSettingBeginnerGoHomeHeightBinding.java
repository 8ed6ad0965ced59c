/*
 * Gives typed access to one settings row showing two app text views. inflate builds the row from
 * its layout resource and passes the new root to bind. bind looks up each required child by id and
 * either returns a binding holding all of them or throws an error naming the first id it could not
 * find. Callers then use the public final fields directly instead of searching the view tree
 * again.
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

/**
 * The constructor is private, so an instance can only come from bind, and bind only builds one
 * after every lookup has succeeded; every field of a returned binding is therefore non-null.
 */
public final class ItemSettingBeginnerGoHomeHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView itemTextState;

  @NonNull
  public final IxtetoTextView tvItemSwitcherExpandTitle;

  private ItemSettingBeginnerGoHomeHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView itemTextState, @NonNull IxtetoTextView tvItemSwitcherExpandTitle) {
    this.rootView = rootView;
    this.itemTextState = itemTextState;
    this.tvItemSwitcherExpandTitle = tvItemSwitcherExpandTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBeginnerGoHomeHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and turns attachment off, so the row gets no layout parameters from a
    // container and is not added to anything; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBeginnerGoHomeHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row's own root rather than the parent;
    // bind needs that root to find the row's children, and the parent is only used to supply
    // layout parameters.
    View root = inflater.inflate(R.layout.item_setting_beginner_go_home_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBeginnerGoHomeHeightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_text_state;
      IxtetoTextView itemTextState = ViewBindings.findChildViewById(rootView, id);
      if (itemTextState == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_expand_title;
      IxtetoTextView tvItemSwitcherExpandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherExpandTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; a root of any
      // other type fails here with a ClassCastException.
      return new ItemSettingBeginnerGoHomeHeightBinding((ConstraintLayout) rootView, itemTextState,
          tvItemSwitcherExpandTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
