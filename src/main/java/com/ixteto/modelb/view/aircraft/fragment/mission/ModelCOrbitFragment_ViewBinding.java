/*
 * Connects twenty-four views of the orbit mission layout to ModelCOrbitFragment fields and
 * releases them on unbind. The views are a tab row with height, radius, direction and speed tabs,
 * and a container under the tabs. There is a value label and a title label for each of those four
 * parameters. The rest are start, pause, stop and reset controls, a bottom tip, and the tracking
 * overlays. Every lookup is required, so the constructor throws on the first id that is absent, or
 * not of the named class in a typed lookup.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitView;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTrackView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingGuideView;

public class ModelCOrbitFragment_ViewBinding implements Unbinder {
  private ModelCOrbitFragment target;

  public ModelCOrbitFragment_ViewBinding(ModelCOrbitFragment target, View source) {
    this.target = target;

    // Here view_active_track must be a DynamicTrackView, while the dynamic tracking binding asks
    // for DynamicTargetView under the same id. Each layout must therefore hold the class its own
    // binding names.
    target.mDynamicTrackView = Utils.findRequiredViewAsType(source, R.id.view_active_track, "field 'mDynamicTrackView'", DynamicTrackView.class);
    target.trackingGuideView = Utils.findRequiredViewAsType(source, R.id.view_tracking_guide, "field 'trackingGuideView'", TrackingGuideView.class);
    // The tab row and the four tabs are bound as plain Views, with no class check.
    target.tabView = Utils.findRequiredView(source, R.id.id_bottom_tab_view, "field 'tabView'");
    target.heightTab = Utils.findRequiredView(source, R.id.id_orbit_height_tab, "field 'heightTab'");
    target.radiusTab = Utils.findRequiredView(source, R.id.id_orbit_radius_tab, "field 'radiusTab'");
    target.directionTab = Utils.findRequiredView(source, R.id.id_orbit_direction_tab, "field 'directionTab'");
    target.speedTab = Utils.findRequiredView(source, R.id.id_orbit_speed_tab, "field 'speedTab'");
    // Typed as FrameLayout, so any other container class under this id throws.
    target.paramContainer = Utils.findRequiredViewAsType(source, R.id.id_orbit_container_view, "field 'paramContainer'", FrameLayout.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_height_tv, "field 'heightTv'", TextView.class);
    target.radiusTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_radius_tv, "field 'radiusTv'", TextView.class);
    target.directionTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_direction_tv, "field 'directionTv'", TextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_speed_tv, "field 'speedTv'", TextView.class);
    target.heightTitleTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_height_title_tv, "field 'heightTitleTv'", TextView.class);
    target.radiusTitleTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_radius_title_tv, "field 'radiusTitleTv'", TextView.class);
    target.directionTitleTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_direction_title_tv, "field 'directionTitleTv'", TextView.class);
    target.speedTitleTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_speed_title_tv, "field 'speedTitleTv'", TextView.class);
    // tvStart and view_auto_track also appear in the viewpoint and dynamic tracking bindings. Each
    // lookup searches only its own source view, so each fragment receives the view from its own
    // layout.
    target.startTv = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'startTv'", TextView.class);
    target.orbitView = Utils.findRequiredViewAsType(source, R.id.id_orbit_focus_view, "field 'orbitView'", OrbitView.class);
    target.pauseLayout = Utils.findRequiredView(source, R.id.id_orbit_pause_layout, "field 'pauseLayout'");
    target.pauseTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_pause_tv, "field 'pauseTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tvBottomTip, "field 'tipTv'", TextView.class);
    target.stopTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_stop_tv, "field 'stopTv'", TextView.class);
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_reset_tv, "field 'resetTv'", TextView.class);
    target.modelCTrackView = Utils.findRequiredViewAsType(source, R.id.view_auto_track, "field 'modelCTrackView'", TrackTargetView.class);
  }

  @Override
  public void unbind() {
    ModelCOrbitFragment target = this.target;
    // Guards against a second unbind; this.target is nulled right after, so every later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added above must also be added
    // here, or the fragment keeps a stale view.
    target.mDynamicTrackView = null;
    target.trackingGuideView = null;
    target.tabView = null;
    target.heightTab = null;
    target.radiusTab = null;
    target.directionTab = null;
    target.speedTab = null;
    target.paramContainer = null;
    target.heightTv = null;
    target.radiusTv = null;
    target.directionTv = null;
    target.speedTv = null;
    target.heightTitleTv = null;
    target.radiusTitleTv = null;
    target.directionTitleTv = null;
    target.speedTitleTv = null;
    target.startTv = null;
    target.orbitView = null;
    target.pauseLayout = null;
    target.pauseTv = null;
    target.tipTv = null;
    target.stopTv = null;
    target.resetTv = null;
    target.modelCTrackView = null;
  }
}
