package com.ixteto.internal.camera.xbbasic.xt709;

import com.ixteto.common.camera.XT706.XT706ParameterRangeManager;
import com.ixteto.internal.camera.xbbasic.xt705.XT705ParameterRangeManagerImpl;

/**
 * Parameter ranges of the XT709's visible camera: the same lens family and tables as the XT705.
 */
public class XT709ParameterRangeManagerImpl extends XT705ParameterRangeManagerImpl implements XT706ParameterRangeManager {
}
