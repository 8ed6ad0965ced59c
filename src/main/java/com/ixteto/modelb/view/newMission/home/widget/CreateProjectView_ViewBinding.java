/*
 * Wires a CreateProjectView to the children of its layout. Each child is looked up by id and
 * stored in one of the view's fields, and seven of them get a click listener that forwards to the
 * view's single onBtnClick handler. The constructor does every lookup at once, so a missing id or
 * a wrong view type fails there and not later. unbind undoes this work: it nulls the view's fields
 * and detaches every listener, and it may run only once per binding.
 */
package com.ixteto.modelb.view.newMission.home.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.FocusPressLayout;

/**
 * Implements Unbinder so the owner can release the view references later. The seven private View
 * fields exist so that unbind can remove the listeners added here.
 */
public class CreateProjectView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call knows the bindings were already
   * cleared.
   */
  private CreateProjectView target;

  private View backBtnView;

  private View mapTypeBtnView;

  private View missionTypeImgView;

  private View createMissionBtnView;

  private View createPointTipView;

  private View locationBtnView;

  private View importTaskBtnView;

  /**
   * Searches the view itself as the root. This compiles only because CreateProjectView is a View,
   * and the lookups then cover the view's own subtree.
   */
  public CreateProjectView_ViewBinding(CreateProjectView target) {
    this(target, target);
  }

  public CreateProjectView_ViewBinding(final CreateProjectView target, View source) {
    this.target = target;

    // Reused for each clickable child: it holds the raw lookup result so one instance can be cast
    // into the target field, kept for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the found view is not of
    // the given class. The quoted text only names the field in that error message.
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearchView'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_map_search, "field 'ivSearch'", FocusPressLayout.class);
    target.mClearView = Utils.findRequiredViewAsType(source, R.id.iv_map_search_clear, "field 'mClearView'", FocusPressLayout.class);
    target.searchBarView = Utils.findRequiredViewAsType(source, R.id.view_search_bar, "field 'searchBarView'", SearchBarView.class);
    target.clContentContainer = Utils.findRequiredViewAsType(source, R.id.cl_content_container, "field 'clContentContainer'", ConstraintLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_map_search, "field 'etSearch'", EditText.class);
    // The description names both the field and onBtnClick, so a failure message lists everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backButton' and method 'onBtnClick'");
    target.backButton = Utils.castView(view, R.id.back_btn, "field 'backButton'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after an accepted one, so a double
    // tap reaches onBtnClick once. The handler receives the clicked view and has to tell the
    // buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_type_btn, "field 'mapTypeBtn' and method 'onBtnClick'");
    target.mapTypeBtn = Utils.castView(view, R.id.map_type_btn, "field 'mapTypeBtn'", FocusPressLayout.class);
    mapTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_project_img, "field 'missionTypeImg' and method 'onBtnClick'");
    target.missionTypeImg = Utils.castView(view, R.id.create_project_img, "field 'missionTypeImg'", ImageView.class);
    missionTypeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_project_btn, "field 'createMissionBtn' and method 'onBtnClick'");
    target.createMissionBtn = Utils.castView(view, R.id.create_project_btn, "field 'createMissionBtn'", TextView.class);
    createMissionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_point_tip, "field 'createPointTip' and method 'onBtnClick'");
    target.createPointTip = Utils.castView(view, R.id.create_point_tip, "field 'createPointTip'", TextView.class);
    createPointTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_btn, "field 'mFocusLocationBtn' and method 'onBtnClick'");
    target.mFocusLocationBtn = Utils.castView(view, R.id.location_btn, "field 'mFocusLocationBtn'", FocusPressLayout.class);
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The import button is looked up only for its click. No field of CreateProjectView receives
    // it, so unbind only has its listener to remove.
    view = Utils.findRequiredView(source, R.id.import_task_btn, "method 'onBtnClick'");
    importTaskBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared first. A second call then finds
    // null and throws instead of touching views that were already cleared.
    CreateProjectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchView = null;
    target.ivSearch = null;
    target.mClearView = null;
    target.searchBarView = null;
    target.clContentContainer = null;
    target.etSearch = null;
    target.backButton = null;
    target.mapTypeBtn = null;
    target.missionTypeImg = null;
    target.createMissionBtn = null;
    target.createPointTip = null;
    target.mFocusLocationBtn = null;

    // Listeners are detached because each one captures target; leaving them in place would keep
    // the view reachable through its children after unbind.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    mapTypeBtnView.setOnClickListener(null);
    mapTypeBtnView = null;
    missionTypeImgView.setOnClickListener(null);
    missionTypeImgView = null;
    createMissionBtnView.setOnClickListener(null);
    createMissionBtnView = null;
    createPointTipView.setOnClickListener(null);
    createPointTipView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
    importTaskBtnView.setOnClickListener(null);
    importTaskBtnView = null;
  }
}
