/*
 * Binds the smaller item_tv_slide_switch_type layout, whose root is a RelativeLayout, to its
 * divider, sliding switch and key label. inflate and bind work as in the other item bindings. The
 * lookups either fill every field or throw with the id of the first missing view.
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

public final class ItemTvSlideSwitchTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final IxtetoSlidingSwitch ssSwitch;

  @NonNull
  public final IxtetoTextView tvKey;

  private ItemTvSlideSwitchTypeBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RelativeLayout rlItem, @NonNull IxtetoSlidingSwitch ssSwitch,
      @NonNull IxtetoTextView tvKey) {
    this.rootView = rootView;
    this.line = line;
    this.rlItem = rlItem;
    this.ssSwitch = ssSwitch;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSlideSwitchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSlideSwitchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tv_slide_switch_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSlideSwitchTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out leaves the id of the missing child; with
    // line present but ss_switch absent, id is R.id.ss_switch.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Filled by cast, not lookup: a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.ss_switch;
      IxtetoSlidingSwitch ssSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ssSwitch == null) {
        break missingId;
      }

      id = R.id.tv_key;
      IxtetoTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new ItemTvSlideSwitchTypeBinding((RelativeLayout) rootView, line, rlItem, ssSwitch,
          tvKey);
    }
    // Converts the failed int id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
