/*
 * Gives the connection guide screen typed access to its back image, top bar, divider and scroll
 * view. inflate builds activity_ixteto_connection_guide and passes the root to bind. bind finds
 * the four children beneath the root in order and wraps them, with the root, in a new binding. If
 * any child is missing, it throws a NullPointerException naming the first id it cannot find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * Binding for activity_ixteto_connection_guide. connectionGuideDivider is typed as a plain View, so
 * a view of any class with that id satisfies its lookup.
 */
public final class ActivityIxtetoConnectionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View connectionGuideDivider;

  @NonNull
  public final ImageView ivConnectionGuideBack;

  @NonNull
  public final RelativeLayout llConnectionWizardTopbar;

  @NonNull
  public final ScrollView svConnectionGuide;

  /**
   * Private, so only bind creates instances, after all four lookups have returned non-null views.
   */
  private ActivityIxtetoConnectionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull View connectionGuideDivider, @NonNull ImageView ivConnectionGuideBack,
      @NonNull RelativeLayout llConnectionWizardTopbar, @NonNull ScrollView svConnectionGuide) {
    this.rootView = rootView;
    this.connectionGuideDivider = connectionGuideDivider;
    this.ivConnectionGuideBack = ivConnectionGuideBack;
    this.llConnectionWizardTopbar = llConnectionWizardTopbar;
    this.svConnectionGuide = svConnectionGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxtetoConnectionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the caller adds the root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxtetoConnectionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so bind always gets
    // the layout root, and attachToParent set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ixteto_connection_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIxtetoConnectionGuideBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.connection_guide_divider;
      // findChildViewById searches only beneath rootView, so the root's own id never satisfies any
      // of these lookups.
      View connectionGuideDivider = ViewBindings.findChildViewById(rootView, id);
      if (connectionGuideDivider == null) {
        break missingId;
      }

      id = R.id.iv_connection_guide_back;
      ImageView ivConnectionGuideBack = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectionGuideBack == null) {
        break missingId;
      }

      id = R.id.ll_connection_wizard_topbar;
      // The top bar shares the root's RelativeLayout type, but only a descendant with this id is
      // accepted. Another class at this id throws ClassCastException on assignment.
      RelativeLayout llConnectionWizardTopbar = ViewBindings.findChildViewById(rootView, id);
      if (llConnectionWizardTopbar == null) {
        break missingId;
      }

      id = R.id.sv_connection_guide;
      ScrollView svConnectionGuide = ViewBindings.findChildViewById(rootView, id);
      if (svConnectionGuide == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new ActivityIxtetoConnectionGuideBinding((RelativeLayout) rootView,
          connectionGuideDivider, ivConnectionGuideBack, llConnectionWizardTopbar,
          svConnectionGuide);
    }
    // Reached only through a break. id still holds the failing constant, for example
    // R.id.sv_connection_guide when only the scroll view is absent, and the message ends in
    // id/sv_connection_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
