/*
 * Binds fragment_avoidance, whose RelativeLayout root holds a warning container, a TOF radar map,
 * a flickering warning label and a visual-avoidance radar map. Either inflate overload inflates
 * the layout and passes it to bind. bind checks that all four children exist, with their declared
 * types, before the private constructor stores them. No partially filled binding can be produced.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.FlickeringTextView;
import com.ixteto.modelb.view.aircraft.widget.visual.TOFRadarMap;
import com.ixteto.modelb.view.aircraft.widget.visual.VisualAvoidanceRadarMap;

public final class FragmentAvoidanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout container distinct from visualWarning, which bind requires to be a
   * FlickeringTextView.
   */
  @NonNull
  public final RelativeLayout layoutWarning;

  @NonNull
  public final TOFRadarMap tofRadarmap;

  @NonNull
  public final FlickeringTextView visualWarning;

  @NonNull
  public final VisualAvoidanceRadarMap voaRadarmap;

  private FragmentAvoidanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutWarning, @NonNull TOFRadarMap tofRadarmap,
      @NonNull FlickeringTextView visualWarning, @NonNull VisualAvoidanceRadarMap voaRadarmap) {
    this.rootView = rootView;
    this.layoutWarning = layoutWarning;
    this.tofRadarmap = tofRadarmap;
    this.visualWarning = visualWarning;
    this.voaRadarmap = voaRadarmap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvoidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params. Attaching is the
    // caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvoidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent is used for layout params only. Attachment is done by the separate
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_avoidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvoidanceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The four ids are checked in order. For example, if tof_radarmap exists but visual_warning
    // does not, id equals R.id.visual_warning at the break, and voa_radarmap is not looked up.
    missingId: {
      id = R.id.layout_warning;
      RelativeLayout layoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarning == null) {
        break missingId;
      }

      id = R.id.tof_radarmap;
      TOFRadarMap tofRadarmap = ViewBindings.findChildViewById(rootView, id);
      if (tofRadarmap == null) {
        break missingId;
      }

      id = R.id.visual_warning;
      FlickeringTextView visualWarning = ViewBindings.findChildViewById(rootView, id);
      if (visualWarning == null) {
        break missingId;
      }

      id = R.id.voa_radarmap;
      VisualAvoidanceRadarMap voaRadarmap = ViewBindings.findChildViewById(rootView, id);
      if (voaRadarmap == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast then requires the root to be a
      // RelativeLayout.
      return new FragmentAvoidanceBinding((RelativeLayout) rootView, layoutWarning, tofRadarmap,
          visualWarning, voaRadarmap);
    }
    // The message carries the resource name of the one id that failed, derived from the id value
    // left by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
