/*
 * A mutable holder for one VideoResolutionAndFps. The field is null until set, and the setter
 * keeps the reference it is given.
 */
package com.ixteto.internal.sdk.camera.base;

import com.ixteto.common.camera.media.VideoResolutionAndFps;

public class IxtetoVideoResolutionInternal {

    private VideoResolutionAndFps resolutionAndFps;

    public VideoResolutionAndFps getResolutionAndFps() {
        return resolutionAndFps;
    }

    public void setResolutionAndFps(VideoResolutionAndFps resolutionAndFps) {
        this.resolutionAndFps = resolutionAndFps;
    }
}
