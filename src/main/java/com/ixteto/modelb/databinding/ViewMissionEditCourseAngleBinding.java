/*
 * Wraps view_mission_edit_course_angle, a ConstraintLayout root with a slider row and a switch
 * row. The slider row holds the slider, start and end labels and an editable value; the switch row
 * holds a sliding switch and its title. Each row has its own ConstraintLayout container. inflate
 * creates the tree and delegates to bind, which looks up the eight descendants in field order and
 * stops at the first absent one with a NullPointerException that names its resource. The root is
 * exposed twice, as getRoot() and as idParentLayout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class ViewMissionEditCourseAngleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container of the slider row, found by id under the root.
   */
  @NonNull
  public final ConstraintLayout idItemSeekbarLayout;

  /**
   * Container of the switch row, found by id under the root.
   */
  @NonNull
  public final ConstraintLayout idItemSwitcherLayout;

  /**
   * Same object as rootView, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout idParentLayout;

  @NonNull
  public final SeekBar idSeekbar;

  @NonNull
  public final IxtetoTextView idSeekbarEndTv;

  @NonNull
  public final IxtetoTextView idSeekbarStartTv;

  /**
   * Typed as a plain EditText, so the layout's view with this id must be an EditText or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText idSeekbarValueTv;

  @NonNull
  public final IxtetoSlidingSwitch switchItemSwitcher;

  @NonNull
  public final IxtetoTextView tvItemSwitcherExpandTitle;

  /**
   * Private, and called only by bind after every lookup has succeeded, so no field is null.
   */
  private ViewMissionEditCourseAngleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idItemSeekbarLayout,
      @NonNull ConstraintLayout idItemSwitcherLayout, @NonNull ConstraintLayout idParentLayout,
      @NonNull SeekBar idSeekbar, @NonNull IxtetoTextView idSeekbarEndTv,
      @NonNull IxtetoTextView idSeekbarStartTv, @NonNull EditText idSeekbarValueTv,
      @NonNull IxtetoSlidingSwitch switchItemSwitcher,
      @NonNull IxtetoTextView tvItemSwitcherExpandTitle) {
    this.rootView = rootView;
    this.idItemSeekbarLayout = idItemSeekbarLayout;
    this.idItemSwitcherLayout = idItemSwitcherLayout;
    this.idParentLayout = idParentLayout;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.idSeekbarValueTv = idSeekbarValueTv;
    this.switchItemSwitcher = switchItemSwitcher;
    this.tvItemSwitcherExpandTitle = tvItemSwitcherExpandTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionEditCourseAngleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditCourseAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the inflater does not attach the view. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mission_edit_course_angle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditCourseAngleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. For example, if the
    // slider row container is present but the switch row container is absent, the second check
    // breaks with id = R.id.id_item_switcher_layout, and the slider, labels, switch and title are
    // never looked up.
    missingId: {
      id = R.id.id_item_seekbar_layout;
      ConstraintLayout idItemSeekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (idItemSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.id_item_switcher_layout;
      ConstraintLayout idItemSwitcherLayout = ViewBindings.findChildViewById(rootView, id);
      if (idItemSwitcherLayout == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only below the root. This
      // cast, and the one in the constructor call, throw ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout idParentLayout = (ConstraintLayout) rootView;

      id = R.id.id_seekbar;
      SeekBar idSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbar == null) {
        break missingId;
      }

      id = R.id.id_seekbar_end_tv;
      IxtetoTextView idSeekbarEndTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarEndTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_start_tv;
      IxtetoTextView idSeekbarStartTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarStartTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_value_tv;
      EditText idSeekbarValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarValueTv == null) {
        break missingId;
      }

      id = R.id.switch_item_switcher;
      // A view with this id that is not an IxtetoSlidingSwitch fails this assignment with
      // ClassCastException, not with the missing-view error.
      IxtetoSlidingSwitch switchItemSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (switchItemSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_item_switcher_expand_title;
      IxtetoTextView tvItemSwitcherExpandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSwitcherExpandTitle == null) {
        break missingId;
      }

      return new ViewMissionEditCourseAngleBinding((ConstraintLayout) rootView,
          idItemSeekbarLayout, idItemSwitcherLayout, idParentLayout, idSeekbar, idSeekbarEndTv,
          idSeekbarStartTv, idSeekbarValueTv, switchItemSwitcher, tvItemSwitcherExpandTitle);
    }
    // The full resource name is resolved only on this failure path, so successful binds never pay
    // for the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
