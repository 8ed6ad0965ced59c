/*
 * Turns the inflated single-button dialog layout into typed view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up the confirm, message and
 * title text views by id, and it either returns a binding or throws, naming the first view it
 * could not find.
 */
package com.ixteto.modelblib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelblib.R;

/**
 * Holds typed references to the views of the single-button dialog. Every field is non-null because
 * bind refuses to build an instance while any of them is absent.
 */
public final class CommonLayoutSingleButtonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private CommonLayoutSingleButtonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutSingleButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutSingleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off makes the call return the layout's own root, not the parent, so
    // bind gets the LinearLayout it casts; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.common_layout_single_button_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutSingleButtonDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the last id tried, so a break leaves it naming the first missing view. For
    // example, if tv_msg is absent, id is R.id.tv_msg and tv_title is never looked up.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CommonLayoutSingleButtonDialogBinding((LinearLayout) rootView,
          tvConfirm, tvMsg, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message tells which layout id
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
