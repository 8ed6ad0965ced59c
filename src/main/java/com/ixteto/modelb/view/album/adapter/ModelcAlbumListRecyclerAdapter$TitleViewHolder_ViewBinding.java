/*
 * Looks up the three text views of a date title row by id, stores them in TitleViewHolder, and
 * nulls them again on unbind.
 */
package com.ixteto.modelb.view.album.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class ModelcAlbumListRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ModelcAlbumListRecyclerAdapter.TitleViewHolder target;

  public ModelcAlbumListRecyclerAdapter$TitleViewHolder_ViewBinding(ModelcAlbumListRecyclerAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or is not a TextView, and the
    // message names the field.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_list_title_date, "field 'tv_date'", TextView.class);
    target.tv_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_list_title_photo_count, "field 'tv_photo_count'", TextView.class);
    target.tv_video_count = Utils.findRequiredViewAsType(source, R.id.tv_list_title_video_count, "field 'tv_video_count'", TextView.class);
  }

  @Override
  public void unbind() {
    ModelcAlbumListRecyclerAdapter.TitleViewHolder target = this.target;
    // target is nulled on the first call, so calling unbind twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_photo_count = null;
    target.tv_video_count = null;
  }
}
