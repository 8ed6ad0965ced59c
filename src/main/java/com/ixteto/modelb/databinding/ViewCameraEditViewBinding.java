/*
 * Binds the view_camera_edit_view layout, whose LinearLayout root contains a RecyclerView. Only
 * the RecyclerView needs a lookup. The idParentLayout field is the root view itself, so
 * idParentLayout and getRoot() return the same object. inflate passes the built root to bind,
 * which throws if the RecyclerView id is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;

public final class ViewCameraEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView idEditRecyclerview;

  @NonNull
  public final LinearLayout idParentLayout;

  private ViewCameraEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idEditRecyclerview, @NonNull LinearLayout idParentLayout) {
    this.rootView = rootView;
    this.idEditRecyclerview = idEditRecyclerview;
    this.idParentLayout = idParentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_camera_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraEditViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.id_edit_recyclerview;
      // The RecyclerView lookup is the only check that can break out of the block.
      RecyclerView idEditRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (idEditRecyclerview == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so this field can never be missing; this cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout idParentLayout = (LinearLayout) rootView;

      return new ViewCameraEditViewBinding((LinearLayout) rootView, idEditRecyclerview,
          idParentLayout);
    }
    // The only path here is a null RecyclerView, so the message always names id_edit_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
