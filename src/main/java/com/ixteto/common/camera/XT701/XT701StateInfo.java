package com.ixteto.common.camera.XT701;

import com.ixteto.common.camera.base.BaseStateInfo;

public class XT701StateInfo extends BaseStateInfo {

}
