/*
 * Gives typed, non-null access to the views of the fragment_modelc_orbit layout. A binding comes
 * from inflate, which builds the view tree and hands its root to bind, or from a direct call to
 * bind with a root inflated elsewhere. bind looks up each required child by id in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names it. When
 * every view is found, the private constructor stores them in final public fields, and getRoot
 * returns the root.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitView;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTrackView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingGuideView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CustomConstraintLayout;
import com.ixteto.modelb.widget.TouchLinearLayout;

public final class FragmentModelcOrbitBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and exposed only through getRoot, which returns it typed
   * as CustomConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final CustomConstraintLayout rootView;

  @NonNull
  public final TouchLinearLayout idBottomTabView;

  @NonNull
  public final ImageView idCancelIv;

  @NonNull
  public final FrameLayout idOrbitContainerView;

  @NonNull
  public final LinearLayout idOrbitDirectionTab;

  @NonNull
  public final IxtetoTextView idOrbitDirectionTitleTv;

  @NonNull
  public final IxtetoTextView idOrbitDirectionTv;

  @NonNull
  public final OrbitView idOrbitFocusView;

  @NonNull
  public final LinearLayout idOrbitHeightTab;

  @NonNull
  public final IxtetoTextView idOrbitHeightTitleTv;

  @NonNull
  public final IxtetoTextView idOrbitHeightTv;

  @NonNull
  public final LinearLayout idOrbitPauseLayout;

  @NonNull
  public final IxtetoTextView idOrbitPauseTv;

  @NonNull
  public final LinearLayout idOrbitRadiusTab;

  @NonNull
  public final IxtetoTextView idOrbitRadiusTitleTv;

  @NonNull
  public final IxtetoTextView idOrbitRadiusTv;

  @NonNull
  public final IxtetoTextView idOrbitResetTv;

  @NonNull
  public final LinearLayout idOrbitSpeedTab;

  @NonNull
  public final IxtetoTextView idOrbitSpeedTitleTv;

  @NonNull
  public final IxtetoTextView idOrbitSpeedTv;

  @NonNull
  public final IxtetoTextView idOrbitStopTv;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it is the same object that
   * getRoot returns, not one of its children.
   */
  @NonNull
  public final CustomConstraintLayout idParentLayout;

  @NonNull
  public final IxtetoTextView tvBottomTip;

  @NonNull
  public final IxtetoTextView tvStart;

  @NonNull
  public final DynamicTrackView viewActiveTrack;

  @NonNull
  public final TrackTargetView viewAutoTrack;

  @NonNull
  public final TrackingGuideView viewTrackingGuide;

  private FragmentModelcOrbitBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull TouchLinearLayout idBottomTabView, @NonNull ImageView idCancelIv,
      @NonNull FrameLayout idOrbitContainerView, @NonNull LinearLayout idOrbitDirectionTab,
      @NonNull IxtetoTextView idOrbitDirectionTitleTv, @NonNull IxtetoTextView idOrbitDirectionTv,
      @NonNull OrbitView idOrbitFocusView, @NonNull LinearLayout idOrbitHeightTab,
      @NonNull IxtetoTextView idOrbitHeightTitleTv, @NonNull IxtetoTextView idOrbitHeightTv,
      @NonNull LinearLayout idOrbitPauseLayout, @NonNull IxtetoTextView idOrbitPauseTv,
      @NonNull LinearLayout idOrbitRadiusTab, @NonNull IxtetoTextView idOrbitRadiusTitleTv,
      @NonNull IxtetoTextView idOrbitRadiusTv, @NonNull IxtetoTextView idOrbitResetTv,
      @NonNull LinearLayout idOrbitSpeedTab, @NonNull IxtetoTextView idOrbitSpeedTitleTv,
      @NonNull IxtetoTextView idOrbitSpeedTv, @NonNull IxtetoTextView idOrbitStopTv,
      @NonNull CustomConstraintLayout idParentLayout, @NonNull IxtetoTextView tvBottomTip,
      @NonNull IxtetoTextView tvStart, @NonNull DynamicTrackView viewActiveTrack,
      @NonNull TrackTargetView viewAutoTrack, @NonNull TrackingGuideView viewTrackingGuide) {
    this.rootView = rootView;
    this.idBottomTabView = idBottomTabView;
    this.idCancelIv = idCancelIv;
    this.idOrbitContainerView = idOrbitContainerView;
    this.idOrbitDirectionTab = idOrbitDirectionTab;
    this.idOrbitDirectionTitleTv = idOrbitDirectionTitleTv;
    this.idOrbitDirectionTv = idOrbitDirectionTv;
    this.idOrbitFocusView = idOrbitFocusView;
    this.idOrbitHeightTab = idOrbitHeightTab;
    this.idOrbitHeightTitleTv = idOrbitHeightTitleTv;
    this.idOrbitHeightTv = idOrbitHeightTv;
    this.idOrbitPauseLayout = idOrbitPauseLayout;
    this.idOrbitPauseTv = idOrbitPauseTv;
    this.idOrbitRadiusTab = idOrbitRadiusTab;
    this.idOrbitRadiusTitleTv = idOrbitRadiusTitleTv;
    this.idOrbitRadiusTv = idOrbitRadiusTv;
    this.idOrbitResetTv = idOrbitResetTv;
    this.idOrbitSpeedTab = idOrbitSpeedTab;
    this.idOrbitSpeedTitleTv = idOrbitSpeedTitleTv;
    this.idOrbitSpeedTv = idOrbitSpeedTv;
    this.idOrbitStopTv = idOrbitStopTv;
    this.idParentLayout = idParentLayout;
    this.tvBottomTip = tvBottomTip;
    this.tvStart = tvStart;
    this.viewActiveTrack = viewActiveTrack;
    this.viewAutoTrack = viewAutoTrack;
    this.viewTrackingGuide = viewTrackingGuide;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself. With a null parent, LayoutInflater cannot turn the root's layout_ attributes into
   * LayoutParams.
   */
  @NonNull
  public static FragmentModelcOrbitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelcOrbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's LayoutParams. attachToRoot
    // is false so that inflate returns the layout's own root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_modelc_orbit, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true, parent must be
    // non-null, otherwise addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelcOrbitBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step sets it before searching, so after a break
    // it names the first view that was not found.
    int id;
    // Labeled block: any missing view breaks out to the error path after it. Reaching the return
    // inside the block means every view was found.
    missingId: {
      id = R.id.id_bottom_tab_view;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. Its generic result type is inferred from the variable, so a view with the right id but
      // another class fails here with a ClassCastException, not with the missing-view error.
      TouchLinearLayout idBottomTabView = ViewBindings.findChildViewById(rootView, id);
      if (idBottomTabView == null) {
        break missingId;
      }

      id = R.id.id_cancel_iv;
      ImageView idCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (idCancelIv == null) {
        break missingId;
      }

      id = R.id.id_orbit_container_view;
      FrameLayout idOrbitContainerView = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitContainerView == null) {
        break missingId;
      }

      id = R.id.id_orbit_direction_tab;
      LinearLayout idOrbitDirectionTab = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitDirectionTab == null) {
        break missingId;
      }

      id = R.id.id_orbit_direction_title_tv;
      IxtetoTextView idOrbitDirectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitDirectionTitleTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_direction_tv;
      IxtetoTextView idOrbitDirectionTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitDirectionTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_focus_view;
      OrbitView idOrbitFocusView = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitFocusView == null) {
        break missingId;
      }

      id = R.id.id_orbit_height_tab;
      LinearLayout idOrbitHeightTab = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitHeightTab == null) {
        break missingId;
      }

      id = R.id.id_orbit_height_title_tv;
      IxtetoTextView idOrbitHeightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitHeightTitleTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_height_tv;
      IxtetoTextView idOrbitHeightTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitHeightTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_pause_layout;
      LinearLayout idOrbitPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitPauseLayout == null) {
        break missingId;
      }

      id = R.id.id_orbit_pause_tv;
      IxtetoTextView idOrbitPauseTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitPauseTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_radius_tab;
      LinearLayout idOrbitRadiusTab = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitRadiusTab == null) {
        break missingId;
      }

      id = R.id.id_orbit_radius_title_tv;
      IxtetoTextView idOrbitRadiusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitRadiusTitleTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_radius_tv;
      IxtetoTextView idOrbitRadiusTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitRadiusTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_reset_tv;
      IxtetoTextView idOrbitResetTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitResetTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_speed_tab;
      LinearLayout idOrbitSpeedTab = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitSpeedTab == null) {
        break missingId;
      }

      id = R.id.id_orbit_speed_title_tv;
      IxtetoTextView idOrbitSpeedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitSpeedTitleTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_speed_tv;
      IxtetoTextView idOrbitSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitSpeedTv == null) {
        break missingId;
      }

      id = R.id.id_orbit_stop_tv;
      IxtetoTextView idOrbitStopTv = ViewBindings.findChildViewById(rootView, id);
      if (idOrbitStopTv == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root of another class throws
      // ClassCastException at this point, even if a later view would also have been missing.
      CustomConstraintLayout idParentLayout = (CustomConstraintLayout) rootView;

      // The remaining lookups follow the same pattern, and their order decides which id is
      // reported when several are absent. For example, if both tvBottomTip and tvStart are
      // missing, the loop breaks at tvBottomTip and only that id appears in the message.
      id = R.id.tvBottomTip;
      IxtetoTextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvStart;
      IxtetoTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_active_track;
      DynamicTrackView viewActiveTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveTrack == null) {
        break missingId;
      }

      id = R.id.view_auto_track;
      TrackTargetView viewAutoTrack = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoTrack == null) {
        break missingId;
      }

      id = R.id.view_tracking_guide;
      TrackingGuideView viewTrackingGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewTrackingGuide == null) {
        break missingId;
      }

      // Same cast as for idParentLayout. It cannot fail here, because it already succeeded above.
      return new FragmentModelcOrbitBinding((CustomConstraintLayout) rootView, idBottomTabView,
          idCancelIv, idOrbitContainerView, idOrbitDirectionTab, idOrbitDirectionTitleTv,
          idOrbitDirectionTv, idOrbitFocusView, idOrbitHeightTab, idOrbitHeightTitleTv,
          idOrbitHeightTv, idOrbitPauseLayout, idOrbitPauseTv, idOrbitRadiusTab,
          idOrbitRadiusTitleTv, idOrbitRadiusTv, idOrbitResetTv, idOrbitSpeedTab,
          idOrbitSpeedTitleTv, idOrbitSpeedTv, idOrbitStopTv, idParentLayout, tvBottomTip, tvStart,
          viewActiveTrack, viewAutoTrack, viewTrackingGuide);
    }
    // Turns the numeric id into its full resource name, in the form "package:id/entry". For
    // example, a missing cancel icon is reported as "com.ixteto.modelb:id/id_cancel_iv".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. getResourceName throws Resources.NotFoundException instead if
    // the root's resources do not know the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
