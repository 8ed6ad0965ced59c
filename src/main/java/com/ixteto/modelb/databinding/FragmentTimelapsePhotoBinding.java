/*
 * Gives typed access to the views of the fragment_timelapse_photo layout. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up twenty-six descendants by id in a
 * fixed order, wraps the included tips layout in its own binding, and hands everything to the
 * private constructor. An instance therefore exists only once every required view has been found,
 * so each public field is set once and is never null. A missing view stops bind with a
 * NullPointerException naming the first absent id, while a view of an unexpected class fails with
 * a ClassCastException instead.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;
import com.ixteto.modelb.widget.CustomConstraintLayout;

/**
 * Holds only final references into the tree rooted at rootView; it owns no views and copies
 * nothing.
 */
public final class FragmentTimelapsePhotoBinding implements ViewBinding {
  /**
   * Same object as idParentLayout, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final CustomConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAlbumPlayback;

  @NonNull
  public final LinearLayout idBottomTabView;

  @NonNull
  public final LinearLayout idBottomTipLayout;

  @NonNull
  public final IxtetoTextView idCancelIv;

  @NonNull
  public final IxtetoTextView idCurTakePhotoNumberTv;

  @NonNull
  public final IxtetoTextView idCurTakePhotoTimeTv;

  @NonNull
  public final LinearLayout idMaxSpeedTab;

  @NonNull
  public final IxtetoTextView idMaxSpeedTv;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot always
   * return the same object.
   */
  @NonNull
  public final CustomConstraintLayout idParentLayout;

  @NonNull
  public final LinearLayout idPhotoLengthTab;

  @NonNull
  public final IxtetoTextView idPhotoLengthTv;

  @NonNull
  public final LinearLayout idPhotoTimelapseTab;

  @NonNull
  public final IxtetoTextView idPhotoTimelapseTv;

  @NonNull
  public final SeekBar idSeekbar;

  @NonNull
  public final IxtetoTextView idSeekbarEndTv;

  @NonNull
  public final IxtetoTextView idSeekbarStartTv;

  @NonNull
  public final IxtetoTextView idSeekbarValueTv;

  @NonNull
  public final IxtetoTextView idTakePhotoNumberTv;

  @NonNull
  public final IxtetoTextView idTakePhotoTimeTv;

  @NonNull
  public final LinearLayout idTopTipLayout;

  @NonNull
  public final IxtetoTextView idTotalTakePhotoNumberTv;

  @NonNull
  public final IxtetoTextView idTotalTakePhotoTimeTv;

  @NonNull
  public final ConstraintLayout idTripodSpeedView;

  @NonNull
  public final ImageView ivCameraOuter;

  @NonNull
  public final ImageView ivGoStart;

  /**
   * A nested binding rather than a view, built by passing the view found under R.id.layout_tips to
   * LayoutBottomTipsBinding.bind.
   */
  @NonNull
  public final LayoutBottomTipsBinding layoutTips;

  @NonNull
  public final RelativeLayout rlGoView;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded; the
   * arguments are stored as given with no checks of their own.
   */
  private FragmentTimelapsePhotoBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull CircleImageView civAlbumPlayback, @NonNull LinearLayout idBottomTabView,
      @NonNull LinearLayout idBottomTipLayout, @NonNull IxtetoTextView idCancelIv,
      @NonNull IxtetoTextView idCurTakePhotoNumberTv, @NonNull IxtetoTextView idCurTakePhotoTimeTv,
      @NonNull LinearLayout idMaxSpeedTab, @NonNull IxtetoTextView idMaxSpeedTv,
      @NonNull CustomConstraintLayout idParentLayout, @NonNull LinearLayout idPhotoLengthTab,
      @NonNull IxtetoTextView idPhotoLengthTv, @NonNull LinearLayout idPhotoTimelapseTab,
      @NonNull IxtetoTextView idPhotoTimelapseTv, @NonNull SeekBar idSeekbar,
      @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
      @NonNull IxtetoTextView idSeekbarValueTv, @NonNull IxtetoTextView idTakePhotoNumberTv,
      @NonNull IxtetoTextView idTakePhotoTimeTv, @NonNull LinearLayout idTopTipLayout,
      @NonNull IxtetoTextView idTotalTakePhotoNumberTv,
      @NonNull IxtetoTextView idTotalTakePhotoTimeTv,
      @NonNull ConstraintLayout idTripodSpeedView, @NonNull ImageView ivCameraOuter,
      @NonNull ImageView ivGoStart, @NonNull LayoutBottomTipsBinding layoutTips,
      @NonNull RelativeLayout rlGoView) {
    this.rootView = rootView;
    this.civAlbumPlayback = civAlbumPlayback;
    this.idBottomTabView = idBottomTabView;
    this.idBottomTipLayout = idBottomTipLayout;
    this.idCancelIv = idCancelIv;
    this.idCurTakePhotoNumberTv = idCurTakePhotoNumberTv;
    this.idCurTakePhotoTimeTv = idCurTakePhotoTimeTv;
    this.idMaxSpeedTab = idMaxSpeedTab;
    this.idMaxSpeedTv = idMaxSpeedTv;
    this.idParentLayout = idParentLayout;
    this.idPhotoLengthTab = idPhotoLengthTab;
    this.idPhotoLengthTv = idPhotoLengthTv;
    this.idPhotoTimelapseTab = idPhotoTimelapseTab;
    this.idPhotoTimelapseTv = idPhotoTimelapseTv;
    this.idSeekbar = idSeekbar;
    this.idSeekbarEndTv = idSeekbarEndTv;
    this.idSeekbarStartTv = idSeekbarStartTv;
    this.idSeekbarValueTv = idSeekbarValueTv;
    this.idTakePhotoNumberTv = idTakePhotoNumberTv;
    this.idTakePhotoTimeTv = idTakePhotoTimeTv;
    this.idTopTipLayout = idTopTipLayout;
    this.idTotalTakePhotoNumberTv = idTotalTakePhotoNumberTv;
    this.idTotalTakePhotoTimeTv = idTotalTakePhotoTimeTv;
    this.idTripodSpeedView = idTripodSpeedView;
    this.ivCameraOuter = ivCameraOuter;
    this.ivGoStart = ivGoStart;
    this.layoutTips = layoutTips;
    this.rlGoView = rlGoView;
  }

  /**
   * Narrows the ViewBinding return type to CustomConstraintLayout, so callers need no cast to use
   * the root as that class.
   */
  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML get no container to turn
   * them into layout parameters.
   */
  @NonNull
  public static FragmentTimelapsePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Whenever attachToParent is true, parent must be non-null, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static FragmentTimelapsePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false, so the root receives layout parameters generated by parent
    // without being attached during inflation.
    View root = inflater.inflate(R.layout.fragment_timelapse_photo, parent, false);
    // Attaching separately keeps root as the view handed to bind; the inflater's own attach mode
    // would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that matches the layout, not only one made by inflate.
   * ViewBindings.findChildViewById searches the children of rootView and their descendants but not
   * rootView itself. It returns null for every id when rootView is not a ViewGroup.
   */
  @NonNull
  public static FragmentTimelapsePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; the error below names its id.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing. Example: if civ_album_playback is found but id_bottom_tab_view is not, the
    // break leaves id equal to R.id.id_bottom_tab_view and the message names that resource.
    missingId: {
      id = R.id.civ_album_playback;
      // The generic result is inferred from the local's type, so a view with this id but another
      // class throws ClassCastException here instead of reaching the null check.
      CircleImageView civAlbumPlayback = ViewBindings.findChildViewById(rootView, id);
      if (civAlbumPlayback == null) {
        break missingId;
      }

      id = R.id.id_bottom_tab_view;
      LinearLayout idBottomTabView = ViewBindings.findChildViewById(rootView, id);
      if (idBottomTabView == null) {
        break missingId;
      }

      id = R.id.id_bottom_tip_layout;
      LinearLayout idBottomTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (idBottomTipLayout == null) {
        break missingId;
      }

      id = R.id.id_cancel_iv;
      IxtetoTextView idCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (idCancelIv == null) {
        break missingId;
      }

      id = R.id.id_cur_take_photo_number_tv;
      IxtetoTextView idCurTakePhotoNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (idCurTakePhotoNumberTv == null) {
        break missingId;
      }

      id = R.id.id_cur_take_photo_time_tv;
      IxtetoTextView idCurTakePhotoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (idCurTakePhotoTimeTv == null) {
        break missingId;
      }

      id = R.id.id_max_speed_tab;
      LinearLayout idMaxSpeedTab = ViewBindings.findChildViewById(rootView, id);
      if (idMaxSpeedTab == null) {
        break missingId;
      }

      id = R.id.id_max_speed_tv;
      IxtetoTextView idMaxSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (idMaxSpeedTv == null) {
        break missingId;
      }

      // The root doubles as the parent layout, so there is no lookup and no null check. The cast
      // throws ClassCastException for a root of another class, but only after the eight lookups
      // above succeed, because a missing one breaks out first.
      CustomConstraintLayout idParentLayout = (CustomConstraintLayout) rootView;

      id = R.id.id_photo_length_tab;
      LinearLayout idPhotoLengthTab = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoLengthTab == null) {
        break missingId;
      }

      id = R.id.id_photo_length_tv;
      IxtetoTextView idPhotoLengthTv = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoLengthTv == null) {
        break missingId;
      }

      id = R.id.id_photo_timelapse_tab;
      LinearLayout idPhotoTimelapseTab = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoTimelapseTab == null) {
        break missingId;
      }

      id = R.id.id_photo_timelapse_tv;
      IxtetoTextView idPhotoTimelapseTv = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoTimelapseTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar;
      SeekBar idSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbar == null) {
        break missingId;
      }

      id = R.id.id_seekbar_end_tv;
      IxtetoTextView idSeekbarEndTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarEndTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_start_tv;
      IxtetoTextView idSeekbarStartTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarStartTv == null) {
        break missingId;
      }

      id = R.id.id_seekbar_value_tv;
      IxtetoTextView idSeekbarValueTv = ViewBindings.findChildViewById(rootView, id);
      if (idSeekbarValueTv == null) {
        break missingId;
      }

      id = R.id.id_take_photo_number_tv;
      IxtetoTextView idTakePhotoNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (idTakePhotoNumberTv == null) {
        break missingId;
      }

      id = R.id.id_take_photo_time_tv;
      IxtetoTextView idTakePhotoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (idTakePhotoTimeTv == null) {
        break missingId;
      }

      id = R.id.id_top_tip_layout;
      LinearLayout idTopTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (idTopTipLayout == null) {
        break missingId;
      }

      id = R.id.id_total_take_photo_number_tv;
      IxtetoTextView idTotalTakePhotoNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (idTotalTakePhotoNumberTv == null) {
        break missingId;
      }

      id = R.id.id_total_take_photo_time_tv;
      IxtetoTextView idTotalTakePhotoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (idTotalTakePhotoTimeTv == null) {
        break missingId;
      }

      id = R.id.id_tripod_speed_view;
      ConstraintLayout idTripodSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (idTripodSpeedView == null) {
        break missingId;
      }

      id = R.id.iv_camera_outer;
      ImageView ivCameraOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraOuter == null) {
        break missingId;
      }

      id = R.id.iv_go_start;
      ImageView ivGoStart = ViewBindings.findChildViewById(rootView, id);
      if (ivGoStart == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      // Looked up as a plain View; only its presence is checked before it is handed to the nested
      // binding.
      View layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }
      // Runs before rl_go_view is looked up, so an exception thrown by the nested bind surfaces
      // ahead of a missing rl_go_view.
      LayoutBottomTipsBinding binding_layoutTips = LayoutBottomTipsBinding.bind(layoutTips);

      id = R.id.rl_go_view;
      RelativeLayout rlGoView = ViewBindings.findChildViewById(rootView, id);
      if (rlGoView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this second cast of rootView cannot fail because
      // the same cast already passed above.
      return new FragmentTimelapsePhotoBinding((CustomConstraintLayout) rootView, civAlbumPlayback,
          idBottomTabView, idBottomTipLayout, idCancelIv, idCurTakePhotoNumberTv,
          idCurTakePhotoTimeTv, idMaxSpeedTab, idMaxSpeedTv, idParentLayout, idPhotoLengthTab,
          idPhotoLengthTv, idPhotoTimelapseTab, idPhotoTimelapseTv, idSeekbar, idSeekbarEndTv,
          idSeekbarStartTv, idSeekbarValueTv, idTakePhotoNumberTv, idTakePhotoTimeTv, idTopTipLayout,
          idTotalTakePhotoNumberTv, idTotalTakePhotoTimeTv, idTripodSpeedView, ivCameraOuter,
          ivGoStart, binding_layoutTips, rlGoView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so a caller gets either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
