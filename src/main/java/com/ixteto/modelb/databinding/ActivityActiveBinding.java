/*
 * Maps the activity_active layout onto eight typed child views under a RelativeLayout root. The
 * inflate overloads create the tree and pass it to bind. bind checks each child by ID in order
 * and, on the first one missing, throws a NullPointerException with that resource name; only when
 * all are present does it construct the binding. Fields are final, so the references stay fixed
 * for the binding's lifetime.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ActivityActiveBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are set once from checked lookups and are non-null for any constructed
   * binding.
   */
  @NonNull
  public final Button activeNextBtn;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final WebView webview;

  /**
   * Private so that bind is the only way in; it passes only references it has already checked for
   * null.
   */
  private ActivityActiveBinding(@NonNull RelativeLayout rootView, @NonNull Button activeNextBtn,
      @NonNull ImageView backIcon, @NonNull AppCompatCheckBox checkbox,
      @NonNull LinearLayout linearOne, @NonNull LinearLayout linearThree,
      @NonNull LinearLayout linearTwo, @NonNull TextView tvAgreement, @NonNull WebView webview) {
    this.rootView = rootView;
    this.activeNextBtn = activeNextBtn;
    this.backIcon = backIcon;
    this.checkbox = checkbox;
    this.linearOne = linearOne;
    this.linearThree = linearThree;
    this.linearTwo = linearTwo;
    this.tvAgreement = tvAgreement;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params while attachToRoot stays false. Attaching, if
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The lookup order matters only when several views are missing: the first in this sequence is
    // the one reported. For example, with both linear_three and linear_two absent, the break
    // happens at linear_three, and linear_two is never searched for.
    missingId: {
      id = R.id.active_next_btn;
      Button activeNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeNextBtn == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.linear_three;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.linear_two;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // All eight lookups succeeded. A root that is not a RelativeLayout fails this cast with
      // ClassCastException.
      return new ActivityActiveBinding((RelativeLayout) rootView, activeNextBtn, backIcon, checkbox,
          linearOne, linearThree, linearTwo, tvAgreement, webview);
    }
    // Builds the readable package:type/entry name of the missing ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
