/*
 * Binds the view_mission_edit_action_camera layout to typed references for its ConstraintLayout
 * root and sixteen children. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing tree to bind. Both paths end in bind, which checks every child id
 * in turn. bind builds the binding only if all of them are present, and otherwise throws with the
 * first absent id. Since the constructor is private and the fields are final, any binding a caller
 * holds has a complete, fixed set of non-null views from one tree.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.widget.GimbalPitchView;
import com.ixteto.modelb.view.newMission.setting.widget.GimbalYawView;
import com.ixteto.modelb.widget.IxtetoEditTextView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.Spinner.MaterialSpinner;

public final class ViewMissionEditActionCameraBinding implements ViewBinding {
  /**
   * This is the layout root. It must be a ConstraintLayout, because bind casts it after the child
   * lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, assigned once from a non-null lookup result and never changed
   * afterwards.
   */
  @NonNull
  public final LinearLayout idCameraActionContainer;

  @NonNull
  public final MaterialSpinner idCameraActionSpinner;

  @NonNull
  public final MaterialSpinner idGimbalYawSpinner;

  @NonNull
  public final SeekBar idPitchSeekbar;

  @NonNull
  public final IxtetoTextView idPitchSeekbarEndTv;

  @NonNull
  public final IxtetoTextView idPitchSeekbarStartTv;

  @NonNull
  public final IxtetoEditTextView idPitchSeekbarValueTv;

  @NonNull
  public final IxtetoTextView idPitchTitle;

  @NonNull
  public final GimbalPitchView idPitchView;

  /**
   * Looked up by id as a child and held apart from the root, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout idYawLayout;

  @NonNull
  public final SeekBar idYawSeekbar;

  @NonNull
  public final IxtetoTextView idYawSeekbarEndTv;

  @NonNull
  public final IxtetoTextView idYawSeekbarStartTv;

  @NonNull
  public final IxtetoEditTextView idYawSeekbarValueTv;

  @NonNull
  public final IxtetoTextView idYawTitle;

  @NonNull
  public final GimbalYawView idYawView;

  /**
   * Private, so instances come only from bind, which reaches this call once every view has been
   * found. The parameter order follows the lookup order.
   */
  private ViewMissionEditActionCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout idCameraActionContainer,
      @NonNull MaterialSpinner idCameraActionSpinner, @NonNull MaterialSpinner idGimbalYawSpinner,
      @NonNull SeekBar idPitchSeekbar, @NonNull IxtetoTextView idPitchSeekbarEndTv,
      @NonNull IxtetoTextView idPitchSeekbarStartTv,
      @NonNull IxtetoEditTextView idPitchSeekbarValueTv, @NonNull IxtetoTextView idPitchTitle,
      @NonNull GimbalPitchView idPitchView, @NonNull ConstraintLayout idYawLayout,
      @NonNull SeekBar idYawSeekbar, @NonNull IxtetoTextView idYawSeekbarEndTv,
      @NonNull IxtetoTextView idYawSeekbarStartTv, @NonNull IxtetoEditTextView idYawSeekbarValueTv,
      @NonNull IxtetoTextView idYawTitle, @NonNull GimbalYawView idYawView) {
    this.rootView = rootView;
    this.idCameraActionContainer = idCameraActionContainer;
    this.idCameraActionSpinner = idCameraActionSpinner;
    this.idGimbalYawSpinner = idGimbalYawSpinner;
    this.idPitchSeekbar = idPitchSeekbar;
    this.idPitchSeekbarEndTv = idPitchSeekbarEndTv;
    this.idPitchSeekbarStartTv = idPitchSeekbarStartTv;
    this.idPitchSeekbarValueTv = idPitchSeekbarValueTv;
    this.idPitchTitle = idPitchTitle;
    this.idPitchView = idPitchView;
    this.idYawLayout = idYawLayout;
    this.idYawSeekbar = idYawSeekbar;
    this.idYawSeekbarEndTv = idYawSeekbarEndTv;
    this.idYawSeekbarStartTv = idYawSeekbarStartTv;
    this.idYawSeekbarValueTv = idYawSeekbarValueTv;
    this.idYawTitle = idYawTitle;
    this.idYawView = idYawView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionEditActionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no parent and no parent-derived layout params; adding it to a
    // container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditActionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false. With true it would return the parent, not the root that
    // bind needs. Passing the parent anyway lets the root get layout params suited to that parent.
    View root = inflater.inflate(R.layout.view_mission_edit_action_camera, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand; attachToParent true with a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    // bind follows the attach. A missing child throws after the root has already joined the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditActionCameraBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    // Lookups are tried strictly in order, and a break ends them at the first absent view. For
    // example, if id_gimbal_yaw_spinner is missing, only two lookups succeed, the thirteen after
    // it are skipped, and that id is the one reported.
    missingId: {
      id = R.id.id_camera_action_container;
      LinearLayout idCameraActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (idCameraActionContainer == null) {
        break missingId;
      }

      id = R.id.id_camera_action_spinner;
      MaterialSpinner idCameraActionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (idCameraActionSpinner == null) {
        break missingId;
      }

      id = R.id.id_gimbal_yaw_spinner;
      MaterialSpinner idGimbalYawSpinner = ViewBindings.findChildViewById(rootView, id);
      if (idGimbalYawSpinner == null) {
        break missingId;
      }

      id = R.id.id_pitch_seekbar;
      SeekBar idPitchSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idPitchSeekbar == null) {
        break missingId;
      }

      id = R.id.id_pitch_seekbar_end_tv;
      IxtetoTextView idPitchSeekbarEndTv = ViewBindings.findChildViewById(rootView, id);
      if (idPitchSeekbarEndTv == null) {
        break missingId;
      }

      id = R.id.id_pitch_seekbar_start_tv;
      IxtetoTextView idPitchSeekbarStartTv = ViewBindings.findChildViewById(rootView, id);
      if (idPitchSeekbarStartTv == null) {
        break missingId;
      }

      id = R.id.id_pitch_seekbar_value_tv;
      IxtetoEditTextView idPitchSeekbarValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idPitchSeekbarValueTv == null) {
        break missingId;
      }

      id = R.id.id_pitch_title;
      IxtetoTextView idPitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (idPitchTitle == null) {
        break missingId;
      }

      id = R.id.id_pitch_view;
      GimbalPitchView idPitchView = ViewBindings.findChildViewById(rootView, id);
      if (idPitchView == null) {
        break missingId;
      }

      id = R.id.id_yaw_layout;
      ConstraintLayout idYawLayout = ViewBindings.findChildViewById(rootView, id);
      if (idYawLayout == null) {
        break missingId;
      }

      id = R.id.id_yaw_seekbar;
      SeekBar idYawSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idYawSeekbar == null) {
        break missingId;
      }

      id = R.id.id_yaw_seekbar_end_tv;
      IxtetoTextView idYawSeekbarEndTv = ViewBindings.findChildViewById(rootView, id);
      if (idYawSeekbarEndTv == null) {
        break missingId;
      }

      id = R.id.id_yaw_seekbar_start_tv;
      IxtetoTextView idYawSeekbarStartTv = ViewBindings.findChildViewById(rootView, id);
      if (idYawSeekbarStartTv == null) {
        break missingId;
      }

      id = R.id.id_yaw_seekbar_value_tv;
      IxtetoEditTextView idYawSeekbarValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idYawSeekbarValueTv == null) {
        break missingId;
      }

      id = R.id.id_yaw_title;
      IxtetoTextView idYawTitle = ViewBindings.findChildViewById(rootView, id);
      if (idYawTitle == null) {
        break missingId;
      }

      id = R.id.id_yaw_view;
      GimbalYawView idYawView = ViewBindings.findChildViewById(rootView, id);
      if (idYawView == null) {
        break missingId;
      }

      // The cast is reached only when all children exist. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewMissionEditActionCameraBinding((ConstraintLayout) rootView, idCameraActionContainer,
          idCameraActionSpinner, idGimbalYawSpinner, idPitchSeekbar, idPitchSeekbarEndTv,
          idPitchSeekbarStartTv, idPitchSeekbarValueTv, idPitchTitle, idPitchView, idYawLayout,
          idYawSeekbar, idYawSeekbarEndTv, idYawSeekbarStartTv, idYawSeekbarValueTv, idYawTitle,
          idYawView);
    }
    // Reached only via a break, so id names the failing lookup. getResourceName expands it into
    // the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message text is the only thing that tells this missing-view NullPointerException apart
    // from other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
