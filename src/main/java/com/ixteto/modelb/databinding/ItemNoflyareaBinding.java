/*
 * Binds the item_noflyarea layout, a ConstraintLayout root holding three IxtetoTextView entries
 * and one CircleImageView. Both inflate overloads inflate the layout and pass the root to bind,
 * which also accepts a root that is already inflated. bind checks each of the four views in turn
 * and builds the binding only when all of them exist.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;

public final class ItemNoflyareaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IxtetoTextView idItemHeightTv;

  @NonNull
  public final IxtetoTextView idItemTitleTv;

  @NonNull
  public final IxtetoTextView idItemTypeTv;

  /**
   * This is the only field typed as CircleImageView. bind assigns it through the generic lookup,
   * so a view of another type under that ID fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView idLevelIv;

  /**
   * Only bind calls this, and it passes views it has already checked for null.
   */
  private ItemNoflyareaBinding(@NonNull ConstraintLayout rootView,
      @NonNull IxtetoTextView idItemHeightTv, @NonNull IxtetoTextView idItemTitleTv,
      @NonNull IxtetoTextView idItemTypeTv, @NonNull CircleImageView idLevelIv) {
    this.rootView = rootView;
    this.idItemHeightTv = idItemHeightTv;
    this.idItemTitleTv = idItemTitleTv;
    this.idItemTypeTv = idItemTypeTv;
    this.idLevelIv = idLevelIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoflyareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoflyareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent supplies layout params, and
    // the attachToParent flag alone decides whether addView runs.
    View root = inflater.inflate(R.layout.item_noflyarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoflyareaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The lookup order is height, title, type, then level. If several views are missing, the
      // first one in this order is the one reported.
      id = R.id.id_item_height_tv;
      IxtetoTextView idItemHeightTv = ViewBindings.findChildViewById(rootView, id);
      if (idItemHeightTv == null) {
        break missingId;
      }

      id = R.id.id_item_title_tv;
      IxtetoTextView idItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idItemTitleTv == null) {
        break missingId;
      }

      id = R.id.id_item_type_tv;
      IxtetoTextView idItemTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (idItemTypeTv == null) {
        break missingId;
      }

      id = R.id.id_level_iv;
      CircleImageView idLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (idLevelIv == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of the wrong type fails
      // here rather than earlier.
      return new ItemNoflyareaBinding((ConstraintLayout) rootView, idItemHeightTv, idItemTitleTv,
          idItemTypeTv, idLevelIv);
    }
    // Example: if only id_level_iv is missing, the three text lookups succeed, id is
    // R.id.id_level_iv, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
