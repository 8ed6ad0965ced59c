/*
 * Gives typed fields for the address input, the cancel and confirm text and two plain line views
 * of the dialog_customize_service layout, which has a FrameLayout root. Both inflate overloads end
 * in bind. bind finds the five ids in order and builds the binding through the private constructor
 * once all of them exist. Otherwise it throws, naming the first missing id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DialogCustomizeServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * line1 and line2 are plain Views, so their lookups only need the id to exist, not any
   * particular widget class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  private DialogCustomizeServiceBinding(@NonNull FrameLayout rootView, @NonNull EditText address,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull View line1,
      @NonNull View line2) {
    this.rootView = rootView;
    this.address = address;
    this.cancel = cancel;
    this.confirm = confirm;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so nothing is added to a container and no container
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; parent is passed only so it can supply
    // layout params.
    View root = inflater.inflate(R.layout.dialog_customize_service, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.address;
      // The generic result is cast to EditText at this assignment, so another widget class under
      // the address id throws ClassCastException rather than being reported as missing.
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the cast requires the layout's root to be a
      // FrameLayout.
      return new DialogCustomizeServiceBinding((FrameLayout) rootView, address, cancel, confirm,
          line1, line2);
    }
    // When several ids are missing only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
