/*
 * Looks up the name text, date text, loop button and play button of a
 * MegaphoneLocalVideoAdapter.ViewHolder by id in the row view, with required typed lookups, and
 * stores them in the holder's fields; unbind nulls them again.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MegaphoneLocalVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MegaphoneLocalVideoAdapter.ViewHolder target;

  public MegaphoneLocalVideoAdapter$ViewHolder_ViewBinding(MegaphoneLocalVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fileTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'fileTitleTv'", IxtetoTextView.class);
    target.fileDataTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'fileDataTv'", IxtetoTextView.class);
    target.iv_loop = Utils.findRequiredViewAsType(source, R.id.iv_loop, "field 'iv_loop'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    MegaphoneLocalVideoAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileTitleTv = null;
    target.fileDataTv = null;
    target.iv_loop = null;
    target.iv_play = null;
  }
}
