/*
 * Callback for speech phases, recognizer error codes, recognized text and a wake-up event.
 */
package com.ixteto.modelb.view.speech;

public interface IxtetoRecognitionListener {
    public void onVoiceType(VoiceType type);

    public void onError(int e);

    public void onResult(String msg);

    public void onWakeUpSuc();
}
