/*
 * Binds fragment_aircraft_codec_view_point_layout, a RelativeLayout root holding pause and
 * right-hand containers, a seek bar, a fly-direction view, exit, pause and start labels, and a
 * ViewPointView. Inflation through either inflate overload passes the new tree to bind. bind
 * resolves each child by id in a fixed order and only then calls the private constructor. Any
 * absent id aborts with a NullPointerException naming it, so a returned binding never holds a null
 * child.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.visual.FlyDirectionView;
import com.ixteto.modelb.view.aircraft.widget.visual.ViewPointView;
import com.ixteto.modelb.widget.IxtetoSeekBar;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class FragmentAircraftCodecViewPointLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPause;

  /**
   * Held as a FrameLayout, unlike the RelativeLayout rlPause, and bind casts to exactly this type.
   */
  @NonNull
  public final FrameLayout rlRight;

  @NonNull
  public final IxtetoSeekBar seekBar;

  /**
   * The tap_fly_view id must resolve to a FlyDirectionView, even though the field name suggests a
   * different role.
   */
  @NonNull
  public final FlyDirectionView tapFlyView;

  @NonNull
  public final IxtetoTextView tvExit;

  @NonNull
  public final IxtetoTextView tvPause;

  /**
   * Plain TextView, unlike tvExit and tvPause, so an IxtetoTextView is not required for this id.
   */
  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ViewPointView viewPointView;

  private FragmentAircraftCodecViewPointLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlPause, @NonNull FrameLayout rlRight,
      @NonNull IxtetoSeekBar seekBar, @NonNull FlyDirectionView tapFlyView,
      @NonNull IxtetoTextView tvExit, @NonNull IxtetoTextView tvPause, @NonNull TextView tvStart,
      @NonNull ViewPointView viewPointView) {
    this.rootView = rootView;
    this.rlPause = rlPause;
    this.rlRight = rlRight;
    this.seekBar = seekBar;
    this.tapFlyView = tapFlyView;
    this.tvExit = tvExit;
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
  public static FragmentAircraftCodecViewPointLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params generated for a container. The caller
    // must supply them when attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAircraftCodecViewPointLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root is returned directly. Attaching is handled by
    // the explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_aircraft_codec_view_point_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAircraftCodecViewPointLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Eight ids are resolved in order, each overwriting id before its lookup. For example, if
    // seek_bar is missing, id holds R.id.seek_bar at the break, and tap_fly_view onward are never
    // searched.
    missingId: {
      id = R.id.rl_pause;
      RelativeLayout rlPause = ViewBindings.findChildViewById(rootView, id);
      if (rlPause == null) {
        break missingId;
      }

      id = R.id.rl_right;
      FrameLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      IxtetoSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tap_fly_view;
      FlyDirectionView tapFlyView = ViewBindings.findChildViewById(rootView, id);
      if (tapFlyView == null) {
        break missingId;
      }

      id = R.id.tvExit;
      IxtetoTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvPause;
      IxtetoTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_point_view;
      ViewPointView viewPointView = ViewBindings.findChildViewById(rootView, id);
      if (viewPointView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A root of another class throws ClassCastException
      // after all eight children were found.
      return new FragmentAircraftCodecViewPointLayoutBinding((RelativeLayout) rootView, rlPause,
          rlRight, seekBar, tapFlyView, tvExit, tvPause, tvStart, viewPointView);
    }
    // Only the first missing id is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
