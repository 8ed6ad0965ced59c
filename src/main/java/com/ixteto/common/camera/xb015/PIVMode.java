package com.ixteto.common.camera.xb015;

/** Photo-in-video: Auto takes snapshots at the set interval while recording. */
public enum PIVMode {
    Auto,
    Manual,
    Unknown
}
