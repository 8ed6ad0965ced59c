/*
 * Wraps view_mission_edit_height. It exposes a slider with start and end labels, an editable value
 * field and a real-height text view, plus the root again as idParentLayout. inflate creates the
 * tree and passes it to bind. bind casts the root first, then looks up the five descendants in
 * order, throwing a NullPointerException for the first one that is absent.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

/**
 * Binds view_mission_edit_height. The root is idParentLayout, a ConstraintLayout holding the slider
 * row and the real height.
 */
public final class ViewMissionEditHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either field act on the same view.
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
   * Typed as a plain EditText; the layout's view with this id must be an EditText or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText idSeekbarValueTv;

  @NonNull
  public final TextView tvRealHeight;

  /**
   * Private, and reached only from bind once all five lookups have returned non-null views.
   */
  private ViewMissionEditHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idParentLayout, @NonNull SeekBar idSeekbar,
      @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
      @NonNull EditText idSeekbarValueTv, @NonNull TextView tvRealHeight) {
    this.rootView = rootView;
    this.idParentLayout = idParentLayout;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.idSeekbarValueTv = idSeekbarValueTv;
    this.tvRealHeight = tvRealHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissionEditHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissionEditHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching happens below on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_mission_edit_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissionEditHeightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The root cast below runs before any lookup. If the root is not a ConstraintLayout, it throws
    // ClassCastException at once, so a wrong root type is never reported as a missing view.
    missingId: {
      // The root itself.
      ConstraintLayout idParentLayout = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so a break leaves id naming the absent view.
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

      // Checked last. If only this view is absent, the four slider lookups succeed and the error
      // names tv_real_height.
      id = R.id.tv_real_height;
      TextView tvRealHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvRealHeight == null) {
        break missingId;
      }

      return new ViewMissionEditHeightBinding((ConstraintLayout) rootView, idParentLayout, idSeekbar,
          idSeekbarEndTv, idSeekbarStartTv, idSeekbarValueTv, tvRealHeight);
    }
    // Resolved only on failure, and only for the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
