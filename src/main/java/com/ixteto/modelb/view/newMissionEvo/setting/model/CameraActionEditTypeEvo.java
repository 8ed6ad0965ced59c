/*
 * Names the three kinds of camera action edit: start point, end point and parameter value.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.model;

/**
 * 相机指令编辑类型
 */
public enum CameraActionEditTypeEvo {
    START_POINT, END_POINT, PARAM_VALUE
}
