/*
 * Looks up each required view in the given source view by resource id and assigns it to the
 * matching field of CameraSettingFragment, and unbind later nulls all those fields so the fragment
 * no longer holds the views. The constructor does the binding, and unbind may run only once, since
 * a second call finds no target and throws.
 */
package com.ixteto.modelb.view.camera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.widget.CameraModeParameterView;
import com.ixteto.modelb.view.camera.widget.CameraModesView;
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
import com.ixteto.modelb.widget.CameraSettingDescriptionView;

public class CameraSettingFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value means the bindings are already
     * gone.
     */
    private CameraSettingFragment target;

    /**
     * Every lookup is required, so a layout lacking any of these ids stops binding with an
     * exception whose message names the field, and the fields assigned before it stay set.
     */
    public CameraSettingFragment_ViewBinding(CameraSettingFragment target, View source) {
        this.target = target;

        target.rlCameraSetting = Utils.findRequiredViewAsType(source, R.id.rl_camera_setting, "field 'rlCameraSetting'", RelativeLayout.class);
        target.modeParaContainer = Utils.findRequiredViewAsType(source, R.id.rl_camera_mode_parameter_setting, "field 'modeParaContainer'", RelativeLayout.class);
        target.cameraModesView = Utils.findRequiredViewAsType(source, R.id.camera_modes_view, "field 'cameraModesView'", CameraModesView.class);
        target.gimbalAngleView = Utils.findRequiredViewAsType(source,R.id.gimbal_angle_view, "field 'gimbalAngleView'",GimbalAngleView.class);
        target.rlModeSetting = Utils.findRequiredViewAsType(source, R.id.rl_mode_setting, "field 'rlModeSetting'", RelativeLayout.class);
        target.preModeParameterView = Utils.findRequiredViewAsType(source, R.id.camera_mode_parameter_view, "field 'preModeParameterView'", CameraModeParameterView.class);
        // Looked up without a type cast, unlike the other fields.
        target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
        target.tvSettingSelect = Utils.findRequiredViewAsType(source, R.id.tv_setting_select, "field 'tvSettingSelect'", TextView.class);
        target.ivCameraSetting = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting, "field 'ivCameraSetting'", ImageView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting_right_arrow, "field 'ivRightArrow'", ImageView.class);
        target.ivLeftArrow = Utils.findRequiredViewAsType(source, R.id.iv_camera_setting_left_arrow, "field 'ivLeftArrow'", ImageView.class);
        target.cameraHelpDesView = Utils.findRequiredViewAsType(source, R.id.camera_setting_help_des, "field 'cameraHelpDesView'", CameraSettingDescriptionView.class);
        target.rlModeParaGroup = Utils.findRequiredViewAsType(source, R.id.rl_mode_parameter_group, "field 'rlModeParaGroup'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CameraSettingFragment target = this.target;
        // Guards against a second unbind: the target reference is cleared before the fields, so a
        // repeat call fails here instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same thirteen fields that the constructor sets; a field bound there but left
        // out here would keep its view after unbind.
        target.rlCameraSetting = null;
        target.modeParaContainer = null;
        target.cameraModesView = null;
        target.gimbalAngleView =null;
        target.rlModeSetting = null;
        target.preModeParameterView = null;
        target.viewBackground = null;
        target.tvSettingSelect = null;
        target.ivCameraSetting = null;
        target.ivRightArrow = null;
        target.ivLeftArrow = null;
        target.cameraHelpDesView = null;
        target.rlModeParaGroup = null;
    }
}
