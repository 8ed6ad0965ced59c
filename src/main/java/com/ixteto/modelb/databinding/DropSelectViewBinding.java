/*
 * Holds typed references to the views of the drop_select_view layout: a LinearLayout root
 * containing a RecyclerView, two ImageViews and a nested LinearLayout. Both inflate overloads end
 * in bind, and callers may also pass an already inflated root to bind directly. bind resolves all
 * four children by id and builds the instance, or throws if any of them is absent. The references
 * are final, so one binding stays tied to the single view tree it was built from.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class DropSelectViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * LinearLayout and not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dropSelectRecycler;

  @NonNull
  public final ImageView dropSelectTitleIcon;

  @NonNull
  public final ImageView dropSelectTitleImg;

  @NonNull
  public final LinearLayout titleLayout;

  private DropSelectViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dropSelectRecycler, @NonNull ImageView dropSelectTitleIcon,
      @NonNull ImageView dropSelectTitleImg, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.dropSelectRecycler = dropSelectRecycler;
    this.dropSelectTitleIcon = dropSelectTitleIcon;
    this.dropSelectTitleImg = dropSelectTitleImg;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from parent
    // without adding it; the explicit addView below attaches it only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.drop_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropSelectViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.drop_select_recycler;
      RecyclerView dropSelectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dropSelectRecycler == null) {
        break missingId;
      }

      id = R.id.drop_select_title_icon;
      ImageView dropSelectTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropSelectTitleIcon == null) {
        break missingId;
      }

      id = R.id.drop_select_title_img;
      ImageView dropSelectTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (dropSelectTitleImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DropSelectViewBinding((LinearLayout) rootView, dropSelectRecycler,
          dropSelectTitleIcon, dropSelectTitleImg, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
