/*
 * Binds the views of fragment_modelc_view_point using the same inflate-then-bind flow. inflate
 * builds the tree and hands its root to bind. bind looks up each required child by id in a fixed
 * order and throws a NullPointerException naming the first absent one. When all are found, the
 * private constructor stores them in final public fields, and getRoot returns the root typed as
 * RelativeLayout.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.visual.FlyDirectionView;
import com.ixteto.modelb.view.aircraft.widget.visual.ModelCViewPointView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentModelcViewPointBinding implements ViewBinding {
  /**
   * Private root. bind casts the passed view to RelativeLayout, so a root of any other class
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar idSeekbar;

  @NonNull
  public final IxtetoTextView idSeekbarEndTv;

  @NonNull
  public final IxtetoTextView idSeekbarStartTv;

  @NonNull
  public final IxtetoTextView idSeekbarTitleTv;

  @NonNull
  public final IxtetoTextView idSeekbarValueTv;

  @NonNull
  public final IxtetoTextView idStartTv;

  @NonNull
  public final ConstraintLayout idViewPointSpeedView;

  @NonNull
  public final RelativeLayout rlPause;

  @NonNull
  public final FlyDirectionView tapFlyView;

  @NonNull
  public final IxtetoTextView tvPause;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ModelCViewPointView viewPointView;

  /**
   * Only bind calls this, and only after every argument has been checked against null. All fields
   * are final and set once.
   */
  private FragmentModelcViewPointBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar idSeekbar,
      @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
      @NonNull IxtetoTextView idSeekbarTitleTv, @NonNull IxtetoTextView idSeekbarValueTv,
      @NonNull IxtetoTextView idStartTv, @NonNull ConstraintLayout idViewPointSpeedView,
      @NonNull RelativeLayout rlPause, @NonNull FlyDirectionView tapFlyView,
      @NonNull IxtetoTextView tvPause, @NonNull TextView tvStart,
      @NonNull ModelCViewPointView viewPointView) {
    this.rootView = rootView;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.idSeekbarTitleTv = idSeekbarTitleTv;
    this.idSeekbarValueTv = idSeekbarValueTv;
    this.idStartTv = idStartTv;
    this.idViewPointSpeedView = idViewPointSpeedView;
    this.rlPause = rlPause;
    this.tapFlyView = tapFlyView;
    this.tvPause = tvPause;
    this.tvStart = tvStart;
    this.viewPointView = viewPointView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelcViewPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelcViewPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can build the root's LayoutParams. Attaching
    // happens below, so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_modelc_view_point, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelcViewPointBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it holds the first id not found. For example,
    // if id_seekbar is absent, nothing else is searched and that id is reported.
    int id;
    missingId: {
      id = R.id.id_seekbar;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, because the result type is inferred from the variable.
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

      id = R.id.id_seekbar_title_tv;
      IxtetoTextView idSeekbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarTitleTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_value_tv;
      IxtetoTextView idSeekbarValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarValueTv == null) {
        break missingId;
      }

      id = R.id.id_start_tv;
      IxtetoTextView idStartTv = ViewBindings.findChildViewById(rootView, id);
      if (idStartTv == null) {
        break missingId;
      }

      id = R.id.id_view_point_speed_view;
      ConstraintLayout idViewPointSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (idViewPointSpeedView == null) {
        break missingId;
      }

      id = R.id.rl_pause;
      RelativeLayout rlPause = ViewBindings.findChildViewById(rootView, id);
      if (rlPause == null) {
        break missingId;
      }

      id = R.id.tap_fly_view;
      FlyDirectionView tapFlyView = ViewBindings.findChildViewById(rootView, id);
      if (tapFlyView == null) {
        break missingId;
      }

      id = R.id.tvPause;
      IxtetoTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      // In this layout tvStart is bound as a plain TextView. The orbit layout binds the same id as
      // an IxtetoTextView, so code shared between the two can only rely on TextView.
      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_point_view;
      ModelCViewPointView viewPointView = ViewBindings.findChildViewById(rootView, id);
      if (viewPointView == null) {
        break missingId;
      }

      // Unlike the orbit binding, the root is cast only here, after all lookups. A missing child
      // is therefore reported before a wrong root class would be.
      return new FragmentModelcViewPointBinding((RelativeLayout) rootView, idSeekbar,
          idSeekbarEndTv, idSeekbarStartTv, idSeekbarTitleTv, idSeekbarValueTv, idStartTv,
          idViewPointSpeedView, rlPause, tapFlyView, tvPause, tvStart, viewPointView);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
