/*
 * Binds the four views of an AircraftWarnHistoryAdapter.WarnHistoryViewHolder by id and clears
 * them again on unbind. The constructor finds each view in the source view and assigns it to the
 * matching holder field. unbind nulls those fields and the stored target, so it may run only once
 * per binding.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class AircraftWarnHistoryAdapter$WarnHistoryViewHolder_ViewBinding implements Unbinder {
  private AircraftWarnHistoryAdapter.WarnHistoryViewHolder target;

  public AircraftWarnHistoryAdapter$WarnHistoryViewHolder_ViewBinding(AircraftWarnHistoryAdapter.WarnHistoryViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and it names
    // the field description in its error message.
    target.toastMsgTv = Utils.findRequiredViewAsType(source, R.id.toast_msg_tv, "field 'toastMsgTv'", TextView.class);
    target.toastTitleTv = Utils.findRequiredViewAsType(source, R.id.toast_title_tv, "field 'toastTitleTv'", TextView.class);
    target.toastIconIv = Utils.findRequiredViewAsType(source, R.id.toast_icon_iv, "field 'toastIconIv'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AircraftWarnHistoryAdapter.WarnHistoryViewHolder target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toastMsgTv = null;
    target.toastTitleTv = null;
    target.toastIconIv = null;
    target.ivArrow = null;
  }
}
