/*
 * Gives typed access to the three views in the fragment_school_instruction layout, whose root is a
 * FrameLayout. It uses the same child IDs and field names as the binding for
 * fragment_school_common, but it inflates a different layout. inflate builds the tree, and bind
 * requires all three children before it builds an instance.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

@SuppressWarnings("all")
public final class FragmentSchoolInstructionBinding implements ViewBinding {
  /**
   * This is the FrameLayout given to bind. getRoot returns it, and the fields hold views beneath
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshGridView gridSchoolCommonData;

  @NonNull
  public final TextView textLoadfail;

  @NonNull
  public final TextView textNullList;

  private FragmentSchoolInstructionBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshGridView gridSchoolCommonData, @NonNull TextView textLoadfail,
      @NonNull TextView textNullList) {
    this.rootView = rootView;
    this.gridSchoolCommonData = gridSchoolCommonData;
    this.textLoadfail = textLoadfail;
    this.textNullList = textNullList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the layout is fragment_school_instruction, not fragment_school_common, even though the
    // lookups below use grid_school_common_data and the other shared IDs. Attachment is refused
    // here and done by hand.
    View root = inflater.inflate(R.layout.fragment_school_instruction, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachment is requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolInstructionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its ID is reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the missing ID. For example, if
      // text_null_list is absent, the first two are found, and the message names text_null_list.
      id = R.id.grid_school_common_data;
      PullToRefreshGridView gridSchoolCommonData = ViewBindings.findChildViewById(rootView, id);
      if (gridSchoolCommonData == null) {
        break missingId;
      }

      id = R.id.text_loadfail;
      TextView textLoadfail = ViewBindings.findChildViewById(rootView, id);
      if (textLoadfail == null) {
        break missingId;
      }

      id = R.id.text_null_list;
      TextView textNullList = ViewBindings.findChildViewById(rootView, id);
      if (textNullList == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds. A root of any other type throws
      // ClassCastException here.
      return new FragmentSchoolInstructionBinding((FrameLayout) rootView, gridSchoolCommonData,
          textLoadfail, textNullList);
    }
    // The missing ID's full resource name becomes the text of the unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
