/*
 * Binds and releases the view fields of TripodSettingItemView. The constructor looks up each view
 * by id in the given source and assigns it to the target's package-visible field, and unbind
 * clears those fields again.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class TripodSettingItemView_ViewBinding implements Unbinder {
  private TripodSettingItemView target;

  public TripodSettingItemView_ViewBinding(TripodSettingItemView target) {
    // Uses the target itself as the view tree to search, which fits a layout inflated into the
    // view.
    this(target, target);
  }

  public TripodSettingItemView_ViewBinding(TripodSettingItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type, naming the field in
    // the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_item_switcher_expand_title, "field 'titleTv'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.limit_min_tv, "field 'minTv'", TextView.class);
    target.maxTv = Utils.findRequiredViewAsType(source, R.id.limit_max_tv, "field 'maxTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    target.valueEdt = Utils.findRequiredViewAsType(source, R.id.distance_cur_value_et, "field 'valueEdt'", EditText.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.id_speed_sb, "field 'seekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    TripodSettingItemView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.minTv = null;
    target.maxTv = null;
    target.unitTv = null;
    target.valueEdt = null;
    target.seekBar = null;
  }
}
