/*
 * Gives typed access to the LinearLayout root of drop_select_item_view and the two ImageViews
 * inside it. The inflate overloads inflate the layout and always pass its root to bind, which can
 * also take a root inflated elsewhere. bind looks up drop_select_item_icon and then
 * drop_select_item_text. It returns a binding when both exist, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class DropSelectItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropSelectItemIcon;

  /**
   * Declared as an ImageView, so bind succeeds only if the view with the drop_select_item_text id
   * is an ImageView or a subclass of one.
   */
  @NonNull
  public final ImageView dropSelectItemText;

  private DropSelectItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dropSelectItemIcon, @NonNull ImageView dropSelectItemText) {
    this.rootView = rootView;
    this.dropSelectItemIcon = dropSelectItemIcon;
    this.dropSelectItemText = dropSelectItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropSelectItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container LayoutParams and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropSelectItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the inflated root itself; with
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.drop_select_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropSelectItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.drop_select_item_icon;
      ImageView dropSelectItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropSelectItemIcon == null) {
        break missingId;
      }

      id = R.id.drop_select_item_text;
      // A view of any class other than ImageView or its subclasses makes this assignment throw
      // ClassCastException.
      ImageView dropSelectItemText = ViewBindings.findChildViewById(rootView, id);
      if (dropSelectItemText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new DropSelectItemViewBinding((LinearLayout) rootView, dropSelectItemIcon,
          dropSelectItemText);
    }
    // If drop_select_item_icon is missing, the block is left before drop_select_item_text is
    // looked up, so the message names only the icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
