/*
 * Binds the multiple-button dialog layout: a FrameLayout root with a LinearLayout content area,
 * two divider views and two text views. The inflate overloads create the view tree from the layout
 * resource and pass it to bind. bind requires all five children by id before it constructs the
 * object, and otherwise throws naming the first one it could not find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class CommonLayoutMultipleButtonDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * horizontalLine and horizontalLineBottom are plain View references, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View horizontalLineBottom;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTitle;

  private CommonLayoutMultipleButtonDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull View horizontalLine,
      @NonNull View horizontalLineBottom, @NonNull TextView tvBottom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.horizontalLine = horizontalLine;
    this.horizontalLineBottom = horizontalLineBottom;
    this.tvBottom = tvBottom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutMultipleButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutMultipleButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout parameters, because attach is always false here.
    View root = inflater.inflate(R.layout.common_layout_multiple_button_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutMultipleButtonDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so only the earliest missing child is reported; with both
      // content and tv_title absent, the message names content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.horizontal_line_bottom;
      View horizontalLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonLayoutMultipleButtonDialogBinding((FrameLayout) rootView, content,
          horizontalLine, horizontalLineBottom, tvBottom, tvTitle);
    }
    // getResourceName gives the package:type/name form, so the failure message identifies the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
