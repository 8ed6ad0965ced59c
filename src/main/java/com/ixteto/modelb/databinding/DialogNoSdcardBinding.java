/*
 * Gives typed access to the four required children of R.layout.dialog_no_sdcard: closeBtn,
 * switchBtn, titleContent and tvTips, under a LinearLayout root. Both inflate overloads lead into
 * bind. bind checks each id in turn and either returns a complete binding or throws
 * NullPointerException naming the missing id, so callers never see a null field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DialogNoSdcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView switchBtn;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView tvTips;

  private DialogNoSdcardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView switchBtn, @NonNull TextView titleContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.switchBtn = switchBtn;
    this.titleContent = titleContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received; the same object is returned on every call.
    return rootView;
  }

  @NonNull
  public static DialogNoSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_sdcard, parent, false);
    // With attachToParent true, parent must not be null because addView is called on it; with
    // false, parent may be null and only affects the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoSdcardBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first required view that is missing.
    int id;
    // On a break, id still holds the failing lookup, for example R.id.title_content when close_btn
    // and switchBtn were found but title_content was not.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      TextView switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogNoSdcardBinding((LinearLayout) rootView, closeBtn, switchBtn, titleContent,
          tvTips);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable; the exception type is NullPointerException even though the cause is an incomplete
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
