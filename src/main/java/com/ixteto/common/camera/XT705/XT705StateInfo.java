package com.ixteto.common.camera.XT705;

import com.ixteto.common.camera.base.BaseStateInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import io.reactivex.Observable;

public class XT705StateInfo implements BaseStateInfo {

    private WorkState workState;

    private SDCardState sDCardState;

    private Observable<MediaMode> mediaMode;

    public WorkState getWorkState() {
        return workState;
    }

    public SDCardState getSDCardState() {
        return sDCardState;
    }

    public void getGimbalLockState() {
    }

    public Observable<MediaMode> getMediaMode() {
        return mediaMode;
    }
}
