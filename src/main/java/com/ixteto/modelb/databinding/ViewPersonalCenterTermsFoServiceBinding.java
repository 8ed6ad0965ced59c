/*
 * Binds the view_personal_center_terms_fo_service layout, which has a ConstraintLayout root and
 * one LinearLayout found by the id web_view_container. bind throws a NullPointerException naming
 * that id if it is absent, and otherwise returns the instance.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewPersonalCenterTermsFoServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container itself is bound; views it holds are not reached through this class.
   */
  @NonNull
  public final LinearLayout webViewContainer;

  private ViewPersonalCenterTermsFoServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterTermsFoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterTermsFoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_personal_center_terms_fo_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterTermsFoServiceBinding bind(@NonNull View rootView) {
    // id is assigned before the lookup so that the failure path after the labelled block can name
    // the resource that was not found.
    int id;
    missingId: {
      id = R.id.web_view_container;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ViewPersonalCenterTermsFoServiceBinding((ConstraintLayout) rootView,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
