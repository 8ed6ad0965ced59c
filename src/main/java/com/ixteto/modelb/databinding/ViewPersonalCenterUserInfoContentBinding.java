/*
 * Gives typed access to the views of R.layout.view_personal_center_user_info_content: a
 * LinearLayout container, a RecyclerView, three IxtetoTextView fields and a plain View. Both
 * inflate overloads funnel into bind, which resolves the six children in a fixed order. bind stops
 * at the first child it cannot find and throws a NullPointerException carrying that child's
 * resource name. Otherwise it wraps the ConstraintLayout root and all six children in one
 * immutable instance. Callers therefore never see a partly bound object.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewPersonalCenterUserInfoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAlbumPhotoContainer;

  @NonNull
  public final RecyclerView rvSelectList;

  @NonNull
  public final IxtetoTextView tvAlbum;

  @NonNull
  public final IxtetoTextView tvAlbumPhotoCancel;

  @NonNull
  public final IxtetoTextView tvTakePhoto;

  /**
   * Typed as plain View, so whatever view type the layout puts under view_mask matches, but only
   * View methods are reachable without a cast.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private, so the only way to get an instance is through bind, where each argument has already
   * been checked for null.
   */
  private ViewPersonalCenterUserInfoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAlbumPhotoContainer, @NonNull RecyclerView rvSelectList,
      @NonNull IxtetoTextView tvAlbum, @NonNull IxtetoTextView tvAlbumPhotoCancel,
      @NonNull IxtetoTextView tvTakePhoto, @NonNull View viewMask) {
    this.rootView = rootView;
    this.llAlbumPhotoContainer = llAlbumPhotoContainer;
    this.rvSelectList = rvSelectList;
    this.tvAlbum = tvAlbum;
    this.tvAlbumPhotoCancel = tvAlbumPhotoCancel;
    this.tvTakePhoto = tvTakePhoto;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalCenterUserInfoContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller is responsible for adding
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalCenterUserInfoContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens just below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_personal_center_user_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalCenterUserInfoContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order of checks decides which id is reported. For example, if rv_select_list and
    // view_mask are both absent, the break fires at rv_select_list, the second lookup, and
    // view_mask is never reached.
    missingId: {
      id = R.id.ll_album_photo_container;
      LinearLayout llAlbumPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumPhotoContainer == null) {
        break missingId;
      }

      id = R.id.rv_select_list;
      RecyclerView rvSelectList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectList == null) {
        break missingId;
      }

      id = R.id.tv_album;
      IxtetoTextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_album_photo_cancel;
      IxtetoTextView tvAlbumPhotoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumPhotoCancel == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      IxtetoTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // findChildViewById searches under rootView, so a view_mask id placed on the root itself
      // would not be found here.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast still fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ViewPersonalCenterUserInfoContentBinding((ConstraintLayout) rootView,
          llAlbumPhotoContainer, rvSelectList, tvAlbum, tvAlbumPhotoCancel, tvTakePhoto, viewMask);
    }
    // id holds the failed lookup's value because every step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
