/*
 * Fills the view fields of an AlbumListRecyclerAdapter content row holder from the inflated row
 * view, then clears them again on unbind. The constructor looks up each of the six views by
 * resource id and assigns it to the matching holder field, and unbind nulls the same six fields.
 * The two must run once and in that order: a second unbind throws, because the first one has
 * already set target to null.
 */
package com.ixteto.modelb.view.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class AlbumListRecyclerAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private AlbumListRecyclerAdapter.ContentViewHolder target;

  @UiThread
  public AlbumListRecyclerAdapter$ContentViewHolder_ViewBinding(
      AlbumListRecyclerAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from source or
    // the view is not of the given class, so a layout change must keep these ids and types.
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_list_content_thumb, "field 'iv_thumb'", ImageView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_list_sign, "field 'iv_sign'", ImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_list_content_select, "field 'iv_select'", ImageView.class);
    target.iv_local = Utils.findRequiredViewAsType(source, R.id.iv_list_file_local, "field 'iv_local'", ImageView.class);
    target.vf_selected = Utils.findRequiredView(source, R.id.vf_list_selected, "field 'vf_selected'");
    target.tv_encoding = Utils.findRequiredViewAsType(source, R.id.tv_list_top_encoding_type, "field 'tv_encoding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListRecyclerAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumb = null;
    target.iv_sign = null;
    target.iv_select = null;
    target.iv_local = null;
    target.vf_selected = null;
    target.tv_encoding = null;
  }
}
