/*
 * Wraps the activity_guide layout, a ConstraintLayout holding a CustomViewPager, an ImageView, a
 * RelativeLayout and five TextViews, and exposes each as a typed final field. Callers go through
 * inflate or bind. bind looks up all eight children before the private constructor runs and throws
 * a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.adapter.CustomViewPager;

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its static type is ConstraintLayout because bind casts the view it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final ImageView imgIndicator;

  /**
   * Typed as the app's own CustomViewPager, so the layout must declare that class at
   * mcustom_viewpager, or the assignment of the lookup result fails with a ClassCastException.
   */
  @NonNull
  public final CustomViewPager mcustomViewpager;

  @NonNull
  public final TextView pageBefore;

  @NonNull
  public final TextView pageNext;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvSummary;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout cancel,
      @NonNull ImageView imgIndicator, @NonNull CustomViewPager mcustomViewpager,
      @NonNull TextView pageBefore, @NonNull TextView pageNext, @NonNull TextView tvConnectStatus,
      @NonNull TextView tvGuideTitle, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.imgIndicator = imgIndicator;
    this.mcustomViewpager = mcustomViewpager;
    this.pageBefore = pageBefore;
    this.pageNext = pageNext;
    this.tvConnectStatus = tvConnectStatus;
    this.tvGuideTitle = tvGuideTitle;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, the usual form for setContentView.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned unattached and addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // A failed lookup breaks here with id unchanged, skipping the constructor.
    missingId: {
      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.imgIndicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.mcustom_viewpager;
      CustomViewPager mcustomViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mcustomViewpager == null) {
        break missingId;
      }

      id = R.id.pageBefore;
      TextView pageBefore = ViewBindings.findChildViewById(rootView, id);
      if (pageBefore == null) {
        break missingId;
      }

      id = R.id.pageNext;
      TextView pageNext = ViewBindings.findChildViewById(rootView, id);
      if (pageNext == null) {
        break missingId;
      }

      id = R.id.tvConnectStatus;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityGuideBinding((ConstraintLayout) rootView, cancel, imgIndicator,
          mcustomViewpager, pageBefore, pageNext, tvConnectStatus, tvGuideTitle, tvSummary);
    }
    // Converts the failed numeric id to its resource name, so a missing tvSummary, for example, is
    // reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
