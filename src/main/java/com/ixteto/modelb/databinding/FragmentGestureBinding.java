/*
 * Binds the fragment_gesture layout: a ConstraintLayout root with a Group, three TextViews, an
 * IxtetoTextView, an ImageView and a ModelCGestureView. inflate creates the tree, and bind
 * resolves seven ids in a fixed order, stopping at the first absent one. A binding object
 * therefore exists only with all seven child references set, and getRoot returns the same root
 * that was bound.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.visual.ModelCGestureView;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper found by id like any other view, so it too must be
   * present or bind fails.
   */
  @NonNull
  public final Group recordTimeGroup;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView stopTv;

  @NonNull
  public final IxtetoTextView tvExit;

  @NonNull
  public final ModelCGestureView viewAutoTrack;

  /**
   * Takes the views in the same order that bind looks them up; only bind calls it.
   */
  private FragmentGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group recordTimeGroup, @NonNull TextView recordTimeTv, @NonNull ImageView redPoint,
      @NonNull TextView startTv, @NonNull TextView stopTv, @NonNull IxtetoTextView tvExit,
      @NonNull ModelCGestureView viewAutoTrack) {
    this.rootView = rootView;
    this.recordTimeGroup = recordTimeGroup;
    this.recordTimeTv = recordTimeTv;
    this.redPoint = redPoint;
    this.startTv = startTv;
    this.stopTv = stopTv;
    this.tvExit = tvExit;
    this.viewAutoTrack = viewAutoTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent serves only for layout params; attaching happens next, and a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGestureBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup leave the block with id still set to the missing view; the
    // label and the String below share a name, which Java allows because labels live in their own
    // namespace.
    missingId: {
      id = R.id.record_time_group;
      Group recordTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeGroup == null) {
        break missingId;
      }

      id = R.id.record_time_tv;
      TextView recordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTv == null) {
        break missingId;
      }

      id = R.id.red_point;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.stop_tv;
      TextView stopTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTv == null) {
        break missingId;
      }

      id = R.id.tvExit;
      // Typed as IxtetoTextView, so a view with this id but of another class throws
      // ClassCastException on assignment instead of returning null.
      IxtetoTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.view_auto_track;
      ModelCGestureView viewAutoTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoTrack == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentGestureBinding((ConstraintLayout) rootView, recordTimeGroup, recordTimeTv,
          redPoint, startTv, stopTv, tvExit, viewAutoTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
