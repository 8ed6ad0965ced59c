/*
 * Binds a button-like layout whose ConstraintLayout root holds an image and a text label, both
 * required. inflate builds the tree, and bind finds the two children. bind returns a binding that
 * also exposes the root as clMissionBtn, or throws with the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class MissionBtnViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnIv;

  @NonNull
  public final IxtetoTextView btnTv;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child search.
   */
  @NonNull
  public final ConstraintLayout clMissionBtn;

  private MissionBtnViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnIv,
      @NonNull IxtetoTextView btnTv, @NonNull ConstraintLayout clMissionBtn) {
    this.rootView = rootView;
    this.btnIv = btnIv;
    this.btnTv = btnTv;
    this.clMissionBtn = clMissionBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so attachToParent true relies on the addView below and
    // on parent being non-null.
    View root = inflater.inflate(R.layout.mission_btn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionBtnViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // btn_iv is checked before btn_tv, so when both are missing the message names btn_iv.
    missingId: {
      id = R.id.btn_iv;
      ImageView btnIv = ViewBindings.findChildViewById(rootView, id);
      if (btnIv == null) {
        break missingId;
      }

      id = R.id.btn_tv;
      IxtetoTextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      ConstraintLayout clMissionBtn = (ConstraintLayout) rootView;

      return new MissionBtnViewBinding((ConstraintLayout) rootView, btnIv, btnTv, clMissionBtn);
    }
    // Converts the failed id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
