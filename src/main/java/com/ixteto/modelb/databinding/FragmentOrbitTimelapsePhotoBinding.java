/*
 * Wraps the inflated fragment_orbit_timelapse_photo layout in an object that holds a typed, final
 * reference to each required view, so callers reach views as fields instead of repeated lookups.
 * Either inflate overload creates the view tree from the layout and hands it to bind. bind can
 * also be used on a tree created elsewhere. bind looks the views up one after another and builds
 * the instance only when every lookup succeeds. The first miss ends the search and becomes a
 * NullPointerException naming that id. The nested tips layout is bound through its own
 * LayoutBottomTipsBinding, and the root itself also serves as one of the exposed views.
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
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitParamDirectionView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitView;
import com.ixteto.modelb.view.aircraft.widget.visual.DynamicTrackView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackTargetView;
import com.ixteto.modelb.view.aircraft.widget.visual.TrackingGuideView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CircleImageView;
import com.ixteto.modelb.widget.CustomConstraintLayout;

/**
 * Instances are immutable because every field is final and set once by the private constructor,
 * which only bind calls. So any binding that exists holds all of its views, and none of them is
 * null.
 */
public final class FragmentOrbitTimelapsePhotoBinding implements ViewBinding {
    /**
     * This is the same object that getRoot returns and that idParentLayout holds, because bind
     * casts the root view instead of looking it up.
     */
    @NonNull
    private final CustomConstraintLayout rootView;

    @NonNull
    public final CircleImageView civAlbumPlayback;

    @NonNull
    public final LinearLayout idBottomExecInfoLayout;

    @NonNull
    public final LinearLayout idBottomTabView;

    @NonNull
    public final IxtetoTextView idCancelIv;

    @NonNull
    public final IxtetoTextView idCurExecHeightTv;

    @NonNull
    public final IxtetoTextView idCurExecRadiusTv;

    @NonNull
    public final IxtetoTextView idCurExecSpeedTv;

    @NonNull
    public final IxtetoTextView idCurTakePhotoNumberTv;

    @NonNull
    public final IxtetoTextView idCurTakePhotoTimeTv;

    /**
     * The …Tab LinearLayout fields pair by name with …Tv text fields (height, max speed, orbit
     * direction, photo length, photo timelapse, radius). bind looks up each one separately, so the
     * layout must keep both halves of every pair.
     */
    @NonNull
    public final LinearLayout idHeightTab;

    @NonNull
    public final IxtetoTextView idHeightTv;

    @NonNull
    public final LinearLayout idMaxSpeedTab;

    @NonNull
    public final IxtetoTextView idMaxSpeedTv;

    @NonNull
    public final LinearLayout idOrbitDirectionTab;

    @NonNull
    public final IxtetoTextView idOrbitDirectionTitleTv;

    @NonNull
    public final IxtetoTextView idOrbitDirectionTv;

    @NonNull
    public final OrbitView idOrbitFocusView;

    /**
     * This field is not a child lookup: bind stores the root view cast to CustomConstraintLayout
     * here. As a result, this field and getRoot() refer to one object, and a property change
     * through either is seen through the other.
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
    public final LinearLayout idRadiusTab;

    @NonNull
    public final IxtetoTextView idRadiusTv;

    @NonNull
    public final ConstraintLayout idSecondMenuView;

    /**
     * Bound to R.id.id_seekbar, this is one link in bind's chain like every field here. Removing
     * this view from the layout makes bind throw, even if nothing ever reads this field.
     */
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
    public final ImageView ivCameraOuter;

    @NonNull
    public final ImageView ivGoStart;

    /**
     * This field holds a nested binding, not a view. bind finds the included root by
     * R.id.layout_tips and passes it to LayoutBottomTipsBinding.bind, which also checks that
     * layout's own required children.
     */
    @NonNull
    public final LayoutBottomTipsBinding layoutTips;

    @NonNull
    public final RelativeLayout rlGoView;

    @NonNull
    public final OrbitParamDirectionView secondOrbitDirectionView;

    @NonNull
    public final DynamicTrackView viewActiveTrack;

    @NonNull
    public final TrackTargetView viewAutoTrack;

    @NonNull
    public final TrackingGuideView viewTrackingGuide;

    /**
     * Takes one argument per field, in declaration order with the root first, and bind must pass
     * them in exactly this order. Many parameters share the IxtetoTextView or LinearLayout type,
     * so swapping two of them would still compile but would wire a field to the wrong view.
     */
    private FragmentOrbitTimelapsePhotoBinding(@NonNull CustomConstraintLayout rootView,
            @NonNull CircleImageView civAlbumPlayback, @NonNull LinearLayout idBottomExecInfoLayout,
            @NonNull LinearLayout idBottomTabView, @NonNull IxtetoTextView idCancelIv,
            @NonNull IxtetoTextView idCurExecHeightTv, @NonNull IxtetoTextView idCurExecRadiusTv,
            @NonNull IxtetoTextView idCurExecSpeedTv, @NonNull IxtetoTextView idCurTakePhotoNumberTv,
            @NonNull IxtetoTextView idCurTakePhotoTimeTv, @NonNull LinearLayout idHeightTab,
            @NonNull IxtetoTextView idHeightTv, @NonNull LinearLayout idMaxSpeedTab,
            @NonNull IxtetoTextView idMaxSpeedTv, @NonNull LinearLayout idOrbitDirectionTab,
            @NonNull IxtetoTextView idOrbitDirectionTitleTv, @NonNull IxtetoTextView idOrbitDirectionTv,
            @NonNull OrbitView idOrbitFocusView, @NonNull CustomConstraintLayout idParentLayout,
            @NonNull LinearLayout idPhotoLengthTab, @NonNull IxtetoTextView idPhotoLengthTv,
            @NonNull LinearLayout idPhotoTimelapseTab, @NonNull IxtetoTextView idPhotoTimelapseTv,
            @NonNull LinearLayout idRadiusTab, @NonNull IxtetoTextView idRadiusTv,
            @NonNull ConstraintLayout idSecondMenuView, @NonNull SeekBar idSeekbar,
            @NonNull IxtetoTextView idSeekbarEndTv, @NonNull IxtetoTextView idSeekbarStartTv,
            @NonNull IxtetoTextView idSeekbarValueTv, @NonNull IxtetoTextView idTakePhotoNumberTv,
            @NonNull IxtetoTextView idTakePhotoTimeTv, @NonNull LinearLayout idTopTipLayout,
            @NonNull IxtetoTextView idTotalTakePhotoNumberTv, @NonNull IxtetoTextView idTotalTakePhotoTimeTv,
            @NonNull ImageView ivCameraOuter, @NonNull ImageView ivGoStart,
            @NonNull LayoutBottomTipsBinding layoutTips, @NonNull RelativeLayout rlGoView,
            @NonNull OrbitParamDirectionView secondOrbitDirectionView, @NonNull DynamicTrackView viewActiveTrack,
            @NonNull TrackTargetView viewAutoTrack, @NonNull TrackingGuideView viewTrackingGuide) {
        // These are plain assignments with no checks. The non-null guarantee comes from bind,
        // which rejects any null before it calls here.
        this.rootView = rootView;
        this.civAlbumPlayback = civAlbumPlayback;
        this.idBottomExecInfoLayout = idBottomExecInfoLayout;
        this.idBottomTabView = idBottomTabView;
        this.idCancelIv = idCancelIv;
        this.idCurExecHeightTv = idCurExecHeightTv;
        this.idCurExecRadiusTv = idCurExecRadiusTv;
        this.idCurExecSpeedTv = idCurExecSpeedTv;
        this.idCurTakePhotoNumberTv = idCurTakePhotoNumberTv;
        this.idCurTakePhotoTimeTv = idCurTakePhotoTimeTv;
        this.idHeightTab = idHeightTab;
        this.idHeightTv = idHeightTv;
        this.idMaxSpeedTab = idMaxSpeedTab;
        this.idMaxSpeedTv = idMaxSpeedTv;
        this.idOrbitDirectionTab = idOrbitDirectionTab;
        this.idOrbitDirectionTitleTv = idOrbitDirectionTitleTv;
        this.idOrbitDirectionTv = idOrbitDirectionTv;
        this.idOrbitFocusView = idOrbitFocusView;
        this.idParentLayout = idParentLayout;
        this.idPhotoLengthTab = idPhotoLengthTab;
        this.idPhotoLengthTv = idPhotoLengthTv;
        this.idPhotoTimelapseTab = idPhotoTimelapseTab;
        this.idPhotoTimelapseTv = idPhotoTimelapseTv;
        this.idRadiusTab = idRadiusTab;
        this.idRadiusTv = idRadiusTv;
        this.idSecondMenuView = idSecondMenuView;
        this.idSeekbar = idSeekbar;
        this.idSeekbarEndTv = idSeekbarEndTv;
        this.idSeekbarStartTv = idSeekbarStartTv;
        this.idSeekbarValueTv = idSeekbarValueTv;
        this.idTakePhotoNumberTv = idTakePhotoNumberTv;
        this.idTakePhotoTimeTv = idTakePhotoTimeTv;
        this.idTopTipLayout = idTopTipLayout;
        this.idTotalTakePhotoNumberTv = idTotalTakePhotoNumberTv;
        this.idTotalTakePhotoTimeTv = idTotalTakePhotoTimeTv;
        this.ivCameraOuter = ivCameraOuter;
        this.ivGoStart = ivGoStart;
        this.layoutTips = layoutTips;
        this.rlGoView = rlGoView;
        this.secondOrbitDirectionView = secondOrbitDirectionView;
        this.viewActiveTrack = viewActiveTrack;
        this.viewAutoTrack = viewAutoTrack;
        this.viewTrackingGuide = viewTrackingGuide;
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the concrete CustomConstraintLayout,
     * so callers need no cast.
     */
    @NonNull
    @Override
    public CustomConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must place it.
     */
    @NonNull
    public static FragmentOrbitTimelapsePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the caller must supply a non-null parent, because this method
     * calls addView on it.
     */
    @NonNull
    public static FragmentOrbitTimelapsePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so the returned View is
        // the layout root itself and not the parent. A given parent is used only to build suitable
        // layout params for the root.
        View root = inflater.inflate(R.layout.fragment_orbit_timelapse_photo, parent, false);
        // Adding the root here, after inflation, gives the same tree as inflating with
        // attachToRoot true, while keeping root pointing at the layout's own root for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    /**
     * Resolves every required view under rootView in a fixed order. rootView must be a
     * CustomConstraintLayout; otherwise the idParentLayout cast throws ClassCastException once the
     * lookups before it have passed.
     */
    @NonNull
    public static FragmentOrbitTimelapsePhotoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block works as a forward jump. Any break lands just past the block with id
        // still holding the lookup that failed, and only full success reaches the return inside
        // the block.
        missingId:
        {
            // Each step writes id before its lookup, so at a break id names exactly the view that
            // was not found. Swapping these two lines would report the previous view instead.
            id = R.id.civ_album_playback;
            // The return type of findChildViewById is inferred from the variable. So a view that
            // exists under this id but has a different class fails here with ClassCastException,
            // not with the missing-view exception.
            CircleImageView civAlbumPlayback = ViewBindings.findChildViewById(rootView, id);
            // The search stops at the first miss, so when several views are absent, only the
            // earliest in this order is reported. For example, if both id_height_tv and
            // id_radius_tv are missing, the message names id_height_tv.
            if (civAlbumPlayback == null) {
                break missingId;
            }

            id = R.id.id_bottom_exec_info_layout;
            LinearLayout idBottomExecInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (idBottomExecInfoLayout == null) {
                break missingId;
            }

            id = R.id.id_bottom_tab_view;
            LinearLayout idBottomTabView = ViewBindings.findChildViewById(rootView, id);
            if (idBottomTabView == null) {
                break missingId;
            }

            id = R.id.id_cancel_iv;
            IxtetoTextView idCancelIv = ViewBindings.findChildViewById(rootView, id);
            if (idCancelIv == null) {
                break missingId;
            }

            id = R.id.id_cur_exec_height_tv;
            IxtetoTextView idCurExecHeightTv = ViewBindings.findChildViewById(rootView, id);
            if (idCurExecHeightTv == null) {
                break missingId;
            }

            id = R.id.id_cur_exec_radius_tv;
            IxtetoTextView idCurExecRadiusTv = ViewBindings.findChildViewById(rootView, id);
            if (idCurExecRadiusTv == null) {
                break missingId;
            }

            id = R.id.id_cur_exec_speed_tv;
            IxtetoTextView idCurExecSpeedTv = ViewBindings.findChildViewById(rootView, id);
            if (idCurExecSpeedTv == null) {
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

            id = R.id.id_height_tab;
            LinearLayout idHeightTab = ViewBindings.findChildViewById(rootView, id);
            if (idHeightTab == null) {
                break missingId;
            }

            id = R.id.id_height_tv;
            IxtetoTextView idHeightTv = ViewBindings.findChildViewById(rootView, id);
            if (idHeightTv == null) {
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

            id = R.id.id_orbit_direction_tab;
            LinearLayout idOrbitDirectionTab = ViewBindings.findChildViewById(rootView, id);
            if (idOrbitDirectionTab == null) {
                break missingId;
            }

            id = R.id.id_orbit_direction_title_tv;
            IxtetoTextView idOrbitDirectionTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (idOrbitDirectionTitleTv == null) {
                break missingId;
            }

            id = R.id.id_orbit_direction_tv;
            IxtetoTextView idOrbitDirectionTv = ViewBindings.findChildViewById(rootView, id);
            if (idOrbitDirectionTv == null) {
                break missingId;
            }

            id = R.id.id_orbit_focus_view;
            OrbitView idOrbitFocusView = ViewBindings.findChildViewById(rootView, id);
            if (idOrbitFocusView == null) {
                break missingId;
            }

            // This step does no search: it takes the root itself as idParentLayout and sets no id
            // first, so it can never trigger the missing-view path.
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

            id = R.id.id_radius_tab;
            LinearLayout idRadiusTab = ViewBindings.findChildViewById(rootView, id);
            if (idRadiusTab == null) {
                break missingId;
            }

            id = R.id.id_radius_tv;
            IxtetoTextView idRadiusTv = ViewBindings.findChildViewById(rootView, id);
            if (idRadiusTv == null) {
                break missingId;
            }

            id = R.id.id_second_menu_view;
            ConstraintLayout idSecondMenuView = ViewBindings.findChildViewById(rootView, id);
            if (idSecondMenuView == null) {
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

            // Looked up as a plain View, because only the nested binding built from it is stored.
            id = R.id.layout_tips;
            View layoutTips = ViewBindings.findChildViewById(rootView, id);
            if (layoutTips == null) {
                break missingId;
            }
            // The nested bind does its own lookups and throws its own exception for its missing
            // children. Such a failure leaves this method directly instead of going through the id
            // report below.
            LayoutBottomTipsBinding binding_layoutTips = LayoutBottomTipsBinding.bind(layoutTips);

            id = R.id.rl_go_view;
            RelativeLayout rlGoView = ViewBindings.findChildViewById(rootView, id);
            if (rlGoView == null) {
                break missingId;
            }

            id = R.id.second_orbit_direction_view;
            OrbitParamDirectionView secondOrbitDirectionView = ViewBindings.findChildViewById(rootView, id);
            if (secondOrbitDirectionView == null) {
                break missingId;
            }

            id = R.id.view_active_track;
            DynamicTrackView viewActiveTrack = ViewBindings.findChildViewById(rootView, id);
            if (viewActiveTrack == null) {
                break missingId;
            }

            id = R.id.view_auto_track;
            TrackTargetView viewAutoTrack = ViewBindings.findChildViewById(rootView, id);
            if (viewAutoTrack == null) {
                break missingId;
            }

            id = R.id.view_tracking_guide;
            TrackingGuideView viewTrackingGuide = ViewBindings.findChildViewById(rootView, id);
            if (viewTrackingGuide == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The arguments follow the
            // constructor's parameter order, with binding_layoutTips in the layoutTips slot.
            return new FragmentOrbitTimelapsePhotoBinding((CustomConstraintLayout) rootView, civAlbumPlayback,
                    idBottomExecInfoLayout, idBottomTabView, idCancelIv, idCurExecHeightTv, idCurExecRadiusTv,
                    idCurExecSpeedTv, idCurTakePhotoNumberTv, idCurTakePhotoTimeTv, idHeightTab, idHeightTv,
                    idMaxSpeedTab, idMaxSpeedTv, idOrbitDirectionTab, idOrbitDirectionTitleTv, idOrbitDirectionTv,
                    idOrbitFocusView, idParentLayout, idPhotoLengthTab, idPhotoLengthTv, idPhotoTimelapseTab,
                    idPhotoTimelapseTv, idRadiusTab, idRadiusTv, idSecondMenuView, idSeekbar, idSeekbarEndTv,
                    idSeekbarStartTv, idSeekbarValueTv, idTakePhotoNumberTv, idTakePhotoTimeTv, idTopTipLayout,
                    idTotalTakePhotoNumberTv, idTotalTakePhotoTimeTv, ivCameraOuter, ivGoStart, binding_layoutTips,
                    rlGoView, secondOrbitDirectionView, viewActiveTrack, viewAutoTrack, viewTrackingGuide);
        }
        // Turns the numeric id into its full resource name in package:type/entry form, which ends
        // in id/iv_go_start when that view was the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to a fixed prefix to form the message. If the id has no
        // name, getResourceName throws Resources.NotFoundException before this line is reached.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
