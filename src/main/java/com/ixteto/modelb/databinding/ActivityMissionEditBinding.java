/*
 * Binds the views of the activity_mission_edit layout to typed, final fields, so callers reach
 * them without repeated ID lookups. Both inflate overloads build the view tree from that layout
 * and then delegate to bind. bind walks a fixed sequence of ID lookups under the root and throws a
 * NullPointerException naming the first ID it cannot find. When every lookup succeeds, bind passes
 * all the found views to the private constructor. Three included sub-layouts are wrapped in their
 * own binding classes rather than stored as raw views. The root must itself be a CustomDrawerView,
 * and it is exposed both through getRoot and through the drawerLayout field.
 */
package com.ixteto.modelb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutCodec;
import com.ixteto.modelb.view.aircraft.intercept.base.InterceptLayoutMap;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;
import com.ixteto.modelb.widget.IxtetoImageView;
import com.ixteto.modelb.widget.CustomDrawerView;
import com.ixteto.modelb.widget.StrokeTextView;
import com.ixteto.modelb.widget.TestImageView;

/**
 * Holds no state beyond the view references captured at bind time, so one instance stays tied to
 * one inflated tree; binding another tree needs a new call to bind or inflate.
 */
public final class ActivityMissionEditBinding implements ViewBinding {
    /**
     * Every public field is final and assigned once in the constructor, each to a view that bind
     * has already confirmed is non-null, so callers never need null checks on them.
     */
    public final ConstraintLayout activityMainContent;
    public final FrameLayout attitudeContainer;
    public final TextView cancelReturnBtn;
    public final CreateProjectView createProjectView;
    public final FragmentContainerView debugLayout;
    public final StrokeTextView distance;
    public final StrokeTextView distanceSpeed;
    /**
     * Same object as the private root: bind casts the root itself rather than looking up a child,
     * so the drawerLayout field and getRoot both refer to one view.
     */
    public final CustomDrawerView drawerLayout;
    public final ImageView droneStatusIcon;
    public final FrameLayout droneStatusWarnContainer;
    public final FrameLayout fragmentAvoidanceContainer;
    public final FrameLayout fragmentBottomContainer;
    /**
     * Typed as InterceptLayoutCodec rather than a platform layout, so the layout must declare that
     * class or a subclass for this ID, or the cast in bind throws ClassCastException.
     */
    public final InterceptLayoutCodec fragmentCameraContainer;
    public final FrameLayout fragmentCameraSettingContainer;
    public final FrameLayout fragmentLeftContainer;
    /**
     * Same rule as the camera container: the view declared under fragment_map_container must be an
     * InterceptLayoutMap for the cast in bind to succeed.
     */
    public final InterceptLayoutMap fragmentMapContainer;
    public final FrameLayout fragmentMissionContainer;
    public final FrameLayout fragmentRightContainer;
    public final FrameLayout fragmentTopContainer;
    /**
     * The four Guideline fields are required like any other view, so removing one of them from the
     * layout makes bind throw, even if no caller reads the field.
     */
    public final Guideline guideline13;
    public final Guideline guideline15;
    public final Guideline guideline34;
    public final Guideline guideline5;
    public final StrokeTextView height;
    public final StrokeTextView heightSpeed;
    public final RelativeLayout layoutMask;
    public final ConstraintLayout leftDrawerContainer;
    /**
     * Holds a binding for the included sub-layout, not the included root view; bind builds it by
     * passing the found view to LayoutMapControlToolsBinding.bind.
     */
    public final LayoutMapControlToolsBinding mapControlTools;
    public final ImageView missionEditCollapse;
    public final IxtetoImageView missionEditEditBtn;
    public final TestImageView missionEditFlyBtn;
    /**
     * Like mapControlTools, this is the nested binding for an include, created from the view found
     * under mission_edit_tools.
     */
    public final LayoutMissionEditToolsBinding missionEditTools;
    /**
     * Nested binding for the mission_execute_tools include, built in bind the same way as the
     * other two includes.
     */
    public final LayoutMissionExecuteToolsBinding missionExecuteTools;
    public final FrameLayout pluginsContainer;
    public final ImageView startDynamicTrack;
    public final ImageView warnCurrentIcon;
    public final ImageView warnHistoryIcon;
    public final LinearLayout warnStatusIconLayout;
    /**
     * Private and reachable only through getRoot; the constructor receives the same instance that
     * it stores in drawerLayout.
     */
    private final CustomDrawerView rootView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself assigns without checks. The argument order must match the call
     * in bind exactly. Many parameters share a type, such as the FrameLayout containers and the
     * ImageView icons, so swapping two would still compile but point fields at the wrong views.
     */
    private ActivityMissionEditBinding(CustomDrawerView rootView, ConstraintLayout activityMainContent, FrameLayout attitudeContainer, TextView cancelReturnBtn, CreateProjectView createProjectView, FragmentContainerView debugLayout, StrokeTextView distance, StrokeTextView distanceSpeed, CustomDrawerView drawerLayout, ImageView droneStatusIcon, FrameLayout droneStatusWarnContainer, FrameLayout fragmentAvoidanceContainer, FrameLayout fragmentBottomContainer, InterceptLayoutCodec fragmentCameraContainer, FrameLayout fragmentCameraSettingContainer, FrameLayout fragmentLeftContainer, InterceptLayoutMap fragmentMapContainer, FrameLayout fragmentMissionContainer, FrameLayout fragmentRightContainer, FrameLayout fragmentTopContainer, Guideline guideline13, Guideline guideline15, Guideline guideline34, Guideline guideline5, StrokeTextView height, StrokeTextView heightSpeed, RelativeLayout layoutMask, ConstraintLayout leftDrawerContainer, LayoutMapControlToolsBinding mapControlTools, ImageView missionEditCollapse, IxtetoImageView missionEditEditBtn, TestImageView missionEditFlyBtn, LayoutMissionEditToolsBinding missionEditTools, LayoutMissionExecuteToolsBinding missionExecuteTools, FrameLayout pluginsContainer, ImageView startDynamicTrack, ImageView warnCurrentIcon, ImageView warnHistoryIcon, LinearLayout warnStatusIconLayout) {
        this.rootView = rootView;
        this.activityMainContent = activityMainContent;
        this.attitudeContainer = attitudeContainer;
        this.cancelReturnBtn = cancelReturnBtn;
        this.createProjectView = createProjectView;
        this.debugLayout = debugLayout;
        this.distance = distance;
        this.distanceSpeed = distanceSpeed;
        this.drawerLayout = drawerLayout;
        this.droneStatusIcon = droneStatusIcon;
        this.droneStatusWarnContainer = droneStatusWarnContainer;
        this.fragmentAvoidanceContainer = fragmentAvoidanceContainer;
        this.fragmentBottomContainer = fragmentBottomContainer;
        this.fragmentCameraContainer = fragmentCameraContainer;
        this.fragmentCameraSettingContainer = fragmentCameraSettingContainer;
        this.fragmentLeftContainer = fragmentLeftContainer;
        this.fragmentMapContainer = fragmentMapContainer;
        this.fragmentMissionContainer = fragmentMissionContainer;
        this.fragmentRightContainer = fragmentRightContainer;
        this.fragmentTopContainer = fragmentTopContainer;
        this.guideline13 = guideline13;
        this.guideline15 = guideline15;
        this.guideline34 = guideline34;
        this.guideline5 = guideline5;
        this.height = height;
        this.heightSpeed = heightSpeed;
        this.layoutMask = layoutMask;
        this.leftDrawerContainer = leftDrawerContainer;
        this.mapControlTools = mapControlTools;
        this.missionEditCollapse = missionEditCollapse;
        this.missionEditEditBtn = missionEditEditBtn;
        this.missionEditFlyBtn = missionEditFlyBtn;
        this.missionEditTools = missionEditTools;
        this.missionExecuteTools = missionExecuteTools;
        this.pluginsContainer = pluginsContainer;
        this.startDynamicTrack = startDynamicTrack;
        this.warnCurrentIcon = warnCurrentIcon;
        this.warnHistoryIcon = warnHistoryIcon;
        this.warnStatusIconLayout = warnStatusIconLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CustomDrawerView getRoot() {
        // Returns the stored root without re-inflating or replacing it, so every call on one
        // binding yields the same view instance.
        return this.rootView;
    }

    /**
     * Detached form: no parent is given and nothing is attached, so the caller must place the
     * returned root, for example by making it an activity's content view.
     */
    public static ActivityMissionEditBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build layout params from, so the
        // layout_ attributes on the layout's root element are not applied by this call.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the attach
     * step calls parent.addView directly and a null parent throws NullPointerException there. With
     * attachToParent false, parent may be null, and the result matches the one-argument overload.
     */
    public static ActivityMissionEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching but still hands over parent. The inflater can then
        // build layout params suited to that parent, while the attach itself is done separately
        // below.
        View root = inflater.inflate(R.layout.activity_mission_edit, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs. If bind then throws for a missing view, the
            // inflated tree has already been added to parent and stays there.
            parent.addView(root);
        }
        // Both inflate overloads end here, so they share bind's checks and its failure behaviour.
        return bind(root);
    }

    /**
     * Checks that every required view exists in the given tree and returns a binding that holds
     * them. Each lookup is nested inside the previous null check, so the sequence stops at the
     * first missing view. No level has an else branch, so every failure falls through to the throw
     * at the end. The root must be a CustomDrawerView; a root of another type throws
     * ClassCastException once all lookups up to distanceSpeed have succeeded.
     */
    public static ActivityMissionEditBinding bind(View rootView) {
        // id always holds the ID of the lookup being tried, set just before each call. When a
        // lookup returns null, id names exactly that view for the error message.
        int id = R.id.activity_main_content;
        // Each found view is cast to the field's declared type. If the layout declares an
        // incompatible class for an ID, that cast throws ClassCastException instead of the
        // missing-view NullPointerException.
        ConstraintLayout activityMainContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.activity_main_content);
        // Failure path, traced: if this lookup returns null, id is still activity_main_content,
        // control skips every nested block, and the exception message names that resource.
        if (activityMainContent != null) {
            id = R.id.attitudeContainer;
            FrameLayout attitudeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.attitudeContainer);
            if (attitudeContainer != null) {
                id = R.id.cancel_return_btn;
                TextView cancelReturnBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_return_btn);
                if (cancelReturnBtn != null) {
                    id = R.id.create_project_view;
                    CreateProjectView createProjectView = (CreateProjectView) ViewBindings.findChildViewById(rootView, R.id.create_project_view);
                    if (createProjectView != null) {
                        id = R.id.debug_layout;
                        FragmentContainerView debugLayout = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.debug_layout);
                        if (debugLayout != null) {
                            id = R.id.distance;
                            StrokeTextView distance = (StrokeTextView) ViewBindings.findChildViewById(rootView, R.id.distance);
                            if (distance != null) {
                                id = R.id.distanceSpeed;
                                StrokeTextView distanceSpeed = (StrokeTextView) ViewBindings.findChildViewById(rootView, R.id.distanceSpeed);
                                if (distanceSpeed != null) {
                                    // This is not a lookup: the root itself is the drawer, so it
                                    // is cast directly and id is not updated. id keeps the
                                    // distanceSpeed value, which is harmless because this step
                                    // never takes the missing-view path.
                                    CustomDrawerView drawerLayout = (CustomDrawerView) rootView;
                                    id = R.id.drone_status_icon;
                                    ImageView droneStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.drone_status_icon);
                                    if (droneStatusIcon != null) {
                                        id = R.id.drone_status_warn_container;
                                        FrameLayout droneStatusWarnContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.drone_status_warn_container);
                                        if (droneStatusWarnContainer != null) {
                                            id = R.id.fragment_avoidance_container;
                                            FrameLayout fragmentAvoidanceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_avoidance_container);
                                            if (fragmentAvoidanceContainer != null) {
                                                id = R.id.fragment_bottom_container;
                                                FrameLayout fragmentBottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_bottom_container);
                                                if (fragmentBottomContainer != null) {
                                                    id = R.id.fragment_camera_container;
                                                    InterceptLayoutCodec fragmentCameraContainer = (InterceptLayoutCodec) ViewBindings.findChildViewById(rootView, R.id.fragment_camera_container);
                                                    if (fragmentCameraContainer != null) {
                                                        id = R.id.fragment_camera_setting_container;
                                                        FrameLayout fragmentCameraSettingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_camera_setting_container);
                                                        if (fragmentCameraSettingContainer != null) {
                                                            id = R.id.fragment_left_container;
                                                            FrameLayout fragmentLeftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_left_container);
                                                            if (fragmentLeftContainer != null) {
                                                                id = R.id.fragment_map_container;
                                                                InterceptLayoutMap fragmentMapContainer = (InterceptLayoutMap) ViewBindings.findChildViewById(rootView, R.id.fragment_map_container);
                                                                if (fragmentMapContainer != null) {
                                                                    id = R.id.fragment_mission_container;
                                                                    FrameLayout fragmentMissionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_mission_container);
                                                                    if (fragmentMissionContainer != null) {
                                                                        id = R.id.fragment_right_container;
                                                                        FrameLayout fragmentRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_right_container);
                                                                        if (fragmentRightContainer != null) {
                                                                            id = R.id.fragment_top_container;
                                                                            FrameLayout fragmentTopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_top_container);
                                                                            if (fragmentTopContainer != null) {
                                                                                id = R.id.guideline13;
                                                                                Guideline guideline13 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline13);
                                                                                if (guideline13 != null) {
                                                                                    id = R.id.guideline15;
                                                                                    Guideline guideline15 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline15);
                                                                                    if (guideline15 != null) {
                                                                                        id = R.id.guideline34;
                                                                                        Guideline guideline34 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline34);
                                                                                        if (guideline34 != null) {
                                                                                            id = R.id.guideline5;
                                                                                            Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline5);
                                                                                            if (guideline5 != null) {
                                                                                                id = R.id.height;
                                                                                                StrokeTextView height = (StrokeTextView) ViewBindings.findChildViewById(rootView, R.id.height);
                                                                                                if (height != null) {
                                                                                                    id = R.id.heightSpeed;
                                                                                                    StrokeTextView heightSpeed = (StrokeTextView) ViewBindings.findChildViewById(rootView, R.id.heightSpeed);
                                                                                                    if (heightSpeed != null) {
                                                                                                        id = R.id.layout_mask;
                                                                                                        RelativeLayout layoutMask = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_mask);
                                                                                                        if (layoutMask != null) {
                                                                                                            id = R.id.left_drawer_container;
                                                                                                            ConstraintLayout leftDrawerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.left_drawer_container);
                                                                                                            if (leftDrawerContainer != null) {
                                                                                                                id = R.id.map_control_tools;
                                                                                                                // Included layouts are fetched as a plain View,
                                                                                                                // because this method only checks that they exist;
                                                                                                                // typing the contents is left to the nested binding
                                                                                                                // class.
                                                                                                                View mapControlTools = ViewBindings.findChildViewById(rootView, R.id.map_control_tools);
                                                                                                                if (mapControlTools != null) {
                                                                                                                    // The nested binding, not the raw included view, is
                                                                                                                    // what the constructor receives and the
                                                                                                                    // mapControlTools field stores. No try block
                                                                                                                    // surrounds this call, so any exception from the
                                                                                                                    // nested bind propagates straight out of this method
                                                                                                                    // rather than reaching the missing-view throw below.
                                                                                                                    LayoutMapControlToolsBinding bindMapControlTools = LayoutMapControlToolsBinding.bind(mapControlTools);
                                                                                                                    id = R.id.mission_edit_collapse;
                                                                                                                    ImageView missionEditCollapse = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mission_edit_collapse);
                                                                                                                    if (missionEditCollapse != null) {
                                                                                                                        id = R.id.mission_edit_edit_btn;
                                                                                                                        IxtetoImageView missionEditEditBtn = (IxtetoImageView) ViewBindings.findChildViewById(rootView, R.id.mission_edit_edit_btn);
                                                                                                                        if (missionEditEditBtn != null) {
                                                                                                                            id = R.id.mission_edit_fly_btn;
                                                                                                                            TestImageView missionEditFlyBtn = (TestImageView) ViewBindings.findChildViewById(rootView, R.id.mission_edit_fly_btn);
                                                                                                                            if (missionEditFlyBtn != null) {
                                                                                                                                id = R.id.mission_edit_tools;
                                                                                                                                // Same include pattern as map_control_tools:
                                                                                                                                // existence is checked on a plain View first, and
                                                                                                                                // only then is the view wrapped.
                                                                                                                                View missionEditTools = ViewBindings.findChildViewById(rootView, R.id.mission_edit_tools);
                                                                                                                                if (missionEditTools != null) {
                                                                                                                                    // Built before the next id is assigned, so a null
                                                                                                                                    // from the following lookup still reports
                                                                                                                                    // mission_execute_tools rather than this include.
                                                                                                                                    LayoutMissionEditToolsBinding bindMissionEditTools = LayoutMissionEditToolsBinding.bind(missionEditTools);
                                                                                                                                    id = R.id.mission_execute_tools;
                                                                                                                                    View missionExecuteTools = ViewBindings.findChildViewById(rootView, R.id.mission_execute_tools);
                                                                                                                                    if (missionExecuteTools != null) {
                                                                                                                                        // Third and last nested binding; together with the
                                                                                                                                        // other two, it replaces the raw included views in
                                                                                                                                        // the constructor call below.
                                                                                                                                        LayoutMissionExecuteToolsBinding bindMissionExecuteTools = LayoutMissionExecuteToolsBinding.bind(missionExecuteTools);
                                                                                                                                        id = R.id.plugins_container;
                                                                                                                                        FrameLayout pluginsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.plugins_container);
                                                                                                                                        if (pluginsContainer != null) {
                                                                                                                                            id = R.id.start_dynamic_track;
                                                                                                                                            ImageView startDynamicTrack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start_dynamic_track);
                                                                                                                                            if (startDynamicTrack != null) {
                                                                                                                                                id = R.id.warn_current_icon;
                                                                                                                                                ImageView warnCurrentIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.warn_current_icon);
                                                                                                                                                if (warnCurrentIcon != null) {
                                                                                                                                                    id = R.id.warn_history_icon;
                                                                                                                                                    ImageView warnHistoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.warn_history_icon);
                                                                                                                                                    if (warnHistoryIcon != null) {
                                                                                                                                                        // Last lookup in the chain. Only after it succeeds
                                                                                                                                                        // can the constructor below run, so any change to
                                                                                                                                                        // the set of required views means editing both this
                                                                                                                                                        // chain and the constructor.
                                                                                                                                                        id = R.id.warn_status_icon_layout;
                                                                                                                                                        LinearLayout warnStatusIconLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.warn_status_icon_layout);
                                                                                                                                                        if (warnStatusIconLayout != null) {
                                                                                                                                                            // Reached only when every lookup above returned
                                                                                                                                                            // non-null. The root is passed twice, once as the
                                                                                                                                                            // private root and once as drawerLayout, so both
                                                                                                                                                            // references point to one object.
                                                                                                                                                            return new ActivityMissionEditBinding((CustomDrawerView) rootView, activityMainContent, attitudeContainer, cancelReturnBtn, createProjectView, debugLayout, distance, distanceSpeed, drawerLayout, droneStatusIcon, droneStatusWarnContainer, fragmentAvoidanceContainer, fragmentBottomContainer, fragmentCameraContainer, fragmentCameraSettingContainer, fragmentLeftContainer, fragmentMapContainer, fragmentMissionContainer, fragmentRightContainer, fragmentTopContainer, guideline13, guideline15, guideline34, guideline5, height, heightSpeed, layoutMask, leftDrawerContainer, bindMapControlTools, missionEditCollapse, missionEditEditBtn, missionEditFlyBtn, bindMissionEditTools, bindMissionExecuteTools, pluginsContainer, startDynamicTrack, warnCurrentIcon, warnHistoryIcon, warnStatusIconLayout);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returned null, with id left at the ID that failed.
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message shows a readable resource name instead of a raw integer. For example, a missing
        // warn_status_icon_layout yields a name ending in id/warn_status_icon_layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view produces this NullPointerException type. Only the first missing ID in
        // the lookup order is reported even if several are absent, so restoring that one view can
        // expose the next missing one on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
