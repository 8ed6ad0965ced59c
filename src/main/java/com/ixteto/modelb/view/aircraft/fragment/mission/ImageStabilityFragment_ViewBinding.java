/*
 * Attaches the tip text view to ImageStabilityFragment and detaches it on unbind. The lookup
 * throws if id_image_stability_tip_tv is absent or is not an IxtetoTextView. A second unbind
 * throws, because the first clears target.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class ImageStabilityFragment_ViewBinding implements Unbinder {
  private ImageStabilityFragment target;

  public ImageStabilityFragment_ViewBinding(ImageStabilityFragment target, View source) {
    this.target = target;

    target.tipTv = Utils.findRequiredViewAsType(source, R.id.id_image_stability_tip_tv, "field 'tipTv'", IxtetoTextView.class);
  }

  @Override
  public void unbind() {
    ImageStabilityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
  }
}
