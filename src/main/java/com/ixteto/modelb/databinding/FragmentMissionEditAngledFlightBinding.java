/*
 * Binds the views of the fragment_mission_edit_angled_flight layout to typed, final fields so
 * callers reach them without repeated ID lookups. There are two ways in: a caller hands an
 * inflater to inflate, which builds the view tree and passes its root to bind, or a caller calls
 * bind directly on a root that is already inflated. bind looks up each required child by ID in a
 * fixed order and constructs the binding only once every lookup has succeeded. The first missing
 * view ends the lookups with a NullPointerException that names that ID. The resulting object only
 * holds the found references, and the root is reachable through getRoot.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditWpSummaryView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

/**
 * Holds one reference per required view; each field is final and can be declared non-null because
 * bind never constructs an instance unless every lookup returned a view.
 */
public final class FragmentMissionEditAngledFlightBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout angledFlightContent;

    @NonNull
    public final AppCompatImageView contentSwitch;

    /**
     * Private and exposed only through getRoot; bind passes the same root object here and to
     * idFragmentMissionEditMapping, so both fields refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not found by ID like the others: bind stores the root view itself here, so this field and
     * getRoot() return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout idFragmentMissionEditMapping;

    @NonNull
    public final ImageView idLeftArrowImg;

    @NonNull
    public final LinearLayout idMappingEditMenuLayout;

    @NonNull
    public final ImageView idMissionDeleteIv;

    @NonNull
    public final ImageView idMissionLandIv;

    @NonNull
    public final ImageView idMissionMappingIv;

    @NonNull
    public final ImageView idMissionRenameIv;

    @NonNull
    public final ImageView idMissionReverseIv;

    @NonNull
    public final ImageView idMissionSaveIv;

    /**
     * Declared as MissionEditWpSummaryView, so the view under id_mission_thumb_layout must be that
     * class; otherwise the typed assignment in bind fails with ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final MissionEditWpSummaryView idMissionThumbLayout;

    @NonNull
    public final LinearLayout idParamContainer;

    @NonNull
    public final ImageView idRightArrowImg;

    @NonNull
    public final FocusPressLayout idWaypointEditDoneFpl;

    @NonNull
    public final RecyclerView idWaypointEditRecyclerview;

    @NonNull
    public final LinearLayout idWaypointEditSecondMenuLayout;

    @NonNull
    public final IxtetoTextView idWaypointTopTipTv;

    @NonNull
    public final TextView index;

    @NonNull
    public final ConstraintLayout paramContent;

    @NonNull
    public final TextView tab1;

    @NonNull
    public final TextView tab2;

    @NonNull
    public final TextView tab3;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor just stores them.
     */
    private FragmentMissionEditAngledFlightBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout angledFlightContent, @NonNull AppCompatImageView contentSwitch,
            @NonNull ConstraintLayout idFragmentMissionEditMapping, @NonNull ImageView idLeftArrowImg,
            @NonNull LinearLayout idMappingEditMenuLayout, @NonNull ImageView idMissionDeleteIv,
            @NonNull ImageView idMissionLandIv, @NonNull ImageView idMissionMappingIv,
            @NonNull ImageView idMissionRenameIv, @NonNull ImageView idMissionReverseIv,
            @NonNull ImageView idMissionSaveIv, @NonNull MissionEditWpSummaryView idMissionThumbLayout,
            @NonNull LinearLayout idParamContainer, @NonNull ImageView idRightArrowImg,
            @NonNull FocusPressLayout idWaypointEditDoneFpl, @NonNull RecyclerView idWaypointEditRecyclerview,
            @NonNull LinearLayout idWaypointEditSecondMenuLayout, @NonNull IxtetoTextView idWaypointTopTipTv,
            @NonNull TextView index, @NonNull ConstraintLayout paramContent, @NonNull TextView tab1,
            @NonNull TextView tab2, @NonNull TextView tab3, @NonNull TextView title,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.angledFlightContent = angledFlightContent;
        this.contentSwitch = contentSwitch;
        this.idFragmentMissionEditMapping = idFragmentMissionEditMapping;
        this.idLeftArrowImg = idLeftArrowImg;
        this.idMappingEditMenuLayout = idMappingEditMenuLayout;
        this.idMissionDeleteIv = idMissionDeleteIv;
        this.idMissionLandIv = idMissionLandIv;
        this.idMissionMappingIv = idMissionMappingIv;
        this.idMissionRenameIv = idMissionRenameIv;
        this.idMissionReverseIv = idMissionReverseIv;
        this.idMissionSaveIv = idMissionSaveIv;
        this.idMissionThumbLayout = idMissionThumbLayout;
        this.idParamContainer = idParamContainer;
        this.idRightArrowImg = idRightArrowImg;
        this.idWaypointEditDoneFpl = idWaypointEditDoneFpl;
        this.idWaypointEditRecyclerview = idWaypointEditRecyclerview;
        this.idWaypointEditSecondMenuLayout = idWaypointEditSecondMenuLayout;
        this.idWaypointTopTipTv = idWaypointTopTipTv;
        this.index = index;
        this.paramContent = paramContent;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.title = title;
        this.viewpager = viewpager;
    }

    /**
     * Returns the root given to bind, typed as ConstraintLayout rather than View so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no parent to build
     * LayoutParams against, and the root is left unattached for the caller to place.
     */
    @NonNull
    public static FragmentMissionEditAngledFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root; with false, parent only supplies LayoutParams.
     */
    @NonNull
    public static FragmentMissionEditAngledFlightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here because an attaching inflate returns the parent rather than
        // the layout root, and bind needs the layout root to cast and search.
        View root = inflater.inflate(R.layout.fragment_mission_edit_angled_flight, parent, false);
        // Adding the view by hand attaches it to parent just as the inflater would, while root
        // keeps pointing at the layout's own top view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated root of this layout; the root must be a ConstraintLayout, since
     * it is cast both for idFragmentMissionEditMapping and for the constructor call.
     */
    @NonNull
    public static FragmentMissionEditAngledFlightBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before its lookup, so when a break leaves this labeled block, id
        // still holds the ID that was not found; only a full pass reaches the return inside.
        missingId: {
            // Lookups run in this fixed order and stop at the first failure, so if several views
            // are absent only the earliest one in this sequence is reported.
            id = R.id.angledFlightContent;
            ConstraintLayout angledFlightContent = ViewBindings.findChildViewById(rootView, id);
            if (angledFlightContent == null) {
                break missingId;
            }

            id = R.id.content_switch;
            AppCompatImageView contentSwitch = ViewBindings.findChildViewById(rootView, id);
            if (contentSwitch == null) {
                break missingId;
            }

            // The root is cast rather than looked up because the search covers the root's
            // children, not the root itself; a non-ConstraintLayout root throws ClassCastException
            // here, after the two lookups above.
            ConstraintLayout idFragmentMissionEditMapping = (ConstraintLayout) rootView;

            id = R.id.id_left_arrow_img;
            ImageView idLeftArrowImg = ViewBindings.findChildViewById(rootView, id);
            if (idLeftArrowImg == null) {
                break missingId;
            }

            id = R.id.id_mapping_edit_menu_layout;
            LinearLayout idMappingEditMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (idMappingEditMenuLayout == null) {
                break missingId;
            }

            id = R.id.id_mission_delete_iv;
            ImageView idMissionDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (idMissionDeleteIv == null) {
                break missingId;
            }

            id = R.id.id_mission_land_iv;
            ImageView idMissionLandIv = ViewBindings.findChildViewById(rootView, id);
            if (idMissionLandIv == null) {
                break missingId;
            }

            id = R.id.id_mission_mapping_iv;
            ImageView idMissionMappingIv = ViewBindings.findChildViewById(rootView, id);
            if (idMissionMappingIv == null) {
                break missingId;
            }

            id = R.id.id_mission_rename_iv;
            ImageView idMissionRenameIv = ViewBindings.findChildViewById(rootView, id);
            if (idMissionRenameIv == null) {
                break missingId;
            }

            id = R.id.id_mission_reverse_iv;
            ImageView idMissionReverseIv = ViewBindings.findChildViewById(rootView, id);
            if (idMissionReverseIv == null) {
                break missingId;
            }

            id = R.id.id_mission_save_iv;
            ImageView idMissionSaveIv = ViewBindings.findChildViewById(rootView, id);
            if (idMissionSaveIv == null) {
                break missingId;
            }

            id = R.id.id_mission_thumb_layout;
            MissionEditWpSummaryView idMissionThumbLayout = ViewBindings.findChildViewById(rootView, id);
            if (idMissionThumbLayout == null) {
                break missingId;
            }

            id = R.id.id_param_container;
            LinearLayout idParamContainer = ViewBindings.findChildViewById(rootView, id);
            if (idParamContainer == null) {
                break missingId;
            }

            id = R.id.id_right_arrow_img;
            ImageView idRightArrowImg = ViewBindings.findChildViewById(rootView, id);
            if (idRightArrowImg == null) {
                break missingId;
            }

            id = R.id.id_waypoint_edit_done_fpl;
            FocusPressLayout idWaypointEditDoneFpl = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointEditDoneFpl == null) {
                break missingId;
            }

            id = R.id.id_waypoint_edit_recyclerview;
            RecyclerView idWaypointEditRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointEditRecyclerview == null) {
                break missingId;
            }

            id = R.id.id_waypoint_edit_second_menu_layout;
            LinearLayout idWaypointEditSecondMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointEditSecondMenuLayout == null) {
                break missingId;
            }

            id = R.id.id_waypoint_top_tip_tv;
            IxtetoTextView idWaypointTopTipTv = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointTopTipTv == null) {
                break missingId;
            }

            id = R.id.index;
            TextView index = ViewBindings.findChildViewById(rootView, id);
            if (index == null) {
                break missingId;
            }

            id = R.id.param_content;
            ConstraintLayout paramContent = ViewBindings.findChildViewById(rootView, id);
            if (paramContent == null) {
                break missingId;
            }

            id = R.id.tab1;
            TextView tab1 = ViewBindings.findChildViewById(rootView, id);
            if (tab1 == null) {
                break missingId;
            }

            id = R.id.tab2;
            TextView tab2 = ViewBindings.findChildViewById(rootView, id);
            if (tab2 == null) {
                break missingId;
            }

            id = R.id.tab3;
            TextView tab3 = ViewBindings.findChildViewById(rootView, id);
            if (tab3 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Last of the 24 lookups; getting past this check means every required child exists
            // and has the declared type.
            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root appears twice in this call, as the first argument rootView and through
            // idFragmentMissionEditMapping as the fourth, matching the constructor's parameter
            // order.
            return new FragmentMissionEditAngledFlightBinding((ConstraintLayout) rootView, angledFlightContent,
                    contentSwitch, idFragmentMissionEditMapping, idLeftArrowImg, idMappingEditMenuLayout,
                    idMissionDeleteIv, idMissionLandIv, idMissionMappingIv, idMissionRenameIv,
                    idMissionReverseIv, idMissionSaveIv, idMissionThumbLayout, idParamContainer,
                    idRightArrowImg, idWaypointEditDoneFpl, idWaypointEditRecyclerview,
                    idWaypointEditSecondMenuLayout, idWaypointTopTipTv, index, paramContent, tab1, tab2, tab3,
                    title, viewpager);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a readable name
        // of the form package:id/entry; for example, if tab1 was found but tab2 was not, id holds
        // R.id.tab2 and the name ends in id/tab2.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view never yields a partly filled binding; the caller
        // gets this exception with the resource name appended to the fixed message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
