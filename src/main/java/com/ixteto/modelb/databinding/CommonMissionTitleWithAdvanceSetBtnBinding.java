/*
 * Binds the common_mission_title_with_advance_set_btn layout. inflate creates the view tree and
 * hands it to bind, which looks up the two required children by ID. bind then wraps them, with the
 * ConstraintLayout root, in a holder whose fields are final. Callers either inflate through this
 * class or pass an already inflated root to bind. Either way, a missing child fails at once with a
 * NullPointerException naming the absent ID.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class CommonMissionTitleWithAdvanceSetBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class with this ID satisfies the lookup; bind checks only
   * that it is present.
   */
  @NonNull
  public final View advanceClickArea;

  @NonNull
  public final IxtetoTextView titleNameTv;

  private CommonMissionTitleWithAdvanceSetBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull View advanceClickArea, @NonNull IxtetoTextView titleNameTv) {
    this.rootView = rootView;
    this.advanceClickArea = advanceClickArea;
    this.titleNameTv = titleNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMissionTitleWithAdvanceSetBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build the root's layout
    // parameters, and nothing is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMissionTitleWithAdvanceSetBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below. If attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.common_mission_title_with_advance_set_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMissionTitleWithAdvanceSetBtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching. So when a check breaks out of this block, id still
    // holds the ID that was not found, and the message below names it.
    missingId: {
      id = R.id.advance_click_area;
      View advanceClickArea = ViewBindings.findChildViewById(rootView, id);
      if (advanceClickArea == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      IxtetoTextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      return new CommonMissionTitleWithAdvanceSetBtnBinding((ConstraintLayout) rootView, advanceClickArea,
          titleNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
