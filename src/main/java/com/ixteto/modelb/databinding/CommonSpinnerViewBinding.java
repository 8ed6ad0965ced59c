/*
 * Binds the common_spinner_view layout, whose LinearLayout root holds an arrow ImageView and a
 * ScrollTextView title. bind finds the two children by ID and exposes the root twice: as getRoot()
 * and as spinnerViewLayout, which is the root itself. A missing child produces a
 * NullPointerException naming its ID.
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
import com.ixteto.modelb.widget.ScrollTextView;

public final class CommonSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ScrollTextView commonSpinnerTitle;

  /**
   * Same object as rootView; both references point to the one LinearLayout.
   */
  @NonNull
  public final LinearLayout spinnerViewLayout;

  private CommonSpinnerViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ScrollTextView commonSpinnerTitle, @NonNull LinearLayout spinnerViewLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.commonSpinnerTitle = commonSpinnerTitle;
    this.spinnerViewLayout = spinnerViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSpinnerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.common_spinner_title;
      ScrollTextView commonSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonSpinnerTitle == null) {
        break missingId;
      }

      // No lookup is done for this field because the root is the view it stands for, and
      // findChildViewById skips the root and searches only below it.
      LinearLayout spinnerViewLayout = (LinearLayout) rootView;

      // Both casts are on the same rootView, so a root of another class already fails at the cast
      // on the line above.
      return new CommonSpinnerViewBinding((LinearLayout) rootView, arrowIcon, commonSpinnerTitle,
          spinnerViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
