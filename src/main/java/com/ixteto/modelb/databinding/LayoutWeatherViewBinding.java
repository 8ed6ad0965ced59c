/*
 * Wraps an inflated weather layout whose root is a RelativeLayout, giving typed access to its time
 * and status labels, status icon, info containers and RecyclerView. The inflate overloads build
 * the view tree and pass it to bind. bind looks up each required child and either returns a
 * binding holding them all or throws naming the first one absent. Fields are final and set once in
 * the private constructor, so a binding exists only when every child was found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class LayoutWeatherViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IxtetoTextView atvTime;

  @NonNull
  public final IxtetoTextView atvWeatherStatus;

  @NonNull
  public final ImageView ivWeatherStatus;

  @NonNull
  public final RelativeLayout rlWeatherInfo;

  @NonNull
  public final RelativeLayout rlWeatherStatus;

  @NonNull
  public final RecyclerView rvWeatherInfo;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field rather
   * than searching for a child.
   */
  @NonNull
  public final RelativeLayout weatherContainRl;

  private LayoutWeatherViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IxtetoTextView atvTime, @NonNull IxtetoTextView atvWeatherStatus,
      @NonNull ImageView ivWeatherStatus, @NonNull RelativeLayout rlWeatherInfo,
      @NonNull RelativeLayout rlWeatherStatus, @NonNull RecyclerView rvWeatherInfo,
      @NonNull RelativeLayout weatherContainRl) {
    this.rootView = rootView;
    this.atvTime = atvTime;
    this.atvWeatherStatus = atvWeatherStatus;
    this.ivWeatherStatus = ivWeatherStatus;
    this.rlWeatherInfo = rlWeatherInfo;
    this.rlWeatherStatus = rlWeatherStatus;
    this.rvWeatherInfo = rvWeatherInfo;
    this.weatherContainRl = weatherContainRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching is done below by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_weather_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each id is stored before its lookup, so when a break leaves the block, id names the view
    // that failed. For example, if atv_time is found but atv_weather_status is not, the message
    // carries the atv_weather_status resource name and later views are never searched.
    missingId: {
      id = R.id.atv_time;
      IxtetoTextView atvTime = ViewBindings.findChildViewById(rootView, id);
      if (atvTime == null) {
        break missingId;
      }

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

      id = R.id.rl_weather_info;
      RelativeLayout rlWeatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlWeatherInfo == null) {
        break missingId;
      }

      id = R.id.rl_weather_status;
      RelativeLayout rlWeatherStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlWeatherStatus == null) {
        break missingId;
      }

      id = R.id.rv_weather_info;
      RecyclerView rvWeatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherInfo == null) {
        break missingId;
      }

      RelativeLayout weatherContainRl = (RelativeLayout) rootView;

      return new LayoutWeatherViewBinding((RelativeLayout) rootView, atvTime, atvWeatherStatus,
          ivWeatherStatus, rlWeatherInfo, rlWeatherStatus, rvWeatherInfo, weatherContainRl);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
