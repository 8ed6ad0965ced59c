/*
 * Binds the panoramic capture screen's widgets into fields of the fragment, routes clicks on eight
 * of them to two fragment methods, and undoes both on unbind. The constructor finds each view in
 * the inflated layout and stores it on the fragment. For clickable views it also keeps the view in
 * a private field of this binding and attaches a debouncing listener that calls onCameraBtnClick
 * or onModeBtnClick. unbind() nulls the fragment fields, then uses the private copies to detach
 * those listeners, and it may run only once.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.CircleImageView;

public class PanoramicFragment_ViewBinding implements Unbinder {
  private PanoramicFragment target;

  /**
   * Private copies of each clicked view. unbind() nulls the matching fragment fields first, so
   * these copies are what let it still reach the views to remove their listeners.
   */
  private View exitTvView;

  private View horizontalModeTvView;

  private View verticalModeTvView;

  private View wideAngleTvView;

  private View albumImgView;

  private View cameraLayoutView;

  private View sphericalModeTvView;

  private View closeView;

  /**
   * target is final because the anonymous listeners capture it. Each lookup throws an
   * IllegalStateException naming the quoted field, and for clicked views the handler too, when an
   * id is missing; castView throws when the view has the wrong class.
   */
  public PanoramicFragment_ViewBinding(final PanoramicFragment target, View source) {
    this.target = target;

    target.topTipTv = Utils.findRequiredViewAsType(source, R.id.top_tip_tv, "field 'topTipTv'", TextView.class);
    // One local is reused for every clickable lookup. The view is found as a plain View, cast into
    // the typed fragment field, kept in its private copy, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.exit_tv, "field 'exitTv' and method 'onCameraBtnClick'");
    target.exitTv = Utils.castView(view, R.id.exit_tv, "field 'exitTv'", TextView.class);
    exitTvView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click on any such
    // listener has been re-enabled on the main thread. A fast double tap therefore reaches the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraBtnClick(v);
      }
    });
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // The horizontal, vertical, wide-angle and spherical mode labels all call onModeBtnClick with
    // the clicked view. The handler can tell these modes apart only from that argument, for
    // example its id.
    view = Utils.findRequiredView(source, R.id.horizontal_mode_tv, "field 'horizontalModeTv' and method 'onModeBtnClick'");
    target.horizontalModeTv = Utils.castView(view, R.id.horizontal_mode_tv, "field 'horizontalModeTv'", TextView.class);
    horizontalModeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModeBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vertical_mode_tv, "field 'verticalModeTv' and method 'onModeBtnClick'");
    target.verticalModeTv = Utils.castView(view, R.id.vertical_mode_tv, "field 'verticalModeTv'", TextView.class);
    verticalModeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModeBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wide_angle_mode_tv, "field 'wideAngleTv' and method 'onModeBtnClick'");
    target.wideAngleTv = Utils.castView(view, R.id.wide_angle_mode_tv, "field 'wideAngleTv'", TextView.class);
    wideAngleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModeBtnClick(v);
      }
    });
    target.mergePhotoLayout = Utils.findRequiredViewAsType(source, R.id.merge_photo_layout, "field 'mergePhotoLayout'", LinearLayout.class);
    target.mergePhotoProgress = Utils.findRequiredViewAsType(source, R.id.merge_photo_progress, "field 'mergePhotoProgress'", ProgressBar.class);
    // The album thumbnail, camera controller and close icon share onCameraBtnClick with exitTv, so
    // four views use one handler and are told apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.civ_album_playback, "field 'mAlbumImg' and method 'onCameraBtnClick'");
    target.mAlbumImg = Utils.castView(view, R.id.civ_album_playback, "field 'mAlbumImg'", CircleImageView.class);
    albumImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_camera_controller, "field 'mCameraLayout' and method 'onCameraBtnClick'");
    target.mCameraLayout = Utils.castView(view, R.id.rel_camera_controller, "field 'mCameraLayout'", RelativeLayout.class);
    cameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraBtnClick(v);
      }
    });
    target.ivCameraOuter = Utils.findRequiredViewAsType(source, R.id.iv_camera_outer, "field 'ivCameraOuter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wide_spherical_mode_tv, "field 'tvSphericalMode' and method 'onModeBtnClick'");
    target.tvSphericalMode = Utils.castView(view, R.id.wide_spherical_mode_tv, "field 'tvSphericalMode'", TextView.class);
    sphericalModeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModeBtnClick(v);
      }
    });
    // The take-photo controller and its label get no listener, so taps on them are not routed
    // through this binding.
    target.rlTakephoto = Utils.findRequiredViewAsType(source, R.id.rel_camera_takephoto_controller, "field 'rlTakephoto'", RelativeLayout.class);
    target.tvTakephoto = Utils.findRequiredViewAsType(source, R.id.iv_camera_takephoto_controller, "field 'tvTakephoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'ivClose' and method 'onCameraBtnClick'");
    target.ivClose = Utils.castView(view, R.id.close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local and clearing this.target first makes a repeated unbind() throw instead of
    // touching the views twice.
    PanoramicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTipTv = null;
    target.exitTv = null;
    target.rightLayout = null;
    target.bottomLayout = null;
    target.horizontalModeTv = null;
    target.verticalModeTv = null;
    target.wideAngleTv = null;
    target.mergePhotoLayout = null;
    target.mergePhotoProgress = null;
    target.mAlbumImg = null;
    target.mCameraLayout = null;
    target.ivCameraOuter = null;
    target.tvSphericalMode = null;
    target.rlTakephoto = null;
    target.tvTakephoto = null;
    target.ivClose = null;

    // Detaching each listener drops the anonymous listener, and with it the captured fragment,
    // from the view, so the view tree no longer holds the fragment. This step needs the private
    // copies because the fragment fields were already nulled above.
    exitTvView.setOnClickListener(null);
    exitTvView = null;
    horizontalModeTvView.setOnClickListener(null);
    horizontalModeTvView = null;
    verticalModeTvView.setOnClickListener(null);
    verticalModeTvView = null;
    wideAngleTvView.setOnClickListener(null);
    wideAngleTvView = null;
    albumImgView.setOnClickListener(null);
    albumImgView = null;
    cameraLayoutView.setOnClickListener(null);
    cameraLayoutView = null;
    sphericalModeTvView.setOnClickListener(null);
    sphericalModeTvView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
