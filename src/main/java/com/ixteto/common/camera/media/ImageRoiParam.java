/*
 * Read-only view of an image ROI on/off flag and its strength.
 */
package com.ixteto.common.camera.media;

public interface ImageRoiParam {

    /**
     * 获取ROI状态
     */
    public boolean isEnable();

    /**
     * 获取ROI强度
     */
    public int getStrength();
}
