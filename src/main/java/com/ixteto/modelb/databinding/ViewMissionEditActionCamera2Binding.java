/*
 * Binds the view_mission_edit_action_camera_2 layout, whose root is a ConstraintLayout, to sixteen
 * typed child references. inflate creates the view tree and always ends in bind. bind resolves the
 * children one id at a time and builds the binding only when none is missing. A missing one
 * instead ends in an exception that names its id. The fields are final and assigned once in the
 * private constructor, so each binding mirrors one inflated tree for its whole life.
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

public final class ViewMissionEditActionCamera2Binding implements ViewBinding {
  /**
   * This is the layout root. bind casts it to ConstraintLayout, so the layout's root element must stay
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is filled only from a successful lookup in bind, so none is ever null
   * once a binding exists.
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
   * A ConstraintLayout found as a child, separate from the root rather than the same view. bind
   * looks it up by id, like any other child.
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
   * Private, and called only from bind after all sixteen lookups have returned a view. Arguments
   * arrive in the same order as the lookups.
   */
  private ViewMissionEditActionCamera2Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewMissionEditActionCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no parent layout params, for callers that place the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditActionCamera2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false keeps the return value as
    // this layout's root instead of the parent, while a given parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.view_mission_edit_action_camera_2, parent, false);
    if (attachToParent) {
      // The attach is done by hand here. It throws NullPointerException if attachToParent is true
      // but parent is null.
      parent.addView(root);
    }
    // The view is already attached when bind runs. A failed lookup therefore leaves the root
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditActionCamera2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported.
    int id;
    // Only the first missing id is ever reported, because each break skips every later lookup. For
    // example, if id_yaw_seekbar is absent, ten lookups succeed first and the last five are never
    // tried.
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

      // All sixteen children are known to exist here. The root's own type is checked only by this
      // cast, never by the child lookups above it.
      return new ViewMissionEditActionCamera2Binding((ConstraintLayout) rootView, idCameraActionContainer,
          idCameraActionSpinner, idGimbalYawSpinner, idPitchSeekbar, idPitchSeekbarEndTv,
          idPitchSeekbarStartTv, idPitchSeekbarValueTv, idPitchTitle, idPitchView, idYawLayout,
          idYawSeekbar, idYawSeekbarEndTv, idYawSeekbarStartTv, idYawSeekbarValueTv, idYawTitle,
          idYawView);
    }
    // Runs only after a break, with id still set to the lookup that failed. getResourceName turns
    // the number into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException; callers can only identify the missing
    // view from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
