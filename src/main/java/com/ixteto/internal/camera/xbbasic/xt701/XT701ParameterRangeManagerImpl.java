package com.ixteto.internal.camera.xbbasic.xt701;

import com.ixteto.common.camera.XT701.XT701ParameterRangeManager;
import com.ixteto.internal.camera.xbbasic.xt705.XT705ParameterRangeManagerImpl;

/**
 * Parameter ranges of the XT701: the same tables as the XT705's (its aperture list unused).
 */
public class XT701ParameterRangeManagerImpl extends XT705ParameterRangeManagerImpl implements XT701ParameterRangeManager {
}
