/*
 * Stand-in for the SDK's live-stream audio recorder (com.ixteto.internal.video.core.audio.IxtetoAudioRecorderUtils),
 * which records the microphone and feeds the native RTMP pusher. Plain stand-in: it keeps whether
 * it is recording and records nothing.
 */
package com.ixteto.internal.video.core.audio;

public class IxtetoAudioRecorderUtils {

    private static final IxtetoAudioRecorderUtils INSTANCE = new IxtetoAudioRecorderUtils();

    private volatile boolean recording;

    public static IxtetoAudioRecorderUtils instance_() {
        return INSTANCE;
    }

    public void startRecording() {
        recording = true;
    }

    public void stopRecording() {
        recording = false;
    }
}
