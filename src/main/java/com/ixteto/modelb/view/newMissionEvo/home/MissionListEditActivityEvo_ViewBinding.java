/*
 * Butter Knife binding that looks up the edit screen's views in a root view and assigns the three
 * image buttons and the recycler view to the activity's fields. It routes four clicks to the
 * activity's handlers through debouncing listeners. It keeps each clicked view so unbind can
 * detach its listener, and unbind works once only.
 */
package com.ixteto.modelb.view.newMissionEvo.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

/**
 * Binds the edit screen's buttons, grid and close view to MissionListEditActivityEvo. unbind releases
 * them.
 */
public class MissionListEditActivityEvo_ViewBinding implements Unbinder {
  private MissionListEditActivityEvo target;

  private View copyView;

  private View exportView;

  private View closeView;

  private View deleteView;

  public MissionListEditActivityEvo_ViewBinding(MissionListEditActivityEvo target) {
    // With no root given, lookup uses the window's decor view, so the content view must be set
    // first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MissionListEditActivityEvo_ViewBinding(MissionListEditActivityEvo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.mission_list_edit_copy, "field 'mCopyImg' and method 'onCopyClick'");
    target.mCopyImg = Utils.castView(view, R.id.mission_list_edit_copy, "field 'mCopyImg'", ImageView.class);
    copyView = view;
    // The debouncing listener turns rapid repeated taps into one call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_list_edit_export, "field 'mExportImg' and method 'onExportClick'");
    target.mExportImg = Utils.castView(view, R.id.mission_list_edit_export, "field 'mExportImg'", ImageView.class);
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mission_list_edit_delete, "field 'mDeleteImg' and method 'onDeleteClick'");
    target.mDeleteImg = Utils.castView(view, R.id.mission_list_edit_delete, "field 'mDeleteImg'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    // The recycler view has no click handler, so only its field is set and no view is kept for it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mission_list_edit_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The close view is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.mission_list_edit_close, "method 'onCloseImgClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseImgClick();
      }
    });
  }

  @Override
  public void unbind() {
    MissionListEditActivityEvo target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCopyImg = null;
    target.mExportImg = null;
    target.mDeleteImg = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops the kept views from holding the activity after unbind.
    copyView.setOnClickListener(null);
    copyView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
