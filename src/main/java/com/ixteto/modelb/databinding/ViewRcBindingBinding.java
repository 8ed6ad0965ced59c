/*
 * Turns the view_rc_binding layout, a RelativeLayout root with seventeen required children, into
 * public final fields. The children are TextViews with btn and tv prefixes, two EditTexts, a
 * GridView, an ImageView, and LinearLayout and RelativeLayout containers. Callers inflate through
 * either overload, which forwards the new root to bind, or pass an existing root to bind. bind
 * checks all seventeen IDs before the constructor runs, so each field of a returned instance is
 * set.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

/**
 * 遥控器配对视图
 */
public final class ViewRcBindingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields store references to the inflated views, not copies. Text set or listeners added through
   * them act on the views on screen, and holding the binding keeps the whole view tree reachable.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnChangePairing;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final EditText etPairingCode;

  @NonNull
  public final EditText etStudentName;

  @NonNull
  public final GridView gvMatchingCode;

  @NonNull
  public final ImageView ivPairingBg;

  @NonNull
  public final LinearLayout llStudentMode;

  @NonNull
  public final LinearLayout llTeachingSuccess;

  @NonNull
  public final LinearLayout llTimeout;

  @NonNull
  public final RelativeLayout rlMode;

  @NonNull
  public final RelativeLayout rlSpinner;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvModeName2;

  @NonNull
  public final TextView tvPairingDescription;

  @NonNull
  public final TextView tvPairingWaitDescription;

  @NonNull
  public final TextView tvTimeout;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has
   * succeeded.
   */
  private ViewRcBindingBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnChangePairing, @NonNull TextView btnStart,
      @NonNull EditText etPairingCode, @NonNull EditText etStudentName,
      @NonNull GridView gvMatchingCode, @NonNull ImageView ivPairingBg,
      @NonNull LinearLayout llStudentMode, @NonNull LinearLayout llTeachingSuccess,
      @NonNull LinearLayout llTimeout, @NonNull RelativeLayout rlMode,
      @NonNull RelativeLayout rlSpinner, @NonNull TextView tvModeName,
      @NonNull TextView tvModeName2, @NonNull TextView tvPairingDescription,
      @NonNull TextView tvPairingWaitDescription, @NonNull TextView tvTimeout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangePairing = btnChangePairing;
    this.btnStart = btnStart;
    this.etPairingCode = etPairingCode;
    this.etStudentName = etStudentName;
    this.gvMatchingCode = gvMatchingCode;
    this.ivPairingBg = ivPairingBg;
    this.llStudentMode = llStudentMode;
    this.llTeachingSuccess = llTeachingSuccess;
    this.llTimeout = llTimeout;
    this.rlMode = rlMode;
    this.rlSpinner = rlSpinner;
    this.tvModeName = tvModeName;
    this.tvModeName2 = tvModeName2;
    this.tvPairingDescription = tvPairingDescription;
    this.tvPairingWaitDescription = tvPairingWaitDescription;
    this.tvTimeout = tvTimeout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRcBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. The root's layout_
    // attributes are therefore lost, and whatever container it is later added to supplies default
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRcBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attachToRoot stays false. This way inflate
    // returns the layout root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.view_rc_binding, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRcBindingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // return.
    missingId: {
      // Lookups run in field order. Example: if et_pairing_code is missing, the three btn views
      // are found, then id becomes R.id.et_pairing_code and the block breaks, so gv_matching_code
      // and later IDs are never searched.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_pairing;
      TextView btnChangePairing = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePairing == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.et_pairing_code;
      EditText etPairingCode = ViewBindings.findChildViewById(rootView, id);
      if (etPairingCode == null) {
        break missingId;
      }

      id = R.id.et_student_name;
      EditText etStudentName = ViewBindings.findChildViewById(rootView, id);
      if (etStudentName == null) {
        break missingId;
      }

      id = R.id.gv_matching_code;
      GridView gvMatchingCode = ViewBindings.findChildViewById(rootView, id);
      if (gvMatchingCode == null) {
        break missingId;
      }

      id = R.id.iv_pairing_bg;
      ImageView ivPairingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPairingBg == null) {
        break missingId;
      }

      id = R.id.ll_student_mode;
      LinearLayout llStudentMode = ViewBindings.findChildViewById(rootView, id);
      if (llStudentMode == null) {
        break missingId;
      }

      id = R.id.ll_teaching_success;
      LinearLayout llTeachingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llTeachingSuccess == null) {
        break missingId;
      }

      id = R.id.ll_timeout;
      LinearLayout llTimeout = ViewBindings.findChildViewById(rootView, id);
      if (llTimeout == null) {
        break missingId;
      }

      id = R.id.rl_mode;
      RelativeLayout rlMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMode == null) {
        break missingId;
      }

      id = R.id.rl_spinner;
      RelativeLayout rlSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rlSpinner == null) {
        break missingId;
      }

      id = R.id.tv_mode_name;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      // tv_mode_name2 is a separate ID from tv_mode_name, and both are required. Removing either
      // from the layout makes bind throw.
      id = R.id.tv_mode_name2;
      TextView tvModeName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName2 == null) {
        break missingId;
      }

      id = R.id.tv_pairing_description;
      TextView tvPairingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPairingDescription == null) {
        break missingId;
      }

      id = R.id.tv_pairing_wait_description;
      TextView tvPairingWaitDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPairingWaitDescription == null) {
        break missingId;
      }

      id = R.id.tv_timeout;
      TextView tvTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeout == null) {
        break missingId;
      }

      // bind requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new ViewRcBindingBinding((RelativeLayout) rootView, btnCancel, btnChangePairing,
          btnStart, etPairingCode, etStudentName, gvMatchingCode, ivPairingBg, llStudentMode,
          llTeachingSuccess, llTimeout, rlMode, rlSpinner, tvModeName, tvModeName2,
          tvPairingDescription, tvPairingWaitDescription, tvTimeout);
    }
    // id still holds the first ID not found, and getResourceName turns it into a readable
    // "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a resource exception, so callers
    // catching failures from bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
