/*
 * Implements VideoSum with two public int fields that callers write directly.
 */
package com.ixteto.internal.sdk.camera.media;

import com.ixteto.common.camera.media.VideoSum;

public class VideoSumImpl implements VideoSum {

    public int currentRecordingTime;

    public int leftTime;
}
