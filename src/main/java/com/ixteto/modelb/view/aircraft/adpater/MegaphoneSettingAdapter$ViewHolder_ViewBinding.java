/*
 * Looks up the number, title, date and five action buttons of a MegaphoneSettingAdapter.ViewHolder
 * by id with required typed lookups, storing them in the holder's fields; unbind nulls all eight
 * and drops the target.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class MegaphoneSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MegaphoneSettingAdapter.ViewHolder target;

  public MegaphoneSettingAdapter$ViewHolder_ViewBinding(MegaphoneSettingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Labels such as field 'fileNumTv' name the holder field in the exception message when a
    // required lookup fails.
    target.fileNumTv = Utils.findRequiredViewAsType(source, R.id.tv_list_item_num, "field 'fileNumTv'", IxtetoTextView.class);
    // The title is looked up as an EditText, matching the holder field that the rename callback
    // receives.
    target.fileTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_list_title_name, "field 'fileTitleTv'", EditText.class);
    target.fileDataTv = Utils.findRequiredViewAsType(source, R.id.tv_list_title_date, "field 'fileDataTv'", IxtetoTextView.class);
    target.airPlayTv = Utils.findRequiredViewAsType(source, R.id.iv_list_air_play, "field 'airPlayTv'", ImageView.class);
    target.phonePlayTv = Utils.findRequiredViewAsType(source, R.id.iv_list_phone_play, "field 'phonePlayTv'", ImageView.class);
    target.renameTv = Utils.findRequiredViewAsType(source, R.id.iv_list_rename, "field 'renameTv'", ImageView.class);
    target.uploadTv = Utils.findRequiredViewAsType(source, R.id.iv_list_upload, "field 'uploadTv'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.iv_list_delete, "field 'deleteTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MegaphoneSettingAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileNumTv = null;
    target.fileTitleTv = null;
    target.fileDataTv = null;
    target.airPlayTv = null;
    target.phonePlayTv = null;
    target.renameTv = null;
    target.uploadTv = null;
    target.deleteTv = null;
  }
}
