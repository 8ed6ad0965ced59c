/*
 * Gives typed fields for the close image, the title, the tip text and two action text views of the
 * dialog_full_emmc layout, which has a LinearLayout root. inflate creates the view tree detached,
 * and bind resolves the five ids in a fixed order, building the binding only when all are found.
 * It has the same ids and field types as DialogFullSdcardBinding and differs only in the layout it
 * inflates.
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

public final class DialogFullEmmcBinding implements ViewBinding {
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

  private DialogFullEmmcBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView managerAlbum, @NonNull TextView switchBtn, @NonNull TextView titleContent,
      @NonNull TextView tvTips) {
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
  public static DialogFullEmmcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullEmmcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root that bind expects;
    // attaching follows only on request.
    View root = inflater.inflate(R.layout.dialog_full_emmc, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullEmmcBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.managerAlbum;
      // The generic lookup casts here, so a view under managerAlbum that is not a TextView throws
      // ClassCastException before the null check.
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

      // Reached only after all five lookups succeed; the cast throws unless the layout root is a
      // LinearLayout.
      return new DialogFullEmmcBinding((LinearLayout) rootView, closeBtn, managerAlbum, switchBtn,
          titleContent, tvTips);
    }
    // Only the id that caused the break is named, so fixing one missing view can reveal the next
    // one in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
