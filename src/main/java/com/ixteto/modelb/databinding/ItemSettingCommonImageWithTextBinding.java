/*
 * Binds a settings row made of one image and one text view. inflate creates the row from its
 * layout and passes the root to bind. bind finds both children by id and returns a binding, or
 * throws naming the first id that is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemSettingCommonImageWithTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItem;

  /**
   * Despite its iv prefix, this field is a TextView; the cast in bind follows the declared type,
   * so a view of another class under this id throws a ClassCastException.
   */
  @NonNull
  public final TextView ivText;

  private ItemSettingCommonImageWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItem, @NonNull TextView ivText) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.ivText = ivText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonImageWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonImageWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_common_image_with_text, parent, false);
    // parent must be non-null when attachToParent is true, because the row is added to it directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonImageWithTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The image is checked first; if it is missing, the text lookup never runs and only iv_item is
    // reported.
    missingId: {
      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_text;
      TextView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      return new ItemSettingCommonImageWithTextBinding((RelativeLayout) rootView, ivItem, ivText);
    }
    // Reached only after a break; the numeric id is expanded into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
