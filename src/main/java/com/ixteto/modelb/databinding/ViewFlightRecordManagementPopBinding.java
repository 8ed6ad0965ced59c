/*
 * Gives typed access to the view_flight_record_management_pop layout under a RelativeLayout root:
 * a plain View, two RadioButtons, an inner RelativeLayout, an IxtetoSegmentedGroup and two
 * IxtetoTextViews. inflate creates the tree from the layout resource and hands it to bind. bind
 * finds the seven children by ID in a fixed order and either returns one object holding them or
 * throws on the first ID it cannot find.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSegmentedGroup;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewFlightRecordManagementPopBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot; relContentManagement is a separate child found
   * by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioButton rbClearFlightRecords;

  @NonNull
  public final RadioButton rbSyncFlightRecords;

  @NonNull
  public final RelativeLayout relContentManagement;

  @NonNull
  public final IxtetoSegmentedGroup sgFlightRecordManagement;

  @NonNull
  public final IxtetoTextView tvManagementCancle;

  @NonNull
  public final IxtetoTextView tvManagementCommit;

  /**
   * Private, so every instance comes from bind, with all seven children already checked for null.
   */
  private ViewFlightRecordManagementPopBinding(@NonNull RelativeLayout rootView,
      @NonNull View line, @NonNull RadioButton rbClearFlightRecords,
      @NonNull RadioButton rbSyncFlightRecords, @NonNull RelativeLayout relContentManagement,
      @NonNull IxtetoSegmentedGroup sgFlightRecordManagement,
      @NonNull IxtetoTextView tvManagementCancle, @NonNull IxtetoTextView tvManagementCommit) {
    this.rootView = rootView;
    this.line = line;
    this.rbClearFlightRecords = rbClearFlightRecords;
    this.rbSyncFlightRecords = rbSyncFlightRecords;
    this.relContentManagement = relContentManagement;
    this.sgFlightRecordManagement = sgFlightRecordManagement;
    this.tvManagementCancle = tvManagementCancle;
    this.tvManagementCommit = tvManagementCommit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightRecordManagementPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightRecordManagementPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects. When attachToParent is true, the root is added to parent afterwards, which throws
    // if parent is null.
    View root = inflater.inflate(R.layout.view_flight_record_management_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightRecordManagementPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      // A View-typed lookup accepts a view of any class with this ID, so this check fails only
      // when the ID is absent.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rb_clear_flight_records;
      RadioButton rbClearFlightRecords = ViewBindings.findChildViewById(rootView, id);
      if (rbClearFlightRecords == null) {
        break missingId;
      }

      id = R.id.rb_sync_flight_records;
      RadioButton rbSyncFlightRecords = ViewBindings.findChildViewById(rootView, id);
      if (rbSyncFlightRecords == null) {
        break missingId;
      }

      id = R.id.rel_content_management;
      RelativeLayout relContentManagement = ViewBindings.findChildViewById(rootView, id);
      if (relContentManagement == null) {
        break missingId;
      }

      id = R.id.sg_flight_record_management;
      IxtetoSegmentedGroup sgFlightRecordManagement = ViewBindings.findChildViewById(rootView, id);
      if (sgFlightRecordManagement == null) {
        break missingId;
      }

      id = R.id.tv_management_cancle;
      IxtetoTextView tvManagementCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvManagementCancle == null) {
        break missingId;
      }

      id = R.id.tv_management_commit;
      IxtetoTextView tvManagementCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvManagementCommit == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is some
      // other type.
      return new ViewFlightRecordManagementPopBinding((RelativeLayout) rootView, line,
          rbClearFlightRecords, rbSyncFlightRecords, relContentManagement, sgFlightRecordManagement,
          tvManagementCancle, tvManagementCommit);
    }
    // id is the ID whose lookup failed; for example, R.id.rel_content_management when line and
    // both RadioButtons exist but that layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
