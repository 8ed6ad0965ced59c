/*
 * Gives typed access to the views of camera_mode_indicate_layout. Both inflate overloads inflate
 * that layout and pass its root to bind. bind looks up each required child by id in a fixed order
 * and throws at the first one that is absent; otherwise it builds one immutable instance through
 * the private constructor. The root RelativeLayout fills two fields, rootView and relMoreView.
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

public final class CameraModeIndicateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivModeHelp;

  @NonNull
  public final RelativeLayout relMoreView;

  @NonNull
  public final RelativeLayout rlModeHelp;

  @NonNull
  public final IxtetoTextView tvLeftModeFirst;

  @NonNull
  public final IxtetoTextView tvLeftModeSecond;

  @NonNull
  public final IxtetoTextView tvLeftModeThird;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded, which keeps
   * each field non-null.
   */
  private CameraModeIndicateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivModeHelp, @NonNull RelativeLayout relMoreView,
      @NonNull RelativeLayout rlModeHelp, @NonNull IxtetoTextView tvLeftModeFirst,
      @NonNull IxtetoTextView tvLeftModeSecond, @NonNull IxtetoTextView tvLeftModeThird) {
    this.rootView = rootView;
    this.ivModeHelp = ivModeHelp;
    this.relMoreView = relMoreView;
    this.rlModeHelp = rlModeHelp;
    this.tvLeftModeFirst = tvLeftModeFirst;
    this.tvLeftModeSecond = tvLeftModeSecond;
    this.tvLeftModeThird = tvLeftModeThird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraModeIndicateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraModeIndicateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; with true it would return the parent,
    // and bind would then search the wrong view. Attaching is done by addView instead, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.camera_mode_indicate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraModeIndicateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_mode_help;
      // With both iv_mode_help and rl_mode_help absent, the break happens here while id still
      // holds iv_mode_help, so only that name is reported.
      ImageView ivModeHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivModeHelp == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException before the remaining
      // lookups run.
      RelativeLayout relMoreView = (RelativeLayout) rootView;

      id = R.id.rl_mode_help;
      RelativeLayout rlModeHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlModeHelp == null) {
        break missingId;
      }

      id = R.id.tv_left_mode_first;
      IxtetoTextView tvLeftModeFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftModeFirst == null) {
        break missingId;
      }

      id = R.id.tv_left_mode_second;
      IxtetoTextView tvLeftModeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftModeSecond == null) {
        break missingId;
      }

      id = R.id.tv_left_mode_third;
      IxtetoTextView tvLeftModeThird = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftModeThird == null) {
        break missingId;
      }

      return new CameraModeIndicateLayoutBinding((RelativeLayout) rootView, ivModeHelp,
          relMoreView, rlModeHelp, tvLeftModeFirst, tvLeftModeSecond, tvLeftModeThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
