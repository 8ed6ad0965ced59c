/*
 * Wraps the personal_center_user_info_pop_item layout, whose RelativeLayout root holds a divider
 * view and two IxtetoTextView children found by id. Both inflate overloads end in bind, which
 * resolves each child once and stores it in a final field. Callers then read the views from fields
 * rather than searching the tree again.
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

public final class PersonalCenterUserInfoPopItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are views found below this root by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final IxtetoTextView takeAlbum;

  @NonNull
  public final IxtetoTextView takePhoto;

  private PersonalCenterUserInfoPopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View line, @NonNull IxtetoTextView takeAlbum, @NonNull IxtetoTextView takePhoto) {
    this.rootView = rootView;
    this.line = line;
    this.takeAlbum = takeAlbum;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterUserInfoPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenterUserInfoPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done in the next step. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.personal_center_user_info_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterUserInfoPopItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so the first missing id is the one reported. For example, with
    // both take_album and take_photo absent, the message names only take_album.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.take_album;
      IxtetoTextView takeAlbum = ViewBindings.findChildViewById(rootView, id);
      if (takeAlbum == null) {
        break missingId;
      }

      id = R.id.take_photo;
      IxtetoTextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      return new PersonalCenterUserInfoPopItemBinding((RelativeLayout) rootView, line, takeAlbum,
          takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
