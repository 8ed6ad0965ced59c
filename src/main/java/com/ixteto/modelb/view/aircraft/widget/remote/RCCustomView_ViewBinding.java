/*
 * Links each annotated field of RCCustomView to the child view with the matching id inside a
 * source view, and clears those fields again on unbind. RCCustomView.init reaches this through
 * ButterKnife.bind(this, view) after inflating its layout.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;

public class RCCustomView_ViewBinding implements Unbinder {
  private RCCustomView target;

  /**
   * Uses the target itself as the view hierarchy to search.
   */
  public RCCustomView_ViewBinding(RCCustomView target) {
    this(target, target);
  }

  public RCCustomView_ViewBinding(RCCustomView target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout with the stated type. The quoted field name is
    // used in the error raised when it does not.
    target.spinnerA = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_spinner_a, "field 'spinnerA'", CommonSpinnerView.class);
    target.spinnerB = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_spinner_b, "field 'spinnerB'", CommonSpinnerView.class);
    target.spinnerC = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_spinner_right_scroll_wheel, "field 'spinnerC'", CommonSpinnerView.class);
    target.tipTv1 = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_bottom_tip1_tv, "field 'tipTv1'", TextView.class);
    target.tipTv2 = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_bottom_tip2_tv, "field 'tipTv2'", TextView.class);
    target.tipTv3 = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_bottom_tip3_tv, "field 'tipTv3'", TextView.class);
    target.tipTv4 = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_bottom_tip4_tv, "field 'tipTv4'", TextView.class);
    target.tvRightScrollWheel = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_right_scroll_wheel_tv, "field 'tvRightScrollWheel'", TextView.class);
    target.ivCustomIcon = Utils.findRequiredViewAsType(source, R.id.id_view_rc_custom_icon, "field 'ivCustomIcon'", ImageView.class);
    target.tvAtip = Utils.findRequiredViewAsType(source, R.id.tv_a_tip, "field 'tvAtip'", TextView.class);
    target.tvAtip1 = Utils.findRequiredViewAsType(source, R.id.tv_a_tip_1, "field 'tvAtip1'", TextView.class);
  }

  @Override
  public void unbind() {
    RCCustomView target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the bound views be released even while the RCCustomView is still
    // referenced.
    target.spinnerA = null;
    target.spinnerB = null;
    target.spinnerC = null;
    target.tipTv1 = null;
    target.tipTv2 = null;
    target.tipTv3 = null;
    target.tipTv4 = null;
    target.tvRightScrollWheel = null;
    target.ivCustomIcon = null;
    target.tvAtip = null;
    target.tvAtip1 = null;
  }
}
