/*
 * Performs the ButterKnife binding for PersonalFragment. The constructor looks up the two
 * annotated fields and seven clickable views in the inflated layout. It assigns the fields on the
 * target and gives each clickable view a DebouncingOnClickListener that forwards to onItemClick.
 * The clickable views are kept in fields so that unbind can detach their listeners. unbind works
 * once: it clears target first, so a second call throws IllegalStateException.
 */
package com.ixteto.modelb.pad.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null while bound. unbind uses it as the flag that detects a repeated call.
   */
  private PersonalFragment target;

  private View wifiItemLayoutView;
  private View updateCenterLayoutView;
  private View aboutView;
  private View uploadLogLayoutView;
  private View developView;
  private View offlineMapView;
  private View offlineMapForMapboxView;

  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The description string names the field in that error.
    target.mSoftwareTipImg = Utils.findRequiredViewAsType(source, R.id.id_update_tip_img, "field 'mSoftwareTipImg'", ImageView.class);
    target.mWifiConnectTv = Utils.findRequiredViewAsType(source, R.id.id_wifi_item_connect_tv, "field 'mWifiConnectTv'", TextView.class);
    View view;
    // The local view is reused for each lookup. Each result is stored in its own field before its
    // listener is attached, so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.id_wifi_item_layout, "method 'onItemClick'");
    wifiItemLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a fast double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_update_center_layout, "method 'onItemClick'");
    updateCenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about, "method 'onItemClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_log_layout, "method 'onItemClick'");
    uploadLogLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_develop, "method 'onItemClick'");
    developView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    // This click still reaches onItemClick, which has no case for ll_offline_map, so it posts
    // nothing.
    view = Utils.findRequiredView(source, R.id.ll_offline_map, "method 'onItemClick'");
    offlineMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_map_for_mapbox, "method 'onItemClick'");
    offlineMapForMapboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // Copying target into a local and nulling the field first makes any later unbind call fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is being
    // destroyed.
    target.mSoftwareTipImg = null;
    target.mWifiConnectTv = null;

    // Each listener holds a reference to the target. Removing the listeners lets the views release
    // the fragment before the view fields are cleared.
    wifiItemLayoutView.setOnClickListener(null);
    wifiItemLayoutView = null;
    updateCenterLayoutView.setOnClickListener(null);
    updateCenterLayoutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    uploadLogLayoutView.setOnClickListener(null);
    uploadLogLayoutView = null;
    developView.setOnClickListener(null);
    developView = null;
    offlineMapView.setOnClickListener(null);
    offlineMapView = null;
    offlineMapForMapboxView.setOnClickListener(null);
    offlineMapForMapboxView = null;
  }
}
