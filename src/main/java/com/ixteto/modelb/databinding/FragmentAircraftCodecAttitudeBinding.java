/*
 * Binds the fragment_aircraft_codec_attitude layout, whose root is a ConstraintLayout, to ten
 * child views: a custom attitude view, two nested ConstraintLayouts, six text views and a
 * Guideline. The inflate overloads create that view tree and hand it to bind. bind looks the
 * children up by id in a fixed order and calls the private constructor only after the last one is
 * found. The first id that is not found is turned into its resource name and thrown in a
 * NullPointerException, so a returned binding always has all ten fields set.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.widget.attitudeview.AttitudeView2;

public final class FragmentAircraftCodecAttitudeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttitudeView2 attitudeView2;

  /**
   * ctLayout and layoutInfo are ConstraintLayouts below the root; findChildViewById searches the
   * whole subtree under the root, so views nested inside them are found too.
   */
  @NonNull
  public final ConstraintLayout ctLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView distanceSpeed;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView heightLabel;

  @NonNull
  public final TextView heightSpeed;

  @NonNull
  public final ConstraintLayout layoutInfo;

  /**
   * A Guideline is a View with an id, so it is looked up and checked for null like the visible
   * children.
   */
  @NonNull
  public final Guideline line;

  private FragmentAircraftCodecAttitudeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttitudeView2 attitudeView2, @NonNull ConstraintLayout ctLayout,
      @NonNull TextView distance, @NonNull TextView distanceLabel, @NonNull TextView distanceSpeed,
      @NonNull TextView height, @NonNull TextView heightLabel, @NonNull TextView heightSpeed,
      @NonNull ConstraintLayout layoutInfo, @NonNull Guideline line) {
    this.rootView = rootView;
    this.attitudeView2 = attitudeView2;
    this.ctLayout = ctLayout;
    this.distance = distance;
    this.distanceLabel = distanceLabel;
    this.distanceSpeed = distanceSpeed;
    this.height = height;
    this.heightLabel = heightLabel;
    this.heightSpeed = heightSpeed;
    this.layoutInfo = layoutInfo;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAircraftCodecAttitudeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAircraftCodecAttitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout parameters only; attaching is left to the addView below, so it
    // happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_aircraft_codec_attitude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAircraftCodecAttitudeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // The lookups run attitudeView2, ctLayout, distance, distanceLabel, distanceSpeed, height,
    // heightLabel, heightSpeed, layoutInfo, line; if height is missing, the five before it have
    // succeeded, id is left at R.id.height, and the last four are skipped.
    missingId: {
      id = R.id.attitudeView2;
      // The result is cast to AttitudeView2 on assignment, so a view of another class under this
      // id throws ClassCastException here instead of reaching the null check.
      AttitudeView2 attitudeView2 = ViewBindings.findChildViewById(rootView, id);
      if (attitudeView2 == null) {
        break missingId;
      }

      id = R.id.ctLayout;
      ConstraintLayout ctLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.distance_speed;
      TextView distanceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (distanceSpeed == null) {
        break missingId;
      }

      id = R.id.height;
      TextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.height_label;
      TextView heightLabel = ViewBindings.findChildViewById(rootView, id);
      if (heightLabel == null) {
        break missingId;
      }

      id = R.id.height_speed;
      TextView heightSpeed = ViewBindings.findChildViewById(rootView, id);
      if (heightSpeed == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // All ten children are present here; rootView is cast to ConstraintLayout, and the cast
      // fails if the layout's root element is another type.
      return new FragmentAircraftCodecAttitudeBinding((ConstraintLayout) rootView, attitudeView2,
          ctLayout, distance, distanceLabel, distanceSpeed, height, heightLabel, heightSpeed,
          layoutInfo, line);
    }
    // getResourceName gives the package:type/entry name, so a missing height is reported with a
    // name ending in id/height.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
