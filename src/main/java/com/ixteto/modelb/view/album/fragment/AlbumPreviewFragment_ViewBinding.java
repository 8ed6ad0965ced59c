/*
 * Looks up each of the fragment's five views by id in the inflated layout, assigns them to its
 * fields, and clears those fields again on unbind. The quoted strings name the fields for the
 * error raised when a view is missing or has the wrong type.
 */
package com.ixteto.modelb.view.album.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.handmark.pulltorefresh.library.widgets.PinchImageView;

public class AlbumPreviewFragment_ViewBinding implements Unbinder {
  private AlbumPreviewFragment target;

  public AlbumPreviewFragment_ViewBinding(AlbumPreviewFragment target, View source) {
    this.target = target;

    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview_large_thumbnail, "field 'iv_preview'", PinchImageView.class);
    target.iv_local = Utils.findRequiredViewAsType(source, R.id.iv_album_local, "field 'iv_local'", ImageView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_list_sign, "field 'iv_sign'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'iv_play'", ImageView.class);
    target.tv_encoding = Utils.findRequiredViewAsType(source, R.id.tv_list_top_encoding_type, "field 'tv_encoding'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumPreviewFragment target = this.target;
    // A second unbind on the same binding throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the fragment first, so after unbind it no longer holds a reference to it.
    this.target = null;

    target.iv_preview = null;
    target.iv_local = null;
    target.iv_sign = null;
    target.iv_play = null;
    target.tv_encoding = null;
  }
}
