package com.ixteto.common.camera.media;

/**
 * Read-only view of the defog settings. No setters are declared here.
 */
public interface DeFogParam {

    /**
     * 获取去雾状态
     * @return 去雾状态
     */
    public boolean isEnable();

    /**
     * 获取去雾强度
     * @return 去雾强度
     */
    public int getStrength();
}
