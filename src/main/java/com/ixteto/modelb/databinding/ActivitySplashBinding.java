/*
 * Wraps R.layout.activity_splash: a RelativeLayout root and the ixtetoLogo ImageView found inside
 * it. bind looks up the logo, reuses the root as homeWelcomeMarker, and throws naming the logo's
 * id if that lookup fails; inflate always routes through bind.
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

/**
 * Binds R.layout.activity_splash; ixtetoLogo is the only child view looked up.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ixtetoLogo;

  /**
   * Holds the same object as rootView, since bind passes the root for both; changes made through
   * one field are visible through the other.
   */
  @NonNull
  public final RelativeLayout homeWelcomeMarker;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ixtetoLogo,
      @NonNull RelativeLayout homeWelcomeMarker) {
    this.rootView = rootView;
    this.ixtetoLogo = ixtetoLogo;
    this.homeWelcomeMarker = homeWelcomeMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if the logo is missing the exception is
    // thrown with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ixtetoLogo;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the marker is taken from rootView directly rather than looked up.
      ImageView ixtetoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ixtetoLogo == null) {
        break missingId;
      }

      // The root layout itself is the welcome marker.
      RelativeLayout homeWelcomeMarker = (RelativeLayout) rootView;

      return new ActivitySplashBinding((RelativeLayout) rootView, ixtetoLogo, homeWelcomeMarker);
    }
    // Only ixtetoLogo can be missing here; the marker comes from the root and has no lookup that
    // could fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
