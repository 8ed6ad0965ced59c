package com.ixteto.internal.sdk.camera.xb008;

public interface XB008ParameterRangeManager {

}
