/*
 * Binds the activity_model_choice_old layout to seven typed view fields and a private
 * ConstraintLayout root. inflate loads the layout, optionally adds it to a parent, and then calls
 * bind, which creates the object only once all seven children are present. Unlike
 * ActivityModelChoiceBinding, it never looks up ll_one_key_clip, rv_one_key_clip or
 * tv_one_key_clip, so this layout can lack those ids without bind failing.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ActivityModelChoiceOldBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the root is the view that was passed to bind, not a child it
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivModelChoiceCancel;

  @NonNull
  public final LinearLayout llIntelligentControl;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlTopContainer;

  @NonNull
  public final RecyclerView rvIntelligentFlight;

  @NonNull
  public final IxtetoTextView tvIntelligent;

  /**
   * Reached only from bind after all seven non-null checks have passed, so none of the public
   * final fields can be null.
   */
  private ActivityModelChoiceOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivModelChoiceCancel,
      @NonNull LinearLayout llIntelligentControl, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlTopContainer, @NonNull RecyclerView rvIntelligentFlight,
      @NonNull IxtetoTextView tvIntelligent) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivModelChoiceCancel = ivModelChoiceCancel;
    this.llIntelligentControl = llIntelligentControl;
    this.rlCancel = rlCancel;
    this.rlTopContainer = rlTopContainer;
    this.rvIntelligentFlight = rvIntelligentFlight;
    this.tvIntelligent = tvIntelligent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelChoiceOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelChoiceOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout root itself; attaching, when asked,
    // happens in the next step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_model_choice_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelChoiceOldBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Any lookup that returns null leaves this block, and the code below turns the id it left
    // behind into an exception.
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_model_choice_cancel;
      ImageView ivModelChoiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivModelChoiceCancel == null) {
        break missingId;
      }

      id = R.id.ll_intelligent_control;
      LinearLayout llIntelligentControl = ViewBindings.findChildViewById(rootView, id);
      if (llIntelligentControl == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_top_container;
      RelativeLayout rlTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContainer == null) {
        break missingId;
      }

      id = R.id.rv_intelligent_flight;
      RecyclerView rvIntelligentFlight = ViewBindings.findChildViewById(rootView, id);
      if (rvIntelligentFlight == null) {
        break missingId;
      }

      id = R.id.tv_intelligent;
      IxtetoTextView tvIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityModelChoiceOldBinding((ConstraintLayout) rootView, ivCamera,
          ivModelChoiceCancel, llIntelligentControl, rlCancel, rlTopContainer, rvIntelligentFlight,
          tvIntelligent);
    }
    // For example, if the first six lookups succeed and tv_intelligent is missing, id equals
    // R.id.tv_intelligent and getResourceName expands it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
