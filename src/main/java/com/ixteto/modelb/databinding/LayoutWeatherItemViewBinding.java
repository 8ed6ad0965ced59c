/*
 * Binds the layout_weather_item_view layout, which has a RelativeLayout root, to an IxtetoTextView
 * and an ImageView. inflate builds the tree and calls bind, which looks up both IDs in order and
 * creates the holder, or throws naming the first one that is missing.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class LayoutWeatherItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under atv_weather_status must be an IxtetoTextView or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final IxtetoTextView atvWeatherStatus;

  /**
   * A plain ImageView lookup, so any ImageView subclass under iv_weather_status also binds.
   */
  @NonNull
  public final ImageView ivWeatherStatus;

  private LayoutWeatherItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView atvWeatherStatus, @NonNull ImageView ivWeatherStatus) {
    this.rootView = rootView;
    this.atvWeatherStatus = atvWeatherStatus;
    this.ivWeatherStatus = ivWeatherStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; if attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_weather_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the failed ID in it. If
    // atv_weather_status is present but iv_weather_status is not, the message names
    // iv_weather_status.
    missingId: {
      id = R.id.atv_weather_status;
      IxtetoTextView atvWeatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (atvWeatherStatus == null) {
        break missingId;
      }

      id = R.id.iv_weather_status;
      ImageView ivWeatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutWeatherItemViewBinding((RelativeLayout) rootView, atvWeatherStatus,
          ivWeatherStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
