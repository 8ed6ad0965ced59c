/*
 * Binds the views of the fragment_mission_edit_mapping layout to typed, final fields. inflate
 * builds the view tree and passes its root to bind, or a caller calls bind on an existing root.
 * bind first takes the root itself as idFragmentMissionEditMapping, then searches its children for
 * each required view in a fixed order. The first ID it cannot find stops the search and is
 * reported in a NullPointerException, so an instance exists only when every view was found.
 * Compared with the angled-flight binding, this one adds delete and second-menu head views and
 * uses MissionEditMpSummaryView for the thumbnail view.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditMpSummaryView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;

/**
 * Every field is final and non-null because the private constructor is reached only after all
 * lookups in bind have succeeded.
 */
public final class FragmentMissionEditMappingBinding implements ViewBinding {
    /**
     * Holds the root view itself, not a looked-up child, so it is the same object that getRoot
     * returns.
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
     * Declared as MissionEditMpSummaryView, so the view under id_mission_thumb_layout must be that
     * class, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MissionEditMpSummaryView idMissionThumbLayout;

    @NonNull
    public final LinearLayout idParamContainer;

    @NonNull
    public final ImageView idRightArrowImg;

    @NonNull
    public final FocusPressLayout idWaypointEditDeleteFpl;

    @NonNull
    public final FocusPressLayout idWaypointEditDoneFpl;

    @NonNull
    public final RecyclerView idWaypointEditRecyclerview;

    @NonNull
    public final IxtetoTextView idWaypointEditSecondMenuHeadNameTv;

    @NonNull
    public final IxtetoTextView idWaypointEditSecondMenuHeadValueTv;

    @NonNull
    public final LinearLayout idWaypointEditSecondMenuLayout;

    @NonNull
    public final IxtetoTextView idWaypointTopTipTv;

    /**
     * Private and exposed only through getRoot; it is the same object that bind also passes as
     * idFragmentMissionEditMapping.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so that instances come only from bind, which has already rejected any null view; the
     * constructor just stores its arguments.
     */
    private FragmentMissionEditMappingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout idFragmentMissionEditMapping, @NonNull ImageView idLeftArrowImg,
            @NonNull LinearLayout idMappingEditMenuLayout, @NonNull ImageView idMissionDeleteIv,
            @NonNull ImageView idMissionLandIv, @NonNull ImageView idMissionMappingIv,
            @NonNull ImageView idMissionRenameIv, @NonNull ImageView idMissionReverseIv,
            @NonNull ImageView idMissionSaveIv, @NonNull MissionEditMpSummaryView idMissionThumbLayout,
            @NonNull LinearLayout idParamContainer, @NonNull ImageView idRightArrowImg,
            @NonNull FocusPressLayout idWaypointEditDeleteFpl,
            @NonNull FocusPressLayout idWaypointEditDoneFpl,
            @NonNull RecyclerView idWaypointEditRecyclerview,
            @NonNull IxtetoTextView idWaypointEditSecondMenuHeadNameTv,
            @NonNull IxtetoTextView idWaypointEditSecondMenuHeadValueTv,
            @NonNull LinearLayout idWaypointEditSecondMenuLayout,
            @NonNull IxtetoTextView idWaypointTopTipTv) {
        this.rootView = rootView;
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
        this.idWaypointEditDeleteFpl = idWaypointEditDeleteFpl;
        this.idWaypointEditDoneFpl = idWaypointEditDoneFpl;
        this.idWaypointEditRecyclerview = idWaypointEditRecyclerview;
        this.idWaypointEditSecondMenuHeadNameTv = idWaypointEditSecondMenuHeadNameTv;
        this.idWaypointEditSecondMenuHeadValueTv = idWaypointEditSecondMenuHeadValueTv;
        this.idWaypointEditSecondMenuLayout = idWaypointEditSecondMenuLayout;
        this.idWaypointTopTipTv = idWaypointTopTipTv;
    }

    /**
     * Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root unattached and its layout_ attributes without a
     * parent to build LayoutParams against.
     */
    @NonNull
    public static FragmentMissionEditMappingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because it is dereferenced to add
     * the root.
     */
    @NonNull
    public static FragmentMissionEditMappingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, because that would return the parent instead of the
        // layout root that bind must cast and search; parent is still passed for its LayoutParams.
        View root = inflater.inflate(R.layout.fragment_mission_edit_mapping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, and every required child must exist below it with its
     * declared type, or this method throws.
     */
    @NonNull
    public static FragmentMissionEditMappingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before searching, so a break leaves id holding the missing ID; only
        // a full pass returns from inside this labeled block.
        missingId: {
            // Taken from the root instead of searched for, since the lookups cover only the root's
            // children; here the cast runs before any lookup, so a root of the wrong type fails at
            // once with ClassCastException.
            ConstraintLayout idFragmentMissionEditMapping = (ConstraintLayout) rootView;

            // Lookups run in this order and stop at the first failure, so when several views are
            // absent only the earliest in this sequence is named.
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
            MissionEditMpSummaryView idMissionThumbLayout = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.id_waypoint_edit_delete_fpl;
            FocusPressLayout idWaypointEditDeleteFpl = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointEditDeleteFpl == null) {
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

            id = R.id.id_waypoint_edit_second_menu_head_name_tv;
            IxtetoTextView idWaypointEditSecondMenuHeadNameTv = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointEditSecondMenuHeadNameTv == null) {
                break missingId;
            }

            id = R.id.id_waypoint_edit_second_menu_head_value_tv;
            IxtetoTextView idWaypointEditSecondMenuHeadValueTv = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointEditSecondMenuHeadValueTv == null) {
                break missingId;
            }

            id = R.id.id_waypoint_edit_second_menu_layout;
            LinearLayout idWaypointEditSecondMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointEditSecondMenuLayout == null) {
                break missingId;
            }

            // Last of the 18 lookups; past this check every required child is present.
            id = R.id.id_waypoint_top_tip_tv;
            IxtetoTextView idWaypointTopTipTv = ViewBindings.findChildViewById(rootView, id);
            if (idWaypointTopTipTv == null) {
                break missingId;
            }

            // The root is passed both as rootView and as idFragmentMissionEditMapping, in the
            // constructor's first and second positions.
            return new FragmentMissionEditMappingBinding((ConstraintLayout) rootView,
                    idFragmentMissionEditMapping, idLeftArrowImg, idMappingEditMenuLayout,
                    idMissionDeleteIv, idMissionLandIv, idMissionMappingIv, idMissionRenameIv,
                    idMissionReverseIv, idMissionSaveIv, idMissionThumbLayout, idParamContainer,
                    idRightArrowImg, idWaypointEditDeleteFpl, idWaypointEditDoneFpl,
                    idWaypointEditRecyclerview, idWaypointEditSecondMenuHeadNameTv,
                    idWaypointEditSecondMenuHeadValueTv, idWaypointEditSecondMenuLayout,
                    idWaypointTopTipTv);
        }
        // Reached only through a break; for example, if the delete layout was found but
        // id_waypoint_edit_done_fpl was not, id holds that ID and getResourceName yields a name
        // ending in id/id_waypoint_edit_done_fpl.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly built binding is ever returned; a missing view always surfaces as this
        // exception carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
