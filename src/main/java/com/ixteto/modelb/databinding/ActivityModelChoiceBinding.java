/*
 * Holds typed references to the views of the activity_model_choice layout, so callers can reach
 * them without repeated id lookups. Both inflate overloads load the layout and pass its root to
 * bind. bind resolves ten child ids in a fixed order and calls the private constructor only after
 * all of them are found, so every binding that exists has all of its fields set. getRoot returns
 * the same ConstraintLayout that bind received.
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

public final class ActivityModelChoiceBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, which returns it typed as a
   * ConstraintLayout rather than a plain View.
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
  public final LinearLayout llOneKeyClip;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlTopContainer;

  @NonNull
  public final RecyclerView rvIntelligentFlight;

  @NonNull
  public final RecyclerView rvOneKeyClip;

  @NonNull
  public final IxtetoTextView tvIntelligent;

  @NonNull
  public final IxtetoTextView tvOneKeyClip;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; each argument is stored unchanged in the field of the same name.
   */
  private ActivityModelChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCamera,
      @NonNull ImageView ivModelChoiceCancel, @NonNull LinearLayout llIntelligentControl,
      @NonNull LinearLayout llOneKeyClip, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlTopContainer, @NonNull RecyclerView rvIntelligentFlight,
      @NonNull RecyclerView rvOneKeyClip, @NonNull IxtetoTextView tvIntelligent,
      @NonNull IxtetoTextView tvOneKeyClip) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivModelChoiceCancel = ivModelChoiceCancel;
    this.llIntelligentControl = llIntelligentControl;
    this.llOneKeyClip = llOneKeyClip;
    this.rlCancel = rlCancel;
    this.rlTopContainer = rlTopContainer;
    this.rvIntelligentFlight = rvIntelligentFlight;
    this.rvOneKeyClip = rvOneKeyClip;
    this.tvIntelligent = tvIntelligent;
    this.tvOneKeyClip = tvOneKeyClip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityModelChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent while parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_model_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityModelChoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Every failed lookup below jumps out of this labeled block to the single error path after it;
    // reaching the return means all ten lookups succeeded.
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

      id = R.id.ll_one_key_clip;
      LinearLayout llOneKeyClip = ViewBindings.findChildViewById(rootView, id);
      if (llOneKeyClip == null) {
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

      id = R.id.rv_one_key_clip;
      RecyclerView rvOneKeyClip = ViewBindings.findChildViewById(rootView, id);
      if (rvOneKeyClip == null) {
        break missingId;
      }

      id = R.id.tv_intelligent;
      IxtetoTextView tvIntelligent = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligent == null) {
        break missingId;
      }

      id = R.id.tv_one_key_clip;
      IxtetoTextView tvOneKeyClip = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyClip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all ten children were found.
      return new ActivityModelChoiceBinding((ConstraintLayout) rootView, ivCamera,
          ivModelChoiceCancel, llIntelligentControl, llOneKeyClip, rlCancel, rlTopContainer,
          rvIntelligentFlight, rvOneKeyClip, tvIntelligent, tvOneKeyClip);
    }
    // id still holds the id that failed. For example, if iv_camera and iv_model_choice_cancel are
    // found but ll_intelligent_control is not, the message names ll_intelligent_control and the
    // remaining seven ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
