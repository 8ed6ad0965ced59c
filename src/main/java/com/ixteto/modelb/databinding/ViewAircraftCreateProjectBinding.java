/*
 * Binds the view_aircraft_create_project layout, which has a ConstraintLayout root and thirteen
 * child views. Among them are an EditText, several ImageView and TextView buttons, four
 * FocusPressLayout instances, a RelativeLayout and a SearchBarView. inflate and bind together
 * ensure that each holder has every field resolved. bind searches the children one by one in
 * declaration order and throws as soon as one is missing.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.SearchBarView;
import com.ixteto.modelb.widget.FocusPressLayout;

public final class ViewAircraftCreateProjectBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * A nested ConstraintLayout found by id under the root; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final TextView createPointTip;

  @NonNull
  public final TextView createProjectBtn;

  @NonNull
  public final ImageView createProjectImg;

  @NonNull
  public final EditText etMapSearch;

  @NonNull
  public final ImageView importTaskBtn;

  /**
   * Typed as FocusPressLayout, so bind requires the view with this id to be that class or a
   * subclass.
   */
  @NonNull
  public final FocusPressLayout ivMapSearch;

  @NonNull
  public final FocusPressLayout ivMapSearchClear;

  @NonNull
  public final FocusPressLayout locationBtn;

  @NonNull
  public final FocusPressLayout mapTypeBtn;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SearchBarView viewSearchBar;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ViewAircraftCreateProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ConstraintLayout clContentContainer,
      @NonNull TextView createPointTip, @NonNull TextView createProjectBtn,
      @NonNull ImageView createProjectImg, @NonNull EditText etMapSearch,
      @NonNull ImageView importTaskBtn, @NonNull FocusPressLayout ivMapSearch,
      @NonNull FocusPressLayout ivMapSearchClear, @NonNull FocusPressLayout locationBtn,
      @NonNull FocusPressLayout mapTypeBtn, @NonNull RelativeLayout rlSearch,
      @NonNull SearchBarView viewSearchBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.clContentContainer = clContentContainer;
    this.createPointTip = createPointTip;
    this.createProjectBtn = createProjectBtn;
    this.createProjectImg = createProjectImg;
    this.etMapSearch = etMapSearch;
    this.importTaskBtn = importTaskBtn;
    this.ivMapSearch = ivMapSearch;
    this.ivMapSearchClear = ivMapSearchClear;
    this.locationBtn = locationBtn;
    this.mapTypeBtn = mapTypeBtn;
    this.rlSearch = rlSearch;
    this.viewSearchBar = viewSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAircraftCreateProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAircraftCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // addView below attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_aircraft_create_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAircraftCreateProjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups run in field order; the first one that returns null records its id and
    // breaks out, skipping the rest. For example, if back_btn and cl_content_container are found
    // but create_point_tip is not, the other ten ids are never searched and the exception names
    // create_point_tip.
    missingId: {
      ImageView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        id = R.id.back_btn;
        break missingId;
      }
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, R.id.cl_content_container);
      if (clContentContainer == null) {
        id = R.id.cl_content_container;
        break missingId;
      }
      TextView createPointTip = ViewBindings.findChildViewById(rootView, R.id.create_point_tip);
      if (createPointTip == null) {
        id = R.id.create_point_tip;
        break missingId;
      }
      TextView createProjectBtn = ViewBindings.findChildViewById(rootView, R.id.create_project_btn);
      if (createProjectBtn == null) {
        id = R.id.create_project_btn;
        break missingId;
      }
      ImageView createProjectImg = ViewBindings.findChildViewById(rootView, R.id.create_project_img);
      if (createProjectImg == null) {
        id = R.id.create_project_img;
        break missingId;
      }
      // Assigning to EditText casts the found view, so a different widget type under this id
      // throws ClassCastException rather than taking the missing-view path.
      EditText etMapSearch = ViewBindings.findChildViewById(rootView, R.id.et_map_search);
      if (etMapSearch == null) {
        id = R.id.et_map_search;
        break missingId;
      }
      ImageView importTaskBtn = ViewBindings.findChildViewById(rootView, R.id.import_task_btn);
      if (importTaskBtn == null) {
        id = R.id.import_task_btn;
        break missingId;
      }
      FocusPressLayout ivMapSearch = ViewBindings.findChildViewById(rootView, R.id.iv_map_search);
      if (ivMapSearch == null) {
        id = R.id.iv_map_search;
        break missingId;
      }
      FocusPressLayout ivMapSearchClear = ViewBindings.findChildViewById(rootView, R.id.iv_map_search_clear);
      if (ivMapSearchClear == null) {
        id = R.id.iv_map_search_clear;
        break missingId;
      }
      FocusPressLayout locationBtn = ViewBindings.findChildViewById(rootView, R.id.location_btn);
      if (locationBtn == null) {
        id = R.id.location_btn;
        break missingId;
      }
      FocusPressLayout mapTypeBtn = ViewBindings.findChildViewById(rootView, R.id.map_type_btn);
      if (mapTypeBtn == null) {
        id = R.id.map_type_btn;
        break missingId;
      }
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, R.id.rl_search);
      if (rlSearch == null) {
        id = R.id.rl_search;
        break missingId;
      }
      // A view under this id whose type is not SearchBarView also fails with ClassCastException
      // here.
      SearchBarView viewSearchBar = ViewBindings.findChildViewById(rootView, R.id.view_search_bar);
      if (viewSearchBar == null) {
        id = R.id.view_search_bar;
        break missingId;
      }
      // Reached only when all thirteen views exist; the root cast requires a ConstraintLayout
      // root.
      return new ViewAircraftCreateProjectBinding((ConstraintLayout) rootView, backBtn,
          clContentContainer, createPointTip, createProjectBtn, createProjectImg, etMapSearch,
          importTaskBtn, ivMapSearch, ivMapSearchClear, locationBtn, mapTypeBtn, rlSearch,
          viewSearchBar);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
