/*
 * Connects an AircraftMapFragment to its inflated layout. After the parent binding runs, each
 * required view is looked up by ID, cast, and stored in the fragment's matching field. The
 * compass, location, map-type and find-drone icons also get a debouncing click listener that
 * forwards to the fragment's single onViewClicked method. unbind() reverses this in the opposite
 * order: it clears the fragment's fields, detaches the four listeners, and only then lets the
 * parent clear its own bindings.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoCustomGestureOverlayView;
import com.ixteto.modelb.widget.DragMarkerOnTouchLayer;

public class AircraftMapFragment_ViewBinding extends IxtetoBaseAircraftMapFragment_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AircraftMapFragment target;

  /**
   * The four clickable views are kept here so unbind can still remove their listeners after the
   * fragment's own fields have been nulled.
   */
  private View compassIvView;
  private View locationIvView;
  private View mapTypeChangeIvView;
  private View findMyDroneIvView;

  public AircraftMapFragment_ViewBinding(final AircraftMapFragment target, View source) {
    // The parent binding runs first, so the fields it owns are filled before the map-specific ones
    // below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the ID is not in the layout, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.compass_iv, "field 'iv_compass' and method 'onViewClicked'");
    target.iv_compass = Utils.castView(view, R.id.compass_iv, "field 'iv_compass'", ImageView.class);
    compassIvView = view;
    // The debouncing listener ignores clicks that come in rapid succession. All four icons share
    // one handler, which must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'location_iv' and method 'onViewClicked'");
    target.location_iv = Utils.castView(view, R.id.location_iv, "field 'location_iv'", ImageView.class);
    locationIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_type_change_iv, "field 'map_type_change_iv' and method 'onViewClicked'");
    target.map_type_change_iv = Utils.castView(view, R.id.map_type_change_iv, "field 'map_type_change_iv'", ImageView.class);
    mapTypeChangeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_my_drone_iv, "field 'find_my_drone_iv' and method 'onViewClicked'");
    target.find_my_drone_iv = Utils.castView(view, R.id.find_my_drone_iv, "field 'find_my_drone_iv'", ImageView.class);
    findMyDroneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are stored as fields only, with no listeners. findRequiredViewAsType also throws
    // if the view found is not of the requested class.
    target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", FrameLayout.class);
    target.scale_text = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'scale_text'", TextView.class);
    target.scale_image = Utils.findRequiredViewAsType(source, R.id.scale_image, "field 'scale_image'", ImageView.class);
    target.scale_ll = Utils.findRequiredView(source, R.id.scale_ll, "field 'scale_ll'");
    target.map_widget_container = Utils.findRequiredView(source, R.id.map_widget_container, "field 'map_widget_container'");
    target.mGestureView = Utils.findRequiredViewAsType(source, R.id.map_customgestureoverlayview, "field 'mGestureView'", IxtetoCustomGestureOverlayView.class);
    target.dragMarkerOnTouchLayer = Utils.findRequiredViewAsType(source, R.id.map_dragmarkerontouchlayer, "field 'dragMarkerOnTouchLayer'", DragMarkerOnTouchLayer.class);
  }

  @Override
  public void unbind() {
    AircraftMapFragment target = this.target;
    // Stops a second unbind, which would otherwise dereference the view references that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_compass = null;
    target.location_iv = null;
    target.map_type_change_iv = null;
    target.find_my_drone_iv = null;
    target.map_container = null;
    target.scale_text = null;
    target.scale_image = null;
    target.scale_ll = null;
    target.map_widget_container = null;
    target.mGestureView = null;
    target.dragMarkerOnTouchLayer = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes that capture target.
    compassIvView.setOnClickListener(null);
    compassIvView = null;
    locationIvView.setOnClickListener(null);
    locationIvView = null;
    mapTypeChangeIvView.setOnClickListener(null);
    mapTypeChangeIvView = null;
    findMyDroneIvView.setOnClickListener(null);
    findMyDroneIvView = null;

    // Parent cleanup runs last, the mirror of the constructor, where the parent ran first.
    super.unbind();
  }
}
