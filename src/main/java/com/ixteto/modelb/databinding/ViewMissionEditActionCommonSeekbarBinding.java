/*
 * Wraps one inflated instance of the view_mission_edit_action_common_seekbar layout, a
 * ConstraintLayout root whose slider, three text views and editable value field are exposed as
 * final fields. Callers get an instance either from inflate, which builds the layout and passes
 * its root to bind, or from bind directly on a tree that is already inflated. bind looks up each
 * child by id and throws if any is absent, and only bind calls the private constructor, so a
 * returned binding never holds a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoEditTextView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewMissionEditActionCommonSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar idSeekbar;

  @NonNull
  public final IxtetoTextView idSeekbarEndTv;

  @NonNull
  public final IxtetoTextView idSeekbarStartTv;

  @NonNull
  public final IxtetoTextView idSeekbarTitleTv;

  @NonNull
  public final IxtetoEditTextView idSeekbarValueTv;

  /**
   * Private so that instances come only from bind, after every child lookup has been checked for
   * null.
   */
  private ViewMissionEditActionCommonSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar idSeekbar, @NonNull IxtetoTextView idSeekbarEndTv,
      @NonNull IxtetoTextView idSeekbarStartTv, @NonNull IxtetoTextView idSeekbarTitleTv,
      @NonNull IxtetoEditTextView idSeekbarValueTv) {
    this.rootView = rootView;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.idSeekbarTitleTv = idSeekbarTitleTv;
    this.idSeekbarValueTv = idSeekbarValueTv;
  }

  /**
   * Returns the same root view that bind received, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionEditActionCommonSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditActionCommonSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the
    // parent's type without adding the view. The add happens below only on request, and then
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_mission_edit_action_common_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditActionCommonSeekbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id still
    // holds that view's resource id. For example, if the slider is found but id_seekbar_end_tv is
    // absent, the second check breaks with id = R.id.id_seekbar_end_tv and the later lookups never
    // run.
    missingId: {
      id = R.id.id_seekbar;
      SeekBar idSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbar == null) {
        break missingId;
      }

      id = R.id.id_seekbar_end_tv;
      IxtetoTextView idSeekbarEndTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarEndTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_start_tv;
      IxtetoTextView idSeekbarStartTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarStartTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_title_tv;
      IxtetoTextView idSeekbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarTitleTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_value_tv;
      IxtetoEditTextView idSeekbarValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarValueTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ViewMissionEditActionCommonSeekbarBinding((ConstraintLayout) rootView, idSeekbar,
          idSeekbarEndTv, idSeekbarStartTv, idSeekbarTitleTv, idSeekbarValueTv);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view.
    // Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
