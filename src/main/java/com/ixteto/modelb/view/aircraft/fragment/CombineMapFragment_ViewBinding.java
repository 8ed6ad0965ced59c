/*
 * Binds the map fragment's view fields to views looked up by id in a source view, and releases
 * them again. The constructor fills every field at once, and unbind nulls the same fields. The
 * binding can be unbound only once.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoCustomGestureOverlayView;
import com.ixteto.modelb.widget.DragMarkerOnTouchLayer;

public class CombineMapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CombineMapFragment target;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than leaving a
   * null field. The type argument also checks each view's class.
   */
  public CombineMapFragment_ViewBinding(CombineMapFragment target, View source) {
    this.target = target;

    target.iv_compass = Utils.findRequiredViewAsType(source, R.id.compass_iv, "field 'iv_compass'", ImageView.class);
    target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
    target.map_type_change_iv = Utils.findRequiredViewAsType(source, R.id.map_type_change_iv, "field 'map_type_change_iv'", ImageView.class);
    target.find_my_drone_iv = Utils.findRequiredViewAsType(source, R.id.find_my_drone_iv, "field 'find_my_drone_iv'", ImageView.class);
    target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", FrameLayout.class);
    target.scale_text = Utils.findRequiredViewAsType(source, R.id.scale_text, "field 'scale_text'", TextView.class);
    target.scale_image = Utils.findRequiredViewAsType(source, R.id.scale_image, "field 'scale_image'", ImageView.class);
    // These two fields are looked up without a type, so they are bound as plain View.
    target.scale_ll = Utils.findRequiredView(source, R.id.scale_ll, "field 'scale_ll'");
    target.map_widget_container = Utils.findRequiredView(source, R.id.map_widget_container, "field 'map_widget_container'");
    target.mGestureView = Utils.findRequiredViewAsType(source, R.id.map_customgestureoverlayview, "field 'mGestureView'", IxtetoCustomGestureOverlayView.class);
    target.dragMarkerOnTouchLayer = Utils.findRequiredViewAsType(source, R.id.map_dragmarkerontouchlayer, "field 'dragMarkerOnTouchLayer'", DragMarkerOnTouchLayer.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views are released, so the binding is
    // marked as cleared even if a later step throws.
    CombineMapFragment target = this.target;
    // A second call throws instead of passing silently.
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
  }
}
