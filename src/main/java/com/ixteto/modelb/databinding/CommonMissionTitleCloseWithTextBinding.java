/*
 * Binds a mission title bar layout: a ConstraintLayout root holding two IxtetoTextViews, an
 * ImageView and a RelativeLayout. The inflate overloads turn the layout resource into a view tree
 * and hand it to bind, which finds the four children by id in a fixed order. The object is built
 * only when every child exists; otherwise bind throws with the first missing id's resource name.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonMissionTitleCloseWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView commonSave;

  @NonNull
  public final ImageView ivMissionBack;

  /**
   * Held as a RelativeLayout, a ViewGroup, so it is a container rather than a text or image view.
   */
  @NonNull
  public final RelativeLayout missionBtnClose;

  @NonNull
  public final IxtetoTextView missionTitle;

  private CommonMissionTitleCloseWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView commonSave, @NonNull ImageView ivMissionBack,
      @NonNull RelativeLayout missionBtnClose, @NonNull IxtetoTextView missionTitle) {
    this.rootView = rootView;
    this.commonSave = commonSave;
    this.ivMissionBack = ivMissionBack;
    this.missionBtnClose = missionBtnClose;
    this.missionTitle = missionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMissionTitleCloseWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; no parent supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMissionTitleCloseWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here; a true attachToParent is handled below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_mission_title_close_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMissionTitleCloseWithTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_save;
      IxtetoTextView commonSave = ViewBindings.findChildViewById(rootView, id);
      if (commonSave == null) {
        break missingId;
      }

      id = R.id.iv_mission_back;
      ImageView ivMissionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMissionBack == null) {
        break missingId;
      }

      id = R.id.mission_btn_close;
      RelativeLayout missionBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (missionBtnClose == null) {
        break missingId;
      }

      // mission_title is checked last, so a layout missing both it and common_save reports
      // common_save.
      id = R.id.mission_title;
      IxtetoTextView missionTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new CommonMissionTitleCloseWithTextBinding((ConstraintLayout) rootView, commonSave,
          ivMissionBack, missionBtnClose, missionTitle);
    }
    // getResourceName yields the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
