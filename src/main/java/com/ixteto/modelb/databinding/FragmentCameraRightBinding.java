/*
 * Gives typed access to the twenty child views of the fragment_camera_right layout, with the root
 * held as a FrameLayout. Both inflate overloads create the tree from
 * R.layout.fragment_camera_right and pass it to bind, which is the only path into the private
 * constructor. bind looks up each id in turn and exits at the first one that is absent, reporting
 * it by resource name in a NullPointerException. A returned binding therefore holds a non-null
 * reference for every field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.youtube.widget.YoutubeStatusButton;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;

/**
 * Every field is final and set once by the private constructor, so a binding refers to exactly one
 * inflated tree. To reach a fresh tree, a caller must inflate or bind again.
 */
public final class FragmentCameraRightBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. None of the child fields refer to this root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civAlbumPlayback;

  @NonNull
  public final ImageView ivCameraOuter;

  @NonNull
  public final ImageView ivCameraRecordController;

  @NonNull
  public final ImageView ivCameraSdcardState;

  @NonNull
  public final ImageView ivCameraTakephotoController;

  @NonNull
  public final ImageView ivChildPivPhoto;

  @NonNull
  public final ImageView ivChildTakePhotoOuter;

  @NonNull
  public final ImageView ivModeSwitcher;

  @NonNull
  public final ImageView ivRecordingPoint;

  @NonNull
  public final ImageView ivSdCardState;

  @NonNull
  public final LinearLayout linLeftRecordTimeStatus;

  @NonNull
  public final LinearLayout linRecordStatus;

  @NonNull
  public final YoutubeStatusButton liveBtn;

  @NonNull
  public final RelativeLayout relCameraController;

  @NonNull
  public final RelativeLayout relCameraTakephotoController;

  @NonNull
  public final RelativeLayout relCameraTop;

  @NonNull
  public final RelativeLayout relPhotoChild;

  @NonNull
  public final IxtetoTextView tvChildPivPhoto;

  @NonNull
  public final IxtetoTextView tvRecordingLeftTime;

  @NonNull
  public final IxtetoTextView tvRecordingTime;

  private FragmentCameraRightBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civAlbumPlayback, @NonNull ImageView ivCameraOuter,
      @NonNull ImageView ivCameraRecordController, @NonNull ImageView ivCameraSdcardState,
      @NonNull ImageView ivCameraTakephotoController, @NonNull ImageView ivChildPivPhoto,
      @NonNull ImageView ivChildTakePhotoOuter, @NonNull ImageView ivModeSwitcher,
      @NonNull ImageView ivRecordingPoint, @NonNull ImageView ivSdCardState,
      @NonNull LinearLayout linLeftRecordTimeStatus, @NonNull LinearLayout linRecordStatus,
      @NonNull YoutubeStatusButton liveBtn, @NonNull RelativeLayout relCameraController,
      @NonNull RelativeLayout relCameraTakephotoController, @NonNull RelativeLayout relCameraTop,
      @NonNull RelativeLayout relPhotoChild, @NonNull IxtetoTextView tvChildPivPhoto,
      @NonNull IxtetoTextView tvRecordingLeftTime, @NonNull IxtetoTextView tvRecordingTime) {
    this.rootView = rootView;
    this.civAlbumPlayback = civAlbumPlayback;
    this.ivCameraOuter = ivCameraOuter;
    this.ivCameraRecordController = ivCameraRecordController;
    this.ivCameraSdcardState = ivCameraSdcardState;
    this.ivCameraTakephotoController = ivCameraTakephotoController;
    this.ivChildPivPhoto = ivChildPivPhoto;
    this.ivChildTakePhotoOuter = ivChildTakePhotoOuter;
    this.ivModeSwitcher = ivModeSwitcher;
    this.ivRecordingPoint = ivRecordingPoint;
    this.ivSdCardState = ivSdCardState;
    this.linLeftRecordTimeStatus = linLeftRecordTimeStatus;
    this.linRecordStatus = linRecordStatus;
    this.liveBtn = liveBtn;
    this.relCameraController = relCameraController;
    this.relCameraTakephotoController = relCameraTakephotoController;
    this.relCameraTop = relCameraTop;
    this.relPhotoChild = relPhotoChild;
    this.tvChildPivPhoto = tvChildPivPhoto;
    this.tvRecordingLeftTime = tvRecordingLeftTime;
    this.tvRecordingTime = tvRecordingTime;
  }

  /**
   * The covariant FrameLayout return type lets callers treat the root as a FrameLayout without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater cannot build layout parameters for the root. The
   * root's layout_ attributes from the XML are dropped until it is added to a container.
   */
  @NonNull
  public static FragmentCameraRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentCameraRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the layout root. That is the view
    // bind expects, whereas attaching would have returned the parent.
    View root = inflater.inflate(R.layout.fragment_camera_right, parent, false);
    // Attaching here instead of inside the inflater keeps the returned root the same in both
    // cases. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere. rootView must be a FrameLayout whose descendants carry
   * all twenty required ids, or binding fails.
   */
  @NonNull
  public static FragmentCameraRightBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // The twenty lookups run in the order written. If, say, the thirteenth (liveBtn) is missing,
    // the twelve views already found are dropped and only liveBtn's id is reported.
    missingId: {
      id = R.id.civ_album_playback;
      // The variable's declared class sets the type findChildViewById returns. If this id belongs
      // to a view of another class, the assignment throws ClassCastException rather than breaking
      // out of the block.
      CircleImageView civAlbumPlayback = ViewBindings.findChildViewById(rootView, id);
      if (civAlbumPlayback == null) {
        break missingId;
      }

      id = R.id.iv_camera_outer;
      ImageView ivCameraOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraOuter == null) {
        break missingId;
      }

      id = R.id.iv_camera_record_controller;
      ImageView ivCameraRecordController = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraRecordController == null) {
        break missingId;
      }

      id = R.id.iv_camera_sdcard_state;
      ImageView ivCameraSdcardState = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSdcardState == null) {
        break missingId;
      }

      id = R.id.iv_camera_takephoto_controller;
      ImageView ivCameraTakephotoController = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTakephotoController == null) {
        break missingId;
      }

      id = R.id.iv_child_piv_photo;
      ImageView ivChildPivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivChildPivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_child_take_photo_outer;
      ImageView ivChildTakePhotoOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivChildTakePhotoOuter == null) {
        break missingId;
      }

      id = R.id.iv_mode_switcher;
      ImageView ivModeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSwitcher == null) {
        break missingId;
      }

      id = R.id.iv_recording_point;
      ImageView ivRecordingPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingPoint == null) {
        break missingId;
      }

      id = R.id.iv_sd_card_state;
      ImageView ivSdCardState = ViewBindings.findChildViewById(rootView, id);
      if (ivSdCardState == null) {
        break missingId;
      }

      id = R.id.lin_left_record_time_status;
      LinearLayout linLeftRecordTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (linLeftRecordTimeStatus == null) {
        break missingId;
      }

      id = R.id.lin_record_status;
      LinearLayout linRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (linRecordStatus == null) {
        break missingId;
      }

      // The id resource here is written in camelCase, unlike the other ids, and the field name
      // matches it unchanged.
      id = R.id.liveBtn;
      YoutubeStatusButton liveBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveBtn == null) {
        break missingId;
      }

      id = R.id.rel_camera_controller;
      RelativeLayout relCameraController = ViewBindings.findChildViewById(rootView, id);
      if (relCameraController == null) {
        break missingId;
      }

      id = R.id.rel_camera_takephoto_controller;
      RelativeLayout relCameraTakephotoController = ViewBindings.findChildViewById(rootView, id);
      if (relCameraTakephotoController == null) {
        break missingId;
      }

      id = R.id.rel_camera_top;
      RelativeLayout relCameraTop = ViewBindings.findChildViewById(rootView, id);
      if (relCameraTop == null) {
        break missingId;
      }

      id = R.id.rel_photo_child;
      RelativeLayout relPhotoChild = ViewBindings.findChildViewById(rootView, id);
      if (relPhotoChild == null) {
        break missingId;
      }

      id = R.id.tv_child_piv_photo;
      IxtetoTextView tvChildPivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChildPivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_recording_left_time;
      IxtetoTextView tvRecordingLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_recording_time;
      IxtetoTextView tvRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTime == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all twenty lookups succeed. A root of another type
      // therefore throws ClassCastException here, but only if no required view is missing.
      return new FragmentCameraRightBinding((FrameLayout) rootView, civAlbumPlayback, ivCameraOuter,
          ivCameraRecordController, ivCameraSdcardState, ivCameraTakephotoController,
          ivChildPivPhoto, ivChildTakePhotoOuter, ivModeSwitcher, ivRecordingPoint, ivSdCardState,
          linLeftRecordTimeStatus, linRecordStatus, liveBtn, relCameraController,
          relCameraTakephotoController, relCameraTop, relPhotoChild, tvChildPivPhoto,
          tvRecordingLeftTime, tvRecordingTime);
    }
    // id holds the value set just before the break that failed. getResourceName turns it into a
    // package:id/entry name for the message, such as one ending in id/tv_recording_time when the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
