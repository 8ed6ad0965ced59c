/*
 * Holds typed references to a LinearLayout root and three children of R.layout.activity_personal:
 * an ImageView, a TextView and a FrameLayout. Both inflate overloads end in bind, which looks up
 * each child by id and either builds the binding or throws naming the first id it could not find.
 * Callers keep the returned object and reach views through its public final fields and getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idBtnBack;

  @NonNull
  public final TextView idPanelTitle;

  @NonNull
  public final FrameLayout idPersonalCenterContainer;

  private ActivityPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView idBtnBack,
      @NonNull TextView idPanelTitle, @NonNull FrameLayout idPersonalCenterContainer) {
    this.rootView = rootView;
    this.idBtnBack = idBtnBack;
    this.idPanelTitle = idPanelTitle;
    this.idPersonalCenterContainer = idPersonalCenterContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      // Runs before bind, so when attachToParent is true parent must be non-null, and a failed
      // lookup in bind throws with the root already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw; id always holds the id
    // just tried, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.id_btn_back;
      ImageView idBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (idBtnBack == null) {
        break missingId;
      }

      id = R.id.id_panel_title;
      TextView idPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (idPanelTitle == null) {
        break missingId;
      }

      id = R.id.id_personal_center_container;
      FrameLayout idPersonalCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCenterContainer == null) {
        break missingId;
      }

      return new ActivityPersonalBinding((LinearLayout) rootView, idBtnBack, idPanelTitle,
          idPersonalCenterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
