/*
 * Binds the item_personal_center_recycler_edit_info layout, a LinearLayout root holding one
 * NoMenuEditText. The inflate overloads inflate the layout and pass the root to bind, which also
 * accepts an existing root. bind throws if the text field is absent, and otherwise returns the
 * binding.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;

public final class ItemPersonalCenterRecyclerEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoMenuEditText etContent;

  /**
   * Private, so the only path to an instance is bind with a non-null etContent.
   */
  private ItemPersonalCenterRecyclerEditInfoBinding(@NonNull LinearLayout rootView,
      @NonNull NoMenuEditText etContent) {
    this.rootView = rootView;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterRecyclerEditInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerEditInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_personal_center_recycler_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterRecyclerEditInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.et_content;
      // The view under this ID must be a NoMenuEditText, or the assignment throws
      // ClassCastException.
      NoMenuEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast even when etContent is present.
      return new ItemPersonalCenterRecyclerEditInfoBinding((LinearLayout) rootView, etContent);
    }
    // etContent is the only lookup, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
