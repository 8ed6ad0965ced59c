/*
 * Ties the mission_edittext_item layout to typed fields: inflate builds the layout without
 * attaching it, adds it to parent when asked, and hands the root to bind. bind finds the four
 * required children by id and then either constructs the binding or throws, naming the first
 * missing one.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoEditTextView;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Holds typed references to the views of the edit-text row included by the orbit settings. Every field is non-null because
 * bind refuses to build an instance while any of them is absent.
 */
public final class MissionEdittextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline itemEditGuideline1;

  @NonNull
  public final IxtetoEditTextView itemEditText;

  @NonNull
  public final IxtetoTextView tvEditTextName;

  @NonNull
  public final IxtetoTextView tvUnitText;

  private MissionEdittextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline itemEditGuideline1,
      @NonNull IxtetoEditTextView itemEditText,
      @NonNull IxtetoTextView tvEditTextName,
      @NonNull IxtetoTextView tvUnitText) {
    this.rootView = rootView;
    this.itemEditGuideline1 = itemEditGuideline1;
    this.itemEditText = itemEditText;
    this.tvEditTextName = tvEditTextName;
    this.tvUnitText = tvUnitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The inflated or bound root, not the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static MissionEdittextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static MissionEdittextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached: with attachToParent true, LayoutInflater would return parent
    // instead of the layout root, and bind would look up the children in the wrong view.
    View root = inflater.inflate(R.layout.mission_edittext_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionEdittextItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in field order, so when several are missing, the guideline's id is the
      // one reported.
      id = R.id.item_edit_guideline1;
      Guideline itemEditGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (itemEditGuideline1 == null) {
        break missingId;
      }

      id = R.id.item_edit_text;
      IxtetoEditTextView itemEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemEditText == null) {
        break missingId;
      }

      id = R.id.tv_edit_text_name;
      IxtetoTextView tvEditTextName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTextName == null) {
        break missingId;
      }

      id = R.id.tv_unit_text;
      IxtetoTextView tvUnitText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new MissionEdittextItemBinding((ConstraintLayout) rootView,
          itemEditGuideline1, itemEditText, tvEditTextName, tvUnitText);
    }
    // Turns the id into its full resource name for the message; for example, the name ends in
    // id/tv_unit_text when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
