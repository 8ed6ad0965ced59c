/*
 * Wires OrbitParamHeightView2's titleTv and recyclerView by looking up their required ids in the
 * source view. The one-argument constructor uses the view itself as that source. Lookups throw
 * when an id is missing or has the wrong type. unbind nulls both fields and throws if it is called
 * a second time.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class OrbitParamHeightView2_ViewBinding implements Unbinder {
  private OrbitParamHeightView2 target;

  @UiThread
  public OrbitParamHeightView2_ViewBinding(OrbitParamHeightView2 target) {
    this(target, target);
  }

  @UiThread
  public OrbitParamHeightView2_ViewBinding(OrbitParamHeightView2 target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_orbit_param_title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_orbit_param_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrbitParamHeightView2 target = this.target;
    // A binding can be cleared only once; target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
  }
}
