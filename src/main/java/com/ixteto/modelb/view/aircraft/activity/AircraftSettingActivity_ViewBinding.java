/*
 * Connects AircraftSettingActivity's five view fields to views in its layout by ID and clears them
 * again on unbind. ButterKnife.bind in onCreate returns an Unbinder of this kind, and onDestroy
 * calls it.
 */
package com.ixteto.modelb.view.aircraft.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class AircraftSettingActivity_ViewBinding implements Unbinder {
  private AircraftSettingActivity target;

  public AircraftSettingActivity_ViewBinding(AircraftSettingActivity target) {
    // With no source view given, the window's decor view is the root that is searched, so every ID
    // must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AircraftSettingActivity_ViewBinding(AircraftSettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is missing or the view has
    // another type.
    target.mCloseSettingImg = Utils.findRequiredViewAsType(source, R.id.iv_setting_close, "field 'mCloseSettingImg'", ImageView.class);
    target.mLeftTitleRecycler = Utils.findRequiredViewAsType(source, R.id.setting_item_list, "field 'mLeftTitleRecycler'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_aircraft_settings_title, "field 'tvTitle'", TextView.class);
    target.relContainer = Utils.findRequiredViewAsType(source, R.id.rel_setting_container, "field 'relContainer'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_second_view_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    AircraftSettingActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseSettingImg = null;
    target.mLeftTitleRecycler = null;
    target.tvTitle = null;
    target.relContainer = null;
    target.ivBack = null;
  }
}
