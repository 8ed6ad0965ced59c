/*
 * Wraps the view tree inflated from the activity_flight_record_sync_login layout and gives typed
 * references to fourteen of its child views, so callers avoid repeated id lookups and casts. Both
 * inflate overloads end in bind. bind finds every child by id and fails with a
 * NullPointerException naming the first id it cannot find; only when all are found does it call
 * the private constructor. All references are final and set once, so a binding stays tied to the
 * tree it was built from, and inflating again yields a new binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityFlightRecordSyncLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout customizeService;

  @NonNull
  public final EditText etInputAcc;

  @NonNull
  public final EditText etInputPsw;

  @NonNull
  public final TextView flightRecordBack;

  @NonNull
  public final TextView flightRecordSync;

  @NonNull
  public final ImageView ivAccClear;

  @NonNull
  public final ImageView ivPswClear;

  @NonNull
  public final TextView navigationTitle;

  @NonNull
  public final LinearLayout rlInputPsw;

  @NonNull
  public final TextView serviceAddress;

  @NonNull
  public final TextView tvLogin;

  /**
   * Private, so a binding can only be built through bind, which has already checked that every
   * argument was found in the tree.
   */
  private ActivityFlightRecordSyncLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull ImageView arrow, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout customizeService, @NonNull EditText etInputAcc,
      @NonNull EditText etInputPsw, @NonNull TextView flightRecordBack,
      @NonNull TextView flightRecordSync, @NonNull ImageView ivAccClear,
      @NonNull ImageView ivPswClear, @NonNull TextView navigationTitle,
      @NonNull LinearLayout rlInputPsw, @NonNull TextView serviceAddress,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.address = address;
    this.arrow = arrow;
    this.checkbox = checkbox;
    this.customizeService = customizeService;
    this.etInputAcc = etInputAcc;
    this.etInputPsw = etInputPsw;
    this.flightRecordBack = flightRecordBack;
    this.flightRecordSync = flightRecordSync;
    this.ivAccClear = ivAccClear;
    this.ivPswClear = ivPswClear;
    this.navigationTitle = navigationTitle;
    this.rlInputPsw = rlInputPsw;
    this.serviceAddress = serviceAddress;
    this.tvLogin = tvLogin;
  }

  /**
   * Returns the same root that bind received, the view a caller passes to setContentView or adds
   * to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for an activity: no parent is given, so the root's layout parameters are not generated
   * for any container and nothing is attached.
   */
  @NonNull
  public static ActivityFlightRecordSyncLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root's layout parameters be generated for that parent
   * even when it is not attached. Attaching is done separately with addView, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ActivityFlightRecordSyncLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, and that root is what bind needs to cast.
    View root = inflater.inflate(R.layout.activity_flight_record_sync_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent view rather than returning a partial binding. rootView must be the
   * LinearLayout at the top of this layout, because it is cast before construction.
   */
  @NonNull
  public static ActivityFlightRecordSyncLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, with id still holding the failed lookup.
    missingId: {
      // Lookups follow field order, so if both address and tv_login were missing, only address
      // would be reported.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.customize_service;
      ConstraintLayout customizeService = ViewBindings.findChildViewById(rootView, id);
      if (customizeService == null) {
        break missingId;
      }

      id = R.id.et_input_acc;
      EditText etInputAcc = ViewBindings.findChildViewById(rootView, id);
      if (etInputAcc == null) {
        break missingId;
      }

      id = R.id.et_input_psw;
      EditText etInputPsw = ViewBindings.findChildViewById(rootView, id);
      if (etInputPsw == null) {
        break missingId;
      }

      id = R.id.flight_record_back;
      TextView flightRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordBack == null) {
        break missingId;
      }

      id = R.id.flight_record_sync;
      TextView flightRecordSync = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordSync == null) {
        break missingId;
      }

      id = R.id.iv_acc_clear;
      ImageView ivAccClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAccClear == null) {
        break missingId;
      }

      id = R.id.iv_psw_clear;
      ImageView ivPswClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPswClear == null) {
        break missingId;
      }

      id = R.id.navigation_title;
      TextView navigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationTitle == null) {
        break missingId;
      }

      id = R.id.rl_input_psw;
      LinearLayout rlInputPsw = ViewBindings.findChildViewById(rootView, id);
      if (rlInputPsw == null) {
        break missingId;
      }

      id = R.id.service_address;
      TextView serviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (serviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityFlightRecordSyncLoginBinding((LinearLayout) rootView, address, arrow,
          checkbox, customizeService, etInputAcc, etInputPsw, flightRecordBack, flightRecordSync,
          ivAccClear, ivPswClear, navigationTitle, rlInputPsw, serviceAddress, tvLogin);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; for example, a missing tv_login yields a name ending in id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
