/*
 * Assigns the three text views of an AlbumListRecyclerAdapter date title row to its holder fields
 * and nulls them on unbind. The lookup throws if an id is missing from the row view or is not a
 * TextView, and a second unbind throws because the first clears target.
 */
package com.ixteto.modelb.view.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class AlbumListRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private AlbumListRecyclerAdapter.TitleViewHolder target;

  @UiThread
  public AlbumListRecyclerAdapter$TitleViewHolder_ViewBinding(
      AlbumListRecyclerAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_list_title_date, "field 'tv_date'", TextView.class);
    target.tv_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_list_title_photo_count, "field 'tv_photo_count'", TextView.class);
    target.tv_video_count = Utils.findRequiredViewAsType(source, R.id.tv_list_title_video_count, "field 'tv_video_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListRecyclerAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail with the
    // exception above.
    this.target = null;

    target.tv_date = null;
    target.tv_photo_count = null;
    target.tv_video_count = null;
  }
}
