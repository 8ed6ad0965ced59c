/*
 * Wires the activity's views with ButterKnife. The constructor looks up the preview image and the
 * back, share and delete buttons in the source view, failing if any is missing, and routes all
 * three buttons through debounced listeners to onClickPreviewImg. The view fields keep the buttons
 * so that unbind can detach their listeners and drop the references.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class PanoramicPreviewActivity_ViewBinding implements Unbinder {
  private PanoramicPreviewActivity target;

  private View view7f0900c9;

  private View view7f090939;

  private View view7f0901c5;

  public PanoramicPreviewActivity_ViewBinding(PanoramicPreviewActivity target) {
    // With only the activity given, the window's decor view is the source for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PanoramicPreviewActivity_ViewBinding(final PanoramicPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.preview_img, "field 'previewImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClickPreviewImg'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPreviewImg(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "method 'onClickPreviewImg'");
    view7f090939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPreviewImg(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "method 'onClickPreviewImg'");
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPreviewImg(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PanoramicPreviewActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImg = null;

    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f090939.setOnClickListener(null);
    view7f090939 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
  }
}
