/*
 * Gives typed fields for the close image, the title, the tip text and two action text views of the
 * dialog_full_sdcard layout, which has a LinearLayout root. Either inflate overload inflates the
 * layout detached and passes its root to bind. bind checks the five ids in order and throws,
 * naming the first one absent. Its ids, field types and failure behaviour match
 * DialogFullEmmcBinding; only the inflated layout differs.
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

public final class DialogFullSdcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView managerAlbum;

  @NonNull
  public final TextView switchBtn;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView tvTips;

  private DialogFullSdcardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView managerAlbum, @NonNull TextView switchBtn,
      @NonNull TextView titleContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.managerAlbum = managerAlbum;
    this.switchBtn = switchBtn;
    this.titleContent = titleContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullSdcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullSdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root rather than parent; parent only
    // provides layout params here.
    View root = inflater.inflate(R.layout.dialog_full_sdcard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullSdcardBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.close_btn;
      // The generic lookup casts at this assignment, so a view under close_btn that is not an
      // ImageView throws ClassCastException rather than being treated as missing.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.managerAlbum;
      TextView managerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (managerAlbum == null) {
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

      // Reached only when all five views were found; the cast needs the layout root to be a
      // LinearLayout.
      return new DialogFullSdcardBinding((LinearLayout) rootView, closeBtn, managerAlbum,
          switchBtn, titleContent, tvTips);
    }
    // Reports only the id that triggered the break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
