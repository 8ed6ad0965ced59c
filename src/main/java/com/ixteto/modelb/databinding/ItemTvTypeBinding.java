/*
 * Binds the simplest item layout, item_tv_type: a RelativeLayout root with a divider and a key
 * label. inflate builds the tree and bind resolves the two children by id. If either child is
 * missing, bind throws with the id of the first one not found.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ItemTvTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final IxtetoTextView tvKey;

  private ItemTvTypeBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RelativeLayout rlItem, @NonNull IxtetoTextView tvKey) {
    this.rootView = rootView;
    this.line = line;
    this.rlItem = rlItem;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tv_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Assigned by casting the root, so it is the same view returned by getRoot; a
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      // Setting id before searching is what lets the error below name tv_key if this lookup fails.
      id = R.id.tv_key;
      IxtetoTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new ItemTvTypeBinding((RelativeLayout) rootView, line, rlItem, tvKey);
    }
    // Only a break reaches here; id still holds the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
