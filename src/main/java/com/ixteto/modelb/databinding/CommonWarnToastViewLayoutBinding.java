/*
 * Binds the common_warn_toast_view_layout layout, a RelativeLayout root holding an ImageView and a
 * TextView. inflate builds the tree and hands it to bind, which finds notify_iv and then
 * notify_tv. bind returns the holder, or throws a NullPointerException naming the first missing
 * ID.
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

public final class CommonWarnToastViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notifyIv;

  /**
   * Any TextView subclass with this ID assigns, while a different view class throws
   * ClassCastException during bind.
   */
  @NonNull
  public final TextView notifyTv;

  private CommonWarnToastViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notifyIv, @NonNull TextView notifyTv) {
    this.rootView = rootView;
    this.notifyIv = notifyIv;
    this.notifyTv = notifyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWarnToastViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWarnToastViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true, the root is added afterwards, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.common_warn_toast_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWarnToastViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.notify_iv;
      ImageView notifyIv = ViewBindings.findChildViewById(rootView, id);
      if (notifyIv == null) {
        break missingId;
      }

      id = R.id.notify_tv;
      TextView notifyTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a RelativeLayout.
      return new CommonWarnToastViewLayoutBinding((RelativeLayout) rootView, notifyIv, notifyTv);
    }
    // Runs only after a break, with id naming the lookup that returned null, resolved to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
