package com.ixteto.common.camera.XT705;

import com.ixteto.common.camera.base.BaseStateInfo;

public class XT705StateInfo extends BaseStateInfo {

}
