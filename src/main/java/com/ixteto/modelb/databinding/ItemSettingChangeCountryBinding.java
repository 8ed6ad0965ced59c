/*
 * Wraps a settings row made of a nested layout, a spinner widget and a title. inflate creates the
 * row and hands its root to bind. bind checks the three children in a fixed order and either
 * returns them as final fields or throws an error naming the first one that is absent. getRoot
 * returns the row itself, ready to be added to a list or container.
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
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingChangeCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is found by id below rootView, so it is a child layout inside the row and not the row's
   * own root.
   */
  @NonNull
  public final RelativeLayout rlSpeedLimit;

  /**
   * Typed as the app's CommonSpinnerView. If the view carrying this id is of another class, the
   * assignment in bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CommonSpinnerView spinner;

  @NonNull
  public final IxtetoTextView title;

  private ItemSettingChangeCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSpeedLimit, @NonNull CommonSpinnerView spinner,
      @NonNull IxtetoTextView title) {
    this.rootView = rootView;
    this.rlSpeedLimit = rlSpeedLimit;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingChangeCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the row is added to it directly
   * after inflation.
   */
  @NonNull
  public static ItemSettingChangeCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_change_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingChangeCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed. For example, if rl_speed_limit is found but spinner is not, id is
    // R.id.spinner, title is never checked, and the message names the spinner resource.
    missingId: {
      id = R.id.rl_speed_limit;
      RelativeLayout rlSpeedLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedLimit == null) {
        break missingId;
      }

      id = R.id.spinner;
      CommonSpinnerView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      IxtetoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSettingChangeCountryBinding((RelativeLayout) rootView, rlSpeedLimit, spinner,
          title);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
