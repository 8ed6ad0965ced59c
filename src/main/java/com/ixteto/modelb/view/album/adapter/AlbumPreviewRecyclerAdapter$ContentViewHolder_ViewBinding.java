/*
 * Fills the four view fields of an AlbumPreviewRecyclerAdapter.ContentViewHolder by looking each
 * up in the inflated item view by its id, and unbind later sets those same fields back to null.
 * The binding keeps its target only until unbind runs, so a second unbind call throws.
 */
package com.ixteto.modelb.view.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class AlbumPreviewRecyclerAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private AlbumPreviewRecyclerAdapter.ContentViewHolder target;

  public AlbumPreviewRecyclerAdapter$ContentViewHolder_ViewBinding(
      AlbumPreviewRecyclerAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException if the id is missing from the
    // layout or the view is not of the given class, so a layout change fails here at holder
    // creation.
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_preview_item, "field 'iv_content'", ImageView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_bottom_item_sign, "field 'iv_sign'", ImageView.class);
    target.tv_encoding_sign = Utils.findRequiredViewAsType(source, R.id.tv_top_encoding_type, "field 'tv_encoding_sign'", TextView.class);
    target.vf_selected = Utils.findRequiredView(source, R.id.vf_preview_bottom_selected, "field 'vf_selected'");
  }

  @Override
  public void unbind() {
    AlbumPreviewRecyclerAdapter.ContentViewHolder target = this.target;
    // A null target means unbind already ran; clearing this.target first makes the guard catch any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_content = null;
    target.iv_sign = null;
    target.tv_encoding_sign = null;
    target.vf_selected = null;
  }
}
