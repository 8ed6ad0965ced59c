/*
 * Binds the common_spinner_item_view layout, a LinearLayout root holding an arrow ImageView and a
 * ScrollTextView. bind looks up the arrow icon first and the text second. It returns the holder
 * only when both exist, and otherwise throws a NullPointerException naming the first missing ID.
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

public final class CommonSpinnerItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commonSpinnerItemArrowIcon;

  /**
   * Needs the custom ScrollTextView class; a plain TextView with this ID makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final ScrollTextView commonSpinnerItemTv;

  private CommonSpinnerItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commonSpinnerItemArrowIcon, @NonNull ScrollTextView commonSpinnerItemTv) {
    this.rootView = rootView;
    this.commonSpinnerItemArrowIcon = commonSpinnerItemArrowIcon;
    this.commonSpinnerItemTv = commonSpinnerItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSpinnerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSpinnerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout parameters
    // from it, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.common_spinner_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSpinnerItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the arrow icon is missing, the text view is never searched and the error names
    // common_spinner_item_arrow_icon.
    missingId: {
      id = R.id.common_spinner_item_arrow_icon;
      ImageView commonSpinnerItemArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonSpinnerItemArrowIcon == null) {
        break missingId;
      }

      id = R.id.common_spinner_item_tv;
      ScrollTextView commonSpinnerItemTv = ViewBindings.findChildViewById(rootView, id);
      if (commonSpinnerItemTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a LinearLayout.
      return new CommonSpinnerItemViewBinding((LinearLayout) rootView, commonSpinnerItemArrowIcon,
          commonSpinnerItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
