/*
 * Binds a settings row that has a content text, an image, a label and a title. inflate builds the
 * row from its layout and passes the root to bind. bind resolves the four children in declaration
 * order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException whose message names the first absent id.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemSettingCommonArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content is a plain platform TextView, unlike label and tvItemArrowTitle, which use the app's
   * IxtetoTextView. The lookup in bind is cast to match each field's type.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final IxtetoTextView label;

  @NonNull
  public final IxtetoTextView tvItemArrowTitle;

  private ItemSettingCommonArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView image, @NonNull IxtetoTextView label,
      @NonNull IxtetoTextView tvItemArrowTitle) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.label = label;
    this.tvItemArrowTitle = tvItemArrowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingCommonArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that never attaches. The row is inflated without a parent, so it gets no
    // container layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingCommonArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_common_arrow, parent, false);
    // The row is added here rather than by inflate, because inflating with attachment on would
    // return the parent instead of the row root, and bind needs the row root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingCommonArrowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run content, image, label, title, and each one overwrites id before searching.
    // Whichever check fails first decides the reported name; for example, a missing label leaves
    // id as R.id.label even if the title is also absent.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      IxtetoTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_item_arrow_title;
      IxtetoTextView tvItemArrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrowTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; another root
      // type fails here with a ClassCastException.
      return new ItemSettingCommonArrowBinding((ConstraintLayout) rootView, content, image, label,
          tvItemArrowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
