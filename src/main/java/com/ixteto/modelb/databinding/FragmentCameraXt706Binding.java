/*
 * Binds the views of the fragment_camera_xt706 layout to typed, non-null fields so callers can use
 * them without looking them up by id. The inflate overloads build the view tree and hand its root
 * to bind. bind looks up every required child by id, one at a time, and stops at the first one
 * that is missing. A fully resolved lookup produces one immutable holder. Its root and
 * idParentLayout are the same TouchConstraintLayout instance, and dualLightCameraTools is itself a
 * binding for an included layout.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.widget.DragScaleView;
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
import com.ixteto.modelb.widget.IxtetoPhotoSeekBar;
import com.ixteto.modelb.widget.CameraSettingDescriptionView;
import com.ixteto.modelb.widget.HDRView;
import com.ixteto.modelb.widget.ModeIndicateView;
import com.ixteto.modelb.widget.TouchConstraintLayout;

/**
 * Immutable holder of references into one inflated layout; an instance exists only after bind has
 * found every required child, so each field is non-null for its lifetime.
 */
public final class FragmentCameraXt706Binding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind passes the same object here and to
     * idParentLayout.
     */
    @NonNull
    private final TouchConstraintLayout rootView;

    @NonNull
    public final RecyclerView cameraModeParameterView;

    @NonNull
    public final CameraSettingDescriptionView cameraSettingHelpDes;

    /**
     * Not a view but a nested binding, created by calling LayoutCameraModeControlXt706Binding.bind
     * on the included child with id dual_light_camera_tools, so its own views are reached through
     * this object.
     */
    @NonNull
    public final LayoutCameraModeControlXt706Binding dualLightCameraTools;

    @NonNull
    public final FrameLayout gimbalAdjustContainer;

    @NonNull
    public final GimbalAngleView gimbalAngleView;

    @NonNull
    public final ImageView idFarIv;

    @NonNull
    public final HDRView idFragmentCameraHdrTv;

    @NonNull
    public final IxtetoPhotoSeekBar idHorizontalSeekBar;

    @NonNull
    public final ImageView idNearIv;

    /**
     * Same instance as rootView: bind takes it from the root itself rather than searching the
     * children.
     */
    @NonNull
    public final TouchConstraintLayout idParentLayout;

    @NonNull
    public final ImageView idSettingExpandImg;

    @NonNull
    public final IxtetoPhotoSeekBar idVerticalSeekBar;

    @NonNull
    public final DragScaleView irTemperatureView;

    @NonNull
    public final ImageView ivCameraSetting;

    @NonNull
    public final ImageView ivCameraSettingLeftArrow;

    @NonNull
    public final ImageView ivCameraSettingRightArrow;

    @NonNull
    public final LinearLayout llIrTemperatureView;

    @NonNull
    public final ConstraintLayout mfModesView;

    @NonNull
    public final ModeIndicateView modeIndicateView;

    @NonNull
    public final RelativeLayout rlCameraSetting;

    @NonNull
    public final ConstraintLayout rlModeParameterGroup;

    @NonNull
    public final RelativeLayout rlModeSetting;

    @NonNull
    public final RecyclerView rvCameraModesView;

    @NonNull
    public final RecyclerView rvMfModesView;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvSettingSelect;

    /**
     * Private, so bind is the only way to build an instance; it only stores the references it is
     * given and does no checks of its own.
     */
    private FragmentCameraXt706Binding(@NonNull TouchConstraintLayout rootView,
            @NonNull RecyclerView cameraModeParameterView,
            @NonNull CameraSettingDescriptionView cameraSettingHelpDes,
            @NonNull LayoutCameraModeControlXt706Binding dualLightCameraTools,
            @NonNull FrameLayout gimbalAdjustContainer, @NonNull GimbalAngleView gimbalAngleView,
            @NonNull ImageView idFarIv, @NonNull HDRView idFragmentCameraHdrTv,
            @NonNull IxtetoPhotoSeekBar idHorizontalSeekBar, @NonNull ImageView idNearIv,
            @NonNull TouchConstraintLayout idParentLayout, @NonNull ImageView idSettingExpandImg,
            @NonNull IxtetoPhotoSeekBar idVerticalSeekBar,
            @NonNull DragScaleView irTemperatureView, @NonNull ImageView ivCameraSetting,
            @NonNull ImageView ivCameraSettingLeftArrow,
            @NonNull ImageView ivCameraSettingRightArrow,
            @NonNull LinearLayout llIrTemperatureView, @NonNull ConstraintLayout mfModesView,
            @NonNull ModeIndicateView modeIndicateView,
            @NonNull RelativeLayout rlCameraSetting,
            @NonNull ConstraintLayout rlModeParameterGroup, @NonNull RelativeLayout rlModeSetting,
            @NonNull RecyclerView rvCameraModesView, @NonNull RecyclerView rvMfModesView,
            @NonNull TextView tvBack, @NonNull TextView tvSettingSelect) {
        this.rootView = rootView;
        this.cameraModeParameterView = cameraModeParameterView;
        this.cameraSettingHelpDes = cameraSettingHelpDes;
        this.dualLightCameraTools = dualLightCameraTools;
        this.gimbalAdjustContainer = gimbalAdjustContainer;
        this.gimbalAngleView = gimbalAngleView;
        this.idFarIv = idFarIv;
        this.idFragmentCameraHdrTv = idFragmentCameraHdrTv;
        this.idHorizontalSeekBar = idHorizontalSeekBar;
        this.idNearIv = idNearIv;
        this.idParentLayout = idParentLayout;
        this.idSettingExpandImg = idSettingExpandImg;
        this.idVerticalSeekBar = idVerticalSeekBar;
        this.irTemperatureView = irTemperatureView;
        this.ivCameraSetting = ivCameraSetting;
        this.ivCameraSettingLeftArrow = ivCameraSettingLeftArrow;
        this.ivCameraSettingRightArrow = ivCameraSettingRightArrow;
        this.llIrTemperatureView = llIrTemperatureView;
        this.mfModesView = mfModesView;
        this.modeIndicateView = modeIndicateView;
        this.rlCameraSetting = rlCameraSetting;
        this.rlModeParameterGroup = rlModeParameterGroup;
        this.rlModeSetting = rlModeSetting;
        this.rvCameraModesView = rvCameraModesView;
        this.rvMfModesView = rvMfModesView;
        this.tvBack = tvBack;
        this.tvSettingSelect = tvSettingSelect;
    }

    /**
     * Narrows the ViewBinding return type to TouchConstraintLayout, so callers get the layout's
     * concrete root without a cast.
     */
    @Override
    @NonNull
    public TouchConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no layout params from a
     * container; the caller must add it to a parent itself.
     */
    @NonNull
    public static FragmentCameraXt706Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly in
     * addView.
     */
    @NonNull
    public static FragmentCameraXt706Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so inflate returns the layout's own
        // root rather than the parent; a non-null parent is still used to create the root's layout
        // params.
        View root = inflater.inflate(R.layout.fragment_camera_xt706, parent, false);
        if (attachToParent) {
            // Adding here, after inflation, attaches the root while root still refers to the
            // layout rather than the parent.
            parent.addView(root);
        }
        // All lookups happen in bind, so a layout missing a required id fails here with a
        // NullPointerException that names that id.
        return bind(root);
    }

    /**
     * Resolves each required child in a fixed order and returns a binding only when all are
     * present. rootView must be a TouchConstraintLayout; otherwise the cast throws
     * ClassCastException once the first nine lookups have succeeded. For example, if id_far_iv is
     * absent, the first five lookups succeed, id is left at R.id.id_far_iv, and the thrown message
     * ends with id/id_far_iv.
     */
    @NonNull
    public static FragmentCameraXt706Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        // id is assigned before each lookup, so when a break leaves this block, id still holds the
        // resource id of the child that failed; the return statement is reached only if no break
        // runs.
        missingId: {
            id = R.id.camera_mode_parameter_view;
            // The search runs among the descendants of rootView, and the result is cast to the
            // declared view type; a null result means the id is not present in this tree.
            RecyclerView cameraModeParameterView = ViewBindings.findChildViewById(rootView, id);
            if (cameraModeParameterView == null) {
                break missingId;
            }

            id = R.id.camera_setting_help_des;
            CameraSettingDescriptionView cameraSettingHelpDes = ViewBindings.findChildViewById(rootView, id);
            if (cameraSettingHelpDes == null) {
                break missingId;
            }

            id = R.id.dual_light_camera_tools;
            // Looked up as a plain View because it is only passed to the nested binding's bind,
            // which checks the included layout's own children.
            View dualLightCameraTools = ViewBindings.findChildViewById(rootView, id);
            if (dualLightCameraTools == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException if a view required by the
            // included layout is missing, so it can fail even after the lookup above has
            // succeeded.
            LayoutCameraModeControlXt706Binding binding_dualLightCameraTools = LayoutCameraModeControlXt706Binding.bind(dualLightCameraTools);

            id = R.id.gimbal_adjust_container;
            FrameLayout gimbalAdjustContainer = ViewBindings.findChildViewById(rootView, id);
            if (gimbalAdjustContainer == null) {
                break missingId;
            }

            id = R.id.gimbal_angle_view;
            GimbalAngleView gimbalAngleView = ViewBindings.findChildViewById(rootView, id);
            if (gimbalAngleView == null) {
                break missingId;
            }

            id = R.id.id_far_iv;
            ImageView idFarIv = ViewBindings.findChildViewById(rootView, id);
            if (idFarIv == null) {
                break missingId;
            }

            id = R.id.id_fragment_camera_hdr_tv;
            HDRView idFragmentCameraHdrTv = ViewBindings.findChildViewById(rootView, id);
            if (idFragmentCameraHdrTv == null) {
                break missingId;
            }

            id = R.id.id_horizontal_seekBar;
            IxtetoPhotoSeekBar idHorizontalSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (idHorizontalSeekBar == null) {
                break missingId;
            }

            id = R.id.id_near_iv;
            ImageView idNearIv = ViewBindings.findChildViewById(rootView, id);
            if (idNearIv == null) {
                break missingId;
            }

            // Not searched by id: the parent layout is the root passed in, so this cast is where a
            // root of another type fails.
            TouchConstraintLayout idParentLayout = (TouchConstraintLayout) rootView;

            id = R.id.id_setting_expand_img;
            ImageView idSettingExpandImg = ViewBindings.findChildViewById(rootView, id);
            if (idSettingExpandImg == null) {
                break missingId;
            }

            id = R.id.id_vertical_seekBar;
            IxtetoPhotoSeekBar idVerticalSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (idVerticalSeekBar == null) {
                break missingId;
            }

            id = R.id.ir_temperature_view;
            DragScaleView irTemperatureView = ViewBindings.findChildViewById(rootView, id);
            if (irTemperatureView == null) {
                break missingId;
            }

            id = R.id.iv_camera_setting;
            ImageView ivCameraSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraSetting == null) {
                break missingId;
            }

            id = R.id.iv_camera_setting_left_arrow;
            ImageView ivCameraSettingLeftArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraSettingLeftArrow == null) {
                break missingId;
            }

            id = R.id.iv_camera_setting_right_arrow;
            ImageView ivCameraSettingRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraSettingRightArrow == null) {
                break missingId;
            }

            id = R.id.ll_ir_temperature_view;
            LinearLayout llIrTemperatureView = ViewBindings.findChildViewById(rootView, id);
            if (llIrTemperatureView == null) {
                break missingId;
            }

            id = R.id.mf_modes_view;
            ConstraintLayout mfModesView = ViewBindings.findChildViewById(rootView, id);
            if (mfModesView == null) {
                break missingId;
            }

            id = R.id.mode_indicate_view;
            ModeIndicateView modeIndicateView = ViewBindings.findChildViewById(rootView, id);
            if (modeIndicateView == null) {
                break missingId;
            }

            id = R.id.rl_camera_setting;
            RelativeLayout rlCameraSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlCameraSetting == null) {
                break missingId;
            }

            id = R.id.rl_mode_parameter_group;
            ConstraintLayout rlModeParameterGroup = ViewBindings.findChildViewById(rootView, id);
            if (rlModeParameterGroup == null) {
                break missingId;
            }

            id = R.id.rl_mode_setting;
            RelativeLayout rlModeSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlModeSetting == null) {
                break missingId;
            }

            id = R.id.rv_camera_modes_view;
            RecyclerView rvCameraModesView = ViewBindings.findChildViewById(rootView, id);
            if (rvCameraModesView == null) {
                break missingId;
            }

            id = R.id.rv_mf_modes_view;
            RecyclerView rvMfModesView = ViewBindings.findChildViewById(rootView, id);
            if (rvMfModesView == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_setting_select;
            TextView tvSettingSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingSelect == null) {
                break missingId;
            }

            // The root is cast a second time and passed alongside idParentLayout, so both fields
            // end up pointing to the same object.
            return new FragmentCameraXt706Binding((TouchConstraintLayout) rootView,
                    cameraModeParameterView, cameraSettingHelpDes, binding_dualLightCameraTools,
                    gimbalAdjustContainer, gimbalAngleView, idFarIv, idFragmentCameraHdrTv,
                    idHorizontalSeekBar, idNearIv, idParentLayout, idSettingExpandImg,
                    idVerticalSeekBar, irTemperatureView, ivCameraSetting,
                    ivCameraSettingLeftArrow, ivCameraSettingRightArrow, llIrTemperatureView,
                    mfModesView, modeIndicateView, rlCameraSetting, rlModeParameterGroup,
                    rlModeSetting, rvCameraModesView, rvMfModesView, tvBack, tvSettingSelect);
        }
        // Converts the numeric id left by the break into its full resource name, in the
        // package:type/entry form, so the message says which view is missing rather than giving a
        // bare number.
        String missingId =
                rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than returning null, so callers never see a partly
        // filled binding; a layout that defines all the ids passes this point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
