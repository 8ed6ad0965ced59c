/*
 * Binds item_megaphone_list_title: a ConstraintLayout holding five image views, two text views and
 * one EditText. The inflate overloads create the root and call bind. bind resolves the eight
 * children in declaration order, from iv_list_air_play to tv_list_title_name. The first one that
 * cannot be found becomes the subject of a NullPointerException; only when all eight are found
 * does the private constructor run, so each public field refers to a live view of this one root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Holds no state beyond the view references; it neither registers listeners nor keeps data, so
 * callers wire behaviour onto the exposed views.
 */
public final class ItemMegaphoneListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivListAirPlay;

  @NonNull
  public final ImageView ivListDelete;

  @NonNull
  public final ImageView ivListPhonePlay;

  @NonNull
  public final ImageView ivListRename;

  @NonNull
  public final ImageView ivListUpload;

  @NonNull
  public final IxtetoTextView tvListItemNum;

  @NonNull
  public final IxtetoTextView tvListTitleDate;

  /**
   * Declared as EditText even though its name starts with tv, so callers get the editable API; the
   * layout must use an EditText or a subclass for this id.
   */
  @NonNull
  public final EditText tvListTitleName;

  /**
   * Private; bind supplies all eight children only after verifying each, so no argument arrives
   * null.
   */
  private ItemMegaphoneListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivListAirPlay, @NonNull ImageView ivListDelete,
      @NonNull ImageView ivListPhonePlay, @NonNull ImageView ivListRename,
      @NonNull ImageView ivListUpload, @NonNull IxtetoTextView tvListItemNum,
      @NonNull IxtetoTextView tvListTitleDate, @NonNull EditText tvListTitleName) {
    this.rootView = rootView;
    this.ivListAirPlay = ivListAirPlay;
    this.ivListDelete = ivListDelete;
    this.ivListPhonePlay = ivListPhonePlay;
    this.ivListRename = ivListRename;
    this.ivListUpload = ivListUpload;
    this.tvListItemNum = tvListItemNum;
    this.tvListTitleDate = tvListTitleDate;
    this.tvListTitleName = tvListTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMegaphoneListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the title row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMegaphoneListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; adding to it happens in the next
    // step and only on request.
    View root = inflater.inflate(R.layout.item_megaphone_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMegaphoneListTitleBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in sequence, each setting id first. If only tv_list_title_name is absent,
    // seven lookups succeed, the eighth breaks out, and id is R.id.tv_list_title_name.
    missingId: {
      id = R.id.iv_list_air_play;
      ImageView ivListAirPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivListAirPlay == null) {
        break missingId;
      }

      id = R.id.iv_list_delete;
      ImageView ivListDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivListDelete == null) {
        break missingId;
      }

      id = R.id.iv_list_phone_play;
      ImageView ivListPhonePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivListPhonePlay == null) {
        break missingId;
      }

      id = R.id.iv_list_rename;
      ImageView ivListRename = ViewBindings.findChildViewById(rootView, id);
      if (ivListRename == null) {
        break missingId;
      }

      id = R.id.iv_list_upload;
      ImageView ivListUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivListUpload == null) {
        break missingId;
      }

      id = R.id.tv_list_item_num;
      IxtetoTextView tvListItemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemNum == null) {
        break missingId;
      }

      id = R.id.tv_list_title_date;
      IxtetoTextView tvListTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitleDate == null) {
        break missingId;
      }

      id = R.id.tv_list_title_name;
      EditText tvListTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitleName == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; it runs only after every child lookup has
      // passed.
      return new ItemMegaphoneListTitleBinding((ConstraintLayout) rootView, ivListAirPlay,
          ivListDelete, ivListPhonePlay, ivListRename, ivListUpload, tvListItemNum, tvListTitleDate,
          tvListTitleName);
    }
    // id keeps the value of the last lookup attempted, which on this path is always the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
