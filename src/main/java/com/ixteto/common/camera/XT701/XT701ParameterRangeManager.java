package com.ixteto.common.camera.XT701;

import com.ixteto.internal.sdk.camera.xb008.XB008ParameterRangeManager;

/**
 * The XT701's parameter ranges and option lists (the members of XB008ParameterRangeManager).
 */
public interface XT701ParameterRangeManager extends XB008ParameterRangeManager {
}
