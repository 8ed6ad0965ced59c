/*
 * Wraps activity_ixteto_home so the home activity reaches its logos, user icons, connection and
 * status texts, personal centre container and masks, album entry, video view and weather view
 * through typed fields. Control goes from inflate, which builds the tree and optionally attaches
 * it, to bind. bind resolves each child below the root in declaration order and then calls the
 * private constructor. The first id it cannot find ends binding with a NullPointerException naming
 * that id. Instances hold view references only and share no state with one another.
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
import com.ixteto.modelb.view.aircraft.widget.general.DropSelectView;
import com.ixteto.modelb.view.autelhome.widget.WeatherView;
import com.ixteto.modelb.view.mediaplayer.widget.IxtetoVideoView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;

/**
 * Binds the 23 named children of activity_ixteto_home. All fields are final and non-null: the
 * constructor is private, and bind calls it only after every lookup has succeeded.
 */
public final class ActivityIxtetoHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the layout's top element, not one of the
   * looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView CoverView;

  @NonNull
  public final ImageView ixtetoLogo;

  @NonNull
  public final ImageView debugTools;

  /**
   * A custom widget class. The lookup at drone_name_select casts to it, so the layout must declare
   * DropSelectView, or a subclass, at that id, or binding throws ClassCastException.
   */
  @NonNull
  public final DropSelectView droneNameSelect;

  @NonNull
  public final FrameLayout fragmentPersonalCenterContainer;

  @NonNull
  public final RelativeLayout homeWelcomeMarker;

  @NonNull
  public final ImageView imageLink;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CircleImageView ivUserIcon;

  @NonNull
  public final ImageView ivUserIconDefault;

  @NonNull
  public final RelativeLayout layoutElementContainer;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Typed as plain View, like personalCenterMaskClick below, so a view of any class with this id
   * satisfies its lookup.
   */
  @NonNull
  public final View personalCenterMask;

  @NonNull
  public final View personalCenterMaskClick;

  @NonNull
  public final RelativeLayout relCameraAlbum;

  @NonNull
  public final RelativeLayout rlConnectDes;

  @NonNull
  public final RelativeLayout rlUserContainer;

  @NonNull
  public final IxtetoTextView tvIxtetoHomeCruiser;

  @NonNull
  public final IxtetoTextView tvIxtetoHomeSmart;

  @NonNull
  public final IxtetoTextView tvConnectStatus;

  @NonNull
  public final IxtetoVideoView videoView;

  @NonNull
  public final WeatherView weatherView;

  /**
   * Arguments follow the same order as the fields and bind's lookups. Many share a type, such as
   * llLeft and llRight or the three IxtetoTextView parameters, so reordering them still compiles
   * but binds the wrong views.
   */
  private ActivityIxtetoHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView CoverView,
      @NonNull ImageView ixtetoLogo, @NonNull ImageView debugTools,
      @NonNull DropSelectView droneNameSelect,
      @NonNull FrameLayout fragmentPersonalCenterContainer,
      @NonNull RelativeLayout homeWelcomeMarker, @NonNull ImageView imageLink,
      @NonNull ImageView ivLogo, @NonNull CircleImageView ivUserIcon,
      @NonNull ImageView ivUserIconDefault, @NonNull RelativeLayout layoutElementContainer,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull View personalCenterMask, @NonNull View personalCenterMaskClick,
      @NonNull RelativeLayout relCameraAlbum, @NonNull RelativeLayout rlConnectDes,
      @NonNull RelativeLayout rlUserContainer, @NonNull IxtetoTextView tvIxtetoHomeCruiser,
      @NonNull IxtetoTextView tvIxtetoHomeSmart, @NonNull IxtetoTextView tvConnectStatus,
      @NonNull IxtetoVideoView videoView, @NonNull WeatherView weatherView) {
    this.rootView = rootView;
    this.CoverView = CoverView;
    this.ixtetoLogo = ixtetoLogo;
    this.debugTools = debugTools;
    this.droneNameSelect = droneNameSelect;
    this.fragmentPersonalCenterContainer = fragmentPersonalCenterContainer;
    this.homeWelcomeMarker = homeWelcomeMarker;
    this.imageLink = imageLink;
    this.ivLogo = ivLogo;
    this.ivUserIcon = ivUserIcon;
    this.ivUserIconDefault = ivUserIconDefault;
    this.layoutElementContainer = layoutElementContainer;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.personalCenterMask = personalCenterMask;
    this.personalCenterMaskClick = personalCenterMaskClick;
    this.relCameraAlbum = relCameraAlbum;
    this.rlConnectDes = rlConnectDes;
    this.rlUserContainer = rlUserContainer;
    this.tvIxtetoHomeCruiser = tvIxtetoHomeCruiser;
    this.tvIxtetoHomeSmart = tvIxtetoHomeSmart;
    this.tvConnectStatus = tvConnectStatus;
    this.videoView = videoView;
    this.weatherView = weatherView;
  }

  /**
   * Overrides ViewBinding's View-returning getRoot with RelativeLayout, so callers get the root's
   * real type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxtetoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the caller attaches the
    // root somewhere, typically as the activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxtetoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, while attachment
    // stays manual. The inflater therefore returns the layout root, which is what bind needs. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ixteto_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIxtetoHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in the listed order. With both iv_logo and weather_view missing, the eighth
      // check breaks first, the message names iv_logo, and the remaining fifteen lookups never
      // run.
      id = R.id.CoverView;
      ImageView CoverView = ViewBindings.findChildViewById(rootView, id);
      if (CoverView == null) {
        break missingId;
      }

      id = R.id.ixtetoLogo;
      ImageView ixtetoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ixtetoLogo == null) {
        break missingId;
      }

      id = R.id.debugTools;
      ImageView debugTools = ViewBindings.findChildViewById(rootView, id);
      if (debugTools == null) {
        break missingId;
      }

      id = R.id.drone_name_select;
      // The returned view is cast to DropSelectView on assignment. A different class at this id
      // throws ClassCastException rather than breaking to the missing-id path.
      DropSelectView droneNameSelect = ViewBindings.findChildViewById(rootView, id);
      if (droneNameSelect == null) {
        break missingId;
      }

      id = R.id.fragment_personal_center_container;
      FrameLayout fragmentPersonalCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPersonalCenterContainer == null) {
        break missingId;
      }

      id = R.id.home_welcome_marker;
      RelativeLayout homeWelcomeMarker = ViewBindings.findChildViewById(rootView, id);
      if (homeWelcomeMarker == null) {
        break missingId;
      }

      id = R.id.image_link;
      ImageView imageLink = ViewBindings.findChildViewById(rootView, id);
      if (imageLink == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      // The user icon must be a CircleImageView. The default icon checked next only needs to be an
      // ImageView.
      CircleImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_icon_default;
      ImageView ivUserIconDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIconDefault == null) {
        break missingId;
      }

      id = R.id.layout_element_container;
      RelativeLayout layoutElementContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutElementContainer == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.personal_center_mask;
      // No class check applies to either mask lookup, since both are typed View, so only absence
      // stops binding here.
      View personalCenterMask = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterMask == null) {
        break missingId;
      }

      id = R.id.personal_center_mask_click;
      View personalCenterMaskClick = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterMaskClick == null) {
        break missingId;
      }

      id = R.id.rel_camera_album;
      RelativeLayout relCameraAlbum = ViewBindings.findChildViewById(rootView, id);
      if (relCameraAlbum == null) {
        break missingId;
      }

      id = R.id.rl_connect_des;
      RelativeLayout rlConnectDes = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectDes == null) {
        break missingId;
      }

      id = R.id.rl_user_container;
      RelativeLayout rlUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUserContainer == null) {
        break missingId;
      }

      id = R.id.tv_ixteto_home_cruiser;
      // Each IxtetoTextView lookup, this one and the two after it, needs that class, or a
      // subclass, at its id.
      IxtetoTextView tvIxtetoHomeCruiser = ViewBindings.findChildViewById(rootView, id);
      if (tvIxtetoHomeCruiser == null) {
        break missingId;
      }

      id = R.id.tv_ixteto_home_smart;
      IxtetoTextView tvIxtetoHomeSmart = ViewBindings.findChildViewById(rootView, id);
      if (tvIxtetoHomeSmart == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      IxtetoTextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Requires an IxtetoVideoView at video_view. The weather lookup after it likewise requires a
      // WeatherView.
      IxtetoVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.weather_view;
      WeatherView weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The cast still requires the layout's root
      // element to be a RelativeLayout, or a ClassCastException is thrown here.
      return new ActivityIxtetoHomeBinding((RelativeLayout) rootView, CoverView, ixtetoLogo,
          debugTools, droneNameSelect, fragmentPersonalCenterContainer, homeWelcomeMarker,
          imageLink, ivLogo, ivUserIcon, ivUserIconDefault, layoutElementContainer, llLeft, llRight,
          personalCenterMask, personalCenterMaskClick, relCameraAlbum, rlConnectDes, rlUserContainer,
          tvIxtetoHomeCruiser, tvIxtetoHomeSmart, tvConnectStatus, videoView, weatherView);
    }
    // id holds the constant of the lookup that broke out. getResourceName expands it to
    // package:type/entry, so a missing weather view gives a message ending in id/weather_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
