/*
 * Binds CertMaskSettingFragment's pdfView field to the PDFView with id pdfView, and nulls it on
 * unbind.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.github.barteksc.pdfviewer.PDFView;

public class CertMaskSettingFragment_ViewBinding implements Unbinder {
  private CertMaskSettingFragment target;

  @UiThread
  public CertMaskSettingFragment_ViewBinding(CertMaskSettingFragment target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertMaskSettingFragment target = this.target;
    // Only the first unbind succeeds; later calls throw because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
