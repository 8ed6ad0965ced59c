/*
 * Binds the eight views of the fragment_grid_service_mqtt_layout resource to final fields under a
 * nested scroll view root: three custom text views, a button, three edit texts and an image view.
 * Inflate reads the layout, optionally attaches it to a parent, and hands the root to bind. Bind
 * resolves each id in a fixed order and either builds the instance or throws, naming the first id
 * it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentGridServiceMqttLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final IxtetoTextView atvBottomHint;

  @NonNull
  public final IxtetoTextView atvMqttState;

  @NonNull
  public final IxtetoTextView atvPhoneHint;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etMqttAddress;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final ImageView ivLteEdit;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private FragmentGridServiceMqttLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull IxtetoTextView atvBottomHint, @NonNull IxtetoTextView atvMqttState,
      @NonNull IxtetoTextView atvPhoneHint, @NonNull Button btnSave, @NonNull EditText etAccount,
      @NonNull EditText etMqttAddress, @NonNull EditText etPsw, @NonNull ImageView ivLteEdit) {
    this.rootView = rootView;
    this.atvBottomHint = atvBottomHint;
    this.atvMqttState = atvMqttState;
    this.atvPhoneHint = atvPhoneHint;
    this.btnSave = btnSave;
    this.etAccount = etAccount;
    this.etMqttAddress = etMqttAddress;
    this.etPsw = etPsw;
    this.ivLteEdit = ivLteEdit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridServiceMqttLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. No parent is given, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridServiceMqttLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root's layout attributes are honoured,
    // then attaches afterwards only on request. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_grid_service_mqtt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridServiceMqttLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run in field order, so the reported id is the earliest missing one. For example, if
    // both et_account and et_psw are absent, the message names et_account and et_psw is never
    // looked up.
    missingId: {
      id = R.id.atv_bottom_hint;
      IxtetoTextView atvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (atvBottomHint == null) {
        break missingId;
      }

      id = R.id.atv_mqtt_state;
      IxtetoTextView atvMqttState = ViewBindings.findChildViewById(rootView, id);
      if (atvMqttState == null) {
        break missingId;
      }

      id = R.id.atv_phone_hint;
      IxtetoTextView atvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (atvPhoneHint == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_mqtt_address;
      EditText etMqttAddress = ViewBindings.findChildViewById(rootView, id);
      if (etMqttAddress == null) {
        break missingId;
      }

      id = R.id.et_psw;
      EditText etPsw = ViewBindings.findChildViewById(rootView, id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.iv_lte_edit;
      ImageView ivLteEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivLteEdit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView. It is reached only after all eight
      // lookups succeed.
      return new FragmentGridServiceMqttLayoutBinding((NestedScrollView) rootView, atvBottomHint,
          atvMqttState, atvPhoneHint, btnSave, etAccount, etMqttAddress, etPsw, ivLteEdit);
    }
    // getResourceName turns the int id into its resource name, so the exception text is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
