/*
 * Binds an EditText, a TextView and a GimbalPitchView from the view_gimbal_pitch layout, whose
 * root is a ConstraintLayout, to public final fields. inflate builds the view and hands it to
 * bind. bind looks up the three ids in order and returns the binding, or throws a
 * NullPointerException naming the first id that is missing.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.widget.GimbalPitchView;

public final class ViewGimbalPitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cellEditEdit;

  @NonNull
  public final TextView cellEditTitle;

  @NonNull
  public final GimbalPitchView idPitchView;

  /**
   * Private constructor; an instance exists only after bind found all three views.
   */
  private ViewGimbalPitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cellEditEdit, @NonNull TextView cellEditTitle,
      @NonNull GimbalPitchView idPitchView) {
    this.rootView = rootView;
    this.cellEditEdit = cellEditEdit;
    this.cellEditTitle = cellEditTitle;
    this.idPitchView = idPitchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGimbalPitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGimbalPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; addView does the attaching when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_gimbal_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGimbalPitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // cell_edit_edit is checked first, then cell_edit_title, then id_pitch_view; the exception
    // names only the first of these that is absent.
    missingId: {
      id = R.id.cell_edit_edit;
      EditText cellEditEdit = ViewBindings.findChildViewById(rootView, id);
      if (cellEditEdit == null) {
        break missingId;
      }

      id = R.id.cell_edit_title;
      TextView cellEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellEditTitle == null) {
        break missingId;
      }

      id = R.id.id_pitch_view;
      GimbalPitchView idPitchView = ViewBindings.findChildViewById(rootView, id);
      if (idPitchView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails with a ClassCastException.
      return new ViewGimbalPitchBinding((ConstraintLayout) rootView, cellEditEdit, cellEditTitle,
          idPitchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
