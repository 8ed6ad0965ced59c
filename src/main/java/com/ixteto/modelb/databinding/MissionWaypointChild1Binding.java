/*
 * Binds the mission_waypoint_child_1 layout: a ConstraintLayout root containing a CustomViewPager,
 * a CircleIndicator and an IxtetoTextView summary. Both inflate overloads lead to bind, which
 * looks the three up by id in order and builds the binding only when each is found; any gap throws
 * with that view's resource name. The binding only holds the references and wires nothing between
 * the pager and the indicator.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.widget.CustomViewPager;
import com.ixteto.modelb.view.modelchoice.widget.CircleIndicator;
import com.ixteto.modelb.widget.IxtetoTextView;

public final class MissionWaypointChild1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomViewPager customViewPager;

  @NonNull
  public final CircleIndicator indicatorTutorial;

  @NonNull
  public final IxtetoTextView missionBottomSummary;

  private MissionWaypointChild1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CustomViewPager customViewPager, @NonNull CircleIndicator indicatorTutorial,
      @NonNull IxtetoTextView missionBottomSummary) {
    this.rootView = rootView;
    this.customViewPager = customViewPager;
    this.indicatorTutorial = indicatorTutorial;
    this.missionBottomSummary = missionBottomSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionWaypointChild1Binding inflate(@NonNull LayoutInflater inflater) {
    // The short overload supplies a null parent and false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionWaypointChild1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mission_waypoint_child_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionWaypointChild1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order decides the reported id: with the pager present but indicator_tutorial and
      // mission_bottom_summary both absent, the message names indicator_tutorial.
      id = R.id.customViewPager;
      CustomViewPager customViewPager = ViewBindings.findChildViewById(rootView, id);
      if (customViewPager == null) {
        break missingId;
      }

      id = R.id.indicator_tutorial;
      CircleIndicator indicatorTutorial = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTutorial == null) {
        break missingId;
      }

      id = R.id.mission_bottom_summary;
      IxtetoTextView missionBottomSummary = ViewBindings.findChildViewById(rootView, id);
      if (missionBottomSummary == null) {
        break missingId;
      }

      return new MissionWaypointChild1Binding((ConstraintLayout) rootView, customViewPager,
          indicatorTutorial, missionBottomSummary);
    }
    // The id holds the last lookup tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
