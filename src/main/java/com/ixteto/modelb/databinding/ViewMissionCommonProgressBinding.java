/*
 * Binds the view_mission_common_progress layout, whose ConstraintLayout root holds a SeekBar with
 * start and end labels, an EditText for the value, and a sliding switch with its title and
 * container. inflate builds the tree and hands it to bind, which checks seven child ids in turn
 * and throws a NullPointerException naming the first one missing. The root itself is not looked
 * up: it fills both rootView and idParentLayout.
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

public final class ViewMissionCommonProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns it from the root instead of looking
   * it up by id.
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
   * An EditText rather than a TextView, so the value next to the seek bar can be typed in as well
   * as shown.
   */
  @NonNull
  public final EditText idSeekbarValueTv;

  @NonNull
  public final IxtetoSlidingSwitch switchBtn;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final IxtetoTextView switchTitle;

  private ViewMissionCommonProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idParentLayout, @NonNull SeekBar idSeekbar,
      @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
      @NonNull EditText idSeekbarValueTv, @NonNull IxtetoSlidingSwitch switchBtn,
      @NonNull ConstraintLayout switchLayout, @NonNull IxtetoTextView switchTitle) {
    this.rootView = rootView;
    this.idParentLayout = idParentLayout;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.idSeekbarValueTv = idSeekbarValueTv;
    this.switchBtn = switchBtn;
    this.switchLayout = switchLayout;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionCommonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionCommonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while still
    // returning the root, which bind requires.
    View root = inflater.inflate(R.layout.view_mission_common_progress, parent, false);
    // Requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout, because it is cast to that class twice, once
   * for idParentLayout and once for the root.
   */
  @NonNull
  public static ViewMissionCommonProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // No null check is needed, because the root is never null here. A root of another class
      // throws ClassCastException at this line, before any lookup.
      ConstraintLayout idParentLayout = (ConstraintLayout) rootView;

      // Lookups start with the seek bar and its labels and end with the switch views. A missing
      // switch_title is reported only if every earlier id was found.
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

      // This id is in camelCase, unlike the snake_case ids around it, so the name in the error
      // message reads switchBtn.
      id = R.id.switchBtn;
      IxtetoSlidingSwitch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switch_title;
      IxtetoTextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as idParentLayout, so both fields
      // point at the same ConstraintLayout.
      return new ViewMissionCommonProgressBinding((ConstraintLayout) rootView, idParentLayout,
          idSeekbar, idSeekbarEndTv, idSeekbarStartTv, idSeekbarValueTv, switchBtn, switchLayout,
          switchTitle);
    }
    // id still holds the failed lookup, for example R.id.switch_layout, and its resource name
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
