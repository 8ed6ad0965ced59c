/*
 * Binds GuideActivity's fields to views in its layout and releases them again. One constructor
 * uses the window's decor view as the search root, and the other takes any root view. unbind nulls
 * every field it set.
 */
package com.ixteto.modelb.view.launch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.adapter.CustomViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mcustom_viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.pageBefore = Utils.findRequiredViewAsType(source, R.id.pageBefore, "field 'pageBefore'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.pageNext, "field 'tvNext'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tvConnectStatus, "field 'tvConnectStatus'", TextView.class);
    target.imgIndicator = Utils.findRequiredViewAsType(source, R.id.imgIndicator, "field 'imgIndicator'", ImageView.class);
    target.mCancelImg = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelImg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.pageBefore = null;
    target.tvNext = null;
    target.tvSummary = null;
    target.tvConnectStatus = null;
    target.imgIndicator = null;
    target.mCancelImg = null;
  }
}
