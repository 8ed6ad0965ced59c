/*
 * Wraps the fragment_grid_service_ntrip_layout resource, a nested scroll view holding eleven named
 * views: a linear layout, three custom text views, a button, five edit texts and an image view.
 * Either inflate path funnels into bind, which can also be used directly on a root inflated
 * elsewhere. Bind resolves the ids one after another and returns a fully populated instance or
 * throws. Every field is final and non-null once construction finishes, so callers need no null
 * checks on them.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentGridServiceNtripLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only ViewGroup among the bound children. Bind needs it present just like the widgets.
   */
  @NonNull
  public final LinearLayout accountSaveLayout;

  @NonNull
  public final IxtetoTextView atvNrtipState;

  @NonNull
  public final IxtetoTextView atvPhoneHint;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etPoint;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final ImageView ivLteEdit;

  @NonNull
  public final IxtetoTextView tvBottomHint;

  /**
   * Only bind calls this, after it has checked every argument against null, so the parameter order
   * here must match the call in bind.
   */
  private FragmentGridServiceNtripLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout accountSaveLayout, @NonNull IxtetoTextView atvNrtipState,
      @NonNull IxtetoTextView atvPhoneHint, @NonNull Button btnSave, @NonNull EditText etAccount,
      @NonNull EditText etIp, @NonNull EditText etPoint, @NonNull EditText etPort,
      @NonNull EditText etPsw, @NonNull ImageView ivLteEdit, @NonNull IxtetoTextView tvBottomHint) {
    this.rootView = rootView;
    this.accountSaveLayout = accountSaveLayout;
    this.atvNrtipState = atvNrtipState;
    this.atvPhoneHint = atvPhoneHint;
    this.btnSave = btnSave;
    this.etAccount = etAccount;
    this.etIp = etIp;
    this.etPoint = etPoint;
    this.etPort = etPort;
    this.etPsw = etPsw;
    this.ivLteEdit = ivLteEdit;
    this.tvBottomHint = tvBottomHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridServiceNtripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridServiceNtripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout's own
    // root rather than the parent. The parent receives it through addView only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_grid_service_ntrip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridServiceNtripLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Eleven lookups run in a fixed order and stop at the first null. For example, with et_port
    // missing, the error names et_port, and the ids after it (et_psw, iv_lte_edit and
    // tv_bottom_hint) are never searched.
    missingId: {
      id = R.id.account_save_layout;
      LinearLayout accountSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSaveLayout == null) {
        break missingId;
      }

      id = R.id.atv_nrtip_state;
      IxtetoTextView atvNrtipState = ViewBindings.findChildViewById(rootView, id);
      if (atvNrtipState == null) {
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

      id = R.id.et_ip;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_point;
      EditText etPoint = ViewBindings.findChildViewById(rootView, id);
      if (etPoint == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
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

      id = R.id.tv_bottom_hint;
      IxtetoTextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a NestedScrollView, but it
      // runs only once all eleven children were found.
      return new FragmentGridServiceNtripLayoutBinding((NestedScrollView) rootView,
          accountSaveLayout, atvNrtipState, atvPhoneHint, btnSave, etAccount, etIp, etPoint, etPort,
          etPsw, ivLteEdit, tvBottomHint);
    }
    // Turns the numeric id kept by the labelled block into a resource name for the message. The
    // exception type is NullPointerException, so a caller handling a missing view must catch that
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
