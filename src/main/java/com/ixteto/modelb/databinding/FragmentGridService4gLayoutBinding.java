/*
 * Binds the fragment_grid_service_4g_layout layout: a LinearLayout root with four IxtetoTextViews,
 * a CommonSwitcherCell, an ImageView, a nested LinearLayout and a plain View. The inflate
 * overloads build the view tree and pass it to bind, which resolves the eight ids in a fixed order
 * and returns a binding only when all are found. Any miss stops the lookups at once and turns into
 * a NullPointerException naming that id, so no binding ever holds a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSwitcherCell;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentGridService4gLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IxtetoTextView atv4gPhone;

  @NonNull
  public final IxtetoTextView atv4gState;

  @NonNull
  public final IxtetoTextView atvIccid;

  @NonNull
  public final IxtetoTextView atvPhoneHint;

  @NonNull
  public final CommonSwitcherCell g4NetworkSwitch;

  @NonNull
  public final ImageView iv4gState;

  @NonNull
  public final LinearLayout llOfIccid;

  /**
   * Declared as plain View, so whatever widget class carries this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Parameters follow bind's lookup order; the four IxtetoTextView arguments share a type, so
   * swapping two would compile yet bind the wrong views.
   */
  private FragmentGridService4gLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IxtetoTextView atv4gPhone, @NonNull IxtetoTextView atv4gState,
      @NonNull IxtetoTextView atvIccid, @NonNull IxtetoTextView atvPhoneHint,
      @NonNull CommonSwitcherCell g4NetworkSwitch, @NonNull ImageView iv4gState,
      @NonNull LinearLayout llOfIccid, @NonNull View view) {
    this.rootView = rootView;
    this.atv4gPhone = atv4gPhone;
    this.atv4gState = atv4gState;
    this.atvIccid = atvIccid;
    this.atvPhoneHint = atvPhoneHint;
    this.g4NetworkSwitch = g4NetworkSwitch;
    this.iv4gState = iv4gState;
    this.llOfIccid = llOfIccid;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridService4gLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridService4gLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params; the view is added below when
    // asked, and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_grid_service_4g_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridService4gLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order; with atv_iccid and view both absent, the block breaks at
      // atv_iccid and only that id reaches the message.
      id = R.id.atv_4g_phone;
      IxtetoTextView atv4gPhone = ViewBindings.findChildViewById(rootView, id);
      if (atv4gPhone == null) {
        break missingId;
      }

      id = R.id.atv_4g_state;
      IxtetoTextView atv4gState = ViewBindings.findChildViewById(rootView, id);
      if (atv4gState == null) {
        break missingId;
      }

      id = R.id.atv_iccid;
      IxtetoTextView atvIccid = ViewBindings.findChildViewById(rootView, id);
      if (atvIccid == null) {
        break missingId;
      }

      id = R.id.atv_phone_hint;
      IxtetoTextView atvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (atvPhoneHint == null) {
        break missingId;
      }

      id = R.id.g4_network_switch;
      CommonSwitcherCell g4NetworkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (g4NetworkSwitch == null) {
        break missingId;
      }

      id = R.id.iv_4g_state;
      ImageView iv4gState = ViewBindings.findChildViewById(rootView, id);
      if (iv4gState == null) {
        break missingId;
      }

      id = R.id.ll_of_iccid;
      LinearLayout llOfIccid = ViewBindings.findChildViewById(rootView, id);
      if (llOfIccid == null) {
        break missingId;
      }

      id = R.id.view;
      // The View type accepts any class here, so this check fails only when the id is absent,
      // never because of the view's type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class throws ClassCastException here.
      return new FragmentGridService4gLayoutBinding((LinearLayout) rootView, atv4gPhone, atv4gState,
          atvIccid, atvPhoneHint, g4NetworkSwitch, iv4gState, llOfIccid, view);
    }
    // getResourceName converts the int id into package:type/entry text so that the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
