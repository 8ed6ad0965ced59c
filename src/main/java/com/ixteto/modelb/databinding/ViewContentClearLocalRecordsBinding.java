/*
 * Gives typed access to the view_content_clear_local_records layout: a root LinearLayout, two
 * RadioButtons, an IxtetoSegmentedGroup and an IxtetoTextView. Both inflate methods build the view
 * tree from the layout resource and pass its root to bind. bind looks up each child by ID and
 * stops at the first one it cannot find; otherwise it returns an instance holding all four. bind
 * also works on a tree inflated elsewhere, as long as that tree has the same IDs and a
 * LinearLayout root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSegmentedGroup;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewContentClearLocalRecordsBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton flightRecordAll;

  @NonNull
  public final IxtetoSegmentedGroup flightRecordDeleteType;

  @NonNull
  public final RadioButton flightRecordNoCollect;

  @NonNull
  public final IxtetoTextView tvFlightRecordConfirmClear;

  private ViewContentClearLocalRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton flightRecordAll, @NonNull IxtetoSegmentedGroup flightRecordDeleteType,
      @NonNull RadioButton flightRecordNoCollect,
      @NonNull IxtetoTextView tvFlightRecordConfirmClear) {
    this.rootView = rootView;
    this.flightRecordAll = flightRecordAll;
    this.flightRecordDeleteType = flightRecordDeleteType;
    this.flightRecordNoCollect = flightRecordNoCollect;
    this.tvFlightRecordConfirmClear = tvFlightRecordConfirmClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentClearLocalRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentClearLocalRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is left to the check
    // below. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_content_clear_local_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentClearLocalRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so the
    // message after the block names the first absent view in lookup order.
    missingId: {
      id = R.id.flight_record_all;
      RadioButton flightRecordAll = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordAll == null) {
        break missingId;
      }

      id = R.id.flight_record_delete_type;
      IxtetoSegmentedGroup flightRecordDeleteType = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordDeleteType == null) {
        break missingId;
      }

      id = R.id.flight_record_no_collect;
      RadioButton flightRecordNoCollect = ViewBindings.findChildViewById(rootView, id);
      if (flightRecordNoCollect == null) {
        break missingId;
      }

      id = R.id.tv_flight_record_confirm_clear;
      IxtetoTextView tvFlightRecordConfirmClear = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightRecordConfirmClear == null) {
        break missingId;
      }

      return new ViewContentClearLocalRecordsBinding((LinearLayout) rootView, flightRecordAll,
          flightRecordDeleteType, flightRecordNoCollect, tvFlightRecordConfirmClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
