/*
 * Connects CameraRightControllerFragment to its layout by looking up nineteen views by id and
 * storing them in the fragment's fields, then clearing those fields in unbind. The constructor
 * must run once with the inflated view. After unbind, the fragment's references to these views are
 * all null, and calling unbind again throws IllegalStateException.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.youtube.widget.YoutubeStatusButton;
import com.ixteto.modelb.widget.CircleImageView;

public class CameraRightControllerFragment_ViewBinding implements Unbinder {
  private CameraRightControllerFragment target;

  /**
   * Every lookup is required: a missing id or a view of another type throws during construction,
   * so all nineteen ids must stay in the bound layout.
   */
  public CameraRightControllerFragment_ViewBinding(CameraRightControllerFragment target,
      View source) {
    this.target = target;

    // reL_top keeps its mixed-case spelling; the quoted field text passed alongside only feeds the
    // error message when a lookup fails.
    target.reL_top = Utils.findRequiredViewAsType(source, R.id.rel_camera_top, "field 'reL_top'", RelativeLayout.class);
    target.civEnterAlbum = Utils.findRequiredViewAsType(source, R.id.civ_album_playback, "field 'civEnterAlbum'", CircleImageView.class);
    // iv_sdcard and ivSdcardState are distinct views bound to distinct ids; keep each pairing
    // intact when editing the layout.
    target.iv_sdcard = Utils.findRequiredViewAsType(source, R.id.iv_sd_card_state, "field 'iv_sdcard'", ImageView.class);
    target.relTakePhotoController = Utils.findRequiredViewAsType(source, R.id.rel_camera_takephoto_controller, "field 'relTakePhotoController'", RelativeLayout.class);
    target.ivTakePhotoController = Utils.findRequiredViewAsType(source, R.id.iv_camera_takephoto_controller, "field 'ivTakePhotoController'", ImageView.class);
    target.ivSdcardState = Utils.findRequiredViewAsType(source, R.id.iv_camera_sdcard_state, "field 'ivSdcardState'", ImageView.class);
    target.ivRecordController = Utils.findRequiredViewAsType(source, R.id.iv_camera_record_controller, "field 'ivRecordController'", ImageView.class);
    target.ivSwitcher = Utils.findRequiredViewAsType(source, R.id.iv_mode_switcher, "field 'ivSwitcher'", ImageView.class);
    target.recordingStatusView = Utils.findRequiredViewAsType(source, R.id.lin_record_status, "field 'recordingStatusView'", LinearLayout.class);
    target.ivRecordingPoint = Utils.findRequiredViewAsType(source, R.id.iv_recording_point, "field 'ivRecordingPoint'", ImageView.class);
    target.tvRecordingTime = Utils.findRequiredViewAsType(source, R.id.tv_recording_time, "field 'tvRecordingTime'", TextView.class);
    target.ivCameraOuter = Utils.findRequiredViewAsType(source, R.id.iv_camera_outer, "field 'ivCameraOuter'", ImageView.class);
    target.relChildPhoto = Utils.findRequiredViewAsType(source, R.id.rel_photo_child, "field 'relChildPhoto'", RelativeLayout.class);
    target.ivChildPhotoOuter = Utils.findRequiredViewAsType(source, R.id.iv_child_take_photo_outer, "field 'ivChildPhotoOuter'", ImageView.class);
    target.iv_piv = Utils.findRequiredViewAsType(source, R.id.iv_child_piv_photo, "field 'iv_piv'", ImageView.class);
    target.tv_piv = Utils.findRequiredViewAsType(source, R.id.tv_child_piv_photo, "field 'tv_piv'", TextView.class);
    target.linLeftTime = Utils.findRequiredViewAsType(source, R.id.lin_left_record_time_status, "field 'linLeftTime'", LinearLayout.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_recording_left_time, "field 'tvLeftTime'", TextView.class);
    // The field name does not follow the id here, so renaming liveBtn in the layout requires
    // changing this line too.
    target.youtube_status_view = Utils.findRequiredViewAsType(source, R.id.liveBtn, "field 'youtube_status_view'", YoutubeStatusButton.class);
  }

  @Override
  public void unbind() {
    // Taking target into a local and nulling the member first means a repeated unbind throws
    // rather than touching a fragment that has already been released.
    CameraRightControllerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a new field bound above needs a
    // matching null assignment.
    target.reL_top = null;
    target.civEnterAlbum = null;
    target.iv_sdcard = null;
    target.relTakePhotoController = null;
    target.ivTakePhotoController = null;
    target.ivSdcardState = null;
    target.ivRecordController = null;
    target.ivSwitcher = null;
    target.recordingStatusView = null;
    target.ivRecordingPoint = null;
    target.tvRecordingTime = null;
    target.ivCameraOuter = null;
    target.relChildPhoto = null;
    target.ivChildPhotoOuter = null;
    target.iv_piv = null;
    target.tv_piv = null;
    target.linLeftTime = null;
    target.tvLeftTime = null;
    target.youtube_status_view = null;
  }
}
