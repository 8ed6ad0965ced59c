package com.ixteto.common.camera.XT706;

import com.ixteto.common.camera.base.BaseStateInfo;

public class XT706StateInfo extends BaseStateInfo {

}
