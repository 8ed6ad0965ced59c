/*
 * Binds the item_file_selector layout, a RelativeLayout root with two ImageViews and a TextView,
 * to public final fields. The inflate methods produce the root view and delegate to bind. bind
 * resolves file_icon, file_path and iv_file_in in that order and throws on the first one absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ItemFileSelectorBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView fileIcon;

  public final TextView filePath;

  public final ImageView ivFileIn;

  private ItemFileSelectorBinding(RelativeLayout rootView, ImageView fileIcon, TextView filePath,
      ImageView ivFileIn) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.filePath = filePath;
    this.ivFileIn = ivFileIn;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemFileSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFileSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_file_selector, parent, false);
    // Attaching happens here instead of inside inflater.inflate, so both paths go through the same
    // bind call; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFileSelectorBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.iv_file_in;
      ImageView ivFileIn = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIn == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so no field is null; the root must be a
      // RelativeLayout or the cast throws.
      return new ItemFileSelectorBinding((RelativeLayout) rootView, fileIcon, filePath, ivFileIn);
    }
    // Resources.getResourceName turns the int id into its full package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
