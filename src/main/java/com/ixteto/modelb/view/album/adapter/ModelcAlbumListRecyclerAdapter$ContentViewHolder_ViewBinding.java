/*
 * Looks up the eight views that ContentViewHolder displays inside one inflated row, stores them in
 * the holder's fields, and clears those fields again on unbind.
 */
package com.ixteto.modelb.view.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class ModelcAlbumListRecyclerAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ModelcAlbumListRecyclerAdapter.ContentViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout, and the message names the field
   * that could not be filled; the typed lookups also fail when the view is not of the requested
   * class.
   */
  public ModelcAlbumListRecyclerAdapter$ContentViewHolder_ViewBinding(ModelcAlbumListRecyclerAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_list_content_thumb, "field 'iv_thumb'", ImageView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_list_sign, "field 'iv_sign'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_list_content_select, "field 'iv_select'", ImageView.class);
    target.iv_local = Utils.findRequiredViewAsType(source, R.id.iv_list_file_local, "field 'iv_local'", ImageView.class);
    // vf_selected and vf_panoramic_cover are only shown or hidden by the adapter, so they are
    // fetched as plain View with no type check.
    target.vf_selected = Utils.findRequiredView(source, R.id.vf_list_selected, "field 'vf_selected'");
    target.tv_encoding = Utils.findRequiredViewAsType(source, R.id.tv_list_top_encoding_type, "field 'tv_encoding'", TextView.class);
    target.vf_panoramic_cover=Utils.findRequiredView(source, R.id.vf_panoramic_cover, "field 'vf_panoramic_cover'");
    target.lpanoramic_icon=Utils.findRequiredViewAsType(source,R.id.lv_panoramic_icon,
            "field 'lpanoramic_icon'",ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local first lets the instance field be nulled before the holder's
    // fields are cleared.
    ModelcAlbumListRecyclerAdapter.ContentViewHolder target = this.target;
    // A second unbind on the same object throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumb = null;
    target.iv_sign = null;
    target.iv_select = null;
    target.iv_local = null;
    target.vf_selected = null;
    target.tv_encoding = null;
    target.vf_panoramic_cover=null;
    target.lpanoramic_icon=null;
  }
}
